/*
 * Logs the outcome of PushManager.updatePushInfo; unlike the registration callback it writes no
 * preferences, so the is-registered flag keeps its value after both success and failure.
 */
package com.evtavik.smartrc.push.fcm

import com.evtavik.smartrc.server.push.Resp
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateNotificationCallback : Callback<Resp> {
    override fun onResponse(call: Call<Resp>, response: Response<Resp>) {
        AppLog.debug("PushManager", "updateNotificationInfo::onResponse()")
        response.body()?.let {
            // Any reason other than Success is ignored without a log.
            if (it.reason == "Success") {
                AppLog.debug("PushManager", "updateNotificationInfo::onResponse() Success")
            }
        }
    }

    override fun onFailure(call: Call<Resp>, t: Throwable) {
        AppLog.error("PushManager", "updateNotificationInfo::onFailure()")
        t.printStackTrace()
    }
}
