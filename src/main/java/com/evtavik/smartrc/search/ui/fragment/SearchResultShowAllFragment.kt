/*
 * Shows every result of one search category as a grid, loaded one page at a time. setupToolbar
 * builds the SearchAdapter from the selected SearchResult. setupRecyclerView then clears the list
 * and calls loadData, which appends a count title and the first 24 results, or 36 on tablets; a
 * scroll listener calls loadData again as the user nears the end. The shared items list keeps the
 * title at position 0, so the adapter position of a result is its index plus one, and both
 * span-size lookups stretch that title across a full row. Focus and configuration changes resize
 * the top menu widgets and replace the grid manager when the span count changes.
 */
package com.evtavik.smartrc.search.ui.fragment

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchResultLayoutBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.search.data.SearchResult
import com.evtavik.smartrc.search.data.SearchTitle
import com.evtavik.smartrc.search.ui.adapter.SearchAdapter
import com.evtavik.smartrc.search.ui.base.BaseSearchFragment
import com.evtavik.smartrc.search.ui.view.SearchItemDecoration
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

/**
 * Most base-class hooks here only hide or show top menu widgets, and the query, refresh and
 * initial-load hooks are left empty.
 */
class SearchResultShowAllFragment : BaseSearchFragment<SearchResultLayoutBinding>(R.layout.fragment_search_result_show_all) {

    companion object {
        const val TAG = "SearchResultShowAllFragment"
    }

    /**
     * Grid column count for the result type. The scroll listener's load threshold reads it, and
     * updateForConfiguration refreshes it before comparing it with the grid, so both work with the
     * current value.
     */
    private var spanCount: Int = 0
    /**
     * Holds the title and every loaded page in order. The same list is handed to the adapter on
     * each load, and setupRecyclerView clears it before the first page so a rebuilt view does not
     * repeat entries.
     */
    private var items : MutableList<ListItem> = mutableListOf()
    /**
     * Resolved on first use. This throws ClassCastException if the selected item is not a SearchResult.
     */
    private val searchResult: SearchResult by lazy {
        viewModel.getSelectedItem() as SearchResult
    }

    private fun getBackButton(): ImageButton = binding.topMenuContainer.findViewById(R.id.top_back)
    private fun getMenuLayout(): ConstraintLayout = binding.topMenuContainer.findViewById(R.id.top_menu)
    private fun getTitleView(): TextView = binding.topMenuContainer.findViewById(R.id.top_title)
    private fun getSearchBar(): EditText = binding.topMenuContainer.findViewById(R.id.top_search_bar)
    private fun getSearchRemoveButton(): ImageButton = binding.topMenuContainer.findViewById(R.id.top_search_remove)
    private fun getVoiceSearchButton(): ImageButton = binding.topMenuContainer.findViewById(R.id.top_voice_search)

    /**
     * When focus is regained, the current configuration is applied again, so sizes or a span count
     * that changed while unfocused are brought up to date.
     */
    override fun setInteractive(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged, hasFocus : $hasFocus")
        if (hasFocus) {
            getBaseActivity()?.setAppBarStyle(2)
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            activity?.resources?.configuration?.let { updateForConfiguration(it) }
        } else {
            // Hiding descendants keeps accessibility services away from every result under this
            // root. NO_HIDE_DESCENDANTS exists only from KitKat, so older releases mark just the
            // root as unimportant.
            binding.root.importantForAccessibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
        }
    }

