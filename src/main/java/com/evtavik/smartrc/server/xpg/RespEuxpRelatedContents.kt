/*
 * Gson model for a related-contents response. The base type DefaultAGWResponse supplies isSuccess.
 * Two independent lists come back: relationContents is a flat list of titles, while relatedInfos
 * holds sections whose blocks carry per-item metadata. In Block, three price fields are typed
 * Any?, so Gson yields a Double for a JSON number and a String for a JSON string.
 * salePriceWitVatInt converts only the Double case, for example 12100.0 to 12100, and gives null
 * otherwise. Because it is lazy, it is fixed at its first read.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * isValid requires both the inherited success check and a non-empty relatedInfos; a null or empty
 * list fails. relationContents is never checked, so a response holding only relationContents is
 * still invalid.
 */
class RespEuxpRelatedContents : DefaultAGWResponse() {

  /**
   * 연관콘텐츠
   */
  @SerializedName("related_info")
  var relatedInfos: List<RelatedInfo>? = null

  /**
   * 연관콘텐츠
   */
  @SerializedName("relation_contents")
  var relationContents: List<RelationContent>? = null

  /**
   * A non-null Int starting at 0, so a missing key leaves 0 and cannot be told apart from an
   * explicit 0.
   */
  @SerializedName("status_code")
  var statusCode: Int = 0

  /**
   * Nothing here compares this count with the size of relatedInfos or relationContents.
   */
  @SerializedName("total_count")
  var totalCount: Int = 0

  /**
   * 응답이 성공적이고 필요한 데이터가 존재하는지
   */
  fun isValid() : Boolean = isSuccess() == true && relatedInfos?.isNotEmpty() == true

  /**
   * 연관 콘텐츠
   */
  class RelationContent {
      /**
       * 성인등급
       */
      @SerializedName("adlt_lvl_cd")
      var adultLevelCode: String? = null

      /**
       * 에피소드ID
       */
      @SerializedName("epsd_id")
      var episodeId: String? = null

      /**
       * 포스터파일명h
       */
      @SerializedName("poster_filename_h")
      var posterFileH: String? = null

      /**
       * 포스터파일명v
       */
      @SerializedName("poster_filename_v")
      var posterFileV: String? = null

      /**
       * 해상도구분
       */
      @SerializedName("rslu_typ_cd")
      var resolutionType: String? = null

      /**
       * 시리즈ID
       */
      @SerializedName("sris_id")
      var seriesId: String? = null

      /**
       * 시놉시스타입
       */
      @SerializedName("synon_typ_cd")
      var synopsisType: String? = null

      /**
       * 콘텐츠명
       */
      @SerializedName("title")
      var title: String? = null

      /**
       * 시청등급
       */
      @SerializedName("wat_lvl_cd")
      var watchLevelCode: String? = null
  }

  /**
   * 연관 콘텐츠 정보
   */
  class RelatedInfo {
    /**
     * btrack ID
     */
    @SerializedName("btrack_id")
    var bTrackId: String? = null

    /**
     * 블록 정보
     */
    @SerializedName("block")
    var blocks: List<Block>? = null

    /**
     * 갯수
     */
    @SerializedName("t_cnt")
    var count: Int = 0

    /**
     * CW 콜 ID
     */
    @SerializedName("cw_call_id")
    var cwCallId: String? = null

    /**
     * 섹션 ID
     */
    @SerializedName("sectionId")
    var sectionId: String? = null

    /**
     * 세션 ID
     */
    @SerializedName("session_id")
    var sessionId: String? = null

    /**
     * 서브 타이틀
     */
    @SerializedName("sub_title")
    var subTitle: String? = null
  }

  /**
   * 개별 block 정보
   */
  class Block {
    /**
     * 아이콘노출시작일
     */
    @SerializedName("icon_exps_fr_dt")
    var IconExposeBeginDate: String? = null

    /**
     * 아이콘노출종료일
     */
    @SerializedName("icon_exps_to_dt")
    var IconExposeEndDate: String? = null

    /**
     * 성인등급
     */
    @SerializedName("adlt_lvl_cd")
    var adultLevelCode: String? = null

    /**
     * 뱃지타입명
     */
    @SerializedName("badge_typ_nm")
    var badgeTypeName: String? = null

    /**
     * 기본 뱃지 이미지 경로
     */
    @SerializedName("bas_badge_img_path")
    var baseBadgeImagePath: String? = null

    /**
     * 방송회차명
     */
    @SerializedName("brcast_tseq_nm")
    var broadcastSequenceNumber: String? = null

    /**
     * 결방여부
     */
    @SerializedName("cacbro_yn")
    var cancelBroadcastYn: String? = null

    /**
     * 에피소드ID
     */
    @SerializedName("epsd_id")
    var episodeId: String? = null

    /**
     * 에피소드해상도ID
     */
    @SerializedName("epsd_rslu_id")
    var episodeResolutionId: String? = null

