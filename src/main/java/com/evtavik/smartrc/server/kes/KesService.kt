/*
 * Declares the Retrofit endpoints of the kids education service and the JSON bodies they send.
 * Each call takes its headers from requestHeaderMap, rebuilt on every access with a fresh
 * TimeStamp and Auth_Val, and a body whose class fixes the IF code. Store calls answer with the
 * bare DefaultAGWResponse. The bodies form a chain: BaseRequestBody adds IF, ver and stb_id,
 * ProfileRequestBody adds profile_id, and StoreAnswerRequestBody adds the episode and its answers.
 * The base URL comes from getBaseUrl through RestApi.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.commonRequestHeader
import com.evtavik.smartrc.server.npsv5.NPSManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Kids education service: child profiles, diagnosis questions and answers, and study reports.
 * Every request is a POST of a JSON body that names its interface (IF-KES-0xx).
 */
interface KesService {

    /**
     * The suspend form returns the parsed body directly for coroutine callers; requestProfileList
     * below posts the same body to the same path as a Call.
     */
    @POST("kes/v5/profile/list")
    suspend fun requestProfiles(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4ProfileList
    ): RespProfileList?

    @POST("kes/v5/profile/list")
    fun requestProfileList(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4ProfileList
    ): Call<RespProfileList>

    /**
     * The modify call answers with the same list type as the profile list.
     */
    @POST("kes/v5/profile/modify")
    fun requestProfileModify(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4ProfileModify
    ): Call<RespProfileList>

