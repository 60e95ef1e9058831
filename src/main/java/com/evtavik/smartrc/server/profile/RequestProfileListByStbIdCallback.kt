/*
 * Handles the profile list fetched for an STB id. On a successful body it first records the
 * default STB profile id in ProfileManager, then hands the list to onSuccess. Every other outcome
 * goes to onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RequestProfileListByStbIdCallback// 1. 응답 객체 처리
(val callback: IProfileCallback?) : Callback<RespProfileList?> {
    override fun onFailure(call: Call<RespProfileList?>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestProfile - onFailure")
        if (callback != null) {
            callback!!.onFailure()
        }
    }

    override fun onResponse(call: Call<RespProfileList?>, response: Response<RespProfileList?>) {
        AppLog.debug("ProfileManager", "requestProfile - onResponse")
        // Set only once onSuccess has run, so the single failure block below covers both a missing
        // body and an unsuccessful one.
        var processed = false
        var resp: RespProfileList? = null
        if (response.body() != null) {
            resp = if (response.body()!!.isSuccess) response.body() else null
            // The default id is stored even when callback is null, with an empty string written
            // when the server sends none.
            if (resp != null) {
                // 최초사용자인 경우 기본값으로 넣어주자.
                ProfileManager.setDefaultStbProfileId(resp!!.defaultStbProfileId ?: "")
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
