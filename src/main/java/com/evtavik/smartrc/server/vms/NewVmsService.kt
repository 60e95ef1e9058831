/*
 * Declares the Retrofit POST for the version check and the body it sends. A caller chooses a host
 * with getBaseUrl and sends an UpdateInfo, whose fields are all filled at construction from fixed
 * constants, the device ID and the OS API level. The reply arrives as a RespVersionUpdateInfo.
 */
package com.evtavik.smartrc.server.vms

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * VMS 접속을 위한 API 정의
 */
interface NewVmsService {

    @Headers("Content-Type: application/json")
    @POST("metv/v5/vms/vmsapi/reqVersionCheck")
    fun requestUpdateInfo(@HeaderMap headerMap: Map<String, String>, @Body data: UpdateInfo?): Call<RespVersionUpdateInfo>

    data class UpdateInfo(
        @SerializedName("if")
        val IF: String = INTERFACE_NAME
    ) {
        @SerializedName("device_id")
        val deviceId: String = Global.getDeviceId2()

        // Sent as text such as "android, 33" on a device with API level 33.
        @SerializedName("device_info")
        val deviceInfo: String = "android, " + Build.VERSION.SDK_INT

        @SerializedName("service_type")
        val serviceType: String = SERVICE_TYPE

        @SerializedName("app_ver")
        val appVer: String = "4.7.1"
    }

    companion object {
        private const val INTERFACE_NAME = "IF-VMS-001"
        private const val SERVICE_TYPE = "mobileBtv_Android"

        /**
         * VMS Base URL 생성
         *
         * @param isDevServer 개발서버 여부
         */
        fun getBaseUrl(isDevServer: Boolean): String {
            // Only this flag picks the host; unlike VLSService, there is no settable override.
            return if (isDevServer) {
                "http://agw-stg.example:8080/"
            } else {
                "http://agw.example:8080/"
            }
        }
    }
}
