/*
 * Hosts the app's home web view in a fragment: it sets the view up, registers a JavaScript bridge
 * and routes calls between the page, the hosting activity and itself. Loading is tracked by two
 * flags on the web view plus a 10-second timeout, and a page-load watchdog shows an error page
 * unless the page calls back in time. Back presses go through attached fragments, child web views,
 * a stack of page-supplied back scripts and then the web view history. A single handler carries
 * every delayed task, and onDestroyView clears them all. onViewCreated must run first, because it
 * creates the back-state list, input manager and bridge objects that the other methods use.
 */
package com.evtavik.smartrc.home

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.BrowserView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.MainView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.UrlSchemeGateway
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.UserAgent
import com.evtavik.smartrc.databinding.HomeWebBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.web.WebInterface as BaseWebInterface
import java.net.URISyntaxException
import org.json.JSONException
import org.json.JSONObject

/***
 * 웹 뷰 프래그먼트
 *
 */
class WebViewFragment : AbsBaseFragment {

    /**
     * Log tag shared by the fragment's debug lines.
     */
    private val TAG = "WebViewFragment"

    /**
     * Set only by the one-argument constructor; when null, initLayout3 falls back to the globally
     * pending launch URL.
     */
    private var launchUrl: String? = null

    private lateinit var binding: HomeWebBinding

    /**
     * Set in onPause and cleared in onQueryChanged, so webView.onResume only runs after a matching
     * pause.
     */
    private var webViewPaused = false
    /**
     * Assigned in onViewCreated and nulled in destroyWebView; eventListener reads it with !!, so
     * it throws if read after destroy.
     */
    var inputMethodManager: InputMethodManager? = null
        private set
    /**
     * Set true by hostCallback.reload when Global's sub-top flag is set.
     */
    var networkChanged = false

    /**
     * Latches true on the first page callback and never resets, which turns the load watchdog off
     * for the rest of the fragment's life.
     */
    private var pageLoaded = false

    // java script interface
    lateinit var webInterface: WebInterface

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; the
     * timeout, watchdog and pending-launch runnables are all posted here.
     */
    private val handler = Handler()

    /**
     * Gives eventListener's handler property this same handler, so its posts are also cleared in
     * onDestroyView.
     */
    fun getHandler2(): Handler {
        return handler
    }

    // 홈 웹 뷰
    val homeWebView: HomeWebView
        get() = binding.webView

    // 홈 액티비티
    val mainActivity: MainContainerActivity?
        get() = activity as? MainContainerActivity

    // BACK 상태
    lateinit var backState: ArrayList<String>

    // 마지막으로 적용된 화면 크기 구분 (screenLayout & 0x0F)
    private var screenLayout: Int? = null

    constructor() : super() {}
    /**
     * The URL is kept for initLayout3, which passes it to setupWithContext.
     */
    constructor(url: String?) {
        AppLog.debug(TAG, "WebViewFragment() $url")
        launchUrl = url
    }

    /**
     * 화면 레이아웃 변경되었는지 판단
     */
    private fun applyScreenLayoutChange(newConfig: Configuration): Boolean {
        // Returns true only when the screen size class differs from the last one recorded while
        // this fragment was on top; in that case it also detaches and reattaches the fragment so
        // its view is rebuilt.
        val prevScreenLayout: Int?
        val isScreenLayoutChanged: Boolean
        // While another fragment is on top, the stored value is left unchanged and the method
        // returns false.
        isScreenLayoutChanged = if ((activity!! as MainContainerActivity).getTopFragmentTag() == "com.evtavik.smartrc.home.WebViewFragment") {
            prevScreenLayout = screenLayout
            // The 0x0F mask keeps only the size class bits, so changes in other parts of
            // screenLayout do not count.
            val currScreenLayout = (newConfig.screenLayout
                    and 0x0000000F)
            AppLog.debug(
                    TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:"
                    + screenLayout + ", new:" + newConfig.screenLayout
            )
            screenLayout = currScreenLayout
            // The first observation only records. For example, null then 2 gives false; a later
            // change from 2 to 3 gives true.
            prevScreenLayout != null && prevScreenLayout != currScreenLayout
        } else {
            false
        }

        // 화면 크기가 바뀌었으면 프래그먼트를 다시 붙여 화면을 새로 구성한다.
        if (isScreenLayoutChanged) {
            // 태블릿 캐시 데이터 초기화
            Utils2.resetTabletCache()

            // Detaching and then attaching makes the fragment run onDestroyView and
            // onCreateView/onViewCreated again, so a new web view is set up for the new size.
            val fragment = activity?.supportFragmentManager
            if (fragment != null) {
                // id is this fragment's container id, so whichever fragment currently sits in that
                // container is detached.
                val currentFragment = fragment.findFragmentById(id)

                if (currentFragment != null) {
                    fragment.beginTransaction().detach(currentFragment)
                            .commitAllowingStateLoss()
                    fragment.beginTransaction().setReorderingAllowed(false)
                }
            }
            // The attach runs even when no current fragment was found.
            fragment?.beginTransaction()?.attach(this@WebViewFragment)?.commitAllowingStateLoss()
            (activity as BaseActivity?)?.removeTopMenu2()
        }
        return isScreenLayoutChanged
    }

