/*
 * Holds shared network pieces: a process-wide Instance slot that RequestCoroutine fills on first
 * use and a companion HeaderFactory. It also declares RequestParams, which RequestCoroutine reads
 * to build each request. Each instance also creates its own cached thread pool and a Handler bound
 * to the main looper.
 */
package com.skt.tid.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ServerConnection() {
    companion object {
        private val TAG = ServerConnection::class.java.simpleName
        @JvmField
        var Instance: ServerConnection? = null
        val headerFactory: HeaderFactory = HeaderFactory()
    }

    private val mExecutorService: ExecutorService = Executors.newCachedThreadPool()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A null method, headers, body or queryParams map means RequestCoroutine leaves that part out
     * of the request.
     */
    class RequestParams(val url: String) {
        var method: String? = null
        var headers: Map<String, String>? = null
        var body: String? = null
        var queryParams: Map<String, String>? = null
    }

    class HeaderFactory() {
        /**
         * Returns a fresh map on each call, so each caller can add headers without affecting
         * others.
         */
        fun defaultHeaders(): HashMap<String, String> {
            val headers = HashMap<String, String>()
            headers["Accept"] = "application/json; charset=utf-8"
            headers["Content-Type"] = "application/json; charset=utf-8"
            return headers
        }
    }

}
