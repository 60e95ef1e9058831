/*
 * Handles the reply to a profile deletion request and reports it to an optional IProfileCallback.
 * A successful body for the own profile, where requestProfileId is null or empty, first clears the
 * stored profile, and either branch then passes the body to onSuccess. Every other outcome ends in
 * onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteProfileCallback(
    private val requestProfileId: String?,
    private val callback: IProfileCallback?
) : Callback<DefaultResponse> {
    override fun onResponse(call: Call<DefaultResponse>, r: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestChangeProfilePurchaseAuthYN - onResponse")
        var isCallBackCall = false
        if (r.body()?.isSuccess() == true) {
            // 내 프로파일 요청이면 저장된 프로파일을 비운다
            if (requestProfileId.isNullOrEmpty()) {
                // Cleared before onSuccess, so a listener that reads the saved profile there
                // already finds it empty.
                ProfileManager.saveMyProfile(null)
                if (callback != null) {
                    callback.onSuccess(r.body())
                    isCallBackCall = true
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(r.body())
                    isCallBackCall = true
                }
            }
        }

        // Reached on an HTTP error, a null body or an unsuccessful result; with no body, result
        // and reason are both null.
        if (isCallBackCall == false) {
            callback?.onFailure(r.body()?.result, r.body()?.reason)
        }
    }

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestChangeProfilePurchaseAuthYN - onFailure")
        callback?.onFailure()
    }
}
