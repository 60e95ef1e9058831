/*
 * Turns the Retrofit result of a profile lookup by SNS id into IProfileCallback calls, using the
 * same RespProfileByProfileId body type as the profile-id lookup. A transport error calls the
 * no-argument onFailure. A body flagged isSuccess goes to onSuccess. Any other body goes to
 * onFailure with its result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileBySnsIdCallback (val callback: IProfileCallback?) : Callback<RespProfileByProfileId?> {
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
        // A missing body, for example from a non-2xx status, falls through to onFailure(null,
        // null).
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
