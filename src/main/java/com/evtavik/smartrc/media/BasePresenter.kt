package com.evtavik.smartrc.media

/**
 * The player presenter's own steps, beside the ones MediaPlayerController hands to the screen.
 */
abstract class BasePresenter : CancelableCallManager() {

    abstract fun invalidateViewsProperties()

    abstract fun processPurchase()

    abstract fun updateDefinitionOptions()

    abstract fun processMediaError(errorCode: Int)

    abstract fun processMediaCompletion()

    abstract fun processMediaStop()

    abstract fun processWatchOnTv()

    abstract fun getPlayMode(): Int
}
