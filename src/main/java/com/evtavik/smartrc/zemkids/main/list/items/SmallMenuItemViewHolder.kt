/*
 * Binds a SmallMenuItem into a recycled list cell. It wires the image click and accessibility text
 * and first resets the cell to the layout's size. For non-tab items it then resizes the cell by
 * section and position, and finally loads the item's image or a default drawable. themeDrawable
 * and scaleHeight supply tablet replacements for the phone drawable and sizes.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkSmallMenuItemBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class SmallMenuItemViewHolder(parent: ViewGroup) : BaseItemViewHolder<SmallMenuItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_small_menu_item, parent, false)
) {

    companion object

    private val binding = DataBindingUtil.bind<ViewHolderZkSmallMenuItemBinding>(itemView)!!

    // Size from the layout file, restored when a resized view is reused.
    private val layoutHeight = itemView.layoutParams.height
    private val layoutWidth = itemView.layoutParams.width

    init {
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: SmallMenuItem, section: Int, position: Int) {
        // The listener gets the section and position of this bind, so a reused holder reports its
        // current item.
        binding.image.setOnClickListener { listener?.onItemAction(item, section, position) }
        binding.image.contentDescription = item.menuName

        // Tab items keep the size from the layout file. Only non-tab items are resized here, from
        // that size, as a reused view may hold an earlier item's.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = layoutHeight
            width = layoutWidth
        }
        if (!item.isTab) {
            val rootLayoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            // Odd sections get the reduced height: section 1 sets 90 on a phone or 170 on a
            // tablet, while even sections keep the layout height.
            if (section % 2 != 0) {
                rootLayoutParams.height = scaleHeight(90).toRoundedIntAlt()
            }
            // The width changes only when position is exactly one past section. For example,
            // section 2 with position 3 gives 132, or 255 on a tablet, and scaleHeight serves
            // widths as well.
            if (section == position - 1) {
                rootLayoutParams.width = scaleHeight(132).toRoundedIntAlt()
            }
            // Reassigning the params makes the view lay itself out again with the new size.
            binding.root.layoutParams = rootLayoutParams
        }

        AppLog.debug("SmallMenuItemViewHolder", "${ZemHomeCommon.thumbnailBaseUrl}${item.imagePath}")
        // Null and empty paths both show the small default drawable, and a real path loads with
        // that same drawable as its fallback.
        item.imagePath?.let { imagePath ->
            if (imagePath.isEmpty()) {
                binding.image.setBackgroundResource(themeDrawable(R.drawable.block_s_default_m))
            } else {
                ImageLoader.loadImageWithDefault(
                    ImageInfo.Builder(binding.image, item.imagePath).sizeSpec("290_204_A20").build(), themeDrawable(R.drawable.block_s_default_m)
                )
            }
        } ?: run {
            binding.image.setBackgroundResource(themeDrawable(R.drawable.block_s_default_m))
        }

    }

    fun themeDrawable(s : Int):Int {
        if (Utils2.isTablet()) {
            return when (s) {
                R.drawable.block_s_default_m -> R.drawable.block_s_default_t
                else -> 0
            }
        }
        return s
    }

    /**
     * Maps phone sizes to tablet sizes, e.g. 90 becomes 170; on phones the input is returned as
     * is.
     */
    fun scaleHeight(i:Int): Int {
        if (Utils2.isTablet()) {
            return when (i) {
                90 -> 170
                132 -> 255
                else -> 0
            }
        }
        return i
    }

}
