package com.evtavik.smartrc.purchase

import android.content.Context
import android.content.Intent
import com.evtavik.smartrc.purchase.web.PurchaseCallbackHolder
import com.evtavik.smartrc.purchase.web.PurchaseWebViewActivity
import com.evtavik.smartrc.util.AppLog

/**
 * Opens the purchase web page for a PurchaseDto. The page's result comes back through
 * PurchaseCallbackHolder to callback as (success, pid).
 */
class PurchaseLauncher(private val callback: ((Boolean, String) -> Unit)?) {

    fun launch(context: Context, purchaseDto: PurchaseDto) {
        AppLog.debug(TAG, "launch() $purchaseDto")
        PurchaseCallbackHolder.listener = object : PurchaseResultListener {
            override fun onPurchaseResult(success: Boolean, pid: String) {
                callback?.invoke(success, pid)
            }
        }
        val intent = Intent(context, PurchaseWebViewActivity::class.java)
        intent.putExtra("purchase_data", purchaseDto)
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "PurchaseLauncher"
    }
}
