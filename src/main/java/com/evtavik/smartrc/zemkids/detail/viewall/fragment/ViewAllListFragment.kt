/*
 * Shows a sortable grid of content items inside a nested scroll view and opens the page for a
 * tapped item. onCreateView inflates the binding, then onActivityCreated reads the InstanceParam,
 * sizes paddings, margins and width, sets up the grid and ListAdapter2, and asks the presenter to
 * load items from the cached ZemHomeCommon.profileItems or from the arguments. The presenter calls
 * back onItemsLoaded and showResultCount. The sort choice is kept in this fragment and in
 * ZemHomeCommon.pageIndex and pageSize, so a later dialog or result count reads the last choice.
 * Most fields are lateinit and set during onActivityCreated, so callbacks must come after it.
 */
package com.evtavik.smartrc.zemkids.detail.viewall.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.NestedScrollBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.dp
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.items.PosterMenuItem
import com.evtavik.smartrc.zemkids.detail.list.items.ThumbMenuItem
import com.evtavik.smartrc.zemkids.detail.viewall.InstanceParam
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllFragment
import com.evtavik.smartrc.zemkids.detail.viewall.base.BaseViewAllFragment
import com.evtavik.smartrc.zemkids.popup.ListPopup
import com.evtavik.smartrc.zemkids.popup.ZemPopup
import kotlin.jvm.JvmStatic

/**
 * 모두보기 목록을 구성하는 [BaseViewAllFragment]의 구현 클래스
 */
