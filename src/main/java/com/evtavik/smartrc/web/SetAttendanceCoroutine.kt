package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.cbs.CBSService
import com.evtavik.smartrc.server.metv.EventService
import com.evtavik.smartrc.util.AppLog
import org.json.JSONObject

/**
 * bpn_setAttendance 코루틴
 * 1. pointpolicynum 없음: 이벤트 참여
 * 2. pointpolicynum 있음: 포인트 지급 요청 후 이벤트 참여
 */
suspend fun setAttendanceCoroutine(json: String, webInterface: WebInterface, jsCallbackName: String) {
    val hybridMessage = JSONObject(json)
    val pointpolicynum = webInterface.getJsonString(hybridMessage, "pointpolicynum") ?: return
    val respAttendance = if (pointpolicynum == "nopoint") {
        // 1. pointpolicynum 없음: 이벤트 참여
        val attendResponse = EventService.attendEvent()
        attendResponse?.let { Gson().toJson(it) }
    } else {
        // 2-1. pointpolicynum 있음: 포인트 지급 요청
        val pointResponse = CBSService.requestIssue(pointpolicynum)
        pointResponse?.let {
            if (it.isSuccess()) {
                // pointResponse가 성공이면 이벤트 참여 요청
                val attendResponse = EventService.attendEvent()
                attendResponse?.let { Gson().toJson(it) }
            } else {
                null
            }
        }
    }
    // 응답 전달
    val jsCallString = "javascript:${jsCallbackName}(${JSONObject.quote(respAttendance.toString())})"
    AppLog.debug("WebInterface", "bpn_setAttendance() jsCallString : $jsCallString")
    webInterface.evaluateJavascript(jsCallString)
}
