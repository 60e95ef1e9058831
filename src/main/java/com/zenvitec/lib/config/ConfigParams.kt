package com.zenvitec.lib.config

/**
 * Who asks for the remote config: the app and unit, the advertising id and the SDK that asks.
 * Also the key under which the config's last update time is kept.
 */
data class ConfigParams(
    val appId: String,
    val unitId: Long? = null,
    val ifa: String? = null,
    val sdkName: String? = null,
    val sdkVersion: String? = null,
    val sdkVersionCode: Int = 0,
    val authToken: String? = null
)
