package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * Every parameter has a default, which gives Kotlin a no-argument constructor that Gson can call.
 * Without it, Gson would skip these defaults. Either list stays null when its key is missing, so
 * treat null and empty alike.
 */
data class RespCheckMonthlyJoinInfo (
    /**
     * 가입내역정보 Object 배열. 최대 1개 이며 유료 상품인경우 or 무료+무료채널이용중 상품인경우에 존재
     */
    @SerializedName("purchaseList")
    var purchaseList : ArrayList<Purchase>? = null,
    /**
     * ppm 정보 Object 배열. 최대 1개 이며 유료 상품 , 신청한 PPM 이 있는경우 존재
     */
    @SerializedName("reqPPMInfo")
    var reqPPMInfo : ArrayList<PPMInfo>? = null
): DefaultAGWResponse () {

    /**
     * The Y/N flags stay raw strings, and null or any other value passes through unchanged, so
     * test for "Y" rather than "N". Property names can change freely while the SerializedName keys
     * stay as sent.
     */
    data class Purchase(
        /**
         * 상품 id
         */
        @SerializedName("owned_prd_prc_id")
        var ownedPrdPrcId : String? = null,
        /**
         * 상품명
         */
        @SerializedName("owned_prd_nm")
        var ownedPrdNm: String? = null,
        /**
         * 시즌타입이 존재하는경우 "00" , 없을경우 단일정주기 상품
         */
        @SerializedName("owned_prd_typ_cd")
        var ownedPrdTypCd : String? = null,
        /**
         * [00,01] 타입중 하나. as-is Serial 상품인 경우에만 해당됨(구매 상태)
         *
        ex) "02" - 700 , "01" - 1400
         */
        @SerializedName("owned_asis_prd_typ_cd")
        var ownedAsisPrdTypCd : String? = null,
        /**
         * 무료+무료채널이용중 이거나 유료상품(ppm 무료참여 가능한 상품) + 월 결제 성공 건이 한번이라도 존재하는경우 "Y" , 그외에는 N
         */
        @SerializedName("purchase_yn")
        var purchaseYn : String? = null,
        /**
         * ppm 무료참여 가능한 상품 + 월 결제 성공 건이 한번이라도 존재 + ppm 사용 기록이 한번도 존재하지 않는 경우(
CMP_USED_PPMFRWCH,CMP_USED_PPMFREE)  "Y" ,  그외에는 N(can_req_ppm_yn의 역상태임)
         */
        @SerializedName("free_ppm_use_yn")
        var freePpmUseYn : String? = null,
        /**
         * ppm 이 존재하는 + 유료 상품구독 상태인 경우  "Y" , 그외에는 N
         */
        @SerializedName("ppm_free_join_yn")
        var ppmFreeJoinYn : String? = null,
        /**
         * 실제 상품이 존재하는 상태 + ppm 무료참여 조건을 만족하는 경우, 일단 서버쪽에서 ppm 영역을 보여줘야 한다..
Ex)AAA13123B3 , AAA13125B , AAA13127B, AAA13128A
         */
        @SerializedName("ppm_free_join_perd_cd")
        var ppmFreeJoinPerdCd : String? = null,
        /**
         * KZone 과금상태 ("Y" or "N")
         */
        @SerializedName("kzone_yn")
        var kzoneYn : String? = null
    )

    /**
     * Same id, name and type codes as Purchase, but read from the req_ keys.
     */
    data class PPMInfo(
        /**
         * 상품 id
         */
        @SerializedName("req_prd_prc_id")
        var reqPrdPrcId : String? = null,
        /**
         * 상품명
         */
        @SerializedName("req_prd_nm")
        var reqPrdNm : String? = null,
        /**
         * 시즌타입이 존재하는경우 "00" , 없을경우 단일정주기 상품
         */
        @SerializedName("req_prd_typ_cd")
        var reqPrdTypCd : String? = null,
        /**
         * [00,01] 타입중 하나. as-is Serial 상품인 경우에만 해당됨(신청한 PPM 상품에 대한 유구독 상태)
         *
         ex) "02" - 700 , "01" - 1400
         */
        @SerializedName("req_asis_prd_typ_cd")
        var reqAsisPrdTypCd : String? = null
    )
}
