/*
 * Shows package-synopsis posters in a list and lets the caller react to clicks on a poster or its
 * buttons. Each holder gets the adapter's clickListener once, when onCreateViewHolder creates it,
 * so the listener must be set before holders exist. Later assignments do not reach holders that
 * already exist. On each bind, the holder loads the poster image and checks whether its position
 * matches selectedPosition. Only the matching item shows the border, and its two buttons take
 * their visibility and text from the stateData Bundle entries keyed by the EXTRA constants.
 */
package com.evtavik.smartrc.media.packagesynopsis.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PreviewWatchLayoutBinding
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

internal class PosterAdapter : ItemAdapter<PosterItem>() {
  /*****************************************************************
   * private static
   ****************************************************************/
  companion object {
    /**
     * Bundle key bind reads for btnPreview's visibility as an Int; if the key is absent, the
     * button becomes GONE.
     */
    private const val EXTRA_PREVIEW_VISIBILITY =
      "com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_PREVIEW_VISIBILITY"
    private const val EXTRA_WATCH_VISIBILITY =
      "com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_WATCH_VISIBILITY"
    /**
     * Bundle key for one String that bind writes to both buttons; if it is absent, the buttons
     * keep their current text.
     */
    private const val EXTRA_GO_SYNOPSIS_TEXT =
      "com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_GO_SYNOPSIS_TEXT"
  }

  /*****************************************************************
   * public interface
   ****************************************************************/
  /**
   * 포스터 클릭 리스너
   */
  interface PosterClickListener {
    /**
     * adapterPosition is the value captured when the holder was last bound, not read at click
     * time.
     */
    fun onItemClick(item: PosterItem, adapterPosition: Int)

    /**
     * Both btnPreview and btnWatch route here through one shared listener, so the callback cannot
     * tell which button was pressed.
     */
    fun onWatchClick(item: PosterItem)
  }

  /*****************************************************************
   * nested classes
   ****************************************************************/
  /**
   * 포스터 아이템 뷰 홀더
   */
  class PosterViewHolder internal constructor(itemView: View) : ItemViewHolder<PosterItem>(itemView) {
    /**
     * The `!!` throws during holder creation if the inflated view has no data-binding layout.
     */
    val binding: PreviewWatchLayoutBinding = DataBindingUtil.bind<PreviewWatchLayoutBinding>(itemView)!!
    /**
     * Copied from the adapter at creation; while it is null, clicks only log or do nothing.
     */
    private var clickListener: PosterClickListener? = null

    private fun handleItemClick(data: PosterItem, adapterPosition: Int, v: View) {
      AppLog.debug("PosterAdapter", "onclick()")
      clickListener?.onItemClick(data, adapterPosition)
    }

    private fun handleWatchClick(data: PosterItem, view: View) {
      clickListener?.onWatchClick(data)
    }

    /**
     * 포스터 정보를 이용해 UI를 바인딩
     *
     * @param data            포스터 데이터
     * @param adapterPosition 포스터 아이템의 adapter 위치
     * @param selectedPosition 선택된 포스터 아이템의 adapter 위치
     * @param stateData       기타 정보를 담고 있는 번들 (visibility, 버튼 텍스트 등)
     */
    override fun bind(data: PosterItem, adapterPosition: Int, selectedPosition: Int?, stateData: Bundle?) {
      ImageLoader.loadImage(ImageInfo.Builder(binding.ivImage, data.posterFileV)
        .sizeSpec("343_492")
        .build())

      // A null selectedPosition means no item is selected. For example, with selectedPosition 2,
      // the holder at 3 hides its buttons as INVISIBLE, which keeps their space, and removes the
      // border as GONE.
      if (selectedPosition == null || adapterPosition != selectedPosition) {
        binding.btnPreview.visibility = View.INVISIBLE
        binding.btnWatch.visibility = View.INVISIBLE
        binding.selectedBorder.visibility = View.GONE
      } else {
        // With a null stateData, the selected item still shows its border, but the buttons keep
        // whatever state this recycled view had before.
        stateData?.let {
          binding.btnPreview.visibility = it.getInt(EXTRA_PREVIEW_VISIBILITY, View.GONE)
          binding.btnWatch.visibility = it.getInt(EXTRA_WATCH_VISIBILITY, View.GONE)
          it.getString(EXTRA_GO_SYNOPSIS_TEXT)?.run {
            binding.btnPreview.text = this
            binding.btnWatch.text = this
          }
        }
        binding.selectedBorder.visibility = View.VISIBLE
      }

      // Listeners are replaced on every bind so they capture the current item and position instead
      // of a previously bound one.
      binding.bodyLayout.setOnClickListener { v -> handleItemClick(data, adapterPosition, v) }
      View.OnClickListener { v: View -> handleWatchClick(data, v) }
        .let {
          binding.btnPreview.setOnClickListener(it)
          binding.btnWatch.setOnClickListener(it)
        }
    }

    fun setClickListener(listener: PosterClickListener?) {
      clickListener = listener
    }
  }

  /*****************************************************************
   * public properties
   ****************************************************************/
  /**
   * 포스터 아이템 클릭 리스너
   */
  var clickListener: PosterClickListener? = null

  /*****************************************************************
   * ItemAdapter overrides
   ****************************************************************/
  @Suppress("UNCHECKED_CAST")
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> =
    LayoutInflater.from(parent.context)
      .inflate(R.layout.view_poster_item, parent, false)
      .let {
        // The adapter's clickListener is read only here, once per created holder.
        PosterViewHolder(it).apply {
          setClickListener(this@PosterAdapter.clickListener)
        } as ItemViewHolder<BaseItem>
      }
}
