/*
 * Binds a recommended content row: it shows the block's sale price, loads a poster and an optional
 * badge through ImageLoader, sets the title as the row's content description and reports clicks to
 * the listener. Each bind sets every one of these views again, so a recycled row keeps nothing
 * from an earlier item.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderRecommendedItemBinding
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisViewHolder
import java.text.DecimalFormat

class RecommendedItemViewHolder(parent: ViewGroup) : SynopsisViewHolder<RecommendedItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_recommended_item, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderRecommendedItemBinding>(itemView)!!
    /**
     * Groups digits in threes, e.g. 12000 formats as 12,000 where the locale's grouping separator
     * is a comma.
     */
    private val formatter = DecimalFormat("###,###")

    private fun handleClick(item: RecommendedItem, position: Int, type: Int, view: View) {
        listener?.onItemBound(item, position, type)
    }

    override fun bind(item: RecommendedItem, position: Int, type: Int) {
        // The price view is always shown. When block or its price is null, its text is cleared
        // here.
        binding.tvPrice.visibility = View.VISIBLE
        binding.tvPrice.text = null
        item.block?.salePriceWitVatInt?.let {
            // A price of 0 shows a fixed label instead of a number; any other value is formatted
            // and given a unit suffix.
            if (it == 0) binding.tvPrice.text = "무료"
            else {
                binding.tvPrice.text =
                    formatter.format(item.block?.salePriceWitVatInt).plus("원")
            }
        }

        // Uses posterFileV unless it is null or blank, else posterFileH, which may itself be null.
        val poster = item.block?.posterFileV?.takeIf { !it.isNullOrBlank() }
            ?: item.block?.posterFileH
        val imageInfo = ImageInfo.Builder(binding.ivImage, poster)
            .sizeSpec("343_492")
            .build()
        ImageLoader.loadImage(imageInfo)

        // A null or blank path hides the badge, so a recycled row never shows an earlier item's
        // badge.
        if (item.block?.ppmIconImgPath.isNullOrBlank()) {
            binding.ivPpmBadge.visibility = View.GONE
        } else {
            binding.ivPpmBadge.visibility = View.VISIBLE
            val badgeInfo = ImageInfo.Builder(binding.ivPpmBadge, item.block?.ppmIconImgPath)
                .sizeSpec("0_0_A20")
                .build()
            ImageLoader.loadImage(badgeInfo)
        }
        binding.body.setOnClickListener {
            handleClick(item, position, type, it)
        }
        // A null block leaves the description null.
        binding.body.contentDescription = item.block?.title
    }

}
