package com.evtavik.smartrc.zemkids.my.childmanagement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ChildManagementBinding
import com.evtavik.smartrc.databinding.ItemZemChildManageBinding
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity

/**
 * My page "child management" tab: one row per management screen, profiles and watch limits.
 */
class ZemMyChildManagement : androidx.fragment.app.Fragment() {

    private lateinit var mBinding: ChildManagementBinding
    private var profile: RespProfileList.Profile? = null
    private var menuName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_child_manage, container, false)
        mBinding.setChildManagement(this)
        val list = ZemNavigator.asRecyclerView(mBinding.rvChildManage)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = MenuAdapter()
        return mBinding.root
    }

    fun updateFragment(profile: RespProfileList.Profile?, menuName: String) {
        AppLog.debug("ZemMyChildManagement", "updateFragment: ${profile?.profileId}, [$menuName]")
        this.profile = profile
        this.menuName = menuName
    }

    private fun onMenuClicked(position: Int) {
        val ctx = context ?: return
        when (position) {
            0 -> ZemNavigator.gotoProfileManager(ctx)
            else -> startActivity(Intent(ctx, WatchManagementActivity::class.java))
        }
    }

    private inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.Holder>() {
        private val icons = intArrayOf(R.drawable.zemkids_m_btn_profile, R.drawable.zemkids_m_gnb_nor_profile_default)
        private val labels = intArrayOf(R.string.zem_kids_profile_management, R.string.zem_watch_management_title)

        inner class Holder(val binding: ItemZemChildManageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemZemChildManageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = icons.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.menuView.setImageResource(icons[position])
            holder.binding.menuView.contentDescription = holder.itemView.context.getString(labels[position])
            holder.binding.menuView.setOnClickListener { onMenuClicked(holder.bindingAdapterPosition) }
        }
    }
}
