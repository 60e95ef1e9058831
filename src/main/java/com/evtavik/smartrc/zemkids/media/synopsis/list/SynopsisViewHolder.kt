package com.evtavik.smartrc.zemkids.media.synopsis.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SynopsisViewHolder<T: SynopsisListItem>(itemView: View)
  : RecyclerView.ViewHolder(itemView) {

  var listener: SynopsisListAdapter.ItemBindListener? = null

  /**
   * data may be null, so implementations must handle that case.
   */
  abstract fun bind(data: T?, position: Int, count: Int)
}
