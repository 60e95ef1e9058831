/*
 * Handles the monthly-info response for an event that only accepts users who have not bought the
 * requested product. Every parameter except callbackName and webInterface is a Ref.ObjectRef
 * shared with the caller, so the write to purchaseType is seen by anyone holding the same holder.
 * A network failure, a missing body or purchaseList, or a prior purchase each end in
 * WebInterface.startBackgroundTask with a result code and message. Only a product absent from the
 * list goes on to WebInterface.notifyPurchaseDetail.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventMissingCallback(
    private val prodId: Ref.ObjectRef<String>,
    private val payType: Ref.ObjectRef<String>,
    private val channel: Ref.ObjectRef<String>,
    private val contractId: Ref.ObjectRef<String>,
    private val extra: Ref.ObjectRef<String>,
    private val callbackName: String,
    private val webInterface: WebInterface,
    private val purchaseType: Ref.ObjectRef<String>,
    private val negativeType: Ref.ObjectRef<String>,
    private val nonMemberPolicyNum: Ref.ObjectRef<String>
) : Callback<RespMonthlyInfo>{
    /**
     * t.message may be null, in which case toString() passes the text "null" as the message with
     * code "9999".
     */
    override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > bpn_reqCouponPoint() onFailure")
        WebInterface.startBackgroundTask(
            payType, channel, contractId, extra, prodId,
            callbackName, webInterface, "9999", t.message.toString()
        )
    }

    override fun onResponse(
        call: Call<RespMonthlyInfo>,
        response: Response<RespMonthlyInfo>
    ) {
        val data = response.body()

        // With a body but no purchaseList, the body's result and reason are forwarded, each
        // falling back to "9999" or the default text when null.
        if( data == null || data?.purchaseList == null) {
//            오류
            WebInterface.startBackgroundTask(
                payType,
                channel, contractId, extra, prodId, callbackName, webInterface,
                response.body()?.result ?: "9999",
                response.body()?.reason ?: "알 수 없는 오류"
            )
        } else {
            // Only prodId equality is checked, so an empty list gives false and makes the user an
            // event target.
            val hasPurchase = data.purchaseList!!.find { it.prodId == prodId.element } != null
            if (hasPurchase) {
//                이벤트 대상아님 오류
                WebInterface.startBackgroundTask(
                    payType,
                    channel, contractId, extra, prodId, callbackName, webInterface, "0020", "이벤트 대상이 아닙니다."
                )
            } else {
//                이벤트 대상
                purchaseType.element = negativeType.element
                WebInterface.notifyPurchaseDetail(
                    payType,
                    webInterface,
                    purchaseType,
                    channel,
                    contractId,
                    extra,
                    prodId,
                    callbackName,
                    nonMemberPolicyNum.element
                )
            }
        }
    }
}
