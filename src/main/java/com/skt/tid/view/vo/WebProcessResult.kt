/*
 * Turns the raw string returned by a web or app login step, together with the event that produced
 * it, into a result category, an error code and message, and optional extra values. The
 * constructor does all classification once, using splitQueryMessage for ampersand-separated pairs
 * and Uri.parse for query parameters; the setError overloads are the only writers of the error
 * fields. Callers then read resultType and the errors, or call getReturnScheme to build a callback
 * URI, which goes through getResult and so falls back to an error query string when result is
 * empty.
 */
package com.skt.tid.view.vo

import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.annotation.Keep
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Utils
import com.skt.tid.view.webview.JsBridge.WebViewEvent

/**
 * processType selects the parsing branch in init; result may be replaced there by a decoded value,
 * and returnScheme is only read by getReturnScheme.
 */
class WebProcessResult @JvmOverloads constructor(var processType: WebViewEvent?, private var result: String? = null, private var returnScheme: String? = null) {

    @Keep
    companion object {
        const val TYPE_URL = 100
        const val TYPE_SCHEME = 101
        const val TYPE_ERROR = 102
        const val TYPE_RESOURCE = 103
        const val TYPE_REOPEN_WEBVIEW = 104
        const val TYPE_REOPEN_INAPP = 105
        const val TYPE_ERROR_URL = 106
        const val TYPE_ERROR_CUSTOMTAB = 107
    }

    var errorCode: String? = null
    var errorMessage: String? = null
    /**
     * Default category, so branches that only call setError, such as an error in the app-view
     * login result, keep TYPE_ERROR.
     */
    var resultType: Int = TYPE_ERROR
    private var displayType: String? = null
    var extraResult: Map<String, String>? = null


    init {
        when (processType) {
            WebViewEvent.WEBVIEW_MAIN_LOGIN_RESULT,
            WebViewEvent.WEBVIEW_MAIN_APP_TO_APP_LOGIN_RESULT -> {
                // Parsed as pairs first only to look for a display key; a full URL without one
                // yields no display value.
                val resultMap = splitQueryMessage(result)

                displayType = resultMap["display"]

                if (displayType.isNullOrEmpty()) {
                    // isNetworkUrl accepts http and https; error and error_description come from
                    // the URL's own query, so both fields stay null when it has none.
                    if (URLUtil.isNetworkUrl(result)) {
                        resultType = TYPE_URL
                        val parseUri = Uri.parse(result)
                        val error = parseUri.getQueryParameter("error")
                        val errorDescription = parseUri.getQueryParameter("error_description")
                        setError(error, errorDescription)

                    }else if(resultMap.containsKey("error")) {
                        resultType = TYPE_ERROR
                        setError(resultMap)
                    }else {
                        resultType = TYPE_ERROR
                        setError(ErrorResponse.Code.EMPTY_RESULT.code.toString(), ErrorResponse.Code.EMPTY_RESULT.message)
                    }
                } else {
                    // The decoded location value becomes the stored result, so getResult and
                    // getReturnScheme work on it rather than on the raw message.
                    result = Utils.decodeUTF8(resultMap["location"])
                    val parseUri = Uri.parse(result)
                    if (TextUtils.equals(displayType, "webview") || TextUtils.equals(displayType, "page") ||
                        TextUtils.equals(displayType, "redirect")) {
                        resultType = TYPE_URL
                        val error = parseUri.getQueryParameter("error")
                        val errorDescription = parseUri.getQueryParameter("error_description")
                        setError(error, errorDescription)

                    } else if (TextUtils.equals(displayType, "scheme")) {
                        resultType = TYPE_SCHEME

                        // return_scheme 에서 error
                        if (!TextUtils.isEmpty(parseUri.getQueryParameter("callback"))) {
                            checkQueryError(parseUri.getQueryParameter("callback"))

                            // 그 외에 error, error_description query 처리
                        } else if(!TextUtils.isEmpty(parseUri.getQueryParameter("error"))){
                            checkQueryError(parseUri.query)
                        }
                    } else {
                        resultType = TYPE_ERROR
                        // An unrecognised display value parses the whole stored result as pairs,
                        // which is the error query string from getResult when location was
                        // missing.
                        checkQueryError(getResult())
                    }
                }
            }
            // Parameters are read from the raw result before it is decoded, and an error of "0"
            // counts as none. Checks run in the order error, code, turl, so code=abc&turl=x gives
            // TYPE_URL.
            WebViewEvent.APPVIEW_MAIN_LOGIN_RESULT -> {
                splitQueryMessage(result)
                val parseUri = Uri.parse(result)
                val code = parseUri.getQueryParameter("code")
                val turl = parseUri.getQueryParameter("turl")
                val error = parseUri.getQueryParameter("error")

                result = Utils.decodeUTF8(result)

                if(null != error && "0" != error) {
                    setError(error, Utils.decodeUTF8(parseUri.getQueryParameter("error_description")))
                }else if(!TextUtils.isEmpty(code)) {
                    resultType = TYPE_URL
                } else if(!TextUtils.isEmpty(turl)) {
                    resultType = TYPE_REOPEN_WEBVIEW
                }else  {
                    resultType = TYPE_ERROR
                    setError(ErrorResponse.Code.EMPTY_RESULT.code.toString(), ErrorResponse.Code.EMPTY_RESULT.message)
                }
            }
            WebViewEvent.WEBVIEW_REOPEN_INAPP_RESULT -> {
                splitQueryMessage(result)
                val parseUri = Uri.parse(result)
                val error = parseUri.getQueryParameter("error")
                // Only a non-error result is decoded and stored; on error the raw result is kept.
                if(null != error && "0" != error) {
                    setError(error, Utils.decodeUTF8(parseUri.getQueryParameter("error_description")))
                } else {
                    result = Utils.decodeUTF8(result)
                    resultType = TYPE_REOPEN_INAPP
                }
            }
            WebViewEvent.WEBVIEW_MAIN_CLOSE -> {
                setError(ErrorResponse.Code.USER_CANCEL)
            }
            WebViewEvent.WEBVIEW_RESOURCE_RESULT -> {
                // Here decoding happens before parsing, and the parameter is error_code rather
                // than error.
                result = Utils.decodeUTF8(result)
                resultType = TYPE_RESOURCE
                val parseUri = Uri.parse(result)
                val error = parseUri.getQueryParameter("error_code") ?: ""

                // A missing or "0" code keeps TYPE_RESOURCE and stores the code: error_code=0
                // gives extraResult errors=0, and a missing one gives an empty value.
                if(error.isNotEmpty() && "0" != error) {
                    setError(error, parseUri.getQueryParameter("error_description"))
                }else {
                    setExtraResult(error)
                }
            }
            WebViewEvent.WEBVIEW_OPEN_BROWSER -> setError(ErrorResponse.Code.WEB_OPEN_ERROR)

            WebViewEvent.APPVIEW_INVALID_LOGIN_URL -> {
                // setError runs first, then the specific category replaces the default TYPE_ERROR;
                // the custom-tab branch below works the same way.
                setError(ErrorResponse.Code.ERROR_INVALID_LOGIN_URL)
                resultType = TYPE_ERROR_URL
            }

            WebViewEvent.APPVIEW_FAIL_CUSTOM_TAB -> {
                setError(ErrorResponse.Code.ERROR_LOAD_CUSTOM_TAB)
                resultType = TYPE_ERROR_CUSTOMTAB
            }
            else -> setError(ErrorResponse.Code.UNKNOWN_RESULT)
        }
    }

