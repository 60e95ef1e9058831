/*
 * Gson fills these plain mutable fields from JSON by their SerializedName keys. The top level
 * holds the status and a list of Grid entries, and each Grid holds its ids, a sub title and a list
 * of Item. Every field is nullable and stays null when its key is missing, so readers must check
 * each one before use.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName

/**
 * Gson response model of the preferred-person grids (blocks 533 to 535): each grid is a titled
 * list of people with one episode each.
 */
class RespRacePreferGrid {
    @SerializedName("result")
    var result: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("grid")
    var grid: List<Grid>? = null

    /** Success requires the exact string "0000". */
    fun isSuccess(): Boolean = result == "0000"

    /**
     * Grid and Item are nested rather than inner classes, so Gson can build them without an outer
     * instance.
     */
    class Grid {
        @SerializedName("session_id")
        var sessionId: String? = null

        @SerializedName("cw_call_id")
        var cwCallId: String? = null

        @SerializedName("btrack_id")
        var btrackId: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null

        @SerializedName("items")
        var items: List<Item>? = null
    }

    class Item {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("comment")
        var comment: String? = null

        @SerializedName("epsd_id")
        var episodeId: String? = null

        @SerializedName("epsd_title")
        var episodeTitle: String? = null

        /**
         * Holds whatever path string the server sends; nothing here joins it to a base URL.
         */
        @SerializedName("img_path")
        var imagePath: String? = null

        @SerializedName("poster_filename_v")
        var posterFilenameV: String? = null
    }
}
