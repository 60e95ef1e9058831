/*
 * Binds a MyPageMenuItem into a RecyclerView cell whose look depends on ProfileStore.profileId and
 * not on the item alone. When the id is "0", the cell is shorter and the image loses its top
 * margin. In that case the image shows a register-profile picture and the profile info is hidden.
 * Otherwise the cell is taller, keeps its original margin, and shows the profile character, name
 * and age. resolveDrawable and resolveHeight map phone values to tablet ones before they are used.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMyPageMenuItemBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class MyPageMenuViewHolder(parent: ViewGroup) : BaseItemViewHolder<MyPageMenuItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.view_holder_zk_my_page_menu_item, parent, false)
) {
    private val binding = DataBindingUtil.bind<ViewHolderZkMyPageMenuItemBinding>(itemView)!!
    /**
     * The margin is captured once from the inflated layout. bind sets it to zero for some items,
     * and recycled holders need the original value back.
     */
    private val imageTopMargin = (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).topMargin

    init {
        context = parent.context
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: MyPageMenuItem, position: Int, menuType: Int) {
        binding.ivImage.setOnClickListener {
            listener?.onItemAction(item, position, menuType)
        }
        // Both branches set the height and the margin on every bind, because a recycled holder may
        // still carry the other branch's values.
        if(ProfileStore.profileId == "0") {
            (binding.clLayout.layoutParams as RecyclerView.LayoutParams).apply {
                height = resolveHeight(177).toRoundedIntAlt()
            }
            (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
            }.let {
                binding.ivImage.layoutParams = it
            }
        } else {
            (binding.clLayout.layoutParams as RecyclerView.LayoutParams).apply {
                height = resolveHeight(224).toRoundedIntAlt()
            }
            (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = imageTopMargin
            }.let {
                binding.ivImage.layoutParams = it
            }
        }
        // The height was changed on the existing params object. Assigning that object back makes
        // the view request a layout, so the new height takes effect.
        binding.clLayout.layoutParams = binding.clLayout.layoutParams
        if (ProfileStore.profileId == "0") {
            binding.ivImage.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_home_register_profile))
            binding.rlKidsProfileInfo.visibility = View.GONE
            binding.ivImage.contentDescription = Utils2.getStringResource(R.string.zem_access_profile_regist_button)
        } else {
            binding.ivImage.setBackgroundResource(resolveDrawable(R.drawable.zemkids_m_home_mypage))
            binding.ivImage.contentDescription = Utils2.getStringResource(R.string.zem_my_main_title)
            if (item.imagePath!=null && !item.imagePath!!.isEmpty()) {
            }else{
            }
            if (item.age==null || item.age?.isEmpty() == true) {
            } else {
            }
            if(!item.imagePath.isNullOrEmpty()){
                // imagePath must hold a 1-based number: "3" selects icon index 2. A non-numeric
                // path makes parseInt throw NumberFormatException.
                binding.ivKidsProfileCharacter.setBackgroundResource(ProfileStore.getMainProfileIconResId(context!!, Integer.parseInt(item.imagePath!!) - 1))
            }
            binding.rlKidsProfileInfo.visibility = View.VISIBLE
            // With a non-null age the text reads like "(7세)"; a null age leaves the view's
            // existing text unchanged.
            if (item.age != null) {
                ZemNavigator.asTextView(binding.tvProfileAge).text = "(" + item.age + "세)"
            }
            ZemNavigator.asTextView(binding.tvProfileName).setText(item.name)
        }
    }

    fun resolveDrawable(drawable: Int):Int {
        return if(Utils2.isTablet2()){
            when(drawable){
                R.drawable.zemkids_m_home_register_profile -> R.drawable.zemkids_t_home_register_profile
                R.drawable.zemkids_m_home_mypage -> R.drawable.zemkids_t_home_mypage
                else -> drawable
            }
        }else{
            drawable
        }
    }

    /**
     * Only 224 and 177 have tablet heights (452 and 339); other values pass through unchanged.
     */
    fun resolveHeight(height: Int):Int {
        return if(Utils2.isTablet2()){
            when(height){
                224 -> 452
                177 -> 339
                else -> height
            }
        }else{
            height
        }
    }
}
