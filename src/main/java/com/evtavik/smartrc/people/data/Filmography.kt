/*
 * Describes one filmography entry, and every field may be null. viewType defaults to 2, which
 * selects FilmographyViewHolder in PeopleAdapter.
 */
package com.evtavik.smartrc.people.data

import com.evtavik.smartrc.main.list.ListItem

data class Filmography(
    val srisId: String? = null,
    val poster: String? = null,
    val level: String? = null,
    val epsdId: String? = null,
    val title: String? = null,
    val synonTypCd: String? = null,

    override val viewType: Int = 2
): ListItem(viewType)
