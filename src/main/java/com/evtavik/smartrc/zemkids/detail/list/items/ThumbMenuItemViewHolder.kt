/*
 * Binds one ThumbMenuItem into a thumbnail card showing a title, an optional episode line, a
 * thumbnail image, and either play, caption and progress details or a price and badge. bind
 * chooses between two layouts by viewType: 6 gets the play icon, caption flag and watch progress,
 * and every other value gets the price and an optional ppm badge. Each branch hides the views the
 * other branch shows, so binding this holder again with a different kind of item leaves no stale
 * views. Taps on the thumbnail go to itemClickListener with the model, position and tab position.
 * Every drawable id goes through remapDrawableForMode first.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkDetailThumbMenuItemBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder
import java.text.DecimalFormat

/**
 * The item view is inflated against parent so it gets layout params, but attachToRoot is false, so
 * it is not added to parent here.
 */
class ThumbMenuItemViewHolder(parent: ViewGroup) : ListViewHolder<ThumbMenuItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_detail_thumb_menu_item, parent, false)
) {

    /**
     * The non-null assertion throws while the holder is being built if DataBindingUtil.bind
     * returns null for the inflated view.
     */
    private val binding: ViewHolderZkDetailThumbMenuItemBinding = DataBindingUtil.bind(itemView)!!
    /**
     * One formatter per holder, reused on every bind, groups the price by thousands.
     */
    private val priceFormat = DecimalFormat("###,###")

    /**
     * Keeps the parent's context in the inherited context property.
     */
    init {
        context = parent.context
    }

    private fun onItemClick(vh: ThumbMenuItemViewHolder, m: ThumbMenuItem, pos: Int, tabPos: Int, v: View) {
        vh.itemClickListener?.onItemClick(m, pos, tabPos)
    }

    private fun onSpecialItemClick(vh: ThumbMenuItemViewHolder, m: ThumbMenuItem, pos: Int, tabPos: Int, v: View) {
        vh.itemClickListener?.onItemClick(m, pos, tabPos)
    }

    /**
     * The bar is shown only for values from 1 through 94. For example, 50 shows a half-filled bar,
     * while 0, a null progress mapped to 0, and 95 or more all hide it.
     */
    private fun updateProgress(value: Int) {
        ZemNavigator.let { nav ->
            if (value in 1..94) {
                nav.asProgressBar(binding.pbBar).progress = value
                nav.asProgressBar(binding.pbBar).visibility = View.VISIBLE
            } else {
                nav.asProgressBar(binding.pbBar).visibility = View.GONE
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun bind(model: ThumbMenuItem, position: Int, tabPosition: Int) {
        ZemNavigator.let { nav ->

            nav.asConstraintLayout(binding.clThumbnail).setOnClickListener {
                onItemClick(this, model, position, tabPosition, it)
            }

            // setOnClickListener replaces the earlier listener, so viewType 2 items end up with
            // only the special handler.
            if (model.viewType == 2) {
                nav.asConstraintLayout(binding.clThumbnail).setOnClickListener {
                    onSpecialItemClick(this, model, position, tabPosition, it)
                }
            }

            nav.asConstraintLayout(binding.clThumbnail).contentDescription = model.menuName
            nav.asConstraintLayout(binding.clRoot).contentDescription = model.menuName
            nav.asTextView(binding.tvTitle).text = model.title

            val turnStr = model.brcastTseqNm
            val epsdTitle = model.epsdTitle
            // A null or empty episode number hides the line. With turnStr "3" and a null
            // epsdTitle, the text is "3 회 " with a trailing space.
            if (turnStr.isNullOrEmpty()) {
                nav.asTextView(binding.tvDetailTitle).visibility = View.GONE
            } else {
                nav.asTextView(binding.tvDetailTitle).visibility = View.VISIBLE
                nav.asTextView(binding.tvDetailTitle).text =
                    "$turnStr 회 ${epsdTitle.orEmpty()}"
            }

            if (model.viewType == 6) {
                nav.asTextView(binding.tvPrice).visibility = View.GONE
                nav.asImageView(binding.ivPpmBadge).visibility = View.GONE
                binding.vGradation.visibility = View.GONE

                var captionFlagRes : Int = 0
                // The flag starts hidden. It stays hidden when the caption code is null or empty,
                // or when it is anything other than "01" or "02", because captionFlagRes then
                // stays 0.
                nav.asImageView(binding.ivCaptionFlag).visibility = View.GONE
                model.epsdLagCaptTypCd?.let { captionCode ->
                    if (captionCode.isNotEmpty()) {
                        if (captionCode == "01") {
                            captionFlagRes = remapDrawableForMode(R.drawable.zemkids_m_flag_kids_subtitle_kor_v_2)
                        }  else if (captionCode == "02") {
                            captionFlagRes = remapDrawableForMode(R.drawable.zemkids_m_flag_kids_subtitle_kor_t_2)
                        }

                        if (captionFlagRes != 0) {
                            nav.asImageView(binding.ivCaptionFlag).setImageResource(captionFlagRes)
                            nav.asImageView(binding.ivCaptionFlag).visibility = View.VISIBLE
                        } else {
                            nav.asImageView(binding.ivCaptionFlag).visibility = View.GONE
                        }
                    }
                }

                nav.asImageView(binding.ivPlay).visibility = View.VISIBLE
                // A null watchingProgress counts as 0, which hides the bar.
                updateProgress(model.watchingProgress?.toInt() ?: 0)

            } else {
                // The play icon and progress bar are hidden here because this holder may have
                // shown them for a viewType 6 item.
                nav.asImageView(binding.ivPlay).visibility = View.GONE
                nav.asProgressBar(binding.pbBar).visibility = View.GONE
                nav.asTextView(binding.tvPrice).visibility = View.VISIBLE

                if (model.salePriceWitVatInt == 0) {
                    nav.asTextView(binding.tvPrice).text = "무료"
                } else {
                    // A price of 15000 is shown as "15,000원" where the default locale groups
                    // digits with a comma.
                    nav.asTextView(binding.tvPrice).text = String.format("%s원", priceFormat.format(model.salePriceWitVatInt))
                }

                val ppmIconImgPath = model.ppmIconImgPath
                // The badge image is loaded only for a non-blank path. Otherwise the badge is
                // hidden so an earlier item's badge does not remain.
                if (!ppmIconImgPath.isNullOrBlank()) {
                    nav.asImageView(binding.ivPpmBadge).visibility = View.VISIBLE
                    val imageInfo = ImageInfo.Builder(nav.asImageView(binding.ivPpmBadge), ppmIconImgPath)
                        .sizeSpec("0_0_A20")
                        .build()
                    ImageLoader.loadImage(imageInfo)
                } else {
                    nav.asImageView(binding.ivPpmBadge).visibility = View.GONE
                }
            }

            model.imagePath.let {
                if (it.isNullOrEmpty()) {
                    // With no image path, the old drawable is cleared and the placeholder is set
                    // as the background.
                    nav.asImageView(binding.ivThumbnail).setImageDrawable(null)
                    nav.asImageView(binding.ivThumbnail).setBackgroundResource(remapDrawableForMode(R.drawable.thumbnail))
                } else {
                    val imageInfo = ImageInfo.Builder(nav.asImageView(binding.ivThumbnail), it)
                        .sizeSpec("510_345_A20")
                        .build()
                    // The placeholder passed here is remapped for tablets, like the one used for
                    // an empty path.
                    ImageLoader.loadImageWithDefault(imageInfo , remapDrawableForMode(R.drawable.thumbnail))
                }
            }
        }
    }

    // Replaces the mobile drawables with their tablet variants on tablets
    fun remapDrawableForMode(resId: Int): Int {
        // Ids outside the three listed, and every id on non-tablets, are returned unchanged.
        if (Utils2.isTablet()) {
            when (resId) {
                R.drawable.thumbnail -> return R.drawable.zemkids_t_thumbnail_default_2
                R.drawable.zemkids_m_flag_kids_subtitle_kor_t_2 -> return R.drawable.zemkids_t_flag_kids_subtitle_kor_t_2
                R.drawable.zemkids_m_flag_kids_subtitle_kor_v_2 -> return R.drawable.zemkids_t_flag_kids_subtitle_kor_v_2
            }
        }
        return resId
    }
}
