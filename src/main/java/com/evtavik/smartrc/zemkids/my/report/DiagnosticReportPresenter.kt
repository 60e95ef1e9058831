/*
 * Fetches profile and report data from the KES REST service and hands each result to the view.
 * Every public method builds a request body from its arguments, enqueues one asynchronous Retrofit
 * call, and routes the outcome to an onProfileResponse overload on the view. That overload gets
 * the parsed body on a response and null on a transport failure. The view also supplies the
 * Context the REST client is built from. Only refresh goes through the inherited
 * enqueueCancelable, the other calls are enqueued directly, and no state is kept between calls.
 */
package com.evtavik.smartrc.zemkids.my.report

import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespContents
import com.evtavik.smartrc.server.kes.RespContentsEnglishReport
import com.evtavik.smartrc.server.kes.RespContentsIdeaReport
import com.evtavik.smartrc.server.kes.RespContentsReadingReport
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.kes.RespReadingAllResult
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view is held for the presenter's whole life and is the only receiver of every callback
 * below.
 */
class DiagnosticReportPresenter(val view: ZemMyReportView) : CancelableCallManager(), ZemMyReportPresenter

{

    companion object {

        private const val TAG = "ZemDiagnosticPresenter"
    }

    override fun refresh() {

        // This one call is handed to the inherited CancelableCallManager through enqueueCancelable
        // instead of being enqueued directly like the requests below.
        enqueueCancelable(RestApi.getKesService(view.getContext()).requestProfileList(KesService.requestHeaderMap, KesService.RequestBody4ProfileList()),
            object : Callback<RespProfileList> {

                override fun onFailure(call: Call<RespProfileList>, t: Throwable) {

                    AppLog.error("ZemMyMainPresenter", "requestProfileList: onFailure")

                    // The explicit nullable cast picks the RespProfileList overload of
                    // onProfileResponse, since a bare null would not tell the compiler which
                    // overload to call.
                    view.onProfileResponse(null as RespProfileList?)
                }

                override fun onResponse(call: Call<RespProfileList>, response: Response<RespProfileList>) {

                    AppLog.debug("ZemMyMainPresenter", "requestProfileList: onResponse")

                    // Retrofit's body() is null when the HTTP status is unsuccessful or no body
                    // was parsed, so the view must handle null on this path too.
                    view.onProfileResponse(response.body())
                }
            }, false)
    }

    override fun updateProfile(id: String, areaCd: String) {

        AppLog.info(TAG, "requestGetDiagnosticReadingList()")

        // Both the profile id and the area code go into the request body, and the result arrives
        // as RespContentsReadingReport.
        RestApi.getKesService(view.getContext()).requestTendencyReadingReport(KesService.requestHeaderMap, KesService.RequestBody4TendencyReadingReport().apply
        {
            profileId = id
            hclsAreaCd = areaCd

        }).enqueue(object : Callback<RespContentsReadingReport> {

            // Failures here, as in every method, collapse to null, so the view cannot tell a
            // network error from an unsuccessful or empty response.
            override fun onFailure(call: Call<RespContentsReadingReport>, t: Throwable) {

                AppLog.debug(TAG, "requestGetDiagnosticReadingReport: onFailure")
                view.onProfileResponse(null as RespContentsReadingReport?)
            }

            override fun onResponse(call: Call<RespContentsReadingReport>, response: Response<RespContentsReadingReport>) {

                AppLog.debug(TAG, "requestGetDiagnosticReadingReport: onResponse")

                view.onProfileResponse(response.body())
            }
        })
    }

    override fun loadReport(id: String) {

        AppLog.info(TAG, "requestGetDiagnosticIdeaList()")

        // Only the profile id is sent here, with no area code.
        RestApi.getKesService(view.getContext()).requestTendencyIdeaReport(KesService.requestHeaderMap, KesService.RequestBody4TendencyIdeaReport().apply
        {
            profileId = id

        }).enqueue(object : Callback<RespContentsIdeaReport> {

            override fun onFailure(call: Call<RespContentsIdeaReport>, t: Throwable) {

                AppLog.debug(TAG, "requestGetDiagnosticIdeaList: onFailure")
                view.onProfileResponse(null as RespContentsIdeaReport?)
            }

            override fun onResponse(call: Call<RespContentsIdeaReport>, response: Response<RespContentsIdeaReport>) {

                AppLog.debug(TAG, "requestGetDiagnosticIdeaList: onResponse")

                view.onProfileResponse(response.body())
            }
        })
    }

    override fun requestProfile(profiledId: String) {

        AppLog.info(TAG, "requestSearchDiagnosticEnglishReport()")

        // The profiledId argument becomes the body's profileId, and the result arrives as
        // RespContentsEnglishReport.
        RestApi.getKesService(view.getContext()).requestLevelEnglishReport(KesService.requestHeaderMap, KesService.RequestBody4LevelEnglishReport().apply
        {
            profileId = profiledId

        }).enqueue(object : Callback<RespContentsEnglishReport> {

            override fun onFailure(call: Call<RespContentsEnglishReport>, t: Throwable) {

                AppLog.debug(TAG, "requestSearchDiagnosticEnglishReport: onFailure")
                view.onProfileResponse(null as RespContentsEnglishReport?)
            }

            override fun onResponse(call: Call<RespContentsEnglishReport>, response: Response<RespContentsEnglishReport>) {

                AppLog.debug(TAG, "requestSearchDiagnosticEnglishReport: onResponse")

                view.onProfileResponse(response.body())
            }
        })
    }

    override fun showError(id: String) {

        AppLog.info(TAG, "requestGetDiagnosticReadingList()")

        // Sends a reading-report request keyed by profile id and delivers a RespReadingAllResult,
        // or null, to the view; nothing is displayed here.
        RestApi.getKesService(view.getContext()).requestReadingReport(KesService.requestHeaderMap, KesService.RequestBody4ReadingReport().apply
        {
            profileId = id

        }).enqueue(object : Callback<RespReadingAllResult> {

            override fun onFailure(call: Call<RespReadingAllResult>, t: Throwable) {

                AppLog.debug(TAG, "requestGetDiagnosticReadingReport: onFailure")
                view.onProfileResponse(null as RespReadingAllResult?)
            }

            override fun onResponse(call: Call<RespReadingAllResult>, response: Response<RespReadingAllResult>) {

                AppLog.debug(TAG, "requestGetDiagnosticReadingReport: onResponse")

                view.onProfileResponse(response.body())
            }
        })
    }

    override fun requestReport(id: String, areaCd: String)
    {
        AppLog.info(TAG, "requestGetDiagnosticReadingList()")

        // Takes the same id and area code pair as updateProfile but targets the diagnostic reading
        // list endpoint, which returns a plain RespContents.
        RestApi.getKesService(view.getContext()).requestGetDiagnosticReadingList(KesService.requestHeaderMap, KesService.RequestBody4GetDiagnosticReadingList().apply
        {
            profileId = id
            hclsAreaCd = areaCd

        }).enqueue(object : Callback<RespContents> {

            override fun onFailure(call: Call<RespContents>, t: Throwable) {

                AppLog.debug(TAG, "requestGetDiagnosticReadingList: onResponse")
                view.onProfileResponse(null as RespContents?)
            }

            override fun onResponse(call: Call<RespContents>, response: Response<RespContents>) {

                AppLog.debug(TAG, "requestGetDiagnosticReadingList: onResponse")

                view.onProfileResponse(response.body())
            }
        })
    }

}
