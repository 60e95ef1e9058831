/*
 * Holds the data for one poster card in a monthly contents block, read by
 * MonthlyContentsBlockViewHolder; only viewType and text join the data-class equals and copy.
 */
package com.evtavik.smartrc.main.list.block.monthly.contents

import android.view.View
import com.evtavik.smartrc.main.list.ListItem

data class MonthlyContentsBlockItem(
    override val viewType: Int = 202,
    var text: String? = null
) : ListItem(viewType)
{
    var imageUrl: String? = null
    var rank: Int? = null
    var listPrice: String? = null
    var paymentPrice: String? = null
    var productName: String? = null
    var episodeId: String? = null
    var seriesId: String? = null
    var epsdRsluId: String? = null
    var contentsType: String? = null
    var productId: String? = null
    var altProductId: String? = null
    var purchaseOption: String? = null
    /**
     * Applied unchanged to the card's adult flag image on every bind.
     */
    var visibility: Int = View.GONE
    var category : String? = null
    var categoryName : String? = null
    var owned : Boolean = false
    var large : Boolean = false
    var purchasable: Boolean = false
    var menuId : String? = null
    var menuName: String? = null
    //구매,이어구매 후 콜백함수
    lateinit var callbackFun:(Boolean, String) -> Unit

    /**
     * Evaluated once on first read and then cached, so contentsType must be set before
     * isTicketContents is first used; the codes "03", "04" and "05" count as ticket contents.
     */
    private val ticketTypeCheck by lazy {
        when(contentsType) {
            "03", "04", "05" -> true
            else -> false
        }
    }

    val isTicketContents: Boolean
        get() = ticketTypeCheck
}
