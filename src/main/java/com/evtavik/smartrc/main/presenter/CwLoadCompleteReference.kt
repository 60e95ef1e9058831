/*
 * Wraps a SubBlockPresenter as a no-argument function that forwards each invocation to its
 * onCWLoadComplete.
 */
package com.evtavik.smartrc.main.presenter


private class CwLoadCompleteReference(private val receiver: SubBlockPresenter) :
    () -> Unit {

    fun onCwLoadComplete() {
        (this.receiver as SubBlockPresenter).onCWLoadComplete()
    }

    override fun invoke() = onCwLoadComplete()
}
