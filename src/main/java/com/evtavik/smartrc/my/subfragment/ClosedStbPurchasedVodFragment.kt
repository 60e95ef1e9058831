/*
 * Shows the purchased VOD list of a terminated set-top box and pages through it as the user
 * scrolls. onViewCreated builds the presenter, toolbar and list, and setupRecyclerView asks the
 * presenter for the terminated box. onResult gets that answer and requests page 1, then appends
 * each returned page to purchaseList, which the adapter displays. The scroll listener asks for the
 * next page when the last row is fully visible, and purchasedVodInfo holds the latest page numbers
 * for that check. A change in screen size class detaches and reattaches the fragment so its view
 * is rebuilt.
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
import com.evtavik.smartrc.databinding.PurchasedVodBinding
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter
import com.evtavik.smartrc.server.metv.RespUnlimitedPurchasedVodInfo
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.ViewCasts

class ClosedStbPurchasedVodFragment : AbsBaseFragment(), ContextHolder {
    companion object {
        private val TAG = "ClosedStbPurchasedVodInfo"

        /**
         * Passes VISIBLE to setLoadingVisibility while the list can still scroll up, meaning it is
         * not at the top, and GONE once it is at the top.
         */
        private fun updateToolbarElevation(fragment: ClosedStbPurchasedVodFragment) {
            val isScrolled: Boolean = ViewCasts.asRecyclerView(fragment.binding.closedPurchasedVod).canScrollVertically(-1)
            val elevation = if (isScrolled) {
                View.VISIBLE
            } else {
                View.GONE
            }

            (fragment.activity as BaseActivity?)?.let { baseActivity ->
                baseActivity.setLoadingVisibility(elevation)
            }
        }
    }
    private lateinit var binding: PurchasedVodBinding

    private lateinit var presenter: MyPresenter
    /**
     * Holds the most recent page response. Before the first response it is an empty instance, and
     * the scroll listener reads its pageNo and pageTot.
     */
    private var purchasedVodInfo: RespUnlimitedPurchasedVodInfo = RespUnlimitedPurchasedVodInfo()
    /**
     * Purchases from every page received so far, appended in order. The adapter is built over this
     * list on the first page result.
     */
    private var purchaseList: ArrayList<RespUnlimitedPurchasedVodInfo.Purchase> = ArrayList<RespUnlimitedPurchasedVodInfo.Purchase>()
    /**
     * Null until the first layout check, so that first check never counts as a change.
     */
    private var lastScreenLayout: Int? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastCompletelyVisibleItemPosition()

            val orders = recyclerView.adapter!!

            // Request the next page once the last item is fully visible and more pages remain
            if (lastVisibleItemPosition == orders.itemCount - 1 && purchasedVodInfo.pageNo != purchasedVodInfo.pageTot) {
                purchasedVodInfo.pageNo?.let {
                    // Page size stays 30, matching the first request in onResult.
                    presenter.requestClosedStbPurchasedVod(it.toInt() + 1, 30)
                }
            }
        }
    }

    // Shows the top bar shadow only while the list is scrolled away from the top
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateToolbarElevation(this)
    }

    override fun setInteractive(interactive: Boolean) {
        AppLog.debug("MyFragment", "onWindowFocusChanged() $interactive")
        // Runs only inside MainContainerActivity. The title menu is added only when none exists,
        // so repeated focus changes don't stack menus.
        if (interactive && activity != null && activity is MainContainerActivity) {
            val homeActivity = activity as BaseActivity

            homeActivity.apply {
                if (topMenu == null) {
                    addTopMenuWithTitle(5, this@ClosedStbPurchasedVodFragment.getString(R.string.closed_purchase))
                }
                setAppBarStyle(1)
                setBottomContainerVisibility(View.GONE)
            }
        }
    }

    override fun scrollToTop() {
        ViewCasts.asRecyclerView(binding.closedPurchasedVod).smoothScrollToPosition(0)
    }

    override fun onResult(result: Any?) {
        if (result == null) return

        when (result) {
            is RespTerminatedStb -> {
                // With no box id the chain stops here and the list stays empty. Otherwise paging
                // starts from page 1.
                if (result.stbId == null) {
                    AppLog.debug(TAG, "RespTerminatedStb.STB_ID : ${result.stbId}")
                } else {
                    presenter.requestClosedStbPurchasedVod(1, 30)
                }
            }
            is RespUnlimitedPurchasedVodInfo -> {
                purchasedVodInfo = result
                // Once a page has purchases, the empty-state text is hidden and the page is
                // appended to the rows already shown.
                if (purchasedVodInfo.hasPurchase()) {
                    binding.tvClosePurchaseContents.visibility = View.GONE

                    purchasedVodInfo.purchaseList?.let {
                        purchaseList.addAll(it)
                    }
                } else {
                    purchaseList = ArrayList()
                }

                // The first page result creates the adapter over purchaseList. Later pages only
                // notify it, because the rows were already added to that list.
                if (ViewCasts.asRecyclerView(binding.closedPurchasedVod).adapter == null) {
                    ViewCasts.asRecyclerView(binding.closedPurchasedVod).adapter = ClosedPurchaseAdapter(context, purchaseList)
                } else {
                    ViewCasts.asRecyclerView(binding.closedPurchasedVod).adapter?.notifyDataSetChanged()
                }
            }
            else -> {

            }
        }
    }

    private fun getBaseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    /**
     * Relies on binding, so it is only usable after onCreateView has run.
     */
    override fun getContext(): Context {
        return binding.root.context
    }

    override fun onBackPressed(): Boolean {
        AppLog.debug(TAG, "onBackPressed()")
        MenuNaviBuilder()
            .setPageId("/my/connect_stb/vod_basket_contents")
            .setActionId("click.contents_list.back")
            .send()
        // Only logs the back-navigation event and handles nothing itself.
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation or resize may rebuild the view through the detach/attach path below.
        applyScreenLayoutAndRefreshIfNeeded(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MenuNaviBuilder()
            .setPageId("/my/pick_contents")
            .setActionId("page_show")
            .send()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_close_stb_purchased_vod, container, false);

        return binding.root
    }

    override fun onDestroy() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        (activity as BaseActivity?)?.let { baseActivity ->
            baseActivity.removeTopMenu2()
            baseActivity.setLoadingVisibility(View.GONE)
        }
        super.onDestroy()
    }

    override fun onQueryChanged(query: String?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MenuNaviBuilder()
            .setPageId("/my/connect_stb/vod_basket_contents")
            .setActionId("page_show")
            .send()

        // Toggles the loading/elevation state on every scroll change of the list's view tree.
        ViewCasts.asRecyclerView(binding.closedPurchasedVod).viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // Must run before setupRecyclerView, which calls the presenter straight away.
        presenter = MyPresenter(this)
        // Starts each new view with an empty list, so pages from an earlier view are not shown
        // twice.
        purchaseList = ArrayList()

        setupToolbar()
        setupRecyclerView()

        // The first call only records the current size class and returns false.
        if (activity?.resources?.configuration != null) {
            applyScreenLayoutAndRefreshIfNeeded(activity?.resources?.configuration!!)
        }
    }

    override fun onFocused() {
    }

    override fun onVisibilityChanged(visibility: Boolean) {
    }

    override fun refresh() {
        val newConfig = activity?.resources?.configuration ?: return
        applyScreenLayoutAndRefreshIfNeeded(newConfig)
    }

    override fun reload() {
    }

    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        // Layout handling applies only while this fragment's tag is the top of
        // MainContainerActivity's stack. Otherwise it returns false and lastScreenLayout is left
        // as is.
        val isTop = (activity!! as MainContainerActivity).getTopFragmentTag() == "com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodInfo"

        if (isTop) {
            // Masking keeps only the size bits. For example, NORMAL becoming LARGE counts as a
            // change, while an orientation flip inside the same size class does not.
            val screenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}")

            // Example: last NORMAL with new LARGE gives true, and last null with any new value
            // gives false.
            var screenLayoutChanged = lastScreenLayout != null && lastScreenLayout != screenLayout

            lastScreenLayout = screenLayout
            if (screenLayoutChanged) {
                // Cached tablet detection is cleared so the rebuilt view measures the new size.
                com.evtavik.smartrc.util.Utils2.resetTabletCache()

                val fm = activity?.supportFragmentManager
                // Looks up the fragment occupying this fragment's own container id.
                val oldFm = fm?.findFragmentById(id)
                if (oldFm != null) {
                    fm?.beginTransaction()?.detach(oldFm)?.commitAllowingStateLoss()
                    fm?.beginTransaction()?.setReorderingAllowed(false)
                }
                // Detaching then attaching makes the fragment recreate its view, so onCreateView
                // and onViewCreated run again. commitAllowingStateLoss lets this happen even after
                // state has been saved.
                fm?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()

                (activity as BaseActivity?)?.run { removeTopMenu2() }
            }

            return screenLayoutChanged
        }

        return false
    }

    private fun setupRecyclerView() {
        // This first request starts the chain: its RespTerminatedStb answer in onResult triggers
        // the page 1 request.
        presenter.requestTerminatedStb()

        ViewCasts.asRecyclerView(binding.closedPurchasedVod).layoutManager = LinearLayoutManager(getBaseActivity())
        ViewCasts.asRecyclerView(binding.closedPurchasedVod).addOnScrollListener(scrollListener)
    }

    private fun setupToolbar() {
        (activity as BaseActivity?)?.run {
            // Unlike setInteractive, this adds the title menu without checking for an existing
            // one, so a rebuilt view relies on removeTopMenu2 having run first.
            addTopMenuWithTitle(5, this@ClosedStbPurchasedVodFragment.getString(R.string.closed_purchase))
            setAppBarStyle(1)
            setBottomContainerVisibility(View.GONE)
            setTopMenuBackground(R.color.c_0b0127)
        }
    }
}
