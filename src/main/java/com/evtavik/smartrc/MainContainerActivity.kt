/*
 * Runs the main screen as one stack of AbsBaseFragment pages held by a FragmentController, with
 * the tab page at its base. Until onMenuLoaded first runs, launch and onNewIntent intents wait in
 * entryIntent. They are handled only after showGnb has put in the tab page. EventBus handlers, the
 * local broadcast receiver and handleIntent all end in addFragment, showGnb or a started activity.
 * Pairing runs from requestPairing through mDNS discovery and profile or nickname lookups to the
 * auto-pairing dialog or PairingActivity, whose result runs the stored Callback. Companion fields
 * hold requests made while the screen is away until onResume.
 */
package com.evtavik.smartrc

import android.Manifest
import android.net.Uri
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.firebase.dynamiclinks.DynamicLink
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.PopupData
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.controller.FragmentController
import com.evtavik.smartrc.home.HomeCoachMarkAdapter
import com.evtavik.smartrc.home.HomeWebView
import com.evtavik.smartrc.home.WebViewFragment
import com.evtavik.smartrc.main.ClipBlockFragment
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.my.MyBtvManageActivity
import com.evtavik.smartrc.my.MyCouponPointActivity
import com.evtavik.smartrc.pairing.AutoPairingDialog
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.remocon.RemoconActivity
import com.evtavik.smartrc.remocon.RemoconWorker
import com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment
import com.evtavik.smartrc.search.ui.fragment.SearchResultFragment
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.settings.SettingsActivity
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zenvitec.ZenvitecFeedActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.evtavik.smartrc.zenvitec.ZenvitecTermsDialog
import com.evtavik.smartrc.zenvitec.InformationUserDialog
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.dto.FamilyInviteDto
import com.evtavik.smartrc.dialog.dto.InviteStateDto
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.AutoPairingDialog.ProfileCount
import com.evtavik.smartrc.pairing.AutoPairingDialog.StbItem
import com.evtavik.smartrc.server.metv.RespStbList
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The main screen: the GNB bottom bar and the top menu around a stack of pages (fragments made by
 * AbsBaseFragment.create). Pages, popups and other screens are asked for through EventBus
 * (PendingMessage, MainEvent, MainBlockFragment.MessageEvent) and through the intents it is sent.
 */
class MainContainerActivity : BaseActivity() {

    /**
     * what: 1 GNB tab (FIRST_MENU_ID, MENU_DATA, gnbTypeCode), 2 My page (subMenu), 3 search,
     * 5 remote control, 6 menu loaded (isUpdateMenuBlock), 7 top menu (topMenuInfo), 10 popup
     * banner (popupBannerOnOff), 12 kids (callUrl), 13 web page (callUrl), 14 new notification,
     * 15 kids ticket (ticketName), 16 reward feed, 17 outside web page (callUrl), 100 kids
     * synopsis (ZEMKIDS_UPDATEPARAMS).
     */
    class PendingMessage @JvmOverloads constructor(val what: Int, params: Bundle? = null) {
        /**
         * Renames the property's JVM setter to updateParams. A plain setter would be
         * setParams(Bundle?) and would clash with the explicit setParams below.
         */
        @set:JvmName("updateParams")
        var params: Bundle? = params

        /**
         * Has the same effect as assigning params, so Java callers can use either this or
         * updateParams.
         */
        fun setParams(params: Bundle?) {
            this.params = params
        }
    }

    /**
     * Sent by the web bridge; 2 opens the My page with an optional "subMenu".
     */
    class MainEvent @JvmOverloads constructor(val what: Int, var params: Bundle? = null)

    /**
     * Runs after pairing: at once in requestPairing when already paired, otherwise from
     * onActivityResult on a RESULT_OK from PairingActivity. It is Serializable so it can be
     * carried in a Bundle, as onMessageEvent receives it.
     */
    interface Callback : Serializable {
        fun onAction()
    }

    companion object {
        private const val TAG = "MainContainerActivity"
        /**
         * Extra holding a URL scheme. handleIntent removes it before passing the string to
         * UrlSchemeGateway.launchUrl, so a second pass over the same Intent does not launch it
         * again.
         */
        const val EXTRA_ENTRY_URL_SCHEME = "com.evtavik.smartrc.MainContainerActivity.EXTRA_ENTRY_URL_SCHEME"
        /**
         * Tag that showGnb gives to AbsBaseFragment.create for every tab page.
         */
        private const val MAIN_BLOCK_TAG = "com.evtavik.smartrc.alpha.MainBlockFragment"
        /**
         * Request code shared by startPairing and by the pairing action in handleIntent.
         * onActivityResult acts only on this code.
         */
        private const val REQUEST_PAIRING = 208
        /**
         * Matches the request made in updateCurrentIndex to the answer in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_VOICE_PERMISSIONS = 300

        /**
         * These three fields live in the companion, not the instance, so they can be set while
         * this screen is stopped or recreated. onResume clears each one before acting on it, so
         * each runs once.
         */
        private var zemIntent: Intent? = null
        private var pendingSynopsis: UpdateParams? = null
        private var pendingIntent: Intent? = null

        /**
         * Kept until the main screen is shown again (the media screen in front is closed first).
         */
        @JvmStatic
        fun setZemIntent(intent: Intent) {
            // A second call before the next onResume replaces the first, so only the last intent
            // is started.
            zemIntent = intent
        }

        @JvmStatic
        fun setPendingSynopsis(params: UpdateParams) {
            // Opened with ZemMediaActivity.start on the next onResume. A later call overwrites one
            // that has not yet been opened.
            pendingSynopsis = params
        }

        @JvmStatic
        fun sendBroadcastMessageForExtraOptMove(intent: Intent) {
            // Only stores the intent. Unlike entryIntent, the next onResume hands it to
            // handleIntent without waiting for the menu.
            pendingIntent = intent
        }

        /**
         * Adds the instance's hash code so log lines from the nested callbacks can be told apart
         * per activity.
         */
        internal fun getLogTag(activity: MainContainerActivity): String = TAG + "@" + activity.hashCode()

        /**
         * Called from network callbacks that may answer after the screen has closed, hence the
         * isFinishing check. Null entries are dropped. A tablet gets the tablet dialog with no
         * profile count, no profiles and last set to false.
         */
        internal fun showAutoPairingDialog(activity: MainContainerActivity, stbList: MutableList<AutoPairingDialog.StbItem?>) {
            if (activity.isFinishing) return
            if (Utils2.isTablet2()) return showAutoPairingTablet(activity, InviteStateDto(null, ArrayList(stbList.filterNotNull()), null, false))
            AutoPairingDialog(activity).apply {
                setOwnerActivity(activity)
                this.stbList = stbList.filterNotNull()
                show()
            }
        }

        /** On a tablet the offer is AutoPairingTabletDialog: code 1031 with the boxes and profiles, as it shows itself again. */
        private fun showAutoPairingTablet(activity: MainContainerActivity, state: InviteStateDto) =
            DialogDirector.create(DialogBuilder(activity, 1031).apply { setCancelable(false); setItemData(state) }).show()

        /**
         * Shows the same dialog as showAutoPairingDialog, carrying what ProfileListCallback found
         * for the single box: the allowed profile count, the new profiles, and last, which is true
         * when the box's pairNpsList is null or empty.
         */
        internal fun updateProfiles(
            activity: MainContainerActivity,
            stbList: MutableList<AutoPairingDialog.StbItem?>,
            count: AutoPairingDialog.ProfileCount,
            profiles: List<DtoProfile>?,
            last: Boolean
        ) {
            // Same late-answer guard as in showAutoPairingDialog.
            if (activity.isFinishing) return
            if (Utils2.isTablet2()) return showAutoPairingTablet(activity, InviteStateDto(count, ArrayList(stbList.filterNotNull()), profiles?.toMutableList(), last))
            AutoPairingDialog(activity).apply {
                setOwnerActivity(activity)
                this.stbList = stbList.filterNotNull()
                pairingType = count
                this.profiles = profiles
                npsPaired = last
                show()
            }
        }
    }

