/*
 * Generic holder whose bind does nothing by default; subclasses override it to fill their row.
 */
package com.evtavik.smartrc.media.recyclerview

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder<in T: BaseItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: T, pos:Int, payload: Int? = null, extras: Bundle? = null) = Unit
}
