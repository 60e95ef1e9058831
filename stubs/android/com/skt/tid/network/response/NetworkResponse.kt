// Stand-in for the T-ID sign-in SDK's HTTP result holder (the sign-in service is not available here).
package com.skt.tid.network.response

class NetworkResponse(val code: Int, var response: String) {
    var headers: Map<String, List<String>>? = null
    var tag: Any? = null
}
