package com.evtavik.smartrc.web

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.filterFlaggedProducts
import com.evtavik.smartrc.media.isAllAvailable
import com.evtavik.smartrc.media.joinProductNames
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpPackageSynopsis
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class WebInterface(
    private val activity: Activity) : CancelableCallManager() {

    private var requestCode: Int = 0
    private var resultCode: Int = 0
    private var agreementState: String? = null

    /**
     * The Gson names map the short JSON keys onto these fields.
     */
    private class RecommendInfo(
        @SerializedName("recomCnt")
        private var recommendCount: Int,
        @SerializedName("recomSuccessCnt")
        private var recommendSuccessCount: Int,
        @SerializedName("myPoint")
        private var myPoint: Int)

    /**
     * what defaults to -1 when no message code is given.
     */
    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object
    }

    private fun reqCouponPoint(json: String?, callbackName: String) {
        AppLog.debug(TAG, "bpn_reqCouponPoint() $callbackName")
        // A null or blank payload returns without calling callbackName, so the page gets no
        // result.
        if (json.isNullOrBlank()) return
        // When not paired, the connect-popup page view is logged, and the dialog is shown on the
        // main thread only if the activity is an AppCompatActivity. The page gets no result in
        // either case.
        if (!NPSManager.isPaired()) {
            AppLog.debug(TAG, "bpn_reqCouponPoint() not paired")
            MenuNaviBuilder()
                .setActionId("page_show")
                .setPageId("/connect_popup")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    category = "연결안내"
                })
                .send()
            (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
                CommonDialog.Builder().create(getActivity2())
                    ?.setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
                    ?.setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                    ?.setFirstButton(Utils2.getStringResource(R.string.player_popup_cancel), CancelDialogListener())
                    ?.setSecondButton(Utils2.getStringResource(R.string.pairing_popup_do_connect), ConnectDialogListener(this@WebInterface))
                    ?.show4()
            }
            return
        }
        // A malformed string makes JSONObject throw, and getString throws for any missing key.
        // Every key read below must therefore be present before any request is sent.
        val jsonObject = JSONObject(json)
        // Each value sits in a Ref.ObjectRef so that the helpers and callbacks given the same
        // holder read and write one shared instance.
        val memberPolicyNum = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("memberpolicynum")
        }
        val nonMemberPolicyNum = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("nonmemberpolicynum")
        }
        /** 정책유형: B1, A1-1, A1-2, A2-1, A2-2  */
        val policyType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("policytype")
        }
        /** Product Id  */
        val pid = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("pid")
        }
        val epsdId = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("epsdid")
        }
        val srisId = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("srisid")
        }
        val pType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("ptype")
        }
        jsonObject.getString("title")
        val memberRwType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("memberRwType")
        }
        val nonMemberRwType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("nonmemberRwType")
        }
        val productList = Ref.ObjectRef<List<Product>>()
        val synopsis = Ref.ObjectRef<RespEuxpSynopsis>()
        val purchaseState = Ref.ObjectRef<RespPurchaseState>()
        val productNames = Ref.ObjectRef<String>()
        // This String holder shadows the Int field of the same name. Both it and targetId start
        // empty rather than null, so the callbacks that share them never find a null element.
        val resultCode = Ref.ObjectRef<String>().apply { element = "" }
        val targetId: Ref.ObjectRef<String> = Ref.ObjectRef<String>().apply { element = "" }

        if (!NPSManager.isPaired()) {
            sendCouponPointResult(resultCode, policyType, epsdId, srisId, pid, callbackName, this, "0100", "미 페어링 상태입니다.")
            return
        }
        // There is no else branch, so an unknown policy type, or a B1 ptype other than 10, 20, 30
        // or 41, sends no request and no result.
        when (policyType.element) {
            "B1" -> {
                when (pType.element) {
                    "10", "20" -> {
                        requestSynopsisData2(
                            productList,
                            epsdId,
                            this,
                            synopsis,
                            pType,
                            purchaseState,
                            productNames,
                            resultCode,
                            policyType,
                            srisId,
                            pid,
                            callbackName,
                            targetId,
                            nonMemberRwType,
                            nonMemberPolicyNum
                        )
                    }
                    "30" -> {
                        val headerMap = METVService.getRequestHeaderMap()
                        // B1/30 and every A policy send the same purchased-menu query. Only the
                        // callback that interprets the response differs.
                        val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                        enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                            EventMissingCallback(
                                pid = pid,
                                resultCode = resultCode,
                                policyType = policyType,
                                epsdId = epsdId,
                                srisId = srisId,
                                callbackName = callbackName,
                                webInterface = this,
                                targetId = targetId,
                                nonMemberRwType = nonMemberRwType,
                                nonMemberPolicyNum = nonMemberPolicyNum
                            )
                        )
                    }
                    "41" -> {
                        val headerMap = EUXPService.getRequestHeaderMap()
                        val bodyMap = EUXPService.getQueryMap4RequestPackageSynopsis(srisId.element)
                        enqueueCancelable(RestApi.euxpService.requestPackageSynopsis(headerMap, bodyMap),
                            object : Callback<RespEuxpPackageSynopsis> {
                                override fun onFailure(call: Call<RespEuxpPackageSynopsis>, throwable: Throwable) {
                                    throwable.printStackTrace()
                                    AppLog.error(TAG, "bpn_reqCouponPoint() > requestPackageSynopsis onFailure()")
                                    // A null throwable message reaches the result as the text
                                    // "null" through toString().
                                    startBackgroundTask(resultCode, policyType, epsdId, srisId, pid, callbackName, this@WebInterface, "9999", throwable.message.toString())
                                }

                                override fun onResponse(call: Call<RespEuxpPackageSynopsis>, response: Response<RespEuxpPackageSynopsis>) {
                                    AppLog.debug(TAG, "bpn_reqCouponPoint() > requestPackageSynopsis onResponse()")
                                    // Continuing requires a body, a non-null pkg and isSuccess
                                    // true. Anything else is reported as "9999". A null
                                    // productPriceId is sent as an empty pid.
                                    response.body()?.pkg?.takeIf { response.body()?.isSuccess == true }?.let {
                                        enqueueCancelable(
                                            RestApi.scsService.requestPurchaseState4Gateway(
                                                SCSService.getRequestHeaderMap(),
                                                SCSService.RequestBody4PurchaseState4Gateway().also { request -> request.pidList.add(it.productPriceId ?: "") }
                                            ),
                                            GatewayPurchaseStateCallback(targetId, nonMemberRwType, nonMemberPolicyNum, resultCode, this@WebInterface, policyType, epsdId, srisId, pid, callbackName)
                                        )
                                    } ?: run {
                                        AppLog.error(TAG, "bpn_reqCouponPoint() > requestPackageSynopsis failed!")
                                        startBackgroundTask(resultCode, policyType, epsdId, srisId, pid, callbackName, this@WebInterface, "9999", "알 수 없는 오류")
                                    }
                                }
                            })
                    }
                }
            }

            "A1-1" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    CouponPointCallback(
                        pid = pid,
                        resultCode = resultCode,
                        policyType = policyType,
                        epsdId = epsdId,
                        srisId = srisId,
                        callbackName = callbackName,
                        webInterface = this,
                        targetId = targetId,
                        nonMemberRwType = nonMemberRwType,
                        nonMemberPolicyNum = nonMemberPolicyNum
                    )
                )
            }

            "A1-2" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    PurchaseTypeCallback(targetId,
                        nonMemberRwType,
                        nonMemberPolicyNum,
                        memberRwType,
                        memberPolicyNum,
                        pid,
                        resultCode,
                        this,
                        policyType,
                        epsdId,
                        srisId,
                        callbackName
                    )
                )
            }

            "A2-1" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    EventTargetCallback(
                        pid = pid,
                        targetId = targetId,
                        memberRwType = memberRwType,
                        memberPolicyNum = memberPolicyNum,
                        resultCode = resultCode,
                        webInterface = this,
                        policyType = policyType,
                        epsdId = epsdId,
                        srisId = srisId,
                        callbackName = callbackName
                    )
                )
            }

            "A2-2" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    PurchasePolicyCallback(
                        pid = pid,
                        targetId = targetId,
                        memberRwType = memberRwType,
                        memberPolicyNum = memberPolicyNum,
                        resultCode = resultCode,
                        webInterface = this,
                        policyType = policyType,
                        epsdId = epsdId,
                        srisId = srisId,
                        callbackName = callbackName,
                        nonMemberRwType = nonMemberRwType,
                        nonMemberPolicyNum = nonMemberPolicyNum
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "WebInterface"

        /**
         * Requires productList.element to be set already, since every `!!` here throws otherwise.
         * Passing respPurchaseState separately lets the helper store it in purchaseState only
         * after the product list has been reconciled.
         */
        private fun handleProductListWithPurchaseState2(
            synopsis: Ref.ObjectRef<RespEuxpSynopsis>,
            productList: Ref.ObjectRef<List<Product>>,
            productNames: Ref.ObjectRef<String>,
            purchaseState: Ref.ObjectRef<RespPurchaseState>,
            respPurchaseState: RespPurchaseState
        ) {
            AppLog.debug(
                TAG,
                "bpn_reqCouponPoint() > handleProductListWithPurchaseState() isGroundWaveProduct : ${synopsis.element?.isGroundWaveProduct}"
            )
            val ppvYProducts = mutableListOf<Product>()
            // A null product list in the response is skipped, leaving those products unchanged.
            respPurchaseState.ppsProducts?.forEach {
                // PPS entries are matched on price id alone, while PPV entries below also need the
                // episode id to match. Only the first matching product is updated.
                productList.element!!.find { product -> product.priceId == it.productPriceId }?.also { product ->
                    if (it.directViewYn == "Y") {
                        product.directViewYn = "Y"
                        product.purchaseYn = it.purchaseYn
                        if (it.purchaseYn == "Y") ppvYProducts += product
                    } else if (product.salePrice == 0 && product.isAvailable) {
                        if (synopsis.element?.needBlock() == false && synopsis.element?.isGroundWaveExceptionNeeded == false) {
                            product.directViewYn = "Y"
                            product.purchaseYn = it.purchaseYn
                        }
                    }
                }
            }
            respPurchaseState.ppvProducts?.forEach {
                productList.element!!.find { product -> product.priceId == it.productPriceId && product.episodeId == it.episodeId }?.also { product ->
                    if (it.directViewYn == "Y") {
                        product.directViewYn = "Y"
                        product.purchaseYn = it.purchaseYn
                        if (it.purchaseYn == "Y") ppvYProducts += product
                    } else if (product.salePrice == 0 && product.isAvailable) {
                        if (synopsis.element?.needBlock() == false && synopsis.element?.isGroundWaveExceptionNeeded == false) {
                            product.directViewYn = "Y"
                            product.purchaseYn = it.purchaseYn
                        }
                    }
                }
            }
            // Possessed products are dropped only when exactly one purchased product was found and
            // it is high resolution and not possessed. For example, one purchased HD product that
            // is not possessed, listed next to two possessed ones, leaves only the non-possessed
            // products.
            if (ppvYProducts.size == 1 && ppvYProducts.first().isHighResolution && !ppvYProducts.first().isPossessed) {
                productList.element = productList.element!!.filter { !it.isPossessed }.toMutableList()
            }
            // Visibility filtering runs only after the purchase flags above have been written, and
            // the names are built from the filtered list. Swapping these steps would name products
            // that are later hidden.
            productList.element = filterVisibleProducts(productList.element!!)
            productNames.element = productList.element!!.filterFlaggedProducts().joinProductNames()
            purchaseState.element = respPurchaseState
        }

        /**
         * Keeps direct-view products, plus available ones that are neither high resolution nor
         * special series. Type-41 priority products are removed only when the kept list mixes
         * available and unavailable products. A new list is always returned.
         */
        private fun filterVisibleProducts(list: List<Product>): List<Product> {
            val filteredList: MutableList<Product> = list.filter { product ->
                product.isDirectView || (product.isAvailable && !product.isHighResolution && !product.isSpecialSeries)
            }.toMutableList()
            return if (filteredList.isAllAvailable()) {
                // 판매가능 상품만 있을 경우엔 필터링하지 않는다.
                filteredList.toMutableList()
            } else {
                // 판매가능 상품 및 판매금지 상품이 혼재한 경우엔 필터링 한다.
                filteredList.filter { !it.isPriorityType41 }.toMutableList()
            }
        }
    }
}
