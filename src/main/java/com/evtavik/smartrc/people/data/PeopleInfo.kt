/*
 * Bundles a person's detail and filmography. Its default viewType 0 has no explicit case, so
 * PeopleAdapter's fallback branch applies.
 */
package com.evtavik.smartrc.people.data

import com.evtavik.smartrc.main.list.ListItem

data class PeopleInfo(
    val detailInfo: DetailInfo? = null,
    val filmography: List<Filmography>? = null,
    override val viewType: Int = 0): ListItem(viewType)
