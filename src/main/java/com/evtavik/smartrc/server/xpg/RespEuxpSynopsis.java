/*
 * Gson model of the EUXP synopsis reply, plus the rules the app applies to it. The top level holds
 * the content, its seasons and the products already bought (purchaseList). Most product checks
 * read only the content's products through getProducts, while getAllProducts appends purchaseList
 * for lookups and for the N-screen and omni pack flags. A missing content or a missing list is
 * read as empty, so the checks return false, null or -1 and do not throw. The nested classes keep
 * the server's raw codes as strings, with small helpers that turn them into display text.
 * purchaseState is transient, so Gson never fills it; it stays null until the app sets it.
 */
package com.evtavik.smartrc.server.xpg;

import com.evtavik.smartrc.server.DefaultAGWResponse;
import com.evtavik.smartrc.server.scs.RespPurchaseState;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * EUXP synopsis reply (euxp/v5/contents/synopsis): one content (a title or an episode of a
 * series) with its episodes, seasons, people, resolutions and products, and the products already
 * bought. The rules below decide from these what the app may offer: whether the content is
 * blocked, free, purchasable and playable on a phone (N-screen).
 */
public class RespEuxpSynopsis extends DefaultAGWResponse {

    /** Product type codes (prd_typ_cd). */
    private static final String PRODUCT_TYPE_PPV = "10";
    private static final String PRODUCT_TYPE_PPS = "20";
    /**
     * Monthly-pass type: isFree skips products of this type, and isFreeMoviePPM is the only check
     * that looks at them.
     */
    private static final String PRODUCT_TYPE_PPM = "30";

    /**
     * Null when the reply has no contents; getNoResult then reports true and the content-based
     * helpers fall back to their empty results.
     */
    @SerializedName("contents")
    private Content content;

    @SerializedName("seasons")
    private List<Season> seasons;

    /**
     * Products already bought. They are never part of getProducts, only of getAllProducts and
     * getDirectViewTargetListFromPurchaseList.
     */
    @SerializedName("purchares")
    private List<Product> purchaseList;

    @SerializedName("response_time")
    private String responseTime;

    /**
     * Plain ints, so a count missing from the JSON reads as 0.
     */
    @SerializedName("btv_like_cnt")
    private int btvLikeCount;

    @SerializedName("btv_ngood_cnt")
    private int btvNoGoodCount;

    /** The purchase state the app asked SCS for this content; never sent by EUXP. */
    private transient RespPurchaseState purchaseState;

    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    public List<Season> getSeasons() { return seasons; }
    public void setSeasons(List<Season> seasons) { this.seasons = seasons; }
    public List<Product> getPurchaseList() { return purchaseList; }
    public void setPurchaseList(List<Product> purchaseList) { this.purchaseList = purchaseList; }
    public String getResponseTime() { return responseTime; }
    public void setResponseTime(String responseTime) { this.responseTime = responseTime; }
    public int getBtvLikeCount() { return btvLikeCount; }
    public void setBtvLikeCount(int btvLikeCount) { this.btvLikeCount = btvLikeCount; }
    public int getBtvNoGoodCount() { return btvNoGoodCount; }
    public void setBtvNoGoodCount(int btvNoGoodCount) { this.btvNoGoodCount = btvNoGoodCount; }
    public RespPurchaseState getPurchaseState() { return purchaseState; }
    public void setPurchaseState(RespPurchaseState purchaseState) { this.purchaseState = purchaseState; }

