/*
 * Gson model of a grid response: a top-level object with result and status strings, a total count
 * and a list of Grid entries, each holding a list of Block items that may carry a Kes object. The
 * nested classes follow the nesting of the JSON and are reached only through these lists. Every
 * property is nullable, so a key missing from the JSON leaves its property null. Properties
 * declared private are still filled by Gson through reflection, but they cannot be read from
 * outside their class, so only the public ones can be used by callers.
 */
package com.evtavik.smartrc.zemkids.data

import com.google.gson.annotations.SerializedName

data class CwGridData(
    @SerializedName("grid")
    val grid: List<Grid>?,
    @SerializedName("IF")
    private val iF: String?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("request_time")
    private val requestTime: String?,
    @SerializedName("response_time")
    private val responseTime: String?,
    @SerializedName("result")
    val result: String?,
    @SerializedName("status_code")
    val statusCode: String?,
    @SerializedName("status_reason")
    val statusReason: String?,
    @SerializedName("total_count")
    val totalCount: Int?
) {
    /**
     * A missing block key leaves block null rather than an empty list, so callers must handle both
     * cases. blockCnt is parsed on its own and is never compared with the list size.
     */
    data class Grid(
        @SerializedName("block")
        val block: List<Block>?,
        @SerializedName("block_cnt")
        private val blockCnt: Int?,
        @SerializedName("block_id")
        val blockId: String?,
        @SerializedName("cw_call_id")
        private val cwCallId: String?,
        @SerializedName("highlight_pos_in_items")
        private val highlightPosInItems: String?,
        @SerializedName("kes_sris_yn")
        private val kesSrisYn: String?,
        @SerializedName("sub_title")
        val subTitle: String?,
        @SerializedName("btrack_id")
        val btrackId: String?
    ) {
        /**
         * prd_prc, prd_prc_vat and sale_prc_vat are Any?, so Gson stores whatever the JSON holds:
         * a Double for numbers (5 becomes 5.0), a String for text, a map for objects. Callers must
         * check the type before use. sort_seq is also a Double, so an order of 3 reads as 3.0.
         */
        data class Block(
            @SerializedName("adlt_lvl_cd")
            private val adltLvlCd: String?,
            @SerializedName("badge_typ_nm")
            private val badgeTypNm: String?,
            @SerializedName("bas_badge_img_path")
            private val basBadgeImgPath: String?,
            @SerializedName("brcast_tseq_nm")
            val brcastTseqNm: String?,
            @SerializedName("cacbro_yn")
            private val cacbroYn: String?,
            @SerializedName("episode_title")
            val episodeTitle: String?,
            @SerializedName("epsd_dist_fir_svc_dt")
            private val epsdDistFirSvcDt: String?,
            @SerializedName("epsd_id")
            val epsdId: String?,
            @SerializedName("epsd_lag_capt_typ_cd")
            val epsdLagCaptTypCd: String?,
            @SerializedName("epsd_rslu_id")
            val epsdRsluId: String?,
            @SerializedName("first_epsd_id")
            private val firstEpsdId: String?,
            @SerializedName("fstry_draw_exps_yn")
            private val fstryDrawExpsYn: String?,
            @SerializedName("fstry_fam_role_exps_yn")
            private val fstryFamRoleExpsYn: String?,
            @SerializedName("fstry_role_plyg_exps_yn")
            private val fstryRolePlygExpsYn: String?,
            @SerializedName("fstry_spch_exps_yn")
            private val fstrySpchExpsYn: String?,
            @SerializedName("i_img_cd")
            private val iImgCd: String?,
            @SerializedName("icon_exps_fr_dt")
            private val iconExpsFrDt: String?,
            @SerializedName("icon_exps_to_dt")
            private val iconExpsToDt: String?,
            @SerializedName("kes")
            val kes: Kes?,
            @SerializedName("kids_yn")
            private val kidsYn: String?,
            @SerializedName("meta_sub_typ_cd")
            private val metaSubTypCd: String?,
            @SerializedName("meta_typ_cd")
            val metaTypCd: String?,
            @SerializedName("poster_filename_h")
            val posterFilenameH: String?,
            @SerializedName("poster_filename_v")
            val posterFilenameV: String?,
            @SerializedName("ppm_grid_icon_img_path")
            val ppmGridIconImgPath: String?,
            @SerializedName("ppv_uabl_yn")
            private val ppvUablYn: String?,
            @SerializedName("prd_prc")
            private val prdPrc: Any?,
            @SerializedName("prd_prc_id")
            val prdPrcId: String?,
            @SerializedName("prd_prc_vat")
            private val prdPrcVat: Any?,
            @SerializedName("quiz_yn")
            private val quizYn: String?,
            @SerializedName("rslu_typ_cd")
            private val rsluTypCd: String?,
            @SerializedName("rsv_orgnz_yn")
            private val rsvOrgnzYn: String?,
            @SerializedName("sale_prc")
            private val salePrc: Double?,
            @SerializedName("sale_prc_vat")
            val salePrcVat: Any?,
            @SerializedName("sort_seq")
            val sortSeq: Double?,
            @SerializedName("sris_cmpt_yn")
            val srisCmptYn: String?,
            @SerializedName("sris_dist_fir_svc_dt")
            private val srisDistFirSvcDt: String?,
            @SerializedName("sris_id")
            val srisId: String?,
            @SerializedName("sris_lag_capt_typ_cd")
            private val srisLagCaptTypCd: String?,
            @SerializedName("svc_fr_dt")
            val svcFrDt: String?,
            @SerializedName("svc_to_dt")
            private val svcToDt: String?,
            @SerializedName("synon_typ_cd")
            val synonTypCd: String?,
            @SerializedName("thumbnail_filename_h")
            val thumbnailFilenameH: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("tseq_orgnz_yn")
            private val tseqOrgnzYn: String?,
            @SerializedName("user_badge_img_path")
            private val userBadgeImgPath: String?,
            @SerializedName("user_badge_wdt_img_path")
            private val userBadgeWdtImgPath: String?,
            @SerializedName("wat_lvl_cd")
            val watLvlCd: String?
        ) {
            // kes is null when the server omits it, so check both kes and its fields.
            data class Kes(
                @SerializedName("position")
                private val position: Double?,
                @SerializedName("watching_progress")
                val watchingProgress: String?
            )
        }
    }
}
