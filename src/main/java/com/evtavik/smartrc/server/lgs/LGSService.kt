/*
 * Defines one remote logging call: a Retrofit POST that sends a playback event as a JSON body
 * along with a header map supplied by the caller. PlaybackEvent combines fixed interface fields
 * with values the caller assigns after construction, and it embeds two profile entries. The
 * companion chooses the base URL, rebuilds the headers from Global on each read and exposes the
 * matching trusted-host list.
 */
package com.evtavik.smartrc.server.lgs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface LGSService {
    /**
     * The relative path is resolved against the base URL of the Retrofit instance, and the
     * returned Call sends nothing until it is executed or enqueued.
     */
    @POST("LGS/v5/cdrLogNs.jsp")
    fun requestNotifyPlaybackEvent(@HeaderMap headers : Map<String, String> , @Body playbackEvent : PlaybackEvent) : Call<RespSaveLastPlayPosition>

    /**
     * Only eventType is a constructor property, so equals, hashCode, toString and copy consider it
     * alone, and copy yields an event whose other properties are back at their defaults or
     * uninitialized.
     */
    data class PlaybackEvent(@SerializedName("event_type") val eventType : String) {
        @SerializedName("if") val interfaceName = "IF-LGS-CDRLOG-UI5-002"
        @SerializedName("ver") val interfaceVersion = "1.0"
        @SerializedName("sw_ver") val stbSoftwareVersion = "1.0"
        @SerializedName("cdr_index") val cdrIndex = "1"
        @SerializedName("svc_type") val serviceType = "1"
        @SerializedName("trans_type") val streamProtocolType = "3"
        @SerializedName("method") val httpRequestMethod = "post"
        @SerializedName("app_typ_cd") val appTypeCode = "1"
        @SerializedName("g_gubun") var gubun = GUBUN_DEFAULT
        // Both entries are built when the event is constructed, so they hold the pairing and
        // profile ids current at that moment, not at send time.
        @SerializedName("prfList") val profileList : List<Any> = mutableListOf(ProfileForStb() , ProfileForProfile())
        @SerializedName("yn_kzone") var kidsZoneYn = "N"
        // Kotlin code that reads these lateinit properties before they are assigned gets an
        // UninitializedPropertyAccessException, while reflection-based serialization reads the
        // backing field directly and sees null.
        @SerializedName("g_code") lateinit var genreCode : String
        @SerializedName("cid") lateinit var cid : String
        @SerializedName("pcid") lateinit var pcid : String
        @SerializedName("cpid") lateinit var cpId : String
        @SerializedName("meta_typ_cd") lateinit var metaTypeCode : String
        @SerializedName("ppm_ids") lateinit var ppmIds : String
        // These optional fields start as null and stay null unless the caller sets them.
        @SerializedName(value = "profile_id") var kidsProfileId : String? = null
        @SerializedName("sessionId") var sessionId: String? = null
        @SerializedName("uxReference") var uxReference: String? = null
        @SerializedName("trackId") var trackId: String? = null
        @SerializedName("visionFactor") var visionFactor: String? = null
        @SerializedName("kidschar_id") var kidsCharacterId : String? = null
        @SerializedName("sris_id") lateinit var seriesId :String
        @SerializedName("epsd_id") lateinit var episodeId :String
        @SerializedName("ui_name") lateinit var uiName :String
        @SerializedName("pid") lateinit var pid :String
        @SerializedName("play_position") lateinit var playPosition :String
        @SerializedName("play_start") lateinit var playStart :String
        @SerializedName("play_end") lateinit var playEnd :String
        @SerializedName("limit_flag") lateinit var limitFlag : String
        @SerializedName("event_time") lateinit var eventTime :String
        @SerializedName("end_rate") lateinit var endRate : String
        @SerializedName(value = "stb_id") lateinit var stbId : String

        companion object {
            /**
             * These are the codes meant for the eventType constructor argument, and gubun starts
             * at GUBUN_DEFAULT until it is reassigned.
             */
            const val GUBUN_DEFAULT = "99"
            const val EVENT_TYPE_PLAY = "3"
            const val EVENT_TYPE_PLAY_BASE = "4"
            const val EVENT_TYPE_STOP = "5"

            const val EVENT_TYPE_STOP_AD = "9"
            const val EVENT_TYPE_BUFFERING = "6"

            const val EVENT_TYPE_PLAY_80 = "7"

            const val EVENT_TYPE_PREVIEW_OR_CLIP_PLAY = "10"
            const val EVENT_TYPE_PREVIEW_OR_CLIP_STOP = "11"
        }
    }

    /**
     * Default arguments are evaluated on each construction, so id takes NPSManager.pairingId as it
     * is when the object is made.
     */
    data class ProfileForStb(@SerializedName("psnlProfId") var id : String? = NPSManager.pairingId ,
                             @SerializedName("profTypCd") var type : String? = "01",
                             @SerializedName("profRgstDvcTypCd") var deviceType : String? = "02"/*stb*/,
                             @SerializedName("kes_id") var kesId : String? = null)

    /**
     * It has the same shape as ProfileForStb and differs only in its default id source and type
     * code.
     */
    data class ProfileForProfile(@SerializedName("psnlProfId") var id : String? = ProfileManager.profileId,
                                 @SerializedName("profTypCd") var type : String? = "04",
                                 @SerializedName("profRgstDvcTypCd") var deviceType : String? = "02"/*stb*/,
                                 @SerializedName("kes_id") var kesId : String? = null)

    companion object {
        private const val PRODUCTION_URL = "https://lgs.provider.example:8443/"
        private const val STAGING_URL = "https://203.0.113.77:8443/"
        // A configured URL takes precedence over the built-in ones
        fun getBaseUrl(isStaging : Boolean) = vmsUrl ?: if(isStaging) STAGING_URL else PRODUCTION_URL
        /**
         * getBaseUrl reads this on every call, so assigning it redirects later requests and
         * trusted hosts; with it null and isStaging false, getBaseUrl returns PRODUCTION_URL.
         */
        var vmsUrl : String? = null

        val requestHeaderMap : Map<String , String>
            get() {
                // A new map is built on every read, so current Global values are used for each
                // request and one caller's copy never affects another's.
                return mutableMapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                    "x-device-info" to Global.userAgentModel,
                    "x-os-info" to Global.osVersion,
                    "x-service-info" to Global.appVersion).apply {
                    // x-auth-info is added only when the tag is non-null, so a null tag gives five
                    // headers and a set tag gives six.
                    val userAgentTag = Global.userAgentTag
                    userAgentTag?.let { this["x-auth-info"] = it }
                }
            }

        fun getTrustedHosts(isStaging: Boolean): List<String> {
            // The host comes from the same base URL that requests use, so setting vmsUrl also
            // changes the single trusted host.
            return listOf(getHost(getBaseUrl(isStaging)))
        }
    }
}
