/*
 * Holds an IntroView through its constructor and declares no methods beyond an empty companion
 * object.
 */
package com.evtavik.smartrc.zemkids.intro

class IntroPresenterImpl(private val view: IntroView) : IntroPresenter {
    companion object
}
