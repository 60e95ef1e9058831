/*
 * Holds the footer row inflated from view_series_footer_item. bind does nothing because
 * SeriesFooterItem carries no data, so the row's appearance comes entirely from the layout.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtavik.smartrc.R
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder

class SeriesFooterViewHolder(itemView: View) :
    ItemViewHolder<SeriesFooterItem>(itemView) {
    override fun bind(item: SeriesFooterItem, position: Int, extra: Int?, params: Bundle?) {

    }

    companion object Companion {
        fun create(parent: ViewGroup): SeriesFooterViewHolder {
            // The parent is used only for its context and layout params; attachToRoot is false, so
            // the caller adds the view.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_series_footer_item, parent, false)

            return SeriesFooterViewHolder(view)
        }
    }


}
