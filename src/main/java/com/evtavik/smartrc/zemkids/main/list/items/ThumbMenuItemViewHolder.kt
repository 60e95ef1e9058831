/*
 * Binds a ThumbMenuItem to a thumbnail row. The constructor inflates the layout and attaches its
 * data binding, and bind then fills in the title, an episode detail line, a caption flag, a
 * progress bar and the thumbnail image. Taps on the thumbnail area go to the inherited listener
 * along with the item and its two positions. Every view is reached through ZemNavigator's as…
 * helpers, and drawable ids pass through resolveDrawable so that tablets get their own variants.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMainThumbMenuItemBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class ThumbMenuItemViewHolder(parent: ViewGroup) :
    BaseItemViewHolder<ThumbMenuItem>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_zk_main_thumb_menu_item, parent, false)
    ) {
    /**
     * DataBindingUtil.bind returns null when the view is not a data-binding layout, so the !!
     * makes that case fail at construction rather than later in bind.
     */
    private val binding: ViewHolderZkMainThumbMenuItemBinding =
        DataBindingUtil.bind<ViewHolderZkMainThumbMenuItemBinding>(itemView)!!

    init {
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: ThumbMenuItem, position: Int, subPosition: Int) {
        ZemNavigator.apply {
            asConstraintLayout(binding.clThumbnail).setOnClickListener {
                listener?.onItemAction(
                    item, position, subPosition
                )
            }
            asConstraintLayout(binding.clRoot).contentDescription = item.title
            // Price and PPM badge are always hidden here, and salePriceWitVatInt and
            // ppmIconImgPath are not read.
            asTextView(binding.tvPrice).visibility = View.GONE
            asImageView(binding.ivPpmBadge).visibility = View.GONE
            asConstraintLayout(binding.clThumbnail).apply {
                contentDescription = item.title
            }
            asTextView(binding.tvTitle).text = item.title

            val showTitle = item.brcastTseqNm
            val title = item.epsdTitle
            // The detail line depends only on brcastTseqNm. For example, "3" with a null epsdTitle
            // gives "3 회 " with a trailing space, while a null or empty brcastTseqNm hides the
            // line whatever epsdTitle holds.
            if (showTitle.isNullOrEmpty()) {
                asTextView(binding.tvDetailTitle).visibility = View.GONE
            }else {
                asTextView(binding.tvDetailTitle).visibility = View.VISIBLE
                asTextView(binding.tvDetailTitle).text =
                    "$showTitle 회 ${title.orEmpty()}"

            }

            // The caption flag and progress bar are shown only for recently watched items. A
            // non-empty code other than "01" or "02" maps to 0, which hides the flag.
            asImageView(binding.ivCaptionFlag).visibility = View.GONE
            if (item.isRecentWatched == true) {
                if (!item.epsdLagCaptTypCd.isNullOrEmpty()) {
                    // The branches yield ids already passed through resolveDrawable, so on tablets
                    // the flag is the tablet drawable. A null or empty code leaves the flag GONE
                    // from above.
                    val flagImageResId = when (item.epsdLagCaptTypCd) {
                        "01" -> resolveDrawable(R.drawable.zemkids_m_flag_kids_subtitle_kor_v_2)
                        "02" -> resolveDrawable(R.drawable.zemkids_m_flag_kids_subtitle_kor_t_2)
                        else -> 0
                    }

                    if (flagImageResId != 0) {
                        asImageView(binding.ivCaptionFlag).setImageResource(flagImageResId)
                        asImageView(binding.ivCaptionFlag).visibility = View.VISIBLE
                    } else {
                        asImageView(binding.ivCaptionFlag).visibility = View.GONE
                    }
                }

                // A null watchingProgress becomes 0, which hides the bar, and a non-numeric string
                // makes toInt throw NumberFormatException.
                showProgress(item.watchingProgress?.toInt() ?: 0)
            } else {
                asProgressBar(binding.pbBar).visibility = View.GONE
            }

            // A null path and an empty path both clear the drawable and set the default thumbnail
            // as the background. Any other path goes to the loader with the 510_345_A20 size spec
            // and the same default as its fallback.
            when (item.imagePath) {
                null, "" -> {
                    asImageView(binding.ivThumbnail).setImageDrawable(null)
                    asImageView(binding.ivThumbnail).setBackgroundResource(
                        resolveDrawable(R.drawable.thumbnail)
                    )
                }
                else -> {
                    ImageLoader.loadImageWithDefault(
                        ImageInfo.Builder(asImageView(binding.ivThumbnail), item.imagePath)
                            .sizeSpec("510_345_A20")
                            .build(), resolveDrawable(R.drawable.thumbnail)
                    )
                }
            }
        }
    }

    private fun showProgress(progress: Int) {
        // Only values 1 through 94 show the bar. For example, 0, 95 and 100 all hide it.
        if (progress in 1..94) {
            ZemNavigator.run {
                asProgressBar(binding.pbBar).progress = progress
                asProgressBar(binding.pbBar).visibility = View.VISIBLE
            }
        } else ZemNavigator.asProgressBar(binding.pbBar).visibility = View.GONE
    }

    /**
     * On phones (isTablet2 false) the id comes back unchanged. On tablets the default thumbnail
     * and the two caption flags map to their tablet drawables, and any other id passes through as
     * is.
     */
    fun resolveDrawable(drawableId: Int): Int {
        if (!Utils2.isTablet2()) {
            return drawableId
        }

         return when (drawableId) {
            R.drawable.thumbnail -> R.drawable.zemkids_t_thumbnail_default_2
             R.drawable.zemkids_m_flag_kids_subtitle_kor_t_2 ->
                 R.drawable.zemkids_t_flag_kids_subtitle_kor_t_2
            R.drawable.zemkids_m_flag_kids_subtitle_kor_v_2 ->
                 R.drawable.zemkids_t_flag_kids_subtitle_kor_v_2
            else -> drawableId
         }
    }


}
