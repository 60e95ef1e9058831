package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName

/**
 * Gson response model of the coming-soon (preview) grid: the contents of one menu that open later,
 * with their open date.
 */
class RespEuxpTrailerInfo {
    @SerializedName("result")
    var result: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("menu_id")
    var menuId: String? = null

    @SerializedName("total_count")
    var totalCount: Int = 0

    @SerializedName("contents")
    var contents: MutableList<Contents>? = null

    /** Success requires the exact string "0000". */
    val isSuccess: Boolean
        get() = result == "0000"

    class Contents {
        @SerializedName("sris_id")
        var seriesId: String? = null

        @SerializedName("epsd_id")
        var epsodeId: String? = null

        @SerializedName("epsd_rslu_id")
        var episodeResolutionId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("synopsis")
        var overView: String? = null

        /** The open date, yyyyMMdd first; the list screen overwrites it with display text. */
        @SerializedName("svc_fr_dt")
        var serviceDudate: String? = null

        /** Display text built by the list screen, never sent by the server. */
        @Transient
        var dudateToast: String? = null

        /** Whether the story (synopsis) may be opened yet; until then the list shows dudateToast. */
        @SerializedName("is_approval")
        var isApproval: Boolean = true

        @SerializedName("poster_filename_h")
        var horizonPoster: String? = null

        @SerializedName("wat_lvl_cd")
        var watchLevel: Int = 0

        @SerializedName("rating_cd")
        var watchCode: String? = null

        @SerializedName("adlt_lvl_cd")
        var adultCode: String? = null

        @SerializedName("is_monthly")
        var isMonthly: Boolean = false

        @SerializedName("ppm_grid_icon_img_path")
        var ppmGridImgPath: String? = null

        @SerializedName("prd_prc_id")
        var productId: String? = null

        @SerializedName("noti_typ_cd")
        var notiTypeCode: String? = null
    }
}
