package com.zenvitec.bi.entity

/**
 * One tracked event as the SDK reports it; attributes are sent as a JSON object.
 */
data class Event(val unitId: Long?, val type: String, val name: String, val attributes: Map<String, Any>? = null)
