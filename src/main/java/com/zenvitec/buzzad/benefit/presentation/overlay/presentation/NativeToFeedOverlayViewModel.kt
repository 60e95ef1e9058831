/*
 * Fetches the feed base reward amount for a registered user and publishes it through
 * baseRewardAmount for the overlay view. Any failure, including a missing feed unit id or an
 * unregistered user, is logged and published as 0, so the view can still show its no-reward
 * version. The eligibility check, show and click events, and the last-shown timestamp are passed
 * on to the injected collaborators. Fetches are kept in disposables, and clear cancels them when
 * the view loses focus or is disallowed.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.di.FeedUnitId
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.c
import io.reactivex.w

internal class NativeToFeedOverlayViewModel(
    private val overlayUseCase: NativeToFeedOverlayUseCase,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val eventTracker: NativeEventTracker,
    @FeedUnitId private val feedUnitId: String?,
    buzzAdBenefitCore: BuzzAdBenefitCore
) {
    /**
     * The view subscribes once per unit id, and each completed fetch pushes one value here through
     * onNext.
     */
    val baseRewardAmount: c<Int> = c.create<Int>()
    private val disposables = CompositeDisposable()
    private val userProfile: UserProfile = buzzAdBenefitCore.userProfile

    private fun fetchBaseRewardAmount(): w<Int> {
        // Both a feed unit id and a registered profile are required; otherwise the error path
        // makes emitFallbackAmount publish 0.
        return if (feedUnitId != null && userProfile.isUserRegistered) {
            baseRewardUseCase.fetchFeedBaseReward(
                publisherUserId = userProfile.userId,
                adId = userProfile.adId,
                deviceId = userProfile.userDeviceId,
                unitId = feedUnitId
            ).map(::toAmount)
        } else {
            w.error(Throwable("Cannot fetch base reward amount"))
        }
    }

    private fun toAmount(baseReward: BaseReward): Int {
        return baseReward.amount
    }

    private fun emitBaseRewardAmount(amount: Int) {
        baseRewardAmount.onNext(amount)
    }

    /**
     * Publishing 0 instead of an error keeps the view's subscription alive and selects the
     * no-reward text with the badge hidden.
     */
    private fun emitFallbackAmount(throwable: Throwable) {
        BuzzLog.d(TAG, throwable)
        baseRewardAmount.onNext(0)
    }

    /**
     * A profile counts as registered only when it is non-null, has both a user id and an ad id,
     * and is not flagged as unregistered.
     */
    private val UserProfile?.isUserRegistered
        get() = this != null && userId != null && adId != null && !isNotRegistered

    fun canUseNativeToFeedOverlay(nativeAd: NativeAd?): Boolean {
        return overlayUseCase.canUseNativeToFeedOverlay(nativeAd)
    }

    fun clear() {
        disposables.clear()
    }

    /**
     * The WITH_BASE_REWARD attribute records whether the reward badge was showing when the overlay
     * was clicked.
     */
    fun trackClickEvent(isBaseRewardUIVisible: Boolean) {
        eventTracker.trackEvent(
            NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            NativeEventTracker.EventName.FEED_ENTRY,
            mapOf(
                NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible
            )
        )
    }

    fun trackShowEvent(isBaseRewardUIVisible: Boolean) {
        eventTracker.trackEvent(
            NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            NativeEventTracker.EventName.FEED_ENTRY,
            mapOf(
                NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible
            )
        )
    }

    /**
     * The fetch runs on the io scheduler and emits on the main thread; because it is kept in
     * disposables, clear stops a fetch still in progress from emitting.
     */
    fun updateBaseRewardAmount() {
        fetchBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::emitBaseRewardAmount, ::emitFallbackAmount)
            .addTo(disposables)
    }

    fun updateLastShownTimestamp() {
        overlayUseCase.updateLastShownTimestamp()
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayViewModel"
    }
}
