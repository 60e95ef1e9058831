package com.evtavik.smartrc.media

/**
 * Forwards the adult auth result and its optional list unchanged to the presenter.
 */
internal class AdultAuthCallback(private val receiver: MediaPresenter):(Boolean, List<Any>?)->Unit {
    override fun invoke(p1: Boolean, p2: List<Any>?) {
        receiver.handleAdultAuthResult(p1, p2)
    }
}
