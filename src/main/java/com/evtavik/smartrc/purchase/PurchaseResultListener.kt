package com.evtavik.smartrc.purchase

/**
 * Receives the outcome of the purchase web page: whether it succeeded, and the purchased pid
 * (empty when there is none).
 */
interface PurchaseResultListener {
    fun onPurchaseResult(success: Boolean, pid: String)
}
