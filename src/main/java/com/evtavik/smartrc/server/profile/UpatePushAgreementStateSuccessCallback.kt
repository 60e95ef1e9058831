/*
 * Relays an NPS update result to an optional IProfileCallback. The NPS result code becomes the
 * error code, and the success object passes through unchanged.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.server.npsv5.INPSResultCallback

internal class UpatePushAgreementStateSuccessCallback(val callback: IProfileCallback?) :
    INPSResultCallback {
    override fun onFailure(resultCode: String) {
        if (callback != null) {
            callback!!.onFailure(resultCode)
        }
    }

    override fun onSuccess(`object`: Any?) {
        if (callback != null) {
            callback!!.onSuccess(`object`)
        }
    }
}
