/*
 * Holds one category menu entry for the main list. Equality and hashing use only viewType and
 * title, so entries that differ just in imageUrl, menuId, menuType, level or menuPath compare
 * equal.
 */
package com.evtavik.smartrc.main.list.block.category

import com.evtavik.smartrc.main.list.ListItem

class CategoryBlockItem(override val viewType: Int = 1, val title: String? = null) : ListItem(viewType) {

	var imageUrl: String? = null
	var menuId: String? = null
	var menuType: String? = null
	var level: String? = null
	var menuPath: String? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CategoryBlockItem) return false

		if (viewType != other.viewType) return false
		if (title != other.title) return false

		return true
	}

	override fun hashCode(): Int {
		var result = viewType.hashCode()
		// Example: viewType 1 with a null title gives 31 * 1 + 0 = 31.
		result = 31 * result + (title?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "CategoryBlockItem(viewType=$viewType, title=$title)"
	}
}
