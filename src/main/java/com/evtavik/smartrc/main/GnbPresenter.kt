/*
 * Picks and builds a presenter for a GNB type code. Each presenter holds the MainView it drives
 * and exposes start and destroy.
 */
package com.evtavik.smartrc.main

import com.evtavik.smartrc.main.presenter.CategoryPresenter
import com.evtavik.smartrc.main.presenter.FreePresenter
import com.evtavik.smartrc.main.presenter.HomePresenter
import com.evtavik.smartrc.main.presenter.MonthlyPresenter
import com.evtavik.smartrc.main.presenter.OceanPresenter
import com.evtavik.smartrc.util.AppLog

interface GnbPresenter {

    companion object {

        /**
         * Maps the code to a presenter, and any unlisted code, including null, falls back to
         * HomePresenter, so no code is rejected. For example, "BP_05" yields HomePresenter, the
         * same as "BP_01".
         */
        fun createPresenter(
            gnbTypeCode: String?,
            view: MainView,
        ): GnbPresenter {
            AppLog.debug("AbsBasePresenter", "gnbTypeCode : $gnbTypeCode")
            return when (gnbTypeCode) {
                "BP_01" -> HomePresenter(view)
                "BP_02" -> MonthlyPresenter(view)
                "BP_03" -> CategoryPresenter(view)
                "BP_04" -> FreePresenter(view)
                "BP_08" -> OceanPresenter(view)
                else -> HomePresenter(view) // 기본 fallback
            }
        }
    }

    val view: MainView

    fun destroy()

    fun start()
}
