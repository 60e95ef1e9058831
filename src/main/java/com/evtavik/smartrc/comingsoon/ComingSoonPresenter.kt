/*
 * Shows a paged list of upcoming trailers in a RecyclerView. Each page comes from the trailer
 * service; every content's release date is turned into display text and the content is added as a
 * row. When a device is paired, the page's series ids then pass through a notification lookup and
 * then a like lookup, each marking rows before a range refresh; when unpaired, the page is
 * refreshed at once. A scroll listener loads the next page at the bottom of the list and moves the
 * adapter's shared selectedTag to the first fully visible row, stopping and refreshing the
 * previous one. pageIndex, totalCount, pendingPosition and pendingLoad are shared across these
 * callbacks, and start or refresh must run before any paging happens.
 */
package com.evtavik.smartrc.comingsoon

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.comingsoon.recycler.ComingSoonListAdapter
import com.evtavik.smartrc.comingsoon.recycler.item.FooterItem
import com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.media.synopsis.RatingDialog
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.nf.NotificationService
import com.evtavik.smartrc.server.nf.RespNotificationInfo
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPreviewInfo
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.smd.RespGoodOrBadMulti
import com.evtavik.smartrc.server.smd.SMDService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpTrailerInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Encryptor
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Creating the presenter attaches its adapter and layout manager to view.recyclerView. Calls made
 * through enqueueCancelable are tracked by the base class so that destroy can cancel them.
 */
class ComingSoonPresenter(val view: ComingSoonView) : CancelableCallManager(), Refreshable {

    private val tag = "ComingSoonPresenter"

    /**
     * Largest number of rows asked for per page. The scroll listener shrinks its request to what
     * remains, e.g. totalCount 70 with 60 rows loaded asks for 10.
     */
    private val pageSize = 30
    /**
     * The adapter is set on the view's RecyclerView while the property initializes, before init
     * installs the layout manager.
     */
    private val adapter: ComingSoonListAdapter = ComingSoonListAdapter().also {
        view.recyclerView.adapter = it
    }
    private val recyclerView: RecyclerView = view.recyclerView
    private val context: Context? = view.viewContext

    /**
     * Next page number to request, starting at 1. Every caller passes pageIndex++, so each request
     * uses the current value and then advances it.
     */
    private var pageIndex = 1
    /**
     * Total reported by the last successful trailer response. It stays 0 until then, so the scroll
     * listener cannot page before the first load returns.
     */
    private var totalCount = 0

    /**
     * pendingPosition is the adapter position of the row that matched view.params.
     * pendingLoad means view.params was given but no loaded row matched it yet, so another page
     * should be fetched.
     */
    private var pendingPosition: Int? = null
    private var pendingLoad: Boolean = false

    init {
        // The inner subclass is used so that getLayoutManager's cast holds. With a null context
        // the layout manager is set to null.
        recyclerView.layoutManager = context?.let { RecyclerViewLayoutManager(it) }
    }

