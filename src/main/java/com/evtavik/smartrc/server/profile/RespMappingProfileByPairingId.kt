/*
 * Gson model for a reply holding one profile and its pairing record, each as a nested object.
 * Every field is nullable and starts as null, so a key missing from the JSON stays null and
 * readers must check it before use.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespMappingProfileByPairingId : DefaultResponse() {
    @SerializedName("profile")
    var profile: Profile? = null
    @SerializedName("profile_pair")
    var profilePair: ProfilePair? = null

    /**
     * Each property maps one snake_case JSON key. stbIdList is read from a JSON array of strings
     * and is null, not empty, when the key is absent.
     */
    class Profile {
        @SerializedName("lock_use_yn")
        var lcokUseYn: String? = null
        @SerializedName("profile_id")
        var profileId: String? = null
        @SerializedName("profile_img_dim_path")
        var profileImgDimPath: String? = null
        @SerializedName("profile_img_path")
        var profileImgPath: String? = null
        @SerializedName("profile_img_server")
        var profileImgServer: String? = null
        @SerializedName("profile_img_type")
        var profileImgType: String? = null
        @SerializedName("profile_name")
        var profileName: String? = null
        @SerializedName("purc_auth_yn")
        var purcAuthYn: String? = null
        @SerializedName("reg_device_cd")
        var regDeviceCd: String? = null
        @SerializedName("stb_default_yn")
        var stbDefaultYn: String? = null
        @SerializedName("stb_id_list")
        var stbIdList: List<String>? = null
    }

    /**
     * Pairing record tying profileId to deviceId and pairId; pairMaxCount arrives here as a
     * string, unlike the Int in RespPairingCount.
     */
    class ProfilePair {
        @SerializedName("device_id")
        var deviceId: String? = null
        @SerializedName("device_info")
        var deviceInfo: String? = null
        @SerializedName("pair_id")
        var pairId: String? = null
        @SerializedName("pair_max_count")
        var pairMaxCount: String? = null
        @SerializedName("profile_id")
        var profileId: String? = null
        @SerializedName("stb_id_list")
        var stbIdList: List<String>? = null
    }
}
