/*
 * Handles the reply to a profile lock history reset. On success for the own profile, where
 * requestProfileId is null or empty, the listener is handed to ProfileManager.updateMyProfileInfo
 * with the body. For another profile, onSuccess is called directly. Any unsuccessful or missing
 * body falls through to onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InitProfileLockCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {
    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) { // 프로파일 잠금 기록 초기화
        AppLog.debug("ProfileManager", "requestInitializeProfileLock - onResponse")
        var isCallBackCall = false
        if (response.body()?.isSuccess() == true) {
            // 프로파일 잠금 기록 초기화 성공
            if (requestProfileId.isNullOrEmpty()) {
                // The flag is set here, so a successful own-profile reset never reaches onFailure
                // in this class.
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
     * Transport failure: only the no-argument onFailure is sent.
     */
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestInitializeProfileLock - onFailure")
        callback?.onFailure()
    }

}
