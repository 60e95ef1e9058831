/*
 * Handles the reply from the verification code send request. It reports success only when the body
 * carries a msg whose result is exactly "1". Every other case, including a missing body or a
 * missing msg, calls onFailure with msg.result alone, so no reason text is passed on.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.server.profile.lms.LmsService
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SendProfileVerifyCodeCallback// *****************************************************************************************************************************
//
// 서버 리퀘스트 관련 콜백 Class 정의 영역
//
// *****************************************************************************************************************************
    (val callback: IProfileCallback?) : Callback<LmsService.MMS?> {
    override fun onFailure(call: Call<LmsService.MMS?>, t: Throwable) {
        AppLog.debug("ProfileManager", "sendProfileVerifyCode - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(call: Call<LmsService.MMS?>, response: Response<LmsService.MMS?>) {
        AppLog.debug("ProfileManager", "sendProfileVerifyCode - onResponse")
        var processed = false
        // A body without msg skips the check and reaches onFailure(null).
        if (response.body() != null && response.body()!!.msg != null) {
            // 요청 메시지 전송결과가 정상인지 여부 확인
            if (response.body()!!.msg!!.result == "1") {
                // 성공
                if (callback != null) {
                    var respondDto: LmsService.MMS? = null
                    if (response.body() != null) {
                        respondDto = response.body()
                    }
                    callback!!.onSuccess(respondDto)
                    processed = true
                }
            }
        }
        // Example: msg.result "0" gives onFailure("0"), and a null body gives onFailure(null).
        if (!processed) {
            if (callback != null) {
                callback!!.onFailure(if (response.body() != null) response.body()!!.msg?.result else null)
            }
        }
    }
}
