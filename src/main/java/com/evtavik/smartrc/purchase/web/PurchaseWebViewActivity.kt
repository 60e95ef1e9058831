/*
 * Shows a purchase web page in a WebView and connects it to the app. onCreate sets up the WebView,
 * registers a PurchaseWebInterface under the name SKB_SmartPlus_JSI, and loads a URL that getUrl
 * builds from the PurchaseDto in the intent. If that data is missing, the activity finishes at
 * once. Page navigation goes through PageWebViewClient, which sends intent, custom-scheme and tel
 * links outside the WebView. The back key first replays script strings the page pushed onto
 * backState, then steps back through WebView history, and only then closes the screen.
 */
package com.evtavik.smartrc.purchase.web

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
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
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.UserAgent
import com.evtavik.smartrc.databinding.ActivityPurchaseWebviewBinding
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.convertServiceTypeCode
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.IntentUrlHandler
import com.evtavik.smartrc.util.Utils2

import java.net.URLEncoder

class PurchaseWebViewActivity : BaseActivity() {

    companion object {
        private const val TAG = "PurchaseWebViewActivity"
    }

    private lateinit var binding: ActivityPurchaseWebviewBinding
    /**
     * Script strings to run on back presses, newest at index 0. Push, pop and callBackState all
     * work on index 0, so the list behaves as a stack.
     */
    lateinit var backState: ArrayList<String>

    private lateinit var webInterface: PurchaseWebInterface
    private lateinit var purchaseRequest: PurchaseDto

    /**
     * The activity itself, used as the dialog context inside WebView callbacks, where this would
     * mean the callback object.
     */
    private val context: Context by lazy { this }

    override fun init() {
        super.init()
        appContext = applicationContext
    }

