/*
 * Handles the reply to a watch-age restriction change of a profile. It uses the same success test
 * and profile-id branching as the name-image and purchase-auth callbacks.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeProfileWatchAgeCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?): Callback<DefaultResponse> {
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestChangeProfileRestirctWatchAge - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestChangeProfileRestirctWatchAge - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            // With a null or empty id, ProfileManager refreshes my profile info before the caller
            // gets the body. Otherwise the body goes to onSuccess right away.
            if (requestProfileId.isNullOrEmpty()) {
                ProfileManager.updateMyProfileInfo(callback, response.body())
            } else {
                callback?.onSuccess(response.body())
            }
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
