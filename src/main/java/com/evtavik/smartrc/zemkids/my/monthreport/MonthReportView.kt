/*
 * Supplies a Context and receives the monthly report result, which may be null.
 */
package com.evtavik.smartrc.zemkids.my.monthreport

import android.content.Context

interface MonthReportView {
    fun getContext(): Context
    fun showReport(result: Any?)
}
