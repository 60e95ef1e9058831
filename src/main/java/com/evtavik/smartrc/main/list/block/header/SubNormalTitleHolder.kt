/*
 * Binds a list header row with an optional title, an optional total count and an optional sort
 * control, and reports user choices through the onSortSelected callback. bindItem first hides the
 * three optional views, shows each one whose data is present, and then wires the click listeners.
 * Tapping the sort control opens a bottom chooser built from one of two label maps, picked by the
 * item's limited flag. Both taps pass a SortArgs: the title row fills only the menu fields, and a
 * sort choice fills only sortType.
 */
package com.evtavik.smartrc.main.list.block.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.media.synopsis.BottomChooserDialog

class SubNormalTitleHolder(parent: ViewGroup, val onSortSelected: (SortArgs) -> Any) : BaseViewHolder<SubNormalTitleItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_sub_normal_title_item, parent, false)
) {
    private val menuTreeInfoLayout: LinearLayout = itemView.findViewById(R.id.ll_menu_tree_info)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val totalCountView: TextView = itemView.findViewById(R.id.tv_total_count)
    private val sortLayout : LinearLayout = itemView.findViewById(R.id.ll_sort)
    private val sortView: TextView = itemView.findViewById(R.id.tv_sort)

    /**
     * Sort labels keyed by the codes stored in SubNormalTitleItem.sortType; mutableMapOf keeps
     * insertion order, so this is also the order the chooser lists them.
     */
    private val sortLabels: MutableMap<String, String> = mutableMapOf(
        "10" to "인기순",
        "20" to "최신순",
        "30" to "제목순",
        "40" to "가격순"
    )

    /**
     * Used instead of sortLabels when item.limited is true, offering only the first two codes.
     */
    private val limitedSortLabels : MutableMap<String, String> = mutableMapOf(
        "10" to "인기순",
        "20" to "최신순"
    )

    override fun bindItem(item: SubNormalTitleItem, position: Int, payload: Int?, payloadBody: Int) {
        // These views are hidden first and switched to VISIBLE when the item has their data.
        // Their other state comes from the inflated layout.
        menuTreeInfoLayout.visibility = View.GONE
        totalCountView.visibility = View.GONE
        sortLayout.visibility = View.GONE
        item.title?.let {
            menuTreeInfoLayout.visibility = View.VISIBLE
            titleView.text = it
        }
        item.totalCount?.let {
            totalCountView.text = it
            totalCountView.visibility = View.VISIBLE
        }
        // A null sortVisible counts as false, so the sort control stays hidden.
        if(item.sortVisible == true) sortLayout.visibility = View.VISIBLE

        // Listeners are set again on every bind so that they capture the item this recycled holder
        // now shows.
        sortLayout.setOnClickListener {
            showSortDialog(item)
        }

        // A sortType that is missing from the active map yields null and leaves the label empty,
        // e.g. "30" while limited is true.
        sortView.text = if(item.limited == true) limitedSortLabels[item.sortType]
        else sortLabels[item.sortType]
        menuTreeInfoLayout.setOnClickListener {
            onSortSelected(SortArgs(parentMenuId = item.parentMenuId, currentMenuId = item.currentMenuId, menuName = item.title))
        }

    }

    /**
     * Builds one chooser entry per label in map order, marks the entry whose code equals
     * item.sortType and gives it to the dialog as the current selection. On a choice it updates
     * the visible label at once and reports the new code. item.sortType is not changed here, so a
     * later bind shows the item's stored code again.
     */
    private fun showSortDialog(item: SubNormalTitleItem) {
        val context = itemView.context
        val dlg = BottomChooserDialog(context)
        val sortList: MutableList<BottomChooserDialog.ChooserItem> = ArrayList()
        val sortItem: MutableSet<MutableMap.MutableEntry<String, String>> = if(item.limited == true) limitedSortLabels.entries
        else sortLabels.entries
        var selectedItem: BottomChooserDialog.ChooserItem

        for ((key, value) in sortItem) {
            selectedItem = BottomChooserDialog.ChooserItem().apply {
                this.value = key
                this.subtitle = value
                isSelected = this.value == item.sortType

            }
            if(selectedItem.isSelected) {
                dlg.selectedItem = selectedItem
            }
            sortList.add(selectedItem)
        }
        dlg.items = sortList
        dlg.choiceListener = (object : BottomChooserDialog.OnChoiceListener {
            override fun onChoiceSelected(choice: BottomChooserDialog.ChooserItem) {
                sortView.text = choice.subtitle
                onSortSelected(SortArgs(sortType = choice.value.toString()))
            }

        })
        dlg.show()
    }

    class SortArgs(
        val sortType: String? = null,
        val parentMenuId: String? = null,
        val currentMenuId: String? = null,
        val menuName: String? = null,
    )
}
