/*
 * Wraps four remote GET endpoints for benefit info, referrer ID lookup, recommendation coupon
 * purchase and purchase history. Each companion function builds the common headers and a query
 * map, obtains the Retrofit service from RestApi, calls the matching interface method and returns
 * the Gson-parsed body. Any failure other than cancellation is printed and turned into a null
 * result. The shared vmsUrl, when set, overrides the staging or production choice made by
 * getBaseUrl.
 */
package com.evtavik.smartrc.server.mgmrps

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getCommonRequestHeader
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface MGMRPSService {

    companion object {
        private const val TAG = "MGMRPSService"

        /**
         * Both base URLs end with a slash, which Retrofit needs so that the relative endpoint
         * paths below resolve beneath them.
         */
        private const val STAGING_URL = "https://agw-stg.sk-iptv.com:8443/rps/v5/mgmrps/mgmrps-service/"
        private const val PRODUCTION_URL = "https://agw.sk-iptv.com:8443/rps/v5/mgmrps/mgmrps-service/"

        // 테스트용 값. null이면 실제 기기 값을 사용한다.
        private val TEST_STB_ID: String? = null
        /**
         * Only getMgmId reads these overrides; the coupon and history calls always take the device
         * and STB IDs from Global and NPSManager.
         */
        private val TEST_DEVICE_ID: String? = null

        /**
         * Process-wide mutable value; when non-null, getBaseUrl returns it for both isStaging
         * values.
         */
        var vmsUrl: String? = null

        /**
         * Base URL 반환.
         * [vmsUrl]이 설정되어 있으면 그 값을, 아니면 [isStaging] true일 경우에는 Staging 서버 URL, false일 경우에는 운영 서버 URL을 반환한다.
         */
        fun getBaseUrl(isStaging: Boolean): String {
            // Example: with vmsUrl null and isStaging false, the production URL is returned; with
            // vmsUrl set, it is returned unchanged.
            val baseUrl = vmsUrl ?: if (isStaging) STAGING_URL else PRODUCTION_URL

            return baseUrl
        }

        /**
         * 혜택 정보 조회 API.
         */
        suspend fun getBenefitInfo(): RespBenefitInfo? {
            AppLog.debug(TAG, "getBenefitInfo()")

            // Stays null when the request throws, which is how callers detect failure.
            var result: RespBenefitInfo? = null

            // Built outside the try block, so an exception from getCommonRequestHeader reaches the
            // caller instead of becoming null.
            val headers = getCommonRequestHeader()
            val queries: MutableMap<String, String> = mutableMapOf(
                "IF" to "IF-MGMRPS-001",
                "m" to "benefitInfo",
                "response_format" to "json"
            )

            // The same try pattern is repeated in every wrapper below.
            try {
                val service = RestApi.getMGMRPSService(Global.getInstance())
                result = service.getBenefitInfo(headers, queries)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * 추천인 관리ID 조회
         * @param episodeId 회차 ID
         * @param seriesId 시리즈 ID
         */
        suspend fun getMgmId(episodeId: String, seriesId: String): RespMgmId? {
            AppLog.debug(TAG, "getMgmId()")

            var result: RespMgmId? = null

            val headers = getCommonRequestHeader()
            val queries: MutableMap<String, String> = mutableMapOf(
                "IF" to "IF-MGMRPS-002",
                "m" to "recommendUrl",
                "response_format" to "json",
                "device_id" to (TEST_DEVICE_ID ?: Global.getDeviceId2() ?: ""),
                "stb_id" to (TEST_STB_ID ?: NPSManager.getStbId() ?: ""),
                "nick_nm" to NPSManager.getUserName().orEmpty(),
                "epsd_id" to episodeId,
                "sris_id" to seriesId
            )

            try {
                val service = RestApi.getMGMRPSService(Global.getInstance())
                result = service.getMgmId(headers, queries)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * 추천 쿠폰 구매.
         * @param mgmId 추천인 관리 ID
         * @param isSeries 추천 쿠폰 형식 true(정액 시리즈 단위)/false(정량 건별)
         */
        suspend fun getRecommendationCoupon(mgmId: String, isSeries: Boolean): RespRecommendationCoupon? {
            AppLog.debug(TAG, "getRecommendationCoupon()")

            var result: RespRecommendationCoupon? = null

            val headers = getCommonRequestHeader()
            val queries: MutableMap<String, String> = mutableMapOf(
                "IF" to "IF-MGMRPS-003",
                "m" to "couponPayment",
                "response_format" to "json",
                "mgm_id" to mgmId,
                "tgt_stb_id" to (NPSManager.getStbId() ?: ""),
                "tgt_device_id" to (Global.getDeviceId2() ?: ""),
                "sris_typ_cd" to (if (isSeries) "01" else "02")
            )

            try {
                val service = RestApi.getMGMRPSService(Global.getInstance())
                result = service.getRecommendationCoupon(headers, queries)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * 추천 쿠폰 구매 내역 조회.
         */
        suspend fun getRecommendationHistory(pageNo: String = "1", pageCnt: String = "999"): RespRecommendationHistory? {
            AppLog.debug(TAG, "getRecommendationHistory()")

            var result: RespRecommendationHistory? = null

            val headers = getCommonRequestHeader()
            val queries: MutableMap<String, String> = mutableMapOf(
                "IF" to "IF-MGMRPS-004",
                "m" to "recommendHistory",
                "response_format" to "json",
                "stb_id" to (NPSManager.getStbId() ?: ""),
                "device_id" to (Global.getDeviceId2() ?: ""),
                "page_no" to pageNo,
                "page_cnt" to pageCnt
            )

            try {
                val service = RestApi.getMGMRPSService(Global.getInstance())
                result = service.getRecommendationHistory(headers, queries)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
    }

    /**
     * Each endpoint returns a non-null body type; the companion wrappers catch errors and convert
     * them to null.
     */
    @GET("benefitInfo/mobilebtv")
    suspend fun getBenefitInfo(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqQueryMap: Map<String, String>
    ): RespBenefitInfo

    @GET("recommendUrl/mobilebtv")
    suspend fun getMgmId(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqQueryMap: Map<String, String>
    ): RespMgmId

    @GET("couponPayment/mobilebtv")
    suspend fun getRecommendationCoupon(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqQueryMap: Map<String, String>
    ): RespRecommendationCoupon

    @GET("recommendHistory/mobilebtv")
    suspend fun getRecommendationHistory(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqQueryMap: Map<String, String>
    ): RespRecommendationHistory
}