class ViewAllListFragment : BaseViewAllFragment(), ViewAllFragmentView,
    ListAdapter2.OnItemClickListener {

    /**
     * Assigned in onActivityCreated; hostContext and every click path read it, so they throw
     * UninitializedPropertyAccessException if used earlier.
     */
    private lateinit var mContext: Context
    private lateinit var adapter: ListAdapter2
    private lateinit var presenter: ViewAllContract
    /**
     * Assigned in onCreateView, which runs before onActivityCreated touches the views.
     */
    private lateinit var nestedScrollBinding: NestedScrollBinding

    /**
     * Chooses the 3-column layout with smaller margins when true and the 5-column layout when
     * false.
     */
    var isThumbnail = false
        private set
    /**
     * Taken from InstanceParam.isRecentWatched; when true, showResultCount hides the sort control.
     */
    var isMyList = false
        private set
    /**
     * One of "10", "20", "30" or "40", kept in step with orderName and sortIndex by the mapping
     * functions below.
     */
    override var sortCode = "10"
        private set
    private var orderName = "인기순"
    /**
     * Held as a string and parsed with Integer.parseInt to index the sort popup items.
     */
    var sortIndex = "0"
        private set

    /**
     * Labels map to "0".."3" in the order of the sort string array; any unknown label, including
     * the default one, gives "0".
     */
    fun mapLabelToIndex(label: String) {
        sortIndex = when(label) {
            "최신순" -> "1"
            "제목순" -> "2"
            "가격순" -> "3"
            else -> "0"
        }
    }

    /**
     * Reverse of mapLabelToCode, for example "30" gives "제목순"; "10" and any unknown code give
     * "인기순".
     */
    private fun mapCodeToLabel(label: String) {
        orderName = when(label) {
            "20" -> "최신순"
            "30" -> "제목순"
            "40" -> "가격순"
            else -> "인기순"
        }
    }

    /**
     * For example "가격순" gives "40"; anything unmatched gives "10".
     */
    private fun mapLabelToCode(label: String) {
        sortCode = when(label) {
            "최신순" -> "20"
            "제목순" -> "30"
            "가격순" -> "40"
            else -> "10"
        }
    }

    /**
     * Builds the popup from R.array.zem_detail_all_sort_type and preselects the entry at the
     * current index.
     */
    private fun showSortDialog() {
        val itemArray = ArrayList<Any>()
        val array = resources.getStringArray(R.array.zem_detail_all_sort_type)
        for (item in array)
            itemArray.add(item)

        var builder = ListPopup.ListPopupBuilder(mContext, itemArray, itemArray[Integer.parseInt(sortIndex)])
            .setTitle(getString(R.string.close))

        val cc = ZemHomeCommon
        // a stored sort index takes precedence over the current one
        if (cc.pageIndex != "0")
            builder = ListPopup.ListPopupBuilder(mContext, itemArray, itemArray[Integer.parseInt(cc.pageIndex)])
                .setTitle(getString(R.string.close))

        // Confirming only closes the popup; the new sort is applied as soon as an item is
        // selected.
        builder.setOnConfirmListener(SortDismissListener())
        builder.setOnItemSelectedListener(object : ListPopup.OnListItemSelectedListener {
            override fun onItemSelected(dlg: ListPopup?, item: Any) {
                item as String
                // Clears the old rows first so that items in the previous order do not stay on
                // screen while the reload runs.
                adapter.clearItems()
                mapLabelToIndex(item)
                mapLabelToCode(item)

                // Stores the index and code in shared state: the next dialog preselects from
                // pageIndex, and showResultCount reads the code from pageSize.
                val c = ZemHomeCommon
                c.pageIndex = sortIndex
                c.pageSize = sortCode

                // Re-sorts the cached profile items with the new code when they exist; otherwise
                // reloads from the fragment arguments.
                c.profileItems?.let {
                    presenter.applyResults(it, isThumbnail, isMyList, sortCode, c.sessionId)
                } ?: presenter.readArguments(requireArguments())

                dlg?.dismiss()
            }
        })
        builder.show()
    }

    /**
     * Passes "C" when the broadcast sequence name is blank. A ThumbMenuItem also needs
     * isRecentWatched to be anything but true to pass it.
     */
    private fun loadListItem(item: ListItem, position: Int, locked: Int, isRestricted: Boolean = false) {
        with(presenter) {
            when (item) {
                is PosterMenuItem -> openPage(
                    mContext, item.epsdId, item.srisId, item.pid, item.entryMenu, item.sortOfEpisodeList,
                    if (item.brcastTseqNm.isNullOrBlank()) "C" else null, item.parentBlockMenuId, item.parentBlockMenuName, item.isPackage, isRestricted
                )
                is ThumbMenuItem -> openPage(
                    mContext, item.epsdId, item.srisId, item.pid, item.entryMenu, item.sortOfEpisodeList,
                    if (item.isRecentWatched != true && item.brcastTseqNm.isNullOrBlank()) "C" else null, item.parentBlockMenuId, item.parentBlockMenuName, item.isPackage, isRestricted
                )
                else -> {}
            }
        }
    }

    /**
     * For an age-restricted level, the page opens only after the user confirms, with isRestricted
     * set to true; cancelling just dismisses.
     */
    private fun checkAndLoadItem(watchLevel: Int, item: ListItem, position: Int, locked: Int) {
        val navigator = ZemNavigator
        if (navigator.isRestrictedAge(mContext, watchLevel))
            ZemPopup.Builder(mContext).setTitleType(4).setMessageType(4)
                .setOnSecondaryListener(CancelDismissListener()).setOnConfirmListener(object : ZemPopup.ConfirmListener {
                    override fun onResult(dlg: ZemPopup, confirm: Boolean) {
                        if (confirm)
                            loadListItem(item, position, locked, confirm)
                        dlg.dismiss()
                    }
                }).show()
        else
            loadListItem(item, position, locked)
    }

    val hostContext: Context
        get() = mContext


    private var isScrollLocked = false
    /**
     * Hides the top button while the scroll is within 5 px of the top and shows it otherwise:
     * scrollY 3 gives GONE, and scrollY 6 gives VISIBLE.
     */
    private val onSetHeaderVisibility = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        if (!isScrollLocked) {
            if (scrollY in 0..5)
                setHeaderVisibility(View.GONE)
            else
                setHeaderVisibility(View.VISIBLE)
        }
    }

    fun setHeaderVisibility(alpha: Int) {
        // This assumes the host is a BaseContainerActivity showing a ZemDetailViewAllFragment;
        // anything else throws ClassCastException.
        val mp = (context as BaseContainerActivity).getCurrentFragment() as ZemDetailViewAllFragment
        if (isScrollLocked) {
            mp.setTopButtonVisibility(View.GONE)
        } else {
            mp.setTopButtonVisibility(alpha)
        }
    }

    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists, so this getter returns
     * null then instead of throwing.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() {
            try {
                return viewLifecycleOwner.lifecycleScope
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Stops any running recycler scroll before the smooth scroll to the top, then expands the host
     * fragment's header.
     */
    fun resetScroll() {
        val navigator = ZemNavigator
        navigator.asRecyclerView(nestedScrollBinding.recyclerView).stopScroll()
        nestedScrollBinding.nestedScrollView.smoothScrollTo(0, 0)
        val toggle = (context as BaseContainerActivity).getCurrentFragment() as ZemDetailViewAllFragment
        toggle.setExpanded(true)
    }

    override fun showLoginDialog() {
        ZemNavigator.showNetworkErrorPopup(mContext, true)
    }

    /**
     * When offline, shows the network error popup and does nothing else. A null watchLevel counts
     * as 0.
     */
    override fun onItemClick(item: ListItem, position: Int, locked: Int) {
        val navigator = ZemNavigator
        if (navigator.isNetworkOffline()) {
            showLoginDialog()
            return
        }

        when (item) {
            is PosterMenuItem -> checkAndLoadItem(
                item.watchLevel?.toInt() ?: 0, item, position, locked
            )
            is ThumbMenuItem -> checkAndLoadItem(
                item.watchLevel?.toInt() ?: 0, item, position, locked
            )
            else -> {}
        }
    }

    /**
     * Submits on the UI thread through the activity; if items or activity is null, nothing is
     * submitted.
     */
    override fun onItemsLoaded(items: List<ListItem>?) {
        items?.let { list ->
            activity?.runOnUiThread {
                adapter.submitItems(list)
            }
        }
    }

    /**
     * A shared pageSize other than "10" wins over the local sortCode. For example, pageSize "20"
     * shows "최신순".
     */
    override fun showResultCount(message: String) {
        val navigator = ZemNavigator
        navigator.asTextView(nestedScrollBinding.tvTotalCount).text = message
        nestedScrollBinding.tvTotalCount.visibility = View.VISIBLE
        val common = ZemHomeCommon
        if (common.pageSize != "10")
            mapCodeToLabel(common.pageSize)
        else
            mapCodeToLabel(sortCode)
        navigator.asTextView(nestedScrollBinding.tvOrder).text = orderName
        nestedScrollBinding.rlSort.visibility =
            if (isMyList) View.GONE else View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val navigator = ZemNavigator
        mContext = requireContext()
        presenter = ViewAllPresenter(this)

        // Reads the param stored by newInstance; a missing or wrong-type value makes the cast
        // throw.
        val param = requireArguments().getSerializable("PARAM") as InstanceParam
        isThumbnail = param.isThumbnail
        isMyList = param.isRecentWatched

        nestedScrollBinding.nestedScrollView.setPadding(
            getScaledDimension(30).dp,
            0,
            getScaledDimension(30).dp,
            0
        )

        (nestedScrollBinding.rlSort.layoutParams as ConstraintLayout.LayoutParams).rightMargin =
            if (isThumbnail) getScaledDimension(10).dp else getScaledDimension(20).dp

        (nestedScrollBinding.tvTotalCount.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
            if (isThumbnail) getScaledDimension(0).dp else getScaledDimension(10).dp

        // On tablets the width is 1080 scaled dp, or 540 * 2 - 42 = 1038 for thumbnails; on phones
        // it is 540 dp for thumbnails and 560 dp otherwise.
        navigator.asRecyclerView(nestedScrollBinding.recyclerView).layoutParams.width =
            if (Utils2.isTablet2()) {
                if (isThumbnail)
                    Utils2.dpToScaledPx(mContext, 540 * 2 - 42)
                else
                    Utils2.dpToScaledPx(mContext, 540 * 2)
            } else {
                if (isThumbnail)
                    540.dp
                else
                    560.dp
            }

        // Installs the header and top-button visibility logic defined above.
        nestedScrollBinding.nestedScrollView.setOnScrollChangeListener(onSetHeaderVisibility)
        navigator.asRecyclerView(nestedScrollBinding.recyclerView).apply {
            if (isThumbnail) {
                layoutManager = GridLayoutManager(activity, 3)
                addItemDecoration(ContentItemDecoration(getScaledDimension(10).dp, getScaledDimension(10).dp))
            } else {
                layoutManager = GridLayoutManager(activity, 5)
                addItemDecoration(ContentItemDecoration(getScaledDimension(10).dp, getScaledDimension(20).dp))
            }
        }

        // The adapter gets this fragment as click listener and the possibly null view lifecycle
        // scope before it is stored in the lateinit field.
        val listAdapter = ListAdapter2()
        navigator.asRecyclerView(nestedScrollBinding.recyclerView).adapter = listAdapter
        listAdapter.itemClickListener = this
        listAdapter.lifecycleScope = lifecycleScope
        adapter = listAdapter
        nestedScrollBinding.rlSort.setOnClickListener { showSortDialog() }

        // Loads with cached profile items when present, leaving the sort code to the presenter's
        // default; otherwise reads from the arguments.
        val ac = ZemHomeCommon
        ac.profileItems?.let {
            presenter.applyResults(it, isThumbnail, isMyList, sessionId = ac.sessionId)
        } ?: presenter.readArguments(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        nestedScrollBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zk_detail_view_all, container, false)
        return nestedScrollBinding.root
    }

    /**
     * 태블릿에서는 기준 크기를 태블릿용 크기로 바꾼다.
     */
    fun getScaledDimension(size: Int): Int {
        // Only the listed sizes change on tablets, for example 30 becomes 58; any other value,
        // such as 25, is returned unchanged.
        if (Utils2.isTablet2())
            return when (size) {
                10 -> 20
                20 -> 40
                30 -> 58
                112 -> 216
                118 -> 220
                138 -> 262
                180 -> 346
                else -> size
            }
        return size
    }

    /**
     * Confirm handler for the sort popup that only dismisses it.
     */
    class SortDismissListener : ListPopup.OnListConfirmListener {
        override fun onConfirm(dlg: ListPopup, item: Any?) {
            dlg.dismiss()
        }
    }

    /**
     * Secondary-button handler for the age popup that dismisses it without opening the page.
     */
    class CancelDismissListener : ZemPopup.ZemPopupDismissListener {
        override fun onSecondaryAction(dlg: ZemPopup) {
            dlg.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param: InstanceParam): ViewAllListFragment {
            val fragment = ViewAllListFragment()
            val bundle = Bundle()
            bundle.putSerializable("PARAM", param)
            fragment.arguments = bundle
            return fragment
        }
    }

}
