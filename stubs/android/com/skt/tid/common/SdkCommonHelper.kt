// Stand-in for the T-ID sign-in SDK's server addresses (written here as no registry serves the SDK): the sign-in
// and error-log addresses are built on the app's own server setting (the developer-mode custom server URL, as the
// ad SDK takes it), this machine when none is set.
package com.skt.tid.common

import android.content.Context
import com.evtavik.smartrc.server.RestApi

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
        val baseUrl: String
            get() = RestApi.customServerUrl()?.trimEnd('/') ?: "http://127.0.0.1:8080"

        @JvmStatic
        fun serverURLSdkErrorLog(): String = "$baseUrl/trace/v10/sdk/error"
    }
}
