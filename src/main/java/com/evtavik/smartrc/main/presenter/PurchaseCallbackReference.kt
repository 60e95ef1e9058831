/*
 * Lets a SubBlockPresenter be handed over as a (Boolean, String) callback; invoke forwards the
 * purchase result and product type to callbackPurchase.
 */
package com.evtavik.smartrc.main.presenter


internal class PurchaseCallbackReference(private val receiver: SubBlockPresenter)
    : (Boolean, String) -> Unit {

    fun notifyPurchase(purchase: Boolean, productType: String) {
        (this.receiver as SubBlockPresenter).callbackPurchase(purchase, productType)
    }

    override fun invoke(purchase: Boolean, productType: String) = notifyPurchase(purchase, productType)
}
