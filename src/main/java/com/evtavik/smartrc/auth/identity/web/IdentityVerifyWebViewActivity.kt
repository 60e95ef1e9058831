/*
 * Runs identity and adult verification web pages in a WebView and connects them to native code
 * through a JavaScript interface. onCreate maps an intent extra string to an AuthPurpose and
 * finishes if nothing matches. For adult verification it first launches a native activity and
 * loads the verification page only if that activity returns OK; for the other purposes it builds
 * the page URL, preferring the configured server URL over AppConfig. AuthWebViewClient routes
 * navigation: intent and custom-scheme URLs go to native handlers, tel: goes to the dialer,
 * http(s) loads in the WebView, and anything else is dropped. The back key first replays
 * JavaScript states from the public backState list, read from index 0, then uses WebView history,
 * then finishes.
 */
package com.evtavik.smartrc.auth.identity.web

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.activity.AdultAuthActivity
import com.evtavik.smartrc.auth.identity.AuthPurpose
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.UserAgent
import com.evtavik.smartrc.databinding.WebBinding
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.IntentUrlHandler
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil

/**
 * 본인인증 및 성인인증 웹페이지 제어 클래스
 */
class IdentityVerifyWebViewActivity : BaseActivity() {
    /**
     * Holds the intent extra key, the string values that onCreate maps to an AuthPurpose, and
     * static helpers that take the activity explicitly.
     */
    companion object {
        /**
         * INTENT 를 통한 본인인증/성인인증 구분 값, 본인인증 페이지에 본인인증/성인인증 페이지 구분을 표시하기 위한 용
         */
        val intentAuthTypeKey: String = "INTENT_AUTH_TYPE"

        /**
         * Maps to AuthPurpose.ADULT_AUTH in onCreate.
         */
        val adultAuthValue: String = "VALUE_AUTH_ADULT"

        /**
         * Maps to AuthPurpose.OKSUSU_AUTH in onCreate.
         */
        val oksusuAuthValue: String = "VALUE_AUTH_OKSUSU"

        /**
         * 소유자 인증을 나타내는 값, INTENT_AUTH_TYPE 의 값으로 사용
         */
        val idAuthValue: String = "VALUE_AUTH_ID"

        /**
         * 해지된 STB 를 나타내는 값, INTENT_AUTH_TYPE 의 값으로 사용
         */
        val terminateAuthValue: String = "VALUE_AUTH_TERMINATE"

        /**
         * Callback for the adult-auth launcher registered in onCreate. RESULT_OK loads
         * AppConfig.identityVerificationUrl as is, with no adult query parameter. Any other result
         * code, including a cancel, closes this activity.
         */
        private fun onAuthResult(activity: IdentityVerifyWebViewActivity, result: ActivityResult) {
            AppLog.debug("IdentityVerifyWebViewActivity", "registerForActivityResult() result: " + result)
            if (result.resultCode == Activity.RESULT_OK) {
                activity.binding.webView.loadUrl(AppConfig.identityVerificationUrl)
            } else {
                AppLog.debug("IdentityVerifyWebViewActivity", "registerForActivityResult() finish")
                activity.finish()
            }
        }

        /**
         * Called from the thread that openCustomUrlInThread starts, so processCustomUrl runs off
         * the main thread.
         */
        private fun runCustomUrl(activity: IdentityVerifyWebViewActivity, customUrl: String) {
            activity.webInterface.processCustomUrl(customUrl)
        }

        /**
         * Returns the activity itself, through the lazy context. The AlertDialogs built in the
         * WebView callbacks use it as their context.
         */
        private fun getActivityContext(activity: IdentityVerifyWebViewActivity): Context {
            return activity.context
        }
    }

    /**
     * back 버튼 처리 시 사용할 이전 상태 리스트, Index 0 의 값부터 사용함
     */
    public lateinit var backState: ArrayList<String>

    /**
     * Stays null until onCreate matches the intent extra. A null value makes onCreate finish
     * before any page loads.
     */
    private var authType: AuthPurpose? = null

    private lateinit var binding: WebBinding

