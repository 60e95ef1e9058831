// Stand-in for the T-ID SDK's event log callback (the sign-in service is not available here).
package com.skt.tid.view

interface IEventLogResult {
    fun onResponse(resultMap: Map<String, Any>?)
}
