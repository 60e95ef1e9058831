/*
 * Finishes PushManager.registerPushToken: on any HTTP response it stores the registered FCM token
 * and asks the same PushManager to send notification consent through setPushInfo. On failure it
 * clears the is-registered flag and stores nothing.
 */
package com.evtavik.smartrc.push.fcm

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.pucr.RespEmpty
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterTokenCallback(
    private val fcmToken: String,
    private val pushManager: PushManager
) : Callback<RespEmpty> {
    override fun onResponse(call: Call<RespEmpty>, response: Response<RespEmpty>) {
        AppLog.debug("PushManager", "registerToken::onResponse()")
        // Storing the token lets a later checkPushStateAndRegister see it as unchanged and skip
        // registering it again.
        SharedPrefUtil.putValue(
            Global.instance,
            "TYPE_STRING__FCM_TOKEN",
            fcmToken
        )
        pushManager.setPushInfo()
    }

    override fun onFailure(call: Call<RespEmpty>, t: Throwable) {
        AppLog.error("PushManager", "registerToken::onFailure()")
        SharedPrefUtil.putValue(Global.instance, "TYPE_BOOLEAN__IS_PUSH_REGISTERED", false)
        t.printStackTrace()
    }
}
