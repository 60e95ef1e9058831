package com.evtavik.smartrc.server.uorps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * Usage
 *
 * call 'UORPSService.getFamilyPairingState()'
 * */
data class RespFamilyPairingState(
    /** 단통 가입 여부 */
    @SerializedName("single_signup_yn") var singleSignUpYn: String? = null,

    /** 페어링 여부 */
    @SerializedName("snr_pairing_yn") var seniorPairingYn: String? = null,

    /** STB 가입 정보 */
    @SerializedName("stb_info") var stbInfoList: List<StbInfo>? = null,

    /** target 가입 정보 */
    @SerializedName("tgt_stb_info") var targetStbInfoList: List<StbInfo>? = null
) : DefaultAGWResponse() {

    /** 가족 상품 구독자 여부(stbInfoList , targetStbInfoList 참조) */
    val isFamilyProductSubscribed by lazy {
        // True when any entry in either list has seniorGiftYn exactly "Y"; a null list counts as
        // false. It is computed once on first read, so later changes to the lists are not
        // reflected.
        stbInfoList?.any {
            it.seniorGiftYn == "Y"
        } ?:false || targetStbInfoList?.any {
            it.seniorGiftYn == "Y"
        } ?:false
    }

    data class StbInfo(
        /** STB ID */
        @SerializedName("recv_stb_id") var stbId: String? = null,
        /** 가족 상품 가입 (recvStb 가 선물 수신 STB) */
        @SerializedName("recv_snr_gft_yn") var seniorGiftYn: String? = null
    )
}
