package com.evtavik.smartrc.server.npsv5

import com.evtavik.smartrc.server.rvs.Reservation
import com.evtavik.smartrc.server.rvs.RespReservationInfo
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * CtrlValue texts of the NPS messages (IF-NPS-521) that carry more than one value: "key=value"
 * pairs joined by ';', several records joined by '|'. Values inside a record are URL-encoded, so
 * titles may hold ';', '=' or '|'.
 */
object NPSRemoteMsg {

    private const val KEY_SID = "SID"
    private const val KEY_CH_NUM = "ChNum"
    private const val KEY_CH_NAME = "ChName"
    private const val KEY_TITLE = "Title"
    private const val KEY_START_TIME = "StartTime"
    private const val KEY_END_TIME = "EndTime"
    private const val KEY_RESERVATION_TIME = "ReservationTime"
    private const val KEY_RESULT = "Result"

    /**
     * One reservation, e.g. "SID=10;ChNum=7;ChName=KBS2;Title=News;StartTime=2017-05-12T00:11:00;EndTime=...;ReservationTime=..."
     */
    @JvmStatic
    fun genReservationCtrlValue(reservation: Reservation): String =
        listOf(
            KEY_SID to reservation.sid,
            KEY_CH_NUM to reservation.channelNo,
            KEY_CH_NAME to reservation.channelName,
            KEY_TITLE to reservation.programName,
            KEY_START_TIME to reservation.startTime,
            KEY_END_TIME to reservation.endTime,
            KEY_RESERVATION_TIME to reservation.reservationTime
        ).joinToString(";") { (key, value) -> key + "=" + URLEncoder.encode(value ?: "", "UTF-8") }

    /**
     * Tells the set-top box to show (notify true) or withdraw the reservation alarm.
     */
    @JvmStatic
    fun genNotiCtrlValue(notify: Boolean, reservation: Reservation): String =
        "Noti=" + (if (notify) "1" else "0") + ";" + genReservationCtrlValue(reservation)

    /**
     * A text message shown on the TV, with the sender's phone number.
     */
    @JvmStatic
    fun genSendMsgCtrlValue(sender: String?, message: String): String =
        "Sender=" + URLEncoder.encode(sender ?: "", "UTF-8") + ";Msg=" + URLEncoder.encode(message, "UTF-8")

    /**
     * Reads the reply of a reservation message: the URL-encoded CtrlValue
     * "Result=0000|<reservation>|<reservation>...". A missing reply gives an empty ReservationInfo.
     */
    @JvmStatic
    fun parseReservationInfo(message: RespSendMessage.Message?): RespReservationInfo.ReservationInfo {
        val info = RespReservationInfo.ReservationInfo()
        val ctrlValue = message?.ctrlValue ?: return info
        val records = URLDecoder.decode(ctrlValue, "UTF-8").split("|")
        val list = ArrayList<Reservation>()
        for (record in records) {
            val fields = parseFields(record)
            if (fields.containsKey(KEY_RESULT)) {
                info.result = fields[KEY_RESULT]
            } else if (fields.isNotEmpty()) {
                list.add(Reservation(
                    sid = fields[KEY_SID],
                    channelNo = fields[KEY_CH_NUM],
                    channelName = fields[KEY_CH_NAME],
                    programName = fields[KEY_TITLE],
                    startTime = fields[KEY_START_TIME],
                    endTime = fields[KEY_END_TIME],
                    reservationTime = fields[KEY_RESERVATION_TIME]
                ))
            }
        }
        info.reservationList = list
        info.count = list.size.toString()
        return info
    }

    private fun parseFields(record: String): Map<String, String> =
        record.split(";").filter { it.contains("=") }.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
}
