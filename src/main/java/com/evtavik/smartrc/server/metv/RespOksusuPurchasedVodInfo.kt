/*
 * Models a JSON response that lists purchased VOD items, extends DefaultAGWResponse, and is filled
 * by Gson through the SerializedName keys. The outer object holds the page and purchase counts
 * plus a list of Purchase entries. The counts and every Purchase field, including product ids,
 * prices, discounts, periods and payment codes, are kept as raw strings, so nothing here parses
 * numbers. hasPurchase decides from the page total and the list whether there is anything to show.
 * Each Purchase has two checks on its age-rating fields.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2
import java.util.ArrayList

/**
 * Every property has a null default, which gives the class a no-argument constructor; a key absent
 * from the JSON leaves its property null. Counts such as page_tot stay strings, so any comparison
 * against them is textual, not numeric.
 */
data class RespOksusuPurchasedVodInfo(
    @SerializedName("page_tot")
    var pageTot: String? = null,

    @SerializedName("page_no")
    var pageNo: String? = null,

    @SerializedName("purchase_tot")
    var purchaseTot: String? = null,

    @SerializedName("purchase_no")
    var purchaseNo: String? = null,

    @SerializedName("oksusu_user_nm")
    var oksusuUserNm: String? = null,


    @SerializedName("purchaseList")
    var purchaseList: ArrayList<Purchase>? = null
): DefaultAGWResponse() {

    /**
     * One purchased item. Prices and the dc_ discount amounts, with their vat and tot parts, are
     * nullable strings, so any arithmetic on them needs parsing by the caller first.
     */
    data class Purchase(
        @SerializedName("purchase_idx")
        var purchaseIdx: String? = null,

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
        var langCaptionType: String? = null,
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
        var purchaseTypCd: String? = null
    ) {

        // Passes the adult flag to Utils2.isYesValue; the result for null or unexpected values
        // depends on that helper.
        fun isAdult(): Boolean {
            return Utils2.isYesValue(this.adult)
        }

        // Exact string match on level: "19" gives true, while null, "18" or a padded " 19" give
        // false. It does not consult adult, so isAdult and isOver19 can disagree for the same
        // item.
        fun isOver19(): Boolean {
            return "19" == this.level
        }
    }

    // A missing page total counts as "0"
    fun hasPurchase(): Boolean {
        var tot = this.pageTot ?: "0"
        // True only when the page total is not the literal "0" and the list is present. pageTot
        // "2" with a list gives true, pageTot null gives false through "0", and pageTot "2" with
        // no list gives false. An empty but non-null list with a nonzero total still gives true,
        // and purchaseTot is never read here.
        return !("0" == tot || purchaseList == null)
    }
}
