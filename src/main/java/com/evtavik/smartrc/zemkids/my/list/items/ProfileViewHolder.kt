/*
 * Draws one profile card in the profile list. The card is drawn highlighted when its profile is
 * the representative one, and plain otherwise. Tablet and phone use separate drawable sets. Both
 * branches set every colour, image, visibility and click listener they touch, so a recycled holder
 * never keeps the previous profile's look. Taps on the card and on the edit button both go to the
 * adapter's ProfileClickListener with the tapped view.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ItemZemProfileBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.ProfileBaseHolder

class ProfileViewHolder(parent: ViewGroup) : ProfileBaseHolder<MyProfileListItem>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_zem_profile, parent, false)
) {
    private val mContext: Context = parent.context
    /**
     * If binding returns null, bind draws nothing.
     */
    private val binding: ItemZemProfileBinding? = DataBindingUtil.bind(itemView)

    override fun bind(item: MyProfileListItem, position: Int, count: Int) {
        binding?.let {
            // Selects the t_ drawables on tablets and the m_ drawables on phones.
            val isTablet = Utils2.isTablet2()
            val nav = ZemNavigator
            // The representative profile is drawn highlighted
            if (item.representationId == item.profile.profileId) {
                if (isTablet) {
                    it.profileBg.setBackgroundResource(R.drawable.zemkids_t_my_profile_card_sel)
                    nav.asImageView(it.ivBadge)
                        .setImageResource(R.drawable.zemkids_t_flag_typical_sel)
                    nav.asImageView(it.ivModify)
                        .setImageResource(R.drawable.selector_zemkids_t_btn_edit_sel)
                } else {
                    it.profileBg.setBackgroundResource(R.drawable.zemkids_m_my_profile_card_sel)
                    nav.asImageView(it.ivBadge)
                        .setImageResource(R.drawable.zemkids_m_flag_typical_sel)
                    nav.asImageView(it.ivModify)
                        .setImageResource(R.drawable.selector_zemkids_m_btn_edit_sel)
                }
                nav.asImageView(it.ivBadge)
                    .setContentDescription(Utils2.getString(R.string.zem_access_profile_select_button))
                it.viewCharacterBg.visibility = View.VISIBLE
                nav.asTextView(it.tvName).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                nav.asTextView(it.tvGender)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.white))
                it.splitView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                nav.asTextView(it.tvAge).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                // Clears any card listener left from an earlier non-representative bind of this
                // recycled holder, so the representative card does not respond to taps.
                it.profileBg.setOnClickListener(null)
            } else {
                if (isTablet) {
                    it.profileBg.setBackgroundResource(R.drawable.zemkids_t_my_profile_card_nor)
                    nav.asImageView(it.ivBadge)
                        .setImageResource(R.drawable.zemkids_t_flag_typical_nor)
                    nav.asImageView(it.ivModify)
                        .setImageResource(R.drawable.selector_zemkids_t_btn_edit_nor)
                } else {
                    it.profileBg.setBackgroundResource(R.drawable.zemkids_m_my_profile_card_nor)
                    nav.asImageView(it.ivBadge)
                        .setImageResource(R.drawable.zemkids_m_flag_typical_nor)
                    nav.asImageView(it.ivModify)
                        .setImageResource(R.drawable.selector_zemkids_m_btn_edit_nor)
                }
                // Clears the description the highlighted branch may have set on this recycled
                // view.
                nav.asImageView(it.ivBadge).contentDescription = ""
                // INVISIBLE keeps the layout space, so the card size matches the highlighted
                // state.
                it.viewCharacterBg.visibility = View.INVISIBLE
                nav.asTextView(it.tvName).setTextColor(ContextCompat.getColor(mContext, R.color.c_896a5f))
                nav.asTextView(it.tvGender).setTextColor(ContextCompat.getColor(mContext, R.color.c_896a5f))
                it.splitView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_896a5f))
                nav.asTextView(it.tvAge).setTextColor(ContextCompat.getColor(mContext, R.color.c_896a5f))
                // Only non-representative cards react to taps on the card body.
                it.profileBg.setOnClickListener { view -> onCardClick(item, view) }
            }
            // Only "F" gives the girl label; any other value, including null, gives the boy label.
            if ("F" == item.profile.gender) {
                nav.asTextView(it.tvGender).text = Utils2.getString(R.string.zem_girl)
            } else {
                nav.asTextView(it.tvGender).text = Utils2.getString(R.string.zem_boy)
            }
            nav.asImageView(it.ivProfile).setBackgroundResource(
                ProfileStore.getProfileImageResId(mContext, item.profile.chrterImgId.toInt() - 1)
            )
            nav.asTextView(it.tvName).text = item.profile.profileNm

            // zem_age is a format pattern with ageY as its argument; an age of 7 fills in "7".
            val age = Utils2.getString(R.string.zem_age).format(item.profile.ageY.toString())
            nav.asTextView(it.tvAge).text = age
            // The edit button is wired in both states, so the representative profile can still be
            // edited.
            it.ivModify.setOnClickListener { view ->  onEditClick(item, view) }
        }
    }

    /**
     * Both handlers send the same arguments, so the listener tells card from edit taps only by the
     * view it receives.
     */
    private fun onCardClick(item: MyProfileListItem, view: View) {
        clickListener?.onIconClick(view, item.profile, item.list)
    }

    private fun onEditClick(item: MyProfileListItem, view: View) {
        clickListener?.onIconClick(view, item.profile, item.list)
    }
}
