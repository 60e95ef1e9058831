/*
 * Sends a click for a video campaign and turns the VAST video it returns into a VideoItem,
 * delivered as an RxJava Single. The public method defers to fetchVideoAfterClick on subscription.
 * That method adds campaign and user data to the raw click URL and asks VideoEventDispatcher to
 * fetch the video. On success it stores the response on every pooled ad of the campaign. On a
 * network failure it falls back to a video already stored on a pooled ad, so earlier successes
 * feed the failure path of later clicks.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.VastVideoAd
import com.zenvitec.buzzad.benefit.core.models.VideoAd
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VastVideoItemMapper
import com.zenvitec.buzzad.benefit.presentation.video.exception.VideoNetworkException
import com.zenvitec.buzzvideo.model.VideoItem
import io.reactivex.Single
import io.reactivex.SingleEmitter

class RequestClickAndFetchVideoItemUsecase(
    val context: Context,
    val videoEventDispatcher: VideoEventDispatcher,
    val buzzAdSessionRepository: BuzzAdSessionRepository,
    val nativeAdPool: NativeAdPool
) : com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase {

    private fun fetchVideoAfterClick(
        rawClickUrl: String,
        campaignId: Long,
        campaignExtra: String,
        campaignPayload: String,
        emitter: SingleEmitter<VideoItem>
    ) {
        // Fails before any request is sent when the click URL is empty.
        if (TextUtils.isEmpty(rawClickUrl)) {
            emitter.tryOnError(IllegalStateException("Raw click url is empty"))
            return
        }

        // With no user profile the token is null and the device id falls back to 0, and the click
        // is still sent.
        val userProfile = buzzAdSessionRepository.userProfile
        val unitDeviceToken = userProfile?.userId
        val userDeviceId = userProfile?.userDeviceId ?: 0
        val clickUrl = ClickUrlBuilder(rawClickUrl)
            .campaignExtra(campaignExtra)
            .campaignPayload(campaignPayload)
            .packageName(context.packageName)
            .unitDeviceToken(unitDeviceToken)
            .deviceId(userDeviceId)
            .build()

        val videoClickRequest = VideoRequest(clickUrl, Creative.Type.VAST)
        videoEventDispatcher.fetchVideo(videoClickRequest, object : VideoRequest.Listener {
            override fun onSuccess(videoAd: VideoAd) {
                // The response is stored on the campaign's pooled ads before it is checked, so an
                // invalid video is cached too. campaignId is narrowed to Int for the lookup; for
                // example, 2147483648 becomes -2147483648.
                nativeAdPool.iterateAds(campaignId.toInt()) {
                    it.setExtra(NativeAd.EXTRA_KEY_VIDEO_AD, videoAd)
                }

                // Only a valid VastVideoAd becomes a VideoItem. Any other VideoAd type, or an
                // invalid one, is logged as a debug event with the built click URL and then
                // reported as an error.
                if (videoAd is VastVideoAd && videoAd.isValid()) {
                    emitter.onSuccess(
                        VastVideoItemMapper.transform(videoAd)
                    )
                } else {
                    BenefitBI.trackEvent(
                        "",
                        "debug",
                        "video_click_net_err",
                        videoAd.toMap().apply {
                            put("click_url", clickUrl)
                        }
                    )
                    emitter.tryOnError(
                        IllegalStateException(
                            "Video response is not valid. video: $videoAd"
                        )
                    )
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                // complete skips the remaining pooled ads once one with a stored video has been
                // handled, so the cache produces at most one result.
                var complete = false

                nativeAdPool.iterateAds(campaignId.toInt()) {
                    // Already complete
                    if (complete) {
                        return@iterateAds
                    }

                    if (it.hasExtra(NativeAd.EXTRA_KEY_VIDEO_AD)) {
                        val cachedVideoAd = it.getExtra(NativeAd.EXTRA_KEY_VIDEO_AD) as VideoAd
                        // The first stored video decides the outcome. If it is invalid, the call
                        // errors out without trying later ads.
                        if (cachedVideoAd is VastVideoAd && cachedVideoAd.isValid()) {
                            emitter.onSuccess(
                                VastVideoItemMapper.transform(cachedVideoAd)
                            )
                        } else {
                            BenefitBI.trackEvent(
                                "",
                                "debug",
                                "video_click_cache_err",
                                cachedVideoAd.toMap().apply {
                                    put("click_url", clickUrl)
                                }
                            )
                            emitter.tryOnError(
                                IllegalStateException(
                                    "Cached Video Ad is not valid. video: $cachedVideoAd"
                                )
                            )
                        }

                        // Complete
                        complete = true
                    }
                }

                // Has not cached ad
                if (!complete) {
                    // Reached only when no pooled ad had a stored video. The dispatcher's message
                    // is passed on only when it is not null.
                    if (errorMessage == null) {
                        emitter.tryOnError(VideoNetworkException(errorCode))
                    } else {
                        emitter.tryOnError(VideoNetworkException(errorCode, errorMessage))
                    }
                }
            }
        })
    }

    override fun requestClickAndFetchVideoItem(
        campaignId: Long,
        rawClickUrl: String,
        extraJsonString: String,
        payload: String
    ): Single<VideoItem> {
        // The click is sent only on subscription, and each new subscription sends another click.
        return Single.create { emitter ->
            fetchVideoAfterClick(rawClickUrl, campaignId, extraJsonString, payload, emitter)
        }
    }
}
