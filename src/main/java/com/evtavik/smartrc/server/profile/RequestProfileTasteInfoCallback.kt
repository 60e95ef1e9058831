/*
 * Turns the Retrofit result of a personal contents request into IProfileCallback calls. A
 * transport error calls the no-argument onFailure. A successful RespPersonalContents body goes to
 * onSuccess. An unsuccessful or missing body goes to onFailure with result and reason, which are
 * null when no body was parsed.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileTasteInfoCallback// 1. 개인별 response 콜백
(val callback: IProfileCallback?) : Callback<RespPersonalContents?> {
    override fun onFailure(call: Call<RespPersonalContents?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestPersonalContents - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(
        call: Call<RespPersonalContents?>,
        response: Response<RespPersonalContents?>
    ) {
        AppLog.debug("ProfileManager", "requestPersonalContents - onResponse")
        // Non-2xx statuses give a null body and end up in the else branch.
        if (response.body() != null && response.body()!!.isSuccess) {
            if (callback != null) {
                var respondDto: RespPersonalContents? = null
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
