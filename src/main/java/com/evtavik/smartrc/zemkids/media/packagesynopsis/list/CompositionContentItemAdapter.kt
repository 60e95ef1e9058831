/*
 * Shows composition contents as poster cards in a RecyclerView, with ListAdapter diffing each
 * submitted list through CompositionContentItemDiffCallback. Binding loads the poster, then uses
 * isSelected to show the selection group and synopsis button. A selected item shows its title,
 * rate, duration and button text only once hasEpisodeInfo is true. Until then the adapter reports
 * it through onItemInfoMissing, and the caller must fill the fields and refresh the list. Card and
 * button clicks go to the listener with the item and the position from that bind.
 */
package com.evtavik.smartrc.zemkids.media.packagesynopsis.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderCompositionContentItemBinding
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class CompositionContentItemAdapter : ListAdapter<CompositionContentItem, CompositionContentItemAdapter.CompositionContentItemViewHolder>(CompositionContentItemDiffCallback()) {

    interface OnItemActionListener {
        fun onItemClick(item: CompositionContentItem, position: Int)
        fun onButtonClick(item: CompositionContentItem, position: Int)
        fun onItemInfoMissing(item: CompositionContentItem, position: Int)
    }

    class CompositionContentItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_composition_content_item, parent, false)) {
        /**
         * The non-null assertion throws if the inflated layout has no data binding.
         */
        val binding = DataBindingUtil.bind<ViewHolderCompositionContentItemBinding>(itemView)!!
    }

    /**
     * While no listener is set, clicks and missing-info reports are dropped.
     */
    private var listener: OnItemActionListener? = null
    fun setOnItemActionListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: CompositionContentItemViewHolder, position: Int) {
        val item = getItem(position)

        ImageLoader.loadImage(ImageInfo.Builder(holder.binding.ivPoster, item.posterFileV)
                .sizeSpec("343_492")
                .build())

        holder.binding.run {
            group4Selected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // Unlike the group, the button stays INVISIBLE rather than GONE, so it keeps its space
            // in the card.
            btnGoContentSynopsis.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

            if (item.isSelected) {
                // 선택된 경우에는 선택된 시점의 EpisodeInfo 정보로 텍스트 재표시
                if (item.hasEpisodeInfo) {
                    // Each optional field sets its text and shows its view when non-null,
                    // otherwise it hides the view.
                    item.title?.run { tvTitle.text = this; tvTitle.visibility = View.VISIBLE } ?: run { tvTitle.visibility = View.GONE }
                    item.watchRate?.run { tvWatchRate.text = this; tvWatchRate.visibility = View.VISIBLE } ?: run { tvWatchRate.visibility = View.GONE }
                    item.durationMinutes?.run { tvDuration.text = this; tvDuration.visibility = View.VISIBLE } ?: run { tvDuration.visibility = View.GONE }
                    btnGoContentSynopsis.text = item.goSynopsisText
                } else {
                    // 선택 항목에 대해 EpisodeInfo 정보가 없는 경우.
                    // EpisodeInfo 수신 후 Adapter 갱신 필요
                    listener?.onItemInfoMissing(item, position)
                }
            }
            // Visibility changes above may resize the card, so a new layout pass is requested.
            root.requestLayout()

            root.setOnClickListener {
                listener?.onItemClick(item, position)
            }
            btnGoContentSynopsis.setOnClickListener {
                listener?.onButtonClick(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompositionContentItemViewHolder =
            CompositionContentItemViewHolder(parent)
}
