/*
 * Handles a DefaultResponse reply to a profile mapping request for an optional IProfileCallback. A
 * successful reply with no requested profile id first refreshes the profile through
 * ProfileManager, while a given id gets the body directly.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MappingProfileBySnsIdCallback(val requestProfileId: String?, val callback: IProfileCallback?) : Callback<DefaultResponse> {
    override fun onFailure(call: Call<DefaultResponse>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestMappingTID - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<DefaultResponse>, response: Response<DefaultResponse>) {
        AppLog.debug("ProfileManager", "requestMappingTID - onResponse")
        response.body()?.takeIf { it.isSuccess() }?.let {
            if (requestProfileId.isNullOrEmpty()) {
                ProfileManager.updateMyProfileInfo(callback, response.body())
            } else {
                callback?.onSuccess(response.body())
            }
        } ?: run {
            // A network error calls onFailure() with no code; here a null body yields
            // onFailure(null, null).
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
