/*
 * Holds the state behind a feed promotion entry point: the promotion, a navigator to the feed and
 * an event tracker, and it fetches the base reward shown on the promotion. init() must run first,
 * because it builds the navigator and tracker from the promotion and starts a reward fetch.
 * Results and click requests go out through two PublishSubjects that the view subscribes to.
 * clear() disposes pending fetches and sets the state to null, so later tracking calls do nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEntryPointEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

internal class FeedPromotionViewModel(
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val baseRewardUseCase: BaseRewardUseCase,
) {
    /**
     * Carries the fetched reward amount, or 0 after any failed fetch.
     */
    val baseRewardAmount: PublishSubject<Int> = PublishSubject.create<Int>()
    val openFeed: PublishSubject<Unit> = PublishSubject.create<Unit>()

    private val disposables = CompositeDisposable()

    private var eventTracker: FeedEntryPointEventTracker? = null

    var navigator: BuzzAdNavigator? = null
    var feedPromotion: FeedPromotion? = null

    /**
     * Only CAROUSEL maps to an entry point type, so any other placement type makes init() throw.
     */
    private fun createNavigator(placementType: PlacementType, fromUnitId: String?): BuzzAdNavigator {
        val entryPointType = placementType.toEntryPointType()
            ?: throw IllegalStateException("Invalid PlacementType: $placementType")
        return BuzzAdFeed.createFeedNavigator(feedConfig).apply {
            setEntryPoint(EntryPoint(entryPointType, fromUnitId))
        }
    }

    private fun PlacementType.toEntryPointType(): EntryPoint.Type? {
        return when (this) {
            PlacementType.CAROUSEL -> EntryPoint.Type.CAROUSEL_SLIDE
            else -> null
        }
    }

    /**
     * Fails without a network call when there is no unit id or the user is not registered;
     * otherwise it requests the feed base reward with the current profile's ids and keeps only its
     * amount.
     */
    private fun fetchBaseRewardAmount(): Single<Int> =
        if (feedConfig.unitId == null || !getCurrentUserProfile().isUserRegistered()) {
            Single.error(Throwable("Cannot fetch base reward amount"))
        } else {
            baseRewardUseCase.fetchFeedBaseReward(
                publisherUserId = getCurrentUserProfile().userId,
                adId = getCurrentUserProfile().adId,
                deviceId = getCurrentUserProfile().userDeviceId,
                unitId = feedConfig.unitId,
            ).map { baseReward -> baseReward.amount }
        }

    private fun emitBaseRewardAmount(amount: Int) {
        baseRewardAmount.onNext(amount)
    }

    /**
     * Registered means a non-null profile with userId and adId set and isNotRegistered() returning
     * false.
     */
    private fun UserProfile?.isUserRegistered(): Boolean {
        return this != null && userId != null && adId != null && !isNotRegistered()
    }

    private fun getCurrentUserProfile(): UserProfile {
        return authManager.getUserProfile()
    }

    /**
     * After this, onClick and onImpressed can still be called, but tracking returns early and new
     * fetch subscriptions are disposed as soon as they are added to the disposed container.
     */
    fun clear() {
        disposables.dispose()
        eventTracker = null
        navigator = null
        feedPromotion = null
    }

    fun init(feedPromotion: FeedPromotion) {
        this.feedPromotion = feedPromotion
        eventTracker = FeedEntryPointEventTracker(feedPromotion.fromUnitId)
        navigator = createNavigator(feedPromotion.fromPlacementType, feedPromotion.fromUnitId)

        subscribeBaseRewardAmount()
    }

    /**
     * Each call adds a new subscription, so repeated impressions can have several fetches in
     * flight, and each result is emitted as it arrives.
     */
    private fun subscribeBaseRewardAmount() {
        fetchBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::emitBaseRewardAmount,
                { e ->
                    BuzzLog.d(TAG, e)
                    // Emitting 0 on failure makes the view show the texts without a reward instead
                    // of leaving an old amount in place.
                    emitBaseRewardAmount(0)
                },
            ).addTo(disposables)
    }

    /**
     * Tracking runs before the emission, so the click is recorded even if nothing is subscribed to
     * openFeed.
     */
    fun onClick() {
        trackClick()
        openFeed.onNext(Unit)
    }

    fun onImpressed() {
        trackImpression()
        subscribeBaseRewardAmount()
    }

    private fun trackClick() {
        // Returns when no promotion is set; only CAROUSEL placements produce a click event.
        when (feedPromotion?.fromPlacementType ?: return) {
            PlacementType.CAROUSEL ->
                eventTracker?.trackEvent(
                    FeedEntryPointEventTracker.EventType.CAROUSEL_SLIDE_CLICK,
                    FeedEntryPointEventTracker.EventName.FEED_ENTRY,
                )
            else -> {}
        }
    }

    private fun trackImpression() {
        // Follows the same rule as trackClick, with the slide show event.
        when (feedPromotion?.fromPlacementType ?: return) {
            PlacementType.CAROUSEL ->
                eventTracker?.trackEvent(
                    FeedEntryPointEventTracker.EventType.CAROUSEL_SLIDE_SHOW,
                    FeedEntryPointEventTracker.EventName.FEED_ENTRY,
                )
            else -> {}
        }
    }

    companion object {
        private const val TAG = "FeedPromotionViewModel"
    }
}
