/*
 * Adapts the presenter to a (Boolean, String) function, forwarding the purchase success flag and
 * message to callbackPurchase.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

/** 구매 결과를 presenter의 callbackPurchase로 넘긴다 */
class PurchaseCallbackRef(private val presenter: ZemSynopsisPresenter) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) { presenter.callbackPurchase(success, msg) }
}
