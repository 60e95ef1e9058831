/*
 * Binds a race profiling item to a card with a circle-cropped poster, a person name and a content
 * title, and handles taps on it. bindItem fills the views and attaches a click listener that
 * captures the item, position and row. onCardClick then sends a "click.actor.view" navigation log
 * when the menu manager has a current page id. Whether or not that id exists, it calls
 * launchDetailMenu2 with the item's menu id, name, keyword path, view type 117 and actor id.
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

class CircleInterestedPersonViewHolder(parent: ViewGroup) : BaseViewHolder<RaceProfilingBlockItem> (
        LayoutInflater.from(parent.context).inflate(R.layout.view_circle_interested_person_card_item, parent, false)
) {
    private val bodyLayout: ConstraintLayout = itemView.findViewById(R.id.body)
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val personNameText: TextView = itemView.findViewById(R.id.tv_person_name)
    private val contentNameText: TextView = itemView.findViewById(R.id.tv_content_name)

    private fun onCardClick(item: RaceProfilingBlockItem, position: Int, row: Int, view: View) {
        val menuId = MenuManager.sharedMenuManager.currentPageId
        menuId?.apply {
            MenuNaviBuilder()
                    .setPageId(this)
                    .setActionId("click.actor.view")
                    .setActionBody(item.toNaviActionBodyItem().apply {
                        // this.position targets the action body's field, because the bare name
                        // would resolve to the position parameter. Position 0 in row 2 is logged
                        // as "1@2".
                        this.position = "${position + 1}@${row}"
                        menu_id = item.menuId
                        menu_name = item.menuName
                    })
                    .setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.title
                        actor_id = item.actorId
                        actor_name = item.name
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
                    // For ["a", "b"] this yields "||a||b", and an empty list yields an empty
                    // string. A null keywords list leaves menuPath null.
                    for (it in this@run) {
                        append("||$it")
                    }
                }.toString()
            },
            false,
            null,
            viewType = 117,
            false,
            false,
            raceProfilingItemId = item.actorId
        )
    }

    override fun bindItem(item: RaceProfilingBlockItem, position: Int, extra: Int?, row: Int) {
        // The same default profile drawable serves as both placeholder and error image, so a null
        // or failing poster URL still shows that drawable, cropped to a circle.
        ImageLoader.loadImage(
            ImageInfo.Builder(posterImage, item.posterUrl)
                .sizeSpec("302_302")
                .placeholderId(R.drawable.source_default_img_default_profile)
                .errorId(R.drawable.source_default_img_default_profile)
                .scaleType(ImageInfo.ScaleType.CIRCLE_CROP)
                .build()
        )
        bodyLayout.contentDescription = item.name
        // Setting the listener on every bind replaces the one left by the previous item when the
        // holder is recycled. A tap therefore reports the item, position and row passed to this
        // bind.
        bodyLayout.setOnClickListener {
            onCardClick(item, position, row, it)
        }

        personNameText.text = item.name
        contentNameText.text = item.title
    }
}
