/*
 * Models one push payload as a data class where every field is a nullable string except notiType,
 * plus an optional nested LogMessage.
 */
package com.evtavik.smartrc.push.message

/**
 * Generated equals and hashCode cover all thirteen properties, including the nested LogMessage,
 * which compares by its own three fields.
 */
data class PushNotification (
    val destPos : String?,
    val iconUrl : String?,
    val imgType : String?,
    val landingPath : String?,
    val message : String?,
    val msgType : String?,
    val notiType : String,
    val posterUrl : String?,
    val receiveLimit : String?,
    val sysType : String?,
    val timestamp : String?,
    val title : String?,
    val logMessage: LogMessage?
    ) {
    // String form uses the DTO name instead of the class name
    override fun toString(): String =
        "UserDto(destPos=$destPos, iconUrl=$iconUrl, imgType=$imgType, landingPath=$landingPath, " +
            "message=$message, msgType=$msgType, notiType=$notiType, posterUrl=$posterUrl, " +
            "receiveLimit=$receiveLimit, sysType=$sysType, timestamp=$timestamp, title=$title, " +
            "logMessage=$logMessage)"
}
