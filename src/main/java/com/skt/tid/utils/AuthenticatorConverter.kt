/*
 * Turns a list of Authenticators into filtered, sorted AuthenticatorInfo entries. Callers set up
 * one instance through chained setters that each return this. They then call convert, select or
 * getTidAuthenticator, and all three run the same convert pass. For each entry, convert checks the
 * application type and the excluded app ids, probes the package through PackageManager, reads its
 * login state through ContentProviderUtil, and then applies the login-state and installed filters.
 * The remaining entries are sorted by provider login time, newest first unless LAST_TIME reverses
 * the order.
 */
package com.skt.tid.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.Keep
import com.skt.tid.constants.LoginType
import com.skt.tid.network.response.Authenticators
import com.skt.tid.view.vo.AuthenticatorInfo

class AuthenticatorConverter private constructor() {
    enum class SortType {
        NEWEST_TIME,
        LAST_TIME
    }
    enum class ApplicationType {
        ALL, SCHEME, REDIRECT
    }
    enum class Exist {
        ALL, INSTALLED, UNINSTALLED
    }
    /**
     * Null turns off the login-state filter in convert.
     */
    private var loginState: LoginType? = null
    private var targetApplicationType = ApplicationType.ALL
    private var sortType: SortType = SortType.NEWEST_TIME
    private var isAppInstalled: Exist = Exist.ALL
    /**
     * App ids listed here are dropped by convert before any package or provider lookup.
     */
    private var filterAppId : ArrayList<String> = ArrayList<String>()

    companion object {
        @Keep
        fun getInstance(): AuthenticatorConverter {
            // Each call builds a new converter, so filter and sort settings are never shared
            // between callers.
            return AuthenticatorConverter()
        }
    }

    /**
     * Passes no context, so every entry is marked as not installed and no provider is queried.
     */
    fun getTidAuthenticator(list: List<Authenticators>?): AuthenticatorInfo? {
        return getTidAuthenticator(null, list)
    }

    fun getTidAuthenticator(context: Context?, list: List<Authenticators>?): AuthenticatorInfo? {
       // Returns the first match after filtering and sorting, or null when the filters removed it
       // or the list holds no such id.
       return convert(context, list).firstOrNull { authenticatorInfo ->
            authenticatorInfo.appId == "com.weldano.tid"
        }
    }
    fun addFilterAppId(appId: String): AuthenticatorConverter {
        if (filterAppId == null) {
            filterAppId = ArrayList<String>()
        }
        // A repeated id is stored again but changes nothing, since convert only tests membership.
        filterAppId.add(appId)
        return this
    }
    fun convert(list: List<Authenticators>?): ArrayList<AuthenticatorInfo> {
        return convert(null, list)
    }
    // appId에 해당하는 authenticator 리턴
    fun select(list: List<Authenticators>?, appId: String?): AuthenticatorInfo? {
        return select(null, list, appId)
    }

    // appId에 해당하는 authenticator 리턴
    fun select(context: Context?, list: List<Authenticators>?, appId: String?): AuthenticatorInfo? {
        var result: AuthenticatorInfo? = null
        // Runs the full convert pass, so every configured filter applies; TextUtils.equals treats
        // two nulls as equal, so a null appId matches the first entry whose appId is also null.
        for (authenticatorInfo in convert(context, list)) {
            if (TextUtils.equals(authenticatorInfo.appId, appId)) {
                result = authenticatorInfo
                break
            }
        }
        return result
    }

    fun setFilterLoginState(loginType: LoginType?): AuthenticatorConverter {
        loginState = loginType
        return this
    }

    fun convert(context: Context?, list: List<Authenticators>?): ArrayList<AuthenticatorInfo> {
        val result = ArrayList<AuthenticatorInfo>()
        // A null list skips the loop and yields an empty result.
        list?.let { list ->
            for (authenticators in list) {
                val authenticatorInfo = AuthenticatorInfo(authenticators)
                val appId = authenticatorInfo.appId
                val contentProvider = authenticatorInfo.contentProvider

                // With a specific type, the enum name, e.g. "SCHEME", must equal applicationType
                // exactly; a null applicationType never matches.
                if (targetApplicationType == ApplicationType.ALL || TextUtils.equals(targetApplicationType.name, authenticatorInfo.applicationType)) {
                    if (!filterAppId.contains(authenticatorInfo.appId)) {
                        try {
                            if (context != null) {
                                if (authenticatorInfo.appId.isNullOrEmpty()) {
                                    authenticatorInfo.isAppInstalled = false
                                } else {
                                    // Used only as a probe: the returned info is discarded, and a
                                    // missing package throws, which the catch turns into not
                                    // installed before the provider is ever queried.
                                    context?.packageManager?.getPackageInfo(
                                        authenticatorInfo.appId ?: "",
                                        PackageManager.GET_ACTIVITIES
                                    )
                                    authenticatorInfo.providerLoginState =
                                        ContentProviderUtil.getLoginState(context, appId, contentProvider)
                                    // Set only after both lookups return, so an entry counts as
                                    // installed only when its package was found.
                                    authenticatorInfo.isAppInstalled = true
                                }

                            } else {
                                authenticatorInfo.isAppInstalled = false
                            }
                        } catch (ex: Exception) {
                            authenticatorInfo.isAppInstalled = false
                        }
                        Debug.i(
                            "appId:" + authenticatorInfo.appId
                                    + ", loginState:" + loginState
                                    + ", loginState.type:" + loginState?.type
                                    + ", authenticatorInfo.providerLoginState.loginType:" + authenticatorInfo.providerLoginState.loginType
                                    + ", , isAppInstalled:" + isAppInstalled + ", authenticatorInfo.isAppInstalled:" + authenticatorInfo.isAppInstalled
                        )
                        // Compares the filter's type string with the provider's loginType; e.g. an
                        // entry reporting LOGOUT passes only a null filter or a LOGOUT filter.
                        if (loginState == null || TextUtils.equals(loginState?.type, authenticatorInfo.providerLoginState.loginType)) {
                            // This is the Exist filter field, not the entry's own isAppInstalled
                            // flag that the branches read.
                            when(isAppInstalled) {
                                Exist.ALL -> result.add(authenticatorInfo)
                                Exist.INSTALLED -> if (true == authenticatorInfo.isAppInstalled) {
                                    result.add(authenticatorInfo)
                                }
                                Exist.UNINSTALLED -> if (false == authenticatorInfo.isAppInstalled) {
                                    result.add(authenticatorInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sorts descending by loginTime: entries with times 100, 300, 200 come out as 300, 200,
        // 100.
        result.sortWith { authenticatorInfo1, authenticatorInfo2 ->
            authenticatorInfo2.providerLoginState.loginTime.compareTo(authenticatorInfo1.providerLoginState.loginTime)
        }

        // LAST_TIME flips that order, giving 100, 200, 300.
        if (sortType == SortType.LAST_TIME) { // Desc > Asc
            result.reverse()
        }
        return result
    }

    fun setSortType(sortType: SortType): AuthenticatorConverter {
        this.sortType = sortType
        return this
    }

    fun setTargetApplicationType(targetApplicationType: ApplicationType): AuthenticatorConverter {
        this.targetApplicationType = targetApplicationType
        return this
    }

    /**
     * The chosen Exist value applies on the next convert call; e.g. INSTALLED keeps only entries
     * whose package probe succeeded.
     */
    fun setFilterInstalled(isAppInstalled: Exist): AuthenticatorConverter {
        this.isAppInstalled = isAppInstalled
        return this
    }
}
