/*
 * Shows three tabs of MyRecentWatchSubFragment pages in a ViewPager2. Each page gets its position
 * as viewType and this fragment as its CounterCallback, and the pages read and write the count
 * kept here. Back, visibility, reload and refresh go only to the page on screen, found by its tag.
 * Back answers false when no page is found. Focus and query changes are ignored.
 */
package com.evtavik.smartrc.my.subfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.my.CounterCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The recent-watch page: tabs over MyRecentWatchSubFragment, one per viewType (0 all, 1 B tv,
 * 2 zem kids). [initialTab], when it names a viewType, is the tab shown first.
 */
class MyRecentWatchFragment(private val initialTab: String? = null) : AbsBaseFragment(), CounterCallback {

    /**
     * Order sets the viewType: index 0, 1 or 2 is the position passed to each page and the value
     * initialTab must name.
     */
    private val tabTitles = intArrayOf(R.string.mainscreen_recent_watch_tab_all,
            R.string.mainscreen_recent_watch_tab_btv, R.string.mainscreen_recent_watch_tab_zem)
    private var count = 0
    private var pager: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_my_recent_watch, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment = MyRecentWatchSubFragment(position, this@MyRecentWatchFragment)
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tab_layout), viewPager) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        // Example: initialTab "1" opens the second tab without a scroll animation. "5", "x" or
        // null keep tab 0.
        initialTab?.toIntOrNull()?.takeIf { it in tabTitles.indices }?.let { viewPager.setCurrentItem(it, false) }
        pager = viewPager
    }

    override fun getCount(): Int = count

    override fun setCount(count: Int) {
        this.count = count
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default is its position,
     * so page 2 is "f2". The result is null before the view exists or while the page isn't
     * created.
     */
    private fun currentPage(): AbsBaseFragment? =
            pager?.let { childFragmentManager.findFragmentByTag("f" + it.currentItem) as? AbsBaseFragment }

    override fun onFocused() {}

    override fun onQueryChanged(query: String?) {}

    override fun onBackPressed(): Boolean = currentPage()?.onBackPressed() ?: false

    override fun onVisibilityChanged(visible: Boolean) {
        currentPage()?.onVisibilityChanged(visible)
    }

    override fun reload() {
        currentPage()?.reload()
    }

    override fun refresh() {
        currentPage()?.refresh()
    }
}
