/*
 * Holds one person's profile fields, all optional. viewType defaults to 1, which PeopleAdapter
 * renders with PeopleDetailInfoViewHolder.
 */
package com.evtavik.smartrc.people.data

import com.evtavik.smartrc.main.list.ListItem

data class DetailInfo(
    val prsId: String? = null,
    val imagePath: String? = null,
    val name: String? = null,
    val job: String? = null,
    val birth: String? = null,
    val debut: String? = null,
    val award: String? = null,
    override val viewType: Int = 1) : ListItem(viewType)
