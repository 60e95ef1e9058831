/*
 * Wraps one recommend value from a search as a ListItem whose view type defaults to 0, with
 * equality and hashing on value and viewType.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchRecommend (
        val value: String? = null,
        override val viewType: Int = 0
) : ListItem(viewType) {
    override fun toString(): String {
        return "Recommend(value=$value, viewType=$viewType)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchRecommend) return false

        if (value != other.value) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value gives 0, so the hash is then just viewType; value "ab" with viewType 0
        // gives 3105 × 31 = 96255.
        var result = value?.hashCode() ?: 0
        result = 31 * result + viewType.hashCode()
        return result
    }
}
