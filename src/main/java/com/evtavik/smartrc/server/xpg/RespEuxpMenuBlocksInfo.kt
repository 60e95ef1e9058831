/*
 * Describes a menu reply in JSON that Gson reads into a tree. The reply holds a list of top-level
 * GNB entries, and each entry carries image paths, background images and a list of blocks. Each
 * block can carry its own nested blocks and guide images. Every field takes its value from the
 * JSON key named in its annotation, and a key missing from the reply leaves the field null, except
 * the price fields, which keep -1. Only three values are computed, isSuccess, isMonthlyMenu and
 * isAdult, and none of them changes any stored field.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.menu.isSpecialBlock

/**
 * Root of the reply, and the only level that carries the result code, timing and reason text.
 */
class RespEuxpMenuBlocksInfo {

    @SerializedName("result")
    var result: String? = null
    @SerializedName("version")
    var version: String? = null
    @SerializedName("request_time")
    var reqTime: String? = null
    @SerializedName("response_time")
    var respTime: String? = null
    @SerializedName("total_count")
    var totalCount: String? = null
    @SerializedName("reason")
    var reason: String? = null
    @SerializedName("gnbs")
    var gnbs: MutableList<GNBs>? = null

    /**
     * Worked out again on every read by exact string equality, so a null result or "0000 " with a
     * trailing space gives false.
     */
    val isSuccess: Boolean
        get() = (result == "0000")

    // GNB 카테고리
    class GNBs {
        @SerializedName("menu_id")
        var menuId: String? = null
        @SerializedName("menu_nm")
        var menuName: String? = null
        @SerializedName("page_path")
        var menuPath: String? = null
        @SerializedName("gnb_typ_cd")
        var gnbTypeCode: String? = null
        @SerializedName("gnb_sub_typ_cd")
        var gnbSubTypeCode: String? = null
        @SerializedName("lim_lvl_yn")
        var limitLevelYn: String? = null
        @SerializedName("svc_prop_cd")
        var servicePropertiesCode: String? = null
        @SerializedName("menu_exps_prop_cd")
        var exposurePropertiesCode: String? = null
        @SerializedName("menu_on_img_path")      // 선택이미지
        var menuOnImgPath: String? = null
        @SerializedName("menu_off_img_path")     // 비선택이미지
        var menuOffImgPath: String? = null
        @SerializedName("menu_selected_img_path")   // 메뉴 활성 이미지
        var menuSelectImgPath: String? = null
        @SerializedName("bnr_use_yn")        //배너이미지 사용
        var bannerUseYn: String? = null
        @SerializedName("bnr_on_img_path")  //배너 이미지
        var bannerOnImgPath: String? = null
        @SerializedName("bnr_off_img_path")
        var bannerOffImgPath: String? = null
        @SerializedName("bnr_selected_img_path")
        var bannerSelectImgPath: String? = null
        @SerializedName("scn_mthd_cd")
        var screeningMethodCode: String? = null
        @SerializedName("kidsz_gnb_cd")    //키즈 gnb
        var kidsGnbCode: String? = null
        @SerializedName("menu_on_img_path2")     //선택이미지
        var zemKidsGnbOnImgPath: String? = null
        @SerializedName("menu_off_img_path2")     //비선택이미지
        var zemKidsGnbOffImgPath: String? = null
        @SerializedName("menu_selected_img_path2")
        var zemKidsGnbSelectImgPath: String? = null
        @SerializedName("bnr_exps_mthd_cd")
        var bannerExposureMethodCode: String? = null
        @SerializedName("bg_imgs")
        var bgImages: MutableList<BackgroundImages>? = null
        @SerializedName("blocks")
        var blocks: MutableList<Blocks>? = null
        @SerializedName("dist_fr_dt")
        var distributionStartDate: String? = null
        @SerializedName("dist_to_dt")
        var distributionEndDate: String? = null
        // Worked out once on first read from whatever gnbTypeCode holds at that moment, then
        // cached. If gnbTypeCode changes afterwards, the flag does not follow. A null code gives
        // false without calling isSpecialBlock.
        val isMonthlyMenu: Boolean by lazy {
            gnbTypeCode?.isSpecialBlock() ?: false
        }
    }

    // 백그라운드 이미지
    class BackgroundImages {
        @SerializedName("img_path")
        var imagePath: String? = null
    }

