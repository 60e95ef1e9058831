/*
 * Shows the stored notification list on the My screen and lets the user turn on push notifications
 * from its empty state. On each resume a worker thread reads all notifications and the unread
 * flag, posts them to updateNotiListUi on the UI thread, and then deletes expired entries. The
 * adapter is filled only when the list is non-empty and push consent is on; otherwise one of two
 * empty layouts is shown. The turn-on button sends a push agreement to the profile server when
 * paired, or opens a pairing prompt when not, and the adapter's all-read action opens a dialog
 * that marks notifications read and reloads.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.analytics.EventAction
import com.evtavik.smartrc.analytics.EventCategory
import com.evtavik.smartrc.analytics.EventLabel
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.EmptyPlusViewBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.my.adapter.NotiAdapter
import com.evtavik.smartrc.my.database.NotiEntity
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileAgreementDto
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import com.evtavik.smartrc.util.ViewCasts

/**
 * 마이 화면 알림 목록 화면
 */
class MyNotiFragment : AbsBaseFragment(), ContextHolder {

    // ------------------------------------------------------------------
    // 멤버 변수
    // ------------------------------------------------------------------
    private lateinit var binding: EmptyPlusViewBinding
    private lateinit var presenter: MyPresenter
    private lateinit var adapter: NotiAdapter
    private val logTag = "MyNotiFragment"
    /**
     * Masked screen size class from the last configuration seen; null until
     * refreshOnScreenLayoutChange first runs, so the first call only records it and never counts
     * as a change.
     */
    private var screenLayout: Int? = null
    private var notiList = ArrayList<NotiEntity>()
    
    /**
     * Fires on every scroll of the observed view tree, so updateScrollState must stay cheap; it is
     * removed again in onDestroyView and onDestroy.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollState()
    }

    /**
     * Wired into the adapter in setupRecyclerView; it logs the tap before showing the confirm
     * dialog, so the log is sent even if the user then cancels.
     */
    private val adapterListener = object : NotiAdapter.OnAllReadListener {
        override fun onAllReadClick() {
            MenuNaviBuilder().setPageId("/my/notifications").setActionId("click.notification.allasread").send()
            showAllReadDialog()
        }
    }