    /**
     * Appends the next page to items and hands the whole list to the adapter. The page start is
     * worked out from the adapter's current count, so repeated calls walk through
     * searchResult.value in order.
     */
    private fun loadData() {
        AppLog.debug(TAG, "loadData")
        // itemCount includes the title, so itemCount - 1 is the number of results already loaded.
        // For example, with the title and 24 results, itemCount is 25 and the next page starts at
        // result index 24.
        val startPos = if (searchAdapter.itemCount == 0) 0 else searchAdapter.itemCount - 1

        if (startPos == 0) {
            // The title is added only with the first page. It shows the size of the whole result
            // list, not of the loaded part.
            items.add(SearchTitle(context?.getString(R.string.search_result_show_all_count, searchResult.value.size.toString()) ?: ""))
        }

        // Keeps at most one page from startPos onward. On a phone the second page covers indexes
        // 24 to 47; near the end of the list the page is shorter, and it is empty once every
        // result is loaded.
        val newItems = searchResult.value.filterIndexed { index, _ ->
            index >= startPos && index < startPos + (if (Utils2.isTablet2()) 36 else 24)
        }.toMutableList()
        items.addAll(newItems)

        searchAdapter.setItems(items)

        // RecyclerView 업데이트를 post로 감싸서 UI 업데이트가 완료된 후에 실행되도록 함
        binding.recyclerView.post {
            searchAdapter.notifyItemRangeChanged(startPos, newItems.size)
        }
    }

