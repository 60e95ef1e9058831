/*
 * Reads and writes one UTF-8 text payload in Google Play services Block Store and reports Block
 * Store errors to the app's error log. retrieve decodes the stored bytes and passes the text to a
 * callback, such as BlockStoreSaver or EmptyBlockStoreWriter, which then calls storeData.
 * storeData either serializes a BlockStoreData or overwrites the device id and token fields inside
 * the stored "oidcData" object, then writes the result back. reportError adds device build details
 * and two package versions to a payload copy, removes the tokens and sends the log even if that
 * enrichment fails.
 */
package com.skt.tid.utils.blockstore

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.gson.JsonParser
import com.skt.tid.model.BlockStoreData
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils
import java.nio.charset.Charset

internal object BlockStoreHelper {

    /**
     * Works asynchronously: the callback runs later from a Block Store task listener, with the
     * decoded text on success or "" on failure.
     */
    fun retrieve (
        context: Context,
        callback: (String) -> Unit
    ) {
        try {
            Blockstore.getClient(context)
                .retrieveBytes()
                .addOnSuccessListener {
                    deliverDecoded(callback, it)
                }
                .addOnFailureListener { exception ->
                    handleRetrieveFailure(context, callback, exception)
                }
        } catch (e: Exception) {
            Debug.exception(e)
            reportError(context, e, null, "01")
        }
    }

    /**
     * Decodes the bytes as UTF-8, matching the charset storeData uses when it writes.
     */
    fun deliverDecoded (callback: (String) -> Unit, bs: ByteArray) {
        val charset: Charset = Charset.forName("UTF8")
        callback(String(bs, charset))
    }

    /**
     * Reports the failure first, then calls back with "" so a writer callback still runs on an
     * empty input.
     */
    fun handleRetrieveFailure (
        context: Context,
        callback: (String) -> Unit,
        exception: Exception
    ) {
        reportError(context, exception, null, "01")
        callback("")
    }

    /**
     * Builds the payload from json, the current stored text, and data, then stores it; helper
     * supplies reportError.
     */
    fun storeData (
        helper: BlockStoreHelper,
        context: Context,
        json: String,
        data: BlockStoreData
    ) {
        // The payload stays "" unless a branch below sets it, and an empty payload skips the write
        // at the end.
        var payload: String? = ""
        // Blank json means nothing usable is stored yet, so the payload comes from data alone.
        if (json.isBlank()) {
            payload = data.getJsonString()
        } else {
            try {
                // JSON that parses to anything other than an object leaves payload "", so nothing
                // is written.
                val jsonElement = JsonParser.parseString(json)
                if (jsonElement.isJsonObject()) {
                    val root = jsonElement.asJsonObject
                    val oidcElement = root?.get("oidcData")

                    // addProperty replaces existing keys, so {"oidcData":{"deviceId":"a"}} with
                    // deviceId "d" becomes
                    // {"oidcData":{"deviceId":"d","accessToken":…,"refreshToken":…}}; a root
                    // without an "oidcData" object is written back unchanged.
                    if (oidcElement != null && oidcElement.isJsonObject()) {
                        val oidcJsonObject = oidcElement.asJsonObject
                        oidcJsonObject?.addProperty("deviceId", data.deviceId)
                        oidcJsonObject?.addProperty("accessToken", data.accessToken)
                        oidcJsonObject?.addProperty("refreshToken", data.refreshToken)
                    }
                    payload = jsonElement.toString()
                }
            } catch (e: Exception) {
                Debug.exception(e)
                helper.reportError(context, e, null, "01")
            }
        }

        // After a parse failure the payload is still "", so only the error report happens.
        if (payload != null && payload.isNotEmpty()) {
            val storeBytesData = StoreBytesData.Builder()
                .setBytes(payload.toByteArray(Charset.forName("UTF8")))
                .build()
            // Results arrive through the two listeners, and a failed store reports the payload
            // with error code "01".
            try {
                Blockstore.getClient(context)
                    .storeBytes(storeBytesData)
                    .addOnSuccessListener(StoreSuccessListener(payload))
                    .addOnFailureListener(StoreFailureListener(context, payload))
            } catch (e: Exception) {
                Debug.exception(e)
                helper.reportError(context, e, payload, "02")
            }
        }
    }

