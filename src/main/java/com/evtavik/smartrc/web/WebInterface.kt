package com.evtavik.smartrc.web

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.comingsoon.ComingSoonInfo
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.EventService
import com.evtavik.smartrc.server.metv.EventService.RequestBody4WatchContents
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.a1
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class WebInterface(private val activity: Activity, private val webView: WebView): CancelableCallManager() {
    companion object {
        private const val TAG = "WebInterface"

        private const val REQUEST_CODE_REMOCON = 100
        private const val REQUEST_CODE_IS_PLAYING = 101

        private const val RESULT_FAIL = -1

        private suspend fun fetchWatchedContents(eventStartTime: String, eventEndTime: String, reqContentList: ObjectRef<ArrayList<RequestBody4WatchContents.ContentList>>, channelJuniorImpl: WebInterface, result: ObjectRef<String>, reason: ObjectRef<String>, callbackFunction: String) {
            AppLog.debug(TAG, "bpn_reqWatchList() > requestWatchedContent()")
            EventService.getWatchedContents(eventStartTime, eventEndTime, reqContentList.element)?.let {
                AppLog.debug(TAG, "bpn_reqWatchList() > requestWatchedContent() ${it.result}, ${it.reason}")
                result.element = it.result
                reason.element = it.reason
                val watchList = JsonArray()
                it.contentList?.let {
                    it.iterator().forEach {
                        val item = JsonObject()
                        item.addProperty("title", it.title)
                        item.addProperty("epsd_id", it.episodeId)
                        item.addProperty("watch_date_time", it.watchDateTime)
                        item.addProperty("watch_time", it.watchTime)
                        item.addProperty("watch_yn", it.watchYn)
                        watchList.add(item)
                    }
                }
                sendWatchListCallback(result, reason, callbackFunction, channelJuniorImpl, watchList)
            } ?: run {
                result.element = "9999"
                reason.element = "알 수 없는 오류"
                sendWatchListCallback(result, reason, callbackFunction, channelJuniorImpl, null)
            }
        }

        private fun sendWatchListCallback(result: ObjectRef<String>, reason: ObjectRef<String>, callbackFunction: String, channelJuniorImpl: WebInterface, watchList: JsonArray?) {
            AppLog.debug(TAG, "bpn_reqWatchList() > sendCallback() result : ${result.element}, reason : ${reason.element}")
            val json = JsonObject()
            json.addProperty("result", result.element)
            json.addProperty("reason", reason.element)
            watchList?.let {
                json.addProperty("watchTotalCnt", it.size())
                json.add("watchList", it)
            }
            val jsCallString = "javascript:$callbackFunction('${escapeJsString(json.toString())}')"
            AppLog.debug(TAG, "bpn_reqWatchList() jsCallString : $jsCallString")
            channelJuniorImpl.runJavaScript(jsCallString)
        }

        private fun escapeJsString(value: String): String {
            val sb = StringBuilder(value.length + 16)
            for (c in value) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '\'' -> sb.append("\\'")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '%' -> sb.append("\\u0025")
                    '<' -> sb.append("\\u003c")
                    '>' -> sb.append("\\u003e")
                    '\u2028' -> sb.append("\\u2028")
                    '\u2029' -> sb.append("\\u2029")
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        fun resetBaseActivity(activity: Activity) {
            (activity as BaseActivity).setAppBarExpanded(true)
        }

        fun showComingSoonFragment(activity: MainContainerActivity, comingSoonParamsForIPTV: ComingSoonInfo.ComingSoonParams) {
            activity.addFragment("com.evtavik.smartrc.comingsoon.ComingSoonFragment", comingSoonParamsForIPTV)
        }
    }

    private var lastCallback: String? = null
    private var lastParam: String? = null
    private var lastUrl: String? = null
    private var lastMessage: String? = null
    private var isLoaded = false
    private var isBusy = false
    private var requestCode = -1
    private var remoconTransactionId = -1
    private var simpleRemoconTransactionId = -1
    private var reservationTransactionId = -1
    private var stbViewTransactionId = -1
    private var selectedIndex = -1
    private var selectedPosition = -1
    private var pointValue = "0"

    private var callback: INPSResultCallback? = null

    init {
        AppLog.debug(TAG, "init")
        EventBus.getDefault().o(this)

        callback = object: INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                val msg = (extra as? RespSendMessage.Message)?.let {
                    it
                } ?: run {
                    return
                }

                when(requestCode) {
                    REQUEST_CODE_REMOCON -> {
                        if (RemoteCommand.Refresh.name.equals(msg.ctrlType, true)) {
                            if ("VOD".equals(msg.svcType, true) && msg.curCID != null) {
                                AppLog.debug("requestSimpleRemoconView success is vod")
                                runJavaScript("fnResponseSimpleRemoconView(false)")
                            } else {
                                AppLog.debug("requestSimpleRemoconView success is live")
                                runJavaScript("fnResponseSimpleRemoconView(true)")
                            }
                        }
                    }

                    REQUEST_CODE_IS_PLAYING -> {
                        val jsonResultObject = JSONObject()
                        val jsonInfoObject = JSONObject()
                        var isPlaying = true
                        try {
                            when {
                                "VOD".equals(msg.svcType, true) && msg.curCID != null -> {
                                    enqueueCancelable(RestApi.euxpService.requestSynopsis(EUXPService.requestHeaderMap, EUXPService.getQueryMap4RequestSynopsis("", msg.curCID)), SynopsisCallback(msg))
                                    isPlaying = false
                                }

                                "IPTV".equals(msg.svcType, true) && (msg.curChNum.let { (it ?: "0").toInt() > 0 }) -> {
                                    EpgManager.setChannelEventListener(ChannelInfoListener(msg.curChNum, msg, this@WebInterface))
                                    EpgManager.refreshEpgInfo()
                                    return
                                }

                                "OAP".equals(msg.svcType, true) -> {
                                    jsonInfoObject.put("title", "콘텐츠 정보가 없습니다.")
                                }

                                else -> {
                                    isPlaying = false
                                }
                            }
                            jsonResultObject.put("result", 0)
                            jsonResultObject.put("isPlaying", isPlaying)
                            jsonResultObject.put("svcType", msg.svcType)
                            jsonResultObject.put("stbViewInfo", jsonInfoObject)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                        EventBus.getDefault().k(WebMessage(8).apply {
                            params = Bundle().apply {
                                putString("getStbViewInfo", jsonResultObject.toString())
                            }
                        })
                    }
                }
            }

            override fun onFailure(resultCode: String) {
                when(requestCode) {
                    REQUEST_CODE_REMOCON-> {
                        runJavaScript("fnResponseSimpleRemoconView(true)")
                    }

                    REQUEST_CODE_IS_PLAYING -> {
                        val jsonResultObject = JSONObject()
                        val jsonInfoObject = JSONObject()
                        try {
                            (getActivity() as? com.evtavik.smartrc.MainContainerActivity)?.navItem?.showResultError(resultCode)
                            jsonResultObject.put("result", RESULT_FAIL)
                            jsonResultObject.put("isPlaying", false)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                        EventBus.getDefault().k(WebMessage(8).apply {
                            params = Bundle().apply {
                                putString("getStbViewInfo", jsonResultObject.toString())
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 시청이력 조회
     */
    private fun requestWatchList(jsonString: String?, callbackFunction: String) {
        AppLog.debug(TAG, "bpn_reqWatchList() $callbackFunction")

        if (jsonString.isNullOrBlank()) {
            AppLog.debug(TAG, "bpn_reqWatchList() json String is null or blank")
            return
        }

        val jsonObject = JSONObject(jsonString)
        AppLog.debug(TAG, "bpn_reqWatchList() $jsonObject")
        val eventStartTime = jsonObject.getString("eventstarttime")
        val eventEndTime = jsonObject.getString("eventendtime")
        val reqContentList = ObjectRef<ArrayList<RequestBody4WatchContents.ContentList>>()
        reqContentList.element = arrayListOf()
        var jsonArray: JSONArray? = null
        try {
            jsonArray = jsonObject.getJSONArray("reqContentList")
        } catch (ex: JSONException) {
        }
        jsonArray?.let {
            for (i in 0..it.length() - 1) {
                reqContentList.element.add(RequestBody4WatchContents.ContentList(it.getString(i)))
            }
        }

        val result = ObjectRef<String>()
        val reason = ObjectRef<String>()

        reqContentList.element?.let {
            val activity = getActivity() as? AppCompatActivity ?: return
            activity.lifecycleScope.launch(a1.c()) {
                fetchWatchedContents(eventStartTime, eventEndTime, reqContentList, this@WebInterface, result, reason, callbackFunction)
            }
        }
    }

    private fun sendRemoconResponse(transactionId: Int, resultCode: Int?, isShowRemocon: Boolean, errorMessage: String?) {
        AppLog.debug(TAG, "responseRemoconFunction")

        var json: JSONObject? = null
        try {
            json = JSONObject()
            json.put("transactionId", transactionId)
            json.put("result", resultCode)
            json.put("isShowRemocon", isShowRemocon)

            if (resultCode != 0 && errorMessage != null) {
                json.put("errorMessage", errorMessage)
            }
        } catch (ex: JSONException) {
            json = null
        }

        json?.let {
            callJavaScriptOnWeb("responseRemoconFunction('${escapeJsString(it.toString())}')")
        }
    }

    private fun sendReservationResponse(transactionId: Int, resultJson: JSONObject?, resultString: String?, resultSize: Int, result: String?, isCancel: Boolean, needRefreash: Boolean) {
        val json = JSONObject()
        try {
            json.put("transactionId", transactionId)
            if (result == null) {
                json.put("result", 1)
            } else {
                if ("OK" == result) {
                    if (isCancel) {
                        json.put("result", 2)
                    } else {
                        json.put("result", 0)
                    }
                } else {
                    json.put("result", 1)
                }
            }
            json.put("resultSize", resultSize)
            json.put("resultValue", resultJson)
            json.put("errorMessage", resultString)

            if (needRefreash) {
                json.put("needRefresh", 1)
            } else {
                json.put("needRefresh", 0)
            }
            AppLog.debug(TAG, "responseReservationFunction::json : $json")
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            callJavaScriptOnWeb("responseReservationFunction('${escapeJsString(json.toString())}')")
        }
    }

    /**
     * 콘텐츠 출석체크
     */
    private fun setAttendance(jsonString: String?, cbFunction: String) {
        AppLog.debug(TAG, "bpn_setAttendance() $cbFunction")

        if (jsonString == null ) {
            return
        }

        val activity = this.activity as? AppCompatActivity ?: return

        activity.lifecycleScope.launch(a1.c(), block = SetAttendanceCoroutine(jsonString, this, cbFunction))
    }

    private fun sendStbViewInfo(json: String?) {
        AppLog.debug(TAG, "responseSTBViewInfo json : ${json!!}")
        stopLoading()
        callJavaScriptOnWeb("responseSTBViewInfo('${escapeJsString(json.toString())}')")
    }

    private fun sendSimpleRemoconResponse(transactionId: Int, resultCode: Int?, errorMessage: String?) {
        AppLog.debug(TAG, "responseSimpleRemoconFunction")

        var json: JSONObject? = null
        try {
            json = JSONObject()
            json.put("transactionId", transactionId)
            json.put("result", resultCode)

            if (resultCode != 0 && errorMessage != null) {
                json.put("errorMessage", errorMessage)
            }
        } catch (ex: JSONException) {
            json = null
        }

        json?.let {
            callJavaScriptOnWeb("responseSimpleRemoconFunction('${escapeJsString(it.toString())}')")
        }
    }

    private class RecommendInfo(
        @SerializedName("recomCnt") private var recommendCount: Int,
        @SerializedName("recomSuccessCnt") private var recommendSuccessCount: Int,
        @SerializedName("myPoint") private var myPoint: Int
    )

    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object
    }
}
