/*
 * Exposes a SubBlockPresenter as a (Boolean, String) function; each call's purchase flag and
 * product type are passed on to its callbackPurchase.
 */
package com.evtavik.smartrc.main.presenter


internal class PurchaseCallbackRefCopy(private val receiver: SubBlockPresenter)
    : (Boolean, String) -> Unit {

    fun notifyPurchase(purchase: Boolean, productType: String) {
        (this.receiver as SubBlockPresenter).callbackPurchase(purchase, productType)
    }

    override fun invoke(purchase: Boolean, productType: String) = notifyPurchase(purchase, productType)
}
