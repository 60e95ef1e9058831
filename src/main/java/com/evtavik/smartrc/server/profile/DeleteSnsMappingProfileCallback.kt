/*
 * Handles the reply to an SNS mapping removal. On success for the own profile, where
 * requestProfileId is null or empty, the listener and body go to
 * ProfileManager.updateMyProfileInfo, which is left to notify it. For another profile, onSuccess
 * is called here with the body, and all other outcomes end in onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteSnsMappingProfileCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {
    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) { // SNS 매핑 해제
        AppLog.debug("ProfileManager", "requestDeleteSnsMapping - onResponse")
        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            if (requestProfileId.isNullOrEmpty()) {
                ProfileManager.updateMyProfileInfo(callback, response.body())
                // Marked as handled, so this class never calls onFailure for the own profile after
                // a successful body; any later reply rests on updateMyProfileInfo.
                isCallBackCall = true
            } else {
                if (callback != null) {
                    callback.onSuccess(response.body())
                    isCallBackCall = true
                }
            }
        }
        if (isCallBackCall == false) {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

    /**
     * Transport failure: the no-argument onFailure carries no server result or reason.
     */
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestDeleteSnsMapping - onFailure")
        callback?.onFailure()
    }
}
