/*
 * Renders a MenuItem as a clickable image tile. bind sets an accessibility description from the
 * name, explanation, price and subscription state, makes the tile wider when it is last in the
 * list, and loads the menu image or a default drawable. scaleWidth and resolveDrawableRes swap in
 * tablet widths and a tablet default drawable when Utils2.isTablet2() is true. Each bind resets
 * the click listener, width and image.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMenuItemBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class MenuItemViewHolder(parent: ViewGroup) : ListViewHolder<MenuItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_menu_item, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderZkMenuItemBinding>(itemView)!!

    init {
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: MenuItem, position: Int, count: Int) {

        // The listener is replaced on every bind so the captured item and position belong to the
        // item now shown; with no itemClickListener, a tap does nothing.
        binding.image.setOnClickListener {
            itemClickListener?.onItemClick(item, position, count)
        }


        // Kotlin's equals on a nullable String returns false for null, so a null price takes the
        // priced branch; only the exact string "-1" leaves the price text out.
        if(item.getSalePrcVat().equals("-1")) {
            if (item.isSubscribe()) {
                binding.image.contentDescription = item.getMenuName() + " " + item.getMenuExpl() + Utils2.getStringResource(R.string.zem_ppm_subscribe_flag)
            } else {
                binding.image.contentDescription = item.getMenuName() + " " + item.getMenuExpl() + Utils2.getStringResource(R.string.zem_main_ppm_regist)
            }
        } else {
            if (item.isSubscribe()) {
                binding.image.contentDescription = item.getMenuName() + " " + item.getMenuExpl() + " 월" + item.getSalePrcVat() + "원"+ Utils2.getStringResource(R.string.zem_ppm_subscribe_flag)
            } else {
                binding.image.contentDescription = item.getMenuName() + " " + item.getMenuExpl() + " 월" + item.getSalePrcVat() + "원"+ Utils2.getStringResource(R.string.zem_main_ppm_regist)
            }
        }

        val layoutParam: RecyclerView.LayoutParams = binding.clRoot.layoutParams as RecyclerView.LayoutParams
        // The last tile (position == count - 1) gets 127 instead of 107; for example, on a tablet
        // with 5 items, position 4 gets 243 and the others get 205.
        if(position == count -1){
            layoutParam.width = scaleWidth(127).toRoundedIntAlt()
        }else{
            layoutParam.width = scaleWidth(107).toRoundedIntAlt()
        }
        binding.clRoot.layoutParams = layoutParam

        AppLog.debug(TAG, ZemHomeCommon.thumbnailBaseUrl + item.getImagePath())
        (binding.image as ImageView).setImageDrawable(null)
        // A null or empty path sets the default only as a background and makes no loader call;
        // otherwise ImageLoader is passed the same default drawable along with the path.
        item.getImagePath()?.let { // 메뉴 이미지 설정
            if (it.isEmpty()) {
                binding.image.setBackgroundResource(resolveDrawableRes(R.drawable.block_m_default_m))
            } else {
                ImageLoader.loadImageWithDefault(
                    ImageInfo.Builder(
                        binding.image,
                        item.getImagePath(),
                    )
                        .sizeSpec("0_0_A20")
                        .build(), resolveDrawableRes(R.drawable.block_m_default_m)
                )
            }
        } ?: binding.image.setBackgroundResource(resolveDrawableRes(R.drawable.block_m_default_m))
    }

    /**
     * Only block_m_default_m is replaced, by block_m_default_t on tablets; any other id passes
     * through unchanged.
     */
    fun resolveDrawableRes(drawable: Int): Int {
        return if (Utils2.isTablet2() && drawable == R.drawable.block_m_default_m) {
            R.drawable.block_m_default_t
        } else {
            drawable
        }
    }

    /**
     * Widths other than 127 and 107 come back unchanged even on tablets, so a new tile width needs
     * its own case here.
     */
    fun scaleWidth(originWidth: Int): Int {
        return if (!Utils2.isTablet2()) {
            originWidth
        } else {
            when (originWidth) {
                127 -> {
                    243
                }
                107 -> {
                    205
                }
                else -> originWidth
            }
        }
    }

    companion object {
        private const val TAG = "MenuItemViewHolder"
    }
}
