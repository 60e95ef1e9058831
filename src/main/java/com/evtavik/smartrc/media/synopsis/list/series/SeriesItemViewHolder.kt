/*
 * Binds a SeriesItem into view_series_item through BroadcastItemBinding. The logic matches
 * SeriesItemInSideListViewHolder: bind sets the text, image and badges, and clicks log statistics
 * and post an EventBus update. Only the layout, the binding class and the binding's public
 * immutability differ.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.util.ViewCasts.ViewCaster.asTextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.BroadcastItemBinding
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus

class SeriesItemViewHolder(itemView: View) :
    ItemViewHolder<SeriesItem>(itemView) {

    /**
     * The binding is public and read-only; the !! throws if the view lacks a data-binding layout.
     */
    val binding: BroadcastItemBinding = DataBindingUtil.bind(itemView)!!

    override fun bind(item: SeriesItem, position: Int, extra: Int?, params: Bundle?) {
        binding.tvTitle.asTextView().text = item.getTitle()

        // The nested run yields null for a null or blank duration, which sends control to the
        // elvis and hides the field. A non-blank value returns Unit and keeps the field visible.
        item.getDurationMinutes()?.run {
            ifBlank { null }?.run {
                binding.tvDurationMinutes.asTextView().text = this
                binding.tvDurationMinutes.visibility = View.VISIBLE
            }
        } ?: run {
            binding.tvDurationMinutes.visibility = View.GONE
        }
        binding.tvBroadcastDate.asTextView().text = item.getBroadcastDate()
        // The dot separates duration and date, so it shows only when both are non-blank.
        binding.dot.visibility = if (!item.getDurationMinutes().isNullOrBlank() && !item.getBroadcastDate().isNullOrBlank()) View.VISIBLE else View.GONE

        // The size spec "492_276" is passed unchanged to ImageLoader for this thumbnail.
        ImageLoader.loadImage(ImageInfo.Builder(binding.ivImage, item.getImageUrl()).sizeSpec("492_276").build())

        binding.currentPlaying.visibility = if (item.isCurrentItem()) View.VISIBLE else View.GONE
        // The badge requires the price to equal 0, so a null price leaves it hidden; the playing
        // item never shows it.
        binding.free.visibility = if (item.getPrice() == 0 && !item.isCurrentItem()) View.VISIBLE else View.GONE
        // Re-registering on each bind ties the click to the item currently bound.
        binding.body.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SeriesItem, view: View) {
        with(
            MenuNaviBuilder().setPageId("/synopsis").setActionId("click.contents.list")
        ) {
            // The statistics parameters from SeriesItem, which may be null, are applied to the
            // navigation builder for page "/synopsis".
            PlaybackLogger.applyParams(this, item.getStatParams())
        }
        // No update is posted for the item already playing.
        if (!item.isCurrentItem()) {
            EventBus.getDefault().post(MediaFragment.EventMessage(0).apply {
                bundle = (Bundle().apply {
                    putSerializable(
                        "updateParams", UpdateParams(
                            seeingPath = if (item.isProductTypeTwenty()) "98" else "99",
                            keyId = item.getEpisodeId() ?: "",
                            closedProductType = item.getClosedProductType(),
                            isClickList = true,
                        )
                    )
                })
            })
        }
    }

    companion object Companion {
        fun create(parent: ViewGroup): SeriesItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_series_item, parent, false)

            return SeriesItemViewHolder(view)
        }
    }

}
