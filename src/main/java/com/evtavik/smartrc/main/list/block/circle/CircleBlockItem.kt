/*
 * Holds the data for one circle card: a title and viewType fixed at construction, plus mutable
 * menu, text, image and flag fields that the card view holders read on bind and click. The item
 * can also turn its menu id and name into a log action body.
 */
package com.evtavik.smartrc.main.list.block.circle

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem

class CircleBlockItem(override val viewType: Int = 1, val title: String? = null) : ListItem(viewType) {
    var menuId: String? = null
    var menuName: String? = null
    var subTitle: String? = null
    var summary: String? = null
    var imageUrl: String? = null
    var extra: String? = null
    var flag: Boolean = false
    var visible: Boolean = false
    var count: Int? = null
    var favorite: Boolean? = false
    var type: String? = null
    /**
     * This is true only when type is exactly "522". A null or any other value gives false.
     */
    val isSpecialType
        get() = type == "522"

    /**
     * Returns a new body each call, so callers can set position and result on it without affecting
     * other logs.
     */
    fun toActionBodyItem(): MenuNaviActionBodyItem = MenuNaviActionBodyItem().apply {
        menu_id = this@CircleBlockItem.menuId
        menu_name = this@CircleBlockItem.menuName
    }

    /**
     * Only viewType and title count, so two items that differ only in image, menu or flags are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleBlockItem) return false

        if (viewType != other.viewType) return false
        if (title != other.title) return false

        return true
    }

    /**
     * The hash uses the same two fields as equals. For viewType 1 and a null title, it gives 31 *
     * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CircleBlockItem(viewType=$viewType, title=$title)"
    }
}
