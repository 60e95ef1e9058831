/*
 * Routes events raised by the JavaScript bridge to the hosting web view activity. Task results go
 * straight to the web view's sub-web-view handling. All other results are posted to the UI thread,
 * where they open an external browser, step back in web history, or go to the activity's
 * deliverResult, which finishes the activity and reports the result.
 */
package com.skt.tid.view.webview

import android.content.Intent
import android.net.Uri
import com.skt.fido.uaf.tidclient.StringBuilders
import com.skt.tid.TidAuthLib
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.view.vo.WebProcessResult

class ActivityEventDispatcher(private val activity: TidWebViewActivity) : JsBridge.ResultListener {

    override fun deliverTaskResult(type: JsBridge.WebViewEvent, taskName: String, getResult: String?) {
        activity.webView?.handleSubWebView(taskName,getResult)
    }

    override fun deliverResult(type: JsBridge.WebViewEvent, result: String?) {
        Debug.d(">>Type : $type, result : $result")
        // Bridge methods are called on a WebView background thread, so starting activities and
        // touching the web view must be posted to the UI thread.
        activity.runOnUiThread { dispatchOnUiThread(type, result, activity) }
    }

    companion object {
        private fun dispatchOnUiThread(type: JsBridge.WebViewEvent, result: String?, activity: TidWebViewActivity) {
            when (type) {
                JsBridge.WebViewEvent.WEBVIEW_OPEN_BROWSER -> try {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(result)))
                } catch (e: Exception) {
                    TidWebViewActivity.DEFAULT_CODE
                    // If the URL is null or no app can handle the view intent, the exception
                    // message is reported under the same event type, which also closes the
                    // activity.
                    activity.deliverResult(type, e.message)
                }
                JsBridge.WebViewEvent.WEBVIEW_HISTORY_BACK_NOT_DEFINED -> {
                    // Reached when the page has no historyBack function; native back navigation is
                    // used while web history remains.
                    if (activity.webView?.canGoBack() == true) {
                        activity.webView?.goBack()
                    } else {
                        val error = StringBuilders.newBuilder("error=").append(ErrorResponse.Code.USER_CANCEL.code)
                            .append("&error_description=").append(ErrorResponse.Code.USER_CANCEL.message)
                        // With no history left, the activity closes and a user-cancel string
                        // shaped like error=<code>&error_description=<message> is sent to the
                        // present web interface as a main-close result.
                        activity.finish()

                        TidAuthLib.getInstance().getPresentWebInterfaceResult()
                            ?.onResult(WebProcessResult(JsBridge.WebViewEvent.WEBVIEW_MAIN_CLOSE, error.toString()))
                    }
                }
                else -> {
                    TidWebViewActivity.DEFAULT_CODE
                    activity.deliverResult(type, result)
                }
            }
        }
    }
}
