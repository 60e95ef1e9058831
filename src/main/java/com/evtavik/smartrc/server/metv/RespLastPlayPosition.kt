/*
 * Holds an episode's last play position as strings read by Gson, and turns the watch rate and
 * watch time into integers when asked.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespLastPlayPosition(
    @SerializedName("epsd_id")
    var episodeId: String? = null,       // epsd_id
    @SerializedName("trans_type")
    var streamProtocolType: String? = null,   // trans_type
    @SerializedName("watch_rt")
    var watchRateString: String? = null,         // watch_rt
    @SerializedName("watch_time")
    var watchTimeString: String? = null        // watch_time
) : DefaultAGWResponse() {
    /**
     * Null gives 0. Otherwise toInt parses the string, so "45" gives 45, while "" or "4.5" throws
     * NumberFormatException. getWatchTime follows the same rule.
     */
    fun getWatchRate(): Int {
        return if (watchRateString == null) 0 else watchRateString!!.toInt()
    }

    fun getWatchTime(): Int {
        return if (watchTimeString == null) 0 else watchTimeString!!.toInt()
    }
}
