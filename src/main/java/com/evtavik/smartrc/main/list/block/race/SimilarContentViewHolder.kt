/*
 * Binds a block item's synopsis content to a poster card with title, like rate, Watcha grade and
 * synopsis text, and opens a synopsis screen on tap. bindItem reads everything from
 * item.synopsis?.content and leaves the texts untouched when that content is null. onCardClick
 * logs a bare "click.contents.view" action when a current page id exists. It launches the synopsis
 * only if an episode id is present.
 */
package com.evtavik.smartrc.main.list.block.race

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class SimilarContentViewHolder(parent: ViewGroup) : BaseViewHolder<BlockItem> (
        LayoutInflater.from(parent.context).inflate(R.layout.view_similar_content_card_item, parent, false)
) {
    private val bodyLayout: ConstraintLayout = itemView.findViewById(R.id.body)
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val ppmIcon: ImageView = itemView.findViewById(R.id.iv_ppm_icon)
    private val flagIcon: ImageView = itemView.findViewById(R.id.iv_flag)
    private val flag19Icon: ImageView = itemView.findViewById(R.id.iv_19flag)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val priceText: TextView = itemView.findViewById(R.id.tv_price)
    private val percentText: TextView = itemView.findViewById(R.id.tv_percent)
    private val watchaText: TextView = itemView.findViewById(R.id.tv_watcha)
    private val gradeText: TextView = itemView.findViewById(R.id.tv_grade)
    private val descText: TextView = itemView.findViewById(R.id.tv_desc)

    private fun onCardClick(item: BlockItem, view: View) {
        MenuManager.sharedMenuManager.currentPageId?.apply {
            MenuNaviBuilder()
                    .setPageId(this)
                    .setActionId("click.contents.view")
                    .send()
        }
        val episodeId = item.synopsis?.content?.episodeId
        // Without an episode id nothing is launched, although the log above may already have been
        // sent.
        if(episodeId != null) {
            // This is true only when synopsisType is "03", "04" or "05". Null content gives null,
            // which the launch below turns into false.
            val showCase = item.synopsis?.content?.run { synopsisType in arrayOf("03", "04", "05") }
            val seriesId = item.synopsis?.content?.seriesId
            val hole19CertifyYn = item.synopsis?.content?.watchLevelCode
            launchSynopsis(
                    epsdId = episodeId,
                    isRecommend = showCase == true,
                    spId = "",
                    keyId = seriesId,
                    age = hole19CertifyYn,
                    seeingPath = "C"
            )
        }
    }

    override fun bindItem(item: BlockItem, position: Int, extra: Int?, row: Int) {
        // The series vertical poster takes priority over the episode one. When neither exists, an
        // empty URL is passed.
        ImageLoader.loadImage(
            ImageInfo.Builder(posterImage, item.synopsis?.content?.seriesPosterV ?: item.synopsis?.content?.episodePosterV ?: "")
                .sizeSpec("316_448")
                .placeholderId(R.drawable.img_default_poster_small)
                .errorId(R.drawable.img_default_poster_small)
                .build()
        )
        bodyLayout.contentDescription = item.synopsis?.content?.displayTitle
        bodyLayout.setOnClickListener {
            onCardClick(item, it)
        }
        with (item.synopsis?.content) {
            if (this != null) {
                titleText.text = this.title
                // The price is always hidden on this card.
                priceText.visibility = View.GONE
                // Only the first btvScore entry counts, and its likeRate is truncated, so 87.9
                // shows "87%". A null or empty list, or a null rate, shows "0%".
                percentText.text = this.siteReview?.btvScore?.takeIf { it.isNotEmpty() }?.let { "${(it[0].likeRate ?: 0.0).toInt()}%" } ?: "0%"
                // apply returns the Watcha entry itself, so the comparison is null only when
                // siteReview or findWatcha gives null, and then watchaText is hidden. Otherwise
                // watchaText is shown and the grade reads as the average over 5, so 4.5 gives
                // "4.5/5". A missing average leaves the grade text empty.
                if (this.siteReview?.findWatcha()?.apply {
                    watchaText.visibility = View.VISIBLE
                    gradeText.text = averagePoint?.let { "$it/5" } ?: ""
                } == null) {
                    watchaText.visibility = View.GONE
                }
                descText.text = this.displaySynopsis
            }
        }
    }
}
