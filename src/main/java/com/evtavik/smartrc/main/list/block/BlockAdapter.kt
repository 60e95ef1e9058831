package com.evtavik.smartrc.main.list.block

import android.view.ViewGroup
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.block.banner.BigBannerViewHolder
import com.evtavik.smartrc.main.list.block.category.CategoryBlockViewHolder
import com.evtavik.smartrc.main.list.block.footer.CopyrightFooterViewHolder
import com.evtavik.smartrc.main.list.block.footer.NormalFooterViewHolder
import com.evtavik.smartrc.main.list.block.header.OceanInfoJoinStateViewHolder
import com.evtavik.smartrc.main.list.block.monthly.info.MonthlyInfoBlockViewHolder
import com.evtavik.smartrc.main.list.block.monthly.quest.MonthlyQuestBlockViewHolder
import com.evtavik.smartrc.main.list.block.quickmenu.QuickMenuBlockViewHolder

/**
 *
 *
 * @property callBack Function3<String, Int, Int, Any>
 * @constructor
 */
class BlockAdapter() : BaseListAdapter<BlockItem>() {
    /**
     * As a lateinit property, reading it before assignment throws
     * UninitializedPropertyAccessException. Only the secondary constructor assigns it here.
     */
    lateinit var callBack: (String, Int, Int) -> Any

    constructor(callBackFun: (String, Int, Int) -> Any) : this() {
        callBack = callBackFun
    }

    /**
     * Each cast to BaseViewHolder<ListItem> is unchecked. Generic types are erased at runtime, so
     * nothing verifies the item type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
        // view types without a dedicated holder fall back to the generic block holder
        return when (viewType) {
            10 -> BigBannerViewHolder(parent) as BaseViewHolder<ListItem>
            80 -> CategoryBlockViewHolder(parent) as BaseViewHolder<ListItem>
            90 -> QuickMenuBlockViewHolder(parent) as BaseViewHolder<ListItem>
            300 -> OceanInfoJoinStateViewHolder(parent) as BaseViewHolder<ListItem>
            // Reads callBack. With the no-arg constructor, callBack must be assigned before a
            // type-1000 or type-200 row is inflated.
            1000 -> CopyrightFooterViewHolder(parent, callBack) as BaseViewHolder<ListItem>
            1001 -> NormalFooterViewHolder(parent) as BaseViewHolder<ListItem>
            200 -> MonthlyQuestBlockViewHolder(parent, callBack) as BaseViewHolder<ListItem>
            201 -> MonthlyInfoBlockViewHolder(parent) as BaseViewHolder<ListItem>
            // These listed codes produce the same holder as the else branch, so removing them from
            // the list would not change the result.
            20, 30, 40, 50, 60, 70,
            101, 102, 103, 104, 105, 106, 107,
            115, 116, 117,
            202, 203 -> BlockViewHolder(parent) as BaseViewHolder<ListItem>

            else -> BlockViewHolder(parent) as BaseViewHolder<ListItem>
        }
    }

}
