/*
 * A list row with a nullable count and default viewType 6.
 */
package com.evtavik.smartrc.my.foryou.data

import com.evtavik.smartrc.main.list.ListItem

data class ForYouRecommendViewAllHeader(
    val count: Int? = null,
    override val viewType: Int = 6
) : ListItem()
