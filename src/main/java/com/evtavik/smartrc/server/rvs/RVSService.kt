/*
 * Defines a Retrofit interface for adding, cancelling, updating and listing reservations, each
 * sent as a POST with a header map and a body wrapped under "RVSRequest". Callers build fresh
 * headers with getRequestHeaderMap, pick a RequestParams subclass that fixes if_no (and count),
 * fill its contents, wrap it and make the call. The base URL comes from getBaseUrl, which lets the
 * mutable vmsUrl override the built-in hosts.
 */
package com.evtavik.smartrc.server.rvs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RVSService {

    companion object {
        private const val STAGING_URL    = "https://agw-stg.service.example:8443/"
        private const val PRODUCTION_URL = "https://agw.service.example:8443/"

        fun getBaseUrl(isDevServer: Boolean): String {
            // A non-null vmsUrl wins over both constants, so isDevServer only matters while vmsUrl
            // is null.
            return vmsUrl ?: if (isDevServer) STAGING_URL else PRODUCTION_URL
        }

        /**
         * Build a new map for every request, because TimeStamp and Auth_Val are both derived from
         * the current time; a cached map would resend an old timestamp.
         */
        fun getRequestHeaderMap(): MutableMap<String, String?> {
            val map = mutableMapOf<String, String?>(
                "Content-Type" to "application/json;charset=utf-8",
                "Accept"       to "application/json;charset=utf-8",
                "Client_IP"    to Utils2.getLocalIpAddress(),
                "Api_Key"      to RestApi.apiKey
            )

            // "TimeStamp" 를 "yyyyMMddHHmmss.SSS" 포맷으로 요청시간을 기록한다.
            val requestDate = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.KOREAN).format(Date())
            map.put("TimeStamp", requestDate)

            // The STB ID can be null, which is why the map's values are nullable.
            val stbId = NPSManager.getStbId()
            AppLog.debug(TAG, "stbId: " +  stbId)
            map.put("Client_ID", stbId)

            val token = AGWTokenManager.getToken()

            map.put("Token",token);

            // Auth_Val hashes the token followed by the exact requestDate string sent as
            // TimeStamp, so both headers must come from this one value.
            val auth = token + requestDate

            val encodedAuth = RestApi.encodeBySHA256(auth)
            map.put("Auth_Val",encodedAuth)

            return map
        }

        const val ORDER_DESCEND = "Desc"
        const val ORDER_ASCEND = "Asc"
        const val SORT_START_TIME = "startTime"
        const val SORT_RESERVED_DATE = "reservedDate"

        /**
         * Read on each getBaseUrl call, so setting it redirects every request made after that.
         */
        var vmsUrl: String? = null

        const val TAG = "RVSService"
    }

    @POST("rvs/v5/reservation/add/mobilebtv")
    fun requestAddReservation(@HeaderMap headers: Map<String, String?>, @Body reqWrapper: RequestParamsWrapper): Call<RespReservationInfo>

    @POST("rvs/v5/reservation/del/mobilebtv")
    fun requestCancelReservation(@HeaderMap headers: Map<String, String?>, @Body reqWrapper: RequestParamsWrapper): Call<RespReservationInfo>

    @POST("rvs/v5/reservation/update/mobilebtv")
    fun requestUpdateReservation(@HeaderMap headers: Map<String, String?>, @Body reqWrapper: RequestParamsWrapper): Call<RespReservationInfo>

    @POST("rvs/v5/reservation/get/mobilebtv")
    fun requestReservationList(@HeaderMap headers: Map<String, String?>, @Body reqWrapper: RequestParamsWrapper): Call<RespReservationInfo>

    data class RequestParamsWrapper(
        @SerializedName("RVSRequest")
        var params: RequestParams? = null
    )

    /**
     * Defaults are evaluated once, when an instance is created, so stbID holds the STB ID at that
     * moment, with null turned into an empty string. Subclasses pass their own if_no and count.
     */
    open class RequestParams(
        @SerializedName("if_no")
        var ifNo: String = "",

        @SerializedName("count")
        var count: String = "1",

        @SerializedName("ver")
        val apiVersion: String = RestApi.API_VERSION,

        @SerializedName("ui_name")
        val uiName: String = RestApi.UI_NAME,

        @SerializedName("response_format")
        val responseFormat: String = "json",

        @SerializedName("stbID")
        val stbID: String = NPSManager.getStbId() ?: ""
    )

    /**
     * Lists up to "50" entries under IF-RVS-503, by default sorted by startTime in ascending
     * order.
     */
    data class ReservationListRequestParams(
        var sort: String? = SORT_START_TIME,
        var order: String? = ORDER_ASCEND
    ) : RequestParams(ifNo = "IF-RVS-503", count = "50")

    /**
     * deviceType is read when the object is created, not when it is sent.
     */
    data class ReservationAddRequestParams(
        val deviceType: String? = Global.getDeviceId2(),

        var contents: ReservationList? = null
    ) : RequestParams(ifNo = "IF-RVS-501") {

        // Creates the list and its items lazily, so the first call on fresh params yields one
        // item. Duplicates are not checked.
        fun addReservation(reservation: Reservation) {
            if (contents == null) {
                contents = ReservationList()
            }
            if (contents?.item == null) {
                contents?.item = ArrayList()
            }
            contents?.item?.add(reservation)
        }
    }

    data class ReservationCancelRequestParams(
        val deviceType: String? = Global.getDeviceId2(),

        var contents: ReservationList? = null
    ) : RequestParams(ifNo = "IF-RVS-502") {

        /**
         * Works the same way as the add variant, but the request is sent as IF-RVS-502.
         */
        fun addReservation(reservation: Reservation) {
            if (contents == null) {
                contents = ReservationList()
            }
            if (contents?.item == null) {
                contents?.item = ArrayList()
            }
            contents?.item?.add(reservation)
        }
    }

    /**
     * One request carries at most one reservation to add and one to remove. contents is never
     * null.
     */
    data class ReservationUpdateRequestParams(
        val deviceType: String? = Global.getDeviceId2(),

        val contents: ReservationUpdateTarget = ReservationUpdateTarget()
    ) : RequestParams(ifNo = "IF-RVS-504") {

        /**
         * Replaces any reservation set earlier instead of adding another one.
         */
        fun setAdd(add: Reservation) {
            contents.addItem = add
        }

        fun setCancel(cancel: Reservation) {
            contents.delItem = cancel
        }
    }

    class ReservationUpdateTarget(
        var addItem: Reservation? = null,
        var delItem: Reservation? = null
    )
}
