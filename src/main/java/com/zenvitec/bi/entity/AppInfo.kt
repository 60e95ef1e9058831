package com.zenvitec.bi.entity

/**
 * The host app as the event server knows it: its id, the guid its events are sent under, and the
 * upload period in seconds.
 */
data class AppInfo(val appId: String, val eventGuid: String, val period: Long)
