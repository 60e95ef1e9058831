/*
 * Models a JSON response from the server, read by Gson, that carries a result code, a list of
 * banners and a list of grids whose entries each hold a list of blocks. Gson fills the public
 * fields by their SerializedName keys, and any key that is missing from the JSON leaves its field
 * at the initial null. The only logic lives in isSuccess and in the Blocks helpers, and these read
 * fields only after parsing, so they reflect whatever values the parsed JSON supplied. Callers
 * should check isSuccess before trusting banners or grid, because every part of the response can
 * be null.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName

/**
 * CW 데이터 response
 */
class RespEuxpCwGrid {
    /**
     * Server result code, which isSuccess tests. A null result, from a missing key or an explicit
     * JSON null, makes the response count as a failure.
     */
    @SerializedName("result")
    var result: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("related_call_id")
    var relatedCallId: String? = null

    @SerializedName("request_time")
    var reqTime: String? = null

    @SerializedName("response_time")
    var respTime: String? = null

    @SerializedName("menu_stb_svc_id")
    var menuStbSvcId: String? = null

    /**
     * Count reported by the server. Nothing here checks it against banners.size, so the two values
     * can disagree.
     */
    @SerializedName("total_banner_count")
    var totalBannerCount: Int? = null

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead, so callers
     * must handle both cases.
     */
    @SerializedName("banners")
    var banners: List<Banner>? = null

    /**
     * Top-level list of grids; each Grid's blocks list holds the individual Blocks items.
     */
    @SerializedName("grid")
    var grid: List<Grid>? = null

    /**
     * Exact, case-sensitive string match against the code "0000". A value of "0000 " or a numeric
     * 0 written as "0" therefore counts as not successful.
     */
    val isSuccess: Boolean
        get() = result == "0000"

    /**
     * Flat holder for one banner entry. It has no logic of its own, and every field may be null
     * independently of the others.
     */
    class Banner {

        @SerializedName("gnb_typ_cd")
        var gnbTypCd: String? = null

        @SerializedName("menu_id")
        var menuId: String? = null

        @SerializedName("call_url")
        var callUrl: String? = null

        @SerializedName("mmtf_home_exps_yn")
        var mmtfHomeExpsYn: String? = null

        @SerializedName("synon_typ_cd")
        var synonTypCd: String? = null

        @SerializedName("exps_rslu_cd")
        var expsRsluCd: String? = null

        @SerializedName("cnts_typ_cd")
        var cntsTypCd: String? = null

        /**
         * List of image paths. Gson keeps the order of the JSON array, and a missing key gives
         * null rather than an empty list.
         */
        @SerializedName("guide_imgs")
        var guideImgs: List<String>? = null

        /**
         * Banner price fields are typed Int, while Blocks holds the same keys as String, so the
         * two classes cannot share price-handling code without a conversion.
         */
        @SerializedName("prd_prc")
        var prdPrc: Int? = null

        @SerializedName("img_dist_yn")
        var imgDistYn: String? = null

        @SerializedName("bnr_epsd_rslu_id")
        var bnrEpsdRsluId: String? = null

        @SerializedName("prd_typ_cd")
        var prdTypCd: String? = null

        @SerializedName("blk_typ_cd")
        var blkTypCd: String? = null

        @SerializedName("cw_call_id_val")
        var cwCallIdVal: String? = null

        @SerializedName("vas_id")
        var vasId: String? = null

        @SerializedName("cmpgn_apl_to_dt")
        var cmpgnAplToDt: String? = null

        @SerializedName("evt_exps_loc_cd")
        var evtExpsLocCd: String? = null

        @SerializedName("prd_prc_vat")
        var prdPrcVat: Int? = null

        @SerializedName("cmpgn_nm")
        var cmpgnNm: String? = null

        @SerializedName("shcut_sris_id")
        var shcutSrisId: String? = null

        @SerializedName("uguid_epsd_rslu_id")
        var uguidEpsdRsluId: String? = null

        @SerializedName("uguid_title")
        var uguidTitle: String? = null

        @SerializedName("cmpgn_fr_dt")
        var cmpgnFrDt: String? = null

        @SerializedName("is_compound_prd")
        var isCompoundPrd: String? = null

        @SerializedName("uguid_expl")
        var uguidExpl: String? = null

        @SerializedName("page_path")
        var pagePath: String? = null

        @SerializedName("cmpgn_itlk_typ_cd")
        var cmpgnItlkTypCd: String? = null

        @SerializedName("prd_prc_id")
        var prdPrcId: String? = null

        @SerializedName("scn_mthd_cd")
        var scnMthdCd: String? = null

