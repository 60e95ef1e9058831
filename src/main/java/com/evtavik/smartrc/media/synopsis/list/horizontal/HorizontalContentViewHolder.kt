/*
 * Renders one card of a horizontal section by binding the title and image of a
 * HorizontalSectionContentItem and setting a click listener on the card. Clicking an item whose
 * isCorner is false posts a MediaFragment.EventMessage(0) on the default EventBus, with the item's
 * updateParams in a Bundle, so subscribers elsewhere react without this holder knowing them.
 * Instances come from create(), which inflates view_horizontal_section_content_item and is called
 * by the nested adapter in HorizontalSectionViewHolder.
 */
package com.evtavik.smartrc.media.synopsis.list.horizontal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ImageTitleBaseBinding
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus

class HorizontalContentViewHolder(itemView: View) : ItemViewHolder<HorizontalSectionContentItem>(itemView) {

    companion object {
        private const val TAG = "HorizontalSectionContentItemViewHolder"

        fun create(parent: ViewGroup): HorizontalContentViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_horizontal_section_content_item, parent, false)
            return HorizontalContentViewHolder(view)
        }
    }

    /**
     * DataBindingUtil.bind returns null when the view is not a data-binding layout, so the !!
     * fails at construction if the inflated layout stops being one.
     */
    private val binding: ImageTitleBaseBinding = DataBindingUtil.bind(itemView)!!


    override fun bind(item: HorizontalSectionContentItem, position: Int, payload: Int?, objects: Bundle?) {
        AppLog.debug(TAG, "bind() $position")
        AppLog.debug(TAG, item.toString())

        binding.tvTitle.text = item.title
        ImageLoader.loadImage(
            ImageInfo.Builder(binding.ivImage, item.imageUrl).sizeSpec("312_172").build()
        )

        // setOnClickListener replaces the previous listener on every bind, and the lambda captures
        // the current item, so a recycled holder never acts on the item it showed before.
        binding.root.setOnClickListener {
            if (item.isCorner) {
                handleCorner(item)
            } else {
                postUpdateEvent(item)
            }
        }
    }

    private fun handleCorner(item: HorizontalSectionContentItem) {
    }

    private fun postUpdateEvent(item: HorizontalSectionContentItem) {
        EventBus.getDefault().post(MediaFragment.EventMessage(0).apply {
            bundle = (Bundle().apply {
                // The value is stored under the key "updateParams", and it is null when
                // updateParams was never set on the item.
                putSerializable("updateParams", item.updateParams)
            })
        })
    }

}
