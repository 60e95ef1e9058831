/*
 * Handles the reply to deleting a profile mapping by profile id. Unlike the device-id variant, it
 * refreshes my profile only when requestProfileId is null or empty.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteMappingProfileByProfileIdCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestDeleteMappingByPairId - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestDeleteMappingByPairId - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            // With a non-empty id the body is passed on directly, and ProfileManager is not asked
            // to refresh my profile info.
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