    @POST("kes/v5/profile/study")
    suspend fun requestProfileInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4MyStudyProfileItem
    ): RespMyStudyProfileItem?

    @POST("kes/v5/diagnosis/idea/list")
    fun requestGetDiagnosticIdeaList(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4GetDiagnosticIdeaList
    ): Call<RespContents>

    /**
     * A store reply carries only the common fields; isSuccess needs the result "0000".
     */
    @POST("kes/v5/diagnosis/idea/store")
    fun requestStoreDiagnosticIdea(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4StoreDiagnosticIdea
    ): Call<DefaultAGWResponse>

    @POST("kes/v5/diagnosis/english/list")
    fun requestGetDiagnosticEnglishList(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4GetDiagnosticEnglishList
    ): Call<RespContents>

    @POST("kes/v5/diagnosis/english/store")
    fun requestStoreDiagnosticEnglish(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4StoreDiagnosticEnglish
    ): Call<DefaultAGWResponse>

    @POST("kes/v5/diagnosis/reading/list")
    fun requestGetDiagnosticReadingList(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4GetDiagnosticReadingList
    ): Call<RespContents>

    @POST("kes/v5/diagnosis/reading/store")
    fun requestStoreDiagnosticReading(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4StoreDiagnosticReading
    ): Call<DefaultAGWResponse>

    @POST("kes/v5/evaluation/series/list")
    fun requestGetSeriesEvaluationList(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4GetSeriesEvaluationList
    ): Call<RespContents>

    @POST("kes/v5/evaluation/series/store")
    fun requestStoreSeriesEvaluation(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4StoreSeriesEvalution
    ): Call<DefaultAGWResponse>

    @POST("kes/v5/report/idea")
    fun requestTendencyIdeaReport(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4TendencyIdeaReport
    ): Call<RespContentsIdeaReport>

    /**
     * This call and requestLevelEnglishReportView post to the same path; Gson reads the same reply
     * into RespContentsEnglishReport here and into RespContents there.
     */
    @POST("kes/v5/report/english")
    fun requestLevelEnglishReport(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4LevelEnglishReport
    ): Call<RespContentsEnglishReport>

    @POST("kes/v5/report/english")
    fun requestLevelEnglishReportView(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4LevelEnglishReport
    ): Call<RespContents>

    @POST("kes/v5/report/reading")
    fun requestReadingReport(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4ReadingReport
    ): Call<RespReadingAllResult>

    @POST("kes/v5/report/reading/area")
    fun requestTendencyReadingReport(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4TendencyReadingReport
    ): Call<RespContentsReadingReport>

    @POST("kes/v5/report/monthly")
    fun requestMonthlyReport(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody4MonthlyReport
    ): Call<RespMonthlyReport>

    companion object {
        private const val STAGING_URL = "http://agw-stg.example:8080/"
        private const val PRODUCTION_URL = "http://agw.example:8080/"

        // RestApi.getBaseUrl receives this URL, so a saved custom server URL takes its place.
        fun getBaseUrl(isStaging: Boolean): String = if (isStaging) STAGING_URL else PRODUCTION_URL

        @get:JvmName("requestHeaderMap")
        val requestHeaderMap: MutableMap<String, String> get() = getRequestHeaderMap()

        // Returns the top-level commonRequestHeader, which builds a new map on each access; a map
        // kept for later requests keeps its old TimeStamp and Auth_Val.
        fun getRequestHeaderMap(): MutableMap<String, String> = commonRequestHeader
    }

    /** Names the interface and the set-top box every request is for. */
    open class BaseRequestBody(interfaceName: String) {
        /**
         * Fixed by the subclass constructor; for example, RequestBody4ProfileList always sends
         * "IF-KES-001".
         */
        @SerializedName("IF")
        val interfaceName: String = interfaceName

        @SerializedName("ver")
        val interfaceVersion: String = RestApi.API_VERSION

        /**
         * Read once when the body is built; with no box id it is the empty string, and callers may
         * set it afterwards.
         */
        @SerializedName("stb_id")
        var stbId: String = NPSManager.stbId.orEmpty()
    }

    open class ProfileRequestBody(interfaceName: String) : BaseRequestBody(interfaceName) {
        /**
         * GsonConverterFactory.create() uses a default Gson, which leaves null fields out, so an
         * unset profile_id is not sent.
         */
        @SerializedName("profile_id")
        var profileId: String? = null
    }

    /** The answers to one episode of questions, copied from the RespContents that asked them. */
    open class StoreAnswerRequestBody(interfaceName: String) : ProfileRequestBody(interfaceName) {
        @SerializedName("ep_no")
        var epNo: String? = null

        /**
         * An Int, so it is always sent, as 0 when not set.
         */
        @SerializedName("ep_tp_no")
        var epTpNo: Int = 0

        /**
         * Sent as an empty array when no answer is added.
         */
        @SerializedName("q_items")
        var qItems: MutableList<RespContents.Contents.qItem> = ArrayList()
    }

    class RequestBody4ProfileList : BaseRequestBody("IF-KES-001")

    class RequestBody4ProfileModify : BaseRequestBody("IF-KES-002") {
        /**
         * The list itself is fixed; callers fill it before sending.
         */
        @SerializedName("profiles")
        val profiles: MutableList<RespProfileList.Profile> = ArrayList()
    }

    class RequestBody4MyStudyProfileItem : ProfileRequestBody("IF-KES-003")

    class RequestBody4GetDiagnosticIdeaList : ProfileRequestBody("IF-KES-004")

    class RequestBody4StoreDiagnosticIdea : StoreAnswerRequestBody("IF-KES-005")

    class RequestBody4GetDiagnosticEnglishList : ProfileRequestBody("IF-KES-006") {
        /**
         * Like the other nullable fields, it is left out of the JSON while null.
         */
        @SerializedName("tgt_cd")
        var tgtCd: String? = null
    }

    class RequestBody4StoreDiagnosticEnglish : StoreAnswerRequestBody("IF-KES-007")

    class RequestBody4GetDiagnosticReadingList : ProfileRequestBody("IF-KES-008") {
        @SerializedName("hcls_area_cd")
        var hclsAreaCd: String? = null
    }

    class RequestBody4StoreDiagnosticReading : StoreAnswerRequestBody("IF-KES-009")

    class RequestBody4GetSeriesEvaluationList : ProfileRequestBody("IF-KES-010") {
        @SerializedName("sris_id")
        var srisId: String? = null
    }

    class RequestBody4StoreSeriesEvalution : StoreAnswerRequestBody("IF-KES-011")

    class RequestBody4TendencyIdeaReport : ProfileRequestBody("IF-KES-012")

    class RequestBody4LevelEnglishReport : ProfileRequestBody("IF-KES-013")

    class RequestBody4ReadingReport : ProfileRequestBody("IF-KES-014")

    class RequestBody4TendencyReadingReport : ProfileRequestBody("IF-KES-015") {
        @SerializedName("hcls_area_cd")
        var hclsAreaCd: String? = null
    }

    class RequestBody4MonthlyReport : ProfileRequestBody("IF-KES-016") {
        @SerializedName("yyyymm")
        var yyyymm: String? = null
    }
}
