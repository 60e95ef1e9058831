/*
 * Presenter contract for a package synopsis: bind to params, suspend to fetch package data for a
 * composition item, then release.
 */
package com.evtavik.smartrc.zemkids.media.packagesynopsis

import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.zemkids.media.packagesynopsis.list.CompositionContentItem

interface PackagePresenter {
    fun bind(params: UpdateParams)

    suspend fun fetchPackage(item: CompositionContentItem): CompositionContentItem

    fun release()
}
