/*
 * Provides helpers for an auth SDK: URL encoding and decoding, building t-id.co.kr host paths from
 * slash-separated paths, hashing the app's signing certificate with a nonce, memory and
 * redirect-scheme strings, URL checks, Custom Tabs bundles, and sending error logs. The path
 * builders share getPathStringSplit, so leading, trailing or doubled slashes never shift segment
 * indices. sendErrorLog does nothing without a client id. Otherwise it works on an IO coroutine,
 * gathering token, device, browser, network and stack data into an ErrorList. That list is
 * serialized with Gson and passed to ErrorLogSender in a second coroutine.
 */
package com.skt.tid.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.webkit.WebView

import com.google.gson.GsonBuilder
import com.skt.tid.TidAuthLib
import com.skt.tid.common.ResultCallbackImpl
import com.skt.tid.common.network.ErrorLogSender
import com.skt.tid.common.network.LoggerTransferTask
import com.skt.tid.common.SdkCommonHelper.ErrorLogBuilder
import com.skt.tid.common.data.DeviceInfo
import com.skt.tid.common.data.ErrorList
import com.skt.tid.common.data.Optional
import com.skt.tid.common.data.SdkInfo
import com.skt.tid.common.data.VersionInfo
import com.skt.tid.common.utils.SdkLogger
import com.skt.tid.model.TokenStore
import com.skt.tid.network.AuthRepository
import com.skt.tid.view.customtab.CustomTabsHelper

