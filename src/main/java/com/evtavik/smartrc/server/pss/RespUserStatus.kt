/*
 * Models the user-status response as Gson-mapped data classes: a nullable user record and an
 * option block carrying scramble settings. Every mapped value is a nullable String, so absent JSON
 * keys stay null. Only User implements Serializable, and its region_code value is normalized on
 * each read, with the result written back into the stored field.
 */
package com.evtavik.smartrc.server.pss

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.npsv5.NPSManager
import java.io.Serializable

/**
 * Both sections default to null, so a response lacking "user" or "option" still parses, and
 * callers must null-check them.
 */
data class RespUserStatus(
    @SerializedName("user") var user: User? = null,
    @SerializedName("option") var option: Option? = null
){
    data class Option(
        @SerializedName("scramble") var scramble: Scramble? = null
    ) {
        /**
         * Flags such as yn_open stay raw strings; nothing here turns them into booleans.
         */
        data class Scramble(
            @SerializedName("http_type") var httpType: String? = null,
            @SerializedName("id") var id: String? = null,
            @SerializedName("url") var url: String? = null,
            @SerializedName("yn_open") var ynOpen: String? = null,
        )
    }

    data class User(
        @JvmField
        @SerializedName("cache") var cache: String? = null,
        @JvmField
        @SerializedName("cas_type") var casType: String? = null,
        @JvmField
        @SerializedName("co_pack") var coPack: String? = null,
        @JvmField
        @SerializedName("e_time") var eTime: String? = null,
        @JvmField
        @SerializedName("interval") var interval: String? = null,
        @JvmField
        @SerializedName("iptv_pack") var iptvPackageCode: String? = null,
        @JvmField
        @SerializedName("menu_order_version") var menuOrderVersion: String? = null,
        @JvmField
        @SerializedName("network_type") var networkType: String? = null,
        @JvmField
        @SerializedName("multiview_type") var  multiviewType: String? = null,
        @JvmField
        @SerializedName("pack") var packCode: String? = null,
        @JvmField
        @SerializedName("pack_desc") var packDesc: String? = null,
        @JvmField
        @SerializedName("pack_xxxx") var packCode2: String? = null,
        @JvmField
        @SerializedName("pd_pack") var pdPack: String? = null,
        @JvmField
        @SerializedName("s_time") var sTime: String? = null,
        @JvmField
        @SerializedName("sub_pack") var subPackageCode: String? = null,
        @JvmField
        @SerializedName("svc") var serviceCode: String? = null,
        @JvmField
        @SerializedName("update_mode") var updateMode: String? = null,
        @JvmField
        @SerializedName("yn_emergency") var ynEmergency: String? = null,
        @JvmField
        @SerializedName("status_code") var statusCode: String? = null,
        @JvmField
        @SerializedName("post_no") var postNumber: String? = null,
        @JvmField
        @SerializedName("use_infoagr") var userInfoAgr: String? = null,
        @JvmField
        @SerializedName("tvp_use_status") var tvPointUseStatus: String? = null,
        @JvmField
        @SerializedName("ukey_prod_id") var ukeyProdId: String? = null,
        @JvmField
        @SerializedName("combine_product_list") var combineProductList: String? = null,
        @JvmField
        @SerializedName("combine_product_use") var combineProductUse: String? = null,
        @JvmField
        @SerializedName("join_prod_name") var joinProdName: String? = null,
        @JvmField
        @SerializedName("registered_date") var registeredDate: String? = null,
        @JvmField
        @SerializedName("new_registered_yn") var newRegisteredYn: String? = null,
        @JvmField
        @SerializedName("menu_stb_svc_id") var menuStbServiceId: String? = null,
        @JvmField
        @SerializedName("cug_menu_stb_svc_id") var cugMenuStbServiceId: String? = null
    ) : Serializable {
        // Declared in the class body, so it is left out of the data-class equals, hashCode, copy
        // and toString; the getter below rewrites the backing field when read.
        @SerializedName("region_code")
        var regionCode: String? = null
            get() {
                if (field == null) {
                    // With no stored value, a default list of caret-separated KEY=value entries is
                    // stored; it already holds ^UHD=100, so the UHD step adds nothing.
                    field = "MBC=1^KBS=41^SBS=61^HD=0^UHD=100"
                } else if (field?.lowercase()?.contains("^hd=0") == false) {
                    // Any value lacking ^hd=0, in any letter case, gets ^HD=0 appended; for
                    // example MBC=1^KBS=41 becomes MBC=1^KBS=41^HD=0.
                    field += "^HD=0"
                }

                // Continuing the example, ^UHD=100 is appended only when NPSManager.isUH2V500()
                // returns true, giving MBC=1^KBS=41^HD=0^UHD=100.
                if (field?.lowercase()?.contains("^uhd=") == false) {
                    // 장비가 UH2V500모델일때만 UHD추가
                    if (NPSManager.isUH2V500()) {
                        field += "^UHD=100"
                    }
                }

                // Each step writes into field, so later reads find the suffixes already present
                // and do not append them again.
                return field
            }
    }
}
