/*
 * Hosts search web content in a preconfigured WebView. A view client routes URL loads to intents,
 * the listener or the WebView itself, replaces load errors with a bundled error page and clears
 * history on root pages, while a chrome client handles popups, alerts, console output and
 * progress. Both clients work through the SearchWebBridge in eventListener for keyboard, search
 * bar and query callbacks. They share mutable state such as pageLoadingProgress and the
 * clearHistory flag with the outer view. A pending redirect URL stored in shared preferences is
 * consumed on history updates.
 */
package com.evtavik.smartrc.zemkids.webview

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.UserAgent
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.home.NestedScrollWebView
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.IntentUrlHandler
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.search.web.SearchWebBridge

class ZemWebView : NestedScrollWebView, View.OnTouchListener {

    var mContext: Context? = getContext()
    var zemWebView: ZemWebView? = this
    /**
     * Set from onProgressChanged in the range 0 to 100 and reset to 0 when a page starts.
     */
    var pageLoadingProgress: Int = 0
    /**
     * Bridge consulted for keyboard, search bar, intent and query callbacks.
     */
    var eventListener: SearchWebBridge? = null
    var webViewDebug: Boolean = false
    /**
     * When true, the next onPageStarted clears back history and resets this flag to false.
     */
    var clearHistory: Boolean = false


    /**
     * True while progress is below 100 and the listener lacks focus; cleared when progress reaches
     * 100.
     */
    var loadingByPage: Boolean = false

    var loadingByWebView: Boolean = false
    private var deferredAction: Runnable? = null

    /**
     * Applies settings at inflation; the user agent gets UserAgent.getUserAgent() appended after a
     * space, so each constructed view extends the default string once.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        super.setFocusable(true)
        super.setFocusableInTouchMode(true)
        this.settings.setJavaScriptEnabled(true)
        this.settings.setDomStorageEnabled(true)
        this.settings.setUseWideViewPort(true)
        this.settings.setLoadWithOverviewMode(true)
        this.settings.setSupportMultipleWindows(true)
        this.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        this.settings.setTextZoom(100)
        this.settings.setDisplayZoomControls(false)
        this.settings.setBuiltInZoomControls(false)
        this.setWebChromeClient(ZemChromeClient())
        this.setWebViewClient(ZemWebViewClient())
        AppLog.debug("ZemWebView", "initResource() old: " + this.settings.getUserAgentString())
        this.settings.setUserAgentString(this.settings.getUserAgentString() + " " + UserAgent.getUserAgent())
        AppLog.debug("ZemWebView", "initResource() new: " + this.settings.getUserAgentString())
        updateDebugSetting()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media start without a user tap, on API 17 and above where the setting exists.
            this.settings.setMediaPlaybackRequiresUserGesture(false)
        }

        deferredAction = Runnable { notifyEventListener(this) }
    }

    companion object {
        /**
         * Static entry used by onPageFinished to reach the private injector.
         */
        fun applySelectionStyles(view: ZemWebView) {
            view.injectSelectionStyles()
        }

