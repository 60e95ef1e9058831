/*
 * Completes the registration branch of PushManager.setPushInfo by setting the is-registered flag
 * to true when the server reports reason Success. Any other reason or a null body leaves the flag
 * unchanged, and a transport failure sets it to false.
 */
package com.evtavik.smartrc.push.fcm

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.push.Resp
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterNotificationCallback : Callback<Resp> {
    override fun onResponse(call: Call<Resp>, response: Response<Resp>) {
        AppLog.debug("PushManager", "registerNotificationInfo::onResponse()")
        response.body()?.let {
            // This is the only place in the shown code where the flag becomes true.
            if (it.reason == "Success") {
                SharedPrefUtil.putValue(Global.instance, "TYPE_BOOLEAN__IS_PUSH_REGISTERED", true)
                AppLog.debug("PushManager", "registerNotificationInfo::onResponse() Success")
            }
        }
    }

    override fun onFailure(call: Call<Resp>, t: Throwable) {
        AppLog.error("PushManager", "registerNotificationInfo::onFailure()")
        SharedPrefUtil.putValue(Global.instance, "TYPE_BOOLEAN__IS_PUSH_REGISTERED", false)
        t.printStackTrace()
    }
}
