package com.skt.tid.network.response

/**
 * An HTTP answer: the status code, the body (or the Location of a redirect) and the headers.
 */
class NetworkResponse(val code: Int, var response: String) {
    var headers: Map<String, List<String>>? = null
    var tag: Any? = null
}
