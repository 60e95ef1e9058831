/*
 * Draws a child-management menu entry in the list. bind loads the block's banner image into the
 * menu view, or puts back the default profile button when there is no path. It also uses the menu
 * name as the view's accessibility text and wires up a click. A click first sends a
 * menu-navigation log event. It then hands the item, position and offset to the action listener,
 * if one is set.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ItemZemChildManageBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.my.list.ItemViewHolder

class MyMainChildMngViewHolder(parent: ViewGroup) : ItemViewHolder<MyMainChildMngItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_zem_child_manage, parent, false)
) {
    /**
     * When this is null, bind does nothing at all, so the view keeps whatever it last showed.
     */
    private val binding: ItemZemChildManageBinding? = DataBindingUtil.bind(itemView)
    private val mContext: Context = parent.context

    @SuppressLint("WrongConstant")
    override fun bind(item: MyMainChildMngItem, position: Int, offset: Int) {
        binding?.run {
            // A null or empty banner path requests no image and puts back the layout's default one.
            // Tablets use the larger size spec.
            val bannerPath = item.block.bannerOffImgPath?.takeIf { it.isNotEmpty() }
            if (bannerPath != null) {
                val sizeSpec = if (Utils2.isTablet2()) "198_359_A20" else "103_187_A20"
                ImageLoader.loadImage(ImageInfo.Builder(menuView, bannerPath).sizeSpec(sizeSpec).build())
            } else {
                menuView.setImageResource(R.drawable.zemkids_m_btn_profile)
            }
            menuView.contentDescription = item.block.menuName
            // The listener captures this bind's item, position and offset, so a later bind
            // replaces it with the new values.
            menuView.setOnClickListener {
                onChildItemClick(item, position, offset, it)
            }
        }
    }

    private fun onChildItemClick(item: MyMainChildMngItem, position: Int, offset: Int, view: View) {
        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage")
            .setActionId("click.second_depth.menu")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    // Spaces are stripped from the menu name and id before logging, so "My Kids"
                    // is sent as "MyKids"; a null menu name logs a null category.
                    category = item.block.menuName?.replace(" ", "")
                    config = item.id.replace(" ", "")
                }
            )
            .send()

        // The listener is called only after the log event has been sent.
        actionListener?.onItemClick(item, position, offset)
    }
}
