/*
 * Shows one tab of a paged list of coupons, accumulated points or cash points inside
 * MyCouponPointActivity, and tabNumber picks the request and the response type for that tab.
 * onViewCreated creates a MyPresenter bound to this fragment, and initList then builds the adapter
 * and asks for page 1 with 20 rows. onResult stores the page and the page count, switches the
 * empty-state layout and passes the data to the adapter. The scroll listener asks for the next
 * page once the last row is fully visible, and nextPageRequested allows only one request at a
 * time. A change in screen size class detaches the fragment in this container and reattaches this
 * one, which rebuilds the view.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyCouponPointBinding2
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyCouponPointActivity
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.adapter.CouponPointAdapter
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.eps.RespBcashList
import com.evtavik.smartrc.server.eps.RespCouponList
import com.evtavik.smartrc.server.eps.RespNewBpoints
import com.evtavik.smartrc.server.scs.RespStbInfoCheck
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.evtavik.smartrc.util.ViewCasts

/**
 * Passed to MyPresenter as its ContextHolder. The no-argument constructor leaves tabNumber and
 * mRegisterAction at 0, so on tab 0 applyInputCouponNum still runs, with an empty coupon number.
 */
class MyCouponPointSubFragment() : AbsBaseFragment(), ContextHolder {
    private lateinit var binding: MyCouponPointBinding2

    private lateinit var presenter: MyPresenter
    private var context: Context? = null
    private lateinit var adapter: CouponPointAdapter

    /**
     * Both values stay strings until the scroll check parses them. Both start empty, so the
     * equality test stops that check before Integer.parseInt, and no page is requested until the
     * first result arrives.
     */
    private var page: String = ""
    private var totalCount: String = ""

    /**
     * 0: 쿠폰
     * 1: 누적포인트
     * 2: 캐쉬포인트
     */
    private var tabNumber: Int = 0
    /**
     * Compared with tabNumber, so only the matching tab pushes inputCouponNum into the adapter's
     * dialog.
     */
    private var mRegisterAction: Int = 0
    private var inputCouponNum: String = ""
    /**
     * Given to the adapter and passed as the third argument of every requestCouponListSorted call.
     */
    private var exporStr: String = "EXPIR"
    /**
     * Holds only the size bits of screenLayout. It is null until onViewCreated records the first
     * value.
     */
    private var lastScreenLayout: Int? = null
    private var nextPageRequested = false

    /**
     * A null coupon number keeps the empty default.
     */
    constructor(tabNumber: Int, registerAction: Int, inputCouponNum: String?) : this() {
        this.tabNumber = tabNumber
        this.mRegisterAction = registerAction

        if (inputCouponNum != null) {
            this.inputCouponNum = inputCouponNum
        }
    }

