package com.evtavik.smartrc.main.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound two-argument reference to SubBlockPresenter.callbackPurchase. Its name and signature
 * strings must match that method.
 */
internal class PurchaseCallbackRefCopy(receiver: SubBlockPresenter)
    : FunctionReferenceImpl(2, receiver, SubBlockPresenter::class.java, "callbackPurchase", "callbackPurchase(ZLjava/lang/String;)V", 0), (Boolean, String) -> Unit {

    fun notifyPurchase(purchase: Boolean, productType: String) {
        (this.receiver as SubBlockPresenter).callbackPurchase(purchase, productType)
    }

    override fun invoke(purchase: Boolean, productType: String) = notifyPurchase(purchase, productType)
}
