/*
 * A promotion banner row. viewType defaults to 3, which ItemAdapter turns into
 * PromotionViewHolder.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.zemkids.my.list.Item

data class MyPromotionItem(
    override val id: String,
    val banner: RespEuxpEventInfo.Banners,
    override val viewType: Int = 3
) : Item
