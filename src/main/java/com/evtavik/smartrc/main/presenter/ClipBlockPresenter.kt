/*
 * Drives a paged clip list in a RecyclerView and the playback of its rows. start or sortBlockData
 * resets paging and asks for page 1 of a menu's cards. The scroll listener asks for the next page
 * when the list can no longer scroll down and fewer clips are loaded than the server's total. Each
 * response appends a header (first page only), VOD rows, and a footer once every clip is loaded.
 * ClipBlockListAdapter's static clipCount holds the current row, and selectedIds holds one saved
 * position per row. Playback runs requestSynopsis, then SynopsisCallback, then
 * requestStreamingInfo, then ProductInfoCallback.
 */
package com.evtavik.smartrc.main.presenter

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.main.ClipListView
import com.evtavik.smartrc.main.list.block.clip.ClipBlockHeaderItem
import com.evtavik.smartrc.main.list.block.clip.ClipBlockListAdapter
import com.evtavik.smartrc.main.list.block.clip.ClipBlockVODItem
import com.evtavik.smartrc.main.list.block.clip.TopButtonFooterItem
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespProductInfo
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Encryptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Calls sent with enqueueCancelable are tracked by CancelableCallManager so that destroy can
 * cancel them all at once.
 */
class ClipBlockPresenter(private val view: ClipListView) : CancelableCallManager() {

    private val TAG = "ClipBlockPresenter"
    /**
     * Passed as the page size of every card query, so page N covers clips (N-1)*30+1 to N*30.
     */
    private val pageSize = 30

    private val adapter: ClipBlockListAdapter = ClipBlockListAdapter()
    private val recyclerView: RecyclerView = view.getRecyclerView()
    private val viewContext = view.getViewContext()
    /**
     * getRecyclerViewLayoutManager casts to this type, so that call only works when the presenter
     * was built with a non-null view context.
     */
    inner class RecyclerViewLayoutManager(context: Context) : LinearLayoutManager(context) {
        var isScroll: Boolean = true

        override fun canScrollVertically(): Boolean {
            return isScroll && super.canScrollVertically()
        }
    }

    /**
     * 1-based page index. The scroll listener increments it, and start and sortBlockData reset it
     * to 1.
     */
    private var page: Int = 1
    /**
     * Sent unchanged in the card query and shown in the header row.
     */
    private var sortType: String                = "10"
    /**
     * Set only by start, and requestClipBlockData2 reads it, so start must run before
     * sortBlockData or scroll paging can request data.
     */
    private lateinit var menuId: String
    private lateinit var menuName: String
    /**
     * Episode to jump to after a load. It is cleared at the end of every response, and on failure.
     */
    private var targetEpisodeId: String?        = null
    private var totalCount = 0


    /**
     * Set when the target episode is found in a loaded page. While it is true, the error paths
     * pass nextable = false to playErrorProc3, so they do not start the current row.
     */
    private var playbackPending = false

    /**
     * Guards against a second page request while one is in flight. Both callbacks clear it.
     */
    private var pageLoading = false

    init {
        view.getRecyclerView().adapter = adapter
        // With no context, no layout manager is set, and the list cannot lay out rows.
        recyclerView.layoutManager = if (viewContext == null) null else RecyclerViewLayoutManager(viewContext)
    }

    fun getRecyclerViewLayoutManager() = recyclerView.layoutManager as RecyclerViewLayoutManager

