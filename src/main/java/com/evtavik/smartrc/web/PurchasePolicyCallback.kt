/*
 * Chooses the purchase type and policy number for a product from the user's monthly-info purchase
 * list, then hands them to WebInterface.notifyPurchaseDetail. All inputs except callbackName and
 * webInterface are Ref.ObjectRef holders shared with the caller, so the purchaseType written here
 * is the value seen afterward. A previous purchase of prodId selects positiveType with
 * memberPolicyNum, and its absence selects negativeType with nonMemberPolicyNum. A network failure
 * or an incomplete body goes to WebInterface.startBackgroundTask with an error code and message
 * instead.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchasePolicyCallback(
    private val prodId: Ref.ObjectRef<String>,
    private val purchaseType: Ref.ObjectRef<String>,
    private val positiveType: Ref.ObjectRef<String>,
    private val memberPolicyNum: Ref.ObjectRef<String>,
    private val payType: Ref.ObjectRef<String>,
    private val webInterface: WebInterface,
    private val channel: Ref.ObjectRef<String>,
    private val contractId: Ref.ObjectRef<String>,
    private val extra: Ref.ObjectRef<String>,
    private val callbackName: String,
    private val negativeType: Ref.ObjectRef<String>,
    private val nonMemberPolicyNum: Ref.ObjectRef<String>
) : Callback<RespMonthlyInfo>{
    /**
     * With a null throwable message, toString() sends the literal text "null" alongside code
     * "9999".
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

        // A null body yields "9999" and the default message; a body without purchaseList forwards
        // its result and reason, each defaulting the same way when null.
        if( data == null || data?.purchaseList == null) {
//            오류
            WebInterface.startBackgroundTask(
                payType,
                channel, contractId, extra, prodId, callbackName, webInterface,
                response.body()?.result ?: "9999",
                response.body()?.reason ?: "알 수 없는 오류"
            )
        } else {
            // Only prodId equality counts, so an empty list is treated as a new subscription.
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
