/*
 * Maps a gateway purchase-state response: a PPM flag plus per-product results read by Gson, where
 * isPurchased comes from a value set through setPurchased or, failing that, from the first
 * product.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespPurchaseState4Gateway(
        @SerializedName("yn_ppm")
        var ppmYn: String? = null
) : DefaultAGWResponse() {

    @SerializedName("resp_directList")
    var products: List<PurchaseState>? = null

    private var isPurchased: Boolean? = null

    // Falls back to the first product's purchase result when no explicit value was set
    fun isPurchased() : Boolean?{
        // A set false wins over a "Y" product; an empty or null list gives false, so the result is
        // never null.
        return isPurchased ?: products?.firstOrNull()?.let{
            it.purchasedYn == "Y"
        } ?: false
    }

    fun setPurchased(isPurchased: Boolean?){
        this.isPurchased = isPurchased
    }

    data class PurchaseState(
            @SerializedName("resp_prod_id")
            var productPriceId: String? = null,

            @SerializedName("resp_direct_result")
            var purchasedYn : String? = null
    )
}
