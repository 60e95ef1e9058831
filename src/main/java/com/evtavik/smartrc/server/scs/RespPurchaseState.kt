package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 구매 정보 확인 서비스 응답
 */
data class RespPurchaseState(
    @SerializedName("is_bookmark")
    var bookmarkYn: String? = null // 북마크 여부

) : DefaultAGWResponse() {

    // 마지막 시청 정보 필드
    @SerializedName("last_watch_info")
    var lastWatchInfo: LastWatchInfo? = null

    // 결제형 상품 구매정보 필드
    @SerializedName("ppv_products")
    var ppvProducts: List<PurchaseState>? = null

    // 정액제형 상품 구매정보 필드
    @SerializedName("pps_products")
    var ppsProducts: List<PurchaseState>? = null

    // 시즌 통합 시청 가능여부 필드
    @SerializedName("yn_season_watch_all")
    var seasonWatchAllYn: String? = null

    /**
     * 상품 구매 상태 정보
     */
    data class PurchaseState(
        @SerializedName("prd_prc_id")
        var productPriceId: String? = null, // 상품가격 아이디

        @SerializedName("epsd_id")
        var episodeId: String? = null, // 구매한 에피소드 id

        @SerializedName("yn_directview")
        var directViewYn: String? = null, // 다이렉트 뷰 여부

        @SerializedName("yn_purchase")
        var purchaseYn: String? = null, // 구매 여부

        @SerializedName("use_ppv_omni_ppm_info")
        var omniPackInfo: List<OmniPackInfo>? = null, // Omni 팩 정보
    )

    /**
     * 시청 이력 정보
     */
    data class LastWatchInfo(
        @SerializedName("sris_id")
        var seriesId: String? = null, // 시리즈 Id

        @SerializedName("epsd_id")
        var episodeId: String? = null, // 에피소드 Id

        @SerializedName("epsd_rslu_id")
        var episodeResolutionId: String? = null, // 에피소드 해상도 Id

        @SerializedName("trans_type")
        var streamingProtocolType: String? = null, // 스트리밍 프로토콜 Type

        @SerializedName("watch_rt")
        var watchRateString: String? = null, // 시청률

        @SerializedName("watch_time")
        var watchTimeString: String? = null // 시청시간
    ) {
        /**
         * toInt throws on non-numeric text, unlike isRemain. Only a null string falls back to 0.
         */
        val watchRate: Int
            get() = watchRateString?.toInt()
                ?: 0 // 실제 시청률 반환

        /**
         * toInt throws on non-numeric text. Only a null string falls back to 0.
         */
        val watchTime: Int
            get() = watchTimeString?.toInt()
                ?: 0 // 시청시간 반환
    }

    /**
     * 남은 구매팩 정보
     */
    data class OmniPackInfo(
        @SerializedName("omni_m_pid")
        var pid: String? = null,

        @SerializedName("omni_m_pname")
        var name: String? = null,

        /**
         * 구매한 팩의 총 개수
         */
        @SerializedName("omni_m_total_count")
        var totalCount: String? = null,

        /**
         * 사용한 팩의 개수
         */
        @SerializedName("omni_m_use_count")
        var useCount: String? = null,

        /**
         * 남은 팩의 개수
         */
        @SerializedName("omni_m_rest_count")
        var restCount: String? = null,

        /**
         * 남은 팩의 유효기간
         */
        @SerializedName("omni_m_rest_count_valid_date")
        var restCountValidDate: String? = null
    ) {
        /**
         * 유효기간과 남은 개수 안내 문구
         */
        val descriptionInSynopsis: String
            get() {
                // A blank or missing valid date drops the date prefix, so restCount "3" gives "(3개
                // 사용 가능)". A non-blank date must be yyyyMMdd, or parse throws.
                return "(${
                    restCountValidDate?.takeIf { it.isNotBlank() }?.let {
                        SimpleDateFormat("yyyyMMdd", Locale.KOREAN).parse(it)
                            ?.let { date ->
                                SimpleDateFormat(
                                    "M/d까지 ",
                                    Locale.KOREAN
                                ).format(date)
                            }
                            ?: ""
                    } ?: ""
                }${restCount}개 사용 가능)"
            }

        /**
         * 남은 팩이 있는지 여부
         */
        fun isRemain(): Boolean {
            // Null, non-numeric or zero counts mean no remaining pack instead of throwing.
            return restCount?.toIntOrNull()?.let { count ->
                count > 0
            } ?: false
        }
    }

    /**
     * PPV 상품 중 남은 개수가 있는 Omni 팩 정보
     */
    val omniPackInfo: OmniPackInfo? by lazy {
        // Only the first PPV product with a non-null pack list is searched, so packs on later
        // products are never considered. Null list elements from parsing are skipped. The result
        // is computed once, on first access, and later changes to ppvProducts do not affect it.
        ppvProducts?.firstNotNullOfOrNull { it.omniPackInfo }?.firstOrNull { it?.isRemain() == true }
    }
}
