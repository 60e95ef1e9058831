/*
 * Writes Android log lines tagged OIDC_SDK. Each line is prefixed by a divider and by the calling
 * class, method, file and line, taken from the current thread's stack. All output is suppressed
 * until setEnableLog(true). The level functions share getLogMessage, which builds the prefix with
 * getPreFix and then joins the message parts. printLog sends a lazily built message to one of
 * those functions, chosen by a level letter.
 */
package com.skt.tid.utils

import android.text.TextUtils
import android.util.Log
import java.util.regex.Matcher
import java.util.regex.Pattern

object Debug {
    const val TAG = "OIDC_SDK"

    /**
     * Off by default; every level function and exception check this flag before logging.
     */
    private var isEnableLog = false
    private const val MIN_STACK_INDEX = 5
    private const val CALL_STACK_INDEX = 3
    private const val UNDER_LINE = "------------------------------------------------------------------------"
    /**
     * Matches trailing anonymous-class suffixes such as $1 or $1$2 at the end of a class name.
     */
    private val ANONYMOUS_CLASS: Pattern = Pattern.compile("(\\$\\d+)+$")

    private fun extractClassName(element: StackTraceElement?): String {
        var tag = element?.className?:""
        val m: Matcher = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }

        // Keeps only the simple name, e.g. com.skt.tid.Foo$1 becomes Foo.
        return tag.substring(tag.lastIndexOf('.') + 1)
    }

    private fun getLogMessage(vararg msg: Any?): String {
        var message = StringBuilder(getPreFix())
        message.append("\n\t\t")
        for (index in msg.indices) {
            // Null parts are skipped, and every other part is followed by a space.
            msg[index]?.let {
                message.append(msg[index])
                message.append(" ")
            }
        }

        return message.toString()
    }

    private fun getPreFix() : String {
        val stackTrace = Thread.currentThread().stackTrace

        // Fails loudly rather than indexing into a stack too short to hold the caller frames.
        if (stackTrace.size <= CALL_STACK_INDEX) {
            throw IllegalStateException(
                "Synthetic stacktrace didn't have enough elements: are you using proguard?")
        }

        val stackOffset: Int = getStackOffset(stackTrace)
        // Normally two frames are printed; the shorter depth applies only near the bottom of a
        // short stack.
        val depth = if (2 + stackOffset > stackTrace.size) stackTrace.size - stackOffset - 1 else 2

        val stringBuilder: StringBuilder = StringBuilder(UNDER_LINE)
        stringBuilder.append("\n")

        var i = depth
        var tab = ""
        // Walks from the outer frame down to the nearer one, adding one tab per printed frame and
        // a newline only after the first, so the nearer caller appears indented under the outer
        // one.
        while (i >= 1) {
            val callIndex = i + stackOffset
            if (callIndex < stackTrace.size) {
                val caller = stackTrace[callIndex]
                stringBuilder.append("")
                stringBuilder.append(tab)
                stringBuilder.append(extractClassName(caller))
                stringBuilder.append(".")
                stringBuilder.append(caller.methodName)
                stringBuilder.append(" ")
                stringBuilder.append("(")
                stringBuilder.append(caller.fileName)
                stringBuilder.append(":")
                stringBuilder.append(caller.lineNumber)
                stringBuilder.append(")")
                if (i == depth) {
                    stringBuilder.append("\n")
                }

                tab += "\t"
            }

            i--
        }

        return stringBuilder.toString()
    }

    private fun getStackOffset(trace: Array<StackTraceElement>?): Int {
        if (trace == null) {
            return -1
        }


        // Scanning starts at MIN_STACK_INDEX; as soon as a frame outside Debug is seen, a fixed
        // offset of 4 is returned, not the index that was found.
        for (i in MIN_STACK_INDEX until trace.size) {
            val e = trace[i]
            if (!TextUtils.equals(e?.className, Debug::class.java.name)) {
                return 4
            }
        }

        return -1
    }

    fun setEnableLog(isEnableLog: Boolean) {
        this.isEnableLog = isEnableLog
    }

    fun d(vararg msg: Any?) {
        if (isEnableLog) {
            Log.d(TAG, getLogMessage(*msg))
        }
    }

    @Deprecated("")
    fun v(vararg msg: String) {
        if (isEnableLog) {
            Log.v(TAG, getLogMessage(*msg))
        }
    }

    fun i(vararg msg: String) {
        if (isEnableLog) {
            Log.i(TAG, getLogMessage(*msg))
        }
    }

    fun w(vararg msg: String) {
        if (isEnableLog) {
            Log.w(TAG, getLogMessage(*msg))
        }
    }

    @Deprecated("")
    fun e(vararg msg: Any?) {
        if (isEnableLog) {
            Log.e(TAG, getLogMessage(*msg))
        }
    }

    fun exception(t: Throwable?) {
        if (isEnableLog && t != null) {
            t.printStackTrace()
        }
    }

    /**
     * The lambda is invoked in every branch before the level function checks isEnableLog, so the
     * message is built even when logging is off; an unknown level logs at debug.
     */
    fun printLog(level: String = "d", message: () -> String) {
        when (level) {
            "d" -> {
                this.d(message.invoke())
            }
            "v" -> {
                this.v(message.invoke())
            }
            "e" -> {
                this.e(message.invoke())
            }
            "w" -> {
                this.w(message.invoke())
            }
            "i" -> {
                this.i(message.invoke())
            }
            else -> {
                this.d(message.invoke())
            }
        }
    }
}
