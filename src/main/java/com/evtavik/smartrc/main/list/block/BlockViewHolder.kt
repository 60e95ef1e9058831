package com.evtavik.smartrc.main.list.block

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.block.banner.BannerBlockItem
import com.evtavik.smartrc.main.list.block.poster.PosterBlockItem
import com.evtavik.smartrc.main.list.block.thumbnail.ThumbnailBlockItem
import com.evtavik.smartrc.server.metv.RespFavoriteInfo
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Builds the block's child items from the banner response. Items are appended to the shared
     * list.element, so its earlier contents are kept and passed on to setItems.
     */
    class BannerInfoCallback(
        private val item: BlockItem, private val list: Ref.ObjectRef<MutableList<ListItem>>,
        private val holder: BlockViewHolder
    ) :
        Callback<RespEuxpEventInfo> {

        override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
            AppLog.debug(logTag(), "getBannerItem onFailure")
            finishLoad(holder, item)
        }

        override fun onResponse(
            call: Call<RespEuxpEventInfo>, response: Response<RespEuxpEventInfo>
        ) {
            var result = false
            val data: RespEuxpEventInfo? = response.body()
            if (data != null && data.isSuccess) {
                data.banners?.forEach {
                    // Banners with exposureResolutionCode "20" become poster items with the fixed
                    // view type 114; all others become banner items with the parent's view type.
                    if (it.exposureResolutionCode != null && it.exposureResolutionCode == "20") {
                        val posterBlockItem = PosterBlockItem(
                            114,
                            it.menuName
                        )
                        posterBlockItem.setPosterUrl(it.bannerOffImg)
                        posterBlockItem.setEpisodeId(it.shortcutEpisodeId)
                        posterBlockItem.setServiceCode(it.synopsisTypeCode)
                        posterBlockItem.setContentsId(it.shortcutSeriesId)
                        posterBlockItem.setProductId(it.productId)
                        posterBlockItem.setCallId(it.cwCallId)
                        posterBlockItem.setLinkType(it.callTypeCode)
                        posterBlockItem.setLinkValue(it.callUrl)
                        posterBlockItem.setListPrice(it.vatProductPrice)
                        posterBlockItem.setPaymentPrice(it.vatPrice)
                        posterBlockItem.setMonthly(item.isPaid)
                        posterBlockItem.setAlternateTitle(item.headline)
                        posterBlockItem.setMenuId(item.menuId)
                        posterBlockItem.setMenuName(item.menuName)
                        posterBlockItem.setTypeCode(item.viewType)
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
                item.setItems(list.element)
                // bindingAdapterPosition is negative when the holder is no longer bound. The
                // refresh is then skipped, result stays false and finishLoad runs instead.
                val position = holder.bindingAdapterPosition
                if (position >= 0) {
                    item.ownerAdapter.notifyItemChanged(position)
                    result = true
                }
            }
            // A null body, a failed result or an unbound holder all end here.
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
                // The label lets the 30-item cap stop the whole loop. return@forEach only skips
                // the current bookmark.
                run bookmarkLoop@{
                    data.bookmarks?.forEach {
                        // Adult bookmarks are dropped before they count toward the cap.
                        if (it.isAdult) return@forEach
                        val posterBlockItem = PosterBlockItem(item.viewType, it.title)
                        posterBlockItem.setPosterUrl(it.poster)
                        posterBlockItem.setEpisodeId(it.epsdId)
                        posterBlockItem.setEpsdRsluId(it.epsdRsluId)
                        posterBlockItem.setContentsId(it.srisId)
                        posterBlockItem.setSubCategory(it.level)
                        posterBlockItem.setVisibility(if (it.isOver19) View.VISIBLE else View.GONE)
                        posterBlockItem.setMenuId(item.menuId)
                        posterBlockItem.setMenuName(item.menuName)
                        posterBlockItem.setMonthly(item.isPaid)
                        posterBlockItem.setAlternateTitle(item.headline)
                        list.element.add(posterBlockItem)
                        // The cap checks the shared list size, so entries already in it count
                        // toward the 30.
                        if (list.element.size >= 30) {
                            return@bookmarkLoop
                        }
                    }
                }
                item.setItems(list.element)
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

    class WatchedVodItemFactory(private val isMainList: Boolean) :
        ((RespWatchedVodInfo.Watch, BlockItem) -> ThumbnailBlockItem) {

        override fun invoke(watchData: RespWatchedVodInfo.Watch, parentItem: BlockItem): ThumbnailBlockItem {
            val thumbnailBlockItem = ThumbnailBlockItem(parentItem.viewType)
            thumbnailBlockItem.setDescription(watchData.thumbnail)
            // Series entries get the episode number and "회 " before the title, e.g. seriesNo "3"
            // and title "A" give "3회 A".
            if (watchData.ynSeries == "Y") {
                thumbnailBlockItem.setAltTitle(watchData.seriesNo + "회 " + watchData.title)
            } else {
                thumbnailBlockItem.setAltTitle(watchData.title.toString())
            }
            thumbnailBlockItem.setVisible(false)
            // A missing or non-numeric watchRt counts as 0, so the stored duration is never null.
            val duration = watchData.watchRt?.toIntOrNull() ?: 0
            thumbnailBlockItem.setDuration(duration)
            thumbnailBlockItem.setEpisodeId(watchData.epsdId)
            thumbnailBlockItem.setSeriesId(watchData.srisId)
            thumbnailBlockItem.setProductId(watchData.prodId)
            thumbnailBlockItem.setSeriesName(watchData.level)
            thumbnailBlockItem.setTitle(parentItem.menuId)
            thumbnailBlockItem.setSubtitle(parentItem.menuName)
            // Outside the main list the rating is always the literal "13"; on the main list the
            // item keeps its own badge value.
            thumbnailBlockItem.setAgeRating(if (!isMainList) "13" else thumbnailBlockItem.badge)
            return thumbnailBlockItem
        }

    }

    /**
     * Loads watched VODs in pages. For a main-list block with the MBTV tab on, it then chains into
     * a second request with page 0 and false, whose results go to extraItems.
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
            // A paid block that is not open ends loading at once, with no fallback request.
            if (item.isPaid && !item.isOpen) {
                finishLoad(holder, item)
                return
            }
            // Failure follows the same fallback as an unsuccessful response. finishLoad runs only
            // when the block has nothing to show, so items from earlier pages stay.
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

        override fun onResponse(call: Call<RespWatchedVodInfo>, response: Response<RespWatchedVodInfo>) {
            AppLog.info(logTag(), "requestWatchedVodInfo() : onResponse")
            if (item.isPaid && !item.isOpen) {
                finishLoad(holder, item)
                return
            }
            var result = false
            val data: RespWatchedVodInfo? = response.body()
            if (data != null && data.isSuccess) {
                result = true
                AppLog.debug(
                    logTag(), "result : " + response.body()?.result +
                            ", reason : " + response.body()?.reason
                )
                var isLast = false
                run watchLoop@{
                    // An entry is kept only if isWatchHorRateIn is true, it is not adult and its
                    // runtime is above 0.
                    data.watchs?.filter { it.isWatchHorRateIn && !it.isAdult }?.forEach {
                        (it.watchRt?.toIntOrNull() ?: 0).let { runtime -> if (runtime > 0) {
                            list.element.add(function(it, item))
                            // The list is shared across calls, so the 30-item cap counts entries
                            // already collected.
                            if (list.element.size >= 30) { // 30개 되면 중단
                                return@watchLoop
                            }
                        } }
                    }
                }
                // The main request fills items and the chained request fills extraItems.
                if (isMainList) {
                    item.items?.addAll(list.element)
                } else {
                    item.extraItems?.addAll(list.element)
                }
                // Only paid blocks page. An unpaid block treats its first response as the last
                // page.
                if (item.isPaid) {
                    if (list.element.size >= 30) { // 30개 이상이면 중지
                        isLast = true
                    } else {
                        // Missing page values become 0, so 0 >= 0 marks the page as last. For
                        // example, pageNo 1 and pageTot 3 request page 2.
                        val pageNo = data.pageNo?.toInt() ?: 0
                        val pageTot = data.pageTot?.toInt() ?: 0
                        if (pageNo >= pageTot) {
                            isLast = true
                        } else if (isMainList) {
                            // When more pages are requested, nothing is refreshed here. The next
                            // response decides the refresh.
                            requestWatchedVod(holder, item, pageNo + 1)
                        } else {
                            requestWatchedVod(holder, item, pageNo + 1, false)
                        }
                    }
                } else {
                    isLast = true
                }

                if (isLast) {
                    // No refresh happens here. The chained request's callback handles the refresh
                    // or finishLoad.
                    if (isMainList && isMbtvEnabled(holder)) { // 메인 목록 + MBTV Tab On
                        requestWatchedVod(holder, item, 0, false)
                    } else {
                        if (isMbtvEnabled(holder)) { // MBTV Tab On
                            // With the MBTV tab on, the block counts as empty only when both lists
                            // are empty.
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
                        holder.bindingAdapterPosition.let {
                            if (it >= 0) {
                                item.ownerAdapter.notifyItemChanged(it)
                            }
                        }
                    }
                }

            }
            // Reached for a null body or a failed result. The fallback matches onFailure.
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
}
