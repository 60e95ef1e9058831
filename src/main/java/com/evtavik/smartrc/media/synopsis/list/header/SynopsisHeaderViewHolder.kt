/*
 * Holder for the synopsis header row; the header view is built elsewhere and passed in whole, so
 * create wraps it instead of inflating a layout.
 */
package com.evtavik.smartrc.media.synopsis.list.header

import android.view.View
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder

class SynopsisHeaderViewHolder(itemView: View)
    : ItemViewHolder<SynopsisHeaderItem>(itemView) {

    companion object SynopsisHeaderViewHolderCompanion {
        fun create(view: SynopsisHeaderView): SynopsisHeaderViewHolder {
            return SynopsisHeaderViewHolder(view)
        }
    }
}
