/*
 * Reads the login state of an authenticator app, from this app's own preferences when the package
 * is its own, or otherwise by calling the other package's content provider. A missing provider or
 * any exception leaves the LoginState with its default values.
 */
package com.skt.tid.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.skt.tid.constants.LoginType
import com.skt.tid.view.vo.AuthenticatorInfo

object ContentProviderUtil {
    @SuppressLint("Recycle")
    fun getLoginState(
        context: Context,
        providerPackageName: String?,
        contentProvider: String?
    ): AuthenticatorInfo.LoginState {
        // Initialises PreferenceUtil with the context before PreferenceUtil.instance is read
        // below.
        PreferenceUtil.newInstance(context)
        val result = AuthenticatorInfo.LoginState()

        if (TextUtils.equals(context.packageName, providerPackageName)) {
            // 자신의 AP 상태 가져오기
            result.loginTime = PreferenceUtil.instance.loginTime
            result.loginType = PreferenceUtil.instance.loginType
            result.loggedIn = PreferenceUtil.instance.isLogin
        } else {
            // ContentProvider를 통해 다른 AP 상태 가져오기
            val uri: Uri = Uri.parse(contentProvider)
            val resolver: ContentResolver = context.contentResolver
            try {
                // The client is acquired only to check that the provider resolves, and it is
                // released at once; the actual call goes through the resolver.
                val client = resolver.acquireContentProviderClient(uri)
                if (client != null) {
                    client.release()
                    val extras = resolver.call(uri, "getProviderLoginState()", null, null)
                    // Missing extras give a login time of 0 and the LOGOUT type, so loggedIn ends
                    // up false.
                    result.loginTime = extras?.getLong("KEY_LOGIN_TIME", 0L) ?: 0L
                    result.loginType = (extras?.getString("KEY_LOGIN_STATE", LoginType.LOGOUT.type) ?: LoginType.LOGOUT.type).toString()
                    result.loggedIn = !TextUtils.equals(result.loginType, LoginType.LOGOUT.type)
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed, so callers always get a result object.
                Log.e("OIDC", "Content Provider Error : ${e.message}")
            }
        }

        return result
    }
}
