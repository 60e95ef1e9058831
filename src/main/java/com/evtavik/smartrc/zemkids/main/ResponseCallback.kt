/*
 * Delivers an untyped response payload, which may be null, through onResponse.
 */
package com.evtavik.smartrc.zemkids.main

interface ResponseCallback {
    fun onResponse(data: Any?)
}
