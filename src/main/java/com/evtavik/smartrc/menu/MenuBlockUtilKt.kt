/*
 * Tells whether a block code equals "BP_02" or "BP_08"; the match is exact and case-sensitive.
 */
package com.evtavik.smartrc.menu

internal fun String.isSpecialBlock(): Boolean {
    return this == "BP_02" ||
            this == "BP_08"
}
