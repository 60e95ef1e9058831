/*
 * Extension functions that turn raw codes into log values: service type codes into content types,
 * and GNB type codes into page paths.
 */
package com.evtavik.smartrc.log

/**
 * Only "12" and "38" are mapped specially. Null or any other code, such as "7", falls back to
 * TYPE_VOD.
 */
fun String?.convertServiceTypeCode(): String {
    return when (this) {
        "12" -> Content.TYPE_DEMAND
        "38" -> Content.TYPE_CLIP
        else -> Content.TYPE_VOD
    }
}

/**
 * Codes outside the six listed, such as "BP_06", return null, so callers must handle a missing
 * page id.
 */
fun String.gnbTypeCodeToPageId(): String? {
    return when (this) {
        "BP_01" -> "/home"
        "BP_02" -> "/monthly_payment"
        "BP_03" -> "/category"
        "BP_04" -> "/free"
        "BP_05" -> "/scheduled"
        "BP_08" -> "/ocean"
        else -> null
    }
}
