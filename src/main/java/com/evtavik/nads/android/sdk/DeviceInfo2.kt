package com.evtavik.nads.android.sdk

import android.os.Build

object DeviceInfo2 {

    fun getDeviceModel(): String {
        // Build.MODEL is the end-user-visible model name, not the device code name.
        return Build.MODEL
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }
}
