/*
 * URL-encodes a string as UTF-8, and returns the input unchanged if that charset is reported as
 * unsupported.
 */
package com.evtavik.nads.utils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal fun encode(value: String): String {
    return try {
        URLEncoder.encode(value, "UTF-8")
    } catch (ignore: UnsupportedEncodingException) {
        value
    }
}
