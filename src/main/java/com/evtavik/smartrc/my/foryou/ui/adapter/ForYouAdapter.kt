/*
 * Turns a flat list of ListItem objects into the For You screens. Each item's viewType picks a
 * view holder class in onCreateViewHolder, and getItemCount can shorten the list. The listener,
 * unlimited and blockIds fields are passed to holders as constructor arguments, so they must be
 * set before the adapter creates its holders; holders already created keep the values they were
 * given.
 */
package com.evtavik.smartrc.my.foryou.ui.adapter

import android.view.ViewGroup
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.my.foryou.ui.viewholder.ForYouChoiceViewHolder
import com.evtavik.smartrc.my.foryou.ui.viewholder.ForYouRecommendBlockViewHolder
import com.evtavik.smartrc.my.foryou.ui.viewholder.ForYouRecommendTodayViewHolder
import com.evtavik.smartrc.my.foryou.ui.viewholder.ForYouRecommendTodayVodItemViewHolder
import com.evtavik.smartrc.my.foryou.ui.viewholder.ForYouRecommendViewAllHeaderViewHolder
import com.evtavik.smartrc.my.foryou.ui.viewholder.ForYouVodItemViewHolder

/**
 * BaseListAdapter를 상속 받아 ListItem의 viewType에 따라 분기처리
 */
class ForYouAdapter : BaseListAdapter<ListItem>() {
    var listener: ItemSelectionListener? = null
    var unlimited: Boolean = false
    var blockIds: List<String> = mutableListOf()

    companion object {
        // These values are compared with ListItem.viewType. CHOICE and CHOICE2 share one holder,
        // and any value not listed here also falls back to the choice holder.
        const val VIEW_TYPE_CHOICE = 0
        const val VIEW_TYPE_CHOICE2 = 1
        const val VIEW_TYPE_TODAY = 2
        const val VIEW_TYPE_BLOCK = 3
        const val VIEW_TYPE_TODAY_VOD = 4
        const val VIEW_TYPE_BLOCK_VOD = 5
        const val VIEW_TYPE_VIEW_ALL_HEADER = 6
    }

    override fun getItemCount(): Int {
        // With unlimited false and at least one block VOD item, a 45-item list reports 30, so
        // positions 30 to 44 are never bound. With unlimited true, or with a 25-item list, the
        // real size is returned.
        val size = getItems().size
        val hasBlockVod = getItems().any { it.viewType == VIEW_TYPE_BLOCK_VOD }
        // 제한 모드에서는 VOD 아이템이 있으면 최대 30개까지만 노출
        return if (hasBlockVod && !unlimited && size > 30) {
            30
        } else {
            size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItems()[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<in ListItem> {
        val viewHolder = when (viewType) {
            VIEW_TYPE_CHOICE, VIEW_TYPE_CHOICE2 -> {
                ForYouChoiceViewHolder(parent, listener, blockIds)
            }

            VIEW_TYPE_TODAY -> {
                ForYouRecommendTodayViewHolder(parent, listener)
            }

            VIEW_TYPE_BLOCK -> {
                ForYouRecommendBlockViewHolder(parent, listener)
            }

            VIEW_TYPE_TODAY_VOD -> {
                ForYouRecommendTodayVodItemViewHolder(parent, listener)
            }

            VIEW_TYPE_BLOCK_VOD -> {
                // Only the VOD item holder receives unlimited, and only the choice holder receives
                // blockIds.
                ForYouVodItemViewHolder(parent, unlimited, listener)
            }

            VIEW_TYPE_VIEW_ALL_HEADER -> {
                ForYouRecommendViewAllHeaderViewHolder(parent)
            }

            else -> {
                ForYouChoiceViewHolder(parent, listener, blockIds)
            }
        }
        // The cast is not checked at runtime because of type erasure, so a holder whose item type
        // does not match the items of its view type fails only when it is bound.
        @Suppress("UNCHECKED_CAST")
        return viewHolder as BaseViewHolder<in ListItem>
    }
}
