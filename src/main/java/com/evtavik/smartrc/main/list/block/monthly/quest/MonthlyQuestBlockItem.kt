/*
 * Holds the data for one monthly card: image URLs for the normal, focused and highlighted looks,
 * menu and product ids, and flags for focus and ownership that the card view holder reads and
 * updates.
 */
package com.evtavik.smartrc.main.list.block.monthly.quest

import com.evtavik.smartrc.main.list.ListItem

class MonthlyQuestBlockItem(override val viewType: Int = 200) : ListItem(viewType) {
    var highlightImageUrl: String? = null
    var imageUrl: String? = null
    var focusImageUrl: String? = null

    var menuId: String? = null
    var menuName: String? = null
    var productId: String? = null

    var focused = false
    var useHighlight: Boolean = false
    var owned: Boolean = false
    var expired: Boolean = false

    var extraId: String? = null
    var inMonthly: Boolean = false
    var isTermPass: Boolean = false
    var kidsZone: Boolean = false

    /**
     * Equality and hash use only viewType, so two cards with different content but the same
     * viewType are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthlyQuestBlockItem) return false
        return viewType == other.viewType
    }

    override fun hashCode(): Int {
        return Integer.hashCode(viewType)
    }

    override fun toString(): String {
        return "MonthlyQuestBlockItem(viewType=$viewType)"
    }


}
