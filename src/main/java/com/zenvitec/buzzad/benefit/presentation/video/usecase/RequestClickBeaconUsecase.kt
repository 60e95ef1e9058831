/*
 * Sends a batch of event URLs through VideoEventDispatcher and exposes the batch as an RxJava
 * Completable that starts on subscription.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class RequestClickBeaconUsecase(val videoEventDispatcher: VideoEventDispatcher) :
    RequestEventUrlsUsecase {
    private fun emitEventUrls(eventUrls: Collection<String>, emitter: CompletableEmitter) {
        for (eventUrl in eventUrls) {
            videoEventDispatcher.requestEventUrl(eventUrl)
        }
        // No result is observed for any single URL. Completion only means each URL was handed to
        // the dispatcher, and an empty collection completes at once.
        emitter.onComplete()
    }

    override fun requestEventUrls(eventUrls: Collection<String>): Completable {
        return Completable.create { emitter ->
            emitEventUrls(eventUrls, emitter)
        }
    }
}
