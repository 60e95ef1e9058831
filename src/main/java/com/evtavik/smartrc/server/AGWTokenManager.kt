package com.evtavik.smartrc.server

/**
 * Holds the token the AGW gateway issues to this app. It is sent as the Token header and hashed
 * with the request time into Auth_Val.
 */
object AGWTokenManager {

    private const val AGW_TOKEN = "YOUR_AGW_TOKEN"

    @get:JvmName("token")
    val token: String
        get() = getToken()

    @JvmStatic
    fun getToken(): String = AGW_TOKEN
}
