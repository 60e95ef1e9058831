/*
 * Sends a navigation log body and passes the server reply back to the page. It serializes the
 * reply to JSON, then encodes that text again as a JavaScript string literal. The result goes to
 * the named callback through evaluateJavascript.
 */
package com.evtavik.smartrc.web

import com.google.gson.Gson
import com.evtavik.smartrc.server.mnlog.MNLogService
import com.evtavik.smartrc.util.AppLog

internal class NavilogSendCoroutine(private val requestBody: String,
                                    private val callbackFunction: String?,
                                    private val webInterface: WebInterface) {

    suspend operator fun invoke(){
        // A null reply leaves jsonString null, and the next line's toString turns it into the text
        // "null".
        val jsonString = MNLogService.sendNavigationLogByStringBody(MNLogService.requestUrl, requestBody)?.let{ Gson().toJson(it)}
        // Encoding the JSON text with Gson a second time quotes and escapes it, so the callback
        // gets one string argument it must parse itself.
        val jsCallString = "javascript:${callbackFunction}(${Gson().toJson(jsonString.toString())})"
        AppLog.debug("WebInterface","bpn_reqSendEventpageLog() jsCallString : $jsCallString")
        WebInterface.evaluateJavascript(webInterface, jsCallString)

    }
}
