package com.evtavik.smartrc.web

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.constants.PlaybackControl
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.cbs.CBSService
import com.evtavik.smartrc.server.cbs.RespIssue
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a1
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class WebInterface(private val activity: Activity) : CancelableCallManager() {
    private var resultCode: Int = 0
    private var isLoading: Boolean = false
    private var agreementState: String? = null
    private var lastResponseText: String? = null

    /**
     * Gson maps the JSON keys recomCnt, recomSuccessCnt and myPoint onto these fields.
     */
    private class RecommendInfo(
        @SerializedName("recomCnt") private val recommendCount: Int,
        @SerializedName("recomSuccessCnt") private val recommendSuccessCount: Int,
        @SerializedName("myPoint") private val myPoint: Int
    )

    /**
     * what defaults to -1 when no message id is given.
     */
    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object
    }

    /**
     * 쿠폰 발행
     * CBS 발행 요청 결과를 startBackgroundTask로 전달한다.
     */
    private fun requestCouponPoint(
        issueId: Ref.ObjectRef<String?>, webInterface: WebInterface, issueType: Ref.ObjectRef<String?>,
        trxId: Ref.ObjectRef<String?>, byteInfo: Ref.ObjectRef<String?>, compId: Ref.ObjectRef<String?>,
        contsId: Ref.ObjectRef<String?>, callbackName: String, params: String?
    ) {
        // Ref holders are shared with the later callbacks, so the issue id is stored here before
        // the async request reads it.
        issueId.element = params
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > requestCBSService()")
        (webInterface.activity as? AppCompatActivity)?.lifecycleScope?.launch(a1.c()) {
            val res: RespIssue? = CBSService.requestIssue(
                issueId.element, 0,
                "2" == issueType.element
            )
            // Success reports "0000" with an empty message. A failed result reports its own code
            // and message, or "9999" and the generic error text when they are null. A null
            // response also reports "9999".
            res?.let {
                if (it.isSuccess) {
                    startBackgroundTask(
                        issueId, trxId, byteInfo, compId, contsId,
                        callbackName, webInterface, "0000", ""
                    )
                } else {
                    startBackgroundTask(
                        issueId, trxId, byteInfo, compId, contsId,
                        callbackName, webInterface, it.code ?: "9999", it.message ?: "알 수 없는 오류"
                    )
                }
            } ?: run {
                startBackgroundTask(
                    issueId, trxId, byteInfo, compId, contsId,
                    callbackName, webInterface, "9999", "알 수 없는 오류"
                )
            }
        }
    }

    /**
     * 일반 리모콘 버튼 처리 (페어링된 경우에만 전송)
     * @param key: String 버튼 이벤트 키
     * - VOL_UP
     * - VOL_DOWN
     * - REW
     * - STOP
     * - PLAY_PAUSE
     * - FF
     * - CH_UP
     * - CH_DOWN
     */
    private fun processSimpleRemocon2(key: String) {
        AppLog.error("B tv Plus", "processSimpleRemocon() $key")
        // Keys outside the listed set are ignored. Each key is sent only while
        // NPSManager.isPaired; otherwise it is dropped without notice. The activity must be a
        // MainContainerActivity, since the cast throws ClassCastException for any other non-null
        // type.
        if ("VOL_UP" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.VOLUp.toString(), null)
            }
        } else if ("VOL_DOWN" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.VOLDown.toString(), null)
            }
        } else if ("REW" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()
                    ?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.REW.toString())
            }
        } else if ("STOP" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()
                    ?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.Stop.toString())
            }
        } else if ("PLAY_PAUSE" == key) {
            // PLAY_PAUSE always sends the Play control; no separate pause command is sent.
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()
                    ?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.Play.toString())
            }
        } else if ("FF" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.FF.toString())
            }
        } else if ("CH_UP" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.CHUp.toString(), null)
            }
        } else if ("CH_DOWN" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.CHDown.toString(), null)
            }
        }
    }

    /**
     * Purchase State 요청
     * @param synopsis 시놉시스 정보
     * @param callback requestPurchaseState 결과 콜백
     */
    private fun requestPurchaseState2(webInterface: WebInterface, synopsis: RespEuxpSynopsis, callback: Callback<RespPurchaseState?>) {
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > requestPurchaseState()")
        val headers = SCSService.requestHeaderMap
        val body = SCSService.RequestBody4PurchaseState()

        body.seriesId = synopsis.content?.seriesId

        // 옴니팩이 있는 경우에만 includeOmniPack을 설정한다.
        if (synopsis.hasOmniPack) {
            AppLog.debug("WebInterface", "requestPurchaseState() hasOmniPack")
            body.includeOmniPack = "Y"
        }

        // 상품 목록의 바로 시청 대상은 ppvProducts에 넣는다.
        val productList = synopsis.directViewTargetListFromProductList
        if (productList != null) {
            for (p in productList) {
                body.ppvProducts.add(SCSService.Product(p))
            }
        }

        // 구매 목록의 바로 시청 대상은 타이틀이면 ppvProducts, 아니면 ppsProducts에 넣는다.
        val purchaseList = synopsis.directViewTargetListFromPurchaseList
        if (purchaseList != null) {
            // The list is picked once. For a title, purchase-list products join the product-list
            // entries in ppvProducts. Otherwise they go to ppsProducts.
            val list: MutableList<SCSService.Product> = if (synopsis.content?.isTitle == true) {
                body.ppvProducts
            } else {
                body.ppsProducts
            }
            for (p in purchaseList) {
                list.add(SCSService.Product(p))
            }
        }
        // For a non-title synopsis the type is set to "3", and if one product list is empty it is
        // filled from the other. For example, ppv [] and pps [A, B] become ppv [A, B] and pps [A,
        // B]. The same Product instances end up in both lists. If both lists are empty, both stay
        // empty.
        if (synopsis.content?.isTitle != true) {
            body.synopsisType = "3"
            // 한쪽 목록이 비어 있으면 다른 쪽 목록의 상품으로 채운다.
            if (body.ppvProducts.isEmpty()) {
                for (p in body.ppsProducts) {
                    body.ppvProducts.add(p)
                }
            } else if (body.ppsProducts.isEmpty()) {
                for (p in body.ppvProducts) {
                    body.ppsProducts.add(p)
                }
            }
        }
        webInterface.enqueueCancelable(RestApi.getScsService().requestPurchaseState(headers, body), callback, false)
    }

    /**
     * 구매 완료 콜백
     * @param isSuccess Boolean 완료 여부
     * @param pid String 상품 ID
     */
    private fun callbackPurchase2(isSuccess: Boolean, pid: String?) {
        AppLog.debug("WebInterface", "callbackPurchase() : $isSuccess, pid : $pid")
    }

    /**
     * 시놉시스 정보 요청
     * @param contentId 콘텐츠 ID
     */
    private fun requestSynopsisData2(
        purList: Ref.ObjectRef<MutableList<Product?>?>, contentId: Ref.ObjectRef<String?>, webInterface: WebInterface,
        synopsis: Ref.ObjectRef<RespEuxpSynopsis?>, cRef: Ref.ObjectRef<String?>,
        purchaseState: Ref.ObjectRef<RespPurchaseState?>, eRef: Ref.ObjectRef<String?>,
        issueIdRef: Ref.ObjectRef<String?>, trxIdRef: Ref.ObjectRef<String?>, compIdRef: Ref.ObjectRef<String?>,
        contsIdRef: Ref.ObjectRef<String?>, callbackId: String,
        mRef: Ref.ObjectRef<String?>, nRef: Ref.ObjectRef<String?>,
        oRef: Ref.ObjectRef<String?>
    ) {
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > requestSynopsisData()")
        // A fresh list is assigned on every call so products from an earlier request never carry
        // over. The response callback and PurchaseStateCallback both fill and read this same
        // holder.
        purList.element = ArrayList()
        val headers: Map<String, String> = EUXPService.getRequestHeaderMap()
        // A null content id is sent as an empty query value.
        val params: Map<String, String> = EUXPService.getQueryMap4RequestSynopsis(contentId.element ?: "")
        webInterface.enqueueCancelable(RestApi.getEuxpService().requestSynopsis(headers, params), object :
            Callback<RespEuxpSynopsis?> {
            override fun onResponse(
                call: Call<RespEuxpSynopsis?>,
                response: Response<RespEuxpSynopsis?>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        synopsis.element = body
                        // toMutableList makes a copy, so adding purchase-list entries below leaves
                        // body.content.products unchanged. Missing or empty products start from an
                        // empty list.
                        val products: MutableList<RespEuxpSynopsis.Product> =
                            body.content?.products?.takeUnless { it.isEmpty() }?.toMutableList() ?: ArrayList()
                        // 구매 목록이 있으면 상품 목록에 추가
                        synopsis.element!!.purchaseList?.takeUnless { it.isEmpty() }?.let { purchaseList ->
                            for (p in purchaseList) {
                                products.add(p)
                            }
                        }
                        products.forEach { p ->
                            p.let {
                                val product = Product(it, synopsis.element!!.responseTimeLong)
                                // 시리즈인 경우 Product에 Episode ID와 해상도 ID 설정
                                if (synopsis.element!!.content?.isSeries == true && product.isPriority10.not()) {
                                    synopsis.element!!.content?.let { content ->
                                        content.episodeId?.let { episodeId ->
                                            if (episodeId.isNullOrBlank().not()) {
                                                product.setEpisodeId(episodeId)
                                            }
                                        }
                                    }
                                    val resolution = synopsis.element!!.findEpisodeResolutionByProduct(product)
                                    if (resolution != null) {
                                        product.episodeResolutionId = resolution.episodeResolutionId
                                    }
                                }
                                purList.element!!.add(product)
                            }
                        }
                        // This success path passes the chain on to loadSynopsis. Every other path
                        // in this callback ends it by reporting through startBackgroundTask.
                        loadSynopsis(
                            webInterface,
                            synopsis.element!!,
                            PurchaseStateCallback(
                                cRef, purchaseState, purList, synopsis,
                                eRef, contentId, issueIdRef, trxIdRef, compIdRef, contsIdRef, callbackId, webInterface,
                                mRef, nRef, oRef
                            )
                        )
                    } ?: run {
                        val code = (response.body() as? DefaultAGWResponse)?.result ?: "9999"
                        val message = (response.body() as? DefaultAGWResponse)?.reason ?: "알 수 없는 오류"
                        startBackgroundTask(issueIdRef, trxIdRef, contentId, compIdRef, contsIdRef, callbackId, webInterface, code, message)
                    }
                } else {
                    val code = (response.body() as? DefaultAGWResponse)?.result ?: "9999"
                    val message = (response.body() as? DefaultAGWResponse)?.reason ?: "알 수 없는 오류"
                    startBackgroundTask(issueIdRef, trxIdRef, contentId, compIdRef, contsIdRef, callbackId, webInterface, code, message)
                }
            }

            // For a transport failure the code is "9999". A null throwable message is sent as the
            // text "null", because toString on null gives that string.
            override fun onFailure(call: Call<RespEuxpSynopsis?>, t: Throwable) {
                AppLog.debug("WebInterface", "bpn_reqCouponPoint() > bpn_reqCouponPoint() onFailure")
                t.printStackTrace()
                startBackgroundTask(issueIdRef, trxIdRef, contentId, compIdRef, contsIdRef, callbackId, webInterface, "9999", t.message.toString())
            }
        }, false)
    }

    companion object
}
