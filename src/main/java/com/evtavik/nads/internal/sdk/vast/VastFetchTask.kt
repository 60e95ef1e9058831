/*
 * Runs as a Callable. It opens an HTTP connection to the URL, logs the response status and passes
 * the response body to the supplied parser, whose result it returns. The finally block closes both
 * streams and disconnects, whether parsing succeeds or throws.
 */
package com.evtavik.nads.internal.sdk.vast

import com.evtavik.nads.utils.NadLogger
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class VastFetchTask<T>(private val url: String, private val parser: VastParser<T>) : Callable<T> {

    @Throws(IOException::class)
    override fun call(): T? {
        var stream: InputStream? = null
        var errorStream: InputStream? = null
        var connection: HttpURLConnection? = null

        try {
            connection = URL(url).openConnection() as HttpURLConnection
            // Connect and read are each limited to 3000 ms.
            connection.readTimeout = 3000
            connection.connectTimeout = 3000

            NadLogger.debug("[Timing] sending ad request: uri={}", url)

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                NadLogger.info("[Timing] Vast success. uri={}", url)
            } else {
                errorStream = connection.errorStream
                NadLogger.warn("[Timing] Vast failed: not ok={}", connection.responseCode)
            }

            stream = connection.inputStream
            // Exceptions from the parser, such as VastParserException, pass straight out of call
            // after cleanup runs.
            return parser.parse(stream!!)

        } finally {
            try {
                stream?.close()
                errorStream?.close()
                connection?.disconnect()
            } catch (e: Exception) {
                // close failures are ignored
            }
        }
    }

}
