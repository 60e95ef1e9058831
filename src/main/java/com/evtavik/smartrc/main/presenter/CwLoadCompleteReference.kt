package com.evtavik.smartrc.main.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to SubBlockPresenter.onCWLoadComplete. The name and signature
 * strings must match that method.
 */
private class CwLoadCompleteReference(receiver: SubBlockPresenter) :
    FunctionReferenceImpl(
        0, receiver, SubBlockPresenter::class.java,
        "onCWLoadComplete", "onCWLoadComplete()V", 0
    ), () -> Unit {

    fun onCwLoadComplete() {
        (this.receiver as SubBlockPresenter).onCWLoadComplete()
    }

    override fun invoke() = onCwLoadComplete()
}
