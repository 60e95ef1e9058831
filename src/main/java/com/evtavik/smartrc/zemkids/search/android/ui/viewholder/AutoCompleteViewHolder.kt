/*
 * Binds one autocomplete suggestion row. It shows the suggestion text and colours each part of it
 * that matches the typed query. When a listener is given, a tap passes the bound position and item
 * to SearchItemListener.onItemSelected.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.viewholder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.AutoCompleteTitleBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.zemkids.search.android.data.ZemAutoComplete
import com.evtavik.smartrc.zemkids.search.android.listener.SearchItemListener

class AutoCompleteViewHolder(parent: ViewGroup, private val listener: SearchItemListener?) :
    BaseViewHolder<ZemAutoComplete>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_search_auto_complete, parent, false)) {
    val context: Context = parent.context
    /**
     * The !! throws if the inflated layout has no data binding.
     */
    private val binding: AutoCompleteTitleBinding = DataBindingUtil.bind(itemView)!!

    private fun clearText() {
        with(binding) {
            title.text = ""
        }
    }

    companion object {
        /**
         * A tap is reported through onItemSelected with the bound position and item; the view
         * argument is not used.
         */
        private fun notifyItemClick(listener: SearchItemListener, position: Int, item: ZemAutoComplete, view: View) {
            listener.onItemSelected(position, item)
        }
    }

    override fun bindItem(item: ZemAutoComplete, position: Int, payloadDepth: Int?, payloadIndex: Int) {
        with(binding) {
            // Clearing first stops a recycled row from keeping old text when value or query is
            // null, because the text is only set inside the if below.
            clearText()
            val query = item.query
            val title = item.value
            if (title != null && query != null) {
                val spannable = SpannableString(title)
                // highlight every occurrence of the typed text
                for (result in Regex(Regex.escape(query)).findAll(title)) {
                    // setSpan takes an exclusive end, hence last + 1. For example, title "abcab"
                    // with query "ab" colours the ranges [0,2) and [3,5).
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_ff602a)), result.range.first, result.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                this.title.text = spannable
            }
            // The listener is fixed per holder, so a holder either sets a click handler on every
            // bind or never sets one.
            if (listener != null) {
                // The handler is replaced on each bind, so it captures the position and item of
                // the latest bind.
                autoCompleteRoot.setOnClickListener { notifyItemClick(listener, position, item, it) }
            }
        }
    }

}
