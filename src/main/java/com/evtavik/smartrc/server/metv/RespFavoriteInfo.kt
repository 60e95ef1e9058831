/*
 * Gson maps a paged bookmark listing for one stb_id onto these nullable string fields, and each
 * element of the bookmarkList array becomes a nested Bookmark. Common response fields come from
 * DefaultAGWResponse. Callers can check hasBookmark before reading the bookmarks list.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2

data class RespFavoriteInfo(
    @SerializedName("stb_id")
    var stbId: String? = null,              // stb_id
    @SerializedName("page_tot")
    var pageTot: String? = null,            // page_tot
    @SerializedName("pageNo")
    var pageNo: String? = null,             // pageNo
    @SerializedName("bookmark_tot")
    var bookmarkTot: String? = null,        // bookmark_tot
    @SerializedName("bookmark_no")
    var bookmarkNo: String? = null,         // bookmark_no
    @SerializedName("group")
    var group: String? = null,           // group
    @SerializedName("ch_type")
    var chType: String? = null,          // ch_type
    @SerializedName("bookmarkList")
    var bookmarks: ArrayList<Bookmark>? = null
) : DefaultAGWResponse() {

    /**
     * One entry of bookmarkList. Every field is nullable text except the two flags, which keep
     * their defaults (marked, not pending addition) when an entry is built without them.
     */
    data class Bookmark(
        @SerializedName("sris_id")
        var srisId: String? = null,             // sris_id
        @SerializedName("epsd_id")
        var epsdId: String? = null,             // epsd_id
        @SerializedName("epsd_rslu_id")
        var epsdRsluId: String? = null,         // epsd_rslu_id
        @SerializedName("title")
        var title : String? = null,              // title
        @SerializedName("level")
        var level: String? = null,              // level
        @SerializedName("adult")
        var adult: String? = null,              // adult
        @SerializedName("catchup")
        var catchup: String? = null,
        @SerializedName("poster")
        var poster: String? = null,
        @SerializedName("material_cd")
        var materialCd: String? = null,        // 콘텐츠 코드
        @SerializedName("yn_kzone")
        var ynKzone: String? = null,            // Kids zone 여부
        @SerializedName("reg_date")
        var regDate: String? = null,            // 북마크 등록 날짜
        @SerializedName("is_marked")
        var isMarked: Boolean = true,
        @SerializedName("is_will_added")
        var isWillAdded: Boolean = false
    ) {
        fun isAdult(): Boolean {
            return Utils2.isYesValue(adult)
        }

        /**
         * Only the exact string "19" counts, so null, "18" or a padded " 19" all give false.
         */
        fun isOver19(): Boolean {
            return "19" == level
        }
    }

    /**
     * A missing bookmarkTot is treated as "0". The result is false when the list is absent or the
     * total is "0". The list's size is not checked, so an empty list with bookmarkTot "3" still
     * gives true.
     */
    fun hasBookmark(): Boolean {
        return if (bookmarks == null || "0" == (bookmarkTot ?: "0")) {
            false
        } else {
            true
        }
    }
}
