/*
 * Shows one titled block of monthly cards in a RecyclerView and opens the full sub block from its
 * view-all link. bindItem fills an inner adapter with the block's ListItem entries, and each card
 * holder gets the adapter's items, the completedContentsLoading check and callBack. A view-all tap
 * queries purchased monthly menus through Retrofit, collects their product ids and posts a
 * MessageEvent on EventBus with the block's data. refreshMonthlyCard redraws the two cards whose
 * focus changed and scrolls the selected one into view. completedContentsLoading is state shared
 * with the cards: the setter changes it and card clicks read it.
 */
package com.evtavik.smartrc.main.list.block.monthly.quest

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.OrientationAwareRecyclerView
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.main.list.block.banner.EventBannerBlockViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MonthlyQuestBlockViewHolder(parent: ViewGroup) :
    BaseViewHolder<BlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_block_title, parent, false)) {
    companion object {
    }

    /**
     * Set only by the secondary constructor; MonthlyQuestAdapter reads it when creating card
     * holders, so a block built with the primary constructor alone throws
     * UninitializedPropertyAccessException at that point.
     */
    lateinit var callBack: (String, Int, Int) -> Any

    private val titleLayout: LinearLayout = itemView.findViewById(R.id.ll_title)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val viewAllText: TextView = itemView.findViewById(R.id.tv_viewing_all)

    private val forYouIcon: ImageView = itemView.findViewById(R.id.iv_for_you)

    private var completedContentsLoading = true // false 인 동안 카드 클릭에 반응 안함
    private val recyclerView: RecyclerView
    private val adapter: MonthlyQuestAdapter

    /**
     * Captured once in init from the RecyclerView and returned by the layoutManager override.
     */
    private val layoutManager2: RecyclerView.LayoutManager?

    constructor(parent: ViewGroup, callBackFun: (String, Int, Int) -> Any) : this(parent) {
        callBack = callBackFun
        // This text is also sent as the sub block title in openSubBlock.
        viewAllText.text = "전체 상품 보기"
    }

    init {
        // The cast requires the layout's recycler_view to be an OrientationAwareRecyclerView,
        // otherwise it throws ClassCastException.
        val rv = itemView.findViewById<View>(com.evtavik.smartrc.R.id.recycler_view) as RecyclerView
        (rv as OrientationAwareRecyclerView).addItemDecoration(SpaceItemDecoration())
        recyclerView = rv
        layoutManager2 = recyclerView.layoutManager
        adapter = MonthlyQuestAdapter()
        recyclerView.adapter = adapter
    }

    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val holder = parent.getChildViewHolder(view)
            val isBanner = holder is EventBannerBlockViewHolder
            // Offsets are in dp and converted with dpToPx: banners get no right space and 11 dp
            // below, monthly cards 6 dp right and 21 dp below, and any other holder 6 dp right and
            // 23 dp below.
            val rightSpace = if (isBanner) 0 else 6
            val bottomSpace = when {
                isBanner -> 11
                holder is MonthlyQuestBlockItemViewHolder -> 21
                else -> 23
            }
            outRect.bottom = Utils2.dpToPx(view.context, bottomSpace)
            outRect.right = Utils2.dpToPx(view.context, rightSpace)
        }
    }

    override val layoutManager: RecyclerView.LayoutManager? get() = layoutManager2

    private fun onViewAllClick(item: BlockItem, view: View) {
        // 월정액 구매 정보를 조회하고, 응답을 받으면 openSubBlock() 으로 전달합니다.
        val refreshedPurchaseList = ArrayList<RespMonthlyInfo.Purchase>()
        val requestHeaderMap = METVService.getRequestHeaderMap()
        val queryMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
        // On failure nothing is opened. On any response, even an unsuccessful or empty one,
        // openSubBlock still runs, with an empty list when no purchases came back. Null entries in
        // purchaseList are dropped.
        RestApi.metvService.requestPurchasedPPMMenuInfo(requestHeaderMap, queryMap)
            .enqueue(object : Callback<RespMonthlyInfo> {
                override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
                    AppLog.info("MonthlyQuestBlockViewHolder", "requestPurchasedPPMMenuInfo() : onFailure")
                }

                override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
                    AppLog.info("MonthlyQuestBlockViewHolder", "requestPurchasedPPMMenuInfo() : onResponse")
                    response.body()?.takeIf { it.isSuccess() }?.let { info ->
                        val purchaseList = info.purchaseList
                        if (purchaseList != null) {
                            for (p in purchaseList) {
                                if (p != null) {
                                    refreshedPurchaseList.add(p)
                                }
                            }
                        }
                    }
                    openSubBlock(item, refreshedPurchaseList)
                }
            })
    }

    private fun fillBlockItems(item: BlockItem, position: Int) {
        AppLog.debug("MonthlyQuestBlockViewHolder", "fillBlockItems() cardType: ${item.viewType}")
        loadMonthlyQuestItem(item)
    }

    private fun loadMonthlyQuestItem(item: BlockItem) {
        AppLog.debug("MonthlyQuestBlockViewHolder", "getMonthlyQuestItem")
    }


    private fun openSubBlock(item: BlockItem, refreshedPurchaseList: List<RespMonthlyInfo.Purchase>?) {
        val currentPageId = MenuManager.sharedMenuManager.currentPageId
        currentPageId?.let {
            val navi = MenuNaviBuilder()
            navi.setPageId(it)
                .setActionId("click.view.more")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        menu_id = item.menuId
                        menu_name = item.menuName
                    })
                .send()
        }

        // Purchases with a null prodId are skipped, so productIds can be shorter than the purchase
        // list.
        val productIds = ArrayList<String>()
        refreshedPurchaseList?.let {
            for (p in it) {
                p.prodId?.let { id ->
                    productIds.add(id)
                }
            }
        }

        // The bundle maps menuGroup to callId, isPaid to is_in_monthly and headline to
        // monthly_pid; viewType is sent as a string.
        val message = MainBlockFragment.MessageEvent(1).apply {
            params = Bundle().apply {
                putString("fragment_name", "com.evtavik.smartrc.alpha.SubBlockFragment")
                putString("title", viewAllText.text.toString())
                putString("menuId", item.menuId)
                putString("callId", item.menuGroup)
                putString("viewType", item.viewType.toString())
                putStringArrayList("monthly_tickets", productIds)
                putBoolean("is_in_monthly", item.isPaid)
                putString("monthly_pid", item.headline)
            }
        }
        EventBus.getDefault().post(message)
    }

    override fun bindItem(item: BlockItem, position: Int, totalCount: Int?, viewType: Int) {
        AppLog.debug("MonthlyQuestBlockViewHolder", "bind() position : $position")
        titleText.text = item.title
        forYouIcon.visibility = View.GONE

        // The adapter is cleared on every bind. A null items list goes to fillBlockItems, and an
        // empty one leaves the adapter empty and the title visibility unchanged. Entries that are
        // not ListItem are skipped.
        adapter.clear()
        val dataList = item.items
        if (dataList == null) {
            fillBlockItems(item, position)
        } else if (dataList.isNotEmpty()) {
            for (d in dataList) {
                if (d is ListItem) {
                    adapter.addItem(d)
                }
            }
            // One full refresh runs after all adds. The title row is shown here, but creating a
            // viewType 20 card later in onCreateViewHolder hides it again.
            adapter.notifyDataSetChanged()
            titleLayout.visibility = View.VISIBLE
        }

        // The listener is replaced on each bind so it captures the current block item.
        viewAllText.setOnClickListener { view -> onViewAllClick(item, view) }
    }

    fun isCompletedContentsLoading(): Boolean {
        AppLog.debug("MonthlyQuestBlockViewHolder", "isCompletedContentsLoading(): $completedContentsLoading")
        return completedContentsLoading
    }

    fun setCompletedContentsLoading(bool: Boolean) {
        AppLog.debug("MonthlyQuestBlockViewHolder", "setCompletedContentsLoading(): $bool")
        completedContentsLoading = bool
    }

    /**
     * Notifies both indices so the old card redraws unfocused and the new one focused. It then
     * scrolls only if the selected index lies outside the range from the first visible to the last
     * completely visible item. Example: with first 0 and end 2, currentSelectIndex 3 scrolls and 2
     * does not.
     */
    fun refreshMonthlyCard(lastFocusIndex: Int, currentSelectIndex: Int) {
        adapter.notifyItemChanged(lastFocusIndex)
        adapter.notifyItemChanged(currentSelectIndex)

        AppLog.debug("MonthlyQuestBlockViewHolder", "refreshMonthlyCard() currentSelectIndex: $currentSelectIndex")
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            val first = it.findFirstVisibleItemPosition()
            val end = it.findLastCompletelyVisibleItemPosition()
            if (first > currentSelectIndex || currentSelectIndex > end) {
                recyclerView.smoothScrollToPosition(currentSelectIndex)
            }
        }
    }

    inner class MonthlyQuestAdapter : BaseListAdapter<ListItem>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
            // Because the adapter is an inner class, this changes the outer holder's titleLayout:
            // any card created with viewType 20 hides the block title.
            if (viewType == 20) {
                titleLayout.visibility = View.GONE
            }

            // Every viewType gets a MonthlyQuestBlockItemViewHolder. getItems() is handed over so
            // changeFocusItem can scan sibling cards, and the unchecked cast lets the holder stand
            // as BaseViewHolder<ListItem>.
            return MonthlyQuestBlockItemViewHolder(parent, getItems(), ::isCompletedContentsLoading, callBack) as BaseViewHolder<ListItem>
        }
    }
}
