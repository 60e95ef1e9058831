/*
 * Turns each data push into an ActionInfo and decides whether to show it as a notification. The
 * data map must hold system_data and user_data as JSON text, which Gson parses into SystemMessage
 * and PushNotification. Their fields are copied into ActionInfo slots, several as numeric codes
 * chosen from strings. The message id is acknowledged to pushManager before the show-or-drop
 * decision, and PushNotifier displays the push only if it passes. A new token clears two stored
 * values and goes to pushManager.checkPushState.
 */
package com.evtavik.smartrc.push.fcm

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.evtavik.smartrc.constants.ActionInfo
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.push.common.PushUtils
import com.evtavik.smartrc.push.message.PushNotification
import com.evtavik.smartrc.push.message.SystemMessage
import com.evtavik.smartrc.ui.PushNotifier
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import org.json.JSONObject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private fun sendRegistrationToServer(token: String) {
        AppLog.debug(TAG, "sendRegistrationTokenToServer($token)")

        Global.getInstance().pushManager.checkPushState(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.debug(TAG, "From: ${remoteMessage.from}")
        val data = remoteMessage.data
        // Pushes with an empty data map are skipped without any acknowledgement.
        if (data.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(remoteMessage.data)
                AppLog.error(TAG, "old: $jsonObject")
                // A missing key throws JSONException, and like any other failure in this block it
                // is only logged, so nothing is acknowledged or shown.
                val systemData = jsonObject.getString("system_data")
                val userData = jsonObject.getString("user_data")
                AppLog.error(TAG, "systemData: $systemData")
                AppLog.error(TAG, "userData: $userData")
                val gson = Gson()
                val systemMessage: SystemMessage = gson.fromJson(systemData, SystemMessage::class.java)
                AppLog.error(TAG, "pushDto: $systemMessage")
                val pushData: PushNotification = gson.fromJson(userData, PushNotification::class.java)
                AppLog.error(TAG, "pushDto: $pushData")

                val aomCode = ActionInfo().apply {
                    title = systemMessage.messageId
                    subtitle = pushData.title
                    imageUrl = pushData.message

                    // Unlike msgType below, notiType is read without a null check; "fcm" gives 2,
                    // and any value other than FCM or APNS gives 0.
                    pageNo = when (pushData.notiType.uppercase()) {
                        "FCM" -> 2
                        "APNS" -> 1
                        else -> 0
                    }

                    // Matching ignores case, so "Reservation" gives 2; a null or unlisted type
                    // gives 0. The kids-mode check below reads this value.
                    pushType = when (pushData.msgType?.lowercase()) {
                        "content" -> 1
                        "inform" -> 4
                        "reservation" -> 2
                        "service" -> 3
                        "market_kids" -> 5
                        else -> 0
                    }

                    // Any imgType other than exactly "icon", null included, gives 1.
                    menuId = when (pushData.imgType == "icon") {
                        true -> 0
                        false -> 1
                    }

                    // Matching ignores case; a null or unlisted landing path falls back to 6, and
                    // for example "web" gives 5.
                    actionType = when (pushData.landingPath?.uppercase()) {
                        "WEB" -> 5
                        "WEBINAPP" -> 4
                        "CONTENT" -> 7
                        "MENU" -> 8
                        "SYNOP" -> 9
                        "SEASON" -> 10
                        "MONTH" -> 11
                        "RESERVATION" -> 12
                        "POINT" -> 13
                        "COUPON" -> 14
                        "NEWBPOINT" -> 15
                        else -> 6
                    }
                    actionUrl = pushData.destPos
                    // poster url
                    actionName = pushData.posterUrl
                    // icon url
                    parameter = pushData.iconUrl

                    // 유효기간 설정.
                    message = pushData.receiveLimit

                    // Missing log data leaves these three fields as empty strings rather than
                    // null.
                    extraData = pushData.logMessage?.camp_Id ?: ""
                    token = pushData.logMessage?.camp_execseq ?: ""
                    tag = pushData.logMessage?.camp_nodeId ?: ""
                }

                // 수신 확인.
                Global.getInstance().pushManager.pushAcknowledge(aomCode.title)

                // The first matching branch decides alone. In kids mode only pushType 5 or 2
                // passes, with no agreement or expiry check. Otherwise, when isPushEnabled is true
                // the result depends only on the agreement, and the receiveLimit expiry check runs
                // only when isPushEnabled is false.
                val isUnavailable = when {
                    Global.getInstance().isZemKidsMode2() -> when (aomCode.pushType) {
                        5, 2 -> false
                        else -> true
                    }
                    aomCode.isPushEnabled() -> when {
                        !AgreementPrefs.isPushInfoAgreed(Global.getInstance()) -> {
                            AppLog.debug(TAG, "onMessageReceived parseMessage push is off")
                            true
                        }
                        else -> false
                    }
                    PushUtils.isReceivingTimeOut(aomCode.message) -> {
                        AppLog.debug(TAG, "onMessageReceived isReceivingTimeOut over")
                        true
                    }
                    else -> false
                }

                if (!isUnavailable) {
                    AppLog.debug(TAG, "onMessageReceived parseMessage success")
                    PushNotifier.showNotification(Global.getInstance(), aomCode)

                    // The notification payload is only logged; the shown notification is built
                    // from aomCode.
                    remoteMessage.notification?.let { // Check if message contains a notification payload.
                        AppLog.debug(TAG, "Message Notification Body: ${it.body}")
                    }
                }
            } catch (e: Exception) {
                AppLog.error(TAG, "onMessageReceived() Exception: ${e.printStackTrace()}")
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        // Both stored values are cleared before checkPushState receives the new token.
        SharedPrefUtil.putValue(Global.getInstance(), "TYPE_STRING__ENDPOINT_ID", "")
        SharedPrefUtil.putValue(Global.getInstance(), "TYPE_STRING__FCM_TOKEN", "")

        sendRegistrationToServer(token)
    }

    companion object {
        private const val TAG = "FirebaseMessagingService"
    }
}
