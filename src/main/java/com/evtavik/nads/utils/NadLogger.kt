/*
 * Writes levelled messages to android.util.Log under one tag, but only after enable is called,
 * because logging starts disabled. Every level method except errorWithThrowable passes its
 * arguments through format, which adds the caller's file and line as a prefix and fills the {}
 * placeholders in order.
 */
package com.evtavik.nads.utils

import android.util.Log

/**
 * Just a simple wrapper of the android.util.Log.
 */
internal object NadLogger {

    private var enabled = false
    private var tag = "SKBNAD"

    /**
     * Example: format("a={} b={}", 1) fills the first placeholder, stops when the arguments run
     * out and appends the rest of the pattern as it is, giving "a=1 b={}" after the location
     * prefix. Arguments beyond the placeholders are dropped, and no arguments at all gives an
     * empty string.
     */
    private fun format(vararg args: Any): String {
        var formatted = ""
        val length = args.size

        if (length > 0) {
            val pattern = args[0].toString()
            val placeHolder = "{}"

            var argIndex = 1
            var startIndex = 0
            var endIndex = pattern.indexOf(placeHolder)

            val builder = StringBuilder()
            builder.append(callerLocation())

            while (argIndex < length && endIndex != -1) {
                val value = args[argIndex].toString()
                val substring = pattern.substring(startIndex, endIndex)

                builder.append(substring)
                builder.append(value)

                argIndex++
                startIndex = endIndex + placeHolder.length
                endIndex = pattern.indexOf(placeHolder, startIndex)
            }

            if (startIndex < pattern.length) {
                val substring = pattern.substring(startIndex)
                builder.append(substring)
            }

            formatted = builder.toString()
        }

        return formatted
    }

    private fun callerLocation(): String {
        // Reads a fixed depth in the stack, counted for a call that comes through a level method
        // and then format; reaching callerLocation by any other route would report a different
        // frame.
        val position = Thread.currentThread().stackTrace[5]
        val callerClass = position.fileName
        val line = position.lineNumber
        return "($callerClass:$line) "
    }

    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    fun warn(vararg args: Any) {
        if (enabled) {
            val formatted = format(*args)
            Log.w(tag, formatted)
        }
    }

    fun info(vararg args: Any) {
        if (enabled) {
            val formatted = format(*args)
            Log.i(tag, formatted)
        }
    }

    fun error(vararg args: Any) {
        if (enabled) {
            val formatted = format(*args)
            Log.e(tag, formatted)
        }
    }

    fun debug(vararg args: Any) {
        if (enabled) {
            val formatted = format(*args)
            Log.d(tag, formatted)
        }
    }

    fun errorWithThrowable(message: String, throwable: Throwable) {
        if (enabled) {
            Log.e(tag, message, throwable)
        }
    }
}
