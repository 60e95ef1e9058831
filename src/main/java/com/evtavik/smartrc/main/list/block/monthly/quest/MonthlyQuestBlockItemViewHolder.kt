/*
 * Binds one monthly card and handles taps on it. bindItem picks the card image from the item's
 * focus and highlight flags and wires the body click to onItemClick. A click is ignored while the
 * loading check returns false. Otherwise it sends a click log, moves focus to this card among the
 * sibling items and redraws it, then passes productId, the index that lost focus and this card's
 * position to the callback.
 */
package com.evtavik.smartrc.main.list.block.monthly.quest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class MonthlyQuestBlockItemViewHolder(private val parent: ViewGroup, private var parentBlockItems: MutableList<ListItem>, private val loadingCheckCallBack: () -> Boolean, private val callBackFun: (String, Int, Int) -> Any?)
    : BaseViewHolder<MonthlyQuestBlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_monthly_block_item, parent, false)) {

    private val TAG = "MonthlyQuestBlockItemViewHolder"

    private val thumbImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val backImage: ImageView = itemView.findViewById(R.id.iv_back)

    /**
     * Moves focus to item and redraws this card. Returns the index of the item that lost focus, or
     * -1 if item was already focused or nothing else was. Every entry in parentBlockItems must be a
     * MonthlyQuestBlockItem, or the cast throws.
     */
    private fun changeFocusItem(item: MonthlyQuestBlockItem): Int {
        AppLog.debug(TAG, "changeFocusItem()")
        var pos = -1 // 이전에 포커스된 Item 의 index
        if (item.focused) return pos

        // Clears only the first focused sibling found and records its index; with no focused
        // sibling pos stays -1.
        for ((index, otherItem) in run { parentBlockItems }.withIndex()) {
            if ((otherItem as MonthlyQuestBlockItem).focused) {
                otherItem.focused = false
                pos = index
                break
            }
        }

        item.focused = true

        // item is focused by now, so the back image is always shown here.
        val imageUrl: String?
        if (item.useHighlight) {
            imageUrl = item.highlightImageUrl
            if (item.focused) backImage.visibility = View.VISIBLE else backImage.visibility = View.GONE
        } else {
            if (item.focused) backImage.visibility = View.VISIBLE else backImage.visibility = View.GONE
            imageUrl = if (item.focused) item.focusImageUrl else item.imageUrl
        }

        if (imageUrl == null) {
            thumbImage.setImageResource(R.drawable.img_default_monthly_card_s)
        } else {
            loadImage(imageUrl)
        }
        return pos
    }

    private fun onItemClick(item: MonthlyQuestBlockItem, position: Int, viewType: Int, view: View) {
        if (!loadingCheckCallBack()) {
            AppLog.debug(TAG, "loadingCheckcallBack() is false!!!")
            return
        }

        val currentPageId = MenuManager.sharedMenuManager.currentPageId
        currentPageId?.let {
            val navi = MenuNaviBuilder()
            navi.setPageId(it)
                .setActionId("click.contents.view")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        menu_id = item.menuId
                        menu_name = item.menuName
                        // Position is logged 1-based with the view type, e.g. position 0 with
                        // viewType 200 gives "1@200".
                        this.position = "${position + 1}@${viewType}"
                    })
                .setContentsBody(
                    MenuNaviContentsBodyItem().apply {
                        product_id = item.productId
                    }).send()
        }

        // The callback runs only when another card lost focus; a tap on the already focused card
        // returns -1, and a first tap with no focused sibling focuses this card without calling
        // it.
        val preFocusIndex = changeFocusItem(item)
        if (preFocusIndex >= 0) {
            AppLog.debug(TAG, "callBackFun()!!!")
            // productId must be set on any card that can take focus from another, as !! throws on
            // null.
            callBackFun(item.productId!!, preFocusIndex, position)
        }
    }

    /**
     * Passes the card's current drawable as placeholder and the default card image for errors, so
     * a failed load shows the same image as a null URL.
     */
    fun loadImage(imageUrl: String) {
        val imageInfo = ImageInfo.Builder(thumbImage, imageUrl)
            .sizeSpec("324_240")
            .placeholder(thumbImage.drawable)
            .errorId(R.drawable.img_default_monthly_card_s)
            .build()
        ImageLoader.loadImage(imageInfo)
    }

    override fun bindItem(item: MonthlyQuestBlockItem, position: Int, totalCount: Int?, viewType: Int) {
        val imageUrl: String?
        if (item.useHighlight) {
            imageUrl = item.highlightImageUrl
            if (item.focused) backImage.visibility = View.VISIBLE else backImage.visibility = View.GONE
        } else {
            if (item.focused) backImage.visibility = View.VISIBLE else backImage.visibility = View.GONE
            imageUrl = if (item.focused) item.focusImageUrl else item.imageUrl
        }

        if (imageUrl == null) {
            thumbImage.setImageResource(R.drawable.img_default_monthly_card_s)
        } else {
            loadImage(imageUrl)
        }

        itemView.contentDescription = item.menuName
        // The listener captures this item and position at bind time, so a moved card reports its
        // new position only after a rebind.
        itemView.findViewById<RelativeLayout>(R.id.body).setOnClickListener { view -> onItemClick(item, position, viewType, view) }
    }
}
