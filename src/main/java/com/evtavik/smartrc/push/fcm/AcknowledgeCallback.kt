/*
 * Logs the outcome of a message-acknowledge request queued by PushManager.pushAcknowledge; a
 * failure only logs and prints the stack trace, and nothing is retried or stored.
 */
package com.evtavik.smartrc.push.fcm

import com.evtavik.smartrc.server.pucr.RespEmpty
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AcknowledgeCallback : Callback<RespEmpty> {
    override fun onResponse(call: Call<RespEmpty>, response: Response<RespEmpty>) {
        AppLog.debug("PushManager", "acknowledge::onResponse()")
    }

    override fun onFailure(call: Call<RespEmpty>, t: Throwable) {
        AppLog.error("PushManager", "acknowledge::onFailure()")
        t.printStackTrace()
    }

}
