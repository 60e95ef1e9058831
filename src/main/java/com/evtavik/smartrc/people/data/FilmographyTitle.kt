/*
 * A header row with a title and a count that defaults to 0. viewType 3 selects TitleViewHolder.
 */
package com.evtavik.smartrc.people.data

import com.evtavik.smartrc.main.list.ListItem

data class FilmographyTitle(
    val title: String,
    val count: Int = 0,
    override val viewType: Int = 3): ListItem(viewType)
