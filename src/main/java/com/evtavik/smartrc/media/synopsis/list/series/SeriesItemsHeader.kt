/*
 * Holds the state of a series-episode list header: season name, episode count, sort mode, whether
 * the sort control is hidden, and a listener for its two buttons. Equality, hashing and toString
 * cover all five fields. Two headers that differ only in listener are therefore unequal. VIEW_TYPE
 * is the constant every instance reports as its view type.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.media.recyclerview.BaseItem

class SeriesItemsHeader(
    var seasonName: String? = null,
    var episodeCount: Int = 0,
    var sort: Int = 2,
    var isSortHidden: Boolean = false,
    var clickListener: ClickListener? = null
) : BaseItem() {

    override val viewType: Int
        get() = VIEW_TYPE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SeriesItemsHeader) {
            return false
        }

        // The listener is compared with its own equals, so a header rebuilt with a new listener
        // object counts as changed.
        return (this.seasonName == other.seasonName) &&
                (this.episodeCount == other.episodeCount) &&
                (this.sort == other.sort) &&
                (this.isSortHidden == other.isSortHidden) &&
                (this.clickListener == other.clickListener)
    }

    override fun hashCode(): Int {
        // seasonName and clickListener are nullable, so these calls use Kotlin's nullable
        // hashCode, which gives 0 for null rather than throwing.
        var result = seasonName.hashCode()
        result = 31 * result + episodeCount.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + (if (isSortHidden) 1 else 0)
        result = 31 * result + clickListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeriesItemsHeader(seasonName=$seasonName, " +
                "episodeCount=$episodeCount, " +
                "sort=$sort, " +
                "isSortHidden=$isSortHidden, " +
                "clickListener=$clickListener)"
    }

    /**
     * The view holder calls onPrimaryClick from the season button and onSecondaryClick from the
     * sort button.
     */
    interface ClickListener {
        fun onPrimaryClick()

        fun onSecondaryClick()
    }

    companion object {

        const val VIEW_TYPE: Int = 0x0c
    }
}
