/*
 * Hosts the app's home web pages in a WebView. It decides per URL whether to load it in place or
 * hand it to a native action, and reports loading state to a MainView listener. WebClientHandler
 * intercepts navigation, consumes a one-shot redirect value stored in shared preferences, clears
 * history on the home or error page and persists cookies after each page. WebChromeHandler tracks
 * progress, popups, alerts and console output. Progress callbacks and loadPage share
 * pageLoadingProgress, isLoadingByPage, lastUrl and synopsisPageUrl, and a pending synopsis URL is
 * loaded only after the current page reaches 100.
 */
package com.evtavik.smartrc.home

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evtavik.smartrc.MainView
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.UserAgent
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.IntentUrlHandler
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.WatchOnTvManager

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Implements View.OnTouchListener so it can be attached as a touch listener; onTouch focuses the
 * touched view and hides the keyboard without consuming the event.
 */
class HomeWebView(context: Context, attrs: AttributeSet?) : NestedScrollWebView(context, attrs), View.OnTouchListener {

    /**
     * Reset to 0 in onPageStarted and set to each value from onProgressChanged, so it follows
     * WebView's 0 to 100 progress for the current page.
     */
    var pageLoadingProgress: Int = 0              // 페이지 로딩 상태

    /**
     * Dereferenced with !! in onProgressChanged and in the last branch of shouldOverrideUrlCompat,
     * so it must be set before pages start loading.
     */
    var eventListener: MainView? = null
    /**
     * Read from shared preferences in applyWebViewDebug on KitKat and later; while false, console
     * messages are reported as handled, which suppresses default console handling.
     */
    var isWebViewDebug = false                        // 웹뷰 디버그 설정

    /**
     * Callers may set this to request a history wipe at the next onPageFinished; it is reset to
     * false right after clearHistory runs.
     */
    var isClearHistory = false                         // window history 삭제여부

    /**
     * Pending URL that is loaded once the current page reaches 100% progress, then nulled so it
     * loads only once.
     */
    var synopsisPageUrl: String? = null

    /**
     * True while a page is below 100% progress with no network; cleared when progress reaches 100.
     */
    var isLoadingByPage: Boolean = false
    var isLoadingByWebView: Boolean = false

    /**
     * Recorded only by loadPage, so reloadLastUrl skips URLs loaded directly through loadUrl, such
     * as the error page or redirects made on M and below.
     */
    var lastUrl: String? = null
    /**
     * Starts as the View's own context and is replaced by setupWithContext; used for preferences,
     * dialogs, dialing and popup WebView creation.
     */
    var mContext: Context? = getContext()
    /**
     * Inside this lambda, this refers to the HomeWebView instance; the runnable is posted with a
     * 200 ms delay during offline loading and asks the listener to hide the keyboard.
     */
    private var deferredTask = Runnable { notifyListenerCallback(this) }

    /**
     * Also installed on popup WebViews created in onCreateWindow.
     */
    inner class WebClientHandler : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            AppLog.debug("HomeWebView", "doUpdateVisitedHistory :: url= $url / $isReload")

            // One-shot redirect: it is read and cleared in the same callback, so it acts on the
            // first history update after it is stored.
            var redirectUrl = SharedPrefUtil.getValue(mContext, "TYPE_STRING__AOM_REDIRECT_URL") as String?

