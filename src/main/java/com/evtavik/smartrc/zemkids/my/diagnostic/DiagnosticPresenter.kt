/*
 * Sends profile-scoped diagnostic, English, reading and series-evaluation requests to the KES
 * service and hands each answer to the view. Every method follows one path: get the service from
 * the view's context, fill a request body, enqueue the call with the KesService header map, and
 * pass the response body to view.onResult. Fetch methods build their body from plain ids and
 * strings. Store methods copy episode numbers and question items out of a RespContents, the type
 * the fetch methods deliver. No state is kept between calls, and every outcome, failure included,
 * reaches the view only through onResult.
 */
package com.evtavik.smartrc.zemkids.my.diagnostic

import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespContents
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view supplies the Context used to build the service and receives every result through
 * onResult; each enqueued callback holds a reference to the view until it fires.
 */
class DiagnosticPresenter(val view: DiagnosticView) : CancelableCallManager(), DiagnosticContract {
    companion object {
        private const val TAG = "ZemDiagnosticPresenter"
    }

    /**
     * Fetches the diagnostic idea list for one profile; only profileId is set on the request body.
     */
    override fun requestDiagnosticIdeaList(id: String) {
        AppLog.info(TAG, "requestGetDiagnosticIdeaList()")
        val service = RestApi.getKesService(view.getContext())
        val data = KesService.RequestBody4GetDiagnosticIdeaList()
        data.profileId = id
        val callback = object : Callback<RespContents> {
            override fun onResponse(call: Call<RespContents>, response: Response<RespContents>) {
                AppLog.debug(TAG, "requestGetDiagnosticIdeaList: onResponse")
                // Retrofit's body() is null when the HTTP status is not successful, so the view
                // sees null here as well as from onFailure and cannot tell an HTTP error from a
                // network failure; run { this } returns the body unchanged.
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<RespContents>, t: Throwable) {
                AppLog.debug(TAG, "requestGetDiagnosticIdeaList: onResponse")
                // Network or conversion failures land here; the throwable is not passed on, the
                // view only gets null.
                view.onResult(null)
            }

        }
        val call = service.requestGetDiagnosticIdeaList(KesService.getRequestHeaderMap(), data)
        // enqueue returns at once, so this method finishes before any result exists; the outcome
        // arrives later through the callback above.
        call.enqueue(callback)
    }

