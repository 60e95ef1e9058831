/*
 * Writes a debug log only if isOk is true, and throws on null isOk.
 */
package com.evtavik.smartrc.my

import com.evtavik.smartrc.util.AppLog

object AdultCheckOkHandler {
    fun onAdultCheckOk(isOk: Boolean?, params: List<Any?>) {
        if (isOk!!) {
            AppLog.debug("MyFragment", "First AdultCheck is OK")
        }
    }
}
