package com.evtavik.smartrc.main.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SubBlockPresenter.callbackPurchase(Boolean, String). Arity 2 and the
 * signature string must match it.
 */
internal class PurchaseCallbackReference(receiver: SubBlockPresenter)
    : FunctionReferenceImpl(2, receiver, SubBlockPresenter::class.java, "callbackPurchase", "callbackPurchase(ZLjava/lang/String;)V", 0), (Boolean, String) -> Unit {

    fun notifyPurchase(purchase: Boolean, productType: String) {
        (this.receiver as SubBlockPresenter).callbackPurchase(purchase, productType)
    }

    override fun invoke(purchase: Boolean, productType: String) = notifyPurchase(purchase, productType)
}
