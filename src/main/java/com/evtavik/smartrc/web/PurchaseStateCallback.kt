/*
 * Handles the gateway's purchase-state reply for an event commerce request and picks what the user
 * sees next. Two returned products are split into a monthly ticket, matched by priceId, and the
 * related product, while one product is a plain purchase. Based on purchasedYn and the
 * monthlyTicket flag, it shows an already-purchased dialog, launches the purchase flow with a
 * PurchaseDto built from the prod values, or offers the monthly ticket. Failures and unexpected
 * shapes are only logged.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.scs.RespPurchaseState4Gateway
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * priceId picks which of two returned products is the monthly ticket, the monthlyTicket flag
 * decides whether that ticket must be owned first, and priceLabel is read only when the
 * monthly-ticket dialog is built.
 */
class PurchaseStateCallback(private val priceId: String,
                            private val monthlyTicket: Boolean,
                            private val webInterface: WebInterface,
                            private val prodName: String?,
                            private val prodId: String?,
                            private val prodType: String?,
                            private val prodCode: String?,
                            private val prodPrice: String?,
                            private val prodDesc: String?,
                            private val priceLabel: Ref.ObjectRef<String?>) : Callback<RespPurchaseState4Gateway> {
    /**
     * A network failure is only logged; no dialog or JavaScript callback follows.
     */
    override fun onFailure(call: Call<RespPurchaseState4Gateway>, t: Throwable) {
        AppLog.error("WebInterface", "processPurchaseState::onFailure()")
        t.printStackTrace()
    }

    override fun onResponse(
            call: Call<RespPurchaseState4Gateway>,
            response: Response<RespPurchaseState4Gateway>
    ) {
        AppLog.debug("WebInterface", "processPurchaseState::onResponse()")
        // Only a non-null, successful body continues; anything else falls through to the error(3)
        // log at the end.
        response.body()?.run {
            if (this.isSuccess) this else null
        }?.run {
            this.products?.let { products ->
                when (products.size) {
                    2 -> {
                        // the product whose price id matches priceId is the monthly ticket
                        val (monthlyTicket, product) = if (priceId == products[0].productPriceId) {
                            Pair(products[0], products[1])
                        } else {
                            Pair(products[1], products[0])
                        }

                        // Only the exact value Y counts as purchased; N, any other value or null
                        // counts as not purchased.
                        val isMonthlyBought = monthlyTicket.purchasedYn == "Y"
                        val isProductBought = product.purchasedYn == "Y"

                        // If the ticket is owned or the monthlyTicket flag is false, the related
                        // product decides the outcome; for example ticket N with the flag true
                        // goes to the monthly-ticket offer.
                        return@run if (isMonthlyBought || !this@PurchaseStateCallback.monthlyTicket) {
                            if (isProductBought) {
                                AppLog.debug("WebInterface", "bpn_eventCommerce - already have")
                                CommonDialog.Builder().create(webInterface.activity2)?.setDescription("이미 구매한 상품입니다.")
                                        ?.setSecondButton(Utils2.getStringResource(R.string.close), AlreadyPurchasedCloseListener())
                                        ?.show4()
                            } else {
                                AppLog.debug("WebInterface", "bpn_eventCommerce - need purchase relatived product")
                                // Missing product fields become empty strings; prodDesc is passed
                                // as pid with pidOnly set.
                                PurchaseDto(prodName ?: "",
                                        prodId ?: "",
                                        prodType ?: "",
                                        prodPrice ?: "",
                                        prodCode ?: "",
                                        "",
                                        pid = prodDesc ?: "",
                                        pidOnly = true
                                ).let { purchaseDto ->
                                    PurchaseLauncher(PurchaseResultReference(webInterface)).launch(webInterface.activity2, purchaseDto)
                                }
                            }
                        } else {
                            AppLog.debug("WebInterface", "bpn_eventCommerce - need purchase monthly ticket")
                            // The offer's target is the first block, under the first GNB with type
                            // code BP_02, whose productPriceId matches the ticket; if none is
                            // found, MonthlyTicketListener gets null.
                            val menuBlocksInfo = MenuManager.sharedMenuManager.menuBlocksInfo
                            val selectedBanner: RespEuxpMenuBlocksInfo.GNBs? = menuBlocksInfo?.gnbs?.filter { gnb -> gnb.gnbTypeCode == "BP_02" }?.getOrNull(0)
                            val selectedBlock: RespEuxpMenuBlocksInfo.Blocks? = selectedBanner?.blocks?.filter { blocks -> blocks.productPriceId == monthlyTicket.productPriceId }?.getOrNull(0)

                            // A null priceLabel.element falls back to a fixed label in the
                            // message.
                            CommonDialog.Builder().create(webInterface.activity2)
                                    ?.setDescription("${priceLabel.element ?: "월정액"} 가입 후\n구매할 수 있는 상품입니다.")
                                    ?.setSecondButton("월정액 보러 가기", MonthlyTicketListener(webInterface, selectedBlock))
                                    ?.show4()
                        }
                    }
                    // A single product is a plain purchase; when the monthlyTicket flag is set,
                    // this reply is treated as an error and nothing is shown.
                    1 -> {
                        val isInclude = products[0].purchasedYn == "Y"
                        return@run if (monthlyTicket) {
                            AppLog.error("WebInterface", "processPurchaseState::onResponse() - error(1)")
                            // Returning Unit keeps the inner run non-null, so error(3) is not
                            // logged as well.
                            Unit
                        } else {
                            if (isInclude) {
                                AppLog.debug("WebInterface", "bpn_eventCommerce - already have")
                                CommonDialog.Builder().create(webInterface.activity2)?.setDescription("이미 구매한 상품입니다.")
                                        ?.setSecondButton(Utils2.getStringResource(R.string.close), AlreadyPurchasedDismissListener())
                                        ?.show4()
                            } else {
                                AppLog.debug("WebInterface", "bpn_eventCommerce - need purchase relatived product")
                                PurchaseDto(prodName ?: "",
                                        prodId ?: "",
                                        prodType ?: "",
                                        prodPrice ?: "",
                                        prodCode ?: "",
                                        "",
                                        pid = prodDesc ?: "",
                                        pidOnly = true
                                ).let { purchaseDto ->
                                    PurchaseLauncher(PurchaseResultReferenceSecond(webInterface)).launch(webInterface.activity2, purchaseDto)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other product count, including zero, is only logged.
                        AppLog.error("WebInterface", "processPurchaseState::onResponse() - error(2)")
                    }
                }
            }
        }
                ?: AppLog.error("WebInterface", "processPurchaseState::onResponse() - error(3)")
    }
}