        private fun notifyEventListener(zemWebView: ZemWebView) {
            if (zemWebView.eventListener != null) {
                zemWebView.eventListener!!.hideKeyboard()
            }
        }

    }
    /**
     * Turns off text selection, the long-press callout and the tap highlight for the whole
     * document.
     */
    private fun injectSelectionStyles() {
        runJavascript(
            "document.documentElement.style.webkitUserSelect='none';"
                    + "document.documentElement.style.webkitTouchCallout='none';"
                    + "document.documentElement.style.webkitTapHighlightColor='rgba(0,0,0,0)';"
        )
    }

    /**
     * The result is discarded; from API 19 the script runs through evaluateJavascript, earlier it
     * is loaded as a javascript: URL.
     */
    fun runJavascript(js: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript("javascript:$js", null)
        } else {
            this.loadUrl("javascript:$js")
        }
    }

    /**
     * Re-applies the core settings and loads url, falling back to AppConfig.homeNowUrl when url is
     * null or empty; unlike the constructor it does not append to the user agent.
     */
    fun initialize(context: Context, url: String?) {
        this.mContext = context
        this.zemWebView = this
        super.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        super.setFocusable(true)
        super.setFocusableInTouchMode(true)
        this.settings.setJavaScriptEnabled(true)
        this.settings.setDomStorageEnabled(true)
        this.settings.setUseWideViewPort(true)
        this.settings.setLoadWithOverviewMode(true)
        this.settings.setSupportMultipleWindows(true)
        this.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        this.settings.setTextZoom(100)

        this.setWebChromeClient(ZemChromeClient())
        this.setWebViewClient(ZemWebViewClient())
        if (url.isNullOrEmpty()) {
            loadPage(AppConfig.homeNowUrl)
        } else {
            loadPage(url)
        }

        AppLog.debug("ZemWebView", "initResource() : " + this.settings.getUserAgentString())
        updateDebugSetting()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.settings.setMediaPlaybackRequiresUserGesture(false)
        }
    }

    /**
     * Every load made through here, including initial and redirect loads, also clears the
     * listener's search text.
     */
    fun loadPage(url: String) {
        AppLog.debug("ZemWebView", "loadingUrl : $url")
        loadUrl(url)


        if (eventListener != null) eventListener!!.clearSearchText()
    }

    /**
     * Reads the debug flag from preferences; setWebContentsDebuggingEnabled is static, so it
     * applies to every WebView in the process, and onConsoleMessage reads webViewDebug too.
     */
    fun updateDebugSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewDebug = SharedPrefUtil.getValue(mContext, "TYPE_BOOLEAN_IS_WEBVIEW_DEBUG") as Boolean
            setWebContentsDebuggingEnabled(webViewDebug)
        }
    }

    /**
     * Returns true when the error page was loaded, so the caller skips default handling; any other
     * code returns false.
     */
    fun handleLoadError(errorCode: Int): Boolean {
        // Connection and file errors show the bundled error page instead
        when (errorCode) {
            -14, -13, -8, -6, -2, 9001 -> {
                this.zemWebView?.loadUrl("file:///android_asset/error.html")
                return true
            }
        }
        return false
    }
    /**
     * On press and release the view takes focus and the keyboard is hidden through the listener's
     * input method manager; returning false lets the WebView still handle the touch.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        when (event!!.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                if (!view!!.hasFocus()) {
                    view.requestFocus()
                }
                if (eventListener != null) {
                    val imm = eventListener!!.getInputMethodManager()
                    imm?.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
        return false
    }

    inner class ZemWebViewClient : WebViewClient() {

        /**
         * Callback for older API levels; both overloads funnel into handleUrlOverride.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppLog.debug("ZemWebView", "shouldOverrideUrlLoading(OLD) $url")
            return handleUrlOverride(view, url)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // A null request URL becomes an empty string, which falls through to the listener
            // check.
            val url = request.url?.toString() ?: ""
            AppLog.debug("ZemWebView", "shouldOverrideUrlLoading(NEW) $url")
            return handleUrlOverride(view, url)
        }

        /**
         * Checks run in order and the first match wins: intent URLs, play.google.com links
         * launched through the listener, the custom app scheme passed to submitQuery, tel: links
         * opened in the dialer, then web URLs; anything else is decided by the listener's
         * isValidQuery.
         */
        private fun handleUrlOverride(view: WebView?, url: String): Boolean {
            AppLog.debug("ZemWebView", "shouldOverrideUrlLoadingCompat :: url= $url")
            if (IntentUrlHandler.handleIntentUrl(mContext, url)) return true
            if (url.startsWith("https://play.google.com")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                eventListener?.launchIntent(intent)
                return true
            }
            if (url.startsWith("btvplusapp://")) {
                eventListener?.submitQuery(url)
                return true
            }
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                mContext?.startActivity(intent)
                return true
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Up to API 23 the URL is loaded by hand and true is returned; from API 24 false
                // lets the WebView load it itself, so web links stay in this view either way.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    view?.loadUrl(url)
                }
                return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
            }
            return eventListener?.isValidQuery(url)!!
        }

        /**
         * A redirect URL left in preferences is consumed once: it is loaded only if it is http or
         * https, then cleared either way so later history updates do not reload it.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            AppLog.debug("ZemWebView", "doUpdateVisitedHistory :: url= $url / $isReload")
            val redirectUrl = SharedPrefUtil.getValue(mContext, "TYPE_STRING__AOM_REDIRECT_URL") as String?
            if (redirectUrl != null) {
                AppLog.debug("ZemWebView", "redirectUrl : $redirectUrl")
                if (redirectUrl.startsWith("http://") || redirectUrl.startsWith("https://")) {
                    loadPage(redirectUrl)
                }
                SharedPrefUtil.putValue(mContext, "TYPE_STRING__AOM_REDIRECT_URL", null)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            AppLog.debug("ZemWebView", "onLoadResource :: $url")
        }

        /**
         * Cookies are flushed first, using CookieSyncManager before API 21, and only then does
         * MenuNaviData read the page version from them.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            applySelectionStyles(this@ZemWebView)
            AppLog.debug(
                "ZemWebView",
                "onPageFinished :: url= " + url + "  network state : " + com.evtavik.smartrc.global.Global.getInstance().getNetworkState2()
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }

            //** 웹페이지 프로파일 정보 저장 ***//
            MenuNaviData.getInstance().setWebPageVersionFromCookie(url)
        }

        /**
         * Clears back history in three cases: the home URL starts while a network exists, the
         * error page starts, or clearHistory was set beforehand. That page becomes the root, so
         * back cannot return past it. Progress is then reset.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLog.debug("ZemWebView", "onPageStarted()")
            if ((Global.getInstance().getNetworkState2() != NetworkType.NONE && AppConfig.homeNowUrl.equals(url, ignoreCase = true))
                || "file:///android_asset/error.html".equals(url, ignoreCase = true)
            ) {
                clearHistory = true
            }
            if (clearHistory) {
                AppLog.debug("ZemWebView", "mWebView.clearHistory()")
                this@ZemWebView.clearHistory()
                clearHistory = false
            }
            pageLoadingProgress = 0
        }

        /**
         * The new-API overload below calls super, whose default forwards main-frame errors here,
         * so the error-page swap also applies on newer devices.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            if(handleLoadError(errorCode)) return
            super.onReceivedError(view, errorCode, description, failingUrl)


        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }
    }

    inner class ZemChromeClient : WebChromeClient() {

        /**
         * Answers requests to open a window by handing back a new WebView with these same clients
         * through the transport message; child views of this view are removed first.
         */
        override fun onCreateWindow(
        view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
        ): Boolean {
            AppLog.debug("ZemWebView", "onCreateWindow")
            zemWebView?.removeAllViews()
            val wv = WebView(mContext!!)
            wv.webViewClient = WebViewClient()
            wv.settings.javaScriptEnabled = true
            wv.settings.setSupportMultipleWindows(true)
            wv.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            wv.webChromeClient = ZemChromeClient()
            wv.webViewClient = ZemWebViewClient()

            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = wv
            // Sending the message delivers the view set on the transport to the opener.
            resultMsg.sendToTarget()
            return true
        }

        /**
         * A closing window whose URL starts with the dialog-return prefix clears the child views;
         * any other window steps back in its own history.
         */
        override fun onCloseWindow(window: WebView) {
            AppLog.debug("ZemWebView", "onCloseWindow")
            super.onCloseWindow(window)
            if (window.url?.startsWith("https://www.facebook.com/dialog/return") == true) {
                zemWebView?.removeAllViews()
            } else {
                window.goBack()
            }
        }

        /**
         * Returning true marks the alert as handled here; the dialog cannot be cancelled, so the
         * JsResult is confirmed only by the OK button.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            AppLog.debug("ZemWebView", "onJsAlert :: message :: $message :: result :: $result")
            val dlg = AlertDialog.Builder(mContext)
                .setTitle("AlertDialog")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    result?.confirm()
                }
                .setCancelable(false)
                .create()
            dlg.show()
            return true
        }

        /**
         * Logs only when AppConfig.isConsoleLog is set; with webViewDebug the default handling
         * runs, otherwise returning true marks the message as consumed.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            if(AppConfig.isConsoleLog) {
                AppLog.debug(
                    "ZemWebView",
                    "${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"
                )
            }
            return if(webViewDebug) {
                super.onConsoleMessage(consoleMessage)
            } else true
        }

        /**
         * For example, progress 40 with the listener unfocused sets loadingByPage and hides the
         * keyboard; at 100 loadingByPage is cleared and, if the listener has focus, the search bar
         * is hidden.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            AppLog.debug("ZemWebView", "onProgressChanged: $newProgress${if (newProgress == 100) " ${view?.url}" else ""}")
            pageLoadingProgress = newProgress
            if (newProgress != 100) {
                if (!eventListener?.hasFocus()!!) {
                    loadingByPage = true
                    eventListener?.hideKeyboard()
                }
            }
            if (newProgress == 100) {
                loadingByPage = false
                if (eventListener?.hasFocus()!!) {
                    eventListener?.hideSearchBar()
                }
            }
        }
    }
}
