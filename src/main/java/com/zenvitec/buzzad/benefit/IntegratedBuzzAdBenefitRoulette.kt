/*
 * Adapts an SdkFeedGame to the BuzzAdBenefitRoulette interface. init stores the feed config,
 * external profile use case and remote config service, then starts the game and listens for a
 * session-ready broadcast that fetches and sets the game profile once a user id exists.
 * checkRouletteAvailability either fetches the profile and then launches, or launches directly if
 * the game already has a profile; both paths read the feed-roulette flag from remote config and
 * pass it to the game before launching. Async work runs on the io scheduler, results arrive on the
 * main thread, and every subscription goes into one CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IntegratedBuzzAdBenefitRoulette(private val context: Context, private val appId: String, private val buzzRoulette: SdkFeedGame): BuzzAdBenefitRoulette {
    /**
     * Null until init, and may stay null if init gets null; then session broadcasts skip the
     * profile fetch, and checkRouletteAvailability throws while no profile is set.
     */
    private var feedConfig: FeedConfig? = null
    private lateinit var getExternalProfileUseCase: GetExternalProfileUseCase
    private lateinit var buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    private val disposables = CompositeDisposable()

    companion object {
        const val TAG = "BuzzAdBenefitRoulette"
    }

    override fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService,
    ) {
        this.feedConfig = feedConfig
        this.getExternalProfileUseCase = getExternalProfileUseCase
        this.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService
        // Runs after the fields are stored, because the receiver it registers reads feedConfig and
        // getExternalProfileUseCase when a broadcast arrives.
        initBuzzRoulette()
    }

    @VisibleForTesting
    fun initBuzzRoulette() {
        // The cast needs the context's applicationContext to be an Application, or it throws
        // ClassCastException.
        buzzRoulette.init(context.applicationContext as Application, appId)

        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
            context,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Reads the profile as it is when the broadcast arrives, not the one passed at
                    // registration below.
                    val userProfile = BuzzAdBenefit.getInstance().core.userProfile
                    // A null or empty userId skips the fetch, so nothing is requested for a user
                    // without an id.
                    if (!TextUtils.isEmpty(userProfile.userId)) {
                        val adId = userProfile.adId

                        fetchProfileIfNeeded(adId, feedConfig)
                    }
                }
            },
            BuzzAdBenefit.getInstance().core.userProfile
        )
    }

    private fun fetchProfileIfNeeded(adId: String, feedConfig: FeedConfig?) {
        // Once the game reports a profile set, later session broadcasts make no request.
        if (!buzzRoulette.isProfileSet && feedConfig != null) {
            val unitId = feedConfig.unitId
            val disposable = getExternalProfileUseCase.execute(unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { externalProfile ->
                        setBuzzRouletteProfile(externalProfile, adId)
                    }
                ) { error ->
                    BuzzLog.e(
                        TAG,
                        "Fail to get externalProfile: $error"
                    )
                }

            // A failed fetch is only logged and the profile stays unset, so a later
            // checkRouletteAvailability fetches it again through setRouletteProfileUserAndLaunch.
            disposables.add(disposable)
        }
    }

    override fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener
    ) {
        // For example, on first use with no profile the chain is fetch profile, set profile, read
        // flag, launch; once a profile is set it is just read flag, launch.
        val singleSource = if (!buzzRoulette.isProfileSet) {
            // Thrown to the caller right away, before any listener callback.
            val currentFeedConfig = feedConfig ?: throw IllegalStateException("FeedConfig is not set")
            val unitId = currentFeedConfig.unitId
            setRouletteProfileUserAndLaunch(context, userProfile, unitId)
        } else {
            rouletteLaunch(context)
        }

        val disposable = singleSource
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isSuccessed: Boolean ->
                    if (isSuccessed && buzzRoulette.isAvailable) {
                        rouletteAvailabilityListener.onAvailable()
                    } else {
                        rouletteAvailabilityListener.onNotAvailable()
                    }
                }
            ) { _: Throwable? ->
                rouletteAvailabilityListener.onNotAvailable()
            }

        disposables.add(disposable)
    }

    override fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener) {
        // Wraps the listener in StartRouletteCallback and keeps no disposable, unlike the other
        // calls.
        buzzRoulette.start(activity, StartRouletteCallback(rouletteStartListener))
    }

    override fun getAvailableRouletteTicketCount(
        rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener
    ) {
        val disposable = getBuzzRouletteNotificationCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ availableTicketCount ->
                rouletteAvailableTicketCountListener.onCountFetched(availableTicketCount!!)
            }) {
                // A failed count request reports zero instead of an error.
                rouletteAvailableTicketCountListener.onCountFetched(0)
            }

        disposables.add(disposable)
    }

    @VisibleForTesting
    fun buzzRouletteLaunch(context: Context): Single<Boolean> {
        return buzzRoulette.launch(context)
    }

    @VisibleForTesting
    fun isFeedRouletteEnabled(): Single<Boolean> {
        return buzzAdBenefitRemoteConfigService.isFeedRouletteEnabled()
    }

    @VisibleForTesting
    fun rouletteLaunch(context: Context): Single<Boolean> {
        // subscribeOn makes the remote config read run on io; observeOn puts the flatMap body,
        // including setting the flag and calling launch, on the main thread.
        return isFeedRouletteEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { isFeedRouletteEnabled ->
                setBuzzRouletteZenvitecEnabled(
                    isFeedRouletteEnabled
                )
                // The launch Single's own Boolean becomes the result of the whole chain.
                buzzRouletteLaunch(
                    context
                )
            }
            .doOnError { e ->
                BuzzLog.e(
                    TAG,
                    "Fail to get isFeedRouletteEnabled: $e"
                )
            }
    }

    @VisibleForTesting
    fun setRouletteProfileUserAndLaunch(
        context: Context,
        profile: UserProfile,
        unitId: String
    ): Single<Boolean> {
        return getExternalProfile(unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { externalProfile ->
                setBuzzRouletteProfile(externalProfile, profile.adId)
                isFeedRouletteEnabled()
            }
            .flatMap { isFeedRouletteEnabled ->
                setBuzzRouletteZenvitecEnabled(
                    isFeedRouletteEnabled
                )
                buzzRouletteLaunch(context)
            }
            .doOnError { err -> BuzzLog.e(TAG, "Fail to setRouletteProfileUserAndLaunch: $err") }
    }

    /**
     * Values may be null; getAvailableRouletteTicketCount unwraps them with !!.
     */
    fun getBuzzRouletteNotificationCount(): Single<Int?> {
        return buzzRoulette.notificationCount
    }

    fun getExternalProfile(unitId: String): Single<ExternalProfile> {
        return getExternalProfileUseCase.execute(unitId)
    }

    /**
     * Called from both the session-broadcast fetch and setRouletteProfileUserAndLaunch.
     */
    fun setBuzzRouletteProfile(externalProfile: ExternalProfile, adId: String) {
        buzzRoulette.setProfile(externalProfile, adId)
    }

    @VisibleForTesting
    fun setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled: Boolean) {
        // The value comes from isFeedRouletteEnabled in both launch chains and is set before each
        // launch.
        buzzRoulette.setZenvitecEnabled(isFeedRouletteEnabled)
    }
}
