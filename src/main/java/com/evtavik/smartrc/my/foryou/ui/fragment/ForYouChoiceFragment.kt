/*
 * Lets the user pick contents for a profile's recommendations in a grid, counting the picks and
 * saving them once enough are chosen. The view model holds the picked keys in selectedIds, loads a
 * default list and related lists, and saves. This fragment observes those three results: the
 * default list replaces the adapter contents, related lists are inserted into it, and a successful
 * save opens a dialog that leads to ForYouRecommendFragment. The adapter is built in
 * setupListeners but only attached to the grid in setupObservers, so setupListeners must run
 * first. Phone and tablet get different sizes, which are reapplied when focus returns or the
 * configuration changes and the base class reports a layout refresh.
 */
package com.evtavik.smartrc.my.foryou.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.FragmentForYouChoiceBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.ui.fragment.base.BaseForYouFragment
import com.evtavik.smartrc.my.foryou.ui.view.ForYouItemDecoration
import com.evtavik.smartrc.my.foryou.util.ApiResult
import com.evtavik.smartrc.my.foryou.util.ForYouGridHelper
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.dpToPx
import com.evtavik.smartrc.util.dpToPxFloat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForYouChoiceFragment() : BaseForYouFragment<FragmentForYouChoiceBinding>(R.layout.fragment_for_you_choice) {

    // Kept in the arguments, so a fragment that the framework recreates from saved state keeps it.
    constructor(bundle: Bundle?) : this() {
        arguments = bundle
    }

    /**
     * Read from the arguments on every access, so it is null when the no-argument constructor was
     * used and no arguments were set later.
     */
    private val bundle: Bundle? get() = arguments

    /**
     * Evaluated once, on first use; false when there are no arguments or the key is missing.
     */
    private val isChoiceChange: Boolean by lazy { bundle?.getBoolean(IS_CHOICE_CHANGE) == true }

    /**
     * Kept so a second successful save result does not open another dialog while this one is still
     * showing.
     */
    private var loadingDialog: Dialog? = null

    override fun setupUi() {
        super.setupUi()
        initBubbleView()
    }

    override fun initViews() {
        binding.forYouFragment = this
    }

    override fun initialize() {
        MenuNaviBuilder()
            .setPageId("/my/profile/recommendation_setting")
            .setActionId("page_show")
            .send()

        super.initialize()
        AppLog.debug("ForYouChoiceFragment", "isChoiceChange ? $isChoiceChange")
        viewModel.setChoiceChange(isChoiceChange)
        // Each initialize starts with no picks, so the count, guide and save button begin from
        // zero.
        viewModel.selectedIds.clear()
    }

    override fun setActive(hasFocus: Boolean) {
        AppLog.debug("ForYouChoiceFragment", "onWindowFocusChanged, hasFocus : $hasFocus")
        super.setActive(hasFocus)

        // Only on gaining focus: the layout is rebuilt if the base class reports a screen-layout
        // change, and the top menu is set up again every time.
        if (hasFocus) {
            val configuration = activity?.resources?.configuration
            if (configuration != null &&
                applyScreenLayoutAndRefreshIfNeeded(configuration, ForYouChoiceFragment::class.java.name)) {
                launchInitialSetup()
            }
            refreshData()
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop delivering once this fragment's
     * view is destroyed.
     */
    override fun initData() {
        AppLog.debug("ForYouChoiceFragment", "registerObserver")
        viewModel.apply {
            defaultListResult.observe(viewLifecycleOwner) { handleDefaultList(it) }
            relatedListResult.observe(viewLifecycleOwner) { handleRelatedList(it) }
            saveResult.observe(viewLifecycleOwner) { handleSaveResult(it) }
        }
    }

    override fun setupListeners() {
        AppLog.debug("ForYouChoiceFragment", "initAdapter")
        val adapter = ForYouAdapter()
        val modifiedIds: MutableList<String> = viewModel.selectedIds
        // The adapter receives the selectedIds list as its blockIds.
        adapter.blockIds = modifiedIds
        adapter.listener = object : ItemSelectionListener {
            override fun onItemSelected(position: Int, data: ListItem) {
            }

            // Despite its name, this callback toggles a pick: a key not yet in selectedIds is
            // added and a known key is removed, then the count, guide and save button are
            // refreshed.
            override fun onItemDeselected(position: Int, data: ListItem) {
                when (data) {
                    is ForYouVod -> {
                        val ids = viewModel.selectedIds
                        // Joins srisId, epsdId and epsdRsluId with '^', using empty text for
                        // nulls; for example S1, E2 and null give "S1^E2^".
                        val key = "${data.srisId ?: ""}^${data.epsdId ?: ""}^${data.epsdRsluId ?: ""}"

                        if (!ids.contains(key)) {
                            ids.add(key)

                            // 네트워크 체크
                            if (Global.instance.networkState2 == NetworkType.NONE) {
                                AppLog.debug("ForYouChoiceFragment", "Network Error")
                                ForYouGridHelper.showNetworkError(requireContext())
                            } else if (data.viewType == VIEW_TYPE_FIRST && data.isFirstSelect) {
                                // 첫 번째 타입 아이템을 처음 선택한 경우 뷰모델에 추가
                                viewModel.addSelected(data)
                                // isFirstSelect is cleared on the adapter's entry equal to data,
                                // so picking the same first-type item again does not call
                                // addSelected again.
                                val currentItems = adapter.getItems()
                                val index = currentItems.indexOf(data)
                                (currentItems[index] as ForYouVod).isFirstSelect = false
                            }
                        } else {
                            ids.remove(key)
                        }

                        // UI 업데이트
                        updateSelectedCount()
                        updateSelectionGuide()
                        updateSaveButton()
                    }
                    else -> Unit
                }
            }
        }

        // Stored for setupObservers and the list handlers, which all read forYouAdapter.
        forYouAdapter = adapter
    }

    override fun setupCallbacks() {
        AppLog.debug("ForYouChoiceFragment", "run")

        // Without a network nothing is requested, and no retry is scheduled here.
        if (Global.instance.networkState2 == NetworkType.NONE) {
            AppLog.debug("ForYouChoiceFragment", "Network Error")
            ForYouGridHelper.showNetworkError(requireContext())
            return
        }

        viewModel.loadData()
    }

    override fun setupObservers() {
        AppLog.debug("ForYouChoiceFragment", "initRecyclerView")

        binding.choiceList.apply {
            adapter = forYouAdapter
            layoutManager = GridLayoutManager(context, ForYouGridHelper.getColumnCount(context))
            // The earlier decoration is dropped first, so calling this again does not stack two
            // sets of spacing.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(ForYouItemDecoration(context, 0))
        }
    }

    override fun refreshData() {
        AppLog.debug("ForYouChoiceFragment", "initTopMenu")

        getBaseActivity()?.apply {
            setAppBarStyle(1)
            addTopMenuWithTitle(3, requireContext().getString(R.string.for_you_choice))
            setTopMenuBackground(R.color.c_0b0127)
        }
    }

    /**
     * Runs on the main dispatcher because every step edits views. It reapplies sizes, re-creates
     * the item views and the grid, then recomputes the bubble width.
     */
    private fun launchInitialSetup() {
        CoroutineScope(Dispatchers.Main).launch {
            applyBubbleLayout()
            setupRecyclerAdapter()
            updateGridLayoutManager()
            initBubbleView()
        }
    }

    private fun setupRecyclerAdapter() {
        binding.choiceList.apply {
            // Stops any fling and clears the laid-out children, then reassigns the adapter so
            // items are bound again with the new sizes.
            stopScroll()
            removeAllViewsInLayout()
            adapter = forYouAdapter
        }
    }

    /**
     * Each size takes the first value on phones and the second on tablets, as decided by
     * Utils2.isTablet2(). For example, the save button is 50dp high on a phone and 60dp on a
     * tablet.
     */
    private fun applyBubbleLayout() = with(binding) {
        val params = bubbleText.layoutParams as ConstraintLayout.LayoutParams

        // bubbleText
        params.rightMargin = dpToPx(if (!Utils2.isTablet2()) 8 else 12)
        params.topMargin = dpToPx(if (!Utils2.isTablet2()) 0.5 else 4)

        with(bubbleText) {
            background = requireContext().getDrawable(
                if (!Utils2.isTablet2()) R.drawable.img_choice_bubble_m
                else R.drawable.img_choice_bubble_t)
            text = requireContext().getString(if (!Utils2.isTablet2()) R.string.for_you_choice_bubble_m
                else R.string.for_you_choice_bubble_t)
            setLineSpacing(if (!Utils2.isTablet2()) dpToPxFloat(5) else 0f, 1f)
            maxLines = if (!Utils2.isTablet2()) 2 else 1
            setPadding(
                dpToPx(if (!Utils2.isTablet2()) 16 else 30),
                0,
                dpToPx(if (!Utils2.isTablet2()) 23 else 41),
                0
            )

            // Text shrinks in 1sp steps from 13sp on a phone, or 18sp on a tablet, down to 1sp so
            // it fits the bubble's allowed lines.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.bubbleText,
                1, if (!Utils2.isTablet2()) 13 else 18, 1, TypedValue.COMPLEX_UNIT_SP
            )

            layoutParams = params
        }

        // characterImage
        with(characterImage) {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.width = dpToPx(if (!Utils2.isTablet2()) 82 else 98)
                it.height = dpToPx(if (!Utils2.isTablet2()) 76 else 90)
                layoutParams = it
            }
        }

        // selectedContainer
        with(selectedContainer) {
            (layoutParams as AppBarLayout.LayoutParams).apply {
                setMargins(
                    dpToPx(if (!Utils2.isTablet2()) 20 else 30),
                    dpToPx(if (!Utils2.isTablet2()) 16 else 27),
                    dpToPx(if (!Utils2.isTablet2()) 20 else 30),
                    dpToPx(if (!Utils2.isTablet2()) 13 else 24)
                )
                layoutParams = this
            }
        }

        // selectedContents
        selectedContents.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 14f else 20f)

        // selectedContentsCount
        with(selectedContentsCount) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = dpToPx(if (!Utils2.isTablet2()) 6 else 8)
            layoutParams = params

            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 14f else 20f)
        }

        // selectedContentsGuide
        with(selectedContentsGuide) {
            setLayoutParams((layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = dpToPx(if (!Utils2.isTablet2()) 4 else 6)
            })

            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 12f else 18f)
        }

        // choiceList
        with(choiceList) {
            setPadding(
                dpToPx(if (!Utils2.isTablet2()) 10 else 20),
                0, // top
                dpToPx(if (!Utils2.isTablet2()) 10 else 20),
                0 // bottom
            )
        }

        // saveButton
        with(saveButton) {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.height = dpToPx(if (!Utils2.isTablet2()) 50 else 60)
                layoutParams = it
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 14f else 20f)
            letterSpacing = if (!Utils2.isTablet2()) -0.03f else -0.02f
        }
    }

    private fun initBubbleView() {
        AppLog.debug("ForYouChoiceFragment", "initBubbleView")

        with(binding.bubbleText) {
            val params = this.layoutParams as ConstraintLayout.LayoutParams

            val metrics = requireContext().resources.displayMetrics
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            val minDimen = if (width >= height) height else width

            // The width is a share of the shorter screen side, so rotation does not change it. A
            // 1080x2340 phone gives 1080 × 0.67 = 723.6, truncated to 723 px.
            params.width = (minDimen * (if (!Utils2.isTablet2()) 0.67f else 0.8f)).toInt()

            this.layoutParams = params
        }
    }

    private fun addAdapterItems(data: List<ListItem>) {
        AppLog.debug("ForYouChoiceFragment", "addAdapterItems, data : $data")

        with(forYouAdapter) {
            // Replaces the adapter's list with a copy of the loaded items and redraws everything.
            setItems(data.toMutableList())
            notifyDataSetChanged()
        }
    }

    private fun updateAdapterItems(data: List<ListItem>) {
        AppLog.debug("ForYouChoiceFragment", "updateAdapterItems, data : $data")

        // Related items are inserted right after the first-type item they arrive with.
        val first = data.firstOrNull { e -> e.viewType == VIEW_TYPE_FIRST }
        val extracted = data.filter { e -> e.viewType == VIEW_TYPE_NORMAL }

        val adapter = forYouAdapter
        // The item is found in the adapter by equality. If it sits at position 4 and 6 normal
        // items arrive, they fill positions 5 to 10 and notifyItemRangeInserted(5, 6) is sent. If
        // it is not found, the index is -1 and the items go to the top.
        val index = adapter.getItems().indexOf(first)

        adapter.getItems().addAll(index + 1, extracted)

        adapter.notifyItemRangeInserted(index + 1, extracted.size)

        binding.choiceList.apply {
            // Posted so the decorations are recomputed after the inserted items are laid out,
            // letting the spacing follow their new positions.
            post {
                invalidateItemDecorations()
            }
        }
    }

    private fun updateSelectedCount() {
        binding.selectedContentsCount.text = viewModel.selectedIds.size.toString()
    }

    private fun updateSaveButton() = with(binding) {
        // Save is enabled only at MAX_LIMIT (15) or more picks. With 14 picks the button stays
        // disabled and the dim overlay stays visible.
        val enabled = viewModel!!.selectedIds.size >= MAX_LIMIT

        saveButton.isEnabled = enabled

        saveDim.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    private fun updateSelectionGuide() {
        with(binding.selectedContentsGuide) {
            // The number of picks chooses the guide message; for example, 17 picks selects the
            // 16_to_19 text, and 30 or more falls to else. Each message is formatted with the
            // profile name, or with empty text when there is none.
            val resId = when (viewModel.selectedIds.size) {
                in 0..2  -> R.string.for_you_choice_selected_contents_guide_0_to_2
                in 3..5 -> R.string.for_you_choice_selected_contents_guide_3_to_5
                in 6..10 -> R.string.for_you_choice_selected_contents_guide_6_to_10
                in 11..14 -> R.string.for_you_choice_selected_contents_guide_11_to_14
                15 ->  R.string.for_you_choice_selected_contents_guide_15
                in 16..19 ->  R.string.for_you_choice_selected_contents_guide_16_to_19
                20 ->  R.string.for_you_choice_selected_contents_guide_20
                in 21..29 -> R.string.for_you_choice_selected_contents_guide_21_to_29
                else -> R.string.for_you_choice_selected_contents_guide_30
            }

            // 텍스트 설정
            text = getString(resId, ProfileManager.getProfileName() ?: "")
        }
    }

    private fun updateGridLayoutManager() {
        val columnCount = ForYouGridHelper.getColumnCount(requireContext())
        // A new layout manager is created so the span count matches the current column count.
        binding.choiceList.layoutManager = GridLayoutManager(context, columnCount)
    }

    fun saveSelectedContents() {
        AppLog.debug("ForYouChoiceFragment", "saveSelectedContents")

        // The save click is logged before the network check, so the event is sent even when no
        // save follows.
        MenuNaviBuilder()
            .setPageId("/my/profile/recommendation_setting")
            .setActionId("click.save.button")
            .send()

        if (Global.instance.networkState2 == NetworkType.NONE) {
            AppLog.debug("ForYouChoiceFragment", "Network Error")
            ForYouGridHelper.showNetworkError(requireContext())
            return
        }

        viewModel.saveSelected()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug("ForYouChoiceFragment", "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)

        // A layout refresh reapplies everything and skips the rest. Otherwise only tablets rebuild
        // the grid with a fresh column count.
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig, ForYouChoiceFragment::class.java.name)) {
            launchInitialSetup()
            return
        }

        if (Utils2.isTablet2()) updateGridLayoutManager()
    }

    private fun handleSaveResult(result: ApiResult<Boolean>?) {
        // Only a true result acts; false, or a null result or null data, is ignored here.
        result?.data?.let { success ->
            AppLog.debug("ForYouChoiceFragment", "save : $success")

            if (success) {
                // 이미 다이얼로그가 보여지고 있으면 종료
                if (loadingDialog?.isShowing == true) return

                // The dialog shows the view model's saved summary, and its callback switches the
                // activity to ForYouRecommendFragment.
                loadingDialog = ForYouGridHelper.showChoiceDialog(requireContext(), viewModel.getSavedSummary()) {
                    // 추천 리스트 프래그먼트로 전환
                    getForYouActivity()?.replaceFragment(ForYouRecommendFragment::class.java.name)
                }
            }
        }
    }

    /**
     * Related results extend the current list in place rather than replacing it, unlike
     * handleDefaultList.
     */
    private fun handleRelatedList(result: ApiResult<List<ListItem>>?) {
        result?.data?.let { items ->
            AppLog.debug("ForYouChoiceFragment", "related : $items")
            updateAdapterItems(items)
        }
    }

    private fun handleDefaultList(result: ApiResult<List<ListItem>>?) {
        result?.data?.let { items ->
            AppLog.debug("ForYouChoiceFragment", "default : $items")
            addAdapterItems(items)
        }
    }

    companion object {
        private const val IS_CHOICE_CHANGE = "IS_CHOICE_CHANGE"
        /**
         * The minimum number of picks that enables the save button.
         */
        private const val MAX_LIMIT = 15
        /**
         * Only first-type items can trigger addSelected when picked. Normal items from related
         * results are inserted after their first-type item.
         */
        private const val VIEW_TYPE_FIRST = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
