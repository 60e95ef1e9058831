package com.evtavik.smartrc.zemkids.my.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PromotionBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.my.list.ItemViewHolder

/**
 * Shows one promotion banner image and reports taps to the adapter's actionListener. The image URL
 * and description come from the banner, and the image size spec depends on whether the device is a
 * tablet.
 */
class PromotionViewHolder(parent: ViewGroup) : ItemViewHolder<MyPromotionItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_zem_promotion, parent, false)
) {
    private val binding: PromotionBinding? = DataBindingUtil.bind(itemView)

    @SuppressLint("WrongConstant")
    override fun bind(item: MyPromotionItem, position: Int, count: Int) {
        binding?.let {
            // No image is requested when bannerOffImg is null or empty.
            if (!item.banner.bannerOffImg.isNullOrEmpty()) {
                // Tablets ask for a different size spec than phones.
                val sizeSpec = if (Utils2.isTablet2()) "395_359_A20" else "206_187_A20"
                ImageLoader.loadImage(
                    ImageInfo
                        .Builder(it.promotionImage, item.banner.bannerOffImg)
                        .sizeSpec(sizeSpec)
                        .build()
                )
            }
            item.banner.menuName?.apply {
                it.promotionImage.contentDescription = this
            }
            // The position and count given at bind time are captured and passed on when the banner
            // is tapped.
            it.promotionImage.setOnClickListener { view -> onPromotionClick(item, position, count, view) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPromotionClick(item: MyPromotionItem, position: Int, count: Int, view: View) {
        actionListener?.onItemClick(item, position, count)
    }
}
