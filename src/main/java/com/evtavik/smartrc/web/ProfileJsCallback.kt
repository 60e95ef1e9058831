/*
 * Reports a profile request's outcome to page JavaScript by evaluating a call to callbackName with
 * one single-quoted string argument. The argument is "0" on success or the escaped error code on
 * failure. A null callbackName makes both outcomes silent.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.profile.IProfileCallback

class ProfileJsCallback(private val callbackName: String?, private val webInterface: WebInterface) :
    IProfileCallback {
    override fun onFailure(errorCode: String?, errorMsg: String?) {
        if( callbackName != null ) {
            // errorCode.toString() turns a null code into the text "null" before escaping.
            WebInterface.evaluateJavascript(webInterface,"javascript:"+callbackName+"('"+jsStringEscape(errorCode.toString())+"')")
        }
    }

    private fun jsStringEscape(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                else -> if (c < ' ') sb.append(String.format("\\u%04X", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun onSuccess(any: Any?) {
        if( callbackName != null ) {
            WebInterface.evaluateJavascript(webInterface,"javascript:"+callbackName+"('"+"0"+"')")
        }
    }

}
