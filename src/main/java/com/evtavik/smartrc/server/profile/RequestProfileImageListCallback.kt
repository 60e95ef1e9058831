/*
 * Turns the Retrofit result of a profile image list request into IProfileCallback calls. Network
 * or conversion errors call the no-argument onFailure. A successful body is passed whole to
 * onSuccess, so the caller reads the list from RespProfileImageList. Otherwise onFailure gets the
 * server's result and reason.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileImageListCallback// *****************************************************************************************************************************
//
// 서버 리퀘스트 관련 콜백 Class 정의 영역
//
// *****************************************************************************************************************************
    (val callback: IProfileCallback?) : Callback<RespProfileImageList?> {
    // Called for I/O or conversion errors, so no server code is available and the no-argument
    // overload is used.
    override fun onFailure(call: Call<RespProfileImageList?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestProfileImageList - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(
        call: Call<RespProfileImageList?>,
        response: Response<RespProfileImageList?>
    ) {
        AppLog.debug("ProfileManager", "requestProfileImageList - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {          // 2. 응답 처리
            if (callback != null) {
                var respondDto: RespProfileImageList? = null
                if (response.body() != null) {
                    respondDto = response.body()
                }
                callback!!.onSuccess(respondDto)
            }
        } else {
            // Reached either with a body whose isSuccess is false or with no body at all; only the
            // former carries result and reason.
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
