/*
 * Wraps calls to an event-log HTTP service for survey and contents-reward events. Each companion
 * helper reads the common request headers, builds a request body, looks up this interface from
 * RestApi and runs the matching suspend POST. Any exception is printed and turned into a null
 * result, so callers see either a parsed response or null. The request bodies fill their device
 * and context fields from app-wide singletons when they are constructed, so they show the state at
 * the moment the helper is called. The response classes have only nullable fields, and the caller
 * must check each one.
 */
package com.evtavik.smartrc.server.eventlog

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getCommonRequestHeader
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit endpoint declarations; the paths below are relative, and the companion helpers are the
 * intended entry points.
 */
interface EventLogService {

    /**
     * Members here are called as EventLogService.name without an instance, and vmsUrl is
     * process-wide mutable state shared by every caller.
     */
    companion object {
        // URL
        private const val STAGING_URL = "https://event-log-dev.service.example:8443/"
        private const val PRODUCTION_URL = "https://event-log-live.service.example:8443/"

        /**
         * Sent as stb_id only by RequestBody4SurveyEvent, and only when NPSManager reports a null
         * or blank STB ID.
         */
        private const val DEFAULT_STB_ID = "XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXXX"

        /**
         * 설정되어 있으면 getBaseUrl 에서 기본 URL 대신 사용한다.
         */
        var vmsUrl: String? = null  // VMS URL.

        // get current time
        private fun getCurrentTime(pattern: String): String {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between concurrent callers; output uses the device's default time zone.
            val sdf = SimpleDateFormat(pattern, Locale.KOREAN)
            val date = Date()
            date.time = System.currentTimeMillis()
            return sdf.format(date)
        }

        fun getBaseUrl(isStaging: Boolean): String {
            // The elvis binds to the whole if-expression, so a set vmsUrl wins whatever isStaging
            // says; with vmsUrl null and isStaging true the result is STAGING_URL.
            return vmsUrl ?: if(isStaging) STAGING_URL else PRODUCTION_URL
        }

        /**
         * 이벤트 중복 참여 조회
         *
         * @param eventId 서비스에 따라 고유한 Event ID 필요
         */
        suspend fun checkAttendDuplicate(
            eventType: String,
            eventId: String,
            startDate: String,
            endDate: String
        ): RespCheckAttendDuplicate? {
            // Headers are read before the body is built; the body's timestamp and device fields
            // are fixed when the constructor runs on the next line.
            val headerMap = getCommonRequestHeader()
            // Only eventType is positional; the other arguments are named, and the rest of the
            // body fields come from their default initializers.
            val requestBody = RequestBody4SurveyEvent(
                eventType,
                eventId = eventId,
                startDate = startDate,
                endDate = endDate
            )
            // Any Exception thrown by the call, including network and HTTP-status failures, is
            // caught here, so null means the request failed and not that the server returned
            // nothing.
            return try {
                // The service is fetched on every call with the Global application instance rather
                // than cached in this companion.
                RestApi.getEventLogService(Global.getInstance()).checkAttendDuplicate(headerMap, requestBody)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 설문 이벤트 참여 인원 조회
         *
         * @param eventId 서비스에 따라 고유한 Event ID 필요
         */
        suspend fun requestEventAttendance(
            eventType: String,
            eventId: String,
            startDate: String,
            endDate: String
        ): RespEventAttendance? {
            // Same header-body-call sequence as checkAttendDuplicate, but it posts to the
            // headcount endpoint.
            val headerMap = getCommonRequestHeader()
            val requestBody = RequestBody4SurveyEvent(
                eventType,
                eventId = eventId,
                startDate = startDate,
                endDate = endDate
            )
            // On failure this returns null, not an empty RespEventAttendance, so callers cannot
            // read a zero user count from a failed call.
            return try {
                RestApi.getEventLogService(Global.getInstance()).requestEventAttendance(headerMap, requestBody)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Contents 경품 이벤트 결과 전송
         *
         * @param eventId 서비스에 따라 고유한 Event ID 필요
         * @param eventName 이벤트 이름
         * @param eventInfo 이벤트 정보
         * @param eventBody 이벤트 상세 정보 목록
         */
        suspend fun sendEventLog(
            eventType: String,
            eventId: String,
            eventName: String,
            eventInfo: RequestBody4WatchContents.EventInfo,
            eventBody: List<RequestBody4WatchContents.EventBody>
        ): DefaultAGWResponse? {
            val headerMap = getCommonRequestHeader()
            // The typed EventInfo and EventBody list are serialized as nested objects under
            // event_info and event_body.
            val requestBody = RequestBody4WatchContents(eventType, eventId, eventName, eventInfo, eventBody)
            return try {
                RestApi.getEventLogService(Global.getInstance()).sendEventLog(headerMap, requestBody)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 설문 이벤트 결과 전송
         */
        suspend fun sendSurveyEventLog(
            eventType: String,
            eventId: String,
            startDate: String,
            endDate: String
        ): RespSendSurveyEventLog? {
            // Uses the same survey body as the check and headcount calls; only the endpoint and
            // the response type differ.
            val headerMap = getCommonRequestHeader()
            val requestBody = RequestBody4SurveyEvent(
                eventType,
                eventId = eventId,
                startDate = startDate,
                endDate = endDate
            )
            return try {
                RestApi.getEventLogService(Global.getInstance()).sendSurveyEventLog(headerMap, requestBody)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 이벤트 결과 전송
         *
         * @param eventInfo JsonObject 형태로 생성하여 사용
         * @param eventBody JsonArray 형태로 생성하여 사용
         *
         */
        suspend fun sendEventLog(
            eventType: String,
            eventId: String,
            eventName: String,
            eventInfo: JsonObject,
            eventBody: JsonArray?
        ): DefaultAGWResponse? {
            val headerMap = getCommonRequestHeader()
            // This overload is picked when eventInfo is a JsonObject; the caller shapes event_info
            // and event_body freely, and eventBody may be null.
            val body = RequestBody4SendEventLog(eventType, eventId, eventName, eventInfo, eventBody)
            return try {
                RestApi.getEventLogService(Global.getInstance()).sendEventLog(headerMap, body)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Both sendEventLog overloads post to the same path and differ only in the body class Retrofit
     * serializes.
     */
    @POST("api/logs")
    suspend fun sendEventLog(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4WatchContents ) : DefaultAGWResponse

    @POST("api/logs")
    suspend fun sendEventLog(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4SendEventLog ) : DefaultAGWResponse

    /**
     * Returns RespEventAttendance, whose user_num is the participant count as a string.
     */
    @POST("api/survey/headcount")
    suspend fun requestEventAttendance(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4SurveyEvent ) : RespEventAttendance

    /**
     * The survey check, headcount and result endpoints all take the same RequestBody4SurveyEvent.
     */
    @POST("api/survey/check")
    suspend fun checkAttendDuplicate(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4SurveyEvent ) : RespCheckAttendDuplicate

    /**
     * Response carries per-user answers and aggregated per-question results.
     */
    @POST("api/survey/result")
    suspend fun sendSurveyEventLog(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4SurveyEvent ) : RespSendSurveyEventLog

    /**
     * 설문 이벤트를 위한 Request Body
     * POST /api/survey/check, /api/survey/headcount, /api/survey/result
     */
    data class RequestBody4SurveyEvent (
        @SerializedName("event_type") val eventType: String,
        @SerializedName("event_id") val eventId: String,                                    // Event ID 서비스에 따라 고유한 Event ID 필요
        @SerializedName("start_date") val startDate: String,                                // 시작일시
        @SerializedName("end_date") val endDate: String                                     // 종료일시
    ) {
        // 아래와 같이 초기화해서 하드코딩
        @SerializedName("device_base_time") val deviceBaseTime: String = getCurrentTime("yyyyMMddHHmmss.SSS")
        /**
         * These fields are declared in the class body and not in the constructor, so they are left
         * out of equals, copy and toString but are still written to JSON.
         */
        @SerializedName("poc_type") val pocType: String = "mobile_app"                      // Device 카테고리
        /**
         * A null or blank ID falls back to DEFAULT_STB_ID; otherwise braces are stripped, so
         * "{AB-12}" is sent as "AB-12".
         */
        @SerializedName("stb_id") val stbId: String = if(NPSManager.getStbId().isNullOrBlank()) DEFAULT_STB_ID else NPSManager.getStbId()?.replace("{", "")?.replace("}", "") ?: ""
        /**
         * pcid is read from the MenuNaviData singleton when the body is constructed.
         */
        @SerializedName("pcid") val pcid: String = MenuNaviData.getInstance().pcid
        @SerializedName("device_id") val deviceId: String = Global.getDeviceId2()
        @SerializedName("os_name") val osName: String = "Android"
        /**
         * Sends the API level number, for example "33", and not the release name.
         */
        @SerializedName("os_version") val osVersion: String = Build.VERSION.SDK_INT.toString()
        /**
         * A null MAC or IP becomes an empty string, so the JSON value is always a string.
         */
        @SerializedName("stb_mac") val stbMac: String = NPSManager.getDecryptedMacAddr() ?: ""
        @SerializedName("client_ip") val clientIp: String = Utils2.getLocalIpAddress() ?: ""
    }

    /**
     * Generic log body for /api/logs, where the caller builds event_info and event_body as raw
     * JSON trees.
     */
    data class RequestBody4SendEventLog (
        @SerializedName("event_type") val eventType: String,
        @SerializedName("event_id") val eventId: String,
        @SerializedName("event_name") val eventName: String,
        @SerializedName("event_info") val eventInfo: JsonObject,
        @SerializedName("event_body") val eventBody: JsonArray? = null
    ) {
        // 아래와 같이 초기화해서 하드코딩
        @SerializedName("device_base_time") val deviceBaseTime: String = getCurrentTime("yyyyMMddHHmmss.SSS")
        @SerializedName("poc_type") val pocType: String = "mobile_app"                      // Device 카테고리
        /**
         * Unlike the survey body, there is no DEFAULT_STB_ID fallback here: a null ID gives "" and
         * a blank one is sent unchanged apart from brace removal.
         */
        @SerializedName("stb_id") val stbId: String = NPSManager.getStbId()?.replace("{", "")?.replace("}", "") ?: ""
        @SerializedName("pcid") val pcid: String = MenuNaviData.getInstance().pcid
        @SerializedName("device_id") val deviceId: String = Global.getDeviceId2()
        @SerializedName("stb_mac") val stbMac: String = NPSManager.getDecryptedMacAddr() ?: ""
        @SerializedName("client_ip") val clientIp: String = Utils2.getLocalIpAddress() ?: ""
        @SerializedName("os_name") val osName: String = "Android"
        @SerializedName("os_version") val osVersion: String = Build.VERSION.SDK_INT.toString()
        /**
         * profile_id is sent by both /api/logs bodies but not by the survey body.
         */
        @SerializedName("profile_id") val profileId: String = ProfileManager.getProfileId()
    }

    /**
     * Contents 경품 이벤트 결과 전송용 Request Body
     * POST /api/logs
     */
    data class RequestBody4WatchContents (
        @SerializedName("event_type") val eventType: String,                                // 이벤트 종류
        @SerializedName("event_id") val eventId: String,                                    // Event ID 서비스에 따라 고유한 Event ID 필요
        @SerializedName("event_name") val eventName: String,                                // 이벤트 이름
        @SerializedName("event_info") val eventInfo: EventInfo,                             // 이벤트 정보
        @SerializedName("event_body") val eventBody: List<EventBody>                        // 이벤트 상세 정보 목록
    ) {
        // 공통적인 데이터는 하드코딩 처리함.
        @SerializedName("device_base_time") val deviceBaseTime: String = getCurrentTime("yyyyMMddHHmmss.SSS")
        /**
         * Same context fields as RequestBody4SendEventLog, but with a fixed, typed shape for
         * event_info and event_body.
         */
        @SerializedName("poc_type") val pocType: String = "mobile_app"                      // Device 카테고리
        @SerializedName("stb_id") val stbId: String = NPSManager.getStbId()?.replace("{", "")?.replace("}", "") ?: ""
        @SerializedName("pcid") val pcid: String = MenuNaviData.getInstance().pcid
        @SerializedName("device_id") val deviceId: String = Global.getDeviceId2()
        @SerializedName("stb_mac") val stbMac: String = NPSManager.getDecryptedMacAddr() ?: ""
        @SerializedName("client_ip") val clientIp: String = Utils2.getLocalIpAddress() ?: ""
        @SerializedName("os_name") val osName: String = "Android"
        @SerializedName("os_version") val osVersion: String = Build.VERSION.SDK_INT.toString()
        @SerializedName("profile_id") val profileId: String = ProfileManager.getProfileId()

        /**
         * Built by the caller before RequestBody4WatchContents, so its participation time is taken
         * slightly earlier than the outer device_base_time.
         */
        data class EventInfo (
            @SerializedName("cm_play_time") val cnPlayTime: String? = null,
            @SerializedName("auto_yn") val autoYn: String? = null
        ) {
            // Uses a readable "yyyy-MM-dd HH:mm:ss" form, unlike the compact "yyyyMMddHHmmss.SSS"
            // used for device_base_time.
            @SerializedName("participation_date") val participationDate: String = getCurrentTime("yyyy-MM-dd HH:mm:ss")
        }

        /**
         * One entry per watched content item; every value, including play time and timestamp, is
         * sent as a string.
         */
        data class EventBody (
            @SerializedName("epsd_id") val episodeId: String,                               // epsd_id. 콘텐츠 ID
            @SerializedName("title") val title: String,                                     // 콘텐츠 제목
            @SerializedName("play_time") val playTime: String,                              // 시청시간
            @SerializedName("play_timestamp") val playTimeStamp: String,                    // 타임스탬프
        )

    }

    /**
     * 설문 이벤트를 위한 Response
     * POST /api/survey/headcount
     */
    data class RespEventAttendance (
        @SerializedName("result") val result: String? = null,               // 결과 코드
        @SerializedName("reason") val reason: String? = null,               // 실패 사유 메시지
        @SerializedName("user_num") val userNum: String? = null             // 참여자 수
    )

    /**
     * Every field is a nullable string, so a missing key in the response leaves null rather than
     * failing.
     */
    data class RespCheckAttendDuplicate (
        @SerializedName("result") val result: String? = null,               // 결과 코드
        @SerializedName("reason") val reason: String? = null,               // 실패 사유 메시지
        @SerializedName("is_participate") val isParticipate: String? = null // 참여 여부
    )

    /**
     * 설문 이벤트 결과 전송용 Response
     * POST /api/survey/result
     */
    data class RespSendSurveyEventLog (
        @SerializedName("result") val result: String? = null,               // 결과 코드
        @SerializedName("reason") val reason: String? = null,
        @SerializedName("user_num") val userNum: String? = null,            // 전체 참여자 수
        @SerializedName("user_result") val userResult: List<UserResult>? = null,
        @SerializedName("total_result") val totalResult: List<TotalResult>? = null
    ) {

        /**
         * The setters are private, so only Gson's reflection fills these fields and app code can
         * only read them.
         */
        class UserResult {
            @SerializedName("answer")
            var answer: String? = null                                      // 답변
                private set
            @SerializedName("q_number")
            var qNumber: String? = null                                     // 질문번호
                private set
        }

        /**
         * Holds the aggregated answers for one question number; resultItem stays null when the key
         * is missing.
         */
        class TotalResult {
            @SerializedName("q_number")
            var qNumber: String? = null                                     // 질문번호
                private set
            @SerializedName("result_item")
            var resultItem: List<ResultItem>?  = null
                private set
        }

        /**
         * rank, rate and vote arrive as strings, so callers must parse them before comparing or
         * sorting numerically.
         */
        class ResultItem {
            @SerializedName("answer")
            var answer: String? = null                                      // 답변 내용
                private set
            @SerializedName("rank")
            var rank: String? = null
                private set
            @SerializedName("rate")
            var rate: String? = null
                private set
            @SerializedName("vote")
            var vote: String? = null
                private set
        }
    }
}
