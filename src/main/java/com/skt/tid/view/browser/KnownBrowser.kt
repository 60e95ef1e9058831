/*
 * Defines the browsers the custom-tabs code accepts, each as a filter over a BrowserDescriptor
 * built from an installed package. shouldHandle requires an exact match on package name, the whole
 * set of certificate hashes and the service flag, and a lower-bound check on the version through
 * VersionRange. For each browser the companion holds one entry that needs the service and a
 * minimum version, and one without the service that accepts any version. Of these, only CHROME and
 * SAMSUNG_BROWSER are visible outside the companion.
 */
package com.skt.tid.view.browser

/**
 * Matches a descriptor only when the package name, the signing certificates' hashes and the
 * service flag are equal and the version falls in mVersionRange.
 */
internal class KnownBrowser(
    val mPackageName: String,
    val mSignatureHashes: Set<String>,
    val requiresService: Boolean,
    val mVersionRange: VersionRange
) : NavigationFilter {

    override fun shouldHandle(descriptor: BrowserDescriptor): Boolean {

        // Set equality means a package signed with an extra or a different certificate fails, even
        // if one hash matches.
        val pushBackResult = (mPackageName == descriptor.packageName)
                && (mSignatureHashes == descriptor.signatureHashes)
                && (requiresService == descriptor.hasService)
                && (mVersionRange.matches(descriptor.version))

        return pushBackResult
    }

    companion object {

        /**
         * Accepts Chrome with the service at BrowserSignatureSetA.version or later; the null
         * maximum leaves the range open above.
         */
        val CHROME = KnownBrowser(
            "com.android.chrome",
            BrowserSignatureSetA.hashes,
            true,
            VersionRange(BrowserSignatureSetA.version, null)
        )

        /**
         * Same package and signatures as CHROME, but it matches only a descriptor without the
         * service, at any version.
         */
        private val CHROME_CHA = KnownBrowser(
            "com.android.chrome",
            BrowserSignatureSetA.hashes,
            false,
            VersionRange.ANY
        )

        private val FIREFOX = KnownBrowser(
            "org.mozilla.firefox",
            BrowserSignatureSetB.hashes,
            true,
            VersionRange(BrowserSignatureSetB.version, null)
        )

        private val FIREFOX_CHA = KnownBrowser(
            "org.mozilla.firefox",
            BrowserSignatureSetB.hashes,
            false,
            VersionRange.ANY
        )

        private val SAMSUNG_BROWSER_CHA = KnownBrowser(
            "com.sec.android.app.sbrowser",
            BrowserSignatureSetC.hashes,
            false,
            VersionRange.ANY
        )

        val SAMSUNG_BROWSER = KnownBrowser(
            "com.sec.android.app.sbrowser",
            BrowserSignatureSetC.hashes,
            true,
            VersionRange(BrowserSignatureSetC.version, null)
        )
    }

}
