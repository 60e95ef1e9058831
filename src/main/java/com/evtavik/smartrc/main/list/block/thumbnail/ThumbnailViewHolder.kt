/*
 * Binds one ThumbnailBlockItem to a thumbnail card and routes taps on that card. bindItem sets the
 * image aspect ratio, loads the poster and banner images, and sets the watch-progress bar, flag,
 * price and title layout. It then applies one of two layouts: special-type items get a two-line
 * title, a program title and a running time, with every overlay hidden. Other items get a one-line
 * title and the price and overlays. A tap goes to onItemClick. For special items it sends a log,
 * if a page id exists, and posts an EventBus message that opens a clip screen, or starts pairing
 * first. For other items it sends a log and opens the synopsis.
 */
package com.evtavik.smartrc.main.list.block.thumbnail

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.ui.ThumbnailView
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedInt
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class ThumbnailViewHolder(parent: ViewGroup) : BaseViewHolder<ThumbnailBlockItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_thumbnail_card_item, parent, false)
) {
    private val cardLayout = itemView.findViewById<ConstraintLayout>(R.id.body)
    private val priceFormat = DecimalFormat("###,###")
    private val titleView = itemView.findViewById<TextView>(R.id.tv_content_title)
    private val priceView = itemView.findViewById<TextView>(R.id.tv_price)
    private val playIcon = itemView.findViewById<ImageView>(R.id.iv_play)
    private val thumbnailView = itemView.findViewById<ThumbnailView>(R.id.iv_image)
    private val ppmIcon = itemView.findViewById<ImageView>(R.id.iv_ppm_icon)
    private val flagView = itemView.findViewById<ImageView>(R.id.iv_flag)
    private val badgeView = thumbnailView.findViewById<ImageView>(R.id.iv_badge)
    private val thumbProgress: ProgressBar = thumbnailView.findViewById(R.id.pb_thumb)
    private val gradationLayout = itemView.findViewById<LinearLayout>(R.id.ll_gradation)
    private val runningTimeView = itemView.findViewById<TextView>(R.id.tv_running_time)
    private val programTitleView = itemView.findViewById<TextView>(R.id.tv_program_title)
    private val titleContainer = itemView.findViewById<LinearLayout>(R.id.ll_title_container)
    /**
     * Read once when the holder is constructed, so a holder keeps this value for every later bind
     * even if the tab-banner selection changes.
     */
    private val hidePrice = MenuManager.sharedMenuManager.isTabBannerSelected

    override fun bindItem(item: ThumbnailBlockItem, dataIndex: Int, columnIndex: Int?, pageSize: Int) {
        // Discounted items take the full width with a 174:107 image. Otherwise a special-type item
        // on a tablet gets 248:156, and every other case gets 112:64.
        if (item.isDiscounted()) {
            cardLayout.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            (thumbnailView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "174:107"
        } else {
            (thumbnailView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                if (Utils2.isTablet2() && item.isSpecialType()) "248:156" else "112:64"
        }
        playIcon.layoutParams.apply {
            val iconSize = if (Utils2.isTablet2()) 48 else 32
            width = iconSize.toRoundedInt()
            height = iconSize.toRoundedInt()
        }
        // Progress above 94 is drawn as complete, so 95 shows 100. The bar shows only when
        // progress is above 1, so 0 or 1 hides it.
        thumbProgress.progress = if (item.watchProgress > 94) 100 else item.watchProgress
        thumbProgress.visibility = if (item.watchProgress > 1) {
            View.VISIBLE
        } else View.GONE

        // The poster is requested at a size spec that depends on the special type, and the default
        // poster drawable is shown if loading fails.
        ImageLoader.loadImage(
            ImageInfo.Builder(
                thumbnailView,
                item.posterUrl
            ).sizeSpec(if (!item.isSpecialType()) "492_276" else "328_184")
                .errorId(R.drawable.img_default_poster_thum)
                .build()
        )
        badgeView.visibility = item.badgeVisibility

        // When prices are hidden, the banner icon is hidden too. Otherwise it shows only when
        // bannerUrl is non-empty, and that URL is loaded into the icon.
        if (hidePrice) {
            ppmIcon.visibility = View.GONE
        } else {
            val tag = item.bannerUrl
            if (!tag.isNullOrEmpty()) {
                ppmIcon.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    ImageInfo.Builder(
                        ppmIcon,
                        tag
                    ).sizeSpec("0_0_A20")
                        .build()
                )
            } else {
                ppmIcon.visibility = View.GONE
            }
        }

        // The flag background is cleared first so a recycled card does not keep the previous
        // item's flag. Only the two known badge strings map to a drawable, and any other value
        // leaves the flag empty.
        flagView.background = null
        var flagId = -1
        val tag = item.badge
        if (!tag.isNullOrEmpty()) {
            flagId =
                when (tag) {
                    "할인" -> R.drawable.tag_poster_discount
                    "이벤트" -> R.drawable.tag_poster_event
                    else -> -1
                }
            if (flagId != -1) {
                flagView.setBackgroundResource(flagId)
            }
        }

        titleView.text = item.result
        // The price starts visible. Each later check can only hide it: the item is not visible,
        // prices are hidden, or the price is null.
        priceView.visibility = View.VISIBLE
        if (!item.isVisible()) priceView.visibility = View.GONE
        if (hidePrice) priceView.visibility = View.GONE

        if (item.price == null) {
            priceView.visibility = View.GONE
        } else {
            // A price of 0 shows a coloured free label, and any other number is grouped with
            // separators, so 12000 becomes "12,000" followed by the currency suffix. If the text
            // is not a number, neither branch runs and the text is left unchanged.
            item.price?.toIntOrNull()?.let {
                if (it == 0) {
                    priceView.text = Html.fromHtml("<font color=\"#f46534\">무료</font>")
                } else {
                    priceView.text = "${priceFormat.format(it)}원"
                }
            }
        }
        // The play icon is the inverse of isVisible, so it appears exactly when the price was
        // hidden for that reason.
        playIcon.visibility = if (item.isVisible()) View.GONE else View.VISIBLE
        // The gradient behind the overlays is shown only while the price or the banner icon is
        // visible.
        gradationLayout?.visibility =
            if (priceView.visibility == View.VISIBLE || ppmIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // The special branch runs after all the overlay settings above, so that it can force them
        // hidden. Moving it earlier would let those settings show again.
        if (item.isSpecialType()) {
            titleContainer.layoutParams.height =
                (if (Utils2.isTablet2()) 103 else 69).toRoundedInt()
            (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (if (Utils2.isTablet2()) 16 else 10).toRoundedInt()

            programTitleView.visibility = View.VISIBLE
            programTitleView.text = item.altTitle2
            item.runningTime?.let { time ->
                if (time.isNotBlank()) {
                    // The running time must be integer text, because toInt throws on anything
                    // else. Converting to Int drops leading zeros, so "0130" becomes 130 and then
                    // "1:30". Values of seven or more digits fall back to "0:00".
                    var displayTime = "0:00"
                    // Turns the digits of the running time into a clock-style label
                    time.toInt().toString().toCharArray().apply {
                        // The digits are split from the right into clock fields. For example, 5
                        // gives "0:05", 45 gives "0:45", 1234 gives "12:34", and 12345 gives
                        // "1:23:45".
                        displayTime = when (size) {
                            1 -> {
                                "0:0${this[0]}"
                            }

                            2 -> {
                                "0:${this[0]}${this[1]}"
                            }

                            3 -> {
                                "${this[0]}:${this[1]}${this[2]}"
                            }

                            4 -> {
                                "${this[0]}${this[1]}:${this[2]}${this[3]}"
                            }

                            5 -> {
                                "${this[0]}:${this[1]}${this[2]}:${this[3]}${this[4]}"
                            }

                            6 -> {
                                "${this[0]}${this[1]}:${this[2]}${this[3]}:${this[4]}${this[5]}\""
                            }

                            else -> {
                                "0:00"
                            }
                        }
                    }
                    runningTimeView.text = displayTime
                    runningTimeView.visibility = View.VISIBLE
                } else {
                    runningTimeView.visibility = View.GONE
                }
            } ?: run {
                runningTimeView.visibility = View.GONE
            }

            // Special cards show only the image, the two titles and the running time. Price, play
            // icon, banner, flag, badge, progress and gradient are all hidden, and the title may
            // wrap to two lines.
            priceView.visibility = View.GONE
            playIcon.visibility = View.GONE
            ppmIcon.visibility = View.GONE
            flagView.visibility = View.GONE
            badgeView.visibility = View.GONE
            thumbProgress.visibility = View.GONE
            gradationLayout.visibility = View.GONE
            titleView.isSingleLine = false
            titleView.maxLines = 2
        } else {
            // Regular cards use a shorter title container and a single-line title, and they hide
            // the program title and running time that a special bind may have shown.
            titleContainer.layoutParams.height = (if (Utils2.isTablet2()) 53 else 35).toRoundedInt()
            (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (if (Utils2.isTablet2()) 16 else 11).toRoundedInt()

            programTitleView.visibility = View.GONE
            runningTimeView.visibility = View.GONE
            titleView.isSingleLine = true
            titleView.maxLines = 1
        }

        // The listener is replaced on every bind, so it captures the item and index of the current
        // binding.
        cardLayout.setOnClickListener { onItemClick(item, this, dataIndex, pageSize, it!!) }
    }

    /**
     * onItemClick branches on the special type. Logging in both branches runs only when
     * MenuManager has a current page id. Navigation does not depend on that.
     */
    private fun onItemClick(
        item: ThumbnailBlockItem,
        holder: ThumbnailViewHolder,
        dataIndex: Int,
        pageSize: Int,
        view: View
    ) {
        if (item.isSpecialType()) {
            // Special items need a pairing. When paired, the clip screen opens at once.
            if (NPSManager.isPaired()) {
                MenuManager.sharedMenuManager.currentPageId?.let {
                    val builder = MenuNaviBuilder()
                        .setPageId(it)
                        .setActionId("click.contents_list.view")

                    builder.setActionBody(item.toNaviActionItem().apply {
                        // The position string is the index shifted by columns, then "@", then
                        // pageSize adjusted by columns. For example, dataIndex 3, columns 1 and
                        // pageSize 10 give "4@10", while columns 0 gives "3@9".
                        position =
                            "${dataIndex + item.columns}@${pageSize - (1 - item.columns)}"
                        menu_id = item.menuId
                        menu_name = item.menuName
                        result = item.result
                    })

                    builder.setContentsBody(item.toContentsBodyItem())
                    // The race section is attached only when the item has a non-blank callId.
                    // Otherwise null is passed.
                    builder.setRace(if (item.callId.isNullOrBlank()) null else MenuNaviRaceItem().apply {
                        call_id = item.callId
                        block_title = item.blockTitle
                        block_id = item.blockId
                        session_id = item.sessionId
                        poster_url = item.posterUrl
                        sequence = item.sequence.toString()
                        track_id = item.trackId
                    })
                    builder.send()
                }
                // MessageEvent(2) carries the fragment class name, title, menuId and episodeId in
                // a Bundle. The fragment receiving it on the EventBus uses these to open the clip
                // screen.
                EventBus.getDefault().post(
                    MainBlockFragment.MessageEvent(2).apply {
                        setParams(
                            Bundle().apply {
                                putString(
                                    "fragment_name", "com.evtavik.smartrc.alpha.ClipBlockFragment"
                                )
                                putString(
                                    "title", item.menuName
                                )
                                putString(
                                    "menuId", item.menuId
                                )
                                putString(
                                    "episodeId", item.episodeId
                                )
                            }
                        )
                    }
                )
            } else {
                // When not paired, MessageEvent(0) is posted with a serializable pairing callback.
                // Its onAction posts the same MessageEvent(2) bundle as the paired path, so the
                // clip screen opens after pairing.
                EventBus.getDefault().post(
                    MainBlockFragment.MessageEvent(0).apply {
                        setParams(
                            Bundle().apply {
                                putSerializable(
                                    "pairing_callback",
                                    MainBlockFragment.PairingCallback(object : MainContainerActivity.Callback {
                                        override fun onAction() {
                                            EventBus.getDefault().post(
                                                MainBlockFragment.MessageEvent(2).apply {
                                                    setParams(
                                                        Bundle().apply {
                                                            putString(
                                                                "fragment_name", "com.evtavik.smartrc.alpha.ClipBlockFragment"
                                                            )
                                                            putString(
                                                                "title", item.menuName
                                                            )
                                                            putString(
                                                                "menuId", item.menuId
                                                            )
                                                            putString(
                                                                "episodeId", item.episodeId
                                                            )
                                                        }
                                                    )
                                                }
                                            )
                                        }
                                    })
                                )
                            }
                        )
                    }
                )
            }
        } else {
            // The race item is always built here, even when callId is blank. In that case the log
            // receives null, but launchSynopsis still gets the built item.
            MenuNaviRaceItem().apply {
                call_id = item.callId
                session_id = item.sessionId
                block_title = item.blockTitle
                block_id = item.blockId
                poster_url = item.posterUrl
                sequence = item.sequence.toString()
                track_id = item.trackId
            }.let { raceItem ->
                MenuManager.sharedMenuManager.currentPageId?.let {
                    val builder = MenuNaviBuilder()
                        .setPageId(it)
                        .setActionId("click.contents.view")
                    builder.setActionBody(item.toNaviActionItem().apply {
                        position =
                            "${dataIndex + item.columns}@${pageSize - (1 - item.columns)}"
                        // Unlike the special branch, this log sets config and uses
                        // toContentsBodyItemByTitle, and it does not set result.
                        config = "시놉시스이동"
                        menu_id = item.menuId
                        menu_name = item.menuName
                    }).setContentsBody(item.toContentsBodyItemByTitle()).setRace(
                        if (raceItem.call_id.isNullOrBlank()) null else raceItem
                    )
                    builder.send()
                }
                // Eligible-code items always use title. Others prefer altTitle and fall back to
                // title when altTitle is null.
                val title = if (item.isEligibleCode()) {
                    item.title
                } else {
                    item.altTitle ?: item.title
                }
                // episodeId is force-unwrapped, so a non-special item reaching this point with a
                // null episodeId throws. The two nulls fill unused arguments, and the final flag
                // is always false in this branch.
                holder.launchSynopsis(
                    item.episodeId!!,
                    item.isEligibleCode(),
                    title,
                    item.subtitle2,
                    item.getEpsdRsluId(),
                    item.seriesName,
                    item.tagline,
                    item.episodeResolutionId,
                    item.sessionId,
                    item.callId,
                    item.duration,
                    item.getMonthlyLabel(),
                    raceItem,
                    item.menuId,
                    item.menuName,
                    null,
                    null,
                    item.isSpecialType()
                )
            }
        }
    }
}
