package com.evtavik.smartrc.zemkids.main.home

import android.content.Context

import com.evtavik.smartrc.log.MenuNaviRaceItem

interface HomeNavigator {
    fun start(context: Context)
    fun close()

    /**
     * Opens the synopsis of a home item. An omitted sortOfEpisodeList becomes 11 and an omitted
     * seeingPath becomes "99".
     */
    fun launchSynopsis(
        context: Context,
        episodeId: String? = null,
        seriesId: String? = null,
        productId: String? = null,
        entryMenu: String? = null,
        sortOfEpisodeList: Int? = 11,
        cwCallId: String? = null,
        sessionId: String? = null,
        seeingPath: String? = "99",
        naviRaceItem: MenuNaviRaceItem? = null,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        isPackage: Boolean? = false,
        isRecentWatched: Boolean = false
    )
}
