package com.evtavik.smartrc.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MyHomeBinding
import com.evtavik.smartrc.my.foryou.ui.activity.ForYouActivity
import com.evtavik.smartrc.server.eps.RespCouponList
import com.evtavik.smartrc.server.eps.RespNewBpoints
import com.evtavik.smartrc.server.metv.RespPurchasedPPMInfo
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.util.AppLog

/**
 * My page: coupon, B point and ticket counts, recent watch list, and the entries to the my/ screens.
 */
class MyFragment : AbsBaseFragment(), ContextHolder {
    private lateinit var binding: MyHomeBinding
    private lateinit var presenter: MyPresenter
    private lateinit var hostContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false)
        binding.setViewModel(this)
        hostContext = inflater.context
        presenter = MyPresenter(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestData()
    }

    private fun requestData() {
        presenter.requestViewData(false)
        presenter.requestDataByTab(1, RECENT_WATCH_ENTRY_NO, 0)
    }

    override fun getContext(): Context = hostContext

    override fun onResult(result: Any?) {
        AppLog.debug(TAG, "onResult() $result")
        if (!isAdded) return
        when (result) {
            is RespCouponList -> (binding.tvCouponInfo as? TextView)?.text = result.usableCount.toString()
            is RespNewBpoints -> (binding.tvBpointInfo as? TextView)?.text = result.usableNewBpoint.toString()
            is RespPurchasedPPMInfo -> (binding.tvTicketInfo as? TextView)?.text = result.purchaseTot ?: "0"
            is RespWatchedVodInfo -> {
                val watchs = result.watchs.orEmpty()
                binding.rvRecentWatchList.getAdapter().setItems(watchs)
                binding.rvRecentWatchList.visibility = if (watchs.isEmpty()) View.GONE else View.VISIBLE
                binding.myRecentWatchListEmpty.visibility = if (watchs.isEmpty()) View.VISIBLE else View.GONE
                (binding.tvRecentTitleNum as? TextView)?.text = result.watchTot ?: watchs.size.toString()
            }
        }
    }

    /**
     * The click handler of the layout's views (MyFragmentBinding forwards every click here).
     */
    fun onClick(v: View) {
        when (v) {
            binding.llCouponContainer -> startCouponPoint(0)
            binding.llBpointContainer -> startCouponPoint(1)
            binding.llBcashContainer -> startCouponPoint(2)
            binding.rlTicketContainer -> startActivity(Intent(hostContext, MyTicketActivity::class.java))
            binding.rlPurchaseContianer -> addFragment("com.evtavik.smartrc.my.subfragment.MyPurchaseFragment")
            binding.llFavoriteContianer -> addFragment("com.evtavik.smartrc.my.subfragment.MyFavoriteFragment")
            binding.tvMoreRecentWatch, binding.rlRecentTitleContianer -> addFragment("com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment")
            binding.layoutNoti, binding.layoutNoti2, binding.ivMyAlarm -> addFragment("com.evtavik.smartrc.my.subfragment.MyNotiFragment")
            binding.tvClosePurchase -> addFragment("com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodInfo")
            binding.rlPairedOksusuPurchaseContainer, binding.rlNotPairedOksusuPurchaseContainer ->
                addFragment("com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment")
            binding.llTidContainer -> addFragment("com.evtavik.smartrc.my.subfragment.MyTidConnectionManageFragment")
            binding.tvTvSetting, binding.rlTvContainer -> startActivity(Intent(hostContext, MyBtvManageActivity::class.java))
            binding.clForYouContainer, binding.tvForYouChoice -> startActivity(Intent(hostContext, ForYouActivity::class.java))
            binding.layoutRecommendFriend -> startActivity(Intent(hostContext, MyRecommendFriendActivity::class.java))
            binding.ivChangeProfile, binding.clProfileContianer -> startActivity(Intent(hostContext, MyProfileChangeActivity::class.java))
        }
    }

    private fun startCouponPoint(tab: Int) {
        startActivity(Intent(hostContext, MyCouponPointActivity::class.java).putExtra("tab", tab))
    }

    private fun addFragment(tag: String) {
        (activity as? MainContainerActivity)?.addFragment(tag, null)
    }

    override fun onFocused() {}

    override fun onQueryChanged(query: String?) {}

    override fun onBackPressed(): Boolean = false

    override fun onVisibilityChanged(visible: Boolean) {}

    override fun reload() {
        requestData()
    }

    override fun refresh() {
        requestData()
    }

    companion object {
        private const val TAG = "MyFragment"
        private const val RECENT_WATCH_ENTRY_NO = 10
    }
}
