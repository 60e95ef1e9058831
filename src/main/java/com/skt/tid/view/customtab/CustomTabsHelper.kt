/*
 * Picks which installed browser package to use for custom tabs. getPreferredPackage checks the OS
 * level, then findCustomTabsPackage gathers every activity that handles a plain http VIEW intent.
 * It keeps those whose package also resolves the custom-tabs service action and whose signed,
 * versioned descriptor matches one of the controlled known browsers, then chooses among them. The
 * choice is written to the shared preferredPackage field, which getPreferredPackage then returns.
 * Any exception during the lookup sets it to null.
 */
package com.skt.tid.view.customtab

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.skt.tid.utils.Debug
import com.skt.tid.view.browser.BrowserDescriptor
import com.skt.tid.view.browser.KnownBrowser
import java.security.MessageDigest

internal object CustomTabsHelper {
    private var preferredPackage: String? = null
    val TAG = "CustomTabsHelper"

    /**
     * Only the Chrome and Samsung entries that require the service and a minimum version are
     * consulted.
     */
    private val controlled by lazy { listOf(KnownBrowser.CHROME, KnownBrowser.SAMSUNG_BROWSER) }

    fun getPreferredPackage(context: Context): String? {
        Debug.d(TAG, "os version:" + Build.VERSION.RELEASE + ", api level : " + Build.VERSION.SDK_INT)
        try {
            // API levels above KITKAT_WATCH always run the lookup.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                findCustomTabsPackage(
                    context, "android.support.customtabs.action.CustomTabsService"
                )
            } else if (Build.VERSION.RELEASE.compareTo("4.4.3") > 0) {
                findCustomTabsPackage(
                    context, "android.support.customtabs.action.CustomTabsService"
                )
            } else {
                preferredPackage = null
            }
        } catch (e: Exception) {
            preferredPackage = null
        }

        return preferredPackage
    }

    /**
     * Writes its result to preferredPackage instead of returning it; action is the service intent
     * action each candidate package must resolve.
     */
    private fun findCustomTabsPackage(context: Context, action: String?) {
        val packageManager = context.applicationContext.packageManager
        val uri = Uri.parse("http://")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The system's default http handler is kept only to break a tie when several packages
        // qualify.
        val defaultViewHandlerInfo = packageManager.resolveActivity(intent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
            Debug.d(TAG, "defaultViewHandlerPackageName:" + defaultViewHandlerPackageName)
        }

        val resolvedActivityList = packageManager.queryIntentActivities(intent, 0)
        var info: PackageInfo
        val pm = context.getApplicationContext().getPackageManager()
        var packageName: String
        val packagesSupportingCustomTabs: MutableList<String> = java.util.ArrayList()

        if (null != resolvedActivityList) {
            for (resolvedInfo in resolvedActivityList) {
                // From API P the signing certificates are requested, and before that the legacy
                // signatures. A package that disappears between the query and this lookup is
                // skipped.
                info = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pm.getPackageInfo(
                        resolvedInfo.activityInfo.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    ) else pm.getPackageInfo(
                        resolvedInfo.activityInfo.packageName,
                        PackageManager.GET_SIGNATURES
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    continue
                }

                packageName = resolvedInfo.activityInfo.packageName

                val serviceIntent = Intent()
                serviceIntent.action = action
                serviceIntent.setPackage(packageName)
                // Packages that do not resolve a service for the given action are left out without
                // any signature check.
                val supportServiceIntent = pm.resolveService(serviceIntent, 0)
                if (supportServiceIntent != null) {
                    // The signing certificates are known by their SHA-512 hashes, as the known
                    // browsers' sets hold them. hasService is always true here, since the service
                    // resolved above.
                    val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.signingInfo?.apkContentsSigners else info.signatures
                    val signatureHashes = signatures.orEmpty().map {
                        Base64.encodeToString(MessageDigest.getInstance("SHA-512").digest(it.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
                    }.toSet()
                    val browserDescriptor = BrowserDescriptor(info.packageName, signatureHashes, info.versionName, true)

                    // Passing requires the package name, exact signature set and a version at or
                    // above the browser's minimum.
                    if (controlled.any { it.shouldHandle(browserDescriptor) }) {
                        Debug.d(TAG, "supportingCustomTabs add : " + browserDescriptor.packageName)
                        packagesSupportingCustomTabs.add(browserDescriptor.packageName)
                    } else {
                        Debug.d(TAG, "Unable to start service Intent : " + browserDescriptor.packageName)
                    }
                }
            }
        }

        // With no candidate the result is null, and with one it is that package. With several, the
        // default handler wins if it qualifies and no specialized handler exists; otherwise Chrome
        // wins if present.
        if (packagesSupportingCustomTabs.isEmpty()) {
            preferredPackage = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            preferredPackage = packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !hasSpecializedHandlerIntents(context,
                intent) && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
        ) {
            preferredPackage = defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            preferredPackage = "com.android.chrome"
        }
    }

    /**
     * Returns true when any handler of the intent declares a filter with at least one data
     * authority and one data path and has activityInfo. A RuntimeException is logged and yields
     * false.
     */
    private fun hasSpecializedHandlerIntents(
        context: Context,
        intent: Intent
    ): Boolean {
        try {
            val pm = context.packageManager
            val handlers = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A filter with no authority or no path is treated as a generic handler and
                // skipped.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                return if (resolveInfo.activityInfo == null) continue
                else true
            }
        } catch (e: RuntimeException) {
            Log.e(TAG, "Runtime exception while getting specialized handlers")
        }
        return false
    }
}
