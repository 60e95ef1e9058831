/*
 * Gson maps a menu response into this model: top-level status and timing fields, a list of content
 * entries and a list of banner entries. Every field is nullable with a null default, so a JSON key
 * that is absent leaves its property null rather than failing. The top level adds one derived flag
 * that checks the result code. Content adds read-only getters that compute, from raw fields, an
 * episode id, a sort value, a display title, a numeric watch level and two type checks. Callers
 * read these getters instead of the raw codes.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName

/**
 * Gson sets each property through its backing field because the annotation uses the field: target.
 * It relies on the implicit no-argument constructor, so every property must keep an initializer.
 */
class RespEuxpNormalCard {
    @field:SerializedName("menu_id")
    var menuId: String? = null

    @field:SerializedName("total_content_count")
    var totalContentCount: Int? = null

    @field:SerializedName("request_time")
    var reqTime: String? = null

    @field:SerializedName("response_time")
    var respTime: String? = null

    @field:SerializedName("reason")
    var reason: String? = null

    @field:SerializedName("version")
    var version: String? = null

    @field:SerializedName("result")
    var result: String? = null

    /**
     * This is null when the key is missing and an empty list when the JSON array is empty, so
     * callers have to handle both cases.
     */
    @field:SerializedName("contents")
    var contents: MutableList<Content>? = null

    @field:SerializedName("banners")
    var banners: MutableList<Banner>? = null

    /**
     * This is true only when result exactly equals "0000". A null result, or a variant such as "0"
     * or "0000 " with a trailing space, gives false.
     */
    val isSuccess: Boolean
        get() = result == "0000"

    /**
     * Price fields here are typed Int?, while Content types the same JSON keys as String? or Any?.
     * The same key therefore needs different handling depending on which object it was read from.
     */
    class Banner {
        @field:SerializedName("menu_id")
        var menuId: String? = null

        @field:SerializedName("bnr_typ_cd")
        var bnrTypCd: String? = null

        @field:SerializedName("bnr_exps_mthd_cd")
        var bnrExpsMthdCd: String? = null

        @field:SerializedName("asis_prd_typ_cd")
        var asisPrdTypCd: String? = null

        @field:SerializedName("bnr_left_img_path")
        var bnrLeftImgPath: String? = null

        @field:SerializedName("bnr_right_img_path")
        var bnrRightImgPath: String? = null

        @field:SerializedName("bnr_off_img_path")
        var bnrOffImgPath: String? = null

        @field:SerializedName("bnr_on_img_path")
        var bnrOnImgPath: String? = null

        @field:SerializedName("bnr_epsd_rslu_id")
        var bnrEpsdRsluId: String? = null

        @field:SerializedName("uguid_epsd_rslu_id")
        var uguidEpsdRsluId: String? = null

        @field:SerializedName("mmtf_home_exps_yn")
        var mmtfHomeExpsYn: String? = null

        @field:SerializedName("evt_exps_loc_cd")
        var evtExpsLocCd: String? = null

        @field:SerializedName("uguid_title")
        var uguidTitle: String? = null

        @field:SerializedName("uguid_expl")
        var uguidExpl: String? = null

        @field:SerializedName("uguid_typ_cd")
        var uguidTypCd: String? = null

        @field:SerializedName("cmpgn_id")
        var cmpgnId: String? = null

        @field:SerializedName("cmpgn_nm")
        var cmpgnNm: String? = null

        @field:SerializedName("gnb_typ_cd")
        var gnbTypCd: String? = null

        @field:SerializedName("svc_prop_cd")
        var svcPropCd: String? = null

        @field:SerializedName("exps_rslu_cd")
        var expsRsluCd: String? = null

        @field:SerializedName("img_dist_yn")
        var imgDistYn: String? = null

        @field:SerializedName("call_typ_cd")
        var callTypCd: String? = null

        @field:SerializedName("call_url")
        var callUrl: String? = null

        @field:SerializedName("cmpgn_itlk_typ_cd")
        var cmpgnItlkTypCd: String? = null

        @field:SerializedName("prd_typ_cd")
        var prdTypCd: String? = null

        @field:SerializedName("prd_prc_id")
        var prdPrcId: String? = null

        /**
         * Gson parses this as an integer. A JSON value that cannot be read as an Int makes
         * deserialization of the whole response fail.
         */
        @field:SerializedName("prd_prc")
        var prdPrc: Int? = null

        @field:SerializedName("prd_prc_vat")
        var prdPrcVat: Int? = null

        @field:SerializedName("sale_prc")
        var salePrc: Int? = null

        @field:SerializedName("sale_prc_vat")
        var salePrcVat: Int? = null

        @field:SerializedName("vas_svc_id")
        var vasSvcId: String? = null

