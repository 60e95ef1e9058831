package com.evtavik.smartrc.server.npsv5

import android.os.Handler
import android.os.Looper
import com.evtavik.smartrc.server.data.RCURL
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * NPS v5 relay. Every interface (IF-NPS-5xx) goes to the one path
 * RCURL.CONFIG_FILEPATH_NPS_V5_REQ_REPRESENT; the body is the request JSON, AES-encrypted and
 * Base64-encoded by CryptoUtil when RCURL.CONFIG_NPS_ENCRYPTION is set, and the reply comes back
 * the same way. NPSManager builds the requests.
 */
interface NPSService {

    @POST
    fun requestRepresent(
        @Url url: String,
        @Header("Sign") sign: String?,
        @Body body: RequestBody
    ): Call<ResponseBody>

    companion object {
        private const val TIMEOUT_SECONDS = 10L

        private val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        }

        /**
         * NPS v5 server (scheme, host and port) that requests go to: the URL typed in the developer
         * settings, else RCURL's (set by RCURL.initialize and by the version check's server list).
         * An empty value falls back to RCURL.
         */
        var receivedUrl: String? = null
            get() = field?.trim()?.takeIf { it.isNotEmpty() } ?: RCURL.CONFIG_NPS_V5_SERVER_URL

        /**
         * Replies are delivered on the main thread.
         */
        fun create(): NPSService {
            val baseUrl = receivedUrl.orEmpty().trimEnd('/') + "/"
            val mainHandler = Handler(Looper.getMainLooper())
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor { mainHandler.post(it) }
                .build()
                .create(NPSService::class.java)
        }
    }
}
