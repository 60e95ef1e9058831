package com.evtavik.smartrc.purchase

/**
 * The purchase page's result, parsed from the JSON of bpn_setPurchaseResult.
 * result is "true" on success; pid is the purchased product.
 */
data class PaymentInfo(
    val result: String? = null,
    val pid: String? = null,
    val listPrice: String? = null,
    val paymentPrice: String? = null
)
