/*
 * Backs a RecyclerView with a private list of ListItem, choosing a holder class from each item's
 * viewType and handing every holder the adapter's listener and coroutine scope. Items enter
 * through submitItems, which either replaces or appends. The list is then edited in place by
 * replaceByOrder, which swaps one OrderableItem for a run of blocks, and by replaceHeader, which
 * swaps the first item. Each edit is followed by notify calls sized to match, so the
 * RecyclerView's view of positions stays in step with the list.
 */
package com.evtavik.smartrc.zemkids.main.list

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.zemkids.main.list.blocks.BannerItemBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.BannerItemBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.FreeContentsBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.HomeBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.HomeCompositeBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.PosterMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.SmallMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.ThumbMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.blocks.ZkMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.BannerItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.GnbViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.HomeItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.MenuItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.MyPageMenuViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.PosterMenuViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.RecommendationItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.SmallMenuItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.items.ThumbMenuItemViewHolder

class ItemAdapter : RecyclerView.Adapter<BaseItemViewHolder<ListItem>>() {
    /**
     * Each mutation below is paired with a notify call; changing it without one desynchronises
     * RecyclerView positions.
     */
    private val items = mutableListOf<ListItem>()

    var itemListener: OnItemActionListener? = null
    var tag = ""
    var lifecycleScope: LifecycleCoroutineScope? = null

    override fun onBindViewHolder(holder: BaseItemViewHolder<ListItem>, position: Int) {
        // The position indexes straight into items, so holders see the list as of the last notify.
        holder.bind(items[position], position, itemCount)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<ListItem> {
        // Codes 1 to 10 are single items and 101 to 108 are blocks, with BannerItemBlock.VIEW_TYPE
        // being 108; any other value, such as 7, gets EmptyItemViewHolder.
        val holder: BaseItemViewHolder<*> = when (viewType) {
            1 -> HomeItemViewHolder(parent)
            2 -> RecommendationItemViewHolder(parent)
            3 -> GnbViewHolder(parent)
            4 -> MenuItemViewHolder(parent)
            5 -> SmallMenuItemViewHolder(parent)
            6 -> MyPageMenuViewHolder(parent)
            8 -> BannerItemViewHolder(parent)
            9 -> PosterMenuViewHolder(parent)
            10 -> ThumbMenuItemViewHolder(parent)

            101 -> FreeContentsBlockViewHolder(parent)
            102 -> HomeBlockViewHolder(parent)
            103 -> HomeCompositeBlockViewHolder(parent)
            104 -> ZkMenuBlockViewHolder(parent)
            105 -> SmallMenuBlockViewHolder(parent)
            106 -> ThumbMenuBlockViewHolder(parent)
            107 -> PosterMenuBlockViewHolder(parent)
            BannerItemBlock.VIEW_TYPE -> BannerItemBlockViewHolder(parent)
            else -> EmptyItemViewHolder(parent)
        }

        // Listener and scope are copied once at creation, so setting itemListener later does not
        // reach holders already made. The unchecked cast relies on each item's class matching the
        // holder its viewType selects, or the holder's bind fails with ClassCastException.
        return holder.apply {
            this.listener = itemListener
            this.lifecycleScope = this@ItemAdapter.lifecycleScope
        } as BaseItemViewHolder<ListItem>
    }

    /**
     * A non-null tag clears and replaces everything with a full refresh; a null tag appends.
     * Example: with 3 items, appending 2 calls notifyItemRangeInserted(3, 2).
     */
    fun submitItems(items: List<ListItem>, tag: String? = null, isMerge: Boolean = false) {
        tag?.let {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        } ?: run {
            this.items.addAll(items)
            notifyItemRangeInserted(this.items.size - items.size, items.size)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * The meaning of action is set by whichever holder calls it.
     */
    interface OnItemActionListener {
        fun onItemAction(item: ListItem, position: Int, action: Int)
    }

    /**
     * Every item must be an OrderableItem or the cast throws. The last item with a matching order
     * wins, and no match changes nothing. Example: replacing index 2 with 3 blocks notifies change
     * at 2 and inserts at 3..4; an empty list just removes index 2.
     */
    fun replaceByOrder(order: Int, blocks: List<ListItem>) {
        var index = -1
        items.forEachIndexed { i, item ->
            if ((item as OrderableItem).order == order) index = i
        }
        if (index != -1) {
            items.removeAt(index)
            if (blocks.isNotEmpty()) {
                items.addAll(index, blocks)
                notifyItemChanged(index)
                notifyItemRangeInserted(index + 1, blocks.size - 1)
            } else {
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty. Example: 2 new items notify change
     * at 0 with them as payload, then insertion of one at 1.
     */
    fun replaceHeader(newItems: MutableList<ListItem>) {
        items.removeAt(0)
        items.addAll(0, newItems)
        if (newItems.isEmpty()) {
            notifyItemRemoved(0)
        } else {
            notifyItemChanged(0, newItems)
            notifyItemRangeInserted(1, newItems.size - 1)
        }
    }
}
