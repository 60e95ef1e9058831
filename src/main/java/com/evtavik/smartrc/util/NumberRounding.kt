/*
 * Passes numbers as Float to Utils2 pixel conversions, and maps a pairing dialog's STB list to a
 * case label and count.
 */
package com.evtavik.smartrc.util

import com.evtavik.smartrc.pairing.AutoPairingDialog

fun Number.toRoundedInt(): Int = Utils2.dipToPx(toFloat())

fun Number.toRoundedIntAlt(): Int = Utils2.dipToPx(toFloat())

/**
 * Null or empty gives ("case4", ""), one item ("case5", ""), and three items ("case2", "3").
 */
fun caseForItems(items: List<AutoPairingDialog.StbItem>?): Pair<String, String> {
    return when {
        items.isNullOrEmpty() -> "case4" to ""
        items.size == 1 -> "case5" to ""
        else -> "case2" to items.size.toString()
    }
}

fun Number.toTruncatedInt(): Int = Utils2.spToPx(toFloat())
