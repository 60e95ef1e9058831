package com.evtavik.smartrc.push.message

/**
 * All four fields are non-null, so each must be supplied when constructing.
 */
data class SystemMessage(val hasMore: String, val messageId : String, val type : String, val ackUrl : String) {
    // String form uses the DTO name instead of the class name
    override fun toString(): String =
        "SystemDto(hasMore=$hasMore, messageId=$messageId, type=$type, ackUrl=$ackUrl)"
}
