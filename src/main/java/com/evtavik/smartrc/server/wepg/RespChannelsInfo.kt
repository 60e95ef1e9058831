/*
 * Gson model for the WEPG channel list response. It holds status fields plus ServiceInfoArray,
 * with one entry per channel giving number, name, service, multicast details and an optional
 * current event. EpgManager caches these entries keyed by chNo.
 */
package com.evtavik.smartrc.server.wepg

import com.google.gson.annotations.SerializedName

class RespChannelsInfo {

    @SerializedName("result")
    var result: String? = null

    @SerializedName("IF")
    var IF: String? = null

    @SerializedName("ver")
    var ver: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("version")
    var version: String? = null
    @SerializedName("poc_name")
    var pocName: String? = null

    @SerializedName("ServiceInfoArray")
    var serviceInfoArray: ArrayList<ServiceInfoArray>? = null

    class ServiceInfoArray {

        /**
         * This is EpgManager's cache key, and caching asserts it is non-null for every entry.
         */
        @SerializedName("NO_CH")
        var chNo: String? = null

        @SerializedName("NM_CH")
        var chName: String? = null

        @SerializedName("ID_SVC")
        var serviceId: String? = null

        @SerializedName("TP_SVC")
        var svcType: String? = null

        @SerializedName("CD_PROC")
        var cdProc: String? = null

        @SerializedName("RANK")
        var rank: String? = null

        @SerializedName("CD_GENRE")
        var cdGenre: String? = null

        @SerializedName("CD_AREA")
        var cdArea: String? = null

        @SerializedName("CD_HDSD")
        var cdHDSD: String? = null

        @SerializedName("NM_MCIP")
        var nmMcip: String? = null

        @SerializedName("CNT_PORT")
        var cntPort: String? = null

        @SerializedName("ID_CAS")
        var idCas: String? = null

        @SerializedName("ID_ISUPKG")
        var idIsupkg: String? = null

        @SerializedName("PAY")
        var pay: String? = null

        @SerializedName("SVCPOC")
        var svcPOC: String? = null

        /**
         * Reuses the event type defined for the current-program response.
         */
        @SerializedName("EVENT_INFO")
        var eventInfo: RespCurrentProgramInfo.EventInfoArray? = null

        /**
         * RANK가 18이상일경우(성인컨텐츠) True  Default False
         */
        val isAdultChannel: Boolean
            get() {
                rank.let {
                    // A null or empty rank stops at the length check and gives false; otherwise
                    // the text is parsed, so "19" gives true and "12" gives false.
                    if ((rank?.length ?: 0) > 0 && rank?.toInt()!! >= 18) {
                        return true
                    }
                }
                return false
            }
    }
}
