/*
 * The base for ProfileAdapter holders. The adapter sets both listeners when it creates the holder,
 * then calls bind for each position.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ProfileBaseHolder<T : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var clickListener: ProfileAdapter.ProfileClickListener? = null
    var actionListener: ProfileAdapter.ProfileActionListener? = null

    abstract fun bind(item: T, position: Int, count: Int)
}
