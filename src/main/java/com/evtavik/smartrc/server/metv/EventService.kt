/*
 * Talks to the backend gateway's event endpoints through Retrofit. The companion's suspend helpers
 * build the shared request headers and a Gson-serialized body, call the matching annotated POST
 * method on the service from RestApi, and turn any exception into a null result. The nested
 * request classes read device, set-top box and profile identifiers from global singletons each
 * time a body is constructed, so those sources must be ready before a call.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getCommonRequestHeader
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface EventService {

    companion object {
        private const val PRODUCTION_URL: String = "http://agw.tv-backend.example:8080/"
        private const val STAGING_URL: String = "http://agw-stg.tv-backend.example:8080/"

        /**
         * When set, this value replaces both built-in hosts, whatever the staging flag says.
         */
        var vmsUrl: String? = null

        /**
         * 설정된 BACKEND URL 얻기
         */
        fun getBaseUrl(isStaging: Boolean): String {
            // For example, with vmsUrl null and isStaging true the staging host is returned; once
            // vmsUrl is assigned, it is returned in both cases.
            return (vmsUrl ?: if (isStaging) STAGING_URL else PRODUCTION_URL)
        }

        //이벤트 참여하기
        suspend fun attendEvent(): DefaultAGWResponse? {
            val header = getCommonRequestHeader()
            // Passing true makes the body carry IF-EVENT-001, the set variant.
            val body = RequestBody4EventAttendance(true)
            try {
                val response = RestApi.getEventService(Global.getInstance()).attendEvent(header, body)
                return response
            }
            catch(e:Exception) {
                // Network, HTTP and parsing failures all end here, so a null result is the only
                // failure signal callers get.
                e.printStackTrace()
                return null
            }
        }

        //이벤트 참여여부 조회
        suspend fun getEventAttendance(): RespEventAttendance? {
            val header = getCommonRequestHeader()
            // The default forSet of false selects IF-EVENT-002, the query variant, with the same
            // body shape.
            val body = RequestBody4EventAttendance()
            try {
                val response = RestApi.getEventService(Global.getInstance()).getEventAttendance(header, body)
                return response
            }
            catch(e:Exception) {
                e.printStackTrace()
                return null
            }
        }

        //시청 콘텐츠 조회
        suspend fun getWatchedContents(startDate:String, endDate:String, contentList:List<RequestBody4WatchContents.ContentList>): RespWatchedContent? {
            val header = getCommonRequestHeader()
            // Dates and content ids are passed as given, while stb_id and profile_id are read from
            // their managers at this moment.
            val body = RequestBody4WatchContents(startDate, endDate, contentList)
            try {
                val response = RestApi.getEventService(Global.getInstance()).getWatchedContents(header, body)
                return response
            }
            catch(e:Exception) {
                e.printStackTrace()
                return null
            }

        }

    }

    /**
     * 이벤트 참여하기
     */
    @POST("metv/v5/vodcomments/setevent/mobilebtv")
    suspend fun attendEvent(@HeaderMap reqHeaderMap: Map<String, String>, @Body reqBody: RequestBody4EventAttendance) : DefaultAGWResponse

    /**
     * 이벤트 참여여부 조회
     */
    @POST("metv/v5/vodcomments/getevent/mobilebtv")
    suspend fun getEventAttendance(@HeaderMap reqHeaderMap: Map<String, String>, @Body reqBody: RequestBody4EventAttendance) : RespEventAttendance

    /**
     * 시청 콘텐츠 조회
     */
    @POST("metv/v5/vodcomments/watch-event/mobilebtv")
    suspend fun getWatchedContents(@HeaderMap reqHeaderMap: Map<String, String>, @Body reqBody: RequestBody4WatchContents) : RespWatchedContent


    data class RequestBody4EventAttendance constructor(@Transient val forSet: Boolean = false,
                                                       @SerializedName("pcid") val pcid: String = MenuNaviData.getInstance().pcid,
                                                       @SerializedName("stb_id") val stbId: String = NPSManager.stbId ?: "",
                                                       @SerializedName("dvc_id") val deviceId: String = Global.getDeviceId2()) {

        @SerializedName("IF")
        val interfaceName: String = if(forSet) "IF-EVENT-001" else "IF-EVENT-002"

    }

    //시청 콘텐츠 조회
    data class RequestBody4WatchContents constructor(@SerializedName("event_start_date")val eventStartDate:String,
                                                     @SerializedName("event_end_date") val eventEndDate:String,
                                                     @SerializedName("contentList") val contentList:List<ContentList>) {

        @SerializedName("IF")
        val interfaceName: String = "IF-EVENT-003"

        /**
         * Falls back to an empty string when no set-top box id is known, so the field is always
         * sent.
         */
        @SerializedName("stb_id")
        val stbId: String = NPSManager.stbId ?: ""

        @SerializedName("dvc_typ_cd")
        val deviceTypeCode: String = "MOBILE"

        @SerializedName("profile_id")
        val profileId: String = ProfileManager.getProfileId()


        /**
         * Each entry serializes as an object holding just epsd_id.
         */
        data class ContentList constructor(@SerializedName("epsd_id")val episodeId:String)

    }

}