    /**
     * Created in onCreate, released and set to null in onDestroy. Every user checks for null and
     * does nothing without it.
     */
    private var pageController: FragmentController<AbsBaseFragment>? = null
    /**
     * Obtained in onCreate and destroyed in onDestroy; getNavItem hands it to pages.
     */
    private var navItem: RemoconWorker? = null
    /**
     * Set by requestPairing only when unpaired. onActivityResult takes and clears it on any
     * REQUEST_PAIRING result but runs it only on RESULT_OK, so a cancelled pairing drops it.
     */
    private var pairingCallback: Callback? = null
    /**
     * Set by setupWebViewButton; handleTopButton scrolls it to the top along with the top page.
     */
    private var homeWebView: HomeWebView? = null
    /**
     * Holds one intent until the first onMenuLoaded; a newer intent replaces one that has not been
     * handled.
     */
    private var entryIntent: Intent? = null
    /**
     * False until the first onMenuLoaded. It decides whether onNewIntent handles an intent at
     * once, and it makes the entry work in onMenuLoaded run a single time.
     */
    private var menuLoaded = false
    /**
     * Kept across the permission request and the voice page, so onRequestPermissionsResult and
     * onPopupResult can use an id they were not passed.
     */
    private var voiceTransactionId = 0

    /**
     * handleIntent passes each intent to it as well, but only while the top page tag is
     * WebViewFragment's.
     */
    var jsBridge: BrowserView? = null

