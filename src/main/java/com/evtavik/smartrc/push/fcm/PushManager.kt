/*
 * Keeps this device registered for push with two servers through a chain of asynchronous requests
 * whose state lives in shared preferences: the endpoint id, the last registered FCM token and an
 * is-registered flag. checkPushState starts either with a server lookup (checkPushInfo) or
 * straight with checkPushStateAndRegister, which picks the next step from the stored values. A
 * missing endpoint runs registerPush, then registerPushToken, whose RegisterTokenCallback stores
 * the token and calls setPushInfo to send notification consent. The registration steps reset the
 * flag to false, and only RegisterNotificationCallback sets it to true, on success, so a chain
 * that stops partway is picked up by a later check.
 */
package com.evtavik.smartrc.push.fcm

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.pucr.PUCRService
import com.evtavik.smartrc.server.pucr.RespEndpoint
import com.evtavik.smartrc.server.push.PushService
import com.evtavik.smartrc.server.push.Resp_103
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * No field holds push state; each method reads it again from SharedPrefUtil, so every PushManager
 * instance sees the same values, and each request is queued through the inherited
 * enqueueCancelable.
 */
class PushManager : CancelableCallManager() {

    companion object {
        private const val TAG = "PushManager"
    }

    /**
     * First step of a full registration: it asks pucrService for an endpoint id, and on success
     * stores the id and chains into registerPushToken with the same FCM token.
     */
    private fun registerPush(fcmToken: String) {
        AppLog.debug(TAG, "registerPush() fcmToken: $fcmToken")
        // The flag is cleared first, so registration counts as done only once
        // RegisterNotificationCallback later sets it to true.
        SharedPrefUtil.putValue(Global.instance, "TYPE_BOOLEAN__IS_PUSH_REGISTERED", false)
        enqueueCancelable(
            RestApi.pucrService.getEndpoint(
                PUCRService.requestHeaderMap,
                PUCRService.requestEndpointBodyMap
            ),
            object : Callback<RespEndpoint> {
                override fun onResponse(call: Call<RespEndpoint>, response: Response<RespEndpoint>) {
                    AppLog.debug(TAG, "registerPush::onResponse()")
                    // Retrofit calls onResponse for error HTTP statuses too; body() is then null,
                    // and only the error log below runs.
                    response.body()?.let {
                        AppLog.debug(TAG, "it.endpointId: ${it.endpointId}")
                        // A null endpointId stops the chain here: nothing is stored,
                        // registerPushToken is not called and the flag stays false.
                        it.endpointId?.let { endpointId ->
                            SharedPrefUtil.putValue(
                                Global.instance,
                                "TYPE_STRING__ENDPOINT_ID",
                                endpointId
                            )
                            registerPushToken(fcmToken, endpointId)
                        }

                        // Null and empty ids both record this analytics event with the device id;
                        // an empty id has still gone through the store-and-register block above.
                        if (it.endpointId.isNullOrEmpty()) {
                            FirebaseAnalytics.getInstance(Global.instance).logEvent("pucr_endpoint_null"){
                                param("device_id", Global.deviceId2)
                            }
                        }
                    }
                        ?: run {
                            AppLog.error(TAG, "registerPush::onResponse() - not success...")
                        }
                }

                override fun onFailure(call: Call<RespEndpoint>, t: Throwable) {
                    AppLog.error(TAG, "registerPush::onFailure()")
                    // Keeps the flag false, so a later check still treats registration as
                    // incomplete.
                    SharedPrefUtil.putValue(Global.instance, "TYPE_BOOLEAN__IS_PUSH_REGISTERED", false)
                    t.printStackTrace()
                }
            }
        )
    }

    /**
     * Sends the FCM token to pucrService under the given endpoint; RegisterTokenCallback stores
     * the token on any HTTP response and then calls setPushInfo.
     */
    private fun registerPushToken(fcmToken: String, endpointId: String) {
        AppLog.debug(TAG, "registerPushToken() endpointId: $endpointId")
        SharedPrefUtil.putValue(Global.instance, "TYPE_BOOLEAN__IS_PUSH_REGISTERED", false)
        enqueueCancelable(
            RestApi.pucrService.registerToken(
                PUCRService.requestHeaderMap,
                endpointId,
                PUCRService.getRequestTokenBodyMap(fcmToken)
            ),
            RegisterTokenCallback(fcmToken, this)
        )
    }


