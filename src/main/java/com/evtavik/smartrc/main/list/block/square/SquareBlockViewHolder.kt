package com.evtavik.smartrc.main.list.block.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

/**
 * Square list item view holder
 */
class SquareBlockViewHolder(parent: ViewGroup) : BaseViewHolder<SquareBlockItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_square_card_item, parent, false)
) {
    /**
     * Looked up once when the holder is created and reused across binds.
     */
    private val body: ConstraintLayout = itemView.findViewById(R.id.body)
    private val imageView: ImageView = itemView.findViewById(R.id.iv_image)

    /**
     * On item click
     *
     * @param item list item
     * @param position list item index
     * @param size total list item size
     * @param view clicked-view
     */
    private fun onItemClick(item: SquareBlockItem, position: Int, size: Int, view: View) {
        // The log event is sent only when a current page id exists; the detail screen is opened in
        // either case.
        MenuManager.sharedMenuManager.currentPageId?.let { pageId ->
            MenuNaviBuilder()
                .setPageId(pageId)
                .setActionId("click.contents_list.view")
                .setActionBody(
                    item.toNaviItem().apply {
                        // The logged position is 1-based, with the total after '@': index 0 of 5
                        // items gives "1@5".
                        this.position = "${position + 1}@${size}"
                        this.menu_id = item.getMenuId()
                        this.menu_name = item.getMenuName()
                        this.result = item.title
                    }
                )
                .send()
        }
        // 상세페이지로 이동.
        super.launchDetailMenu2(
            item.getContentId(),
            item.title,
            item.isAdultOnly(),
            item.getSubtitle(),
            item.isHighlighted(),
            item.getPrice(),
            item.getRank(),
            item.isSelected(),
            item.isBadge(),
            null,
            null
        )
    }

    /**
     * Bind data to view-holder item
     *
     * @param item list item data
     * @param position list item index
     * @param dragStartPosition drag start position
     * @param size total list item size
     */
    override fun bindItem(
        item: SquareBlockItem,
        position: Int,
        dragStartPosition: Int?,
        size: Int
    ) {
        // set image
        ImageLoader.loadImage(
            ImageInfo.Builder(
                imageView,
                item.getImageUrl()
            )
                .sizeSpec("186_186")
                .placeholderId(R.drawable.img_07_card_default)
                .errorId(R.drawable.img_07_card_default)
                .build()
        )

        // set click listener
        body.contentDescription = item.title
        // A new listener is set on every bind, so a recycled holder never reports the previous
        // item. Item, position and size are captured as of this bind and are not re-read at click
        // time.
        body.setOnClickListener {
            onItemClick(
                item,
                position,
                size,
                it
            )
        }
    }
}
