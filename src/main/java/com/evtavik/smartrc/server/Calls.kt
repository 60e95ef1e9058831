package com.evtavik.smartrc.server

import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URI

/** The host part of [url], or an empty string when it has none. */
fun getHost(url: String?): String =
    try {
        URI(url.orEmpty().trim()).host.orEmpty()
    } catch (e: Exception) {
        ""
    }

private const val MAX_RETRY_COUNT = 2

/**
 * Enqueues the call and, when it fails without being cancelled, sends a fresh copy of it again,
 * up to [retryCount] more times, before [callback] hears of the failure. A reply with any HTTP
 * status is passed on as it is.
 */
@JvmOverloads
fun <T> Call<T>.enqueueWithRetry(callback: Callback<T>, retryCount: Int = MAX_RETRY_COUNT) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            callback.onResponse(call, response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (retryCount > 0 && !call.isCanceled) {
                AppLog.debug("RestApi", "retry ${call.request().url} ($retryCount left): $t")
                call.clone().enqueueWithRetry(callback, retryCount - 1)
            } else {
                callback.onFailure(call, t)
            }
        }
    })
}
