/*
 * Converts an "HH:MM:SS" string into a total number of seconds, or returns null for null, empty or
 * unparseable input.
 */
package com.evtavik.nads.internal.sdk.vast

import android.text.TextUtils

object DurationParser {

    fun parseDuration(s: String?): Int? {
        if (TextUtils.isEmpty(s)) return null

        val split = s!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (split.size == 0) return null

        var dur = 0

        try {
            // For example, "01:02:03" gives 3600 + 120 + 3 = 3723. Input with fewer than three
            // parts fails on the index and returns null, and parts after the third are ignored.
            dur += split[0].toInt() * 60 * 60
            dur += split[1].toInt() * 60
            dur += split[2].toInt()
            return dur
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
