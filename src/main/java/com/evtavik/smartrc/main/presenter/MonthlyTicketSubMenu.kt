package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.menu.MenuManager

/**
 * The monthly ticket pages of the GNB; position is the GNB index of the tab with that type code.
 */
enum class MonthlyTicketSubMenu(private val gnbTypeCode: String) {
    MONTHLY_TICKET("BP_02");

    val position: Int
        get() = MenuManager.sharedMenuManager.getGnbIndexByType(gnbTypeCode)
}
