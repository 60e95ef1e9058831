package com.evtavik.smartrc.media

/**
 * Forwards both callback arguments unchanged to MediaPresenter.callbackAdultAuth.
 */
private class AdultAuthCallback(private val receiver: MediaPresenter) : Function2<Boolean, List<Any>, Unit> {
    override fun invoke(p1: Boolean, p2: List<Any>) {
        receiver.callbackAdultAuth(p1, p2)
    }
}
