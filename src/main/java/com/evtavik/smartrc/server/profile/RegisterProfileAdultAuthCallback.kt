/*
 * Handles the reply to an adult-authentication registration. After a successful body, the own
 * profile (null or empty requestProfileId) is refreshed through
 * ProfileManager.updateMyProfileInfo, which receives the listener. Another profile gets onSuccess
 * immediately. HTTP errors, null bodies and unsuccessful results end in onFailure with the body's
 * result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterProfileAdultAuthCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {

    override fun onResponse(
        call: Call<DefaultResponse>,
        response: Response<DefaultResponse>
    ) { // 성인인증등록
        AppLog.debug("ProfileManager", "requestUpdateAuthInfo - onResponse")

        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            // 프로파일 수정이 성공 (성인인증)
            if (requestProfileId.isNullOrEmpty()) {
                // isCallBackCall becomes true even when callback is null, leaving the follow-up to
                // updateMyProfileInfo.
                ProfileManager.updateMyProfileInfo(callback, response.body())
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
     * No response reached the client, so onFailure is called without arguments.
     */
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestUpdateAuthInfo - onFailure")
        callback?.onFailure()
    }

}
