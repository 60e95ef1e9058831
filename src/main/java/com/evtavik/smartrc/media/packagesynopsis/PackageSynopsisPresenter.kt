/*
 * Presenter contract that the package detail fragment calls for binding, updates, purchase-or-play
 * clicks and teardown.
 */
package com.evtavik.smartrc.media.packagesynopsis

import com.evtavik.smartrc.media.UpdateParams

interface PackageSynopsisPresenter {

    fun bindView()

    fun update(updateParams: UpdateParams)

    fun onPurchaseOrPlayClick()

    fun destroy()
}
