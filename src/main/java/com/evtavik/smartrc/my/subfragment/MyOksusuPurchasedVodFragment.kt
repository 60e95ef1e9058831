/*
 * Shows a scrolling list of purchased VOD items and drives it from responses that the presenter
 * delivers back through onResult. On view creation it sets up the host toolbar, installs an empty
 * adapter and asks the presenter for the validity check. It repeats that request each time the
 * fragment becomes interactive. handleData runs on the UI thread and branches on the response
 * type. A check response may open a guide or error dialog that sends the user back, and a purchase
 * response is added to the adapter. The list's scroll listener requests further pages of 30 items,
 * and a change in screen size class detaches and re-attaches the fragment so its view is rebuilt.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.PurchasedVodBinding2
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter
import com.evtavik.smartrc.my.popup.OksusuGuideDialog
import com.evtavik.smartrc.server.idps.RespOksusuValidCheckInfo
import com.evtavik.smartrc.server.metv.RespOksusuPurchasedVodInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts

class MyOksusuPurchasedVodFragment : AbsBaseFragment(), ContextHolder {
    companion object {
        private const val TAG = "MyOksusuPurchasedVodFragment"
    }

    /**
     * Size class masked from screenLayout at the previous check; null until the first check, so
     * that first call only records the value and never triggers a refresh.
     */
    private var lastScreenLayout: Int? = null

    private lateinit var binding: PurchasedVodBinding2
    private var adapter: OksusuPurchasedVodAdapter? = null
    private lateinit var presenter: MyPresenter
    /**
     * Latest purchase response; its pageNo and pageTot drive paging in scrollListener, and it
     * starts as an empty object so the listener can read it before any response arrives.
     */
    private var purchasedVodInfo: RespOksusuPurchasedVodInfo = RespOksusuPurchasedVodInfo()

    /**
     * Reads binding, so it is only usable after onCreateView has assigned it; before that the
     * lateinit access throws.
     */
    override fun getContext(): Context {
        return binding.root.context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_oksusu_purchased_vod, container, false)
        return binding.root
    }

    /**
     * Undoes the host changes made on entry: it removes the top menu, hides the loading view and
     * removes scrollChangedListener from the window decor view's tree observer.
     */
    override fun onDestroy() {

        activity?.let {
            (it as BaseActivity).removeTopMenu2()

            it.setLoadingVisibility(View.GONE)
        }

        activity?.window?.decorView?.viewTreeObserver
            ?.removeOnScrollChangedListener(scrollChangedListener)

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener fires on any scroll in this view tree and updates the host view shown by
        // updateShadowVisibility.
        binding.purchasedVodView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        presenter = MyPresenter(this)
        setupToolbar()
        setupRecyclerView()
        // An empty adapter with an empty user name gives the list an adapter before any response,
        // so handleData normally takes its append path.
        adapter = OksusuPurchasedVodAdapter(context, ArrayList<RespOksusuPurchasedVodInfo.Purchase>(), "")
        ViewCasts.asRecyclerView(binding.purchasedVodView).adapter = adapter

        (activity as? BaseActivity)?.setLoadingVisibility(View.GONE)
        // The fragment instance keeps lastScreenLayout across detach and attach, so after a
        // refresh-triggered re-attach this call finds the same size class and does not refresh
        // again.
        activity?.resources?.configuration?.let {
            refreshIfScreenLayoutChanged(it)
        }
        presenter.requestOksusuValidCheckedInfo(true)
        MenuNaviBuilder().setPageId("/my/oksusu_contents")
            .setActionId("page_show")
            .send()
    }

    /**
     * Only re-checks the screen size class; the early return leaves nothing else to skip.
     */
    override fun refresh() {
        activity?.resources?.configuration?.let {
            if (refreshIfScreenLayoutChanged(it)) {
                return
            }
        }
    }

    override fun reload() {
    }

    override fun onVisibilityChanged(isActive: Boolean) {
    }

    /**
     * Scrolls the list back to the first item.
     */
    override fun onFocused() {
        ViewCasts.asRecyclerView(binding.purchasedVodView).smoothScrollToPosition(0)
    }

    override fun setInteractive(isInteractive: Boolean) {
        super.setInteractive(isInteractive)

        AppLog.info(TAG, "onWindowFocusChanged() : hasFocus[$isInteractive]")
        if (isInteractive && isInteractive) {
            (activity as BaseActivity?)?.run {
                // Reapplies the same app bar style and bottom container state as setupToolbar,
                // then requests the check again without the argument used in onViewCreated.
                setAppBarStyle(1)
                setBottomContainerVisibility(View.GONE)
            }
            presenter.requestOksusuValidCheckedInfo()
        }
    }

    override fun onQueryChanged(query: String?) {
    }

    /**
     * Results may arrive off the main thread, so handling is posted to the UI thread; null data,
     * or a null activity, means nothing is handled.
     */
    override fun onResult(data: Any?) {
        if (data != null) {
            activity?.runOnUiThread {
                handleData(data)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        AppLog.debug(TAG, "onBackPressed()")
        return false
    }

    private fun handleData(data: Any) {
        if (data is RespOksusuValidCheckInfo) {
            AppLog.debug(TAG, "RespOksusuValidCheckInfo result : ${data.result}, info () authYn : ${data.info?.authYn}, closeYn : ${data.info?.closeYn} ")
            // Only result "0" is handled as success; any other value shows the connection error
            // dialog, whose button returns to the previous screen.
            if (data.result == "0") {
                data.info?.apply {
                    // State 1 shows a guide whose close button returns the user. State 2 does the
                    // same but first clears a stored value. Any other state is only logged, and a
                    // null info skips the whole check without logging.
                    when (data.checkValidState()) {
                        1 -> {
                            OksusuGuideDialog.OksusuGuideBuilder()
                                .create(context)
                                ?.setFooter(getString(R.string.guide_failed_get_my_oksusu_vod_title))
                                ?.setMessage(getString(R.string.guide_failed_get_my_oksusu_vod_sub_title))
                                ?.setSubtitle(getString(R.string.guide_failed_get_my_oksusu_vod_desc))
                                ?.setLeftButton(getString(R.string.close), object : OksusuGuideDialog.OksusuGuideListener {
                                    override fun onDialogAction(dlg: OksusuGuideDialog) {
                                        dlg.dismiss()
                                        goBackInActivity()
                                    }
                                })
                                ?.show()
                        }
                        2 -> {
                            OksusuGuideDialog.OksusuGuideBuilder()
                                .create(context)
                                ?.setFooter(getString(R.string.release_get_my_oksusu_vod_title))
                                ?.setMessage(getString(R.string.release_get_my_oksusu_vod_overlap_access_sub_title))
                                ?.setTitle(getString(R.string.release_get_my_oksusu_vod_overlap_access_desc))
                                ?.setLeftButton(getString(R.string.close), object : OksusuGuideDialog.OksusuGuideListener {
                                    override fun onDialogAction(dlg: OksusuGuideDialog) {
                                        // Overwrites the stored value under this key with an empty
                                        // string before leaving the screen.
                                        SharedPrefUtil.putValue(activity, "TYPE_STRING_OKSUSU_STB_ID", "")
                                        dlg.dismiss()
                                        goBackInActivity()
                                    }
                                })
                                ?.show()
                        }
                        else -> AppLog.info(TAG,"Oksusu valid state[${data.checkValidState()}]")
                    }
                }
            } else {
                showConnectionErrorDialog()
            }
        } else if (data is RespOksusuPurchasedVodInfo) {
            AppLog.debug(TAG, "RespOksusuPurchasedVodInfo purchaseList : ${data.purchaseList}")
            purchasedVodInfo = data
            // With no purchases the response is only logged, and the list keeps its current rows.
            if (purchasedVodInfo.hasPurchase()) {
                val currentAdapter = ViewCasts.asRecyclerView(binding.purchasedVodView).adapter
                // The adapter set in onViewCreated makes this branch the usual one: the user name
                // falls back to "" and the new purchases are appended, so each page accumulates.
                if (currentAdapter != null) {
                    (currentAdapter as OksusuPurchasedVodAdapter).run {
                        updateUserName(purchasedVodInfo.oksusuUserNm ?: "")
                        addPurchases(purchasedVodInfo.purchaseList ?: ArrayList())
                    }
                } else {
                    adapter = OksusuPurchasedVodAdapter(context, purchasedVodInfo.purchaseList, purchasedVodInfo.oksusuUserNm)
                    ViewCasts.asRecyclerView(binding.purchasedVodView).adapter = adapter
                }
                // Refreshes all rows after either the append or the adapter replacement.
                ViewCasts.asRecyclerView(binding.purchasedVodView).adapter?.notifyDataSetChanged()
            } else {
                AppLog.debug(TAG, "Oksusu 구매 리스트 없음")
            }
        } else {
            AppLog.error(TAG, "setData() : Unknown data type!!")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (refreshIfScreenLayoutChanged(newConfig)) return
    }

    /**
     * Tablet 전환에 따른 Fragment reload
     */
    private fun refreshIfScreenLayoutChanged(configuration: Configuration): Boolean {
        // Returns true only when a refresh was started; callers return early on true.
        var needsRefresh = false
        // Acts only while this fragment is the top fragment by its tag, and it requires the host
        // to be a MainContainerActivity.
        if ((activity as MainContainerActivity).getTopFragmentTag() == "com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment") {
            // Only the size bits are compared; for example an old SCREENLAYOUT_SIZE_NORMAL (2) and
            // a new SCREENLAYOUT_SIZE_LARGE (3) differ, so a refresh starts. The log below prints
            // the unmasked new value.
            val newScreenLayout = (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
            AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${configuration.screenLayout}")

            // 화면 레이아웃 크기가 바뀐 경우에만 리프레시한다.
            lastScreenLayout?.let {
                // needsRefresh starts false, so this is simply whether a previously recorded size
                // differs from the new one.
                needsRefresh = (needsRefresh || it != newScreenLayout)
            }
            lastScreenLayout = newScreenLayout

            if (needsRefresh) {
                // Clears the tablet cache, then detaches the fragment in this container and
                // re-attaches this one, so its view is inflated again for the new size.
                // commitAllowingStateLoss lets this run even after state has been saved.
                Utils2.resetTabletCache()
                activity?.supportFragmentManager?.let { fragmentManager ->
                    fragmentManager.findFragmentById(id)?.let { fragment ->
                        fragmentManager.beginTransaction()
                            ?.detach(fragment)
                            ?.commitAllowingStateLoss()

                        fragmentManager.beginTransaction()?.setReorderingAllowed(false)
                    }

                    fragmentManager.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
                    activity?.let {
                        (it as BaseActivity).removeTopMenu2()
                    }
                }
            }
        }
        return needsRefresh
    }

    private val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener { updateShadowVisibility() }

    /**
     * 스크롤 상태에 대한 그림자 표시 여부
     */
    private fun updateShadowVisibility() {
        // canScrollVertically(-1) is true when the list is scrolled away from the top, giving
        // VISIBLE; at the top it gives GONE. The result is passed to the host's
        // setLoadingVisibility.
        val shadowVisibility = if (binding.purchasedVodView.canScrollVertically(-1)) View.VISIBLE else View.GONE
        (activity as BaseActivity?)?.run {
            setLoadingVisibility(shadowVisibility)
        }
    }

    private fun setupToolbar() {
        activity?.let {
            (it as BaseActivity).run {
                addTopMenuWithTitle(5, getString(R.string.my_oksusu_purchase_list))
                setTopMenuBackground(R.color.c_0b0127)
                setAppBarStyle(1)
                setBottomContainerVisibility(View.GONE)
            }
        }

    }

    private fun setupRecyclerView() {
        // scrollListener casts the layout manager to LinearLayoutManager, so this assignment must
        // happen before scrolling starts.
        ViewCasts.asRecyclerView(binding.purchasedVodView).layoutManager = LinearLayoutManager(context)
        ViewCasts.asRecyclerView(binding.purchasedVodView).addOnScrollListener(scrollListener)

    }

    /**
     * 이전 Fragment 로 이동한다.
     */
    private fun goBackInActivity() {
        (activity as? MainContainerActivity)?.let {
            // Does nothing unless the host is a MainContainerActivity.
            it.onBackPressed()
        }
    }

    /**
     * 마지막 항목까지 스크롤되면 다음 페이지를 요청한다.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // For example, with 30 rows, row 29 becoming fully visible matches itemCount - 1 and
            // requests page pageNo + 1. With an empty list, NO_POSITION (-1) also equals 0 - 1.
            val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
            val adapter = recyclerView.adapter!!

            if (lastItem == adapter.itemCount - 1) {
                // Stops paging once pageNo equals pageTot; a null pageNo sends no request.
                if (purchasedVodInfo.pageNo != purchasedVodInfo.pageTot) {
                    purchasedVodInfo.pageNo?.let {
                        presenter.requestOksusuPurchasedVodInfo(it.toInt() + 1, 30)
                    }
                }
            }
        }
    }


    /**
     * Offers a single confirm button that dismisses the dialog and returns to the previous screen.
     */
    private fun showConnectionErrorDialog() {
        CommonDialog.Builder()
            .create(context)
            ?.setTitle("연결 오류")
            ?.setDescription("서버로부터 응답이 없습니다.\n잠시 후 다시 시도해 주세요.")
            ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    goBackInActivity()
                }
            })
            ?.show4()
    }

}
