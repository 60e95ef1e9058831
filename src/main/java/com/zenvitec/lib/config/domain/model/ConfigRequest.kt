package com.zenvitec.lib.config.domain.model

/**
 * Parameters of the remote config request.
 */
data class ConfigRequest(
    val appId: String,
    val unitId: Long? = null,
    val ifa: String? = null,
    val sdkVersion: String? = null,
    val sdkName: String? = null
)