    override fun loadArguments() {}
    /**
     * Creates the adapter that loadData and setupRecyclerView use, so this hook must run before
     * them. The adapter is set to show-all mode and given the result's keyword and count.
     */
    override fun setupToolbar() {
        searchAdapter = SearchAdapter().apply {
            setShowAll(true)
            setKeyword(searchResult.keyword)
            setDisplayMode(searchResult.count)
        }
    }
    override fun setupListeners() {
        getBackButton().apply {
            // Sends a focus event so accessibility services start on the back button.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            setOnClickListener {
                AppLog.debug(TAG, "onClick, back")
                val menuTitle = SearchUiHelper.getMenuTitle(requireContext(), searchResult.type)
                // Logs a navigation event carrying the menu title of this result type before
                // showFragment is called with this fragment.
                SearchUiHelper.sendMenuNavi(
                    "/search/result",
                    "click.contents.series_back",
                    MenuNaviActionBodyItem(
                        menu_name = menuTitle
                    )
                )
                showFragment(this@SearchResultShowAllFragment)
            }
        }
    }

    override fun setupObservers() {
        binding.apply {
            // Scrolls smoothly back to the title at position 0.
            goToTop.setOnClickListener {
                AppLog.debug(TAG, "onClick, go to top")
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }
    override fun setupRecyclerView() {
        // Clears accumulated items before the first page is loaded.
        items.clear()
        loadData()
        with(binding.recyclerView) {
            adapter = searchAdapter

            // The span count comes from the result type. HeaderSpanSizeLookup reads it back from
            // the manager, so the title fills a whole row and each result takes one cell.
            spanCount = SearchUiHelper.getMenuSpanCount(context, searchResult.type)
            val gridLayoutManager = GridLayoutManager(context, spanCount).apply {
                this.spanSizeLookup = HeaderSpanSizeLookup(this)
            }
            layoutManager = gridLayoutManager
            if (itemDecorationCount > 0) {
                arrayOf(0 until itemDecorationCount).forEachIndexed { index, _ ->
                    removeItemDecorationAt(index)
                }
            }
            addItemDecoration(SearchItemDecoration(context, 3))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Checked on each scroll-state change: the button shows only while the list
                    // can still scroll up.
                    binding.goToTop.visibility =
                        if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // The number of loaded results, since the title takes one adapter
                        // position. It is -1 when no adapter is set.
                        val itemTotalCount = (recyclerView.adapter?.itemCount ?: 0) - 1
                        // Loads the next page only while results remain and the last visible
                        // position reaches one row (spanCount items) before the last item or later.
                        if (searchResult.value.size > (itemTotalCount) && lastVisibleItemPosition >= (itemTotalCount - (spanCount))) {
                            // For example, with 100 results, a span count of 3 and 24 loaded, the
                            // next page loads once the last visible position reaches 21. After the
                            // fifth page all 100 are loaded, and the size check stops further
                            // loads.
                            loadData();
                        }
                    }
                }
            })
        }
    }
    override fun setupSearchBar() {
        binding.apply {
            getSearchRemoveButton().visibility = View.GONE
        }
    }
    override fun setupHeaderViews() {
        getSearchBar().visibility = View.GONE
    }
    override fun setupContentViews() {
        getTitleView().apply {
            visibility = View.VISIBLE
            // Formats the result title string for this type with the current query.
            text = context?.getString(SearchUiHelper.getResultTitle(searchResult.type), viewModel.getQuery())
        }
    }
    override fun setupEmptyView() {
        getVoiceSearchButton().visibility = View.GONE
    }
    override fun loadInitialData() {}
    override fun reload() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        // The base class handles the change first, then views are resized for the new
        // configuration.
        super.onConfigurationChanged(newConfig)
        updateForConfiguration(newConfig)
    }

    protected fun updateForConfiguration(configuration: Configuration) {
        // Sizes and the view set are rebuilt only when applyScreenLayoutAndRefreshIfNeeded reports a layout
        // change for this class.
        if (applyScreenLayoutAndRefreshIfNeeded(configuration, "com.evtavik.smartrc.search.ui.fragment.SearchResultShowAllFragment")) {
            applyLayoutParams()
            resetRecyclerView()
        }

        // The span count is rechecked on every call, even without a layout change. The grid
        // manager is replaced only when the column count differs.
        spanCount = SearchUiHelper.getMenuSpanCount(context, searchResult.type)
        // This cast needs setupRecyclerView to have installed a GridLayoutManager first; before
        // that, layoutManager is null and the cast throws.
        val gridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        if (spanCount != gridLayoutManager.spanCount) {
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, spanCount).apply {
                // ResizeSpanSizeLookup gives the same sizes as HeaderSpanSizeLookup, so the title
                // still spans the full new row.
                spanSizeLookup = ResizeSpanSizeLookup(this)
            }
        }
    }

    /**
     * Stops any running scroll and drops the child views, then sets the adapter again so items are
     * laid out against the new sizes.
     */
    protected fun resetRecyclerView() {
        binding.recyclerView.apply {
            stopScroll()
            removeAllViewsInLayout()
            adapter = searchAdapter
        }
    }

    /**
     * Applies tablet or phone sizes, given as numbers passed through toRoundedIntAlt, to the top
     * menu widgets, the list padding and the go-to-top button.
     */
    protected fun applyLayoutParams() {
        // The height is changed in place without setLayoutParams. It takes effect on the next
        // layout pass, which the layoutParams assignments below request.
        getMenuLayout().layoutParams.height = if (Utils2.isTablet2()) 64.toRoundedIntAlt() else 62.toRoundedIntAlt()

        getBackButton().let { backButton ->
            backButton.layoutParams = (backButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = if (Utils2.isTablet2()) 10.toRoundedIntAlt() else 6.toRoundedIntAlt()
                width = if (Utils2.isTablet2()) 48.toRoundedIntAlt() else 36.toRoundedIntAlt()
                height = if (Utils2.isTablet2()) 48.toRoundedIntAlt() else 36.toRoundedIntAlt()
            }
        }

        getSearchBar().let { searchBar ->
            searchBar.layoutParams = (searchBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = if (Utils2.isTablet2()) 42.toRoundedIntAlt() else 36.toRoundedIntAlt()
                leftMargin = if (Utils2.isTablet2()) 10.toRoundedIntAlt() else 8.toRoundedIntAlt()
                rightMargin = if (Utils2.isTablet2()) 14.toRoundedIntAlt() else 10.toRoundedIntAlt()
            }
            // Padding is given as left, top, right and bottom.
            searchBar.setPadding(12.toRoundedIntAlt(), if (Utils2.isTablet2()) 10.toRoundedIntAlt() else 7.toRoundedIntAlt(), if (Utils2.isTablet2()) 91.toRoundedIntAlt() else 78.toRoundedIntAlt(), if (Utils2.isTablet2()) 10.toRoundedIntAlt() else 7.toRoundedIntAlt())
            searchBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet2()) 16f else 14f)
        }

        getSearchRemoveButton().let { removeButton ->
            removeButton.layoutParams = (removeButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if (Utils2.isTablet2()) 38.toRoundedIntAlt() else 32.toRoundedIntAlt()
                height = if (Utils2.isTablet2()) 38.toRoundedIntAlt() else 32.toRoundedIntAlt()
                // On tablets the remove button has no right margin.
                rightMargin = if (Utils2.isTablet2()) 0 else 2.toRoundedIntAlt()
            }
            removeButton.setImageResource(if (Utils2.isTablet2()) R.drawable.ic_search_delete_t else R.drawable.ic_search_delete)
            removeButton.setPadding((if (Utils2.isTablet2()) 10 else 8).toRoundedIntAlt(), (if (Utils2.isTablet2()) 10 else 8).toRoundedIntAlt(),(if (Utils2.isTablet2()) 10 else 8).toRoundedIntAlt(), (if (Utils2.isTablet2()) 10 else 8).toRoundedIntAlt())
        }

        getVoiceSearchButton().let { voiceButton ->
            voiceButton.layoutParams = (voiceButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if (Utils2.isTablet2()) 38.toRoundedIntAlt() else 32.toRoundedIntAlt()
                height = if (Utils2.isTablet2()) 38.toRoundedIntAlt() else 32.toRoundedIntAlt()
            }
            voiceButton.setImageResource(if (Utils2.isTablet2()) R.drawable.ic_mic_s_t else R.drawable.ic_mic_s)
        }

        getTitleView().let { title ->
            title.layoutParams = (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = if (Utils2.isTablet2()) 24.toRoundedIntAlt() else 22.toRoundedIntAlt()
            }
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet2()) 21f else 18f)
        }

        binding.apply {
            // Only horizontal padding is set; top and bottom stay at zero.
            recyclerView.setPadding(if (Utils2.isTablet2()) 20.toRoundedIntAlt() else 10.toRoundedIntAlt(), 0, if (Utils2.isTablet2()) 20.toRoundedIntAlt() else 10.toRoundedIntAlt(), 0)

            goToTop.let { recent3Ver->
                recent3Ver.layoutParams = (recent3Ver.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = if (Utils2.isTablet2()) 72.toRoundedIntAlt() else 60.toRoundedIntAlt()
                    height = if (Utils2.isTablet2()) 72.toRoundedIntAlt() else 60.toRoundedIntAlt()
                    rightMargin = if (Utils2.isTablet2()) 25.toRoundedIntAlt() else 14.toRoundedIntAlt()
                    topMargin = if (Utils2.isTablet2()) 25.toRoundedIntAlt() else 14.toRoundedIntAlt()
                }
                recent3Ver.setImageResource(if (Utils2.isTablet2()) R.drawable.ic_btn_top_t else R.drawable.ic_btn_top)
            }
        }
    }

    override fun onQueryChanged(query: String?) {}
    /**
     * Returns false and takes no action.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
    override fun onVisibilityChanged(isVisible: Boolean) {}
    override fun onFocused() {}
    override fun refresh() {  }

    /**
     * Gives position 0, the title, every column of the grid and each other position a single cell.
     * It reads spanCount from the manager on each call, so it follows the manager it was built
     * with.
     */
    class HeaderSpanSizeLookup(private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when(position) {
                0 -> manager.spanCount
                else -> 1
            }
        }
    }

    /**
     * Sizes positions exactly as HeaderSpanSizeLookup does. It is installed when
     * updateForConfiguration replaces the grid manager.
     */
    class ResizeSpanSizeLookup(private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when(position) {
                0 -> manager.spanCount
                else -> 1
            }
        }
    }
}
