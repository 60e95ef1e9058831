/*
 * Holds one tile of a side grid of related contents, built from a related-contents block plus
 * logging context passed in by the caller. The secondary constructor starts from the all-default
 * primary constructor, then fills all ten primary properties and the two body fields, media update
 * parameters and playback statistic, which the view holder reads on click.
 */
package com.evtavik.smartrc.media.synopsis.list.grid

import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents

data class SideGridContentItem internal constructor(
        private var title: String? = null,
        private var imageUrl: String? = null,
        private var episodeId: String? = null,
        private var show19Icon: Boolean = false,
        private var price: Int? = null,
        private var synopsisType: String? = null,
        private var isDiscount: Boolean = false,
        private var ppmBadgeImageUrl: String? = null,
        private var blockId: String? = null,
        private var blockTitle: String? = null
): BaseItem() {

    companion object

    /**
     * Declared in the class body rather than the primary constructor, so the data class equals,
     * hashCode and copy ignore it; the same holds for statistic.
     */
    private var mediaParams: UpdateParams? = null

    private var statistic: PlaybackLogger.Params? = null

    override var viewType: Int = 41

    fun getBlockId(): String? = blockId

    fun getBlockTitle(): String? = blockTitle

    fun getImageUrl(): String? = imageUrl

    fun getStatistic() = statistic

    @JvmName("mediaParamsOf")
    fun getMediaParams() = mediaParams

    fun getPpmBadgeImageUrl() = ppmBadgeImageUrl

    fun getPrice() = price

    fun isShow19Icon() = show19Icon

    fun isDiscount() = isDiscount

    constructor(block: RespEuxpRelatedContents.Block, menuNaviRaceItem: MenuNaviRaceItem?, sessionId: String?, cwCallId: String?, blockId: String?, blockTitle: String?) : this() {
        title = block.title
        // The vertical poster is preferred; a null or blank value, such as " ", falls through the
        // elvis to the horizontal poster.
        imageUrl = block.posterFileV?.run {
            if (isBlank()) null else this
        } ?: block.posterFileH
        episodeId = block.episodeId
        show19Icon = block.adultLevelCode == "01" || block.adultLevelCode == "03" || block.watchLevelCode == "19"
        // Only a Double yields a price, truncated toward zero, so 1500.9 becomes 1500; any other
        // type or null leaves price null, and the view holder then does not set the price text.
        price = (block.salePriceWithVat as? Double)?.toInt()
        synopsisType = block.synopsisType
        isDiscount = block.baseBadgeImagePath == "sale.png"
        ppmBadgeImageUrl = block.ppmIconImgPath
        mediaParams = UpdateParams(
                keyId = block.episodeId4MediaFragment ?: episodeId.orEmpty(),
                sessionId = sessionId,
                trackId = block.trackId,
                cwCallId = cwCallId,
                menuNaviRaceItem = menuNaviRaceItem,
                sortOfEpisodeList = block.sortOfEpisodeList4MediaFragment)
        this.blockId = blockId
        this.blockTitle = blockTitle
        statistic = PlaybackLogger.Params(block)
    }
}
