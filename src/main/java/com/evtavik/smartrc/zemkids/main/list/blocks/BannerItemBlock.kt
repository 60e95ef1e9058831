/*
 * Data for a titled row of banner items, drawn by BannerItemBlockViewHolder through view type 108;
 * order stays -1 until assigned.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class BannerItemBlock(
    override var id: String,
    override val viewType: Int = VIEW_TYPE,
    var items: MutableList<ListItem> = mutableListOf(),
    override var order: Int = -1,
    var title: String? = null,

    var bnrTypCd: String = "10",
    // 홈 카드 아이템인지
    var isHomeCardItem: Boolean = false
) : OrderableItem {

    companion object {
        /**
         * ItemAdapter.onCreateViewHolder matches this value to pick BannerItemBlockViewHolder.
         */
        const val VIEW_TYPE = 108
    }
}
