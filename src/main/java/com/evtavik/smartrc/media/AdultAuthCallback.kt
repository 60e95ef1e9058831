/*
 * Function object that passes each adult-auth result and its arguments to
 * MediaPresenter.handleAdultAuthResult.
 */
package com.evtavik.smartrc.media

internal class AdultAuthCallback(private val receiver: MediaPresenter):(Boolean, List<Any>?)->Unit {
    override fun invoke(adult: Boolean, args: List<Any>?) {
        receiver.handleAdultAuthResult(adult, args)
    }
}
