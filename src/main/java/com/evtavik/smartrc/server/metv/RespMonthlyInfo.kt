/*
 * Holds a paged purchase listing decoded from JSON by Gson, with each @SerializedName string being
 * the exact JSON key bound to its property. Every property is nullable and defaults to null, so
 * any key absent from the JSON leaves its property null.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * Counters such as pageTot and purchaseNo stay as strings, so callers must parse them;
 * purchaseChannelSvc is filled from the key purchase_cancel_svc.
 */
data class RespMonthlyInfo(

    @SerializedName("page_tot")
    var pageTot: String? = null,
    @SerializedName("page_no")
    var pageNo: String? = null,
    @SerializedName("purchase_tot")
    var purchaseTot: String? = null,
    @SerializedName("purchase_no")
    var purchaseNo: String? = null,
    @SerializedName("purchase_cancel_svc")
    var purchaseChannelSvc: String? = null,
    @SerializedName("purchaseList")
    var purchaseList: ArrayList<Purchase>? = null,
    @SerializedName("m_pidList")
    var mPidList: ArrayList<String>? = null,
    @SerializedName("m_perdList")
    var mPerdList: ArrayList<String>? = null
): DefaultAGWResponse() {

    /**
     * One element of purchaseList; every field, dates included, is kept as the raw JSON string
     * without parsing.
     */
    data class Purchase(
        @SerializedName("prod_code")
        var prodCode: String? = null,
        @SerializedName("ncms_prod_code")
        var ncmsProdCode: String? = null,
        @SerializedName("prod_id")
        var prodId: String? = null,
        @SerializedName("subs_id")
        var subsId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("adult")
        var adult: String? = null,
        @SerializedName("kzone_yn")
        var kzoneYn: String? = null,
        @SerializedName("ppm_rltn_prd_id")
        var ppmRltnPrdId: String? = null,
        @SerializedName("yn_perd")
        var ynPerd: String? = null,
        @SerializedName("mthd_cd_perd")
        var mthdCdPerd: String? = null,
        @SerializedName("title_perd")
        var titlePerd: String? = null,
        @SerializedName("dd_start_perd")
        var ddStartPerd: String? = null,
        @SerializedName("dd_end_perd")
        var ddEndPerd: String? = null,
        @SerializedName("flag_perd")
        var flagPerd: String? = null
    )
}
