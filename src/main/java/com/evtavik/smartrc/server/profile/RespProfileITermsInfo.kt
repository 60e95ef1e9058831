/*
 * Gson model for a profile's consent record, held as one nested object under profile_terms. Each
 * consent comes as a flag string paired with a date string, both kept unparsed, so callers must
 * compare and format them themselves.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespProfileITermsInfo: DefaultResponse() {

    @SerializedName("profile_terms")
    var profileTerms: ProfileTerms? = null

    /**
     * Date keys are not uniform: three end in _dt but the personal-info one ends in _dtm, so a
     * mistyped key here silently leaves that field null.
     */
    class ProfileTerms {
        // 프로파일 아이디
        @SerializedName("profile_id")
        var profileId: String? = null
        // 서비스이용동의여부
        @SerializedName("svc_use_cst_yn")
        var svcUseCstYn: String? = null
        // 서비스이용동의날짜
        @SerializedName("svc_use_cst_dt")
        var svcUseCstDt: String? = null
        // 개인정보수집이용동의여부
        @SerializedName("psnl_info_colt_use_cst_yn")
        var psnlInfoColtUseCstYn: String? = null
        // 개인정보수집이용동의날짜
        @SerializedName("psnl_info_colt_use_cst_dtm")
        var psnlInfoColtUseCstDtm: String? = null
        // 알림수신동의여부
        @SerializedName("noti_rcv_cst_yn")
        var notiRcvCstYn: String? = null
        // 알림수신동의날짜
        @SerializedName("noti_rcv_cst_dt")
        var notiRcvCstDt: String? = null
        // 마케팅수신동의여부
        @SerializedName("makt_rcv_cst_yn")
        var maktRcvCstYn: String? = null
        // 마케팅수신동의날짜
        @SerializedName("makt_rcv_cst_dt")
        var maktRcvCstDt: String? = null
    }

}
