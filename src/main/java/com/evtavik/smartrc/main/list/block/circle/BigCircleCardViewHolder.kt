/*
 * Shows one CircleBlockItem as a large circular card: bindItem loads the item's image and wires a
 * click listener, and the click sends a navigation log before opening the item's detail menu. The
 * log is sent only when MenuManager has a current page id. The detail menu opens whether or not
 * the log is sent.
 */
package com.evtavik.smartrc.main.list.block.circle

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

class BigCircleCardViewHolder(parent: ViewGroup) : BaseViewHolder<CircleBlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_big_circle_card_item, parent, false)) {
    private val body: ConstraintLayout = itemView.findViewById(R.id.body)
    private val image: ImageView = itemView.findViewById(R.id.iv_image)

    override fun bindItem(item: CircleBlockItem, position: Int, payload: Int?, groupPosition: Int) {
        // The size spec string is passed through to ImageLoader unchanged, and the placeholder
        // shows until the URL loads or when the URL is null.
        ImageLoader.loadImage(ImageInfo.Builder(image, item.imageUrl).sizeSpec("200_0_A20").placeholderId(R.drawable.img_06_card_default).build())
        // The description goes on the clickable body, not the image, so accessibility focus lands
        // on the element that handles the click.
        body.contentDescription = item.title
        // The listener is replaced on every bind, so it captures this bind's item and position
        // rather than the holder's later adapter position.
        body.setOnClickListener {
            onItemClick(item, position, groupPosition, it)
        }
    }

    private fun onItemClick(item: CircleBlockItem, position: Int, groupPosition: Int, view: View) {
        MenuManager.sharedMenuManager.currentPageId?.let {
            MenuNaviBuilder().setPageId(it).setActionId("click.contents_list.view")
                    .setActionBody(item.let { item ->
                        item.toActionBodyItem().apply {
                            // The position is made 1-based and joined to the group index, for
                            // example position 0 in group 2 gives "1@2".
                            this.position = "${position + 1}@${groupPosition}"
                            menu_id = item.menuId
                            menu_name = item.menuName
                            result = item.title
                        }
                    })
                    .send()
        }
        // The item's fields are passed in this fixed order to the base class's launchDetailMenu2.
        launchDetailMenu2(item.subTitle, item.title, item.flag, item.summary, item.visible, item.extra, item.count, item.favorite, item.isSpecialType)
    }
}
