/*
 * Wraps the TidAuthLib SDK to set it up, run silent or interactive login, and keep the signed-in
 * user's profile in memory. initSdk picks the client id and server from the stored dev-server
 * flag, and the other methods then work on TidAuthLib.getInstance(). autoLogin and login pass SDK
 * results to AutoLoginResult or LoginResult. On success these hand the returned user-info map to
 * setLoginInfo, which stores a DtoTidUserInfo in currentUserInfo until logout2 clears it. Every
 * outcome reaches the caller as (success, code, message), where "0" with an empty message marks
 * success or a failure that needs no notice.
 */
package com.evtavik.smartrc.global

import android.content.Context
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.skt.tid.TidAuthLib
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.AuthLoginResult
import com.skt.tid.view.IEventLogResult

object TidManager {
    private val prodClientId = "YOUR_TID_PROD_CLIENT_ID"
    private val devClientId = "YOUR_TID_DEV_CLIENT_ID"

    /**
     * The only shared state. It is written only by setLoginInfo and logout2, and read through
     * userInfo and getCurrentUserInfo.
     */
    private var currentUserInfo: DtoTidUserInfo? = null

    val userInfo: DtoTidUserInfo? get() = currentUserInfo

    fun getCurrentUserInfo() : DtoTidUserInfo? {
        return currentUserInfo
    }
    fun initSdk(context: Context) {
        AppLog.debug("TidManager", "initTidSdk()")

        // The cast assumes the preference holds a Boolean. True selects the dev client id and the
        // STG server; false selects the prod client id and the PROD server.
        val prefs = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
        val clientId = if (prefs) devClientId else prodClientId
        TidAuthLib.initSDK(context, clientId, MapLogResult())
        TidAuthLib.getInstance().setServer(if (prefs) AuthRepository.SERVER.STG else AuthRepository.SERVER.PROD)
        TidAuthLib.getInstance().setEnableLog(true)
    }

    /**
     * Event-log listener given to initSDK. It only writes each key and value of a non-empty map to
     * the debug log, ignoring null or empty maps.
     */
    class MapLogResult() : IEventLogResult {
        override fun onResponse(resultMap: Map<String, Any>?) {
            if (resultMap?.isNotEmpty() == true) {
                for ((k, v) in resultMap) {
                    AppLog.debug("TidManager", "map key: $k, $v")
                }
            }
        }
    }

    fun autoLogin(context: Context, resultCallback: (Boolean, String?, String?) -> Unit) {
        AppLog.debug("TidManager", "requestTidAutoLogin()")
        // Without a stored token the callback fires at once with failure and code "0", so no toast
        // appears. Otherwise the result arrives later through AutoLoginResult.
        if (!TidAuthLib.getInstance().hasToken()) {
            resultCallback.invoke(false, "0", "")
            // 토큰이 없을 때 - 자동 로그인 불가

        } else {
            // 토큰이 있을 때
            // accessToken 사용 유효 체크
            TidAuthLib.getInstance().accessTokenInfo(AutoLoginResult(resultCallback, context))
        }
    }