        @SerializedName("bnr_exps_mthd_cd")
        var bnrExpsMthdCd: String? = null

        @SerializedName("sale_prc")
        var salePrc: Int? = null

        @SerializedName("vas_itm_id")
        var vasItmId: String? = null

        @SerializedName("call_typ_cd")
        var callTypCd: String? = null

        @SerializedName("bnr_off_img_path")
        var bnrOffImgPath: String? = null

        @SerializedName("cmpgn_id")
        var cmpgnId: String? = null

        @SerializedName("shcut_epsd_id")
        var shcutEpsdId: String? = null

        @SerializedName("vas_svc_id")
        var vasSvcId: String? = null

        @SerializedName("lim_lvl_yn")
        var limLvlYn: String? = null

        @SerializedName("bnr_expl")
        var bnrExpl: String? = null

        @SerializedName("bnr_on_img_path")
        var bnrOnImgPath: String? = null

        @SerializedName("bnr_right_img_path")
        var bnrRightImgPath: String? = null

        @SerializedName("asis_prd_typ_cd")
        var asisPrdTypCd: String? = null

        @SerializedName("dist_to_dt")
        var distToDt: String? = null

        @SerializedName("shcut_menu_id")
        var shcutMenuId: String? = null

        @SerializedName("epsd_id")
        var epsdId: String? = null

        @SerializedName("bnr_left_img_path")
        var bnrLeftImgPath: String? = null

        @SerializedName("svc_prop_cd")
        var svcPropCd: String? = null

        @SerializedName("bnr_typ_cd")
        var bnrTypCd: String? = null

        @SerializedName("menu_exps_prop_cd")
        var menuExpsPropCd: String? = null

        @SerializedName("dist_fr_dt")
        var distFrDt: String? = null

        @SerializedName("cmpgn_apl_fr_dt")
        var cmpgnAplFrDt: String? = null

        @SerializedName("bbnr_exps_mthd_cd")
        var bbnrExpsMthdCd: String? = null

        @SerializedName("uguid_typ_cd")
        var uguidTypCd: String? = null

        @SerializedName("menu_nm")
        var menuNm: String? = null

        @SerializedName("cmpgn_to_dt")
        var cmpgnToDt: String? = null

        @SerializedName("sale_prc_vat")
        var salePrcVat: Int? = null

        @SerializedName("bnr_det_typ_cd")
        var bnrDetTypCd: String? = null
    }

    /**
     * One grid entry that groups a list of blocks together with their identifying call, session
     * and section values.
     */
    class Grid {
        @SerializedName("block_cnt")
        var blockCnt: Int? = null

        @SerializedName("session_id")
        var sessionId: String? = null

        @SerializedName("cw_call_id")
        var cwCallId: String? = null

        /**
         * The JSON key is the camelCase "sectionId", unlike the snake_case keys around it. The
         * annotation must keep that exact spelling or the field will stay null.
         */
        @SerializedName("sectionId")
        var sectionId: String? = null

        @SerializedName("btrack_id")
        var btrackId: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null

        /**
         * Read from the singular JSON key "block"; the plural property name does not affect how
         * the field is mapped.
         */
        @SerializedName("block")
        var blocks: List<Blocks>? = null

    }


    /**
     * Item inside a Grid. Apart from its raw fields, it decides which episode id and which sort
     * mode the media screen should use, both driven by srisCmptYn.
     */
    class Blocks {

        @SerializedName("wat_lvl_cd")
        var watLvlCd: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("cacbro_yn")
        var cacbroYn: String? = null

        @SerializedName("synon_typ_cd")
        var synonTypCd: String? = null

        @SerializedName("tseq_orgnz_yn")
        var tseqOrgnzYn: String? = null

        /**
         * Nullable Int. Code that sorts blocks by this field must choose a place for null values,
         * because Gson leaves them null when the key is missing.
         */
        @SerializedName("sort_seq")
        var sortSeq: Int? = null

        @SerializedName("sris_id")
        var srisId: String? = null

        @SerializedName("epsd_id")
        var epsdId: String? = null

        @SerializedName("recommend_comment")
        var recommendComment: String? = null

        @SerializedName("ppm_grid_icon_img_path")
        var ppmGridIconImgPath: String? = null

        @SerializedName("svc_to_dt")
        var svcToDt: String? = null

        @SerializedName("race_recommend_yn")
        var raceRecommendYn: String? = null

        /**
         * Prices here arrive as String, unlike the Int prices in Banner. Any arithmetic on them
         * needs a parse that can fail on non-numeric text.
         */
        @SerializedName("prd_prc")
        var prdPrc: String? = null

