package com.skt.tid.view.browser

/**
 * Matches a descriptor only when the package name and the service flag are equal and the version
 * falls in mVersionRange.
 */
internal class KnownBrowser(
    val mPackageName: String,
    val requiresService: Boolean,
    val mVersionRange: VersionRange
) : NavigationFilter {

    override fun shouldHandle(descriptor: BrowserDescriptor): Boolean {

        // A browser without the service never matches an entry that requires it, and the reverse.
        val pushBackResult = (mPackageName == descriptor.packageName)
                && (requiresService == descriptor.hasService)
                && (mVersionRange.matches(descriptor.version))

        return pushBackResult
    }

    companion object {

        /**
         * Only CHROME and SAMSUNG_BROWSER are public; CustomTabsHelper accepts packages through
         * these two entries alone.
         */
        val CHROME = KnownBrowser(
            "com.android.chrome",
            true,
            VersionRange(BrowserSignatureSetA.version, null)
        )

        private val CHROME_CHA = KnownBrowser(
            "com.android.chrome",
            false,
            VersionRange.ANY
        )

        private val FIREFOX = KnownBrowser(
            "org.mozilla.firefox",
            true,
            VersionRange(BrowserSignatureSetB.version, null)
        )

        private val FIREFOX_CHA = KnownBrowser(
            "org.mozilla.firefox",
            false,
            VersionRange.ANY
        )

        private val SAMSUNG_BROWSER_CHA = KnownBrowser(
            "com.sec.android.app.sbrowser",
            false,
            VersionRange.ANY
        )

        val SAMSUNG_BROWSER = KnownBrowser(
            "com.sec.android.app.sbrowser",
            true,
            VersionRange(BrowserSignatureSetC.version, null)
        )
    }

}
