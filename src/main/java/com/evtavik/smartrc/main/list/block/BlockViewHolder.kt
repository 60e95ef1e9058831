/*
 * Binds one block row of the main list: a title bar with a view-all link and an optional
 * recent-watch toggle, above a horizontal inner RecyclerView of cards. bindItem either copies the
 * block's loaded items into the inner BlockAdapter or calls fillBlockItems, which builds cards
 * from cached menu data or starts a Retrofit request. Each load ends by assigning block.items (or
 * extraItems) and asking the block's owner adapter to rebind this row, so the second bind takes
 * the filled path. Several callbacks instead remove the row through finishLoad when they end with
 * nothing to show. The recent-watch block keeps two lists, items and extraItems, and the app-wide
 * Global isMbtv flag picks which one is shown.
 */
package com.evtavik.smartrc.main.list.block

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.MainBlockFragment.MessageEvent
import com.evtavik.smartrc.main.MainBlockFragment.PairingCallback
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.block.banner.EventBannerBlockViewHolder
import com.evtavik.smartrc.main.list.block.circle.BigCircleCardViewHolder
import com.evtavik.smartrc.main.list.block.circle.CircleBlockItem
import com.evtavik.smartrc.main.list.block.circle.CircleCardViewHolder
import com.evtavik.smartrc.main.list.block.monthly.contents.MonthlyContentsBlockViewHolder
import com.evtavik.smartrc.main.list.block.monthly.quest.MonthlyQuestBlockItemViewHolder
import com.evtavik.smartrc.main.list.block.monthly.ticket.MonthlyTicketBlockItemViewHolder
import com.evtavik.smartrc.main.list.block.poster.BigPosterViewHolder
import com.evtavik.smartrc.main.list.block.poster.HalfBannerViewHolder
import com.evtavik.smartrc.main.list.block.poster.MonthlyBannerHolder
import com.evtavik.smartrc.main.list.block.poster.PosterBannerViewHolder
import com.evtavik.smartrc.main.list.block.poster.PosterBlockItem
import com.evtavik.smartrc.main.list.block.poster.PosterCardHolder
import com.evtavik.smartrc.main.list.block.race.CircleInterestedPersonViewHolder
import com.evtavik.smartrc.main.list.block.race.FavoriteContentsViewHolder
import com.evtavik.smartrc.main.list.block.race.GenreRecommendViewHolder
import com.evtavik.smartrc.main.list.block.race.RaceProfilingBlockItem
import com.evtavik.smartrc.main.list.block.race.SimilarContentViewHolder
import com.evtavik.smartrc.main.list.block.square.SquareBlockItem
import com.evtavik.smartrc.main.list.block.square.SquareBlockViewHolder
import com.evtavik.smartrc.main.list.block.thumbnail.ThumbnailBlockItem
import com.evtavik.smartrc.main.list.block.thumbnail.ThumbnailViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.dp
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import com.evtavik.smartrc.main.list.block.banner.BannerBlockItem
import com.evtavik.smartrc.server.metv.RespFavoriteInfo
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import kotlin.jvm.internal.Ref
import retrofit2.Callback
import retrofit2.Response
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard

/**
 * Inflates view_block_title once per holder. The inner list, its decoration and its adapter are
 * created with the holder and reused for every block it binds, so bindItem must reset all
 * per-block state.
 */
