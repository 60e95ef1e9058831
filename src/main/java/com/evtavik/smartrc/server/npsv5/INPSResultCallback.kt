/*
 * Reports an outcome: success with an optional payload, or failure with a string code.
 */
package com.evtavik.smartrc.server.npsv5

interface INPSResultCallback {
    fun onSuccess(extra: Any?)
    fun onFailure(resultCode: String)
}
