/*
 * Inflates the quiz row layout and, on each bind, sets a click handler on its body that passes the
 * item, its position and type to the listener's onItemBound; nothing happens when listener is
 * null.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderQuizItemBinding
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisViewHolder

class QuizItemViewHolder(parent: ViewGroup) : SynopsisViewHolder<QuizItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_quiz_item, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderQuizItemBinding>(itemView)!!

    private fun handleClick(item: QuizItem, position: Int, type: Int, view: View) {
        listener?.onItemBound(item, position, type)
    }

    override fun bind(item: QuizItem, position: Int, type: Int) {
        // The handler is replaced on every bind, so a recycled holder reports the item it last
        // bound.
        binding.body.setOnClickListener {
            handleClick(item, position, type, it)
        }
    }

}
