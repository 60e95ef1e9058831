/*
 * Holds the data for one square card in a list: an image URL, ids, price, menu labels and display
 * flags, which are filled in through the setters and read back through the getters. toNaviItem
 * copies the menu id and name into a new log body item. Equality, hashing and toString look only
 * at viewType and title, so the mutable fields never change how two items compare.
 */
package com.evtavik.smartrc.main.list.block.square

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem

/**
 * Square block view item
 */
class SquareBlockItem(override val viewType: Int = 1, val title: String? = null) : ListItem(viewType) {

    // imageUrl
    @get:JvmName("imageUrl") @set:JvmName("imageUrl") var imageUrl: String? = null
    // adult only (성인 전용)
    @get:JvmName("adultOnly") @set:JvmName("adultOnly") var adultOnly: Boolean = false
    @get:JvmName("contentId") @set:JvmName("contentId") var contentId: String? = null
    // subtitle
    @get:JvmName("subtitle") @set:JvmName("subtitle") var subtitle: String? = null

    @get:JvmName("price") @set:JvmName("price") var price: String? = null
    @get:JvmName("menuId") @set:JvmName("menuId") var menuId: String? = null
    @get:JvmName("menuName") @set:JvmName("menuName") var menuName: String? = null

    // highlight
    @get:JvmName("highlighted") @set:JvmName("highlighted") var highlighted: Boolean = false

    // 뱃지 코드
    @get:JvmName("badgeCode") @set:JvmName("badgeCode") var badgeCode: String? = null

    // 기본값 false
    @get:JvmName("selected") @set:JvmName("selected") var selected: Boolean? = false

    @get:JvmName("rank") @set:JvmName("rank") var rank: Int? = null

    fun getRank(): Int? = rank

    fun isSelected(): Boolean? = selected

    fun getImageUrl(): String? = imageUrl

    fun getContentId(): String? = contentId

    fun getSubtitle(): String? = subtitle

    fun getPrice(): String?  = price

    fun getMenuId(): String?  = menuId

    fun getMenuName(): String? = menuName

    /**
     * True only when badgeCode is exactly "522"; a null or any other code gives false.
     */
    fun isBadge(): Boolean = "522" == badgeCode

    fun isAdultOnly(): Boolean = adultOnly

    fun isHighlighted(): Boolean = highlighted


    /**
     * Convert [SquareBlockItem] to [MenuNaviActionBodyItem]
     */
    fun toNaviItem(): MenuNaviActionBodyItem {
        // Builds a new body item on each call and fills only menu_id and menu_name; other fields
        // keep what the constructor gives them.
        return MenuNaviActionBodyItem().also {
            it.menu_id = getMenuId()
            it.menu_name = getMenuName()
        }
    }


    // setter

    fun setRank(rank: Int?) {
        this.rank = rank
    }

    fun setSelected(selected: Boolean?) {
        this.selected = selected
    }

    fun setAdultOnly(adultOnly: Boolean) {
        this.adultOnly = adultOnly
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    fun setContentId(contentsId: String?) {
        this.contentId = contentsId
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setPrice(price: String?) {
        this.price = price
    }

    fun setMenuId(menuId: String?) {
        this.menuId = menuId
    }

    fun setMenuName(menuName: String?) {
        this.menuName = menuName
    }

    fun setBadgeCode(badgeCode: String?) {
        this.badgeCode = badgeCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is SquareBlockItem) { return false }

        // Only viewType and title decide equality, so two cards with the same title but a
        // different contentId or imageUrl are equal.
        if (viewType != other.viewType) { return false }
        if (title != other.title) { return false }

        return true
    }

    override fun hashCode(): Int {
        var result = viewType.hashCode()
        // Mixes the same two fields as equals, so equal items hash alike; a null title adds 0,
        // e.g. viewType 1 with no title hashes to 31 * 1 + 0 = 31.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SquareBlockItem(viewType=$viewType, title=$title)"
    }
}
