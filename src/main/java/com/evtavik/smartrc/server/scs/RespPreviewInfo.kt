/*
 * Turns a preview response into a VideoSources implementation. Gson fills the top-level fields and
 * the nested ContentInfo from "CTS_INFO". The VideoSources overrides then read the stream and
 * license URL for each quality straight from that nested object. Because isPreview is not part of
 * the JSON, code must set it after parsing before previewTime returns a number.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.media.VideoSources
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.io.Serializable

class RespPreviewInfo : DefaultAGWResponse(), VideoSources {
    /**
     * Stream, license and watermark settings for one piece of content, keyed by the upper-case
     * names in the "CTS_INFO" object.
     */
    class ContentInfo : Serializable {
        @SerializedName("HLS_FHD_LICENSE_URL") var fhdLicenseUrl: String? = null
        @SerializedName("HLS_HD_LICENSE_URL") var hdLicenseUrl: String? = null
        @SerializedName("HLS_AUTO_LICENSE_URL") var autoLicenseUrl: String? = null
        @SerializedName("HLS_SD_LICENSE_URL") var sdLicenseUrl: String? = null
        /**
         * Kept as text; previewTime parses it with toIntOrNull, so "90" gives 90, "300" is capped
         * to 180 and "abc" gives null.
         */
        @SerializedName("PREVIEW_TIME") var previewSecs: String? = null
        @SerializedName("YN_BIND") var bindYn: String? = null
        @SerializedName("NSCREEN") var nscreenYn: String? = null
        @SerializedName("WM_MODE") var watermarkMode: String? = null
        @SerializedName("YN_WATER_MARK") var watermarkYn: String? = null
        @SerializedName("REQ_MV") var macroVision: String? = null
        @SerializedName("REQ_DRM") var drmType: String? = null
        @SerializedName("QUALITY_MEDIA") var mediaQuality: String? = null
        @SerializedName("HLS_CNT_URL") var hlsUrl: String? = null
        @SerializedName("RTSP_CNT_URL") var rtspUrl: String? = null
        @SerializedName("VOC_LAG") var voiceLanguage: String? = null
        @SerializedName("FGQUALITY") var fgQuality: String? = null
        @SerializedName("HLS_LICENSE_URL") var hlsLicenseUrl: String? = null
        @SerializedName("CNT_URL_NS_SD") var sdUrl: String? = null
        @SerializedName("CNT_URL_NS_HD") var hdUrl: String? = null
        @SerializedName("CNT_URL_NS_FHD") var fhdUrl: String? = null
        @SerializedName("CNT_URL_NS_AUTO") var autoUrl: String? = null
        @SerializedName("EXTENSION") var watermarkExtension: String? = null
        @SerializedName("CID") var contentId: String? = null
    }

    @SerializedName("ui_name") var uiName: String? = null
    @SerializedName("sris_id") var seriesId: String? = null
    @SerializedName("epsd_id") var episodeId: String? = null
    /**
     * The transient modifier makes Gson skip this field, so it stays false after parsing until
     * code sets it, and previewTime is null while it is false.
     */
    @Transient override var isPreview: Boolean = false
    @SerializedName("verf_res_data") var verfData: String? = null
    @SerializedName("CUR_TIME") var currentTime: String? = null
    @SerializedName("STB_ID") var stbId: String? = null
    @SerializedName("CTS_INFO") var contentInfo: ContentInfo? = null

    /** 미리보기 시간(초), 최대 180초 */
    override val previewTime: Int?
        get() = if (isPreview) { contentInfo?.previewSecs?.toIntOrNull()?.let { if (it > 180) { 180 } else { it } } } else { null }

    /**
     * Each URL getter here and below forwards to the ContentInfo field of the same name, so a
     * response without "CTS_INFO" reports every source as null.
     */
    override val sdUrl: String?
        get() = contentInfo?.sdUrl

    override val hdUrl: String?
        get() = contentInfo?.hdUrl

    override val fhdUrl: String?
        get() = contentInfo?.fhdUrl

    override val autoUrl: String?
        get() = contentInfo?.autoUrl

    override val sdLicenseUrl: String?
        get() = contentInfo?.sdLicenseUrl

    override val hdLicenseUrl: String?
        get() = contentInfo?.hdLicenseUrl

    override val fhdLicenseUrl: String?
        get() = contentInfo?.fhdLicenseUrl

    override val autoLicenseUrl: String?
        get() = contentInfo?.autoLicenseUrl
}
