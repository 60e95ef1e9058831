/*
 * Handles the reply to deleting a profile mapping by device id. Every successful body goes to
 * updateMyProfileInfo with the caller's callback, with no profile-id branching.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteMappingProfileByDeviceIdCallback(
    private val callback: IProfileCallback?) : Callback<DefaultResponse> {
    /**
     * Network errors call onFailure with no arguments.
     */
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestDeleteMappingByPairId - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestDeleteMappingByPairId - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            ProfileManager.updateMyProfileInfo(callback, response.body())
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }
}
