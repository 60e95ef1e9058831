/*
 * Drives the side list of the media screen. setRelatedContents stores a synopsis and a
 * related-content map, builds the tab set and draws the first tab, and the inner
 * TabSelectedListener redraws the list whenever a tab is picked. Both drawing paths share one
 * SynopsisListAdapter and one two-span MyLayoutManager, switching span mode, item decoration and
 * scroll lock before refilling the adapter. displayedRelatedKey records which tab is drawn, so
 * sort changes, the purchase flag and the scroll-to-current step only redraw the episode list
 * while it is showing. Sort and season choices made in bottom dialogs either redraw locally or are
 * posted through EventBus to MediaFragment.
 */
package com.evtavik.smartrc.media.sidelist

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.synopsis.BottomChooserDialog
import com.evtavik.smartrc.media.synopsis.list.SynopsisListAdapter
import com.evtavik.smartrc.media.synopsis.list.grid.SideGridContentItem
import com.evtavik.smartrc.media.synopsis.list.series.SeriesEmptyItem2
import com.evtavik.smartrc.media.synopsis.list.series.SeriesFooterItem
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItem
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItemsHeader
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import org.greenrobot.eventbus.EventBus

/**
 * Fills one list with either the episode list (tab key 0) or a related-contents grid (tab keys 100
 * and 101). The adapter and layout manager are attached during construction, so view.getRecyclerView()
 * must already exist.
 */
class SideListPresenter(val view: SideListContract, val mediafFragment: MediaFragment) : SideListCallback {

    /**
     * Field initializers run in declaration order during construction, so the adapter and then the
     * layout manager are attached before the init block adds the scroll listener; both instances
     * are reused for every tab rather than recreated.
     */
    private val adapter = SynopsisListAdapter().also {
        view.getRecyclerView().adapter = it
    }

    /**
     * One layout manager serves both tabs; each display method switches its span mode and scroll
     * lock before the adapter is refilled.
     */
    private val layoutManager = MyLayoutManager(view.getViewContext()).also {
        view.getRecyclerView().layoutManager = it
    }

    /**
     * Last synopsis passed to setRelatedContents; the sort dialog, the purchase flag setter and
     * setCurrentIndex redraw nothing while it is null.
     */
    private var synopsis: RespEuxpSynopsis? = null
    /**
     * Related blocks keyed by tab key, 100 or 101; displayRelatedContents shows nothing for a key
     * missing from the map.
     */
    private var relatedInfos: Map<Int, RespEuxpRelatedContents.RelatedInfo>? = null

    /**
     * Menu and purchase details copied onto every grid and episode item built; while it is null
     * those item fields get null, or false for the closed-possession flag.
     */
    private var mediaParams: UpdateParams? = null

    /* 1: 1회부터, 2: 최신순, 11: 완결 여부에 따라 결정 */
    private var episodeSort = 11

    /**
     * Set from the sort dialog (true) or from setCurrentIndex (its changedByUser), cleared when
     * new params arrive with isTitleChanged; it decides which sort is carried into a season change
     * and is sent with the sort-changed event.
     */
    private var sortChangedByUser: Boolean = false
    /**
     * Tab key currently drawn: null before the first draw, 0 for the episode list, 100 or 101 for
     * a related grid.
     */
    private var displayedRelatedKey: Int? = null

    /**
     * Each display method removes both decorations before adding its own, so only one of the two
     * is attached and redrawing never stacks offsets.
     */
    private val relatedDecoration = RelatedItemDecoration()
    private val seriesDecoration = SeriesItemDecoration()

    /**
     * The setter redraws only on a real change, and only while the episode tab is drawn, using the
     * stored sort; otherwise the new value waits for the next displaySeriesList.
     */
    var isGroundWaveWithoutPpmPurchased: Boolean = false
        set(value) {
            AppLog.debug(TAG, "isGroundWaveWithoutPpmPurchased set $value")
            if (field != value) {
                field = value
                synopsis?.let { item ->
                    item.takeIf { displayedRelatedKey == 0 }?.let {
                        displaySeriesList(item, episodeSort)
                    }
                }
            }
        }

    override fun setLoading(isLoading: Boolean) {
        // Goes through the setter above, so an unchanged value does nothing and a changed one
        // redraws the episode list only if it is showing.
        isGroundWaveWithoutPpmPurchased = isLoading
    }