class BlockViewHolder(parent: ViewGroup) : BaseViewHolder<BlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_block_title, parent, false)) {

    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_root)
    private val titleLayout: LinearLayout = itemView.findViewById(R.id.ll_title)
    private val ivForYou: ImageView = itemView.findViewById(R.id.iv_for_you)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val tvViewingAll: TextView = itemView.findViewById(R.id.tv_viewing_all)
    /**
     * Shown only for view type 60 blocks on the BP_01 menu; bindItem hides it at the start of
     * every bind.
     */
    private val recentWatchToggleLayout: LinearLayout = itemView.findViewById(R.id.ll_recent_watch_toggle)
    private val tvRecentWatchToggleMbtv: TextView = itemView.findViewById(R.id.tv_recent_watch_toggle_mbtv)
    private val tvRecentWatchToggleBtv : TextView = itemView.findViewById(R.id.tv_recent_watch_toggle_btv)

    /**
     * Each holder installs its own decoration once. Nested scrolling is off so the inner
     * horizontal list does not join the outer list's nested scroll.
     */
    private val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
        addItemDecoration(BlockItemDecoration())
        isNestedScrollingEnabled = false
    }

    /**
     * Snapshots the inflated paddings at construction, before any layout pass, because the
     * decoration may later zero the live values.
     */
    private val titleLayoutPadding = Rect(titleLayout.paddingLeft, titleLayout.paddingTop, titleLayout.paddingRight, titleLayout.paddingBottom)
    private val recyclerViewPadding = Rect(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, recyclerView.paddingBottom)

    /**
     * Exposes the inner list's layout manager through the BaseViewHolder property.
     */
    override val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager

    /**
     * Created and attached once; bindItem clears and refills this same adapter on each bind rather
     * than replacing it.
     */
    private val adapter = BlockAdapter().apply { recyclerView.adapter = this }

    /**
     * Holds the latest request started by a load method. fillBlockItems cancels it before loading
     * again, and each callback's onFailure returns early for a cancelled call, so a superseded
     * request leaves the row in place. Only the most recent call is held, so earlier pages of a
     * paged recent-watch load are not tracked.
     */
    private var pendingCall: Call<*>? = null

    private val isBp01: Boolean = MenuManager.sharedMenuManager.currentMenuItem?.gnbTypeCode == "BP_01"

    /**
     * Spaces the inner cards and adds a top gap when the title bar is hidden. It is an inner
     * class, so it reads this holder's titleLayout and recyclerView directly.
     */
    inner class BlockItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * The default gap is 6dp on phones and 12dp on tablets, and it goes on the right of every
         * card except the last.
         */
        private val itemGap = if (Utils2.isTablet2()) 12.dp else 6.dp
        private val bottomGap = 23.dp
        private val bottomGapBanner = 23.dp
        private val bottomGapQuest = 21.dp
        private val rightGapCircle = 8.dp
        private val rightGapBigCircle = 12.dp
        private var bannerRightGap = 0
        private val topGapWhenNoTitle = if (Utils2.isTablet2()) 9.dp else 9.dp

        /**
         * Worked case: a phone block with five poster cards gives positions 0 to 3 a right offset
         * of 6dp and position 4 none, each with a 23dp bottom. A circle card always gets 8dp on
         * the right, even when it is last.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val holder = parent.getChildViewHolder(view)
            val lm = parent.layoutManager
            // Falls back to 0 when the list has no layout manager; the position only matters for
            // the last-card check.
            val position = lm?.getPosition(view) ?: 0
            val isBanner = holder is EventBannerBlockViewHolder
            outRect.apply {
                bottom = when {
                    isBanner -> bottomGapBanner
                    holder is MonthlyQuestBlockItemViewHolder -> bottomGapQuest
                    else -> bottomGap
                }
                right = when {
                    isBanner -> bannerRightGap
                    holder is CircleCardViewHolder -> rightGapCircle
                    holder is BigCircleCardViewHolder -> rightGapBigCircle
                    else -> if (position < (parent.adapter?.itemCount ?: 0) - 1) itemGap else 0
                }
                // Reads the visibility that setViewAllArea set, so a block with a hidden title,
                // such as view type 20, gets a 9dp top offset.
                top = if (titleLayout.visibility == View.GONE) topGapWhenNoTitle else 0
            }

            // Side effect during layout: this zeroes the paddings of the outer title and list
            // views, not just the offset. bindItem restores them before this holder is bound to
            // another block.
            if (holder is SimilarContentViewHolder)
            {
                titleLayout.setPadding(0, 0, 0, 0)
                recyclerView.setPadding(0, 0, 0, 0)
                outRect.top = 0
            }

        }

    }

    /**
     * Inner adapter for the block's cards; bindItem and the load methods add the items, and the
     * viewType passed in picks each card's holder.
     */
    inner class BlockAdapter : BaseListAdapter<ListItem>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
            // Each code maps to one card holder, and codes 60 and 104 share ThumbnailViewHolder.
            // Any unlisted code falls back to PosterCardHolder. The cast to
            // BaseViewHolder<ListItem> is unchecked, so the compiler does not check that an item's
            // class matches its holder.
            @Suppress("UNCHECKED_CAST")
            return when (viewType) {
                20 -> EventBannerBlockViewHolder(parent)
                60, 104 -> ThumbnailViewHolder(parent)
                101 -> PosterCardHolder(parent)
                110 -> MonthlyBannerHolder(parent)
                202 -> MonthlyContentsBlockViewHolder(parent)
                203 -> MonthlyTicketBlockItemViewHolder(parent)
                103 -> BigPosterViewHolder(parent)
                105 -> CircleCardViewHolder(parent)
                106 -> BigCircleCardViewHolder(parent)
                107 -> SquareBlockViewHolder(parent)
                113 -> PosterBannerViewHolder(parent)
                114 -> HalfBannerViewHolder(parent)
                115 -> GenreRecommendViewHolder(parent)
                116 -> FavoriteContentsViewHolder(parent)
                117 -> CircleInterestedPersonViewHolder(parent)
                118 -> SimilarContentViewHolder(parent)
                else -> PosterCardHolder(parent)
            } as BaseViewHolder<ListItem>
        }

    }

    /**
     * Handles the event-info response for view type 20 blocks. It fills the shared list, stores it
     * as the block's items and rebinds the row. A failed call, or a response it cannot apply,
     * removes the row; a cancelled call is ignored.
     */
    class BannerInfoCallback(
        private val item: BlockItem, private val list: Ref.ObjectRef<MutableList<ListItem>>,
        private val holder: BlockViewHolder
    ) :
        Callback<RespEuxpEventInfo> {

        override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
            AppLog.debug(logTag(), "getBannerItem onFailure")
            // A cancelled call means fillBlockItems has started a newer load, so the row is left
            // as it is.
            if (call.isCanceled) return
            finishLoad(holder, item)
        }

        override fun onResponse(
            call: Call<RespEuxpEventInfo>, response: Response<RespEuxpEventInfo>
        ) {
            var result = false
            val data: RespEuxpEventInfo? = response.body()
            // Only a body that reports success is used. Any other outcome leaves result false and
            // falls through to finishLoad below.
            if (data != null && data.isSuccess) {
                data.banners?.forEach {
                    // Banners with exposure code "20" become poster cards of view type 114, which
                    // BlockAdapter maps to HalfBannerViewHolder. All other banners become
                    // BannerBlockItem cards carrying the block's own view type.
                    if (it.exposureResolutionCode != null && it.exposureResolutionCode == "20") {
                        val posterBlockItem = PosterBlockItem(
                            114,
                            it.menuName
                        )
                        posterBlockItem.posterUrl = it.bannerOffImg
                        posterBlockItem.episodeId = it.shortcutEpisodeId
                        posterBlockItem.selectedChildCategory = it.synopsisTypeCode
                        posterBlockItem.contentsId = it.shortcutSeriesId
                        posterBlockItem.productId = it.productId
                        posterBlockItem.callId = it.cwCallId
                        posterBlockItem.linkType = it.callTypeCode
                        posterBlockItem.linkValue = it.callUrl
                        posterBlockItem.listPrice = it.vatProductPrice
                        posterBlockItem.paymentPrice = it.vatPrice
                        posterBlockItem.isMonthly = item.isPaid
                        posterBlockItem.alternateTitle = item.headline
                        posterBlockItem.menuId = item.menuId
                        posterBlockItem.menuName = item.menuName
                        posterBlockItem.typeCode = item.viewType
                        list.element.add(posterBlockItem)
                    } else {
                        val bannerBlockItem = BannerBlockItem(item.viewType, it.menuName)
                        bannerBlockItem.setPosterPath(it.menuId)
                        bannerBlockItem.setEpisodeId(it.bannerOffImg)
                        bannerBlockItem.setImagePath(it.callUrl)
                        bannerBlockItem.setCallUrl(it.callTypeCode)
                        bannerBlockItem.setRatingCode(it.synopsisTypeCode)
                        bannerBlockItem.setLevel(it.limitedLevelYn)
                        bannerBlockItem.setCallType(it.shortcutEpisodeId)
                        bannerBlockItem.setProductId(it.shortcutSeriesId)
                        bannerBlockItem.setSynonymType(it.productId)
                        bannerBlockItem.setCallId(it.imageBackgroundColorCode)
                        list.element.add(bannerBlockItem)
                    }
                }
                // A successful response with no banners still assigns an empty list. bindItem then
                // finds items non-null and empty, and shows an empty row without loading again or
                // removing it.
                item.items = list.element
                // bindingAdapterPosition is -1 once the holder is unbound. In that case nothing is
                // notified and result stays false.
                val position = holder.bindingAdapterPosition
                if (position >= 0) {
                    item.ownerAdapter.notifyItemChanged(position)
                    result = true
                }
            }
            // Logs the server's result and reason, then removes the row.
            if (!result) {
                val data: RespEuxpEventInfo? = response.body()
                AppLog.debug(
                    logTag(), "result : " + data?.result +
                            ", reason : " + data?.reason
                )
                finishLoad(holder, item)
            }
        }
    }

    /**
     * Handles the favorites response for view type 30. It turns bookmarks into poster cards, caps
     * them at 30, stores them as the block's items and rebinds the row. A failed call or an
     * unusable response removes the row instead.
     */
    class FavoriteInfoCallback(
        private val item: BlockItem, private val list: Ref.ObjectRef<MutableList<ListItem>>,
        private val holder: BlockViewHolder
    ) : Callback<RespFavoriteInfo> {
        override fun onFailure(
            call: Call<RespFavoriteInfo>,
            t: Throwable
        ) {
            AppLog.info(logTag(), "requestFavoriteInfo() : onFailure")
            AppLog.debug(logTag(), "error : ${t.message}")
            // Same cancellation rule as the banner callback: a cancelled call leaves the row
            // alone.
            if (call.isCanceled) return
            finishLoad(holder, item)
        }

        override fun onResponse(
            call: Call<RespFavoriteInfo>,
            response: Response<RespFavoriteInfo>
        ) {
            AppLog.info(logTag(), "requestFavoriteInfo() : onResponse")
            var result = false
            val data: RespFavoriteInfo? = response.body()
            if (data != null && data.isSuccess) {
                AppLog.debug(
                    logTag(), "result : " + response.body()?.result +
                            ", reason : " + response.body()?.reason
                )
                // The labeled run lets return@bookmarkLoop leave the whole forEach once 30 cards
                // exist, while return@forEach skips only one bookmark. Example: 40 bookmarks with
                // the third one adult stop after the 31st bookmark, holding 30 cards.
                run bookmarkLoop@{
                    data.bookmarks?.forEach {
                        if (it.isAdult()) return@forEach
                        val posterBlockItem = PosterBlockItem(item.viewType, it.title)
                        posterBlockItem.posterUrl = it.poster
                        posterBlockItem.episodeId = it.epsdId
                        posterBlockItem.epsdRsluId = it.epsdRsluId
                        posterBlockItem.contentsId = it.srisId
                        posterBlockItem.subCategory = it.level
                        // Uses View constants: VISIBLE for bookmarks that isOver19 reports, GONE
                        // otherwise. Bookmarks that isAdult reports never reach this line.
                        posterBlockItem.visibility = if (it.isOver19()) View.VISIBLE else View.GONE
                        posterBlockItem.menuId = item.menuId
                        posterBlockItem.menuName = item.menuName
                        posterBlockItem.isMonthly = item.isPaid
                        posterBlockItem.alternateTitle = item.headline
                        list.element.add(posterBlockItem)
                        if (list.element.size >= 30) {
                            return@bookmarkLoop
                        }
                    }
                }
                // Assigned even when every bookmark was skipped, so the rebind shows an empty row
                // rather than removing it.
                item.items = list.element
                val position = holder.bindingAdapterPosition
                if (position >= 0) {
                    item.ownerAdapter.notifyItemChanged(position)
                    result = true
                }
            }

            if (!result) {
                finishLoad(holder, item)
            }
        }

    }

    /**
     * Turns one watch record into a thumbnail card for the recent-watch block. isMainList is the
     * same flag that loadMyWatchItems passes as isMbtv.
     */
    class WatchedVodItemFactory(private val isMainList: Boolean) :
        ((RespWatchedVodInfo.Watch, BlockItem) -> ThumbnailBlockItem) {

        override fun invoke(watchData: RespWatchedVodInfo.Watch, parentItem: BlockItem): ThumbnailBlockItem {
            val thumbnailBlockItem = ThumbnailBlockItem(parentItem.viewType)
            thumbnailBlockItem.setDescription(watchData.thumbnail)
            // Series records put the series number and an episode suffix before the title; for
            // example, seriesNo "12" and title "A" give "12회 A".
            if (watchData.ynSeries == "Y") {
                thumbnailBlockItem.setAltTitle(watchData.seriesNo + "회 " + watchData.title)
            } else {
                thumbnailBlockItem.setAltTitle(watchData.title.toString())
            }
            thumbnailBlockItem.setVisible(false)
            // A missing or non-numeric watchRt becomes 0. WatchedVodCallback drops records whose
            // runtime is not above 0 before it calls this factory.
            val duration = watchData.watchRt?.toIntOrNull() ?: 0
            thumbnailBlockItem.setDuration(duration)
            thumbnailBlockItem.setEpisodeId(watchData.epsdId)
            thumbnailBlockItem.setSeriesId(watchData.srisId)
            thumbnailBlockItem.setProductId(watchData.prodId)
            thumbnailBlockItem.setSeriesName(watchData.level)
            thumbnailBlockItem.setTitle(parentItem.menuId)
            thumbnailBlockItem.setSubtitle(parentItem.menuName)
            thumbnailBlockItem.setAgeRating(if (!isMainList) "13" else thumbnailBlockItem.badge ?: "99")
            return thumbnailBlockItem
        }

    }

    /**
     * Handles one page of watch history for a view type 60 block. isMainList true appends cards to
     * block.items, and false appends them to block.extraItems. Paid blocks keep paging until one
     * page yields 30 cards or the last page arrives. When the items chain ends with the MBTV tab
     * on, it starts the extraItems chain from page 0. Only a chain that ends without starting
     * another decides whether to rebind or remove the row.
     */
    class WatchedVodCallback(
        private val item: BlockItem,
        private val holder: BlockViewHolder,
        private val isMainList: Boolean,
        private val list: Ref.ObjectRef<MutableList<ThumbnailBlockItem>>,
        private val function: (RespWatchedVodInfo.Watch, BlockItem) -> ThumbnailBlockItem
    ) : Callback<RespWatchedVodInfo> {

        override fun onFailure(call: Call<RespWatchedVodInfo>, t: Throwable) {
            AppLog.debug(logTag(), "requestWatchedVodInfo() - mBtv onFailure")
            AppLog.debug(logTag(), "error : ${t.message}")
            if (call.isCanceled) return
            // A paid block that is not open is removed, whatever the outcome of the call.
            if (item.isPaid && !item.isOpen) {
                finishLoad(holder, item)
                return
            }
            // A failed main-list page with MBTV on does not end the load: the other source is
            // still requested from page 0.
            if (isMainList && isMbtvEnabled(holder)) { // 메인 목록 + MBTV Tab On
                requestWatchedVod(holder, item, 0, false)
            } else if (isMbtvEnabled(holder)) { // MBTV Tab On
                // On the extraItems chain, the row is removed only if both lists are empty;
                // otherwise it is left as it was, with no rebind.
                if (item.items.isNullOrEmpty() && item.extraItems.isNullOrEmpty()) {
                    finishLoad(holder, item)
                }
            } else { // MBTV Tab Off
                if (item.items.isNullOrEmpty()) {
                    finishLoad(holder, item)
                }
            }
        }

        override fun onResponse(call: Call<RespWatchedVodInfo>, response: Response<RespWatchedVodInfo>) {
            AppLog.info(logTag(), "requestWatchedVodInfo() : onResponse")
            if (item.isPaid && !item.isOpen) {
                finishLoad(holder, item)
                return
            }
            var result = false
            val data: RespWatchedVodInfo? = response.body()
            if (data != null && data.isSuccess) {
                // result becomes true as soon as the body reports success, so the fallback at the
                // end runs only for failed bodies.
                result = true
                AppLog.debug(
                    logTag(), "result : " + response.body()?.result +
                            ", reason : " + response.body()?.reason
                )
                var isLast = false
                run watchLoop@{
                    // Only records that pass isWatchHorRateIn and are not isAdult are used, and
                    // those with a runtime of 0 or less are skipped.
                    data.watchs?.filter { it.isWatchHorRateIn && !it.isAdult }?.forEach {
                        (it.watchRt?.toIntOrNull() ?: 0).let { runtime -> if (runtime > 0) {
                            // list is fresh for each request, so the 30 cap and the size check
                            // below count this page's cards only, not the running total on the
                            // block. Example: a paid page of 99 records that yields 25 cards, with
                            // pageNo 1 of pageTot 3, requests page 2 with a new empty list.
                            list.element.add(function(it, item))
                            if (list.element.size >= 30) { // 30개 되면 중단
                                return@watchLoop
                            }
                        } }
                    }
                }
                if (isMainList) {
                    // loadMyWatchItems reset these lists for the first page, so later pages
                    // append. If the target list is null, addAll is skipped and the page's cards
                    // are dropped.
                    item.items?.addAll(list.element)
                } else {
                    item.extraItems?.addAll(list.element)
                }
                // Unpaid blocks fetch 30 records and stop after one page.
                if (item.isPaid) {
                    if (list.element.size >= 30) { // 30개 이상이면 중지
                        isLast = true
                    } else {
                        // Missing page numbers count as 0, which makes pageNo >= pageTot true and
                        // ends the chain. The next page is pageNo + 1. For the extraItems chain,
                        // which starts at 0, that is 1, so it never hits the first-page reset in
                        // loadMyWatchItems.
                        val pageNo = data.pageNo?.toInt() ?: 0
                        val pageTot = data.pageTot?.toInt() ?: 0
                        if (pageNo >= pageTot) {
                            isLast = true
                        } else if (isMainList) {
                            requestWatchedVod(holder, item, pageNo + 1)
                        } else {
                            requestWatchedVod(holder, item, pageNo + 1, false)
                        }
                    }
                } else {
                    isLast = true
                }

                // A page that is not the last does nothing more here; the next page's callback
                // takes over.
                if (isLast) {
                    // Handing off to the extraItems chain defers the rebind to that chain's last
                    // page.
                    if (isMainList && isMbtvEnabled(holder)) { // 메인 목록 + MBTV Tab On
                        requestWatchedVod(holder, item, 0, false)
                    } else {
                        if (isMbtvEnabled(holder)) { // MBTV Tab On
                            if (item.items.isNullOrEmpty() && item.extraItems.isNullOrEmpty()) {
                                finishLoad(holder, item)
                                return
                            }
                        } else { // MBTV Tab Off
                            if (item.items.isNullOrEmpty()) {
                                finishLoad(holder, item)
                                return
                            }
                        }
                        // Reached only when the list being shown has cards. The rebind makes
                        // bindItem choose between items and extraItems and set the toggle.
                        holder.bindingAdapterPosition.let {
                            if (it >= 0) {
                                item.ownerAdapter.notifyItemChanged(it)
                            }
                        }
                    }
                }

            }
            // An unsuccessful body is treated the same as a network failure.
            if (!result) {
                if (isMainList && isMbtvEnabled(holder)) { // 메인 목록 + MBTV Tab On
                    requestWatchedVod(holder, item, 0, false)
                } else if (isMbtvEnabled(holder)) { // MBTV Tab On
                    if (item.items.isNullOrEmpty() && item.extraItems.isNullOrEmpty()) {
                        finishLoad(holder, item)
                    }
                } else { // MBTV Tab Off
                    if (item.items.isNullOrEmpty()) {
                        finishLoad(holder, item)
                    }
                }
            }

        }

    }

    /**
     * Shared helpers for the nested callback classes and the click handlers. The callbacks are
     * nested, not inner, so each helper takes the holder explicitly.
     */
    companion object {
        internal val logTag: String = "BlockViewHolder"

        fun logTag(): String = logTag

        /**
         * Loading ended with nothing to show: the empty block is taken off the list.
         */
        internal fun finishLoad(holder: BlockViewHolder, item: BlockItem) {
            holder.removeBlockItem(item)
        }

        /**
         * The recent-watch block shows the B tv history (MBTV tab) when on, else the phone's.
         */
        internal fun isMbtvEnabled(holder: BlockViewHolder): Boolean = Global.getInstance().isMbtv

        /**
         * loadMyWatchItems records the new call as pendingCall. The default isMbtv true requests
         * block.items, whose first page is 1.
         */
        internal fun requestWatchedVod(holder: BlockViewHolder, item: BlockItem, pageIndex: Int, isMbtv: Boolean = true) {
            holder.loadMyWatchItems(item, pageIndex, isMbtv)
        }

        /**
         * isMbtv is app-wide state, so flipping it affects every view type 60 block. The toggle
         * clears this inner list and asks the owner adapter to rebind the holder's current
         * position.
         */
        private fun onToggleClick(block: BlockItem, holder: BlockViewHolder, position: Int, view: View) {
            // When isMbtv is true, a click would switch the view to extraItems; otherwise it would
            // switch to items. A switch is refused with a dialog when the target list is empty.
            if(Global.getInstance().isMbtv) {
                // When the device is paired with a connected profile but extraItems is empty, a
                // dialog is shown and the flag is left unchanged.
                if(block.extraItems.isNullOrEmpty() && NPSManager.isPaired() && ProfileManager.isProfileConnected()) {
                    CommonDialog.Builder().create(holder.itemView.context)?.let { dialog ->
                        dialog.setDescription("B tv\uc5d0\uc11c \uc2dc\uccad \uc911\uc778 \ucf58\ud150\uce20\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed\uc740 \uc804\uccb4\ubcf4\uae30 \uba54\ub274\uc5d0\uc11c \ud655\uc778\ud574 \uc8fc\uc138\uc694.")
                            .setSecondButton("\ud655\uc778", object : CommonDialog.OnButtonClickListener {
                                override fun onClick(dialog: CommonDialog) {
                                    AppLog.debug(logTag, "click confirm")
                                    dialog.dismiss()
                                }
                            }).show4()
                    }
                } else if (!NPSManager.isPaired() && ProfileManager.isProfileConnected()) {
                    // When the device is unpaired but a profile is connected, a MessageEvent with
                    // code 0 carries a PairingCallback whose onAction sets isMbtv to false. The
                    // row is not rebound here.
                    EventBus.getDefault().post(MessageEvent(0).apply { setParams(Bundle().apply { putSerializable("pairing_callback", PairingCallback(object :
                        MainContainerActivity.Callback {
                        override fun onAction() {
                            Global.getInstance().isMbtv = false
                        }

                    })) }) })
                } else {
                    // Flips the flag, clears the cards, then rebinds; bindItem reads the new
                    // isMbtv to pick the list and the toggle style.
                    Global.getInstance().isMbtv = !Global.getInstance().isMbtv
                    holder.adapter.clear()
                    notifyBlockChangedAt(holder, block)
                }
            } else {
                // Switching back to items is refused with a dialog when items is empty.
                if(block.items.isNullOrEmpty()) {
                    CommonDialog.Builder().create(holder.itemView.context)?.let { dialog ->
                        dialog.setDescription("\ubaa8\ubc14\uc77c\uc5d0\uc11c \uc2dc\uccad \uc911\uc778 \ucf58\ud150\uce20\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed\uc740 \uc804\uccb4\ubcf4\uae30 \uba54\ub274\uc5d0\uc11c \ud655\uc778\ud574 \uc8fc\uc138\uc694.")
                            .setSecondButton("\ud655\uc778", object : CommonDialog.OnButtonClickListener {
                                override fun onClick(dialog: CommonDialog) {
                                    AppLog.debug(logTag, "click confirm")
                                    dialog.dismiss()
                                }
                            }).show4()
                    }
                } else {
                    Global.getInstance().isMbtv = !Global.getInstance().isMbtv
                    holder.adapter.clear()
                    notifyBlockChangedAt(holder, block)
                }
            }
        }

        /**
         * Handles the view-all tap. It logs the action when a page id exists, then posts a
         * MessageEvent asking the host to open a fragment by class name, with the block's ids in a
         * Bundle. Nothing is posted while no menu item is current.
         */
        private fun onViewMoreClick(block: BlockItem, holder: BlockViewHolder, view: View) {
            val sharedMenuManager = MenuManager.sharedMenuManager

            sharedMenuManager.currentPageId?.let {
                AppLog.error("pageId : $it")
                MenuNaviBuilder()
                    .setPageId(it)
                    .setActionId("click.view.more")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            menu_id = block.menuId
                            menu_name = block.menuName
                            target = "click"
                        }
                    ).send()
            }
            // Fragments are named by string here, so the compiler does not check these names.
            val fragmentClass = when (block.viewType) {
                60 -> "com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment"
                30 -> "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment"
                else -> "com.evtavik.smartrc.alpha.SubBlockFragment"
            }
            if (sharedMenuManager.currentMenuItem != null) {
                // Clip blocks need a paired device. When unpaired, the code-2 event is posted only
                // from the PairingCallback, and the same Bundle is built in both places, so any
                // key change must be made twice.
                if (block.isBp0313Block || block.isService522) {
                    if (NPSManager.isPaired()) {
                        EventBus.getDefault().post(MessageEvent(2).apply { setParams(Bundle().apply {
                            putString("fragment_name", "com.evtavik.smartrc.alpha.ClipBlockFragment")
                            // The title is read from the TextView at click time; bindItem set it
                            // from block.title.
                            putString("title", holder.titleText.text.toString())
                            putString("menuId", block.menuId)
                            putString("callId", block.menuGroup)
                            putString("sessionId", block.subMenuId)
                            putString("viewType", block.viewType.toString())
                            putBoolean("is_in_monthly", block.isPaid)
                            putString("monthly_pid", block.headline)
                            putString("btrackId", block.grid?.btrackId)
                            putString("menu_exps_prop_cd", block.linkUrl)
                        }) }
                        )
                    } else {
                        EventBus.getDefault().post(MessageEvent(0).apply { setParams(Bundle().apply { putSerializable("pairing_callback", PairingCallback(object : MainContainerActivity.Callback {
                            override fun onAction() {
                                EventBus.getDefault().post(MessageEvent(2).apply { setParams(Bundle().apply {
                                    putString("fragment_name", "com.evtavik.smartrc.alpha.ClipBlockFragment")
                                    putString("title", holder.titleText.text.toString())
                                    putString("menuId", block.menuId)
                                    putString("callId", block.menuGroup)
                                    putString("sessionId", block.subMenuId)
                                    putString("viewType", block.viewType.toString())
                                    putBoolean("is_in_monthly", block.isPaid)
                                    putString("monthly_pid", block.headline)
                                    putString("btrackId", block.grid?.btrackId)
                                    putString("menu_exps_prop_cd", block.linkUrl)
                                }) })
                            }
                        })) }) })
                    }
                } else {
                    EventBus.getDefault().post(MessageEvent(1).apply { setParams(Bundle().apply {
                        putString("fragment_name", fragmentClass)
                        putString("title", holder.titleText.text.toString())
                        putString("menuId", block.menuId)
                        putString("callId", block.menuGroup)
                        putString("sessionId", block.subMenuId)
                        putString("viewType", block.viewType.toString())
                        putBoolean("is_in_monthly", block.isPaid)
                        putString("monthly_pid", block.headline)
                        putBoolean("is_viewingall_touched", true)
                        putString("btrackId", block.grid?.btrackId)
                        putString("menu_exps_prop_cd", block.linkUrl)

                        // Adds an extra key for the recent-watch fragment when the MBTV view is
                        // off.
                        if (fragmentClass == "com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment" && !Global.getInstance().isMbtv) {
                            putString("callUrl", "1")
                        }
                        putString("race_profiling_item_id", block.subtitle)
                        AppLog.error("$fragmentClass / $block ")
                    }) }
                    )
                }
            }
        }

        /**
         * These three notify helpers behave alike: each rebinds this row in the owner adapter
         * while the holder is bound, and does nothing at position -1.
         */
        private fun notifyMenuBlockChangedAt(holder: BlockViewHolder, block: BlockItem) {
            val position: Int = holder.bindingAdapterPosition
            if (position >= 0) {
                block.ownerAdapter.notifyItemChanged(position)
            }
        }

        private fun notifyCwBlockChangedAt(holder: BlockViewHolder, block: BlockItem) {
            val position: Int = holder.bindingAdapterPosition
            if (position >= 0) {
                block.ownerAdapter.notifyItemChanged(position)
            }
        }

        private fun notifyBlockChangedAt(holder: BlockViewHolder, block: BlockItem) {
            val position: Int = holder.bindingAdapterPosition
            if (position >= 0) {
                block.ownerAdapter.notifyItemChanged(position)
            }
        }
    }


    /**
     * Resets all per-block view state first, because the holder is reused: paddings, title,
     * toggle, icon and the inner cards. It then shows the loaded items, or starts a load that ends
     * in another bind of this row.
     */
    override fun bindItem(block: BlockItem, position: Int, drawableResId: Int?, state: Int) {
        AppLog.debug(logTag, "bind() position : ${position}")
        titleLayout.setPadding(titleLayoutPadding.left, titleLayoutPadding.top, titleLayoutPadding.right, titleLayoutPadding.bottom)
        recyclerView.setPadding(recyclerViewPadding.left, recyclerViewPadding.top, recyclerViewPadding.right, recyclerViewPadding.bottom)
        titleText.text = block.title
        recentWatchToggleLayout.visibility = View.GONE
        ivForYou.visibility = View.GONE

        // Clearing before the branch means a bind that starts a load shows an empty row until the
        // rebind.
        adapter.clear()
        if (block.viewType != 60) {
            // View type 118 hands the whole block to SimilarContentViewHolder as its only item. It
            // returns before setViewAllArea and the listener setup below.
            if (block.viewType == 118) {
                adapter.addItem(block)
                adapter.notifyDataSetChanged()
                return
            }
            val blockItems = block.items
            if (blockItems != null) {
                // An empty, non-null list counts as loaded: nothing is added, no load starts, and
                // the row stays empty.
                if (blockItems.isNotEmpty()) {
                    setViewAllArea(block)
                    blockItems.forEach { item -> if (item is ListItem) adapter.addItem(item) }
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Null items means the block was never loaded; fillBlockItems fills them and then
                // triggers a rebind.
                fillBlockItems(block)
            }
        } else {
            // Read again at bind time from the menu that is current now.
            val isBp01: Boolean = MenuManager.sharedMenuManager.currentMenuItem?.gnbTypeCode == "BP_01"
            // A load starts when items is empty and extraItems cannot be used: extraItems is
            // empty, the menu is not BP_01, the device is unpaired, or no profile is connected.
            // Otherwise at least one list can be shown, which is why the !! on the fallback lists
            // below holds.
            val abortFillingDefaultMyRecentWatch = block.items.isNullOrEmpty() &&
                    (block.extraItems.isNullOrEmpty() || !isBp01 || !NPSManager.isPaired() || !ProfileManager.isProfileConnected())
            if (abortFillingDefaultMyRecentWatch) {
                fillBlockItems(block)
            } else {
                setViewAllArea(block)
                if(isBp01) {
                    // Reaching here unpaired means items is non-empty, so forcing the MBTV view
                    // still has cards to show.
                    if (!NPSManager.isPaired() && ProfileManager.isProfileConnected()) {
                        Global.getInstance().isMbtv = true
                    }
                    recentWatchToggleLayout.visibility = View.VISIBLE
                    // The list the flag selects wins when it is non-empty. Otherwise the other
                    // list is shown and isMbtv is flipped to match, so the global flag, the toggle
                    // style and the shown cards agree. Example: isMbtv true with empty items shows
                    // extraItems with the toggle_on_home style and sets isMbtv false. The darker
                    // label color marks the side that is shown.
                    if (Global.getInstance().isMbtv) {
                        block.items?.takeIf { it.isNotEmpty() }?.let { blockItems ->
                            blockItems.forEach { item -> if (item is ListItem) adapter.addItem(item) }
                            recentWatchToggleLayout.background = Utils2.getDrawableCompat(itemView.context, R.drawable.toggle_on_list)
                            tvRecentWatchToggleMbtv.setTextColor(Color.parseColor("#13072b"))
                            tvRecentWatchToggleBtv.setTextColor(Color.parseColor("#888888"))
                        } ?: apply { block.extraItems!!.forEach { item -> if (item is ListItem) adapter.addItem(item) }
                            recentWatchToggleLayout.background = Utils2.getDrawableCompat(itemView.context, R.drawable.toggle_on_home)
                            tvRecentWatchToggleMbtv.setTextColor(Color.parseColor("#888888"))
                            tvRecentWatchToggleBtv.setTextColor(Color.parseColor("#13072b"))
                            Global.getInstance().isMbtv = false
                        }
                    } else {
                        block.extraItems?.takeIf { it.isNotEmpty() }?.let { blockItems ->
                            blockItems.forEach { item -> if (item is ListItem) adapter.addItem(item) }
                            recentWatchToggleLayout.background = Utils2.getDrawableCompat(itemView.context, R.drawable.toggle_on_home)
                            tvRecentWatchToggleMbtv.setTextColor(Color.parseColor("#888888"))
                            tvRecentWatchToggleBtv.setTextColor(Color.parseColor("#13072b"))
                        } ?: apply { block.items!!.forEach { item -> if (item is ListItem) adapter.addItem(item) }
                            recentWatchToggleLayout.background = Utils2.getDrawableCompat(itemView.context, R.drawable.toggle_on_list)
                            tvRecentWatchToggleMbtv.setTextColor(Color.parseColor("#13072b"))
                            tvRecentWatchToggleBtv.setTextColor(Color.parseColor("#888888"))
                            Global.getInstance().isMbtv = true
                        }
                    }
                } else {
                    // Outside BP_01, only items is shown and the toggle stays hidden.
                    recentWatchToggleLayout.visibility = View.GONE
                    block.items!!.forEach { item -> if (item is ListItem) adapter.addItem(item) }
                }
                adapter.notifyDataSetChanged()
            }
        }

        // Listeners are set again on each bind so they capture this block, not one bound earlier.
        recentWatchToggleLayout.setOnClickListener { view -> onToggleClick(block, this, position, view) }

        tvViewingAll.setOnClickListener { view -> onViewMoreClick(block, this, view) }
    }

    /**
     * Starts loading for a block whose items are null. The method picked by viewType fills
     * block.items and rebinds the row. Unlisted view types and a null viewType load nothing,
     * leaving items null and the row empty.
     */
    private fun fillBlockItems(block: BlockItem) {
        AppLog.debug(logTag, "fillBlockItems() cardType: ${block.viewType}")
        // Cancels the previous request so its onFailure returns early instead of removing this
        // row, which may now show another block.
        pendingCall?.cancel()
        recyclerView.recycledViewPool?.clear()
        // Redraws the inner list that bindItem just cleared, so old cards are not left visible
        // during the load.
        adapter.notifyDataSetChanged()

        block.viewType?.let { viewType ->
            when (viewType) {
                20 -> loadBannerItems(block)
                40, 50 -> loadCwItems(block)
                30 -> loadFavoriteItems(block)
                60 -> loadMyWatchItems(block)
                102,
                104,
                101,
                103,
                70 -> loadNormalItems(block)

                105, 106, 107 -> loadGenreItems(block)
                115,
                116,
                117,
                118 -> loadCwProfilingItem(block)
                200 -> loadMonthlyQuestItems(block)
            }
        }
    }

    private fun loadMonthlyQuestItems(block: BlockItem) {
        AppLog.debug(logTag, "getMonthlyQuestItem")
    }

    /**
     * Builds circle or square cards from the cached menu tree, with no network call.
     */
    private fun loadGenreItems(block: BlockItem) {
        AppLog.debug(logTag, "getGenreItem() block:$block")
        tvViewingAll.visibility = View.GONE

        val sharedMenuManager = MenuManager.sharedMenuManager
        val gnb = sharedMenuManager.menuBlocksInfo?.gnbs?.get(sharedMenuManager.gnbIndex)
        // An expanded block looks one level deeper: first gnb.blocks at index pageSize, then, when
        // pageIndex is above -1, that entry's child at pageIndex. Any missing level returns
        // without assigning items or notifying.
        val blocks = if (block.isExpanded) {
            gnb?.blocks?.takeIf { it.size > block.pageSize }?.get(block.pageSize)?.let { blocks ->
                if (block.pageIndex > -1 && blocks.blocks != null) {
                    blocks.blocks!![block.pageIndex].blocks
                } else {
                    blocks.blocks
                }
            }
        } else {
            gnb?.blocks
        } ?: return
        // The matched menu's children form the grid, and each child becomes one card.
        val blockInfo = blocks.find { it.menuId == block.menuId } ?: return
        val grid = blockInfo.blocks ?: return

        val items: MutableList<ListItem> = ArrayList<ListItem>()
        grid.forEach { component ->
            when (block.viewType) {
                105, 106 -> CircleBlockItem(block.viewType!!, component.menuName).apply {
                    flag = component.blocks != null
                    count = sharedMenuManager.getViewTypeForBlock(component)
                    imageUrl = component.bannerOffImgPath
                    subTitle = component.menuId
                    // A null or empty sortOrder falls back to block.menuId; a non-empty sortOrder
                    // replaces it.
                    menuId = if (block.sortOrder?.isEmpty() != false) block.menuId else block.sortOrder
                    menuName = block.menuName
                    summary = component.menuPath
                    visible = block.isPaid
                    extra = block.headline
                    favorite = block.isBp0313Block
                    type = block.serviceCode
                    items.add(this)
                }
                107 ->  SquareBlockItem(107, component.menuName).apply {
                    setAdultOnly(component.blocks != null)
                    setRank(sharedMenuManager.getViewTypeForBlock(component))
                    imageUrl = component.bannerOffImgPath
                    setContentId(component.menuId)
                    setMenuId(if (block.sortOrder?.isEmpty() != false) block.menuId else block.sortOrder)
                    setMenuName(block.menuName)
                    setSubtitle(component.menuPath)
                    setHighlighted(block.isPaid)
                    setPrice(block.headline)
                    setSelected(block.isBp0313Block)
                    setBadgeCode(block.serviceCode)
                    items.add(this)
                }
            }
        }

        block.items = items
        // The cards are built inside bindItem, so the notify is posted to run after the bind
        // returns instead of changing the outer adapter during the bind.
        recyclerView.post { notifyMenuBlockChangedAt(this@BlockViewHolder, block) }
    }

    /**
     * Builds race-profiling cards from block.raceGrid, at most 30, with no network call.
     */
    private fun loadCwProfilingItem(block: BlockItem) {
        AppLog.debug(logTag, "getCWProfilingItem() cardType=${block.viewType}, holder's position in adapter=${absoluteAdapterPosition}")
        val items = mutableListOf<ListItem>()

        block.raceGrid?.items?.let { childBlocks ->
            var offsetOfPosition = 0
            // at most 30 child cards
            for (raceItem in childBlocks) {
                // offsetOfPosition is bumped before it is used, so sequences run from "1" to "30",
                // and the 31st child breaks the loop.
                if (offsetOfPosition == 30) break
                offsetOfPosition++

                val cardViewType = when (block.moreLabel) {
                    "533" -> 115
                    "534" -> 116
                    "535" -> 117
                    else -> 115
                }

                // moreLabel "533", "534" and "535" pick card types 115, 116 and 117, which
                // BlockAdapter maps to the genre, favorite-content and interested-person holders.
                // Any other label uses 115.
                RaceProfilingBlockItem(cardViewType).apply {
                    this.actorId    = raceItem.id
                    this.name       = raceItem.name
                    this.desc       = raceItem.comment
                    this.episodeId  = raceItem.episodeId
                    this.title      = raceItem.episodeTitle
                    this.posterUrl  = raceItem.imagePath
                    this.thumbnailUrl = raceItem.posterFilenameV
                    this.menuId     = block.menuId
                    this.menuName   = block.menuName
                    this.callId     = block.raceGrid?.cwCallId
                    this.sessionId  = block.raceGrid?.sessionId
                    this.sequence   = offsetOfPosition.toString()
                    this.trackId    = block.raceGrid?.btrackId
                    this.blockId    = block.menuId
                    this.keywords   = block.categories

                    items.add(this)
                }
                block.items = items
            }

            // Posted so the rebind runs after the current bind returns.
            recyclerView.post { notifyBlockChangedAt(this@BlockViewHolder, block) }

            return
        }
        // Reached only when raceGrid has no items. Nothing is assigned or notified, so the row
        // stays empty.
        AppLog.error(logTag, "getCWProfilingItem() cardType=${block.viewType}, holder's position in adapter=${absoluteAdapterPosition} block.cwProfilingBlockGridInfo?.blocks is null")
    }

    /**
     * Requests one page of watch history for view type 60. WatchedVodCallback calls it again for
     * later pages and for the other source. isMbtv true targets block.items with pages counted
     * from 1; false targets extraItems with pages counted from 0.
     */
    fun loadMyWatchItems(block: BlockItem, pageIndex: Int = 1, isMbtv: Boolean = true) {
        AppLog.debug(logTag, "getMyWatchItem() cardType: ${block.viewType}")
        // Paid blocks fetch 99 records per page and may page on; other blocks fetch 30 once.
        val fetchItemCount = if (block.isPaid) 99 else 30
        // 첫 페이지의 경우 초기화 필요
        if(pageIndex == (if (isMbtv) 1 else 0)) {
            // Only the first page (1 for items, 0 for extraItems) resets the target list, so
            // later pages can add to it.
            if(isMbtv) block.items = ArrayList<ListItem>()
            else block.extraItems = ArrayList<ListItem>()
        }
        // The factory and the callback receive isMbtv as their isMainList flag.
        val watchedVodItemFactory = WatchedVodItemFactory(isMbtv)
        val items: MutableList<ListItem> = ArrayList<ListItem>()
        val headers = if(isMbtv) {
                        val reqHeaderMap = METVService.requestHeaderMap
                        val xClientId = reqHeaderMap["Client_ID"]
                        // When the device is unpaired with a connected profile, a Client_ID that
                        // equals this device's id, or is empty, is replaced by
                        // ProfileManager.getStbId().
                        if (!NPSManager.isPaired() && ProfileManager.isProfileConnected() && (xClientId == Global.getDeviceId2() || xClientId.isNullOrEmpty())) {
                            reqHeaderMap["Client_ID"] = ProfileManager.getStbId() ?: ""
                        }
                        reqHeaderMap
                    } else {
                        METVService.requestHeaderMap
                    }
        val query = if(isMbtv) {
                        // toMutableMap copies the query map, so the stb_id change below applies
                        // only to this request. Paid blocks also pass their headline.
                        val reqQueryMap = METVService.getQueryMap4WatchedMBtvVodInfo(pageIndex, fetchItemCount, if (block.isPaid) block.headline else null).toMutableMap()
                        val stbId = reqQueryMap["stb_id"]
                        // stb_id is swapped under the same pairing condition when it equals the
                        // literal compared here.
                        if (!NPSManager.isPaired() && ProfileManager.isProfileConnected() && stbId == "{00000000-0000-0000-0000-000000000000}") {
                            reqQueryMap["stb_id"] = ProfileManager.getStbId() ?: ""
                        }
                        reqQueryMap
                    } else {
                        METVService.getQueryMap4WatchedVodInfo(pageIndex, fetchItemCount)
                    }

        // pendingCall is overwritten with each page's call.
        RestApi.metvService.requestWatchedVodInfo(headers, query )
                .apply { pendingCall = this }
                .enqueue(WatchedVodCallback(block, this, isMbtv, Ref.ObjectRef<MutableList<ThumbnailBlockItem>>().apply { element = ArrayList() }, watchedVodItemFactory))
    }

    /**
     * Builds cards from the block's cached banner and grid, with no network call.
     */
    private fun loadCwItems(block: BlockItem) {
        AppLog.debug(logTag, "getCwItem() cardType=${block.viewType}, holder's position in adapter=${absoluteAdapterPosition}")
        val items = mutableListOf<ListItem>()
        // An optional banner leads the list as a poster card: type 113 when expsRsluCd is "50",
        // else 110.
        block.banner?.let {banner ->  PosterBlockItem(if (banner.expsRsluCd == "50") 113 else 110, banner.menuNm).apply {
                posterUrl = banner.bnrOffImgPath
                episodeId = banner.shcutEpsdId
                selectedChildCategory = banner.synonTypCd
                productId = banner.prdPrcId
                callId = banner.cwCallIdVal
                linkType = banner.callTypCd
                linkValue = banner.callUrl
                listPrice = banner.prdPrcVat?.toString()
                paymentPrice = banner.salePrcVat?.toString()
                isMonthly = block.isPaid
                alternateTitle = block.headline
                menuId = block.menuId
                menuName = block.menuName
                typeCode = block.viewType
                pageTitle = banner.menuId
                sessionId = block.subMenuId
                pageTitle = block.menuId
                items.add(this)

            }
        }
        // EUXP DATA
        block.grid?.blocks?.let { blocks ->
            var offsetOfPosition = 0
            // at most 30 child cards
            for (component in blocks) {
                if (offsetOfPosition == 30) break
                offsetOfPosition++
                val typeCode = block.badgeCount ?: block.viewType!!
                if (typeCode == 104) {
                    ThumbnailBlockItem(typeCode).apply {
                        description = component.posterFilenameH
                        val brcastTseqNum = if ((component.brcastTseqNm?:"").isEmpty()) "" else "${component.brcastTseqNm!!}회 "
                        altTitle = "${brcastTseqNum}${component.title}"
                        // Sale price strings are parsed through Double, so "5500.0" gives 5500. On
                        // BP_04 menus the value is null.
                        episodeCount = if(!component.salePrcVat.isNullOrEmpty() && !isBp04) component.salePrcVat!!.toDouble().toInt() else null
                        price = component.prdPrcVat
                        paymentPrice = component.salePrcVat
                        badgeText = if (isBp04) null else component.ppmGridIconImgPath
                        // 0 and 8 are View.VISIBLE and View.GONE: the flag is visible for adult
                        // levels "01" and "03" or watch level "19".
                        this.columns = if (component.adltLvlCd == "01" || component.adltLvlCd == "03" || component.watLvlCd == "19") 0 else 8
                        seriesName = component.watLvlCd
                        category = component.badgeTypNm
                        // A blank broadcast sequence name switches the episode id to
                        // getEpisodeId4MediaFragment(); a null or non-blank name keeps epsdId.
                        episodeId = if(component.brcastTseqNm != null && component.brcastTseqNm!!.isBlank()) component.getEpisodeId4MediaFragment() else component.epsdId
                        seriesId = component.srisId
                        productId = component.prdPrcId
                        contentType = component.synonTypCd
                        durationSeconds = component.getSortOfEpisodeList4MediaFragment()
                        monthly = block.isPaid
                        tagline = block.headline
                        title = block.menuId
                        subtitle = block.menuName
                        largeImageUrl = component.title
                        bannerUrl = block.grid!!.cwCallId
                        sessionId = block.grid!!.sessionId
                        posterUrl = offsetOfPosition.toString()
                        hdImageUrl = block.grid?.btrackId
                        imageUrl = block.menuId
                        items.add(this)
                    }
                } else {
                    PosterBlockItem(typeCode, component.title).apply {
                        posterUrl = component.posterFilenameV
                        price = if(!component.salePrcVat.isNullOrEmpty() && !isBp04) component.salePrcVat!!.toDouble().toInt() else null
                        listPrice = component.prdPrcVat
                        paymentPrice = component.salePrcVat
                        ppmIconUrl = if (isBp04) null else component.ppmGridIconImgPath
                        // Cards in view type 50 blocks are ranked and drop the badge.
                        isRanked = block.viewType == 50
                        visibility = if(component.adltLvlCd == "01" || component.adltLvlCd == "03" || component.watLvlCd == "19") 0 else 8
                        subCategory = component.watLvlCd
                        badge = if (isRanked) null else component.badgeTypNm
                        episodeId = if(component.brcastTseqNm != null && component.brcastTseqNm!!.isBlank()) component.getEpisodeId4MediaFragment() else component.epsdId
                        selectedChildCategory = component.synonTypCd
                        contentsId = component.srisId
                        productId = component.prdPrcId
                        recordType = component.getSortOfEpisodeList4MediaFragment()
                        sessionId = block.grid!!.sessionId
                        callId = block.grid!!.cwCallId
                        isMonthly = block.isPaid
                        alternateTitle = block.headline
                        menuId = block.menuId
                        menuName = block.menuName
                        sequence = offsetOfPosition.toString()
                        trackId = block.grid?.btrackId
                        pageTitle = block.menuId
                        items.add(this)
                    }
                }

            }
            // Assigned only when grid blocks exist. Without them, the leading banner card is
            // dropped as well and the row stays empty.
            block.items = items
            recyclerView.post { notifyCwBlockChangedAt(this@BlockViewHolder, block) }
        }?: AppLog.error(logTag, "getCwItem() cardType=${block.viewType}, holder's position in adapter=${absoluteAdapterPosition} block.cwBlockGridInfo?.blocks is null")
    }

    /**
     * Starts the favorites request. FavoriteInfoCallback fills the list passed in through the Ref
     * and assigns it to block.items.
     */
    private fun loadFavoriteItems(block: BlockItem) {
        AppLog.debug(logTag, "getFavoriteItem() cardType: ${block.viewType}")
    
        val items: MutableList<ListItem> = ArrayList<ListItem>()
        val reqHeader = METVService.requestHeaderMap
        val reqQueryMap = METVService.getQueryMap4FavoriteInfo()
        
        RestApi.metvService.requestFavoriteInfo(reqHeader, reqQueryMap)
            .apply { pendingCall = this }
            .enqueue(FavoriteInfoCallback(block, Ref.ObjectRef<MutableList<ListItem>>().apply { element = items }, this))
    }

    /**
     * Starts the event-info request for this block's menuId; BannerInfoCallback fills the items.
     */
    private fun loadBannerItems(block: BlockItem) {
        AppLog.debug(logTag, "getBannerItem() block.menuId:${block.menuId}, block.menuName${block.menuName}")
        val items: MutableList<ListItem> = ArrayList()
        val reqHeader = EUXPService.requestHeaderMap
        val reqQueryMap = EUXPService.getQueryMap4RequestEventInfo(block.menuId, "20")

        RestApi.euxpService.requestEventInfo(reqHeader, reqQueryMap)
            .apply { pendingCall = this }
            .enqueue(BannerInfoCallback(block, Ref.ObjectRef<MutableList<ListItem>>().apply { element = items }, this))
    }

    /**
     * Starts the normal-card request for page 1 with the block's timeoutSeconds;
     * NormalCardCallback appends banners and contents to items.
     */
    private fun loadNormalItems(block: BlockItem) {
        AppLog.debug(logTag, "getNormalItem() cardType: ${block.viewType}")
        val items: MutableList<ListItem> = ArrayList()
        val reqHeader = EUXPService.requestHeaderMap
        val reqQueryMap = EUXPService.getQueryMap4RequestNormalCard(block.menuId, 1, block.timeoutSeconds, "")
        RestApi.euxpService.requestNormalCard(reqHeader, reqQueryMap)
            .apply { pendingCall = this }
            .enqueue(NormalCardCallback(block, items, this))
    }

    /**
     * Removes this row from the owner adapter's data and notifies the removal. It uses
     * absoluteAdapterPosition, while the notify helpers use bindingAdapterPosition. At -1 nothing
     * happens.
     */
    private fun removeBlockItem(block: BlockItem) {
        val position = absoluteAdapterPosition
        if (position >= 0) {
            block.ownerAdapter.removeAt(position)
            block.ownerAdapter.notifyItemRemoved(position)
            AppLog.debug(logTag, "removeBlockItem() $position")
        }
    }

    /**
     * Evaluated on every read, so it follows the menu that is current when a card is built, not
     * the one current when the holder was created.
     */
    internal val isBp04: Boolean
        get() = MenuManager.sharedMenuManager.currentMenuItem?.gnbTypeCode?.let {
                    "BP_04" == it
                } ?: false

    /**
     * Sets the visibility of the title bar, the view-all link and the for-you icon per view type.
     * BlockItemDecoration reads the title visibility to decide the top offset.
     */
    private fun setViewAllArea(block: BlockItem) {
        AppLog.debug(
            logTag, "setViewAllArea() cardType: ${block.viewType}")
        when (block.viewType) {
            20 -> {
                titleLayout.visibility = View.GONE
                tvViewingAll.visibility = View.GONE
                ivForYou.visibility = View.GONE
            }
            115,
            116,
            117,
            105, 106, 107 -> {
                // isVisible decides whether these card rows show a title at all; the view-all link
                // stays hidden.
                titleLayout.visibility = if (block.isVisible) View.VISIBLE else View.GONE
                tvViewingAll.visibility = View.GONE
                ivForYou.visibility = View.GONE
            }
            202, 203 -> {
                titleLayout.visibility = View.VISIBLE
                tvViewingAll.visibility = View.GONE
                ivForYou.visibility = View.GONE
            }
            40 -> {
                titleLayout.visibility = View.VISIBLE
                tvViewingAll.visibility = View.VISIBLE
                // The for-you icon appears only on view type 40 blocks whose keyword is "536".
                ivForYou.visibility = if(block.keyword == "536")View.VISIBLE else View.GONE
            }
            else -> {
                titleLayout.visibility = View.VISIBLE
                tvViewingAll.visibility = View.VISIBLE
                ivForYou.visibility = View.GONE
            }
        }
    }
}


