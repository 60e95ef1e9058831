package com.skt.tid.common.data

import androidx.annotation.Keep

// The parts of one SDK error report; Utils.sendErrorLog fills them and sends the ErrorList as JSON.

@Keep
data class Error(
    val errorCode: String, // error code
    val subCode: String // sub code
)

@Keep
data class SdkInfo(
    val clientId: String,
    val appName: String,
    val sdkFlagA: Boolean,
    val sdkFlagB: Boolean
)

@Keep
data class DeviceInfo(
    val deviceId: String,
    val networkType: String
)

@Keep
class Optional {
    var errorContent: String? = null
    var requestURI: String? = null
    var fidoDeviceId: String? = null
    var accessTokenInfo: String? = null
    var requestData: String? = null
    var browserPkgName: String? = null
    var inAppBrowserVer: String? = null
}

@Keep
data class ErrorList(
    val error: Error,
    val versionInfo: VersionInfo,
    val sdkInfo: SdkInfo,
    val deviceInfo: DeviceInfo,
    val optional: Optional
)
