/*
 * Shows search results for the view model's current query in a RecyclerView and reports screen
 * views and clicks through SearchUiHelper.sendMenuNavi. loadInitialData requests the results, and
 * the observer set in loadArguments picks one of two layouts. When viewModel.getHasPriority() is
 * true, it shows a grid led by a full-width SearchTitle and followed by the first result's value
 * items. Otherwise it shows a linear list of the results under a title with their total count.
 * setupToolbar builds the adapter into searchAdapter, which setupRecyclerView attaches, so the
 * adapter must exist before the list is set up. Focus and configuration changes resize the header
 * views for phone or tablet and rebuild the grid when its span count changes.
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
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchResultBinding7
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.search.data.SearchResult
import com.evtavik.smartrc.search.data.SearchTitle
import com.evtavik.smartrc.search.listener.SearchListener
import com.evtavik.smartrc.search.ui.adapter.SearchAdapter
import com.evtavik.smartrc.search.ui.base.BaseSearchFragment
import com.evtavik.smartrc.search.ui.view.SearchItemDecoration
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.util.toTruncatedInt

class SearchResultFragment : BaseSearchFragment<SearchResultBinding7>(R.layout.fragment_search_result) {

    /**
     * Each of these getters calls findViewById inside topMenuContainer on every access and does
     * not cache the view, so each one needs the binding to exist when it runs.
     */
    private val backButton: ImageButton
        get() = binding.topMenuContainer.findViewById(R.id.top_back)

    private val topMenuLayout: ConstraintLayout
        get() = binding.topMenuContainer.findViewById(R.id.top_menu)

    private val searchBar: EditText
        get() = binding.topMenuContainer.findViewById(R.id.top_search_bar)

    private val removeButton: ImageButton
        get() = binding.topMenuContainer.findViewById(R.id.top_search_remove)

    private val titleView: TextView
        get() = binding.topMenuContainer.findViewById(R.id.top_title)

    private val voiceButton: ImageButton
        get() = binding.topMenuContainer.findViewById(R.id.top_voice_search)

    /**
     * Creates the adapter with the current query as its keyword. A click on an item casts it to
     * SearchResult, so the adapter must only deliver SearchResult items to onItemClick. The click
     * sends a "view all" event, stores the item as the selection in the view model, and then opens
     * the show-all fragment. Long clicks do nothing.
     */
    override fun setupToolbar() {
        val adapter = SearchAdapter().apply {
            setKeyword(viewModel.getQuery())
            setListener(object : SearchListener {
                override fun onItemClick(position: Int, data: ListItem) {
                    val result = data as SearchResult

                    AppLog.debug(TAG, "onButtonClick, result : $result")

                    val query = viewModel.getQuery()
                    val menu_title = SearchUiHelper.getMenuTitle(requireContext(), result.type)
                    SearchUiHelper.sendMenuNavi(
                        pageId = "/search/result",
                        actionId = "click.contents.view_all",
                        actionBody = MenuNaviActionBodyItem(search_keyword = query, menu_name = menu_title)
                    )

                    viewModel.setSelectedItem(result)
                    openTagScreen("com.evtavik.smartrc.search.ui.fragment.SearchResultShowAllFragment", false)
                }

                override fun onItemLongClick(position: Int, data: ListItem) {
                }
            })
        }

        // setupRecyclerView reads this field, so it must be assigned before the list is set up.
        searchAdapter = adapter


    }

    override fun setupRecyclerView() {
        binding.resultList.apply {
            adapter = searchAdapter
            // canScrollVertically(-1) is true when the list can still scroll up, meaning it is not
            // at the top. The go-to-top button is therefore shown only after the user has left the
            // first row, and this is checked again on every scroll state change.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    binding.goToTopButton.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * The remove button clears the query in the view model, then calls showFragment with this
     * fragment. It does not edit the search bar text directly.
     */
    override fun setupSearchBar() {
        removeButton.run {
            visibility = View.VISIBLE
            setOnClickListener {
                AppLog.debug(TAG, "onClick, remove text")

                viewModel.clearQuery()
                showFragment(this@SearchResultFragment)
            }
        }
    }

    override fun setupHeaderViews() {
        searchBar.run {
            // The bar cannot take focus, so tapping it never starts text entry here. The tap goes
            // to the click listener, which calls showFragment with this fragment, and the bar only
            // shows the current query.
            isFocusable = false
            isEnabled = true
            setText(viewModel.getQuery())

            setOnClickListener {
                AppLog.debug(TAG, "onClick, search bar")

                showFragment(this@SearchResultFragment)
            }
        }
    }

    private fun setSearchText(text: String?) {
        searchBar.setText(text)
    }

    override fun setupEmptyView() {
        voiceButton.setOnClickListener {
            AppLog.debug(TAG, "onClick, voice search")

            // The page id depends on getHasPriority(): "/search/no_result" when it is true and
            // "/search/result" otherwise. The back button below follows the same rule.
            SearchUiHelper.sendMenuNavi(
                pageId = if (viewModel.getHasPriority()) "/search/no_result" else "/search/result",
                actionId = "click.search.voice_input"
            )

            getMainActivity()?.updateCurrentIndex(555555)
        }
    }

    override fun setupContentViews() {
    }

    override fun setupListeners() {
        backButton.run {
            // Sends a focus accessibility event for the back button each time listeners are set
            // up.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            setOnClickListener {
                AppLog.debug(TAG, "onClick, back")

                SearchUiHelper.sendMenuNavi(
                    pageId = if (viewModel.getHasPriority()) "/search/no_result" else "/search/result",
                    actionId = "click.search.back"
                )

                showFragment(this@SearchResultFragment)
            }
        }
    }

    /**
     * Returns false for every back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setupObservers() {
        binding.run {
            goToTopButton.setOnClickListener {
                AppLog.debug(TAG, "onClick, go to top")
                resultList.smoothScrollToPosition(0)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) = Unit

    override fun onFocused() = Unit

    /**
     * On gaining focus, sets app bar style 2, exposes the root to accessibility, and reapplies the
     * current configuration. If the activity or its configuration is null, the elvis return skips
     * that last step. On losing focus, API 19 and above hide the whole subtree from accessibility,
     * while older versions mark only the root as not important.
     */
    override fun setInteractive(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged, hasFocus : $hasFocus")
        if (hasFocus) {
            getBaseActivity()?.setAppBarStyle(2)
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            applyConfiguration(activity?.resources?.configuration ?: return)
        } else {
            binding.root.importantForAccessibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    override fun refresh() {
    }

    override fun reload() {
    }

    /**
     * super runs first, then the sizes and span count are reapplied for newConfig.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)

        applyConfiguration(newConfig)
    }

    /**
     * Observes the results with the view lifecycle, so updates stop when the view is destroyed. An
     * empty list changes nothing and sends no page_show event. In priority mode, the grid uses a
     * span count chosen by menu type: 29 if any result has type 29, otherwise 30. Decoration type
     * 3 is used and the event result is "0". In the other mode, a linear list is used with
     * decoration type 1, and the event result is the summed count.
     */
    override fun loadArguments() {
        viewModel.getSearchResults().observe(viewLifecycleOwner) { result ->

            AppLog.debug(TAG, "result : $result")

            val query = viewModel.getQuery()

            val body = MenuNaviActionBodyItem(search_keyword = query)

            if (result.isNotEmpty()) {
                var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
                val textDecoratorType: Int

                if (viewModel.getHasPriority()) {
                    val menuType = if (result.any { it.type == 29 }) 29 else 30

                    updateHeaderTitle(menuType, query)
                    searchAdapter.setShowAll(true)
                    val menuSpanCount = SearchUiHelper.getMenuSpanCount(context, categoryId = menuType)
                    layoutManager = GridLayoutManager(context, menuSpanCount).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Position 0 is the SearchTitle header and fills a whole row, and
                                // every other item takes one cell. With a span count of 3, the
                                // rows hold 1, then 3, 3, and so on.
                                return if (position == 0) this@apply.spanCount else 1
                            }
                        }
                    }
                    textDecoratorType = 3

                    binding.run {
                        // Only the grid gets horizontal padding of 10 converted by
                        // toRoundedIntAlt. The linear branch below resets the padding to 0, so
                        // switching modes does not carry it over.
                        resultList.setPadding(10.toRoundedIntAlt(), 0, 10.toRoundedIntAlt(), 0)
                    }

                    updateAdapterItems(result)

                    body.result = "0"
                } else {
                    updateHeaderTitle(query = query)
                    searchAdapter.setShowAll(false)

                    // The total is the sum of every result's count. For example, counts 4, 0 and 7
                    // give "11", which appears in the title and in the event body.
                    val size = result.sumOf { it.count }.toString()

                    binding.run {
                        resultList.setPadding(0, 0, 0, 0)
                        resultTitle.text = context?.getString(R.string.search_result_title, query, size)
                        resultSubTitle.visibility = View.GONE

                        updateAdapterItems(result)
                    }

                    body.result = size
                    textDecoratorType = 1
                }

                binding.resultList.run {
                    // The layout manager is replaced on every non-empty result, so a switch
                    // between grid and list takes effect at once.
                    this.layoutManager = layoutManager

                    if (itemDecorationCount > 0) {
                        // Drops the decoration added for the previous result
                        arrayOf(0 until itemDecorationCount).forEachIndexed { index, _ ->
                            removeItemDecorationAt(index)
                        }
                    }

                    // Adds the decoration for the mode chosen above after the old one is removed.
                    addItemDecoration(SearchItemDecoration(context, decorationType = textDecoratorType))
                }

                SearchUiHelper.sendMenuNavi(
                    pageId = if (viewModel.getHasPriority()) "/search/no_result" else "/search/result",
                    actionId = "page_show",
                    actionBody = body
                )
            }
        }
    }

    /**
     * Only sends the request; the observer registered in loadArguments handles the response.
     */
    override fun loadInitialData() {
        viewModel.requestSearchResult(viewModel.getQuery())
    }

    /**
     * Has the same span rule as the inline lookup in loadArguments and is used when
     * applyConfiguration rebuilds the grid. For example, with a spanSize of 4, item 0 spans 4
     * cells and every later item spans 1.
     */
    class HeaderSpanSizeLookup(private val spanSize: Int) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return if (position == 0) spanSize else 1
        }
    }

    /**
     * In priority mode, the list is a SearchTitle header followed by only result[0].value. This
     * needs a non-empty result, which the caller in loadArguments checks. Otherwise the results
     * are used as they are. The full list is swapped in, the whole adapter is told to redraw, and
     * the title area is shown again after handleVoiceSearchResult hid it.
     */
    private fun updateAdapterItems(result: List<SearchResult>) {
        AppLog.debug(TAG, "updateAdapterItem, result : $result")
        val newItems = mutableListOf<ListItem>()

        if (viewModel.getHasPriority()) {
            if (result.any { it.type == 29 }) {
                // The header text uses the type 29 string, with the query, only when some result
                // has type 29. This matches the menuType rule in loadArguments.
                newItems.add(SearchTitle(requireContext().getString(R.string.search_result_unsupplied_2_related_contents, viewModel.getQuery()), 101))
            } else {
                newItems.add(SearchTitle(requireContext().getString(R.string.search_result_popularity), 101))
            }
            newItems.addAll(result[0].value.toMutableList())
        } else {
            newItems.addAll(result)
        }
        searchAdapter.setItems(newItems)
        searchAdapter.notifyDataSetChanged()

        binding.resultTitleRoot.visibility = View.VISIBLE
    }

    /**
     * struct_type defaults to 29, but it only matters in priority mode. The non-priority call
     * leaves it at the default and just hides the subtitle, while loadArguments sets that title
     * text.
     */
    private fun updateHeaderTitle(struct_type: Int = 29, query: String) {
        binding.run {
            if (viewModel.getHasPriority()) {
                resultSubTitle.visibility = View.VISIBLE

                if (struct_type == 29) {
                    resultTitle.text = context?.getString(R.string.search_result_unsupplied_2_related_content_title, query)
                    resultSubTitle.text = context?.getString(R.string.search_result_unsupplied_2_related_content_sub_title)
                } else {
                    resultTitle.text = context?.getString(R.string.search_result_popularity_title, query)
                    resultSubTitle.text = context?.getString(R.string.search_result_popularity_sub_title)
                }
            } else {
                resultSubTitle.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        AppLog.debug(TAG, "onDestroy")
        // Clears the stored results in the view model before the base class is destroyed.
        viewModel.clearResult()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SearchResultFragment"
    }


    /**
     * When applyScreenLayoutAndRefreshIfNeeded returns true, the header views are resized and the
     * list is reattached. The span check runs in every case, but only when the first item is a
     * SearchTitle. That happens only in priority mode, where loadArguments installs a
     * GridLayoutManager, and the cast below depends on this.
     */
    protected fun applyConfiguration(configuration: Configuration) {
        if (applyScreenLayoutAndRefreshIfNeeded(
                newConfig = configuration,
                fragmentTag = "com.evtavik.smartrc.search.ui.fragment.SearchResultFragment"
            )
        ) {
            applyLayoutSizes()
            resetRecyclerView()
        }

        val items = searchAdapter.getItems()
        if (items.isEmpty() || items[0] !is SearchTitle) return

        // The menu type of the current results sets the span count here. The grid is rebuilt only when that count differs
        // from the current one, so an unchanged layout keeps its manager and scroll state.
        val menuType = if (viewModel.getSearchResults().value?.any { it.type == 29 } == true) 29 else 30
        SearchUiHelper.getMenuSpanCount(context, categoryId = menuType)
            .takeIf { it != (binding.resultList.layoutManager as GridLayoutManager).spanCount }
            ?.run {
                // The new manager gets a HeaderSpanSizeLookup, so the header still fills the first
                // row at the new span count.
                binding.resultList.layoutManager = GridLayoutManager(binding.resultList.context, this).apply {
                    spanSizeLookup = HeaderSpanSizeLookup(this@run)
                }
            }
    }

    /**
     * Stops any fling, drops the current child views, and sets the same adapter again. The items
     * are then rebound and pick up the sizes applyLayoutSizes just set.
     */
    protected fun resetRecyclerView() {
        binding.resultList.run {
            stopScroll()
            removeAllViewsInLayout()
            adapter = searchAdapter
        }
    }

    override fun onQueryChanged(query: String?) {
        // no-op
    }

    /**
     * The query is trimmed and cut to at most 50 characters. For example, "  weather  " becomes
     * "weather". The title area is hidden and the adapter cleared until updateAdapterItems shows
     * new results. The query is stored before the request is sent.
     */
    fun handleVoiceSearchResult(query: String) {
        AppLog.debug(TAG, "responseVoiceSearch, query : $query")
        val query = query.trim().take(50)

        binding.resultTitleRoot.visibility = View.GONE

        searchAdapter.clear()
        setSearchText(query)
        viewModel.setQuery(query)
        viewModel.addRecentWord(query)
        viewModel.requestSearchResult(query)
    }

    /**
     * Every size has a phone value and a tablet value, chosen by Utils2.isTablet2(). For example,
     * the back button is 36 on a phone and 48 on a tablet. Most values pass through
     * toRoundedIntAlt, while the line spacings use toTruncatedInt.
     */
    protected fun applyLayoutSizes() {
        topMenuLayout.layoutParams.height = (if (!Utils2.isTablet2()) 62 else 64).toRoundedIntAlt()

        backButton.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = (if (!Utils2.isTablet2()) 36 else 48).toRoundedIntAlt()
                height = (if (!Utils2.isTablet2()) 36 else 48).toRoundedIntAlt()
                leftMargin = (if (!Utils2.isTablet2()) 6 else 10).toRoundedIntAlt()

            }

        }

        searchBar.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = (if (!Utils2.isTablet2()) 36 else 42).toRoundedIntAlt()
                leftMargin = (if (!Utils2.isTablet2()) 8 else 10).toRoundedIntAlt()
                rightMargin = (if (!Utils2.isTablet2()) 10 else 14).toRoundedIntAlt()
            }
            setPadding(12.toRoundedIntAlt(), (if (!Utils2.isTablet2()) 7 else 10).toRoundedIntAlt(),
                (if (!Utils2.isTablet2()) 78 else 91).toRoundedIntAlt(), (if (!Utils2.isTablet2()) 7 else 10).toRoundedIntAlt())

            setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (!Utils2.isTablet2()) 14f else 16f))
        }

        removeButton.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = (if (!Utils2.isTablet2()) 32 else 38).toRoundedIntAlt()
                height = (if (!Utils2.isTablet2()) 32 else 38).toRoundedIntAlt()
                // On a phone, the margin is 2 converted by toRoundedIntAlt. On a tablet, it is a
                // plain 0.
                rightMargin = (if (!Utils2.isTablet2()) 2.toRoundedIntAlt() else 0)

            }

            setImageResource(if (!Utils2.isTablet2()) R.drawable.ic_search_delete else R.drawable.ic_search_delete_t)
            setPadding((if (!Utils2.isTablet2()) 8 else 10).toRoundedIntAlt(), (if (!Utils2.isTablet2()) 8 else 10).toRoundedIntAlt(),
                (if (!Utils2.isTablet2()) 8 else 10).toRoundedIntAlt(), (if (!Utils2.isTablet2()) 8 else 10).toRoundedIntAlt())
        }

        voiceButton.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = (if (!Utils2.isTablet2()) 32 else 38).toRoundedIntAlt()
                height = (if (!Utils2.isTablet2()) 32 else 38).toRoundedIntAlt()

            }

            setImageResource(if (!Utils2.isTablet2()) R.drawable.ic_mic_s else R.drawable.ic_mic_s_t)
        }

        titleView.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = (if (!Utils2.isTablet2()) 22 else 24).toRoundedIntAlt()

            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (!Utils2.isTablet2()) 18f else 21f))
        }

        binding.run {
            resultTitleRoot.setPadding((if (!Utils2.isTablet2()) 10 else 20).toRoundedIntAlt(),
                (if (!Utils2.isTablet2()) 10 else 17).toRoundedIntAlt(), (if (!Utils2.isTablet2()) 10 else 20).toRoundedIntAlt(),
                (if (Utils2.isTablet2()) 27 else 20).toRoundedIntAlt())

            resultTitle.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (!Utils2.isTablet2()) 18f else 24f))
                // Extra line spacing is 8 on a phone and 10 on a tablet, with a multiplier of 1,
                // so only fixed spacing is added.
                this.setLineSpacing((if (!Utils2.isTablet2()) 8 else 10).toTruncatedInt().toFloat(), 1f)

            }

            resultSubTitle.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = (if (Utils2.isTablet2()) 16 else 10).toRoundedIntAlt()
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (!Utils2.isTablet2()) 12f else 16f))
                // The subtitle gets no extra spacing on a tablet and 9, converted by
                // toTruncatedInt, on a phone.
                setLineSpacing((if (Utils2.isTablet2()) 0 else 9.toTruncatedInt()).toFloat(), 1f)
            }

            goToTopButton.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = (if (!Utils2.isTablet2()) 60 else 72).toRoundedIntAlt()
                    height = (if (!Utils2.isTablet2()) 60 else 72).toRoundedIntAlt()
                    rightMargin = (if (!Utils2.isTablet2()) 14 else 25).toRoundedIntAlt()
                    topMargin = (if (!Utils2.isTablet2()) 14 else 25).toRoundedIntAlt()
                }

                // The button image switches to the tablet drawable together with the larger size
                // and margins.
                setImageResource(if (!Utils2.isTablet2()) R.drawable.ic_btn_top else R.drawable.ic_btn_top_t)
            }
        }
    }

}