    /**
     * Stores idea-diagnostic answers: the profile id comes from the caller, the episode numbers
     * and question items from contents.contents.
     */
    override fun requestStoreDiagnosticIdea(id: String, contents: RespContents) {
        AppLog.info(TAG, "requestStoreDiagnosticIdea()")
        val service = RestApi.getKesService(view.getContext())
        val item = KesService.RequestBody4StoreDiagnosticIdea()
        item.profileId = id
        item.epNo = contents.contents.epNo
        // The request field takes an Int, so epTpNo is converted here with toInt() before the body
        // is sent.
        item.epTpNo = contents.contents.epTpNo.toInt()
        // The cast requires qItems to be a MutableList at runtime, otherwise a ClassCastException
        // is thrown before any request is made; the list is assigned, not copied, so the request
        // body and contents share it.
        item.qItems = contents.contents.qItems as MutableList
        val callback = object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.debug(TAG, "requestStoreDiagnosticIdea: onResponse")
                // Store calls answer with DefaultAGWResponse rather than RespContents; the view
                // gets that object, or null on an unsuccessful status.
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.debug(TAG, "requestStoreDiagnosticIdea: onResponse")
                view.onResult(null)
            }
        }
        val call = service.requestStoreDiagnosticIdea(KesService.getRequestHeaderMap(), item)
        call.enqueue(callback)
    }

    /**
     * Fetches the English diagnostic list; level is sent as tgtCd next to the profile id.
     */
    override fun requestDiagnosticEnglishList(id: String, level: String) {
        AppLog.info(TAG, "requestGetDiagnosticEnglishList()")
        val service = RestApi.getKesService(view.getContext())
        val data = KesService.RequestBody4GetDiagnosticEnglishList()
        data.profileId = id
        data.tgtCd = level
        val callback = object : Callback<RespContents> {
            override fun onResponse(call: Call<RespContents>, response: Response<RespContents>) {
                AppLog.debug(TAG, "requestGetDiagnosticEnglishList: onResponse")
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<RespContents>, t: Throwable) {
                AppLog.debug(TAG, "requestGetDiagnosticEnglishList: onResponse")
                view.onResult(null)
            }

        }
        val call = service.requestGetDiagnosticEnglishList(KesService.getRequestHeaderMap(), data)
        call.enqueue(callback)
    }

    /**
     * Same field copy and callback flow as requestStoreDiagnosticIdea, but with the English store
     * body and endpoint.
     */
    override fun requestStoreDiagnosticEnglish(id: String, contents: RespContents) {
        AppLog.info(TAG, "requestStoreDiagnosticEnglish()")
        val service = RestApi.getKesService(view.getContext())
        val item = KesService.RequestBody4StoreDiagnosticEnglish()
        item.profileId = id
        item.epNo = contents.contents.epNo
        item.epTpNo = contents.contents.epTpNo.toInt()
        // Same MutableList cast rule as the other store methods: a list of another runtime type
        // throws before the call is built.
        item.qItems = contents.contents.qItems as MutableList
        val callback = object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.debug(TAG, "requestStoreDiagnosticEnglish: onResponse")
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.debug(TAG, "requestStoreDiagnosticEnglish: onResponse")
                view.onResult(null)
            }
        }
        val call = service.requestStoreDiagnosticEnglish(KesService.getRequestHeaderMap(), item)
        call.enqueue(callback)
    }

    /**
     * Stores reading-diagnostic answers with the same copy of epNo, epTpNo and qItems from
     * contents.contents as the other store methods.
     */
    override fun requestStoreDiagnosticReading(id: String, contents: RespContents) {
        AppLog.info(TAG, "requestStoreDiagnosticReading()")
        val service = RestApi.getKesService(view.getContext())
        val item = KesService.RequestBody4StoreDiagnosticReading()
        item.profileId = id
        item.epNo = contents.contents.epNo
        item.epTpNo = contents.contents.epTpNo.toInt()
        item.qItems = contents.contents.qItems as MutableList
        val callback = object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.debug(TAG, "requestStoreDiagnosticReading: onResponse")
                // A null body here means the store request did not get a successful response.
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.debug(TAG, "requestStoreDiagnosticReading: onResponse")
                view.onResult(null)
            }
        }
        val call = service.requestStoreDiagnosticReading(KesService.getRequestHeaderMap(), item)
        call.enqueue(callback)
    }

    /**
     * Fetches series evaluations for one profile; the series argument is sent as srisId.
     */
    override fun requestSeriesEvaluationList(id: String, serise: String) {
        AppLog.info(TAG, "requestGetSeriseEvaluationList()")
        val service = RestApi.getKesService(view.getContext())
        val data = KesService.RequestBody4GetSeriesEvaluationList()
        data.profileId = id
        data.srisId = serise
        val callback = object : Callback<RespContents> {
            override fun onResponse(call: Call<RespContents>, response: Response<RespContents>) {
                AppLog.debug(TAG, "requestGetSeriseEvaluationList: onResponse")
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<RespContents>, t: Throwable) {
                AppLog.debug(TAG, "requestGetSeriseEvaluationList: onResponse")
                view.onResult(null)
            }

        }
        // The fetched RespContents can later be passed to requestStoreSeriesEvaluation, which
        // reads the same contents fields.
        val call = service.requestGetSeriesEvaluationList(KesService.getRequestHeaderMap(), data)
        call.enqueue(callback)
    }

    /**
     * Store counterpart for series evaluation; it builds a RequestBody4StoreSeriesEvalution and
     * copies the same three fields from contents.
     */
    override fun requestStoreSeriesEvaluation(id: String, contents: RespContents) {
        AppLog.info(TAG, "requestStoreSeriseEvaluation()")
        val service = RestApi.getKesService(view.getContext())
        val item = KesService.RequestBody4StoreSeriesEvalution()
        item.profileId = id
        item.epNo = contents.contents.epNo
        item.epTpNo = contents.contents.epTpNo.toInt()
        item.qItems = contents.contents.qItems as MutableList
        val callback = object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.debug(TAG, "requestStoreSeriseEvaluation: onResponse")
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.debug(TAG, "requestStoreSeriseEvaluation: onResponse")
                view.onResult(null)
            }
        }
        val call = service.requestStoreSeriesEvaluation(KesService.getRequestHeaderMap(), item)
        call.enqueue(callback)
    }

    /**
     * Requests the English level report for one profile; the body carries only profileId, and the
     * endpoint used is requestLevelEnglishReportView.
     */
    override fun requestSearchDiagnosticEnglishReport(profiledId: String) {
        AppLog.info(TAG, "requestSearchDiagnosticEnglishReport()")
        val service = RestApi.getKesService(view.getContext())
        val data = KesService.RequestBody4LevelEnglishReport()
        data.profileId = profiledId
        val callback = object : Callback<RespContents> {
            override fun onResponse(call: Call<RespContents>, response: Response<RespContents>) {
                AppLog.debug(TAG, "requestSearchDiagnosticEnglishReport: onResponse")
                view.onResult(response.body()?.run { this })
            }

            override fun onFailure(call: Call<RespContents>, t: Throwable) {
                AppLog.debug(TAG, "requestSearchDiagnosticEnglishReport: onFailure")
                // As in every other method, a failed call reaches the view as null.
                view.onResult(null)
            }
        }
        val call = service.requestLevelEnglishReportView(KesService.getRequestHeaderMap(), data)
        call.enqueue(callback)
    }
}
