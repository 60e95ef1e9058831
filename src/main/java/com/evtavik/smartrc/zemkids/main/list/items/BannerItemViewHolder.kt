/*
 * Sizes and fills one banner cell for a BannerItem. The layout's layer height and image margins
 * are read once at construction and written back at the start of every bind, so a recycled holder
 * doesn't keep sizes from an earlier item. bind then picks widths, heights and margins from
 * bannerTypeCode, isHomeBlock, the profile id and the card or event flags, passing each number
 * through adjustDimension so tablets get larger values. Last, it loads bannerOffImg, or shows the
 * default drawable when the URL is null or empty.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ImageLayerBinding2
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class BannerItemViewHolder(parent: ViewGroup) :
    BaseItemViewHolder<BannerItem>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_zk_main_banner_item,
            parent,
            false
        )
    ) {

    companion object {
        const val TAG = "BannerItemViewHolder"
    }

    /**
     * The !! throws at construction if DataBindingUtil.bind returns null for the inflated view.
     */
    private val binding = DataBindingUtil.bind<ImageLayerBinding2>(itemView)!!

    // Values from the inflated layout, restored at the start of each bind.
    private val defaultLayerHeight = binding.layer.layoutParams.height
    private val defaultImageTopMargin = (binding.image.layoutParams as RelativeLayout.LayoutParams).topMargin
    private val defaultImageRightMargin = (binding.image.layoutParams as RelativeLayout.LayoutParams).rightMargin

    init {
        // Stores the parent's context in the inherited context field before any bind runs.
        context = parent.context
    }

    // 태블릿에서는 태블릿용 기본 이미지로 대체
    fun resolveDrawableRes(resId: Int): Int {
        if (Utils2.isTablet()) {
            when (resId) {
                R.drawable.block_l_default_m -> return R.drawable.block_l_default_t
            }
        }
        return resId
    }

    // 태블릿에서는 태블릿용 크기로 변환
    fun adjustDimension(dimension: Int): Int {
        if (Utils2.isTablet()) {
            when (dimension) {
                10 -> return 20
                26 -> return 52
                47, 51 -> return 113
                148 -> return 284
                179 -> return 344
                199 -> return 382
                216 -> return 414
                226 -> return 430
                8 -> return 15
            }
        }
        return dimension
    }

    @SuppressLint("WrongConstant")
    override fun bind(data: BannerItem, position: Int,subPosition :Int) {
        val isHomeBlock = data.isHomeBlock

        with(binding) {
            // The listener is set again on every bind so it reports the current item and
            // positions; nothing happens while listener is null.
            image.setOnClickListener {
                listener?.onItemAction(data, position, subPosition)
            }
            image.contentDescription = data.menuName
            val layerParams = layer.layoutParams as RelativeLayout.LayoutParams
            val containerImageParams = image.layoutParams as RelativeLayout.LayoutParams
            // Restored first because only some branches below set height, topMargin or
            // rightMargin; without this a reused holder would keep, for example, the 148 layer
            // height from a non-"10" banner.
            layerParams.height = defaultLayerHeight
            containerImageParams.topMargin = defaultImageTopMargin
            containerImageParams.rightMargin = defaultImageRightMargin
            if(data.bannerTypeCode == "10"){
                layerParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT

                if(isHomeBlock){
                    val mode = ProfileStore.profileId
                    // With profile "0" the top margin is left at the layout default; every other
                    // profile uses 47.
                    if(mode == "0"){
                            layerParams.width = adjustDimension(226).toRoundedIntAlt()
                            containerImageParams.width = adjustDimension(199).toRoundedIntAlt()
                            containerImageParams.height = adjustDimension(179).toRoundedIntAlt()
                            // In home blocks the extra right margin applies to card items or event
                            // area "10"; outside home blocks only event area "10" gets it.
                            if(data.isHomeCardItem || data.evtExpsLocCd == "10"){
                                containerImageParams.rightMargin = adjustDimension(26).toRoundedIntAlt()
                            }
                    }
                    else{
                            layerParams.width = adjustDimension(226).toRoundedIntAlt()
                            containerImageParams.width = adjustDimension(199).toRoundedIntAlt()
                            containerImageParams.height = adjustDimension(179).toRoundedIntAlt()
                            containerImageParams.topMargin = adjustDimension(47).toRoundedIntAlt()
                            if(data.isHomeCardItem || data.evtExpsLocCd == "10")
                                containerImageParams.rightMargin = adjustDimension(26).toRoundedIntAlt()
                    }
                }else{
                    layerParams.width = adjustDimension(226).toRoundedIntAlt()
                    containerImageParams.width = adjustDimension(199).toRoundedIntAlt()
                    containerImageParams.height = adjustDimension(179).toRoundedIntAlt()
                    containerImageParams.topMargin = adjustDimension(51).toRoundedIntAlt()
                    if(data.evtExpsLocCd == "10")
                        containerImageParams.rightMargin = adjustDimension(26).toRoundedIntAlt()
                }
            }else{
                // Every banner type other than "10" gets the same 216 by 148 size for both the
                // layer and the image.
                layerParams.width = adjustDimension(216).toRoundedIntAlt()
                layerParams.height = adjustDimension(148).toRoundedIntAlt()

                containerImageParams.width = adjustDimension(216).toRoundedIntAlt()
                containerImageParams.height = adjustDimension(148).toRoundedIntAlt()
            }

            // Assigning the params back applies the changed sizes to the views.
            layer.layoutParams = layerParams
            image.layoutParams = containerImageParams

            val offImageUrl = data.bannerOffImg
            if(offImageUrl == null){
                binding.image.setBackgroundResource(resolveDrawableRes(R.drawable.block_l_default_m))
            }else{
                // The full thumbnail URL is logged only for banners outside home blocks.
                if(!isHomeBlock) {
                    AppLog.debug(TAG, ZemHomeCommon.thumbnailBaseUrl + offImageUrl)
                }

                if( offImageUrl.isEmpty() ) {
                    binding.image.setBackgroundResource(resolveDrawableRes(R.drawable.block_l_default_m))
                } else {
                    // The width and height in each spec match the tablet values adjustDimension
                    // gives for the image size: 199 by 179 becomes 382 by 344, and 216 by 148
                    // becomes 414 by 284.
                    val imageSize = when (data.bannerTypeCode) {
                        "10" -> {
                            "382_344_A20"
                        }
                        else -> {
                            "414_284_A20"
                        }
                    }
                    // The default drawable is also passed to the loader, so the image still has a
                    // placeholder while a non-empty URL loads.
                    ImageLoader.loadImageWithDefault(ImageInfo.Builder(image, offImageUrl).sizeSpec(imageSize).build(), resolveDrawableRes(R.drawable.block_l_default_m))
                }
            }
        }
    }
}
