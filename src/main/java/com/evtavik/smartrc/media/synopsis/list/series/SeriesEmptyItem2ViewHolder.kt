/*
 * Renders a SeriesEmptyItem2 row. create inflates view_series_empty_item_2, the constructor
 * attaches the generated ViewSeriesEmptyItem2Binding, and bind shows or hides the message. The
 * holder keeps no state beyond that binding.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItem2Binding
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder

class SeriesEmptyItem2ViewHolder(itemView: View) :
    ItemViewHolder<SeriesEmptyItem2>(itemView) {
    /**
     * DataBindingUtil.bind returns null for a view not inflated from a data-binding layout, so !!
     * makes construction fail at once if create is bypassed with an unsuitable view.
     */
    private val binding: ViewSeriesEmptyItem2Binding = DataBindingUtil.bind(itemView)!!

    /**
     * A null message hides the text. A non-null message sets the text and makes it visible.
     */
    override fun bind(item: SeriesEmptyItem2, position: Int, extra: Int?, params: Bundle?) {
        item.getMessage()?.run {
            binding.tvMessage.text = this
            binding.tvMessage.visibility = View.VISIBLE
        } ?: run {
            binding.tvMessage.visibility = View.GONE
        }

    }

    companion object Companion {
        fun create(parent: ViewGroup): SeriesEmptyItem2ViewHolder {
            // attachToRoot is false so that the caller attaches the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_series_empty_item_2, parent, false)

            return SeriesEmptyItem2ViewHolder(view)
        }
    }


}
