/*
 * Handles the monthly-info response for an event open only to users whose purchase list already
 * holds the requested product. The fields are Ref.ObjectRef holders shared with the caller, so
 * setting purchaseType.element here changes the value that the caller and notifyPurchaseDetail
 * read. A prior purchase of prodId leads to WebInterface.notifyPurchaseDetail with
 * memberPolicyNum. Every other outcome reports a code and message through
 * WebInterface.startBackgroundTask.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventTargetCallback(
    private val prodId: Ref.ObjectRef<String>,
    private val purchaseType: Ref.ObjectRef<String>,
    private val positiveType: Ref.ObjectRef<String>,
    private val memberPolicyNum: Ref.ObjectRef<String>,
    private val payType: Ref.ObjectRef<String>,
    private val webInterface: WebInterface,
    private val channel: Ref.ObjectRef<String>,
    private val contractId: Ref.ObjectRef<String>,
    private val extra: Ref.ObjectRef<String>,
    private val callbackName: String
) : Callback<RespMonthlyInfo>{
    /**
     * A null throwable message becomes the string "null" through toString() and is sent with code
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

        // A null body sends "9999" with the default message; a body lacking purchaseList forwards
        // its own result and reason where they are present.
        if( data == null || data?.purchaseList == null) {
//            오류
            WebInterface.startBackgroundTask(
                payType,
                channel, contractId, extra, prodId, callbackName, webInterface,
                response.body()?.result ?: "9999",
                response.body()?.reason ?: "알 수 없는 오류"
            )
        } else {
            val hasPurchase = data.purchaseList!!.find { it.prodId == prodId.element } != null
            // For example, prodId "A" with list entries "A" and "B" takes this branch, while an
            // empty list falls through to the "0020" error.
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
//                이벤트 대상아님 오류
                WebInterface.startBackgroundTask(
                    payType,
                    channel, contractId, extra, prodId, callbackName, webInterface, "0020", "이벤트 대상이 아닙니다."
                )
            }
        }
    }
}
