/*
 * One profile row: the profile, its source list, and the id of the representative profile.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.zemkids.my.list.Item

/**
 * ProfileViewHolder highlights the row when representationId equals profile.profileId.
 */
data class MyProfileListItem(
        override val id: String,
        override val viewType: Int,
        val list: RespProfileList?,
        val profile: RespProfileList.Profile,
        val representationId: String
) : Item