    /**
     * 에피소드배포최초서비스일자
     */
    @SerializedName("epsd_dist_fir_svc_dt")
    var episodeSyncDate: String? = null

    /**
     * 최초 episode id
     */
    @SerializedName("first_epsd_id")
    var firstEpisodeId: String? = null

    /**
     * 이미지 코드
     */
    @SerializedName("i_img_cd")
    var iImageCode: String? = null

    /**
     * 키즈컨텐츠여부
     */
    @SerializedName("kids_yn")
    var kidsYn: String? = null

    /**
     * 메타서브타입
     */
    @SerializedName("meta_sub_typ_cd")
    var metaSubType: String? = null

    /**
     * 메타타입
     */
    @SerializedName("meta_typ_cd")
    var metaType: String? = null

    /**
     * 포스터이미지H
     */
    @SerializedName("poster_filename_h")
    var posterFileH: String? = null

    /**
     * 포스터이미지V
     */
    @SerializedName("poster_filename_v")
    var posterFileV: String? = null

    /**
     * PPM 그리드 아이콘 이미지 경로
     */
    @SerializedName("ppm_grid_icon_img_path")
    var ppmIconImgPath: String? = null

    /**
     * PPV사용불가여부
     */
    @SerializedName("ppv_uabl_yn")
    var ppvUnableYn: String? = null

    /**
     * 상품 아이콘 이미지
     */
    @SerializedName("prd_icon_img_path")
    var productIconImagePath: String? = null

    /**
     * 상품가격
     */
    @SerializedName("prd_prc")
    var productPrice: Any? = null

    /**
     * 상품가격ID
     */
    @SerializedName("prd_prc_id")
    var productPriceId: String? = null

    /**
     * VAT포함상품가격
     */
    @SerializedName("prd_prc_vat")
    var productPriceWithVat: Any? = null

    /**
     * 해상도구분
     */
    @SerializedName("rslu_typ_cd")
    var resolutionType: String? = null

    /**
     * 판매가격
     */
    @SerializedName("sale_prc")
    var salePrice: Int? = null

    /**
     * VAT포함판매가격
     */
    @SerializedName("sale_prc_vat")
    var salePriceWithVat: Any? = null

    /**
     * 시리즈완결여부
     */
    @SerializedName("sris_cmpt_yn")
    var seriesEndYn: String? = null

    /**
     * 시리즈ID
     */
    @SerializedName("sris_id")
    var seriesId: String? = null

    /**
     * 시리즈배포최초서비스일자
     */
    @SerializedName("sris_dist_fir_svc_dt")
    var seriesSyncDate: String? = null

    /**
     * 서비스시작일자
     */
    @SerializedName("svc_fr_dt")
    var serviceBeginDate: String? = null

    /**
     * 서비스종료일자
     */
    @SerializedName("svc_to_dt")
    var serviceEndDate: String? = null

    /**
     * 순번
     */
    @SerializedName("sort_seq")
    var sortSeq: Int = 0

    /**
     * 시놉시스타입
     */
    @SerializedName("synon_typ_cd")
    var synopsisType: String? = null

    /**
     * 시리즈명
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 트랙 ID
     */
    @SerializedName("track_id")
    var trackId: String? = null

    /**
     * 사용자 뱃지 이미지 경로
     */
    @SerializedName("user_badge_img_path")
    var userBadgeImagePath: String? = null

    /**
     * Kept as the raw string from the response, like the other badge and icon paths; nothing in
     * this class derives or combines it with userBadgeImagePath.
     */
    @SerializedName("user_badge_wdt_img_path")
    var userBadgeWdtImagePath: String? = null

    /**
     * 시청등급
     */
    @SerializedName("wat_lvl_cd")
    var watchLevelCode: String? = null

    /**
     * VAT포함판매가격을 정수로 (Double 로 파싱된 경우에만)
     */
    val salePriceWitVatInt: Int? by lazy {
      (salePriceWithVat as? Double)?.toInt()
    }

    /**
     * Only the exact string "Y" counts as complete; "y", "N" or null all take the not-complete
     * branch of both getters below.
     */
    private fun isSeriesEnd(): Boolean = seriesEndYn == "Y"

    /**
     * 완결 시리즈면 최초 에피소드ID(비어 있으면 에피소드ID), 아니면 에피소드ID
     */
    val episodeId4MediaFragment: String?
      get() = if (isSeriesEnd()) {
        // For a complete series, a null or blank firstEpisodeId falls back to episodeId; e.g.
        // firstEpisodeId "" and episodeId "E2" yields "E2". The result is still null when both are
        // missing.
        firstEpisodeId?.takeIf { it.isNotBlank() } ?: episodeId
      } else {
        // An incomplete series ignores firstEpisodeId even when it is set, and the sort getter
        // below returns 2 in the same case.
        episodeId
      }

    /**
     * 완결 시리즈면 1, 아니면 2
     */
    val sortOfEpisodeList4MediaFragment: Int
      get() = if (isSeriesEnd()) 1 else 2
  }
}
