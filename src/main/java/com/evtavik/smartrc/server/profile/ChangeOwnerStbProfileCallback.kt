/*
 * Handles the reply to the owner-Stb change request: a successful body makes
 * ProfileManager.updateMyProfileInfo refresh my profile, handing it the caller's callback and the
 * body. A network failure or an unsuccessful body goes straight to callback.onFailure.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeOwnerStbProfileCallback(
    private val callback: IProfileCallback?): Callback<DefaultResponse> {
    /**
     * Transport errors carry no server code, so onFailure is called with no arguments and the
     * Throwable is dropped.
     */
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestChangeProfileOwnerStb - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestChangeProfileOwnerStb - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            ProfileManager.updateMyProfileInfo(callback, response.body())
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
