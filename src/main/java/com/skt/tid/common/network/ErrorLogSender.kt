/*
 * Uploads a non-blank JSON error log to the SDK error-log URL and reports the outcome through the
 * callback. The body is gzip-compressed and written by the shared LoggerTransferTask. The response
 * body is read from the success or error stream and parsed as ResponseData. All network I/O blocks
 * the calling thread. The callback must be a ResultCallbackImpl, because every outcome is reported
 * through a cast to it.
 */
package com.skt.tid.common.network

import com.google.gson.Gson
import com.skt.tid.common.ResultCallbackImpl
import com.skt.tid.common.SdkCommonHelper
import com.skt.tid.common.callback.ResultCallback
import com.skt.tid.common.utils.SdkLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException

class ErrorLogSender(private val transferTask: LoggerTransferTask, private val requestBody: String, private val callback: ResultCallback) {

    fun send() {
        // A blank body returns without touching the callback, so a caller waiting on it never gets
        // a result.
        if (requestBody.isBlank()) {
            return
        }

        var inputStream: InputStream? = null
        try {
            val requestURL = SdkCommonHelper.serverURLSdkErrorLog()
            SdkLogger.log("_SSOCommon_", "requestURL:$requestURL")

            val url = URL(requestURL)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = LoggerTransferTask.TIMEOUT_MS
            urlConnection.readTimeout = LoggerTransferTask.TIMEOUT_MS
            urlConnection.requestMethod = "POST"
            // Redirects are not followed, so a 3xx status falls to the error-stream branch below.
            urlConnection.instanceFollowRedirects = false
            urlConnection.setRequestProperty("Accept", "application/json; charset=utf-8");
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            urlConnection.setRequestProperty("content-encoding", "gzip")
            urlConnection.useCaches = false
            urlConnection.doOutput = true

            SdkLogger.log("_SSOCommon_", "requestData:$requestBody")

            // send the post body
            val payload = transferTask.compress(requestBody.toByteArray())
            if (payload != null) {
                // The fixed length is the compressed size: 1000 bytes of JSON that compress to 300
                // bytes declare 300. It must be set before writeBody opens the output stream.
                urlConnection.setFixedLengthStreamingMode(payload.size)
                transferTask.writeBody(urlConnection, payload)
            }

            // receive the response from the server
            inputStream = if (urlConnection.responseCode in HttpURLConnection.HTTP_OK..299) {
                urlConnection.inputStream
            } else {
                urlConnection.errorStream
            }

            // The error stream is null when the server sent no error body, and that case becomes
            // an IOException handled by the outer catch.
            if (inputStream == null) {
                throw IOException("Input stream must not be null")
            }

            val jsonString: String = BufferedReader(InputStreamReader(inputStream)).readText()

            SdkLogger.log("_SSOCommon_", "response:$jsonString")

            try {
                // A malformed body, or an empty one (which Gson turns into null), is reported here
                // as onFailure with a wrapped IOException rather than reaching the outer catches.
                val responseData = Gson().fromJson(jsonString, LoggerTransferTask.ResponseData::class.java)
                if (responseData.success) {
                    (callback as ResultCallbackImpl).onResult(1)
                    return
                } else {
                    (callback as ResultCallbackImpl).onFailure(-1, null)
                }
            } catch (e: Exception) {
                (callback as ResultCallbackImpl).onFailure(-1, IOException(e))
            }

            return
        } catch (e: IOException) {
            (callback as ResultCallbackImpl).onFailure(-1, e)
        } catch (e: JSONException) {
            (callback as ResultCallbackImpl).onFailure(-1, e)
        } finally {
            // Runs on every path, including the early success return, and ignores errors from
            // closing.
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
        }
    }
}