    /**
     * Push 상태 점검
     * - 저장된 endpoint ID가 있으면 서버의 Push Info를 확인하고, 없으면 등록 절차를 진행함
     * */
    fun checkPushState(token: String?) {
        AppLog.debug(TAG, "checkPushStateAndRegister() $token")
        val endpointId = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__ENDPOINT_ID") as? String
        // With no stored id there is nothing for checkPushInfo to look up, so the method goes
        // straight to the registration decision.
        if (endpointId.isNullOrEmpty()) {
            checkPushStateAndRegister(token)
        } else {
            checkPushInfo(token)
        }
    }

    /**
     * Asks the push server (IF-PUSH-103) about the stored endpoint. It continues to
     * checkPushStateAndRegister only when reason is Success or result is one of three codes; any
     * other answer, a null body or a failure ends the chain.
     */
    fun checkPushInfo(token: String?) {
        AppLog.debug(TAG, "checkPushInfo()")
        val endpointId = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__ENDPOINT_ID") as? String ?: ""
        enqueueCancelable(
            RestApi.pushService.checkNotificationInfo(
                PushService.requestHeaderMap,
                PushService.NotificationInfo(
                    interfaceId = "IF-PUSH-103",
                    endpoint = endpointId
                )
            ),
            object : Callback<Resp_103> {
                override fun onResponse(call: Call<Resp_103>, response: Response<Resp_103>) {
                    AppLog.debug(TAG, "checkNotificationInfo::onResponse()")
                    response.body()?.let {
                        if (it.reason == "Success") {
                            AppLog.debug(TAG, "checkNotificationInfo::onResponse() Success")
                            checkPushStateAndRegister(token)
                        } else if (it.result == "PUSH-002" || it.result == "PUSH-004" || it.result == "PUSH-006") {
                            // These codes clear the stored endpoint id and token, so the following
                            // checkPushStateAndRegister finds no endpoint and runs the full
                            // registerPush path from the start.
                            SharedPrefUtil.putValue(
                                Global.instance,
                                "TYPE_STRING__ENDPOINT_ID",
                                ""
                            )
                            SharedPrefUtil.putValue(
                                Global.instance,
                                "TYPE_STRING__FCM_TOKEN",
                                ""
                            )
                            checkPushStateAndRegister(token)
                        }
                    }
                }

                override fun onFailure(call: Call<Resp_103>, t: Throwable) {
                    AppLog.error(TAG, "checkNotificationInfo::onFailure()")
                    t.printStackTrace()
                }
            }
        )
    }

    /**
     * Chooses the next step from the stored endpoint, the stored token, the flag and the token
     * passed in. With the endpoint empty, token null and stored token "abc", it calls
     * registerPush("abc"). With an endpoint set and token "new" against stored "old", it calls
     * registerPushToken. Matching tokens with the flag false give setPushInfo, and matching tokens
     * with the flag true do nothing.
     */
    fun checkPushStateAndRegister(token: String?) {
        AppLog.debug(TAG, "checkPushStateAndRegister() $token")
        val endpointId = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__ENDPOINT_ID") as? String
        val fcmToken = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__FCM_TOKEN") as? String
        val isPushRegistered = SharedPrefUtil.getValue(
            Global.instance,
            "TYPE_BOOLEAN__IS_PUSH_REGISTERED"
        ) as? Boolean
            ?: false
        if (endpointId.isNullOrEmpty()) {
            AppLog.debug(TAG, "register endpoint Id")
            // The passed token takes priority over the stored one; when both are null or empty,
            // nothing is registered and the method ends after logging.
            val tokenToRegister = if (token.isNullOrEmpty()) {
                if (fcmToken.isNullOrEmpty()) {
                    AppLog.debug(TAG, "FCM Token is Empty !!!")
                    null
                } else {
                    fcmToken
                }
            } else {
                token
            }
            tokenToRegister?.let {
                registerPush(it)
            }
        } else {
            // A token that differs from the stored one is registered again under the existing
            // endpoint, and that chain reaches setPushInfo through its callback; otherwise only an
            // unset flag triggers setPushInfo.
            if (!token.isNullOrEmpty()) {
                if (token != fcmToken) {
                    AppLog.debug(TAG, "register FCM token")
                    registerPushToken(token, endpointId)
                } else if (!isPushRegistered) {
                    AppLog.debug(TAG, "register Push Server")
                    setPushInfo()
                }
            } else if (!isPushRegistered) {
                AppLog.debug(TAG, "register Push Server")
                setPushInfo()
            }
        }

    }

