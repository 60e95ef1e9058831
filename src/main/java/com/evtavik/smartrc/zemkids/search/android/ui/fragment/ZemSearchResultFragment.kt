/*
 * Shows the results of one zemkids search query and lets the user refine it by text or voice. The
 * query lives in the shared view model: startObserving requests results for it, reSearch replaces
 * it, and the observer on searchResult fills the adapter or shows the empty-state views. Every
 * click on the search, voice or result controls, and every result page shown, sends a
 * menu-navigation log through SearchMenuNavigator. Choosing a result stores it as
 * viewModel.selectedItem and opens the show-all fragment. Phone and tablet sizes are re-applied on
 * configuration changes and when the window regains focus. onLoadStart must create
 * zemSearchAdapter before loadContent, reSearch or the observer use it.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.fragment

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchLayoutBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.dpToPx
import com.evtavik.smartrc.util.dpToPxFloat
import com.evtavik.smartrc.zemkids.search.android.adapter.SearchResultAdapter
import com.evtavik.smartrc.zemkids.search.android.data.ZemResult
import com.evtavik.smartrc.zemkids.search.android.listener.SearchItemListener
import com.evtavik.smartrc.zemkids.search.android.ui.base.ZemSearchBaseFragment
import com.evtavik.smartrc.zemkids.search.android.ui.view.ZemSearchItemDecoration
import com.evtavik.smartrc.zemkids.search.android.util.SearchMenuNavigator

class ZemSearchResultFragment : ZemSearchBaseFragment<SearchLayoutBinding>(R.layout.fragment_zem_search_result) {

    companion object {
        private const val TAG = "ZemSearchResultFragment"
    }

    override fun initMenus() {
    }

    override fun initListeners() {
        // The remove button empties the stored query and then leaves this screen, so whatever
        // screen comes next does not see the old query.
        binding.topSearchRemove.setOnClickListener {
            AppLog.debug(TAG, "onClick, remove text")
            this@ZemSearchResultFragment.viewModel.clearQuery()
            getSearchActivity()?.removeFragment(this@ZemSearchResultFragment)
        }
    }

    override fun initViews() {
        val searchText = binding.topSearchBar
        // Prefills the bar with the query this screen was opened for. The bar is not edited here:
        // tapping it only removes this fragment through the search activity.
        searchText.setText(viewModel.query)

        searchText.setOnClickListener {
            AppLog.debug(TAG, "onClick, search bar")
            getSearchActivity()?.removeFragment(this@ZemSearchResultFragment)
        }
    }

    override fun prepareData() {
        // The search-icon listener is registered here. It reads the bar's current text, so it sees
        // any text set by setQueryText. For example, "  dino " is trimmed to "dino" before it is
        // logged and searched.
        binding.topSearchIcon.setOnClickListener {
            AppLog.debug(TAG, "onClick, search text")
            val words = getQueryText().trim().toString()

            SearchMenuNavigator.sendMenuNavi(
                "/category/zemkids/search",
                "click.text_search.button",
                MenuNaviActionBodyItem(search_keyword = words)
            )

            reSearch(words)
        }
    }

    override fun initObservers() {
        // An empty result list changes nothing: the views keep their last state and no page_show
        // log is sent. Otherwise the counts of all groups are summed. For counts 0, 3 and 2 the
        // total is 5, so the list is shown and refilled, the no-result view is hidden and "5" is
        // logged.
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            AppLog.debug(TAG, "result : $result")
            if(result.isNotEmpty()) {
                var totalCount = 0

                binding.apply {
                    result.forEach { totalCount += it.count }
                    // When the total is 0, the list is hidden without refilling the adapter, so it
                    // keeps its previous items until the next non-zero result.
                    recyclerView.isVisible = (totalCount > 0).also {
                        if(it) {
                            updateAdapterItems(result)
                        }
                    }

                    noResultRoot.visibility = if(totalCount > 0) View.GONE else View.VISIBLE

                    val resultTxt = totalCount.toString()
                    // the query comes from the binding's view model variable
                    SearchMenuNavigator.sendMenuNavi(
                        "/category/zemkids/search",
                        "page_show",
                        MenuNaviActionBodyItem(
                            result = resultTxt,
                            search_keyword = viewModel!!.query
                        )
                    )
                }
            }
        }
    }

    override fun initRecycler() {
        // The voice button's listener is registered here rather than anything about the list. The
        // activity receives the request code and later calls onVoiceSearchResult.
        binding.topVoiceSearch.setOnClickListener {
            AppLog.debug(TAG, "onClick, voice search")
            getSearchActivity()?.apply {
                clearSearchFocus()
                triggerVoiceSearch(555555)
            }
        }
    }

    override fun startObserving() {
        // Searching for the query already held by the view model runs only once observation has
        // begun, so the observer in initObservers gets the result.
        viewModel.requestSearch(viewModel.query)
    }

    override fun initToolbar() {
        binding.topBack.apply {
            // Announces the back button to accessibility services as focused as soon as the
            // toolbar is set up.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            setOnClickListener {
                AppLog.debug(TAG, "onClick, back")
                getSearchActivity()?.onBackPressed()
            }
        }
    }

    override fun loadContent() {
        binding.recyclerView.apply {
            adapter = zemSearchAdapter

            // Only the decoration at index 0 is removed before a new divider is added, so running
            // this again on the same list does not stack a second divider on top of one that is
            // already there.
            if(itemDecorationCount > 0) {
                for (i in 0..0) {
                    removeItemDecorationAt(i)
                }
            }

            val divider = ZemSearchItemDecoration(context, 1)
            addItemDecoration(divider)
        }
    }

    private fun clearSearchFocus() {
        // remove focus on search bar
        if(binding.topSearchBar.hasFocus()) {
            binding.topSearchBar.clearFocus()
        }
    }

    override fun onLoadStart() {
        // A new adapter is built each time this runs, replacing the field; the list only shows it
        // once loadContent or resetRecyclerView assigns it.
        zemSearchAdapter = SearchResultAdapter().apply {
            setListener(object : SearchItemListener {
                override fun onItemSelected(position: Int, data: ListItem) {
                    // This cast throws if the adapter reports any ListItem that is not a
                    // ZemResult.
                    with(data as ZemResult) {
                        AppLog.debug(TAG, "onButtonClick, result : $this")
                        // The result's type picks both the menu id and the display title that are
                        // sent in the view_all log.
                        type.also { type ->
                            viewModel.selectedItem = this

                            val id = SearchMenuNavigator.getActionId(type)
                            val title = SearchMenuNavigator.getSearchTitle(
                                context = requireContext(),
                                resultType = type
                            )

                            SearchMenuNavigator.sendMenuNavi(
                                "/category/zemkids/search",
                                "click.contents.view_all",
                                MenuNaviActionBodyItem(
                                    menu_id = id,
                                    menu_name = title,
                                    search_keyword = viewModel!!.query
                                )
                            )

                            getSearchActivity()?.addFragment("com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultShowAllFragment")
                        }
                    }
                }

                // Deleting a result has no effect on this screen.
                override fun onItemDeleted(position: Int, data: ListItem) {
                }
            })
        }
    }

    private fun getQueryText(): String {
        return binding.topSearchBar.text.toString()
    }

    private fun reSearch(query: String) {
        AppLog.debug(TAG, "reSearch, query: : $query:")

        // Old items are cleared first, so the previous query's results do not stay on screen while
        // the new request is pending.
        zemSearchAdapter.clear()

        // update text
        setQueryText(query)

        // The query is stored before the request, so the page_show log and a later startObserving
        // both use the new words.
        viewModel.apply {
            this.query = query
            requestSearch(query)
        }
    }

    private fun setQueryText(query: String) {
        binding.topSearchBar.setText(query)
    }

    private fun updateAdapterItems(items: List<ZemResult>) {
        AppLog.debug(TAG, "updateAdapterItem, result : $items")
        zemSearchAdapter.apply {
            // The adapter gets a mutable copy of the list. notifyDataSetChanged then rebinds every
            // row, because the result groups may differ completely from the previous ones.
            setItems(items.toMutableList())
            notifyDataSetChanged()
        }
    }

    override fun setNeedsRefresh(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged, hasFocus : $hasFocus")

        // On regaining focus, the subtree is exposed to accessibility again and the layout is
        // re-applied using the activity's current configuration. On losing it, the subtree is
        // hidden from accessibility services, together with its descendants on API 19 and above.
        if(hasFocus) {
            // activate accessibility
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

            activity?.apply {
                resources?.apply {
                    configuration?.apply {
                        applyResponsiveLayout(this)
                    }
                }
            }
        } else {
            // deactivate accessibility
            binding.root.importantForAccessibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
        }
    }

    fun onVoiceSearchResult(query: String) {
        AppLog.debug(TAG, "responseVoiceSearch, query : $query")
        // Voice text goes through the same path as typed text: it is trimmed, logged as
        // click.voice_text.button and then searched with reSearch.
        val words = query.trim().toString()

        SearchMenuNavigator.sendMenuNavi(
            "/category/zemkids/search",
            "click.voice_text.button",
            MenuNaviActionBodyItem(search_keyword = words)
        )

        reSearch(words)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyResponsiveLayout(newConfig)
    }

    /**
     * Fragment가 파괴될 때 처리
     */
    override fun onDestroy() {
        AppLog.debug(TAG, "onDestroy")
        // The view model's result is cleared before the base class is destroyed.
        viewModel.clearResult()

        super.onDestroy()
    }

    protected fun applyResponsiveLayout(configuration: Configuration) {
        // The sizes are reworked only when the base class's check returns true for this fragment's
        // class name. The list is then reset so existing rows pick up the new layout.
        if(applyScreenLayoutIfNeeded(configuration, "com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultFragment")) {
            applyLayoutSizes()
            resetRecyclerView()
        }
    }

    protected fun applyLayoutSizes() {

        binding.apply {
            // Every size below is a dp value converted with dpToPx, with the first branch used on
            // phones and the second on tablets. Each cast assumes the view's parent is a
            // ConstraintLayout and throws otherwise.
            val isTablet = Utils2.isTablet2()

            val phoneTopHeight = 80
            val tabletTopHeight = 154
            // The same 80 or 154 dp height is used again for topVoiceSearchRoot, so the back area
            // and the voice area stay the same height.
            topBackRoot.layoutParams.height = if(!isTablet) phoneTopHeight.dpToPx() else tabletTopHeight.dpToPx()

            // Assigning the changed params back through the setter, as done here and below, makes
            // the view request a new layout. The topBackRoot height above is only changed in
            // place.
            topBack.layoutParams = (topBack.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if(!isTablet) 30.dpToPx() else 58.dpToPx()
                height = if(!isTablet) 30.dpToPx() else 58.dpToPx()
                leftMargin = if(!isTablet) 21.dpToPx() else 41.dpToPx()
            }

            topBack.background = requireContext().resources.run {
                if(!isTablet) {
                    getDrawable(
                        R.drawable.selector_zemkids_m_back_btn,
                        null
                    )
                } else {
                    getDrawable(
                        R.drawable.selector_zemkids_t_back_btn,
                        null
                    )
                }
            }

            topSearchBarRoot.layoutParams = (topSearchBarRoot.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = if(!isTablet) 18.dpToPx() else 35.dpToPx()
                leftMargin = if(!isTablet) 33.dpToPx() else 62.dpToPx()
                rightMargin = if(!isTablet) 18.dpToPx() else 25.dpToPx()
            }

            topSearchBarRoot.background = requireContext().resources.run {
                if(!isTablet) {
                    getDrawable(
                        R.drawable.shape_zem_m_search_bar,
                        null
                    )
                } else {
                    getDrawable(
                        R.drawable.shape_zem_t_search_bar,
                        null
                    )
                }
            }

            topSearchBarRoot.elevation = if(!isTablet) {
                8.dpToPx().toFloat()
            } else {
                15.dpToPx().toFloat()
            }

            topSearchBar.layoutParams = (topSearchBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = if(!isTablet) 44.dpToPx() else 84.dpToPx()
            }

            // Only the left and right padding change. The right side is much larger (84 or 162
            // dp), leaving space inside the bar for the buttons on its right.
            topSearchBar.setPadding(
                if(!isTablet) 24.dpToPx() else 46.dpToPx(),
                0,
                if(!isTablet) 84.dpToPx() else 162.dpToPx(),
                0
            )

            topSearchBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(!isTablet) 18f else 34f)

            // Extra spacing is 0 on phones and 0.5 dp on tablets, with the line multiplier kept at
            // 1.
            topSearchBar.setLineSpacing(
                (if(!isTablet) 0 else 0.5).dpToPxFloat(),
                1f
            )

            topSearchRemove.layoutParams = (topSearchRemove.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if(!isTablet) 27.dpToPx() else 52.dpToPx()
                height = if(!isTablet) 27.dpToPx() else 52.dpToPx()
                rightMargin = if(!isTablet) 5.dpToPx() else 10.dpToPx()
            }

            topSearchRemove.background = requireContext().resources.run {
                if(!isTablet) {
                    getDrawable(
                        R.drawable.selector_zemkids_m_btn_search_cancle,
                        null
                    )
                } else {
                    getDrawable(
                        R.drawable.selector_zemkids_t_btn_search_cancle,
                        null
                    )
                }
            }

            topSearchIcon.layoutParams = (topSearchIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if(!isTablet) 27.dpToPx() else 52.dpToPx()
                height = if(!isTablet) 27.dpToPx() else 52.dpToPx()
                rightMargin = if(!isTablet) 10.dpToPx() else 19.dpToPx()
            }

            topSearchIcon.background = requireContext().resources.run {
                if(!isTablet) {
                    getDrawable(
                        R.drawable.selector_zemkids_m_btn_search,
                        null
                    )
                } else {
                    getDrawable(
                        R.drawable.selector_zemkids_t_btn_search,
                        null
                    )
                }
            }

            topVoiceSearchRoot.layoutParams = (topVoiceSearchRoot.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = if(!isTablet) phoneTopHeight.dpToPx() else tabletTopHeight.dpToPx()
            }

            topVoiceSearch.layoutParams = (topVoiceSearch.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if(!isTablet) 40.dpToPx() else 77.dpToPx()
                height = if(!isTablet) 40.dpToPx() else 77.dpToPx()
                rightMargin = if(!isTablet) 30.dpToPx() else 57.dpToPx()
            }

            topVoiceSearch.background = requireContext().resources.run {
                if(!isTablet) {
                    getDrawable(
                        R.drawable.zemkids_m_search_btn_voice_pre,
                        null
                    )
                } else {
                    getDrawable(
                        R.drawable.zemkids_t_search_btn_voice_pre,
                        null
                    )
                }
            }

            noResultImage.layoutParams = (noResultImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if(!isTablet) 257.dpToPx() else 493.dpToPx()
                height = if(!isTablet) 136.dpToPx() else 261.dpToPx()
            }

            noResultImage.setImageResource(
                if(!isTablet) {
                    R.drawable.zemkids_m_img_no_search_results
                } else {
                    R.drawable.zemkids_t_img_no_search_results
                }
            )

            noResultTitle.layoutParams = (noResultTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = if(!isTablet) 5.dpToPx() else 10.dpToPx()
            }

            noResultTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(!isTablet) 18f else 34f)

            noResultTitle.setLineSpacing(
                (if(!isTablet) 7 else 14).dpToPxFloat(),
                1f
            )
        }
    }

    protected fun resetRecyclerView() {
        binding.recyclerView.apply {
            // Scrolling is stopped and the child views are dropped. Setting the same adapter again
            // then makes the list bind fresh rows that use the new sizes.
            stopScroll()
            removeAllViewsInLayout()
            adapter = zemSearchAdapter
        }
    }
}
