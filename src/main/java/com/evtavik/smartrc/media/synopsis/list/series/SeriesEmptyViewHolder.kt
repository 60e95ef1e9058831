/*
 * Renders a SeriesEmptyItem row. create inflates view_series_empty_item, the constructor binds it
 * as a CommonDialogBinding, and bind toggles the message text in the same way as
 * SeriesEmptyItem2ViewHolder.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CommonDialogBinding
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder

class SeriesEmptyViewHolder(itemView: View) :
    ItemViewHolder<SeriesEmptyItem>(itemView) {
    /**
     * The binding class must be the one generated for the inflated layout; a plain view makes
     * DataBindingUtil.bind return null, and !! then throws.
     */
    private val binding: CommonDialogBinding = DataBindingUtil.bind(itemView)!!

    /**
     * A null message hides the text. A non-null message sets the text and makes it visible.
     */
    override fun bind(item: SeriesEmptyItem, position: Int, extra: Int?, params: Bundle?) {
        item.getMessage()?.run {
            binding.tvMessage.text = this
            binding.tvMessage.visibility = View.VISIBLE
        } ?: run {
            binding.tvMessage.visibility = View.GONE
        }

    }

    companion object Companion {
        fun create(parent: ViewGroup): SeriesEmptyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_series_empty_item, parent, false)

            return SeriesEmptyViewHolder(view)
        }
    }


}
