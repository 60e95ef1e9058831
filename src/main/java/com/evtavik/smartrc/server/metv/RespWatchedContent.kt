/*
 * Maps a watched-content response: a total count kept as a nullable string plus a nullable list of
 * entries, both filled by Gson through SerializedName keys.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * Declared open, so other classes can extend it, and both properties are nullable.
 */
open class RespWatchedContent (@SerializedName("watch_tot")  var watchTotalCount: String?,
                          @SerializedName("contentList") var contentList: List<ContentList>?): DefaultAGWResponse(){
    /**
     * Every property defaults to null, so an entry that lacks a key keeps null.
     */
    class ContentList {

        @SerializedName("epsd_id")      var episodeId: String? = null
        @SerializedName("title")        var title: String? = null
        @SerializedName("watch_date_time")  var watchDateTime: String? = null
        @SerializedName("watch_time")    var watchTime: String? = null
        @SerializedName("watch_yn")    var watchYn: String? = null
    }
}