    /**
     * Does not return a value; its only output is the call to Utils.sendErrorLog with code
     * ERROR_BLOCK_STORE and the given errorCode.
     */
    fun reportError (context: Context, throwable: Throwable, json: String?, errorCode: String) {
        val code: ErrorResponse.Code = ErrorResponse.Code.ERROR_BLOCK_STORE

        var addedOsVersion = ""
        var addedVendorSWVersion = ""

        val osVersion = Build.VERSION.RELEASE
        val osSDKVersion = Build.VERSION.SDK_INT.toString() + ""
        val manufacturer = Build.MANUFACTURER
        val networkOperatorName = Build.DISPLAY

        // Each package lookup falls back to "" when the package is missing or has no versionName.
        try {
            val info: PackageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0)
            addedOsVersion = info.versionName ?: ""
        } catch (e: Exception) {
            addedOsVersion = ""
        }
        try {
            val osinfo: PackageInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0)
            addedVendorSWVersion = osinfo.versionName ?: ""
        } catch (e: Exception) {
            addedVendorSWVersion = ""
        }

        // Stays empty when "oidcData" is missing, and the log is still sent if building it fails.
        val osInfoJson = StringBuilder()
        try {
            try {
                // Parsing is lenient, so plain text such as abc parses as a primitive and takes
                // the flat text branch below.
                val jsonElement = JsonParser.parseString(json)

                Debug.d(jsonElement.isJsonObject().toString() + ", " + jsonElement.isJsonPrimitive())

                if (jsonElement.isJsonObject()) {
                    val root = jsonElement.asJsonObject
                    val oidcElement = root?.get("oidcData")

                    if (oidcElement != null) {
                        if (oidcElement.isJsonObject()) {
                            val oidcJsonObject = oidcElement.asJsonObject
                            oidcJsonObject?.addProperty("versionRelease", osVersion)
                            oidcJsonObject?.addProperty("versionSDK", osSDKVersion)
                            oidcJsonObject?.addProperty("manufacturer", manufacturer)
                            oidcJsonObject?.addProperty("buildNumber", networkOperatorName)
                            oidcJsonObject?.addProperty("storeVersion", addedOsVersion)
                            oidcJsonObject?.addProperty("serviceVersion", addedVendorSWVersion)
                            // Tokens are kept out of the error log.
                            oidcJsonObject?.remove("accessToken")
                            oidcJsonObject?.remove("refreshToken")
                            osInfoJson.append(jsonElement.toString())
                        } else {
                            // When "oidcData" is not an object, the raw json is followed by the
                            // device fields, e.g. "abc, versionRelease:14, versionSDK:34, …".
                            osInfoJson.append(json + ", versionRelease:" + osVersion + ", versionSDK:" + osSDKVersion
                                    + ", manufacturer:" + manufacturer + ", buildNumber:" + networkOperatorName
                                    + ", storeVersion:" + addedOsVersion + ", serviceVersion:" + addedVendorSWVersion)
                        }
                    }
                } else {
                    osInfoJson.append(json + ", versionRelease:" + osVersion + ", versionSDK:" + osSDKVersion
                            + ", manufacturer:" + manufacturer + ", buildNumber:" + networkOperatorName
                            + ", storeVersion:" + addedOsVersion + ", serviceVersion:" + addedVendorSWVersion)
                }

            } catch (e: Exception) {
                // Any parse or edit failure produces the same flat text, so the log keeps the
                // device details.
                osInfoJson.append(json + ", versionRelease:" + osVersion + ", versionSDK:" + osSDKVersion
                        + ", manufacturer:" + manufacturer + ", buildNumber:" + networkOperatorName
                        + ", storeVersion:" + addedOsVersion + ", serviceVersion:" + addedVendorSWVersion)
            }
        } finally {
            // Runs from finally, so the log is sent whichever branch filled osInfoJson.
            Utils.sendErrorLog(context, throwable, osInfoJson.toString(), null, code.code.toString(), errorCode)
        }
    }
}
