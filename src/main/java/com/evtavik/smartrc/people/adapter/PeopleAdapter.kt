/*
 * Renders a person's detail list. Each row's view holder is chosen from the viewType its ListItem
 * carries, and the items are held by BaseListAdapter.
 */
package com.evtavik.smartrc.people.adapter

import android.view.ViewGroup
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.people.viewholder.FilmographyViewHolder
import com.evtavik.smartrc.people.viewholder.PeopleDetailInfoViewHolder
import com.evtavik.smartrc.people.viewholder.TitleViewHolder

class PeopleAdapter : BaseListAdapter<ListItem>() {

    companion object {}

    override fun getItemCount(): Int = getItems().size

    /**
     * The type comes from the item itself, so the data classes' default viewType values pick the
     * holder. For example, a Filmography item defaults to 2, which creates a
     * FilmographyViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItems()[position].viewType

    // view types: 1 = detail info, 2 = filmography, 3 = filmography title
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
        // The cast is unchecked, so each view type must be paired only with its matching item
        // class.
        @Suppress("UNCHECKED_CAST")
        return when(viewType) {
            1 -> PeopleDetailInfoViewHolder(parent)
            2 -> FilmographyViewHolder(parent)
            3 -> TitleViewHolder(parent)
            else -> PeopleDetailInfoViewHolder(parent)
        } as BaseViewHolder<ListItem>
    }
}