        @SerializedName("user_badge_img_path")
        var userBadgeImgPath: String? = null

        @SerializedName("rsv_orgnz_yn")
        var rsvOrgnzYn: String? = null

        @SerializedName("user_badge_wdt_img_path")
        var userBadgeWdtImgPath: String? = null

        @SerializedName("poster_filename_v")
        var posterFilenameV: String? = null

        @SerializedName("sris_dist_fir_svc_dt")
        var srisDistFirSvcDt: String? = null

        @SerializedName("epsd_dist_fir_svc_dt")
        var epsdDistFirSvcDt: String? = null

        @SerializedName("fstry_role_plyg_exps_yn")
        var fstryRolePlygExpsYn: String? = null

        @SerializedName("rslu_typ_cd")
        var rsluTypCd: String? = null

        @SerializedName("epsd_rslu_id")
        var epsdRsluId: String? = null

        @SerializedName("sale_prc")
        var salePrc: String? = null

        @SerializedName("icon_exps_to_dt")
        var iconExpsToDt: String? = null

        @SerializedName("poster_filename_h")
        var posterFilenameH: String? = null

        @SerializedName("icon_exps_fr_dt")
        var iconExpsFrDt: String? = null

        @SerializedName("meta_sub_typ_cd")
        var metaSubTypCd: String? = null

        @SerializedName("badge_typ_nm")
        var badgeTypNm: String? = null

        @SerializedName("kids_yn")
        var kidsYn: String? = null

        @SerializedName("prd_prc_id")
        var prdPrcId: String? = null

        @SerializedName("fstry_spch_exps_yn")
        var fstrySpchExpsYn: String? = null

        /**
         * The only input to isSeriesEnd. It is treated as a series-completion flag only when it
         * equals exactly "Y", so "y", "N", "" and null all count as not complete.
         */
        @SerializedName("sris_cmpt_yn")
        var srisCmptYn: String? = null

        @SerializedName("brcast_tseq_nm")
        var brcastTseqNm: String? = null

        @SerializedName("fstry_fam_role_exps_yn")
        var fstryFamRoleExpsYn: String? = null

        @SerializedName("sale_prc_vat")
        var salePrcVat: String? = null

        /**
         * Used only for completed series. A blank or null value falls back to epsdId in
         * getEpisodeId4MediaFragment.
         */
        @SerializedName("first_epsd_id")
        var firstEpsdId: String? = null

        @SerializedName("prd_prc_vat")
        var prdPrcVat: String? = null

        @SerializedName("svc_fr_dt")
        var svcFrDt: String? = null

        @SerializedName("i_img_cd")
        var iImgCd: String? = null

        @SerializedName("fstry_draw_exps_yn")
        var fstryDrawExpsYn: String? = null

        @SerializedName("ppv_uabl_yn")
        var ppvUablYn: String? = null

        @SerializedName("meta_typ_cd")
        var metaTypCd: String? = null

        @SerializedName("adlt_lvl_cd")
        var adltLvlCd: String? = null

        @SerializedName("bas_badge_img_path")
        var basBadgeImgPath: String? = null

        /**
         * 미디어 화면에서 본편의 episodeId 값
         * @return String : 완결 시리즈면 첫 회의 episodeId (없으면 epsdId), 아니면 epsdId
         */
        fun getEpisodeId4MediaFragment(): String? {
            // Example: with srisCmptYn "Y" and firstEpsdId "E1", the result is "E1". With
            // srisCmptYn "Y" and a firstEpsdId of "" or "  ", the blank check picks epsdId. With a
            // null firstEpsdId, let is skipped and the elvis operator yields epsdId. With
            // srisCmptYn "N", the result is epsdId directly. The result is still null whenever the
            // chosen epsdId is null.
            return  if(isSeriesEnd) this.firstEpsdId?.let { if(!it.isNullOrBlank()) it else epsdId } ?: epsdId
                    else epsdId;
        }

        /**
         * 시리즈 완결 여부
         * @return Boolean : 완결이면 true, 아니면 false
         */
        private val isSeriesEnd: Boolean
            get() = srisCmptYn == "Y";

        /**
         * 미디어 화면의 에피소드 리스트 정렬 구분
         * @return int : 완결 시리즈면 1, 아니면 2
         */
        fun getSortOfEpisodeList4MediaFragment(): Int {
            // Returns 1 only when srisCmptYn is exactly "Y", and 2 for every other value including
            // null. Callers that compare against these two numbers must stay in step with this
            // mapping.
            return if(isSeriesEnd) 1 else 2;
        }
    }
}
