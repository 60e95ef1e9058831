/*
 * Builds a kids "recent watching" list and hands it to a WatchingRecentView. Each load starts in
 * updateData, which cancels pending Retrofit calls and the coroutine job and resets the item list
 * and counter. When the id is "0", it pages through watched VOD history using chained Retrofit
 * callbacks. For any other id, it launches one coroutine in the view's scope to fetch a CW grid.
 * Both paths append MyMainRecentItem entries through addItem and end in showContents, and start
 * re-sends the list that is already held.
 */
package com.evtavik.smartrc.zemkids.my.watchingrecent

import com.google.gson.GsonBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.items.MyMainRecentItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class WatchingRecentPresenter(val view: WatchingRecentView) : CancelableCallManager() {
    /**
     * This stays null until the first updateData, and both addItem and showContents do nothing
     * while it is null.
     */
    private var items: MutableList<Item>? = null
    /**
     * Only addItem increments this count, and updateData resets it together with items, so it
     * matches the number of added entries.
     */
    private var itemCount: Int = 0
    private var job: Job? = null
    private var currentPage = "0"
    private var totalPages = "0"
    private var menuName = ""

    private fun addWatchedItems(watchs: ArrayList<RespWatchedVodInfo.Watch>?) {
        if (watchs == null) return
        // Only entries with isWatchHorRateIn true and isAdult false are kept, and each of them
        // becomes one item.
        val noAdultWatchs = ArrayList<RespWatchedVodInfo.Watch>()
        for (w in watchs) {
            if (w.isWatchHorRateIn && !w.isAdult) noAdultWatchs.add(w)
        }
        for (watch in noAdultWatchs) {
            addItem(null, watch)
            AppLog.debug(TAG,"contents count: $itemCount")
        }
    }

    private fun addWatchingItems(block: List<CwGridData.Grid.Block?>) {
        for (b in block) {
            if (b == null) continue
            AppLog.debug(TAG,"title[${b.title}], epsdId: ${b.epsdId}")
            addItem(b, null)
        }
    }

    /**
     * 시청 중인 콘텐츠 목록 요청
     * 전 페이지 요청을 순차적으로 처리
     */
    private fun requestWatchedVodInfo(pageIdx: Int, pageContentCount: Int = 30) {
        // Only one page is in flight at a time, because the next page is requested from
        // handleWatchedVodInfo only after this page's items are added.
        val map = METVService.getQueryMap4KidsWatchedInfo(pageIdx, pageContentCount)
        enqueueCancelable(RestApi.metvService.requestWatchedVodInfo(METVService.requestHeaderMap, map), object: Callback<RespWatchedVodInfo> {
            override fun onFailure(call: Call<RespWatchedVodInfo>, t: Throwable) {
                AppLog.error(TAG,"requestWatchedVodInfo : onFailure")
                // Passing null still reaches showContents, so items from pages already loaded are
                // shown together with the error.
                view.showError()
                handleWatchedVodInfo(null)
            }

            override fun onResponse(
                call: Call<RespWatchedVodInfo>,
                response: Response<RespWatchedVodInfo>
            ) {
                // A response to a call cancelled by updateData or cancelRequests is dropped, so it
                // cannot append to a freshly reset list.
                if (call.isCanceled) return
                AppLog.debug(TAG,"requestWatchedVodInfo : onResponse")
                handleWatchedVodInfo(response.body())
            }
        }, false)
    }

    /**
     * 시청 중인 콘텐츠 목록 요청
     */
    private suspend fun requestWatchingRecent(id:String, cwCallId: String): CwGridData? {
        AppLog.debug(TAG,"requestWatchingRecent id: $id, cw_call_id: $cwCallId")
        val map = EUXPService.getQueryMap4RequesZemCwGrid("N", id,  cwCallId, "20")

        var rsp: CwGridData? = null
        try {
            rsp = RestApi.euxpService.requestKesCwGridInfo(EUXPService.requestHeaderMap, map)
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so the job stops normally, while any other
            // exception is logged and turns into a null result.
            if (e is CancellationException) throw e
            AppLog.error(TAG, e.toString())
            // The error is shown only while the job is still active, and the job is cancelled at
            // the same point.
            if (job != null && job!!.isActive) {
                job!!.cancel()
                view.showError()
            }
        }
        return rsp
    }

    private fun handleWatchedVodInfo(response: RespWatchedVodInfo?) {
        if (response != null) {
            AppLog.info(TAG,GsonBuilder().disableHtmlEscaping().create().toJson(response))
            if (response.result == "0000") {
                totalPages = response.pageTot ?: "0"
                if (totalPages != "0") {
                    currentPage = response.pageNo ?: "0"
                    AppLog.debug(TAG,"current page : $currentPage, total: $totalPages")
                    // For example, with pageTot "3" and pageNo "1", page 1 is added and page 2 is
                    // requested. At pageNo "3", the check 3 < 3 fails and the list is shown. If
                    // pageNo or pageTot is "0", the list is shown without adding anything.
                    if (currentPage.toInt() > 0) {
                        addWatchedItems(response.watchs)
                        // If the total is not numeric, it counts as 0, which ends the paging after
                        // the current page.
                        if (currentPage.toInt() < (totalPages.toIntOrNull() ?: 0)) {
                            requestWatchedVodInfo(currentPage.toInt() + 1)
                        } else showContents()
                    } else {
                        showContents()
                    }
                } else showContents()
            } else {
                showContents()
                AppLog.error(TAG,"responseWatchedVodInfo : result[${response.result}, ${response.reason}]")
            }
        } else {
            showContents()
        }
    }

    private fun handleWatchingRecent(response: CwGridData?) {
        AppLog.debug(TAG,"responseWatchingRecent : ${response?.result}, ${response?.reason}")
        if (response != null) {
            AppLog.info(TAG,GsonBuilder().disableHtmlEscaping().create().toJson(response))
            if (response.result == "0000") {
                // Null grids and null blocks are skipped, and the blocks from all grids go into
                // one list in server order.
                response.grid?.let {
                    for (g in it) {
                        if (g == null) continue
                        g.block?.let { addWatchingItems(it) }
                    }
                }
            }
        }
        // This runs for null and unsuccessful responses too, so the view still gets the current
        // list, even when it is empty.
        showContents()
    }

    private fun showContents() {
        // The list is null only before updateData first runs, so nothing is shown then.
        if (items == null) {
            AppLog.error(TAG, "showContentsList - item list null!!")
            return
        }
        view.showContentsList(items as MutableList<Item>, itemCount)
    }

    private fun addItem(block: CwGridData.Grid.Block?, watch: RespWatchedVodInfo.Watch?) {
        if (items == null) {
            AppLog.error(TAG, "updateItem - item list null!!")
            return
        }
        items!!.add(MyMainRecentItem(menuName, block, watch))
        itemCount++
    }

    fun cancelRequests() {
        // This stops only the pending Retrofit calls and leaves the coroutine job running.
        cancelAllRetrofitCalls()
    }

    fun updateData(id: String, menuName: String) {
        AppLog.debug(TAG,"updateData() id: $id")
        // Old work is cancelled before the list is replaced, so late results from a previous load
        // cannot mix into the new one.
        cancelAllRetrofitCalls()
        job?.cancel()
        items = ArrayList()
        itemCount = 0
        this.menuName = menuName
        if (id == "0") {
            currentPage = "0"
            totalPages = "0"
            requestWatchedVodInfo(1)
        } else {
            // The dev-server flag decides which menu id is looked up for the CW call id.
            val isDev = SharedPrefUtil.getValue(view.getContext(), "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
            val menuId = if (isDev) "NM2000038381" else "NM2000033072"
            val block  = GnbMenuStore.getMenuBlock(GnbMenuStore.menuBlocks, menuId)
            val callId = block?.callId
            // Without a call id nothing is requested, and the new empty list is never sent to the
            // view.
            if (callId != null) {
                job = view.getScope()?.launch {
                    val response = requestWatchingRecent(id, callId)
                    handleWatchingRecent(response)
                }
            }
        }
    }

    fun start() {
        AppLog.debug(TAG,"start()")
        // This re-sends the list built so far, and before the first updateData there is nothing to
        // send.
        if (items != null) view.showContentsList(items as MutableList<Item>, itemCount)
    }

    companion object {
        private const val TAG = "ZemMyWatchingPresenter"
    }
}
