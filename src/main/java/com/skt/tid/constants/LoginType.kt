package com.skt.tid.constants

/**
 * Login state of the user as stored in the preferences and shared with other apps.
 */
enum class LoginType(val type: String, val isLogin: Boolean) {
    LOGIN("login", true),
    LOGOUT("logout", false);

    companion object {
        /** The state stored as [type]; anything unknown reads as [LOGOUT]. */
        @JvmStatic
        fun getType(type: String?): LoginType = values().firstOrNull { it.type == type } ?: LOGOUT
    }
}
