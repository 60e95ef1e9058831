/*
 * Binds one ForYouVod into a poster card inside a recommendation block and opens its synopsis on
 * tap. bindItem first resets the recycled views. It then fills the poster, the adult icon, a badge
 * image and a label derived from salePrcVat, and sets the title as the container's content
 * description. A tap reports the item to the listener through onItemDeselected and then calls
 * launchSynopsis with the episode and series ids.
 */
package com.evtavik.smartrc.my.foryou.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ForYouVodItemBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.my.foryou.util.ForYouGridHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

/**
 * For You 추천 블록 VOD 아이템
 *
 */
@SuppressLint("LongLogTag")
class ForYouVodItemViewHolder(
    parent: ViewGroup,
    private val isCompact: Boolean,
    private val listener: ItemSelectionListener?
) : BaseViewHolder<ForYouVod>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_for_you_recommend_block_vod_item, parent, false)
) {
    companion object {
        private const val TAG = "ForYouRecommendBlockVodItemViewHolder"
    }

    private val context = parent.context
    private val binding: ForYouVodItemBinding = DataBindingUtil.bind(itemView)!!


    /**
     * Restores the default poster and hides the adult icon, badge and price, so nothing from a
     * previously bound item survives recycling.
     */
    private fun resetViews() {
        with(binding) {
            ivForYouRecommendBlockVodItemImage.setImageResource(R.drawable.img_default_poster_small)
            ivForYouRecommendBlockVodItemAdult.visibility = View.GONE
            ivForYouRecommendBlockVodItemBadge.visibility = View.GONE
            tvForYouRecommendBlockVodItemPrice.visibility = View.GONE
        }
    }

    override fun bindItem(item: ForYouVod, position: Int, selectedPosition: Int?, parentPosition: Int) {
        AppLog.debug(TAG, "ForYouRecommendBlockVodItemViewHolder, item : $item")
        resetViews()
        with(binding) {
            // isCompact is fixed per holder, so these width changes are never undone; the root
            // fills its parent and the container width becomes 0.
            if (isCompact) {
                itemRoot.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                clForYouRecommendBlockVodItemContainer.layoutParams.width = 0
            }

            item.posterFilenameV?.let { posterPath ->
                val imageInfo = ImageInfo.Builder(ivForYouRecommendBlockVodItemImage, posterPath)
                    .placeholderId(R.drawable.img_default_poster_small)
                    .errorId(R.drawable.img_default_poster_small)
                    .sizeSpec("216_308")
                    .build()
                ImageLoader.loadImage(imageInfo)
            }

            // Visible when adltLvlCd is "01" or "03" or watLvlCd is "19"; null codes fail every
            // check.
            ivForYouRecommendBlockVodItemAdult.visibility = if (
                item.adltLvlCd == "01" || item.adltLvlCd == "03" ||
                item.watLvlCd == "19"
            ) View.VISIBLE else View.GONE

            val ppmGridIconImgUrl = item.ppmGridIconImgPath
            // A null or empty icon path leaves the badge hidden from resetViews.
            if (!ppmGridIconImgUrl.isNullOrEmpty()) {
                ivForYouRecommendBlockVodItemBadge.visibility = View.VISIBLE

                ImageLoader.loadImage(ImageInfo.Builder(ivForYouRecommendBlockVodItemBadge, ppmGridIconImgUrl).sizeSpec("84_33_A20").build())
            }

            item.salePrcVat?.let {




                if (it.isNotEmpty()) {
                    // Only the integer part is checked and shown: "5500.00" becomes "5500" and
                    // takes c_d4d4d4, while "0.00" becomes "0" and takes c_f46534.
                    val value = it.split(".").first()
                    // Values rejected by isValidRating leave the label hidden.
                    if (value.isNotEmpty() && ForYouGridHelper.AgeRatingHelper.isValidRating(value)) {

                        tvForYouRecommendBlockVodItemPrice.visibility = View.VISIBLE
                        tvForYouRecommendBlockVodItemPrice.setTextColor(
                            ContextCompat.getColor(
                                tvForYouRecommendBlockVodItemPrice.context,
                                if (value == "0") R.color.c_f46534 else R.color.c_d4d4d4
                            )
                        )
                        tvForYouRecommendBlockVodItemPrice.text = ForYouGridHelper.AgeRatingHelper.getRatingText(tvForYouRecommendBlockVodItemPrice.context, value)
                    }
                }
            }

            // Lets accessibility services announce the title for the whole card.
            clForYouRecommendBlockVodItemContainer.contentDescription = item.title

            itemRoot.setOnClickListener {

                // The listener is told before the synopsis opens.
                listener?.run {
                    onItemDeselected(position, item)
                }

                // A null epsdId throws here, after the listener has already been called.
                val epsdId = item.epsdId!!
                // A synonTypCd of "03", "04" or "05" sets isSeries, which is passed as
                // isRecommend; null or any other code gives false.
                val isSeries = item.synonTypCd.run {
                    when (this) {
                        "03" -> true
                        "04" -> true
                        "05" -> true
                        else -> false
                    }
                }
                launchSynopsis(
                    epsdId = epsdId,
                    isRecommend = isSeries,
                    keyId = item.srisId,
                    backupKeyId = item.epsdRsluId,
                    age = item.watLvlCd,
                    seeingPath = "C"
                )


            }


        }
    }

}
