/*
 * Base holder for synopsis list rows, typed to one item kind.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SynopsisViewHolder<T: SynopsisListItem>(itemView: View)
  : RecyclerView.ViewHolder(itemView) {

  /**
   * Null until the adapter sets it, so holders must allow it to be absent.
   */
  var listener: SynopsisListAdapter.ItemBindListener? = null

  /**
   * Called with the adapter's item at position.
   */
  abstract fun bind(data: T, position: Int, count: Int)
}
