/*
 * Handles the follow-up PPM menu response. A kzoneYn of "Y" is copied onto matching entries of the
 * shared ppmInfos list, and that list is then reported through updateBlock.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * requestPurchasedPPMMenuInfo(Y, Y) 응답을 처리하는 콜백 클래스
 * */
class PurchasedPpmMenuCallback internal constructor(
                private val updateBlock: (List<RespMonthlyInfo.Purchase>) -> Unit,
                private val ppmInfos: Ref.ObjectRef<MutableList<RespMonthlyInfo.Purchase>>) : Callback<RespMonthlyInfo> {

    override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
        AppLog.info("MonthlyPresenter", "requestPurchasedPPMMenuInfo(Y, Y) : onFailure")
        // A failure still reports the merged list, unchanged.
        updateBlock(ppmInfos.element)
    }

    override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
        AppLog.info("MonthlyPresenter", "requestPurchasedPPMMenuInfo(Y, Y) : onResponse")
        // A null or unsuccessful body, or a null purchase list, skips the merge, and updateBlock
        // is still called below.
        response.body()?.takeIf { it.isSuccess }?.purchaseList?.let { purchases ->
            // kzoneYn 이 Y 인 상품 체크
            for (purchase in purchases) {
                if (purchase.kzoneYn == "Y") {
                    // 기존 정보에 적용
                    ppmInfos.element.find {
                        // An entry matches only when both prodId and subsId are equal, and only
                        // the first match is updated.
                        it.prodId == purchase.prodId && it.subsId == purchase.subsId
                    }?.let {
                        it.kzoneYn = purchase.kzoneYn
                    }
                }
            }
        }
        updateBlock(ppmInfos.element)
    }
}
