/*
 * Models a paged purchase-list response and its purchase entries as data classes mapped by Gson.
 * Each property is bound to a JSON key through @SerializedName and is a nullable String that
 * defaults to null, so a missing key leaves the property null instead of failing. The outer class
 * extends DefaultAGWResponse and holds page and purchase counters as raw strings, plus the list of
 * entries. The nested Purchase class derives yes/no flags from its string fields each time one is
 * read.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2

/**
 * Page and purchase counters arrive as strings, not numbers, so callers must parse them. When the
 * key is missing, purchaseList is null rather than an empty list, so callers need a null check
 * before iterating.
 */
data class RespPurchasedPPMInfo(
    @SerializedName("stb_id") var stbId: String? = null,
    @SerializedName("page_tot") var pageTot: String? = null,
    @SerializedName("page_no") var pageNo: String? = null,
    @SerializedName("purchase_tot") var purchaseTot: String? = null,
    @SerializedName("purchase_no") var purchaseNo: String? = null,
    @SerializedName("purchase_cancel_svc") var purchaseChannelSvc: String? = null,
    @SerializedName("yn_perd") var ynPerd: String? = null,
    @SerializedName("purchaseList") var purchaseList: ArrayList<Purchase>? = null
) : DefaultAGWResponse() {

    /**
     * One purchased product entry. Every field is a mutable var, and the derived properties below
     * are getters computed on each access, so they follow any later change to the fields they
     * read.
     */
    data class Purchase(
        @SerializedName("prod_type") var prodType: String? = null,
        @SerializedName("prod_code") var prodCode: String? = null,
        @SerializedName("ncms_prod_code") var ncmsProdCode: String? = null,
        @SerializedName("prod_id") var prodId: String? = null,
        @SerializedName("subs_id") var subsId: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("adult") var adult: String? = null,
        @SerializedName("amt_price") var amtPrice: String? = null,
        @SerializedName("price") var price: String? = null,
        @SerializedName("selling_price") var sellingPrice: String? = null,
        @SerializedName("dc_coupon") var dcCoupon: String? = null,
        @SerializedName("cd_coupon_nm") var cdCouponNm: String? = null,
        @SerializedName("dc_membership") var dcMembship: String? = null,
        @SerializedName("dc_membership_vat") var dcMembshipVat: String? = null,
        @SerializedName("dc_membership_text") var dcMembshipText: String? = null,
        @SerializedName("dc_point") var dcPoint: String? = null,
        @SerializedName("expired") var expired: String? = null,
        @SerializedName("reg_date") var regDate: String? = null,
        @SerializedName("end_date") var endDate: String? = null,
        @SerializedName("cancel_date") var cancelDate: String? = null,
        @SerializedName("period") var period: String? = null,
        @SerializedName("period_detail") var periodDetail: String? = null,
        @SerializedName("method_pay_cd") var methodPayCd: String? = null,
        @SerializedName("method_pay_nm") var methodPayNm: String? = null,
        @SerializedName("ppm_poster") var ppmPoster: String? = null,
        @SerializedName("yn_kzone") var ynKzone: String? = null,
        @SerializedName("free_ppm_use_yn") var freePpmUseYn: String? = null,
        @SerializedName("free_ppm_use_month") var freePpmUseMonth: String? = null,
        @SerializedName("gift_yn") var giftYn: String? = null,
        @SerializedName("gift_phone_no") var giftPhoneNo: String? = null,
        @SerializedName("calculation") var calculation: String? = null,
        @SerializedName("agmt_yn") var agmtYn: String? = null,
        @SerializedName("agmt_term") var agmtTerm: String? = null,
        @SerializedName("prd_agmt_id") var prdAgmtId: String? = null,
        @SerializedName("agmt_subs_id") var agmtSubsId: String? = null,
        @SerializedName("agmt_amt_sale") var agmtAmtSale: String? = null,
        @SerializedName("agmt_rt_dsc") var agmtRtDsc: String? = null,
        @SerializedName("agmt_dd_start") var agmtDdStart: String? = null,
        @SerializedName("agmt_dd_end") var agmtDdEnd: String? = null,
        @SerializedName("ppm_rltn_prd_id") var ppmRltnPrdId: String? = null,
        @SerializedName("ppm_rltn_prd_poster") var ppmRltnPrdPoster: String? = null,
        @SerializedName("title_perd") var titlePerd: String? = null,
        @SerializedName("mthd_cd_perd") var mthdCdPerd: String? = null,
        @SerializedName("dd_start_perd") var ddStartPerd: String? = null,
        @SerializedName("dd_end_perd") var ddEndPerd: String? = null,
        @SerializedName("flag_perd") var flagPerd: String? = null,
        @SerializedName("period_perd") var periodPerd: String? = null,
        @SerializedName("omni_total_cnt") var omniTotalCnt: String? = null,
        @SerializedName("omni_use_cnt") var omniUseCnt: String? = null,
        @SerializedName("omni_renewal_date") var omniRenewalDate: String? = null,
        @SerializedName("omni_status_cd") var omniStatusCd: String? = null,
    ) {
        // Never returns null: a null or empty period becomes "". The !! is reached only after
        // isNullOrEmpty has ruled out null. For example, null gives "" and "30" gives "30".
        fun getUsePeriod() = if (period.isNullOrEmpty()) "" else period!!

        // The match is exact and case-sensitive, so "y", "N" or null all give false.
        val isAdult get() = adult == "Y"
        // Unlike the other flags, the yes test on agmtYn is handed to Utils2.isYesValue, so which
        // spellings count as yes depends on that helper.
        val isAmgt get() = Utils2.isYesValue(agmtYn)

        // Follows the same exact "Y" rule as isAdult, so a null or any other value reads as not
        // expired.
        val isExpired get() = expired == "Y"

        // True only when prodType equals this literal exactly. Extra whitespace or any other
        // wording gives false.
        val isPeriodTicket get() = prodType == "기간 제한 상품"

        // True for any non-empty omniStatusCd, whatever its value, so a code such as "00" still
        // counts. Null or "" gives false.
        val isOmniPackTicket get() = omniStatusCd.isNullOrEmpty().not()
    }
}
