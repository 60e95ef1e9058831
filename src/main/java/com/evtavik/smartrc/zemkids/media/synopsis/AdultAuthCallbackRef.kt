/*
 * Wraps the presenter as a two-argument function so the adult-verification result and content
 * types reach callbackAdultAuth unchanged.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

/** 성인인증 결과를 presenter의 callbackAdultAuth로 넘긴다 */
class AdultAuthCallbackRef(private val presenter: ZemSynopsisPresenter) : (Boolean, List<Any>?) -> Unit {
    override fun invoke(isAdult: Boolean, contentTypes: List<Any>?) { presenter.callbackAdultAuth(isAdult, contentTypes) }
}
