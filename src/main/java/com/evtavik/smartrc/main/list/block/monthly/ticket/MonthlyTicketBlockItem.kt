/*
 * Holds the data for one monthly ticket card: image, title, product and content ids, purchase
 * state and the callback handed to the purchase flow.
 */
package com.evtavik.smartrc.main.list.block.monthly.ticket

import com.evtavik.smartrc.main.list.ListItem

class MonthlyTicketBlockItem(
    override val viewType: Int = 203
) : ListItem(viewType) {
    var imageUrl: String? = null
    var purchased: Boolean = false
    var title: String? = null
    var productId: String? = null
    var contentId: String? = null
    var contentDescription: String? = null
    /**
     * Must be assigned before a purchase response arrives, because reading an unset lateinit
     * property throws.
     */
    lateinit var callbackFun: (Boolean, String) -> Unit

    /**
     * Compares only viewType, so any two ticket items with the same viewType are equal whatever
     * their content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is MonthlyTicketBlockItem)
            return false
        return viewType == other.viewType
    }

    override fun hashCode(): Int = viewType.hashCode()

    override fun toString(): String {
        return "MonthlyTicketBlockItem(viewType=$viewType)"
    }
}
