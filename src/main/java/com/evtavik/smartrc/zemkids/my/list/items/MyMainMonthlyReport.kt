package com.evtavik.smartrc.zemkids.my.list.items

/**
 * The numeric fields are Number, and the holder truncates them with toInt, so 12.9 minutes shows
 * as 12.
 */
data class MyMainMonthlyReport (
    val svc_prop_cd: String,
    val yyyy_mm: String = "",
    val learning_mm: Number = 0,
    val learning_cnt: Number = 0,
    val recommend_mm: Number = 0,
    val recommend_cnt: Number = 0
)
