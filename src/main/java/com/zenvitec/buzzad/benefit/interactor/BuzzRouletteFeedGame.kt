/*
 * Implements SdkFeedGame by forwarding every call to the BuzzRoulette singleton. It reports itself
 * as integrated and leaves availability, profile state and ticket counts to that library.
 */
package com.zenvitec.buzzad.benefit.interactor

import android.app.Activity
import android.app.Application
import android.content.Context

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzroulette.BuzzRoulette

import io.reactivex.Single

internal class BuzzRouletteFeedGame : SdkFeedGame {
    /**
     * The notification count is the library's available ticket count.
     */
    override fun getNotificationCount(): Single<Int> {
        return BuzzRoulette.availableTicketCount
    }

    override fun isIntegrated(): Boolean {
        return true
    }

    override fun init(application: Application, appId: String) {
        BuzzRoulette.initialize(application, appId)
    }

    override fun isAvailable(): Boolean {
        return BuzzRoulette.isAvailable
    }

    override fun isProfileSet(): Boolean {
        return BuzzRoulette.isProfileSet
    }

    override fun setZenvitecEnabled(isEnabled: Boolean) {
        BuzzRoulette.setZenvitecEnabled(isEnabled)
    }

    override fun setProfile(externalProfile: ExternalProfile, adid: String) {
        // The extra value is passed as its JSON text through JsonElement.toString, and the
        // profile's appKey is not forwarded.
        BuzzRoulette.setProfile(externalProfile.externalId, adid, externalProfile.extra.toString())
    }

    override fun launch(context: Context): Single<Boolean> {
        return BuzzRoulette.launch(context)
    }

    override fun start(activity: Activity, listener: FeedGameStartListener?) {
        // The nullable SDK listener is wrapped in a BuzzRouletteStartListener before it is handed
        // to BuzzRoulette.start.
        val startListener = BuzzRouletteStartListener(listener)
        BuzzRoulette.start(activity, startListener)
    }
}
