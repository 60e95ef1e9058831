// Stand-in for the T-ID sign-in server's response model (the sign-in service is not available here): one authenticator app of the authenticator list.
package com.skt.tid.network.response

data class Authenticators(
    val returnUri: String? = null,
    val version: String? = null,
    val icon: String? = null,
    val applicationType: String? = null,
    val uriType: String? = null,
    val serviceName: String? = null,
    val uri: String? = null,
    val appId: String? = null,
    val contentProvider: String? = null
)
