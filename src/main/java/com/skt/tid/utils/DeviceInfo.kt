/*
 * Holds device and app details sent to a server, taking manufacturer, model and OS release from
 * the platform when created, and turns them into a JSON string; toString lists only the device
 * fields.
 */
package com.skt.tid.utils

import android.os.Build
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class DeviceInfo {
    var deviceID: String? = null
    var manufacturer: String? = Build.MANUFACTURER
    var model: String? = Build.MODEL
    var os: String? = "Android"
    var version = Build.VERSION.RELEASE
    var appID: String? = null
    var appKeyHash: String? = null
    var sdkVersion: String = "2.1.0"
    private var rawPackageName: String? = null
    /**
     * Never yields null: an unset or empty package name reads as an empty string.
     */
    var packageName: String?
        get() = if (TextUtils.isEmpty(rawPackageName)) "" else rawPackageName
        set(value) {
            rawPackageName = value
        }
    val isUseAdid get() = !TextUtils.isEmpty(deviceID)

    fun toJson(): String? {
        val jsonObject = JSONObject()
        return try {
            // org.json's put with a null value removes the key, so a null deviceID or model is
            // left out of the JSON entirely.
            jsonObject.put("device_id", deviceID)
            jsonObject.put("manufacturer", manufacturer)
            jsonObject.put("model", model)
            jsonObject.put("os", os)
            jsonObject.put("version", version)
            jsonObject.put("sdk_version", sdkVersion)
            // The hash key appears only when it is set and not blank.
            if (!appKeyHash.isNullOrBlank())
                jsonObject.put("app_key_hash", appKeyHash)
            // One specific package name is rewritten to another before sending; any other name
            // passes through unchanged.
            jsonObject.put("package_name", packageName?.replace(Regex("com.tmap.auto.volvoxtmap"), "com.skt.tmap.auto.volvoxtmap.oidc"))
            jsonObject.toString()
        } catch (e: JSONException) {
            null
        }
    }

    override fun toString(): String {
        return "DeviceInfo{" +
                "deviceID='" + deviceID + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", version='" + version + '\'' +
                ", sdk_version='" + sdkVersion + '\'' +
                '}'
    }
}
