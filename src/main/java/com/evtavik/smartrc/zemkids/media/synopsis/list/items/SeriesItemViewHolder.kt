/*
 * Fills one series row in a synopsis list. The constructor inflates and binds the row layout, and
 * bind() writes the subtitle, duration, poster and now-watching badge. It then routes body clicks
 * to the shared onItemClick, which reports the item and its positions to the holder's listener.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderSeriesItemBinding
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisViewHolder

class SeriesItemViewHolder(parent: ViewGroup):
    SynopsisViewHolder<SeriesItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_series_item, parent, false)) {
    private var binding: ViewHolderSeriesItemBinding? = null

    companion object {
        /**
         * Held in the companion so every holder reuses one lambda; the clicked View is ignored,
         * and nothing happens when listener is null.
         */
        private val onItemClick = { holder: SeriesItemViewHolder, data: SeriesItem, position: Int, subPosition: Int, _: View ->
            holder.listener?.onItemBound(data, position, subPosition)
        }
    }

    init {
        binding = DataBindingUtil.bind<ViewHolderSeriesItemBinding>(itemView)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding!!.ivImage.clipToOutline = true
        }
    }

    override fun bind(data: SeriesItem, position: Int, subPosition: Int) {
        binding!!.tvSubTitle.text = data.info?.displaySubTitle ?: ""

        data.info?.playTime?.takeIf { it.isNotBlank() }?.let {
            // Duration is shown only for a non-blank playTime, with the unit appended, so "12"
            // becomes "12분"; otherwise the view is hidden so a recycled row doesn't keep an old
            // value.
            binding!!.tvDuration.text = it + "분"
            binding!!.tvDuration.visibility = View.VISIBLE
        } ?: run {
            binding!!.tvDuration.visibility = View.GONE
        }

        val spec = "492_276"
        val imageInfo = ImageInfo.Builder(binding!!.ivImage, data.info?.posterFileH)
            .sizeSpec(spec)
            .build()

        ImageLoader.loadImage(imageInfo)

        // 썸네일에 시청중 표시
        binding!!.groupCurrentPlaying.visibility = if (data.isCurrentItem) View.VISIBLE else View.GONE

        binding!!.body.setOnClickListener {
            onItemClick.invoke(this, data, position, subPosition, it)
        }
    }
}
