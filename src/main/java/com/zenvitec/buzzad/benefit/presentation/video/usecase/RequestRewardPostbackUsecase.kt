/*
 * Sends a reward postback with the session id to a given URL and reports the result as an RxJava
 * Completable. An empty URL fails at once. Otherwise the request is built on subscription, and the
 * dispatcher's listener completes the stream or errors it.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import retrofit2.Response
import java.util.HashMap

class RequestRewardPostbackUsecase(
    val videoEventDispatcher: VideoEventDispatcher
) : com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase {

    private fun buildPostbackParams(sessionId: String): Map<String, String> {
        return HashMap<String, String>().apply {
            // The session id is the only parameter, sent under the session_id key. An empty id is
            // still sent.
            put("session_id", sessionId)
        }
    }

    private fun sendRewardPostback(postbackUrl: String, sessionId: String, emitter: CompletableEmitter) {
        val postback = VideoPostbackRequest(postbackUrl, buildPostbackParams(sessionId))
        videoEventDispatcher.sendPostback(
            postback,
            object : VideoPostbackRequest.Listener {
                override fun onFailure(error: RewardError) {
                    // The RewardError is emitted unchanged, so subscribers receive the
                    // dispatcher's own error type.
                    emitter.tryOnError(error)
                }

                // Any success callback completes the stream; the response is not inspected.
                override fun onSuccess(response: Response<Void>) {
                    emitter.onComplete()
                }
            }
        )
    }

    override fun requestRewardPostback(postbackUrl: String, sessionId: String): Completable {
        if (TextUtils.isEmpty(postbackUrl)) {
            // This check runs before create, so an empty URL errors on subscription without
            // calling the dispatcher.
            return Completable.error(IllegalStateException("Postback url is empty"))
        } else {
            return Completable.create { emitter ->
                sendRewardPostback(postbackUrl, sessionId, emitter)
            }
        }
    }
}
