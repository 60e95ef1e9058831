/*
 * Binds a poster banner card in a block list. The item's poster image is loaded into the card, and
 * a tap first runs one navigation call chosen by the item's link type, then sends a click log. The
 * string returned by that navigation call goes into the log's action body as its config value, so
 * both steps share one result. Logging is skipped when MenuManager has no current page id, but
 * navigation still happens.
 */
package com.evtavik.smartrc.main.list.block.poster

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class PosterBannerViewHolder(parent: ViewGroup) : BaseViewHolder<PosterBlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_two_thirds_banner_card_item, parent, false)) {

    private val body: ConstraintLayout = itemView.findViewById(R.id.body)
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val imageLayoutParams: ConstraintLayout.LayoutParams = posterImage.layoutParams as ConstraintLayout.LayoutParams

    override fun bindItem(item: PosterBlockItem,
                          position: Int,
                          payload: Int?,
                          blockIndex: Int) {
        // The image is requested at 330 by 308, and the same default poster drawable is shown both
        // while loading and on failure.
        ImageLoader.loadImage(ImageInfo.Builder(posterImage, item.posterUrl)
            .size(330, 308)
            .placeholderId(R.drawable.img_default_poster_thum)
            .errorId(R.drawable.img_default_poster_thum)
            .build())
        // The block title serves as the accessibility label of the whole card, which is also the
        // tap target.
        body.contentDescription = item.blockTitle
        body.setOnClickListener {
            // Stays empty for any link type other than the three handled below, and is logged as
            // is.
            var result = ""
            when(item.linkType) {
                "2" -> {
                    result = getMenuTitle(body.context, item.linkValue, item.blockTitle)
                }

                "501" -> {
                    result = launchMenu2(item.linkValue)
                }

                "503" -> {
                    // A special-type item always uses productId; otherwise alternateTitle is
                    // passed, falling back to productId only when alternateTitle is null.
                    val productId = if(item.isSpecialType) item.productId else item.alternateTitle ?: item.productId

                    val pageTitle = item.pageTitle

                    val raceItem = MenuNaviRaceItem()
                    raceItem.call_id = item.callId
                    raceItem.session_id = item.sessionId
                    raceItem.block_title = item.menuName
                    raceItem.block_id = pageTitle
                    raceItem.poster_url = item.posterUrl
                    raceItem.sequence = item.sequence
                    raceItem.track_id = item.trackId

                    // The non-null assertion throws if episodeId is null, so a link type of 503
                    // requires an episode id.
                    result = launchSynopsis(item.episodeId!!, item.isSpecialType, productId, item.contentsId
                        , item.epsdRsluId, item.subCategory, item.layoutType, item.monthlyTag
                        , item.sessionId, item.callId, item.recordType, null
                        , raceItem, item.menuId, item.menuName)
                }
            }

            val pageId = MenuManager.sharedMenuManager.currentPageId
            if(pageId != null) {
                val builder = MenuNaviBuilder()
                    .setPageId(pageId)
                    .setActionId("click.contents.view")
                val actionBody = item.toActionBody()
                // Position is one-based and paired with the block index, so position 0 in block 3
                // logs as "1@3".
                actionBody.position = "${position + 1}@$blockIndex"
                actionBody.target = "banner"
                actionBody.config = result
                actionBody.menu_id = item.menuId
                actionBody.menu_name = item.menuName
                builder.setActionBody(actionBody)

                builder.setContentsBody(item.toContentsBody())

                val callId = item.callId
                var raceItem: MenuNaviRaceItem? = null
                // A race item is attached only when callId has non-whitespace text; otherwise
                // setRace receives null.
                if(callId.isNullOrBlank().not()) {
                    raceItem = MenuNaviRaceItem()
                    raceItem.call_id = item.callId
                    raceItem.block_title = item.menuName
                    raceItem.block_id = item.pageTitle
                    raceItem.session_id = item.sessionId
                    raceItem.poster_url = item.posterUrl
                    raceItem.sequence = item.sequence
                    raceItem.track_id = item.trackId
                }
                builder.setRace(raceItem)
                builder.send()
            }
        }
    }

}
