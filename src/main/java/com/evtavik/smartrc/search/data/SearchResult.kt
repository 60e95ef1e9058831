/*
 * Groups one section of search results under a title and keyword, holding the items as ListItems
 * with default view type 10 and keeping their size in count.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchResult (
        val title: String,
        val keyword: String,
        val type: Int,
        val value: List<ListItem>,

        override val viewType: Int = 10
) : ListItem(viewType) {
    /**
     * Computed once at construction; equals and hashCode leave it out because it follows from
     * value.
     */
    val count: Int = value.count()

    override fun toString(): String {
        return "Result(title='$title', keyword='$keyword', type=$type, value=$value, viewType=$viewType, count=$count)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        if (title != other.title) return false
        if (keyword != other.keyword) return false
        if (type != other.type) return false
        // List equality compares the items pairwise in order through their own equals, so the item
        // classes' field-based equals decide whether two results match.
        if (value != other.value) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + keyword.hashCode()
        result = 31 * result + type
        result = 31 * result + value.hashCode()
        result = 31 * result + viewType.hashCode()
        return result
    }
}
