/*
 * Bridges the purchase web page's JavaScript calls to the hosting activity and to the listener in
 * PurchaseCallbackHolder. A purchase result arrives as JSON, is parsed into a PaymentInfo kept in
 * purchaseResult, and is passed on as a success flag plus pid. Back-state calls go to the
 * activity, which must be a PurchaseWebViewActivity or the cast throws. destroy clears the shared
 * listener so no later result reaches it.
 */
package com.evtavik.smartrc.purchase.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.purchase.PaymentInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.web.WebInterface
import org.json.JSONException
import org.json.JSONObject

class PurchaseWebInterface(activity: BaseActivity, webView: WebView) : WebInterface(activity, webView) {

    // 결재 결과 값.
    var purchaseResult: PaymentInfo? = null
        private set

    @JavascriptInterface
    override fun bpn_closeWebView() {
        AppLog.debug(TAG, "bpn_closeWebView()")

        activity.finish()
    }

    @JavascriptInterface
    override fun bpn_setPurchaseResult(json: String?) {
        AppLog.debug(TAG, "bpn_setPurchaseResult result : $json")

        val gson = Gson()
        // A null string gives null here, so the failure branch below runs; malformed JSON makes
        // Gson throw out of this method and no listener is called.
        purchaseResult = gson.fromJson(json, PaymentInfo::class.java)

        AppLog.debug(TAG, "bpn_setPurchaseResult result object : $purchaseResult")
        AppLog.debug(TAG, "bpn_setPurchaseResult result.result : ${purchaseResult?.result.toBoolean()}")

        // also returns the pid even when no listener is set, so run executes only for a missing or
        // blank pid, reporting false with an empty pid.
        purchaseResult?.pid?.takeIf { it.isNotBlank() }?.also {
            PurchaseCallbackHolder.listener?.onPurchaseResult(purchaseResult?.result.toBoolean(), it)
        } ?: run {
            PurchaseCallbackHolder.listener?.onPurchaseResult(false, "")
        }
    }

    @JavascriptInterface
    override fun pageCallback() {
        AppLog.debug(TAG, "pageCallback()")
    }

    @JavascriptInterface
    override fun popBackState() {
        AppLog.debug(TAG, "popBackState()")

        (activity as PurchaseWebViewActivity?)?.popBackState()
    }

    @JavascriptInterface
    override fun pushBackState(json: String) {
        AppLog.debug(TAG, "pushBackState()")

        try {
            AppLog.error("B tv Plus", "pushBackState")
            val jsonObject = JSONObject(json)

            if (jsonObject.has("backState")) {
                val backState = jsonObject.getString("backState")
                (activity as PurchaseWebViewActivity?)?.pushBackState(backState)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    override fun showKeyboard() {
        AppLog.debug(TAG, "showKeyboard()")
    }

    override fun destroy() {
        PurchaseCallbackHolder.listener = null

        super.destroy()
    }

    companion object {
        private const val TAG = "PurchaseWebInterface"
    }
}
