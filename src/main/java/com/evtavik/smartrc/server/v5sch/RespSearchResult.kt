/*
 * Holds the parsed body of the search-result call made through V5SCHService.requestSearchResult,
 * which Retrofit hands to Gson. Gson reads each JSON key named in @SerializedName into the
 * matching property, and results are split into one list per content kind.
 */
package com.evtavik.smartrc.server.v5sch

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.v5sch.item.ClipItem
import com.evtavik.smartrc.server.v5sch.item.CornerItem
import com.evtavik.smartrc.server.v5sch.item.PeopleItem
import com.evtavik.smartrc.server.v5sch.item.TvItem
import com.evtavik.smartrc.server.v5sch.item.VodItem
import com.evtavik.smartrc.server.v5sch.item.VodTseqItem

/**
 * Every property is nullable and defaults to null, so a section the server leaves out stays null
 * rather than an empty list. totalResultNo arrives as a String, not a number. Four of the lists
 * reuse VodItem.
 */
data class RespSearchResult (
        @SerializedName("ui_name")
        val uiName: String? = null,
        @SerializedName("total_result_no")
        val totalResultNo: String?= null,
        @SerializedName("category_name")
        val categoryName: String? = null,
        @SerializedName("results_vod")
        val resultsVod: List<VodItem>? = null,
        @SerializedName("results_unsupplied_related_contents")
        val resultsUnsuppliedRelatedContents: List<VodItem>? = null,
        @SerializedName("results_vod_tseq")
        val resultsVodTseq: List<VodTseqItem>? = null,
        @SerializedName("results_unsupplied_2_related_contents")
        val resultsUnsupplied2RelatedContents: List<VodItem>? = null,
        @SerializedName("results_related_contents")
        val resultsRelatedContents: List<VodItem>? = null,
        @SerializedName("results_tv")
        val resultsTv : List<TvItem>? = null,
        @SerializedName("results_corner")
        val resultsCorner: List<CornerItem>? = null,
        @SerializedName("results_people")
        val resultsPeople: List<PeopleItem>? = null,
        @SerializedName("results_clip")
        val resultsClip: List<ClipItem>? = null
) : DefaultAGWResponse()
