/*
 * Holds a persisted device identifier and the SIM carrier name, which initialize fills in from
 * SharedPreferences and the TelephonyManager. initialize must run before setDeviceId, because
 * saving dereferences prefs with !!.
 */
package com.evtavik.nads.internal.sdk

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.utils.NadLogger
import java.util.UUID

class DeviceInfo2 {

    private var prefs: SharedPreferences? = null
    private var telephonyManager: TelephonyManager? = null
    var deviceId: String = ""
        private set
    val osName: String = "Android"
    private var networkCode: String = ""
    var carrierName: String = ""
        private set

    private fun detectCarrier(context: Context) {
        val simOperator = telephonyManager?.simOperator
        simOperator?.let {
            if (it.length > 3 && it.length != 3) {
                // simOperator is the three-digit country code followed by the network code, so
                // indices 3 and 4 hold the first two network digits.
                networkCode = it.substring(3, 5)
            }
        }
        if (networkCode.isEmpty()) return
        // Several network codes collapse to one carrier name and a canonical code; for example,
        // "11" becomes "03". An unlisted code keeps its value and leaves carrierName empty.
        when (networkCode) {
            "11", "12", "05", "03" -> {
                carrierName = "WELDANO"
                networkCode = "03"
            }
            "02", "04", "07", "08" -> {
                carrierName = "OLLEH"
                networkCode = "02"
            }
            "06" -> {
                carrierName = "LG"
                networkCode = "06"
            }
        }
    }

    private fun saveDeviceId() {
        prefs!!.edit().putString("deviceUuid", deviceId).apply()
    }

    fun initialize(context: Context) {
        prefs = context.getSharedPreferences("skb-nads-settings", Context.MODE_PRIVATE)
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        loadDeviceId()
        detectCarrier(context)
    }

    fun loadDeviceId() {
        // The id comes from the first available source: the stored value, then the AdSdk adInfo
        // name, then a fresh random UUID. A newly chosen id is written back at once, so later
        // loads reuse it.
        deviceId = prefs?.getString("deviceUuid", "") ?: ""
        if (deviceId.isEmpty()) {
            deviceId = AdSdk.getInstance().adInfo?.name ?: run {
                val newId = UUID.randomUUID().toString()
                NadLogger.info("created new deviceId: $newId")
                newId
            }
            saveDeviceId()
        }
        NadLogger.info("loaded deviceId: $deviceId")
    }

    fun setDeviceId(deviceId: String) {
        // An unchanged id skips the log entry and the write.
        if (this.deviceId == deviceId) return

        NadLogger.warn("device id changed to $deviceId")
        this.deviceId = deviceId
        saveDeviceId()
    }
}