            if (redirectUrl != null) {
                AppLog.debug("HomeWebView", "redirectUrl : $redirectUrl")

                if (redirectUrl.startsWith("http://") || redirectUrl.startsWith("https://")) {
                    loadPage(redirectUrl)
                } else if (redirectUrl.startsWith("LIVE://")) {
                    openContentAsync(1, redirectUrl.substring(7))
                } else if (redirectUrl.startsWith("VOD://")) {
                    openContentAsync(2, redirectUrl.substring(6))
                }

                // Cleared whatever the prefix, so a value with an unrecognized scheme is dropped
                // without action.
                SharedPrefUtil.putValue(mContext, "TYPE_STRING__AOM_REDIRECT_URL", null as String?)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            AppLog.debug("HomeWebView", "onLoadResource :: ${url ?: "null"}")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            disableTextSelection()

            AppLog.debug("HomeWebView", "onPageFinished :: url= $url  network state : ${Global.getInstance().getNetworkState2()}")

            // The home URL loaded with a network, or the bundled error page, becomes the root of
            // history, so back navigation cannot return to earlier pages.
            if ((Global.getInstance().getNetworkState2() != NetworkType.NONE && AppConfig.homeNowUrl.equals(url, ignoreCase = true))
                    || "file:///android_asset/error.html".equals(url, ignoreCase = true)) {
                isClearHistory = true
            }

            if (isClearHistory) {
                AppLog.debug("HomeWebView", "mWebView.clearHistory()")

                clearHistory()
                isClearHistory = false
            }

            // Cookies are persisted, through CookieSyncManager below Lollipop or flush on later
            // versions, before MenuNaviData reads the page version for this URL.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }

            MenuNaviData.getInstance().setWebPageVersionFromCookie(url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            AppLog.debug("HomeWebView", "onPageStarted()")

            // Prevents the previous page's final progress from lingering while the new page
            // starts.
            pageLoadingProgress = 0
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        /**
         * For error codes listed in showErrorPage, the bundled error page is loaded and the
         * default handling is skipped.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            AppLog.error("HomeWebView", "onReceivedError :: url= ${getUrl()}  network state : ${Global.getInstance().getNetworkState2()}")

            if (showErrorPage(errorCode)) {
                return
            }

            super.onReceivedError(view, errorCode, description, failingUrl)
        }


        /**
         * Both overloads reduce the request to a string and delegate; a null URL becomes "" and
         * falls through to the listener's isPageAllowed check.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            AppLog.debug("HomeWebView", "shouldOverrideUrlLoading(NEW) " + (request.url?.toString() ?: ""))
            return shouldOverrideUrlCompat(view, request.url?.toString() ?: "")
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppLog.debug("HomeWebView", "shouldOverrideUrlLoading(OLD) $url")
            return shouldOverrideUrlCompat(view, url)
        }

        /**
         * Returns true when the app handles the URL itself and false to let WebView load it. The
         * intent handler is tried first, then Play Store links, the btvplusapp scheme, tel links,
         * http(s), and finally the listener's verdict.
         */
        private fun shouldOverrideUrlCompat(view: WebView?, url: String): Boolean {
            AppLog.debug("HomeWebView", "shouldOverrideUrlLoadingCompat :: url= $url")

            if (IntentUrlHandler.handleIntentUrl(mContext, url)) {
                return true
            }

            if (url.startsWith("https://play.google.com")) {//google-play 링크는 무조건 native 으로 연결
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                eventListener?.startActivityForIntent(intent)
                return true
            } else if (url.startsWith("btvplusapp://")) {
                eventListener?.showMessage(url)
                return true
            } else if (url.startsWith("tel:")) {//call 링크는 전화걸기 팝업 표시후 무조건 native 으로 연결
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                mContext?.startActivity(intent)
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {

                // Above M, returning false lets WebView load the URL. On M and below, the URL is
                // loaded explicitly and true is returned; neither path updates lastUrl.
                return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {    //URL 연결후 False 반환
                    false
                } else {    //URL 리다이렉션후 True 반환
                    if (view != null) {
                        view.loadUrl(url)
                    }
                    true
                }

            } else {
                return eventListener?.isPageAllowed(url)!!
            }
        }
    }

    /**
     * Also installed on popup WebViews, so nested popups are handled the same way.
     */
    inner class WebChromeHandler : WebChromeClient() {

        override fun onCloseWindow(window: WebView) {
            AppLog.debug("HomeWebView", "onCloseWindow")
            super.onCloseWindow(window)
            val url = window.url

            // A Facebook dialog return URL removes all popup child views; any other closing window
            // navigates back instead.
            if (url != null && url.startsWith("https://www.facebook.com/dialog/return")) {
                removeAllViews()
            } else {
                window.goBack()
            }
        }

        /**
         * Logging depends only on AppConfig.isConsoleLog, while the return value depends on
         * isWebViewDebug.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            if (AppConfig.isConsoleLog) {
                AppLog.debug("HomeWebView", "${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}")
            }
            return if (isWebViewDebug) {
                super.onConsoleMessage(consoleMessage)
            } else {
                true
            }
        }

        /**
         * Existing child views are removed before the popup WebView is added over the page and
         * handed back through the transport message. mContext must be non-null.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            AppLog.debug("HomeWebView", "onCreateWindow")
            removeAllViews()
            val newWebView = WebView(mContext!!).apply {
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                settings.setSupportMultipleWindows(true)
                settings.javaScriptCanOpenWindowsAutomatically = true
                webChromeClient = WebChromeHandler()
                webViewClient = WebClientHandler()
            }
            addView(newWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
            resultMsg.sendToTarget()
            return true
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            AppLog.debug("HomeWebView", "onJsAlert :: message :: $message :: result :: $result")

            // The dialog cannot be cancelled, so the page's alert stays pending until OK confirms
            // the JsResult.
            AlertDialog.Builder(mContext)
                    .setTitle("AlertDialog")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> result?.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()

            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            pageLoadingProgress = newProgress

            AppLog.debug("HomeWebView", "onProgressChanged: $newProgress${if (newProgress == 100) " ${view?.url}" else ""}")

            // Each offline update below 100 posts another deferred task; e.g. updates at 10, 40
            // and 70 post three, and removeCallbacks at 100 removes every pending one.
            if (newProgress != 100) {
                if (!eventListener!!.isNetworkAvailable) {
                    isLoadingByPage = true
                    eventListener!!.handler.postDelayed(deferredTask, 200L)
                }
            }

            if (newProgress == 100) {
                eventListener!!.handler.removeCallbacks(deferredTask)

                isLoadingByPage = false

                // The loading indicator call happens only at 100 and only when the network is
                // available.
                if (eventListener!!.isNetworkAvailable)
                    eventListener?.showLoading()

                if (!TextUtils.isEmpty(synopsisPageUrl)) {
                    loadPage(synopsisPageUrl!!)
                    synopsisPageUrl = null
                }
            }
        }
    }

    /**
     * Applies the same settings as setupWithContext, and also disables zoom controls and extends
     * the user agent.
     */
    init {
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        isFocusable = true
        isFocusableInTouchMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.textZoom = 100
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        webChromeClient = WebChromeHandler()
        webViewClient = WebClientHandler()
        settings.userAgentString = settings.userAgentString + " " + UserAgent.getUserAgent()
        applyWebViewDebug()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.mediaPlaybackRequiresUserGesture = false
        }
    }

    /**
     * Runs WatchOnTvManager on a new thread rather than the UI thread; type 1 comes from LIVE
     * redirects and 2 from VOD redirects.
     */
    private fun openContentAsync(type: Int, contentId: String) {
        Thread(Runnable { loadContentInBackground(type, contentId, this@HomeWebView) }).start()
    }

    /**
     * Called after each page finishes; turns off text selection, the long-press callout and the
     * tap highlight on the root element.
     */
    private fun disableTextSelection() {
        evaluateScript("document.documentElement.style.webkitUserSelect='none';" +
                "document.documentElement.style.webkitTouchCallout='none';" +
                "document.documentElement.style.webkitTapHighlightColor='rgba(0,0,0,0)';")
    }

    /**
     * Both paths prefix "javascript:". KitKat and later use evaluateJavascript with no result
     * callback, and older versions load it as a URL.
     */
    fun evaluateScript(js: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:$js", null)
        } else {
            loadUrl("javascript:$js")
        }
    }

    /**
     * Example: conId "a b" and conTitle "T&1" give purchaseListUrl?conId=a+b&conTitle=T%261.
     * seriesNo is appended only when non-empty, and null is returned only if the encoding
     * exception is thrown.
     */
    fun buildContentUrl(conId: String, conTitle: String, seriesNo: String?): String? {
        var url: String? = null
        try {
            url = AppConfig.purchaseListUrl + "?conId=" + URLEncoder.encode(conId, "utf-8") +
                    "&conTitle=" + URLEncoder.encode(conTitle, "utf-8")
            if (seriesNo != null && seriesNo.length > 0) {
                url += "&seriesNo=" + URLEncoder.encode(seriesNo, "utf-8")
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return url
    }

    /**
     * Replaces mContext, reapplies settings and both clients, then loads the given URL.
     */
    fun setupWithContext(context: Context, url: String?) {
        mContext = context
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        isFocusable = true
        isFocusableInTouchMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.textZoom = 100
        webChromeClient = WebChromeHandler()
        webViewClient = WebClientHandler()

        // A null or empty URL falls back to the home URL.
        if (url != null && url.length != 0)
            loadPage(url)
        else
            loadPage(AppConfig.homeNowUrl)

        settings.userAgentString = settings.userAgentString + " " + UserAgent.getUserAgent()
        applyWebViewDebug()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.mediaPlaybackRequiresUserGesture = false
        }
    }

    // -- OnTouchListener --
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The event must be non-null. Returning false lets the WebView's own touch handling still
        // receive it.
        AppLog.debug("HomeWebView", "onTouch() " + event!!.action)

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                if (!v!!.hasFocus()) {
                    v.requestFocus()
                }

                // Keyboard is hidden on every press and release, not only on focus changes.
                eventListener?.inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        return false
    }

    /**
     * Every load through here, including redirects and the synopsis page, records lastUrl and
     * calls finishView on the listener.
     */
    fun loadPage(url: String) {
        AppLog.debug("HomeWebView", "loadingUrl : $url")  // print link url name

        lastUrl = url
        loadUrl(url)
        eventListener?.finishView()
    }

    fun reloadLastUrl() {
        if (lastUrl != null)
            loadPage(lastUrl!!)
    }

    /**
     * The preference value is cast straight to Boolean. Below KitKat, isWebViewDebug keeps its
     * current value.
     */
    fun applyWebViewDebug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isWebViewDebug = SharedPrefUtil.getValue(mContext, "TYPE_BOOLEAN_IS_WEBVIEW_DEBUG") as Boolean
            WebView.setWebContentsDebuggingEnabled(isWebViewDebug)
        }
    }

    /**
     * Returns true after loading the error page, which tells onReceivedError to skip the default
     * handling; other codes return false.
     */
    fun showErrorPage(errorCode: Int): Boolean {
        AppLog.error("HomeWebView", "showErrorPage :: errorCode= $errorCode")

        when (errorCode) {
            WebViewClient.ERROR_FILE_NOT_FOUND, WebViewClient.ERROR_FILE, WebViewClient.ERROR_TIMEOUT,
            WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_HOST_LOOKUP, 9001 -> {
                loadUrl("file:///android_asset/error.html")
                return true
            }
        }

        return false
    }

    companion object {
        /**
         * Type values other than 1 or 2 do nothing. It runs on the background thread and reads
         * mContext from there.
         */
        private fun loadContentInBackground(type: Int, contentId: String, webView: HomeWebView) {
            val watchOnTvManager = WatchOnTvManager.getInstance()
            if (type == 1) {
                watchOnTvManager.executeRemocon(0, 0, contentId, null, 0, webView.mContext)
            } else if (type == 2) {
                watchOnTvManager.executeRemocon(0, 1, null, contentId, 0, webView.mContext)
            }
        }

        /**
         * Reads eventListener when the task runs, so a listener assigned after posting is still
         * the one notified.
         */
        private fun notifyListenerCallback(webView: HomeWebView) {
            val listener = webView.eventListener
            listener?.hideKeyboard()
        }
    }
}
