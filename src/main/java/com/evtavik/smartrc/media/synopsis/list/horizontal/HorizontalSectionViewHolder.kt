/*
 * Renders a titled horizontal row. Each holder owns a nested RecyclerView, and init wires it once
 * to its own HorizontalContentAdapter and spacing decoration. bind() sets the title and swaps the
 * adapter's items for the section's cards, so a recycled holder shows only the new section. The
 * nested adapter creates only HorizontalContentViewHolder instances, and those handle their own
 * clicks.
 */
package com.evtavik.smartrc.media.synopsis.list.horizontal

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHorizontalSectionItemBinding
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class HorizontalSectionViewHolder(itemView: View) : ItemViewHolder<HorizontalSectionItem>(itemView) {

    companion object {
        private const val TAG = "HorizontalSectionItemViewHolder"

        fun create(parent: ViewGroup): HorizontalSectionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_horizontal_section_item, parent, false)
            return HorizontalSectionViewHolder(view)
        }
    }

    private val binding: ViewHorizontalSectionItemBinding = DataBindingUtil.bind(itemView)!!
    private val adapter: HorizontalContentAdapter = HorizontalContentAdapter()

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        // Keeps the inner list from taking part in nested scrolling with the parent list.
        binding.recyclerView.isNestedScrollingEnabled = false
    }


    override fun bind(item: HorizontalSectionItem, position: Int, payload: Int?, objects: Bundle?) {
        AppLog.debug(TAG, "bind() $position")
        AppLog.debug(TAG, item.toString())

        binding.titleView.text = item.title
        adapter.apply {
            clearItems()
            // No per-item diff is computed, so notifyDataSetChanged redraws every card after the
            // list is cleared and reassigned.
            items = item.items
            notifyDataSetChanged()
        }
    }

    class HorizontalContentAdapter : ItemAdapter<HorizontalSectionContentItem>() {
        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
            return HorizontalContentViewHolder.create(parent) as ItemViewHolder<BaseItem>
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds 5 dp to the right of every card, including the last one, and leaves the other
            // sides at zero.
            outRect.right = Utils2.dpToPx(view.context, 5)
        }

    }
}