    /**
     * Handler() binds to the calling thread's Looper, so notifyDataSetChanged runs after the
     * current message instead of inside it.
     */
    fun notifyItems() {
        AppLog.debug(tag,"notifyItems()")
        val handler = Handler()
        handler.post {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Scrolling stops now. After 500 ms the laid-out children are dropped, the same adapter is set
     * again so every row rebinds, and the list jumps to the shared selectedTag row.
     */
    fun refreshRecyclerView() {
        AppLog.debug(tag,"refreshRecyclerView()")
        recyclerView.stopScroll()
        val handler = Handler()
        handler.postDelayed({
            recyclerView.removeAllViewsInLayout()

            recyclerView.adapter = adapter

            recyclerView.scrollToPosition(ComingSoonListAdapter.selectedTag)
        }, 500)
    }

    private var scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Only the SCROLL_STATE_IDLE case below does anything; other states just read
            // positions.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = adapter.itemCount

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // VISIBLE when the list can still scroll up, i.e. it is not at the top, and
                    // GONE at the top; the value is passed to view.removeItemAt.
                    val visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                    // A page is loaded only when the list cannot scroll further down and the
                    // server reported more rows than the adapter holds. E.g. totalCount 45 with 30
                    // rows requests min(30, 15) = 15.
                    if (!recyclerView.canScrollVertically(1) && totalCount > itemCount) {
                        var requestCount = pageSize
                        if (totalCount - itemCount < pageSize) {
                            requestCount = totalCount - itemCount
                        }

                        loadComingsoonPage(pageIndex++, requestCount)
                    }
                    view.removeItemAt(visibility)

                    // When the last fully visible position is at or beyond itemCount, itemCount
                    // becomes the first-visible candidate.
                    if (lastVisiblePos >= itemCount) {
                        firstVisiblePos = itemCount
                    }

                    // The old selection is kept so the previous row can be stopped and refreshed
                    // after selectedTag moves.
                    val prevTag = ComingSoonListAdapter.selectedTag
                    ComingSoonListAdapter.mediaView?.also {
                        if(it.isLiveStream()) {
                            // While isLiveStream() is true, the player's current position is
                            // stored in pendingIds at the old row's index. The index matches the
                            // row because pendingIds gets one entry per added row.
                            ComingSoonListAdapter.pendingIds[ComingSoonListAdapter.selectedTag] = it.getCurrentPosition()
                        }
                    }

                    // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully
                    // visible; selectedTag then falls back to 0.
                    if (firstVisiblePos >= 0) {
                        ComingSoonListAdapter.selectedTag = firstVisiblePos
                    } else {
                        ComingSoonListAdapter.selectedTag = 0
                    }

                    ComingSoonListAdapter.mediaView?.also {
                        // Same item still playing: nothing to refresh
                        if (prevTag == ComingSoonListAdapter.selectedTag && it.isLiveStream()) {
                            // Because also is inline, this return leaves onScrollStateChanged
                            // itself, so the refresh of firstVisiblePos below is skipped as well.
                            return
                        }
                        // A different row is now selected, so the player is stopped and its old
                        // row redrawn; the new row is redrawn after this block.
                        it.stop()
                        updateItems2(prevTag, 1)
                    }

                    updateItems2(firstVisiblePos, 1)

                }
            }
        }

    /**
     * One callback serves both paired and unpaired preview requests. The result goes to the row at
     * selectedTag when the response arrives, not the row that was selected when the request was
     * sent.
     */
    private var previewCallback: Callback<RespPreviewInfo> = object : Callback<RespPreviewInfo> {
        override fun onFailure(call: Call<RespPreviewInfo>, t: Throwable) {
            AppLog.debug(tag, "requestPrePlayInfo onFailure : " + t.message)
            t.printStackTrace()

            clearPreview()
        }

        override fun onResponse(
            call: Call<RespPreviewInfo>,
            response: Response<RespPreviewInfo>
        ) {
            AppLog.debug(tag, "onResponse() requestStreamingInfo")
            // A body is kept only when its isSuccess is true; a null body or an unsuccessful one
            // leads to clearPreview.
            val respBody = response.body().let {
                if(it?.isSuccess == true) {
                    it
                } else {
                    null
                }
            }

            var isSuccess = false

            // isSuccess also stays false when the view has no row at selectedTag, so clearPreview
            // runs and finds no row either.
            respBody?.also {respBody ->
                val comingsoonItem = view.getItemAt(ComingSoonListAdapter.selectedTag)

                comingsoonItem?.also {
                    it.playContent2(respBody)
                    isSuccess = true
                }
            }

            if(!isSuccess) {
                AppLog.debug(
                    tag,
                    "onResponse() requestStreamingInfo... result : ${response.body()?.result}, reason : ${response.body()?.reason}"
                )

                clearPreview()
            }
        }
    }


    /**
     * Passing null to playContent2 on the selected row is how a failed preview is reported to it.
     */
    private fun clearPreview() {
        AppLog.debug(tag, "playErrorProc()")

        val comingsoonItem = view.getItemAt(ComingSoonListAdapter.selectedTag)

        comingsoonItem?.also {
            it.playContent2(null)
        }
    }

    /**
     * Loads a page of coming-soon trailers into the list.
     */
    private fun loadComingsoonPage(index: Int, size: Int) {
        // insertItemAt(GONE) comes first, and every failure path below calls
        // insertItemAt(VISIBLE). The query always asks for pageSize rows; size only caps how many
        // rows from the response are added.
        AppLog.debug(tag, "requestComingsoonData() ${index}/$size")

        view.insertItemAt(View.GONE)

        val menuMgr = MenuManager.sharedMenuManager


        // euxp 031
        val headerMap = EUXPService.requestHeaderMap
        val queryMap =
            EUXPService.getQueryMap4RequestTrailer(
                index,
                pageSize,
                menuMgr.targetMenuId
            )

        // Without a target menu id no request is sent; the VISIBLE call reverses the GONE set
        // above.
        if(menuMgr.targetMenuId.isNullOrEmpty()) {
            view.insertItemAt(View.VISIBLE)
            return
        }

        // Registering the call lets destroy cancel it through cancelAllRetrofitCalls.
        enqueueCancelable(
            RestApi.euxpService.requestTrailerInfo(headerMap, queryMap),
            object : Callback<RespEuxpTrailerInfo> {

                override fun onFailure(
                    call: Call<RespEuxpTrailerInfo>,
                    t: Throwable
                ) {
                    view.insertItemAt(View.VISIBLE)

                    AppLog.debug(tag, "euxp 031 onFailure : " + t.message)
                }

                override fun onResponse(
                    call: Call<RespEuxpTrailerInfo>,
                    response: Response<RespEuxpTrailerInfo>
                ) {

                    var isSuccess = false

                    var extendCount = size

                    response.body()?.also { respBody ->
                        if (respBody.isSuccess) {
                            // Every successful response overwrites totalCount, which both the
                            // scroll listener and isEndPage read.
                            totalCount = respBody.totalCount
                            // The cap keeps extendCount within the total, e.g. size 30 with
                            // totalCount 12 gives 12.
                            if (extendCount > totalCount) {
                                extendCount = totalCount
                            }

                            if (respBody.contents != null) {
                                // Rows already in the adapter; this page's rows are appended at
                                // dataCount + contentIndex.
                                val dataCount = adapter.itemCount

                                for (contentIndex in 0 until extendCount) {
                                    val itemPosition = dataCount + contentIndex

                                    // This compares the index within this response with the size
                                    // of its list. A response shorter than extendCount stops
                                    // there, and extendCount becomes the number of rows it held.
                                    if(contentIndex == respBody.contents!!.size) {
                                        extendCount = contentIndex
                                        break
                                    }

                                    // A null date becomes "". getDayOfWeek then returns "",
                                    // substring throws, and the catch leaves this content's date
                                    // fields as they were.
                                    val startDate = respBody.contents!![contentIndex].serviceDudate ?: ""

                                    val contentData = respBody.contents!![contentIndex]

                                    // The first 8 characters are read as yyyyMMdd; the result is a
                                    // day name with a leading space, or "".
                                    var dayOfWeekString = getDayOfWeek(startDate.take(8),"yyyyMMdd")

                                    // Monthly-pass titles announce a pass update instead of a release
                                    var type =if(contentData.isMonthly == true) {
                                            " 이용권 업데이트"
                                    } else {
                                        " 공개"
                                    }

                                    // The day-number suffix, the day name and the release or
                                    // pass-update wording are joined into the text appended after
                                    // the month and day.
                                    var title = "일 $dayOfWeekString$type"
                                    try {
                                        // The response objects are rewritten in place before the
                                        // row is built, so the row sees display text. toInt drops
                                        // leading zeros, e.g. "03" becomes 3. If substring throws,
                                        // neither field is changed.
                                        respBody.contents!![contentIndex].dudateToast = "${startDate.substring(4,6).toInt()}월 ${startDate.substring(6,8).toInt()}일 본편이 공개됩니다.\n알림을 설정하고 업데이트를 놓치지 마세요."

                                        respBody.contents!![contentIndex].serviceDudate = "${startDate.substring(
                                            4,
                                            6
                                        ).toInt()}월 ${startDate.substring(6,8).toInt()}$title"
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // The row is built with its own adapter position.
                                    adapter.addItem(
                                        itemPosition,
                                        ComingsoonVODItem(respBody.contents!![contentIndex], "", itemPosition)
                                    )

                                    // One -1 entry per row keeps pendingIds indexed by row
                                    // position; start clears the list for a fresh load.
                                    ComingSoonListAdapter.pendingIds.add(-1)

                                    // A match on either the episode id or the series id marks the
                                    // row. A later match in the same page overwrites an earlier
                                    // one.
                                    view.params?.also {params ->
                                        val content = respBody.contents!![contentIndex]
                                        if(content.epsodeId == params.episodeId ||
                                            content.seriesId == params.seriesId
                                        ) {
                                            pendingPosition = itemPosition
                                        }
                                    }
                                }

                                // If params were given and no row has matched yet, pendingLoad
                                // asks for another page once this one is settled. A match left
                                // over from an earlier page also prevents it.
                                view.params?.also {
                                    if(pendingPosition == null) {
                                        pendingLoad = true
                                    }
                                }


                                // E.g. dataCount 30, extendCount 12, totalCount 42 gives true, so
                                // a footer row follows.
                                val isEndPage = dataCount + extendCount == totalCount

                                // In the paired path the footer, the refresh and the pendingLoad
                                // handling all happen later, in the notification and rating chain
                                // that ends in updateItems2.
                                if (NPSManager.isPaired) {
                                    loadNotificationPage(dataCount, dataCount + extendCount, isEndPage)
                                } else {
                                    // When unpaired and still unmatched, the next full page is
                                    // fetched straight away; the rows just added are covered by
                                    // the notifyDataSetChanged of whichever page settles the
                                    // search.
                                    if(pendingLoad && !isEndPage) {
                                        pendingLoad = false
                                        loadComingsoonPage(pageIndex++, pageSize)
                                    } else {
                                        pendingLoad = false

                                        if(isEndPage) {
                                            adapter.addItem(
                                                adapter.itemCount,
                                                FooterItem()
                                            )
                                        }

                                        // After a full refresh, the matched row gets its own
                                        // notification through the view and the match is cleared.
                                        adapter.notifyDataSetChanged()

                                        if(pendingPosition != null) {
                                            view.notifyItemChanged(pendingPosition!!)
                                        }

                                        pendingPosition = null
                                    }

                                }
                            }

                            // Success is recorded even when contents is null, so that case does
                            // not set the VISIBLE state.
                            isSuccess = true


                        }
                    }

                    if (!isSuccess) {
                        view.insertItemAt(View.VISIBLE)

                        AppLog.debug(
                            tag,
                            "requestComingsoonData... result : ${response.body()?.result}, reason : ${response.body()?.reason}"
                        )
                    }
                }
            }
        )

    }

    /**
     * SimpleDateFormat uses the default locale and time zone. DAY_OF_WEEK runs from 1 for Sunday
     * to 7 for Saturday, so subtracting 1 indexes this list, which starts with Sunday. Any parse
     * error returns "".
     */
    private fun getDayOfWeek(dateString: String, dateFormat: String): String {
        var dayOfWeek = ""
        try {
            val week = arrayListOf(
                " 일요일",
                " 월요일",
                " 화요일",
                " 수요일",
                " 목요일",
                " 금요일",
                " 토요일"
            )

            val cal: Calendar = Calendar.getInstance()

            var sdf = SimpleDateFormat(dateFormat)

            val nDate = sdf.parse(dateString)

            cal.setTime(nDate)

            dayOfWeek = week[cal.get(Calendar.DAY_OF_WEEK) - 1]
        } catch (e: Exception) {
        }
        return dayOfWeek
    }

    /**
     * Marks the items in [startPos, endPos) that have a notification registered,
     * then loads their ratings.
     */
    private fun loadNotificationPage(startPos: Int, endPos: Int, isFooter: Boolean) {

        AppLog.debug(tag, "requestNotificationData() $startPos, $endPos, $isFooter")

        // The series list and ratingEndPos are captured by both callbacks below; addFooter can
        // raise ratingEndPos before the rating request reads it.
        val sb = StringBuilder()
        var ratingEndPos = endPos

        // Builds a comma-separated series id list, e.g. "a,b,c". The cast assumes rows startPos
        // until endPos are ComingsoonVODItem, which holds because the footer is appended only after them.
        for (i in startPos until endPos) {
            sb.append((if (sb.isEmpty()) "" else ",") + (adapter.getItem(i) as ComingsoonVODItem).contents.seriesId)
        }

        // The lookup sends the device id and the comma-separated series ids for this page's rows.
        enqueueCancelable(
            RestApi.nfService.requestNotificationInquiry(
                NotificationService.getRequestHeaderMap(false),
                NotificationService.getRequestInquiryQueryMap("", Global.getDeviceId2(), sb.toString())
            ),
            object : Callback<RespNotificationInfo> {

                // The footer is added whatever the lookup outcome. ratingEndPos grows by one so
                // the footer row is inside the later range update.
                private fun addFooter() {
                    if(isFooter) {
                        adapter.addItem(
                            adapter.itemCount,
                            FooterItem()
                        )
                        ratingEndPos++
                    }
                }

                override fun onFailure(call: Call<RespNotificationInfo>, t: Throwable) {
                    AppLog.error(tag, "requestNotificationData onFailure : " + t.message)
                    // notification 실패해도 다음 수행
                    addFooter()
                    // A failed lookup still goes on to the rating request with the same series
                    // list.
                    loadRatingPage(sb.toString(), startPos, ratingEndPos)
                }

                override fun onResponse(
                    call: Call<RespNotificationInfo>,
                    response: Response<RespNotificationInfo>
                ) {

                    var isSuccess = false

                    val respBody = response.body().let {
                        // A body counts only if it is successful and has a non-empty vodList; an
                        // empty list is logged as an error like a failure.
                        when (it?.isSuccess == true && it.vodList?.isNotEmpty() == true) {
                            true -> it
                            else -> null
                        }
                    }

                    if (respBody != null) {
                        isSuccess = true

                        for (vod in respBody.vodList!!) {
                            // Each returned series id marks the matching row. When
                            // getItemBySeriesId returns null, that vod is skipped.
                            val item = adapter.getItemBySeriesId(vod.seriesId ?: "")

                            item?.also {
                                it.isNotification = true
                            }
                        }

                        if (respBody.vodList?.isNotEmpty() == true) {
                            AppLog.debug(
                                tag,
                                "requestNotificationData respBody.vodList size : " + respBody.vodList!!.size
                            )
                        }

                    }

                    // The footer is added before the rating request so that ratingEndPos already
                    // counts it.
                    addFooter()

                    if (!isSuccess) {
                        AppLog.error(
                            tag,
                            "requestNotificationData... result : ${response.body()?.result}, reason : ${response.body()?.reason}"
                        )
                    }

                    // 평가 enqueue
                    loadRatingPage(sb.toString(), startPos, ratingEndPos)
                }
            }
        )
    }

    /**
     * Sets isLiked on rows found by series id, then calls updateItems2 over [startPos, endPos) on
     * success and on failure. In paired mode this is where pendingLoad and pendingPosition are
     * resolved, e.g. startPos 30 and endPos 43 (42 plus footer) give notifyItemRangeChanged(30,
     * 13).
     */
    private fun loadRatingPage(items: String?, startPos: Int, endPos: Int) {

        AppLog.debug(tag, "requestRatingData() $items, $startPos, $endPos")

        enqueueCancelable(
            RestApi.smdService.requestGoodOrBadMulti(
                SMDService.getQueryMap4GoodOrBadMulti(
                    items ?: ""
                )
            ),
            object : Callback<RespGoodOrBadMulti> {

                override fun onFailure(call: Call<RespGoodOrBadMulti>, t: Throwable) {
                    AppLog.debug(tag, "requestRatingData onFailure : " + t.message)
                    updateItems2(startPos, endPos - startPos)
                }

                override fun onResponse(
                    call: Call<RespGoodOrBadMulti>,
                    response: Response<RespGoodOrBadMulti>
                ) {
                    var isSuccess = false

                    response.body()?.also { respBody ->
                        if (respBody.isSuccess()) {
                            if (respBody.contents != null) {
                                isSuccess = true

                                for (body in respBody.contents!!) {
                                    adapter.getItemBySeriesId(body.seriesId ?: "")?.also {
                                        // Rows already rated keep their old value when the
                                        // response has no entry for them.
                                        it.isLiked = body.isLike()
                                    }
                                }
                            }
                        }
                    }

                    if (!isSuccess) {
                        AppLog.debug(
                            tag,
                            "requestRatingData... result : ${response.body()?.result}, reason : ${response.body()?.reason}"
                        )
                    }

                    updateItems2(startPos, endPos - startPos)
                }
            }
        )
    }

    /**
     * The verifier joins a device part and the resolution id with "^" separators.
     * Encryptor.encryptAesHex gets the current time as MMddHHmmss as its second argument, so the
     * result changes from second to second. Both branches report to previewCallback.
     */
    fun requestStreamingInfo2(episodeResolutionId: String) {
        AppLog.debug(tag, "requestStreamingInfo() $episodeResolutionId")

        if(NPSManager.isPaired) {
            val headerMap = SCSService.requestHeaderMap

            var plainVerifier = "" + NPSManager.stbId + "^^" + episodeResolutionId

            AppLog.debug(tag,"processPreviewStart() plainVerifier: $plainVerifier")

            val simpledateformat = SimpleDateFormat("MMddHHmmss")
            val encryptedVerifier = Encryptor.encryptAesHex(plainVerifier, simpledateformat.format(Date()))

            // A null encryption result is sent as "".
            val queryMap = SCSService.getPreviewInfoQueryMap(episodeResolutionId, encryptedVerifier ?: "")

            enqueueCancelable(
                RestApi.scsService.requestPreviewInfo(headerMap, queryMap),
                previewCallback,
                false
            )
        } else {
            val headerMap = SCSService.getUnPairingRequestHeaderMap()

            // When unpaired, the verifier starts with a fixed literal rather than
            // NPSManager.stbId, and different header and query builders are used.
            var plainVerifier = "" + "{00000000-0000-0000-0000-000000000000}^ff:ff:ff:ff:ff:ff^" + episodeResolutionId

            AppLog.debug(tag,"processPreviewStart() plainVerifier: $plainVerifier")

            val simpledateformat = SimpleDateFormat("MMddHHmmss")
            val encryptedVerifier = Encryptor.encryptAesHex(plainVerifier, simpledateformat.format(Date()))

            val queryMap = SCSService.getPreviewInfoQueryMap4Unpaired(episodeResolutionId, encryptedVerifier ?: "", "N")

            enqueueCancelable(
                RestApi.scsService.requestPreviewInfo4UnPaired(headerMap, queryMap),
                previewCallback,
                false
            )
        }

    }

    /**
     * Precondition: the row at position must be a ComingsoonVODItem or absent, and its seriesId
     * must be non-null; the casts and !! throw otherwise.
     */
    private fun requestNotificationDel(position: Int) {
        AppLog.debug(tag, "requestNotificationDel position : $position")

        val data = (adapter.getItem(position) as ComingsoonVODItem?)

        data?.also {

            val notiTypeId = it.contents.notiTypeCode
            val productId = it.contents.productId

            val headerMap = NotificationService.getRequestHeaderMap(true)
            val queryMap = NotificationService.getRequestDelQueryMap(
                Global.getDeviceId2(),
                it.contents.seriesId!!
            )

            enqueueCancelable(
                RestApi.nfService.requestNotificationUnRegister(headerMap, queryMap),
                object : Callback<RespNotificationInfo> {

                    override fun onFailure(
                        call: Call<RespNotificationInfo>,
                        t: Throwable
                    ) {
                        AppLog.debug(
                            tag,
                            "requestNotificationDel onFailure : " + t.message
                        )
                    }

                    override fun onResponse(
                        call: Call<RespNotificationInfo>,
                        response: Response<RespNotificationInfo>
                    ) {
                        AppLog.debug(tag, "requestNotificationDel onResponse")

                        val respBody = response.body().let {
                            when (it?.isSuccess == true) {
                                true -> it
                                else -> null
                            }
                        }

                        if (respBody != null) {

                            // The row is looked up again when the response arrives. Only a
                            // successful response clears the alarm and shows a toast; a failure is
                            // only logged.
                            view.getItemAt(position)?.also {
                                AppLog.debug(
                                    tag,
                                    "requestNotificationDel alarmStateChange"
                                )
                                it.setAlarmSelected(false)

                                Utils2.showLongCustomToast(context, "알림 설정이 해제 되었습니다.")
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Same preconditions on the row as requestNotificationDel. A null notiTypeCode is sent as "".
     */
    private fun requestNotificationSet(position: Int) {
        AppLog.debug(tag, "requestNotificationSet position : $position")

        val data = (adapter.getItem(position) as ComingsoonVODItem?)

        data?.also {

            val headerMap = NotificationService.getRequestHeaderMap(false)
            val notiTypeId = it.contents.notiTypeCode
            val productId = it.contents.productId
            val queryMap = NotificationService.getRequestSetQueryMap(
                it.contents, Global.getDeviceId2(), notiTypeId ?: ""
            )

            enqueueCancelable(
                RestApi.nfService.requestNotificationRegister(headerMap, queryMap),
                object : Callback<RespNotificationInfo> {

                    override fun onFailure(
                        call: Call<RespNotificationInfo>,
                        t: Throwable
                    ) {
                        AppLog.error(
                            tag,
                            "requestNotificationSet onFailure : " + t.message
                        )
                    }

                    override fun onResponse(
                        call: Call<RespNotificationInfo>,
                        response: Response<RespNotificationInfo>
                    ) {
                        AppLog.debug(tag, "requestNotificationSet onResponse")

                        var isSuccess = false

                        response.body()?.also { respBody ->
                            if (respBody.isSuccess) {
                                // isSuccess is set only when the row still exists, so an unmatched
                                // row is logged as a failure.
                                view.getItemAt(position)?.also {
                                    isSuccess = true
                                    AppLog.debug(
                                        tag,
                                        "requestNotificationSet alarmStateChange"
                                    )
                                    it.setAlarmSelected(true)
                                    Utils2.showLongCustomToast(
                                        context,
                                        "알림 설정이 완료 되었습니다."
                                    )
                                }
                            }
                        }

                        if (!isSuccess) {
                            AppLog.error(
                                tag,
                                "requestNotificationSet... result : ${response.body()?.result}, reason : ${response.body()?.reason}"
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Opens a RatingDialog for the row, preset with its series id, its title and its current
     * isLiked choice. Precondition: view.viewContext must be non-null. The listener updates the
     * row through the view and hands a log builder to PlaybackLogger.applyParams.
     */
    private fun requestSetupRatingData2(data:ComingsoonVODItem, position: Int) {
        AppLog.debug(tag, "requestSetupRatingData() \$$position")

        val seriesId =
            data.contents.seriesId ?: ""
        val title = data.contents.title ?: ""

        val ratingDialog = RatingDialog(view.viewContext!!)

        ratingDialog.params = ratingDialog.RatingParams()
        ratingDialog.params!!.also {
            it.seriesId = seriesId
        }

        ratingDialog.userChoiceGood = data.isLiked
        ratingDialog.params!!.also {
            it.title = title
        }

        ratingDialog.listener = (object : RatingDialog.RatingListener{

            override fun onRatingSelected(selected: Boolean?) {
                AppLog.debug(tag, "RatingDialog.ResultListener.onResult() $selected")

                val bodyItem = MenuNaviActionBodyItem()
                // Maps true, false and null to the three logged categories.
                bodyItem.category = when (selected) {
                                        true -> "like"
                                        false -> "un-like"
                                        else -> "nothing"
                                    }

                view.getItemAt(position)?.also {
                    AppLog.debug(tag, "requestSetupRatingData likeStateChange")
                    it.setRating(selected)

                }

                val builder = MenuNaviBuilder()
                    .setPageId("/scheduled")
                    .setActionId("click.like.selection")
                    .setActionBody(bodyItem)
                    .setContentsBody(MenuNaviContentsBodyItem().also {
                        it.type = "vod"
                        it.title = title
                        it.episode_id = data.contents.epsodeId
                        // Braces are stripped from the resolution id before it is logged.
                        it.episode_resolution_id = data.contents.episodeResolutionId?.replace("{", "")?.replace("}", "")
                    })
                PlaybackLogger.applyParams(builder, PlaybackLogger.params)


            }

            override fun onCanceled() {
                val builder = MenuNaviBuilder()
                    .setPageId("/scheduled")
                    .setActionId("click.like.selection_cancel")
                    .setContentsBody(MenuNaviContentsBodyItem().also {
                        it.type = "vod"
                        it.title = title
                        it.episode_id = data.contents.epsodeId
                        it.episode_resolution_id = data.contents.episodeResolutionId?.replace("{", "")?.replace("}", "")
                    })
                PlaybackLogger.applyParams(builder, PlaybackLogger.params)

            }

        })

        // The subtitle and title are set after show().
        ratingDialog.show()


        ratingDialog.setSubtitle("콘텐츠를 기다리고 있나요?")
        ratingDialog.setTitle("기대돼요")
    }

    /**
     * The register or unregister request is sent before the log. The log is sent whatever that
     * request's outcome, and only for ComingsoonVODItem rows.
     */
    fun onAlarmToggled(isOnOff:Boolean, position: Int) {
        AppLog.debug(tag, "isOnOff : $isOnOff, position : $position")
        // The register or unregister request is sent while the category is chosen, before the log
        // below.
        val category = when(isOnOff) {
            true -> {
                requestNotificationSet(position)
                "alarm"
            }
            else -> {
                requestNotificationDel(position)
                "un-alarm"
            }
        }
        adapter.getItem(position)?.also { item ->
            when(item) {
                is ComingsoonVODItem -> {
                    MenuNaviBuilder()
                        .setPageId("/scheduled")
                        .setActionId("click.movie.option")
                        .setActionBody(MenuNaviActionBodyItem().also {
                            it.category = category
                        })
                        .setContentsBody(MenuNaviContentsBodyItem().also {
                            it.type = "vod"
                            it.title = item.contents.title
                            it.episode_id = item.contents.epsodeId
                            it.episode_resolution_id = item.contents.episodeResolutionId?.replace("{","")?.replace("}","")
                        })
                        .send()

                }
            }
        }

    }

    /**
     * Logs a "like" click and then opens the rating dialog. The cast throws if the row is a
     * FooterItem.
     */
    fun onLikeClicked(position: Int) {
        val itemView = adapter.getItem(position) as ComingsoonVODItem?
        itemView?.also { item ->
            MenuNaviBuilder()
                .setPageId("/scheduled")
                .setActionId("click.movie.option")
                .setActionBody(MenuNaviActionBodyItem().also {
                    it.category = "like"
                })
                .setContentsBody(MenuNaviContentsBodyItem().also {
                    it.type = "vod"
                    it.title = item.contents.title
                    it.episode_id = item.contents.epsodeId
                    it.episode_resolution_id = item.contents.episodeResolutionId?.replace("{","")?.replace("}","")
                })
                .send()

            requestSetupRatingData2(item, position)
        }
    }

    /**
     * The range change is posted to the current thread's Looper, but the pending-state handling
     * below runs at once. The scroll listener, onRatingChanged and loadRatingPage all call this,
     * so any of them can chain the next page while pendingLoad is set.
     */
    fun updateItems2(position: Int, itemCount: Int) {
        AppLog.debug(tag, "updateItems() $position, $itemCount")

        val handler = Handler()
        handler.post { adapter.notifyItemRangeChanged(position, itemCount) }

        if(pendingLoad) {
            pendingLoad = false
            // Still looking for the params row: the next full page is requested, and that page
            // will resolve or set pendingLoad again.
            loadComingsoonPage(pageIndex++, pageSize)
        } else {
            if(pendingPosition != null) {
                // The search has ended; the matched row, if any, is redrawn through the view, and
                // the match is cleared.
                view.notifyItemChanged(pendingPosition!!)
            }

            pendingPosition = null
        }
    }

    /**
     * Any value other than "like" or "un-like" clears the rating to null. The like state is
     * written to the row at position.
     */
    fun onRatingChanged(goodOrbad:String, position: Int) {
        val comingsoonItem = adapter.getItem(position) as ComingsoonVODItem?

        comingsoonItem?.also {
            val vodItem = adapter.getItem(position) as ComingsoonVODItem?

            vodItem?.also {vodItem->
                var changedLike: Boolean? = null
                when(goodOrbad) {
                    "like" -> changedLike = true
                    "un-like" -> changedLike = false
                }

                // The value is written even when goodOrbad matches neither case, which sets it to
                // null.
                vodItem.isLiked = changedLike

                updateItems2(position, 1)
            }
        }
    }

    /**
     * Works like start's menu-ready branch: attaches the scroll listener and loads the next page.
     * pageIndex is not reset.
     */
    override fun refresh() {
        AppLog.debug(tag, "onResponse()")
        recyclerView.addOnScrollListener(scrollListener)

        loadComingsoonPage(pageIndex++, pageSize)
    }

    /**
     * Cancels calls made through enqueueCancelable, then detaches the adapter and the scroll
     * listener from the view.
     */
    fun destroy() {
        AppLog.debug(tag, "destroy()")
        cancelAllRetrofitCalls()
        recyclerView.adapter = null
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * When scrollEnabled is false, canScrollVertically returns false and the list cannot be
     * scrolled vertically; otherwise the normal LinearLayoutManager rule applies.
     */
    inner class RecyclerViewLayoutManager(context: Context) : LinearLayoutManager(context) {

        private var scrollEnabled = true

        override fun canScrollVertically(): Boolean {
            return scrollEnabled && super.canScrollVertically()
        }

        fun setScrollEnabled(flag: Boolean) {
            this.scrollEnabled = flag
        }
    }

    /**
     * Precondition: init must have installed the inner layout manager; with a null context the
     * layout manager is null and the cast throws.
     */
    fun getLayoutManager(): ComingSoonPresenter.RecyclerViewLayoutManager {
        return this.recyclerView.layoutManager as ComingSoonPresenter.RecyclerViewLayoutManager
    }

    /**
     * pendingIds is cleared so its indexes line up with the rows of a fresh load. When menu blocks
     * are missing, the presenter registers itself with MenuManager and loads nothing yet;
     * otherwise it attaches the scroll listener and loads the first page.
     */
    fun start() {
        ComingSoonListAdapter.pendingIds.clear()

        val menuMgr = MenuManager.sharedMenuManager

        if (menuMgr.menuBlocksInfo == null) {
            // Menu not loaded yet: wait for it before loading the list
            menuMgr.registerComingSoonListener(this)
        } else {
            recyclerView.addOnScrollListener(scrollListener)

            loadComingsoonPage(pageIndex++, pageSize)
        }
    }

}
