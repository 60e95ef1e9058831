/*
 * Gson response model for one page of purchased VOD items, built on DefaultAGWResponse. Every
 * field, counts and page numbers included, is a nullable String, so no numeric parsing happens
 * here. Callers use hasPurchase before reading purchaseList. Each list element is a Purchase whose
 * computed flags read its own raw string fields each time they are accessed.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2

/**
 * 구매 VOD 정보 조회
 */
data class RespUnlimitedPurchasedVodInfo(
    @SerializedName("page_tot")
    var pageTot: String? = null,
    @SerializedName("page_no")
    var pageNo: String? = null,
    @SerializedName("purchase_tot")
    var purchaseTot: String? = null,
    @SerializedName("purchase_no")
    var purchaseNo: String? = null,
    @SerializedName("purchaseList")
    var purchaseList: ArrayList<Purchase>? = null,
) : DefaultAGWResponse() {

    /**
     * 구매 VOD 아이템들이 있는지
     */
    fun hasPurchase(): Boolean {
        // True only when purchaseList is non-null and pageTot is not the text "0". A null pageTot
        // counts as "0", so a missing page total gives false even if a list arrived. The
        // comparison is on strings, so only the exact string "0" counts as zero. The list's size
        // is not checked: pageTot "2" with an empty non-null list returns true.
        return (purchaseList != null && (pageTot ?: "0") != "0")
    }

    /**
     * One element of purchaseList. Gson matches JSON keys through each SerializedName value, not
     * through the Kotlin property name, so renaming a property leaves parsing unchanged while
     * editing an annotation value changes which key fills it. Every property has a default of
     * null, so an object with any key absent still builds, and that field stays null.
     */
    data class Purchase(
        @SerializedName("sris_id")
        var srisId: String? = null,
        @SerializedName("epsd_id")
        var epsdId: String? = null,
        @SerializedName("prod_type_nm")
        var prodTypeNm: String? = null,
        @SerializedName("prod_type_cd")
        var prodTypeCd: String? = null,
        @SerializedName("yn_mchdse")
        var ynMchdse: String? = null,
        @SerializedName("yn_send_gift")
        var ynSendGift: String? = null,
        @SerializedName("send_gift_sts_cd")
        var sendGiftStsDd: String? = null,
        @SerializedName("prod_id")
        var prodId: String? = null,
        @SerializedName("epsd_rslu_id")
        var epsdRsluId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("yn_series")
        var ynSeries: String? = null,
        @SerializedName("series_no")
        var seriesNo: String? = null,
        @SerializedName("level")
        var level: String? = null,
        @SerializedName("adult")
        var adult: String? = null,
        @SerializedName("poster")
        var poster: String? = null,
        @SerializedName("nscreen")
        var nscreen: String? = null,
        @SerializedName("quality")
        var quality: String? = null,
        @SerializedName("lang_caption_type")
        var langCaptionYype: String? = null,
        @SerializedName("amt_price")
        var amtPrice: String? = null,
        @SerializedName("price")
        var price: String? = null,
        @SerializedName("selling_price")
        var sellingPrice: String? = null,
        @SerializedName("dc_coupon")
        var dcCoupon: String? = null,
        @SerializedName("dc_coupon_value")
        var dcCouponValue: String? = null,
        @SerializedName("dc_coupon_type")
        var dcCouponType: String? = null,
        @SerializedName("dc_membership")
        var dcMembership: String? = null,
        @SerializedName("dc_membership_vat")
        var dcMembershipVat: String? = null,
        @SerializedName("dc_membership_tot")
        var dcMembershipTot: String? = null,
        @SerializedName("dc_point")
        var dcPoint: String? = null,
        @SerializedName("dc_point_vat")
        var dcPointVat: String? = null,
        @SerializedName("dc_point_tot")
        var dcPointTot: String? = null,
        @SerializedName("dc_bpoint")
        var dcBpoint: String? = null,
        @SerializedName("dc_bpoint_vat")
        var dcBpointVat: String? = null,
        @SerializedName("dc_bpoint_tot")
        var dcBpointTot: String? = null,
        @SerializedName("dc_ocb")
        var dcOcb: String? = null,
        @SerializedName("dc_ocb_vat")
        var dcOcbVat: String? = null,
        @SerializedName("dc_ocb_tot")
        var dcOcbTot: String? = null,
        @SerializedName("tvpoint")
        var tvpoint: String? = null,
        @SerializedName("dc_tvpoint")
        var dcTvpoint: String? = null,
        @SerializedName("dc_tvpoint_vat")
        var dcTvpointVat: String? = null,
        @SerializedName("dc_tvpoint_tot")
        var dcTvpointTot: String? = null,
        @SerializedName("dc_hyo")
        var dcHyo: String? = null,
        @SerializedName("dc_hyo_rt")
        var dcHyoRt: String? = null,
        @SerializedName("expired")
        var expired: String? = null,
        @SerializedName("reg_date")
        var regDate: String? = null,
        @SerializedName("end_date")
        var endDate: String? = null,
        @SerializedName("period")
        var period: String? = null,
        @SerializedName("period_detail")
        var periodDetail: String? = null,
        @SerializedName("material_cd")
        var materialCd: String? = null,
        @SerializedName("method_pay_cd")
        var methodPayCd: String? = null,
        @SerializedName("method_pay_nm")
        var methodPayNm: String? = null,
        @SerializedName("dc_mppoint")
        var dcMppoint: String? = null,
        @SerializedName("dc_mppoint_vat")
        var dcMppointVat: String? = null,
        @SerializedName("dc_mppoint_tot")
        var dcMppointTot: String? = null,
        @SerializedName("omni_use_flag")
        var omniUseFlag: String? = null,
        @SerializedName("purchase_typ_cd")
        var purchaseTypCd: String? = null,
        @SerializedName("dc_mpmembership")
        var dcMpMembership: String? = null,
        @SerializedName("dc_mpmembership_vat")
        var dcMpMembershipVat: String? = null,
        @SerializedName("dc_mpmembership_tot")
        var dcMpMembershipTot: String? = null
    ) {
        // Computed on every read from the current adult value, so reassigning adult changes the
        // result without re-parsing.
        val isAdult: Boolean
            get() {
                // The decision on which strings count as yes, null included, is left entirely to
                // Utils2.isYesValue.
                return Utils2.isYesValue(adult)
            }
        // Derived from purchaseTypCd alone, not from prodTypeCd or methodPayCd.
        val isOksusu: Boolean
            get() {
                // Exact, case-sensitive match with the literal on the left. A null purchaseTypCd
                // gives false, because Kotlin's == handles null without throwing, and a lowercase
                // value also gives false.
                return "OKSUSU" == purchaseTypCd
            }
        // Checks the rating in level, separately from the adult flag, so an item can be over 19
        // without being adult and the reverse.
        val isOver19: Boolean
            get() {
                // Textual match: "19" gives true, while "18", "19+" or null give false.
                return "19" == level
            }
    }
}
