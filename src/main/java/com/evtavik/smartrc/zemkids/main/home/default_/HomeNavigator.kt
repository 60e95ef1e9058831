/*
 * Declares the navigation calls a home screen makes: opening an item's synopsis, closing the
 * screen and starting it from a Context.
 */
package com.evtavik.smartrc.zemkids.main.home.default_

import android.content.Context
import com.evtavik.smartrc.log.MenuNaviRaceItem

/**
 * Only parentBlockMenuId and parentBlockMenuName lack defaults, so every launchSynopsis call must
 * pass both, even as null.
 */
interface HomeNavigator {
    /**
     * Opens the synopsis of a home item; sortOfEpisodeList defaults to 11.
     */
    fun launchSynopsis(
        context: Context,
        episodeId: String? = null,
        seriesId: String? = null,
        productId: String? = null,
        entryMenu: String? = null,
        sortOfEpisodeList: Int? = 11,
        recentOption: String? = "C",
        sessionId: String? = null,
        naviRaceItem: MenuNaviRaceItem? = null,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        isPackage: Boolean? = false,
        isRecentWatched: Boolean = false
    )

    fun finishScreen()

    fun start(context: Context)
}
