/*
 * Handles the reply to registering excluded personal-taste content. A successful body triggers
 * ProfileManager.updateMyProfileInfo only for the own profile (null or empty requestProfileId),
 * and it is passed null instead of the listener. The listener itself is then told through
 * onSuccess for every profile. Any other outcome goes to onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterProfileTasteContentCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {
    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) { // 프로파일내 개인취향 컨텐츠 배제 등록
        AppLog.debug("ProfileManager", "requestRegistPersonalContents - onResponse")
        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            // 개인취향 컨텐츠 배제 API 성공
            if (requestProfileId.isNullOrEmpty()) {
                // updateMyProfileInfo runs only for the own profile, without the listener, and before onSuccess.
                ProfileManager.updateMyProfileInfo(null, response.body())
            }
            // Because updateMyProfileInfo got null, this onSuccess is the listener's notification
            // for the own profile as well as for other profiles.
            if (callback != null) {
                callback.onSuccess(response.body())
                isCallBackCall = true
            }
        }
        // Also reached when the body reports failure; result and reason are null if the body is
        // missing.
        if (isCallBackCall == false) {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestRegistPersonalContents - onFailure")
        callback?.onFailure()
    }
}
