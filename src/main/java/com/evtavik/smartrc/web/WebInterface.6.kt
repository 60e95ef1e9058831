package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.PopupData
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.PopupButtonType
import com.evtavik.smartrc.constants.PopupSubTextType
import com.evtavik.smartrc.constants.PopupType
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.popup.PopupManager
import com.evtavik.smartrc.reservation.ReservationHelper
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.eventlog.EventLogService
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.rvs.Reservation
import com.evtavik.smartrc.server.rvs.RespReservationInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.WatchOnTvManager
import kotlinx.coroutines.a1
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class WebInterface(
    private val activity: Activity,
    private val webView: WebView
) : CancelableCallManager() {

    private var actionType: String? = null
    private var remoconVisible: Boolean = false
    private var recomCount: Int = 0
    private var channelIndex: Int = 0
    private var playTime: Int = 0
    /**
     * Starts at -1 until a request such as a refresh sets a code.
     */
    private var requestCode: Int = REQ_CODE_DEFAULT
    private var callback: INPSResultCallback? = null
    private var lastResponseText: String? = null
    private var contentId: String? = null
    private var keyCode: String? = null

    /**
     * Gson maps the page's keys recomCnt, recomSuccessCnt and myPoint onto these fields.
     */
    private class RecommendInfo(
        @SerializedName("recomCnt") private var recommendCount: Int,
        @SerializedName("recomSuccessCnt") private var recommendSuccessCount: Int,
        @SerializedName("myPoint") private var myPoint: Int
    )

    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object
    }

    @JavascriptInterface
    fun bpn_backWebView() {
        AppLog.debug(TAG, "bpn_backWebView")
        (activity as? BaseActivity)?.handleAction(9)
    }

    @JavascriptInterface
    open fun bpn_closeWebView() {
        AppLog.debug(TAG, "bpn_closeWebView")
        (activity as? BaseActivity)?.let { baseActivity ->
            activity.runOnUiThread {
                baseActivity.requestRefresh()
            }
        }
    }

    @JavascriptInterface
    fun bpn_familyInvite() {
        AppLog.debug(TAG, "bpn_familyInvite()")

        val intent = Intent(activity, MainContainerActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainContainerActivity
        // and delivers this intent to that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.action = ACTION_SEND_FAMILY_INVITE

        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun bpn_changeTopBar(json: String?) {
        AppLog.debug(TAG, "bpn_changeTopBar json : $json")
        updateTopMenu(true, json)
    }

    @JavascriptInterface
    open fun bpn_setIdentityVerfResult(json: String?) {
        AppLog.debug(TAG, "bpn_setIdentityVerfResult result : $json")
    }

    @JavascriptInterface
    fun bpn_setKidsMode(json: String?) {
        AppLog.debug(TAG, "bpn_setKidsMode json : $json")
        // A missing or non-boolean "activated" throws JSONException out of this bridge call.
        val activated = JSONObject(json).getBoolean("activated")

        (activity as BaseActivity?)?.setKidsMode2(activated)
    }

    @JavascriptInterface
    fun bpn_requestPassAge(): String {
        AppLog.debug(TAG, "bpn_requestMoveWebByCallUrl")
        val msg = Global.getWebWatchAge()
        return msg
    }

    @JavascriptInterface
    fun bpn_requestMoveWebByCallUrl(json: String?) {
        AppLog.debug(TAG, "bpn_requestMoveWebByCallUr json : $json")
        if (json != null) {
            val jsonObject = JSONObject(json)

            val url = jsonObject.getOptionalString("url")
            val menuArray = url?.split("/")

            AppLog.debug(TAG, "MenuHost menuArray : $menuArray")

            val firstMenuId = when {
                // Picks the menu ID from the url path. "BP_1/MENU/SUB" gives "SUB", "/MENU/SUB"
                // (empty first segment) also gives "SUB", and "HOME/MENU" gives "MENU". Too few
                // segments, or no url, gives "". split always returns at least one element, so
                // index 0 exists.
                menuArray?.let { menuArray[0].contains("BP_") || menuArray[0].isEmpty() } == true -> if (menuArray.size >= 3) menuArray[2] else ""
                menuArray != null && menuArray.size >= 2 -> menuArray[1]
                else -> ""
            }

            AppLog.debug(TAG, "firstMenu : $firstMenuId")

            // firstMenuId is a non-null String from the when above, so the message is posted even
            // when the ID is "".
            if (firstMenuId != null) {
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(1).apply {
                    params = Bundle().apply {
                        putString("gnbTypeCode", jsonObject.getOptionalString("type"))
                        putString("FIRST_MENU_ID", firstMenuId)
                        putString("MENU_DATA", jsonObject.getOptionalString("url"))
                    }
                })
            }
        }
    }

    @JavascriptInterface
    fun bpn_requestGnbBlockData(): String {
        AppLog.debug(TAG, "bpn_requestGnbBlockData")
        val info = MenuManager.instance.getMenuBlocksInfo()
        // Returns the text "null" so the page always gets parseable JSON.
        val jsonString = if (info != null) {
            Gson().toJson(info)
        } else {
            "null"
        }
        return jsonString
    }

    @JavascriptInterface
    fun bpn_setMute(json: String?) {
        AppLog.debug(TAG, "bpn_setMute : json : $json")
        val isMute = JSONObject(json).getBoolean("isMute")
        Global.getInstance().setMute(isMute)
    }

    @JavascriptInterface
    fun bpn_requestMuteState(): Boolean {
        AppLog.debug(TAG, "bpn_requestMuteState")
        val ismute = Global.getInstance().isMute()
        return ismute
    }

    /**
     * Catches Throwable, so a missing key yields null instead of throwing. Non-string values come
     * back in their string form.
     */
    protected fun JSONObject.getOptionalString(key: String): String? {
        return try {
            this.getString(key)
        } catch (t: Throwable) {
            null
        }
    }

    protected fun getActivity2(): Activity {
        return activity
    }

    private fun toJsStringLiteral(value: Any?): String {
        return JSONObject.quote(value.toString()).replace("%", "\\u0025")
    }

    protected fun getWebView(): WebView {
        return webView
    }

    private fun requestReservation(transactionId: Int, json: JSONObject) {
        val reservation = Reservation()

        // A non-numeric startTime or endTime throws here and is caught below. In that case the
        // page never gets a reservation result.
        try {
            if (json.has("serviceId")) {
                reservation.sid = json.getString("serviceId")
            }

            if (json.has("channelNo")) {
                reservation.channelNo = json.getString("channelNo")
            }

            if (json.has("channelName")) {
                reservation.channelName = json.getString("channelName")
            }

            if (json.has("programName")) {
                reservation.programName = json.getString("programName")
            }

            if (json.has("startTime")) {
                reservation.setStartTimeLong(json.getLong("startTime"))
            }

            if (json.has("endTime")) {
                reservation.setEndTimeLong(json.getLong("endTime"))
            }

            // Stamped only after the optional fields are copied. Every request gets the current
            // time whatever the page sent.
            reservation.setReservationTimeLong(System.currentTimeMillis())

            (activity as? BaseActivity)?.let {
                ReservationHelper.cancelReservation(reservation, it,
                    object : ReservationHelper.ReservationCallback {
                        override fun onResult(result: RespReservationInfo.ReservationInfo) {
                            sendReservationResult(
                                this@WebInterface,
                                transactionId,
                                json, result.reason,
                                result.sizeOfReservationList(),
                                result.getJsResult(),
                                result.isDuplicated,
                                false)
                        }
                    })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sends the coupon point result back to the web page through the given callback.
    private fun sendCouponPointCallback(
        pointPolicyNum: String?,
        policyType: String?,
        episodeId: String?,
        seriesId: String?,
        productId: String?,
        callBackName: String?,
        result: String?,
        reason: String?
    ) {
        AppLog.debug(TAG, "bpn_reqCouponPoint() > sendCallback() result : $result, reason : $reason")
        val resultJson = JsonObject()
        resultJson.addProperty("result", result)
        resultJson.addProperty("reason", reason)
        resultJson.addProperty("pointpolicynum", pointPolicyNum)
        resultJson.addProperty("policytype", policyType)
        resultJson.addProperty("epsdid", episodeId)
        resultJson.addProperty("srisid", seriesId)
        resultJson.addProperty("pid", productId)
        val jsCallString = "javascript:$callBackName(${toJsStringLiteral(resultJson)})"
        AppLog.debug(TAG, "bpn_setAttendance() jsCallString : $jsCallString")
        runJavaScript(jsCallString)
    }

    private fun runRemoconFunction() {
        AppLog.error("B tv Plus", "responseRemoconFunction Thread")
        val wtManager = WatchOnTvManager.getInstance()

        // Snapshot both fields before executeRemocon, so the response and the popup decision use
        // the values from when the call started.
        val tid = recomCount
        val isPopup = remoconVisible

        val result = wtManager.executeRemocon(tid, channelIndex, lastResponseText,
            contentId, playTime, activity)
        val remoconErrorMsg: String? = wtManager.getErrorMessage()

        // The response goes to the page before the remote control is shown.
        sendRemoconResponse(tid, result, isPopup, remoconErrorMsg)

        if (isPopup) {
            showRemocon()
        }
    }

    private fun requestReward(json: String?, callBackName: String?) {
        AppLog.debug(TAG, "bpn_reqReward() $callBackName")
        // A null or blank request returns without calling the page's callback.
        if (json.isNullOrBlank()) {
            AppLog.debug(TAG, "bpn_reqReward() json String is null or blank")
            return
        }

        val jsonObject = JSONObject(json)
        AppLog.debug(TAG, "bpn_reqReward() $jsonObject")
        // These five keys are required. A missing one throws JSONException before any callback is
        // sent.
        val eventId = jsonObject.getString("eventId")
        val eventNm = jsonObject.getString("eventNm")
        val eventType = jsonObject.getString("eventType")
        val watchTotalCnt = jsonObject.getString("watchTotalCnt")
        val isAutoReward = jsonObject.getString("isAutoReward")
        var watchList: JSONArray? = null
        // watchList is optional. When it is absent, the event log is sent with an empty episode
        // list.
        try {
            watchList = jsonObject.getJSONArray("watchList")
        } catch (e: JSONException) {
        }

        fun sendRewardCallback(result: String?, reason: String?) {
            AppLog.debug(TAG, "bpn_reqReward() > sendCallback()")
            val resultJson = JsonObject()
            resultJson.addProperty("result", result)
            resultJson.addProperty("reason", reason)
            val jsCallString = "javascript:$callBackName(${toJsStringLiteral(resultJson)})"
            AppLog.debug(TAG, "bpn_reqReward() jsCallString : $jsCallString")
            runJavaScript(jsCallString)
        }

        suspend fun sendWatchEventLog() {
            AppLog.debug(TAG, "bpn_reqReward() > sendEventLog()")

            val response: DefaultAGWResponse?
            val requestBody = EventLogService.RequestBody4WatchContents.EventInfo(watchTotalCnt, isAutoReward)
            val epsdInfoList = arrayListOf<EventLogService.RequestBody4WatchContents.EventBody>()

            watchList?.let { array ->
                for (index in 0 until array.length()) {
                    val obj: JSONObject = array.getJSONObject(index)
                    val episodeId = obj.getString("epsd_id")
                    val title = obj.getString("title")
                    val regDate = obj.getString("reg_date")
                    val watchTime = obj.getString("watch_time")
                    epsdInfoList.add(
                        EventLogService.RequestBody4WatchContents.EventBody(
                            episodeId,
                            title,
                            watchTime,
                            regDate))
                }
            }

            response = EventLogService.sendEventLog(eventType, eventId, eventNm, requestBody, epsdInfoList)

            // "9999" is the result code used both for no response and for a response without a
            // result.
            if (response == null) {
                sendRewardCallback("9999", "알 수 없는 오류")

            } else {
                AppLog.debug(TAG, "bpn_reqReward() > sendEventLog() ${response.getResult()}, " +
                    "${response.getReason()}")

                sendRewardCallback(response.getResult() ?: "9999",
                    response.getReason() ?: "알 수 없는 오류")
            }
        }

        // Checked before anything is launched. An unpaired device gets an immediate "9998"
        // callback and no event log is sent.
        if (!NPSManager.isPaired()) {
            sendRewardCallback("9998", "\ubbf8\ud398\uc5b4\ub9c1 \uc0c1\ud0dc")
            return
        }

        (activity as? AppCompatActivity)?.lifecycleScope?.launch(a1.c()) {
            sendWatchEventLog()
        }
    }

    private fun requestRefreshNps() {
        // Marks the pending NPS request as a refresh before it is sent.
        requestCode = REQ_CODE_REFRESH
        val command = RemoteCommand.Refresh.toString()
        NPSManager.requestSendMessage(command, null, callback)
    }

    private fun runSimpleRemoconFunction() {
        AppLog.error("B tv Plus", "responseSimpleRemoconFunction Thread")
        processSimpleRemocon2(keyCode)
        // Always reports RESULT_OK, after processSimpleRemocon2 has returned.
        sendSimpleRemoconResponse(recomCount, Activity.RESULT_OK, null)
    }

    private fun checkNetworkAndPlay() {
        // The confirmation popup appears only when the network is not Wi-Fi and the activity
        // reports busy. Otherwise playback starts at once.
        if (Global.getInstance().networkState2 != NetworkType.WIFI &&
            (activity as MainContainerActivity?)?.isBusy() == true) {
            // The "YOUTUBE_PLAY" tag keeps a second identical popup from stacking on one already
            // shown.
            if (PopupManager.isShowing("YOUTUBE_PLAY")) {
                // nothing
            } else {
                PopupData().apply {
                    titleRes = R.string.alarm
                    setMainTextRes(R.string.popup_desc_youtube_play_in_3g_lte)
                    type = PopupType.DEFAULT_1_LINE
                    subTextType = PopupSubTextType.NORMAL
                    buttonType = PopupButtonType.TITLE_2_BTN
                    rightButtonTextRes = R.string.confirm
                    leftButtonTextRes = R.string.cancel

                }.run {
                    (activity as? BaseActivity)?.let {
                        PopupManager.showPopup(it, this, "YOUTUBE_PLAY", REQ_CODE_YOUTUBE_PLAY)
                    }
                }
            }

            return

        } else {
            playYoutube2()
        }
    }

    private fun sendNpsPushResponse(jsonData: JSONObject?) {
        AppLog.debug(TAG, "responseNPSPush json : $jsonData")

        jsonData?.let {
            // A null payload sends nothing to the page.
            callJavaScriptOnWeb("responseNPSPush(${toJsStringLiteral(jsonData)})")
        }
    }

    fun sendPairingResponse(transactionId: Int, result: Int, errorMessage: String? = null) {
        AppLog.debug(TAG, "responsePairing")
        var json: JSONObject? = null

        try {
            val pairingJson = JSONObject()
            pairingJson.put("transactionId", transactionId)

            // actionType is reported once, then cleared, so only the next pairing response carries
            // it.
            actionType?.let { actionType ->
                pairingJson.put("actionType", actionType)
                this.actionType = null
            }

            pairingJson.put("result", result)

            // errorMessage is included only for a non-zero (failed) result.
            if (result != 0) {
                errorMessage?.let { pairingJson.put("errorMessage", it) }
            }

            json = pairingJson
        } catch (e: Exception) {
        }

        json?.let {
            callJavaScriptOnWeb("responsePairing(${toJsStringLiteral(it)})")
        }

        // Runs even when building the JSON failed, so the transaction ID always returns to -1
        // after a pairing response.
        NPSManager.setTransactionId(REQ_CODE_DEFAULT)
    }

    fun sendVoiceSearchResponse(transactionId: Int, result: String) {
        AppLog.debug(TAG, "responseVoiceSearch")
        var json: JSONObject? = null

        try {
            json = JSONObject()
            json.put("transactionId", transactionId)
            val jArray = JSONArray()
            // result is always 0 here. The recognised text is wrapped in a one-element array.
            json.put("result", 0)
            jArray.put(result)
            json.put("resultValue", jArray)
        } catch (e: JSONException) {
            json = null
        }

        json?.let {
            callJavaScriptOnWeb("responseVoiceSearch(${toJsStringLiteral(it)})")
        }
    }

    fun callJavaScriptFromModal(callBackName: String, jsonData: String?) {
        AppLog.debug(TAG, "callJavaScriptFromModalWeb()")
        if (activity == null) return

        runJavaScript("javascript:$callBackName(${toJsStringLiteral(jsonData)})")
    }

    fun sendRetainSession() {
        val script = "retainSession()"
        callJavaScriptOnWeb(script)
    }

    companion object {
        private const val TAG = "WebInterface"
        private const val REQ_CODE_DEFAULT = -1
        private const val REQ_CODE_REFRESH = 101
        private const val REQ_CODE_YOUTUBE_PLAY = 102
        private const val ACTION_SEND_FAMILY_INVITE = "com.evtavik.smartrc.action.SEND_FAMILY_INVITE"
    }

}
