/*
 * Holds one content entry's fields as nullable vars that default to null, as a subtype of
 * MenuNaviEmptyItem, and adds a String extension that reduces numeric text to whole-number text.
 */
package com.evtavik.smartrc.log

import kotlin.jvm.JvmField

data class MenuNaviContentsBodyItem(
        var type: String? = null,
        @JvmField
        var title: String? = null,
        var genre_text: String? = null,
        var genre_code: String? = null,
        var paid: Boolean? = null,
        var purchase: Boolean? = null,
        var episode_id: String? = null,
        @JvmField
        var episode_resolution_id: String? = null,
        var product_id: String? = null,
        var purchase_type: String? = null,
        var monthly_pay: String? = null,
        var running_time: String? = null,
        var list_price: String? = null,
        var payment_price: String? = null,
        var actor_id: String? = null,
        var actor_name: String? = null,
        var series_id: String? = null,
        var channel_name: String? = null
) : MenuNaviEmptyItem()


/**
 * Parses the text as a Float and truncates toward zero, so "1500.9" gives "1500" and "-3.9" gives
 * "-3"; null or non-numeric input gives null.
 */
fun String?.toPriceString(): String? {
    var tempValue = (this?.toFloatOrNull())?.toInt()?.toString()
    return tempValue
}
