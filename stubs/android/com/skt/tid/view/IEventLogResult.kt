// The T-ID SDK's event log callback, written here as no registry serves the SDK: the app hands it to TidAuthLib.initSDK.
package com.skt.tid.view

interface IEventLogResult {
    fun onResponse(resultMap: Map<String, Any>?)
}
