/*
 * Shows one recommended VOD as a poster with an adult badge and a comment. A tap notifies the
 * listener and then opens the synopsis for the episode. Every bind first resets the views to
 * defaults, so a recycled holder never keeps the previous item's poster, badge or text.
 */
package com.evtavik.smartrc.my.foryou.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ForYouRecommendTodayVodItemBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

internal class ForYouRecommendTodayVodItemViewHolder(
    parent: ViewGroup,
    private val listener: ItemSelectionListener?
) :
    BaseViewHolder<ForYouVod>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_for_you_recommend_today_vod_item, parent, false
        )
    ) {

    private val context: Context = parent.context
    private val binding = DataBindingUtil.bind<ForYouRecommendTodayVodItemBinding>(itemView)!!

    /**
     * The default poster set here stays in place when posterFilenameV is null, because no load is
     * started in that case.
     */
    private fun resetViews() {
        binding.thumbnailImage.setImageResource(R.drawable.img_default_poster_big)
        binding.adultImage.visibility = View.GONE
        binding.commentText.text = ""
    }

    override fun bindItem(item: ForYouVod, position: Int, viewType: Int?, sectionCount: Int) {
        AppLog.debug(TAG, "$TAG bind, item : $item")

        resetViews()

        // Loads the poster with the 328_468 size spec. The same default drawable is shown while it
        // loads and if it fails.
        item.posterFilenameV?.run {
            ImageInfo.Builder(binding.thumbnailImage, this)
                .placeholderId(R.drawable.img_default_poster_big)
                .errorId(R.drawable.img_default_poster_big)
                .sizeSpec("328_468")
                .build()
                .apply {
                    ImageLoader.loadImage(this)
                }
        }

        // The badge shows if any one code matches. For example, adltLvlCd "02" with watLvlCd "19"
        // still counts as adult.
        val isAdult = item.adltLvlCd == "01" ||
                item.adltLvlCd == "03" ||
                item.watLvlCd == "19"

        binding.adultImage.visibility = if (isAdult) View.VISIBLE else View.GONE

        binding.commentText.text = item.recommendComment
        binding.itemContainer.contentDescription = item.title
        // The listener is told first, then the synopsis opens. epsdId is force-unwrapped, so a
        // click on an item with a null epsdId throws NullPointerException.
        binding.itemContainer.setOnClickListener {
            listener?.onItemDeselected(position, item)
            launchSynopsis(
                epsdId = item.epsdId!!,
                isRecommend = item.synonTypCd?.let {
                    when (it) {
                        "03", "04", "05" -> {
                            true
                        }

                        else -> {
                            false
                        }
                    }
                } ?: false,
                keyId = item.srisId,
                backupKeyId = item.epsdRsluId,
                age = item.watLvlCd,
                seeingPath = "C"
            )
        }
    }

    companion object {
        private const val TAG = "ForYouRecommendTodayVodItemViewHolder"
    }
}
