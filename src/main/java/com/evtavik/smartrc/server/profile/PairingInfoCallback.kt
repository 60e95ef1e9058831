/*
 * Passes the reply to a pairing-info-by-profile-id request to an optional IProfileCallback,
 * forwarding a successful body unchanged and reporting failures with the server's result and
 * reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PairingInfoCallback(val callback: IProfileCallback?) : Callback<RespPairingInfoByProfileId> {
    override fun onFailure(call: Call<RespPairingInfoByProfileId>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestPairingInfoByProfileId - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<RespPairingInfoByProfileId>, response: Response<RespPairingInfoByProfileId>) {
        AppLog.debug("ProfileManager", "requestPairingInfoByProfileId - onResponse")
        response.body()?.takeIf { it.isSuccess() }?.let {
            callback?.onSuccess(response.body())
        } ?: run {
            // When Retrofit returns no body, as for a non-2xx status, both arguments are null.
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
