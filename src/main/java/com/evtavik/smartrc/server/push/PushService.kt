/*
 * Retrofit interface for the push server's notification info. Register, update and check all post
 * the same NotificationInfo JSON with requestHeaderMap, and the check reply is read into Resp_103
 * rather than Resp. The base URL is vmsUrl when it is not null, else RCURL's push receiver URL.
 */
package com.evtavik.smartrc.server.push

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.data.RCURL
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Push server: registers, updates and checks the notification info (endpoint and the user's push
 * and marketing agreement) of this app instance.
 */
interface PushService {

    @POST("push/v5/notification/register")
    fun registerNotificationInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: NotificationInfo
    ): Call<Resp>

    @POST("push/v5/notification/update")
    fun updateNotificationInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: NotificationInfo
    ): Call<Resp>

    @POST("push/v5/notification/check")
    fun checkNotificationInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: NotificationInfo
    ): Call<Resp_103>

    /**
     * Request body: interfaceId is the only field the constructor requires, while the endpoint and
     * the two agreement flags are optional.
     */
    data class NotificationInfo(
        @SerializedName("if_id")
        var interfaceId: String,

        @SerializedName("endpoint")
        var endpoint: String? = null,

        @SerializedName("agr_yn_mkt_info")
        var marketingPushAgreeYn: String? = null,

        @SerializedName("agr_yn_push")
        var pushAgreeYn: String? = null
    ) {
        // Declared in the body, not the constructor, so it is still sent as "ver" but takes no
        // part in the data class's equals, hashCode, copy or toString.
        @SerializedName("ver")
        var interfaceVersion: String = "1.0"
    }

    companion object {
        var vmsUrl: String? = null

        fun getBaseUrl(isStaging: Boolean): String? = vmsUrl ?: RCURL.CONFIG_PUSH_RECEIVER_SERVER_URL

        val requestHeaderMap: Map<String, String>
            get() = mapOf(
                "Content-Type" to "application/json;charset=utf-8",
                "Accept" to "application/json;charset=utf-8"
            )
    }
}
