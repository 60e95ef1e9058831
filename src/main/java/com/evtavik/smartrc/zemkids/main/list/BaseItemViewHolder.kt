/*
 * Base for the list cells that ItemAdapter creates: subclasses implement bind, and the adapter
 * fills listener and lifecycleScope right after constructing each holder.
 */
package com.evtavik.smartrc.zemkids.main.list

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder<T : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: ItemAdapter.OnItemActionListener? = null
    /**
     * ItemAdapter never assigns this, unlike listener and lifecycleScope.
     */
    var context: Context? = null
    var lifecycleScope: LifecycleCoroutineScope? = null

    /**
     * itemCount is the adapter's current total, passed on every bind.
     */
    abstract fun bind(item: T, position: Int, itemCount: Int)
}
