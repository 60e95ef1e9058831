/*
 * Binds a BannerItem into a banner row. A click on the root forwards the item, position and level
 * to itemClickListener. The item's flags set the row's top and right margins, and its off-state
 * image is loaded into ivImage or replaced by a placeholder background. The layout's own margins
 * are saved once as defaults, so a recycled row can be restored after an earlier bind changed
 * them. Two Int extensions swap phone values for tablet values for the margins and the placeholder
 * drawable.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ImageLayerBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class BannerItemViewHolder(parent: ViewGroup) : ListViewHolder<BannerItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_zk_detail_banner_item, parent, false)
) {
    companion object {
        private const val TAG = "BannerItemViewHolder"
    }

    /**
     * DataBindingUtil.bind returns null if the inflated view has no binding layout, and the !!
     * then throws while the holder is being built.
     */
    private val binding: ImageLayerBinding = DataBindingUtil.bind(itemView)!!

    /**
     * These values are read before any bind, so they keep the layout's own margins even after
     * later binds override the shared params.
     */
    private val defaultTopMargin = (binding.clLayout.layoutParams as RecyclerView.LayoutParams).topMargin
    private val defaultRightMargin = (binding.clLayout.layoutParams as RecyclerView.LayoutParams).rightMargin

    init {
        context = parent.context
    }

    /**
     * Every bind sets both margins and the image from scratch, so no state from the previous item
     * survives recycling.
     */
    @SuppressLint("WrongConstant")
    override fun bind(item: BannerItem, position: Int, level: Int) {
        binding.root.setOnClickListener { itemClickListener?.onItemClick(item, position, level) }
        binding.ivImage.contentDescription = item.menuName
        val layoutParams = (binding.clLayout.layoutParams as RecyclerView.LayoutParams).apply {
            // Ticket-home banners get a top margin of 51, which scaleMargin turns into 113 on a
            // tablet. Other banners go back to the saved default.
            if (item.isTicketHome) {
                topMargin = 51.scaleMargin().toRoundedIntAlt()
            } else topMargin = defaultTopMargin
            // A null or empty evtExpsLocCd gives a right margin of 26, or 50 on a tablet. A set
            // location keeps the default.
            if (item.evtExpsLocCd.isNullOrEmpty()) rightMargin = 26.scaleMargin().toRoundedIntAlt()
            else rightMargin = defaultRightMargin
        }
        // Reassigning layoutParams makes the view lay out again with the changed margins.
        binding.clLayout.layoutParams = layoutParams
        // Logs base URL plus path, but the loader below is given only the path.
        AppLog.debug(TAG, ZemHomeCommon.thumbnailBaseUrl + item.bannerOffImg)
        (binding.ivImage as ImageView).setImageDrawable(null)
        // The drawable was cleared just before, so a recycled row shows no stale banner. A null or
        // empty bannerOffImg ends with the placeholder background.
        item.bannerOffImg?.let { bannerOffImg ->
            if (bannerOffImg.isEmpty()) {
                binding.ivImage.setBackgroundResource(R.drawable.block_l_default_m.themedDrawable())
            } else {
                // bannerTypeCode "10" selects 382_344_A20. Any other value, null included, selects
                // 414_284_A20.
                val sizeSpec = if (item.bannerTypeCode == "10") "382_344_A20" else "414_284_A20"
                ImageLoader.loadImageWithDefault(
                    ImageInfo.Builder(binding.ivImage, item.bannerOffImg)
                        .sizeSpec(sizeSpec)
                        .build(),
                    R.drawable.block_l_default_m.themedDrawable()
                )
            }
        } ?: binding.ivImage.setBackgroundResource(R.drawable.block_l_default_m.themedDrawable())
    }

    // Tablets use their own placeholder drawable; other resources map to none.
    fun Int.themedDrawable() = if (Utils2.isTablet2()) {
        // On a tablet, any resource other than block_l_default_m maps to 0. On a phone the id is
        // returned unchanged.
        when (this) {
            R.drawable.block_l_default_m -> R.drawable.block_l_default_t
            else -> 0
        }
    } else this

    // Tablets use larger margins; unknown values map to zero.
    fun Int.scaleMargin(): Int = if (Utils2.isTablet2()) {
        // On a tablet, 26 maps to 50, 51 maps to 113, and any other value maps to 0, so a new
        // margin constant needs a case here.
        when (this) {
            26 -> 50
            51 -> 113
            else -> 0
        }
    } else this

}