    /**
     * Registered on the RecyclerView's ViewTreeObserver in onViewCreated.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollTopVisibility()
    }

    /**
     * Masks screenLayout down to the size class and reports a change only when an earlier value
     * exists and differs. The first call from onViewCreated sees null, so it records the value and
     * returns false; a later move from normal to large returns true. A true result makes
     * onConfigurationChanged skip the margin update.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        val newScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("MyCouponPointSubFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}")

        val shouldRefresh = (lastScreenLayout != null && lastScreenLayout != newScreenLayout)
        lastScreenLayout = newScreenLayout

        // 최근 TABLET여부 판정 결과 캐시를 리셋
        if(shouldRefresh) {
            Utils2.resetTabletCache()

            val activity: FragmentActivity? = activity
            val fm: FragmentManager? = activity?.supportFragmentManager
            fm?.let {
                // Looks up whatever fragment currently sits in the container that has this
                // fragment's id.
                val parentFragment = it.findFragmentById(id)

                parentFragment?.let {
                    fm.beginTransaction()
                            ?.detach(it)
                            ?.commitAllowingStateLoss()

                    fm.beginTransaction()
                            ?.setReorderingAllowed(false)
                }
            }

            // Attaching after a detach recreates this fragment's view under the new configuration.
            // commitAllowingStateLoss lets this run even after the activity state has been saved.
            fm?.beginTransaction()
                    ?.attach(this)
                    ?.commitAllowingStateLoss()

            // The cast requires the host to be a BaseActivity.
            this.activity?.let{
                (it as BaseActivity).removeTopMenu2()
            }
        }

        return shouldRefresh
    }

    private fun applyInputCouponNum() {
        if (mRegisterAction == tabNumber) {
            adapter.setDialogText(inputCouponNum)
        }
    }

    /**
     * Gives eight digits: year, then month, then day, in the default locale.
     */
    private fun getTodayDate(): String {
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
    }

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Relies on the LinearLayoutManager set in initList.
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // Example: with page "2" and totalCount "3", the last row becomes fully visible and
            // page 3 is requested. When page becomes "3", the strings match and paging stops. A
            // totalCount of "1" fails the > 1 test, so a single page never asks for more.
            if (lm.findLastCompletelyVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1 &&
                    !page.equals(totalCount) &&
                    Integer.parseInt(totalCount) > 1 && !nextPageRequested) {
                // Cleared by the next result, so a page is asked for once.
                nextPageRequested = true
                when (tabNumber) {
                    0 -> presenter.requestCouponListSorted(Integer.parseInt(page) + 1, 20, exporStr)
                    1 -> presenter.requestDataNewBpointList(Integer.parseInt(page) + 1, 20)
                    2 -> presenter.requestDataBcashList(Integer.parseInt(page) + 1, 20)
                }
            }
        }
    }

    /**
     * Returns null when the host is any other activity, and updateScrollTopVisibility then does
     * nothing.
     */
    private fun getCouponPointActivity(): MyCouponPointActivity? {
        return activity as? MyCouponPointActivity
    }

    /**
     * Needs presenter to be set already, so onViewCreated creates it before calling this. The
     * empty-state layout stays hidden until the first result decides.
     */
    private fun initList() {
        adapter = CouponPointAdapter(getContext(), tabNumber, presenter, exporStr)
        binding.layoutNoContents.visibility = View.GONE
        when (tabNumber) {
            0 -> {
                ViewCasts.asTextView(binding.tvNoContents).text = getString(R.string.str_no_coupon)
                presenter.requestCouponListSorted(1, 20, exporStr)
            }
            1 -> {
                ViewCasts.asTextView(binding.tvNoContents).text = getString(R.string.str_no_point)
                presenter.requestDataNewBpointList(1, 20)
            }
            2 -> {
                ViewCasts.asTextView(binding.tvNoContents).text = getString(R.string.str_no_cash)
                presenter.requestDataBcashList(1, 20)
            }
        }
        ViewCasts.asRecyclerView(binding.recyclerView).layoutManager = LinearLayoutManager(getCouponPointActivity())
        ViewCasts.asRecyclerView(binding.recyclerView).adapter = adapter
        ViewCasts.asRecyclerView(binding.recyclerView).addOnScrollListener(listener)
    }

    /**
     * Only the tab the activity is showing changes the shared activity view.
     * canScrollVertically(-1) is true once the list has left the top, and only then is the view
     * made visible.
     */
    private fun updateScrollTopVisibility() {
        val myActivity = getCouponPointActivity()
        if (myActivity != null && myActivity.getCurrentPage() == tabNumber) {
            val allowScroll = ViewCasts.asRecyclerView(binding.recyclerView).canScrollVertically(-1)
            (activity as BaseActivity).setLoadingVisibility(if (allowScroll) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Sets the empty-state image's top margin to 295 dp in portrait and 190 dp in landscape,
     * scaled by Utils2.dpToScaledPx. Any other orientation leaves the margin as it is.
     */
    private fun updateLayoutMargin() {
        val configuration = resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val mlp = binding.imgEmptyPlusOn.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = Utils2.dpToScaledPx(getContext(), 295)
            binding.imgEmptyPlusOn.layoutParams = mlp
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val mlp = binding.imgEmptyPlusOn.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = Utils2.dpToScaledPx(getContext(), 190)
            binding.imgEmptyPlusOn.layoutParams = mlp
        }
    }

    override fun onQueryChanged(query: String?) {
    }

    /**
     * Scrolls the list back to the first row.
     */
    override fun onFocused() {
        ViewCasts.asRecyclerView(binding.recyclerView).smoothScrollToPosition(0)
    }

    /**
     * Clearing the flag first lets the next page be requested even when the result is not a list.
     * Results are sorted by tab, then by type. A type the tab does not match skips the tab's
     * branch and only reaches the adapter refresh at the end.
     */
    override fun onResult(obj: Any?) {
        nextPageRequested = false
        // A null result is only handed to the adapter.
        if (obj == null) {
            adapter.addData(null)
            return
        }

        when (tabNumber) {
            0 -> when (obj) {
                is RespCouponList -> {
                    binding.layoutNoContents.visibility = if (obj.hasCoupon()) View.GONE else View.VISIBLE
                    page = obj.page.toString()
                    // totalCount holds a page count, not an item count. For example, 45 items
                    // gives (45 + 19) / 20 = 3, and 40 items 2. A null total gives "0", which keeps
                    // paging off.
                    totalCount = if (obj.totalCount != null) ((obj.totalCount!!.toInt() + 19) / 20).toString() else "0"
                    adapter.addData(obj)

                    // Stores today's date under the coupon key. The cash tab below writes no such
                    // date.
                    SharedPrefUtil.putValue(getContext(), "TYPE_STRING_COUPON_CHECK_DATE", getTodayDate())
                    applyInputCouponNum()
                }
                is RespStbInfoCheck -> adapter.addData(obj)
                is Response<*> -> adapter.addData(obj)
                is DefaultAGWResponse -> adapter.onRegisterResponse(obj)
            }

            1 -> when (obj) {
                is RespNewBpoints -> {
                    // The empty state comes from the size of the returned list, not from the
                    // total.
                    binding.layoutNoContents.visibility = if (obj.newBpoints.newBpoint.size == 0) View.VISIBLE else View.GONE
                    page = obj.page.toString()
                    totalCount = if (obj.totalCount != null) ((obj.totalCount!!.toInt() + 19) / 20).toString() else "0"
                    adapter.addData(obj)

                    SharedPrefUtil.putValue(getContext(), "TYPE_STRING_BPOINT_CHECK_DATE", getTodayDate())
                    applyInputCouponNum()
                }
                is DefaultAGWResponse -> adapter.onRegisterResponse(obj)
            }

            2 -> when (obj) {
                is RespBcashList -> {
                    binding.layoutNoContents.visibility = if (obj.bcashList.bcash.size == 0) View.VISIBLE else View.GONE
                    page = obj.page.toString()
                    totalCount = if (obj.totalCount != null) ((obj.totalCount!!.toInt() + 19) / 20).toString() else "0"
                    adapter.addData(obj)
                    applyInputCouponNum()
                }
                is DefaultAGWResponse -> adapter.onRegisterResponse(obj)
            }
        }

        // Notifies an adapter that is already attached. Otherwise it attaches this one.
        if (ViewCasts.asRecyclerView(binding.recyclerView).adapter != null) {
            ViewCasts.asRecyclerView(binding.recyclerView).adapter?.notifyDataSetChanged()
        } else {
            ViewCasts.asRecyclerView(binding.recyclerView).adapter = adapter
        }
    }

    /**
     * Reads from binding, so any call before onCreateView inflates it throws
     * UninitializedPropertyAccessException.
     */
    override fun getContext(): Context = binding.root.context

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A size-class change rebuilds the view, so the margin update below is skipped.
        val hasScreenLayoutChanged = applyScreenLayoutAndRefreshIfNeeded(newConfig)
        if(hasScreenLayoutChanged) {
            return
        }

        // Margins change only on tablets, and only when the size class stayed the same.
        if (Utils2.isTablet()) updateLayoutMargin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_coupon_point_sub, container, false)
        binding.setModel(this)
        // Stored after inflation, because getContext depends on binding.
        context = getContext()
        AppLog.debug("MyCouponPointSubFragment", "tabNumber:$tabNumber")
        AppLog.debug("MyCouponPointSubFragment", "mRegisterAction:$mRegisterAction")
        AppLog.debug("MyCouponPointSubFragment", "inputCouponNum:$inputCouponNum")
        return binding.root
    }

    override fun onDestroy() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = MyPresenter(this)

        // Each scroll of the list calls updateScrollTopVisibility.
        ViewCasts.asRecyclerView(binding.recyclerView).viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        initList()

        // 초기 configuration의 screenLayout 기록
        activity?.resources?.configuration?.let { applyScreenLayoutAndRefreshIfNeeded(it) }
    }

    /**
     * reload, refresh, onVisibilityChanged and onQueryChanged are empty overrides, so those calls
     * do nothing in this fragment.
     */
    override fun reload() {
    }

    override fun refresh() {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

}
