/*
 * Shows a guide list item as a background image stretched to the full display height, and loads
 * the item's bgImg through ImageLoader when it is set. The holder inflates its own layout, binds
 * it with data binding, and keeps the parent's context so that bind can read display metrics.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkGuideItemBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class GuideItemViewHolder(parent: ViewGroup) : ListViewHolder<GuideItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_guide_item, parent, false)
) {

    /**
     * DataBindingUtil.bind returns null when the inflated view is not a data-binding layout, so
     * the !! makes construction fail at once rather than at the first bind.
     */
    private val binding = DataBindingUtil.bind<ViewHolderZkGuideItemBinding>(itemView)!!

    /**
     * bind reads context with !!, so this assignment must run before any bind call; it is set once
     * per holder from the parent.
     */
    init {
        context = parent.context
    }

    /**
     * 배경 이미지 높이를 화면 높이에 맞추고 bgImg 가 있으면 이미지를 불러온다
     */
    @SuppressLint("WrongConstant")
    override fun bind(item: GuideItem, position: Int, count: Int) {
        binding.apply {
            // Height is forced to the screen's pixel height, for example 2340 on a 1080x2340
            // display, whatever the list's own size is; the params object is assigned back so that
            // the view requests a new layout.
            val param = ivBg.layoutParams as ConstraintLayout.LayoutParams
            val deviceHeightPixel = context!!.resources.displayMetrics.heightPixels
            val deviceWidthPixel = context!!.resources.displayMetrics.widthPixels
            param.height = deviceHeightPixel
            ivBg.layoutParams =param
            // Loading is skipped entirely when bgImg is null.
            item.bgImg?.let {
                AppLog.debug(TAG, ZemHomeCommon.thumbnailBaseUrl + it)
                ImageLoader.loadImage(
                    ImageInfo.Builder(
                        ivBg,
                        item.bgImg,
                    )
                        .sizeSpec("0_0_A20")
                        .build()
                )
            }
        }
    }

    companion object {
        private const val TAG = "GuideItemViewHolder"
    }
}
