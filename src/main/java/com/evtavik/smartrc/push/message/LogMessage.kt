/*
 * Holds three nullable camp_ identifiers that a PushNotification nests as its logMessage.
 */
package com.evtavik.smartrc.push.message

data class LogMessage(
    val camp_nodeId: String?,
    val camp_execseq: String?,
    val camp_Id: String?
)
