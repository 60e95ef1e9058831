/*
 * Reads the event attendance, turns it into JSON with Gson and passes it, single-quoted, to the
 * JavaScript function named by callback.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.metv.EventService
import com.evtavik.smartrc.server.metv.toWebCallbackParam
import com.evtavik.smartrc.util.AppLog

suspend fun attendanceCoroutine(callback: String?, webInterface: WebInterface) {
    val clsStr: String? = EventService.getEventAttendance()?.run {
        Gson().toJson(this.toWebCallbackParam())
    }
    // A null attendance puts the text null inside the quotes.
    val jsCallString = "javascript:$callback('$clsStr')"
    AppLog.debug("WebInterface", "bpn_getAttendance() jsCallString : $jsCallString")
    webInterface.evaluateJavascript(jsCallString)
}
