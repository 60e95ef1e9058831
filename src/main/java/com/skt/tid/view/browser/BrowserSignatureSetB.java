/*
 * Holds one fixed signature hash and a parsed version number as static constants, both set once by
 * the static initializer when the class loads.
 */
package com.skt.tid.view.browser;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BrowserSignatureSetB {

    public static final BrowserSignatureSetB instance = new BrowserSignatureSetB();

    public static final VersionNumber version;

    public static final Set<String> hashes;

    static {
        hashes = SetsKt.setOf("2gCe6pR_AO_Q2Vu8Iep-4AsiKNnUHQxu0FaDHO_qa178GByKybdT_BuE8_dYk99G5Uvx_gdONXAOO2EaXidpVQ==");
        version = VersionNumber.PARSER.parse("57");
    }
}
