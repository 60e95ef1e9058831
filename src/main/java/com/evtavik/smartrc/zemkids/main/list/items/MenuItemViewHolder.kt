/*
 * Binds a MenuItem into an inflated menu cell for a RecyclerView. bind connects the image click to
 * the shared listener, sets the cell width unless the item is a tab, and loads the item's image or
 * falls back to a default drawable. resolveDrawable and resolveWidth replace phone values with
 * tablet ones, so each width and default image passes through them before use.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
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
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder

class MenuItemViewHolder(parent: ViewGroup) : BaseItemViewHolder<MenuItem>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_zk_menu_item, parent, false)
) {
    /**
     * The non-null assertion requires the inflated layout to be a data-binding layout; otherwise
     * construction throws.
     */
    private val binding = DataBindingUtil.bind<ViewHolderZkMenuItemBinding>(itemView)!!

    init {
        context = parent.context
    }

    @SuppressLint("WrongConstant")
    override fun bind(item: MenuItem, position: Int, menuType: Int) {
        binding.image.setOnClickListener {
            listener?.onItemAction(item, position, menuType)
        }
        binding.image.contentDescription = item.menuName
        if(!item.isTab){
            val param = binding.clRoot.layoutParams as RecyclerView.LayoutParams
            // The cell at position menuType - 1 gets the wider width. With menuType 5, position 4
            // asks for 127 (243 on tablet) and the other positions ask for 107 (205 on tablet).
            param.width = if(position == menuType - 1) resolveWidth(127).toRoundedIntAlt() else resolveWidth(107).toRoundedIntAlt()
            binding.clRoot.layoutParams = param
        }
        AppLog.debug("MenuItemViewHolder", ZemHomeCommon.thumbnailBaseUrl + item.imagePath)
        // A null path and an empty path both show the default drawable. Only a non-empty path goes
        // to the image loader, which is also given the default drawable.
        item.imagePath?.let { imagePath ->
            if(imagePath.isEmpty()){
                binding.image.setBackgroundResource(resolveDrawable(R.drawable.block_m_default_m))
            } else {
                if(item.isHomeBlock){
                    ImageLoader.loadImageWithDefault(
                        ImageInfo.Builder(binding.image,
                            imagePath
                        ).sizeSpec("0_0_A20").build(),
                        resolveDrawable(R.drawable.block_m_default_m)
                    )
                }else{
                    ImageLoader.loadImageWithDefault(
                        ImageInfo.Builder(binding.image,
                            imagePath
                        ).sizeSpec("0_0_A20").build(),
                        resolveDrawable(R.drawable.block_m_default_m)
                    )
                }

            }
        } ?: run{
            binding.image.setBackgroundResource(resolveDrawable(R.drawable.block_m_default_m))
        }
    }

    fun resolveDrawable(drawable: Int):Int {
        return if(Utils2.isTablet2()){
            when(drawable){
                R.drawable.block_m_default_m -> R.drawable.block_m_default_t
                else -> drawable
            }
        }else{
            drawable
        }
    }

    /**
     * Only the two phone widths 107 and 127 have tablet values; any other width passes through
     * unchanged.
     */
    fun resolveWidth(width: Int):Int {
        return if(Utils2.isTablet2()){
            when(width){
                107 -> 205
                127 -> 243
                else -> width
            }
        }else{
            width
        }
    }

    companion object
}
