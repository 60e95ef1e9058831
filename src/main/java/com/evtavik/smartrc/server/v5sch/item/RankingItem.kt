/*
 * Holds one ranking entry that Gson fills from JSON keys named in the SerializedName annotations,
 * usable wherever a ListItem is expected.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Only idx is numeric; every field defaults to null when its key is absent.
 */
data class RankingItem(
    @SerializedName("idx")
    val idx: Int? = null,
    @SerializedName("epsd_id")
    val epsdId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("epsd_rslu_id")
    val epsdRsluId: String? = null,
    @SerializedName("synon_typ_cd")
    val synonTypCd: String? = null,
    @SerializedName("relation")
    val relation: String? = null,
    @SerializedName("sris_id")
    val srisId: String? = null,
    @SerializedName("meta_typ_cd")
    val metaTypCd: String? = null,
    @SerializedName("duplicate_id")
    val duplicateId: String? = null
) : ListItem()
