/*
 * When run as a SafeTask, sends a request to one report URL and calls sendReport again after each
 * failure, up to retryCount attempts. Each attempt opens a fresh HttpURLConnection and closes
 * everything before returning.
 */
package com.evtavik.nads.internal.sdk.network

import com.evtavik.nads.internal.sdk.utils.SafeTask
import com.evtavik.nads.utils.NadLogger
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

open class UrlReporter(private val reportUrl: String) : SafeTask() {

    private var retryCount = 3
    private var connectTimeoutMillis = 12 * 1000
    private var readTimeoutMillis = 12 * 1000

    override fun execute() {
        try {
            // Each failed attempt uses up one unit of retryCount.
            while (retryCount > 0 && !sendReport()) {
                retryCount--
            }
        } catch (e: MalformedURLException) {
            NadLogger.error("URL error: url={}", reportUrl)
        }
    }

    fun sendReport(): Boolean {
        var instream: InputStream? = null
        var errorStream: InputStream? = null
        var conn: HttpURLConnection? = null
        try {
            NadLogger.debug("[Timing] Sending report: {}", reportUrl)
            val url = URL(reportUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = connectTimeoutMillis
            conn.readTimeout = readTimeoutMillis
            // Reading responseCode performs the request, using the 12-second connect and read
            // timeouts set above.
            val responseCode = conn.responseCode
            instream = conn.inputStream

            // Any 2xx status counts as success. Other statuses and IOExceptions return false,
            // which triggers another attempt.
            if (responseCode in 200..299) {
                NadLogger.info("[Timing] Report success. uri={}", reportUrl)
                return true
            } else {
                NadLogger.warn("[Timing] Report failed: not ok={}", conn.responseCode)
                errorStream = conn.errorStream
            }
        } catch (e: IOException) {
            NadLogger.errorWithThrowable("[Timing] Report failed url=$reportUrl", e)
        }
        finally {
            // The streams and the connection are released on every path, including the early
            // success return; errors while closing are ignored.
            try {
                instream?.close()
                errorStream?.close()
                conn?.disconnect()
            } catch (e: Exception) {
            }
        }
        return false
    }
}
