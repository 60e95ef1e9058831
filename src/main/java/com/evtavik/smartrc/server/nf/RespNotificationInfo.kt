/*
 * Gson model of the notification API reply: a result code and reason, the echoed interface id and
 * version, and the list of VODs registered for notification. isSuccess reduces the result to one
 * boolean.
 */
package com.evtavik.smartrc.server.nf

import com.google.gson.annotations.SerializedName

class RespNotificationInfo {
    @SerializedName("result")
    var result : String? = null // 성공: 0000

    @SerializedName("reason")
    var reason : String? = null

    @SerializedName("if")
    var interfaceName : String? = null

    @SerializedName("ver")
    var version : String? = null

    /**
     * Null when the reply has no NotiVodList field, which differs from an empty list sent by the
     * server.
     */
    @SerializedName("NotiVodList")
    var vodList: ArrayList<VODList>? = null

    /**
     * True only for the exact string "0000"; a missing result or any other code gives false.
     */
    val isSuccess: Boolean
        get() {
            return result == "0000"
        }

    //==============================================================================================
    // VODList
    class VODList {
        @SerializedName("sris_id")
        var seriesId : String? = null // 	시리즈ID

        @SerializedName("epsd_id")
        var episodeId : String? = null // 	회차ID

        @SerializedName("epsd_rslu_id")
        var episodeResolutionId : String? = null // 	회차 해상도ID

        @SerializedName("contents_nm")
        var contentName : String? = null // CONTENT 명

        @SerializedName("dvc_id")
        var deviceId : String? = null // 	device ID

        @SerializedName("noti_type")
        var notiType : String? = null

        /**
         * The time fields are kept as the raw strings the server sends, with no parsing here.
         */
        @SerializedName("dt_noti_str")
        var notiTime : String? = null

        @SerializedName("dt_insert_str")
        var notiSetTime : String? = null

        @SerializedName("dt_update_str")
        var notiUpdateTime : String? = null
    }
}
