/*
 * Carries the same fields as the recommendation block row, with a default viewType of 2 so the two
 * can be told apart.
 */
package com.evtavik.smartrc.my.foryou.data

import com.evtavik.smartrc.main.list.ListItem

data class ForYouRecommendToday(
    val menuId: String? = null,
    val menuName: String? = null,
    val callId: String? = null,
    val sessionId: String? = null,
    val btrackId: String? = null,
    val blockNum: String? = null,
    val title: String? = null,
    val contents: List<ForYouVod>? = null,
    override val viewType: Int = 2
) : ListItem()
