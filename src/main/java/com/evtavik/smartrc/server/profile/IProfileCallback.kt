/*
 * Profile request results: success passes an untyped result, and failure passes an optional code
 * and message.
 */
package com.evtavik.smartrc.server.profile

interface IProfileCallback {
    fun onSuccess(any: Any? = null)

    fun onFailure(errorCode: String? = null, errorMsg: String? = null)
}