    /**
     * Asks the page to run checkPageLoaded() and then arms the error page one second later; only
     * onPageCallback cancels it.
     */
    private fun checkPageLoaded2() {
        AppLog.debug(TAG, "checkPageLoaded")
        binding.webView.evaluateScript("checkPageLoaded()")
        handler.postDelayed(pageCheckRunnable,1000)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initLayout3() {
        AppLog.debug(TAG, "initLayout()")

        val activity = activity
        if (activity != null) {
            // The gradient is turned on for one menu id, and onDestroy turns it off again for the
            // same id.
            val manager = MenuManager.sharedMenuManager
            val routerItem = manager.currentMenuItem

            if (routerItem != null && "NM2000002445" == routerItem.menuId) {
                (activity as BaseActivity).setTopMenuBackgroundGradient(true)
            }
        }
        // Loads launchUrl (or nothing when it is null) with the fragment's context; it needs the
        // context, so it must run while the fragment is attached.
        binding.webView.setupWithContext(context!!, launchUrl)
        if (getActivity() is MainContainerActivity) {
            val containerActivity = activity as MainContainerActivity?
            containerActivity!!.setupWebViewButton(binding.webView)
        }

        // Java script interface 추가
        webInterface = WebInterface(this, binding.webView)
        // The page reaches webInterface under this fixed bridge name, and onDestroyView removes
        // the same name.
        binding.webView.addJavascriptInterface(
                webInterface,
                "SKB_SmartPlus_JSI"
        )

        // The app's agent string is appended after a space, so the WebView's default agent is kept
        // in front of it.
        var currentUserAgent = binding.webView.getSettings().userAgentString
        currentUserAgent = "$currentUserAgent ${UserAgent.getUserAgent()}"

        binding.webView.getSettings().setUserAgentString(currentUserAgent)
        // autoplay 허용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the page start media without a user tap.
            binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
        }

        // 전달받은 실행 URL이 있으면 1초 뒤에 처리한다
        if (launchUrl == null) {
            // The global URL is taken only when no constructor URL was given. It is cleared right
            // after scheduling, so only this fragment runs it, one second later; onDestroyView
            // cancels it if the view goes first.
            val pendingLaunchUrl = Global.sLaunchUrl
            if (pendingLaunchUrl != null) {
                handler.postDelayed(Runnable { UrlSchemeGateway.launchUrl(pendingLaunchUrl, context!!) }, 1000)
                Global.sLaunchUrl = null
            }
        }
        binding.webView.eventListener = eventListener
        binding.webView.requestFocus(View.FOCUS_DOWN)
        // Gives the web view focus on tap down or up so text input works; returning false lets the
        // WebView still handle the touch.
        binding.webView.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP -> {
                    if (view != null && !view.hasFocus()) {
                        view.requestFocus()
                    }
                }
            }
            false
        }
        enableWebDebugging()
    }

    /**
     * Listener that the web view calls. hideKeyboard starts the activity's loading indicator,
     * finishView arms the page watchdog, showLoading runs the flag-guarded stopLoading, and
     * isNetworkAvailable reports the activity's isLoading().
     */
    private val eventListener: MainView = object : MainView {
        override val inputMethodManager: InputMethodManager
            get() = this@WebViewFragment.inputMethodManager!!

        override fun hideKeyboard() {
            closeHomeMainActivity()
        }

        override fun startActivityForIntent(intent: Intent) {
            startActivity(intent)
        }

        // Always returns true. It parses the URL as an intent URI and opens a VIEW intent for its
        // data. If no app can handle it, it opens the query's referrer URL for one specific
        // scheme, or otherwise the store details page for the intent's package. URISyntaxException
        // is ignored.
        override fun isPageAllowed(url: String): Boolean {
            var intent: Intent? = null
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                val uri = Uri.parse(intent!!.dataString)
                val viewIntent = Intent("android.intent.action.VIEW", uri)
                startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                if (intent != null) {
                    // Once the referrer is present, the method returns true whether or not that
                    // VIEW start succeeds.
                    if (intent!!.scheme?.equals("tstore", ignoreCase = true) == true) {
                        if (intent!!.data!!.getQueryParameter("referrer") != null) {
                            try {
                                val marketWebIntent = Intent("android.intent.action.VIEW")
                                marketWebIntent.data = Uri.parse(intent!!.data!!.getQueryParameter("referrer"))
                                startActivity(marketWebIntent)
                                return true
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                return true
                            }
                        }
                    }
                    // try to install
                    try {
                        // When the intent names no package, getPackage()!! throws; the catch below
                        // absorbs it, so nothing opens.
                        val uri = Uri.parse("market://details?id=" + intent!!.getPackage()!!)
                        val intentNext = Intent(Intent.ACTION_VIEW)
                        intentNext.data = uri
                        startActivity(intentNext)
                    } catch (ae: Exception) {
                        ae.printStackTrace()
                    }
                }
            } catch (ex: URISyntaxException) { // just ignore
            }
            return true
        }

        override fun finishView() {
            startPageLoadedCheck()
        }

        override fun showLoading() {
            stopLoading()
        }

        override fun showMessage(customUrl: String) {
            // processCustomUrl runs on a new background thread, not on the main thread.
            Thread {
                webInterface.processCustomUrl(customUrl)
            }.start()
        }

        override val handler: Handler
            get() = getHandler2()

        override val isNetworkAvailable: Boolean
            get() = isActivityFlagSet
    }


    /**
     * Reads mainActivity!!, so it throws if the fragment is not attached to a
     * MainContainerActivity.
     */
    private val isActivityFlagSet: Boolean
        get() = mainActivity!!.isLoading()
    override fun refresh() {}
    /**
     * Starts the activity's loading indicator; it is used both by eventListener.hideKeyboard and
     * by beginLoadingState.
     */
    private fun closeHomeMainActivity() {
        mainActivity?.startLoading()
    }

    /**
     * Child 모드 해제
     */
    private fun resetKidsMode() {
        // Turns kids mode off on both the activity and its top menu, if one exists.
        val homeActivity = mainActivity!!
        homeActivity.setKidsMode2(false)
        val topMenu = homeActivity.topMenu

        topMenu?.setKidsMode(false)
    }

    /**
     * 웹뷰 디버깅 활성화
     */
    private fun enableWebDebugging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The preference must exist and be a Boolean; otherwise the !! or the cast throws.
            val isWebViewDebug = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_WEBVIEW_DEBUG")!! as Boolean
            WebView.setWebContentsDebuggingEnabled(isWebViewDebug)
        }
    }


    /**
     * Runs the newest back state (index 0) as JavaScript and then pops it. For example, pushing
     * "a" and then "b" gives [b, a]; a back press runs b and leaves [a].
     */
    fun callBackState3() {
        AppLog.debug(TAG, "callBackState()")
        if (backState.size > 0) {
            val state = backState[0]
            AppLog.debug(TAG, "callBackState() ${state}")
            webInterface.runJavaScript(state)
            popBackState3()
            for (i in backState.indices) {
                AppLog.debug(TAG, "callBackState() rest back state $i : ${backState[i]}")
            }
        }
    }

    /**
     * Posted for 10 seconds by hostCallback.showProgress. It clears both loading flags so that
     * stopLoading's checks pass and the indicator is hidden.
     */
    private val loadingTimeoutRunnable = Runnable {
        AppLog.debug(TAG,"loading time out")
        homeWebView.isLoadingByPage = false
        homeWebView.isLoadingByWebView = false
        stopLoading()
    }

    /**
     * The indicator is hidden only when both flags are false. If the page flag is still true after
     * the bridge's stopLoading, the indicator stays until that flag clears or the timeout fires.
     */
    private fun stopLoading() {
        if (!binding.webView.isLoadingByPage) {
            if (!binding.webView.isLoadingByWebView) {
                handler.removeCallbacks(loadingTimeoutRunnable)
                mainActivity?.stopLoading()
            }
        }
    }

    private val startPageCheckRunnable = Runnable {
        checkPageLoaded2()
    }

    /**
     * removeCallbacks removes every queued copy of each runnable.
     */
    private fun cancelPageChecks() {
        handler.removeCallbacks(startPageCheckRunnable)
        handler.removeCallbacks(pageCheckRunnable)
    }

    /**
     * Waits 15 seconds, then checkPageLoaded2 adds 1 more, so the error page appears about 16
     * seconds after finishView unless pageCallback arrives. Each call made before that posts
     * another copy.
     */
    private fun startPageLoadedCheck() {
        AppLog.debug(TAG, "startPageLoadedCheck")
        if (!pageLoaded) {
            handler.postDelayed(startPageCheckRunnable, 15000)
        }
    }

    /**
     * Only the first callback cancels the checks; later ones do nothing.
     */
    fun onPageCallback() {
        if (!pageLoaded) {
            pageLoaded = true
            cancelPageChecks()
        }
    }

    private val pageCheckRunnable = Runnable {
        binding.webView.showErrorPage(9001)
    }

    /**
     * Removes index 0 and does nothing on an empty list; the page calls this to drop a state
     * without running it.
     */
    fun popBackState3() {
        if (backState.size > 0) {
            val state = backState[0]
            AppLog.debug(TAG, "popBackState() ${state}")
            backState.removeAt(0)
            for (i in backState.indices) {
                AppLog.debug(TAG, "popBackState() rest back state $i : ${backState[i]}")
            }
        }
    }

    /**
     * Inserts at index 0, so the list acts as a stack with the newest state first.
     */
    fun pushBackState2(state: String) {
        AppLog.debug(TAG, "pushBackStack() $state")
        backState.add(0, state)
        for (i in backState.indices) {
            AppLog.debug(TAG, "pushBackState() rest back state $i : ${backState[i]}")
        }
    }

    /**
     * Marks the web view as loading and shows the activity's indicator.
     */
    fun beginLoadingState() {
        binding.webView.isLoadingByWebView = true
        closeHomeMainActivity()
    }

    /**
     * 웹뷰 로딩 종료
     */
    fun endLoadingState() {
        binding.webView.isLoadingByWebView = false
        stopLoading()
    }

    override fun reload() {}
    /**
     * Only a query equal to this class name, arriving after a pause, resumes the web view.
     */
    override fun onQueryChanged(query: String?) {
        if (query != null) {

            // 이 프래그먼트가 대상이면 멈춘 웹뷰를 다시 시작한다
            if ("com.evtavik.smartrc.home.WebViewFragment" == query) {
                val webView = homeWebView
                if (webViewPaused) {
                    AppLog.debug(TAG, "onWebViewResume() $query")
                    webViewPaused = false
                    webView.onResume()
                }
            }
        }
    }

    override fun onFocused() {}
    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Returns true only when nothing here can handle the back press, after which kids mode is
     * reset. The checks run in a fixed order: activity fragments, a child WebView, page back
     * states, and then the web view history.
     */
    override fun onBackPressed(): Boolean {
        AppLog.debug(TAG, "onBackPressed webView url : ${binding.webView.url}")
        if (NPSManager.isPaired()) {
            // A paired session is kept alive on every back press, before any other check.
            webInterface.sendRetainSession()
        }
        val baseActivity: BaseActivity? = mainActivity
        // Fragments the activity still holds take the back press first.
        if (baseActivity != null && baseActivity.hasFragments()) {
            baseActivity.resumeFragments()
            return false
        }
        // Any child WebView at index 0 takes the back press. It is removed only when its URL
        // starts with one of the two fixed share or login prefixes.
        if (binding.webView.childCount > 0) {
            if (binding.webView.getChildAt(0) is WebView) {
                val childWebView = binding.webView.getChildAt(0) as WebView
                AppLog.debug(TAG, "onBackPressed webView url : ${childWebView.url}")
                if (childWebView.url != null && childWebView.url!!.startsWith("https://m.facebook.com/sharer.php?u")
                        || childWebView.url != null && childWebView.url!!.startsWith("https://m.facebook.com/login.php?")) {
                    binding.webView.removeAllViews()
                }
                return false
            }
        }
        // Page-supplied back states run before the web view history is used.
        if (backState.size > 0) {
            AppLog.debug(TAG, "backState is not empty.")
            callBackState3()
            return false
        }
        // CATCH BACK EVENT
        if (!binding.webView.canGoBack()) {
            // No more back event for WebView to handle
            val manager = mainActivity
            if (manager != null) {
                val topMenu = manager.topMenu
                // Top menus of type 1 are kept; other types are removed.
                if (topMenu != null && topMenu.type != 1) {
                    manager.removeTopMenu2()
                }
            }
            resetKidsMode()
            return true
        } else {
            AppLog.debug(TAG, "go back web view")
            // Sends a navigation log only when the current URL exactly matches the server's
            // more-info page.
            if (binding.webView.url == AppConfig.serverUrl + "/view/v3.0/search/more_info") {
                val activity = activity as? BaseActivity
                var menu_name = ""
                if (activity != null) {
                    menu_name = activity.topMenuTitle ?: ""
                }
                val item = MenuNaviActionBodyItem()
                item.menu_name = menu_name
                MenuNaviBuilder()
                        .setPageId("/search/result")
                        .setActionId("click.contents.series_back")
                        .setActionBody(item)
                        .send()
            }

            // WebView still has some pages in history to go back -> allow WebView to handle the back event
            binding.webView.isLoadingByWebView = false
            // isActivityFlagSet is true while the activity shows loading. stopLoading then still
            // needs the page flag to be false before it hides the indicator.
            if (isActivityFlagSet) {
                stopLoading()
            }
            val manager = mainActivity
            if (manager != null) {
                val topMenu = manager.topMenu
                if (topMenu != null && topMenu.type != 1) {
                    manager.removeTopMenu2()
                }
            }
            binding.webView.stopLoading()
            binding.webView.goBack()
            // When this step leaves no more history, non-type-1 top menus are removed and kids
            // mode is reset, but the method still returns false.
            if (!binding.webView.canGoBack()) {
                if (manager != null) {
                    val menuCount = manager.topMenuCount
                    var idx = 0
                    // The count is read once before the loop, so it runs that many times even as
                    // menus are removed.
                    while (idx < menuCount) {
                        val topMenu = manager.topMenu
                        if (topMenu != null && topMenu.type != 1) {
                            manager.removeTopMenu2()
                        }
                        idx++
                    }
                }
                resetKidsMode()
            }
            return false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        AppLog.debug(TAG, "onCreateView()")
        // Inflates the layout through data binding; the binding must exist before onViewCreated
        // uses binding.webView.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_webview,
                container,
                false
        )
        return (binding.root)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 화면 크기가 바뀌면 웹 프래그먼트 재생성
        applyScreenLayoutChange(newConfig)
    }

    /**
     * Sets up the activity's bridge, the input manager and a fresh backState list before
     * initLayout3, since page calls may push states right away. A reattach therefore drops any
     * earlier back states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        // 이벤트 리스너 설정
        val manager = mainActivity
        manager?.jsBridge = hostCallback

        inputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        backState = ArrayList()

        // 프레그먼트 초기화
        initLayout3()
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume()")
    }

    /**
     * 프레그먼트 중지
     */
    override fun onStop() {
        super.onStop()
        // Pauses video whenever the current URL contains the home-now URL anywhere.
        if (binding.webView.url != null) {
            val startPosition = binding.webView.url!!.indexOf(AppConfig.homeNowUrl)
            if (startPosition >= 0) {
                webInterface.pauseYoutube2()
            }
        }

    }

    /**
     * Marks the pause before pausing, so onQueryChanged knows it must resume the web view.
     */
    override fun onPause() {
        AppLog.debug(TAG, "onPause()")
        val webView = homeWebView

        // pause webView video
        webViewPaused = true
        webView.onPause()
        super.onPause()
    }

    /**
     * Detaches the bridge, cancels the timeout, watchdog and pending-launch tasks, removes the
     * JavaScript interface and destroys the web view. destroyWebView later runs again on the same
     * binding from onDestroy.
     */
    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")

        // 이벤트 리스너 제거
        val manager = mainActivity
        manager?.jsBridge = null
        handler.removeCallbacksAndMessages(null)
        binding.webView.removeJavascriptInterface("SKB_SmartPlus_JSI")
        binding.webView.destroy()
        super.onDestroyView()
    }

    /**
     * Turns off the gradient that initLayout3 turned on for the same menu id.
     */
    override fun onDestroy() {
        val activity = activity
        if (activity != null) {
            val manager = MenuManager.sharedMenuManager
            val routerItem = manager.currentMenuItem

            if (routerItem != null && "NM2000002445" == routerItem.menuId) {
                (activity as BaseActivity?)!!.setTopMenuBackgroundGradient(false)
            }
        }
        destroyWebView()
        super.onDestroy()
    }

    /**
     * 웹뷰 해제
     */
    private fun destroyWebView() {
        // Releases the bridge, hides the keyboard, drops the input manager and tears down the web
        // view; any exception is swallowed so onDestroy still finishes.
        try {

            // java script interface release
            webInterface.destroy()

            // 키보드 닫기
            if (inputMethodManager != null) {
                if (binding.webView != null) inputMethodManager!!.hideSoftInputFromWindow(binding.webView.windowToken, 0)
                // After this, eventListener's inputMethodManager getter throws and showKeyboard
                // does nothing.
                inputMethodManager = null
            }

            // clean up web view
            binding.webView.stopLoading()
            binding.webView.clearHistory()
            binding.webView.removeAllViews()
            binding.webView.setWebChromeClient(null)
            binding.webView.destroy()
        } catch (ex: Exception) { // can just ignore
        }
    }

    /**
     * 웹뷰 콜백 Object
     */
    private val hostCallback: BrowserView = object : BrowserView {
        // Callback object the activity uses as jsBridge while the view exists. Each override logs
        // and then forwards to this fragment or to webInterface. This one starts the 10-second
        // loading timeout, which is cancelled only when stopLoading finds both flags clear.
        override fun showProgress() {
            AppLog.debug(TAG, "postLoadingTimeOut()")
            getHandler2().postDelayed(loadingTimeoutRunnable, 10000)
        }

        override fun hideProgress() {
            AppLog.debug(TAG, "setWebViewDebug()")
            binding.webView.applyWebViewDebug()
        }

        override fun openTitle(webTag: String) {
            AppLog.debug(TAG, "moveToGnbMenu() $webTag")
            webInterface.sendStartOutOverlay(webTag)
        }

        override fun goForward() {
            AppLog.debug(TAG, "onRetry()")
            retryWebView()
        }

        override fun stopLoading() {
            AppLog.debug(TAG, "onRelease()")
            // Destroys the whole web view rather than stopping the current load.
            destroyWebView()
        }

        override fun loadUrl(url: String) {
            AppLog.debug(TAG, "loadUrl() $url")
            // Opens the URL in a new fragment of this class through the activity, not in this web
            // view.
            mainActivity?.addFragment("com.evtavik.smartrc.home.WebViewFragment", url)
        }

        override fun goBack() {
            AppLog.debug(TAG, "notifySTBInfo()")
            webInterface.sendNotifySTBInfo()
        }

        override fun clearHistory() {
            AppLog.debug(TAG, "playYoutube()")
            webInterface.playYoutube2()
        }

        // Needs both the content id and the title, while the series number may be null. Nothing
        // happens if buildContentUrl returns null.
        override fun handleIntent(intent: Intent) {
            AppLog.debug(TAG, "requestPurchase()")
            val contsId = intent.getStringExtra("PURCHASE_EXTRA_CON_ID")
            val contsTitle = intent.getStringExtra("PURCHASE_EXTRA_CON_TITLE")
            val seriesNo = intent.getStringExtra("PURCHASE_EXTRA_SERIES_NO")
            if (contsId != null && contsTitle != null) {
                val contentUrl = binding.webView.buildContentUrl(contsId, contsTitle, seriesNo)
                if (contentUrl != null) {
                    locationReplace(contentUrl)
                }
            }
        }

        // Not part of the interface; only handleIntent calls it.
        fun locationReplace(url: String) {
            AppLog.debug(TAG, "locationReplace()")
            webInterface.sendLocationReplace(url)
        }

        override fun postData(callBackName: String, value: String?) {
            AppLog.debug(TAG, "webViewCallJavascriptFromModal()")
            webInterface.callJavaScriptFromModal(callBackName, value)
        }

        override fun onWebError(errorCode: Int, subCode: Int, message: String?) {
            AppLog.debug(TAG, "responsePairing()")
            webInterface.sendPairingResponse(errorCode, subCode, message)
        }

        // Checks the sub-top flag before the top flag, so only one of them acts. The
        // mobile-network video check runs separately, and every step sits inside the catch.
        override fun reload() {
            AppLog.debug(TAG, "changNetwork()")
            try {
                if (Global.isSubTopFlagSet()) {
                    networkChanged = true
                } else if (Global.isTopFlagSet()) {
                    webInterface.sendNotifySTBInfo()
                }

                if (Global.getInstance().networkState2 == NetworkType.MOBILE) {

                    // 홈 화면이면 유튜브 영상 처리
                    if (binding.webView != null
                            && binding.webView.url != null
                    ) {
                        val currentUrl = binding.webView.url
                        val startPosition = currentUrl.indexOf(AppConfig.homeNowUrl)
                        if (startPosition >= 0) {
                            webInterface.pauseAndRetryYoutube2()
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 웹뷰 재시도
     */
    private fun retryWebView() {
        // Sets isClearHistory before the reload so the web view sees it during reloadLastUrl.
        AppLog.debug(TAG, "retryWebView()")
        binding.webView.isClearHistory = true
        binding.webView.reloadLastUrl()
    }

    /**
     * 웹뷰 자바스크립트 인터페이스
     */
    class WebInterface(private val fragment: WebViewFragment, webView: WebView) : BaseWebInterface(fragment.mainActivity!!, webView) {

        /**
         * Bridge that turns page calls into fragment calls. Its constructor reads
         * fragment.mainActivity!!, so it is only built in initLayout3 while the fragment is
         * attached.
         */
        companion object {
            private const val TAG = "WebInterface"
        }

        override fun pageCallback() {
            AppLog.debug(TAG, "pageCallback()")
            // Ends the page watchdog the first time it is called.
            fragment.onPageCallback()
        }

        override fun startLoading() {
            AppLog.debug(TAG, "startLoading()")

            // 홈 액티비티 로딩
            fragment.beginLoadingState()
        }

        override fun stopLoading() {
            AppLog.debug(TAG, "stopLoading()")

            // 홈 액티비티 로딩 종료
            fragment.endLoadingState()
        }

        override fun popBackState() {
            AppLog.debug(TAG, "popBackState()")
            fragment.popBackState3()
        }

        /**
         * Only the string under the "backState" key is pushed, and a missing key is ignored. For
         * example, {"backState":"foo()"} pushes "foo()" to run on a later back press; malformed
         * JSON is only printed.
         */
        override fun pushBackState(json: String) {
            AppLog.debug(TAG, "pushBackState() json : $json")
            try {
                AppLog.error("B tv Plus", "pushBackState")
                val jsonObject = JSONObject(json)
                if (jsonObject.has("backState")) {
                    val backState = jsonObject.getString("backState")
                    fragment.pushBackState2(backState)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing once destroyWebView has nulled the input manager.
         */
        override fun showKeyboard() {
            val manager = fragment.inputMethodManager
            manager?.showSoftInput(fragment.homeWebView, 0)
        }
    }
}
