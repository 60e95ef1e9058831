/*
 * Implements SdkFeedGame for builds without the roulette game. Queries report false, setup and
 * start calls do nothing, launch emits false, and the notification count fails.
 */
package com.zenvitec.buzzad.benefit.interactor

import android.app.Activity
import android.app.Application
import android.content.Context

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame

import io.reactivex.Single

internal class BuzzUnintegratedFeedGame : SdkFeedGame {
    override fun getNotificationCount(): Single<Int> {
        // The supplier throws instead of returning a Throwable, and RxJava catches it and emits it
        // as onError on every subscription.
        return Single.error<Int> { throw Throwable("BuzzRoulette not integrated") }
    }

    override fun isIntegrated(): Boolean {
        return false
    }

    override fun init(application: Application, appId: String) {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun isProfileSet(): Boolean {
        return false
    }

    override fun setZenvitecEnabled(isEnabled: Boolean) {
    }

    override fun setProfile(externalProfile: ExternalProfile, adid: String) {
    }

    override fun launch(context: Context): Single<Boolean> {
        // launch succeeds with false rather than failing.
        return Single.just(false)
    }

    override fun start(activity: Activity, listener: FeedGameStartListener?) {
    }
}
