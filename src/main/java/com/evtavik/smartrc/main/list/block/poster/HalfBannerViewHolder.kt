/*
 * Binds a half-width banner card: it loads a fixed-size poster and sets a click handler that
 * dispatches on the item's link type. The handler opens a menu title, a menu or a synopsis, and
 * keeps the returned name. That name is then logged as the config of a click-contents event when a
 * current page id exists.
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

class HalfBannerViewHolder(parent: ViewGroup) :
    BaseViewHolder<PosterBlockItem>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_half_banner_card_item,
            parent,
            false
        )
    ) {

    private val body: ConstraintLayout = itemView.findViewById(R.id.body)
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val layoutParams: ConstraintLayout.LayoutParams

    /**
     * The cast runs at construction and throws if the image is not laid out inside a
     * ConstraintLayout.
     */
    init {
        layoutParams = posterImage.layoutParams as ConstraintLayout.LayoutParams
    }

    override fun bindItem(item: PosterBlockItem, index: Int, extra: Int?, offset: Int) {
        ImageLoader.loadImage(
            ImageInfo.Builder(posterImage, item.posterUrl)
                .size(
                    216,
                    308
                )
                .placeholderId(R.drawable.img_default_poster_thum)
                .errorId(R.drawable.img_default_poster_thum)
                .build()
        )

        body.contentDescription = item.blockTitle
        body.setOnClickListener { view ->
            var linkTypeName: String? = ""

            // Only "2", "501" and "503" trigger navigation; any other value just logs the click.
            when (item.linkType) {
                "2" -> {
                    linkTypeName = getMenuTitle(
                        body.context,
                        item.linkValue,
                        item.blockTitle
                    )
                }
                "501" -> {
                    linkTypeName = launchMenu2(item.linkValue)
                }
                "503" -> {
                    val productId = if (item.isSpecialType) {
                        item.productId
                    } else {
                        item.alternateTitle ?: item.productId
                    }
                    val raceItem = MenuNaviRaceItem().apply {
                        this.call_id = item.callId
                        this.block_title = item.menuName
                        this.block_id = item.pageTitle
                        this.session_id = item.sessionId
                        this.poster_url = item.posterUrl
                        this.sequence = item.sequence
                        this.track_id = item.trackId
                    }
                    // A null episodeId throws here, before the click event is logged.
                    linkTypeName = launchSynopsis(
                        item.episodeId!!,
                        item.isSpecialType,
                        productId,
                        item.contentsId,
                        item.epsdRsluId,
                        item.subCategory,
                        item.layoutType,
                        item.monthlyTag,
                        item.sessionId,
                        item.callId,
                        item.recordType,
                        raceItem = raceItem,
                        menuPath = item.menuId,
                        menuName = item.menuName
                    )
                }
            }

            // Logging runs after navigation and only when a current page id exists.
            MenuManager.sharedMenuManager.currentPageId
                ?.let { pageId ->
                    MenuNaviBuilder()
                        .setPageId(pageId)
                        .setActionId("click.contents.view")
                        .setActionBody(item.toActionBody().apply {
                            // There is no rank offset here: index 0 with offset 3 gives "1@3".
                            this.position = "${index + 1}@$offset"
                            this.target = "banner"
                            this.config = linkTypeName
                            this.menu_id = item.menuId
                            this.menu_name = item.menuName
                        })
                        .setRace(
                            if (item.callId.isNullOrBlank()) null else MenuNaviRaceItem().apply {
                                this.call_id = item.callId
                                this.block_title = item.menuName
                                this.block_id = item.pageTitle
                                this.session_id = item.sessionId
                                this.poster_url = item.posterUrl
                                this.sequence = item.sequence
                                this.track_id = item.trackId
                            })
                        .setContentsBody(item.toContentsBody())
                        .send()
                }
        }
    }
}
