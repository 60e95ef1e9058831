/*
 * Gson-mapped response for an event banner request: the top level carries a result code, counts,
 * timing strings and a list of banners. Each banner keeps its codes, image paths, prices and
 * campaign dates as raw strings, and a few values are derived from those strings. Success is
 * decided only by comparing the result code with "0000". The banner's derived values are lazy, so
 * each is computed on first read from the fields at that moment and then cached; changing a field
 * afterwards does not update them.
 */
package com.evtavik.smartrc.server.xpg

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and starts as null, so any key missing from the JSON simply stays null.
 */
class RespEuxpEventInfo {
    @SerializedName("menu_id")
    var menuId: String? = null

    @SerializedName("result")
    var result: String? = null

    @SerializedName("version")
    var version: String? = null

    /**
     * The count arrives as a string and is not parsed into a number here.
     */
    @SerializedName("total_count")
    var totalCount: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("request_time")
    var reqTime: String? = null

    @SerializedName("response_time")
    var respTime: String? = null

    /**
     * Stays null when the key is absent or JSON null, so callers must handle both a null list and
     * an empty one.
     */
    @SerializedName("banners")
    var banners: List<Banners>? = null

    /**
     * The literal is on the left, so a null result yields false instead of throwing; any other
     * code, for example "9999", also yields false. Unlike the banner's lazy values, this is
     * recomputed on every read.
     */
    val isSuccess: Boolean get() {
        return "0000" == this.result
    }

    /**
     * One element of a banner's guide_imgs array, holding a single image path.
     */
    class GuideImages {
        @SerializedName("img_path")
        var imagePath: String? = null
    }

    /**
     * One banner entry; most codes and flags are opaque strings passed through unchanged.
     */
    class Banners {
        @SerializedName("menu_exps_prop_cd")
        var menuExposurePropertyCode: String? = null
        @SerializedName("svc_prop_cd")
        var servicePropertyCode: String? = null
        @SerializedName("bnr_typ_cd")
        var bannerTypeCode: String? = null
        @SerializedName("bnr_det_typ_cd")
        var bannerDetailTypeCode: String? = null
        @SerializedName("exps_rslu_cd")
        var exposureResolutionCode: String? = null
        @SerializedName("bnr_exps_mthd_cd")
        var bannerExposurePropertyCode: String? = null
        @SerializedName("bnr_epsd_rslu_id")
        var bannerEpisodeResolutionId: String? = null
        @SerializedName("scn_mthd_cd")
        var screeningMethodCode: String? = null
        @SerializedName("shcut_menu_id")
        var shortcutMenuId: String? = null
        @SerializedName("shcut_sris_id")
        var shortcutSeriesId: String? = null
        @SerializedName("shcut_epsd_id")
        var shortcutEpisodeId: String? = null
        @SerializedName("blk_typ_cd")
        var blockTypeCode: String? = null
        @SerializedName("uguid_typ_cd")
        var usageGuidationTypeCode: String? = null
        @SerializedName("uguid_title")
        var usageGuidationTitle: String? = null
        @SerializedName("uguid_expl")
        var usageGuidationExplanation: String? = null
        @SerializedName("uguid_epsd_rslu_id")
        var usageEpisodeResolutionId: String? = null
        @SerializedName("call_typ_cd")
        var callTypeCode: String? = null
        @SerializedName("call_url")
        var callUrl: String? = null
        @SerializedName("cw_call_id_val")
        var cwCallId: String? = null
        @SerializedName("vas_svc_id")
        var vasServiceId: String? = null
        @SerializedName("vas_id")
        var vasId: String? = null
        @SerializedName("vas_itm_id")
        var vasItemId: String? = null
        @SerializedName("asis_prd_typ_cd")
        var asisProductTypeCode: String? = null
        @SerializedName("bbnr_exps_mthd_cd")
        var bigBannerMethodeCode: String? = null
        @SerializedName("img_dist_yn")
        var imageDistributeYn: String? = null
        @SerializedName("page_path")
        var menuPath: String? = null
        @SerializedName("width_focus_off_path")
        var widthFocusOffImg: String? = null
        @SerializedName("bnr_on_img_path")
        var bannerOnImg: String? = null
        @SerializedName("bnr_off_img_path")
        var bannerOffImg: String? = null
        /**
         * The background colour code is kept as a raw string and is not parsed here, unlike the
         * explanation text colours below.
         */
        @SerializedName("img_bagr_color_code")
        var imageBackgroundColorCode: String? = null
        @SerializedName("logo_img_path")
        var logoImg: String? = null
        /**
         * Yn flags such as this one are plain strings; no conversion to Boolean happens in this
         * class.
         */
        @SerializedName("mmtf_home_exps_yn")
        var monthlyExposureYn: String? = null
        @SerializedName("cnts_typ_cd")
        var contentTypeCode: String? = null
        @SerializedName("bnr_expl")
        var bannerExplanation: String? = null
        @SerializedName("evt_exps_loc_cd")
        var bannerExposureLocalCode: String? = null
        /**
         * Prices are strings, so any arithmetic or formatting needs explicit parsing by the
         * caller.
         */
        @SerializedName("sale_prc")
        var price: String? = null
        @SerializedName("sale_prc_vat")
        var vatPrice: String? = null
        @SerializedName("cmpgn_id")
        var campaignId: String? = null
        @SerializedName("cmpgn_nm")
        var campaignName: String? = null
        /**
         * Campaign and distribution dates are unparsed strings; no format is checked here.
         */
        @SerializedName("cmpgn_fr_dt")
        var campaignStartDate: String? = null
        @SerializedName("cmpgn_to_dt")
        var campaignEndDate: String? = null
        @SerializedName("cmpgn_itlk_typ_cd")
        var campaignTypeCode: String? = null
        @SerializedName("dist_fr_dt")
        var distributionStartDate: String? = null
        @SerializedName("dist_to_dt")
        var distributionEndDate: String? = null
        @SerializedName("cmpgn_apl_fr_dt")
        var campaignApplyStartDate: String? = null
        @SerializedName("cmpgn_apl_to_dt")
        var campaignApplyEndDate: String? = null
        @SerializedName("prd_prc")
        var productPrice: String? = null
        @SerializedName("prd_prc_vat")
        var vatProductPrice: String? = null
        @SerializedName("prd_prc_id")
        var productId: String? = null
        @SerializedName("prd_typ_cd")
        var productTypeCode: String? = null
        @SerializedName("bnr_left_img_path")
        var leftBannerImage: String? = null
        @SerializedName("bnr_right_img_path")
        var rightBannerImage: String? = null
        @SerializedName("is_compound_prd")
        var isCompoundProduct: String? = null
        @SerializedName("synon_typ_cd")
        var synopsisTypeCode: String? = null

