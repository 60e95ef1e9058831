/*
 * Shows every entry of one selected ZemResult in a grid under a full-width count title, adding
 * results 30 at a time as the user scrolls down. loadContent clears the accumulated list, loads
 * the first page and sets up the grid, the span lookup, the decoration and a scroll listener. The
 * scroll listener then calls loadNextPage while results remain. The toolbar gets a back button, a
 * title and a go-to-top button. When a refresh is flagged or the configuration changes, the views
 * are resized for tablet or phone and the RecyclerView is reattached to the adapter.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.fragment

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchBinding2
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2 as Utils
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.search.android.adapter.SearchResultAdapter
import com.evtavik.smartrc.zemkids.search.android.data.ZemResult
import com.evtavik.smartrc.zemkids.search.android.data.ZemTitle
import com.evtavik.smartrc.zemkids.search.android.ui.base.ZemSearchBaseFragment
import com.evtavik.smartrc.zemkids.search.android.ui.view.ZemSearchItemDecoration
import com.evtavik.smartrc.zemkids.search.android.util.SearchMenuNavigator.SearchMenuHelper

class ZemSearchResultShowAllFragment : ZemSearchBaseFragment<SearchBinding2>(R.layout.fragment_zem_search_result_show_all) {

    /**
     * Column count chosen in loadContent from the result type; the scroll listener also uses it as
     * the look-ahead distance before the last item.
     */
    private var spanCount: Int = 0
    /**
     * Everything handed to the adapter: the ZemTitle at index 0, then results in their original
     * order. It grows with each page and is emptied only in loadContent.
     */
    private var items = mutableListOf<ListItem>()
    /**
     * Cast on first access, so it throws ClassCastException if the view model's selected item is
     * not a ZemResult.
     */
    private val zemResult by lazy { viewModel.selectedItem as ZemResult }

    private fun bindTopButton() = binding.goToTop.setOnClickListener {
        AppLog.debug(TAG, "onClick, go to top")
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun loadNextPage(){
        AppLog.debug(TAG, "loadData")
        // The header sits at index 0, so itemCount minus one equals the number of results already
        // shown. After the first page there are 31 items, so position is 30 and the next slice
        // covers indices 30 to 59.
        val position = when (zemSearchAdapter.itemCount) {
            0 -> 0
            else -> zemSearchAdapter.itemCount - 1
        }

        // The count title is added only when nothing has been loaded yet, so it appears exactly
        // once, ahead of the first page.
        if(position == 0){
            val name = context?.getString(R.string.search_result_show_all_count,zemResult.value.size.toString())?: ""
            items.add(ZemTitle(name))
        }

        // The last page may hold fewer than 30 results, and the slice is empty once every result
        // has been taken.
        val list = zemResult.value.filterIndexed { index, item -> index >= position && index < position + 30  }.toMutableList()
        items.addAll(list)
        zemSearchAdapter.setItems(items)
        // Posted because loadNextPage can run inside onScrolled, and RecyclerView rejects adapter
        // notifications while it is scrolling or computing a layout.
        binding.recyclerView.post { zemSearchAdapter.notifyItemRangeChanged(position, list.size) }
    }

    override fun loadContent() {

        // Starting from an empty list makes loadNextPage see itemCount 0 again and add the title
        // before the first page.
        items.clear()
        loadNextPage()
        with(binding.recyclerView){
            adapter = zemSearchAdapter

            spanCount = SearchMenuHelper.getGridSpan(zemResult.type)
            layoutManager = GridLayoutManager(context, spanCount).apply {
                // Gives the header the full row width while each result takes one cell.
                spanSizeLookup = HeaderSpanSizeLookup(this)
            }
            // The range is wrapped in an array, so only the decoration at index 0 is removed
            if(itemDecorationCount > 0) arrayOf(0 until itemDecorationCount).forEachIndexed { index, _ -> removeItemDecorationAt(index) }
            addItemDecoration(ZemSearchItemDecoration(context, 3))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Shows the go-to-top button only while the list can still scroll upward,
                    // meaning it is not at the top.
                    binding.goToTop.visibility = if(recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if(dy > 0) {
                        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                        val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                        (recyclerView.adapter?.itemCount ?: 0).minus(1).let {
                            // Loads the next page only while scrolling down, when results remain,
                            // and when the last visible position is at or past one row's width before
                            // the last row. With last index 30 and spanCount 3, that position is
                            // 27 or later.
                            if((zemResult.value.size > it) && (lastVisibleItemPosition >= (it - spanCount))) loadNextPage()
                        }
                    }
                }
            })
        }
    }

    override fun prepareData() {}

    override fun initToolbar() {
        with(binding.topBack){
            // Sends a focus event for the back button when the toolbar is set up, so accessibility
            // services start there.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            setOnClickListener{
                AppLog.debug(TAG, "onClick, back")
                pushFragment(this@ZemSearchResultShowAllFragment)
            }
        }
    }

    override fun setupAll() {
        super.setupAll()
        bindTopButton()
    }

    override fun initMenus() {
        // A result type of 11 picks one title string and every other type picks the other.
        binding.topTitle.text = context?.getString(if(zemResult.type == 11) R.string.search_result_vod else R.string.search_result_vod_tseq)
    }

    override fun initRecycler() {}
    override fun initViews() {}
    override fun initListeners() {}
    override fun startObserving() {}
    override fun initObservers() {}

    /**
     * Makes position 0, the header, span all columns, while every other position fills a single
     * cell.
     */
    class HeaderSpanSizeLookup(private val gridLayoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return when (position == 0) {
                true -> gridLayoutManager.spanCount
                else -> 1
            }
        }
    }


    override fun onLoadStart() {
        // Builds a fresh adapter from the selected result. loadContent and loadNextPage use
        // zemSearchAdapter, so this must have run before them.
        zemSearchAdapter = SearchResultAdapter().apply{
            setExpanded(true)
            setKeyword(zemResult.keyword)
            setDisplayType(zemResult.count)
        }
    }

    /**
     * When the flag is set, the screen is exposed to accessibility and the current configuration
     * is applied. When it is cleared, the whole subtree is hidden from accessibility.
     */
    override fun setNeedsRefresh(value: Boolean) {
        super.setNeedsRefresh(value)
        if(value)
        {
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            activity?.resources
                ?.configuration
                ?.let {
                    applyConfiguration(it)
                }
        }
        else
        {
            // IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS exists only from API 19 (KitKat), so
            // older devices fall back to NO, which hides the root alone.
            binding.root.importantForAccessibility = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConfiguration(newConfig)
    }

    protected fun applyConfiguration(newConfig: Configuration)
    {
        val className = "com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultShowAllFragment"
        // Resizing and the recycler reset happen only when applyScreenLayoutIfNeeded returns true
        // for this class name; otherwise nothing changes.
        if(!this.applyScreenLayoutIfNeeded(newConfig, className))
        {
            return
        }

        this.applyResponsiveLayout()
        this.resetRecyclerView()
    }

    /**
     * Each size has one value for tablets and one for phones and passes through toRoundedIntAlt
     * before it is stored in layout params, padding or the scrollbar size.
     */
    protected fun applyResponsiveLayout()
    {
        binding.topMenu.let {
            it.layoutParams.height = (if(Utils.isTablet()) 154 else 80).toRoundedIntAlt()
        }

        binding.topBack.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = (if(Utils.isTablet()) 69 else 36).toRoundedIntAlt()
            layoutParams.height = (if(Utils.isTablet()) 69 else 36).toRoundedIntAlt()
            layoutParams.leftMargin = (if(Utils.isTablet()) 38 else 20).toRoundedIntAlt()
            it.layoutParams = layoutParams
            it.background = requireContext().resources.getDrawable(if(Utils.isTablet()) R.drawable.selector_zemkids_t_main_back_btn else R.drawable.selector_zemkids_m_main_back_btn, null)
        }
        binding.topTitle.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = (if(Utils.isTablet()) 40 else 20).toRoundedIntAlt()
            it.layoutParams = layoutParams
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(Utils.isTablet()) 35f else 18f)
        }

        binding.recyclerView.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = (if(Utils.isTablet()) 28 else 30).toRoundedIntAlt()
            it.layoutParams = layoutParams
            it.setPadding((if(Utils.isTablet()) 58 else 59).toRoundedIntAlt(), 0, (if(Utils.isTablet()) 22 else 24).toRoundedIntAlt(), 0)
            it.scrollBarSize = (if(Utils.isTablet()) 8 else 4).toRoundedIntAlt()
        }
        binding.goToTop.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = (if(Utils.isTablet()) 178 else 93).toRoundedIntAlt()
            layoutParams.height = (if(Utils.isTablet()) 146 else 76).toRoundedIntAlt()
            it.layoutParams = layoutParams
            it.setImageResource(if(Utils.isTablet()) R.drawable.zemkids_t_btn_top else R.drawable.zemkids_m_btn_top)
        }
    }

    /**
     * Stopping the scroll, dropping the laid-out children and setting the adapter again makes
     * every visible item bind anew under the resized layout.
     */
    protected fun resetRecyclerView()
    {
        binding.recyclerView.let {
            it.stopScroll()
            it.removeAllViewsInLayout()
            it.adapter = zemSearchAdapter
        }
    }

    companion object {
        private const val TAG = "ZemSearchResultShowAllFragment"
    }
}
