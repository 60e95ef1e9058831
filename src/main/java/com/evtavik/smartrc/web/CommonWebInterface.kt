/*
 * Connects calls from a web page to the activity that hosts it. The purchase, OSS-verification and
 * identity result setters cache their latest JSON in lastResultJson and then delegate to the
 * parent. bpn_setShowModalWebViewResult returns that cached JSON, together with the constructor's
 * callbackName, as the activity result. A result setter must therefore run first, or an empty
 * string is returned. Back-state requests go to CommonWebViewActivity, and the keyboard and page
 * callbacks only log.
 */
package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.webkit.WebView

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog

import org.json.JSONException
import org.json.JSONObject

class CommonWebInterface(activity: BaseActivity, webView: WebView, private val callbackName: String?) : WebInterface(activity, webView) {
    /**
     * Holds the JSON from the most recent result setter, with a null input stored as an empty
     * string.
     */
    private var lastResultJson: String = ""

    override fun bpn_setOssVerificationResult(resultJson: String?) {
        AppLog.debug(TAG, "bpn_setOssVerificationResult() $resultJson")
        lastResultJson = resultJson ?: ""
        super.bpn_setOssVerificationResult(resultJson)
    }

    override fun bpn_setIdentityVerfResult(resultJson: String?) {
        AppLog.debug(TAG, "bpn_setIdentityVerfResult() $resultJson")
        lastResultJson = resultJson ?: ""
        super.bpn_setIdentityVerfResult(resultJson)
    }

    /**
     * The argument is ignored, and the result extras come only from lastResultJson and
     * callbackName.
     */
    override fun bpn_setShowModalWebViewResult(resultJson: String?) {
        AppLog.debug(TAG, "bpn_setShowModalWebViewResult()")
        val result = Intent()
        result.putExtra("callbackName", callbackName)
        result.putExtra("resultJson", lastResultJson)
        activity2?.setResult(Activity.RESULT_OK, result)
    }

    /**
     * MainContainerActivity is started first only when Global does not list it as registered. The
     * parent then handles the synopsis request.
     */
    override fun bpn_showSynopsis(callbackName: String?) {
        if (!Global.isActRegistered(MainContainerActivity::class.java.simpleName)) {
            val intent = Intent(activity2, MainContainerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity2!!.startActivity(intent)
        }
        super.bpn_showSynopsis(callbackName)
    }

    override fun popBackState() {
        AppLog.debug(TAG, "popBackState()")
        val activity = activity2 as CommonWebViewActivity?
        activity?.popBackState()
    }

    override fun pushBackState(backState: String) {
        AppLog.debug(TAG, "pushBackState()")
        try {
            AppLog.error("B tv Plus", "pushBackState")
            // Expects an object such as {"backState":"detail"}. Without that key nothing is
            // pushed, and malformed JSON is caught and only printed.
            val jsonObj = JSONObject(backState)
            if (jsonObj.has("backState")) {
                val state = jsonObj.getString("backState")
                val activity = activity2 as CommonWebViewActivity?
                activity?.pushBackState(state)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun bpn_closeWebView() {
        AppLog.debug(TAG, "bpn_closeWebView()")
        activity2?.finish()
    }

    /**
     * Overridden only to log, so no keyboard action happens here.
     */
    override fun showKeyboard() {
        AppLog.debug(TAG, "showKeyboard()")
    }

    override fun pageCallback() {
        AppLog.debug(TAG, "pageCallback()")
    }

    override fun bpn_setPurchaseResult(resultJson: String?) {
        lastResultJson = resultJson ?: ""
        super.bpn_setPurchaseResult(resultJson)
    }

    companion object {
        private const val TAG: String = "CommonWebInterface"
    }
}
