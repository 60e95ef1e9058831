/*
 * Verification purposes; each selects one auth-type extra for the verification screen.
 */
package com.evtavik.smartrc.auth.identity

/**
 * 본인인증 목적
 */
enum class AuthPurpose {
    ADULT_AUTH,

    OWNER_PAIRING,

    TERMINATED_STB,

    OKSUSU_AUTH
}
