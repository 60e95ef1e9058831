/*
 * Draws one GridContentItem as a grid cell: poster, 19 icon, price text and an optional badge
 * image. bind fills the views and sets a click listener. On a click the item's poster is stored in
 * its race item and a MenuNaviBuilder is built with the item's playback statistics. An EventBus
 * message then carries the item's UpdateParams.
 */
package com.evtavik.smartrc.media.synopsis.list.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.RecommendItemBinding2
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class GridContentViewHolder(itemView: View) : ItemViewHolder<GridContentItem>(itemView) {

    private val binding = DataBindingUtil.bind<RecommendItemBinding2>(itemView)!!

    /**
     * Groups digits by thousands with the locale's separator; for example 12000 formats as
     * "12,000".
     */
    private val priceFormat = DecimalFormat("###,###")

    private fun onContentClick(item: GridContentItem, view: View) {
        // This writes into the same race item that mediaInfo holds. So the UpdateParams posted
        // below also carries the poster URL.
        item.mediaInfo?.menuNaviRaceItem?.poster_url = item.imageUrl
        val builder = MenuNaviBuilder()
            .setPageId("/synopsis")
            .setActionId("click.contents.list")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    menu_id = item.blockId
                    menu_name = item.blockTitle
                }
            )
            .setRace(
                item.mediaInfo?.menuNaviRaceItem.takeUnless { it?.call_id.isNullOrBlank() }
            )
        PlaybackLogger.applyParams(builder, item.statistic)
        EventBus.getDefault().post(
            MediaFragment.EventMessage(0).apply {
                bundle = Bundle().apply {
                    // Receivers read the params under the "updateParams" key, so the key must
                    // match on both sides.
                    putSerializable("updateParams", item.mediaInfo)
                }
            }
        )
    }

    override fun bind(item: GridContentItem, position: Int, payload: Int?, updateExtras: Bundle?) {
        ImageLoader.loadImage(
            ImageInfo.Builder(binding.image, item.imageUrl).sizeSpec("343_492").build()
        )
        binding.iconDiscount.visibility = if (item.isDiscount) View.GONE else View.GONE
        binding.icon19.visibility = if (item.show19Icon) View.VISIBLE else View.GONE
        binding.price.visibility = View.VISIBLE
        item.price?.let {
            when (it) {
                // A price of 0 shows the fixed free label. Any other value is formatted and given
                // the won suffix; for example 5500 becomes "5,500원".
                0 -> binding.price.text = "무료"
                else -> binding.price.text = priceFormat.format(item.price) + "원"
            }
        }
        // The badge is shown and loaded only for a non-blank URL; a null or blank URL hides it.
        item.ppmBadgeImageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let {
                binding.ppmBadge.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    ImageInfo.Builder(
                        binding.ppmBadge, it
                    ).sizeSpec("0_0_A20").build()
                )
            } ?: run {
            binding.ppmBadge.visibility = View.GONE
        }
        // The title becomes the cell's accessibility description.
        binding.body.contentDescription = item.title
        // The listener is set on every bind because holders are recycled, so a click always uses
        // the item bound last.
        binding.body.setOnClickListener { view -> onContentClick(item, view) }
    }

    companion object Factory {
        fun create(parent: ViewGroup): GridContentViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_grid_content_item,
                parent, false
            )
            return GridContentViewHolder(view)
        }
    }
}
