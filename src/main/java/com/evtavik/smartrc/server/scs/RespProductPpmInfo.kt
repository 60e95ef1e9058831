/*
 * Holds one server response about a product, filled by Gson from JSON whose keys are given by the
 * SerializedName annotations. The top-level class carries flat fields plus a nested ProductInfo,
 * which holds a ProductDetail with an optional list of PpmProductAgmtInfo entries. Every value is
 * a nullable string kept exactly as sent, so callers must parse numbers and dates themselves and
 * handle null for any key the JSON omits. Each class implements Serializable, and Java
 * serialization of the whole tree works only while every nested type stays Serializable.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.io.Serializable

class RespProductPpmInfo : DefaultAGWResponse(), Serializable {

    @SerializedName("verf_res_data")
    var verfData: String? = null

    @SerializedName("CUR_TIME")
    var currentTime: String? = null

    @SerializedName("F_PREPAID")
    var fPrePaid: String? = null

    @SerializedName("F_PURC_WAT_FR_DT")
    var fPurcWatFrDt: String? = null

    @SerializedName("F_PURC_WAT_TO_DT")
    var fPurcWatToDt: String? = null

    @SerializedName("F_PURCHASE_TIME")
    var fPurchaseTime: String? = null

    /**
     * Both isPurchased and isFree read this field, comparing the code as a string rather than a
     * number.
     */
    @SerializedName("POPUP")
    var popupType: String? = null

    @SerializedName("PREPAID")
    var prePaid: String? = null

    @SerializedName("PROD_INFO")
    var productInfo: ProductInfo? = null

    @SerializedName("PURCHASE_TIME")
    var purchaseTime: String? = null

    @SerializedName("STB_ID")
    var stbId: String? = null

    @SerializedName("ui_name")
    var uiName: String? = null

    /**
     * True only when popupType is exactly "0"; null from a missing POPUP key, or any other code,
     * gives false.
     */
    fun isPurchased(): Boolean {
        return "0" == popupType
    }

    /**
     * Tests "8" on the same field as isPurchased, so the two checks can never both be true, though
     * both can be false.
     */
    fun isFree(): Boolean {
        return "8" == popupType
    }

    /**
     * Nested rather than inner, so Gson can construct it without an instance of the outer class.
     */
    class ProductInfo : Serializable {

        @SerializedName("TARGET_DISCOUNT")
        var discountType: String? = null

        @SerializedName("TARGET_PAYMENT")
        var paymentType: String? = null

        @SerializedName("PROD_DTL")
        var productDetail: ProductDetail? = null

        @SerializedName("TMS_SAVED_CARD_YN")
        var savedCaredYn: String? = null //Y, N (Y:등록카드 있음 N:등록카드 없음)

    }

    class ProductDetail : Serializable {
        @SerializedName("IPTV_CH_TITLE")
        var channelName: String? = null // VOD상품 채널명

        @SerializedName("IPTV_CH_NO")
        var channelNo: String? = null // VOD상품 채널번호

        @SerializedName("DUETIME_PERIOD")
        var duePeriod: String? = null

        @SerializedName("DUETIME")
        var dueTime: String? = null

        @SerializedName("IPTV_SET_PROD_FLAG")
        var iptvSetProdFlag: String? = null

        @SerializedName("IPTV_SET_PROD_TYPE")
        var iptvSetProdType: String? = null

        @SerializedName("PPM_PROD_IMG_PATH")
        var ppmProductImage: String? = null

        @SerializedName("PPM_PROD_TYPE")
        var ppmProductType: String? = null

        @SerializedName("PPM_RLTN_IMG_PATH")
        var ppmRltnImgPath: String? = null

        @SerializedName("PRICE")
        var price: String? = null

        /**
         * A concrete ArrayList that Gson fills in JSON order; it stays null when the key is absent
         * and is empty for an empty array.
         */
        @SerializedName("PPM_PROD_AGMT_INFO")
        var productAgmtInfo: ArrayList<PpmProductAgmtInfo>? = null //약정상품정보

        @SerializedName("PROD_DESC")
        var productDesc: String? = null

        @SerializedName("PID")
        var productId: String? = null

        @SerializedName("PNAME")
        var productName: String? = null

        @SerializedName("PURC_WAT_FR_DT")
        var purcWatFrDt: String? = null //상품구매시작일

        @SerializedName("PURC_WAT_TO_DT")
        var purcWatToDt: String? = null //상품구매 종료일

        @SerializedName("IPTV_ID_SVC")
        var serviceId: String? = null //서비스 ID

        @SerializedName("DUETIME_STR")
        var strDuePeriod: String? = null

        @SerializedName("V_PRICE")
        var vatPrice: String? = null

        @SerializedName("ID_MCHDSE")
        var vodPlusId: String? = null

    }

    class PpmProductAgmtInfo : Serializable {

        @SerializedName("DSC_RT")
        var discuntRt: String? = null

        @SerializedName("PRD_AGMT_END_DT")
        var prdAgmtEndDt: String? = null //약정종료일자

        @SerializedName("PRD_AGMT_ID")
        var prdAgmtId: String? = null //상품 약정 코드

        @SerializedName("PRD_AGMT_PERD_CD")
        var prdAgmtPredCd: String? = null //상품약정기간코드

        /**
         * Same PRICE and V_PRICE keys as in ProductDetail, but read separately for each agreement
         * entry.
         */
        @SerializedName("PRICE")
        var price: String? = null

        @SerializedName("V_PRICE")
        var vPrice: String? = null

    }
}
