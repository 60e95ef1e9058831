/*
 * Binds a large poster card: the poster, an optional ppm icon, a badge flag, an age flag and a
 * price line, plus a gradient shown when the price or icon is visible. simpleMode is read once
 * from MenuManager and hides the price and icon. A tap logs a click-contents event when a current
 * page id exists, then always opens the synopsis.
 */
package com.evtavik.smartrc.main.list.block.poster

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import java.text.DecimalFormat

class BigPosterViewHolder(parent: ViewGroup) :
    BaseViewHolder<PosterBlockItem>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_big_poster_card_item,
            parent,
            false
        )
    ) {

    private val body: ConstraintLayout = itemView.findViewById(R.id.body)
    /**
     * Groups thousands, so 12000 is formatted as "12,000" before the currency suffix is added.
     */
    private val priceFormat = DecimalFormat("###,###")
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val ppmIcon: ImageView = itemView.findViewById(R.id.iv_ppm_icon)
    private val gradation: View = itemView.findViewById(R.id.iv_gradation)
    private val priceText: TextView = itemView.findViewById(R.id.tv_price)
    private val flagImage: ImageView = itemView.findViewById(R.id.iv_flag)
    private val ageFlag: ImageView = itemView.findViewById(R.id.iv_19flag)

    /**
     * Read once when the holder is created, so a later change in tab banner selection does not
     * affect this holder.
     */
    private val simpleMode =
        MenuManager.sharedMenuManager.isTabBannerSelected

    override fun bindItem(item: PosterBlockItem, index: Int, extra: Int?, offset: Int) {
        ImageLoader.loadImage(
            ImageInfo.Builder(posterImage, item.posterUrl)
                .sizeSpec("328_468")
                .placeholderId(R.drawable.img_default_poster_big)
                .errorId(R.drawable.img_default_poster_big)
                .build()
        )

        ageFlag.visibility = item.visibility

        if (!simpleMode)
            item.ppmIconUrl.let {
                if (it.isNullOrEmpty()) {
                    ppmIcon.visibility = View.GONE
                } else {
                    ppmIcon.visibility = View.VISIBLE
                    ImageLoader.loadImage(
                        ImageInfo.Builder(ppmIcon, it)
                            .sizeSpec("0_0_A20")
                            .build()
                    )
                }
            }
        else {
            ppmIcon.visibility = View.GONE
        }

        // Holders are reused, so the previous badge is cleared before the new one is applied.
        flagImage.background = null
        item.badge.let { badge ->
            if (!badge.isNullOrEmpty()) {
                val id = when (badge) {
                    "이벤트" -> {
                        R.drawable.tag_poster_event
                    }
                    "할인" -> {
                        R.drawable.tag_poster_discount
                    }
                    else -> {
                        -1
                    }
                }

                // An unknown badge leaves the flag background empty.
                if (id != -1) {
                    flagImage.setBackgroundResource(id)
                }
            }
        }

        // Visibility comes from simpleMode first; the price rules below can still hide the line,
        // but never show it in simple mode.
        priceText.visibility = if (simpleMode) View.GONE else View.VISIBLE
        body.contentDescription = item.blockTitle

        // A null price hides the line and a zero price shows a colored free label. Any other value
        // is formatted, e.g. 5500 becomes "5,500원".
        if (item.price == null) {
            priceText.visibility = View.GONE
        } else if (item.price == 0) {
            priceText.text = Html.fromHtml("<font color=\"#f46534\">무료</font>")
        } else
            priceText.text = priceFormat.format(item.price) + "원"

        // This must run after both the price and icon visibility are final; the gradient shows
        // only if at least one of them is visible.
        gradation.visibility =
            if (priceText.visibility == View.VISIBLE
                || ppmIcon.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        body.setOnClickListener { view ->
            val raceItem = MenuNaviRaceItem().apply {
                this.call_id = item.callId
                this.block_title = item.menuName
                this.block_id = item.pageTitle
                this.session_id = item.sessionId
                this.poster_url = item.posterUrl
                this.sequence = item.sequence
                this.track_id = item.trackId
            }
            // Logging is skipped when there is no current page id, but the synopsis still launches
            // below.
            MenuManager.sharedMenuManager.currentPageId
                ?.let { pageId ->
                    MenuNaviBuilder()
                        .setPageId(pageId)
                        .setActionId("click.contents.view")
                        .setActionBody(item.toActionBody().apply {
                            // With rankOffset 1, index 2 and offset 5, this gives "3@5". With
                            // rankOffset 0, it gives "2@4".
                            this.position = "${index + item.rankOffset}@${offset - (1 - item.rankOffset)}"
                            this.config = "시놉시스이동"
                            this.menu_id = item.menuId
                            this.menu_name = item.menuName
                        })
                        .setRace(raceItem.takeIf { !it.call_id.isNullOrBlank() })
                        .setContentsBody(item.toContentsBody())
                        .send()
                }

            // Special-type items always use productId; other items prefer alternateTitle and fall
            // back to productId.
            val productId = if (item.isSpecialType) {
                item.productId
            } else {
                item.alternateTitle ?: item.productId
            }
            // A null episodeId throws here, after the click has already been logged.
            launchSynopsis(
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
                item.serviceType,
                raceItem,
                item.menuId,
                item.menuName
            )
        }
    }
}
