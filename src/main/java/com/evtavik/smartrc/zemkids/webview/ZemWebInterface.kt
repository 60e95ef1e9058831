/*
 * Routes page calls received through the WebInterface base to the hosting ZemWebViewFragment,
 * which owns loading state, the back-state stack and the WebView.
 */
package com.evtavik.smartrc.zemkids.webview

import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.web.WebInterface
import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity
import org.json.JSONException
import org.json.JSONObject

class ZemWebInterface(
    fragment: ZemWebViewFragment,
    webView: ZemWebView
) : WebInterface(fragment.activity!!, webView) {


    private val logTag = "ZemWebViewFragmentWebInterface"

    private var fragment: ZemWebViewFragment = fragment



    /*****************************************************
     * 웹페이지와의 연동을 위한 함수
     */

    override fun pageCallback() {
        fragment.markPageLoaded()
    }

    /**
     * Closes only when the host activity is a ZemSearchActivity, posting the back press to the UI
     * thread; any other activity makes this a no-op.
     */
    override fun bpn_closeWebView() {
        val activity = activity as? ZemSearchActivity
        activity?.let {
            it.runOnUiThread { it.onBackPressed() }
        }
    }

    override fun popBackState() {
        AppLog.debug(logTag, "popBackState")
        fragment.popBackState()
    }

    /**
     * Expects a JSON object: for {"backState":"list"} the fragment receives "list", an object
     * without that key is ignored, and malformed JSON is caught and printed instead of thrown.
     */
    override fun pushBackState(json: String) {
        AppLog.debug(logTag, "pushBackState json : $json")
        try {
            AppLog.error("B tv Plus", "pushBackState")
            val obj = JSONObject(json)
            if (obj.has("backState")) {
                val backState = obj.getString("backState")
                fragment.pushBackState(backState)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }



    override fun stopLoading() {
        fragment.stopLoading()
    }

    override fun startLoading() {
        fragment.showLoading()
    }

    /**
     * Requests the soft keyboard for the fragment's webView; a null input method manager skips it.
     */
    override fun showKeyboard() {
        fragment?.let {  it ->
            val imm = it.currentInputMethodManager()
            imm?.showSoftInput(fragment.webView, 0)
        }
    }
}