    // Block 항목
    class Blocks {
        @SerializedName("menu_id")
        var menuId: String? = null
        @SerializedName("menu_nm")    //menuName
        var menuName: String? = null
        @SerializedName("page_path")
        var menuPath: String? = null
        @SerializedName("blk_typ_cd")
        var blockTypeCode: String? = null
        @SerializedName("gnb_typ_cd")
        var gnbTypeCode: String? = null     // gnb 타입 코드
        @SerializedName("gnb_sub_typ_cd")
        var gnbSubTypeCode: String? = null     // GNB 서브 타입 코드
        @SerializedName("exps_rslu_cd")
        var exposureResolutionCode: String? = null
        @SerializedName("prd_typ_cd")         //상품유형 코드
        var productTypeCode: String? = null
        @SerializedName("cnts_typ_cd")
        var contentTypeCode: String? = null     //컨텐츠 타입 코드
        @SerializedName("uguid_typ_cd")
        var guideTypeCode: String? = null     //유쥬얼 가이드 타입 코드
        @SerializedName("exps_mthd_cd")
        var exposureMethodCode: String? = null
        @SerializedName("menu_nm_exps_yn")
        var menuNameExposureYn: String? = null     // 메뉴명 노출 여부
        @SerializedName("menu_expl")
        var menuExplanation: String? = null     // 메뉴 설명
        @SerializedName("chrtr_menu_cat_cd")
        var charatorCategoryCode: String? = null     // 캐릭터 카테고리 코드
        @SerializedName("bg_imgs")
        var bgImages: MutableList<BackgroundImages>? = null     // img_path
        @SerializedName("vas_id")
        var vasId: String? = null
        @SerializedName("vas_svc_id")
        var vasServiceId: String? = null     // VAS 서비스 ID
        @SerializedName("vas_itm_id")         //vas 서비스아이템 ID
        var vasItemId: String? = null
        @SerializedName("prd_prc_id")
        var productPriceId: String? = null     // 상품 가격 ID
        @SerializedName("synon_typ_cd")
        var synopsisTypeCode: String? = null     // 시놉시스 형태
        @SerializedName("uguid_title")
        var guideTitle: String? = null             // 가이드 타이틀
        @SerializedName("uguid_expl")
        var guideExplanation: String? = null     // 설명
        @SerializedName("shcut_sris_id")
        var shortCutSeriesId: String? = null     // 바로가기 시리즈 ID
        @SerializedName("shcut_epsd_id")
        var shortCutEpisodeId: String? = null     // 바로가기 에피소드 ID
        @SerializedName("prvw_orgnz_yn")
        var previewOrganizationYn: String? = null
        @SerializedName("uguid_epsd_rslu_id")
        var guideEpisodeResolutionId: String? = null     //가이드 에피소드 해상도 ID
        @SerializedName("shcut_menu_id")
        var shortCutMenuId: String? = null     // 바로가기 메뉴 ID
        @SerializedName("ppm_join_on_img_path")
        var ppmJoinOnImage: String? = null
        @SerializedName("ppm_join_off_img_path")
        var ppmJoinOffImage: String? = null
        @SerializedName("is_compound_prd")
        var compoundProductYn: String? = null     // 복합상품
        @SerializedName("cmpgn_id")
        var campaignId: String? = null     // 캠페인 ID
        @SerializedName("call_typ_cd")
        var callTypeCode: String? = null
        @SerializedName("evt_use_yn")
        var eventUseYn: String? = null     //프로모션 사용
        @SerializedName("evt_exps_loc_cd")
        var eventExposureLocationCode: String? = null     // 프로모션 노출 위치
        @SerializedName("lim_lvl_yn")
        var limitLevelYn: String? = null
        @SerializedName("menu_exps_prop_cd")
        var menuExposurePropertyCode: String? = null
        @SerializedName("bnr_use_yn")
        var bannerUseYn: String? = null     // "Y", "N"
        @SerializedName("menu_off_img_path")
        var menuOffImgPath: String? = null     // 비선택이미지
        @SerializedName("bnr_on_img_path")     // 이미지경로
        var bannerOnImgPath: String? = null
        @SerializedName("bnr_off_img_path")
        var bannerOffImgPath: String? = null
        @SerializedName("bnr_selected_img_path")
        var bannerSelectImgPath: String? = null
        @SerializedName("bnr_exps_mthd_cd")
        var bannerExposureMethodCode: String? = null
        @SerializedName("guide_imgs")
        var guideImages: MutableList<GuideImages>? = null
        @SerializedName("dist_fr_dt")
        var distributionStartDate: String? = null
        @SerializedName("dist_to_dt")
        var distributionEndDate: String? = null
        @SerializedName("last_bnr_dist_to_dt")
        var lastBannerEndDate: String? = null
        @SerializedName("last_evt_dist_to_dt")
        var lastEventEndDate: String? = null
        @SerializedName("pst_exps_typ_cd")
        var posterExposureTypeCode: String? = null
        @SerializedName("asis_prd_typ_cd")
        var asisProductTypeCode: String? = null
        @SerializedName("cw_call_id_val")
        var callId: String? = null
        @SerializedName("call_url")
        var callUrl: String? = null
        @SerializedName("btm_menu_tree_exps_yn")
        var subMenuExposureYn: String? = null     // 하단 메뉴 트리 노출 여부
        @SerializedName("btm_bnr_blk_exps_cd")
        var subBannerExposureCode: String? = null     //블록 하단 배너 노출 코드
        @SerializedName("btm_cnts_blk_exps_cd")
        var subContentExposureCode: String? = null     // 블록 하단 콘텐츠 노출 코드
        @SerializedName("spbub_nm")
        var speechBubbleName: String? = null     // 말풍선 이름
        @SerializedName("scn_mthd_cd")
        var screeningMethodCode: String? = null
        @SerializedName("svc_prop_cd")
        var servicePropertyCode: String? = null
        @SerializedName("bnr_preview_img_path")
        var bnrPreviewImgPath: String? = null
        /**
         * Makes the type recursive. The class itself sets no limit on depth, so a walker over the
         * tree has to recurse or keep a stack.
         */
        @SerializedName("blocks")
        var blocks: MutableList<Blocks>? = null
        /**
         * The -1 default stays when the key is missing from the JSON. An explicit JSON null is
         * stored as null because the type is nullable, so each price can be -1, null or a real
         * value. The same holds for the next three fields.
         */
        @SerializedName("prd_prc")
        var productPrice: Int? = -1
        @SerializedName("prd_prc_vat")
        var productPriceVAT: Int? = -1
        @SerializedName("sale_prc")
        var salePrice: Int? = -1
        @SerializedName("sale_prc_vat")
        var salePriceVAT: Int? = -1
        /**
         * Compared on every read against the exact upper-case "Y", so "y" or null counts as not
         * adult. Because it is a getter and not lazy, it follows later changes to limitLevelYn,
         * unlike GNBs.isMonthlyMenu.
         */
        val isAdult: Boolean
            get() = limitLevelYn == "Y"
    }

    // 유쥬얼 가이드 이미지
    class GuideImages {
        @SerializedName("img_path")
        var imagePath: String? = null
    }

}
