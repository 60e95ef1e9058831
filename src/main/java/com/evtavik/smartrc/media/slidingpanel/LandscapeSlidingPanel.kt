/*
 * Shows a series' episodes as a horizontal thumbnail strip inside a sliding-up panel. Setting
 * euxpData, sortOfEpisodeList or isGroundWaveWithoutPpmPurchased rebuilds the list through
 * fillAdapter2, which turns series items into EpisodeItems and marks the current episode. The host
 * must forward panel states to onSlidingStateChanged. Collapsed makes the strip transparent and
 * locks scrolling, and expanded shows the labels, unlocks scrolling and centres the current
 * episode once. Tapping another episode while expanded posts an EventBus event carrying new
 * UpdateParams and collapses the parent panel.
 */
package com.evtavik.smartrc.media.slidingpanel

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.LandscapeSlidingPanelBinding
import com.evtavik.smartrc.databinding.MediaThumbnailBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaFragment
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.greenrobot.eventbus.EventBus

class LandscapeSlidingPanel : RelativeLayout {

    companion object {
        private const val LOG_TAG = "LandscapeSlidingPanel"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     * Property initializers run in declaration order before the init block, so
     * binding.recyclerView is ready there.
     */
    private val binding: LandscapeSlidingPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.landscape_sliding_panel, this, true)
    private val episodeAdapter = EpisodeAdapter()
    private val episodeItems = mutableListOf<EpisodeItem>()
    private val secondaryItems = mutableListOf<EpisodeItem>()
    /**
     * Backing field for isGroundWaveWithoutPpmPurchased; writing it directly does not rebuild the
     * list.
     */
    private var groundWaveWithoutPpmPurchased = false

    /**
     * Read only while items are built, so it must be set before euxpData to affect memberOnly and
     * contentType.
     */
    var updateParams: UpdateParams? = null

    /**
     * Starts collapsed; the init block applies the collapsed look using this value.
     */
    private var slidingState = SlidingUpPanelLayout.PanelState.COLLAPSED

    var title: String? = null
        set(value) {
            field = value
            binding.titleText.text = value ?: ""
        }

    /**
     * Series index of the current episode from the last rebuild; the next expand consumes it and
     * then clears it.
     */
    private var scrollToOnExpanded: Int? = null
    var sortOfEpisodeList: Int = 2
        set(value) {
            field = value
            fillAdapter2(value)
        }

    /**
     * The list is rebuilt before the title is set. The label switches to clip wording only when
     * content.isClip is true, and a null content counts as not a clip.
     */
    var euxpData: RespEuxpSynopsis? = null
        set(value) {
            field = value
            fillAdapter2(sortOfEpisodeList)
            title = value?.content?.title
            binding.episodesText.text = if (value?.content?.isClip == true) "클립 보기" else "회차 보기"
        }