/**
 * Handles the normal-card response: banners first, then one card per content item, assigned to the
 * block and rebound. Unlike loadCwItems, it has no 30-card cap. A failed call, a failed body or an
 * unbound holder removes the row.
 */
internal class NormalCardCallback(
    private val item: BlockItem,
    private val items: MutableList<ListItem>,
    private val holder: BlockViewHolder
) : Callback<RespEuxpNormalCard> {

    override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
        // Falls back when the response failed or the holder is no longer bound to a position
        var didLoad = false
        // takeIf drops unsuccessful bodies, so didLoad stays false and the row is removed below.
        response.body()?.takeIf { it.isSuccess }?.also { body ->
            AppLog.debug(BlockViewHolder.logTag, "requestNormalCard() onResponse")
            AppLog.debug(BlockViewHolder.logTag, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")

            body.banners?.forEach { banner ->
                val promoType = if (banner.expsRsluCd == "50") 113 else 110
                // Banner cards come first and use 113 or 110 by the same expsRsluCd rule as
                // loadCwItems.
                items += PosterBlockItem(promoType, banner.menuNm).apply {
                    posterUrl = banner.bnrOffImgPath
                    episodeId = banner.shcutEpsdId
                    selectedChildCategory = banner.synonTypCd
                    productId = banner.prdPrcId
                    callId = banner.cwCallIdVal
                    linkType = banner.callTypCd
                    linkValue = banner.callUrl
                    listPrice = banner.prdPrcVat?.toString()
                    paymentPrice = banner.salePrcVat?.toString()
                    isMonthly = item.isPaid
                    alternateTitle = item.headline
                    menuId = item.menuId
                    menuName = item.menuName
                    typeCode = item.viewType
                }
            }

            body.contents?.forEach { card ->
                if (item.viewType == 104) {
                    // View type 104 blocks get thumbnail cards, and return@forEach then skips the
                    // poster card for that item.
                    items += ThumbnailBlockItem(item.viewType).apply {
                        description = card.posterFilenameH
                        altTitle = card.brcastTseqNm?.takeIf { it.isNotEmpty() }?.let { "${it}회 " }.orEmpty() + card.title
                        episodeCount = card.salePrcVat?.takeIf { !holder.isBp04 && it.isNotEmpty() }?.toDouble()?.toInt()
                        price = card.prdPrcVat?.toString()
                        paymentPrice = card.salePrcVat
                        menuId = if (holder.isBp04) null else card.ppmGridIconImgPath
                        // The same adult flag as in loadCwItems, written here with the View
                        // constants instead of 0 and 8.
                        columns = if (card.adltLvlCd == "01" || card.adltLvlCd == "03" || card.watLvlCd == "19") View.VISIBLE else View.GONE
                        seriesName = card.watLvlCd
                        category = card.badgeTypNm
                        episodeId = card.episodeId4MediaFragment
                        seriesId = card.srisId
                        productId = card.prdPrcId
                        contentType = card.synonTypCd
                        durationSeconds = card.sortOfEpisodeList4MediaFragment
                        serviceTypeCode = card.svcTypCd
                        monthly = item.isPaid
                        tagline = item.headline
                        title = item.menuId
                        subtitle = item.menuName
                        runningTime = card.playTmsHms
                        badge = card.keywrdVal
                    }
                    return@forEach
                }

                items += PosterBlockItem(item.viewType, card.title).apply {
                    posterUrl = card.posterFilenameV
                    // Null on BP_04 menus or for an empty sale price; otherwise parsed through
                    // Double as in loadCwItems.
                    price = card.salePrcVat?.takeIf { !holder.isBp04 && it.isNotEmpty() }?.toDouble()?.toInt()
                    listPrice = card.prdPrcVat?.toString()
                    paymentPrice = card.salePrcVat
                    ppmIconUrl = if (holder.isBp04) null else card.ppmGridIconImgPath
                    // Cards in view type 102 blocks are ranked and drop the badge.
                    isRanked = item.viewType == 102
                    visibility = if (card.adltLvlCd == "01" || card.adltLvlCd == "03" || card.watLvlCd == "19") View.VISIBLE else View.GONE
                    subCategory = card.watLvlCd
                    badge = if (isRanked) null else card.badgeTypNm
                    episodeId = card.episodeId4MediaFragment
                    contentsId = card.srisId
                    productId = card.prdPrcId
                    selectedChildCategory = card.synonTypCd
                    serviceType = card.svcTypCd
                    recordType = card.sortOfEpisodeList4MediaFragment
                    isMonthly = item.isPaid
                    alternateTitle = item.headline
                    menuId = item.menuId
                    menuName = item.menuName
                }
            }

            // Assigned before the position check, so the cards stay on the block even when the
            // holder is no longer bound.
            item.items = items

            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let {
                item.ownerAdapter.notifyItemChanged(it)
                didLoad = true
            }
        }

        if (!didLoad) {
            BlockViewHolder.finishLoad(holder, item)
        }
    }

    override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
        AppLog.debug(BlockViewHolder.logTag, "requestNormalCard() onFailure")
        AppLog.debug(BlockViewHolder.logTag, "error : ${t.message}")
        // Cancelled calls come from a newer load and leave the row alone; any other failure
        // removes it.
        if (call.isCanceled) return

        BlockViewHolder.finishLoad(holder, item)
    }
}
