/*
 * Decides whether the requested product is a re-subscription or a new one by searching the
 * purchaseList of a RespMonthlyInfo response, and reports the result to
 * WebInterface.notifyPurchaseDetail. The Ref.ObjectRef fields are shared holders, so writing
 * purchaseType.element here also updates the caller's value before notifyPurchaseDetail receives
 * the same holder. A request failure, a null body or a null purchaseList each skip the decision
 * and pass an error code and message to WebInterface.startBackgroundTask.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchaseTypeCallback(
    private val purchaseType: Ref.ObjectRef<String>,
    private val negativeType: Ref.ObjectRef<String>,
    private val nonMemberPolicyNum: Ref.ObjectRef<String>,
    private val positiveType: Ref.ObjectRef<String>,
    private val memberPolicyNum: Ref.ObjectRef<String>,
    private val prodId: Ref.ObjectRef<String>,
    private val payType: Ref.ObjectRef<String>,
    private val webInterface: WebInterface,
    private val channel: Ref.ObjectRef<String>,
    private val contractId: Ref.ObjectRef<String>,
    private val extra: Ref.ObjectRef<String>,
    private val callbackName: String
) : Callback<RespMonthlyInfo>{
    /**
     * The code is fixed at "9999", and a throwable with no message yields the text "null".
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

        // For example, a body whose purchaseList is null and whose result is "1001" forwards
        // "1001" with its reason, while a null body forwards "9999" and the default message.
        if( data == null || data?.purchaseList == null) {
//            오류
            WebInterface.startBackgroundTask(
                payType,
                channel, contractId, extra, prodId, callbackName, webInterface,
                response.body()?.result ?: "9999",
                response.body()?.reason ?: "알 수 없는 오류"
            )
        } else {
            // A match on prodId picks positiveType with memberPolicyNum; no match, including an
            // empty list, picks negativeType with nonMemberPolicyNum.
            val hasPurchase = data.purchaseList!!.find { it.prodId == prodId.element } != null
            if (hasPurchase) {
//                재가입
                purchaseType.element = positiveType.element
                WebInterface.notifyPurchaseDetail(
                    payType,
                    webInterface,
                    purchaseType,
                    channel,
                    contractId,
                    extra,
                    prodId,
                    callbackName,
                    memberPolicyNum.element
                )
            } else {
//                신규가입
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
