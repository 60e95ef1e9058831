/*
 * Describes a category tab screen that exposes its context, menu id and category name, and
 * displays blocks and list items.
 */
package com.evtavik.smartrc.zemkids.main.category.tab

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.main.list.ListItem

interface CategoryTabView {
    val viewContext: Context
    /**
     * Nullable, so callers must handle its absence.
     */
    val lifecycleScope: LifecycleCoroutineScope?
    val menuId: String
    val categoryName: String
    fun updateBlocks(blocks: List<RespEuxpMenuBlocksInfo.Blocks>, isRefresh: Boolean)
    fun showItems(list: List<ListItem>)
}
