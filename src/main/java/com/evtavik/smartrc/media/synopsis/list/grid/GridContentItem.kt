/*
 * Holds what one grid cell needs: title, poster, 19 icon, price, discount, badge and block. The
 * secondary constructor fills it from a related-contents block. It also builds the UpdateParams
 * that a click posts and the playback-log params the click applies.
 */
package com.evtavik.smartrc.media.synopsis.list.grid

import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents

data class GridContentItem(
    var title: String? = null,
    var imageUrl: String? = null,
    var episodeId: String? = null,
    var show19Icon: Boolean = false,
    var price: Int? = null,
    var synopsisType: String? = null,
    var isDiscount: Boolean = false,
    var ppmBadgeImageUrl: String? = null,
    var blockId: String? = null,
    var blockTitle: String? = null,
) : BaseItem() {

    /**
     * 30 makes SynopsisListAdapter build a GridContentViewHolder for this item.
     */
    override val viewType: Int = 30

    /**
     * These body properties are not in the primary constructor, so the data-class equals,
     * hashCode, copy and toString ignore them.
     */
    var mediaInfo: UpdateParams? = null
    var statistic: PlaybackLogger.Params? = null

    constructor(
        block: RespEuxpRelatedContents.Block,
        menuNaviRaceItem: MenuNaviRaceItem?,
        sessionId: String?,
        cwCallId: String?,
        blockId: String?, blockTitle: String?,
    ) : this() {
        title = block.title
        // The vertical poster is used when it is non-blank; a null or blank value falls back to
        // the horizontal poster.
        imageUrl = block.posterFileV.takeIf { !it.isNullOrBlank() } ?: block.posterFileH
        episodeId = block.episodeId
        // The icon shows if the adult level code is "01" or "03", or the watch level code is "19".
        show19Icon = block.adultLevelCode == "01" || block.adultLevelCode == "03" || block.watchLevelCode == "19"
        price = block.salePriceWitVatInt
        synopsisType = block.synopsisType
        // This is an exact string match: only a badge path equal to "sale.png" marks the item as
        // discounted.
        isDiscount = block.baseBadgeImagePath == "sale.png"
        ppmBadgeImageUrl = block.ppmIconImgPath
        mediaInfo = UpdateParams(
            keyId = block.episodeId4MediaFragment ?: episodeId ?: "",
            sessionId = sessionId,
            trackId = block.trackId,
            cwCallId = cwCallId,
            menuNaviRaceItem = menuNaviRaceItem,
            sortOfEpisodeList = block.sortOfEpisodeList4MediaFragment,
        )
        statistic = PlaybackLogger.Params(block)
        this.blockId = blockId
        this.blockTitle = blockTitle
    }
}
