/*
 * One month's learning and recommended minutes and counts; readers truncate each Number with
 * toInt().
 */
package com.evtavik.smartrc.zemkids.my.list.items

data class MyMainMonthlyReport (
    val svcPropCd: String,
    val yyyyMm: String = "",
    val learningMm: Number = 0,
    val learningCnt: Number = 0,
    val recommendMm: Number = 0,
    val recommendCnt: Number = 0
)