    /**
     * Inflates the layout with no parent and hands its root to the base class; binding is
     * lateinit, so every later use of wvPurchase depends on this assignment having run.
     */
    override fun initLayout() {
        val inflater = layoutInflater
        val inflated = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.activity_purchase_webview,
            null,
            false
        )
        this.binding = ((inflated) as ActivityPurchaseWebviewBinding)
        initLayoutWithView(binding.root)
    }

    override fun onItemClick(itemType: Int) {
        AppLog.debug(TAG, "requestTopMenuBtnClicked() $itemType")
        when(itemType) {
            // Only item type 10 gets extra handling; every type, this one included, is then passed
            // on to the base class.
            10 -> {

                // 구매 후 확인 클릭인 경우만 메뉴네이비 전송
                if (webInterface.purchaseResult?.result.toBoolean()) {

                    // Reached only after the toBoolean check on purchaseResult passed, which is
                    // what the !! reads of pid and prices below rely on.
                    MenuNaviBuilder()
                        .setPageId("/my/purchase_list")
                        .setActionId("click.order_completed.confirm")
                        .setContentsBody(MenuNaviContentsBodyItem(
                                purchaseRequest.serviceType.convertServiceTypeCode(),
                                purchaseRequest.title,
                                null,
                                null,
                                true,
                                true,
                                purchaseRequest.episodeId,
                                null,
                                webInterface.purchaseResult!!.pid,
                                purchaseRequest.pType,
                                null,
                                null,
                                webInterface.purchaseResult!!.listPrice,
                                webInterface.purchaseResult!!.paymentPrice))
                       .send()
                }
            }

            else -> {}

        }
        super.onItemClick(itemType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.info(TAG, "onActivityResult requestCode : $requestCode, resultCode : $resultCode")

        when (requestCode) {
            // A RESULT_OK for request code 223 reloads the current page in place; any other code
            // or result is ignored.
            223 -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding.wvPurchase.reload()
                }
            }
        }
    }

    override fun onDestroy() {

        // The bridge is removed before teardown, so no later script call can reach webInterface
        // through this name.
        binding.wvPurchase.removeJavascriptInterface("SKB_SmartPlus_JSI")
        removeTopMenu2()

        setLoadingVisibility(View.GONE)

        // Clears the client, page, history and cache before destroy; destroy has to come after
        // these calls because a destroyed WebView must not be used again.
        binding.wvPurchase.let {
            it.webChromeClient = null
            it.loadUrl("")
            it.reload()
            it.clearHistory()
            it.clearCache(true)
            it.stopLoading()
            it.clearView()
            it.destroyDrawingCache()
        }

        binding.wvPurchase.destroy()

        // The interface is torn down only after the WebView that called into it has been
        // destroyed.
        webInterface.destroy()

        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Forwards the pause and resume lifecycle to the WebView, so its page processing follows
        // the activity's state.
        binding.wvPurchase?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.wvPurchase?.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info(TAG, "onCreate()")
        super.onCreate(savedInstanceState)

        // Tablets follow the user's rotation setting; every other device is locked to portrait.
        requestedOrientation =
            if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        GoogleAnalyticsUtil.activityCreate2(this)

        // backState starts empty on every creation; nothing is restored from savedInstanceState.
        backState = ArrayList()

        addTopMenu(2)
        setTopMenuBackground(R.color.c_11033a)
        setAppBarStyle(1)

        // Settings are applied before any page loads, so the user agent and JavaScript flags are
        // in effect for the first request.
        binding.wvPurchase.settings.let { initWebSettings(it) }

        binding.wvPurchase.setFitsSystemWindows(true)

        // Registered before loadUrl below: WebView injects an added interface on the next page
        // load, so the first page can already call it.
        webInterface = PurchaseWebInterface(this@PurchaseWebViewActivity, binding.wvPurchase)
        binding.wvPurchase.addJavascriptInterface(
            webInterface,
            "SKB_SmartPlus_JSI"
        )

        binding.wvPurchase.setLayerType(View.LAYER_TYPE_HARDWARE, null)


        binding.wvPurchase.webViewClient = PageWebViewClient()
        binding.wvPurchase.setBackgroundColor(Color.TRANSPARENT)

        // Replaces the page's alert() with a native dialog titled AlertDialog.
        binding.wvPurchase.webChromeClient = object : WebChromeClient() {

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                AppLog.debug(
                    TAG,
                    "onJsAlert :: message :: $message :: result :: $result"
                )

                val builder = AlertDialog.Builder(context)

                builder.setTitle("AlertDialog")
                    .setMessage(message)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ -> result?.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()

                // Returning true tells WebView the alert is handled here. Because the dialog can't
                // be cancelled, the script stays blocked until OK confirms the result.
                return true
            }
        }

        // 구입데이타가 없는 경우 종료
        val purchaseExtra = intent.getParcelableExtra<PurchaseDto>("purchase_data")
        // Without purchase data the activity finishes and returns, leaving purchaseRequest
        // unassigned.
        if (purchaseExtra == null) {
            Log.i(TAG, "purchase data is null!!")
            finish()

            return
        }

        purchaseRequest = purchaseExtra
        AppLog.info(TAG, "purchaseRequest : $purchaseRequest")

        // getUrl returns null if building the URL failed; in that case an empty URL is loaded, and
        // getUrl has already called finish.
        binding.wvPurchase.loadUrl(getUrl(purchaseRequest) ?: "")
    }

    /**
     * Turns on JavaScript, DOM storage, zoom, wide viewport and multiple windows, and turns off
     * all file access.
     */
    private fun initWebSettings(webSettings: WebSettings) {
        webSettings.javaScriptEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setAppCachePath(cacheDir.path)
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = true
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true

        // Safe browsing is set only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.safeBrowsingEnabled = true
        }

        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Lets media start without a user gesture on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.mediaPlaybackRequiresUserGesture = false
        }

        webSettings.domStorageEnabled = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.allowContentAccess = true
        webSettings.setGeolocationEnabled(true)
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false

        // Fixes text at 100 percent, so the system font-size setting doesn't rescale the page.
        webSettings.textZoom = 100

        AppLog.debug(TAG,
            "initResource() old: " + webSettings.userAgentString
        )
        // Appends the app's agent after a space to the default agent, for example "Mozilla/5.0 ...
        // Mobile Safari/537.36 <app agent>".
        webSettings.userAgentString = "${webSettings.userAgentString} ${UserAgent.getUserAgent()}"
        AppLog.debug(TAG,
            "initResource() new: " + webSettings.userAgentString
        )
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_purchase_webview
    }


    override fun handleTopButton() {
        AppLog.info(TAG, "processTopButton()")
    }

    /**
     * Order matters: page-pushed back states come first, then WebView history, then finish. A page
     * with a pushed state therefore never goes back in history on that press.
     */
    override fun onBackPressed() {

        if (backState.size > 0) {
            callBackState()
        } else if (binding.wvPurchase.canGoBack()) {
            AppLog.debug(TAG, "wv_purchase.goBack()")
            binding.wvPurchase.goBack()
        } else {
            AppLog.debug(TAG, "finish()")
            finish()
        }
    }

    /**
     * Runs the newest state and then removes it. For example, pushing "a" then "b" gives
     * ["b","a"]; one back press runs "b" and leaves ["a"].
     */
    fun callBackState() {
        AppLog.debug(TAG, "callBackState()")
        if (backState.size > 0) {
            val back = backState.get(0)
            AppLog.debug(
                TAG,
                "callBackState() $back"
            )
            webInterface.runJavaScript(back)

            popBackState()

            for (i in backState.indices) {
                AppLog.debug(
                    TAG,
                    "callBackState() rest back state $i : ${backState[i]}"
                )
            }
        }
    }

    /**
     * Removes the newest entry; it does nothing when the list is empty.
     */
    fun popBackState() {
        if (backState.size > 0) {
            AppLog.debug(
                TAG,
                "popBackState() " + backState.get(0)
            )
            backState.removeAt(0)

            for (i in backState.indices) {
                AppLog.debug(
                    TAG,
                    "popBackState() rest back state $i : ${backState[i]}"
                )
            }
        }
    }

    fun pushBackState(state: String) {
        AppLog.debug(
            TAG,
            "pushBackState() $state"
        )
        // Inserting at 0 makes this state the next one callBackState runs.
        this.backState.add(0, state)

        for (i in backState.indices) {
            AppLog.debug(
                TAG,
                "pushBackState() rest back state $i : ${backState[i]}"
            )
        }
    }

    /**
     * Routes page navigation and reports load and certificate errors.
     */
    inner class PageWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            AppLog.debug(
                TAG,
                "onPageFinished() $url"
            )
            super.onPageFinished(view, url)
        }

        /**
         * Both error callbacks only log, so the WebView keeps showing whatever it has.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            AppLog.debug(
                TAG,
                "onReceivedError(OLD)"
            )
        }

        @TargetApi(23)
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            AppLog.debug(
                TAG,
                "onReceivedError(NEW)"
            )
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.debug(
                TAG,
                "onReceivedHttpError() : $errorResponse"
            )
        }

        /**
         * Picks a message for the certificate's primary error and asks the user to proceed or
         * cancel. Cancel also closes the activity.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val message: String
            message = when (error.primaryError) {
                SslError.SSL_EXPIRED -> getString(R.string.notification_error_ssl_cert_expired)
                SslError.SSL_IDMISMATCH -> getString(R.string.notification_error_ssl_cert_idmismatch)
                SslError.SSL_NOTYETVALID -> getString(R.string.notification_error_ssl_cert_notyetvalid)
                SslError.SSL_UNTRUSTED -> getString(R.string.notification_error_ssl_cert_untrusted)
                else -> getString(R.string.notification_error_ssl_cert_invalid)
            }

            val builder = AlertDialog.Builder(context)

            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.notification_error_ssl_cert_proceed)) { _, _ -> handler.proceed() }
            builder.setNegativeButton(getString(R.string.notification_error_ssl_cert_cancel)) { _, _ ->
                handler.cancel()
                finish()
            }

            val dialog = builder.create()

            // The dialog can't be cancelled, so the handler always gets either proceed or cancel.
            dialog.setCancelable(false)
            dialog.show()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppLog.debug(
                TAG,
                "shouldOverrideUrlLoading(OLD) $url"
            )
            return shouldOverrideUrlLoadingCompat(view, url)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // A null request URL becomes "", which the shared routine below hands back to WebView
            // by returning false.
            val url = request.url?.toString() ?: ""
            AppLog.debug(
                TAG,
                "shouldOverrideUrlLoading(NEW) $url"
            )
            return shouldOverrideUrlLoadingCompat(view, url)
        }

        /**
         * Returns true when the app handled or blocked the URL and false to let WebView load it.
         * The checks run in order, so IntentUrlHandler gets the first chance at every non-empty
         * URL.
         */
        private fun shouldOverrideUrlLoadingCompat(
            view: WebView?, url: String
        ): Boolean {
            AppLog.debug(
                TAG,
                "shouldOverrideUrlLoadingCompat() $url"
            )

            // While the activity is finishing, every navigation is blocked.
            if (isFinishing()) {
                return true
            } else if (TextUtils.isEmpty(url)) {
                return false
            }
            if (IntentUrlHandler.handleIntentUrl(context, url)) {
                return true
            } else if (url.startsWith("btvplusapp://")) {
                // Custom-scheme links go to the web interface on a background thread, and the
                // WebView doesn't navigate.
                openCustomUrl(url)
                return true
            } else if (url.startsWith("tel:")) {
                // tel: links open the dialer with the number filled in and don't place the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                startActivity(intent)
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // On API 24 and later, returning false lets WebView load http and https itself.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    return false
                }
                // older WebViews load the page themselves
                view?.loadUrl(url)
                return true
            }

            // Any other scheme is swallowed: it is neither loaded nor passed to the system.
            return true
        }
    }

    /**
     * processCustomUrl runs on a new thread each call, off the main thread. Anything it does to
     * views must be posted back to the UI thread.
     */
    fun openCustomUrl(customUrl: String) {
        val thread = Thread {
            webInterface.processCustomUrl(customUrl)
        }
        thread.start()
    }

    /**
     * Builds the purchase page URL from AppConfig.purchaseListUrl and the DTO. Every value is
     * encoded as UTF-8 form data, so a title "A B" becomes "A+B". Null optional fields are sent as
     * empty parameters, such as "&pid=", so the parameter names are always present. A null
     * position likewise gives "&position=".
     */
    private fun getUrl(purchase: PurchaseDto): String? {
        AppLog.debug(
            TAG,
            "getUrl() Config.APP_URL_PURCHASE : " + AppConfig.purchaseListUrl
        )
        var resultUrl: String? = null

        try {
            resultUrl = StringBuilder(AppConfig.purchaseListUrl)
                .append("?epsd_id=")
                .append(URLEncoder.encode(purchase.episodeId, "utf-8"))
                .append("&sris_id=")
                .append(URLEncoder.encode(purchase.seriesId ?: "", "utf-8"))
                .append("&synopsis_type=")
                .append(URLEncoder.encode(purchase.synopsisType, "utf-8"))
                .append("&ptype=")
                .append(URLEncoder.encode(purchase.pType, "utf-8"))
                .append("&conTitle=")
                .append(URLEncoder.encode(purchase.title, "utf-8"))
                .append("&seriesNo=")
                .append(URLEncoder.encode(purchase.seriesNo ?: "", "utf-8"))
                .append("&pid=")
                .append(URLEncoder.encode(purchase.pid ?: "", "utf-8"))
                .append("&pidOnly=")
                .append(URLEncoder.encode(purchase.pidOnly.toString(), "utf-8"))
                .append("&except_pid=")
                .append(URLEncoder.encode(purchase.exceptPid ?: "", "utf-8"))
                .append("&race_call_id=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.call_id ?: "", "utf-8"))
                .append("&race_block_title=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.block_title ?: "", "utf-8"))
                .append("&race_block_id=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.block_id ?: "", "utf-8"))
                .append("&race_session_id=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.session_id ?: "", "utf-8"))
                .append("&race_poster_url=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.poster_url ?: "", "utf-8"))
                .append("&race_sequence=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.sequence ?: "", "utf-8"))
                .append("&race_track_id=")
                .append(URLEncoder.encode(purchase.menuNaviRaceItem?.track_id ?: "", "utf-8"))
                .append("&menu_id=")
                .append(URLEncoder.encode(purchase.menuId ?: "", "utf-8"))
                .append("&menu_name=")
                .append(URLEncoder.encode(purchase.menuName ?: "", "utf-8"))
                .append("&position=")
                .append(purchase.position?.let { URLEncoder.encode(it.toString(), "utf-8") } ?: "")
                .append("&genrecode=")
                .append(URLEncoder.encode(purchase.genreCode ?: "", "utf-8"))
                .toString()
        } catch (e: Exception) {
            // Any failure while building the URL finishes the activity and leaves resultUrl null,
            // which the caller turns into an empty load.
            e.printStackTrace()

            AppLog.error(
                TAG,
                "getUrl() error!!!!"
            )
            finish()
        }

        AppLog.info(
            TAG,
            "getUrl() resultUrl :  $resultUrl"
        )
        return resultUrl
    }
}
