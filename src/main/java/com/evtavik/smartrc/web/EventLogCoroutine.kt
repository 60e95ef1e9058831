/*
 * Sends an event log through EventLogService and passes the reply to the JavaScript function named
 * by callback as single-quoted Gson JSON; when no reply comes back, a fixed error response with
 * code 9999 is sent instead.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evtavik.smartrc.server.eventlog.EventLogService
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref

suspend fun eventLogCoroutine(eventType: String, eventId: String, eventName: String, eventInfo: JsonObject, eventArray: JsonArray?, callback: String?, webInterface: WebInterface) {
    EventLogService.sendEventLog(eventType,eventId,eventName,eventInfo,eventArray)?.run {
        AppLog.debug("WebInterface", "bpn_eventLog() > sendEventLog ${this.result}, ${this.reason}")
        val clsStr = Gson().toJson(this)
        val jsCallString = "javascript:$callback('$clsStr')"
        AppLog.debug("WebInterface", "bpn_eventLog() jsCallString : $jsCallString")
        webInterface.evaluateJavascript(jsCallString)
    }
            ?: EventLogService.RespEventAttendance("9999", "알 수 없는 오류", "0").run {
                val clsStr = Gson().toJson(this)
                val jsCallString = "javascript:$callback('$clsStr')"
                AppLog.debug("WebInterface", "bpn_eventLog() jsCallString : $jsCallString")
                webInterface.evaluateJavascript(jsCallString)
            }
}
