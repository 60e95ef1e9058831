/*
 * Shows one tab of a paged purchase list, rentals when tabNumber is 0 and monthly-plan purchases
 * when it is 1, and supports selecting rental rows and deleting them on the server. onViewCreated
 * creates a MyPresenter and asks it for page 1 of 30 items. Each response comes back through
 * onResult, which appends the page to a running list and either creates the adapter or refreshes
 * it. Scrolling to the last row asks for the next page, and a second scroll listener reports to
 * the parent whether the list is scrolled away from the top. A change in screen size class
 * detaches and reattaches the fragment so it is rebuilt.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.analytics.EventAction
import com.evtavik.smartrc.analytics.EventCategory
import com.evtavik.smartrc.analytics.EventLabel
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyPurchaseBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.PageActionListener
import com.evtavik.smartrc.my.adapter.PurchaseListAdapter
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.metv.RespDeletedRentalInfo
import com.evtavik.smartrc.server.metv.RespShortPurchasedVodInfo
import com.evtavik.smartrc.server.metv.RespUnlimitedPurchasedVodInfo
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts

/**
 * 설정 - 구매내역
 */
class MyPurchaseSubFragment : AbsBaseFragment, ContextHolder {

    companion object {
        private const val TAG = "MyPurchaseSubFragment"
    }

    /**
     * Set in onCreateView. Every view access, including the one in onDestroy, assumes onCreateView
     * has already run.
     */
    private lateinit var binding: MyPurchaseBinding
    private lateinit var presenter: MyPresenter
    /**
     * Stays null until the first non-null result reaches onResult, so setEditMode and setSelectAll
     * do nothing to the adapter before then.
     */
    private var adapter: PurchaseListAdapter? = null
    /**
     * Remembers a select-all request, so later pages and a delete response treat every rental as
     * selected.
     */
    private var selectAll = false
    /**
     * Last masked screen size class. It is null until refreshOnScreenLayoutChange first records
     * one, and that first call never triggers a refresh.
     */
    private var screenLayout: Int? = null

    /**
     * Holds the latest rental page response. The paging listener reads its pageNo and pageTot to
     * decide whether another page exists.
     */
    private var shortPurchaseInfo = RespShortPurchasedVodInfo()
    private var unlimitedPurchaseInfo = RespUnlimitedPurchasedVodInfo()

    /**
     * Grows by one page per response and shrinks after a delete. Item counts reported to the
     * parent always come from this rental list, whichever tab is shown.
     */
    private var shortPurchases = ArrayList<RespShortPurchasedVodInfo.Purchase>()
    private var unlimitedPurchases = ArrayList<RespUnlimitedPurchasedVodInfo.Purchase>()
    private var selectedIds = ArrayList<String>()

    private val selectionListener = object: PurchaseListAdapter.SelectionListener {
        override fun onSelectionChanged(selectList: ArrayList<String>) {
            // The adapter's list replaces the fragment's selection outright, and the parent gets
            // the selected ids plus the rental total, for example 3 of 30.
            selectedIds = selectList
            parentListener?.onItemsLoaded(selectList, shortPurchases.size)
        }
    }

