/*
 * Defers a watched-contents check until a coroutine invokes it. The Ref holders are stored as
 * objects, not as their current values. Anything the caller writes into contentListRef, titleRef
 * or urlRef before invocation is therefore what fetchWatchedContents receives.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.metv.EventService
import kotlin.jvm.internal.Ref

/**
 * Holds the watch-contents check arguments for later suspend execution. Invoking it passes them
 * unchanged to fetchWatchedContents.
 */
internal class WatchContentsCoroutine(private val seriesId: String,
                                      private val sessionId: String,
                                      private val contentListRef : Ref.ObjectRef<ArrayList<EventService.RequestBody4WatchContents.ContentList>>,
                                      private val webInterface: WebInterface,
                                      private val titleRef : Ref.ObjectRef<String>,
                                      private val urlRef : Ref.ObjectRef<String>,
                                      private val type:String){

    /**
     * Every call repeats the fetch with the same holders; the object keeps no result of its own.
     */
    suspend operator fun invoke() {
        WebInterface.fetchWatchedContents(seriesId, sessionId, contentListRef, webInterface, titleRef, urlRef, type)
    }
}
