package com.evtavik.smartrc.zemkids.main.home.default_

import android.content.Context
import com.evtavik.smartrc.log.MenuNaviRaceItem

/**
 * Navigation from the kids home screen to synopsis pages and screen lifecycle.
 */
interface HomeNavigator {
    /**
     * viScnClCode and contsOptionYn have no defaults, so every caller must pass them;
     * adultPermLvlValue defaults to 11.
     */
    fun launchSynopsis(
        context: Context,
        title: String? = null,
        subtitle: String? = null,
        contsRefGrpCode: String? = null,
        contsRefGrpIdTitle: String? = null,
        adultPermLvlValue: Int? = 11,
        menuId: String? = null,
        menuName: String? = null,
        menuNaviRaceItem: MenuNaviRaceItem? = null,
        viScnClCode: String,
        contsOptionYn: String,
        autoPlay: Boolean? = false,
        clearTop: Boolean = false
    )

    fun finishScreen()

    fun start(context: Context)
}
