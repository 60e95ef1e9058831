/*
 * Passes each call straight to android.util.Log at the matching level: debug, warning or error.
 */
package com.zenvitec.lib

import android.util.Log

/**
 * The SDK's log: android.util.Log under the caller's tag, with an optional throwable.
 */
object BuzzLog {

    /**
     * JvmOverloads lets Java call d(tag, message) without a throwable; JvmStatic makes it a static
     * call.
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    /**
     * Logs the throwable's own message as the text, with its stack trace.
     */
    @JvmStatic
    fun d(tag: String, throwable: Throwable) {
        Log.d(tag, throwable.message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun w(tag: String, throwable: Throwable) {
        Log.w(tag, throwable.message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