        @field:SerializedName("vas_itm_id")
        var vasItmId: String? = null

        @field:SerializedName("synon_typ_cd")
        var synonTypCd: String? = null

        @field:SerializedName("is_compound_prd")
        var isCompoundPrd: String? = null

        @field:SerializedName("vas_id")
        var vasId: String? = null

        @field:SerializedName("shcut_menu_id")
        var shcutMenuId: String? = null

        @field:SerializedName("shcut_sris_id")
        var shcutSrisId: String? = null

        @field:SerializedName("shcut_epsd_id")
        var shcutEpsdId: String? = null

        @field:SerializedName("cw_call_id_val")
        var cwCallIdVal: String? = null

        @field:SerializedName("lim_lvl_yn")
        var limLvlYn: String? = null

        @field:SerializedName("cnts_typ_cd")
        var cntsTypCd: String? = null

        @field:SerializedName("blk_typ_cd")
        var blkTypCd: String? = null

        @field:SerializedName("cmpgn_fr_dt")
        var cmpgnFrDt: String? = null

        @field:SerializedName("cmpgn_to_dt")
        var cmpgnToDt: String? = null

        @field:SerializedName("cmpgn_apl_fr_dt")
        var cmpgnAplFrDt: String? = null

        @field:SerializedName("cmpgn_apl_to_dt")
        var cmpgnAplToDt: String? = null

        @field:SerializedName("dist_fr_dt")
        var distFrDt: String? = null

        @field:SerializedName("dist_to_dt")
        var distToDt: String? = null

        @field:SerializedName("menu_exps_prop_cd")
        var menuExpsPropCd: String? = null

        @field:SerializedName("scn_mthd_cd")
        var scnMthdCd: String? = null

        @field:SerializedName("page_path")
        var pagePath: String? = null

        @field:SerializedName("menu_nm")
        var menuNm: String? = null

        @field:SerializedName("bbnr_exps_mthd_cd")
        var bbnrExpsMthdCd: String? = null

        @field:SerializedName("bnr_expl")
        var bnrExpl: String? = null

        @field:SerializedName("bnr_det_typ_cd")
        var bnrDetTypCd: String? = null

        /**
         * Each element wraps a single image path, so a JSON array of objects such as [{"img_path":
         * "a"}] becomes one GuideImageList whose imagePath is "a".
         */
        @field:SerializedName("guide_imgs")
        var guideImgs: MutableList<GuideImageList>? = null
    }

    /**
     * This is a single-field holder for the objects inside the guide_imgs array. It is needed
     * because those array elements are objects and not plain strings.
     */
    class GuideImageList {
        @field:SerializedName("img_path")
        var imagePath: String? = null
    }

    class Content {
        @field:SerializedName("sort_seq")
        var sortSeq: Int? = null

        @field:SerializedName("sris_id")
        var srisId: String? = null

        @field:SerializedName("epsd_id")
        var epsdId: String? = null

        @field:SerializedName("epsd_rslu_id")
        var epsdRsluId: String? = null

        @field:SerializedName("title")
        var title: String? = null

        @field:SerializedName("keywrd_val")
        var keywrdVal: String? = null

        @field:SerializedName("meta_typ_cd")
        var metaTypCd: String? = null

        @field:SerializedName("meta_sub_typ_cd")
        var metaSubTypCd: String? = null

        @field:SerializedName("i_img_cd")
        var iImgCd: String? = null

        @field:SerializedName("synon_typ_cd")
        var synonTypCd: String? = null

        @field:SerializedName("rsv_orgnz_yn")
        var rsvOrgnzYn: String? = null

        @field:SerializedName("tseq_orgnz_yn")
        var tseqOrgnzYn: String? = null

        @field:SerializedName("icon_exps_fr_dt")
        var iconExpsFrDt: String? = null

        @field:SerializedName("icon_exps_to_dt")
        var iconExpsToDt: String? = null

        @field:SerializedName("cacbro_yn")
        var cacbroYn: String? = null

        @field:SerializedName("badge_typ_nm")
        var badgeTypNm: String? = null

        @field:SerializedName("fstry_spch_exps_yn")
        var fstrySpchExpsYn: String? = null

        @field:SerializedName("fstry_role_plyg_exps_yn")
        var fstryRolePlygExpsYn: String? = null

        @field:SerializedName("fstry_fam_role_exps_yn")
        var fstryFamRoleExpsYn: String? = null

        @field:SerializedName("fstry_draw_exps_yn")
        var fstryDrawExpsYn: String? = null

        @field:SerializedName("brcast_tseq_nm")
        var brcastTseqNm: String? = null

        @field:SerializedName("epsd_title")
        var epsdTitle: String? = null

        @field:SerializedName("svc_typ_cd")
        var svcTypCd: String? = null

