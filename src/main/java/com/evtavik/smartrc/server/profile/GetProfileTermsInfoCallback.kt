/*
 * Relays the profile terms response to an optional listener. A body whose isSuccess() is true goes
 * to onSuccess. An HTTP error, a null body or an unsuccessful result goes to onFailure with the
 * body's result and reason, both null when there is no body.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetProfileTermsInfoCallback(
    private val callback: IProfileCallback?
) : Callback<RespProfileITermsInfo> {
    override fun onResponse(
        call: Call<RespProfileITermsInfo>,
        response: Response<RespProfileITermsInfo>
    ) {
        AppLog.debug("ProfileManager", "getProfileTerms - onResponse")

        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            if (callback != null) {
                callback.onSuccess(response.body())
                isCallBackCall = true
            }
        }

        if (isCallBackCall == false) {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

    /**
     * Network or conversion failure, so there are no server fields to pass on.
     */
    override fun onFailure(call: Call<RespProfileITermsInfo>, t: Throwable) {
        AppLog.debug("ProfileManager", "getProfileTerms - onFailure")
        callback?.onFailure()
    }
}
