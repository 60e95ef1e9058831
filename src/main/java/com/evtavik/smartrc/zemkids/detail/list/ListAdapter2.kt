package com.evtavik.smartrc.zemkids.detail.list

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.zemkids.detail.list.blocks.MenuBlockViewHolder
import com.evtavik.smartrc.zemkids.detail.list.blocks.OneRowPosterMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.detail.list.blocks.OneRowThumbMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlockViewHolder
import com.evtavik.smartrc.zemkids.detail.list.items.BannerItemViewHolder
import com.evtavik.smartrc.zemkids.detail.list.items.EmptyItemViewHolder
import com.evtavik.smartrc.zemkids.detail.list.items.GuideItemViewHolder
import com.evtavik.smartrc.zemkids.detail.list.items.MenuItemViewHolder
import com.evtavik.smartrc.zemkids.detail.list.items.PosterMenuItemViewHolder
import com.evtavik.smartrc.zemkids.detail.list.items.ThumbMenuItemViewHolder

/**
 * One adapter for all detail lists; each item's getViewType picks its holder class.
 */
class ListAdapter2 : RecyclerView.Adapter<ListViewHolder<ListItem>>() {

    companion object

    var itemClickListener: OnItemClickListener? = null
    var lifecycleScope: LifecycleCoroutineScope? = null
    private var searchQuery = ""
    private var items: MutableList<ListItem> = ArrayList()

    /**
     * 아이템 목록을 모두 지우고 전체 갱신한다.
     */
    fun clearItems() {
        items.clear()

        // A full refresh, since every position has been removed.
        notifyDataSetChanged()
    }

    /**
     * 뷰홀더를 생성하고 반환한다.
     *
     * @param parent 뷰홀더가 삽입될 부모 그룹
     * @param viewType 설정할 뷰 타입
     * @return 생성된 뷰홀더
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder<ListItem> {
        // Types 2 and 6 share ThumbMenuItemViewHolder, and codes from 101 up are block holders.
        // Any unmapped code, such as 3 or 103, falls back to EmptyItemViewHolder instead of
        // failing.
        val vH = when (viewType) {
            1 -> PosterMenuItemViewHolder(parent)
            2 -> ThumbMenuItemViewHolder(parent)
            5 -> GuideItemViewHolder(parent)
            6 -> ThumbMenuItemViewHolder(parent)
            7 -> BannerItemViewHolder(parent)
            8 -> MenuItemViewHolder(parent)
            101 -> ThumbMenuBlockViewHolder(parent)
            102 -> PosterMenuBlockViewHolder(parent)
            104 -> OneRowPosterMenuBlockViewHolder(parent)
            105 -> OneRowThumbMenuBlockViewHolder(parent)
            106 ->  MenuBlockViewHolder(parent)
            else -> EmptyItemViewHolder(parent)
        }

        // Copied once at creation and not refreshed on bind, so set itemClickListener and
        // lifecycleScope before the list first lays out; recycled holders keep the values they
        // were created with.
        vH.itemClickListener = itemClickListener
        vH.lifecycleScope = lifecycleScope
        @Suppress("UNCHECKED_CAST")
        return vH as ListViewHolder<ListItem>
    }

    override fun getItemCount() = items.size

    /**
     * 아이템 뷰에 필요한 데이터를 설정한다.
     *
     * @param holder 데이터를 설정할 뷰홀더
     * @param position 뷰홀더의 데이터를 설정하기 위한 리스트 포지션
     */
    override fun onBindViewHolder(holder: ListViewHolder<ListItem>, position: Int) {
        // Passes the total item count alongside the position.
        holder.bind(items[position], position, itemCount)
    }

    /**
     * 뷰 타입을 추출한다.
     *
     * @param position 타입을 판단하기 위한 리스트 포지션
     * @return 해당 포지션의 뷰 타입
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * 전달 받은 아이템 리스트를 설정한다.
     *
     * searchQuery 가 null 이 아니면 이전 아이템 리스트를 삭제하고 전달 받은 아이템 리스트로 전체 갱신하고,
     * null 이면 전달 받은 아이템 리스트를 뒤에 추가한다.
     *
     * @param list 설정할 아이템 리스트
     * @param searchQuery 검색어
     */
    fun submitItems(list: List<ListItem>, searchQuery: String? = null) {

        // Only the nullness of searchQuery matters: an empty string still replaces the whole list.
        // This parameter shadows the property of the same name.
        if (null != searchQuery) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        } else {
            items.addAll(list)
            notifyItemRangeInserted(items.size - list.size, list.size)
        }
    }

    /**
     * 아이템 클릭시 정보를 전달하기 위한 리스너
     */
    interface OnItemClickListener {
        fun onItemClick(item: ListItem, tag: Int, position: Int)
    }
}
