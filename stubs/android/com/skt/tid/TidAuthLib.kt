// Stand-in for the T-ID sign-in SDK entry point (the SDK's own entry is not available here). It does the login over
// the SDK's own classes: TidWebViewActivity opens AuthorizeRequestBuilder's request on the sign-in server at
// SdkCommonHelper.baseUrl, the code it returns is traded for tokens (PKCE) and the account's user info, the tokens are
// kept in TokenStore (and Block Store), and the app's callbacks answer; a later accessTokenInfo checks the kept token
// with the server, and logout clears it.
package com.skt.tid

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skt.tid.common.SdkCommonHelper
import com.skt.tid.constants.AuthorizeConstants
import com.skt.tid.model.TokenClearLauncher
import com.skt.tid.model.TokenSaveLauncher
import com.skt.tid.model.TokenStore
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.RequestCoroutine
import com.skt.tid.network.ServerConnection
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.utils.Debug
import com.skt.tid.utils.DeviceInfoGenerator
import com.skt.tid.utils.PKCEHelper
import com.skt.tid.utils.PreferenceUtil
import com.skt.tid.utils.Utils
import com.skt.tid.utils.blockstore.BlockStoreHelper
import com.skt.tid.utils.blockstore.BlockStoreSaver
import com.skt.tid.utils.blockstore.EmptyBlockStoreWriter
import com.skt.tid.view.AuthLoginResult
import com.skt.tid.view.IEventLogResult
import com.skt.tid.view.ITidLoginProcessResult
import com.skt.tid.view.vo.WebProcessResult
import com.skt.tid.view.webview.TidWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TidAuthLib private constructor(val context: Context, val clientId: String, val eventLogResult: IEventLogResult?) {
    var server: AuthRepository.SERVER = AuthRepository.SERVER.PROD
        private set
    var isLogEnabled = false
        private set

    private val tokenStore = TokenStore(context)
    private val scope = CoroutineScope(Dispatchers.Main)
    private var webViewInterfaceResult: ITidLoginProcessResult? = null

    fun setServer(server: AuthRepository.SERVER) {
        this.server = server
    }

    fun setEnableLog(enable: Boolean) {
        isLogEnabled = enable
        Debug.setEnableLog(enable)
    }

    fun hasToken(): Boolean = runBlocking { tokenStore.loadToken() } != null

    /** The kept token with the account's user info, while the server still takes it. */
    fun accessTokenInfo(loginResult: AuthLoginResult) {
        scope.launch {
            val token = tokenStore.loadToken()
            val userInfo = token?.accessToken?.let { userInfo(it) }
            if (token == null || userInfo == null) {
                loginResult.onFailure(error(ErrorResponse.Code.INVALID_TOKEN))
            } else {
                loginResult.onResponse(token.apply { this.userInfo = userInfo })
            }
        }
    }

    /** Opens the login page; its result (the code in the redirect) is traded for the tokens. */
    fun login(loginResult: AuthLoginResult) {
        val verifier = PKCEHelper.getCodeVerifier()
        val request = AuthorizeRequestBuilder(clientId)
            .setRedirectUri(Utils.getRedirectScheme(context))
            .setCodeChallenge(PKCEHelper.getEncodeSha256(verifier))
            .setCodeChallengeMethod()
            .addScopeWithProfile()
        webViewInterfaceResult = object : ITidLoginProcessResult {
            override fun onResult(result: WebProcessResult) {
                webViewInterfaceResult = null
                val code = Uri.parse(result.getResult()).getQueryParameter("code")
                if (result.resultType != WebProcessResult.TYPE_URL || code == null) {
                    loginResult.onFailure(result.errorResponse)
                } else {
                    scope.launch { token(code, verifier, loginResult) }
                }
            }
        }
        context.startActivity(Intent(context, TidWebViewActivity::class.java)
            .putExtra("INTENT_LOAD_URL", "${SdkCommonHelper.baseUrl}/tid/authorize?${request.getQueryParams()}")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private suspend fun token(code: String, verifier: String, loginResult: AuthLoginResult) {
        val request = AuthorizeRequestBuilder(clientId)
            .setGrantType(AuthorizeConstants.GRANT.AUTHORIZATION_CODE)
            .setAuthCode(code)
            .setCodeVerifier(verifier)
            .setRedirectUri(Utils.getRedirectScheme(context))
        val params = ServerConnection.RequestParams("${SdkCommonHelper.baseUrl}/tid/token").apply {
            method = "POST"
            headers = request.getHeaderMap()
            body = request.getQueryParams()
        }
        try {
            val response = RequestCoroutine(params).execute()
            if (response.code != 200) throw IllegalStateException("token: HTTP ${response.code} ${response.response}")
            val token = Gson().fromJson(response.response, TokenInfo::class.java)
            token.userInfo = userInfo(token.accessToken!!)
            TokenSaveLauncher(scope, tokenStore, token, verifier).saveToken().join()
            BlockStoreHelper.retrieve(context, BlockStoreSaver(context, DeviceInfoGenerator.getDeviceInfo().deviceID ?: "",
                token.accessToken!!, token.refreshToken!!))
            loginResult.onResponse(token)
        } catch (e: Exception) {
            Utils.sendErrorLog(context, e, params.body, params.url, ErrorResponse.Code.UNKNOWN_RESULT.code.toString())
            loginResult.onFailure(error(ErrorResponse.Code.UNKNOWN_RESULT))
        }
    }

    /** The account's claims for [accessToken]; null when the server refuses the token. */
    private suspend fun userInfo(accessToken: String): Map<String, Any>? {
        val params = ServerConnection.RequestParams("${SdkCommonHelper.baseUrl}/tid/userinfo").apply {
            method = "GET"
            headers = AuthorizeRequestBuilder(clientId).setAccessToken(accessToken).getHeaderMap()
        }
        val response = RequestCoroutine(params).execute()
        return if (response.code != 200) null else Gson().fromJson(response.response, object : TypeToken<Map<String, Any>>() {}.type)
    }

    private fun error(code: ErrorResponse.Code) = ErrorResponse(code.code.toString(), code.message)

    fun logout() {
        runBlocking { TokenClearLauncher(this, tokenStore).clearToken() }
        BlockStoreHelper.retrieve(context, EmptyBlockStoreWriter(context))
    }

    fun getWebViewInterfaceResult(): ITidLoginProcessResult? = webViewInterfaceResult

    // The page shown is the login's own, so its back-key result goes to the login too; custom tabs are not used.
    fun getPresentWebInterfaceResult(): ITidLoginProcessResult? = webViewInterfaceResult

    fun getCustomTabInterfaceResult(): ITidLoginProcessResult? = null

    fun finishJob() {
    }

    companion object {
        private var instance: TidAuthLib? = null

        @JvmStatic
        fun initSDK(context: Context, clientId: String, eventLogResult: IEventLogResult?) {
            instance = TidAuthLib(context.applicationContext, clientId, eventLogResult)
            PreferenceUtil.newInstance(context.applicationContext)
            DeviceInfoGenerator.generate(context.applicationContext)
        }

        /** The version this stand-in reports for the SDK. */
        @JvmStatic
        fun getVersion(): String = "stand-in"

        @JvmStatic
        fun getInstance(): TidAuthLib = instance ?: throw IllegalStateException("TidAuthLib.initSDK was not called")
    }
}
