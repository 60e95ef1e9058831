/*
 * Collects the parameters of an authorization or token request in an insertion-ordered map, keeps
 * the matching HTTP headers in a separate map, and renders the parameters as a URL-encoded query
 * string. Either constructor seeds state, nonce, response_type=code and device_info, so the map is
 * never empty. Setters mostly return the builder for chaining and go through setData, where a null
 * value leaves the entry unchanged. Some setters also touch other entries: the authenticator,
 * cookie and TID token setters switch display, and the authenticator setter can also set
 * login_hint and acr_values.
 */
package com.skt.tid.network.builder

import android.text.TextUtils
import com.skt.tid.constants.AuthorizeConstants
import com.skt.tid.constants.AuthorizeConstants.ACR
import com.skt.tid.constants.AuthorizeConstants.GRANT
import com.skt.tid.constants.AuthorizeConstants.PROMPT
import com.skt.tid.constants.AuthorizeConstants.RESPONSE_MODE
import com.skt.tid.constants.AuthorizeConstants.RESPONSE_TYPE
import com.skt.tid.network.ServerConnection
import com.skt.tid.utils.DeviceInfo
import com.skt.tid.utils.DeviceInfoGenerator
import com.skt.tid.utils.Utils
import com.skt.tid.view.vo.AuthenticatorInfo
import java.security.SecureRandom

