/*
 * Shows one PosterMenuItem as a poster card in a list. The constructor inflates the layout and
 * attaches its data binding, and bind then fills in the click handler, price, progress flag, badge
 * and poster image. Each part sets its visibility on every call, because a reused holder would
 * otherwise keep the previous item's state. Before each background is set, resolveDrawable swaps
 * the phone drawables for tablet ones.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PosterItemBinding2
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder
import java.text.DecimalFormat

class PosterMenuItemViewHolder(parent: ViewGroup) :
    ListViewHolder<PosterMenuItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_poster_menu_item, parent, false)) {

    private val binding: PosterItemBinding2 = DataBindingUtil.bind(itemView)!!
    /**
     * Groups thousands, so 12000 is formatted as "12,000".
     */
    private val priceFormat = DecimalFormat("###,###")

    init {
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: PosterMenuItem, index: Int, position: Int) {
        // The listener is set again on every bind so that it captures the current item, index and
        // position. If itemClickListener is null, clicks do nothing.
        binding.cvLayer.setOnClickListener {
            itemClickListener?.onItemClick(item, index, position)
        }
        binding.cvLayer.contentDescription = item.menuName

        // The price is made visible again first, since an earlier item with a null price would
        // have left it GONE.
        binding.price.visibility = View.VISIBLE

        when (val price = item.salePriceWitVatInt)
        {
            null -> binding.price.visibility = View.GONE
            // A price of zero shows the free label instead of "0원".
            0 -> ZemNavigator.asTextView(binding.price).text = "무료"
            else -> {
                // For example, 12000 becomes "12,000원".
                ZemNavigator.asTextView(binding.price).text = String.format(
                    priceFormat.format(price) + "원")
            }
        }

        // When this check is true, watchingProgress is ignored and the flag stays hidden.
        if (Utils2.isAppVersion445OrLater())
        {
            binding.studyFlag.visibility = View.GONE
        }
        else
        {
            if (item.watchingProgress != null)
            {
                binding.studyFlag.visibility = View.VISIBLE
                // The progress string is parsed to an int, so "45" becomes 45 and selects the
                // in-progress drawable.
                val flag = item.watchingProgress?.toInt()
                when (flag) {
                    0 -> binding.studyFlag.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_flag_study_before))
                    in 1..99 -> binding.studyFlag.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_flag_study_ing))
                    100 -> binding.studyFlag.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_flag_study_finish))
                }
            }
            else
            {
                binding.studyFlag.visibility = View.GONE
            }
        }
        // A blank path such as "  " is treated the same as a missing one.
        if (item.ppmIconImgPath != null && item.ppmIconImgPath!!.isNotBlank())
        {
            binding.ppmBadge.visibility = View.VISIBLE
            ImageLoader.loadImage(ImageInfo.Builder(binding.ppmBadge, item.ppmIconImgPath!!)
                .sizeSpec("0_0_A20").build())
        }
        else
        {
            binding.ppmBadge.visibility = View.GONE
        }

        if (item.imagePath.isNullOrEmpty())
        {
            // This clears any drawable left over from an earlier bind, so that the default
            // background shows.
            ZemNavigator.asImageView(binding.image).setImageDrawable(null)
            binding.image.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_poster_default_2))
        }
        else
        {
            // If loading fails, the resolved default poster is used as a fallback.
            ImageLoader.loadImageWithDefault(ImageInfo.Builder(binding.image, item.imagePath!!)
                .sizeSpec("392_568_A20").build(),
                resolveDrawable(R.drawable.zemkids_m_poster_default_2)
            )
        }
    }

    // 태블릿에서는 태블릿용 리소스로 바꾼다
    fun resolveDrawable(resId: Int): Int = when {
        // On a tablet, only these four phone ids are remapped, and any other id passes through
        // unchanged.
        Utils2.isTablet2() -> when (resId) {
            R.drawable.zemkids_m_flag_study_before -> R.drawable.zemkids_t_flag_study_before
            R.drawable.zemkids_m_flag_study_ing -> R.drawable.zemkids_t_flag_study_ing
            R.drawable.zemkids_m_flag_study_finish -> R.drawable.zemkids_t_flag_study_finish
            R.drawable.zemkids_m_poster_default_2 -> R.drawable.zemkids_t_poster_default_2
            else -> resId
        }
        else -> resId
    }
}
