package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result handler for removing a content exclusion from a profile.
 */
class DeleteProfileTasteContentCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {
    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) { // 프로파일내 개인취향 컨텐츠 배제 해제
        AppLog.debug("ProfileManager", "requestDeletePersonalContents - onResponse")
        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            // 개인취향 컨텐츠 배제 해제 API 성공
            if (requestProfileId.isNullOrEmpty()) {
                // For the own profile, updateMyProfileInfo refreshes the profile without the listener
                // and starts before onSuccess below.
                ProfileManager.updateMyProfileInfo(null, response.body())
            }
            // onSuccess is called for both the own profile and another profile.
            if (callback != null) {
                callback.onSuccess(response.body())
                isCallBackCall = true
            }
        }
        if (isCallBackCall == false) {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestDeletePersonalContents - onFailure")
        callback?.onFailure()
    }
}