    /**
     * 인증 페이지와 Native App 의 javascript interface 객체
     */
    private lateinit var webInterface: IdentityVerifyWebInterface

    /**
     * Resolves to this activity on first access.
     */
    private val context: Context by lazy {
        this
    }

    /**
     * 상단 메뉴 클릭 리스너
     */
    private val activityListener: TopMenuView.ItemClickListener = (object : TopMenuView.ItemClickListener {
        // Only position 10 is handled. It closes the page and reports a result through listener,
        // except in adult mode, where the tap does nothing.
        override fun onItemClick(position: Int) {
            if (position == 10) {
                if (getAuthType() != AuthPurpose.ADULT_AUTH) {
                    listener.onIdentityResult(false, true, null)
                    finish()
                }
            }
        }
    })

    /**
     * Configures the WebView before any URL loads. JavaScript must be enabled for the page to
     * reach the interface added in onCreate. A text zoom of 100 keeps page text from following the
     * system font scale.
     */
    private fun initWebSettings(webSettings: WebSettings) {
        webSettings.setJavaScriptEnabled(true)
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setAppCachePath(getCacheDir().getPath())
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(true)
        webSettings.setBlockNetworkImage(false)
        webSettings.setLoadsImagesAutomatically(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true)
        }
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false)
        }
        webSettings.setDomStorageEnabled(true)
        webSettings.setSupportMultipleWindows(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowFileAccess(true)
        webSettings.setTextZoom(100)
        AppLog.debug("IdentityVerifyWebViewActivity", "initResource() old: " + webSettings.getUserAgentString())
        // Appends to the current agent instead of replacing it. Calling this method twice would
        // append the token twice; onCreate calls it once.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + UserAgent.getUserAgent())
        AppLog.debug("IdentityVerifyWebViewActivity", "initResource() new: " + webSettings.getUserAgentString())
    }

    /**
     * 가장 최근의 이전 상태를 리스트에서 제거
     */
    fun popBackState() {
        // Does nothing on an empty list. Otherwise it drops the front entry: for example,
        // ["a","b"] becomes ["b"], and the remaining entries are logged.
        if (backState.size > 0) {
            val state = backState.get(0)
            AppLog.debug("IdentityVerifyWebViewActivity", "popBackState() $state")
            backState.removeAt(0)
            val size = backState.size
            var i = 0
            while (i < size) {
                AppLog.debug("IdentityVerifyWebViewActivity", "popBackState() rest back state $i : " + backState.get(i))
                i++
            }
        }
    }

    /**
     * Thread 를 생성해서 CustomUrl 을 처리 함
     */
    fun openCustomUrlInThread(customUrl: String) {
        // Starts a new unjoined thread for each URL, so several calls can run processCustomUrl at
        // the same time.
        Thread { runCustomUrl(this, customUrl) }
            .start()
    }

    /**
     * onCreate reads binding.webView after super.onCreate, so binding has to be assigned by then.
     */
    override fun initLayout() {
        binding = DataBindingUtil.inflate(
            getLayoutInflater(), R.layout.activity_identifywebview, null,
            false
        )
        initLayoutWithView(binding.root)
    }

    override fun init() {
        super.init()
        appContext = applicationContext
    }

    /**
     * Back handling has three levels: pending JavaScript back states, then WebView history, then
     * finishing the activity.
     */
    public override fun onBackPressed() {
        if (backState.size > 0) {
            callBackState()
        } else {
            if (binding.webView.canGoBack()) {
                AppLog.debug("IdentityVerifyWebViewActivity", "binding.wvIdentify.goBack()")
                binding.webView.goBack()
            } else {
                AppLog.debug("IdentityVerifyWebViewActivity", "finish()")
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts true and is only ever set to false. The branches that read it never run for
        // ADULT_AUTH, so the URL they build always ends with adult=false.
        var isAdult = true
        AppLog.info("IdentityVerifyWebViewActivity", "onCreate()")
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation setting; other devices are locked to portrait.
        setRequestedOrientation(if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        GoogleAnalyticsUtil.activityCreate2(this)
        // Must be created here, before the back key or callBackState can read it.
        backState = ArrayList()
        addTopMenuWithListener(3, "", activityListener)
        setAppBarStyle(1)
        setTopMenuBackground(R.color.c_11033a)
        val webSettings = binding.webView.getSettings()
        initWebSettings(webSettings)
        binding.webView.setFitsSystemWindows(true)
        // The mapping is an exact string match. "VALUE_AUTH_ID" gives OWNER_PAIRING and
        // "VALUE_AUTH_TERMINATE" gives TERMINATED_STB. A missing extra, a null value or any other
        // string leaves authType null.
        if (getIntent() != null && getIntent().hasExtra(intentAuthTypeKey)) {
            val value: String? = getIntent().getStringExtra(intentAuthTypeKey)
            authType =
                (if (value == null) null else if (value == adultAuthValue) AuthPurpose.ADULT_AUTH else if (value == idAuthValue) AuthPurpose.OWNER_PAIRING else if (value == terminateAuthValue) AuthPurpose.TERMINATED_STB else if (value == oksusuAuthValue) AuthPurpose.OKSUSU_AUTH else null)
        }
        // Returns before webInterface is assigned or any client is installed, so nothing loads.
        if (authType == null) {
            finish()
            return
        }
        // authType is non-null here because of the check above.
        webInterface = IdentityVerifyWebInterface(this, binding.webView, authType!!)
        // Pages call native code under this name; onDestroy removes the interface under the same
        // name.
        binding.webView.addJavascriptInterface(webInterface, "SKB_SmartPlus_JSI")
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.setWebViewClient(AuthWebViewClient())
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        // Shows JavaScript alert() calls as native dialogs. The dialog cannot be cancelled, so the
        // result is confirmed only through OK, and the page's alert call waits until the user taps
        // it.
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            private fun confirmJsResult(result: JsResult?, dialog: DialogInterface?, which: Int) {
                if (result != null) {
                    result.confirm()
                }
            }

            public override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                AppLog.debug("IdentityVerifyWebViewActivity", "onJsAlert :: message :: $message :: result :: $result")
                AlertDialog.Builder(getActivityContext(this@IdentityVerifyWebViewActivity))
                    .setTitle("AlertDialog")
                    .setMessage(message)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener({ dialog: DialogInterface?, which: Int ->
                            this.confirmJsResult(
                                result,
                                dialog, which
                            )
                        })
                    )
                    .setCancelable(false)
                    .create()
                    .show()
                // Returning true tells the WebView that the app shows the alert, so it does not
                // show its own.
                return true
            }
        })


        // Registers the launcher during onCreate and returns without loading a URL. The page loads
        // later, only if onAuthResult receives RESULT_OK.
        if (getAuthType() == AuthPurpose.ADULT_AUTH) {
            val launcher = registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult -> onAuthResult(this, result) }
            val intent = Intent(context, AdultAuthActivity::class.java)
            // These flags bring an existing AdultAuthActivity to the front instead of stacking a
            // new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            launcher.launch(intent)
            return
        }
        // Stays empty when no branch matches; ADULT_AUTH has already returned above.
        var url = ""
        when (getAuthType()) {
            AuthPurpose.OWNER_PAIRING, AuthPurpose.TERMINATED_STB -> {
                // Example: with a server URL S, OWNER_PAIRING loads
                // "S/view/v3.0/identityverification?adult=false". Without one, it loads
                // AppConfig.identityVerificationUrl + "?adult=false".
                if (RCURL.CONFIG_KMS_SERVER_URL != null) {
                    val sb = StringBuilder()
                    sb.append(RCURL.CONFIG_KMS_SERVER_URL)
                    sb.append("/view/v3.0/identityverification?adult=")
                    if (getAuthType() != AuthPurpose.ADULT_AUTH) {
                        isAdult = false
                    }
                    sb.append(isAdult)
                    url = sb.toString()
                } else {
                    val sb = StringBuilder()
                    sb.append(AppConfig.identityVerificationUrl)
                    sb.append("?adult=")
                    if (getAuthType() != AuthPurpose.ADULT_AUTH) {
                        isAdult = false
                    }
                    sb.append(isAdult)
                    url = sb.toString()
                }
            }

            // Builds the reqVerification URL with type=oksusu, from the server URL when it is set
            // and otherwise from AppConfig.reqVerificationUrl.
            AuthPurpose.OKSUSU_AUTH -> {
                val stringBuilder: StringBuilder = StringBuilder()
                if (RCURL.CONFIG_KMS_SERVER_URL != null) {
                    stringBuilder.append(RCURL.CONFIG_KMS_SERVER_URL)
                            .append("/view/v3.0/reqVerification")
                            .append("?type=oksusu")
                } else {
                    stringBuilder.append(AppConfig.reqVerificationUrl).append("?type=oksusu")
                }

                url = stringBuilder.toString()
            }

            else -> {}
        }


        binding.webView.loadUrl(url)
    }

    /**
     * Removes the JavaScript bridge first so pages cannot reach native code during teardown. It
     * then detaches the chrome client, clears history and cache, and destroys the WebView before
     * calling super.
     */
    override fun onDestroy() {
        binding.webView.removeJavascriptInterface("SKB_SmartPlus_JSI")
        removeTopMenu2()
        setLoadingVisibility(View.GONE)

        binding.webView?.let {

            it.setWebChromeClient(null)
            it.loadUrl("")
            it.reload()
            it.clearHistory()
            it.clearCache(true)
            it.stopLoading()
            it.clearView()
            it.destroyDrawingCache()
            it.destroy()
        }
        super.onDestroy()

    }

    /**
     * Passes the pause and resume lifecycle on to the WebView so its page activity pauses and
     * resumes with the activity.
     */
    override fun onPause() {
        super.onPause()
        binding.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView?.onResume()
    }

    /**
     * Only logs; the top button has no other effect on this screen.
     */
    override fun handleTopButton() {
        AppLog.info("IdentityVerifyWebViewActivity", "processTopButton()")
    }

    /**
     * 가장 최근의 이전 상태를 웹 인터페이스로 전달한 뒤 리스트에서 제거
     */
    fun callBackState() {
        // Runs the front state as JavaScript, then removes it. Example: with ["s1","s2"], one back
        // press runs s1 and leaves ["s2"], the next runs s2, and a third falls through to WebView
        // history.
        AppLog.debug("IdentityVerifyWebViewActivity", "callBackState()")
        if (backState.size > 0) {
            val state = backState.get(0)
            AppLog.debug("IdentityVerifyWebViewActivity", "callBackState() $state")
            webInterface.runJavaScript(state)
            popBackState()
            val size = backState.size
            var i = 0
            while (i < size) {
                AppLog.debug("IdentityVerifyWebViewActivity", "callBackState() rest back state $i : " + backState.get(i))
                i++
            }
        }
    }

    /**
     * Returns the same layout that initLayout inflates.
     */
    @LayoutRes
    override fun getContentLayoutId(): Int {
            return R.layout.activity_identifywebview
        }

    fun getAuthType(): AuthPurpose? {
        return authType
    }

    /**
     * 인증 페이지에서 사용하는 WebViewClient 객체
     */
    inner class AuthWebViewClient : WebViewClient() {
        /**
         * Only logs; page completion triggers no native action.
         */
        override fun onPageFinished(view: WebView, url: String) {
            AppLog.debug("IdentityVerifyWebViewActivity", "onPageFinished() $url")
            super.onPageFinished(view, url)
        }

        /**
         * Load errors on both API paths are only logged; the WebView shows whatever it renders for
         * the failure.
         */
        @TargetApi(23)
        public override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            AppLog.debug("IdentityVerifyWebViewActivity", "onReceivedError(NEW)")
        }

        public override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.debug("IdentityVerifyWebViewActivity", "onReceivedHttpError() : $errorResponse")
        }

        /**
         * Maps the primary SSL error to a message and asks the user. Proceed continues the load;
         * cancel rejects it and closes the activity. The dialog cannot be cancelled, so the
         * handler gets proceed or cancel only once the user taps a button.
         */
        public override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            var message: String
            when (error.getPrimaryError()) {
                SslError.SSL_NOTYETVALID -> message = getString(R.string.notification_error_ssl_cert_notyetvalid)
                SslError.SSL_EXPIRED -> message = getString(R.string.notification_error_ssl_cert_expired)
                SslError.SSL_IDMISMATCH -> message = getString(R.string.notification_error_ssl_cert_idmismatch)
                SslError.SSL_UNTRUSTED -> message = getString(R.string.notification_error_ssl_cert_untrusted)
                else -> message = getString(R.string.notification_error_ssl_cert_invalid)
            }
            val builder = AlertDialog.Builder(getActivityContext(this@IdentityVerifyWebViewActivity))
            builder.setMessage(message)
            builder.setPositiveButton(
                getString(R.string.notification_error_ssl_cert_proceed),
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    this.proceedSslError(
                        handler,
                        dialog, which
                    )
                })
            builder.setNegativeButton(
                getString(R.string.notification_error_ssl_cert_cancel),
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    this.cancelSslError(
                        handler,
                        this@IdentityVerifyWebViewActivity,
                        dialog, which
                    )
                })
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        }

        private fun proceedSslError(handler: SslErrorHandler, dialog: DialogInterface?, which: Int) {
            handler.proceed()
        }

        private fun cancelSslError(handler: SslErrorHandler, activity: IdentityVerifyWebViewActivity, dialog: DialogInterface?, which: Int) {
            handler.cancel()
            activity.finish()
        }

        /**
         * Converts the request URL to a string, using "" when it is null.
         * shouldOverrideUrlLoadingCompat returns false for "", so the WebView handles that load
         * itself.
         */
        @TargetApi(24)
        public override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val urlString: String
            val uri: Uri? = request.getUrl()
            if (uri != null) {
                val url: String? = uri.toString()
                if (url != null) {
                    urlString = url
                } else {
                    urlString = ""
                }
            } else {
                urlString = ""
            }
            AppLog.debug("IdentityVerifyWebViewActivity", "shouldOverrideUrlLoading(NEW) $urlString")
            return shouldOverrideUrlLoadingCompat(view, urlString)
        }

        /**
         * Callback for older API levels; like the newer variant, it only logs.
         */
        public override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            AppLog.debug("IdentityVerifyWebViewActivity", "onReceivedError(OLD)")
        }

        /**
         * String-based variant for older API levels; it shares the same routing as the
         * request-based one.
         */
        public override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppLog.debug("IdentityVerifyWebViewActivity", "shouldOverrideUrlLoading(OLD) $url")
            return shouldOverrideUrlLoadingCompat(view, url)
        }

        /**
         * Checks run in order, and the first match decides the result. Once the activity is
         * finishing, every load is blocked. Example: "tel:123" opens the dialer and returns true;
         * "mailto:x" matches no branch and is dropped by returning true.
         */
        private fun shouldOverrideUrlLoadingCompat(view: WebView, url: String): Boolean {
            AppLog.debug("IdentityVerifyWebViewActivity", "shouldOverrideUrlLoadingCompat() $url")
            // Only the http(s) branch reads this: it stays true on API 23 and below and becomes
            // false above that.
            var handled = true
            if (this@IdentityVerifyWebViewActivity.isFinishing) {
                return true
            }
            if (TextUtils.isEmpty(url)) {
                return false
            }
            // When IntentUrlHandler reports that it handled the URL, the WebView does not load it.
            if (IntentUrlHandler.handleIntentUrl(
                    getActivityContext(this@IdentityVerifyWebViewActivity),
                    url
                )
            ) {
                return true
            }
            // Custom-scheme URLs go to the web interface on a background thread and never load in
            // the WebView.
            if (url.startsWith("btvplusapp://")) {
                this@IdentityVerifyWebViewActivity.openCustomUrlInThread(url)
                return true
            } else if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                this@IdentityVerifyWebViewActivity.startActivity(intent)
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // 이전 버전에서는 직접 로드하고 처리 완료로 반환
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    handled = false
                } else {
                    view.loadUrl(url)
                }
                return handled
            } else {
                return true
            }
        }
    }
}
