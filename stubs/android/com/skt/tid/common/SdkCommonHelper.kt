// Stand-in for the T-ID sign-in SDK's server addresses (the sign-in service is not available here): the
// error-log address is built on a base URL that points at this machine unless set otherwise.
package com.skt.tid.common

import android.content.Context

class SdkCommonHelper {
    /** The fields of one error report, checked one by one before they are copied in. */
    class ErrorLogBuilder(val context: Context, val errorCode: String, val subCode: String) {
        var clientId: String? = null
        var appName: String? = null
        var sdkFlagA: Boolean? = null
        var sdkFlagB: Boolean? = null
        var sdkVersion: String = ""
        var deviceId: String = ""
        var fidoDeviceId: String? = null
        var browserPkgName: String = ""
        var inAppBrowserVer: String = ""
        var requestUri: String? = null
        var requestData: String? = null
        var throwable: Throwable? = null
        var accessTokenInfo: String? = null
        /** Stack-trace lines kept in the report. */
        var errorLineLimit: Int = 10

        fun isValidValue(value: String?): Boolean = !value.isNullOrBlank()
    }

    companion object {
        @JvmStatic
        var baseUrl: String = "http://127.0.0.1:8080"

        @JvmStatic
        fun serverURLSdkErrorLog(): String = "$baseUrl/trace/v10/sdk/error"
    }
}
