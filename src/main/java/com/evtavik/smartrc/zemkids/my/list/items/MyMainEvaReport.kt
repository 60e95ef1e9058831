package com.evtavik.smartrc.zemkids.my.list.items

/**
 * Every field but svcPropCd has a default, so missing levels and counts read as zero and dates
 * as empty.
 */
data class MyMainEvaReport(
    val svcPropCd: String,
    val submDtm: String = "",
    val evaLevel: EvaluationLevel = EvaluationLevel(),
    val creative: Creative = Creative(),
    val hclsAreaCd: String = ""
) {
    data class EvaluationLevel(
        val peerAvg: Int = 0,
        val childLevel: Int = 0
    )

    data class Creative(
        val recogPeerAvg: Int = 0,
        val recogChildLevel: Int = 0,
        val justicePeerAvg: Int = 0,
        val justiceChildLevel: Int = 0
    )
}
