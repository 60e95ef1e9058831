/*
 * Performs one blocking HTTP request on the IO dispatcher from a ServerConnection.RequestParams
 * and returns the outcome as a NetworkResponse. The URL is built from params.url plus the query
 * map. The connection is then set up with the method, timeouts and headers, and any body is
 * written before the status is read. A 302 status yields the Location header as the response text.
 * Any other status yields the body read from the input or error stream, and the connection is
 * disconnected in a finally block once the status read begins.
 */
package com.skt.tid.network

import android.text.TextUtils
import com.skt.tid.network.response.NetworkResponse
import com.skt.tid.utils.Debug
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCoroutine(private val params: ServerConnection.RequestParams) {

    /**
     * Runs on Dispatchers.IO because every connection call below blocks the calling thread.
     */
    suspend fun execute(): NetworkResponse = withContext(Dispatchers.IO) {

        val result: String?
        val headerField: String?
        var headers: Map<String, List<String>>? = null

        val baseUrl = params.url
        val queryParam: StringBuilder = StringBuilder(baseUrl)
        var urlString: String? = null

        params.queryParams?.let {
            val lastChar = queryParam.toString().substring(queryParam.length - 1)
            if (!TextUtils.equals(lastChar, "?")) {
                queryParam.append("?")
            }
            for (item in it.keys) {
                queryParam.append(item).append("=").append(it[item]).append("&")
            }

            queryParam.deleteCharAt(queryParam.length - 1)
        }

        if (!TextUtils.isEmpty(urlString)) {
            val lastChar = queryParam.toString().substring(queryParam.length - 1)
            if (!TextUtils.equals(lastChar, "?")) {
                queryParam.append("?")
            }

            queryParam.append(urlString)
        }

        // Only spaces are escaped here; every other character goes into the URL as built.
        val url = URL(queryParam.toString().replace(" ".toRegex(), "%20"))
        Debug.d("call url:$url")

        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = params.method

            // Both connect and read are limited to 10 seconds each.
            connectTimeout = 10000
            readTimeout = 10000
            doInput = true
            // Redirects are not followed, so a 302 reaches the Location check below instead of
            // being chased.
            instanceFollowRedirects = false

            params.headers?.let {
                // Header values may carry tokens or cookies, so only the names are logged
                Debug.d("headers:[${it.keys}]")
                for (key in it.keys) {
                    addRequestProperty(key, it[key])
                }
            }

            params.body?.let {
                // The body may carry codes or tokens, so only its length is logged
                Debug.d("body:[${it.length}]")
                // doOutput must be set before the output stream is opened, and the body has to be
                // fully written before responseCode is read. String.toByteArray() encodes as
                // UTF-8.
                doOutput = true
                val b = it.toByteArray()
                outputStream.write(b)
                outputStream.flush()
                outputStream.close()
            }
        }

        // Creates the shared ServerConnection on first use if nothing has set it yet.
        if (null == ServerConnection.Instance)
            ServerConnection.Instance = ServerConnection()

        try {
        // Reading responseCode sends the request and waits for the status line.
        val repsCode = conn.responseCode
        headers = conn.headerFields

        // Only 302 takes this path; other redirect codes fall into the body-reading branch.
        if (repsCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            headerField = conn.getHeaderField("Location")

        } else {
            val sb = StringBuilder()
            // For an error status the error stream is read, which is null when there is no body.
            // Otherwise the normal input stream is read.
            val inStream: InputStream? = if (repsCode >= HttpURLConnection.HTTP_BAD_REQUEST) conn.errorStream else conn.inputStream
            // A missing stream is swapped for an empty one, so the result becomes an empty string.
            val bufferReader = BufferedReader(InputStreamReader(inStream ?: "".byteInputStream()))
            try {
                var line: String?
                do {
                    // readLine strips line terminators, so a multi-line body is joined with no
                    // newlines between lines.
                    line = bufferReader.readLine()
                    if (line == null) break
                    sb.append(line)
                } while (true)
                result = sb.toString()
                headerField = result

            } finally {
                inStream?.close()
                bufferReader.close()
            }
        }
        // The response may carry codes or tokens, so only its length is logged
        Debug.i("Http ResponseCode : $repsCode [ ${conn.requestMethod}] Response : ${headerField?.length}")

        // The message argument is always empty; the text goes into response, with "" when nothing
        // was read.
        return@withContext NetworkResponse(repsCode, "").apply {
            response = headerField ?: ""
            this.headers = headers
            tag = null
        }
        } finally {
            conn.disconnect()
        }
    }
}
