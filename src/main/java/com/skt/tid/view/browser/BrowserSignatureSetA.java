/*
 * Holds one fixed signature hash and a parsed version number as static constants, both set once by
 * the static initializer when the class loads.
 */
package com.skt.tid.view.browser;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BrowserSignatureSetA {

    public static final BrowserSignatureSetA instance = new BrowserSignatureSetA();

    public static final VersionNumber version;

    public static final Set<String> hashes;

    static {
        hashes = SetsKt.setOf("7fmduHKTdHHrlMvldlEqAIlSfii1tl35bxj1OXN5Ve8c4lU6URVu4xtSHc3BVZxS6WWJnxMDhIfQN0N0K2NDJg==");
        version = VersionNumber.PARSER.parse("45");
    }
}
