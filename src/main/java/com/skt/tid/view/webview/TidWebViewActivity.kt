/*
 * Hosts the login web view. onCreate registers a JsBridge under the name AndroidAppSSO and a
 * UrlLoadHandler, then loads the URL passed in the intent. Both handlers end by calling
 * deliverResult, which closes the activity and passes the result to a single callback: the present
 * web interface for resource results, otherwise the web view interface result if one is set,
 * otherwise the custom tab holder's callback. The web view is paused, resumed and destroyed along
 * with the activity.
 */
package com.skt.tid.view.webview

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.skt.tid.R
import com.skt.tid.TidAuthLib
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils
import com.skt.tid.view.BaseActivity
import com.skt.tid.view.custom.CustomWebView
import com.skt.tid.view.customtab.CustomTabResultHolder
import com.skt.tid.view.vo.WebProcessResult

class TidWebViewActivity : BaseActivity() {
    var webView: CustomWebView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android P, WebView data cannot be shared between processes of one app, so a process
        // other than the main one gets its own data directory suffix. It must be set before any
        // WebView is created in that process, so it comes before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageName = getPackageName()
            val processName = Application.getProcessName()
            if (processName != packageName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: IllegalStateException) {
                    Debug.d("WebView data directory suffix already applied in this process")
                }
            }
        }
        setContentView(R.layout.activity_tid_web_view)

        webView = findViewById(R.id.webView)
        val jsBridge = JsBridge(ActivityEventDispatcher(this))

        // Page scripts reach the bridge through the global object AndroidAppSSO.
        webView?.addJavascriptInterface(jsBridge, "AndroidAppSSO")
        webView?.setOnUrlEvent(UrlLoadHandler(this))
        
        val intent = intent
        if (intent != null) {
            val strLoadUrl = intent.getStringExtra("INTENT_LOAD_URL")
            val isIVI = intent.getBooleanExtra("INTENT_USE_IVI", false)

            if (isIVI) webView?.enableUserIVI()

            // A missing or empty URL ends the activity at once with APPVIEW_INVALID_LOGIN_URL and
            // no payload.
            if (strLoadUrl == null || strLoadUrl.isEmpty()) {
                deliverResult(JsBridge.WebViewEvent.APPVIEW_INVALID_LOGIN_URL, null)
            } else {
                Debug.d("Load Url:$strLoadUrl")
                webView?.load(strLoadUrl)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Keeps autofill away from the whole window, including the web view's input
                    // fields.
                    window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                }
            }
        } else {
            deliverResult(JsBridge.WebViewEvent.WEBVIEW_MAIN_CLOSE, "error=9999&error_description=알 수 없는 오류");
        }
    }

    override fun onBackPressed() {
        // Back is handed to the page's historyBack(). If the page reports through onError that the
        // function is not defined, the dispatcher navigates back natively or cancels.
        webView?.loadUrl("javascript:historyBack();")
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        webView?.destroy()
    }

    fun deliverResult(type: JsBridge.WebViewEvent, result: String?) {
        // Finishing is requested before any callback runs, so each event path closes the activity
        // no matter which callback, if any, receives the result.
        finish()

        //리소스 결과는 무조건 WEB API로 처리
        if(JsBridge.WebViewEvent.WEBVIEW_RESOURCE_RESULT == type) {
            // Resource results go only to the present web interface; if it is null, the result is
            // dropped.
            TidAuthLib.getInstance().getPresentWebInterfaceResult()?.onResult(WebProcessResult(type, result))
        } else {
            //WEB API로 호출했다.
            if (null != TidAuthLib.getInstance().getWebViewInterfaceResult()) {
                TidAuthLib.getInstance().getWebViewInterfaceResult()?.
                onResult(WebProcessResult(type, result))
            //CUSTOM TAB으로 호출했다.
            } else if (null != CustomTabResultHolder.getCustomTabResult()) {
                val callback = CustomTabResultHolder.getCustomTabResult()
                if(null != callback) {
                    //'?'가 두 개 이상이면 첫 '?' 뒤의 값만 전달
                    if(Utils.countOccurrences(result?:"", '?') > 1) {
                        val getTransactionId = result?.substring(result.indexOf("?") + 1);
                        callback.onResult(WebProcessResult(type, getTransactionId))
                    } else {
                        callback.onResult(WebProcessResult(type, result))
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
