/*
 * Sends a survey result log with its date range through EventLogService and passes the reply to
 * the callback as single-quoted Gson JSON, substituting an error response with code 9999 when the
 * reply is null.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.eventlog.EventLogService
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref

suspend fun surveyLogCoroutine(eventType: String, eventId: String, startDate: String, endDate: String, callback: String?, webInterface: WebInterface) {
    EventLogService.sendSurveyEventLog(eventType, eventId, startDate, endDate)?.run {
        AppLog.debug("WebInterface", "bpn_surveyResult() > sendSurveyEventLog ${this.result}, ${this.reason}")
        val clsStr = Gson().toJson(this)
        val jsCallString = "javascript:$callback('$clsStr')"
        AppLog.debug("WebInterface", "bpn_surveyResult() jsCallString : $jsCallString")
        webInterface.evaluateJavascript(jsCallString)
    }
            ?: EventLogService.RespEventAttendance("9999", "알 수 없는 오류", "0").run {
                val clsStr = Gson().toJson(this)
                val jsCallString = "javascript:$callback('$clsStr')"
                AppLog.debug("WebInterface", "bpn_surveyResult() jsCallString : $jsCallString")
                webInterface.evaluateJavascript(jsCallString)
            }
}
