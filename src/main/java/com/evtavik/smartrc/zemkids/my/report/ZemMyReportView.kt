/*
 * Lets a report presenter reach the screen's Context and deliver profile responses.
 */
package com.evtavik.smartrc.zemkids.my.report

import android.content.Context

interface ZemMyReportView {
    fun getContext(): Context
    fun onProfileResponse(o: Any?)
}
