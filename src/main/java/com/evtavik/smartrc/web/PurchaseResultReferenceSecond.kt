/*
 * Same forwarding as PurchaseResultReference: each purchase result goes unchanged to
 * webInterface.callbackPurchase2.
 */
package com.evtavik.smartrc.web

class PurchaseResultReferenceSecond(private val webInterface: WebInterface) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        webInterface.callbackPurchase2(success, msg)
    }
}
