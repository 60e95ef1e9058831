/*
 * Turns the first purchased-PPM response into a merged list in the shared ppmInfos holder. It then
 * either reports that list through updateBlock or sends a follow-up request, whose
 * PurchasedPpmMenuCallback updates the same list before reporting. Because ppmInfos and
 * query4PPMMenuListInfo are Ref holders, the caller sees the entries added and the query assigned
 * here.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * requestPurchasedPPMMenuInfo(N, Y) 응답을 처리하는 콜백 클래스
 * */
class PurchasedPpmInfoCallback internal constructor(
                private val ppmInfos: Ref.ObjectRef<MutableList<RespMonthlyInfo.Purchase>>,
                private val updateBlock: (List<RespMonthlyInfo.Purchase>?) -> Unit,
                private val query4PPMMenuListInfo: Ref.ObjectRef<Map<String, String>>,
                private val presenter: MonthlyPresenter,
                private val headers: Map<String, String>) : Callback<RespMonthlyInfo> {

    override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
        AppLog.info("MonthlyPresenter", "requestPurchasedPPMMenuInfo(N, Y) : onFailure")
        // A failed request reports null rather than any entries already held.
        updateBlock(null)
    }

    override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
        AppLog.info("MonthlyPresenter", "requestPurchasedPPMMenuInfo(N, Y) : onResponse")
        // A null or unsuccessful body passes null, as a failure does.
        response.body()?.takeIf { it.isSuccess }?.let { info ->
            info.purchaseList?.let { purchases ->
                // 일정기간 상품 관련 데이터 추출
                purchases.forEach {
                    // A row with ynPerd Y and flagPerd N is kept only when a row with the same
                    // subsId has ynPerd other than Y, and it takes that row's prodId. For example,
                    // A(subs 1, Y, N, p1) and B(subs 1, N, p2) add A with prodId p2.
                    if (it.ynPerd == "Y" && it.flagPerd == "N") {
                        purchases.find { purchase -> it.subsId == purchase.subsId && purchase.ynPerd != "Y" }?.let { t ->
                            it.prodId = t.prodId
                            ppmInfos.element.add(it)
                        }
                    }
                }
                // 기타 상품 데이터
                mutableListOf<RespMonthlyInfo.Purchase>().apply {
                    purchases.forEach { add(it) }
                    // Any row whose subsId matches an entry in ppmInfos is dropped, so B above is
                    // left out; only unmatched rows are appended after the period rows.
                    ppmInfos.element.forEach { ppm ->
                        purchases.forEach { purchase ->
                            if(purchase.subsId == ppm.subsId) remove(purchase)
                        }
                    }
                }.run {
                    ppmInfos.element.addAll(this)
                }
                // 조회
                when {
                    // 추가 정보가 필요하지 않은 경우
                    ppmInfos.element.isNullOrEmpty() -> updateBlock(ppmInfos.element)
                    // 그 외의 경우
                    else -> {
                        query4PPMMenuListInfo.element = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                        // The follow-up callback reports through updateBlock on both success and
                        // failure.
                        presenter.enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headers, query4PPMMenuListInfo.element), PurchasedPpmMenuCallback(updateBlock, ppmInfos))
                    }
                }
            } ?: updateBlock(ppmInfos.element)
        } ?: updateBlock(null)
    }
}
