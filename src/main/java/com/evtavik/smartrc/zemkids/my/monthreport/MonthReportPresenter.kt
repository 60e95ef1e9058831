/*
 * Requests a monthly report for one profile and month.
 */
package com.evtavik.smartrc.zemkids.my.monthreport

interface MonthReportPresenter {
    fun loadMonthlyReport(profiledId: String, date: String)
}