        /**
         * True only for "03", "04" or "05"; null or any other code gives false. Because it is
         * lazy, the result is fixed at first access, so read it only after synopsisTypeCode has
         * been filled.
         */
        val isPackageSynopsis: Boolean by lazy {
            when (synopsisTypeCode) {
                "03", "04", "05" -> true
                else -> false
            }
        }

        @SerializedName("gnb_typ_cd")
        var gnbTypeCode: String? = null
        @SerializedName("menu_id")
        var menuId: String? = null
        @SerializedName("menu_nm")
        var menuName: String? = null
        /**
         * Each explanation text is paired with a type code that picks its text colour through
         * findExplainTextColor.
         */
        @SerializedName("bnr_img_expl")
        var explain1: String? = null
        @SerializedName("bnr_img_expl_typ_cd")
        var explain1Type: String? = null
        @SerializedName("bnr_img_btm_expl")
        var explain2: String? = null
        @SerializedName("bnr_img_btm_expl_typ_cd")
        var explain2Type: String? = null
        @SerializedName("bnr_img_btm_expl2")
        var explain3: String? = null
        @SerializedName("bnr_img_btm_expl_typ_cd2")
        var explain3Type: String? = null

        @SerializedName("lim_lvl_yn")
        var limitedLevelYn: String? = null

        @SerializedName("guide_imgs")
        var guideImages: List<GuideImages>? = null

        /**
         * The three colours are lazy, like isPackageSynopsis, so each captures its type code when
         * it is first read.
         */
        val explain1TextColor by lazy {
            findExplainTextColor(explain1Type)
        }
        val explain2TextColor by lazy {
            findExplainTextColor(explain2Type)
        }
        val explain3TextColor by lazy {
            findExplainTextColor(explain3Type)
        }

        /**
         * Has no SerializedName, so Gson maps it by its own field name; it starts false and is
         * otherwise meant to be set in code.
         */
        var isInMonthly = false

        /**
         * Returns a packed colour Int from Color.parseColor. "02" and the fallback use the same
         * value, so null, "02" and any unknown code such as "09" all give the same colour; only
         * "03" and "04" differ.
         */
        private fun findExplainTextColor(explainType: String?): Int {
            return when(explainType) {
                "02" -> Color.parseColor("#d4d4d4")
                "03" -> Color.parseColor("#f46534")
                "04" -> Color.parseColor("#896eff")
                else -> Color.parseColor("#d4d4d4")
            }
        }
    }
}
