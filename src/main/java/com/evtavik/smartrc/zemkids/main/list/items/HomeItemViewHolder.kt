/*
 * Binds a HomeItem into a poster tile with a menu title, adjusting its geometry for the last
 * position and for tablets. Two click targets call the same listener: the outer layout sends a
 * copy with epsdRsluId cleared, and the frame sends the item itself. Layout values start from the
 * inflated defaults saved at construction. tabletDimension and tabletDrawable swap phone values
 * for tablet ones only when Utils2.isTablet2() is true.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkHomeItemBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class HomeItemViewHolder(parent: ViewGroup) : BaseItemViewHolder<HomeItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_home_item, parent, false)
) {
    init {
        parent.context.let { context = it }
    }

    private val binding: ViewHolderZkHomeItemBinding = DataBindingUtil.bind(itemView)!!
    /**
     * These values are captured once from the inflated layout so that bind can restore them for
     * positions other than the last; otherwise recycled holders would keep the last-item width and
     * margin.
     */
    private val defaultWidth = binding.clRoot.layoutParams.width
    private val defaultLeftMargin = (binding.rlLayout.layoutParams as RelativeLayout.LayoutParams).leftMargin

    companion object

    @SuppressLint("WrongConstant")
    override fun bind(item: HomeItem, position: Int, count: Int) {

        // The copy leaves the bound item unchanged, so a later click on the frame still carries
        // its epsdRsluId.
        binding.rlLayout.setOnClickListener {
            val it = item.copy()
            it.epsdRsluId = null
            listener?.onItemAction(it, position, count)
        }

        binding.llFrame.setOnClickListener { listener?.onItemAction(item, position, count) }
        binding.ivImage.contentDescription = item.menuName



        val layoutParams = binding.clRoot.layoutParams as RecyclerView.LayoutParams
        val rlLayoutParams = binding.rlLayout.layoutParams as RelativeLayout.LayoutParams
        val frameLayoutParams = binding.llFrame.layoutParams as RelativeLayout.LayoutParams
        val imageLayoutParams = binding.ivImage.layoutParams as RelativeLayout.LayoutParams

        // For the last item only, the box is pinned left with a margin of 7 and a width of 125,
        // which become 14 and 261 on a tablet.
        if(position == count-1){
            rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            rlLayoutParams.leftMargin = tabletDimension(7).toRoundedIntAlt()
            binding.rlLayout.layoutParams = rlLayoutParams
            layoutParams.width = tabletDimension(125).toRoundedIntAlt()
        } else {
            rlLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            rlLayoutParams.leftMargin = defaultLeftMargin
            binding.rlLayout.layoutParams = rlLayoutParams
            layoutParams.width = defaultWidth
        }

        // Reassigning the params, even unchanged ones, makes each view apply the edits made to its
        // params object.
        binding.llFrame.layoutParams = frameLayoutParams
        binding.ivImage.layoutParams = imageLayoutParams
        binding.clRoot.layoutParams = layoutParams

        ZemNavigator.asTextView(binding.tvMenuName).setText(item.menuName)
        AppLog.debug("HomeItemViewHolder", "${ZemHomeCommon.thumbnailBaseUrl}${item.posterImagePath}")
        // A null or empty path falls back to defaultImg, if set, drawn as the background through
        // tabletDrawable; otherwise the poster is loaded at the fixed size spec.
        item.posterImagePath?.let {
            if(it.isEmpty()){
                item.defaultImg?.let {
                    binding.ivImage.setBackgroundResource(tabletDrawable(it))
                }
            }else {
                // 이미지 처리.
                ImageLoader.loadImage(
                    ImageInfo.Builder(binding.ivImage, item.posterImagePath)
                        .sizeSpec("480_690_A20")
                        .build()
                )
            }
        } ?: run {
            item.defaultImg?.let {
                binding.ivImage.setBackgroundResource(tabletDrawable(it))
            }
        }
    }

    /**
     * Maps a phone drawable to its tablet counterpart; any unlisted id, and every id on a phone,
     * is returned as is.
     */
    fun tabletDrawable(v: Int): Int{
        var value = v
        if (Utils2.isTablet2()){
            when(value){
                R.drawable.zemkids_m_category_default_01 -> { value = R.drawable.zemkids_t_category_default_01 }
                R.drawable.zemkids_m_category_default_02 -> { value = R.drawable.zemkids_t_category_default_02 }
                R.drawable.zemkids_m_category_default_03 -> { value = R.drawable.zemkids_t_category_default_03 }
                R.drawable.zemkids_m_category_default_04 -> { value = R.drawable.zemkids_t_category_default_04 }
                R.drawable.zemkids_m_category_default_05 -> { value = R.drawable.zemkids_t_category_default_05 }
                R.drawable.zemkids_m_contents_frame -> { value = R.drawable.zemkids_t_contents_frame }
                R.drawable.block_m_default_m -> { value = R.drawable.block_m_default_t }
            }
        }
        return value
    }

    /**
     * For example, on a tablet 125 gives 261 and both 6 and 7 give 14. An unlisted value such as
     * 10 is returned unchanged, as is every value on a phone.
     */
    fun tabletDimension(v: Int): Int{
        var value = v
        if (Utils2.isTablet2()){
            when(value){
                125 -> { value = 261 }
                180 -> { value = 344 }
                107 -> { value = 210 }
                9 -> { value = 22 }
                4 -> { value = 12 }
                6, 7 -> { value = 14 }
            }
        }
        return value
    }
}
