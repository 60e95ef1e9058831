/*
 * Holds display and launch data for one authenticator app, copied from a nullable network
 * response, plus a nested login state whose toString prints a formatted timestamp. A null response
 * leaves every copied field null, while isAppInstalled and providerLoginState are not filled from
 * the response and keep their defaults until a caller assigns them.
 */
package com.skt.tid.view.vo

import com.skt.fido.uaf.tidclient.StringBuilders
import com.skt.tid.constants.LoginType
import com.skt.tid.network.response.Authenticators
import java.text.SimpleDateFormat
import java.util.Locale

class AuthenticatorInfo(authenticator: Authenticators?) {

    var returnUri:String? = null
    var version:String? = null
    var icon:String? = null
    var applicationType:String? = null
    var uriType:String? = null
    var serviceName:String? = null
    var uri:String? = null
    var appId:String? = null
    var contentProvider:String? = null
    /**
     * Not copied from the response; stays false until a caller sets it.
     */
    var isAppInstalled:Boolean = false

    class LoginState {
        @JvmField
        var loggedIn : Boolean = false
        @JvmField
        var loginTime : Long = 0

        @Suppress("MemberVisibilityCanBePrivate")
        @JvmField
        var loginType: String = LoginType.LOGOUT.type


        override fun toString(): String {
            // SimpleDateFormat.format reads the Long as epoch milliseconds and formats it in the
            // device time zone; month and day are unpadded, so January 5 prints as 1.5, and the
            // raw number follows in brackets.
            val pattern = "yyyy.M.d HH:mm:ss"
            val dateFormat = SimpleDateFormat(pattern, Locale.KOREA)
            return StringBuilders.newBuilder("Login State:").append(loggedIn).append(", Login Time:")
                .append(dateFormat.format(loginTime)).append('[').append(loginTime).append(']').toString()
        }
    }

    /**
     * Runs after the property initializers above; with a null response every copied field keeps
     * its null default.
     */
    init {
        if (authenticator != null) {
            this.returnUri = authenticator.returnUri
            this.version = authenticator.version
            this.icon = authenticator.icon
            this.applicationType = authenticator.applicationType
            this.uriType = authenticator.uriType
            this.serviceName = authenticator.serviceName
            this.uri = authenticator.uri
            this.appId = authenticator.appId
            this.contentProvider = authenticator.contentProvider
        }
    }

    /**
     * Each instance gets its own LoginState, starting with loggedIn false, loginTime 0 and the
     * LOGOUT type.
     */
    var providerLoginState: LoginState = LoginState()


    override fun toString(): String {
        return "AuthenticatorInfo(returnUri=$returnUri, version=$version, icon=$icon, applicationType=$applicationType, uriType=$uriType, serviceName=$serviceName, uri=$uri, appId=$appId, contentProvider=$contentProvider, isAppInstalled=$isAppInstalled, providerLoginState=$providerLoginState)"
    }
}
