/*
 * Shows the user's purchased tickets. initLayout builds the list and asks MyPresenter for view
 * data, and onResult filters the RespPurchasedPPMInfo purchases before adding them to
 * MyTicketAdapter. On tablets the list is a two-column grid; otherwise it is a vertical list,
 * locked to portrait in onCreate. A scroll listener, registered in initLayout and removed in
 * onDestroy, toggles the view controlled by setLoadingVisibility, and handleTopButton jumps back
 * to the first row. onOtherTicketClicked fetches monthly purchase info, posts an EventBus message
 * carrying the product ids, and then finishes.
 */
package com.evtavik.smartrc.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.ActivityMyTicketBinding
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.my.adapter.MyTicketAdapter
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.server.metv.RespPurchasedPPMInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTicketActivity : BaseActivity(), ContextHolder {

    private lateinit var mBinding : ActivityMyTicketBinding
    private lateinit var mPresenter: MyPresenter
    private lateinit var mAdapter : MyTicketAdapter
    private val TAG = this::class.java.simpleName

    override fun handleTopButton() {
        // Scrolls straight to the first item, which makes canScrollVertically(-1) false again, so
        // the listener hides the view.
        mBinding.myTicketList.scrollToPosition(0)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_ticket
    }

    override fun getContext(): Context {
        return this
    }

    override fun initLayout() {

        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_ticket, null, false) as ActivityMyTicketBinding
        mBinding.setActivity(this)
        super.initLayoutWithView(mBinding.root)

        setTopMenuBottomMargin(resources.getDimensionPixelOffset(R.dimen.top_button_margin))

        mAdapter = MyTicketAdapter()
        mBinding.myTicketList.adapter = mAdapter


        if(Utils2.isTablet2()) {
            mBinding.myTicketList.layoutManager = GridLayoutManager(this, 2)
            (mBinding.myTicketList.layoutManager as GridLayoutManager).setSpanSizeLookup(object: GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        // View type 0 takes both columns as a full-width row; every other type
                        // takes one column, so two such items share a row.
                        return when((mBinding.myTicketList.adapter as MyTicketAdapter).getItemViewType(position)) {
                            0 -> 2
                            else -> 1
                        }
                    }
                })
        } else {
            mBinding.myTicketList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        mPresenter = MyPresenter(this)
        mPresenter.requestViewData(false)

        // The listener is attached to the list's tree observer and must be removed in onDestroy
        // with this same instance.
        mBinding.myTicketList.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
    }

    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollButtonVisibility()
    }

    private fun updateScrollButtonVisibility() {
        mBinding.apply {
            // canScrollVertically(-1) is true once the list is scrolled away from its top, so the
            // view shows only then.
            setLoadingVisibility(if(myTicketList.canScrollVertically(-1)) View.VISIBLE else View.GONE)
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(!Utils2.isTablet2()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        addTopMenuWithTitle(3, getString(R.string.my_use_ticket))
        setAppBarStyle(1)
    }

    override fun onResult(`object`: Any?) {
        (`object` as? RespPurchasedPPMInfo)?.apply {

            // Adult items are shown only when hasFirstAdultAuth is true and isAdultAuthorized is
            // false; in every other combination, items flagged isAdult are dropped.
            val isFreePurchaseMode = AdultIdentityAuth.hasFirstAdultAuth(this@MyTicketActivity)
            val isRestricted = Utils2.isAdultAuthorized(this@MyTicketActivity)

            this.purchaseList?.apply {
                val list = arrayListOf<RespPurchasedPPMInfo.Purchase>()

                // An item reaches the adapter only when it is not expired, passes the adult rule
                // below, and has an amtPrice different from the literal checked at the end.
                list@for(obj in this) {

                    val item = obj as RespPurchasedPPMInfo.Purchase

                    if(item.isExpired)
                        continue

                    val isShow = when(isFreePurchaseMode && !isRestricted) {
                        true -> true
                        false -> !item.isAdult
                    }

                    if(!isShow || item.amtPrice == "해지") {
                        continue@list
                    } else {
                       list.add(item)
                    }
                }
                // The filtered items are added in one batch, and the whole list is redrawn with
                // notifyDataSetChanged.
                mAdapter.addItems(list)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        removeTopMenu2()
        // Hides the scroll-toggled view and detaches the listener before the binding goes away
        // with the activity.
        setLoadingVisibility(View.GONE)
        mBinding.myTicketList.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
        super.onDestroy()
    }

    fun onOtherTicketClicked(view: View) {

        val requestPurchasedPPMInfoCallback = object : Callback<RespMonthlyInfo> {
            // onFailure only logs, so the activity stays open and no event is posted.
            override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
                AppLog.info(TAG, "requestPurchasedPPMMenuInfo() : onFailure")
            }

            override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
                AppLog.info(TAG, "requestPurchasedPPMMenuInfo() : onResponse")

                // A null body, or one whose isSuccess is false, gives an empty ticket list, yet
                // the event is still posted and the activity still finishes.
                val respMonthlyInfo = response.body()?.takeIf { it.isSuccess }

                var purchaseList : ArrayList<RespMonthlyInfo.Purchase> = arrayListOf()

                respMonthlyInfo?.apply {
                    this.purchaseList
                        ?.filterNotNull()
                        ?.all {
                            purchaseList.add(it)
                        }
                }

                val tickets = arrayListOf<String>()
                purchaseList.apply {
                    this.all {
                        // Purchases with a null prodId are skipped by returning true, which keeps
                        // all iterating.
                        val prodId = it.prodId ?: return@all true

                        tickets.add(prodId)
                    }
                }

                // NOTE: 월정액 프레그먼트 띄우자.
                EventBus.getDefault().post(
                    MainBlockFragment.MessageEvent(
                        1
                    ).apply {
                        // The bundle names the fragment class to show, its title, the collected
                        // product ids, and this activity's class name under back_to_activity_name.
                        setParams(
                            Bundle().apply {
                                putString(
                                    "fragment_name",
                                    "com.evtavik.smartrc.alpha.SubBlockFragment"
                                )

                                putString(
                                    "title",
                                    getString(R.string.my_web_all_ticket_title)
                                )

                                putString(
                                    "viewType",
                                    "200"
                                )

                                putStringArrayList(
                                    "monthly_tickets",
                                    tickets
                                )
                                putString(
                                    "back_to_activity_name",
                                    MyTicketActivity::class.java.name
                                )
                            }
                        )
                    }
                )

                finish()
            }
        }

        // Builds the request from the METVService header and query maps and runs it
        // asynchronously; the callback above handles the response.
        val service = RestApi.getMetvService()
        val header = METVService.getRequestHeaderMap()
        val query = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
        val call = service.requestPurchasedPPMMenuInfo(header, query)
        call.enqueue(requestPurchasedPPMInfoCallback)
    }
}
