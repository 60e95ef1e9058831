/*
 * Decides event eligibility from a monthly purchase list, and routes every outcome back through
 * WebInterface companion helpers. A failure, a missing list, or a product already in the list goes
 * to startBackgroundTask with a result code and message. Any other product goes to
 * notifyPurchaseDetail. The Ref.ObjectRef holders are shared with the caller, so the write to
 * negativeTypeRef is visible to every holder of that ref.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.web.WebInterface.Companion.notifyPurchaseDetail
import com.evtavik.smartrc.web.WebInterface.Companion.startBackgroundTask
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponPointCallback (
    private val productIdRef: Ref.ObjectRef<String>,
    private val firstRef: Ref.ObjectRef<String>,
    private val secondRef: Ref.ObjectRef<String>,
    private val thirdRef: Ref.ObjectRef<String>,
    private val fourthRef: Ref.ObjectRef<String>,
    private val eventParam: String,
    private val webInterface: WebInterface,
    private val negativeTypeRef: Ref.ObjectRef<String>,
    private val negativeTypeSourceRef: Ref.ObjectRef<String>,
    private val nonMemberPolicyNumRef: Ref.ObjectRef<String>
) : Callback<RespMonthlyInfo> {
    override fun onFailure(call: Call<RespMonthlyInfo?>, t: Throwable) {
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > bpn_reqCouponPoint() onFailure")
        // A network failure reports code 9999 with the throwable's message. A null message becomes
        // the text "null" through the string template.
        startBackgroundTask(firstRef, secondRef, thirdRef, fourthRef, productIdRef, eventParam, webInterface, "9999", "${t.message}")
    }

    override fun onResponse(
        call: Call<RespMonthlyInfo?>,
        response: Response<RespMonthlyInfo?>
    ) {
        // A body with a non-null purchaseList is decided here and then returns. An empty list has
        // no match, so it counts as eligible.
        response.body()?.purchaseList?.also { purchaseList ->
            // A product that was already purchased is not eligible for the event
            if (purchaseList.firstOrNull { it.prodId == productIdRef.element } != null) {
                startBackgroundTask(firstRef, secondRef, thirdRef, fourthRef, productIdRef, eventParam, webInterface, "0020", "이벤트 대상이 아닙니다.")
            }
            else {
                // The !! here, and the one on nonMemberPolicyNumRef below, throw if that ref still
                // holds null.
                negativeTypeRef.element = negativeTypeSourceRef.element!!
                notifyPurchaseDetail(firstRef, webInterface, negativeTypeRef, secondRef, thirdRef, fourthRef, productIdRef, eventParam, nonMemberPolicyNumRef.element!!)
            }
            return
        }
        // Reached only when the body or its purchaseList is null. The body's result and reason are
        // forwarded, and each falls back to 9999 or a fixed message when absent.
        startBackgroundTask(firstRef, secondRef, thirdRef, fourthRef, productIdRef, eventParam, webInterface, response.body()?.result ?: "9999", response.body()?.reason ?: "알 수 없는 오류")
    }
}
