/*
 * Binds a poster item into a small card showing the poster, an age flag, an optional rank number,
 * a badge, a monthly-plan icon, a price and a gradient behind them. A tap sends a click log and
 * then opens the synopsis. Visibilities are set in order, because the gradient depends on the
 * final price and icon results. Unlike the banner holder, logging comes before navigation, and one
 * race item is shared by the log and the synopsis call.
 */
package com.evtavik.smartrc.main.list.block.poster

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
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

class PosterCardHolder(parent: ViewGroup) : BaseViewHolder<PosterBlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_poster_card_item, parent, false)) {
    private val body = itemView.findViewById<ConstraintLayout>(R.id.body)
    private val posterImage = itemView.findViewById<ImageView>(R.id.iv_image)
    private val ppmIcon = itemView.findViewById<ImageView>(R.id.iv_ppm_icon) // 월정액 이미지
    private val gradation = itemView.findViewById<View>(R.id.iv_gradation) // 그라데이션 (ppm icon, 가격 보여 줄때만 그려)
    private val priceText = itemView.findViewById<TextView>(R.id.tv_price) // 가격 텍스트

    private val rankingLayout = itemView.findViewById<RelativeLayout>(R.id.rl_ranking)
    private val rankText = itemView.findViewById<TextView>(R.id.tv_rank)
    private val flagImage = itemView.findViewById<ImageView>(R.id.iv_flag)
    private val ageFlag = itemView.findViewById<ImageView>(R.id.iv_19flag)

    private val priceFormat = DecimalFormat("###,###")
    private val maxRank = 30
    /**
     * Read once when the holder is created, so the holder keeps this value across later binds even
     * if the menu selection changes.
     */
    private val hidePpm = MenuManager.sharedMenuManager.isTabBannerSelected

    override fun bindItem(item: PosterBlockItem, position: Int, extra: Int?, side: Int) {
        ImageLoader.loadImage(ImageInfo.Builder(posterImage, item.posterUrl).apply {
            sizeSpec("216_308")
            placeholderId(R.drawable.img_default_poster_small)
            errorId(R.drawable.img_default_poster_small)
        }.build())
        ageFlag.visibility = item.visibility

        posterImage.contentDescription = item.blockTitle

        // rankOffset shifts the zero-based adapter position; with the default of 1, position 0
        // shows rank 1.
        val rank = position + item.rankOffset

        // Ranks above maxRank are hidden. For example, with offset 1, position 29 shows 30 but
        // position 30 hides the layout.
        rankingLayout.visibility = if (item.isRanked && rank <= maxRank) View.VISIBLE else View.GONE

        if (rankingLayout.visibility == View.VISIBLE) {
            rankText.text = rank.toString()
        }

        if (item.isWide) {
            body.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            (posterImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "113:162"
        }

        // An empty, null or unrecognised badge clears the background with resource 0, so a
        // recycled card does not keep the previous item's tag.
        when (item.badge) {
            "", null -> {
                flagImage.setBackgroundResource(0)
            }
            "이벤트" -> {
                flagImage.setBackgroundResource(R.drawable.tag_poster_event)
            }
            "할인" -> {
                flagImage.setBackgroundResource(R.drawable.tag_poster_discount)
            }
            else -> {
                flagImage.setBackgroundResource(0)
            }
        }

        // The icon needs both a non-empty URL and hidePpm false; otherwise it is hidden.
        if (!hidePpm && !item.ppmIconUrl.isNullOrEmpty()) {
            ppmIcon.visibility = View.VISIBLE
            ImageLoader.loadImage(ImageInfo.Builder(ppmIcon, item.ppmIconUrl).apply {
                sizeSpec("0_0_A20")
            }.build())
        } else {
            ppmIcon.visibility = View.GONE
        }

        // Set from hidePpm first; the when below can still force it to GONE for a null price, but
        // never makes it visible.
        priceText.visibility = if (hidePpm) View.GONE else View.VISIBLE

        // A zero price shows a coloured HTML string. Other prices use grouped digits, e.g. 12000
        // becomes "12,000원" with the default locale's separator.
        when (item.price) {
            null -> {
                priceText.visibility = View.GONE
            }
            0 -> {
                priceText.text = Html.fromHtml("<font color=\"#f46534\">무료</font>")
            }
            else -> {
                priceText.text = "${priceFormat.format(item.price)}원"
            }
        }

        // Must run after the price and icon visibilities above are final, because it reads them.
        gradation.visibility = if (priceText.visibility == View.VISIBLE || ppmIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // Event Listeners
        body.setOnClickListener { onItemClick(item, this, position, side, it) }
    }

    private fun onItemClick(data: PosterBlockItem, holder: PosterCardHolder, position: Int, side: Int, view: View?) {
        // Built once and shared: the log includes it only when call_id has text, while
        // launchSynopsis always receives it.
        val race = MenuNaviRaceItem().apply {
            call_id = data.callId
            block_title = data.menuName
            block_id = data.pageTitle
            session_id = data.sessionId
            poster_url = data.posterUrl
            sequence = data.sequence
            track_id = data.trackId
        }

        MenuManager.sharedMenuManager.currentPageId?.let { pageId ->
            MenuNaviBuilder()
                    .setPageId(pageId)
                    .setActionId("click.contents.view")
                    .setActionBody(data.toActionBody().apply {
                        // Both parts shift with rankOffset. With offset 1, position 0 and side 3
                        // give "1@3"; with offset 0 they give "0@2".
                        this.position = (position + data.rankOffset).toString() + "@" + (side - (1 - data.rankOffset)).toString()
                        config = "시놉시스이동"
                        menu_id = data.menuId
                        menu_name = data.menuName
                    })
                    .setRace(if (race.call_id.isNullOrBlank()) null else race)
                    .setContentsBody(data.toContentsBody())
                    .send()
        }

        // A special item uses productId; any other uses alternateTitle, or productId when that is
        // null.
        val title = if (data.isSpecialType) data.productId else data.alternateTitle ?: data.productId

        // episodeId is forced non-null, so any tapped card must carry an episode id; this runs
        // after the log step, whether or not a log was sent.
        holder.launchSynopsis(
                data.episodeId!!,
                data.isSpecialType,
                title,
                data.contentsId,
                data.epsdRsluId,
                data.subCategory,
                data.layoutType,
                data.monthlyTag,
                data.sessionId,
                data.callId,
                data.recordType,
                data.serviceType,
                race,
                data.menuId,
                data.menuName,
        )
    }
}
