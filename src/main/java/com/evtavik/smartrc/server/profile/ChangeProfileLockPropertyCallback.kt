/*
 * Handles the reply to a profile lock change as a two-step chain. Once the server accepts the
 * change, ProfileManager.requestProfileLockModeChange is called with the same isLock and
 * requestProfileId. The caller only hears success after that second step also succeeds.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeProfileLockPropertyCallback(
    private val isLock: Boolean, private val requestProfileId: String?,
    private val callback: IProfileCallback?): Callback<DefaultResponse> {

    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestChangeProfileLockAndPassword - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestChangeProfileLockAndPassword - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            // The nested callback passes the second step's failure codes through unchanged. Its
            // own success value is ignored, and the caller receives the first response body
            // instead.
            ProfileManager.requestProfileLockModeChange(isLock, object: IProfileCallback {
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    callback?.onFailure(errorCode, errorMsg)
                }

                override fun onSuccess(any: Any?) {
                    callback?.onSuccess(response.body())
                }
            }, requestProfileId)
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
