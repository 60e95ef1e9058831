/*
 * Holds a Gson-mapped response that extends DefaultAGWResponse and carries paging counters plus a
 * list of Purchase records, all kept as nullable strings exactly as received in the JSON. Each
 * annotated property is filled by its JSON key. Missing keys stay null because every property has
 * a null default. Callers check hasPurchase first and then read the list. The Purchase methods
 * read flags as plain text and do not convert any value to a number.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2

/**
 * 구매내역_단축 조회 시 응답 처리
 */
data class RespShortPurchasedVodInfo (

        @SerializedName("stb_id")
        var stbId:String? = null,

        @SerializedName("page_tot")
        var pageTot:String? = null,

        @SerializedName("page_no")
        var pageNo:String? = null,

        @SerializedName("purchase_tot")
        var purchaseTot:String? = null,

        @SerializedName("purchase_no")
        var purchaseNo:String? = null,

        @SerializedName("purchaseList")
        var purchaseList:ArrayList<Purchase>? = null


                          ) : DefaultAGWResponse() {

    /**
     * Returns true only when purchaseList is non-null and pageTot is not the literal text "0". A
     * null pageTot is treated as "0", so it yields false. The list's size is not checked, so a
     * non-null empty list with a pageTot of "2" still returns true.
     */
    fun hasPurchase(): Boolean {
        // Example: with pageTot null and a list present, the elvis gives "0" and the result is
        // false. With pageTot "00" the string comparison fails to match "0", so the result is
        // true.
        return purchaseList != null && (pageTot ?: "0") != "0"
    }

    /**
     * Holds one entry of purchaseList. Every field is a nullable String, including prices,
     * discounts and dates, so any arithmetic or date handling has to parse them first. Gson leaves
     * a field null when its key is absent. The three predicates below read only adult, omniUseFlag
     * and level.
     */
    data class Purchase (
            @SerializedName("purchase_idx")
            var purchaseIdx:String? = null,

            @SerializedName("epsd_id")
            var epsdId:String? = null,

            @SerializedName("prod_type")
            var prodType:String? = null,

            @SerializedName("prod_type_cd")
            var prodTypeCd:String? = null,

            @SerializedName("prod_id")
            var prodId:String? = null,

            @SerializedName("content_id")
            var contentId:String? = null,

            @SerializedName("title")
            var title:String? = null,

            @SerializedName("cur_menu")
            var curMenu:String? = null,

            @SerializedName("series_no")
            var seriesNo:String? = null,

            @SerializedName("level")
            var level:String? = null,

            @SerializedName("adult")
            var adult:String? = null,

            @SerializedName("poster")
            var poster:String? = null,

            @SerializedName("televise_date")
            var televiseDate:String? = null,

            @SerializedName("nscreen")
            var nscreen:String? = null,

            @SerializedName("quality")
            var quality:String? = null,

            @SerializedName("fg_quality")
            var fgQuality:String? = null,

            @SerializedName("amt_price")
            var amtPrice:String? = null,

            @SerializedName("price")
            var price:String? = null,

            @SerializedName("selling_price")
            var sellingPrice:String? = null,

            @SerializedName("dc_coupon")
            var dcCoupon:String? = null,

            @SerializedName("dc_membership")
            var dcMembership:String? = null,

            @SerializedName("dc_membership_vat")
            var dcMembeshipVat:String? = null,

            @SerializedName("dc_point")
            var dcPoint:String? = null,

            @SerializedName("dc_ocb")
            var dcOcb:String? = null,

            @SerializedName("dc_ocb_vat")
            var dcOcbVat:String? = null,

            @SerializedName("tv_point")
            var tvPoint:String? = null,

            @SerializedName("expired")
            var expired:String? = null,

            @SerializedName("reg_date")
            var regDate:String? = null,

            @SerializedName("end_date")
            var endDate:String? = null,

            @SerializedName("period")
            var period:String? = null,

            @SerializedName("period_detail")
            var periodDetail:String? = null,

            @SerializedName("series_no_image")
            var seriesNoImage:String? = null,

            @SerializedName("material_cd")
            var materialCd:String? = null, //서비스구분

            @SerializedName("id_mchdse")
            var idMchdse:String? = null,
            ////////////////////////////////////////////// 포인트

            @SerializedName("dc_mppoint")
            var dcMppoint:String? = null,

            @SerializedName("dc_mppoint_vat")
            var dcMppointVat:String? = null,

            @SerializedName("dc_mppoint_tot")
            var dcMppointTot:String? = null,

            ////////////////////////////////////////////// OMNI
            @SerializedName("omni_use_flag")
            var omniUseFlag:String? = null,

            @SerializedName("omni_prod_nm")
            var omniProdNm:String? = null,

            @SerializedName("omni_price")
            var omniPrice:String? = null,

            @SerializedName("method_pay_cd")
            var methodPayCd:String? = null,

            @SerializedName("method_pay_nm")
            var methodPayNm:String? = null,

            //정액제
            @SerializedName("dc_mpmembership")
            var dcMpMembership:String? = null,

            //정액제VAT
            @SerializedName("dc_mpmembership_vat")
            var dcMpMembershipVat:String? = null,

            //정액제총할인
            @SerializedName("dc_mpmembership_tot")
            var dcMpMembershipTot:String? = null

    ) {

        fun isAdult():Boolean{
            // Delegates the interpretation of the adult text to Utils2.isYesValue. This differs
            // from isOmniUse, which compares against "Y" directly, so the two flags may accept
            // different spellings.
            return Utils2.isYesValue(adult)
        }

        fun isOmniUse():Boolean{
            // The constant is placed on the left so a null omniUseFlag yields false without a null
            // check. Only an exact uppercase "Y" yields true, so "y" or "Yes" yields false.
            return "Y" == omniUseFlag
        }

        fun isOver19():Boolean{
            // Matches level only against the exact text "19". Values such as "18", " 19" or null
            // all yield false. This check is independent of the adult flag, so the two predicates
            // can disagree for the same record.
            return "19" == level
        }

    }

}