    // ------------------------------------------------------------------
    // 라이프사이클 메서드
    // ------------------------------------------------------------------
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_noti, container, false)
        // Binds this fragment as the layout's view model, which is how the layout can reach
        // onClick.
        binding.setViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MyPresenter(this)
        
        activity?.let {
            // The cast throws ClassCastException if the host activity is not a BaseActivity; the
            // same cast is repeated in onDestroy and setInteractive.
            val baseActivity = it as BaseActivity
            baseActivity.addTopMenuWithTitle(5, getString(R.string.my_noti_list))
            baseActivity.setTopMenuBackground(R.color.c_0b0127)
            baseActivity.setAppBarStyle(1)
        }

        setupRecyclerView()
        
        // On this first call screenLayout is still null, so this only stores the current size
        // class and cannot trigger the detach/attach.
        activity?.resources?.configuration?.let { refreshOnScreenLayoutChange(it) }

        MenuNaviBuilder()
            .setPageId("/my/notifications")
            .setActionId("page_show")
            .setActionBody(MenuNaviActionBodyItem().apply { 
                // The page view log records the push consent state at the moment the view is
                // created, as "ON" or "OFF".
                this.config = if (AgreementPrefs.isPushInfoAgreed(context)) "ON" else "OFF"
            })
            .send()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list and empty layouts reflect a consent or pairing
        // change made on another screen.
        loadNotifications()
    }

    override fun onDestroyView() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The listener is added in setupRecyclerView and merged into the window's observer on
        // attach, so it is removed from there to stop updateScrollState running for a destroyed
        // fragment or view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        activity?.let {
            val baseActivity = it as BaseActivity
            baseActivity.removeTopMenu2()
            // Hides the activity view that updateScrollState may have made visible, so it does not
            // stay shown after this fragment is gone.
            baseActivity.setLoadingVisibility(View.GONE)
        }
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When the size class changed, the fragment is detached and reattached, so the view is
        // rebuilt and adjusting the old view's margins is skipped.
        if (refreshOnScreenLayoutChange(newConfig)) return
        // Margins are only adjusted on tablets; on other devices the layout's own values stay.
        if (Utils2.isTablet2()) updateLayoutMargins()
    }

    // ------------------------------------------------------------------
    // 오버라이드 메서드
    // ------------------------------------------------------------------

    override fun getContext(): Context = binding.root.context

    override fun onBackPressed(): Boolean {
        AppLog.debug(logTag, "onBackPressed()")
        MenuNaviBuilder().setPageId("/my/notifications").setActionId("click.notification.back").send()
        // Logs the back tap and returns false.
        return false
    }

    override fun onFocused() {
        // Called when the fragment regains focus and always returns the list to its first item.
        ViewCasts.asRecyclerView(binding.recyclerView).scrollToPosition(0)
    }

    override fun onQueryChanged(query: String?) {}
    override fun onVisibilityChanged(visible: Boolean) {}
    override fun onResult(any: Any?) {}
    override fun refresh() {}
    override fun reload() {}

    // ------------------------------------------------------------------
    // UI 이벤트 핸들링
    // ------------------------------------------------------------------

    fun onClick(view: View) {
        AppLog.debug(logTag, "onClick()")
        // Compares view identity, so only turnOnPlusText is handled; any other view only produces
        // the debug log.
        when (view) {
            binding.turnOnPlusText -> {
                if (NPSManager.isPaired()) {
                    requestPushAgreement(true)
                } else {
                    showConnectPairingDialog()
                }
                // Sent after either branch, so the tap is logged whether or not a pairing exists.
                MenuNaviBuilder().setPageId("/my/notifications").setActionId("click.notification.button").send()
            }
        }
    }

    override fun setInteractive(isInteractive: Boolean) {
        super.setInteractive(isInteractive)
        if (isInteractive) {
            // Reapplies the same app bar style set in onViewCreated, since another screen may have
            // changed it while this one was not interactive.
            activity?.let { (it as BaseActivity).setAppBarStyle(1) }
        }
    }

    // ------------------------------------------------------------------
    // 개인 메서드
    // ------------------------------------------------------------------

    private fun refreshOnScreenLayoutChange(configuration: Configuration): Boolean {
        // Only the size bits are compared, so orientation or other screenLayout bits do not
        // trigger a rebuild; for example normal (2) to large (3) counts as a change, while a
        // rotation that keeps the size class does not.
        val currentScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("MyFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:${configuration.screenLayout}")
        val isChanged = screenLayout != null && screenLayout != currentScreenLayout
        screenLayout = currentScreenLayout
        if (!isChanged) return isChanged

        // 화면 크기 구분이 바뀌면 detach/attach 로 뷰를 다시 만든다
        Utils2.resetTabletCache()
        val manager = activity?.supportFragmentManager
        val fragment = manager?.findFragmentById(id)
        if (fragment != null) {
            manager?.beginTransaction()?.detach(fragment)?.commitAllowingStateLoss()
            manager?.beginTransaction()?.setReorderingAllowed(false)
        }
        // Reattaching recreates the fragment's view, running onCreateView and onViewCreated again
        // with the new configuration.
        manager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        return isChanged
    }

    private fun setupRecyclerView() {
        // The listener is added to the RecyclerView's observer before the view is attached.
        ViewCasts.asRecyclerView(binding.recyclerView).viewTreeObserver.addOnScrollChangedListener(scrollListener)
        adapter = NotiAdapter(context)
        adapter.setItemViewListener(adapterListener)
        ViewCasts.asRecyclerView(binding.recyclerView).layoutManager = LinearLayoutManager(context)
        ViewCasts.asRecyclerView(binding.recyclerView).adapter = adapter
    }

    /**
     * Database reads run off the UI thread; each call starts a new thread, so quick successive
     * calls can overlap.
     */
    private fun loadNotifications() {
        Thread { fetchNotiInBackground() }.start()
    }

    private fun fetchNotiInBackground() {
        // context resolves to binding.root.context, so this thread relies on the binding having
        // been inflated.
        val mNotiList = MyUtils.MyUtilsHelper.getAllNotis(context)
        val hasUnread = MyUtils.MyUtilsHelper.hasUnreadNotis(context)

        // If the fragment has no activity by the time the read finishes, the UI update is skipped
        // silently.
        activity?.runOnUiThread {
            updateNotiListUi(mNotiList, hasUnread)
        }

        // Runs after the snapshot was taken, so expired entries can still appear in this load and
        // disappear on the next one.
        MyUtils.MyUtilsHelper.deleteExpiredNotis(context)
    }


    private fun updateNotiListUi(mNotiList: ArrayList<NotiEntity>, hasUnread: Boolean) {
        var mNotiList = mNotiList
        var hasUnread = hasUnread
        // Both conditions are needed to show items: a non-empty list with consent off still shows
        // the consent-off empty layout and no rows.
        if (mNotiList.size != 0 && AgreementPrefs.isPushInfoAgreed(activity)) {
            binding.emptyPlusOnLayout.visibility = View.GONE
            binding.emptyPlusOffLayout.visibility = View.GONE
        } else {
            // Passing an empty list and false clears any rows and unread state left in the adapter
            // from an earlier load.
            mNotiList = ArrayList()
            hasUnread = false
            // Example: no notifications and consent on shows emptyPlusOnLayout; consent off shows
            // emptyPlusOffLayout regardless of the list size.
            if (AgreementPrefs.isPushInfoAgreed(activity)) {
                binding.emptyPlusOnLayout.visibility = View.VISIBLE
                binding.emptyPlusOffLayout.visibility = View.GONE
            } else {
                binding.emptyPlusOnLayout.visibility = View.GONE
                binding.emptyPlusOffLayout.visibility = View.VISIBLE
            }
        }
        adapter.setItems(mNotiList, hasUnread)
    }

    private fun requestPushAgreement(agreement: Boolean) {
        AppLog.debug(logTag, "requestSetAgreementPush agreement : $agreement")
        // The same flag fills the second and third fields, so both are "1" when turning on and "0"
        // when turning off.
        val dto = ProfileAgreementDto("1", if (agreement) "1" else "0", if (agreement) "1" else "0")
        ProfileManager.upatePushAgreementState(dto, PushAgreementCallback(agreement, this))
    }

    private class PushAgreementCallback(private val agreed: Boolean, private val fragment: MyNotiFragment) : IProfileCallback {
        /**
         * Only an agreement of true has a visible effect on success; a successful false leaves the
         * screen unchanged.
         */
        override fun onSuccess(any: Any?) {
            if (agreed) {
                // The toast text starts with today's date as two-digit year, month and day
                // separated by dots, followed by the string resource on its own line.
                Utils2.showLongCustomToast(fragment.activity, "${SimpleDateFormat("yy.MM.dd").format(Date())}\n${fragment.resources.getString(R.string.settings_toast_plus_noti_on)}")
                // Reloading reruns updateNotiListUi, which now sees consent on and switches from
                // the consent-off empty layout.
                fragment.loadNotifications()
            }
        }
        override fun onFailure(errorCode: String?, errorMsg: String?) {
            // Any server failure shows the same error dialog, whatever the error code or message.
            fragment.showConnectionErrorDialog()
        }
    }

    private fun updateScrollState() {
        // canScrollVertically(-1) is true when the list is scrolled away from the top, which gives
        // VISIBLE; at the top it gives GONE.
        val returnToVisible = if (ViewCasts.asRecyclerView(binding.recyclerView).canScrollVertically(-1)) View.VISIBLE else View.GONE
        activity?.let {
            // The cast requires a MainContainerActivity host, and the view is only changed when
            // this fragment is on top, so a scroll elsewhere cannot change it.
            if ((it as MainContainerActivity).getTopFragmentTag() == "com.evtavik.smartrc.my.subfragment.MyNotiFragment") {
                (it as BaseActivity).setLoadingVisibility(returnToVisible)
            }
        }
    }

    private fun updateLayoutMargins() {
        val orientation = resources.configuration.orientation
        // Portrait and landscape use different top margins for the two empty images; any
        // orientation other than portrait takes the landscape branch.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            (binding.emptyPlusOnImage.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = Utils2.dpToScaledPx(context, 277)
                // Assigning layoutParams back is what makes the view apply the changed margin.
                binding.emptyPlusOnImage.layoutParams = it
            }
            (binding.emptyPlusOffImage.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = Utils2.dpToScaledPx(context, 237)
                binding.emptyPlusOffImage.layoutParams = it
            }
        } else {
            (binding.emptyPlusOnImage.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = Utils2.dpToScaledPx(context, 182)
                binding.emptyPlusOnImage.layoutParams = it
            }
            (binding.emptyPlusOffImage.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = Utils2.dpToScaledPx(context, 152)
                binding.emptyPlusOffImage.layoutParams = it
            }
        }
    }

    // ------------------------------------------------------------------
    // 다이얼로그 관련
    // ------------------------------------------------------------------

    private fun showConnectionErrorDialog() {
        // The dialog is only shown if create returns a builder; a null result skips the whole
        // chain.
        CommonDialog.Builder()
            .create(context)
            ?.setTitle("연결 오류")
            ?.setDescription("서버로부터 응답이 없습니다.\n잠시 후 다시 시도해 주세요.")
            ?.setSecondButton("확인", ErrorDismissListener())
            ?.show4()
    }

    private class ErrorDismissListener : CommonDialog.OnButtonClickListener {
        /**
         * Only dismisses; no retry is made.
         */
        override fun onClick(dlg: CommonDialog) { dlg.dismiss() }
    }

    private fun showConnectPairingDialog() {
        MenuNaviBuilder().setActionId("page_show").setPageId("/connect_popup")
            .setActionBody(MenuNaviActionBodyItem().apply {
                result = "/my/notifications"
                category = "연결안내"
            }).send()

        CommonDialog.Builder()
            .create(context)
            ?.setTitle(getString(R.string.pairing_nps_guide_gnb))
            ?.setDescription(if (NPSManager.isTerminatedStbConnected()) Utils2.getStringResource(R.string.pairing_nps_guide_popup_closed) else Utils2.getStringResource(R.string.pairing_nps_guide_popup_nonclosed))
            ?.setFirstButton("취소", ConnectCancelListener())
            ?.setSecondButton("B tv 연결하기", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            result = "btv연결하기"
                            category = "연결안내"
                        }).send()
                    dlg.dismiss()
                    // REORDER_TO_FRONT and SINGLE_TOP bring an existing PairingActivity forward
                    // instead of stacking a new one.
                    val intent = Intent(activity?.applicationContext, PairingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // The request is started from the activity, so its result goes to the
                    // activity's onActivityResult, not to this fragment.
                    activity?.startActivityForResult(intent, 208)
                    GoogleAnalyticsUtil.event2(activity, EventCategory.SETTING, EventAction.SETTOP_CONNECTION, EventLabel.NONE)
                }
            })
            ?.show4()
    }

    private class ConnectCancelListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    result = "취소"
                    category = "연결안내"
                }).send()
            dlg.dismiss()
        }
    }

    private fun showAllReadDialog() {
        CommonDialog.Builder()
            .create(context)
            ?.setTitle(getString(R.string.my_noti_all_read_popup_title))
            ?.setDescription(getString(R.string.my_noti_all_read_popup_desc))
            ?.setFirstButton(getString(R.string.cancel), AllReadCancelListener(PopupClickLogger))
            ?.setSecondButton(getString(R.string.confirm), AllReadConfirmListener(PopupClickLogger, this))
            ?.show4()
    }

    /**
     * A single shared logger; each listener passes "cancel" or "confirm" as the config of the
     * popup click log.
     */
    private object PopupClickLogger : (String) -> Unit {
        override fun invoke(config: String) {
            MenuNaviBuilder().setPageId("/my/notifications").setActionId("click.notification.pop_up")
                .setActionBody(MenuNaviActionBodyItem().apply { this@apply.config = config }).send()
        }
    }

    private class AllReadCancelListener(private val logAction: (String) -> Unit) : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            logAction("cancel")
            dlg.dismiss()
        }
    }

    private class AllReadConfirmListener(private val logAction: (String) -> Unit, private val fragment: MyNotiFragment) : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            logAction("confirm")
            // The thread is joined at once, so the UI thread waits until markNotisRead finishes;
            // this ensures the reload below reads the already updated read state.
            val clearNotiThread = Thread { clearAllNoti() }
            clearNotiThread.start()
            // An interrupted or failing join is ignored, and the reload still runs.
            try { clearNotiThread.join() } catch (e: Exception) {}
            fragment.loadNotifications()
            // The dialog is dismissed after the reload thread starts, so the list refresh and the
            // dismissal can happen in either order.
            dlg.dismiss()
        }
        private fun clearAllNoti() {
            MyUtils.MyUtilsHelper.markNotisRead(fragment.context)
        }
    }
}
