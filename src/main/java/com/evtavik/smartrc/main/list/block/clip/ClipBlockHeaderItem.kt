/*
 * A list entry for the clip header, holding the total count and sort type as strings.
 */
package com.evtavik.smartrc.main.list.block.clip

class ClipBlockHeaderItem(var count: String? = null, var contentSortType: String? = null) : BlockItem() {
    /**
     * The view type is fixed, so the adapter always builds a ClipHeaderViewHolder for this item.
     */
    override val viewType: Int = BlockItem.CLIP_VOD_HEADER

    /**
     * Both fields are mutable, so equality and the hash change when the adapter updates them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipBlockHeaderItem) return false

        if (count != other.count) return false
        if (contentSortType != other.contentSortType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count?.hashCode() ?: 0
        result = 31 * result + (contentSortType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClipBlockHeaderItem(count=$count, contentSortType=$contentSortType)"
    }
}
