/*
 * Retrofit callback for the Oksusu validity check that logs the response body as JSON and routes
 * it to MyPresenter. When checkFirst is set and checkValidState() returns 0, it chains into
 * requestOksusuPurchasedVodInfo(1, 30). Otherwise the body goes to the view, and it can be null
 * for an error response. Exceptions in that step are printed, and network failures are only
 * logged, with no call to the view.
 */
package com.evtavik.smartrc.my

import com.google.gson.GsonBuilder
import com.evtavik.smartrc.server.idps.RespOksusuValidCheckInfo
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 옥수수 검증 정보 확인 Callback
 */
class OksusuCheckCallback(
    private val checkFirst: Boolean,
    private val presenter: MyPresenter,
) : Callback<RespOksusuValidCheckInfo> {
    override fun onResponse(call: Call<RespOksusuValidCheckInfo>, response: Response<RespOksusuValidCheckInfo>) {
        val json =
            GsonBuilder()
                .disableHtmlEscaping()
                .create().toJson(response.body())
        AppLog.info(
            "MyPresenter",
            "requestOksusuValidCheckedInfo() : onResponse: $json}",
        )
        try {
            val info = response.body()
            if (checkFirst && info?.checkValidState() == 0) {
                presenter.requestOksusuPurchasedVodInfo(1, 30)
            } else {
                presenter.view.onResult(info)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onFailure(call: Call<RespOksusuValidCheckInfo>, t: Throwable) {
        AppLog.error("MyPresenter", "requestOksusuValidCheckedInfo() : onFailure")
    }
}
