/*
 * Keeps track of the Retrofit calls it enqueues so that a subclass can cancel all of them at once
 * and stop their callbacks. Each call is added to a list and wrapped in a callback. That callback
 * removes the call from the list when it completes and passes the result to the caller's callback
 * unless delivery is switched off. cancelAllRetrofitCalls switches delivery off. The flag is
 * shared by every tracked call, and any later enqueue switches delivery back on for all of them.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.server.enqueueWithRetry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CancelableCallManager {

    /**
     * Calls that were enqueued and have not yet completed; entries are removed when their callback
     * fires or when everything is cancelled.
     */
    private val retrofitCalls = ArrayList<Call<*>>()
    private var doNotInvokeCallback = false


    /**
     * Cancels each pending call, empties the list, then sets the flag so that results still
     * arriving are dropped.
     */
    protected fun cancelAllRetrofitCalls() {
        retrofitCalls.forEach { it.cancel() }
        retrofitCalls.clear()
        doNotInvokeCallback = true
    }

    /**
     * The member and the extension below would have the same JVM signature, because the
     * extension's receiver becomes its first parameter; the JvmName keeps them apart.
     */
    @JvmName("enqueueCancelableCall")
    fun <T> enqueueCancelable(call: Call<T>, callback: Callback<T>?, retry: Boolean = true) = call.enqueueCancelable(callback, retry)

    /**
     * Both branches wrap the caller's callback in the same way; retry only chooses
     * enqueueWithRetry over a plain enqueue.
     */
    fun <T> Call<T>.enqueueCancelable(callback: Callback<T>?, retry: Boolean = true) {
        retrofitCalls.add(this)
        doNotInvokeCallback = false
        if (retry) {
            this.enqueueWithRetry(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Removes the call that was added, referenced through the labelled receiver
                    // rather than the call argument.
                    retrofitCalls.remove(this@enqueueCancelable)
                    // Failures are passed on only if delivery is on and the call was not
                    // cancelled; responses only check the flag.
                    if (!doNotInvokeCallback && !call.isCanceled) {
                        callback?.onFailure(call, t)
                    }
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    retrofitCalls.remove(this@enqueueCancelable)
                    if (!doNotInvokeCallback) {
                        callback?.onResponse(call, response)
                    }
                }
            })
        } else {
            this.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    retrofitCalls.remove(this@enqueueCancelable)
                    if (!doNotInvokeCallback && !call.isCanceled) {
                        callback?.onFailure(call, t)
                    }
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    retrofitCalls.remove(this@enqueueCancelable)
                    if (!doNotInvokeCallback) {
                        callback?.onResponse(call, response)
                    }
                }
            })
        }
    }
}
