/*
 * Models a package synopsis response, read through Gson's SerializedName mapping, whose Package
 * lists its episode Contents with images, product codes, prices and a service window. Untyped
 * prices are turned into Doubles, VAT-inclusive figures formatted for display and a discount flag.
 * The sale window is tested against currentTimeString, which must be set before isSaleNow is first
 * read because the answer is cached.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class RespEuxpPackageSynopsis : DefaultAGWResponse() {
    @SerializedName("package")
    var pkg: Package? = null

    @SerializedName("response_time")
    var responseTime: String? = null

    class Package {
        @SerializedName("bg_img_path")
        var backgroundImagePath: String? = null

        @SerializedName("mbtv_bg_img_path")
        var mBtvBackgroundImagePath: String? = null

        @SerializedName("mbtv_bg_img_path_h")
        var mBtvBackgroundImagePathH: String? = null

        @SerializedName("contents")
        var contents: List<Content>? = null

        @SerializedName("kids_yn")
        var kidsYn: String? = null

        @SerializedName("meta_typ_cd")
        var metaType: String? = null         // 메타 유형코드

        @SerializedName("dist_sts_cd")
        var distributionState: String? = null       // 배포 상태 코드

        @SerializedName("poster_filename_v")
        var posterFileV: String? = null       // 포스터 이미지 파일명

        @SerializedName("poster_filename_h")
        var posterFileH: String? = null       // 포스터 이미지 파일명

        @SerializedName("prvw_left_img_path")
        var previewLeftImagePath: String? = null        // Preview Left Background Image

        @SerializedName("prvw_right_img_path")
        var previewRightImagePath: String? = null       // Preview Right Background Image

        /**
         * Typed Any so Gson accepts any JSON kind here; with Gson's default handling a JSON number
         * arrives as Double.
         */
        @SerializedName("prd_prc")
        var productPriceAny: Any? = null

        @SerializedName("prd_prc_vat")
        var productPriceWithVatAny: Any? = null

        @SerializedName("sale_prc")
        var salePriceAny: Any? = null

        @SerializedName("sale_prc_vat")
        var salePriceWithVatAny: Any? = null

        val productPrice: Double
            get() {
                // Non-throwing cast: null, a numeric string such as "9900" or any other non-Double
                // gives 0.0; the other three price getters follow the same rule.
                return productPriceAny as? Double ?: 0.0
            }

        val productPriceWithVat: Double
            get() {
                return productPriceWithVatAny as? Double ?: 0.0
            }

        val salePrice: Double
            get() {
                return salePriceAny as? Double ?: 0.0
            }

        val salePriceWithVat: Double
            get() {
                return salePriceWithVatAny as? Double ?: 0.0
            }

        val formattedProductPriceWithVat: String
            get() {
                // The pattern groups thousands and keeps no fraction digits, rounding half-even,
                // e.g. 12345.6 becomes "12,346" and a missing price prints "0".
                return DecimalFormat("###,###").format(productPriceWithVat) ?: "0"
            }

        val formattedSalePriceWithVat: String
            get() {
                return DecimalFormat("###,###").format(salePriceWithVat) ?: "0"
            }

        val formattedDiscountAmount: String
            get() {
                // Product minus sale price, both with VAT, e.g. 11000.0 - 9900.0 gives "1,100"; a
                // higher sale price gives a negative text such as "-500".
                return DecimalFormat("###,###").format(productPriceWithVat - salePriceWithVat)
            }

        val isDiscount: Boolean
            get() {
                // Strictly greater, so equal prices, or both missing and read as 0.0, give false.
                return productPriceWithVat > salePriceWithVat
            }

        @SerializedName("prd_prc_id")
        var productPriceId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("asis_prd_typ_cd")
        var productTypeAsIs: String? = null

        @SerializedName("prd_typ_cd")
        var productType: String? = null

        @SerializedName("sris_typ_cd")
        var seriesType: String? = null

        @SerializedName("sris_id")
        var seriesId: String? = null

        @SerializedName("svc_fr_dt")
        var serviceBeginDate: String? = null    // yyyyMMddHHmmss

        @SerializedName("svc_to_dt")
        var serviceEndDate: String? = null      // yyyyMMddHHmmss

        /**
         * Has no SerializedName, so Gson fills it only from a key spelled currentTimeString;
         * getSaleNow parses it as yyyyMMddHHmmss like the service dates.
         */
        var currentTimeString: String? = null

        val isSaleNow: Boolean
            get() {
                return saleNowLazy.value
            }

        /**
         * Parses all three strings in the default time zone and tests begin <= current < end, so
         * the end instant itself is outside. A missing begin becomes 0 and never blocks; a missing
         * end becomes 0 and makes any later time fail; a missing current time passes only when
         * begin is 0 or earlier and end is later. A parse error is caught and gives false.
         */
        private fun getSaleNow(): Boolean {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            var result = false
            try {
                var sbd = serviceBeginDate?.let {
                    sdf.parse(it)?.time
                } ?: 0L
                var sed = serviceEndDate?.let {
                    sdf.parse(it)?.time
                } ?: 0L
                var cd = currentTimeString?.let {
                    sdf.parse(it)?.time
                } ?: 0L

                result = (sbd <=cd && cd < sed)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
        /**
         * Computed on the first read of isSaleNow and kept; later changes to currentTimeString or
         * the dates do not alter the answer.
         */
        private val saleNowLazy: Lazy<Boolean> = lazy {
            getSaleNow()
        }

        val episodeIdsWithComma: String//, 로 구분 된 episode id 를 리턴
            get() {
                // Null and empty lists both give an empty string.
                if (contents.isNullOrEmpty())
                    return ""

                val builder = StringBuilder()
                for (i in contents!!.indices) {
                    var content: Content = contents!![i]
                    // A null id adds nothing but keeps its comma, e.g. ids A, null, C give "A,,C".
                    builder.append(content.episodeId ?: "")    // epsd_id
                    // Comma only between items, so a single content gives just its id with no
                    // trailing comma.
                    if(i < contents!!.size - 1) {
                        builder.append(",")
                    }
                }
                return builder.toString()
            }
    }

    class Content {
        @SerializedName("epsd_id")
        var episodeId: String? = null           //"epsd_id",
        @SerializedName("lag_capt_typ_cd")
        var captionLanguageType: String? = null  //언어 자막 유형 코드
        @SerializedName("sris_id")
        var seriesId: String? = null
        @SerializedName("adlt_lvl_cd")
        var adultLevelCode: String? = null     // 성인 등급 코드
        @SerializedName("title")
        var title: String? = null

        @SerializedName("synon_typ_cd")
        var synopsisType: String? = null                // Synopsis 유형코드

        @SerializedName("poster_filename_v")
        var posterFileV: String? = null       // 포스터 이미지 파일명

        @SerializedName("wat_lvl_cd")
        var watchLevelCode: String? = null // 시청 등급 코드
        @SerializedName("PKG_SRIS_ID")
        var packageSeriesId: String? = null
        /**
         * Unannotated like currentTimeString, so Gson reads it only from a key spelled playTime.
         */
        var playTime: String? = null

    }

}
