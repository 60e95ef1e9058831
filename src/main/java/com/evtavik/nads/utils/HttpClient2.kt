/*
 * Sends JSON bodies by HTTP POST through one shared OkHttp client with fixed timeouts, and routes
 * the logged request and response lines to NadLogger. On success post returns the still-open
 * Response, so the caller must close it; postForString reads the body as text instead.
 */
package com.evtavik.nads.utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * OkHttp을 사용한 HttpClient.
 */
internal object HttpClient2 {

    private object HttpLogAdapter : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            NadLogger.info(message)
        }
    }

    /**
     * No level is set here, so what gets logged depends on the interceptor's default level.
     */
    private val loggingInterceptor = HttpLoggingInterceptor(HttpLogAdapter)

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()

    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    @Throws(IOException::class)
    fun post(url: String, json: String): Response {
        NadLogger.info("http request post: $url")

        val body = RequestBody.create(jsonMediaType, json)
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        val response = client.newCall(request).execute()
        val responseCode = response.code
        NadLogger.info("http response code: $responseCode")

        // Any code outside 2xx closes the response and throws an unchecked exception that carries
        // the code, the URL and the request JSON, so it is not an IOException.
        if (!response.isSuccessful) {
            response.close()
            throw RuntimeException("Http request failed. responseCode=$responseCode url=$url\n  body=" + json)
        }

        NadLogger.debug("Http request successful. url=$url")

        return response
    }

    @Throws(IOException::class)
    fun postForString(url: String, json: String): String? {
        // string() reads the whole body into memory and closes it; the result is null only when
        // the response has no body.
        return post(url, json).body?.string()
    }
}
