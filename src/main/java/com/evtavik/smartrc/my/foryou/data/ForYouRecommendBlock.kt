/*
 * Models a recommendation block as a list row. Every field may be null, and the default viewType
 * is 3.
 */
package com.evtavik.smartrc.my.foryou.data

import com.evtavik.smartrc.main.list.ListItem

data class ForYouRecommendBlock(
    val menuId: String? = null,
    val menuName: String? = null,
    val callId: String? = null,
    val sessionId: String? = null,
    val btrackId: String? = null,
    val blockNum: String? = null,
    val title: String? = null,
    val contents: List<ForYouVod>? = null,
    override val viewType: Int = 3
) : ListItem()
