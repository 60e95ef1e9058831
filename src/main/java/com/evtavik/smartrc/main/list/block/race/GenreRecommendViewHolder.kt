/*
 * Binds a race profiling item to an image-only genre card whose tap logs the click and opens a
 * detail menu. bindItem loads posterUrl and sets the item name as the card's content description,
 * since no text view shows it. onCardClick logs with the name as both the result and the contents
 * title when a current page id is present. It then calls launchDetailMenu2 with view type 115 and
 * the actor id.
 */
package com.evtavik.smartrc.main.list.block.race

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class GenreRecommendViewHolder(parent: ViewGroup) : BaseViewHolder<RaceProfilingBlockItem> (
        LayoutInflater.from(parent.context).inflate(R.layout.view_genre_recommend_card_item, parent, false)
) {
    private val bodyLayout: ConstraintLayout = itemView.findViewById(R.id.body)
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)

    /**
     * currentPageId is read once. When it is null no log is sent, but the launch below still
     * happens.
     */
    private fun onCardClick(item: RaceProfilingBlockItem, position: Int, row: Int, view: View) {
        val menuId = MenuManager.sharedMenuManager.currentPageId
        menuId?.apply {
            MenuNaviBuilder()
                    .setPageId(this)
                    .setActionId("click.contents_list.view")
                    .setActionBody(item.toNaviActionBodyItem().apply {
                        // Position 2 in row 0 is logged as "3@0". The this. prefix is needed
                        // because the parameter shares the field's name.
                        this.position = "${position + 1}@${row}"
                        menu_id = item.menuId
                        menu_name = item.menuName
                        result = item.name
                    })
                    .setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.name
                    })
                    .setRace(MenuNaviRaceItem().apply {
                        call_id = item.callId
                        block_title = item.menuName
                        block_id = item.blockId
                        session_id = item.sessionId
                        poster_url = item.posterUrl
                        sequence = item.sequence
                        track_id = item.trackId
                    })
                    .send()
        }
        launchDetailMenu2(
            menuId = item.menuId,
            title = item.name,
            false,
            menuPath = item.keywords?.run {
                // Joins the keywords, each prefixed with "||"
                StringBuilder().apply {
                    // Null keywords give a null menuPath, and ["x"] gives "||x".
                    for (it in this@run) {
                        append("||$it")
                    }
                }.toString()
            },
            false,
            null,
            viewType = 115,
            false,
            false,
            raceProfilingItemId = item.actorId
        )
    }

    override fun bindItem(item: RaceProfilingBlockItem, position: Int, extra: Int?, row: Int) {
        // sizeSpec is passed to the image loader as given. The synopsis thumbnail drawable covers
        // both loading and failure.
        ImageLoader.loadImage(
            ImageInfo.Builder(posterImage, item.posterUrl)
                .sizeSpec("474_279_A20")
                .placeholderId(R.drawable.img_default_synopsis_thum)
                .errorId(R.drawable.img_default_synopsis_thum)
                .build()
        )
        // The card has no visible text, so this description is the only place where the name
        // reaches the view.
        bodyLayout.contentDescription = item.name
        bodyLayout.setOnClickListener {
            onCardClick(item, position, row, it)
        }
    }
}
