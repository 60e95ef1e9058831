/*
 * Shows every content item of one recommendation block. It reads the menu id, menu name, call id
 * and block number from its arguments, logs a page show with the menu id and name, and requests
 * the block with viewModel.loadViewAll. The response's contents are shown in a grid, topped by a
 * header item that carries the content count and spans the full row. The adapter is made
 * unlimited, so the adapter's 30-item cap never applies here. The grid's span count comes from
 * ForYouGridHelper, and on tablets the layout manager is rebuilt on configuration changes.
 */
package com.evtavik.smartrc.my.foryou.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.ForYouRecommendBinding4
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendBlock
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendViewAllHeader
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.ui.fragment.base.BaseForYouFragment
import com.evtavik.smartrc.my.foryou.ui.view.ForYouItemDecoration
import com.evtavik.smartrc.my.foryou.util.ForYouGridHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class ForYouRecommendViewAllFragment() : BaseForYouFragment<ForYouRecommendBinding4>(R.layout.fragment_for_you_recommend_view_all) {

    // The menu is kept in the arguments, so a fragment that the framework recreates from saved
    // state keeps it.
    constructor(args: Bundle?) : this() {
        arguments = args
    }

    /**
     * Arguments are read on each access, so every use sees the current bundle and may see null.
     */
    private val args: Bundle? get() = arguments

    override fun initialize() {
        AppLog.debug(TAG, "initialize")

        val naviBuilder = MenuNaviBuilder()
        val pageId = "/view_more"
        val actionId = "page_show"
        // The log body carries the menu id and name from the arguments, plus two null fields and a
        // fixed label.
        val actionBodyItem = MenuNaviActionBodyItem(
            args?.getString("MENU_ID"),
            args?.getString("MENU_NAME"),
            null, null,
            "클릭"
        )
        naviBuilder.setPageId(pageId).setActionId(actionId).setActionBody(actionBodyItem).send()

        super.initialize()
    }

    override fun initViews() {
        binding.setFragment(this)                 // DataBinding 뷰에 프래그먼트를 바인딩하는 작업
    }

    override fun refreshData() {
        AppLog.debug(TAG, "initTopMenu")
        getBaseActivity()?.let { activity ->
            activity.setAppBarStyle(1)
            // If MENU_NAME is missing, the title falls back to an empty string.
            val title = args?.getString("MENU_NAME") ?: ""
            activity.addTopMenuWithTitle(3, title)
            activity.setTopMenuBackground(R.color.c_0b0127)
        }
    }

    override fun setActive(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged, hasFocus : $hasFocus")
        super.setActive(hasFocus)
        if (hasFocus) {
            activity?.resources?.configuration?.let {
                // Unlike the recommendation home page, gaining focus does not call refreshData
                // here.
                if (applyScreenLayoutAndRefreshIfNeeded(it, "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment")) return
            }
        }
    }

    override fun initData() {
        AppLog.debug(TAG, "registerObserver")
        viewModel.apply {
            // 편성블록 더보기 결과 데이터 관찰
            viewAllLiveData().observe(viewLifecycleOwner) { apiResult ->
                apiResult?.let {
                    it.data as ForYouRecommendBlock?
                }?.let {
                    // Null contents become an empty list, so only a header with a count of 0 is
                    // shown.
                    updateAdapterItems(it.contents?.toMutableList() ?: mutableListOf())
                }
            }
        }
    }

    override fun setupCallbacks() {
        AppLog.debug(TAG, "run")
        if (Global.instance.networkState2 == NetworkType.NONE) {
            AppLog.debug(TAG, "Network Error")
            ForYouGridHelper.showNetworkError(requireContext())
            return
        }
        // The call id is passed first and the block number second.
        viewModel.loadViewAll(args?.getString("CALL_ID").toString(), args?.getString("BLOCK_NUM").toString())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)

        if (applyScreenLayoutAndRefreshIfNeeded(newConfig, "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment")) return
        // This runs only when the previous call returned false. On tablets the layout manager is
        // rebuilt so the span count follows the new configuration.
        if (Utils2.isTablet()) setupGridLayout()
    }

    override fun setupListeners() {
        AppLog.debug(TAG, "initAdapter")
        forYouAdapter = (ForYouAdapter().apply {
            // unlimited is set before the adapter is attached, so getItemCount returns every item
            // and the VOD holders receive true.
            unlimited = true
        })
    }

    override fun setupObservers() {
        AppLog.debug(TAG, "initRecyclerView")
        binding.rvRecommendViewAll.apply {
            adapter = forYouAdapter
            val spanCount = ForYouGridHelper.getSpanCount(context)
            // The span size lookup is created with the same span count as the grid, so the header
            // always fills exactly one row.
            layoutManager = GridLayoutManager(context, spanCount).apply { spanSizeLookup = ViewAllSpanSizeLookup(spanCount) }
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(ForYouItemDecoration(context, 0))
        }
    }

    private fun setupGridLayout() {
        binding.rvRecommendViewAll.apply {
            val spanCount = ForYouGridHelper.getSpanCount(context)
            layoutManager = GridLayoutManager(context, spanCount).apply { spanSizeLookup = ViewAllSpanSizeLookup(spanCount) }
        }
    }

    // 첫 번째 아이템(헤더)은 한 줄 전체를 차지
    private class ViewAllSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With a span count of 3, position 0 takes all 3 columns and every later item takes 1,
            // giving three items per row.
            return if (position == 0) spanCount
            else 1
        }
    }

    /**
     * 전달 인자의 데이터 목록 [newItem] 맨 앞에 헤더를 추가해 RecyclerView에 등록
     * @param newItem  등록할 데이터 목록
     */
    private fun updateAdapterItems(newItem: MutableList<ListItem>) {
        AppLog.debug(TAG, "updateAdapterItems, data : $newItem")
        // The count is taken before the header is inserted. Example: 12 contents give a header
        // with 12, and the adapter then holds 13 items.
        newItem.add(0, ForYouRecommendViewAllHeader(newItem.size))
        // The adapter receives a copy of the list, so later changes to newItem do not affect what
        // is shown.
        forYouAdapter.setItems(newItem.toMutableList())
        forYouAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "ForYouRecommendViewAllFragment"
    }
}
