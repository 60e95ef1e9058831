/*
 * Passes a pairing-count reply to an optional IProfileCallback: a successful body goes to
 * onSuccess unchanged, a network error calls onFailure() with no code, and a null or unsuccessful
 * body reports its result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PairingCountCallback(val callback: IProfileCallback?) : Callback<RespPairingCount> {
    override fun onFailure(call: Call<RespPairingCount>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestPairingCount - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<RespPairingCount>, response: Response<RespPairingCount>) {
        AppLog.debug("ProfileManager", "requestPairingCount - onResponse")
        response.body()?.takeIf { it.isSuccess() }?.let {
            callback?.onSuccess(response.body())
        } ?: run {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
