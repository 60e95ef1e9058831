/*
 * Adapts a SubBlockPresenter to the function type used for SubNormalTitleHolder sort arguments, so
 * each header action passed to invoke reaches the presenter's handleHeaderAction.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.header.SubNormalTitleHolder

private class HolderCallbackReference(private val receiver: SubBlockPresenter)
    : (SubNormalTitleHolder.SortArgs) -> Unit {

    fun onHolderCallback(arg: SubNormalTitleHolder.SortArgs) {
        this.receiver.handleHeaderAction(arg)
    }

    override fun invoke(p1: SubNormalTitleHolder.SortArgs) = onHolderCallback(p1)
}
