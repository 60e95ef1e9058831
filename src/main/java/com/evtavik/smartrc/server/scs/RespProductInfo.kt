/*
 * Gson-mapped server response for a content product lookup, carrying stream and license URLs in
 * ContentInfo and purchasable products in a list of ProductInfo, each with ProductDetail entries.
 * The accessors below read only the first ProductInfo and that entry's first ProductDetail:
 * productInfoList feeds product, and product feeds productDetail, so a missing or empty list at
 * any level makes them yield null or an empty string. The VideoSources overrides forward to
 * contentInfo. The nested classes are also Serializable, so the whole parsed graph can be
 * Java-serialized.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.media.VideoSources
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.io.Serializable

class RespProductInfo : DefaultAGWResponse(), Serializable, VideoSources {
    @SerializedName("ui_name")
    var uiName: String? = null

    @SerializedName("STB_ID")
    var stbId: String? = null

    @SerializedName("OSTB_ID")
    var oksusuStbId: String? = null

    @SerializedName("CUR_TIME")
    var currentTime: String? = null

    @SerializedName("epsd_id")
    var episodeId: String? = null

    @SerializedName("sris_id")
    var seriesId: String? = null

    @SerializedName("CHARGE_PERIOD")
    var chargePeriod: String? = null

    @SerializedName("POPUP")
    var popupType: String? = null

    @SerializedName("PREPAID")
    var prePaid: String? = null

    @SerializedName("PURCHASE_TIME")
    var purchaseTime: String? = null

    @SerializedName("CTS_INFO")
    var contentInfo: ContentInfo? = null

    @SerializedName("PROD_INFO")
    var productInfoList: ArrayList<ProductInfo>? = null

    @SerializedName("verf_res_data")
    var verfData: String? = null

    @Transient
    override var isPreview: Boolean = false

    /**
     * Holds one stream URL and one license URL per quality (auto, SD, HD, FHD), and the outer
     * class exposes these pairs through VideoSources.
     */
    class ContentInfo : Serializable {
        @SerializedName("CID")
        var contentId: String? = null

        @SerializedName("REQ_DRM")
        var drmType: String? = null

        @SerializedName("REQ_MV")
        var macroVision: String? = null

        @SerializedName("CNT_URL_NS_AUTO")
        var autoUrl: String? = null

        @SerializedName("HLS_AUTO_LICENSE_URL")
        var autoLicenseUrl: String? = null

        @SerializedName("CNT_URL")
        var contentUrl: String? = null

        @SerializedName("FGQUALITY")
        var definition: String? = null

        @SerializedName("QUALITY_MEDIA")
        var mediaQuality: String? = null

        @SerializedName("SAMPLING")
        var sampling: String? = null

        @SerializedName("VOC_LAG")
        var voiceLanguage: String? = null

        @SerializedName("YN_BIND")
        var bindYn: String? = null

        @SerializedName("NSCREEN")
        var nScreenYn: String? = null

        @SerializedName("EXTENSION")
        var watermarkExtension: String? = null

        @SerializedName("YN_WATER_MARK")
        var watermarkYn: String? = null

        @SerializedName("CNT_URL_NS_SD")
        var sdUrl: String? = null

        @SerializedName("HLS_SD_LICENSE_URL")
        var sdLicenseUrl: String? = null

        @SerializedName("CNT_URL_NS_HD")
        var hdUrl: String? = null

        @SerializedName("HLS_HD_LICENSE_URL")
        var hdLicenseUrl: String? = null

        @SerializedName("CNT_URL_NS_FHD")
        var fhdUrl: String? = null

        @SerializedName("HLS_FHD_LICENSE_URL")
        var fhdLicenseUrl: String? = null
    }

    /**
     * Only the first element of productInfoList is read by the outer accessors, and its pType
     * decides isPPV and isPPM.
     */
    class ProductInfo : Serializable {
        @SerializedName("PTYPE")
        var pType: String? = null

        @SerializedName("PTYPE_STR")
        var pTypeName: String? = null

        @SerializedName("TARGET_PAYMENT")
        var paymentType: String? = null

        @SerializedName("PROD_DTL")
        var productDetail: ArrayList<ProductDetail>? = null
    }

    class ProductDetail : Serializable {
        @SerializedName("PID")
        var productId: String? = null

        @SerializedName("PNAME")
        var productName: String? = null

        @SerializedName("PRICE")
        var price: String? = null

        @SerializedName("V_PRICE")
        var vatPrice: String? = null

        @SerializedName("IFTYN")
        var unLimitedYn: String? = null

        @SerializedName("IPTV_SET_PROD_FLAG")
        var iptvSetProdFlag: String? = null

        @SerializedName("IPTV_SET_PROD_TYPE")
        var iptvSetProdType: String? = null

        @SerializedName("DUETIME")
        var dueTime: String? = null

        @SerializedName("DUETIME_PERIOD")
        var duePeriod: String? = null

        @SerializedName("DUETIME_STR")
        var strDuePeriod: String? = null

        @SerializedName("ID_MCHDSE")
        var vodPlusId: String? = null

        @SerializedName("IPTV_ID_SVC")
        var serviceId: String? = null

        @SerializedName("IPTV_CH_TITLE")
        var channelName: String? = null

        @SerializedName("IPTV_CH_NO")
        var channelNo: String? = null

        @SerializedName("CLTYN")
        var collectionYn: String? = null

        @SerializedName("PROD_DESC")
        var productDesc: String? = null

        @SerializedName("PPM_PROD_IMG_PATH")
        var ppmProductImage: String? = null

        @SerializedName("PPM_PROD_TYPE")
        var ppmProductType: String? = null
    }

    /**
     * Falls back to an empty string when the product list or its detail list is null or empty, so
     * callers never receive null.
     */
    val pid: String
        get() = productDetail?.productId ?: ""

    /**
     * Exact string match, so a null or absent POPUP value counts as not purchased.
     */
    fun isPurchased(): Boolean = popupType == "0"

    /**
     * Compares the raw string, so "10" matches but "010" does not.
     */
    fun isPPV(): Boolean = product?.pType == "10"

    /**
     * Parses pType before the range check, so "35" and "035" give true, "40" gives false, and a
     * non-numeric or null pType gives false instead of throwing.
     */
    fun isPPM(): Boolean = product?.pType?.toIntOrNull()?.let { it in 30..39 } ?: false

    val productType: String
        get() = product?.pType ?: ""

    val price: String
        get() = productDetail?.price ?: ""

    val productName: String
        get() = productDetail?.productName ?: ""

    /**
     * Either popup code "8" or "5" counts as free, and null gives false.
     */
    fun isFree(): Boolean = popupType == "8" || popupType == "5"

    override val hdUrl: String?
        get() = contentInfo?.hdUrl

    /**
     * Maps the voice-language code to a bracketed Korean display label, and any code not listed,
     * or a null contentInfo, gives an empty string.
     */
    val contentLanguageForDisplay: String
        get() = when (contentInfo?.voiceLanguage) {
            "01" -> "[우리말]"
            "02" -> "[한글자막]"
            "03" -> "[영어자막]"
            "04" -> "[영어더빙]"
            "05" -> "[중국어더빙]"
            "15" -> "[외국어자막서비스]"
            else -> ""
        }

    /**
     * The takeIf guard keeps get(0) from throwing on an empty list, so both [] and null give null,
     * while [a, b] gives a.
     */
    val product: ProductInfo?
        get() = productInfoList?.takeIf { it.isNotEmpty() }?.get(0)

    /**
     * Depends on product, so a missing first product and an empty detail list both give null.
     */
    val productDetail: ProductDetail?
        get() = product?.productDetail?.takeIf { it.isNotEmpty() }?.get(0)

    override val sdUrl: String?
        get() = contentInfo?.sdUrl

    override val fhdUrl: String?
        get() = contentInfo?.fhdUrl

    override val autoUrl: String?
        get() = contentInfo?.autoUrl

    override val hdLicenseUrl: String?
        get() = contentInfo?.hdLicenseUrl

    override val sdLicenseUrl: String?
        get() = contentInfo?.sdLicenseUrl

    override val fhdLicenseUrl: String?
        get() = contentInfo?.fhdLicenseUrl

    override val autoLicenseUrl: String?
        get() = contentInfo?.autoLicenseUrl

    /**
     * No preview duration is carried in this response, so this always reports null.
     */
    override val previewTime: Int?
        get() = null

}
