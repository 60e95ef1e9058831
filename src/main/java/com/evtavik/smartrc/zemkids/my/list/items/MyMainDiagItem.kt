/*
 * Holds one diagnostic-report entry: the report list indexed by currentIdx, the profile fields it
 * is drawn for, and view type 1; profileId "0" marks no profile.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.zemkids.my.list.Item

data class MyMainDiagItem(
    override val id: String,
    val currentIdx: Int,
    val report: List<MyMainEvaReport>,
    val options: List<String> = emptyList(),
    val profileId: String = "0",
    val profileImg: String = "0",
    val profileNm: String = "",
    val profileAgeM: Int = 0,
    override val viewType: Int = 1
) : Item {
}
