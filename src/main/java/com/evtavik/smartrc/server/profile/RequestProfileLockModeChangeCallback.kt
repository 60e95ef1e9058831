/*
 * Handles the response to a profile lock mode change. Accepted results either update the locally
 * held profile through ProfileManager.updateMyProfileInfo, when no target profile id was given, or
 * go straight to onSuccess for a given id. Rejections and transport errors go to onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileLockModeChangeCallback// 1. response 콜백
(val requestProfileId: String?, val callback: IProfileCallback?) : Callback<DefaultResponse?> {
    override fun onFailure(call: Call<DefaultResponse?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestProfileLockModeChange - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(
        call: Call<DefaultResponse?>,
        response: Response<DefaultResponse?>
    ) {
        AppLog.debug("ProfileManager", "requestProfileLockModeChange - onResponse")
        var processed = false
        // Result code 9942 counts as accepted alongside isSuccess; any other unsuccessful body,
        // e.g. result "1234", reaches onFailure("1234", reason).
        if (response.body() != null && (response.body()!!.isSuccess
            || response.body()!!.result == "9942")
        ) {
            // Here processed is set even with a null callback, because updateMyProfileInfo
            // receives the callback and owns the reply.
            if (requestProfileId == null || requestProfileId!!.isEmpty()) {
                // 프로파일 설정에서 변경 요청 하였으므로, 로컬에 저장된 처리를 진행함.
                ProfileManager.updateMyProfileInfo(callback, response.body())
                processed = true
            } else {
                // 초대화면에서 공개설정변경의 경우, UI즉시갱신 필요
                if (callback != null) {
                    callback!!.onSuccess(response.body())
                    processed = true
                }
            }
        }
        if (!processed) {
            if (callback != null) {
                callback!!.onFailure(
                    if (response.body() != null) response.body()!!
                        .result else null, if (response.body() != null) response.body()!!
                        .reason else null
                )
            }
        }
    }
}
