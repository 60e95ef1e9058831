package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result handler for removing adult verification from a profile.
 */
class DeleteProfileAdultAuthCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {

    override fun onResponse(
        call: Call<DefaultResponse>,
        response: Response<DefaultResponse>
    ) { // 성인인증삭제
        AppLog.debug("ProfileManager", "requestDeleteProfileAuthInfo - onResponse")

        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            // 프로파일 수정이 성공 (성인인증)
            if (requestProfileId.isNullOrEmpty()) {
                // For the own profile, updateMyProfileInfo is handed the listener and
                // notifies it once the refresh completes.
                ProfileManager.updateMyProfileInfo(callback, response.body())
                isCallBackCall = true
            }
            // For another profile, onSuccess is called directly.
            else if (callback != null) {
                callback.onSuccess(response.body())
                isCallBackCall = true
            }
        }

        // An unsuccessful or missing body sends the server's result and reason, which are null
        // when there is no body.
        if (isCallBackCall == false) {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestDeleteProfileAuthInfo - onFailure")
        callback?.onFailure()
    }

}
