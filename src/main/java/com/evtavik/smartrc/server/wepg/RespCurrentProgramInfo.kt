/*
 * Gson-mapped response model for a program-guide query: the top level carries result fields and a
 * list of services, each service carries a list of events, and each event carries detail entries.
 * All fields stay as raw strings, and the time and rating getters convert them on every access. A
 * service picks its on-air event by parsing each event's start and end with
 * DateFormatter.parseCompactDate and comparing them to the current clock. It also has a plain
 * first-entry lookup for when nothing matches.
 */
package com.evtavik.smartrc.server.wepg

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.util.DateFormatter

class RespCurrentProgramInfo {

    @SerializedName("IF")
    var IF: String? = null

    @SerializedName("poc_name")
    var pocName: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("result")
    var result: String? = null

    @SerializedName("ServiceInfoArray")
    var serviceInfoArray: ArrayList<ServiceInfoArray>? = null

    @SerializedName("ver")
    var ver: String? = null

    @SerializedName("version")
    var version: String? = null

    class ServiceInfoArray {
        @SerializedName("EventInfoArray")
        var eventInfoArray: ArrayList<EventInfoArray>? = null

        @SerializedName("ID_SVC")
        var idSvc: String? = null

        /**
         * Returns the first event, in list order, whose start and end enclose the current time
         * with both bounds inclusive. Returns null when the list is null or empty, or when no
         * event's window matches.
         */
        fun getCurrentProgram(): EventInfoArray? {
            if (this.eventInfoArray == null || this.eventInfoArray!!.isEmpty()) {
                return null
            }
            // The clock is read once, so every event is compared against the same instant.
            val currentTimeMillis = System.currentTimeMillis()
            for (next in this.eventInfoArray!!) {
                val startTime = DateFormatter.getInstance().parseCompactDate(next.eventStartTime)
                val endTime = DateFormatter.getInstance().parseCompactDate(next.eventEndTime)
                if (startTime <= currentTimeMillis && currentTimeMillis <= endTime) {
                    return next
                }
            }
            return null
        }

        fun getFirstProgram(): EventInfoArray? {
            // Null when the list is null or empty.
            return this.eventInfoArray?.firstOrNull()
        }
    }

    class EventInfoArray {

        @SerializedName("AdditionalInfoArray")
        var additionalInfos: ArrayList<AdditionalInfoArray>? = null

        @SerializedName("CD_CATEGORY")
        var cdCategory: String? = null

        @SerializedName("CD_GENRE")
        var cdGenre: String? = null

        @SerializedName("CD_RATING")
        var cdRating: String? = null

        @SerializedName("DT_EVNT_END")
        var eventEndTime: String? = null

        @SerializedName("ID_EVENT")
        var eventId: String? = null

        @SerializedName("DT_EVNT_START")
        var eventStartTime: String? = null

        @SerializedName("ID_MASTER")
        var masterId: String? = null

        @SerializedName("NM_SYNOP")
        var nmSynop: String? = null

        @SerializedName("NM_TITLE")
        var nmTitle: String? = null

        @SerializedName("ID_VOD")
        var vodId: String? = null

        /**
         * A null or empty rating gives 0, but non-numeric text makes parseInt throw
         * NumberFormatException.
         */
        fun getRating(): Int {
            if (this.cdRating == null || this.cdRating!!.isEmpty()) {
                return 0
            }
            return Integer.parseInt(this.cdRating!!)
        }

        /**
         * Missing or empty start text gives 0; otherwise the text is reparsed on each read.
         */
        val startTime: Long
            get() = if (this.eventStartTime == null || this.eventStartTime!!.isEmpty()) {
                0
            } else DateFormatter.getInstance().parseCompactDate(this.eventStartTime!!)

        val endTime: Long
            get() = if (this.eventEndTime == null || this.eventEndTime!!.isEmpty()) {
                0
            } else DateFormatter.getInstance().parseCompactDate(this.eventEndTime!!)

        /**
         * True only when the rating parses to 19 or more: "19" gives true and "15" gives false.
         * Null or empty gives false, and non-numeric text throws.
         */
        val isAdultProgram: Boolean
            get() = !(this.cdRating == null || this.cdRating!!.isEmpty()) && Integer.parseInt(this.cdRating!!) >= 19
    }

    class AdditionalInfoArray {
        @SerializedName("NM_ACT")
        var actor: String? = null

        @SerializedName("NM_DIRECTOR")
        var director: String? = null

        @SerializedName("FG_RESOLU")
        var resolution: String? = null

        @SerializedName("FG_STEREO")
        var stereo: String? = null
    }
}
