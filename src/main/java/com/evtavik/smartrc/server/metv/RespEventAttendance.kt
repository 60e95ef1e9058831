package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * The attendance event state of this box (IF-EVENT-001 join, IF-EVENT-002 query): the event
 * month, how many check-ins it counts, how many are done and whether today's is.
 */
open class RespEventAttendance(
    @SerializedName("event_month")
    val eventMonth: String? = null,

    @SerializedName("total_event_cnt")
    val totalEventCount: String? = null,

    @SerializedName("check_cnt")
    val checkCount: String? = null,

    @SerializedName("today_check_yn")
    val todayCheckYn: String? = null
) : DefaultAGWResponse()

/** The attendance state with the ids the web page's callback expects beside it. */
fun RespEventAttendance.toWebCallbackParam(): AttendanceInfo = AttendanceInfo(this)
