package com.evtavik.nads.android.sdk

/**
 * Ad server the SDK talks to: AdSdk picks the assign and device-auth URLs by it.
 */
enum class Environment {
    PROD,
    STG,
    DEV
}
