/*
 * Binds a SideGridContentItem to a grid tile: poster, adult icon, price text and an optional badge
 * image. A click writes the poster URL into the item's race data and prepares a navigation log
 * builder from the block id, block title and playback statistic. It then posts the item's update
 * parameters on the default EventBus as a MediaFragment event. A click can only happen after bind,
 * since bind sets the listener.
 */
package com.evtavik.smartrc.media.synopsis.list.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewSideGridContentItemBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class SideGridContentViewHolder(
        itemView: View
): ItemViewHolder<SideGridContentItem>(itemView) {

    companion object {
        fun create(parent: ViewGroup): SideGridContentViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the view itself when the
            // holder is used.
            val itemView = layoutInflater.inflate(R.layout.view_side_grid_content_item, parent, false)
            return SideGridContentViewHolder(itemView)
        }
    }

    private val binding: ViewSideGridContentItemBinding = DataBindingUtil.bind(itemView)!!

    /**
     * Groups thousands with commas, so 15000 formats as "15,000".
     */
    private val priceFormat = DecimalFormat("###,###")

    private fun onClick(item: SideGridContentItem, v: View) {

        // 로그 전송용 poster url 설정
        item.getMediaParams()?.menuNaviRaceItem?.poster_url = item.getImageUrl()

        val menuNaviBuilder = MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.list")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    this.menu_id = item.getBlockId()
                    this.menu_name = item.getBlockTitle()
                })
                .setRace(
                        item.getMediaParams()?.menuNaviRaceItem?.call_id.run {
                            // call_id 가 있을 때만 race 정보 전달
                            if (this != null && this.isNotBlank()) {
                                item.getMediaParams()?.menuNaviRaceItem
                            } else {
                                null
                            }
                        }
                )
        // Adds the item's playback statistic to the builder before the event is posted.
        PlaybackLogger.applyParams(menuNaviBuilder, item.getStatistic())

        EventBus.getDefault().post(MediaFragment.EventMessage(0).apply {
            bundle = Bundle().apply {
                // The update parameters travel in the bundle under the "updateParams" key, so
                // subscribers must read that key.
                putSerializable("updateParams", item.getMediaParams())
            }
        })
    }

    override fun bind(item: SideGridContentItem, position: Int, payload: Int?, data: Bundle?) {
        ImageLoader.loadImage(
                ImageInfo.Builder(binding.ivImage, item.getImageUrl())
                        .sizeSpec("343_492")
                        .build()
        )
        // The discount icon is hidden on every bind.
        binding.iconDiscount.visibility = View.GONE
        binding.icon19.visibility = if (item.isShow19Icon()) View.VISIBLE else View.GONE

        // 가격 0원 일 경우, 무료로 표시
        binding.tvPrice.visibility = View.VISIBLE
        // A null price leaves the text as it was; zero shows the free label, and any other value
        // gets the won suffix, e.g. 5500 becomes "5,500원".
        item.getPrice()?.run {
            if (this == 0) {
                binding.tvPrice.text = "무료"
            } else {
                binding.tvPrice.text = "${priceFormat.format(item.getPrice())}원"
            }
        }

        // Only a non-null, non-blank badge URL shows and loads the badge; otherwise the elvis
        // branch hides it, clearing a badge left by a recycled holder.
        item.getPpmBadgeImageUrl()?.takeIf { it.isNotBlank() }?.let {
            binding.ivPpmBadge.visibility = View.VISIBLE
            ImageLoader.loadImage(
                    ImageInfo.Builder(binding.ivPpmBadge, it)
                            .sizeSpec("0_0_A20")
                            .build()
            )
        } ?: also {
            binding.ivPpmBadge.visibility = View.GONE
        }

        // The listener is replaced on each bind so a recycled holder clicks through to its current
        // item.
        binding.body.setOnClickListener { onClick(item, it) }
    }
}
