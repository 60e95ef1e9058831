/*
 * Wraps a copy of RespEventAttendance with pcid, stb_id and dvc_id fields, read from global
 * singletons at construction.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.server.npsv5.NPSManager

class AttendanceInfo(
    src: RespEventAttendance
) : RespEventAttendance(
    src.eventMonth,
    src.totalEventCount,
    src.checkCount,
    src.todayCheckYn
) {
    @SerializedName("pcid")
    val pcid: String = MenuNaviData.getInstance().pcid

    @SerializedName("stb_id")
    val stbId: String = NPSManager.getStbId() ?: ""

    @SerializedName("dvc_id")
    val deviceId: String = Global.getDeviceId2()

    /**
     * The parent constructor call passes only four values, so result and reason are copied from
     * src here.
     */
    init {
        result = src.result
        reason = src.reason
    }
}
