/*
 * Handles the purchase-state reply in the coupon flow and turns it into exactly one outcome for
 * the web page. A transport failure, a missing body or an unsuccessful body is reported through
 * startBackgroundTask with a result code and reason. A successful body is first handed to
 * handleProductListWithPurchaseState2 together with the shared holders. Then resultTypeRef picks
 * which source is searched for a purchased copy of the episode. All inputs and outputs travel in
 * Ref.ObjectRef holders owned by the caller, so they are read when the reply arrives, not when the
 * callback is built.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most constructor values are shared holders, so the caller must fill them before the request
 * completes; nonMemberPolicyNum in particular is unwrapped with !! and throws if still null.
 */
class CouponPurchaseStateCallback(
        private val resultTypeRef: Ref.ObjectRef<String>,
        private val purchaseStateRef: Ref.ObjectRef<RespPurchaseState>,
        private val productListRef: Ref.ObjectRef<List<Product>>,
        private val synopsisRef: Ref.ObjectRef<RespEuxpSynopsis>,
        private val purchaseStatusRef: Ref.ObjectRef<String>,
        private val episodeIdRef: Ref.ObjectRef<String>,
        private val titleRef: Ref.ObjectRef<String>,
        private val subtitleRef: Ref.ObjectRef<String>,
        private val thumbnailRef: Ref.ObjectRef<String>,
        private val linkRef: Ref.ObjectRef<String>,
        private val callbackFunction: String,
        private val webInterface: WebInterface,
        private val negativeTypeOut: Ref.ObjectRef<String>,
        private val negativeType: Ref.ObjectRef<String>,
        private val nonMemberPolicyNum: Ref.ObjectRef<String>
) : Callback<RespPurchaseState> {

    /**
     * A network or conversion failure becomes code "9999"; t.message.toString() yields the text
     * "null" when the exception has no message.
     */
    override fun onFailure(call: Call<RespPurchaseState>,
                           t: Throwable) {
        AppLog.error("WebInterface",
                "bpn_reqCouponPoint() > processPurchaseState::onFailure()")
        t.printStackTrace()
        WebInterface.startBackgroundTask(titleRef, subtitleRef, episodeIdRef, thumbnailRef, linkRef, callbackFunction, webInterface, "9999", t.message.toString())
    }

    override fun onResponse(call: Call<RespPurchaseState>,
                            response: Response<RespPurchaseState>) {
        AppLog.debug("WebInterface",
                "bpn_reqCouponPoint() > processPurchaseState::onResponse()")
        // takeIf makes a null body and a body whose isSuccess is false both fall through to the
        // error branch after the elvis.
        response.body()?.takeIf { it.isSuccess }?.run {
            WebInterface.handleProductListWithPurchaseState2(synopsisRef, productListRef, purchaseStatusRef, purchaseStateRef, this)
            // an episode already purchased is not an event target; otherwise the purchase detail is sent
            when (resultTypeRef.element) {
                "10" -> {
                    // For type "10" the search runs over ppvProducts of the value held in
                    // purchaseStateRef, qualified with this@CouponPurchaseStateCallback because
                    // inside run the receiver is the response; any resultType other than "10" or
                    // "20" sends nothing to the page.
                    this@CouponPurchaseStateCallback.purchaseStateRef.element?.ppvProducts?.firstOrNull { it.episodeId == episodeIdRef.element && it.purchaseYn == "Y" }?.run { WebInterface.startBackgroundTask(titleRef, subtitleRef, episodeIdRef, thumbnailRef, linkRef, callbackFunction, webInterface, "0020", "이벤트 대상이 아닙니다.") } ?: kotlin.run{
                        // negativeTypeOut is overwritten just before notifyPurchaseDetail, which
                        // receives that holder.
                        negativeTypeOut.element = negativeType.element
                        WebInterface.notifyPurchaseDetail(titleRef, webInterface, negativeTypeOut, subtitleRef,
                                episodeIdRef, thumbnailRef, linkRef, callbackFunction,nonMemberPolicyNum.element!!)
                    }
                }
                "20" -> {
                    // For type "20" the check runs over productListRef through its getter methods
                    // instead, after handleProductListWithPurchaseState2 has been given that
                    // holder.
                    productListRef.element?.firstOrNull{ it.getEpisodeId() == episodeIdRef.element && it.getPurchaseYn() == "Y" }?.run{
                        WebInterface.startBackgroundTask(titleRef, subtitleRef, episodeIdRef, thumbnailRef, linkRef, callbackFunction, webInterface, "0020", "이벤트 대상이 아닙니다.")} ?: kotlin.run{
                        negativeTypeOut.element = negativeType.element
                        WebInterface.notifyPurchaseDetail(titleRef, webInterface,negativeTypeOut, subtitleRef,
                                episodeIdRef, thumbnailRef, linkRef, callbackFunction,nonMemberPolicyNum.element!!)
                    }
                }
            }
        } ?: kotlin.run{

            // A body that exists but failed passes on its own result and reason; only a null body,
            // or null fields, fall back to "9999" and the unknown-error text.
            WebInterface.startBackgroundTask(titleRef, subtitleRef, episodeIdRef, thumbnailRef, linkRef, callbackFunction, webInterface, response?.body()?.result
                    ?: "9999", response?.body()?.reason
                    ?: "알 수 없는 오류")
        }
    }
}
