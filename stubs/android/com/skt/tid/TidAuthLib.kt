// Stand-in for the T-ID sign-in SDK entry point (the sign-in service is not available here): holds no
// token, so auto login reports "not logged in" and login fails with a service error.
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.view.AuthLoginResult
import com.skt.tid.view.IEventLogResult
import com.skt.tid.view.ITidLoginProcessResult

class TidAuthLib private constructor(val context: Context, val clientId: String, val eventLogResult: IEventLogResult?) {
    var server: AuthRepository.SERVER = AuthRepository.SERVER.PROD
        private set
    var isLogEnabled = false
        private set

    fun setServer(server: AuthRepository.SERVER) {
        this.server = server
    }

    fun setEnableLog(enable: Boolean) {
        isLogEnabled = enable
    }

    fun hasToken(): Boolean = false

    fun accessTokenInfo(loginResult: AuthLoginResult) {
        loginResult.onFailure(ErrorResponse(ErrorResponse.Code.INVALID_TOKEN.code.toString(), ErrorResponse.Code.INVALID_TOKEN.message))
    }

    fun login(loginResult: AuthLoginResult) {
        loginResult.onFailure(ErrorResponse(ErrorResponse.Code.WEB_OPEN_ERROR.code.toString(), ErrorResponse.Code.WEB_OPEN_ERROR.message))
    }

    fun logout() {
    }

    // This stand-in opens no login page, so no page result is ever awaited.
    fun getWebViewInterfaceResult(): ITidLoginProcessResult? = null

    fun getPresentWebInterfaceResult(): ITidLoginProcessResult? = null

    fun getCustomTabInterfaceResult(): ITidLoginProcessResult? = null

    fun finishJob() {
    }

    companion object {
        private var instance: TidAuthLib? = null

        @JvmStatic
        fun initSDK(context: Context, clientId: String, eventLogResult: IEventLogResult?) {
            instance = TidAuthLib(context.applicationContext, clientId, eventLogResult)
        }

        /** The version this stand-in reports for the SDK. */
        @JvmStatic
        fun getVersion(): String = "stand-in"

        @JvmStatic
        fun getInstance(): TidAuthLib = instance ?: throw IllegalStateException("TidAuthLib.initSDK was not called")
    }
}
