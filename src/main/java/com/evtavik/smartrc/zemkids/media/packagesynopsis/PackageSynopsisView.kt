/*
 * Display operations for a package synopsis screen. Context and lifecycle scope are nullable and
 * may be absent, and the banner, message and item list setters accept null.
 */
package com.evtavik.smartrc.zemkids.media.packagesynopsis

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.media.packagesynopsis.list.CompositionContentItem

interface PackageSynopsisView {
    val viewContext: Context?
    val lifecycleScope: LifecycleCoroutineScope?

    fun showDescription(description: String)
    fun showImage(image: String)
    fun showSubtitle(subtitle: String)
    fun showBanner(banner: String?)
    fun showMessage(data: String?)
    fun showItems(items: List<CompositionContentItem>?)
    fun setTabIndex(index: Int)
}
