package com.evtavik.smartrc.zemkids.my.list.items

/**
 * Every field but svc_prop_cd has a default, so missing levels and counts read as zero and dates
 * as empty.
 */
data class MyMainEvaReport(
    val svc_prop_cd: String,
    val subm_dtm: String = "",
    val eva_level: EvaluationLevel = EvaluationLevel(),
    val creative: Creative = Creative(),
    val hcls_area_cd: String = ""
) {
    data class EvaluationLevel(
        val peer_avgs: Int = 0,
        val my_level: Int = 0
    )

    data class Creative(
        val reco_parents: Int = 0,
        val reco_child: Int = 0,
        val affe_parents: Int = 0,
        val affe_child: Int = 0
    )
}
