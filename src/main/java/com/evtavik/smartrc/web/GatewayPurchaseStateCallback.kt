/*
 * Handles the gateway purchase-state reply in the coupon flow and reports one outcome to the page.
 * A successful body whose isPurchased() is false leads to notifyPurchaseDetail after
 * negativeTypeOut is set. Any other successful result reports "0020". Failures and unsuccessful or
 * missing bodies report "9999" through startBackgroundTask, with the Ref holders passed along as
 * they stand.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.server.scs.RespPurchaseState4Gateway
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GatewayPurchaseStateCallback(
        private val negativeTypeOut: Ref.ObjectRef<String>,
        private val negativeType: Ref.ObjectRef<String>,
        private val nonMemberPolicyNum: Ref.ObjectRef<String>,
        private val titleRef: Ref.ObjectRef<String>,
        private val webInterface: WebInterface,
        private val priceRef: Ref.ObjectRef<String>,
        private val nameRef: Ref.ObjectRef<String>,
        private val dateRef: Ref.ObjectRef<String>,
        private val linkRef: Ref.ObjectRef<String>,
        private val callbackFunction: String
) : Callback<RespPurchaseState4Gateway> {

    /**
     * The exception text becomes the reason; a null message turns into the string "null".
     */
    override fun onFailure(call: Call<RespPurchaseState4Gateway>, t: Throwable) {
        AppLog.error("WebInterface","bpn_reqCouponPoint() > processPurchaseState onFailure()")
        t.printStackTrace()
        WebInterface.startBackgroundTask(titleRef, priceRef, nameRef, dateRef, linkRef, callbackFunction, webInterface, resultCode = "9999", reason = t.message.toString())
    }

    override fun onResponse(call: Call<RespPurchaseState4Gateway>, response: Response<RespPurchaseState4Gateway>) {
        AppLog.debug("WebInterface","bpn_reqCouponPoint() > requestPurchaseState4Gateway onResponse()")
        response.body()?.takeIf { it.isSuccess }?.run{
            // Only a result equal to false counts as not purchased; any other value takes the
            // "0020" branch.
            if (isPurchased() == false) {
                // The out holder is set before notifyPurchaseDetail reads it, and
                // nonMemberPolicyNum must be non-null here or !! throws.
                negativeTypeOut.element = negativeType.element
                WebInterface.notifyPurchaseDetail(titleRef, webInterface, negativeTypeOut, priceRef,nameRef, dateRef, linkRef, callbackFunction,nonMemberPolicyNum.element!!)
            } else {
                WebInterface.startBackgroundTask(titleRef, priceRef, nameRef, dateRef, linkRef, callbackFunction, webInterface, resultCode = "0020", reason = "이벤트 대상이 아닙니다.")
            }
        } ?: kotlin.run{
            AppLog.error("WebInterface","bpn_reqCouponPoint() > processPurchaseState onResponse() - error")
            // No body fields are read here, so a failed body's own code and reason are not
            // forwarded.
            WebInterface.startBackgroundTask(titleRef, priceRef, nameRef, dateRef, linkRef, callbackFunction, webInterface, resultCode = "9999", reason = "알 수 없는 오류")
        }
    }
}
