/*
 * Binds a race profiling item to a poster card that shows its name and description, and on tap
 * logs the click and opens a detail menu. bindItem loads the thumbnail URL, sets the texts and
 * wires the click listener. onCardClick sends a "click.contents_list.view" log only when a current
 * page id exists. It then always calls launchDetailMenu2 with view type 116 and both the actor and
 * episode ids.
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
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class FavoriteContentsViewHolder(parent: ViewGroup) : BaseViewHolder<RaceProfilingBlockItem> (
        LayoutInflater.from(parent.context).inflate(R.layout.view_favorite_contents_recommend_card_item, parent, false)
) {
    private val bodyLayout: ConstraintLayout = itemView.findViewById(R.id.body)
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val descText: TextView = itemView.findViewById(R.id.tv_desc)

    private fun onCardClick(item: RaceProfilingBlockItem, position: Int, row: Int, view: View) {
        val menuId = MenuManager.sharedMenuManager.currentPageId
        menuId?.apply {
            MenuNaviBuilder()
                    .setPageId(this)
                    .setActionId("click.contents_list.view")
                    .setActionBody(item.toNaviActionBodyItem().apply {
                        // The log holds the one-based position followed by the row, so position 4
                        // in row 1 gives "5@1".
                        this.position = "${position + 1}@${row}"
                        menu_id = item.menuId
                        menu_name = item.menuName
                        // A null desc or name becomes an empty string, so desc "Drama" and name
                        // "X" give "Drama <X> " followed by the fixed phrase. The launch title
                        // below is built the same way and must stay in step with this value.
                        result = "${item.desc ?: ""} <${item.name ?: ""}> 비슷한 콘텐츠 찾기"
                    })
                    .setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.name
                        episode_id = item.episodeId
                    })
                    .setRace(MenuNaviRaceItem().apply {
                        call_id = item.callId
                        block_title = item.menuName
                        block_id = item.blockId
                        session_id = item.sessionId
                        // The log's poster_url takes thumbnailUrl, the same URL that bindItem
                        // loads, and not posterUrl.
                        poster_url = item.thumbnailUrl
                        sequence = item.sequence
                        track_id = item.trackId
                    })
                    .send()
        }
        launchDetailMenu2(
            menuId = item.menuId,
            title = "${item.desc ?: ""} <${item.name ?: ""}> 비슷한 콘텐츠 찾기",
            false,
            menuPath = item.keywords?.run {
                // Joins the keywords, each prefixed with "||"
                StringBuilder().apply {
                    // Keywords ["a", "b"] give "||a||b", while null keywords leave menuPath null.
                    for (it in this@run) {
                        append("||$it")
                    }
                }.toString()
            },
            false,
            null,
            viewType = 116,
            false,
            false,
            raceProfilingItemId = item.actorId,
            raceProfilingEpisodeId = item.episodeId
        )
    }

    override fun bindItem(item: RaceProfilingBlockItem, position: Int, extra: Int?, row: Int) {
        // No scale type is set here, unlike on the circular profile card. The small poster
        // drawable stands in while loading and on error.
        ImageLoader.loadImage(
            ImageInfo.Builder(posterImage, item.thumbnailUrl)
                .sizeSpec("268_380")
                .placeholderId(R.drawable.img_default_poster_small)
                .errorId(R.drawable.img_default_poster_small)
                .build()
        )
        bodyLayout.contentDescription = item.name
        bodyLayout.setOnClickListener {
            onCardClick(item, position, row, it)
        }

        titleText.text = item.name
        // desc may be null, and a TextView given null text displays nothing.
        descText.text = item.desc
    }
}