    /**
     * The pages, lists and the synopsis ask for a content's synopsis (GO_SYNOP) or the coming-soon
     * page (GO_COMING_SOON) by local broadcast; an open media screen takes the new content.
     */
    private val synopsisReceiver = object : BroadcastReceiver() {
        // Registered with LocalBroadcastManager in onCreate and removed in onDestroy, so only
        // in-app broadcasts reach it.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.evtavik.smartrc.action.GO_SYNOP" -> (intent.getSerializableExtra("GO_SYNOP_EXTRA") as? UpdateParams)?.let {
                    startActivity(Intent(context, MediaActivity::class.java).putExtra("updateParams", it)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
                "com.evtavik.smartrc.action.GO_COMING_SOON" -> {
                    // A missing bundle still opens the page, with null episode and series ids.
                    val extras = intent.getBundleExtra("GO_COMING_SOON_EXTRA")
                    showComingSoon(ComingSoonFragment.ComingSoonParams(
                        extras?.getString("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID"),
                        extras?.getString("com.evtavik.smartrc.action.INTENT_EXTRA_SERIES_ID")))
                }
            }
        }
    }

    override fun getContentLayoutId(): Int = 0

    /**
     * Taken from MenuManager's current page id, not from the page on top of the stack.
     */
    override val pageId: String?
        get() = MenuManager.sharedMenuManager.currentPageId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        setRootBackgroundColor(getColor(R.color.c_11033a))
        // Must exist before the EventBus registration and the receiver below, since their handlers
        // call addFragment and showGnb, which do nothing without it.
        pageController = FragmentController(supportFragmentManager, R.id.base_root_body)
        EventBus.getDefault().register(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(synopsisReceiver, IntentFilter().apply {
            addAction("com.evtavik.smartrc.action.GO_SYNOP")
            addAction("com.evtavik.smartrc.action.GO_COMING_SOON")
        })
        navItem = RemoconWorker.obtain(this)
        // Same top-menu type and app-bar style that showGnb sets again on every tab switch.
        addTopMenu(1)
        setAppBarStyle(3)
        // The launch intent waits here until the menu is loaded.
        entryIntent = intent
        val manager = MenuManager.sharedMenuManager
        // With no cached menu, onMenuLoaded runs later, when PendingMessage 6 arrives. A cached
        // menu is used at once, with isUpdateMenuBlock false.
        if (manager.menuItems.isNullOrEmpty()) {
            manager.requestMenuData(false)
        } else {
            onMenuLoaded(false)
        }
        // Both flags must match exactly. A stored value that is missing, and so null, equals
        // neither true nor false, and then no coach mark is shown.
        if (SharedPrefUtil.getValue(this, "TYPE_BOOLEAN__START_APP_COACH_MARK") == true && SharedPrefUtil.getValue(this, "TYPE_BOOLEAN_COACH_MARK_HOME") == false) {
            showHomeCoachMark()
        }
    }

    /** The home's coach mark (its two pages) over the screen at a start, until its close hides it. */
    private fun showHomeCoachMark() {
        // Added to the root view last, so it covers the whole screen above the pages and bars.
        val pager = ViewPager(this).apply { id = R.id.home_mark_viewpager }
        val adapter = HomeCoachMarkAdapter(this, intArrayOf(R.layout.coach_layout_home_page_1, R.layout.coach_layout_home_page_2), layoutInflater)
        adapter.setCloseListener(object : IndexCallback {
            override fun onIndexSelected(index: Int) {
                // Only hides the pager; it stays in the view tree, and this code stores no flag
                // that the mark was seen.
                pager.visibility = View.GONE
            }
        })
        pager.adapter = adapter
        // The adapter supplies its own listener for page changes.
        pager.addOnPageChangeListener(adapter.getPageChangeListener())
        (baseBinding.root as ViewGroup).addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return this intent from now on.
        setIntent(intent)
        // Before the menu is loaded, the intent only replaces entryIntent, and an earlier one
        // still waiting there is dropped.
        if (menuLoaded) handleIntent(intent) else entryIntent = intent
    }

    override fun onResume() {
        super.onResume()
        // Runs in this order: kids intent, then kids synopsis, then the pending intent. Each field
        // is cleared before use, so a repeated onResume does not run it twice.
        zemIntent?.let {
            zemIntent = null
            startActivity(it)
        }
        pendingSynopsis?.let {
            pendingSynopsis = null
            ZemMediaActivity.start(this, it)
        }
        pendingIntent?.let {
            pendingIntent = null
            handleIntent(it)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(synopsisReceiver)
        navItem?.destroy()
        navItem = null
        // Releasing and nulling the controller means any late call through addFragment or showGnb
        // finds no controller and returns.
        pageController?.release()
        pageController = null
        super.onDestroy()
    }

    override fun handleTopButton() {
        // Scrolls both the home web view and the top page, then opens the app bar fully.
        homeWebView?.scrollTo(0, 0)
        currentFragment()?.scrollToTop()
        setAppBarExpanded(true)
    }

    /**
     * Works in three steps in order: the top page may use Back; else the top page is popped if
     * another lies under it; else the activity's default Back runs.
     */
    override fun onBackPressed() {
        val top = currentFragment()
        // A web page answers false when it handled Back itself, true when it has nothing left to go back to.
        if (top is WebViewFragment) {
            if (!top.onBackPressed()) return
        } else if (top != null && top.onBackPressed()) return
        val controller = pageController
        // With two or more pages the top one is removed, so the last page is never removed here,
        // and Back on a lone tab page leaves through super. Example: a tab page plus a search page
        // gives a count of 2, so search is removed and the tab page is refocused.
        if (top != null && controller != null && controller.count() > 1) {
            removeFragment(top)
            return
        }
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The page sees every key but cannot consume it; super.onKeyDown always runs afterwards.
        currentFragment()?.onKeyPressed(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAIRING) {
            val callback = pairingCallback
            // Cleared before the result is checked, so a cancelled pairing does not leave an old
            // callback to run later.
            pairingCallback = null
            if (resultCode == Activity.RESULT_OK) {
                // The top menu and page are refreshed before the callback runs, so it sees the
                // paired state.
                notifyStbInfo()
                callback?.onAction()
            }
        }
    }

    /**
     * The menu has come (PendingMessage 6): the bottom bar is built, the current tab shown, and the
     * intent that started the screen handled.
     */
    private fun onMenuLoaded(isUpdateMenuBlock: Boolean) {
        refreshBottomMenu()
        val manager = MenuManager.sharedMenuManager
        // The tab is shown on the first call, or on a later call with isUpdateMenuBlock false.
        // Example: a first call with true still shows the tab, since menuLoaded is false. A later
        // call with true only rebuilds the bottom bar and keeps the pages.
        if (!isUpdateMenuBlock || !menuLoaded) {
            showGnb(manager.gnbIndex)
        }
        if (!menuLoaded) {
            menuLoaded = true
            // Handled after showGnb, which empties the stack, so pages the intent adds sit above
            // the tab page instead of being removed by it.
            entryIntent?.let {
                entryIntent = null
                handleIntent(it)
            }
            // the page of a push tapped while the app was not running (kept by ExternalEntryActivity)
            (SharedPrefUtil.getValue(this, "TYPE_STRING__AOM_REDIRECT_URL") as? String)?.takeIf { it.startsWith("http") }?.let {
                // Cleared before opening so the page opens once. Only a value starting with http
                // reaches here and is cleared.
                SharedPrefUtil.putValue(this, "TYPE_STRING__AOM_REDIRECT_URL", null as String?)
                addFragment("com.evtavik.smartrc.home.WebViewFragment", it)
            }
        }
    }

    /**
     * Shows the page of the GNB tab at index: the page stack is emptied and the tab's
     * MainBlockFragment put in.
     */
    private fun showGnb(index: Int) {
        val manager = MenuManager.sharedMenuManager
        // With no menu or an index out of range, nothing changes, not even gnbIndex.
        val items = manager.menuItems ?: return
        if (index < 0 || index >= items.size) return
        manager.gnbIndex = index
        selectBottomMenu(index)
        val controller = pageController ?: return
        // Pops pages one at a time until the stack is empty, so every earlier page, tab or not, is
        // removed before the new tab page is added.
        while (controller.count() > 0) {
            controller.top()?.let { controller.remove(it) }
        }
        removeAllTopMenu()
        addTopMenu(1)
        setAppBarStyle(3)
        setBottomContainerVisibility(View.VISIBLE)
        // Example: index 2 of five items selects bottom item 2 and creates the tab page from
        // items[2].menuId.
        addFragment(MAIN_BLOCK_TAG, items[index].menuId)
    }

    fun getTopFragmentTag(): String? = pageController?.topTag()

    fun currentFragment(): AbsBaseFragment? = pageController?.top()

    /**
     * Makes the page for tag (AbsBaseFragment.create) and puts it on top of the stack; param goes to
     * the page as the create call takes it, or as its arguments when it is a Bundle.
     */
    fun addFragment(tag: String, param: Any?) {
        AppLog.debug(TAG, "addFragment() $tag")
        // A Bundle is never passed to create: create gets null and the Bundle becomes the page's
        // arguments. A null from create adds nothing.
        val fragment = AbsBaseFragment.create(tag, if (param is Bundle) null else param) ?: return
        if (param is Bundle) {
            fragment.arguments = param
        }
        val controller = pageController ?: return
        // The page below is paused and made non-interactive before it is covered.
        currentFragment()?.let {
            it.onVisibilityChanged(false)
            it.setInteractive(false)
        }
        controller.add(fragment, tag)
        // Runs the add at once, so the new page is attached before it is made interactive and
        // before callers such as onMessageEvent read currentFragment().
        supportFragmentManager.executePendingTransactions()
        fragment.setInteractive(true)
    }

    fun removeFragment(fragment: AbsBaseFragment) {
        val controller = pageController ?: return
        controller.remove(fragment)
        // Runs the removal at once, so currentFragment() below returns the page that is now on
        // top.
        supportFragmentManager.executePendingTransactions()
        // The uncovered page is made interactive, told it is visible and focused, the reverse of
        // addFragment.
        currentFragment()?.let {
            it.setInteractive(true)
            it.onVisibilityChanged(true)
            it.onFocused()
        }
    }

    fun removeFragment2(fragment: AbsBaseFragment) {
        removeFragment(fragment)
    }

    fun getNavItem(): RemoconWorker? = navItem

    /**
     * Voice search asks for the STT page with its transaction id (555555 from search's microphone, the
     * page's own from the web bridge); the microphone and phone permissions the page needs are asked
     * for first.
     */
    fun updateCurrentIndex(transactionId: Int) {
        voiceTransactionId = transactionId
        // Only permissions not yet granted are asked for. Example: with RECORD_AUDIO granted and
        // READ_PHONE_NUMBERS not, only READ_PHONE_NUMBERS is requested.
        val missing = arrayOf(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.RECORD_AUDIO)
            .filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            addFragment("com.evtavik.smartrc.my.subfragment.FRAGMENT_VOICE_SEARCH", transactionId)
        } else {
            requestPermissions(missing.toTypedArray(), REQUEST_VOICE_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The page opens only if every requested permission was granted. An empty result, as from
        // a cancelled request, or any denial opens nothing.
        if (requestCode == REQUEST_VOICE_PERMISSIONS && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            addFragment("com.evtavik.smartrc.my.subfragment.FRAGMENT_VOICE_SEARCH", voiceTransactionId)
        }
    }

    /**
     * The voice search page's text (100) goes to the page under it once it is gone: the search page
     * searches it, a web page gets it through its bridge.
     */
    override fun onPopupResult(requestCode: Int, resultCode: Int, intentData: PopupData?) {
        super.onPopupResult(requestCode, resultCode, intentData)
        val text = intentData?.defaultResult as? String
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || text == null) return
        // The popup's own transaction id wins; voiceTransactionId is used when it carries none.
        val transactionId = intentData?.getValue("KEY_STR_TRANSACTIONID") as? Int ?: voiceTransactionId
        // Posted to the main thread's queue, so the top page is read after the current work has
        // finished and the voice page has been removed.
        window.decorView.post {
            // Other pages ignore the text.
            when (val page = currentFragment()) {
                is SearchRecommendFragment -> page.onVoiceSearchResult(text)
                is SearchResultFragment -> page.handleVoiceSearchResult(text)
                is WebViewFragment -> page.webInterface.sendVoiceSearchResponse(transactionId, text)
            }
        }
    }

    fun isBusy(): Boolean = isLoading()

    fun connectOrOpenRemocon() {
        // When unpaired, pairing is asked for with no callback, so the remote control is not
        // opened afterwards.
        if (NPSManager.isPaired()) {
            startActivity(Intent(this, RemoconActivity::class.java))
        } else {
            requestPairing(null)
        }
    }

    fun pauseMedia() {
        // Only tells the top page it is hidden; the page stays on the stack.
        currentFragment()?.onVisibilityChanged(false)
    }

    fun expandAppBar() {
        setAppBarExpanded(true)
    }

    /**
     * Goes through addFragment, so create receives the params object itself, not a Bundle.
     */
    fun showComingSoon(params: ComingSoonFragment.ComingSoonParams) {
        addFragment("com.evtavik.smartrc.comingsoon.ComingSoonFragment", params)
    }

    fun setupWebViewButton(webView: HomeWebView) {
        homeWebView = webView
        // Stored for handleTopButton, and the loading view is also set visible.
        setLoadingVisibility(View.VISIBLE)
    }

    fun startPairing(type: NPSManager.PAIRING_TYPE) {
        val intent = Intent(this, PairingActivity::class.java)
        // REORDER_TO_FRONT with SINGLE_TOP brings an existing PairingActivity forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The type is sent by enum name, and the result comes back to onActivityResult as
        // REQUEST_PAIRING.
        intent.putExtra("INTENT_PAIRING_TYPE", type.name)
        startActivityForResult(intent, REQUEST_PAIRING)
    }

    fun showCannotPairPopup() {
        CommonDialog.Builder().create(this)
            ?.setTitle(getString(R.string.mainscreen_cannot_pair_title))
            ?.setDescription(getString(R.string.mainscreen_cannot_pair_desc))
            ?.setSecondButton(getString(R.string.mainscreen_confirm), ErrorDismissListener())
            ?.show4()
    }

    /**
     * Both buttons only dismiss the dialog.
     */
    fun showMaxPairedPopup() {
        CommonDialog.Builder().create(this)
            ?.setTitle(getString(R.string.mainscreen_max_paired_title))
            ?.setDescription(getString(R.string.mainscreen_max_paired_desc))
            ?.setFirstButton(getString(R.string.mainscreen_cancel), CancelDismissListener())
            ?.setSecondButton(getString(R.string.mainscreen_confirm), ConfirmDismissListener())
            ?.show4()
    }

    /**
     * Has a single confirm button and, unlike showMaxPairedPopup, no title.
     */
    fun showMaxPairedPopup2() {
        CommonDialog.Builder().create(this)
            ?.setDescription(getString(R.string.mainscreen_max_paired_desc))
            ?.setSecondButton(getString(R.string.mainscreen_confirm), NoticeDismissListener())
            ?.show4()
    }

    /**
     * The pairing changed: the top menu and the current tab are brought up to date.
     */
    fun notifyStbInfo() {
        AppLog.debug(TAG, "notifyStbInfo() paired:${NPSManager.isPaired()}")
        // Assigning the type, its own value or 1 when unset, runs the top menu's type setter
        // again; the top page is then refreshed.
        topMenu?.type = topMenu?.type ?: 1
        currentFragment()?.refresh()
    }

    /**
     * The feed is given the user's birth year and gender, which the relay keeps with the pairing
     * (IF-NPS-545); without one the phone is offered to connect first.
     */
    fun openZenvitecFeed() {
        // Any failure code shows the connect popup. A success opens the feed and ignores the
        // extra.
        NPSManager.requestGuestDeviceInfo(object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                startActivity(Intent(this@MainContainerActivity, ZenvitecFeedActivity::class.java))
            }

            override fun onFailure(resultCode: String) {
                showConnectPopup()
            }
        })
    }

    /**
     * The consent dialog, with the reward service's terms shown over it until they are closed.
     */
    private fun showZenvitecFeed() {
        // Without a builder, neither dialog is shown.
        val builder = InformationUserDialog.InformationUserDialogBuilder().create(this) ?: return
        // The listener keeps the builder so it can read the checkbox when the button is tapped.
        builder.setContentTexts(getString(R.string.mainscreen_zenvitec_consent), null)
            .setPrimaryButton(getString(R.string.mainscreen_confirm), ConsentDialogListener(builder, this))
            .show()
        // Shown after the consent dialog, so it sits above it.
        ZenvitecTermsDialog.ZenvitecTermsDialogBuilder().create(this)
            ?.setMessage(getString(R.string.zenvitec_terms_title))
            ?.setTexts(getString(R.string.zenvitec_terms_service), getString(R.string.zenvitec_terms_privacy), getString(R.string.zenvitec_terms_reward), null)
            ?.setButton(getString(R.string.mainscreen_confirm), DismissBuzzDialogListener())
            ?.show()
    }

    /**
     * Unpaired: the set-top boxes on this network are looked for and offered in the auto-pairing
     * dialog; with none found, the pairing screen opens. The callback runs once paired.
     */
    private fun requestPairing(callback: Callback?) {
        if (NPSManager.isPaired()) {
            // When already paired, the callback runs at once and no discovery starts.
            callback?.onAction()
            return
        }
        // Stored before discovery; a later request replaces it.
        pairingCallback = callback
        NPSManager.startMdns(this, object : INPSResultCallback {
            override fun onFailure(errorCode: String) {
                AppLog.debug(TAG, "startMdns() onFailure $errorCode")
                showConnectPopup()
            }

            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val found = (data as? Map<String, MDNSSearchDto>)?.values?.toList()
                if (found.isNullOrEmpty()) {
                    showConnectPopup()
                } else {
                    searchStbNicknames(found)
                }
            }
        })
    }

    private fun searchStbNicknames(mdnsList: List<MDNSSearchDto>) {
        val stbList: MutableList<StbItem?> = ArrayList()
        // Exactly one box while profiles are connected takes the profile path. Any other count
        // asks every box for its nickname.
        if (mdnsList.size == 1 && ProfileManager.isProfileConnected()) {
            ProfileManager.requestProfileListByStbId(mdnsList[0].hostDeviceID, true, ProfileListCallback(this, stbList, mdnsList))
            return
        }
        for (index in mdnsList.indices) {
            // A box with no host id is asked with an empty id.
            val hostId = mdnsList[index].hostDeviceID ?: ""
            // Each answer appends to the shared stbList through its own StbNicknameCallback, in
            // the order answers arrive, not by index.
            RestApi.metvService.requestGetStbNicknameList(
                METVService.getRequestStbNicknameHeaderMap(hostId),
                METVService.getQueryMap4GetStbNickname(hostId, false)
            ).enqueue(StbNicknameCallback(this, index, mdnsList, stbList))
        }
    }

    private fun showConnectPopup() {
        CommonDialog.Builder().create(this)
            ?.setTitle(getString(R.string.mainscreen_connect_title))
            ?.setDescription(getString(R.string.mainscreen_connect_desc))
            ?.setFirstButton(getString(R.string.mainscreen_later), ConnectPopupListener())
            ?.setSecondButton(getString(R.string.mainscreen_connect), object : CommonDialog.OnButtonClickListener {
                // Dismissed first, then Wi-Fi pairing starts. Any callback stored by
                // requestPairing stays and runs if that pairing returns RESULT_OK.
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    startPairing(NPSManager.PAIRING_TYPE.WIFI)
                }
            })
            ?.show4()
    }

    /**
     * An invite link (token, inviter's nickname, box): the family-invite dialog offers the box's
     * profiles and pairs this phone with the token.
     */
    private fun showFamilyInvite(intent: Intent) {
        // Reads first_value as the token, second_value as the inviter's name and third_value as
        // the box id. Without a token nothing happens.
        val token = intent.getStringExtra("first_value") ?: return
        ProfileManager.requestProfileListByStbId(intent.getStringExtra("third_value"), true, object : IProfileCallback {
            override fun onSuccess(data: Any?) = show((data as? RespProfileList)?.getPairNewProfileListWithoutDefaultProfile)

            // A failed profile lookup still shows the dialog, with no profiles.
            override fun onFailure(errorCode: String?, errorMessage: String?) = show(null)

            fun show(profiles: MutableList<DtoProfile>?) {
                // The answer may come after the screen has closed.
                if (isFinishing) return
                val builder = DialogBuilder(this@MainContainerActivity, 1031)
                builder.setItemData(FamilyInviteDto(token, profiles))
                builder.setUserName(intent.getStringExtra("second_value"))
                DialogDirector.create(builder).show()
            }
        })
    }

    /**
     * Builds the synopsis request from the push or link extras and opens MediaActivity, without
     * the SINGLE_TOP flag that synopsisReceiver adds.
     */
    private fun openSynopsis(intent: Intent) {
        val type = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE")
        val params = UpdateParams()
        // A missing episode id becomes an empty key.
        params.keyId = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID") ?: ""
        // Example mappings: null, empty, 10, 20 or 30 give 1; 41 gives 11; 99 gives 2; 5 gives 5;
        // a non-number gives 1.
        params.synopsisType = when (type) {
            null, "", "10", "20", "30" -> 1
            "41" -> 11
            "99" -> 2
            else -> type.toIntOrNull() ?: 1
        }
        params.pushId = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PUSH_ID")
        // Without a seeing path, the UpdateParams default is kept.
        intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_SEEING_PATH")?.let { params.seeingPath = it }
        params.closedProductType = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CLOSED_PRODUCT_TYPE")
        params.from = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_FROM")
        params.created = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CREATED")
        params.recommendId = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_RCMD_ID")
        params.recommendNickname = intent.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_RCMD_NICKNAME")
        startActivity(Intent(this, MediaActivity::class.java).putExtra("updateParams", params))
    }

    /**
     * The actions and extras the main screen is sent (deep links, pushes, reservations, links).
     */
    private fun handleIntent(intent: Intent) {
        AppLog.debug(TAG, "handleIntent() ${intent.action}")
        // The web bridge sees the intent first, and the dispatch below still runs.
        if (jsBridge != null && getTopFragmentTag() == "com.evtavik.smartrc.home.WebViewFragment") {
            jsBridge?.handleIntent(intent)
        }
        // Action strings that name an activity open that activity; the coupon and pairing ones
        // copy every extra across.
        when (intent.action) {
            "com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS" -> openSynopsis(intent)
            "com.evtavik.smartrc.action.SEND_FAMILY_INVITE" -> showFamilyInvite(intent)
            "com.evtavik.smartrc.my.MyBtvManageActivity" ->
                startActivity(Intent(this, MyBtvManageActivity::class.java))
            "com.evtavik.smartrc.my.MyCouponPointActivity" ->
                startActivity(Intent(this, MyCouponPointActivity::class.java).putExtras(intent))
            "com.evtavik.smartrc.settings.SettingsActivity" ->
                startActivity(Intent(this, SettingsActivity::class.java))
            "com.evtavik.smartrc.pairing.PairingActivity" -> {
                val pairing = Intent(this, PairingActivity::class.java).putExtras(intent)
                // Started for a result, so a pairing from here also runs any stored
                // pairingCallback on RESULT_OK.
                startActivityForResult(pairing, REQUEST_PAIRING)
            }
            "com.evtavik.smartrc.my.MyFragment" -> addFragment("com.evtavik.smartrc.my.MyFragment", null)
            "com.evtavik.smartrc.action.SEND_B_CASH_CHARGE_STATION" -> showZenvitecFeed()
        }
        intent.getStringExtra(EXTRA_ENTRY_URL_SCHEME)?.let {
            intent.removeExtra(EXTRA_ENTRY_URL_SCHEME)
            UrlSchemeGateway.launchUrl(it, this)
        }
        intent.getStringExtra("URL_EXTRA_DATA")?.let {
            // Removed before use, so a second handleIntent with this Intent, which setIntent
            // keeps, adds no second page.
            intent.removeExtra("URL_EXTRA_DATA")
            addFragment("com.evtavik.smartrc.home.WebViewFragment", it)
        }
        // a push's or reservation's action ran before ExternalEntryActivity; its page came as URL_EXTRA_DATA
        intent.removeExtra("PUSH_EXTRA_DATA")
        intent.removeExtra("RESERVATION_EXTRA_DATA")
        intent.getStringExtra("INTENT_KEY_REMOCON_COMMAND_STR")?.let {
            // Removed even when unpaired, so the command is not sent after pairing and the user
            // must start again.
            intent.removeExtra("INTENT_KEY_REMOCON_COMMAND_STR")
            if (NPSManager.isPaired()) {
                startActivity(Intent(this, RemoconActivity::class.java).putExtra("INTENT_KEY_REMOCON_COMMAND_STR", it))
            } else {
                requestPairing(null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingMessage(message: PendingMessage) {
        // Delivered on the main thread; numbers not listed below are ignored.
        AppLog.debug(TAG, "onPendingMessage(${message.what})")
        val params = message.params
        val manager = MenuManager.sharedMenuManager
        when (message.what) {
            1 -> {
                val firstMenuId = params?.getString("FIRST_MENU_ID")
                val menuData = params?.getString("MENU_DATA")
                // An empty or missing gnbTypeCode is worked out from the first menu id and menu
                // data. If that gives null, the current tab index is reused.
                val gnbTypeCode = params?.getString("gnbTypeCode").takeUnless { it.isNullOrEmpty() }
                    ?: manager.findGnbTypeCode(firstMenuId, menuData)
                val index = if (gnbTypeCode != null) manager.getGnbIndexByType(gnbTypeCode) else manager.gnbIndex
                // Stored even when the index is out of range and showGnb changes nothing.
                manager.menuData = menuData
                showGnb(index)
                // A link deeper than the tab opens its sub-menu page on top of the tab.
                if (params?.getBoolean("isUserCliced", false) != true && menuData != null && menuData.split("/").size > 1) {
                    manager.launchSubMenu(menuData)
                }
            }
            2 -> openMyPage(params?.getString("subMenu"))
            3 -> addFragment("com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment", null)
            // 4 opens the EPG address from AppConfig as a web page.
            4 -> addFragment("com.evtavik.smartrc.home.WebViewFragment", AppConfig.epgUrl)
            5 -> connectOrOpenRemocon()
            // A missing flag counts as false, so the tab is shown again.
            6 -> onMenuLoaded(params?.getBoolean("isUpdateMenuBlock", false) ?: false)
            7 -> {
                val info = params?.getSerializable("topMenuInfo") as? TopMenuView.TitleInfo
                // A missing or other-typed topMenuInfo changes nothing.
                if (info != null) changeTopMenu(info)
            }
            // Only the flag is set; no banner is shown here.
            10 -> manager.popupBannerOn = params?.getBoolean("popupBannerOnOff", false) ?: false
            12 -> ZemNavigator.openExternal(this, params?.getString("callUrl"))
            13 -> {
                params?.getString("callUrl")?.let { addFragment("com.evtavik.smartrc.home.WebViewFragment", it) }
                // An absent bottom_gnb_visibility shows the bottom bar. With no params, nothing at
                // all happens.
                params?.getInt("bottom_gnb_visibility", View.VISIBLE)?.let { setBottomContainerVisibility(it) }
            }
            // Re-assigning the type runs its setter again, as in notifyStbInfo.
            14 -> topMenu?.let { it.type = it.type }
            15 -> ZemNavigator.openExternal(this, null, params?.getString("ticketName"))
            16 -> showZenvitecFeed()
            17 -> params?.getString("callUrl")?.let {
                // Handed to whatever app handles ACTION_VIEW for the URI, outside this screen's
                // stack.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            100 -> (params?.getSerializable("ZEMKIDS_UPDATEPARAMS") as? UpdateParams)?.let {
                ZemMediaActivity.start(this, it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: MainEvent) {
        AppLog.debug(TAG, "onMainEvent(${event.what})")
        // Only 2 is handled, the same way as PendingMessage 2.
        if (event.what == 2) {
            openMyPage(event.params?.getString("subMenu"))
        }
    }

    /**
     * 0 pairs first (then runs "pairing_callback"), 1 opens the page named by "fragment_name",
     * 2 the clip list; the Bundle becomes the page's arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainBlockFragment.MessageEvent) {
        AppLog.debug(TAG, "onMessageEvent(${event.what})")
        val params = event.params
        when (event.what) {
            // A missing pairing_callback still starts pairing, with nothing run after it.
            0 -> requestPairing((params?.getSerializable("pairing_callback") as? MainBlockFragment.PairingCallback)?.callback)
            1 -> {
                // Without fragment_name the message is dropped.
                val name = params?.getString("fragment_name") ?: return
                addFragment(name, params)
            }
            2 -> {
                // addFragment runs its transaction at once, so the new clip page is the current
                // page when its data is set.
                addFragment("com.evtavik.smartrc.alpha.ClipBlockFragment", params)
                (currentFragment() as? ClipBlockFragment)?.setClipBlockData(
                    ClipBlockFragment.ClipBlockData(params?.getString("title"), params?.getString("menuId"), params?.getString("episodeResolutionId"))
                )
            }
        }
    }

    private fun openMyPage(subMenu: String?) {
        // An empty Bundle is still passed, so MyFragment always gets arguments, with subMenu only
        // when one is given.
        val args = Bundle()
        subMenu?.let { args.putString("subMenu", it) }
        addFragment("com.evtavik.smartrc.my.MyFragment", args)
    }


    internal class DismissPopupListener : CommonDialog.OnButtonClickListener {

        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class DismissNoticeListener : CommonDialog.OnButtonClickListener {

        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Posts PendingMessage 2, which opens the My page with no subMenu, then dismisses the dialog.
     */
    internal class SendCloseEventDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            EventBus.getDefault().post(PendingMessage(2))
            dlg.dismiss()
        }
    }

    /**
     * Acts only when the dialog's checkbox is ticked: consent is granted, the feed is requested
     * and the dialog closes. When unticked, the tap does nothing and the dialog stays.
     */
    internal class ConsentDialogListener(
        private val builder: InformationUserDialog.InformationUserDialogBuilder,
        private val activity: MainContainerActivity
    ) : InformationUserDialog.ButtonClickListener {
        override fun onClick(dlg: InformationUserDialog) {
            if (builder.isChecked()) {
                val privacyPolicyManager = BuzzAdBenefit.getPrivacyPolicyManager()
                // With no privacy manager, consent is skipped but the feed is still requested.
                privacyPolicyManager?.grantConsent()

                activity.openZenvitecFeed()
                dlg.dismiss()
            }
        }
    }

    /**
     * Failure only logs. Success shows a toast of today's date as two-digit year, month and day
     * joined by dots, with a notice string on the next line.
     */
    internal class PushAgreementProfileCallback(private val activity: MainContainerActivity) :
        IProfileCallback {

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            AppLog.info(
                getLogTag(activity),
                "showPushAgreementPopup - onFailure $errorCode, $errorMsg"
            )
        }

        override fun onSuccess(any: Any?) {
            AppLog.info(getLogTag(activity), "showPushAgreementPopup - onSuccess")

            Utils2.showToast(
                activity,
                SimpleDateFormat("yy.MM.dd").format(Date()) + "\n" + activity.resources.getString(
                    R.string.settings_toast_plus_noti_on
                )
            )
        }
    }

    internal class DismissBuzzDialogListener : ZenvitecTermsDialog.TermsButtonListener {
        override fun onClick(dlg: ZenvitecTermsDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Sends a menu-navigation click log for a popup's close button; nothing is dismissed here.
     */
    internal class MenuNaviCloseListener :
        ConfirmListener {
        override fun onConfirm() {
            val item = MenuNaviActionBodyItem()
            item.menu_name = "알림수신동의"
            item.category = " 닫기"
            MenuNaviBuilder().setPageId("/popup")
                .setActionId("click.close.button")
                .setActionBody(item)
                .send()
        }
    }

    /**
     * Logs the later choice on the connect popup and dismisses it. Pairing is not started, and any
     * stored pairingCallback stays.
     */
    internal class ConnectPopupListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            val builder: MenuNaviBuilder = MenuNaviBuilder()
            val item = MenuNaviActionBodyItem()
            item.result = "나중에하기"
            item.category = "연결안내"
            builder.setActionId("click.confirm.button").setPageId("/connect_popup")
                .setActionBody(item).send()
            dlg.dismiss()
        }
    }

    internal class ConfirmDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class CancelDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class ErrorDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class NoticeDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Function object usable as a DynamicLink.Builder configuration block: it sets the deep link
     * to url and a fixed domain prefix.
     */
    class ShortLinkConfigurer(private val url: String) : (DynamicLink.Builder) -> Unit {
        override fun invoke(builder: DynamicLink.Builder) {
            builder.setLink(Uri.parse(url))
            builder.setDomainUriPrefix("https://mobilebtv.page.link")
        }

    }

    /**
     * Supplies the activity's default ViewModel factory wherever a () -> ViewModelProvider.Factory
     * is expected.
     */
    class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    /**
     * Supplies the activity's ViewModelStore wherever a () -> ViewModelStore is expected.
     */
    class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * Handles the answer for the single-box path of searchStbNicknames. It appends to the shared
     * stbList, which ends up holding at most that one box.
     */
    internal class ProfileListCallback(
        private val activity: MainContainerActivity,
        private val stbList: MutableList<StbItem?>,
        private val mdnsList: List<MDNSSearchDto>
    ) :
        IProfileCallback {

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            AppLog.debug(getLogTag(activity), "requestProfileListByStbId - onFailure $errorCode, $errorMsg")
            Global.getInstance().setProceeding(true)
            activity.showConnectPopup()
        }

        override fun onSuccess(any: Any?) {
            AppLog.debug(getLogTag(activity), "requestProfileListByStbId - onSuccess")
            // Any other result type shows nothing.
            if (any != null && any is RespProfileList) {
                // 프로파일 생성 4개 이상인 경우 더이상 페어링을 진행할 수 없으므로 팝업을 노출한다.
                val pairNpsLimitCnt: Int = any.getSizePairNpsOldProfile
                if (pairNpsLimitCnt >= 4) {
                    activity.showCannotPairPopup()
                } else {
                    val stbItem = StbItem()
                    stbItem.dto = mdnsList[0]
                    stbList.add(stbItem)
                    val pairNewProfileCnt =
                        any.getPairNewProfileListWithoutDefaultProfile?.size
                    // Sizes 0 to 3 map to ZERO to THREE; any other size, and a null list, gives
                    // FOUR. Example: two new profiles give TWO.
                    val canUseCount = if (pairNewProfileCnt == 0) {
                        ProfileCount.ZERO
                    } else if (pairNewProfileCnt == 1) {
                        ProfileCount.ONE
                    } else if (pairNewProfileCnt == 2) {
                        ProfileCount.TWO
                    } else if (pairNewProfileCnt == 3) {
                        ProfileCount.THREE
                    } else {
                        if (pairNewProfileCnt == 4) ProfileCount.FOUR else ProfileCount.FOUR
                    }
                    val pairNewProfileList =
                        any.getPairNewProfileListWithoutDefaultProfile
                    val last = any.pairNpsList == null || any.pairNpsList?.size == 0
                    updateProfiles(activity, stbList, canUseCount, pairNewProfileList, last)
                }
            }
        }

    }

    /**
     * One instance per discovered box: index points into mdnsList, and every instance appends to
     * the shared stbList. Example: with 2 boxes the dialog shows when the second answer lands;
     * with 5 boxes it shows when the third does, and later answers are only appended.
     */
    internal class StbNicknameCallback(
        private val activity: MainContainerActivity,
        private val index: Int,
        private val mdnsList: List<MDNSSearchDto>,
        private val stbList: MutableList<StbItem?>
    ) :
        retrofit2.Callback<RespStbList> {

        override fun onFailure(call: Call<RespStbList>, t: Throwable) {
            AppLog.info(
                getLogTag(activity),
                "requestStbNickname() : onFailure index = $index"
            )

            val dto = mdnsList[index]
            val stbItem = StbItem()
            stbItem.dto = dto
            // A failed request still adds the box, with the fixed default label.
            stbItem.label = "우리집 TV"
            // The first discovered box's item starts selected, whatever order the answers come in.
            stbItem.selected = index == 0
            stbList.add(stbItem)
            // Uses the same show rule as onResponse.
            if (mdnsList.size > 3) {
                if (stbList.size == 3) {
                    showAutoPairingDialog(activity, stbList)
                }
            } else {
                if (stbList.size == mdnsList.size) {
                    showAutoPairingDialog(activity, stbList)
                }
            }


        }

        override fun onResponse(
            call: Call<RespStbList>,
            response: Response<RespStbList>
        ) {
            AppLog.info(
                getLogTag(activity),
                "requestStbNickname() : onResponse index = $index"
            )
            // Only the first listed entry's joinedNickname is used. A null body or an empty list
            // falls back to the default label.
            response.body()?.stbList?.firstOrNull()?.let { stb ->
                AppLog.info(
                    getLogTag(activity),
                    "requestStbNickname() : $index index nickname = ${stb.joinedNickname}"
                )
                val dto = mdnsList[index]
                val stbItem = StbItem()
                stbItem.dto = dto
                stbItem.label = stb.joinedNickname
                stbItem.selected = index == 0
                stbList.add(stbItem)
            } ?: run {
                val dto = mdnsList[index]
                val stbItem = StbItem()
                stbItem.dto = dto
                stbItem.label = "우리집 TV"
                stbItem.selected = index == 0
                stbList.add(stbItem)
            }

            // 검색된 셋톱이 3개를 넘으면 3개까지만 모이면 다이얼로그를 띄운다.
            if (mdnsList.size > 3) {
                if (stbList.size == 3) {
                    showAutoPairingDialog(activity, stbList)
                }
            } else {
                if (stbList.size == mdnsList.size) {
                    showAutoPairingDialog(activity, stbList)
                }
            }
        }

    }
}
