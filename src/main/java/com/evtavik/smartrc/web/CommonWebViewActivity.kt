/*
 * Hosts one WebView that loads a URL taken from the launching intent, gives page JavaScript a
 * CommonWebInterface, and sends navigation to dial, browser, custom-scheme and intent handlers
 * instead of the page. onCreate reads the intent extras, configures WebSettings and both clients,
 * then loads the URL or finishes when it is empty. onNewIntent swaps in a fresh interface and can
 * load a new URL in the same activity. pushBackState adds JavaScript snippets to backState; the
 * back button runs and pops those before falling back to WebView history and then closing.
 * onDestroy unregisters the interface and tears the WebView down before the base class runs.
 */
package com.evtavik.smartrc.web

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.evtavik.smartrc.R
import com.evtavik.smartrc.UrlSchemeGateway
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.UserAgent
import com.evtavik.smartrc.databinding.WebViewBindingBase
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.IntentUrlHandler
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2

class CommonWebViewActivity : BaseActivity() {
    /**
     * Assigned in initLayout, so every method that touches the WebView relies on the base class
     * calling initLayout before onCreate's body runs.
     */
    private lateinit var binding: WebViewBindingBase

    /**
     * Stack of JavaScript snippets with the newest at index 0. It is created empty in onCreate,
     * and onBackPressed treats a non-empty stack as taking priority over WebView history.
     */
    lateinit var backState: ArrayList<String>

    private var requestType: String? = null
    private var callbackName: String? = null
    private var url: String? = null
    private var title: String? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Screen size class from the last configuration change. It stays null until the first change,
     * so that first change always differs and triggers a reload.
     */
    private var screenLayout: Int? = null

    private lateinit var webInterface: CommonWebInterface
    /**
     * Resolves to this activity; dialogs, intent handlers and the private context property all
     * take their Context from here.
     */
    private val contextLazy = lazy { this }
    /**
     * Title style from the "title_type" extra, defaulting to 3; zero skips the top menu title and
     * uses the other app bar style.
     */
    private var titleType = 3

    override fun getContentLayoutId(): Int = R.layout.activity_common_webview

