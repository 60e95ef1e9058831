package com.zenvitec.bi.data.repository.event.remote

/**
 * The upload body's format version and the extra fields the host gives.
 */
class ParamsBuilder(val version: Int = 1, private val params: Map<String, Any> = emptyMap()) {
    fun build(): Map<String, Any> = params
}
