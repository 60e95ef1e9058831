/*
 * Holds one profile record as Gson maps it from JSON, with each property bound to the snake_case
 * key in its SerializedName rather than to its Kotlin name. Every mapped property is nullable and
 * stays null when its key is missing from the JSON. The Yn and date fields keep the raw strings as
 * received, and nothing here parses them. Three flags at the end are recomputed on every read from
 * shared state in Global and NPSManager, so they follow that state without the profile being
 * reloaded.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager

class DtoProfile {

        @SerializedName("adult_auth_dt")
        var adultAuthDt: String? = null

        @SerializedName("adult_auth_yn")
        var adultAuthYn: String? = null

        @SerializedName("device_id")
        var deviceId: String? = null

        @SerializedName("device_info")
        var deviceInfo: String? = null

        @SerializedName("insert_dt")
        var insertDt: String?= null

        @SerializedName("sns_type_cd")
        var snsTypCd: String? = null

        @SerializedName("pair_id")
        var pairId: String?= null

        /**
         * The Kotlin name does not match the JSON key sns_id, so look this field up by the key
         * when tracing server data.
         */
        @SerializedName("sns_id")
        var sns_sub_code: String? = null

        @SerializedName("pair_insert_dt")
        var pairInsertDt: String? = null

        @SerializedName("stb_active_yn")
        var stbActiveYn: String? = null

        @SerializedName("profile_id")
        var profileId: String? = null

        @SerializedName("profile_img_path")
        var profileImgPath: String? = null

        @SerializedName("profile_name")
        var profileName: String? = null

        @SerializedName("profile_img_dim_path")
        var profileImgDimPath: String? = null

        @SerializedName("reg_device_cd")
        var regDeviceCd: String? = null

        @SerializedName("noti_rcv_cst_dt")
        var notiRcvCstDt: String? = null

        @SerializedName("tobe_del_dt")
        var tobeDelDt: String? = null

        @SerializedName("noti_rcv_cst_yn")
        var notiRcvCstYn: String? = null

        @SerializedName("lock_password_yn")
        var lockPasswordYn: String? = null

        @SerializedName("lock_use_yn")
        var lockUseYn: String? = null

        @SerializedName("wat_lvl_cd")
        var watLvlCd: String? = null

        @SerializedName("profile_img_server")
        var profileImgServer: String? = null

        @SerializedName("profile_img_type")
        var profileImgType: String? = null

        @SerializedName("purc_auth_yn")
        var purcAuthYn: String? = null

        @SerializedName("update_dt")
        var updateDt: String? = null

        @SerializedName("self_auth_yn")
        var selfAuthYn: String? = null

        /**
         * The JSON key is lock_cell_num, so renaming the property does not change the wire format,
         * but changing the annotation does.
         */
        @SerializedName("lock_cell_num")
        var phoneNumber: String? = null // phone number

        @SerializedName("tst_reg_yn")
        var tstRegYn: String? = null

        /**
         * A missing key leaves this null, while an empty JSON array gives an empty list, so
         * callers must handle both.
         */
        @SerializedName("stb_id_list")
        var stbIdList: MutableList<String>? = null

        @SerializedName("stb_default_yn")
        var stbDefaultYn: String? = null

        @SerializedName("stb_active_dt")
        var stbActiveDt: String? = null

        @SerializedName("self_auth_birth_ymd")
        /** 생년월일 */
        var selfAuthBirthYmd: String? = null

        @SerializedName("self_auth_dt")
        var selfAuthDt: String? = null

        @SerializedName("makt_rcv_cst_yn")
        var maktRcvCstYn: String? = null

        @SerializedName("makt_rcv_cst_dt")
        var maktRcvCstDt: String? = null

        @SerializedName("self_auth_gender_cd")
        var selfAuthGenderCd: String? = null


        // evaluated on every read, comparing the profile's device id with this device's id
        var isConnectedMyDevice: Boolean = false
            get() = deviceId == Global.deviceId2

        // evaluated on every read: the profile has a device id that is not this device's id
        var isConnectedOtherDevice: Boolean = false
            get() = !deviceId.isNullOrEmpty() && deviceId != Global.deviceId2


        /**
         * The checks stop at the first false: if isPaired is false, pairingId and the device are
         * never compared. Because isConnectedMyDevice uses ==, a null deviceId matches a null
         * Global.deviceId2. The getter never reads the backing false, so assigning the flag does
         * not change what it returns.
         */
        var isPairingMyStpAndDevice: Boolean = false
            get() = NPSManager.isPaired // NPS 연결이 되어 있고,
                    && NPSManager.pairingId == pairId // 로컬 PairingId가 이 프로필의 pairId와 같고
                    && isConnectedMyDevice // 이 프로필이 로컬 디바이스와 연결되어 있는 경우

}
