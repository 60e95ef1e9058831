/*
 * Loads a monthly report for a profile and month. It builds a request body and sends it through
 * the KES service. The call is queued through the CancelableCallManager base class. Both callback
 * paths end in view.showReport. A network failure passes null, and so does a response without a
 * body, so the view must handle null.
 */
package com.evtavik.smartrc.zemkids.my.monthreport

import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespMonthlyReport
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MonthReportPresenterImpl(val view: MonthReportView) : CancelableCallManager(), MonthReportPresenter {

    companion object {
        private const val TAG = "ZemMyStudyPresenter"
    }

    override fun loadMonthlyReport(profiledId: String, date: String) {
        // Despite the name, call holds the KES service, and the request is made from it further
        // down.
        val call = RestApi.getKesService(view.getContext())

        val body = KesService.RequestBody4MonthlyReport()
        body.profileId = profiledId
        body.yyyymm = date

        val callBack = object : Callback<RespMonthlyReport> {
            override fun onFailure(call: Call<RespMonthlyReport>, t: Throwable) {
                AppLog.debug(TAG, "ZemMyMonthReportPresenter : onFailure")
                view.showReport(null)
            }

            override fun onResponse(call: Call<RespMonthlyReport>, response: Response<RespMonthlyReport>) {
                AppLog.debug(TAG, "ZemMyMonthReportPresenter : onResponse")
                val result =  response.body()
                // The elvis with null adds nothing, so a missing body simply reaches showReport as
                // null.
                view.showReport(result ?: null)
            }
        }
        // Queued via the base class with the shared header map rather than enqueued directly.
        enqueueCancelable(call.requestMonthlyReport(KesService.requestHeaderMap, body), callBack, false)
    }
}
