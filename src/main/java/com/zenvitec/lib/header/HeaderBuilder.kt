package com.zenvitec.lib.header

import android.content.Context
import android.os.Build

/**
 * Headers every SDK request carries: the app, the SDK and its version, the device, and the user's
 * auth token when there is one.
 */
class HeaderBuilder(
    private val appId: String,
    private val sdkName: String,
    private val sdkVersion: String,
    private val sdkVersionCode: Int
) {

    fun buildDefaultHeaders(context: Context): Map<String, String> = mapOf(
        "App-Id" to appId,
        "App-Package" to context.packageName,
        "Sdk-Name" to sdkName,
        "Sdk-Version" to sdkVersion,
        "Sdk-Version-Code" to sdkVersionCode.toString(),
        "Os-Version" to Build.VERSION.SDK_INT.toString(),
        "Device-Model" to Build.MODEL
    )

    fun buildHeadersWithAuthToken(context: Context, authToken: String): Map<String, String> =
        buildDefaultHeaders(context) + ("Authorization" to "Bearer $authToken")
}