import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Utils {
    /**
     * Blank segments are dropped, so "/auth//v1/" yields ["auth", "v1"] and index 0 is always the
     * first real segment.
     */
    private fun getPathStringSplit(path: String): List<String> = path.split("/")
        .filter { it.isNotBlank() }

    /**
     * Counts exact matches only, e.g. "a/b/c" with '/' gives 2; an empty string gives 0.
     */
    fun countOccurrences(s: String, ch: Char): Int = s.filter { it == ch }.length

    /**
     * Null or empty input gives "" instead of throwing, and an unsupported charset also gives "".
     * Form decoding turns "+" into a space.
     */
    fun decodeUTF8(text: String?): String =
        if (TextUtils.isEmpty(text)) "" else try {
            URLDecoder.decode(text, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            ""
        }

    /**
     * Uses form encoding, so a space becomes "+" rather than "%20". Null or empty input gives "".
     */
    fun encodeUTF8(text: String?): String =
        if (TextUtils.isEmpty(text)) "" else try {
            URLEncoder.encode(text, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            ""
        }

    /**
     * Returns the hash for the first signer the device reports, or null when there are no
     * signatures or every attempt throws NoSuchAlgorithmException. The deprecation suppression
     * covers the pre-P GET_SIGNATURES branch.
     */
    @Suppress("DEPRECATION")
    fun getAppKeyHashValue(
        packageName: String,
        nonce: String,
        packageManager: PackageManager,
    ): String? {
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo.apkContentsSigners
        } else {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        }

        // The return inside the loop exits after the first signature that hashes successfully, so
        // later signers are never used.
        signatures?.forEach { signature ->
            try {
                val cert = signature.toByteArray()
                val md = MessageDigest.getInstance("SHA256")
                md.update(cert)
                val hash = md.digest()
                // digest() resets md, so the second digest below covers only the Base64 text of
                // the certificate hash with the nonce appended.
                var hashString = String(Base64.encode(hash, Base64.NO_WRAP))
                hashString += nonce

                // The result is the URL-safe, unpadded, unwrapped Base64 of
                // SHA-256(Base64(SHA-256(cert)) + nonce).
                val hashKey =
                    Base64.encode(md.digest(hashString.toByteArray()), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

                return String(hashKey)
            } catch (e: NoSuchAlgorithmException) {
                Debug.w(e.toString())
            }
        }
        return null
    }

    /**
     * The first segment becomes the host with ".t-id.co.kr" appended, and the rest follow as
     * "/seg". For example, "/auth/v1/x" gives "auth.t-id.co.kr/v1/x". No scheme is added, and an
     * empty path gives an empty buffer.
     */
    fun getDomainUri(path: String): StringBuffer {
        val buffer = StringBuffer("")
        getPathStringSplit(path).forEachIndexed { index, s ->
            when (index) {
                0 -> buffer.append("$s.t-id.co.kr")
                else -> buffer.append("/$s")
            }
        }
        return buffer
    }

    fun getMemoryInfo(context: Context): String {
        var infoString = ""
        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Bytes are divided by 1024³ and shown with two decimals, e.g. 2147483648 becomes
            // "2.00". The default locale may use a comma separator. Any exception leaves the
            // result as "".
            val availMemory =
                java.lang.String.format("%.2f", memoryInfo.availMem / (1024.0 * 1024 * 1024))
            val totalMemory =
                java.lang.String.format("%.2f", memoryInfo.totalMem / (1024.0 * 1024 * 1024))
            infoString = "Memory Info(availMemory:${availMemory}G, totalMemory:${totalMemory}G)"
        } catch (e: Exception) {
        }
        return infoString
    }

    fun getRedirectScheme(context: Context) =
        "tid${TidAuthLib.getInstance().clientId}.${context.packageName.lowercase()}://tidauth/callback"

    /**
     * Needs at least four non-blank segments, otherwise it returns "". Segment 0 is mapped to a
     * server zone, segments 1–3 are appended, then "/redirect" is added. For example, "z/a/b/c/d"
     * gives "<zone>.t-id.co.kr/a/b/c/redirect", and any later segments are dropped.
     */
    fun getRedirectUri(path: String): String {
        val buffer = StringBuffer("")
        val pathList = getPathStringSplit(path)

        if (pathList.size < 4) return ""

        pathList.forEachIndexed { index, s ->
            when (index) {
                0 -> buffer.append("${AuthRepository.getServerZoneByPath(s)}.t-id.co.kr")
                else -> buffer.append("/$s")
            }

            if (index == 3) {
                buffer.append("/redirect")
                // forEachIndexed is inline, so this return leaves getRedirectUri itself, not just
                // the lambda.
                return buffer.toString()
            }
        }

        return buffer.toString()
    }

    /**
     * Works like getDomainUri, but the first segment goes through
     * AuthRepository.getServerZoneByPath and every remaining segment is kept.
     */
    fun getTargetLinkUri(path: String): StringBuffer {
        val buffer = StringBuffer("")
        getPathStringSplit(path).forEachIndexed { index, s ->
            when (index) {
                0 -> buffer.append("${AuthRepository.getServerZoneByPath(s)}.t-id.co.kr")
                else -> buffer.append("/$s")
            }
        }
        return buffer
    }

    // URL 유효성 검사
    fun isValidWebUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }

        if (url.isBlank()) {
            return false
        }

        // Lowercases before matching, and matches() requires the whole string to fit
        // Patterns.WEB_URL, not just a substring.
        return Patterns.WEB_URL.matcher(url.lowercase(Locale.getDefault()))
            .matches()
    }

    /**
     * Returns at once; the log is built and sent in the background. The surrounding try only
     * covers reading the client id and launching the coroutine.
     */
    fun sendErrorLog(
        context: Context,
        throwable: Throwable,
        requestData: String?,
        requestUri: String? = null,
        errorCode: String,
        subCode: String = "01"
    ) {
        try {
            val clientId = TidAuthLib.getInstance().clientId
            if (clientId.isNullOrBlank()) return

            // This scope is not tied to any lifecycle, so the work continues after the caller
            // returns.
            CoroutineScope(Dispatchers.IO).launch {
                val tokenInfo = TokenStore(context).loadToken()
                val deviceInfo = DeviceInfoGenerator.getDeviceInfo()

                // Send Error Log
                val builder = ErrorLogBuilder(context, errorCode, subCode)
                val appName = context.getAppName()
                if (builder.isValidValue(clientId)) {
                    builder.clientId = clientId
                }
                if (builder.isValidValue(appName)) {
                    builder.appName = appName
                }
                builder.sdkFlagA = false
                builder.sdkFlagB = false
                builder.sdkVersion = TidAuthLib.getVersion()
                builder.deviceId = deviceInfo?.deviceID ?: ""

                // Both the device id and the FIDO device id come from the same deviceInfo.deviceID
                // value.
                val fidoDeviceId = deviceInfo?.deviceID ?: ""
                if (builder.isValidValue(fidoDeviceId)) {
                    builder.fidoDeviceId = fidoDeviceId
                }

                val packageName = CustomTabsHelper.getPreferredPackage(context)
                if (builder.isValidValue(packageName)) {
                    builder.browserPkgName = packageName ?: ""
                } else {
                    // "N" marks that no preferred Custom Tabs browser was found, so the version
                    // below is read from the WebView package instead.
                    builder.browserPkgName = "N"
                }

                var version = ""
                // On API 26 and up, the current WebView package is used; older versions look up
                // the named WebView package. A missing package or null versionName gives "".
                version = if (builder.browserPkgName == "N") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WebView.getCurrentWebViewPackage()?.versionName ?: ""
                    } else {
                        try {
                            context.packageManager.getPackageInfo("com.google.android.webview", 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            ""
                        }
                    }
                } else {
                    try {
                        context.packageManager.getPackageInfo(builder.browserPkgName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                }
                builder.inAppBrowserVer = version

                if (builder.isValidValue(requestUri)) {
                    builder.requestUri = requestUri
                }

                if (builder.isValidValue(requestData)) {
                    builder.requestData = requestData
                }

                builder.throwable = throwable

                val accessTokenInfo = tokenInfo?.accessToken
                if (builder.isValidValue(accessTokenInfo)) {
                    builder.accessTokenInfo = accessTokenInfo
                }

                val error = com.skt.tid.common.data.Error(builder.errorCode, builder.subCode)
                val appPackageName = context.packageName
                val packageManager = context.packageManager

                // Holds the host app's versionName, or "" when the lookup fails.
                val versionCode = try {
                    packageManager.getPackageInfo(appPackageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }

                val versionInfo = VersionInfo(versionCode, builder.sdkVersion)

                val sdkInfo = SdkInfo(
                    builder.clientId!!,
                    builder.appName!!,
                    builder.sdkFlagA!!,
                    builder.sdkFlagB!!
                )

                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On M and above, the checks run in the order VPN, cellular, wifi, ethernet, so a
                // VPN over wifi reports "vpn". Older APIs give "" when the network is not
                // connected and null when there is none.
                var networkType: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    networkType = if (networkCapabilities != null) {
                        when {
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                            else -> "else"
                        }
                    } else {
                        null
                    }
                } else {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    networkType = if (activeNetworkInfo != null) {
                        if (activeNetworkInfo.isConnected) {
                            when (activeNetworkInfo.type) {
                                ConnectivityManager.TYPE_MOBILE -> "cellular"
                                ConnectivityManager.TYPE_WIFI -> "wifi"
                                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                                ConnectivityManager.TYPE_VPN -> "vpn"
                                else -> "else"
                            }
                        } else {
                            ""
                        }
                    } else {
                        null
                    }
                }

                // Null and empty both become "", so DeviceInfo always receives a non-null type.
                networkType = if (networkType.isNullOrEmpty()) "" else networkType

                val deviceInfoData = DeviceInfo(
                    builder.deviceId,
                    networkType
                )

                val optional = Optional()
                builder.throwable?.let {
                    // The trace is printed, trimmed, split into lines, and only the first
                    // errorLineLimit lines are kept. Lines are joined with no separator, so a
                    // limit of 3 gives the first three lines run together.
                    val stackTrace = StringWriter().also { writer -> it.printStackTrace(PrintWriter(writer)) }.toString()
                    val lines = stackTrace.trim().split("\n")
                    // keep only the first errorLineLimit lines of the stack trace
                    val exceptionAsString = StringBuilder()
                    for ((index, line) in lines.withIndex()) {
                        if (index >= builder.errorLineLimit) break
                        exceptionAsString.append(line)
                    }
                    optional.errorContent = exceptionAsString.toString()
                }

                // Optional fields are copied only when the builder holds a non-null value. The two
                // browser fields are always set.
                builder.requestUri?.let { optional.requestURI = it }
                builder.fidoDeviceId?.let { optional.fidoDeviceId = it }
                builder.accessTokenInfo?.let { optional.accessTokenInfo = it }
                builder.requestData?.let { optional.requestData = it }
                optional.browserPkgName = builder.browserPkgName
                optional.inAppBrowserVer = builder.inAppBrowserVer

                val errorList = ErrorList(
                    error,
                    versionInfo,
                    sdkInfo,
                    deviceInfoData,
                    optional
                )

                val client = LoggerTransferTask(context)
                try {
                    val json = try {
                        // HTML escaping is off, so characters such as "<", "=" and "&" in URIs and
                        // traces stay literal in the JSON. If serialization fails, the error is
                        // logged and nothing is sent.
                        GsonBuilder().disableHtmlEscaping().create().toJson(errorList)
                    } catch (e: Exception) {
                        SdkLogger.e("CommonUtils", e.message)
                        null
                    }
                    if (json != null) {
                        // Sending runs in a further IO coroutine, and ResultCallbackImpl receives
                        // the outcome.
                        CoroutineScope(Dispatchers.IO).launch {
                            ErrorLogSender(
                                client,
                                json,
                                ResultCallbackImpl()
                            ).send()
                        }
                    }
                } catch (e: Exception) {
                    SdkLogger.e("_SSOCommon_", e.message)
                }
            }
        } catch (e: Exception) {
            Debug.e(e)
        }
    }

    /**
     * Wraps each URI from startIndex onward in a Bundle under the Custom Tabs "other URLs" key.
     * Null entries are skipped with a warning. For example, three URIs with startIndex 1 and
     * uris[2] null give one bundle; startIndex at or past the size gives an empty list.
     */
    fun toCustomTabUriBundle(uris: Array<Uri?>, startIndex: Int): List<Bundle?> {
        if (uris.size <= startIndex) {
            return emptyList()
        }

        // The capacity is preallocated to the number of remaining entries, which is never negative
        // because of the check above.
        val mappedUris: MutableList<Bundle?> = ArrayList(uris.size - startIndex)
        for (i in startIndex until uris.size) {
            if (uris[i] == null) {
                Debug.w("Null URI in possibleUris list - ignoring")
            } else {
                val b = Bundle()
                b.putParcelable("android.support.customtabs.otherurls.URL", uris[i])
                mappedUris.add(b)
            }
        }

        return mappedUris
    }

}