    /** The reply time as the digits yyyyMMddHHmmss, or 0 when it has none. */
    public long getResponseTimeLong() {
        if (responseTime == null) return 0L;
        // Every non-digit is dropped, e.g. "2017-05-12 00:11:00" becomes "20170512001100", which
        // is returned as the number 20170512001100.
        String digits = responseTime.replaceAll("[^0-9]", "");
        // Extra digits, such as a milliseconds part, are cut so the value stays in the
        // yyyyMMddHHmmss form: "2017-05-12 00:11:00.123" gives 17 digits, and the first 14 are
        // kept.
        if (digits.length() > 14) digits = digits.substring(0, 14);
        try {
            // A text with no digits at all gives 0, the same as a null time.
            return digits.isEmpty() ? 0L : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A reply without contents: the content is no longer served. */
    public boolean getNoResult() {
        return content == null;
    }

    /** The content's products, never null. */
    public List<Product> getProducts() {
        // Returns the content's own list, not a copy. The empty list made when products are
        // missing is new on each call, so adding to it changes nothing.
        return content != null && content.products != null ? content.products : new ArrayList<>();
    }

    /**
     * A new list: the content's products first, then the bought ones. Duplicates are kept, so the
     * same price id may appear twice.
     */
    private List<Product> getAllProducts() {
        List<Product> all = new ArrayList<>(getProducts());
        if (purchaseList != null) all.addAll(purchaseList);
        return all;
    }

    public Product findProduct(String productPriceId) {
        if (productPriceId == null) return null;
        // The first match wins, so a content product is found before a bought product with the
        // same price id. A null id always gives null.
        for (Product product : getAllProducts()) {
            if (productPriceId.equals(product.productPriceId)) return product;
        }
        return null;
    }

    public boolean hasSeries() {
        return content != null && content.series != null && !content.series.isEmpty();
    }

    /** The episode after the current one in the episode list, or null for the last one. */
    public SeriesItem findNextSeriesItem() {
        // Needs a series list and a current episode id. Otherwise there is no next episode.
        if (!hasSeries() || content.episodeId == null) return null;
        List<SeriesItem> series = content.series;
        // The loop ends one short of the last index. A match on the last item therefore falls
        // through to null, as does an id that is not in the list. With the series [A, B, C], B
        // gives C and C gives null.
        for (int i = 0; i < series.size() - 1; i++) {
            if (content.episodeId.equals(series.get(i).episodeId)) return series.get(i + 1);
        }
        return null;
    }

    /** True unless a season after the current one exists. */
    public boolean isLastSeason() {
        // With no season list, or only one season, the current season is the last one.
        if (seasons == null || seasons.size() < 2 || content == null) return true;
        for (int i = 0; i < seasons.size(); i++) {
            // The current season is found by series id, in list order; sortSeq is not consulted.
            if (seasons.get(i).seriesId != null && seasons.get(i).seriesId.equals(content.seriesId)) {
                // Position decides: with three seasons, a match at index 1 gives false and a match
                // at index 2 gives true.
                return i == seasons.size() - 1;
            }
        }
        // A content whose series id matches no season counts as the last season.
        return true;
    }

    /** Free when a product costs nothing, or when the content has no product to sell at all. */
    public boolean isFree() {
        List<Product> products = getProducts();
        // With no product to sell, the content is free unless its distribution has expired (code
        // 40). A null content also has no products, and gives false here.
        if (products.isEmpty()) return content != null && !content.isDistributionExpired();
        for (Product product : products) {
            // Any product priced 0 with VAT counts as free, except a monthly pass. A PPV at 0
            // makes the content free, but a PPM at 0 does not. Because the price is an int, a
            // product with no sale_prc_vat also reads as 0 here.
            if (product.salePriceWithVat == 0 && !PRODUCT_TYPE_PPM.equals(product.productType)) return true;
        }
        return false;
    }

    /** Free to see inside a monthly pass for free movies. */
    public boolean isFreeMoviePPM() {
        for (Product product : getProducts()) {
            // Only content products are checked: a monthly pass (type 30) whose price with VAT is
            // 0.
            if (product.isPPM() && product.salePriceWithVat == 0) return true;
        }
        return false;
    }

    /** In a free category the only products offered are subscriptions. */
    public boolean isFreeCategory() {
        // Only the exact value "Y" counts, and a null content gives false.
        return content != null && "Y".equals(content.freeCategoryYn);
    }

    /** Some product of the content may be bought. */
    public boolean isPurchaseAvailable() {
        for (Product product : getProducts()) {
            // Only an explicit "N" rules out a product. A missing flag or any other value counts
            // as purchasable, while an empty product list gives false.
            if (!"N".equals(product.purchaseAvailableYn)) return true;
        }
        return false;
    }

    /** Some product may be seen on a phone as well as on the set-top box. */
    public boolean isNScreenSupported() {
        // Bought products count too, so one bought N-screen product is enough even when none of
        // the content's own products allows it.
        for (Product product : getAllProducts()) {
            if ("Y".equals(product.nScreenYn)) return true;
        }
        return false;
    }

    /** The content can't be shown whatever the N-screen rule says: expired, stopped or cancelled. */
    public boolean needBlockWithoutNScreenCondition() {
        // A missing content is treated as blocked.
        return content == null || content.needBlockWithoutNScreenCondition();
    }

    /** The content can't be played here: blocked, or sold for the set-top box only. */
    public boolean needBlock() {
        // Also blocks when no product, content or bought, is marked "Y" for N-screen. This
        // includes content with no products at all, even though isFree may call that content free.
        return needBlockWithoutNScreenCondition() || !isNScreenSupported();
    }

    /** A terrestrial broadcast re-run: the broadcaster's products. */
    public boolean isGroundWaveProduct() {
        // Looks at the content's products only, not the bought ones.
        for (Product product : getProducts()) {
            if ("Y".equals(product.groundWaveYn)) return true;
        }
        return false;
    }

    /** A terrestrial broadcast whose products may not be sold on a phone. */
    public boolean isGroundWaveExceptionNeeded() {
        // Needs both a terrestrial product and the content's own exception flag set to "Y".
        return isGroundWaveProduct() && content != null && "Y".equals(content.groundWaveExceptionYn);
    }

    /** The terrestrial exception for a content that is otherwise free. */
    public boolean isFreeGroundWaveExceptionNeeded() {
        // A ground-wave product must exist for the first check to pass, so the product list is not
        // empty. isFree can then be true only through the zero-price rule, never through the
        // no-product rule.
        return isGroundWaveExceptionNeeded() && isFree();
    }

    /** Every resolution of the content is UHD. */
    public boolean isUhdOnly() {
        // Without resolutions the answer is false, not true, so an empty list is never read as
        // all-UHD.
        if (content == null || content.episodeResolutions == null || content.episodeResolutions.isEmpty()) return false;
        for (EpisodeResolution resolution : content.episodeResolutions) {
            if (!resolution.isUhd()) return false;
        }
        return true;
    }

    /** Captions in more than one language are offered. */
    public boolean isMultiLanguageSubtitleSupported() {
        // The content must allow the caption type to be displayed, and must have a resolution
        // list.
        if (content == null || !"Y".equals(content.captionTypeDisplayYn) || content.episodeResolutions == null) return false;
        // Collects the distinct non-null caption types. For "01", "01", "02" the list holds two
        // entries, so the answer is true.
        List<String> types = new ArrayList<>();
        for (EpisodeResolution resolution : content.episodeResolutions) {
            String type = resolution.captionLanguageType;
            if (type != null && !types.contains(type)) types.add(type);
        }
        return types.size() > 1;
    }

    /** "자막" and/or "더빙" for the caption and dubbing versions offered, or null. */
    public String getLanguageInfoText() {
        if (content == null || content.episodeResolutions == null) return null;
        boolean caption = false;
        boolean dubbing = false;
        for (EpisodeResolution resolution : content.episodeResolutions) {
            // Type 01 counts as the caption version and 02 as the dubbing version. Other types and
            // nulls are ignored.
            if ("01".equals(resolution.captionLanguageType)) caption = true;
            if ("02".equals(resolution.captionLanguageType)) dubbing = true;
        }
        if (caption && dubbing) return "자막/더빙";
        if (caption) return "자막";
        if (dubbing) return "더빙";
        return null;
    }

    /** Some product is sold inside an omni pack. */
    public boolean getHasOmniPack() {
        for (Product product : getAllProducts()) {
            if ("Y".equals(product.omniPackYn)) return true;
        }
        return false;
    }

    /** The content's products that may be watched straight away once bought. */
    public List<Product> getDirectViewTargetListFromProductList() {
        // Built from getProducts, so this is an empty list, never null, when the content has no
        // products.
        return directViewTargets(getProducts());
    }

    /** The bought products that may be watched straight away. */
    public List<Product> getDirectViewTargetListFromPurchaseList() {
        // Unlike the content-based list above, this returns null when the reply has no purchase
        // list.
        return purchaseList == null ? null : directViewTargets(purchaseList);
    }

    private static List<Product> directViewTargets(List<Product> products) {
        List<Product> targets = new ArrayList<>();
        for (Product product : products) {
            // A product qualifies only if it has a non-empty price id. Nothing else about it is
            // checked.
            if (product.productPriceId != null && !product.productPriceId.isEmpty()) targets.add(product);
        }
        return targets;
    }

    /** Opening and ending times, in seconds into the video; -1 where unknown. */
    public Pair<Integer, Integer> getOpeningAndEndingTime() {
        // Without content, both times are reported as unknown.
        if (content == null) return new Pair<>(-1, -1);
        return new Pair<>(toSeconds(content.openingTime), toSeconds(content.endingTime));
    }

    private static int toSeconds(String hhmmss) {
        if (hhmmss == null) return -1;
        // Non-digits are removed first, so "00:01:30" and "000130" read the same.
        String digits = hhmmss.replaceAll("[^0-9]", "");
        try {
            // Exactly six digits are taken as HHmmss: "000130" gives 0*3600 + 1*60 + 30 = 90.
            if (digits.length() == 6) {
                return Integer.parseInt(digits.substring(0, 2)) * 3600
                        + Integer.parseInt(digits.substring(2, 4)) * 60
                        + Integer.parseInt(digits.substring(4, 6));
            }
            // Any other length is read as a plain count of seconds, e.g. "95" gives 95. A text
            // with no digits gives -1.
            return digits.isEmpty() ? -1 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // Reached when the digits do not fit in an int, e.g. "99999999999", which gives -1.
            return -1;
        }
    }

    /** The first resolution of the episode, or null. */
    public String getAvailableEpisodeResolutionId() {
        // The first entry in list order, whatever its resolution. A missing or empty list gives
        // null.
        if (content == null || content.episodeResolutions == null || content.episodeResolutions.isEmpty()) return null;
        return content.episodeResolutions.get(0).episodeResolutionId;
    }

    /** The best resolution of the episode for the set-top box: UHD first, else the first one. */
    public String getAvailableEpisodeResolutionIdForStb() {
        if (content == null || content.episodeResolutions == null) return null;
        // The first UHD entry in list order wins. If there is none, the first entry is used; an
        // empty list ends as null through getAvailableEpisodeResolutionId.
        for (EpisodeResolution resolution : content.episodeResolutions) {
            if (resolution.isUhd()) return resolution.episodeResolutionId;
        }
        return getAvailableEpisodeResolutionId();
    }

    /** The episode's resolution a product sells: same resolution and caption type. */
    public EpisodeResolution findEpisodeResolutionByProduct(com.evtavik.smartrc.media.Product product) {
        // Takes the media-layer Product, not this class's nested Product. The resolution type must
        // match exactly, and two nulls count as a match.
        if (product == null || content == null || content.episodeResolutions == null) return null;
        for (EpisodeResolution resolution : content.episodeResolutions) {
            // The caption type is compared only when the product carries one. A product with no
            // caption type matches the first resolution of the right type.
            if (eq(resolution.resolutionType, product.getResolutionType())
                    && (product.getCaptionLanguageTypeOrigin() == null
                    || eq(resolution.captionLanguageType, product.getCaptionLanguageTypeOrigin()))) {
                return resolution;
            }
        }
        return null;
    }

    /** The caption language type of one resolution of the episode, or null. */
    public String findCaptionLanguageType(String episodeResolutionId) {
        if (content == null || content.episodeResolutions == null) return null;
        for (EpisodeResolution resolution : content.episodeResolutions) {
            // Matched through eq, so a null id matches a resolution whose id is also null.
            if (eq(resolution.episodeResolutionId, episodeResolutionId)) return resolution.captionLanguageType;
        }
        return null;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null. The
     * resolution lookups and Person.equals use it.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The content block, filled by Gson. Codes and the "Y"/"N" flags stay as the server's strings,
     * and the helper methods below read them.
     */
    public static class Content implements Serializable {
        @SerializedName("sris_id") private String seriesId;
        @SerializedName("epsd_id") private String episodeId;
        @SerializedName("orgn_epsd_id") private String originEpisodeId;
        @SerializedName("next_epsd_id") private String nextEpisodeId;
        @SerializedName("title") private String title;
        @SerializedName("sub_title") private String subTitle;
        @SerializedName("sson_choic_nm") private String seasonName;
        @SerializedName("sris_cmpt_yn") private String seriesEndYn;
        @SerializedName("synon_typ_cd") private String synopsisType;
        @SerializedName("meta_typ_cd") private String metaType;
        @SerializedName("svc_typ_cd") private String serviceType;
        @SerializedName("cp_id") private String cpId;
        @SerializedName("wat_lvl_cd") private String watchLevelCode;
        @SerializedName("adlt_lvl_cd") private String adultLevelCode;
        @SerializedName("wat_lmt_yn") private String watchLimitYn;
        @SerializedName("pink_movie_yn") private String pinkMovieYn;
        @SerializedName("play_tms_val") private String playTime;
        @SerializedName("brcast_tseq_nm") private String broadcastSequenceText;
        @SerializedName("brcast_exps_dy") private String broadcastDate;
        @SerializedName("brcast_chnl_nm") private String broadcastChannelName;
        @SerializedName("open_yr") private String openYear;
        @SerializedName("epsd_snss_cts") private String displaySynopsis;
        @SerializedName("poster_filename_v") private String episodePosterV;
        @SerializedName("poster_filename_h") private String episodePosterH;
        @SerializedName("sris_poster_filename_v") private String seriesPosterV;
        @SerializedName("still_cut_img_path") private String stillCutImagePath;
        @SerializedName("dist_sts_cd") private String distributionState;
        @SerializedName("free_ctgr_yn") private String freeCategoryYn;
        @SerializedName("gwave_excp_yn") private String groundWaveExceptionYn;
        @SerializedName("sampling_yn") private String samplingYn;
        @SerializedName("preview_yn") private String previewYn;
        @SerializedName("recmd_yn") private String recommendationYn;
        @SerializedName("quiz_yn") private String quizYn;
        @SerializedName("capt_typ_exps_yn") private String captionTypeDisplayYn;
        @SerializedName("capt_yn") private String captionYn;
        @SerializedName("opening_time") private String openingTime;
        /**
         * An int, so a missing value reads as 0, meaning the notice ends at the start of the
         * video.
         */
        @SerializedName("rtng_exps_end_sec") private int ratingDisplayEndTimeInVideo;
        @SerializedName("ending_time") private String endingTime;
        @SerializedName("cw_call_id_val") private String cwCallIdValue;
        @SerializedName("session_id") private String sessionId;
        @SerializedName("btrack_id") private String trackId;
        @SerializedName("prize_hist_cts") private String prizeHistoryDisplayText;
        @SerializedName("sale_cmt_tit") private String salesCommentTitle;
        @SerializedName("epsd_sale_cmt_tit") private String episodeSalesCommentTitle;
        @SerializedName("evt_cmt_tit") private String eventCommentTitle;
        @SerializedName("evt_cmt_cts") private String eventCommentString;
        @SerializedName("evt_cmt_mthd_cd") private String eventCommentMethod;
        @SerializedName("evt_cmt_img_path") private String eventCommentImagePath;
        @SerializedName("evt_cmt_call_url") private String eventCommentCallUrl;
        @SerializedName("evt_cmt_call_typ_cd") private String eventCommentCallType;
        @SerializedName("evt_cmt_call_obj") private String eventCommentCallObj;
        @SerializedName("epsd_evt_cmt_tit") private String episodeEventCommentTitle;
        @SerializedName("epsd_evt_cmt_cts") private String episodeEventCommentString;
        @SerializedName("epsd_evt_cmt_mthd_cd") private String episodeEventCommentMethod;
        @SerializedName("epsd_evt_cmt_img_path") private String episodeEventCommentImagePath;
        @SerializedName("epsd_evt_cmt_call_url") private String episodeEventCommentCallUrl;
        @SerializedName("epsd_evt_cmt_call_typ_cd") private String episodeEventCommentCallType;
        @SerializedName("epsd_evt_cmt_call_obj") private String episodeEventCommentCallObj;
        @SerializedName("wat_lvl_notice") private String watchLevelNotice;
        @SerializedName("prod_nm") private String productionName;
        /**
         * An Integer, unlike the int fields, so a missing value stays null instead of reading as
         * 0.
         */
        @SerializedName("pcim_bgn_sec") private Integer pcimBeginSeconds;
        @SerializedName("pcim_lvl_exps_yn") private String pcimLevelExposeYn;
        @SerializedName("pcim_lvl_cls_no") private String pcimLevelClassNumber;
        @SerializedName("pcim_lvl_cls_dt") private String pcimLevelClassDate;
        @SerializedName("pcim_lvl1_exps_yn") private String pcimLevel1ExposeYn;
        @SerializedName("pcim_lvl2_exps_yn") private String pcimLevel2ExposeYn;
        @SerializedName("pcim_lvl3_exps_yn") private String pcimLevel3ExposeYn;
        @SerializedName("pcim_lvl4_exps_yn") private String pcimLevel4ExposeYn;
        @SerializedName("pcim_lvl5_exps_yn") private String pcimLevel5ExposeYn;
        @SerializedName("pcim_lvl6_exps_yn") private String pcimLevel6ExposeYn;
        @SerializedName("pcim_lvl7_exps_yn") private String pcimLevel7ExposeYn;
        @SerializedName("pcim_lvl1_wat_age_cd") private String pcimLevel1WatchAgeCode;
        @SerializedName("pcim_lvl2_wat_age_cd") private String pcimLevel2WatchAgeCode;
        @SerializedName("pcim_lvl3_wat_age_cd") private String pcimLevel3WatchAgeCode;
        @SerializedName("pcim_lvl4_wat_age_cd") private String pcimLevel4WatchAgeCode;
        @SerializedName("pcim_lvl5_wat_age_cd") private String pcimLevel5WatchAgeCode;
        @SerializedName("pcim_lvl6_wat_age_cd") private String pcimLevel6WatchAgeCode;
        @SerializedName("pcim_lvl7_wat_age_cd") private String pcimLevel7WatchAgeCode;
        @SerializedName("site_review") private SiteReview siteReview;
        /**
         * These lists are null when the key is missing. The outer class's helpers and hasTrailers
         * and sizeOfTrailers check for that.
         */
        @SerializedName("peoples") private List<Person> people;
        @SerializedName("products") private List<Product> products;
        @SerializedName("series_info") private List<SeriesItem> series;
        @SerializedName("epsd_rslu_info") private List<EpisodeResolution> episodeResolutions;
        @SerializedName("preview") private List<Trailer> trailers;

        public String getSeriesId() { return seriesId; }
        public void setSeriesId(String seriesId) { this.seriesId = seriesId; }
        public String getEpisodeId() { return episodeId; }
        public void setEpisodeId(String episodeId) { this.episodeId = episodeId; }
        public String getOriginEpisodeId() { return originEpisodeId; }
        public String getNextEpisodeId() { return nextEpisodeId; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSubTitle() { return subTitle; }
        public String getSeasonName() { return seasonName; }
        public String getSeriesEndYn() { return seriesEndYn; }
        public String getSynopsisType() { return synopsisType; }
        public String getMetaType() { return metaType; }
        public String getServiceType() { return serviceType; }
        public String getCpId() { return cpId; }
        public String getWatchLevelCode() { return watchLevelCode; }
        public String getAdultLevelCode() { return adultLevelCode; }
        public String getWatchLimitYn() { return watchLimitYn; }
        public String getPlayTime() { return playTime; }
        public String getBroadcastSequenceText() { return broadcastSequenceText; }
        public String getBroadcastDate() { return broadcastDate; }
        public String getBroadcastChannelName() { return broadcastChannelName; }
        public String getOpenYear() { return openYear; }
        public String getDisplaySynopsis() { return displaySynopsis; }
        public String getEpisodePosterV() { return episodePosterV; }
        public String getEpisodePosterH() { return episodePosterH; }
        public String getSeriesPosterV() { return seriesPosterV; }
        public String getStillCutImagePath() { return stillCutImagePath; }
        public String getSamplingYn() { return samplingYn; }
        public String getPreviewYn() { return previewYn; }
        public void setPreviewYn(String previewYn) { this.previewYn = previewYn; }
        public String getCaptionTypeDisplayYn() { return captionTypeDisplayYn; }
        public String getCwCallIdValue() { return cwCallIdValue; }
        public String getSessionId() { return sessionId; }
        public String getTrackId() { return trackId; }
        public String getPrizeHistoryDisplayText() { return prizeHistoryDisplayText; }
        public String getSalesCommentTitle() { return salesCommentTitle; }
        public String getEpisodeSalesCommentTitle() { return episodeSalesCommentTitle; }
        public String getEventCommentTitle() { return eventCommentTitle; }
        public String getEventCommentString() { return eventCommentString; }
        public String getEventCommentMethod() { return eventCommentMethod; }
        public String getEventCommentImagePath() { return eventCommentImagePath; }
        public String getEventCommentCallUrl() { return eventCommentCallUrl; }
        public String getEventCommentCallType() { return eventCommentCallType; }
        public String getEventCommentCallObj() { return eventCommentCallObj; }
        public String getEpisodeEventCommentTitle() { return episodeEventCommentTitle; }
        public String getEpisodeEventCommentString() { return episodeEventCommentString; }
        public String getEpisodeEventCommentMethod() { return episodeEventCommentMethod; }
        public String getEpisodeEventCommentImagePath() { return episodeEventCommentImagePath; }
        public String getEpisodeEventCommentCallUrl() { return episodeEventCommentCallUrl; }
        public String getEpisodeEventCommentCallType() { return episodeEventCommentCallType; }
        public String getEpisodeEventCommentCallObj() { return episodeEventCommentCallObj; }
        public String getWatchLevelNotice() { return watchLevelNotice; }
        public String getProductionName() { return productionName; }
        public Integer getPcimBeginSeconds() { return pcimBeginSeconds; }
        public String getPcimLevelExposeYn() { return pcimLevelExposeYn; }
        public String getPcimLevelClassNumber() { return pcimLevelClassNumber; }
        public String getPcimLevelClassDate() { return pcimLevelClassDate; }
        public String getPcimLevel1ExposeYn() { return pcimLevel1ExposeYn; }
        public String getPcimLevel2ExposeYn() { return pcimLevel2ExposeYn; }
        public String getPcimLevel3ExposeYn() { return pcimLevel3ExposeYn; }
        public String getPcimLevel4ExposeYn() { return pcimLevel4ExposeYn; }
        public String getPcimLevel5ExposeYn() { return pcimLevel5ExposeYn; }
        public String getPcimLevel6ExposeYn() { return pcimLevel6ExposeYn; }
        public String getPcimLevel7ExposeYn() { return pcimLevel7ExposeYn; }
        public String getPcimLevel1WatchAgeCode() { return pcimLevel1WatchAgeCode; }
        public String getPcimLevel2WatchAgeCode() { return pcimLevel2WatchAgeCode; }
        public String getPcimLevel3WatchAgeCode() { return pcimLevel3WatchAgeCode; }
        public String getPcimLevel4WatchAgeCode() { return pcimLevel4WatchAgeCode; }
        public String getPcimLevel5WatchAgeCode() { return pcimLevel5WatchAgeCode; }
        public String getPcimLevel6WatchAgeCode() { return pcimLevel6WatchAgeCode; }
        public String getPcimLevel7WatchAgeCode() { return pcimLevel7WatchAgeCode; }
        public SiteReview getSiteReview() { return siteReview; }
        public List<Person> getPeople() { return people; }
        public List<Product> getProducts() { return products; }
        public void setProducts(List<Product> products) { this.products = products; }
        public List<SeriesItem> getSeries() { return series; }
        public List<EpisodeResolution> getEpisodeResolutions() { return episodeResolutions; }
        public List<Trailer> getTrailers() { return trailers; }

        /** The watch level as a number of years (0 for all ages). */
        public int getWatchLevel() {
            try {
                // The code is trimmed and parsed, e.g. " 15" gives 15. A null code gives 0.
                return watchLevelCode == null ? 0 : Integer.parseInt(watchLevelCode.trim());
            } catch (NumberFormatException e) {
                // A code that is not a number is treated as 0, the same as a null code.
                return 0;
            }
        }

        /** A single title (01), not an episode of a series. */
        public boolean isTitle() { return "01".equals(synopsisType); }
        /**
         * Synopsis type 02 marks a series episode. getDisplayTitle adds the episode sequence only
         * for this type.
         */
        public boolean isSeries() { return "02".equals(synopsisType); }
        /** A short clip (meta type 003). */
        public boolean isClip() { return "003".equals(metaType); }
        public boolean isCaptContent() { return "Y".equals(captionYn); }
        public boolean isPinkMovie() { return "Y".equals(pinkMovieYn); }
        /** Adult level codes 01 and 03 mark adult content. */
        public boolean isAdultContent() { return "01".equals(adultLevelCode) || "03".equals(adultLevelCode); }
        /**
         * Adult content that is also rated 19 or above. Code 03 with watch level "19" gives true,
         * and with "15" gives false.
         */
        public boolean isAdultMovie() { return isAdultContent() && getWatchLevel() >= 19; }
        /**
         * Only an explicit "N" turns recommendations off, so a missing flag leaves them on.
         */
        public boolean isRecommendationAvailable() { return !"N".equals(recommendationYn); }
        public boolean hasQuiz() { return "Y".equals(quizYn); }
        /**
         * hasTrailers and sizeOfTrailers read the trailer list itself. hasPreview reads only the
         * server's preview flag, which setPreviewYn can overwrite.
         */
        public boolean hasTrailers() { return trailers != null && !trailers.isEmpty(); }
        public boolean hasPreview() { return "Y".equals(previewYn); }
        public int sizeOfTrailers() { return trailers == null ? 0 : trailers.size(); }

        /** Distribution state codes: 30 stopped, 40 expired, 50 broadcast cancelled. */
        public boolean isDistributionStop() { return "30".equals(distributionState); }
        public boolean isDistributionExpired() { return "40".equals(distributionState); }
        public boolean isBroadcastCanceled() { return "50".equals(distributionState); }

        /** Expired, stopped or cancelled: not shown whatever the device. */
        public boolean needBlockWithoutNScreenCondition() {
            // All three states come from the single dist_sts_cd field, so at most one of them
            // holds at a time.
            return isDistributionExpired() || isDistributionStop() || isBroadcastCanceled();
        }

        /** Seconds into the video where the rating notice ends; playback starts there. */
        public int getRatingDisplayEndTimeInVideo() { return ratingDisplayEndTimeInVideo; }

        /** The broadcast date yyyyMMdd as "yyyy.MM.dd", or null. */
        public String getDisplayBroadcastDate() {
            // A missing date gives null.
            if (broadcastDate == null) return null;
            // Separators are dropped, so "20170512" and "2017-05-12" both become "2017.05.12".
            String d = broadcastDate.replaceAll("[^0-9]", "");
            // Fewer than eight digits: a blank date gives null, and any other text is returned
            // unchanged, untrimmed.
            if (d.length() < 8) return broadcastDate.trim().isEmpty() ? null : broadcastDate;
            return d.substring(0, 4) + "." + d.substring(4, 6) + "." + d.substring(6, 8);
        }

        /** The title with the episode's sequence, e.g. "Title 3회". */
        public String getDisplayTitle() {
            // A null title is read as "", so a series with sequence "3" and no title gives " 3회".
            String t = title == null ? "" : title;
            // Only series episodes with a non-blank sequence get the suffix. Titles and blank
            // sequences return the title alone.
            if (isSeries() && broadcastSequenceText != null && !broadcastSequenceText.trim().isEmpty()) {
                return t + " " + broadcastSequenceText + "회";
            }
            return t;
        }

        /** The kids screens show the episode's own title when it has one. */
        public String getDisplayTitle4Kids() {
            // A blank subtitle falls back to getDisplayTitle, which may add the sequence.
            return subTitle != null && !subTitle.trim().isEmpty() ? subTitle : getDisplayTitle();
        }

        /**
         * Like the kids title, but the fallback is the bare title, without a sequence, and it may
         * be null.
         */
        public String getClipDisplayTitle() {
            return subTitle != null && !subTitle.trim().isEmpty() ? subTitle : title;
        }
    }

    /**
     * One entry of the top-level seasons list. isLastSeason matches entries by seriesId and takes
     * their list order, not sortSeq.
     */
    public static class Season implements Serializable {
        @SerializedName("sris_id") private String seriesId;
        @SerializedName("epsd_id") private String episodeId;
        @SerializedName("sson_choic_nm") private String seasonName;
        @SerializedName("sort_seq") private int sortSeq;

        public String getSeriesId() { return seriesId; }
        public String getEpisodeId() { return episodeId; }
        public String getSeasonName() { return seasonName; }
        public int getSortSeq() { return sortSeq; }
    }

    /**
     * One entry of the content's series list, which findNextSeriesItem walks in order. The price
     * is an Integer, so it stays null when it is missing.
     */
    public static class SeriesItem implements Serializable {
        @SerializedName("epsd_id") private String episodeId;
        @SerializedName("sub_title") private String subTitle;
        @SerializedName("brcast_tseq_nm") private String broadcastSequenceText;
        @SerializedName("brcast_exps_dy") private String broadcastExposeDate;
        @SerializedName("play_tms_val") private String playTime;
        @SerializedName("poster_filename_h") private String posterFileH;
        @SerializedName("poster_filename_v") private String posterFileV;
        @SerializedName("sale_prc_vat") private Integer salePriceWithVat;

        public String getEpisodeId() { return episodeId; }
        public String getSubTitle() { return subTitle; }
        public String getBroadcastSequenceText() { return broadcastSequenceText; }
        public String getBroadcastExposeDate() { return broadcastExposeDate; }
        public String getPlayTime() { return playTime; }
        public String getPosterFileH() { return posterFileH; }
        public String getPosterFileV() { return posterFileV; }
        public Integer getSalePriceWithVat() { return salePriceWithVat; }

        /** "3회 Finale": the sequence, then the episode's own title. */
        public String getDisplaySubTitle() {
            // A blank sequence gives "", so the result is the subtitle alone. With both blank, the
            // result is "".
            String sequence = broadcastSequenceText != null && !broadcastSequenceText.trim().isEmpty()
                    ? broadcastSequenceText + "회" : "";
            if (subTitle == null || subTitle.trim().isEmpty()) return sequence;
            // Sequence "3" with subtitle "Finale" gives "3회 Finale", and an empty sequence gives
            // "Finale".
            return sequence.isEmpty() ? subTitle : sequence + " " + subTitle;
        }
    }

    /**
     * A person in the content's people list, with the role both as a code and as a name.
     */
    public static class Person implements Serializable {
        @SerializedName("prs_id") private String id;
        @SerializedName("prs_nm") private String name;
        @SerializedName("prs_role_cd") private String roleCode;
        @SerializedName("prs_role_nm") private String roleName;
        @SerializedName("prs_plrl_nm") private String playRoleName;
        @SerializedName("img_path") private String imagePath;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getRoleCode() { return roleCode; }
        public String getPlayRoleName() { return playRoleName; }
        public String getImagePath() { return imagePath; }

        /** The role, with the part played when there is one: "주연 (홍길동 역)". */
        public String getDisplayRoleName() {
            // A missing role name is read as "". With only a played part "X", the result is "X 역".
            String role = roleName == null ? "" : roleName;
            if (playRoleName == null || playRoleName.trim().isEmpty()) return role;
            return role.isEmpty() ? playRoleName + " 역" : role + " (" + playRoleName + " 역)";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Person)) return false;
            Person p = (Person) o;
            // Equality uses id, name, role code and played part only. Two entries that differ only
            // in role name or image path are equal.
            return eq(id, p.id) && eq(name, p.name) && eq(roleCode, p.roleCode) && eq(playRoleName, p.playRoleName);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, so equal persons land in the same
            // hash bucket and collapse in a HashSet.
            return java.util.Objects.hash(id, name, roleCode, playRoleName);
        }
    }

    /**
     * A product of the content or of the purchase list. The prices are ints, so a missing price
     * reads as 0, and the flags are the server's "Y"/"N" strings.
     */
    public static class Product implements Serializable {
        @SerializedName("prd_prc_id") private String productPriceId;
        @SerializedName("prd_typ_cd") private String productType;
        @SerializedName("asis_prd_typ_cd") private String productTypeAsIs;
        @SerializedName("ppm_prd_nm") private String ppmProductName;
        @SerializedName("rslu_typ_cd") private String resolutionType;
        @SerializedName("possn_yn") private String possessionYn;
        @SerializedName("lag_capt_typ_cd") private String captionLanguageType;
        @SerializedName("epsd_id") private String episodeId;
        @SerializedName("epsd_rslu_id") private String episodeResolutionId;
        @SerializedName("sris_id") private String seriesId;
        @SerializedName("prd_prc") private int productPrice;
        @SerializedName("prd_prc_vat") private int productPriceWithVat;
        @SerializedName("sale_prc") private int salePrice;
        @SerializedName("sale_prc_vat") private int salePriceWithVat;
        @SerializedName("yn_prd_nscreen") private String nScreenYn;
        @SerializedName("purc_pref_rank") private String purchasePriority;
        @SerializedName("use_yn") private String useYn;
        @SerializedName("purc_able_yn") private String purchaseAvailableYn;
        @SerializedName("gwave_yn") private String groundWaveYn;
        @SerializedName("omni_pack_yn") private String omniPackYn;
        @SerializedName("prd_prc_fr_dt") private String productPriceBeginDateString;
        @SerializedName("prd_prc_to_dt") private String productPriceEndDateString;

        public String getProductPriceId() { return productPriceId; }
        public String getProductType() { return productType; }
        public String getProductTypeAsIs() { return productTypeAsIs; }
        public String getPpmProductName() { return ppmProductName; }
        public String getResolutionType() { return resolutionType; }
        public String getPossessionYn() { return possessionYn; }
        public String getCaptionLanguageType() { return captionLanguageType; }
        public String getEpisodeId() { return episodeId; }
        public String getEpisodeResolutionId() { return episodeResolutionId; }
        public String getSeriesId() { return seriesId; }
        public int getProductPrice() { return productPrice; }
        public int getProductPriceWithVat() { return productPriceWithVat; }
        public int getSalePrice() { return salePrice; }
        public int getSalePriceWithVat() { return salePriceWithVat; }
        public String getNScreenYn() { return nScreenYn; }
        public String getPurchasePriority() { return purchasePriority; }
        public String getUseYn() { return useYn; }
        public String getProductPriceBeginDateString() { return productPriceBeginDateString; }
        public String getProductPriceEndDateString() { return productPriceEndDateString; }

        /**
         * The type checks read productType only, against the codes 10, 20 and 30 declared at the
         * top; productTypeAsIs is not consulted.
         */
        public boolean isPPM() { return PRODUCT_TYPE_PPM.equals(productType); }
        public boolean isPPV() { return PRODUCT_TYPE_PPV.equals(productType); }
        public boolean isPPS() { return PRODUCT_TYPE_PPS.equals(productType); }
    }

    /**
     * One entry of the content's resolution list, matched to products by resolution type and
     * caption type.
     */
    public static class EpisodeResolution implements Serializable {
        @SerializedName("epsd_rslu_id") private String episodeResolutionId;
        @SerializedName("rslu_typ_cd") private String resolutionType;
        @SerializedName("lag_capt_typ_cd") private String captionLanguageType;

        public String getEpisodeResolutionId() { return episodeResolutionId; }
        public String getResolutionType() { return resolutionType; }
        public String getCaptionLanguageType() { return captionLanguageType; }

        /** Resolution types 30 and 35 are UHD. */
        public boolean isUhd() { return "30".equals(resolutionType) || "35".equals(resolutionType); }
    }

    /**
     * One entry of the content's preview list. hasTrailers and sizeOfTrailers count these entries.
     */
    public static class Trailer implements Serializable {
        @SerializedName("epsd_rslu_id") private String episodeResolutionId;
        @SerializedName("title") private String title;
        @SerializedName("play_tms_val") private String playTime;

        public String getEpisodeResolutionId() { return episodeResolutionId; }
        public String getTitle() { return title; }
        public String getPlayTime() { return playTime; }
    }

    /**
     * Review data of the content. Each list is null when its key is missing.
     */
    public static class SiteReview implements Serializable {
        @SerializedName("sites") private List<Site> sites;
        @SerializedName("btv_pnt_info") private List<BtvScore> btvScore;
        @SerializedName("prize_history") private List<Prize> prizeHistory;

        public List<Site> getSites() { return sites; }
        public List<BtvScore> getBtvScore() { return btvScore; }
        public List<Prize> getPrizeHistory() { return prizeHistory; }

        /** The Watcha rating, or null. */
        public Site findWatcha() {
            // A missing site list gives null.
            if (sites == null) return null;
            for (Site site : sites) {
                // The first site whose name equals the literal here, ignoring case, is returned.
                if ("watcha".equalsIgnoreCase(site.siteName)) return site;
            }
            return null;
        }
    }

    /**
     * A float, so a missing rate reads as 0.
     */
    public static class BtvScore implements Serializable {
        @SerializedName("like_rate") private float likeRate;

        public float getLikeRate() { return likeRate; }
    }

    /**
     * An award of the content; the represent flag is kept as the raw "Y"/"N" string.
     */
    public static class Prize implements Serializable {
        @SerializedName("awrdc_nm") private String awardName;
        @SerializedName("rep_yn") private String representYn;

        public String getAwardName() { return awardName; }
        public String getRepresentYn() { return representYn; }
    }

    /**
     * A review site's entry. The average point is kept as the server's text and is not parsed.
     */
    public static class Site implements Serializable {
        @SerializedName("site_nm") private String siteName;
        @SerializedName("avg_pnt") private String averagePoint;

        public String getSiteName() { return siteName; }
        public String getAveragePoint() { return averagePoint; }
    }
}
