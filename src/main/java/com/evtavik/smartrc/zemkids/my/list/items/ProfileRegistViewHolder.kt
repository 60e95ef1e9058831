/*
 * Inflates the profile registration row and makes the whole row clickable, reporting the item with
 * its row and column to the listener inherited from ProfileBaseHolder.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemProfileManagerBinding
import com.evtavik.smartrc.zemkids.my.list.ProfileBaseHolder

class ProfileRegistViewHolder(parent: ViewGroup) :
        ProfileBaseHolder<MyProfileAddItem>(LayoutInflater.from(parent.context).inflate(R.layout.item_zem_profile_regist, parent, false)) {
    /**
     * Stays null if the inflated layout does not bind to ZemProfileManagerBinding.
     */
    private val binding: ZemProfileManagerBinding? = DataBindingUtil.bind(itemView)

    override fun bind(item: MyProfileAddItem, row: Int, column: Int) {
        // Without a binding, no click listener is set.
        if (null == binding) {
            return
        }
        // The listener is read on each click, so one set after bind is still used.
        itemView.setOnClickListener { if (null != actionListener) actionListener!!.onItemClick(item, row, column) }
    }
}