    /**
     * Each EpisodeItem built in fillAdapter2 gets its own instance.
     */
    inner class PlayClickListener : OnItemClickListener {
        override fun onItemClick(item: EpisodeItem) {
            val firstParent = this@LandscapeSlidingPanel.parent

            // Taps are ignored unless the panel is expanded, since in the collapsed state the
            // strip has alpha 0.
            if (slidingState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                AppLog.debug(LOG_TAG, "panel is not expanded.")
                return
            }

            // Only series items (view type 1) react, and tapping the episode already playing does
            // nothing.
            if (item.viewType == 1 && !item.isCurrentEpisode) {
                val event = MediaFragment.EventMessage(0)
                val bundle = Bundle()
                // A null episodeId becomes an empty keyId, and seeingPath depends on whether the
                // item's contentType is "20".
                bundle.putSerializable(
                    "updateParams",
                    UpdateParams(
                        keyId = item.episodeId ?: "",
                        seeingPath = if (item.isTypeTwenty) "98" else "99",
                        // UpdateParams has no fields yet for needInposWatch = true, watchNext = true,
                        // mobileOnlyPurchase = false (nothing reads them).
                        closedProductType = item.contentType
                    )
                )
                event.bundle = bundle
                EventBus.getDefault().post(event)

                // Builds a menu-navigation log entry from the episode title, episode id, panel
                // title and series id, plus the playback logger's current parameters.
                MenuNaviBuilder()
                    .setPageId("/play/inside")
                    .setActionId("click.inside_play.button")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            config = item.displayTitle
                            result = item.episodeId
                            menu_name = this@LandscapeSlidingPanel.title ?: ""
                            menu_id = this@LandscapeSlidingPanel.euxpData?.content?.seriesId ?: ""
                        }
                    )
                    .apply {
                        PlaybackLogger.applyParams(this, PlaybackLogger.params)
                    }

                // Only a direct SlidingUpPanelLayout parent is collapsed; with any other parent
                // the panel state is left as is.
                val slidePanel: SlidingUpPanelLayout? = if (firstParent !is SlidingUpPanelLayout) {
                    null
                } else {
                    firstParent
                }
                slidePanel?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        }
    }

    var isGroundWaveWithoutPpmPurchased: Boolean
        get() = groundWaveWithoutPpmPurchased
        set(value) {
            // Rebuilds only on a real change, e.g. false to true drops episodes whose price with
            // VAT is 0.
            if (groundWaveWithoutPpmPurchased != value) {
                groundWaveWithoutPpmPurchased = value
                fillAdapter2(sortOfEpisodeList)
            }
        }

    init {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration())
            layoutManager = MyLinearLayoutManager(context)
            adapter = episodeAdapter
        }

        // Applies the collapsed state at creation, so the panel starts transparent, without labels
        // and unscrollable.
        onSlidingStateChanged(slidingState)
    }

    val hasContent: Boolean
        get() = episodeItems.isNotEmpty() || secondaryItems.isNotEmpty()

    /**
     * The argument is only logged. Items come from euxpData.content.series, and a null euxpData,
     * content or series, or an empty series, leaves both the item list and the adapter empty.
     */
    private fun fillAdapter2(sortOfEpisodeList: Int) {
        AppLog.debug(LOG_TAG, "fillAdapter() sortOfEpisodeList:$sortOfEpisodeList")
        with(episodeItems) {
            clear()
            scrollToOnExpanded = null

            euxpData?.content?.let {
                it.series
                    ?.let { series -> if (series.isEmpty()) null else series }
                    ?.forEachIndexed { index, item ->
                        item.salePriceWithVat.let { salePriceWithVat ->
                            // Free episodes are left out while ground-wave content has no PPM purchase
                            if (isGroundWaveWithoutPpmPurchased && salePriceWithVat != null && salePriceWithVat == 0) {
                                // Acts as continue: the item is skipped but its index still
                                // counts.
                                return@forEachIndexed
                            }

                            val viewItem = EpisodeItem(item, PlayClickListener()).apply {
                                // Example: series episodes A, B, C with content episodeId B marks
                                // B current and sets scrollToOnExpanded to 1.
                                isCurrentEpisode = item.episodeId == euxpData!!.content!!.episodeId
                                if (isCurrentEpisode) scrollToOnExpanded = index
                                memberOnly = updateParams?.isSeeingPath98 ?: false
                                contentType = updateParams?.closedProductType
                            }
                            add(viewItem)
                        }
                    }
            }
        }

        // The adapter contents are replaced wholesale and refreshed with a full
        // notifyDataSetChanged.
        with(episodeAdapter) {
            clearItems()
            episodeItems.forEach { addItem(it) }
        }
        episodeAdapter.notifyDataSetChanged()

        AppLog.debug(LOG_TAG, "fillAdapter() scrollToOnExpanded:$scrollToOnExpanded")
    }

    fun setPanelAlpha(alpha: Float) {
        // Negative values clamp to 0, e.g. -0.2 becomes 0; values above 1 pass through unchanged.
        this.alpha = if (alpha >= 0) alpha else 0f
    }

    fun onSlidingStateChanged(state: SlidingUpPanelLayout.PanelState) {
        AppLog.debug(LOG_TAG, "onSlidingStateChanged() $state")
        slidingState = state
        when (state) {
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                setPanelAlpha(0f)
                binding.episodesText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                (binding.recyclerView.layoutManager as? MyLinearLayoutManager)?.horizontalScrollEnabled = false
            }

            // Hidden only restores full opacity; label visibility and scroll locking keep their
            // previous values.
            SlidingUpPanelLayout.PanelState.HIDDEN -> {
                setPanelAlpha(1f)
            }

            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                binding.episodesText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE

                // If the layout manager is of another type, scrolling is not enabled and the
                // stored scroll target is not cleared.
                val layoutManager = binding.recyclerView.layoutManager as? MyLinearLayoutManager ?: return
                layoutManager.horizontalScrollEnabled = true


                // Scrolling needs laid-out children, because the offset uses the first child's
                // width.
                val scrollToOnExpanded = scrollToOnExpanded.let {
                    if (binding.recyclerView.childCount <= 0) return@let null
                    it
                }
                scrollToOnExpanded?.let { idx ->
                    layoutManager.scrollToPositionWithOffset(idx, binding.recyclerView.width / 2 - binding.recyclerView.getChildAt(0).width / 2)
                }
                // Cleared even when no scroll happened, so a target set before children were laid
                // out is dropped.
                this.scrollToOnExpanded = null
            }

            else -> {}
        }
    }

    class SpacingItemDecoration(
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds a 10 dp gap to the right of every item, including the last.
            outRect.right = Utils2.dpToPx(view.context, 10)
        }
    }

    class EpisodeItem(viewType: Int) : BaseItem(viewType) {
        var isCurrentEpisode = false
        var memberOnly = false
        var contentType: String? = null

        /**
         * Chooses the seeingPath sent when this episode is tapped.
         */
        val isTypeTwenty: Boolean
            get() = contentType == "20"

        var posterUrl: String? = null
            private set
        var displayTitle: String? = null
        var episodeId: String? = null
            private set
        var clickListener: OnItemClickListener? = null
            private set
        private var durationText: String? = null
        private val durationMillis: Int = durationText?.toIntOrNull()?.times(1000) ?: 0

        /**
         * Series episodes always use view type 1, which selects EpisodeViewHolder in the adapter.
         */
        constructor(seriesItem: RespEuxpSynopsis.SeriesItem, clickListener: OnItemClickListener?): this(1) {
            AppLog.debug(
                LOG_TAG,
                "Item() seriesItem.posterFileH : ${seriesItem.posterFileH},  seriesItem.posterFileV : ${seriesItem.posterFileV}"
            )
            // The horizontal poster is used unless it is null or blank, in which case the vertical
            // one is used unchanged.
            posterUrl = seriesItem.posterFileH?.let { if(it.isBlank()) null else it } ?: seriesItem.posterFileV
            // Example: sequence "3" and subtitle "Pilot" give "3회 Pilot". A missing or blank
            // sequence gives " Pilot" with a leading space, and no subtitle gives "3회".
            val numText = seriesItem.broadcastSequenceText?.let { if (it.isBlank()) null else it }?.let {
                "${it}회"
            } ?: ""
            displayTitle = "$numText${seriesItem.subTitle?.let { " $it" } ?: ""}"
            episodeId = seriesItem.episodeId
            this.clickListener = clickListener
        }
    }

    class EpisodeAdapter:  ItemAdapter<EpisodeItem>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.landscape_sliding_panel_item, parent, false)
            // Both view types inflate the same layout; view type 1 gets the episode holder and any
            // other type gets the text holder. The cast fits the adapter's
            // ItemViewHolder<BaseItem> signature.
            return when (viewType) {
                1 -> {
                    EpisodeViewHolder(view)
                }
                else -> {
                    TextEpisodeViewHolder(view)
                }
            } as ItemViewHolder<BaseItem>
        }
    }

    /**
     * Same thumbnail as EpisodeViewHolder, but with no playing or dimmed state and no error image.
     */
    class TextEpisodeViewHolder(itemView: View) : ItemViewHolder<EpisodeItem>(itemView) {
        private val binding: MediaThumbnailBinding = DataBindingUtil.bind<MediaThumbnailBinding>(itemView)!!
        private var boundPosterUrl: String? = null

        override fun bind(item: EpisodeItem, position: Int, payload: Int?, bundle: Bundle?) {
            binding.tvTitle.text = item.displayTitle ?: ""

            // The image reloads only when this holder's URL changes, so rebinding the same item
            // after notifyDataSetChanged keeps the shown image. A null posterUrl reloads on every
            // bind.
            if (boundPosterUrl == null || !boundPosterUrl.equals(item.posterUrl, ignoreCase = false)) {
                ImageLoader.loadImage(
                    ImageInfo.Builder(binding.ivImage, item.posterUrl).sizeSpec("492_276").build()
                )
                boundPosterUrl = item.posterUrl
            }

            // Set on every bind so a recycled view calls the item now bound to it.
            binding.body.setOnClickListener { item.clickListener?.onItemClick(item) }
        }
    }

    class EpisodeViewHolder(itemView: View) : ItemViewHolder<EpisodeItem>(itemView) {
        private val binding: MediaThumbnailBinding = DataBindingUtil.bind<MediaThumbnailBinding>(itemView)!!
        private var boundPosterUrl: String? = null

        override fun bind(item: EpisodeItem, position: Int, payload: Int?, bundle: Bundle?) {
            binding.tvTitle.text = item.displayTitle ?: ""
            // The current episode shows the playing icon undimmed; every other episode is dimmed.
            binding.playingIcon.visibility = if (item.isCurrentEpisode) View.VISIBLE else View.GONE
            binding.dimmed.visibility = if (item.isCurrentEpisode) View.GONE else View.VISIBLE

            AppLog.debug(LOG_TAG, "bind $position" + "  old: $boundPosterUrl" + ",  new: ${item.posterUrl}")
            if (boundPosterUrl == null || !boundPosterUrl.equals(item.posterUrl, ignoreCase = false)) {
                ImageLoader.loadImage(
                    ImageInfo.Builder(binding.ivImage, item.posterUrl).sizeSpec("492_276")
                        .errorId(R.drawable.img_default_poster_thum).build()
                )
                boundPosterUrl = item.posterUrl
                AppLog.debug(LOG_TAG, "bind $position" + ",  image load!")
            }

            binding.body.setOnClickListener { item.clickListener?.onItemClick(item) }
        }
    }

    /**
     * Implemented by PlayClickListener; holders call it with the tapped item.
     */
    interface OnItemClickListener {
        fun onItemClick(item: EpisodeItem)
    }

}
