/*
 * Turns the Retrofit result of a profile lookup by profile id into IProfileCallback calls. A
 * transport error calls the no-argument onFailure. A body flagged isSuccess goes to onSuccess.
 * Anything else goes to onFailure with the body's result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileByProfileIdCallback// 1. 개인별 response 콜백
(val callback: IProfileCallback?) : Callback<RespProfileByProfileId?> {
    override fun onFailure(call: Call<RespProfileByProfileId?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestProfileByProfileId - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(
        call: Call<RespProfileByProfileId?>,
        response: Response<RespProfileByProfileId?>
    ) {
        AppLog.debug("ProfileManager", "requestProfileByProfileId - onResponse")
        // Retrofit leaves body() null for a non-2xx status, so an HTTP error lands in the else
        // branch with result and reason both null.
        if (response.body() != null && response.body()!!.isSuccess) {
            if (callback != null) {
                var respondDto: RespProfileByProfileId? = null
                if (response.body() != null) {
                    respondDto = response.body()
                }
                callback!!.onSuccess(respondDto)
            }
        } else {
            if (callback != null) {
                callback!!.onFailure(
                    if (response.body() != null) response.body()!!
                        .result else null, if (response.body() != null) response.body()!!
                        .reason else null
                )
            }
        }
    }
}
