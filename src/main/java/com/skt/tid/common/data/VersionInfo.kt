package com.skt.tid.common.data

import android.os.Build
import androidx.annotation.Keep

@Keep
data class VersionInfo (
    val appVer: String, // App ver
    val sdkVer: String // sdk ver
) {
    /**
     * Read from the running device at construction; body properties are left out of equals, copy
     * and toString.
     */
    val osVer: String = Build.VERSION.RELEASE // Android OS ver
    val apiVer = Build.VERSION.SDK_INT // Android Api Level ver
}
