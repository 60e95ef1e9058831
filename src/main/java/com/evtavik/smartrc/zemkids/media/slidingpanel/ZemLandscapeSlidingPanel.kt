/*
 * Shows the episodes of a series as a horizontal strip inside a SlidingUpPanelLayout and opens the
 * tapped episode. Setting euxpData, or changing sortOfEpisodeList, rebuilds episodeItems and the
 * adapter and remembers which index matches the current episode. The owning panel must report its
 * states through onSlidingStateChanged. Expanding enables scrolling and centres the remembered
 * episode, and collapsing turns scrolling off and sets alpha to 0. Item taps reach
 * PanelItemClickHandler, which acts only while the panel is EXPANDED.
 */
package com.evtavik.smartrc.zemkids.media.slidingpanel

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.EpisodeListBinding
import com.evtavik.smartrc.databinding.ItemTrackBinding
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class ZemLandscapeSlidingPanel(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private const val TAG = "ZemLandscapeSlidingPanel"
    }

    /**
     * Read by fillAdapter for every item's playing and updateTitle, so set it before euxpData for
     * those values to apply.
     */
    var updateParams: UpdateParams? = null
    var title: String? = null
        set(value) {
            field = value
            // A null title shows as empty text.
            binding.titleText.text = value ?: ""
        }
    var euxpData: RespEuxpSynopsis? = null
        set(value) {
            field = value
            // The list is rebuilt before the title is updated, and the title comes from the same
            // content object as the episodes.
            fillAdapter(sortOfEpisodeList)
            title = value?.content?.title
        }
    /**
     * Index of the episode to centre on the next expand. fillAdapter sets it, and
     * onSlidingStateChanged(EXPANDED) uses it once and clears it.
     */
    private var scrollToOnExpanded: Int? = null
    private val binding: EpisodeListBinding
    private val adapter: EpisodeAdapter
    private val episodeItems = mutableListOf<EpisodeItem>()
    /**
     * Only the setter rebuilds the list; the initial value 2 does not call it.
     */
    var sortOfEpisodeList: Int = 2
        set(value) {
            field = value
            fillAdapter(value)
        }

    val hasContent: Boolean
        get() = episodeItems.isNotEmpty() || secondaryItems.isNotEmpty()
    private val secondaryItems = mutableListOf<EpisodeItem>()

    /**
     * Clears and rebuilds episodeItems, then refills the adapter and reloads the whole list. An
     * empty or null series leaves the list empty. An episode is selected when its id equals
     * content.episodeId. If two entries share that id, the later index wins, for example 1 and
     * then 4 leave scrollToOnExpanded at 4.
     */
    private fun fillAdapter(sortType: Int) {
        AppLog.debug(TAG, "fillAdapter() sortOfEpisodeList:$sortType")

        episodeItems.clear()
        scrollToOnExpanded = null
        euxpData?.content?.series?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, seriesItem ->
            val episodeItem = EpisodeItem(seriesItem, PanelItemClickHandler())
            episodeItem.selected = seriesItem.episodeId == euxpData?.content?.episodeId
            if (episodeItem.selected) { // to scroll
                scrollToOnExpanded = index
            }
            episodeItem.playing = updateParams?.isSeeingPath13 == true
            episodeItem.updateTitle = updateParams?.closedProductType
            episodeItems += episodeItem
        }
        // The adapter is emptied and refilled from episodeItems, so it always mirrors the rebuilt
        // list and never keeps older entries.
        adapter.clearItems()
        for (episodeItem in episodeItems) {
            adapter.addItem(episodeItem)
        }
        adapter.notifyDataSetChanged()
        AppLog.debug(TAG, "fillAdapter() scrollToOnExpanded:$scrollToOnExpanded")
    }

    /**
     * Starts COLLAPSED so that taps are ignored until the owner reports EXPANDED.
     */
    private var panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.zem_landscape_sliding_panel, this, true)
        binding.episodeList.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration())
            // MyLinearLayoutManager is required here, because onSlidingStateChanged casts to it
            // and returns early on any other manager.
            layoutManager = MyLinearLayoutManager(context)
        }
        adapter = EpisodeAdapter()
        binding.episodeList.adapter = adapter
        this.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        // Runs the collapsed branch once, so the panel starts with alpha 0, the header texts
        // hidden and scrolling disabled.
        onSlidingStateChanged(SlidingUpPanelLayout.PanelState.COLLAPSED)

        val bottomPadding: Int
        // Tablets get more bottom padding than phones; toRoundedIntAlt turns the number into the
        // value passed to setPadding.
        if (Utils2.isTablet()) {
            bottomPadding = 50.toRoundedIntAlt()
        } else {
            bottomPadding = 26.toRoundedIntAlt()
        }
        setPadding(0, 0, 0, bottomPadding)
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each item gets a right-hand gap only, and the last item gets one too.
            outRect.right = 15.toRoundedIntAlt()
        }
    }

    interface ItemClickListener {
        public fun onItemClick(item: EpisodeItem)
    }

    inner class PanelItemClickHandler : ItemClickListener {
        override fun onItemClick(item: EpisodeItem) {
            // Taps are logged and dropped unless the panel is fully expanded, so half-open or
            // collapsed panels never start playback.
            if (this@ZemLandscapeSlidingPanel.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                AppLog.debug(TAG, "panel is not expanded.")
            } else {
                when (item.viewType) {
                    EpisodeItem.ITEM_TYPE_EPISODE -> {
                        // Tapping the episode already selected does nothing; this return leaves
                        // onItemClick entirely.
                        if (item.selected) {
                            return
                        }
                        // The shared action body is copied with this episode's subtitle and id
                        // before it is logged. If there is no body yet, null is passed on.
                        val actionBodyItem = PlaybackLogger.actionBodyItem?.copy(menu_name = item.subTitle, menu_id = item.episodeId)
                        PlaybackLogger.applyParams(
                            MenuNaviBuilder()
                                .setPageId("/category/zemkids/play")
                                .setActionId("click.vod.next_episode")
                                .setActionBody(actionBodyItem),
                            PlaybackLogger.params
                        )
                        // Starts ZemMediaActivity for the tapped episode with autoplay and series
                        // watching on, then collapses the parent panel. The collapse happens only
                        // when the direct parent is a SlidingUpPanelLayout.
                        UpdateParams(
                            keyId = item.episodeId.orEmpty(),
                            isSerialWatching = true,
                            withAutoPlay = true,
                            closedProductType = item.updateTitle,
                            exceptBackStack = false
                        )
                        .also { updateParams ->
                            ZemMediaActivity.start(context, updateParams)
                        }
                        (this@ZemLandscapeSlidingPanel.parent as? SlidingUpPanelLayout)?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                    }
                }
            }
        }
    }

    class EpisodeItem : BaseItem {
        companion object {
            const val ITEM_TYPE_EPISODE = 1
        }

        var selected: Boolean = false
        private var startTime: String? = null

        /**
         * Computed once at construction, from startTime multiplied by 1000. A missing or
         * non-numeric startTime gives 0.
         */
        private val startTimeMs: Int = run { (startTime?.toIntOrNull()?.times(1000)) ?: 0 }

        var playing: Boolean = false
        var updateTitle: String? = null

        constructor(viewType: Int) : super(viewType) {}

        constructor(seriesItem: RespEuxpSynopsis.SeriesItem, listener: ItemClickListener?) : this(ITEM_TYPE_EPISODE) {
            AppLog.debug(
                TAG,
                "Item() seriesItem.posterFileH : " + seriesItem.posterFileH + ",  seriesItem.posterFileV : " + seriesItem.posterFileV
            )
            // The horizontal poster is used unless it is null or blank, and then the vertical
            // poster is used. For example, a blank posterFileH with a non-blank posterFileV gives
            // posterFileV.
            posterUrl = seriesItem.posterFileH.let { if (it.isNullOrBlank()) null else it } ?: seriesItem.posterFileV
            subTitle = seriesItem.subTitle// 제목
            // Null when the series item has no sequence text; otherwise the text gets a suffix
            // appended.
            sequenceText = seriesItem.broadcastSequenceText?.let { "${it}회" }
            episodeId = seriesItem.episodeId
            clickListener = listener
        }

        var posterUrl: String? = null
        var subTitle: String? = null
        var sequenceText: String? = null
        var episodeId: String? = null
        var clickListener: ItemClickListener? = null
    }

    class EpisodeAdapter : ItemAdapter<EpisodeItem>() {
        /**
         * Every view type gets an EpisodeViewHolder. The cast is unchecked, so only EpisodeItem
         * instances should reach this adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> = EpisodeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zem_landscape_sliding_panel_item, parent, false)
        ) as ItemViewHolder<BaseItem>
    }

    class EpisodeViewHolder(itemView: View) : ItemViewHolder<EpisodeItem>(itemView) {
        /**
         * The !! makes construction throw when the item layout has no data binding.
         */
        private val binding = DataBindingUtil.bind<ItemTrackBinding>(itemView)!!
        private var boundPosterUrl: String? = null

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clipping to the outline is available only from Lollipop, so older devices draw
                // the image unclipped.
                binding.ivImage.clipToOutline = true
            }
        }

        private fun dispatchClick(item: EpisodeItem, view: View) {
            item.clickListener?.onItemClick(item)
        }

        override fun bind(item: EpisodeItem, position: Int, payloadCount: Int?, extras: Bundle?) {
            binding.titleText.text = item.subTitle ?: ""
            binding.seqText.text = item.sequenceText ?: ""
            val selected: Boolean = item.selected
            // Exactly one of the playing and non-playing frames is visible, chosen by the selected
            // flag.
            binding.playingFrame.visibility = if (selected) View.VISIBLE else View.GONE
            binding.nonPlayingFrame.visibility = if (!selected) View.VISIBLE else View.GONE
            binding.seqText.setTextColor(Color.parseColor(if (selected) "#ffffff" else "#503025"))
            AppLog.debug(TAG, "bind $position  old: $boundPosterUrl,  new: ${item.posterUrl}")
            // A new image is requested only when nothing has been bound yet or the URL differs by
            // a case-sensitive compare. This avoids reloading when a recycled holder gets the same
            // poster. A null poster URL always takes this branch.
            if (boundPosterUrl == null || !boundPosterUrl.equals(item.posterUrl, false)) {
                ImageLoader.loadImage(
                    ImageInfo.Builder(binding.ivImage, item.posterUrl)
                        .sizeSpec("492_276")
                        .build()
                )
                boundPosterUrl = item.posterUrl
                AppLog.debug(TAG, "bind $position,  image load!")
            }
            // The listener is replaced on every bind, so a recycled holder always dispatches the
            // item it currently shows.
            binding.body.setOnClickListener { view -> dispatchClick(item, view) }
        }
    }

    fun destroy() {
        AppLog.debug(TAG, "destroy()")
        // Detaching the adapter releases the items and their click handlers, which refer back to
        // this panel.
        binding.episodeList.adapter = null
    }

    fun applyPanelAlpha(alpha: Float) {
        // Negative values become 0, for example -0.3 becomes 0, and values above 1 pass through
        // unchanged.
        this@ZemLandscapeSlidingPanel.alpha = if (alpha >= 0) alpha else 0f
    }

    fun onSlidingStateChanged(panelState: SlidingUpPanelLayout.PanelState) {
        AppLog.debug(TAG, "onSlidingStateChanged() $panelState")

        // Stored first, because PanelItemClickHandler reads it to decide whether taps count.
        this.panelState = panelState

        when (panelState) {
            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                binding.episodesCount.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE

                // With any other layout manager the rest of this branch is skipped, including
                // clearing scrollToOnExpanded.
                val layoutManager = binding.episodeList.layoutManager as? MyLinearLayoutManager ?: return
                layoutManager.setScrollEnabled(true)

                // the offset needs the width of a laid-out child
                scrollToOnExpanded?.takeIf { binding.episodeList.childCount > 0 }
                    ?.let {
                        // The offset places the item's left edge at half the list width minus half
                        // the first child's width, which centres it. For example, a 1000 px list
                        // with 200 px children gives 400. Laid-out children are needed to measure
                        // that width.
                        layoutManager.scrollToPositionWithOffset(it, binding.episodeList.width / 2 - binding.episodeList.getChildAt(0).width / 2)
                    }
                // Cleared even when no child was laid out yet, so a skipped scroll is not tried
                // again on a later expand.
                scrollToOnExpanded = null
            }
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                // Collapsing makes the panel fully transparent and stops scrolling, so the strip
                // cannot be dragged while hidden.
                applyPanelAlpha(0.0f)
                binding.episodesCount.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                val layoutManager = binding.episodeList.layoutManager as? MyLinearLayoutManager ?: return
                layoutManager.setScrollEnabled(false)
            }
            SlidingUpPanelLayout.PanelState.HIDDEN -> {
                // A hidden panel is restored to full opacity, so it is ready to be seen when it is
                // shown again.
                applyPanelAlpha(1.0f)
            }
            else -> {}
        }
    }

}
