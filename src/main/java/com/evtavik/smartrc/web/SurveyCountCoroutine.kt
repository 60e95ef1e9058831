/*
 * Requests the attendance record for one event and registration date range from EventLogService.
 * It serializes the reply with Gson and hands it to the named JavaScript callback in the web view.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.eventlog.EventLogService
import com.evtavik.smartrc.util.AppLog
import org.json.JSONObject

/**
 * bpn_surveyCount 코루틴
 * 이벤트 참여 조회 결과를 웹으로 전달
 */
suspend fun surveyCountCoroutine(eventType: String, eventId: String, eventreg_sd:String, eventreg_ed:String, jsCallbackName:String?, webInterface:WebInterface){
    val respBodyEvent = EventLogService.requestEventAttendance(eventType, eventId,eventreg_sd,eventreg_ed)
    if (respBodyEvent != null) {
        AppLog.debug("WebInterface", "bpn_surveyCount() > requestEventAttendance ${respBodyEvent.result}, ${respBodyEvent.reason}")
    }
    // A null reply is replaced by a fallback object with code 9999, so the page still receives a
    // JSON object.
    val jsonResponse = Gson().toJson(respBodyEvent ?: EventLogService.RespEventAttendance("9999", "알 수 없는 오류", "0"))
    // JSONObject.quote escapes the JSON so it reaches the page as a single JavaScript string
    // argument.
    val jsCallString = "javascript:${jsCallbackName}(${JSONObject.quote(jsonResponse)})"
    AppLog.debug("WebInterface", "bpn_surveyCount() jsCallString : $jsCallString")
    webInterface.evaluateJavascript(jsCallString)
}