class AuthorizeRequestBuilder {
    companion object {
        const val HEADER_KEY_TID_TOKEN = "Proxy-Authorization"
        const val HEADER_KEY_NEW_ACCESS_TOKEN = "Authorization"
        const val HEADER_KEY_COOKIE = "Cookie"
        const val PREFIX_ACCESS_TOKEN = "Bearer "
        const val OIDC_SCOPE = "openid"
        const val ADD_SCOPE_PROFILE = "profile"
        const val BELOW_SCOPE_VERSION = "/memberportal/"

        private val secureRandom = SecureRandom()

        /**
         * Fills 16 bytes from SecureRandom and formats each as two lowercase hex digits, giving 32
         * characters; a byte of -1 comes out as "ff".
         */
        private fun randomValue(): String {
            val bytes = ByteArray(16)
            secureRandom.nextBytes(bytes)
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }

    /**
     * mutableMapOf keeps insertion order, which fixes the order of pairs in getQueryParams.
     */
    var hashMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Each builder gets its own header map, pre-filled with the JSON Accept and Content-Type
     * entries.
     */
    var header: HashMap<String, String> = ServerConnection.headerFactory.defaultHeaders()
    var deviceInfo: DeviceInfo? = null

    /**
     * Runs the (state, nonce) constructor first and then adds client_id; a null clientId leaves
     * client_id out.
     */
    constructor(clientId: String?, state: String = randomValue(), nonce:String =  randomValue()) : this(state, nonce) {
        this.setClientID(clientId)
    }

    constructor(state: String, nonce: String) {
        hashMap.clear()
        hashMap.put("state", state)
        hashMap.put("nonce", nonce)

        setResponseType(RESPONSE_TYPE.CODE)

        // The device info is stored here without an app key hash, because setDeviceInfo's second
        // argument defaults to null.
        deviceInfo = DeviceInfoGenerator.getDeviceInfo()
        this.setDeviceInfo(deviceInfo)
    }

    /**
     * Removing before putting moves a re-set key to the end of the order. For example, calling
     * setState after setClientID places state after client_id in the query.
     */
    private fun setData(key: String, data: String?) {
        data?.let {
            hashMap.remove(key)
            hashMap.put(key, it)
        }
    }

    fun setResponseType(responseType: RESPONSE_TYPE): AuthorizeRequestBuilder {
        setData("response_type", responseType.value)
        return this
    }

    fun setResponseMode(responseMode: RESPONSE_MODE): AuthorizeRequestBuilder {
        setData("response_mode", responseMode.value)
        return this
    }

    /**
     * Unlike most setters this returns nothing, so it cannot be chained.
     */
    fun setClientID(clientId: String?) {
        setData("client_id", clientId)
    }

    fun setRedirectUri(redirectUri: String?): AuthorizeRequestBuilder {
        setData("redirect_uri", Utils.encodeUTF8(redirectUri))
        return this
    }

    fun setErrorUri(uri: String?): AuthorizeRequestBuilder {
        setData("error_uri", uri)
        return this
    }

    fun setIss(iss: String?): AuthorizeRequestBuilder {
        setData("iss", iss)
        return this
    }

    fun setLandingUri(uri: String?): AuthorizeRequestBuilder {
        setData("landing_uri", uri)
        return this
    }

    fun setTargetLinkUri(uri: String?): AuthorizeRequestBuilder {
        setData("target_link_uri", Utils.encodeUTF8(uri))
        return this
    }

    fun setPrompt(prompt: PROMPT?): AuthorizeRequestBuilder {
        setData("prompt", prompt?.value)
        return this
    }

    fun setNonce(nonce: String?): AuthorizeRequestBuilder {
        setData("nonce", nonce)
        return this
    }

    /**
     * A nonce is seeded by the constructors and setNonce(null) is ignored, so this returns the
     * latest nonce.
     */
    fun getNonce(): String {
        return hashMap["nonce"] ?: ""
    }

    fun setCMDType(type: String?): AuthorizeRequestBuilder {
        setData("cmd_type", type)
        return this
    }

    fun setLoginHint(loginHint: String?): AuthorizeRequestBuilder {
        setData("login_hint", Utils.encodeUTF8(loginHint))
        return this;
    }

    fun setIdentityHint(identityHint: String?): AuthorizeRequestBuilder {
        setData("identity_hint", identityHint)
        return this;
    }

    fun setState(state: String?): AuthorizeRequestBuilder {
        setData("state", state)
        return this;
    }

    fun setCallbackUrl(url: String): AuthorizeRequestBuilder {
        setData("cb_url", url)
        return this;
    }

    fun setGrantType(grantType: GRANT): AuthorizeRequestBuilder {
        setData("grant_type", grantType.value)
        return this;
    }

    fun setRefreshToken(refreshToken: String): AuthorizeRequestBuilder {
        setData("refresh_token", refreshToken)
        return this;
    }

    fun setAuthCode(authCode: String): AuthorizeRequestBuilder {
        setData("code", authCode)
        return this;
    }

    fun getDisplay(): String {
        return hashMap["display"] ?: ""
    }

    fun setDisplay(display: AuthorizeConstants.DISPLAY?): AuthorizeRequestBuilder {
        setData("display", display?.value)
        return this
    }

    fun setMaxAge(maxAge: Int): AuthorizeRequestBuilder {
        // Stored as a decimal string; for example, 3600 becomes "3600".
        setData("max_age", "$maxAge")
        return this;
    }

    fun setScope(scopeList: Set<String>): AuthorizeRequestBuilder {
        // "openid" is added to a copy, which keeps insertion order and drops duplicates.
        // {"profile"} gives "profile openid", and {"openid", "email"} gives "openid email".
        var scopeList: MutableSet<String> = scopeList.toMutableSet()
        scopeList.add(OIDC_SCOPE)
        val sb = StringBuilder("")

        for (scope in scopeList) {
            sb.append(scope.trim()).append(" ")
        }
        setData("scope", sb.trim().toString())

        return this
    }

    fun addScopeWithProfile(path: String = ""): AuthorizeRequestBuilder {
        // Replaces any earlier scope with exactly "openid profile".
        setData("scope", "$OIDC_SCOPE $ADD_SCOPE_PROFILE")

        return this
    }

    fun addWebToWebScope(): AuthorizeRequestBuilder {
        // Replaces any earlier scope with "openid" alone.
        setData("scope", "$OIDC_SCOPE")
        return this
    }

    fun setLanguage(language: String = "KR"): AuthorizeRequestBuilder {
        setData("language", language)
        return this
    }

    fun setTermsGroupCd(groupCd: String): AuthorizeRequestBuilder {
        setData("terms_group_cd", groupCd)
        return this
    }

    fun setCodeChallenge(challenge: String): AuthorizeRequestBuilder {
        setData("code_challenge", challenge)
        return this
    }

    fun setCodeVerifier(verifier: String): AuthorizeRequestBuilder {
        setData("code_verifier", verifier)
        return this
    }

    fun setCodeChallengeMethod(method: String = "S256"): AuthorizeRequestBuilder {
        setData("code_challenge_method", method)
        return this
    }

    /**
     * added_exceptions 파라미터를 설정한다.
     * @param params
     * @return
     */
    fun addedExceptionParams(params: String): AuthorizeRequestBuilder {
        setData("added_exceptions", params)
        return this
    }

    fun setDeviceInfo(deviceInfo: DeviceInfo?, appKeyHash: String? = null): AuthorizeRequestBuilder {
        // Changes the passed object itself; calling without appKeyHash resets its hash to null
        // before it is serialized.
        deviceInfo?.appKeyHash = appKeyHash
        setData("device_info", Utils.encodeUTF8(deviceInfo?.toJson()))

        return this
    }

    fun setAuthenticator(authenticatorData: AuthenticatorInfo?): AuthorizeRequestBuilder {
        authenticatorData?.also {
            val type = it.applicationType

            // "BIO" only switches display to SCHEME. "SCHEME" also puts the authenticator URI in
            // login_hint and sets acr_values to POS. Any other type changes nothing.
            if (TextUtils.equals("BIO", type)) {
                setDisplay(AuthorizeConstants.DISPLAY.SCHEME)
            } else if (TextUtils.equals("SCHEME", type)) {
                setLoginHint(it.uri)
                setDisplay(AuthorizeConstants.DISPLAY.SCHEME)
                setAcrValues(AuthorizeConstants.ACR.POS)
            }
        }
        return this
    }

    fun setCookie(cookie: String?): AuthorizeRequestBuilder {
        // Any non-null cookie, even an empty one, switches display to SESSION and replaces an
        // earlier Cookie header.
        cookie?.let {
            setDisplay(AuthorizeConstants.DISPLAY.SESSION)
            header.put(HEADER_KEY_COOKIE, it)
        }
        return this
    }

    fun setTidToken(token:String?): AuthorizeRequestBuilder {
        // A null or empty token is ignored; otherwise the Proxy-Authorization header becomes
        // "Bearer <token>".
        if (token?.isNotEmpty() == true) {
            setDisplay(AuthorizeConstants.DISPLAY.SESSION)
            header.put(HEADER_KEY_TID_TOKEN,"$PREFIX_ACCESS_TOKEN$token")
        }
        return this
    }

    fun setAccessToken(token: String?): AuthorizeRequestBuilder {
        // Sets Authorization as "Bearer <token>" but, unlike setTidToken, leaves display
        // unchanged.
        if (token?.isNotEmpty() == true){
            header.put(HEADER_KEY_NEW_ACCESS_TOKEN,"$PREFIX_ACCESS_TOKEN$token")
        }
        return this
    }

    /**
     * 한번의 request 수행 시에 두개 이상의 acr를 요구하기 위해서 사용됨.
     *
     * @param acrs
     * @return
     */
    fun setAcrValues(acrs: ArrayList<ACR?>?): AuthorizeRequestBuilder {
        val sb = StringBuilder()
        acrs?.let {
            // Values a and b give "a b" once the trailing space is deleted. A null or empty list
            // still stores an empty acr_values, because the empty string passed to setData is not
            // null.
            if (it.size > 0) {
                for (idx in 0..it.size - 1) {
                    sb.append(it[idx]?.value).append(" ")
                }
                sb.delete(sb.length - 1, sb.length)
            }
        }
        setData("acr_values", sb.toString())
        return this
    }

    fun setAcrValues(acrs: String?): AuthorizeRequestBuilder {
        // The string is stored as given; null keeps the previous value.
        setData("acr_values", acrs)
        return this
    }

    fun setAcrValues(acr: AuthorizeConstants.ACR?): AuthorizeRequestBuilder {
        setData("acr_values", Utils.encodeUTF8(acr?.value))
        return this
    }

    fun getHeaderMap(): HashMap<String, String> {
        // The live map is returned, so changes made by the caller change the builder's headers
        // too.
        return header
    }

    fun getQueryParams(): String {
        val sb = StringBuilder()
        for (key in hashMap.keys) {
            // Only values pass through Utils.encodeUTF8; keys are written as they are.
            sb.append(key).append("=").append(Utils.encodeUTF8(hashMap[key])).append("&")
        }

        // Drops the trailing "&", so {state=s, nonce=n} gives "state=s&nonce=n". This relies on
        // the map never being empty, which the constructors ensure; an empty map would give an end
        // index of -1 and throw.
        val result = sb.toString().substring(0, sb.toString().length - 1)
        return result;
    }

}
