// The T-ID SDK's error result, written here as no registry serves the SDK: TidAuthLib's login callbacks get it.
package com.skt.tid.network.response

class ErrorResponse(val errorCode: String?, val errorMessage: String?) {
    enum class Code(val code: Int, val message: String) {
        INVALID_TOKEN(1500, "invalid token"),
        EMPTY_RESULT(3000, "empty result"),
        USER_CANCEL(3001, "user cancel"),
        WEB_OPEN_ERROR(3002, "web open error"),
        ERROR_INVALID_LOGIN_URL(3003, "invalid login url"),
        ERROR_LOAD_CUSTOM_TAB(3004, "custom tab load error"),
        ERROR_BLOCK_STORE(3005, "block store error"),
        UNKNOWN_RESULT(3999, "unknown result")
    }

    fun isInvalidToken(): Boolean = errorCode == Code.INVALID_TOKEN.code.toString()
}