    override fun initLayout() {
        // Inflates the same layout that getContentLayoutId reports and hands the root to the base
        // class, so the binding and the shown view are the same instance.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.activity_common_webview,
            null,
            false
        ) as WebViewBindingBase
        initLayoutWithView(binding.root)
    }

    override fun init() {
        super.init()
        // Gives Utils2 the application context rather than the activity, so the helper does not
        // keep this activity alive.
        Utils2.setAppContext(applicationContext)
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            // On success this notifies the page through the interface, then reloads the original
            // URL, or finishes if none was given.
            208 -> {
                if(resultCode == RESULT_OK) {
                    Utils2.showLongCustomToast(this, getString(R.string.pairing_nps_popup_request_stb_ok))
                    webInterface.sendNotifySTBInfo()
                    if(!TextUtils.isEmpty(url)) binding.webView.loadUrl(url!!)
                    else finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Order matters: pending JavaScript back states are consumed first, WebView history
        // second, and the activity closes only when both are empty. Example: with backState
        // ["b","a"], one press runs "b" and leaves ["a"].
        when {
            backState.size > 0 -> {
                callBackState()
            }
            binding.webView.canGoBack() -> {
                AppLog.debug(logTag, "binding.webView.goBack()")
                binding.webView.goBack()
            }
            else -> {
                AppLog.debug(logTag, "finish()")
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        AppLog.info(logTag, "onConfigurationChanged()")

        // Keeps only the size bits of screenLayout, so a rotation that stays in the same size
        // class keeps the page, while a move between size classes, such as normal to large,
        // reloads it.
        val currentScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        when(screenLayout) {
            currentScreenLayout -> {
            }
            else -> {
                binding.webView.reload()
            }
        }

        screenLayout = currentScreenLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info(logTag, "onCreate()")

        super.onCreate(savedInstanceState)

        // Tablets follow the user's rotation setting; other devices are locked to portrait.
        requestedOrientation = when(Utils2.isTablet2()) {
            true -> ActivityInfo.SCREEN_ORIENTATION_USER
            false -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        GoogleAnalyticsUtil.activityCreate2(this)

        if(intent != null && intent.hasExtra("title_type")) {
            titleType = intent.getIntExtra("title_type", 3)
            AppLog.info(logTag, "titleType : $titleType")
        }

        if(intent != null && intent.hasExtra("title_text")) {
            title = intent.getStringExtra("title_text")
            AppLog.info(logTag, "title : $title")
        }

        backState = ArrayList<String>()

        // A titleType of zero means no titled top menu, so only the app bar style changes.
        if(titleType != 0) {
            addTopMenuWithTitle(titleType, title)
            setAppBarStyle(1)
        }
        else {
            setAppBarStyle(2)
        }

        with (binding.webView.settings) {
            javaScriptEnabled = true

            setAppCacheEnabled(true)

            cacheMode = WebSettings.LOAD_DEFAULT

            // Set the cache path to the app cache directory
            setAppCachePath(cacheDir.path)

            // Set Support Zoom
            setSupportZoom(true)

            builtInZoomControls = true

            displayZoomControls = true

            blockNetworkImage = false

            loadsImagesAutomatically = true

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setSafeBrowsingEnabled(true)

            useWideViewPort = true

            loadWithOverviewMode = true

            setJavaScriptCanOpenWindowsAutomatically(true)

            // If you want auto-play sound and videos.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mediaPlaybackRequiresUserGesture = false
            }

            domStorageEnabled = true

            // If you want multiple windows to be supported
            setSupportMultipleWindows(true)

            setAllowContentAccess(true)

            setGeolocationEnabled(true)

            setAllowUniversalAccessFromFileURLs(true)

            setAllowFileAccess(true)

            textZoom = 100

            AppLog.debug(logTag, "initResource() old: ${userAgentString}")

            // Keeps the WebView's default agent and appends the app's own token after a space, so
            // servers still see the normal browser string.
            userAgentString = "$userAgentString ${UserAgent.getUserAgent()}"

            AppLog.debug(logTag, "initResource() new: ${userAgentString}")
        }

        binding.webView.fitsSystemWindows = true

        if(intent != null && intent.hasExtra("url_extra")) {
            // An extra that is present but null becomes an empty string, which the load check
            // below treats as no URL and finishes on.
            url = intent.getStringExtra("url_extra") ?: ""
            AppLog.info(logTag, "url : $url")
        }

        if(intent != null && intent.hasExtra(requestTypeKey)) {
            requestType = intent.getStringExtra(requestTypeKey) ?: ""
            AppLog.info(logTag, "requestType : $requestType")
        }

        if(intent != null && intent.hasExtra("callback_extra")) {
            callbackName = intent.getStringExtra("callback_extra") ?: ""
            AppLog.info(logTag, "callbackName : $callbackName")
        }

        // The callback name from the intent is passed to the interface, which the page reaches
        // under the name registered on the next line.
        webInterface = CommonWebInterface(this, binding.webView, callbackName)
        binding.webView.addJavascriptInterface(webInterface, "SKB_SmartPlus_JSI")

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.webViewClient = CustomWebViewClient()

        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        binding.webView.webChromeClient = object : WebChromeClient() {
            // Returning true tells the WebView the app shows the alert itself. The page's script
            // stays paused until result.confirm runs from the OK button, and the dialog cannot be
            // cancelled, so the button is the only way to dismiss it.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                AppLog.debug(logTag, "onJsAlert :: message :: $message :: result :: $result")

                fun confirmResult(result: JsResult?, dialog: DialogInterface?, which: Int) {
                    result?.confirm()
                }

                // Stored in the field so onDestroy can dismiss a dialog still showing when the
                // activity is torn down, avoiding a leaked window.
                alertDialog = AlertDialog.Builder(contextLazy.value)
                    .setTitle("AlertDialog")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { dialog, which ->
                        confirmResult(result, dialog, which)
                    }
                    .setCancelable(false)
                    .create()

                alertDialog!!.show()

                return true
            }
        }

        when {
            // The activity has nothing to show without a URL, so an absent or empty extra closes
            // it right away.
            !TextUtils.isEmpty(url) -> binding.webView.loadUrl(url!!)
            else -> finish()
        }

        enableWebDebugging()
    }

    override fun onDestroy() {
        // Unregisters the interface first so the page can no longer call into it while the WebView
        // is being cleared.
        binding.webView.removeJavascriptInterface("SKB_SmartPlus_JSI")

        alertDialog?.dismiss()

        removeTopMenu()

        setLoadingVisibility(View.GONE)

        // Stops loading, clears history and cache, then destroys the WebView; destroy comes last
        // because the earlier calls need a live WebView.
        binding.webView?.apply {
            setWebChromeClient(null)
            loadUrl("")
            reload()
            clearHistory()
            clearCache(true)
            stopLoading()
            clearView()
            destroyDrawingCache()
            destroy()
        }

        // The base class teardown runs only after the WebView and dialogs are released.
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        AppLog.info(logTag, "onNewIntent()")

        super.onNewIntent(intent)

        // Only the URL and callback extras are read here. The old interface is destroyed and a new
        // one is registered under the same name, so the page talks to an interface bound to the
        // new callback. With no URL extra, the current page stays loaded.
        if(intent != null) {
            val urlExtra = intent.getStringExtra("url_extra")
            callbackName = intent.getStringExtra("callback_extra")
            webInterface.destroy()
            webInterface = CommonWebInterface(this, binding.webView, callbackName)
            binding.webView.addJavascriptInterface(webInterface, "SKB_SmartPlus_JSI")
            if(urlExtra != null) binding.webView.loadUrl(urlExtra)
        }
    }

    override fun onPause() {
        super.onPause()

        // Pausing the WebView alongside the activity stops its timers and media while in the
        // background; onResume undoes this.
        binding.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.webView?.onResume()
    }

    override fun handleTopButton() {
        AppLog.info(logTag, "processTopButton()")
    }

    inner class CustomWebViewClient : WebViewClient() {
        /**
         * Shared handling for both shouldOverrideUrlLoading variants
         */
        private fun handleUrlLoading(view: WebView?, url: String): Boolean {
            AppLog.debug(logTag, "shouldOverrideUrlLoadingCompat() $url")

            val isFinishing = this@CommonWebViewActivity.isFinishing

            if(isFinishing) return true

            if(TextUtils.isEmpty(url)) return false

            if(IntentUrlHandler.handleIntentUrl(contextLazy.value, url)) return true

            return when {
                url.startsWith("btvplusapp://") -> {
                    // The custom URL goes to the web interface on a separate thread, and the
                    // WebView stays on the current page.
                    loadCustomUrlInBackground(url)
                    true
                }
                url.startsWith("tel:") -> {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    startActivity(intent)
                    true
                }
                url.startsWith("btvplus://") -> {
                    UrlSchemeGateway.launchUrl(
                        url,
                        contextLazy.value
                    )
                    // After passing the URL to UrlSchemeGateway the activity closes, so the
                    // gateway's target replaces this screen.
                    finish()
                    true
                }
                url.startsWith("outlink://") -> {
                    val linkUrl = url.replace("outlink://", "")

                    val result = when {
                        linkUrl.isNotEmpty() && linkUrl.startsWith("http") -> {
                            val uri = Uri.parse(linkUrl)
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)

                            true
                        }
                        else -> false
                    }

                    result
                }
                url.startsWith("http://") || url.startsWith("https://") -> {
                    var result = false

                    when {
                        // Above M the WebView loads http and https pages itself when false is
                        // returned; on M and below the page is loaded explicitly and true is
                        // returned.
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> {
                            // Newer versions let the WebView load the page itself
                        }
                        else -> {
                            view?.loadUrl(url)
                            result = true
                        }
                    }

                    result
                }
                else -> {
                    // Any other scheme is offered to the system as a view intent. The exception is
                    // swallowed, so an unhandled scheme does nothing, and true keeps the WebView
                    // from loading it either way.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch(e: Exception) {
                    }

                    true
                }
            }
        }

        // Compatible version
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Older platforms call this overload; both overloads share handleUrlLoading so they
            // behave the same.
            AppLog.debug(logTag, "shouldOverrideUrlLoading(OLD) $url")

            return handleUrlLoading(view, url)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // A null request URL becomes an empty string, which handleUrlLoading leaves to the
            // WebView by returning false.
            val url = request.url?.toString() ?: ""

            AppLog.debug(logTag, "shouldOverrideUrlLoading(NEW) $url")

            return handleUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            AppLog.debug(logTag, "onPageFinished() $url")

            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            AppLog.debug(logTag, "onReceivedError(OLD)")
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            AppLog.debug(logTag, "onReceivedError(NEW)")
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.debug(logTag, "onReceivedHttpError() : $errorResponse")
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Turns the certificate problem into a user message; date-invalid, generally invalid
            // and unknown codes all share one message.
            val errorString = when(error.primaryError) {
                SslError.SSL_NOTYETVALID -> getString(R.string.notification_error_ssl_cert_notyetvalid)
                SslError.SSL_EXPIRED -> getString(R.string.notification_error_ssl_cert_expired)
                SslError.SSL_IDMISMATCH -> getString(R.string.notification_error_ssl_cert_idmismatch)
                SslError.SSL_UNTRUSTED -> getString(R.string.notification_error_ssl_cert_untrusted)
                SslError.SSL_DATE_INVALID -> getString(R.string.notification_error_ssl_cert_invalid)
                SslError.SSL_INVALID -> getString(R.string.notification_error_ssl_cert_invalid)
                else -> getString(R.string.notification_error_ssl_cert_invalid)
            }

            // The dialog is the only place the load is resumed or stopped: proceed continues
            // loading, while cancel drops the request and closes the activity.
            // setCancelable(false) keeps the user from dismissing it without choosing.
            val builder = AlertDialog.Builder(contextLazy.value).apply {
                fun proceedSslError(dialog: DialogInterface?, which: Int) {
                    handler.proceed()
                }

                fun cancelSslErrorAndFinish(dialog: DialogInterface?, which: Int) {
                    handler.cancel()
                    finish()
                }

                setMessage(errorString)
                setPositiveButton(getString(R.string.notification_error_ssl_cert_proceed)) { dialog, which ->
                    proceedSslError(dialog, which)
                }
                setNegativeButton(getString(R.string.notification_error_ssl_cert_cancel)) { dialog, which ->
                    cancelSslErrorAndFinish(dialog, which)
                }
            }

            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    private fun runCustomUrl(activity: CommonWebViewActivity, customUrl: String) {
        // Reaches the interface through the activity passed in, which loadCustomUrlInBackground
        // supplies from its worker thread.
        activity.webInterface.processCustomUrl(customUrl)
    }

    private fun enableWebDebugging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The shared preference switches remote debugging on or off for every WebView in the
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_WEBVIEW_DEBUG") as Boolean)
        }
    }


    private val context: Context
        get() = contextLazy.value

    fun loadCustomUrlInBackground(customUrl: String) {
        val activity = this

        // processCustomUrl runs on a new thread, so the URL-loading callback returns at once
        // without waiting for it.
        Thread {
            runCustomUrl(activity, customUrl)
        }.start()
    }

    /**
     * Drops the top snippet at index 0 without running it; an empty stack is left unchanged.
     */
    fun popBackState() {
        if(backState.size > 0) {
            val state = backState[0]

            AppLog.debug(logTag, "popBackState() $state")

            backState.removeAt(0)

            for(i in backState.indices) {
                AppLog.debug(logTag, "popBackState() rest back state $i : ${backState[i]}")
            }
        }
    }

    fun pushBackState(state: String) {
        AppLog.debug(logTag, "pushBackState() $state")

        // Inserting at index 0 makes the newest state the first one a back press runs. Example:
        // push "a" then "b" gives ["b","a"].
        backState.add(0, state)

        for(i in backState.indices) {
            AppLog.debug(logTag, "pushBackState() rest back state $i : ${backState[i]}")
        }
    }

    fun callBackState() {
        AppLog.debug(logTag, "callBackState()")

        if(backState.size > 0) {
            val state = backState[0]
            AppLog.debug(logTag, "callBackState() $state")
            // The snippet runs before it is popped, so a script that pushes a new state while
            // running is not removed by the pop.
            webInterface.runJavaScript(state)
            popBackState()
            for(i in backState.indices) {
                AppLog.debug(logTag, "callBackState() rest back state $i : ${backState[i]}")
            }
        }
    }

    companion object ConstantsAccessor {
        /**
         * Key of the intent extra holding requestType, shared with callers that build the intent.
         */
        val requestTypeKey: String = "INTENT_REQUEST_TYPE"

        val logTag = "CommonWebViewActivity"

        val adultIdentityAuthType = "VALUE_ADULT_IDENTITY_AUTH"

        val purchaseType = "VALUE_PURCHASE"

        private val oksusuAuthType = "VALUE_OKSUSU_AUTH"
    }
}
