/*
 * Holds one People hit from a search as a ListItem with default view type 28, equal to another
 * only when code, prsId, title and viewType all match.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchPeople (
        val code: String? = null,         // 코드
        val prsId: String? = null,      // 인물아이디
        val title: String? = null,        // 제목
        override val viewType: Int = 28
) : ListItem(viewType) {
    override fun toString(): String {
        return "People(code=$code, prsId=$prsId, title=$title, viewType=$viewType)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPeople) return false

        if (code != other.code) return false
        if (prsId != other.prsId) return false
        if (title != other.title) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so an all-null item hashes to its viewType, 28 by default; a non-null
        // code is multiplied by 31 three times before viewType is added.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (prsId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()
        return result
    }
}
