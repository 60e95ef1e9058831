/*
 * Reads one JSON record into nullable String properties. The companion's key constants name the
 * JSON fields, and parseFromMDNS copies each field into its property.
 */
package com.evtavik.smartrc.server.npsv5.mdns

import org.json.JSONException
import org.json.JSONObject

class MDNSSearchDto {

    var hostDeviceID: String? = null
    var stbSrcAgentVersion: String? = null
    var stbPatchVersion: String? = null
    var uiVersion: String? = null
    var restrictedAge: String? = null
    var adultSafetyMode: String? = null
    var macView: String? = null
    var iPAddress: String? = null
    var rawMacAddress: String? = null
    /**
     * parseFromMDNS never assigns this property or pairingID, so both stay null until a caller
     * sets them.
     */
    var encryptMacAddress: String? = null
    var pairingID: String? = null
    var stbMacAddress: String? = null

    companion object {
        const val JSON_M_STBID = "stbid"
        const val JSON_M_RCU_AGENT_VER = "rcu_agent_ver"
        const val JSON_M_STB_PATCH_VER = "stb_patch_ver"
        const val JSON_M_UI_APP_VER = "ui_app_ver"
        const val JSON_M_RESTRICTED_AGE = "restricted_age"
        const val JSON_M_ADULT = "adult"
        const val JSON_M_EROS = "eros"
        const val JSON_M_STB_MAC_VIEW = "stb_mac_view"
        const val JSON_M_STB_ADDRESS = "address"
        const val JSON_M_STB_MAC_ADDRESS = "stb_mac_address"

        /**
         * Always returns an instance. Only the JSONObject constructor can throw here, so malformed
         * text leaves every field null. Valid text fills every field the parser assigns, and a
         * missing key gives an empty string.
         */
        fun parseFromMDNS(jsonString: String?): MDNSSearchDto {
            val result = MDNSSearchDto()

            try {
                val json = JSONObject(jsonString)

                // The trim predicate strips spaces and control characters from both ends, so a
                // tab-led " ABC " becomes "ABC".
                result.hostDeviceID = json.optString(JSON_M_STBID)?.trim { it <= ' ' } ?: ""
                result.stbSrcAgentVersion = json.optString(JSON_M_RCU_AGENT_VER)?.trim { it <= ' ' } ?: ""
                result.stbPatchVersion = json.optString(JSON_M_STB_PATCH_VER)?.trim { it <= ' ' } ?: ""
                result.uiVersion = json.optString(JSON_M_UI_APP_VER)?.trim { it <= ' ' } ?: ""
                result.restrictedAge = json.optString(JSON_M_RESTRICTED_AGE)?.trim { it <= ' ' } ?: ""
                // Not trimmed: adult Y and eros N give "Y|N", and both keys missing give "|".
                result.adultSafetyMode = json.optString(JSON_M_ADULT) + "|" + json.optString(JSON_M_EROS)
                result.macView = json.optString(JSON_M_STB_MAC_VIEW)?.trim { it <= ' ' } ?: ""
                result.iPAddress = json.optString(JSON_M_STB_ADDRESS)?.trim { it <= ' ' } ?: ""

                // The raw value is kept untrimmed; the normalized one is trimmed and lower-cased
                val macAddress: String? = json.optString(JSON_M_STB_MAC_ADDRESS)
                // For example, " AA:BB " is stored here as "aa:bb".
                result.stbMacAddress = macAddress?.trim { it <= ' ' }?.toLowerCase()
                result.rawMacAddress = macAddress
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return result
        }
    }
}
