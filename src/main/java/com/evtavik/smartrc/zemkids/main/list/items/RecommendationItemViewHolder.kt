/*
 * Binds a RecommendationItem into a recycled list cell. It wires the click and accessibility text,
 * and sets the cell width by whether a profile character image is present. It then shows either a
 * poster fetched through ImageLoader or a local default drawable. themeDrawable and scaleWidth
 * replace phone drawables and widths with tablet ones, so each needs a new case whenever a new
 * drawable or width is passed to it.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkRecommendationItemBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class RecommendationItemViewHolder(parent: ViewGroup) : BaseItemViewHolder<RecommendationItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_recommendation_item, parent, false)
) {
    companion object

    private val binding = DataBindingUtil.bind<ViewHolderZkRecommendationItemBinding>(itemView)!!

    init {
        // Stored in the inherited field so that bind can look up profile resources through it.
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: RecommendationItem, section: Int, position: Int) {
        binding.rlImage.setOnClickListener { listener?.onItemAction(item, section, position) }
        binding.rlImage.contentDescription = item.menuName
        binding.rlBg.contentDescription = item.menuName
        val rootLayoutParams = binding.clRoot.layoutParams as RecyclerView.LayoutParams

        // Both branches set the width, so a reused cell never keeps the previous item's width. For
        // example, with a character on a tablet, scaleWidth turns 166 into 319.
        item.characterImagePath?.let {
            binding.ivRecommendProfileCharacter.visibility = View.VISIBLE
            // The path text is parsed as a number and shifted to a zero-based index, so "3"
            // selects profile entry 2.
            binding.ivRecommendProfileCharacter.setBackgroundResource(ProfileStore.getRecommendProfileResId(context!!, item.characterImagePath!!.toInt() - 1))
            rootLayoutParams.width = scaleWidth(166).toRoundedIntAlt()
        } ?: run {
            binding.ivRecommendProfileCharacter.visibility = View.GONE
            rootLayoutParams.width = scaleWidth(133).toRoundedIntAlt()
        }
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout with the new width.
        binding.clRoot.layoutParams = rootLayoutParams

        ZemNavigator.asTextView(binding.tvName).text = item.menuName

        // Null and empty poster paths both fall back to the item's own default image, and nothing
        // is set if that is null too. A non-empty path loads with the generic block drawable as
        // its fallback, not the item's default.
        item.posterImagePath?.let { posterImagePath ->
            AppLog.debug("RecommendationItemViewHolder", "${ZemHomeCommon.thumbnailBaseUrl}${posterImagePath}")
            if (posterImagePath.isEmpty()) {
                item.defaultImg?.let { defaultImgRes ->
                    binding.ivImage.setBackgroundResource(themeDrawable(defaultImgRes))
                }
            } else {
                val defaultImgRes = themeDrawable(R.drawable.block_m_default_m)
                ImageLoader.loadImageWithDefault(
                    ImageInfo.Builder(binding.ivImage, item.posterImagePath).sizeSpec("480_690_A20").build(), defaultImgRes
                )
            }
        } ?: run {
            item.defaultImg?.let { defaultImgRes ->
                binding.ivImage.setBackgroundResource(themeDrawable(defaultImgRes))
            }
        }
    }

    /**
     * On phones the drawable id is returned unchanged; on tablets a listed id maps to its
     * counterpart, e.g. block_m_default_m becomes block_m_default_t.
     */
    fun themeDrawable(s: Int):Int {
        if (Utils2.isTablet()) {
            return when (s) {
                R.drawable.block_m_default_m -> R.drawable.block_m_default_t
                R.drawable.zemkids_m_category_default_01 -> R.drawable.zemkids_t_category_default_01
                R.drawable.zemkids_m_category_default_02 -> R.drawable.zemkids_t_category_default_02
                R.drawable.zemkids_m_category_default_03 -> R.drawable.zemkids_t_category_default_03
                R.drawable.zemkids_m_category_default_04 -> R.drawable.zemkids_t_category_default_04
                R.drawable.zemkids_m_category_default_05 -> R.drawable.zemkids_t_category_default_05
                else -> 0
            }
        }
        return s
    }

    fun scaleWidth(i:Int): Int {
        if (Utils2.isTablet()) {
            return when (i) {
                133 -> 257  // 기본 캐릭터 사이즈
                166 -> 319  // 프로필 있는 캐릭터 사이즈
                198 -> 380
                else -> 0
            }
        }
        return i
    }
}
