package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.header.SubBlockNormalTitleViewHolder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SubBlockPresenter.holderCallback with arity 1. The name and JVM signature
 * strings must match that method exactly.
 */
private class HolderCallbackReference(receiver: SubBlockPresenter)
    : FunctionReferenceImpl(1, receiver, SubBlockPresenter::class.java, "holderCallback", "holderCallback(Lcom/evtavik/smartrc/main/list/block/header/SubBlockNormalTitleViewHolder\$CallbackParam;)V", 0), (SubBlockNormalTitleViewHolder.CallbackParam) -> Unit {

    fun onHolderCallback(arg: SubBlockNormalTitleViewHolder.CallbackParam) {
        (this.receiver as SubBlockPresenter).holderCallback(arg)
    }

    override fun invoke(p1: SubBlockNormalTitleViewHolder.CallbackParam) = onHolderCallback(p1)
}
