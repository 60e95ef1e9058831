/*
 * Inflates one poster cell without attaching it to the parent, binds it through data binding, and
 * fills it from a PosterMenuItem. bind sets the click action, accessibility text, price label,
 * badge and poster image, and resolveDrawableId picks the tablet variant of the fallback poster.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PosterItemBinding2
import com.evtavik.smartrc.util.Utils2 as Utils
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import java.text.DecimalFormat

class PosterMenuViewHolder(parent: ViewGroup) : BaseItemViewHolder<PosterMenuItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_poster_menu_item, parent, false)
) {
    private val binding: PosterItemBinding2 = DataBindingUtil.bind(itemView)!!
    /**
     * Groups digits with the default locale's separator, so 12000 formats as 12,000 where that
     * separator is a comma.
     */
    private val priceFormat = DecimalFormat("###,###")

    init {
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: PosterMenuItem, position: Int, subPosition: Int) {
        // The click does nothing while listener is null; otherwise it passes back the item and
        // both positions unchanged.
        binding.cvLayer.setOnClickListener { listener?.onItemAction(item, position, subPosition) }
        binding.cvLayer.contentDescription = item.title

        // Visibility is set both ways on every bind, so a recycled cell never shows an earlier
        // item's price.
        binding.price.visibility = if (item.salePriceWitVatInt != null) View.VISIBLE else View.GONE

        item.salePriceWitVatInt?.let {
            // A zero price gets a fixed label instead of an amount, while 3500 becomes 3,500
            // followed by the currency suffix.
            if(it == 0){
                ZemNavigator.asTextView(binding.price).text = "무료"
            }else{
                ZemNavigator.asTextView(binding.price).text = "${priceFormat.format(it)}원"
            }
        }

        if (!item.ppmIconImgPath.isNullOrBlank()) {
            binding.ppmBadge.visibility = View.VISIBLE
            ImageLoader.loadImage(
                    ImageInfo
                        .Builder(binding.ppmBadge, item.ppmIconImgPath!!)
                        .sizeSpec("0_0_A20")
                        .build()
            )
        } else {
            binding.ppmBadge.visibility = View.GONE
        }

        // A null or empty path shows the default poster as the background; otherwise the loader
        // uses that same drawable as its fallback.
        if (item.imagePath.isNullOrEmpty()) {
            binding.image.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_poster_default_2))
        } else {
            ImageLoader.loadImageWithDefault(
                    ImageInfo
                            .Builder(binding.image, item.imagePath!!)
                            .sizeSpec("392_568_A20")
                            .build(),
                            resolveDrawableId(R.drawable.zemkids_m_poster_default_2)
            )
        }
    }

    fun resolveDrawableId (id: Int): Int {
        // Only the two listed phone drawables are swapped, and only on tablets; any other id, or
        // any id on a phone, comes back unchanged.
        if (Utils.isTablet()) {
            when(id) {
                R.drawable.zemkids_m_contents_frame -> {
                    return R.drawable.zemkids_t_contents_frame
                }
                R.drawable.zemkids_m_poster_default_2 -> {
                    return R.drawable.zemkids_t_poster_default_2
                }
            }
        }
        return id
    }
}