    /**
     * Clears the static playback log params, cancels pending calls, then detaches the adapter and
     * the scroll listener.
     */
    fun destroy() {
        AppLog.debug(TAG, "destroy()")
        PlaybackLogger.params = null
        cancelAllRetrofitCalls()
        recyclerView.adapter = null
        recyclerView.removeOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var firstVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition()

            val itemCount = adapter.itemCount

            // All work happens only when scrolling settles, not during a drag or a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // True when content lies above, which shows the up button through updateItem.
                val upExistence = recyclerView.canScrollVertically(-1)
                val upVisibility = if (upExistence) View.VISIBLE else View.GONE

                val downExistence = recyclerView.canScrollVertically(1)

                // At the bottom: with a header plus 30 clips (31 rows) and totalCount 45, 30 < 45
                // asks for page 2 with listIdx 31, so new rows append after the last row.
                if (downExistence == false) {
                    val playableItemCnt = adapter.countClipItems()
                    if (totalCount > playableItemCnt && !pageLoading) {
                        page += 1
                        requestClipBlockData2(page, itemCount, sortType)
                    }
                }
                view.updateItem(upVisibility)


                if (lastVisibleIndex >= itemCount) firstVisibleIndex = itemCount

                // Row that was current before this scroll.
                val prev = ClipBlockListAdapter.clipCount

                // For a live stream, the playback position is saved in the old row's selectedIds
                // slot (default -1).
                if (ClipBlockListAdapter.mediaView != null) {
                    if (ClipBlockListAdapter.mediaView!!.isLiveStream() == true) {
                        ClipBlockListAdapter.selectedIds[ClipBlockListAdapter.clipCount] = ClipBlockListAdapter.mediaView!!.getCurrentPosition()
                    }
                }

                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // so the current row falls back to 0.
                ClipBlockListAdapter.clipCount = if (firstVisibleIndex >= 0) firstVisibleIndex else 0
                ClipBlockListAdapter.mediaView?.run {
                    // A live stream keeps playing while the same row stays first; the return
                    // leaves onScrollStateChanged, so the refresh of the new clipCount row below is
                    // skipped too.
                    if (prev == ClipBlockListAdapter.clipCount && isLiveStream()) return
                    // Stops the old row's media and redraws that row before the new current row is
                    // redrawn.
                    stop()
                    updateItems3(prev, 1)
                }
                updateItems3(ClipBlockListAdapter.clipCount, 1)
            }
        }
    }

    fun getSortType() = sortType
    fun getListView(): ClipListView = view

    fun notifyItems() {
        AppLog.debug(TAG, "notifyItems()")
        // Posted to a Handler on the calling thread's Looper, so the refresh runs after the
        // current message.
        Handler().post {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Used after a target episode load. After 500 ms it reattaches the adapter and scrolls to the
     * clipCount row.
     */
    fun refreshRecyclerView() {
        AppLog.debug(TAG, "refreshRecyclerView()")

        recyclerView.stopScroll()
        Handler().postDelayed(Runnable {
            recyclerView.removeAllViewsInLayout()
            recyclerView.adapter = adapter
            recyclerView.scrollToPosition(ClipBlockListAdapter.clipCount)
        }, 500)
    }

    /**
     * listIdx is the row index for the first new row. A value of 0 marks the first page, which
     * also inserts the header.
     */
    fun requestClipBlockData2(page: Int, listIdx: Int, sortType: String) {
        AppLog.debug(TAG, "requestClipBlockData(): page[$page], listCnt[$listIdx], sort[$sortType]")
        getListView().removeItem(8)

        val healder = EUXPService.requestHeaderMap
        val queryMap = EUXPService.getQueryMap4RequestNormalCard(menuId, page, pageSize, sortType)

        // With no menu id, no request is sent. The query map above is already built but is
        // discarded.
        if (menuId.isEmpty()) {
            getListView().removeItem(0)
            return
        } else {
            pageLoading = true
            enqueueCancelable(RestApi.euxpService.requestClipInfo(healder, queryMap), object : Callback<RespEuxpNormalCard> {
                override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
                    pageLoading = false
                    getListView().removeItem(0)
                    targetEpisodeId = null
                    AppLog.debug(TAG, "euxp 024 onFailure : ${t.message}")
                }

                override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
                    pageLoading = false
                    response.body()?.takeIf { it.isSuccess }?.let { info ->
                        totalCount = info.totalContentCount!!
                        // Starts from the clips already in the adapter, so the footer check counts
                        // across pages.
                        var cnt = adapter.countClipItems()
                        AppLog.debug(TAG, "onResponse() : contentsTatal CNT[$totalCount]")
                        if (info.contents != null) {
                            val contents = info.contents!!
                            var listVodIndex = listIdx
                            var contentsIndex = 0
                            val size = contents.size
                            // The header takes row 0 and shifts the first VOD row to 1. It also
                            // gets its own selectedIds slot.
                            if (listVodIndex == 0) {
                                adapter.addItemWithInfo(listVodIndex, ClipBlockHeaderItem(), totalCount.toString(), sortType)
                                ClipBlockListAdapter.selectedIds.add(-1)
                                listVodIndex += 1
                            }

                            for(idx in 0 until size) {
                                AppLog.debug(TAG, "listIdx:$listVodIndex, contentsIdx:$contentsIndex")
                                val epsdInfo = contents[idx]
                                adapter.addItem(listVodIndex, ClipBlockVODItem(epsdInfo, "", listVodIndex, info.menuId, menuName, totalCount.toString()))
                                // Keeps selectedIds aligned with the rows by adding one -1 per
                                // added row. The footer gets no slot.
                                ClipBlockListAdapter.selectedIds.add(-1)

                                //findIndex
                                if (targetEpisodeId != null) {
                                    // The matching row becomes the current row, and
                                    // playbackPending stops the error paths from starting it.
                                    if (epsdInfo.epsdId == targetEpisodeId) {
                                        ClipBlockListAdapter.clipCount = listVodIndex
                                        playbackPending = true
                                    }
                                }

                                listVodIndex += 1
                                contentsIndex += 1
                                cnt += 1
                                // With totalCount 45, page 2 starts at cnt 30 and reaches 45 after
                                // 15 clips. The footer is then appended and the loop stops,
                                // skipping any further contents.
                                if (cnt == totalCount) {
                                    adapter.addItem(adapter.itemCount, TopButtonFooterItem())
                                    break // stop add item...
                                }

                            }

                            adapter.notifyDataSetChanged()
                        }

                    } ?: run {
                        // A null body or a result that is not a success leaves the rows as they
                        // are, apart from removeItem(0).
                        getListView().removeItem(0)
                        AppLog.debug(TAG, "requestClipBlockData... result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                    }


                    // Runs after both the success and the non-success branch. The delayed refresh
                    // scrolls to the target row, then the target is cleared so later pages do not
                    // scroll again.
                    if (targetEpisodeId != null) {
                        refreshRecyclerView()
                    }
                    targetEpisodeId = null
                }
            })
        }
    }

    fun requestSynopsis(episodeResolutionId: String?, vodItem: ClipBlockVODItem) {
        val header = EUXPService.requestHeaderMap
        // A null id is sent as the text "null".
        val queryMap = EUXPService.getQueryMap4RequestSynopsis(episodeResolutionId.toString())
        enqueueCancelable(RestApi.euxpService.requestSynopsis(header, queryMap), SynopsisCallback(vodItem, this))
    }

    fun requestStreamingInfo(episodeResolutionId: String, vodItem: ClipBlockVODItem) {
        AppLog.debug(TAG, "requestStreamingInfo() $episodeResolutionId")
        val npsManager = NPSManager

        // When not paired, nothing is sent and no callback runs, so playbackPending stays as it
        // is.
        if (npsManager.isPaired()) {
            val encryptor = Encryptor

            val header = SCSService.getRequestHeaderMap()
            val stbId = npsManager.getStbId()
            // Plain text of the verifier, the STB id and the resolution id joined by '^', which is
            // encrypted below.
            val stbRequestToken = "$stbId^$episodeResolutionId" //plainVerifier
            AppLog.debug(TAG, "processPreviewStart() plainVerifier: " + stbRequestToken)

            // Current local time as MMddHHmmss, passed with the verifier to encryptAesHex. A null
            // result is sent as an empty string.
            val currentDateTime = SimpleDateFormat("MMddHHmmss").format(Date())
            val encResult = encryptor.encryptAesHex(stbRequestToken, currentDateTime)
            val queryMap = SCSService.getProductInfoQueryMap(episodeResolutionId, encResult ?: "", stbId = stbId)

            enqueueCancelable(RestApi.scsService.requestProductInfo(header, queryMap), ProductInfoCallback(vodItem), false)
        }
    }

    fun sortBlockData(sortType: String) {
        AppLog.debug(TAG, "sortBlockData : sort[$sortType]")
        // A new sort restarts at page 1 with listIdx 0, so the header is added again, and the
        // rows' saved positions are cleared as start does.
        page = 1
        targetEpisodeId = null
        ClipBlockListAdapter.selectedIds.clear()
        // Stored so that later scroll paging uses the new sort.
        this.sortType = sortType
        requestClipBlockData2(page, 0, sortType)
    }

    /**
     * Clears selectedIds and any old target, attaches the scroll listener, stores the menu, then
     * loads page 1 at row 0.
     */
    fun start(menuId: String, menuName: String, sortType: String, targetId: String?) {

        targetEpisodeId = null
        ClipBlockListAdapter.selectedIds.clear()
        recyclerView.addOnScrollListener(scrollListener)

        this.menuId = menuId
        this.targetEpisodeId = targetId
        this.sortType = sortType
        this.menuName = menuName

        page = 1

        AppLog.debug(TAG, "======= start() ========")
        requestClipBlockData2(page, 0, sortType)	// fill contents...
    }

    fun updateItems3(fromIndex: Int, itemCount: Int) {
        AppLog.debug(TAG, "updateItems() $fromIndex, $itemCount")
        Handler().post {
            // Posted like notifyItems, so it runs after the current message on this thread.
            adapter.notifyItemRangeChanged(fromIndex, itemCount)
        }
    }

    /**
     * When nextable is true, asks the clip block at the current row to play with no product info
     * and no item.
     */
    private fun playErrorProc3(nextable: Boolean) {
        AppLog.debug(TAG, "playErrorProc()")

        if (nextable) {
            // block play continue...
            (getListView().getClipBlock(ClipBlockListAdapter.clipCount)?.let {
                it.playContent(null, null)
            })
        }
    }


    /**
     * A nested class, not an inner one, so it reaches the presenter's private members through the
     * explicit presenter reference.
     */
    class SynopsisCallback(val playbackView: ClipBlockVODItem, val presenter: ClipBlockPresenter) : Callback<RespEuxpSynopsis> {
        override fun onResponse(call: Call<RespEuxpSynopsis>, response: Response<RespEuxpSynopsis>) {
            response.body()?.takeIf { it.isSuccess }?.let {
                playbackView.originEpisodeId = it.content?.originEpisodeId

                // Prefers the item's own resolution id. When it is blank, the synopsis's first
                // resolution is used, or an empty string when there is none.
                var episodeResolutionId = playbackView.content.epsdRsluId ?: ""

                if (episodeResolutionId.isBlank()) {
                    val resolution = it.content?.episodeResolutions?.firstOrNull()
                    AppLog.debug(presenter.TAG, "findEpisodeResolutionByProduct() ${resolution?.episodeResolutionId}")
                    episodeResolutionId = resolution?.episodeResolutionId ?: ""
                }

                presenter.requestStreamingInfo(episodeResolutionId, playbackView)
            } ?: kotlin.run {
                AppLog.error(presenter.TAG, "::onResponse() - not success...")
                // nextable is the inverse of playbackPending, so a failure during a target jump
                // does not start the current row. Then the flag is reset.
                presenter.playErrorProc3(presenter.playbackPending.not())
                presenter.playbackPending = false
            }
        }

        override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
            AppLog.error(presenter.TAG, "onFailure() ")
            t.printStackTrace()
            presenter.playErrorProc3(presenter.playbackPending.not())
            presenter.playbackPending = false
        }

    }

    /**
     * An inner class, so it shares the presenter's state directly.
     */
    inner class ProductInfoCallback(private val playbackView: ClipBlockVODItem) : Callback<RespProductInfo> {
        override fun onResponse(call: Call<RespProductInfo>, response: Response<RespProductInfo>) {
            AppLog.debug(TAG, "onResponse() requestStreamingInfo")
            response.body()?.takeIf { it.isSuccess  }?.let { info ->
                getListView().getClipBlock(ClipBlockListAdapter.clipCount)?.playContent(info, playbackView)
                playbackPending = false
            } ?: kotlin.run {
                AppLog.debug(TAG, "onResponse() requestStreamingInfo... result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                playErrorProc3(playbackPending.not())
                playbackPending = false
            }
        }

        override fun onFailure(call: Call<RespProductInfo>, t: Throwable) {
            AppLog.debug(TAG, "requestPrePlayInfo onFailure : ${t.message}")
            t.printStackTrace()
            // Same handling as a non-success response: start the current row only when no target
            // playback was pending, then clear the flag.
            playErrorProc3(playbackPending.not())
            playbackPending = false
        }
    }
}
