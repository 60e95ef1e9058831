/*
 * Binds a poster item into a banner card whose image ratio and load size depend on the item's type
 * code, and turns a tap into navigation plus a click log. On each bind the image is loaded, the
 * content description is set and a click listener is attached. The listener routes by linkType,
 * and the string that route returns is written into the log's config before the log is sent.
 */
package com.evtavik.smartrc.main.list.block.poster

import android.view.LayoutInflater
import android.view.View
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

class MonthlyBannerHolder(parent: ViewGroup)
    : BaseViewHolder<PosterBlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_monthly_banner_card_item, parent, false)) {
    private val body = itemView.findViewById<ConstraintLayout>(R.id.body)
    private val posterImage = itemView.findViewById<ImageView>(R.id.iv_image)
    /**
     * Cast once at construction, and bindItem writes dimensionRatio into this same object. Both
     * branches of the when set it, so a recycled holder never keeps the previous item's ratio.
     */
    private val imageLayoutParams = posterImage.layoutParams as ConstraintLayout.LayoutParams

    override fun bindItem(item: PosterBlockItem, position: Int, extra: Int?, side: Int) {
        val width: Int
        val height: Int
        // typeCode is nullable, so null and any value other than 104 take the else branch; width
        // and height are the size requested from the image loader.
        when (item.typeCode) {
            104 -> {
                imageLayoutParams.dimensionRatio = "164:99"
                width = 328
                height = 226
            }
            else -> {
                imageLayoutParams.dimensionRatio = "224:154"
                width = 448
                height = 308
            }
        }
        ImageLoader.loadImage(ImageInfo.Builder(posterImage, item.posterUrl).apply {
            size(width, height)
            placeholderId(R.drawable.img_default_poster_thum)
            errorId(R.drawable.img_default_poster_thum)
        }.build())

        body.contentDescription = item.blockTitle

        // Each bind replaces the listener, so the lambda captures the item and position of the
        // latest bind.
        body.setOnClickListener { onItemClick(item, this, position, side, it) }
    }

    private fun onItemClick(data: PosterBlockItem, holder: MonthlyBannerHolder, position: Int, side: Int, view: View?) {
        // A null or unrecognised linkType yields an empty string, which is still sent as config
        // below.
        val contentDesc = when (data.linkType) {
            "501" -> launchMenu2(data.linkValue)
            "2" -> getMenuTitle(holder.body.context, data.linkValue, data.blockTitle)
            "503" -> {
                // The elvis applies only to the else branch: a special item uses productId, while
                // any other uses alternateTitle, or productId when that is null.
                val title = if (data.isSpecialType) data.productId else data.alternateTitle ?: data.productId

                // episodeId is forced non-null here, so an item with linkType 503 must carry an
                // episode id or the tap throws.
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
                        raceItem = MenuNaviRaceItem().apply {
                            call_id = data.callId
                            block_title = data.menuName
                            block_id = data.pageTitle
                            session_id = data.sessionId
                            poster_url = data.posterUrl
                            sequence = data.sequence
                            track_id = data.trackId
                        },
                        menuPath = data.menuId,
                        menuName = data.menuName
                )
            }
            else -> ""
        }

        // The log is sent only when a current page id exists, and only after the navigation step
        // above has run.
        MenuManager.sharedMenuManager.currentPageId?.let {
            MenuNaviBuilder()
                    .setPageId(it)
                    .setActionId("click.contents.view")
                    .setActionBody(data.toActionBody().apply {
                        // Position is one-based with the side appended, e.g. adapter position 0 on
                        // side 2 gives "1@2"; menu_id and menu_name then overwrite what
                        // toActionBody chose.
                        this.position = (position + 1).toString() + "@" + side.toString()
                        target = "banner"
                        config = contentDesc
                        menu_id = data.menuId
                        menu_name = data.menuName
                    })
                    .setRace(if (data.callId.isNullOrBlank()) null else MenuNaviRaceItem().apply {
                        call_id = data.callId
                        block_title = data.menuName
                        block_id = data.pageTitle
                        session_id = data.sessionId
                        poster_url = data.posterUrl
                        sequence = data.sequence
                        track_id = data.trackId
                    })
                    .setContentsBody(data.toContentsBody())
                    .send()
        }
    }
}
