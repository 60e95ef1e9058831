/*
 * Hosts the settings screen by adding one SettingsFragment and routing back presses, new intents,
 * back-stack pops and top-button taps to it. onCreate builds the top menu, locks phones to
 * portrait, registers a receiver that closes the screen on a reservation broadcast, logs a page
 * view and adds the fragment. onDestroy unregisters that receiver. A restart dialog can clear
 * push-registration preferences, relaunch the intro screen and end the process.
 */
package com.evtavik.smartrc.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.intro.IntroActivity
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2

class SettingsActivity : BaseActivity() {
    private var settingsFragment: SettingsFragment? = null
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Nulled in onDestroy after unregistering, so it is unregistered at most once.
     */
    private var reservationReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Both actions in the onCreate filter reach this receiver, but only the reservation
            // action finishes the activity; the purchase-auth action is ignored here.
            if (action != null && action.equals("com.evtavik.smartrc.action.RESERVATION_ACT_MESSAGE", ignoreCase = true)) {
                finish()
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.settings_activity_main
    }

    override fun init() {
        super.init()
        GoogleAnalyticsUtil.activityCreate2(this)
    }

    /**
     * A showing loading indicator is consumed first on both branches, so one back press only hides
     * it. Otherwise, with fragments present resumeFragments() runs instead of closing the
     * activity.
     */
    override fun onBackPressed() {
        val hasFragment = hasFragments()
        if (hasFragment) {
            if (settingsFragment?.isLoadingShown == true) {
                settingsFragment?.hideLoading()
                return
            }
            resumeFragments()
        } else {
            if (settingsFragment?.isLoadingShown == true) {
                settingsFragment?.hideLoading()
                return
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation from saved state the activity finishes and restarts itself with the same
        // intent, yet the setup below still runs for this instance.
        if (savedInstanceState != null) {
            AppLog.debug("SettingActivity", "SettingActivity onCreate")
            Global.getInstance().setMediaFlag(true)
            val intent = intent
            finish()
            startActivity(intent)
        }
        addTopMenuWithTitle(
                5,
                getString(R.string.settings_title))
        setTopMenuBackground(R.color.c_11033a)
        setAppBarStyle(1)
        initTopMenu()
        // Only non-tablets are forced to portrait; tablets keep any orientation.
        if (!Utils2.isTablet2()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val filter = IntentFilter()
        filter.addAction("com.evtavik.smartrc.action.RESERVATION_ACT_MESSAGE")
        filter.addAction("com.evtavik.smartrc.action.INTENT_ACTION_REFRESH_PURCHASE_AUTH")
        registerFocusReceiver(reservationReceiver!!, filter)
        sendSetupPageLog()
        settingsFragment = SettingsFragment()
        addFragment(settingsFragment!!, "SettingsFragment")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets the fragment open the row the new intent points to; nothing happens if the fragment
        // is not yet created.
        settingsFragment?.openRow(intent)
    }

    override fun onDestroy() {
        if (reservationReceiver != null) {
            unregisterFocusReceiver(reservationReceiver!!)
            reservationReceiver = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Global.setSubTopFlag(false)
    }

    override fun onResume() {
        super.onResume()
        // The sub-top flag is true only between onResume and onPause.
        Global.setSubTopFlag(true)
        hasFragments()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onTopMenuBackBtnPress(v: View) {
        onBackPressed()
        // Back navigation runs first, then the soft keyboard is hidden using the pressed view's
        // window token.
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun onTopMenuBackImagePress(v: View) {
        onBackPressed()
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Top Menu 초기화: the title bar was added and coloured above; its back buttons reach
     * onTopMenuBackBtnPress and onTopMenuBackImagePress.
     */
    private fun initTopMenu() {
        AppLog.debug(TAG, "initTopMenu")
    }

    private fun sendSetupPageLog() {
        MenuNaviBuilder()
            .setPageId("/setup")
            .setActionId("page_show")
            .setActionBody(MenuNaviActionBodyItem().apply {
                // Any stored path is sent once as the log result and then cleared, so a later page
                // view does not report it again.
                if (!Global.getPath().isNullOrBlank()) {
                    result = Global.getPath()
                    Global.setPath(null)
                }
            }).send()
    }

    /**
     * The dismiss listener, not the button, triggers the restart, so every dismissal of this
     * dialog, including the confirm click, restarts the app.
     */
    fun showRestartDialog() {
        val builder = CommonDialog.Builder().create(this)
        builder?.setTitle("알림")
                ?.setDescription("변경 사항을 적용하려면 앱을 재시작 해야 합니다.")
                ?.setSecondButton("확인", DialogConfirmListener())
                ?.setOnDismissListener2(DialogInterface.OnDismissListener { restartToIntro() })
                ?.show4()
    }

    /**
     * Clears the endpoint id, FCM token and push-registered flag, starts IntroActivity as a new
     * cleared task, then System.exit(0) kills the process, so nothing after this call runs.
     */
    private fun restartToIntro() {
        SharedPrefUtil.putValue(Global.getInstance(), "TYPE_STRING__ENDPOINT_ID", "")
        SharedPrefUtil.putValue(Global.getInstance(), "TYPE_STRING__FCM_TOKEN", "")
        SharedPrefUtil.putValue(Global.getInstance(), "TYPE_BOOLEAN__IS_PUSH_REGISTERED", false)
        val intent = Intent()
        intent.setClass(applicationContext, IntroActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        System.exit(0)
    }

    override fun onBackstackPopped(fragmentTag: String) {
        super.onBackstackPopped(fragmentTag)
        // Setting values are reloaded only when the pop leaves no fragments reported by
        // hasFragments().
        if (!hasFragments()) {
            settingsFragment?.loadSettingValues()
        }
    }

    override fun handleTopButton() {
        settingsFragment?.scrollToTop()
    }

    class DialogConfirmListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    companion object {
        private val TAG = "SettingsActivity"
        private val EXTRA_TYPE_KEY = "com.evtavik.smartrc.settings.SettingsActivity.EXTRA_SETTINGS_TYPE"

        /**
         * Read-only public access to the private extra key used for the settings type.
         */
        val extraSettingsTypeKey: String
            get() = EXTRA_TYPE_KEY
    }
}
