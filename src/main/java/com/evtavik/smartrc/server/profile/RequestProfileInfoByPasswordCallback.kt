/*
 * Turns the Retrofit result of a profile lookup by password into IProfileCallback calls. A
 * transport error calls the no-argument onFailure. A body flagged isSuccess is handed to
 * onSuccess. A rejected or missing body calls onFailure with the body's result and reason, or
 * nulls when there is no body.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileInfoByPasswordCallback// 1. 개인별 response 콜백
(val callback: IProfileCallback?) : Callback<RespProfileByPassword?> {
    override fun onFailure(call: Call<RespProfileByPassword?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestProfileByPassword - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(
        call: Call<RespProfileByPassword?>,
        response: Response<RespProfileByPassword?>
    ) {
        AppLog.debug("ProfileManager", "requestProfileByPassword - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            if (callback != null) {
                var respondDto: RespProfileByPassword? = null
                if (response.body() != null) {
                    respondDto = response.body()
                }
                callback!!.onSuccess(respondDto)
            }
        } else {
            // A wrong password is expected to arrive here as a body with isSuccess false, so its
            // result and reason reach the caller.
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