    init {
        view.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling settles: canScrollVertically(-1) is true while the
                // list can still move up, so the top button shows away from the top and hides at
                // the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val topButtonVisibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                    mediafFragment.setTopButtonVisibility(topButtonVisibility)
                }
            }
        })
    }

    private fun displayRelatedContents(displayCategory: Int) {
        AppLog.debug(TAG, "displayRelatedContents()")
        val recyclerView = view.getRecyclerView()

        // Single span gives each item span size 1 of the grid's 2, so related contents lay out two
        // per row.
        layoutManager.setSingleSpan(true)
        layoutManager.setVerticalScrollEnabled(true)

        recyclerView.removeItemDecoration(relatedDecoration)
        recyclerView.removeItemDecoration(seriesDecoration)
        recyclerView.addItemDecoration(relatedDecoration)

        adapter.clearItems()

        // A null or empty map, or no entry for the category, leaves the adapter empty after
        // clearItems, so the tab shows a blank list.
        relatedInfos?.let { relatedMap ->
            relatedMap.takeIf { it.isNotEmpty() }?.let { nonEmptyMap ->
                nonEmptyMap[displayCategory]?.blocks?.let {
                    for (relatedContent in it) {
                        // Session and call ids come from the category's entry and are shared by
                        // every block in it.
                        adapter.addItem(SideGridContentItem(relatedContent, mediaParams?.menuNaviRaceItem, nonEmptyMap[displayCategory]?.sessionId, nonEmptyMap[displayCategory]?.cwCallId, mediaParams?.menuId, mediaParams?.menuName))
                    }
                }
            }
        }

        adapter.notifyDataSetChanged()
        // Every switch to a related grid starts at the top; displayedRelatedKey is updated only
        // after the grid is filled.
        view.getRecyclerView().scrollToPosition(0)
        displayedRelatedKey = displayCategory
    }

    /**
     * Rebuilds the episode list: resolves the sort, adds a header, the visible episodes and an
     * optional empty or footer row, reports a changed sort and scrolls to the current episode.
     */
    private fun displaySeriesList(synopsis: RespEuxpSynopsis, sort: Int) {
        AppLog.debug(TAG, "displaySeriesList()")
        /* 기본값이면 완결 여부에 따라 정렬을 정한다 */
        val _sort = if (sort == 11) {
            val value = synopsis.content?.seriesEndYn
            if (value == "Y") 1 else 2
        } else sort

        val seasons = synopsis.seasons

        // Span size 2 fills the whole row, so episodes form a single-column list.
        layoutManager.setSingleSpan(false)
        layoutManager.setVerticalScrollEnabled(true)

        val recyclerView = view.getRecyclerView()
        recyclerView.removeItemDecoration(relatedDecoration)
        recyclerView.removeItemDecoration(seriesDecoration)
        recyclerView.addItemDecoration(seriesDecoration)

        adapter.clearItems()

        // The header is always added first, at adapter position 0, which SeriesItemDecoration
        // relies on for its top offsets.
        val sortItem = SeriesItemsHeader()

        // A season name is set only with at least two seasons; otherwise the header keeps its
        // default.
        if (seasons != null && seasons.size > 1) {
            sortItem.seasonName = synopsis.content?.seasonName
        }

        sortItem.sort = _sort
        // The header's clicks come back to this presenter: primary opens the season chooser,
        // secondary the sort chooser.
        sortItem.clickListener = SeasonSortClickListener(synopsis, this)
        adapter.addItem(sortItem)

        // episodeCount counts rows actually added and seriesActualSize counts all episodes; their
        // difference picks the empty row, the footer or neither.
        var episodeCount = 0
        var currentPosition = 0
        var seriesActualSize = 0

        synopsis.content?.let { content ->
            content.series?.let { seriesList ->
                val subTitle = content.title ?: ""
                seriesActualSize = seriesList.size

                // Sort 1 walks the list from index 0; every other resolved value walks it from the
                // end.
                if (_sort == 1) {
                    var currentIndex = 0
                    for (episode in seriesList) {
                        /* 지상파 PPM 미구매 상태이면 무료(0원) 회차는 표시하지 않는다. */
                        if (isGroundWaveWithoutPpmPurchased && episode.salePriceWithVat == 0) {
                            // Skipped episodes still advance currentIndex, so currentPosition
                            // follows the index in seriesList rather than the count of added rows.
                            currentIndex++
                            continue
                        }

                        val seriesItem = SeriesItem(subTitle, episode, 11)
                        // Marks the episode whose id equals the synopsis's episodeId; that index
                        // becomes the scroll target.
                        seriesItem.setCurrentItem(seriesItem.getEpisodeId() == content.episodeId)
                        if (seriesItem.isCurrentItem()) {
                            currentPosition = currentIndex
                        }
                        seriesItem.setClosedPossession(mediaParams?.isSeeingPath98 ?: false)
                        seriesItem.setClosedProductType(mediaParams?.closedProductType)
                        adapter.addItem(seriesItem)
                        currentIndex++
                        episodeCount++
                    }
                } else {
                    var currentIndex = seriesActualSize - 1
                    while (currentIndex >= 0) {
                        /* 지상파 PPM 미구매 상태이면 무료(0원) 회차는 표시하지 않는다. */
                        val episode = seriesList[currentIndex]

                        val salePriceWithVat = episode.salePriceWithVat
                        // An episode is shown unless the flag is set and its price is exactly 0; a
                        // null price is always shown.
                        if (!isGroundWaveWithoutPpmPurchased || salePriceWithVat == null || salePriceWithVat != 0) {
                            val seriesItem = SeriesItem(subTitle, episode, 11)
                            seriesItem.setCurrentItem(seriesItem.getEpisodeId() == content.episodeId)

                            if (seriesItem.isCurrentItem())
                                // Mirrors the index: with 10 episodes and the current one at index
                                // 7, the position is 10 - 1 - 7 = 2.
                                currentPosition = seriesList.size - 1 - currentIndex

                            seriesItem.setClosedPossession(mediaParams?.isSeeingPath98 ?: false)
                            seriesItem.setClosedProductType(mediaParams?.closedProductType)
                            adapter.addItem(seriesItem)
                            episodeCount++
                        }
                        currentIndex--
                    }
                }
            }
        }

        sortItem.episodeCount = episodeCount
        // With zero or one row the sort control is hidden, since reordering would change nothing.
        sortItem.isSortHidden = episodeCount <= 1

        /*
        에피소드 개수가 0개이면
        1. 지상파 무료 콘텐츠이고 ppm 미구매 상태일 때 에피소드가 모두 지상파 무료라는 안내 메시지 출력
        2. 안내 메시지 출력 안됨
         */
        if (episodeCount == 0) {
            var informMessage: String? = null
            val context = view.getViewContext()
            // The message appears only when episodes exist but all were hidden by the free-episode
            // rule; a series with no episodes gets the empty row with a null message.
            if (isGroundWaveWithoutPpmPurchased && seriesActualSize > 0) {
                informMessage = context.getString(R.string.player_ground_wave_content_inform)
            }
            adapter.addItem(SeriesEmptyItem2(informMessage))
            // Vertical scrolling stays locked while only the empty row is shown; the next display
            // call unlocks it.
            layoutManager.setVerticalScrollEnabled(false)
        } else if (episodeCount < seriesActualSize) {
            adapter.addItem(SeriesFooterItem())
        }

        // Posted only when the resolved sort differs from the stored one, checked before the
        // stored value is overwritten. Example: stored 11 resolving to 2 posts 2 once; a second
        // draw with 2 posts nothing.
        if (this.episodeSort != _sort) {
            EventBus.getDefault().post(MediaFragment.EventMessage(10).also {
                it.bundle = Bundle().apply {
                    putInt("sortOfEpisodes", _sort)
                    putBoolean("sortChangedFromUser", sortChangedByUser)
                }
            })
        }

        this.episodeSort = _sort

        adapter.notifyDataSetChanged()
        // Scrolls to the current episode unless the episode tab was already drawn and the activity
        // is not in portrait; the first draw or a switch from a related tab always scrolls.
        if (displayedRelatedKey == null || displayedRelatedKey != 0 || MediaUtils.isPortrait(mediafFragment.activity)) {
            AppLog.debug(TAG, "displaySeriesList() positionToScroll : ${currentPosition}")
            // An offset of 0 puts the target row at the very top instead of merely bringing it
            // into view.
            val layoutManager = (view.getRecyclerView().layoutManager as? MyLayoutManager)
            layoutManager?.scrollToPositionWithOffset(currentPosition, 0)
        }

        // Set last, so the check above still sees the tab that was drawn before this call.
        displayedRelatedKey = 0
    }

    /**
     * Offers sort 2 and sort 1 in that order; while the stored sort is still 11 neither item is
     * preselected.
     */
    private fun showBottomChooserDialog4EpisodeListSort() {
        AppLog.debug(TAG, "showBottomChooserDialog4EpisodeListSort()")
        val dialog = BottomChooserDialog(view.getViewContext())
        val items = mutableListOf<BottomChooserDialog.ChooserItem>()

        items.add(BottomChooserDialog.ChooserItem().also {
            it.value = 2
            it.subtitle = "최신순"
            it.isSelected = it.value == episodeSort
            if (it.isSelected)
                dialog.selectedItem = it

        })

        items.add(BottomChooserDialog.ChooserItem().also {
            it.value = 1
            it.subtitle = "1회부터"
            it.isSelected = it.value == episodeSort
            if (it.isSelected)
                dialog.selectedItem = it
        })

        dialog.items = items
        dialog.choiceListener = object : BottomChooserDialog.OnChoiceListener {
            // Marks the sort as user-chosen before redrawing, so the event posted by
            // displaySeriesList carries sortChangedFromUser true; a non-Int value or a null
            // synopsis does nothing.
            override fun onChoiceSelected(choice: BottomChooserDialog.ChooserItem) {
                synopsis?.let {
                    (choice.value as? Int)?.let { sort ->
                        sortChangedByUser = true
                        displaySeriesList(it, sort)
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * One item per season, holding episodeId as the value and seriesId as the key; the current
     * series is preselected, and a missing name falls back to a label built from sortSeq.
     */
    private fun showBottomChooserDialog4Season(seasons: List<RespEuxpSynopsis.Season>) {
        AppLog.debug(TAG, "showBottomChooserDialog4Season()")
        val dialog = BottomChooserDialog(view.getViewContext())
        val items = mutableListOf<BottomChooserDialog.ChooserItem>()

        for (season in seasons) {
            items.add(BottomChooserDialog.ChooserItem().also {
                it.value = season.episodeId
                it.key = season.seriesId
                it.subtitle = season.seasonName ?: "시즌 ${season.sortSeq}"
                it.isSelected = season.seriesId == synopsis?.content?.seriesId
                if (it.isSelected)
                    dialog.selectedItem = it
            })
        }

        dialog.items = items
        dialog.choiceListener = object : BottomChooserDialog.OnChoiceListener {
            override fun onChoiceSelected(choice: BottomChooserDialog.ChooserItem) {
                synopsis?.let {
                    // Nothing is posted for the season already shown or for a non-String value;
                    // this presenter redraws nothing here, the new season only travels in the
                    // posted event.
                    if (choice.value is String && choice.key != it.content?.seriesId) {
                        EventBus.getDefault().post(
                            MediaFragment.EventMessage(0).also {
                                it.bundle = Bundle().apply {
                                    // If the user never chose a sort, the new season resolves its
                                    // own sort (11) with source "C". Otherwise the sort is left
                                    // unset and the source is "Y" only for newest-first.
                                    // (UpdateParams has no isSeasonChanged field yet; nothing reads it.)
                                    putSerializable("updateParams", UpdateParams(keyId = choice.value as String, sortOfEpisodeList = if (sortChangedByUser) null else 11, serviceType = if (sortChangedByUser) {
                                        if (episodeSort == 2) "Y" else null
                                    } else "C", isTitleChanged = false))
                                }
                            }

                        )
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * Acts only on a new value. While the episode tab is drawn it stores the sort first, so
     * displaySeriesList posts an event only when index is 11 and resolves to 1 or 2, then jumps to
     * the top, overriding the current-episode scroll; otherwise it only stores the sort for the
     * next draw.
     */
    override fun setCurrentIndex(index: Int, changedByUser: Boolean) {
        AppLog.debug(TAG, "notifyEpisodeListSortChanged() $index")
        if (episodeSort != index) {
            sortChangedByUser = changedByUser
            synopsis?.let { item ->
                item.takeIf { displayedRelatedKey == 0 }?.let {
                    episodeSort = index
                    displaySeriesList(item, index)
                    layoutManager.scrollToPosition(0)
                } ?: run {
                    this.episodeSort = index
                }
            } ?: run {
                this.episodeSort = index
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "configurationChanged()")
        // Only landscape changes are handled: when the list holds the related grid its items get
        // viewType 42 before the full rebind, and an episode list is just rebound.
        if (MediaUtils.isLandscape(newConfig.orientation)) {
            val items = adapter.items
            if (items.firstOrNull() is SideGridContentItem) {
                (items as? MutableList<BaseItem>)?.forEach {
                    (it as SideGridContentItem).viewType = 42
                }
            }

            adapter.notifyDataSetChanged()
        }
    }

    override fun onRelatedSelected(displayCategory: Int) {
        // Only asks the view to select the tab; nothing is redrawn here directly.
        view.setSelectedTab(displayCategory)
    }

    /**
     * Resets and rebuilds for a new synopsis. The tab listener is detached first and reattached
     * last, so tab changes made while rebuilding don't reach TabSelectedListener; the first tab's
     * content is drawn directly instead.
     */
    override fun setRelatedContents(params: UpdateParams?, synopsis: RespEuxpSynopsis, relatedInfos: Map<Int, RespEuxpRelatedContents.RelatedInfo>?) {
        AppLog.debug(TAG, "start()")
        this.mediaParams = params
        view.setTabSelectedListener(null)
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        this.synopsis = synopsis
        this.relatedInfos = relatedInfos
        // A sort in params replaces the stored one; null keeps it, so a reload without a sort
        // reuses the previous choice.
        this.episodeSort = params?.sortOfEpisodeList ?: episodeSort
        params?.let {
            // A title change forgets that the user chose the sort, so the next season change
            // resolves its own sort again.
            if (it.isTitleChanged)
                sortChangedByUser = false
        }

        val tabs = mutableListOf<Pair<String, Int>>()

        // The episode tab, when present, is always first and is drawn at once.
        if (synopsis.hasSeries()) {
            tabs.add(Pair("회차", 0))
            displaySeriesList(synopsis, episodeSort)
        }
        relatedInfos?.takeIf { it.isNotEmpty() }?.let { relatedContents ->
            var text: String? = null
            // For title content the related tab takes its label from entry 100's subTitle if
            // present, else the default label; tab 100 is added whenever the map is non-empty,
            // even without a 100 entry.
            if (synopsis.content?.isTitle() == true) {
                relatedContents[100]?.subTitle?.let { info ->
                    text = info
                }
            }
            tabs.add(Pair(text ?: "함께 많이 본 작품", 100))
            if (!synopsis.hasSeries()) {
                // synopsis 가 회차가 없는 경우에만 자동으로 함께 많이 본 작품 탭의 내용이 표시된다...
                displayRelatedContents(100)
            }

            // Here tabs has size 1 only when there is no episode tab, so the second related tab
            // 101 appears only for works without episodes.
            if (tabs.size < 2) {
                relatedContents[101]?.let { info ->
                    tabs.add(Pair(info.subTitle ?: "비슷한 영화", 101))
                }
            }
        }

        // No episodes and no related content: one placeholder tab with key 100 is still set, and
        // the view shows a message instead of the list.
        if (tabs.isEmpty()) {
            tabs.add(Pair("비슷한 영화", 100))
            view.showMessage("이 작품과 비슷한 영화를\n찾을 수 없습니다.")
        } else {
            view.showList()
        }

        view.setTabs(tabs)
        view.setTabSelectedListener(TabSelectedListener())
    }

    override fun scrollToTop() {
        AppLog.debug(TAG, "setScrollTopPosition()")
        // Stops any ongoing scroll first so it cannot carry the list away after the jump; the top
        // button is hidden here directly rather than waiting for the scroll listener.
        view.getRecyclerView().stopScroll()
        view.getRecyclerView().scrollToPosition(0)
        mediafFragment.setTopButtonVisibility(View.GONE)
    }

    /**
     * Two-span grid in which every item gets the same span size, switched between two per row and
     * one per row, with a lockable vertical scroll.
     */
    class MyLayoutManager(context: Context) : GridLayoutManager(context, 2) {

        private var __verticalScrollEnabled = true

        init {
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Span size is read at layout time, so setSingleSpan takes effect on the next
                    // layout: 1 of 2 spans gives two columns, 2 of 2 gives one.
                    return if (isSingleSpan()) 1 else 2
                }
            }
        }

        override fun canScrollVertically(): Boolean {
            // Scrolling needs both the lock to be open and the base class to allow it.
            return __verticalScrollEnabled && super.canScrollVertically()
        }

        fun isSingleSpan() = __isSingleSpan

        fun setSingleSpan(value: Boolean) {
            __isSingleSpan = value
        }

        /**
         * Declared after init but read only at layout time, so the default false is in place when
         * the lookup first runs.
         */
        private var __isSingleSpan: Boolean = false

        fun setVerticalScrollEnabled(enabled: Boolean) {
            __verticalScrollEnabled = enabled
        }
    }

    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            AppLog.debug(TAG, "onTabReselected() ${tab?.text}")
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            AppLog.debug(TAG, "onTabSelected() ${tab?.tag}")
            // Tags are matched against the keys 0, 100 and 101; any other or null tag redraws
            // nothing, but the fragment is still notified, with position 0 when the tab is null.
            when (tab?.tag) {
                0 -> {
                    // The episode list redraws with the stored sort; with no synopsis nothing is
                    // drawn.
                    synopsis?.let {
                        displaySeriesList(it, episodeSort)
                    }
                }
                100 -> {
                    displayRelatedContents(100)
                }
                101 -> {
                    displayRelatedContents(101)
                }
            }

            mediafFragment.notifySelectedTabChanged(tab?.position ?: 0)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            AppLog.debug(TAG, "onTabUnselected() ${tab?.text}")
        }
    }

    inner class SeriesItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Read on every offset query, so it follows the current tab set; null tabs count as 0.
         */
        private val tabCount: Int
            get() {
                return view.getTabs()?.size ?: 0
            }

        /**
         * RecyclerView hands in a zeroed rect, so a row not matched below keeps a top offset of 0;
         * pos is null when the layout manager is missing.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutManager = this@SideListPresenter.view.getRecyclerView().layoutManager
            val pos = layoutManager?.getPosition(view)
            if (pos != null) {
                // The header gets extra top space only when more than one tab sits above it.
                if (pos == 0 && tabCount > 1) {
                    outRect.top = Utils2.dipToPx(24f)
                }
            }

            if (pos != null) {
                if (pos == 1) {
                    outRect.top = Utils2.dipToPx(2f)
                }
            }

            if (pos != null) {
                if (pos > 1) {
                    outRect.top = Utils2.dipToPx(12f)
                }
            }

            // Side insets apply to every row, the header included.
            outRect.left = Utils2.dipToPx(24f)
            outRect.right = Utils2.dipToPx(24f)
        }
    }

    inner class RelatedItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Falls back to position 0 when there is no layout manager.
            val pos = this@SideListPresenter.view.getRecyclerView().layoutManager?.getPosition(view) ?: 0

            // Even positions form the left column: 24 dp on the outer edge and 9 dp toward the
            // middle, mirrored for odd positions.
            if (pos % 2 == 0) {
                outRect.left = Utils2.dipToPx(24f)
                outRect.right = Utils2.dipToPx(9f)
            } else {
                outRect.left = Utils2.dipToPx(9f)
                outRect.right = Utils2.dipToPx(24f)
            }

            // The first row, positions 0 and 1, gets 19 dp of top space only with more than one
            // tab and 0 otherwise; later rows get 16 dp.
            if (pos in 0..1) {
                val tabs = this@SideListPresenter.view.getTabs()
                if (tabs != null && tabs.size > 1) {
                    outRect.top = Utils2.dipToPx(19f)
                }
            } else {
                outRect.top = Utils2.dipToPx(16f)
            }

        }
    }

    /**
     * Nested but not inner, it reaches the presenter's private chooser methods through the passed
     * reference and keeps the synopsis it was built with.
     */
    private class SeasonSortClickListener(private val synopsis: RespEuxpSynopsis, private val presenter: SideListPresenter) : SeriesItemsHeader.ClickListener {
        override fun onPrimaryClick() {
            AppLog.debug(TAG, "displaySeriesList::onSeasonClick()")
            // The season chooser opens only with two or more seasons, the same condition under
            // which the header shows a season name.
            synopsis.seasons?.takeIf {
                it.size > 1
            }?.let {
                presenter.showBottomChooserDialog4Season(it)
            }
        }

        override fun onSecondaryClick() {
            AppLog.debug(TAG, "displaySeriesList::onSortClick()")
            presenter.showBottomChooserDialog4EpisodeListSort()
        }
    }

    companion object {
        private const val TAG = "SideListPresenter"
    }
}
