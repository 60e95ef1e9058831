/*
 * Holds one entry decoded by Gson from JSON, mapping each key named in @SerializedName onto a
 * Kotlin property, and subclasses ListItem so the entry can go anywhere a ListItem is expected.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Every property is a nullable String defaulting to null, so number-like fields such as price and
 * the flag fields arrive as raw text, and any key absent from the JSON stays null; callers must
 * parse and null-check them. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor for Gson to use. As a data class, equals, hashCode and copy cover only
 * these constructor properties, not state held in ListItem.
 */
data class VodItem(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("hd_flag")
        val hd_flag: String? = null,
        @SerializedName("level")
        val level: String? = null,
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("price_sris")
        val priceSris: String? = null,
        @SerializedName("sris_cmpt_yn")
        val srisCmptYn: String? = null,
        @SerializedName("price_use_yn")
        val priceUseYn: String? = null,
        @SerializedName("poster")
        val poster: String? = null,
        @SerializedName("poster_tseq")
        val posterTseq: String? = null,
        @SerializedName("poster_flag")
        val posterFlag: String? = null,
        @SerializedName("badge_img")
        val badgeImg: String? = null,
        @SerializedName("synon_typ_cd")
        val synonTypCd: String? = null,
        @SerializedName("meta_typ_cd")
        val metaTypCd: String? = null,
        @SerializedName("sris_id")
        val srisId: String? = null,
        @SerializedName("epsd_id")
        val epsdId: String? = null,
        @SerializedName("epsd_rslu_id")
        val epsdRsluId: String? = null,
        @SerializedName("duplicate_id")
        val duplicateId: String? = null,
        @SerializedName("svc_fr_dt")
        val svcFrDt: String? = null,
        @SerializedName("svc_yn")
        val svcYn: String? = null,
        @SerializedName("epsd_rslu_id_focus")
        val epsdRsluIdFocus: String? = null,
        @SerializedName("epsd_id_focus")
        val epsdIdFocus: String? = null,
        @SerializedName("prvw_yn")
        val prvwYn: String? = null
) : ListItem()
