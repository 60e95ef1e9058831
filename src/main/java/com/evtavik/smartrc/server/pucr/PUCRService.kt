/*
 * Retrofit interface for the push core server: four JSON POSTs that create an endpoint for this
 * app instance, attach a push token to it, and report the acknowledgement and the response of a
 * delivered message. Each call takes requestHeaderMap as its headers and one of the companion's
 * body maps as its body. The base URL comes from getBaseUrl.
 */
package com.evtavik.smartrc.server.pucr

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.data.RCConfig
import com.evtavik.smartrc.server.data.RCURL
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Push core: gives this app instance an endpoint id, binds the FCM token to it, and takes the
 * acknowledgement and the response of each message delivered to it.
 */
interface PUCRService {

    @POST("endpoints")
    fun getEndpoint(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: Map<String, String>
    ): Call<RespEndpoint>

    @POST("endpoints/{endpointId}/token")
    fun registerToken(
        @HeaderMap headerMap: Map<String, String>,
        @Path("endpointId") endpointId: String,
        @Body body: Map<String, String>
    ): Call<RespEmpty>

    @POST("messages/{messageId}/ack")
    fun acknowledge(
        @HeaderMap headerMap: Map<String, String>,
        @Path("messageId") messageId: String,
        @Body body: Map<String, String>
    ): Call<RespEmpty>

    @POST("messages/{messageId}/response")
    fun response(
        @HeaderMap headerMap: Map<String, String>,
        @Path("messageId") messageId: String,
        @Body body: Map<String, String>
    ): Call<RespEmpty>

    companion object {
        // The VMS server list sets this to its pucr host followed by RCURL.CONFIG_PUSH_CORE_BASE.
        var vmsUrl: String? = null

        // Only a null vmsUrl falls back to RCURL; any value that is set, even an empty one, is
        // returned as it is.
        fun getBaseUrl(isStaging: Boolean): String? = vmsUrl ?: RCURL.CONFIG_PUSH_CORE_SERVER_URL

        // A getter, so each read builds a fresh map that the caller can pass straight to a call.
        val requestHeaderMap: Map<String, String>
            get() = mapOf(
                "Content-Type" to "application/json;charset=utf-8",
                "Accept" to "application/json;charset=utf-8"
            )

        // Also a getter: the application id and the device id are read again on every access, not
        // fixed when the class loads.
        val requestEndpointBodyMap: Map<String, String>
            get() = mapOf(
                "app_id" to RCConfig.CONFIG_APPLICATION_ID,
                "device_id" to Global.getDeviceId2(),
                "os_type" to "android"
            )

        fun getRequestTokenBodyMap(fcmToken: String): Map<String, String> =
            mapOf("token" to fcmToken, "token_type" to "fcm")

        fun getRequestEndpointIdBodyMap(endpointId: String): Map<String, String> =
            mapOf("endpoint_id" to endpointId)
    }
}
