/*
 * Handles the response to a profile lock password change, following the same routing as the lock
 * mode change but accepting only isSuccess bodies. With no target profile id,
 * ProfileManager.updateMyProfileInfo takes over the reply. With an id, the body goes straight to
 * onSuccess. Failures carry the server's result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileLockPasswordChangeCallback// 1. 응답 처리
(val requestProfileId: String?, val callback: IProfileCallback?) : Callback<DefaultResponse?> {
    override fun onFailure(call: Call<DefaultResponse?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestProfileLockPasswordChange - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(
        call: Call<DefaultResponse?>,
        response: Response<DefaultResponse?>
    ) {
        AppLog.debug("ProfileManager", "requestProfileLockPasswordChange - onResponse")
        var processed = false
        if (response.body() != null && response.body()!!.isSuccess) {
            // A null or empty requestProfileId both choose the local-update path.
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
        // Also reached when an id was given but callback is null; the inner null check then makes
        // this a no-op.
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
