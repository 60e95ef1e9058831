// Stand-in for the T-ID sign-in SDK's logger (written here as no registry serves the SDK): writes to logcat.
package com.skt.tid.common.utils

import android.util.Log

object SdkLogger {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
