/*
 * Keeps one shared DeviceInfo and fills in its package name and device ID, reusing a persisted ID
 * or creating and persisting one on first run. PreferenceUtil.newInstance must have run before
 * generate is called.
 */
package com.skt.tid.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID

object DeviceInfoGenerator {
    private var myDeviceInfo: DeviceInfo? = null
    var isGenerate = false

    fun getDeviceInfo(): DeviceInfo {
        if (myDeviceInfo == null) myDeviceInfo = DeviceInfo()
        return myDeviceInfo!!
    }

    @SuppressLint("HardwareIds")
    @Synchronized
    fun generate(context: Context) {
        val info = getDeviceInfo()
        info.packageName = context.packageName
        var retrievedADID = PreferenceUtil.instance.providerAdid
        Debug.d("deviceID", "SAVE deviceID : $retrievedADID")
        if (TextUtils.isEmpty(retrievedADID)) {
            isGenerate = true
            // Falls back to ANDROID_ID, then to a random UUID if that is empty, and stores the
            // result so later calls and launches reuse the same ID.
            retrievedADID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (TextUtils.isEmpty(retrievedADID))
                retrievedADID = UUID.randomUUID().toString()
            Debug.d("deviceID", "GET deviceID : $retrievedADID")
            PreferenceUtil.instance.providerAdid = retrievedADID
        }
        info.deviceID = retrievedADID
    }
}
