/*
 * Binds one GnbItem into a menu-image row: the checked flag picks the on or off image, and a click
 * forwards the item, position and count to the shared listener. Character profile views are filled
 * from ZemHomeCommon.pageData. Their two layouts are hidden on every bind and shown only for the
 * item with id "07" while ProfileStore.profileId is not "0".
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkGnbItemBinding
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class GnbViewHolder(parent: ViewGroup) : BaseItemViewHolder<GnbItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_gnb_item, parent, false)
) {
    /**
     * The non-null assertion depends on the inflated layout being a data-binding layout, since
     * DataBindingUtil.bind returns null otherwise.
     */
    private val binding: ViewHolderZkGnbItemBinding = DataBindingUtil.bind(itemView)!!

    init {
        parent.context.let { context = it }
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: GnbItem, position: Int, count: Int) {
        binding.gnbMenuImage.setOnClickListener { listener?.onItemAction(item, position, count) }

        // Both branches use the same size spec and fallback drawable and differ only in the URL,
        // so toggling isChecked and rebinding swaps the image.
        if(item.isChecked){
            ImageLoader.loadImageWithDefault(
                ImageInfo.Builder(binding.gnbMenuImage, item.imageOn)
                    .sizeSpec("0_0_A20")
                    .build(), R.drawable.block_s_default_m
            )
        }
        else{
            ImageLoader.loadImageWithDefault(
                ImageInfo.Builder(binding.gnbMenuImage, item.imageOff)
                    .sizeSpec("0_0_A20")
                    .build(), R.drawable.block_s_default_m
            )
        }

        binding.gnbMenuImage.contentDescription = item.menuNm

        //캐릭터 섹션
        val pageData = ZemHomeCommon.pageData
        // Both layouts are reset first because holders are recycled; without this, a row reused
        // from item "07" would keep its profile layout visible.
        binding.selectLayout.visibility = View.GONE
        binding.unselectLayout.visibility = View.GONE

        pageData?.resId?.let {
            ZemNavigator.asImageView(binding.characterImage).setImageResource(it)
        }

        pageData?.name?.let {
            ZemNavigator.asTextView(binding.profileNameOnly).setText(it)
        }

        pageData?.name?.let {
            ZemNavigator.asTextView(binding.profileName).setText(it)
        }

        pageData?.age?.let {
            ZemNavigator.asTextView(binding.profileAge).setText(it)
        }

        // This writes shared state: an empty id becomes "0", so the checks below treat a missing
        // profile like profile "0" and show neither layout.
        if(ProfileStore.profileId.isEmpty()) {
            ProfileStore.profileId = "0"
        }


        if(item.isChecked){
            if(item.id == "07" && ProfileStore.profileId != "0"){
                binding.selectLayout.setBackgroundResource(R.drawable.zemkids_t_gnb_sel_bg)
                binding.selectLayout.visibility = View.VISIBLE
            }
        }
        else{
            if(item.id == "07" && ProfileStore.profileId != "0"){
                binding.unselectLayout.visibility = View.VISIBLE
            }
        }
    }

}
