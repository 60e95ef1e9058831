/*
 * Binds a recently watched entry to a thumbnail card, using either a recent item or an stb_recent
 * item. Optional views are hidden first. They are shown again only when the current item supplies
 * a caption code, a watch rate in range or a subtitle. Thumbnail, caption flag and placeholder
 * images each have a tablet and a phone version, chosen by Utils2.isTablet2(). Taps on the
 * thumbnail area go to actionListener with the grid row and column.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.WatchingRecentItemBinding
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.ItemViewHolder

class RecentWatchViewHolder(parent: ViewGroup) :
    ItemViewHolder<MyMainRecentItem>(LayoutInflater.from(parent.context).inflate(R.layout.item_zem_recent_watch, parent, false)) {

    private val binding: WatchingRecentItemBinding? = DataBindingUtil.bind(itemView)

    @SuppressLint("WrongConstant")
    override fun bind(item: MyMainRecentItem, gridRow: Int, gridColumn: Int) {
        if (null == binding) {
            return
        }
        // These three views are hidden on every bind, so a reused view does not keep the progress,
        // subtitle or flag of an earlier item.
        binding.pbProgress.visibility = View.GONE
        binding.tvSubTitle.visibility = View.GONE
        binding.ivCaptionFlag.visibility = View.GONE

        val isTablet = Utils2.isTablet2()
        var thumbnailUrl: String? = null
        var labelTitle: String? = null
        var labelSubTitle: String? = null
        var watchRate = 0
        var captionResId = 0
        // recent wins when both sources are set; with neither, the card shows the default
        // thumbnail and an empty title.
        if (item.recent != null) {
            // The H thumbnail is used first, then the H poster; if both are null or empty the URL
            // stays null.
            thumbnailUrl = if (!item.recent!!.thumbnailFilenameH.isNullOrEmpty()) item.recent!!.thumbnailFilenameH else if (!item.recent!!.posterFilenameH.isNullOrEmpty()) item.recent!!.posterFilenameH else null
            // Any code other than the two listed gives 0, which leaves the caption flag hidden.
            captionResId = when (item.recent!!.epsdLagCaptTypCd) {
                "01" -> if (isTablet) R.drawable.zemkids_t_flag_kids_subtitle_kor_v_2 else R.drawable.zemkids_m_flag_kids_subtitle_kor_v_2
                "02" -> if (isTablet) R.drawable.zemkids_t_flag_kids_subtitle_kor_t_2 else R.drawable.zemkids_m_flag_kids_subtitle_kor_t_2
                else -> 0
            }

            // A non-numeric progress string makes parseInt throw; a missing kes or progress gives
            // 0.
            watchRate = if (item.recent!!.kes != null && item.recent!!.kes!!.watchingProgress != null) Integer.parseInt(item.recent!!.kes!!.watchingProgress!!) else 0
            labelTitle = item.recent!!.title
            // For example, brcastTseqNm "3" with episodeTitle "Hello" gives "3회 Hello".
            if (!item.recent!!.brcastTseqNm.isNullOrEmpty()) labelSubTitle = String.format("%s회 %s", item.recent!!.brcastTseqNm, item.recent!!.episodeTitle)
        } else if (item.stb_recent != null) {
            thumbnailUrl = item.stb_recent!!.thumbnail
            watchRate = if (item.stb_recent!!.watchRt != null) Integer.parseInt(item.stb_recent!!.watchRt!!) else 0
            // For a series with seriesNo "5" and title "Rain" the label is "5회 Rain"; otherwise it
            // is just the title.
            labelTitle = if (item.stb_recent!!.isSeries) String.format("%s회 %s", item.stb_recent!!.seriesNo, item.stb_recent!!.title) else item.stb_recent!!.title
        }

        // A null or empty URL gets the bundled default image, so no request goes to ImageLoader.
        if (thumbnailUrl.isNullOrEmpty()) {
            if (isTablet) {
                ZemNavigator.asImageView(binding!!.ivThumbnail).setImageResource(R.drawable.zemkids_t_thumbnail_default_2)
            } else {
                ZemNavigator.asImageView(binding!!.ivThumbnail).setImageResource(R.drawable.zemkids_m_thumbnail_default_2)
            }
        } else {
            ImageLoader.loadImage(ImageInfo.Builder(binding!!.ivThumbnail, thumbnailUrl)
                .sizeSpec("510_345_A20")
                .build())
        }
        if (captionResId != 0) {
            ZemNavigator.asImageView(binding.ivCaptionFlag).setImageResource(captionResId)
            binding.ivCaptionFlag.visibility = View.VISIBLE
        }
        // The bar shows only for 1 to 94: 0 hides it, and so do 95 or more, so 50 shows half a bar
        // while 97 shows none.
        if (watchRate in 1..94) {
            ZemNavigator.asProgressBar(binding.pbProgress).progress = watchRate
            binding.pbProgress.visibility = View.VISIBLE
        }

        binding.layoutThumbnail.setOnClickListener { if (null != actionListener) actionListener!!.onItemClick(item, gridRow, gridColumn) }

        val navigator = ZemNavigator
        // A missing title becomes an empty string, which clears text left from an earlier bind.
        navigator.asTextView(binding.tvTitle).text = if (labelTitle != null) labelTitle else ""
        if (!labelSubTitle.isNullOrEmpty()) {
            navigator.asTextView(binding.tvSubTitle).text = labelSubTitle
            binding.tvSubTitle.visibility = View.VISIBLE
        }
    }
}
