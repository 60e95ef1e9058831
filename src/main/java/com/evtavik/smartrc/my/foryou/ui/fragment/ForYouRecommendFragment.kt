/*
 * Builds the recommendation home page from two separate view model requests: today's
 * recommendation and the recommendation blocks. Both results are inserted into one ForYouAdapter
 * list. Today's item is put at index 0, and blocks are kept in ascending blockNum order, so the
 * result does not depend on which response arrives first. setupListeners creates forYouAdapter,
 * setupObservers attaches it to the list, and the observers in initData write into it, so the
 * adapter must exist before any result is delivered. Tapping today's item opens the choice
 * fragment, and tapping a block opens the view-all fragment with the block's details in a bundle.
 */
package com.evtavik.smartrc.my.foryou.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.ForYouBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendBlock
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendToday
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.ui.fragment.base.BaseForYouFragment
import com.evtavik.smartrc.my.foryou.util.ForYouGridHelper
import com.evtavik.smartrc.my.foryou.ui.view.ForYouItemDecoration
import com.evtavik.smartrc.util.AppLog

class ForYouRecommendFragment : BaseForYouFragment<ForYouBinding>(R.layout.fragment_for_you_recommend) {
    override fun initialize() {
        val naviBuilder = MenuNaviBuilder()
        val pageId = "/my/profile/foryou"
        val actionId = "page_show"
        // The page-show log is sent before the base initialization runs.
        naviBuilder.setPageId(pageId).setActionId(actionId).send()

        super.initialize()
    }

    override fun initViews() {
        AppLog.debug(TAG, "initViewBinding")
        binding.setFragment(this)                 // DataBinding 뷰에 프래그먼트를 바인딩하는 작업
    }

    override fun refreshData() {
        AppLog.debug(TAG, "initTopMenu")
        getBaseActivity()?.let { activity ->
            activity.setAppBarStyle(1)
            activity.addTopMenuWithTitle(3, requireContext().getString(R.string.for_you_recommend))
            activity.setTopMenuBackground(R.color.c_0b0127)
        }
    }

    override fun setActive(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged, hasFocus : $hasFocus")
        super.setActive(hasFocus)
        if (hasFocus) {
            activity?.resources?.configuration?.let {
                // When this returns true, the method returns early and refreshData is not called
                // here.
                if (applyScreenLayoutAndRefreshIfNeeded(it, "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment")) return
            }
            refreshData()
        }
    }

    override fun initData() {
        AppLog.debug(TAG, "registerObserver")

        viewModel.apply {
            // 오늘의 추천 결과 데이터 관찰
            todayRecommendLiveData().observe(viewLifecycleOwner) { apiResult ->
                apiResult?.let {
                    it.data as ForYouRecommendToday?
                }?.let {
                    AppLog.debug(TAG, "recommend today : $it")

                    // Index 0 keeps today's recommendation in front of any blocks that were
                    // inserted earlier.
                    updateAdapterItems(0, it)
                }
            }

            // 추천 블록 결과 데이터 관찰
            blockRecommendLiveData().observe(viewLifecycleOwner) { apiResult ->
                apiResult?.let {
                    it.data as ForYouRecommendBlock?
                }?.let {
                    AppLog.debug(TAG, "recommend block : $it")

                    // Blocks without contents or blockNum are dropped. Because of this, every
                    // block in the adapter has a blockNum, which is what lets the later !! calls
                    // on existing items hold.
                    if (it.contents == null || it.blockNum == null) return@observe
                    // 마지막 아이템 지정 (아이템이 없으면 null)
                    val last = if (forYouAdapter.getItems().isEmpty()) null else forYouAdapter.getItems().last()

                    // 새로운 아이템이 마지막 순서일 경우, 편성 블록 아이템 번호가 더 클 경우 마지막 인덱스로 추가
                    if (last == null || last is ForYouRecommendToday || (last is ForYouRecommendBlock && last.blockNum!!.toInt() < it.blockNum.toInt())) {
                        updateAdapterItems(forYouAdapter.getItems().size, it)
                    } else {
                        // Otherwise the block is inserted before the first block with a larger
                        // number. Example: with [today, block 2, block 5], a new block 3 meets
                        // block 5 at index 2, giving [today, 2, 3, 5].
                        for (i in forYouAdapter.getItems().indices) {
                            val item = forYouAdapter.getItems()[i]
                            if (item is ForYouRecommendBlock && item.blockNum!!.toInt() > it.blockNum.toInt()) {
                                updateAdapterItems(i, it)
                                return@observe
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupCallbacks() {
        AppLog.debug(TAG, "run")
        // When there is no network, an error is shown and no request is made, so the list keeps
        // whatever it already holds.
        if (Global.instance.networkState2 == NetworkType.NONE) {
            AppLog.debug(TAG, "Network Error")
            ForYouGridHelper.showNetworkError(requireContext())
            return
        }

        viewModel.apply {
            loadTodayRecommend()    // 오늘의 추천
            loadBlockRecommend()    // 추천 블록
        }
    }

    /**
     * 단말 설정이 변경될 때 호출되는 메소드이다.
     * @param newConfig  새로운 단말 설정 정보를 담은 객체
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")

        super.onConfigurationChanged(newConfig)

        applyScreenLayoutAndRefreshIfNeeded(newConfig, "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment")
    }

    override fun setupListeners() {
        AppLog.debug(TAG, "initAdapter")
        forYouAdapter = (ForYouAdapter().apply {
            listener = object : ItemSelectionListener {
                override fun onItemSelected(position: Int, data: ListItem) {
                    val bundle = Bundle()

                    if (data is ForYouRecommendToday) {     // 오늘의 추천
                        // Today's recommendation opens the choice fragment with IS_CHOICE_CHANGE
                        // set to true.
                        bundle.putBoolean("IS_CHOICE_CHANGE", true)
                        getForYouActivity()?.addFragment("com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment", bundle)
                    }
                    else if (data is ForYouRecommendBlock) {        // 추천 블록
                        // These four keys match the ones ForYouRecommendViewAllFragment reads from
                        // its arguments, so a rename has to be made in both places.
                        bundle.putString("BLOCK_NUM", (data as ForYouRecommendBlock).blockNum)
                        bundle.putString("MENU_ID", (data as ForYouRecommendBlock).menuId)
                        bundle.putString("MENU_NAME", (data as ForYouRecommendBlock).title)
                        bundle.putString("CALL_ID", (data as ForYouRecommendBlock).callId)
                        getForYouActivity()?.addFragment("com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment", bundle)
                    }
                }

                override fun onItemDeselected(position: Int, item: ListItem) { }
            }
        })
    }

    override fun setupObservers() {
        AppLog.debug(TAG, "initRecyclerView")
        binding.recommendList.apply {
            adapter = forYouAdapter
            // Removing the old decoration first keeps repeated calls from stacking spacing. This
            // assumes there is only one decoration, at index 0.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(ForYouItemDecoration(context, 2))
        }
    }

    /**
     * 전달 인자의 데이터 [newItem]을 지정한 순서 [position]로 RecyclerView에 등록
     * @param position  등록할 순서
     * @param newItem  등록할 데이터 정보를 가진 객체
     */
    private fun updateAdapterItems(position: Int, newItem: ListItem) {
        AppLog.debug(TAG, "updateAdapterItems, data : $newItem")

        forYouAdapter.insertItem(position, newItem)
        // The whole list is rebound after each single insert.
        forYouAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "ForYouRecommendFragment"
    }
}
