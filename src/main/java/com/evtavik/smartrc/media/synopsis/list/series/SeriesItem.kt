/*
 * Data for one episode row in a series list. The secondary constructor copies fields from a
 * RespEuxpSynopsis.SeriesItem, formats the play time and builds playback statistics parameters.
 * Setters let callers later mark the playing episode and the closed-product state. View holders
 * read it only through the getters.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

data class SeriesItem(
    private var episodeId: String? = null,
    private var title: String? = null,
    private var durationMinutes: String? = null,
    private var broadcastDate: String? = null,
    private var imageUrl: String? = null,
    private var isCurrentItem: Boolean = false,
    private var price: Int? = null,
    private var isClosedPossession: Boolean = false,
    private var closedProductType: String? = null
) : BaseItem() {
    /**
     * This is a var so that the secondary constructor can substitute another view type; 10 is the
     * default on both paths.
     */
    override var viewType: Int = 10

    /**
     * Delegates to the no-argument primary constructor, so isCurrentItem, isClosedPossession and
     * closedProductType keep their defaults until a setter changes them.
     */
    constructor(
        seriesTitle: String,
        euxpSeriesItem: RespEuxpSynopsis.SeriesItem,
        viewType: Int = 10
    ) : this() {
        this.viewType = viewType
        episodeId = euxpSeriesItem.episodeId
        title = euxpSeriesItem.displaySubTitle
        // A null or blank play time becomes null; otherwise the suffix 분 is appended. For example,
        // "45" gives "45분" and " " gives null.
        durationMinutes = euxpSeriesItem.playTime?.run {
            ifBlank { null }?.run { "${this}분" }
        }
        broadcastDate = euxpSeriesItem.broadcastExposeDate
        imageUrl = euxpSeriesItem.posterFileH
        price = euxpSeriesItem.salePriceWithVat
        statParams = PlaybackLogger.Params(seriesTitle, euxpSeriesItem)
    }

    companion object Companion

    /**
     * Because it is declared in the body, it is left out of the data class equals, hashCode and
     * copy; copy resets it to null. Only the secondary constructor sets it.
     */
    private var statParams: PlaybackLogger.Params? = null

    fun getBroadcastDate(): String? {
        return broadcastDate
    }

    fun getClosedProductType(): String? {
        return closedProductType
    }

    fun getDurationMinutes(): String? {
        return durationMinutes
    }

    fun getEpisodeId(): String? {
        return episodeId
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getPrice(): Int? {
        return price
    }

    fun getStatParams(): PlaybackLogger.Params? {
        return statParams
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * True only for the exact string "20"; null gives false. The click handlers use it to choose
     * the seeingPath value.
     */
    fun isProductTypeTwenty(): Boolean {
        return closedProductType == "20"
    }

    fun isCurrentItem(): Boolean {
        return isCurrentItem
    }

    fun setClosedPossession(closedPossession: Boolean) {
        this.isClosedPossession = closedPossession
    }

    fun setClosedProductType(productType: String?) {
        closedProductType = productType
    }

    fun setCurrentItem(currentItem: Boolean) {
        isCurrentItem = currentItem
    }

}
