/*
 * Holds shared helpers for uploading the error log: a 15-second timeout, the Gson response model,
 * an IO-dispatcher coroutine scope, a gzip compressor and a body writer. ErrorLogSender calls
 * compress first, then writeBody, on a connection whose headers are already set.
 */
package com.skt.tid.common.network

import android.content.Context
import androidx.annotation.Keep
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LoggerTransferTask(val context: Context) {

    companion object {
        /**
         * Exposed as a static field for Java callers; its value is 15000 milliseconds.
         */
        @JvmField
        val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()
    }

    /**
     * Kept so that the success field name survives shrinking and Gson can still fill it by
     * reflection.
     */
    @Keep
    data class ResponseData(val success: Boolean)

    val scope = CoroutineScope(Dispatchers.IO)

    @Throws(IOException::class)
    fun writeBody(urlConnection: HttpURLConnection, payload: ByteArray) {
        var os: OutputStream? = null
        try {
            // Fetching the output stream opens the connection, so request properties set after
            // this call are not applied.
            os = urlConnection.outputStream
            os.write(payload)
            os.flush()
        } finally {
            try {
                os?.close()
            } catch (e: Exception) {
            }
        }
    }

    @Throws(IOException::class)
    fun compress(input: ByteArray): ByteArray? {
        val byteStream = ByteArrayOutputStream()
        val out = GZIPOutputStream(byteStream)
        try {
            out.write(input)
            out.flush()
            // Closing writes the GZIP trailer, so it must happen before toByteArray. The close in
            // finally only matters when write throws.
            out.close()
        } finally {
            try {
                out.close()
            } catch (e: Exception) {
            }
        }
        return byteStream.toByteArray()
    }
}