        @field:SerializedName("epsd_dist_fir_svc_dt")
        var epsdDistFirSvcDt: String? = null

        @field:SerializedName("sris_dist_fir_svc_dt")
        var srisDistFirSvcDt: String? = null

        @field:SerializedName("first_epsd_id")
        var firstEpsdId: String? = null

        @field:SerializedName("play_tms_hms")
        var playTmsHms: String? = null

        @field:SerializedName("sris_cmpt_yn")
        var srisCmptYn: String? = null

        @field:SerializedName("kids_yn")
        var kidsYn: String? = null

        @field:SerializedName("adlt_lvl_cd")
        var adltLvlCd: String? = null

        @field:SerializedName("rslu_typ_cd")
        var rsluTypCd: String? = null

        @field:SerializedName("wat_lvl_cd")
        var watLvlCd: String? = null

        @field:SerializedName("poster_filename_h")
        var posterFilenameH: String? = null

        @field:SerializedName("poster_filename_v")
        var posterFilenameV: String? = null

        @field:SerializedName("ppm_grid_icon_img_path")
        var ppmGridIconImgPath: String? = null

        @field:SerializedName("bas_badge_img_path")
        var basBadgeImgPath: String? = null

        @field:SerializedName("user_badge_wdt_img_path")
        var userBadgeWdtImgPath: String? = null

        @field:SerializedName("user_badge_img_path")
        var userBadgeImgPath: String? = null

        @field:SerializedName("svc_fr_dt")
        var svcFrDt: String? = null

        @field:SerializedName("svc_to_dt")
        var svcToDt: String? = null

        @field:SerializedName("prd_prc_id")
        var prdPrcId: String? = null

        /**
         * Content keeps this as a String? even though Banner reads the same key as an Int?. Any
         * arithmetic on it needs an explicit conversion.
         */
        @field:SerializedName("prd_prc")
        var prdPrc: String? = null

        /**
         * Declared as Any?, so Gson picks the runtime type from the JSON. By default a number
         * becomes Double, a string becomes String and an object becomes a map, so readers must
         * check the type before using it.
         */
        @field:SerializedName("prd_prc_vat")
        var prdPrcVat: Any? = null

        @field:SerializedName("sale_prc")
        var salePrc: String? = null

        @field:SerializedName("sale_prc_vat")
        var salePrcVat: String? = null

        @field:SerializedName("ppv_uabl_yn")
        var ppvUablYn: String? = null

        /**
         * This is true only for an exact uppercase "Y". A lowercase "y" and null both count as
         * false.
         */
        private val isSeriesEnd: Boolean
            get() = srisCmptYn == "Y"

        /**
         * The choice is driven by isSeriesEnd. Example: with srisCmptYn "Y", firstEpsdId "E1" and
         * epsdId "E9", the result is "E1". With srisCmptYn "N", the result is "E9" whatever
         * firstEpsdId holds.
         */
        val episodeId4MediaFragment: String?
            get() = if (isSeriesEnd) {
                // A firstEpsdId that is null, empty or only whitespace falls back to epsdId. If
                // both are unusable the result is null.
                firstEpsdId?.takeIf { it.isNotBlank() } ?: epsdId
            } else {
                epsdId
            }

        /**
         * This mirrors the branch in episodeId4MediaFragment and returns 1 in the same case where
         * firstEpsdId is preferred, otherwise 2. The two getters therefore always agree about
         * which case applies.
         */
        val sortOfEpisodeList4MediaFragment: Int
            get() = if (isSeriesEnd) 1 else 2

        val clipDisplayTitle: String?
            get() {
                // Only null or "" skips the prefix, so a whitespace-only value still produces a
                // prefix. Example: brcastTseqNm "12" with title "News" gives "12회 News". An empty
                // brcastTseqNm gives just "News".
                val brcast = if (brcastTseqNm.isNullOrEmpty()) "" else brcastTseqNm + "회 "
                // The string template always yields a non-null string, even though the declared
                // type allows null.
                return "$brcast$title"
            }

        /**
         * Leading zeros parse normally, so "012" gives 12. A null, empty or non-numeric value such
         * as "ALL" gives 0, so callers cannot tell a missing level from a real 0.
         */
        val watchLevel: Int
            get() = watLvlCd?.toIntOrNull() ?: 0

        /**
         * This is an exact string comparison, so "038" or " 38" is not treated as a clip, and a
         * null code gives false.
         */
        val isClip: Boolean
            get() = svcTypCd == "38"

        /**
         * Exactly three codes count as a package. Any other value, including null or a code
         * written without its leading zero such as "3", gives false.
         */
        val isPackage: Boolean
            get() = when (synonTypCd) {
                "03" -> true
                "04" -> true
                "05" -> true
                else -> false
            }
    }
}
