package com.evtavik.smartrc.media

import android.content.res.Configuration

/**
 * The player presenter's own steps, beside the ones MediaPlayerController hands to the screen.
 */
abstract class BasePresenter : CancelableCallManager() {

    abstract fun invalidateViewsProperties()

    abstract fun start(updateParams: UpdateParams)

    abstract fun changeCurrentProduct(product: Product)

    abstract fun processPurchase()

    abstract fun updateDefinitionOptions()

    abstract fun processMediaError(errorCode: Int)

    abstract fun processMediaCompletion()

    abstract fun processMediaStop()

    abstract fun processWatchOnTv()

    abstract fun configurationChange(newConfig: Configuration)

    abstract fun getPlayMode(): Int
}
