/*
 * A RelativeLayout that inflates the side-list layout and implements SideListContract by showing
 * either a RecyclerView or an empty-message view, and by building a tab bar from title/tag pairs.
 * Its own TabLayout listener is a TabSelectionListener, which restyles tabs and then forwards each
 * event to whatever listener was stored through setTabSelectedListener and read back via
 * getTabSelectedListener. With one tab, a plain text label replaces the tab bar.
 */
package com.evtavik.smartrc.media.sidelist

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewSideListBinding
import com.evtavik.smartrc.util.AppLog
import kotlin.Pair

class SideListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), SideListContract {
    companion object {
        const val TAG = "SideListView"
    }

    /**
     * Internal so that TabSelectionListener can apply this font to labels of unselected tabs.
     */
    internal val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.sk_btv_medium)
    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view.
     */
    private val binding: ViewSideListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_side_list, this, true)
    private var tabs: List<Pair<String, Any>>? = null

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    init {
        binding.emptyView.setOnClickListener { onEmptyViewClick(it) }

        // 단일 탭일 경우
        binding.tvSingleTab.setOnClickListener { onSingleTabClick(it) }

        // Registered only once; a later setTabSelectedListener call needs no re-registration
        // because the listener looks up the stored one on every event.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
    }

    private fun onEmptyViewClick(v: View) {
    }

    private fun onSingleTabClick(v: View) {
    }

    override fun showMessage(message: String?) {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE

        // A null message falls back to a fixed default text.
        binding.tvEmptyMessage.text = message ?: "결과가 없습니다."
    }

    override fun showList() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getTabs(): List<Pair<String, Any>>? {
        return tabs
    }

    override fun getViewContext(): Context {
        return context
    }

    override fun setSelectedTab(index: Int) {
        // Out-of-range indices return early; with a single tab no TabLayout tabs exist, so
        // getTabAt returns null and the safe call does nothing.
        if (tabs.isNullOrEmpty() || index < 0 || index >= tabs!!.size) {
            return
        }

        binding.tabLayout.getTabAt(index)?.select()
    }

    override fun setTabSelectedListener(tabSelectedListener: TabLayout.OnTabSelectedListener?) {
        this.tabSelectedListener = tabSelectedListener
    }

    override fun setTabs(tabs: List<Pair<String, Any>>?) {
        AppLog.debug(TAG, "setTabs() size of tabs : ${tabs?.size}")

        // Clearing first keeps repeated calls from stacking tabs.
        binding.tabLayout.removeAllTabs()

        val size = tabs?.size
        if (size == null || size == 0) {
            binding.tabLayout.visibility = View.GONE
            binding.tabBottomDivider.visibility = View.GONE
            binding.tvSingleTab.visibility = View.GONE
        } else if (size == 1) {
            binding.tabLayout.visibility = View.GONE
            binding.tabBottomDivider.visibility = View.GONE
            binding.tvSingleTab.visibility = View.VISIBLE
            binding.tvSingleTab.text = tabs!![0].first
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabBottomDivider.visibility = View.VISIBLE
            binding.tvSingleTab.visibility = View.GONE

            tabs!!.forEach {

                val tab = binding.tabLayout.newTab()
                        .setCustomView(R.layout.view_my_tab_header_item)

                (tab.customView as TextView).text = it.first
                // The pair's second value becomes the tab tag, so listeners can tell tabs apart
                // through TabLayout.Tab.tag.
                tab.tag = it.second

                binding.tabLayout.addTab(tab)
            }
        }
        // Stored last, so getTabs and setSelectedTab see the new list only after the views are
        // rebuilt.
        this.tabs = tabs
    }

    fun getTabSelectedListener(): TabLayout.OnTabSelectedListener? {
        return tabSelectedListener
    }
}