    /**
     * Reports receipt of a message to pucrService; without a stored endpoint id it returns without
     * sending anything.
     */
    fun pushAcknowledge(messageId: String) {
        AppLog.debug(TAG, "pushAcknowledge() messageId: $messageId")
        val endpointId = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__ENDPOINT_ID") as? String
        if (endpointId.isNullOrEmpty()) return

        enqueueCancelable(
            RestApi.pucrService.acknowledge(
                PUCRService.requestHeaderMap,
                messageId,
                PUCRService.getRequestEndpointIdBodyMap(endpointId)
            ),
            AcknowledgeCallback()
        )
    }

    /**
     * Uses the same guard as pushAcknowledge but calls the response endpoint, with
     * PushResponseCallback.
     */
    fun pushResponse(messageId: String) {
        AppLog.debug(TAG, "pushResponse() messageId: $messageId")
        val endpointId = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__ENDPOINT_ID") as? String
        if (endpointId.isNullOrEmpty()) return

        enqueueCancelable(
            RestApi.pucrService.response(
                PUCRService.requestHeaderMap,
                messageId,
                PUCRService.getRequestEndpointIdBodyMap(endpointId)
            ),
            PushResponseCallback()
        )
    }
    /**
     * Sends notification consent: an update (IF-PUSH-102) when the flag is already true, otherwise
     * a registration (IF-PUSH-101), whose success RegisterNotificationCallback turns into a true
     * flag.
     */
    fun setPushInfo() {
        AppLog.debug(TAG, "setPushInfo()")
        val isPushRegisteredValue = SharedPrefUtil.getValue(
            Global.instance,
            "TYPE_BOOLEAN__IS_PUSH_REGISTERED"
        ) as? Boolean
        if (isPushRegisteredValue == true) {
            updatePushInfo()
        } else {
            // Both consent values fall back to false when they are unset or not stored as a
            // Boolean.
            val isAgreeMarketInformation = SharedPrefUtil.getValueOrDefault(
                Global.instance,
                "TYPE_BOOLEAN__IS_AGREE_MARKET_INFORMATION",
                false
            ) as? Boolean ?: false
            val isAgreePushInformation = SharedPrefUtil.getValueOrDefault(
                Global.instance,
                "TYPE_BOOLEAN__IS_AGREE_PUSH_INFORMATION",
                false
            ) as? Boolean ?: false

            val endpointId = SharedPrefUtil.getValue(Global.instance, "TYPE_STRING__ENDPOINT_ID") as? String ?: ""

            val body = PushService.NotificationInfo(
                interfaceId = "IF-PUSH-101",
                endpoint = endpointId
            )

            // The elvis above makes the id non-null, so this branch only catches an empty id: it
            // records an analytics event, keeps the flag false and sends no request.
            if (endpointId.isNullOrEmpty()) {
                FirebaseAnalytics.getInstance(Global.instance).logEvent("sf_endpoint_null"){
                    param("device_id", Global.deviceId2)
                }
                SharedPrefUtil.putValue(
                    Global.instance,
                    "TYPE_BOOLEAN__IS_PUSH_REGISTERED",
                    false
                )
            } else {
                body.marketingPushAgreeYn = if (isAgreePushInformation) "Y" else "N"
                body.pushAgreeYn = if (isAgreeMarketInformation) "Y" else "N"

                enqueueCancelable(
                    RestApi.pushService.registerNotificationInfo(
                        PushService.requestHeaderMap,
                        body
                    ),
                    RegisterNotificationCallback()
                )
            }
        }
    }

    /**
     * Unlike the registration in setPushInfo, this body carries no endpoint id, and
     * UpdateNotificationCallback only logs the result, so the flag is left as it was.
     */
    fun updatePushInfo() {
        val isAgreeMarketInformation = SharedPrefUtil.getValueOrDefault(
            Global.instance,
            "TYPE_BOOLEAN__IS_AGREE_MARKET_INFORMATION",
            false
        ) as? Boolean ?: false
        val isAgreePushInformation = SharedPrefUtil.getValueOrDefault(
            Global.instance,
            "TYPE_BOOLEAN__IS_AGREE_PUSH_INFORMATION",
            false
        ) as? Boolean ?: false

        AppLog.debug(
            TAG,
            "updatePushInfo() pushAgree:$isAgreeMarketInformation, marketingAgree:$isAgreePushInformation"
        )

        enqueueCancelable(
            RestApi.pushService.updateNotificationInfo(
                PushService.requestHeaderMap,
                PushService.NotificationInfo(
                    interfaceId = "IF-PUSH-102",
                    marketingPushAgreeYn = if (isAgreePushInformation) "Y" else "N",
                    pushAgreeYn = if (isAgreeMarketInformation) "Y" else "N"
                )
            ),
            UpdateNotificationCallback()
        )
    }
}
