package com.evtavik.nads.android.sdk

import android.os.Build

object DeviceInfo2 {

    fun getDeviceModel(): String {
        // Build.DEVICE is the device code name, not the marketing model name.
        return Build.DEVICE
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }
}
