/*
 * Handles the reply to an Stb nickname change. A successful body triggers updateMyProfileInfo with
 * the caller's callback, and anything else reports failure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeStbNicknameCallback(
    private val callback: IProfileCallback?
): Callback<DefaultResponse> {
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestChangeProfileNameImage - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestChangeProfileNameImage - onResponse")
        // A null body, which Retrofit gives for non-2xx replies, fails this test and leads to
        // onFailure with null result and reason.
        if (response.body() != null && response.body()!!.isSuccess) {
            ProfileManager.updateMyProfileInfo(callback, response.body())
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
