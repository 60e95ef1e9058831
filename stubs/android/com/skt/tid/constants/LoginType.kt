// Stand-in for the T-ID sign-in SDK's login-state types (the sign-in service is not available here).
package com.skt.tid.constants

enum class LoginType(val type: String, val isLogin: Boolean) {
    LOGOUT("LOGOUT", false),
    LOGIN("LOGIN", true);

    companion object {
        /** An unknown or missing type reads as LOGOUT. */
        @JvmStatic
        fun getType(type: String?): LoginType = values().firstOrNull { it.type == type } ?: LOGOUT
    }
}
