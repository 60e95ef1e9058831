/*
 * A list item that holds a group of child list items along with menu and title data, and that
 * defines value equality by hand over its constructor properties. The equals, hashCode and
 * toString methods each cover the same thirteen properties in the same order. Two blocks are
 * therefore equal only when every one of them matches, including the element-by-element contents
 * of items and block.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * Most properties are var and items is a MutableList, so changing any of them after the block is
 * placed in a hash-based collection changes its hash code and can make it unreachable there.
 */
class ThumbMenuBlock(
    override val id: String,
    override var viewType: Int = 101,
    val items: MutableList<ListItem> = mutableListOf(),
    var tabShow: Int = 0,
    var menuId: String? = null,
    var title: String? = null,
    var isRecommendation: Boolean = false,
    var block: List<CwGridData.Grid.Block>? = null,
    var isRecentWatched: Boolean = false,
    var notiTitle: String? = null,
    var is091block: Boolean = false,
    var blockTitle: String? = "",
    var btrackId: String? = null
) : ListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbMenuBlock) return false

        if (id != other.id) return false
        if (viewType != other.viewType) return false
        // List equality compares elements in order using each ListItem's own equals, so two blocks
        // whose children match but are ordered differently are not equal.
        if (items != other.items) return false
        if (tabShow != other.tabShow) return false
        if (menuId != other.menuId) return false
        if (title != other.title) return false
        if (isRecommendation != other.isRecommendation) return false
        if (block != other.block) return false
        if (isRecentWatched != other.isRecentWatched) return false
        if (notiTitle != other.notiTitle) return false
        if (is091block != other.is091block) return false
        if (blockTitle != other.blockTitle) return false
        if (btrackId != other.btrackId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the usual multiply-by-31 chain: nullable fields add 0 when null and
        // booleans add 1 or 0, so with viewType 101 the second step gives 31 * id.hashCode() +
        // 101; any Int overflow wraps silently.
        var result = id.hashCode()
        result = 31 * result + viewType
        result = 31 * result + items.hashCode()
        result = 31 * result + tabShow
        result = 31 * result + (menuId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (if (isRecommendation) 1 else 0)
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (if (isRecentWatched) 1 else 0)
        result = 31 * result + (notiTitle?.hashCode() ?: 0)
        result = 31 * result + (if (is091block) 1 else 0)
        result = 31 * result + (blockTitle?.hashCode() ?: 0)
        result = 31 * result + (btrackId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Items and block are printed through their own toString, so the output can grow long for
        // large blocks.
        return "ThumbMenuBlock(id=$id, viewType=$viewType, items=$items, tabShow=$tabShow, menuId=$menuId, title=$title, isRecommendation=$isRecommendation, block=$block, isRecentWatched=$isRecentWatched, notiTitle=$notiTitle, is091block=$is091block, blockTitle=$blockTitle, btrackId=$btrackId)"
    }
}
