/*
 * A Gson model for one VOD entry read from a server JSON response, mapping each snake_case key to
 * a camelCase property. Every field is a nullable String that defaults to null, so absent keys
 * stay null. Extending ListItem lets these entries go wherever a ListItem is expected.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. Values
 * such as price and level stay raw Strings, so callers must parse them.
 */
data class VodTseqItem(
    @SerializedName("code")             val code: String? = null,
    @SerializedName("title")            val title: String? = null,
    @SerializedName("title_sub")        val titleSub: String? = null,
    @SerializedName("hd_flag")          val hdFlag: String? = null,
    @SerializedName("level")            val level: String? = null,
    @SerializedName("price")            val price: String? = null,
    @SerializedName("price_use_yn")     val priceUseYn: String? = null,
    @SerializedName("poster")           val poster: String? = null,
    @SerializedName("poster_tseq")      val posterTseq: String? = null,
    @SerializedName("poster_flag")      val posterFlag: String? = null,
    @SerializedName("badge_img")        val badgeImg: String? = null,
    @SerializedName("synon_typ_cd")     val synonTypCd: String? = null,
    @SerializedName("meta_typ_cd")      val metaTypCd: String? = null,
    @SerializedName("epsd_id")          val epsdId: String? = null,
    @SerializedName("epsd_rslu_id")     val epsdRsluId: String? = null,
    @SerializedName("duplicate_id")     val duplicateId: String? = null
) : ListItem()
