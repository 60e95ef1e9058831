/*
 * Runs the My page. Its layout is inflated through data binding, with the fragment as both view
 * model and click handler, and a MyPresenter is made with the fragment as its ContextHolder.
 * requestData sets the pairing, nickname and unread-notice parts from local managers, then asks
 * the presenter for the page data and the first recent-watch page. onResult fills the counters and
 * the watch list according to the type of each response. Taps open activities, or
 * MainContainerActivity fragments named by class. The wallet, profile and B tv screens lead back
 * to requestData through onActivityResult.
 */
package com.evtavik.smartrc.my

import android.app.Activity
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
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyHomeBinding
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.my.foryou.ui.activity.ForYouActivity
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.eps.RespTotalPointsInfo
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.settings.SettingsActivity
import com.evtavik.smartrc.web.CommonWebViewActivity
import com.evtavik.smartrc.server.eps.RespCouponList
import com.evtavik.smartrc.server.eps.RespNewBpoints
import com.evtavik.smartrc.server.metv.RespPurchasedPPMInfo
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.util.AppLog

/**
 * My page: coupon, B point and ticket counts, recent watch list, and the entries to the my/ screens.
 * Its "subMenu" argument ("notice") opens that entry once the page is up.
 */
class MyFragment : AbsBaseFragment(), ContextHolder {
    /**
     * Set in onCreateView; the other methods read them without checks.
     */
    private lateinit var binding: MyHomeBinding
    private lateinit var presenter: MyPresenter
    private lateinit var hostContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false)
        binding.setViewModel(this)
        hostContext = inflater.context
        // A new presenter is made for each created view.
        presenter = MyPresenter(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.setAppBarStyle(1) // the page lies under the app bar, as the My sub-pages do
        // Data is requested before the notice check, so the counters load even when the notice
        // opens at once.
        requestData()
        // Only the exact value "notice" acts; any other subMenu is ignored.
        if (arguments?.getString("subMenu") == "notice") openNotice()
    }

    private fun requestData() {
        // Exactly one of the two containers shows.
        val paired = NPSManager.isPaired()
        binding.llMyPairedContainer.visibility = if (paired) View.VISIBLE else View.GONE
        binding.llMyNotPairedContainer.visibility = if (paired) View.GONE else View.VISIBLE
        (binding.tvNickname as? TextView)?.text = ProfileManager.getProfileName() ?: NPSManager.getUserNameAfterPairing()
        binding.llTidContainer.visibility = if (ProfileManager.isSnsMappingProfile()) View.VISIBLE else View.GONE
        // Both badges show the same count and share one visibility: 3 shows "3" in both, and 0
        // hides both.
        val unread = MyUtils.MyUtilsHelper.getUnreadNotiCount(hostContext)
        for (count in listOf(binding.tvAlarmCnt, binding.tvAlarmCnt2)) count.text = unread.toString()
        binding.llAlarmCnt.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.llAlarmCnt2.visibility = binding.llAlarmCnt.visibility
        presenter.requestViewData(false)
        // Page 1 of the recent watches, with ten entries, on tab 0.
        presenter.requestDataByTab(1, RECENT_WATCH_ENTRY_NO, 0)
    }

    /**
     * Overrides Fragment.getContext with the inflater's context, so after onCreateView it is
     * non-null whether or not the fragment is attached.
     */
    override fun getContext(): Context = hostContext

    override fun onResult(result: Any?) {
        AppLog.debug(TAG, "onResult() $result")
        // A response that arrives after the fragment leaves its activity is dropped.
        if (!isAdded) return
        // Response types not listed leave the page unchanged. Each counter update is skipped when
        // its bound view is not a TextView.
        when (result) {
            is RespCouponList -> (binding.tvCouponInfo as? TextView)?.text = result.usableCount.toString()
            is RespNewBpoints -> (binding.tvBpointInfo as? TextView)?.text = result.usableNewBpoint.toString()
            is RespTotalPointsInfo -> (binding.tvBcashInfo as? TextView)?.text = result.getBCash().getUsableBcash().getTotalBalance().toString()
            is RespPurchasedPPMInfo -> (binding.tvTicketInfo as? TextView)?.text = result.purchaseTot ?: "0"
            is RespWatchedVodInfo -> {
                // A null watch list counts as empty: the list hides, the empty view shows, and the
                // title count falls back to the list size, 0, unless watchTot is set.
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
        // The tapped view is checked against the bound views in order; the first match wins, and
        // an unmatched view does nothing.
        when (v) {
            binding.llCouponContainer -> startCouponPoint(0)
            binding.llBpointContainer -> startCouponPoint(1)
            binding.llBcashContainer -> startCouponPoint(2)
            binding.rlTicketContainer -> startActivity(Intent(hostContext, MyTicketActivity::class.java))
            // Sub-pages are named by their fully qualified class name for
            // MainContainerActivity.addFragment.
            binding.rlProfileConnectedClosePurchaseContainer -> addFragment("com.evtavik.smartrc.my.subfragment.MyPurchaseFragment")
            binding.llFavoriteContianer -> addFragment("com.evtavik.smartrc.my.subfragment.MyFavoriteFragment")
            binding.tvMoreRecentWatch -> addFragment("com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment")
            binding.layoutNoti, binding.layoutNoti2 -> addFragment("com.evtavik.smartrc.my.subfragment.MyNotiFragment")
            binding.layoutNotice, binding.layoutNotice2 -> openNotice()
            binding.tvClosePurchase -> addFragment("com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodInfo")
            binding.rlPairedOksusuPurchaseContainer, binding.rlNotPairedOksusuPurchaseContainer ->
                addFragment("com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment")
            binding.tvTidId -> addFragment("com.evtavik.smartrc.my.subfragment.MyTidConnectionManageFragment")
            // The only entry that uses REQUEST_BTV_MANAGE, so only its disconnect result reloads
            // the page.
            binding.tvTvSetting -> startActivityForResult(Intent(hostContext, MyBtvManageActivity::class.java), REQUEST_BTV_MANAGE)
            // On an unpaired page, a tap anywhere on that container also opens pairing.
            binding.tvTvConnect, binding.tvConnectBtv, binding.llMyNotPairedContainer -> startActivity(Intent(hostContext, PairingActivity::class.java))
            binding.clForYouContainer -> startActivity(Intent(hostContext, ForYouActivity::class.java))
            binding.layoutRecommendFriend -> startActivity(Intent(hostContext, MyRecommendFriendActivity::class.java))
            binding.ivProfileCharacter, binding.llNicknameContainer -> startProfileChange()
            binding.btnKidsLock, binding.layoutWatchingManagement -> startActivity(Intent(hostContext, SettingsActivity::class.java))
        }
    }

    private fun openNotice() {
        // The notice is a web page: AppConfig.noticeUrl under the notice title.
        startActivity(Intent(hostContext, CommonWebViewActivity::class.java)
            .putExtra("url_extra", AppConfig.noticeUrl).putExtra("title_text", getString(R.string.settings_notice)))
    }

    private fun startCouponPoint(tab: Int) {
        // Tabs 0, 1 and 2 are the coupon, B point and B cash entries of onClick; REQUEST_SUB_PAGE
        // reloads the page on return.
        startActivityForResult(Intent(hostContext, MyCouponPointActivity::class.java).putExtra("tab", tab), REQUEST_SUB_PAGE)
    }

    /** A locked profile first asks for its password (dialog 1039); the edit screen hands it on to the phone number change. */
    private fun startProfileChange() {
        // One Intent serves both paths; the lock path adds the password extra to it.
        val edit = Intent(hostContext, MyProfileChangeActivity::class.java)
        // An unlocked profile opens the edit screen at once.
        if (!ProfileManager.isProfileLockMode()) return startActivityForResult(edit, REQUEST_SUB_PAGE)
        DialogDirector.build(DialogBuilder(hostContext, 1039).apply {
            setCancelable(true)
            setBackKeyDisabled(true)
            setSelectedName("/my")
            setItemData(ProfileManager.getMyProfile())
            setSelectionListener(object : ResultListener {
                // The positive button needs no action here.
                override fun onPositive(positiveIndex: Int, dialogId: Int) {}

                // Only negative index 0 opens the edit screen. The number is zero-padded to four
                // digits, so 42 becomes "0042" and 1234 stays "1234".
                override fun onNegative(negativeIndex: Int, dialogId: Int) {
                    // the checked password arrives in dialogId, as a number
                    if (negativeIndex == 0) startActivityForResult(edit.putExtra(MyProfileChangeActivity.getExtraKey(), "%04d".format(dialogId)), REQUEST_SUB_PAGE)
                }
            })
        }).show()
    }

    /**
     * A host other than MainContainerActivity opens nothing.
     */
    private fun addFragment(tag: String) {
        (activity as? MainContainerActivity)?.addFragment(tag, null)
    }

    /** B tv management ends with RESULT_FIRST_USER when the box was disconnected: the page shows it unpaired. The wallet and the profile edit may change what the page shows. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||. Any REQUEST_SUB_PAGE result reloads, but B tv management
        // reloads only on RESULT_FIRST_USER, so RESULT_OK from it changes nothing.
        if (requestCode == REQUEST_SUB_PAGE || requestCode == REQUEST_BTV_MANAGE && resultCode == Activity.RESULT_FIRST_USER) requestData()
    }

    /**
     * Each focus re-applies the app bar style set in onViewCreated.
     */
    override fun onFocused() {
        (activity as? BaseActivity)?.setAppBarStyle(1)
    }

    override fun onQueryChanged(query: String?) {}

    override fun onBackPressed(): Boolean = false

    override fun onVisibilityChanged(visible: Boolean) {}

    /**
     * reload and refresh both rerun the whole of requestData.
     */
    override fun reload() {
        requestData()
    }

    override fun refresh() {
        requestData()
    }

    companion object {
        private const val TAG = "MyFragment"
        /**
         * Entries per page for the recent-watch request.
         */
        private const val RECENT_WATCH_ENTRY_NO = 10
        /**
         * Distinct request codes let onActivityResult tell the B tv screen from the wallet and
         * profile screens.
         */
        private const val REQUEST_BTV_MANAGE = 1
        private const val REQUEST_SUB_PAGE = 2
    }
}
