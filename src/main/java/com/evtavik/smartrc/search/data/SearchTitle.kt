/*
 * Carries one optional heading string as a ListItem with default view type 100, compared and
 * hashed by title and viewType.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchTitle(
        val title: String? = null,
        override val viewType: Int = 100
) : ListItem(viewType) {
    override fun toString(): String {
        return "Title(title=$title, viewType=$viewType)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTitle) return false

        if (title != other.title) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes as 0, so the result is then just viewType, which is 100 by default.
        var result = title?.hashCode() ?: 0
        result = 31 * result + viewType.hashCode()
        return result
    }
}
