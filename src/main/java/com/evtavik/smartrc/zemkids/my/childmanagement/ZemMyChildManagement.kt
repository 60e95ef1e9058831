/*
 * Shows the blocks of one named menu group from GnbMenuStore as a list and routes row taps by
 * position. updateFragment is the only place rows come from, and its rows are drawn once
 * onCreateView has attached the adapter. Taps come back through the adapter's action listener,
 * which is this fragment.
 */
package com.evtavik.smartrc.zemkids.my.childmanagement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ChildManagementBinding
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.ItemAdapter
import com.evtavik.smartrc.zemkids.my.list.items.MyMainChildMngItem
import com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity

/**
 * My page "child management" tab: one row per menu block under the tab's menu, the first the
 * children's profiles (after adult authentication), the others the watch limits.
 */
class ZemMyChildManagement : androidx.fragment.app.Fragment(), ItemAdapter.AdapterActionListener {

    private lateinit var mBinding: ChildManagementBinding
    private val mMenuAdapter = ItemAdapter().apply {
        currentKey = "MyChildManagement"
        // The fragment is its own action listener, so every row tap ends in onItemClick.
        actionListener = this@ZemMyChildManagement
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_child_manage, container, false)
        mBinding.setChildManagement(this)
        val list = ZemNavigator.asRecyclerView(mBinding.rvChildManage)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mMenuAdapter
        return mBinding.root
    }

    fun updateFragment(profile: RespProfileList.Profile?, menuName: String) {
        AppLog.debug("ZemMyChildManagement", "updateFragment: ${profile?.profileId}, [$menuName]")
        // If the store holds no blocks, or no group has this menuName, blocks is null and
        // submitList(null) empties the list. A block without a menuId gets an empty key. The
        // profile is only logged.
        val blocks = GnbMenuStore.menuBlocks?.firstOrNull { it.menuName == menuName }?.blocks
        mMenuAdapter.submitList(blocks?.map { MyMainChildMngItem(it.menuId ?: "", it) })
    }

    override fun onItemClick(item: Item, position: Int, count: Int) {
        // Once detached there is no context, and the tap is dropped.
        val ctx = context ?: return
        // The choice rests on position alone, not on which block the row shows.
        when (position) {
            0 -> ZemNavigator.showAdultAuthPopup(ctx)
            else -> startActivity(Intent(ctx, WatchManagementActivity::class.java))
        }
    }
}
