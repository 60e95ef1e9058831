/*
 * Draws the menu bar entries held by the shared MenuManager and marks the entry whose position
 * equals MenuManager.zemGnbIndex. The adapter keeps no copy of the items or of the selection,
 * because menuItems reads the manager's list on every access. A click writes zemGnbIndex, posts a
 * BundledMessage on the default EventBus, and then refreshes only the previous row and the new
 * one. Only view type 1 exists, and onCreateViewHolder throws for any other type.
 */
package com.evtavik.smartrc.zemkids.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.BundledMessage
import org.greenrobot.eventbus.EventBus

class GnbMenuAdapter: RecyclerView.Adapter<GnbMenuAdapter.BaseViewHolder<*>>() {
    private val tag = "ZemGnbMenuAdapter"

    /**
     * Read again on every access, so a change to the manager's list shows on the next count or
     * bind; a null list yields zero rows.
     */
    private val menuItems: ArrayList<MenuManager.ZemGnbItem>?
        get() = MenuManager.sharedMenuManager.zemMenuItems

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is GnbViewHolder -> {
                // The !! relies on getItemCount having returned a non-zero size from this same
                // list.
                holder.bind(menuItems!![position], position)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_zem_gnb, viewGroup, false)
                GnbViewHolder(view, 0)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return menuItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Always 1, the only type onCreateViewHolder accepts.
        return getItemType
    }

    val getItemType: Int
        get() = 1

    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    inner class GnbViewHolder(itemView: View, type: Int) : BaseViewHolder<Any>(itemView) {

        fun bind(data: Any, position: Int) {
            val menuItem = data as MenuManager.ZemGnbItem

            val menuManager = MenuManager.sharedMenuManager

            // The selected entry gets the "on" image and the shadow background. Other entries get
            // the "off" image and a fully transparent background, so a recycled row loses any
            // earlier highlight.
            if(menuManager.zemGnbIndex == position) {
                ImageLoader.loadImage(ImageInfo.Builder(itemView.findViewById(R.id.img_menu), menuItem.menuOnImgPath).sizeSpec("70_70_A20").build())
                itemView.findViewById<RelativeLayout>(R.id.layout_body).setBackgroundResource(R.drawable.zemkids_m_gnb_sel_bg_shadow)
            } else {
                ImageLoader.loadImage(ImageInfo.Builder(itemView.findViewById(R.id.img_menu), menuItem.menuOffImgPath).sizeSpec("70_70_A20").build())
                itemView.findViewById<RelativeLayout>(R.id.layout_body).setBackgroundColor(Color.parseColor("#00000000"))
            }

            itemView.findViewById<TextView>(R.id.tv_menu_title).text = menuItem.menuName

            // The position captured here is what the click reports. Both rows the click touches
            // are rebound, so their captured positions are set again.
            itemView.setOnClickListener { handleMenuClick(menuManager, position, this@GnbMenuAdapter, it) }
        }
    }

    companion object {
        /**
         * The old index is read before it is overwritten so its row can be redrawn. For example,
         * with 2 selected, tapping 4 sets zemGnbIndex to 4, posts the event and rebinds rows 2 and
         * 4. Tapping the already selected row still posts the event and rebinds that row twice.
         */
        private fun handleMenuClick(menuManager: MenuManager, position: Int, adapter: GnbMenuAdapter, view: View) {
            val index = menuManager.zemGnbIndex
            menuManager.zemGnbIndex = position
            EventBus.getDefault().post(BundledMessage(1))
            adapter.notifyItemChanged(index)
            adapter.notifyItemChanged(position)
        }

    }
}
