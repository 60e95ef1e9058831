/*
 * Holds the monthly-report list row: report[currentIdx] is the month shown, and the default
 * profileId "0" makes the view holder show its empty layout.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.zemkids.my.list.Item

data class MyMainMonthlyItem constructor(
    override var id: String,
    var currentIdx:Int,
    val report: List<MyMainMonthlyReport>,
    val req_date:String,
    val options: List<String> = listOf(),
    val profileId: String = "0",
    val profileImg: String = "0",
    val profileNm: String = "",
    val profileAgeM: Int = 0,
    override val viewType: Int = 2
) : Item {
}
