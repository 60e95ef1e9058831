/*
 * Retrofit callback for an update request returning a DefaultResponse, turning the outcome into
 * IProfileCallback calls. On success with no requestProfileId it hands on to
 * ProfileManager.updateMyProfileInfo; with an id it reports success at once.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateNotiPropertyProfileCallback(private val requestProfileId: String?, private val callback: IProfileCallback?) :
    Callback<DefaultResponse> {

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestUpdatePushAndTerms - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestUpdatePushAndTerms - onResponse")
        // Comparing with true keeps a null body or a null isSuccess on the failure path.
        if (true == response.body()?.isSuccess) {
            // 성공이면
            if (requestProfileId.isNullOrEmpty()) {
                ProfileManager.updateMyProfileInfo(callback, response.body())
                return
            } else {
                // profile id가 존재하는 경우 이므로 업데이트를 하지 않고 바로 return 한다.
                callback?.onSuccess(response.body())
                return
            }
        }
        // Reached for a null body or a non-success body; with a null body both result and reason
        // are null.
        callback?.onFailure(response.body()?.result, response.body()?.reason)
    }
}