    class AutoLoginResult(private val resultCallback: (Boolean, String?, String?) -> Unit,
                          private val context: Context) : AuthLoginResult {
        override fun onFailure(error: ErrorResponse) {
            // An invalid token or code "1500" is reported as a quiet failure with code "0". Any
            // other error passes its code and message to the caller and shows a toast.
            if (error.isInvalidToken() || error.errorCode == "1500") {
                // 리프레시 토큰 만료. - 자동로그인 불가능

                AppLog.debug("TidManager", "expired refresh token")
                resultCallback.invoke(false, "0", "")
            } else {
                // 기타 오류. (네트워크 오류, 통신 장에 등)
                AppLog.debug("TidManager", "Error Code:${error.errorCode} | Error Message:${error.errorMessage}")

                resultCallback.invoke(false, error.errorCode, error.errorMessage)
                // The toast runs after the callback and its exceptions are caught, so a toast
                // failure cannot stop the result from being delivered.
                try {
                    Utils2.showLongCustomToast(
                        context,
                        "error: ${error.errorCode}\n${error.errorMessage}"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onResponse(result: TokenInfo?) {
            // 토큰 값은 로그에 남기지 않음
            AppLog.debug("TidManager", "accessToken:" + result?.accessToken?.let { "****" })
            AppLog.debug("TidManager", "refreshToken:" + result?.refreshToken?.let { "****" })
            AppLog.debug("TidManager", "expiresIn:" + result?.expiresIn)
            AppLog.debug("TidManager", "idToken:" + result?.idToken?.let { "****" })
            AppLog.debug("TidManager", "userInfo:" + result?.userInfo)
            // The profile is stored only when the response carries userInfo. Success is reported
            // either way, so a missing userInfo leaves currentUserInfo unchanged.
            result?.userInfo?.let { setLoginInfo(it) }

            // 자동 로그인 가능. (정상인 상태)
            resultCallback.invoke(true, "0", "")
        }
    }

    fun login(context: Context, resultCallback: (Boolean, String?, String?) -> Unit) {
        val prefs = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
        if (prefs) {
            //개발용 SDK에만 사용 가능
            setOf(
                "ci",
                "gender",
                "openid",
                "name",
                "birthyear",
                "birthday",
            )
        }
        // Starts the SDK's interactive login; its outcome arrives in LoginResult.
        TidAuthLib.getInstance().login(loginResult = LoginResult(resultCallback, context))
    }


    class LoginResult(private val resultCallback: (Boolean, String?, String?) -> Unit,
                      private val context: Context) : AuthLoginResult {
        override fun onFailure(error: ErrorResponse) {
            AppLog.error("TidManager","Error Code:${error.errorCode} | Error Message:${error.errorMessage}")
            // Here "1500" is the only quiet failure. Unlike AutoLoginResult, invalid-token errors
            // are not special-cased and reach the caller with a toast.
            if (error.errorCode == "1500") {
                // 로그인 취소 동작
                // 기타 아무 작업 하지 않음.

                resultCallback.invoke(false, "0", "")
            } else {
                resultCallback.invoke(false, error.errorCode, error.errorMessage)
                try {
                    Utils2.showLongCustomToast(
                        context,
                        "error: ${error.errorCode}\n${error.errorMessage}"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        override fun onResponse(result: TokenInfo?) {
            // 토큰 값은 로그에 남기지 않음
            AppLog.debug("TidManager", "accessToken:" + result?.accessToken?.let { "****" })
            AppLog.debug("TidManager", "refreshToken:" + result?.refreshToken?.let { "****" })
            AppLog.debug("TidManager", "expiresIn:" + result?.expiresIn)
            AppLog.debug("TidManager", "idToken:" + result?.idToken?.let { "****" })
            AppLog.debug("TidManager", "userInfo:" + result?.userInfo)
            result?.userInfo?.let { setLoginInfo(it) }

            resultCallback.invoke(true, "0", "")
        }
    }

    /**
     * Builds a new DtoTidUserInfo from the SDK map and replaces currentUserInfo only at the end.
     * Each value is cast to String?, so a non-string value throws out of this method before
     * anything is stored.
     */
    private fun setLoginInfo(map: Map<String, Any>) {
        AppLog.debug("TidManager", "setLoginInfo()")

        val userInfo = DtoTidUserInfo(subsId = map[DtoTidUserInfo.TID_USERINFO_KEY_SUBS_ID] as String?)
        userInfo.ci = map[DtoTidUserInfo.TID_USERINFO_KEY_CI] as String?
        userInfo.sub = map[DtoTidUserInfo.TID_USERINFO_KEY_SUB] as String?
        userInfo.gender = map[DtoTidUserInfo.TID_USERINFO_KEY_GENDER] as String?

        //일반 휴대폰 번호 사업자 인증
        userInfo.phoneNumberId = map[DtoTidUserInfo.TID_USERINFO_KEY_PHONE_NUMBER] as String?

        //일반 휴대폰 번호 사업자 인증 - 표시용 하이픈 생성
        try {
            // Splits the number 3-4-rest. For example, "01012345678" becomes "010-12345678" after
            // the first insert and "010-1234-5678" after the second. A null id, or one shorter
            // than 8 characters, throws; the exception is caught and phoneNumberHyphen stays null.
            val sb = StringBuilder(userInfo.phoneNumberId!!)
            sb.insert(3, "-")
            sb.insert(8, "-")
            userInfo.phoneNumberHyphen = sb.toString()
            AppLog.debug("TidManager", "phoneNumberHyphen: ${userInfo.phoneNumberHyphen}")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        userInfo.name = map[DtoTidUserInfo.TID_USERINFO_KEY_NAME] as String?
        userInfo.birthDate = "${map[DtoTidUserInfo.TID_USERINFO_KEY_BIRTHYEAR] as String?}${map[DtoTidUserInfo.TID_USERINFO_KEY_BIRTHDAY] as String?}"
        val birthyear = map[DtoTidUserInfo.TID_USERINFO_KEY_BIRTHYEAR] as String?
        val birthday = map[DtoTidUserInfo.TID_USERINFO_KEY_BIRTHDAY] as String?

        //표시용 하이픈 생성
        try {
            // With birthyear "1990" and birthday "0315", this gives "1990-03-15". A birthday
            // shorter than 2 characters throws inside substring, leaving birthDayHyphen null.
            userInfo.birthDayHyphen =
                birthyear + "-" + birthday?.substring(0, 2) + "-" + birthday?.substring(2)
            AppLog.debug("TidManager", "birthDayHyphen: ${userInfo.birthDayHyphen}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The profile is built in a local variable, so currentUserInfo never holds a partly filled
        // profile from this call.
        currentUserInfo = userInfo
    }

    fun logout2() {
        AppLog.debug("TidManager", "requestTidLogout()")
        // Signs out in the SDK and drops the cached profile, so userInfo returns null afterward.
        TidAuthLib.getInstance().logout()
        currentUserInfo = null
    }

    /**
     * Profile snapshot whose identity is subsId alone. Two instances with the same subsId are
     * equal whatever their other fields, and toString shows only that id.
     */
    class DtoTidUserInfo(
        val subsId: String? = null
    ) {
        companion object {
            const val TID_USERINFO_KEY_CI = "ci"
            const val TID_USERINFO_KEY_PHONE_NUMBER = "phone_number_id"
            const val TID_USERINFO_KEY_GENDER = "gender"
            const val TID_USERINFO_KEY_SUB = "sub"
            const val TID_USERINFO_KEY_SUBS_ID = "subs_id"
            const val TID_USERINFO_KEY_NAME = "name"
            const val TID_USERINFO_KEY_BIRTHYEAR = "birthyear"
            const val TID_USERINFO_KEY_BIRTHDAY = "birthday"
        }

        var ci: String? = null
        var sub: String? = null
        var phoneNumberId: String? = null
        var phoneNumberHyphen: String? = null
        var gender: String? = null
            set(value) {
                // Normalizes the SDK's gender text: "male" becomes "M", "female" becomes "F", and
                // any other value, including null, is stored as null.
                field = when (value) {
                    "male" -> "M"
                    "female" -> "F"
                    else -> null
                }
            }
        var name: String? = null
        var birthDate: String? = null
        var birthDayHyphen: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is DtoTidUserInfo) return false
            if (this.subsId != other.subsId) return false
            return true
        }

        override fun hashCode(): Int {
            // A null subsId hashes to 0 through Kotlin's nullable hashCode. This stays consistent
            // with equals, which treats two null ids as equal.
            return subsId.hashCode()
        }

        override fun toString(): String {
            return "DtoTidUserInfo(id=$subsId)"
        }


    }
}
