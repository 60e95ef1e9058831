/*
 * Contract through which the presenter reaches the package page's header, price views, purchase
 * button, images, content count and list without knowing the layout. It also lets the presenter
 * ask for pairing or restore the status bar.
 */
package com.evtavik.smartrc.media.packagesynopsis

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView

interface PackageSynopsisView {

    fun getSynopsisHeader(): SynopsisHeaderView

    fun getPriceViews(): List<TextView>

    fun getPurchaseButton(): View

    fun getThumbnailImage(): ImageView?

    fun getMainImage(): ImageView

    fun getContentCountView(): TextView

    fun getRecyclerView(): RecyclerView

    /**
     * May return null when no context is available.
     */
    fun getViewContext(): Context?

    fun doPairing()

    fun hideMediaChrome()

}
