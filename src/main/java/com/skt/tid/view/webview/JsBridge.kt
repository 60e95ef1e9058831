/*
 * Exposes methods that page JavaScript can call, and most of them log the argument and forward a
 * fixed WebViewEvent with the raw string to the listener. Because the listener is nullable, with
 * null these calls only log. openTask is the one path that first runs its payload through
 * Utils.decodeUTF8 and uses the task callback, which also carries the task name chosen by the
 * page. checkTokenResult, sendResult, postMessage and getHtml only log or do nothing.
 */
package com.skt.tid.view.webview

import android.webkit.JavascriptInterface
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils

class JsBridge(private val listener: ResultListener?) {
    /**
     * Several values, such as APPVIEW_MAIN_LOGIN_RESULT, WEBVIEW_RESOURCE_RESULT and
     * APPVIEW_INVALID_LOGIN_URL, are not sent by any bridge method; the activity or UrlLoadHandler
     * raises them instead.
     */
    enum class WebViewEvent {
        WEBVIEW_MAIN_LOGIN_RESULT,
        WEBVIEW_MAIN_APP_TO_APP_LOGIN_RESULT,
        WEBVIEW_MAIN_CLOSE,
        WEBVIEW_DIALOG_POPUP_OPEN,
        WEBVIEW_POPUP_OPEN,
        WEBVIEW_OPEN_BROWSER,
        WEBVIEW_POPUP_CLOSE,
        WEBVIEW_POPUP_RESULT,
        WEBVIEW_REQUEST_PERSON_INFO,
        WEBVIEW_OPEN_TASK,
        WEBVIEW_HISTORY_BACK_NOT_DEFINED,
        APPVIEW_MAIN_LOGIN_RESULT,
        WEBVIEW_RESOURCE_RESULT,
        WEBVIEW_REOPEN_INAPP_RESULT,
        APPVIEW_INVALID_LOGIN_URL,
        APPVIEW_FAIL_CUSTOM_TAB
    }

    /**
     * Implemented by ActivityEventDispatcher; deliverTaskResult is used only by openTask, and
     * every other forwarding method uses deliverResult.
     */
    interface ResultListener {
        fun deliverResult(type: WebViewEvent, getResult: String?)
        fun deliverTaskResult(type: WebViewEvent, taskName: String, getResult: String?)
    }

    @JavascriptInterface
    fun closePopup() {
        Debug.d("closePopup")
        // The dispatcher passes this null payload on to the activity's deliverResult, which
        // finishes the activity.
        listener?.deliverResult(WebViewEvent.WEBVIEW_POPUP_CLOSE, null)
    }

    @JavascriptInterface
    fun openTask(taskType: String, result: String) {
        Debug.d("openTask")

        val decodeUTF8 = Utils.decodeUTF8(result)
        listener?.deliverTaskResult(WebViewEvent.WEBVIEW_OPEN_TASK, taskType, decodeUTF8)
    }

    @JavascriptInterface
    fun openDialogPopup(result: String?) {
        Debug.d("openDialogPopup::result=$result")
        listener?.deliverResult(WebViewEvent.WEBVIEW_DIALOG_POPUP_OPEN, result)
    }

    @JavascriptInterface
    fun openPopup(url: String?) {
        Debug.d("url=$url")
        listener?.deliverResult(WebViewEvent.WEBVIEW_POPUP_OPEN, url)
    }

    @JavascriptInterface
    fun popupResult(result: String?) {
        Debug.d("popup result = $result")
        listener?.deliverResult(WebViewEvent.WEBVIEW_POPUP_RESULT, result)
    }

    @JavascriptInterface
    fun loginResult(result: String?) {
        Debug.d(result)
        listener?.deliverResult(WebViewEvent.WEBVIEW_MAIN_LOGIN_RESULT, result)
    }

    @JavascriptInterface
    fun closeWebView() {
        Debug.d("closeWebView")
        listener?.deliverResult(WebViewEvent.WEBVIEW_MAIN_CLOSE, null)
    }

    @JavascriptInterface
    fun checkTokenResult(result: String?) {
        Debug.d(result)
    }

    @JavascriptInterface
    fun requestPersonInfo(result: String?) {
        Debug.d("requestPersonInfo::result=$result")
        listener?.deliverResult(WebViewEvent.WEBVIEW_REQUEST_PERSON_INFO, result)
    }

    @JavascriptInterface
    fun sendResult(message: String?) {
        Debug.d("sendResult : $message")
    }

    @JavascriptInterface
    fun postMessage(message: String?) {
        Debug.d("Message : $message")
    }

    @JavascriptInterface
    fun getHtml(html: String?) {
    }

    @JavascriptInterface
    fun openBrowser(url: String?) {
        Debug.d("openBrowser url=$url")
        listener?.deliverResult(WebViewEvent.WEBVIEW_OPEN_BROWSER, url)
    }

    @JavascriptInterface
    fun onError(result: String?) {
        Debug.d("onError::result=$result")

        // Only the error for a missing historyBack function is forwarded, and other page errors
        // are just logged. This lets the back key still work when the historyBack() call injected
        // by onBackPressed fails on a page.
        if (result?.contains("historyBack is not defined") == true) {
            listener?.deliverResult(WebViewEvent.WEBVIEW_HISTORY_BACK_NOT_DEFINED, result)
        }
    }
}
