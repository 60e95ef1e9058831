/*
 * Inflates a fixed footer layout for the block list and keeps its parent; binding adds nothing of
 * its own and passes every argument straight to the base holder's bindItem.
 */
package com.evtavik.smartrc.main.list.block.footer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtavik.smartrc.R
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem

class NormalFooterViewHolder(parent: ViewGroup) : BaseViewHolder<BlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_normal_footer_block, parent, false)) {

    private val parentView : ViewGroup

    init {
        parentView = parent
    }

    override fun bindItem(item: BlockItem, dataPosition: Int, slotPosition: Int?, blockType: Int) {
        super.bindItem(item, dataPosition, slotPosition, blockType)
    }
}
