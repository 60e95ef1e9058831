package com.evtavik.smartrc.zemkids.detail.list

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter assigns itemClickListener and lifecycleScope after construction, so both are still
 * null inside subclass constructors.
 */
abstract class ListViewHolder<T : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemClickListener: ListAdapter2.OnItemClickListener? = null
    var lifecycleScope: LifecycleCoroutineScope? = null
    var context: Context? = null

    /**
     * 뷰 홀더에 아이템을 바인딩한다.
     *
     * @param item 전달된 아이템
     * @param position 해당 포지션
     * @param count 전체 아이템 수
     */
    abstract fun bind(item: T, position: Int, count: Int)
}
