/*
 * Logs a debug line when the adult check reports success and ignores the list; a null success
 * throws at the !! assertion.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.functions.Function2

internal object ThirdAdultCheckCallback : Function2<Boolean?, List<Any>?, Unit> {
    override fun invoke(success: Boolean?, list: List<Any>?) {
        if (success!!)
            AppLog.debug(SettingsFragment.TAG, "First AdultCheck is OK")
    }
}
