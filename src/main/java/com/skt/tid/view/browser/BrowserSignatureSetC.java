/*
 * Holds one fixed signature hash and a parsed version number as static constants, both set once by
 * the static initializer when the class loads.
 */
package com.skt.tid.view.browser;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BrowserSignatureSetC {

    public static final BrowserSignatureSetC instance = new BrowserSignatureSetC();

    public static final VersionNumber version;

    public static final Set<String> hashes;

    static {
        hashes = SetsKt.setOf("ABi2fbt8vkzj7SJ8aD5jc4xJFTDFntdkMrYXL3itsvqY1QIw-dZozdop5rgKNxjbrQAd5nntAGpgh9w84O1Xgg==");
        version = VersionNumber.PARSER.parse("4.0");
    }
}
