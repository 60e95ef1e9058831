/*
 * Runs the search input screen. A search bar in the top menu sends typed text to the view model,
 * and the view model's recommendation and auto-complete LiveData refill one RecyclerView adapter.
 * Submitting from the keyboard, long-pressing a list item or returning a voice result each records
 * the word as recent, sets the query and opens the result screen. The skipFocusRequest flag is
 * shared between showSearchDialog and setInteractive, so opening a dialog suppresses the next
 * automatic focus request. View sizes, paddings and icons are recomputed from the tablet check and
 * the screen orientation.
 */
package com.evtavik.smartrc.search.ui.fragment

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.GoToTopRecyclerBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.search.data.SearchRecommend
import com.evtavik.smartrc.search.listener.SearchListener
import com.evtavik.smartrc.search.ui.adapter.SearchAdapter
import com.evtavik.smartrc.search.ui.base.BaseSearchFragment
import com.evtavik.smartrc.search.ui.view.SearchItemDecoration
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.search.viewmodel.SearchViewModel
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.dp
import com.evtavik.smartrc.util.Utils2.isTablet

class SearchRecommendFragment :
    BaseSearchFragment<GoToTopRecyclerBinding>(R.layout.fragment_search_recommend) {

    companion object {
        private const val TAG = "SearchRecommendFragment"
        /**
         * Limit applied to typed text in SearchTextWatcher and to voice results; a 60-character
         * entry keeps only its first 50 characters.
         */
        private const val MAX_TEXT_LENGTH = 50

        // Dialog kinds handled by showSearchDialog
        private const val DLG_INPUT_TEXT = 0
        private const val DLG_EXCEED_KEYWORD = 1
        private const val DLG_REMOVE_ALL = 2
    }

    /**
     * Set by showSearchDialog and consumed once by the next setInteractive(true), which then skips
     * requestSearchFocus and resets the flag, so focus and the keyboard do not return when the
     * window regains focus after a dialog.
     */
    private var skipFocusRequest = false

    /**
     * The base hooks from here down to onVisibilityChanged are no-ops for this screen, and
     * onBackPressed always reports false.
     */
    override fun reload() {}

    override fun refresh() {}

    override fun onFocused() {}

    override fun onQueryChanged(query: String?) {}

    override fun setupContentViews() {}

    override fun onBackPressed(): Boolean = false

    override fun onVisibilityChanged(isVisible: Boolean) {}

    /**
     * Despite its name, this registers both observers. Because they are bound to
     * viewLifecycleOwner, they stop delivering updates when the view is destroyed.
     */
    override fun loadArguments() {
        viewModel.apply {
            getRecommendations().observe(viewLifecycleOwner) { recommend ->
                observeRecommend(recommend)
            }
            // Inside apply, this is the SearchViewModel, which is passed on so the empty case can
            // ask it for recommendations.
            getAutoCompleteResults().observe(viewLifecycleOwner) { autoComplete ->
                observeAutoComplete(this, autoComplete)
            }
        }
    }

    /**
     * Scrolls to the first row before the list changes. An empty result does not clear the
     * adapter; it calls refreshRecommendations, and the adapter keeps its current rows in that
     * branch.
     */
    private fun observeAutoComplete(viewModel: SearchViewModel, autoComplete: List<SearchRecommend>) {
        AppLog.debug(TAG, "autoComplete : $autoComplete")
        scrollToTop2()

        if (autoComplete.isNotEmpty()) {
            updateRecommendList(autoComplete)
        } else {
            viewModel.refreshRecommendations()
        }
    }

    private fun observeRecommend(recommend: List<SearchRecommend>) {
        AppLog.debug(TAG, "recommend : $recommend")
        updateRecommendList(recommend)
    }

    /**
     * Copies the list into a new mutable list and redraws every row with notifyDataSetChanged,
     * with no diffing. The same adapter serves both recommendations and auto-complete.
     */
    private fun updateRecommendList(recommend: List<SearchRecommend>) {
        AppLog.debug(TAG, "updateAdapterItem, recommend : $recommend")
        searchAdapter.apply {
            setItems(recommend.toMutableList())
            notifyDataSetChanged()
        }
    }

    override fun setupScreen() {
        super.setupScreen()
        SearchUiHelper.sendMenuNavi("/search/input", "page_show")
    }

    /**
     * Despite its name, this only wires the go-to-top button. The binding is passed so onTopClick
     * scrolls this fragment's recycler.
     */
    override fun setupObservers() {
        binding.apply {
            goToTop.setOnClickListener { onTopClick(this, it) }
        }
    }

    override fun setupListeners() {
        getBackButton().setOnClickListener { onBackClick(it) }
    }

    /**
     * Removes only the decoration at index 0 before adding a new one, so repeated calls keep a
     * single SearchItemDecoration instead of stacking spacing.
     */
    override fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = searchAdapter
            if (getItemDecorationCount() > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(SearchItemDecoration(context, 0))
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // A finger going down on the list drops search focus, which hides the keyboard
                    // through onSearchFocusChange. Returning false lets items still receive the
                    // touch.
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        clearSearchFocus()
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollVertically(-1) is true when rows above are hidden, so the top
                    // button appears only away from the top. It is checked on scroll-state
                    // changes, not on every scrolled pixel.
                    val isScrollable = recyclerView.canScrollVertically(-1)
                    binding.goToTop.visibility = if (isScrollable) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * Creates searchAdapter and its click listener. setupRecyclerView attaches whatever
     * searchAdapter holds, so this adapter is shown only if this method runs first.
     */
    override fun setupToolbar() {
        searchAdapter = (SearchAdapter().apply {
            setListener(object : SearchListener {
                // viewType 0 logs config "all" and opens the remove-all dialog. viewType 1 logs
                // the trimmed value and removes that word; for " cat " the log carries "cat" while
                // removeRecentWord receives " cat ". Any other viewType is logged but changes
                // nothing.
                override fun onItemClick(position: Int, item: ListItem) {
                    val recommend = item as SearchRecommend
                    AppLog.debug(TAG, "onButtonClick, recommend : $recommend")
                    val viewType = recommend.viewType
                    val keyword = if (viewType == 1) {
                        recommend.value?.trim().orEmpty()
                    } else {
                        ""
                    }
                    val menuTitle = SearchUiHelper.getMenuTitle(requireContext(), viewType)
                    val value = if (viewType == 0) {
                        "all"
                    } else {
                        ""
                    }

                    SearchUiHelper.sendMenuNavi(
                        "/search/input",
                        "click.search.delete_key",
                        MenuNaviActionBodyItem(menu_name = menuTitle, config = value, search_keyword = keyword)
                    )

                    when (viewType) {
                        0 -> showSearchDialog(DLG_REMOVE_ALL)
                        1 -> viewModel.removeRecentWord(recommend.value!!)
                    }
                }

                // Logging happens only for viewType 0 to 3, but every long press records the
                // keyword, sets the query and opens the result screen. A null value becomes an
                // empty keyword and still goes through those steps.
                override fun onItemLongClick(position: Int, item: ListItem) {
                    val recommend = item as SearchRecommend
                    AppLog.debug(TAG, "onItemClick, recommend : $recommend")

                    val keyword = recommend.value?.trim().orEmpty()
                    if (recommend.viewType in 0..3) {
                        val searchKeywordSource = SearchUiHelper.getMenuTitle(requireContext(), recommend.viewType)
                        SearchUiHelper.sendMenuNavi(
                            "/search/input",
                            "click.search.recent_key",
                            MenuNaviActionBodyItem(menu_name = searchKeywordSource, search_keyword = keyword)
                        )
                    }

                    viewModel.apply {
                        addRecentWord(keyword)
                        setQuery(keyword)
                    }

                    openTagScreen("com.evtavik.smartrc.search.ui.fragment.SearchResultFragment", true)
                }
            })
        }
        )
    }

    override fun setupHeaderViews() {
        getSearchBar().apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onSearchFocusChange(v, hasFocus)
            }

            // this@apply is the search bar EditText, which the watcher reads for focus and
            // rewrites when text is too long.
            addTextChangedListener(SearchTextWatcher(this@apply, this@SearchRecommendFragment))
            setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }

            // Requesting focus here fires onSearchFocusChange, which schedules the soft keyboard.
            requestSearchFocus()
        }
    }

    override fun setupSearchBar() {
        getSearchRemoveButton().apply {
            setOnClickListener { onRemoveClick(it) }
        }
    }

    override fun setupEmptyView() {
        getVoiceButton().apply {
            setOnClickListener { onVoiceClick(it) }
        }
    }

    override fun loadInitialData() {
        viewModel.requestRankingWords()
    }

    /**
     * On regaining focus, this applies the current configuration and scrolls to the top. Focus is
     * cleared before setText, so the watcher's hasFocus check fails for the restored query and no
     * new auto-complete request is made. The cursor is then moved to the end. When the window
     * loses focus, the subtree is hidden from accessibility services and the bar is disabled.
     */
    override fun setInteractive(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged, hasFocus : $hasFocus")

        if (hasFocus) {
            getBaseActivity()?.setAppBarStyle(2)
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            activity?.resources?.configuration?.let(::applyConfiguration)
            scrollToTop2()
            clearSearchFocus()

            getSearchBar().apply {
                setText(viewModel.getQuery())
                setSelection(text.length)
                isEnabled = true

                if (skipFocusRequest) {
                    skipFocusRequest = false
                } else {
                    requestSearchFocus()
                }
            }
        } else {
            // On API 19 and above, NO_HIDE_DESCENDANTS also hides the child views; older versions
            // only exclude the root.
            binding.root.importantForAccessibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            getSearchBar().isEnabled = false
        }
    }

    fun onVoiceSearchResult(query: String) {
        AppLog.debug(TAG, "responseVoiceSearch, query : $query")
        // The query is trimmed before being cut to 50 characters. Unlike typing, an over-long
        // voice result is cut silently, with no exceed dialog.
        val trimmed = query.trim().take(MAX_TEXT_LENGTH)
        viewModel.apply {
            setQuery(trimmed)
            addRecentWord(trimmed)
        }
        openTagScreen("com.evtavik.smartrc.search.ui.fragment.SearchResultFragment", true)
    }

    /**
     * Sizes are reapplied and the list is rebuilt only when the base helper reports a change.
     * Padding on a tablet is 165dp per side in landscape and 30dp in portrait, and any other
     * orientation leaves it unchanged. Phones always get 10dp.
     */
    protected fun applyConfiguration(newConfig: Configuration) {
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig, "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment")) {
            applyViewSizes()
            resetRecyclerView()
        }

        if (isTablet()) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    binding.recyclerView.setPadding(165.dp, 0, 165.dp, 0)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    binding.recyclerView.setPadding(30.dp, 0, 30.dp, 0)
                }
            }
        } else {
            binding.recyclerView.setPadding(10.dp, 0, 10.dp, 0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        applyConfiguration(newConfig)
    }

    /**
     * The view model state is cleared before the text. If the bar still has focus, clearing the
     * text makes the watcher call setQuery and requestAutoComplete with an empty string.
     */
    override fun onDestroy() {
        AppLog.debug(TAG, "onDestroy")

        viewModel.apply {
            clearQuery()
            clearRecommend()
            clearAutoComplete()
        }
        clearSearchText()

        super.onDestroy()
    }

    /**
     * Asks for focus on every resume, which brings the keyboard back through onSearchFocusChange
     * unless focus is already held.
     */
    override fun onResume() {
        AppLog.debug(TAG, "onResume")
        super.onResume()
        requestSearchFocus()
    }

    /**
     * stopScroll halts any fling. removeAllViewsInLayout then drops the attached rows, and
     * reassigning the adapter makes them rebind at the sizes applyViewSizes just set.
     */
    protected fun resetRecyclerView() {
        binding.recyclerView.apply {
            stopScroll()
            removeAllViewsInLayout()
            adapter = searchAdapter
        }
    }

    /**
     * The flag is set before any dialog appears, so the focus loss and regain caused by the dialog
     * do not refocus the bar. For DLG_REMOVE_ALL, the deletion runs only inside the lambda handed
     * to the helper.
     */
    private fun showSearchDialog(event: Int) {
        skipFocusRequest = true

        when (event) {
            DLG_INPUT_TEXT -> SearchUiHelper.showInputTextDialog(requireContext())
            DLG_EXCEED_KEYWORD -> SearchUiHelper.showExceedKeywordDialog(requireContext())
            DLG_REMOVE_ALL -> {
                SearchUiHelper.showRemoveAllDialog(requireContext()) {
                    viewModel.removeAllRecentWords()
                }
            }
        }
    }

    private fun clearSearchText() {
        getSearchBar().apply {
            text.clear()
        }
    }

    /**
     * Both focus helpers act only when a change is needed, and each change fires
     * onSearchFocusChange to hide or show the keyboard.
     */
    private fun clearSearchFocus() {
        getSearchBar().apply {
            if (hasFocus()) {
                clearFocus()
            }
        }
    }

    private fun requestSearchFocus() {
        getSearchBar().apply {
            if (!hasFocus()) {
                requestFocus()
            }
        }
    }

    /**
     * Jumps to position 0 without animation, unlike the smooth scroll in onTopClick.
     */
    private fun scrollToTop2() {
        binding.recyclerView.apply {
            // Recycler 최상단 이동
            scrollToPosition(0)
        }
    }

    /**
     * Every value is in dp, and tablets get the larger size. Each cast assumes the view sits in a
     * ConstraintLayout, otherwise a ClassCastException is thrown. Reassigning layoutParams makes
     * the view lay out again with the new sizes.
     */
    protected fun applyViewSizes() {
        getMenuLayout().apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = (if (isTablet()) 64.dp else 62.dp)
            }
        }

        getBackButton().apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = (if (isTablet()) 48.dp else 36.dp)
                height = (if (isTablet()) 48.dp else 36.dp)
                leftMargin = (if (isTablet()) 10.dp else 6.dp)
            }
        }

        getSearchBar().apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = if (isTablet()) 42.dp else 36.dp
                leftMargin = if (isTablet()) 10.dp else 8.dp
                rightMargin = if (isTablet()) 14.dp else 10.dp
            }

            setPadding(
                12.dp,
                (if (isTablet()) 10.dp else 7.dp),
                (if (isTablet()) 91.dp else 78.dp),
                (if (isTablet()) 10.dp else 7.dp),
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isTablet()) 16f else 14f)
        }

        getSearchRemoveButton().apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if (isTablet()) 38.dp else 32.dp
                height = if (isTablet()) 38.dp else 32.dp
                rightMargin = if (isTablet()) 0 else 2.dp
            }

            setImageResource(if (isTablet()) R.drawable.ic_search_delete_t else R.drawable.ic_search_delete)
            setPadding(
                (if (isTablet()) 10.dp else 8.dp),
                (if (isTablet()) 10.dp else 8.dp),
                (if (isTablet()) 10.dp else 8.dp),
                (if (isTablet()) 10.dp else 8.dp),
            )
        }

        getVoiceButton().apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = (if (isTablet()) 38.dp else 32.dp)
                height = (if (isTablet()) 38.dp else 32.dp)
            }

            setImageResource(if (isTablet()) R.drawable.ic_mic_s_t else R.drawable.ic_mic_s)
        }

        getTitleView().apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = (if (isTablet()) 24.dp else 22.dp)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isTablet()) 21f else 18f)
        }

        binding.goToTop.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = if (isTablet()) 72.dp else 60.dp
                height = if (isTablet()) 72.dp else 60.dp
                rightMargin = if (isTablet()) 25.dp else 14.dp
                topMargin = if (isTablet()) 25.dp else 14.dp
            }

            setImageResource(if (isTablet()) R.drawable.ic_btn_top_t else R.drawable.ic_btn_top)
        }
    }

    /**
     * These lookups search topMenuContainer on every call rather than caching the views.
     */
    private fun getMenuLayout() = binding.topMenuContainer.findViewById<ConstraintLayout>(R.id.top_menu)

    private fun getBackButton() = binding.topMenuContainer.findViewById<ImageButton>(R.id.top_back)

    private fun getTitleView() = binding.topMenuContainer.findViewById<TextView>(R.id.top_title)

    private fun getVoiceButton() = binding.topMenuContainer.findViewById<ImageButton>(R.id.top_voice_search)

    private fun getSearchBar() = binding.topMenuContainer.findViewById<EditText>(R.id.top_search_bar)

    private fun getSearchRemoveButton() = binding.topMenuContainer.findViewById<ImageButton>(R.id.top_search_remove)

    /**
     * Logs the navigation event first; the back action is skipped when there is no main activity.
     */
    private fun onBackClick(view: View) {
        AppLog.debug(TAG, "onClick, back")

        SearchUiHelper.sendMenuNavi("/search/input", "click.search.back")
        getMainActivity()?.onBackPressed()
    }

    private fun onTopClick(binding: GoToTopRecyclerBinding, view: View) {
        AppLog.debug(TAG, "onClick, go to top")
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Clearing the text runs the watcher, which hides the remove button and, while focused, sets
     * an empty query and requests auto-complete for "". Focus is then requested again so typing
     * can resume.
     */
    private fun onRemoveClick(view: View) {
        AppLog.debug(TAG, "onClick, remove text")
        getSearchBar().also {
            clearSearchText()
            requestSearchFocus()
        }
    }

    /**
     * Only IME_ACTION_GO is handled, but true is returned for every action, so all editor actions
     * are consumed. Input made only of spaces trims to empty, clears the query and shows the input
     * dialog.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        AppLog.debug(TAG, "onEditorAction SearchBar, actionId : $actionId")

        if (actionId == EditorInfo.IME_ACTION_GO) {
            val text = v.text.toString().trim()

            if (text.isEmpty()) {
                viewModel.clearQuery()
                showSearchDialog(DLG_INPUT_TEXT)
            } else {
                viewModel.apply {
                    addRecentWord(text)
                    setQuery(text)
                }

                openTagScreen("com.evtavik.smartrc.search.ui.fragment.SearchResultFragment", true)
                // Dropping focus after opening the result screen hides the keyboard.
                clearSearchFocus()
            }
        }

        return true
    }

    /**
     * The keyboard is shown 100 ms later on the main looper, and only if this fragment's tag is
     * still on top, so it does not appear over a screen opened in the meantime. When focus is
     * lost, the keyboard is hidden at once.
     */
    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        AppLog.debug(TAG, "onFocusChange SearchBar, hasFocus : $hasFocus")
        val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            Handler(Looper.getMainLooper()).postDelayed({
                val lastFragmentTag = getMainActivity()?.getTopFragmentTag()
                AppLog.debug(TAG, "show keyboard last fragment : $lastFragmentTag")
                if (getMainActivity()?.getTopFragmentTag() == "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment") {
                    imm.showSoftInput(v, 0)
                }
            }, 100)
        } else {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * The navigation event is sent even without a main activity. With one, focus is cleared to
     * hide the keyboard before the index is updated.
     */
    private fun onVoiceClick(view: View) {
        AppLog.debug(TAG, "onClick, voice search")

        SearchUiHelper.sendMenuNavi("/search/input", "click.search.voice_input")
        getMainActivity()?.let {
            clearSearchFocus()
            it.updateCurrentIndex(555555)
        }
    }

    /**
     * Holds the fragment so it can reach the view model, the remove button and showSearchDialog
     * from outside the fragment's own scope.
     */
    private class SearchTextWatcher(
        private val editText: EditText,
        private val fragment: SearchRecommendFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Pasting 55 characters cuts the text to 50 and calls setText, which re-enters this method
         * with 50 characters and sets the query. The outer call then continues with the same
         * 50-character text, so setQuery and requestAutoComplete run twice, and the exceed dialog
         * sets skipFocusRequest.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLog.debug(TAG, "onTextChanged SearchBar, hasFocus : ${editText.hasFocus()}, s : $s")

            fragment.apply {
                var text = s.toString()

                if (text.length > MAX_TEXT_LENGTH) {
                    text = text.substring(0, MAX_TEXT_LENGTH)
                    editText.setText(text)
                    editText.setSelection(text.length)
                    showSearchDialog(DLG_EXCEED_KEYWORD)
                }

                // This uses s, the text as received before any cut. Text that is blank, such as
                // only spaces, hides the remove button.
                getSearchRemoveButton().visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE

                // Text set while the bar is unfocused, as in setInteractive, updates the view
                // without touching the query or auto-complete.
                if (editText.hasFocus()) {
                    viewModel.apply {
                        setQuery(text)
                        requestAutoComplete(text)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