    private val pagingScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
            val adapter = recyclerView.adapter!!
            // Fires only when the last row is fully visible. With 30 rows loaded, position 29 must
            // be on screen.
            if (lastCompletelyVisibleItem == adapter.itemCount - 1) {
                when (tabNumber) {
                    0 -> {
                        // No request is made once the current page equals the total page count, or
                        // when pageNo is null. Page "2" of "5" asks for page 3.
                        if (shortPurchaseInfo.pageNo != shortPurchaseInfo.pageTot) {
                            shortPurchaseInfo.pageNo?.let { presenter.requestShortPurchasedVod(it.toInt() + 1, 30) }
                        }
                    }
                    1 -> {
                        if (unlimitedPurchaseInfo.pageNo != unlimitedPurchaseInfo.pageTot) {
                            // Monthly-plan pages are always requested sorted by "date", which
                            // matches the first request in setupRecyclerView.
                            unlimitedPurchaseInfo.pageNo?.let { presenter.requestLongPurchasedVodSorted(it.toInt() + 1, 30, "date") }
                        }
                    }
                }
            }
        }
    }

    private val scrollTopListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateScrollTopButton(recyclerView)
        }
    }

    constructor() : super()
    /**
     * Sets the tab and the parent listener. With the no-arg constructor, tabNumber stays 0 and
     * parentListener stays null.
     */
    constructor(tabNumber: Int, parentFragmentListener: PageActionListener) : this() {
        this.tabNumber = tabNumber
        this.parentListener = parentFragmentListener
    }

    override fun onFocused() {
        // Called when the tab gains focus. It smoothly scrolls the list back to its first row.
        ViewCasts.asRecyclerView(binding.recyclerView).smoothScrollToPosition(0)
    }

    /**
     * Only a paired device may delete. For example, 120 selected ids show the limit alert and 100
     * show the confirm dialog. In both cases the delete click is logged with the selected count.
     */
    fun deleteSelected() {
        if (NPSManager.isPaired()) {

            if (selectedIds.size > 100) {
                // 알럿 팝업 (최대 100개 까지만 삭제 할 수 있습니다)
                showDeleteLimitDialog()
            } else {
                // 확인 팝업
                showDeleteConfirmDialog()
            }

        val builder = MenuNaviBuilder()
                .setPageId("/my/purchase_list")
                .setActionId("click.purchase_list.delete")
        val item = MenuNaviActionBodyItem()
        // The log records how many ids were selected, as a string, even when the limit alert
        // blocks the delete.
        item.config = selectedIds.size.toString()
        builder.setActionBody(item).send()

        } else {
            showPairingGuideDialog()
        }
    }

    private fun showDeleteLimitDialog() {
        // Shows an alert with a single OK button that only dismisses it. Nothing is deleted from
        // this path.
        val builder = CommonDialog.Builder()
        builder.create(context)
                ?.setTitle(getString(R.string.my_purchase_rental_delete_count_limit_title))
                ?.setDescription(Utils2.getStringResource(R.string.my_purchase_rental_delete_count_limit_title_desc))
                ?.setSecondButton(getString(R.string.player_popup_ok), object: CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                })
                ?.show4()
    }

    private fun showPairingGuideDialog() {
        // Logs that the connection guide was shown for the purchase list page before the dialog
        // appears.
        val builder = MenuNaviBuilder()
        val item = MenuNaviActionBodyItem()
        item.result = "/my/purchase_list"
        item.category = "연결안내"
        builder.setActionId("page_show")
                .setPageId("/connect_popup")
                .setActionBody(item)
                .send()

        val dialogBuilder = CommonDialog.Builder()
        dialogBuilder.create(context)
                ?.setTitle(getString(R.string.pairing_nps_guide_gnb))
                ?.setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                ?.apply {
                    // An extra message is added only when the connected set-top box reports
                    // terminated.
                    if (NPSManager.isTerminatedStbConnected()) {
                        setMessage(Utils2.getStringResource(R.string.pairing_nps_guide_popup_terminated_desc))
                    }
                }
                ?.setFirstButton(getString(R.string.player_popup_cancel), object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        val builder = MenuNaviBuilder()
                        val item = MenuNaviActionBodyItem()
                        item.result = "취소"
                        item.category = "연결안내"
                        builder.setActionId("click.confirm.button")
                                .setPageId("/connect_popup")
                                .setActionBody(item)
                                .send()

                        dlg.dismiss()
                    }
                })
                ?.setSecondButton(getString(R.string.pairing_popup_do_connect), object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        val builder = MenuNaviBuilder()
                        val item = MenuNaviActionBodyItem()
                        item.result = "btv연결하기"
                        item.category = "연결안내"
                        builder.setActionId("click.confirm.button")
                                .setPageId("/connect_popup")
                                .setActionBody(item)
                                .send()

                        dlg.dismiss()

                        // Each button logs its choice before acting. Connect dismisses the dialog,
                        // then launches PairingActivity through the host activity with
                        // reorder-to-front and single-top flags, so an existing instance is reused
                        // rather than stacked.
                        val intent = Intent(activity?.applicationContext, PairingActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity?.startActivityForResult(intent, 208)
                        GoogleAnalyticsUtil.event2(activity, EventCategory.SETTING,
                                EventAction.SETTOP_CONNECTION, EventLabel.NONE)
                    }
                })
                ?.show4()
    }

    private fun showDeleteConfirmDialog() {
        // Only positive code 0 sends the delete request, for the current selectedIds. The server's
        // answer comes back to onResult as a RespDeletedRentalInfo.
        val dialogBuilder = DialogBuilder(requireContext(), 1003)
        dialogBuilder.setDialogCode(2004)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setBackKeyDisabled(false)

        dialogBuilder.setSelectionListener(object : ResultListener {
            override fun onPositive(code: Int, value: Int) {
                AppLog.info(TAG, "onRequestResult() $code")
                when (code) {
                    0 -> {
                        presenter.requestDeletedPurchasedRentalVod(selectedIds)
                    }
                }
            }

            override fun onNegative(code: Int, value: Int) {
                AppLog.debug(TAG, "onRequestResetResult() $code, $value")
            }
        })

        DialogDirector.create(dialogBuilder).show()
    }

    /**
     * Counts loaded rental rows only, not the server total and not monthly-plan rows.
     */
    fun getPurchaseCount() = shortPurchases.size

    fun setEditMode(editMode: Boolean) {
        // Switches the adapter between selection and normal display and redraws every row.
        adapter?.setSelectionMode(editMode)
        adapter?.notifyDataSetChanged()
    }

    fun setSelectAll(all: Boolean) {
        selectAll = all
        // Rebuilds the selection from scratch. Select-all adds the purchaseIdx of every loaded
        // rental, which must not be null; deselect leaves the list empty. The parent and the
        // adapter then receive the same list.
        selectedIds.clear()
        if (all) {
            for (i in 0 until shortPurchases.size) {
                selectedIds.add(shortPurchases[i].purchaseIdx!!)
            }
        }
        parentListener?.onItemsLoaded(selectedIds, shortPurchases.size)
        adapter?.setSelectedPurchaseIdxs(selectedIds)
        adapter?.notifyDataSetChanged()
    }

    override fun onResult(result: Any?) {
        // A null result is ignored and leaves the list and the adapter untouched.
        if (result == null) {
            return
        }
        when (tabNumber) {
            // 유료 VOD(대여)
            0 -> {
                if (result is RespShortPurchasedVodInfo) {
                    shortPurchaseInfo = result
                    // A page with purchases hides the empty view and is appended. If select-all is
                    // active, it is reapplied so the new rows are selected too, for example 30
                    // selected ids becoming 60 after page 2.
                    if (shortPurchaseInfo.hasPurchase()) {
                        binding.emptyView.visibility = View.GONE
                        parentListener?.onItemSelected(0)
                        val purchaseList = shortPurchaseInfo.purchaseList
                        if (purchaseList != null) {
                            shortPurchases.addAll(purchaseList)
                            if (selectAll) {
                                setSelectAll(true)
                            }
                        }
                    } else {
                        // An empty page shows the empty view and passes 8 to the parent, where a
                        // page with purchases passes 0.
                        binding.emptyView.visibility = View.VISIBLE
                        parentListener?.onItemSelected(8)
                    }
                } else if (result is RespDeletedRentalInfo) {
                    // Select-all clears every loaded rental. Otherwise each selected id removes
                    // its first match, and the break stops the inner loop right after removeAt
                    // shifts the indexes. Selecting "a" and "c" from a, b, c leaves b.
                    if (selectAll) shortPurchases.clear() else {
                        for (i in 0 until selectedIds.size) {
                            for (k in 0 until shortPurchases.size) {
                                if (shortPurchases[k].purchaseIdx.equals(selectedIds[i])) {
                                    shortPurchases.removeAt(k)
                                    break
                                }
                            }
                        }
                    }
                    // The parent is told to refresh after every delete response. The empty view
                    // appears only when no rentals remain.
                    parentListener?.onRefresh()
                    if (shortPurchases.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        parentListener?.onItemSelected(8)
                    }
                }
            }

            // 월정액 VOD
            1 -> {
                // This tab expects only monthly-plan responses, because the cast is not checked
                // first.
                unlimitedPurchaseInfo = result as RespUnlimitedPurchasedVodInfo
                if (unlimitedPurchaseInfo.hasPurchase()) {
                    binding.emptyView.visibility = View.GONE
                    unlimitedPurchaseInfo.purchaseList?.let { unlimitedPurchases.addAll(it) }
                } else {
                    // An empty response keeps the empty view hidden while earlier pages are still
                    // loaded.
                    if (unlimitedPurchases.size > 0) {
                        binding.emptyView.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The adapter is built once, from the two list objects, on the first non-null result.
        // Later results change those lists and only call notifyDataSetChanged.
        if (ViewCasts.asRecyclerView(binding.recyclerView).adapter != null) {
            ViewCasts.asRecyclerView(binding.recyclerView).adapter?.notifyDataSetChanged()
        } else {
            adapter = PurchaseListAdapter(context, tabNumber, shortPurchases, unlimitedPurchases)
            adapter!!.setSelectionListener(selectionListener)
            ViewCasts.asRecyclerView(binding.recyclerView).adapter = adapter
        }
    }

    private var tabNumber: Int = 0
    private var parentListener: PageActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through data binding and hands this fragment to the layout as its item
        // variable.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_purchase_sub, container, false)
        binding.setItem(this)

        AppLog.debug(TAG, "tabNumber:$tabNumber")
        return binding.root
    }

    override fun onDestroy() {
        // Only scrollTopListener is removed here. pagingScrollListener is added in
        // setupRecyclerView.
        ViewCasts.asRecyclerView(binding.recyclerView).removeOnScrollListener(scrollTopListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter reports back through onResult, since this fragment is passed to it as the
        // ContextHolder.
        presenter = MyPresenter(this)
        // 스크롤이 맨 위에 있는지 지속해서 확인
        ViewCasts.asRecyclerView(binding.recyclerView).addOnScrollListener(scrollTopListener)

        setupRecyclerView()

        activity?.apply {
            // Records the current size class. On this first call, screenLayout is still null, so
            // nothing is refreshed.
            refreshOnScreenLayoutChange(resources?.configuration ?: return@apply)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        refreshOnScreenLayoutChange(newConfig)
    }

    override fun reload() {

    }

    override fun onQueryChanged(query: String?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        AppLog.debug(TAG, "setMenuVisibility() $menuVisible")

        if (menuVisible) {
            // setMenuVisibility can run before onCreateView, so the scroll-top button is updated
            // only once the binding exists.
            if (::binding.isInitialized) {
                updateScrollTopButton(ViewCasts.asRecyclerView(binding.recyclerView))
            }
        }
    }

    /**
     * Both this override and getBaseActivity require the fragment to be attached to a
     * BaseActivity, because the cast does not allow null.
     */
    override fun getContext(): Context {
        return getBaseActivity()
    }

    private fun getBaseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    override fun refresh() {
        activity?.apply {
            resources?.configuration?.let {
                refreshOnScreenLayoutChange(it)
            }
        }
    }

    /**
     * 사용자 화면 크기(screen_layout)가 변경될 경우 해당 화면을 갱신한다.
     *
     * @return refresh 처리 유무
     */
    private fun refreshOnScreenLayoutChange(newConfig: Configuration): Boolean {
        var refresh = false
        // The refresh happens only while the activity's top fragment tag names MyPurchaseFragment.
        // Otherwise the stored size class is not updated either.
        if ((activity as MainContainerActivity).getTopFragmentTag() != "com.evtavik.smartrc.my.subfragment.MyPurchaseFragment") {
            return refresh
        }

        // Keeps only the size bits. A change from SCREENLAYOUT_SIZE_NORMAL to
        // SCREENLAYOUT_SIZE_LARGE counts as a refresh, but a change in the other screenLayout bits
        // does not.
        val screenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("MyFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${this.screenLayout}, new:${newConfig.screenLayout}")

        refresh = this.screenLayout != null && this.screenLayout != screenLayout
        this.screenLayout = screenLayout

        if (refresh) {
            // Clears the tablet cache so the rebuilt views re-evaluate the device size.
            Utils2.resetTabletCache()

            val manager = activity?.supportFragmentManager
            // Detaching and then reattaching the fragment found under this id rebuilds its view
            // through onCreateView and onViewCreated. That rebuild requests page 1 again.
            manager?.findFragmentById(id)?.let {
                manager.beginTransaction()?.detach(it)?.commitAllowingStateLoss()
                manager.beginTransaction()?.setReorderingAllowed(false)
            }
            manager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()

            (activity as BaseActivity?)?.removeTopMenu2()
        }

        return refresh
    }

    private fun updateScrollTopButton(view: RecyclerView) {
        // A list that can still scroll up, meaning it is not at its first row, makes the
        // scroll-top button visible.
        val visibility = if (view.canScrollVertically(-1)) View.VISIBLE else View.GONE
        // Requires a parent listener, which only the two-argument constructor sets.
        parentListener!!.onPageChanged(visibility)
    }

    private fun setupRecyclerView() {
        // 데이터 서버 요청하고..
        binding.emptyView.visibility = View.GONE
        when (tabNumber) {
            0 -> {
                presenter.requestShortPurchasedVod(1, 30)
            }
            1 -> {
                presenter.requestLongPurchasedVodSorted(1, 30, "date")
            }
        }

        ViewCasts.asRecyclerView(binding.recyclerView).layoutManager = LinearLayoutManager(getBaseActivity())
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider drawable must exist, or the non-null assertion throws before the decoration
        // is added.
        val itemDecoration = ContextCompat.getDrawable(context, R.drawable.divider)!!
        decoration.setDrawable(itemDecoration)
        ViewCasts.asRecyclerView(binding.recyclerView).addItemDecoration(decoration)
        // The paging listener is added after the first request, so reaching the bottom can load
        // page 2 onward.
        ViewCasts.asRecyclerView(binding.recyclerView).addOnScrollListener(pagingScrollListener)
    }
}
