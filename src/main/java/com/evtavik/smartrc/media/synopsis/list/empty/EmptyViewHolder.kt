/*
 * Shows an EmptyItem's message in the view_empty_item layout. The factory inflates the view, and
 * bind writes the text.
 */
package com.evtavik.smartrc.media.synopsis.list.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MessageIconBinding
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder

class EmptyViewHolder(itemView: View) : ItemViewHolder<EmptyItem>(itemView) {

    /**
     * bind returns null when the view is not a data-binding layout of this binding type, and the
     * !! then throws while the holder is being built.
     */
    private val binding = DataBindingUtil.bind<MessageIconBinding>(itemView)!!

    override fun bind(item: EmptyItem, position: Int, payload: Int?, updateExtras: Bundle?) {
        binding.tvMessage.text = item.message
    }

    companion object Factory {
        fun create(parent: ViewGroup): EmptyViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only so layout params resolve.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_empty_item, parent, false
            )
            return EmptyViewHolder(view)
        }
    }
}