    /**
     * Reuses the pair splitter so a raw query string fills both error fields; keys that are absent
     * set them to null.
     */
    private fun checkQueryError(query :String?) {
        val queryMap :Map<String,String?> = splitQueryMessage(query)
        setError(queryMap["error"], queryMap["error_description"])
    }

    private fun getErrorMap(errorCode:String?, errorMessage:String?) :String {
        // Values are inserted as they are, not encoded, and a null becomes the text null through
        // the string template.
        return "error=$errorCode&error_description=$errorMessage"
    }

    private fun setError(map:HashMap<String,String>?) {
        setError(map?.get("error"), map?.get("error_description"))
    }

    /**
     * Splits on every & and then only on the first =, so a=1&b=x=y&c gives a to 1, b to x=y and c
     * to an empty value. A repeated key keeps its last value, a null message gives an empty map,
     * and values are not decoded.
     */
    private fun splitQueryMessage(msg :String?): HashMap<String, String> {
        val queryMap = HashMap<String, String>()
        if (null != msg) {
            val assembledResults: List<String> = msg.split("&")
            for (assembledResult in assembledResults) {
                val separatedResult: List<String> = assembledResult.split("=", limit = 2)
                if (separatedResult.isNotEmpty()) {
                    val value = if(separatedResult.size > 1) separatedResult[1] else ""
                    queryMap[separatedResult[0]] = value
                }
            }
        }

        return queryMap
    }

    /**
     * Builds a new ErrorResponse from the current fields on each read.
     */
    val errorResponse: ErrorResponse
        get() = ErrorResponse(errorCode, errorMessage)

    /**
     * Falls back to the error query string whenever result is null or empty, so the returned value
     * is not null.
     */
    fun getResult(): String? {
        return if(TextUtils.isEmpty(result)) {
            getErrorMap(errorCode, errorMessage)
        } else result
    }

    fun getReturnScheme(): String {
        var targetToken = getResult() ?: ""
        var returnScheme = ""
        if(TextUtils.isEmpty(targetToken)) {
            var errorMap = getErrorMap(ErrorResponse.Code.EMPTY_RESULT.code.toString(),
                                           ErrorResponse.Code.EMPTY_RESULT.message)

            if(TextUtils.isEmpty(errorCode)) {
                errorMap = getErrorMap(errorCode, errorMessage)
            }

            returnScheme = "${this.returnScheme}?$errorMap"
        } else {

            if(!targetToken.startsWith(this.returnScheme ?: returnScheme)) {
                if(URLUtil.isNetworkUrl(targetToken)) {
                    targetToken = Utils.encodeUTF8(targetToken)
                    returnScheme = "${this.returnScheme}?callback="
                } else {
                    returnScheme = "${this.returnScheme}?"
                }
            }
        }

        return "$returnScheme$targetToken"
    }

    fun setReturnScheme(returnScheme: String?) {
        this.returnScheme = returnScheme
    }

    private fun setError(errorCode: ErrorResponse.Code?) {
        setError(errorCode?.code.toString(), errorCode?.message)
    }

    private fun setExtraResult(error : String) {
        extraResult = mapOf("errors" to error)
    }

    /**
     * Later calls overwrite earlier values, so the last setError in a branch decides both fields.
     */
    private fun setError(errorCode: String?, errorMessage: String?) {
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }
}
