/*
 * Handles the reply to a profile creation request. On success it passes the RespCreateProfile body
 * to the caller without refreshing local profile info.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CreateProfileCallback(private val callback: IProfileCallback?) : Callback<RespCreateProfile> {
    override fun onFailure(call: Call<RespCreateProfile>, t: Throwable) {
        AppLog.debug("ProfileManager", "requestCreateProfile - onFailure")
        callback?.onFailure()
    }

    override fun onResponse(call: Call<RespCreateProfile>, response: Response<RespCreateProfile>) {
        AppLog.debug("ProfileManager", "requestCreateProfile - onResponse")
        if (response.body() != null && response.body()!!.isSuccess) {
            // Creating a profile resets the stored adult-identification flag to false before the
            // caller is notified, so later reads of that preference see false.
            SharedPrefUtil.putValue(Global.getInstance(), "TYPE_BOOLEAN_IS_IDENTIFY_ADULT", false)
            callback?.onSuccess(response.body())
        } else {
            callback?.onFailure(response.body()?.result, response.body()?.reason)
        }
    }

}
