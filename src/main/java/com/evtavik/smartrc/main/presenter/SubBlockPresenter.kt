/*
 * Loads and shows one sub-menu page in a HeaderView's RecyclerView, either as a vertical list of
 * blocks or as a paged grid of cards under a header row. bindSubBlockInfo stores a SubBlockInfo
 * and calls requestCardInfo, which replaces the adapter and routes on the numeric type code to one
 * of four loaders: blocks taken from MenuManager's cached menu tree, paged normal cards from the
 * server, a single CW grid, or monthly blocks that each fetch their own cards. Server replies come
 * back through enqueueCancelable callbacks that fill the current adapter, pick a grid span from
 * device and orientation, and send a page_show log event. Paging state (pageNumber, isPageLoading,
 * totalCount, itemCount) is shared by requestNextPageIfNeeded, resetPaging and the normal-card
 * callback, and a fresh first page needs resetPaging to run first, as initializeAdapter does.
 */
package com.evtavik.smartrc.main.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.HeaderView
import com.evtavik.smartrc.main.MainBlockFragment.MessageEvent
import com.evtavik.smartrc.main.SubBlockFragment
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.block.BlockAdapter
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.main.list.block.header.SubNormalTitleHolder
import com.evtavik.smartrc.main.list.block.header.SubNormalTitleItem
import com.evtavik.smartrc.main.list.block.monthly.contents.MonthlyContentsBlockItem
import com.evtavik.smartrc.main.list.block.monthly.contents.MonthlyContentsBlockViewHolder
import com.evtavik.smartrc.main.list.block.poster.PosterBlockItem
import com.evtavik.smartrc.main.list.block.poster.PosterCardHolder
import com.evtavik.smartrc.main.list.block.thumbnail.ThumbnailBlockItem
import com.evtavik.smartrc.main.list.block.thumbnail.ThumbnailViewHolder
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpCwGrid
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callbacks read blockAdapter and listAdapter when they run, not when their request was queued, so
 * a reply is written into whichever adapter is current at that moment.
 */
class SubBlockPresenter(private val view: HeaderView) : AbsBasePresenter() {
    internal val logTag: String = "SubBlockPresenter"
    /**
     * Current page of normal cards, starting at 1; requestNextPageIfNeeded raises it before each
     * further request and resetPaging sets it back to 1.
     */
    private var pageNumber = 1
    /**
     * True from the moment a further page is requested until its reply or failure arrives, so
     * repeated scroll events cannot start a second request for the same page.
     */
    private var isPageLoading = false
    /**
     * Page number that marks a first-page reply: only such a reply clears the rows, inserts the
     * header and installs a new grid layout manager.
     */
    internal val firstPage = 1
    /**
     * Rows asked for by every normal-card request, whatever page size argument the caller passes.
     */
    internal val pageSize = 30
    /**
     * Row count last reported by the server, header excluded; compared with the adapter's last
     * position to decide whether more pages exist.
     */
    private var totalCount = 0
    /**
     * Set by bindSubBlockInfo and cleared by destroy; nearly every decision reads it through ?. so
     * a null gives null codes, false flags and empty strings.
     */
    private var subBlockInfo: SubBlockInfo? = null
    /**
     * Menu id of the last requestCardInfo call, reused for later pages and for a reload after a
     * sort change.
     */
    private var cardMenuId: String? = null
    /**
     * Menu whose children the header tree lists; requestNormalContents decides when it follows the
     * chosen menu.
     */
    private var treeMenuId: String? = null
    /**
     * Adapter item count after the last normal-card page, header included; the start position for
     * reporting the next page's inserted rows.
     */
    private var itemCount = 0
    /**
     * After initializeAdapter exactly one of blockAdapter and listAdapter is non-null, chosen by
     * view.isSubscribed(); both are null before the first request.
     */
    internal var blockAdapter: BlockAdapter? = null
    /**
     * Card grid adapter; paging and MyLayoutManager's span lookup read only this one.
     */
    private var listAdapter: ContentAdapter? = null
    /**
     * Position passed with the last request; stored as pageIndex on each block built from the menu
     * tree.
     */
    private var blockPosition = 0
    internal var pageOffset = 0
    /**
     * Sort value from the header, sent with each normal-card request; starts as 10 and changes
     * through handleHeaderAction or setRowCount.
     */
    private var rowCount = "10"

    /**
     * Pages only when the last row of a non-empty card list comes into view; earlier positions,
     * and the block adapter, never trigger a request.
     */
    fun onScrolledToPosition(position: Int) {
        // load next page
        if (listAdapter != null && !listAdapter!!.isEmpty() && listAdapter!!.itemCount - 1 == position) {
            requestNextPageIfNeeded()
        }
    }

    /**
     * Pages without checking which row is visible; requestNextPageIfNeeded's own guards decide
     * whether a request goes out.
     */
    fun onScrolledToEnd() {
        AppLog.debug(logTag, "onNestedScrollViewScrolledToEnd()")
        requestNextPageIfNeeded()
    }

    /**
     * Rebuilds the grid for the new orientation only when a MyLayoutManager is installed, so
     * linear block lists keep their layout.
     */
    fun onOrientationChanged(isLandscape: Boolean) {
        AppLog.debug(logTag, "onScreenOrientationChanged() $isLandscape")
        if (view.getRecyclerView().getLayoutManager() is MyLayoutManager) {
            val isTablet = Utils2.isTablet()
            // Pages whose type is not 104 and whose pid is not 519 get the wide spans, 6 or 4 on a
            // tablet and 3 on a phone; either exception gives 4 or 3 on a tablet and 2 on a phone.
            // A null type code counts as not 104.
            if (subBlockInfo?.getTypeCode()?.toInt() != 104 && subBlockInfo?.pid != "519") {
                val span = if (isTablet) (if (isLandscape) 6 else 4) else 3
                // A new manager is built instead of changing the span, so the header span lookup
                // is attached again for the new count.
                view.getRecyclerView()
                    .setLayoutManager(MyLayoutManager(view.getViewContext(), span))
            } else {
                val span = if (isTablet) (if (isLandscape) 4 else 3) else 2
                view.getRecyclerView()
                    .setLayoutManager(MyLayoutManager(view.getViewContext(), span))
            }
        }
    }

    /**
     * Passes the stored menu path back in, so a non-null typeCode rewrites that path with its own
     * value.
     */
    fun requestCardInfoForMenu(typeCode: String?, menuId: String?, position: Int) {
        requestCardInfo(typeCode, menuId, position, subBlockInfo?.getMenuPath())
    }

    /**
     * Every load goes through here: it stores or reads the type code, replaces the adapter and
     * dispatches on the code. Example: code 103 with menu id M loads page 1 of M's cards, 30 rows;
     * code 200 builds monthly blocks from the stored block list; any other code leaves the new,
     * empty adapter in place.
     */
    fun requestCardInfo(
        typeCode: String?,
        menuId: String?,
        position: Int,
        menuPath: List<String>?
    ) {
        AppLog.debug(logTag, "requestCardInfo() $typeCode, $menuId, $position, $menuPath")
        var code = typeCode
        // A non-null typeCode replaces the stored type code (setMenuId stores a type code) and the
        // menu path; a null one falls back to the stored code and leaves the path alone.
        if (typeCode != null) {
            subBlockInfo?.setMenuId(typeCode)
            subBlockInfo?.setMenuPath(menuPath)
        } else {
            code = subBlockInfo?.getTypeCode()
        }
        // Every request starts from a fresh adapter with reset paging, so earlier rows never carry
        // over; the adapter follows the type code just stored.
        initializeAdapter()
        cardMenuId = menuId
        this.blockPosition = position
        // With no code passed and none stored, -1 matches none of the branches below and nothing
        // is requested.
        val type = if (code != null) code.toInt() else -1
        // Codes 115, 116, 117 and 80 build their blocks from MenuManager's cached menu tree; this
        // method starts no server call for them.
        if ((type == 115) || (type == 117) || (type == 116) || (type == 80)) {
            requestBlocksDetailMenu()
        } else if ((type == 202) || (type == 103) || (type == 101) || (type == 102) || (type == 104) || (type == 70)) {
            // The menu id goes in as given; requestNormalContents may swap it for the id of a
            // child menu.
            requestNormalContents(menuId, firstPage, pageSize)
        } else if ((type == 50) || (type == 40)) {
            // Codes 50 and 40 load a single CW grid; code 200 takes its menu ids from the stored
            // block list.
            requestCWContents()
        } else if (type == 200) {
            loadMonthlyContents(subBlockInfo?.getBlockList())
        }
    }

    /**
     * Builds one monthly block per menu id in a vertical list and starts one card request per
     * block. The coroutine runs on the main dispatcher in the fragment view's lifecycle scope, and
     * the cast requires view to be a SubBlockFragment.
     */
    private fun loadMonthlyContents(blockId: ArrayList<String>?) {
        AppLog.debug(logTag, "requestMonthlyContents()")
        view.getRecyclerView()
            .setLayoutManager(LinearLayoutManager(view.getViewContext(), LinearLayoutManager.VERTICAL, false))
        val blocks = ArrayList<BlockItem>()
        val cardList = ArrayList<BlockItem>()
        (view as SubBlockFragment).viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // one monthly block per menu id, each loading its own contents
            val adapter = blockAdapter ?: return@launch
            // Indices equal adapter positions because initializeAdapter gave a fresh, empty block
            // adapter just before; a null id list adds nothing. When the view was not subscribed,
            // blockAdapter is null and the return above skips all of this.
            blockId?.forEachIndexed { index, menuId ->
                val block = BlockItem(202, adapter)
                blocks.add(block)
                adapter.addItem(block)
                // firstPage fills the displayDataSize parameter, which goes into the query where
                // requestNormalContents puts its page number; cardList is never filled on this
                // path, so it arrives empty.
                requestMonthlyNormalContents(menuId, block, cardList, index, blockId.size, firstPage, pageOffset)
            }
        }
    }

    /**
     * Requests the next card page while the server reports more rows than are shown. The header
     * sits at position 0, so lastPosition equals the number of card rows: with totalCount 45 and
     * 31 items, 30 is below 45 and page 2 is requested; once 15 more rows arrive, 45 is not below
     * 45 and paging stops.
     */
    private fun requestNextPageIfNeeded() {
        AppLog.debug(logTag, "requestNextPageIfNeeded()")
        // Only the card grid pages; with the block adapter active nothing happens.
        if (listAdapter != null) {
            val lastPosition = listAdapter!!.itemCount - 1
            if (totalCount > lastPosition && !isPageLoading) {
                var nextPageSize = pageSize
                if (totalCount - lastPosition < pageSize) {
                    nextPageSize = totalCount - lastPosition
                }
                val code = subBlockInfo?.getTypeCode()?.toInt()
                if (code == 103 || code == 101 || code == 102 || code == 104 || code == 70) {
                    // pageNumber advances before the request. The request always asks for
                    // this.pageSize, and the rows that arrive are reported as inserted, so
                    // nextPageSize goes unused. Types 202, 40, 50 and 200 never load a further
                    // page.
                    isPageLoading = true
                    requestNormalContents(cardMenuId, ++pageNumber, nextPageSize)
                }
            }
        }
    }

    /**
     * resetPaging runs while the old adapter is still referenced, so that adapter is emptied and
     * notified before it is dropped and the new one is set on the RecyclerView.
     */
    private fun initializeAdapter() {
        AppLog.debug(logTag, "initializeAdapter() view.isBlockType = " + view.isSubscribed())
        resetPaging()
        blockAdapter = null
        listAdapter = null
        if (view.isSubscribed()) {
            blockAdapter = BlockAdapter()
            view.getRecyclerView().setAdapter(blockAdapter)
        } else {
            listAdapter = ContentAdapter()
            view.getRecyclerView().setAdapter(listAdapter)
        }
    }

    /**
     * Returns to page 1 with no request in flight and empties whichever adapter matches
     * isSubscribed; totalCount keeps its last value until the next reply sets it.
     */
    fun resetPaging() {
        pageNumber = 1
        isPageLoading = false
        itemCount = 0
        if (view.isSubscribed()) {
            blockAdapter?.let {
                it.clear()
                it.notifyDataSetChanged()
            }
        } else {
            listAdapter?.let {
                it.clear()
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only hasOwned has an effect, showing or hiding the view; the pid is only logged.
     */
    internal fun callbackPurchase(hasOwned: Boolean, pid: String?) {
        AppLog.debug(
            "MonthlyContentsBlockItemViewHolder",
            "callbackPurchase() : $hasOwned, pid : $pid"
        )
        view.setVisible(hasOwned)
    }

    /**
     * Passed to requestCwBlock as its completion callback; it only logs.
     */
    internal fun onCWLoadComplete() {
        AppLog.debug("OceanPresenter", "onCWLoadComplete()")
    }

    /**
     * Acts on the header's sort args: an empty sort type hands them to view.onLoadingClicked, a
     * new sort type is stored and the page reloads from the start, and picking the current sort
     * again does nothing.
     */
    internal fun handleHeaderAction(holder: SubNormalTitleHolder.SortArgs) {
        if (holder.sortType.isNullOrEmpty()) {
            view.onLoadingClicked(holder)
        } else if (rowCount != holder.sortType) {
            rowCount = holder.sortType!!
            resetPaging()
            // The reload keeps the stored type code, uses the last requested menu id or else the
            // view's title, and passes position 0.
            requestCardInfoForMenu(
                if (subBlockInfo == null) null else subBlockInfo!!.getTypeCode(), if (cardMenuId == null) view.getTitle() else cardMenuId, 0
            )
        }
    }

    /**
     * Fetches a synopsis and sets it on the given block when the reply is successful. No adapter
     * notify call follows in this method, and a failure or unsuccessful reply leaves the block
     * unchanged.
     */
    fun requestSynopsis(episodeId: String?, item: BlockItem) {
        val headerMap = EUXPService.requestHeaderMap
        // toString turns a null id into the text null; the caller in this class passes only a
        // non-blank extra value.
        val queryMap = EUXPService.getQueryMap4RequestSynopsis(episodeId.toString())
        enqueueCancelable(
            RestApi.euxpService.requestSynopsis(headerMap, queryMap), object : Callback<RespEuxpSynopsis> {
                override fun onResponse(
                    call: Call<RespEuxpSynopsis>,
                    response: Response<RespEuxpSynopsis>
                ) {
                    val info = response.body()
                    if (info?.isSuccess == true) {
                        AppLog.info(
                            logTag, "requestSynopsis() onResponse"
                        )
                        AppLog.debug(
                            logTag, "response = ${response.body()}"
                        )
                        item.synopsis = info
                    }
                }

                override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
                    AppLog.info(logTag, "requestSynopsis() : onFailure")
                }
            })
    }

    /**
     * Builds the block list for menu-tree types from MenuManager's cached data, queues CW loads
     * for blocks that need server data, and may open one block directly through the event bus.
     */
    private fun requestBlocksDetailMenu() {
        AppLog.debug(logTag, "requestBlocksDetailMenu()")
        // cwBlockIndex restarts at zero for the new block list.
        cwBlockIndex = 0
        var childBlocks: List<RespEuxpMenuBlocksInfo.Blocks>? = null
        val menuManager = MenuManager.sharedMenuManager
        // For types 115, 116 and 117 with three or more path names, the tree is walked by name:
        // the top menu named path[0], its block named path[1], that block's child named path[2],
        // then the child whose menu id is this page's menu id supplies the list.
        if (subBlockInfo?.getTypeCode() != null && (subBlockInfo?.getTypeCode() == "115" || subBlockInfo?.getTypeCode() == "116" || subBlockInfo?.getTypeCode() == "117")) {
            val menus = subBlockInfo?.getMenuPath()
            if (!menus.isNullOrEmpty() && menus.size >= 3) {
                val block = menuManager.menuBlocksInfo?.gnbs?.firstOrNull { it.menuName == menus[0] }?.blocks?.firstOrNull { it.menuName == menus[1] }?.blocks?.find { it.menuName == menus[2] }
                childBlocks = block?.blocks?.firstOrNull { it.menuId == subBlockInfo?.getMenuId() }?.blocks
            } else {
                val gnbs = menuManager.menuBlocksInfo?.gnbs
                if (gnbs != null) {
                    for (gnb in gnbs) {
                        // the first menu that holds the block decides
                        val theBlock = gnb.blocks?.firstOrNull { it.menuId == subBlockInfo?.getMenuId() } ?: continue
                        childBlocks = theBlock.blocks
                        break
                    }
                }
            }
        } else childBlocks = menuManager.currentBlocks

        val menus = subBlockInfo?.getMenuPath()
        // With a menu path, dashboardIndex becomes the index of the child named path[1], or stays
        // 0 when none matches; it ends up in each block's pageSize field.
        var dashboardIndex = 0
        if (menus != null) {
            for (menu in menus) {
                AppLog.debug(logTag, "menu:$menu")
            }
            if (childBlocks != null) {
                for (i in childBlocks.indices) {
                    val block = childBlocks[i]
                    if (block.menuName == menus[1]) {
                        dashboardIndex = i
                        break
                    }
                }
            }
            // descend along the menu path
            for (i in menus.indices) {
                // Each path entry that names a child with its own blocks moves one level down, and
                // entries that match nothing are skipped. Example: path [A, B, C] over a list
                // holding A with children descends to A's children, then to B's if B is there, and
                // stays put when C is not found.
                val childList = childBlocks ?: continue
                val blocks = childList.firstOrNull { it.menuName == menus[i] && it.blocks != null }
                if (blocks != null) {
                    childBlocks = blocks.blocks
                }
            }
        }
        if (childBlocks != null) {
            val blockItems = ArrayList<BlockItem>()
            // A type 116 page with a non-blank extra value gets a header block of view type 118 at
            // the top, filled later by requestSynopsis.
            if (subBlockInfo?.getTypeCode() == "116" && subBlockInfo?.getExtra()?.isNotBlank() == true) {
                val headerBlock = BlockItem(118, blockAdapter!!)
                blockItems.add(0, headerBlock)
                requestSynopsis(subBlockInfo?.getExtra(), headerBlock)
            }
            val cwBlockList = ArrayList<CWBlockList>()
            // Every child becomes a block; view types 40 and 50 with both menu id and group, and
            // view types 115 to 117, are also queued for a CW load together with their index.
            for (i in childBlocks.indices) {
                val cBlock = childBlocks[i]
                val block = createMenuBlock(cBlock, blockAdapter!!)!!
                if (block.viewType == 40 || block.viewType == 50) {
                    val menuId = block.menuId
                    val menuGroup = block.menuGroup
                    if (!menuId.isNullOrEmpty()
                        && !menuGroup.isNullOrEmpty()
                    ) {
                        // The poster view type comes from the child's exposure code through
                        // MenuManager; a null code gives a null view type.
                        val viewType = i.let { childBlocks?.get(it)?.posterExposureTypeCode }
                            ?.let { menuManager.getPosterViewType(it) }
                        cwBlockList.add(
                            CWBlockList(
                                block,
                                i,
                                viewType,
                                subBlockInfo?.getKeyword()
                            )
                        )
                    }
                } else if ((block.viewType == 115) || (block.viewType == 116) || (block.viewType == 117)) {
                    cwBlockList.add(
                        CWBlockList(
                            block, i, block.viewType, null,
                            subBlockInfo?.getMenuPath()
                        )
                    )
                }
                // Page data rides on each block: pageSize holds dashboardIndex, pageIndex holds
                // blockPosition, and isPaid and headline hold the page's enabled flag and
                // subtitle.
                block.isExpanded = true
                block.pageSize = dashboardIndex
                block.pageIndex = blockPosition
                block.isPaid = subBlockInfo?.isEnabled() ?: false
                block.headline = subBlockInfo?.getSubTitle()
                // With more than two children, every block gets the second child's gnbSubTypeCode.
                if (childBlocks.size > 2) {
                    block.blockCode = childBlocks[1].gnbSubTypeCode
                }
                blockItems.add(block)
            }
            // Blocks take one row each, so a linear manager replaces any grid left from an earlier
            // load.
            view.getRecyclerView().layoutManager = LinearLayoutManager(view.getViewContext(), LinearLayoutManager.VERTICAL, false)
            blockAdapter?.let { blocks ->
                blocks.setItems(blockItems)
                blocks.notifyDataSetChanged()
                // The CW queue is processed from index 0, with onCWLoadComplete as its completion
                // callback.
                if (cwBlockList.size > 0) {
                    requestCwBlock(cwBlockList, 0, blocks) { onCWLoadComplete() }
                }
            }

            // open the block named by the fourth menu path entry
            if (subBlockInfo?.getMenuPath() != null) {
                val strings = subBlockInfo!!.getMenuPath()
                // The fourth path name is matched against block titles, and the first block with
                // that title is opened by posting a MessageEvent that carries a navigation bundle.
                if (strings!!.size > 3) {
                    val findBlock =
                        blockItems.firstOrNull { it.title == subBlockInfo!!.getMenuPath()!![3] }
                    if (findBlock != null) {
                        // View types 30 and 60 open their own fragments by class name; any other
                        // view type opens a sub-block fragment.
                        val fragmentName: String = when (findBlock.viewType) {
                            30 -> "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment"
                            60 -> "com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment"
                            else -> "com.evtavik.smartrc.alpha.SubBlockFragment"
                        }
                        val msgEvent = MessageEvent(1)
                        // The keys follow SubBlockData's property names; isPaid and headline were
                        // copied from this page above, so is_in_monthly and monthly_pid carry this
                        // page's own enabled flag and subtitle.
                        val bundle = Bundle()
                        bundle.putString("fragment_name", fragmentName)
                        bundle.putString("title", findBlock.title)
                        bundle.putString("menuId", findBlock.menuId)
                        bundle.putString("callId", findBlock.menuGroup)
                        bundle.putString("sessionId", findBlock.subMenuId)
                        bundle.putString(
                            "viewType",
                            findBlock.viewType.toString()
                        )
                        bundle.putBoolean("is_in_monthly", findBlock.isPaid)
                        bundle.putString("monthly_pid", findBlock.headline)
                        bundle.putString("btrackId", findBlock.grid?.btrackId)
                        bundle.putString("menu_exps_prop_cd", findBlock.linkUrl)
                        msgEvent.setParams(bundle)
                        EventBus.getDefault().post(msgEvent)
                    }
                }
            }
        }
    }

    /**
     * Loads one CW grid and shows its blocks as one page of cards under a header row. The request
     * has no page number and requestNextPageIfNeeded skips types 40 and 50, so nothing is appended
     * later; menu id, session and keyword default to empty strings, and pid 519 sets the relative
     * flag.
     */
    private fun requestCWContents() {
        AppLog.debug(logTag, "requestCWContents()")
        val builtInEuxpHeaders = EUXPService.requestHeaderMap
        val menuId: String = subBlockInfo?.getMenuId() ?: ""
        val session: String = subBlockInfo?.sessionId ?: ""
        val isRelative = subBlockInfo?.pid == "519"
        val keyword: String = subBlockInfo?.getKeyword() ?: ""
        val cwParams = EUXPService.getQueryMap4RequestCwGrid(menuId, session, isRelative, keyword)
        enqueueCancelable(
            RestApi.euxpService.requestCwGridInfo(builtInEuxpHeaders, cwParams),
            object : Callback<RespEuxpCwGrid> {
                override fun onResponse(call: Call<RespEuxpCwGrid>, response: Response<RespEuxpCwGrid>) {
                    val info = response.body()
                    // A missing or unsuccessful body changes nothing on screen.
                    if (info?.isSuccess == true) {
                        AppLog.info(logTag, "requestCWContents() : onResponse")
                        AppLog.debug(
                            logTag,
                            "result : ${response.body()?.result}, reason : ${response.body()?.reason}",
                        )
                        val grid: RespEuxpCwGrid.Grid?
                        if (subBlockInfo?.getMenuName3().isNullOrBlank()) {
                            grid = info.grid?.firstOrNull()
                        } else {
                            grid = info.grid?.firstOrNull { it.sessionId == subBlockInfo?.getMenuName3() }
                        }
                        if (grid == null) {
                            return
                        }
                        // handle title
                        val subTitle = grid.subTitle
                        // A grid subtitle becomes the top menu title, but only when the activity
                        // is a BaseActivity.
                        if (subTitle != null) {
                            (view as SubBlockFragment).getActivity().let { fragment ->
                                if (fragment is BaseActivity) {
                                    fragment.topMenu?.title = subTitle
                                }
                            }
                        }
                        // handle cw content
                        totalCount = grid.blockCnt ?: 0
                        listAdapter?.clear()
                        listAdapter?.addItem(
                            SubNormalTitleItem(111).also {
                                it.totalCount = "총 " + totalCount + "개"
                            },
                        )
                        val list = grid.blocks
                        if (list != null) {
                            // Unless the code is 504 or the pid is 519, rows are PosterBlockItem
                            // with view type 108; otherwise they are ThumbnailBlockItem with view
                            // type 109.
                            val thumbnailStyle = subBlockInfo?.getCode() != "504" && subBlockInfo?.pid != "519"
                            for (blockData in list) {
                                if (thumbnailStyle) {
                                    listAdapter?.addItem(
                                        PosterBlockItem(108, blockData.title).apply {
                                            posterUrl = blockData.posterFilenameV
                                            // The sale price string is parsed through Double to
                                            // Int: 12000.0 gives 12000, while an empty or null
                                            // string gives null.
                                            price = blockData.salePrcVat?.takeIf { it.isNotEmpty() }?.toDouble()?.toInt()
                                            listPrice = blockData.prdPrcVat?.toString()
                                            paymentPrice = blockData.salePrcVat
                                            ppmIconUrl = blockData.ppmGridIconImgPath
                                            // Types 50 and 102 mark posters as ranked, and a
                                            // ranked poster gets no badge.
                                            isRanked = subBlockInfo?.getTypeCode()?.toInt() == 50 || subBlockInfo?.getTypeCode()?.toInt() == 102
                                            sequence = "0"
                                            visibility = (
                                                if ("01" == blockData.adltLvlCd || ("03" == blockData.adltLvlCd) || ("19"
                                                        == blockData.watLvlCd)
                                                ) View.VISIBLE else View.GONE
                                            )
                                            subCategory = blockData.watLvlCd
                                            badge = if (isRanked) null else blockData.badgeTypNm
                                            // A blank brcastTseqNm uses the media-fragment episode
                                            // id; a null one is not counted as blank, so epsdId is
                                            // used.
                                            episodeId =
                                                if (blockData.brcastTseqNm?.isBlank() == true) blockData.getEpisodeId4MediaFragment() else blockData.epsdId
                                            contentsId = blockData.srisId
                                            productId = blockData.prdPrcId
                                            selectedChildCategory = blockData.synonTypCd
                                            recordType = blockData.getSortOfEpisodeList4MediaFragment()
                                            isMonthly = true
                                            paid = subBlockInfo?.isEnabled() ?: false
                                            alternateTitle = subBlockInfo?.getSubTitle()
                                            this.menuId = subBlockInfo?.getMenuId()
                                            menuName = subBlockInfo?.title
                                            callId = subBlockInfo?.sessionId
                                            sessionId = subBlockInfo?.getMenuName3()
                                            // Replaces the 0 set above with the row's 1-based
                                            // position in the grid's block list.
                                            sequence = (list.indexOf(blockData) + 1).toString()
                                            pageTitle = subBlockInfo?.getPageCode()
                                            linkValue = subBlockInfo?.getMenuId()
                                        },
                                    )
                                } else {
                                    listAdapter?.addItem(
                                        ThumbnailBlockItem(109).apply {
                                            thumbnailUrl = blockData.posterFilenameH
                                            // A non-empty brcastTseqNm goes before the title with
                                            // a fixed suffix and a space; a null or empty one
                                            // leaves the bare title.
                                            title = (if (blockData.brcastTseqNm.isNullOrEmpty()) "" else blockData.brcastTseqNm + "회 ") + blockData.title
                                            episodeCount = blockData.salePrcVat?.takeIf { it.isNotEmpty() }?.toDouble()?.toInt()
                                            price = blockData.prdPrcVat?.toString()
                                            paymentPrice = blockData.salePrcVat
                                            ppmIconUrl = blockData.ppmGridIconImgPath
                                            columns = (
                                                if ("01" == blockData.adltLvlCd || ("03" == blockData.adltLvlCd) || ("19"
                                                        == blockData.watLvlCd)
                                                ) View.VISIBLE else View.GONE
                                            )
                                            setSequence(0)
                                            badge = blockData.badgeTypNm
                                            // A missing watch level falls back to 99.
                                            ageRating = blockData.watLvlCd ?: "99"
                                            episodeId =
                                                if (blockData.brcastTseqNm?.isBlank() == true) blockData.getEpisodeId4MediaFragment() else blockData.epsdId
                                            seriesId = blockData.srisId
                                            productId = blockData.prdPrcId
                                            subCategory = blockData.synonTypCd
                                            episodeSort = blockData.getSortOfEpisodeList4MediaFragment()
                                            monthly = true
                                            paid = subBlockInfo?.isEnabled() ?: false
                                            alternateTitle = subBlockInfo?.getSubTitle()
                                            this.menuId = subBlockInfo?.getMenuId()
                                            menuName = subBlockInfo?.title
                                            resolutionId = subBlockInfo?.id
                                            contentTitle = blockData.title
                                            callId = subBlockInfo?.sessionId
                                            sessionId = subBlockInfo?.getMenuName3()
                                            listPosition = (list.indexOf(blockData) + 1).toString()
                                            pageTitle = subBlockInfo?.getPageCode()
                                            linkValue = subBlockInfo?.getMenuId()
                                        },
                                    )
                                }
                            }
                        }
                        // Tablets use 6 columns in landscape and 4 in portrait, or 4 and 3 for pid
                        // 519; phones use 3, or 2 for pid 519. MyLayoutManager lets the header row
                        // span all of them.
                        val spanCount: Int
                        if (Utils2.isTablet()) {
                            if (subBlockInfo?.pid == "519") {
                                spanCount = if (!MediaUtils.isLandscape(view.getViewContext() as? Activity)) 3 else 4
                            } else {
                                spanCount = if (MediaUtils.isLandscape(view.getViewContext() as? Activity)) 6 else 4
                            }
                        } else {
                            spanCount = if (subBlockInfo?.pid == "519") 2 else 3
                        }
                        view.getRecyclerView().setLayoutManager(MyLayoutManager(view.getViewContext(), spanCount))
                        listAdapter?.notifyDataSetChanged()

                        val actionBody = MenuNaviActionBodyItem()
                        actionBody.menu_name = grid.subTitle ?: subBlockInfo?.title ?: ""
                        actionBody.menu_id = subBlockInfo?.getMenuId() ?: ""
                        // target depends on the monthly flag. Global.path is attached once and
                        // then cleared, so only the first non-monthly page_show after it is set
                        // carries it.
                        actionBody.target = if (subBlockInfo?.isMonthly() == true) "클릭" else "외부진입"
                        if (subBlockInfo?.isMonthly() != true) {
                            if (!Global.path.isNullOrBlank()) {
                                actionBody.result = Global.path
                                Global.path = null
                            }
                        }
                        MenuNaviBuilder().setPageId("/view_more").setActionId("page_show")
                            .setActionBody(actionBody)
                            .send()
                    }
                }

                // A failure only logs; the list keeps whatever it showed before.
                override fun onFailure(call: Call<RespEuxpCwGrid>, t: Throwable) {
                    AppLog.info(logTag, "requestCWContents() : onFailure")
                    AppLog.debug(logTag, "error : " + t.message)
                }
            },
        )
    }

    /**
     * Requests one page of normal cards and, on success, fills the card grid. A first page
     * replaces everything and adds the header, while later pages append and report only their new
     * rows.
     */
    private fun requestNormalContents(menuId: String?, pageNumber: Int, pageSize: Int) {
        AppLog.debug(logTag, "requestNormalContents()")
        // get child menu id
        var cardMenu = menuId
        val mm = MenuManager.sharedMenuManager
        val topMenuId = subBlockInfo?.getMenuId()
        // Null ids are searched as empty strings.
        val childMenus = mm.findChildBlocks(topMenuId ?: "", menuId ?: "")
        // The header's tree stays on the menu whose menus it lists while one of them is chosen.
        if (mm.findChildBlocks(topMenuId ?: "", treeMenuId ?: "")?.any { it.menuId == menuId } != true) treeMenuId = menuId
        // Any non-null child list is indexed at 0 directly.
        if (childMenus != null) {
            // When MenuManager finds child blocks under the page's menu and menu id, the first
            // child's menu id replaces the requested one. A null first id keeps the original.
            val childMenuId = childMenus[0].menuId
            if (childMenuId != null) {
                cardMenu = childMenuId
            }
        }
        val builtInEuxHeader = EUXPService.requestHeaderMap
        // The fourth argument sends rowCount, the header's current sort value.
        val cardParams = EUXPService.getQueryMap4RequestNormalCard(
                cardMenu ?: "", pageNumber, this.pageSize, rowCount,
        )
        enqueueCancelable(
                RestApi.euxpService.requestNormalCard(builtInEuxHeader, cardParams),
                object : Callback<RespEuxpNormalCard> {
                    override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
                        // Cleared before anything else, so paging can resume even when the body is
                        // missing or unsuccessful.
                        isPageLoading = false
                        var info = response.body()
                        if (info != null) {
                            // An unsuccessful body is treated like a missing one: no rows change
                            // and no event is sent.
                            if (!info.isSuccess) {
                                info = null
                            }
                        }
                        if (info != null) {
                            AppLog.debug(logTag, "requestNormalContents() onResponse")
                            AppLog.debug(
                                    logTag,
                                    "result : ${response.body()?.result}, reason : ${response.body()?.reason}",
                            )
                            val tablet = Utils2.isTablet()
                            val landscape = MediaUtils.isLandscape(view.getViewContext() as? Activity)
                            val contentList = info.contents
                            // Null contents leave the rows, itemCount and totalCount as they were.
                            if (contentList != null) {
                                totalCount = info.totalContentCount ?: 0
                                // Only a first-page reply clears rows; later pages append to what
                                // is already there.
                                if (pageNumber == firstPage) {
                                    listAdapter?.clear()
                                }
                                // clipOnly stays true only when every content is a clip, and also
                                // for an empty page; it becomes the header's limited flag.
                                var clipOnly = true
                                var span = 1
                                for (i in contentList.indices) {
                                    val content: RespEuxpNormalCard.Content = contentList.get(i)
                                    if (!content.isClip) {
                                        clipOnly = false
                                    }
                                    // span is set for each row, so the last row decides the grid
                                    // width, and an empty page keeps 1. Types other than 104 give
                                    // posters at 6, 4 or 3 columns; type 104 gives thumbnails at 4
                                    // on a landscape tablet, 3 on a portrait tablet and 2 on a
                                    // phone.
                                    span = 4
                                    if (subBlockInfo?.getTypeCode()?.toInt() != 104) {
                                        span = if (tablet) if (landscape) 6 else 4 else 3
                                        listAdapter?.addItem(
                                            PosterBlockItem(108, content.title).apply {
                                                posterUrl = content.posterFilenameV
                                                price = content.salePrcVat?.takeIf { it.isNotEmpty() }?.toDouble()?.toInt()
                                                listPrice = content.prdPrcVat?.toString()
                                                paymentPrice = content.salePrcVat
                                                ppmIconUrl = content.ppmGridIconImgPath
                                                visibility = if (content.adltLvlCd == "01" || content.adltLvlCd == "03" || content.watLvlCd == "19") View.VISIBLE else View.GONE
                                                isRanked = subBlockInfo?.getTypeCode()?.toInt() == 50 || subBlockInfo?.getTypeCode()?.toInt() == 102
                                                sequence = "0"
                                                badge = if (isRanked) null else content.badgeTypNm
                                                subCategory = content.watLvlCd
                                                episodeId = content.episodeId4MediaFragment
                                                contentsId = content.srisId
                                                productId = content.prdPrcId
                                                selectedChildCategory = content.synonTypCd
                                                recordType = content.sortOfEpisodeList4MediaFragment
                                                serviceType = content.svcTypCd
                                                isMonthly = true
                                                paid = subBlockInfo?.isEnabled() ?: false
                                                alternateTitle = subBlockInfo?.getSubTitle()
                                                this.menuId = subBlockInfo?.getMenuId()
                                                menuName = subBlockInfo?.title
                                            },
                                        )
                                        continue
                                    }
                                    if (tablet) {
                                        if (!landscape) {
                                            span = 3
                                        }
                                    } else {
                                        span = 2
                                    }
                                    listAdapter?.addItem(
                                        ThumbnailBlockItem(109).apply {
                                            thumbnailUrl = content.posterFilenameH
                                            title = (if (content.brcastTseqNm.isNullOrEmpty()) "" else content.brcastTseqNm + "회 ") + content.title
                                            episodeCount = content.salePrcVat?.takeIf { it.isNotEmpty() }?.toDouble()?.toInt()
                                            price = content.prdPrcVat?.toString()
                                            paymentPrice = content.salePrcVat
                                            ppmIconUrl = content.ppmGridIconImgPath
                                            columns = if (content.adltLvlCd == "01" || content.adltLvlCd == "03" || content.watLvlCd == "19") View.VISIBLE else View.GONE
                                            setSequence(0)
                                            badge = content.badgeTypNm
                                            ageRating = content.watLvlCd ?: "99"
                                            episodeId = content.episodeId4MediaFragment
                                            resolutionId = content.epsdRsluId
                                            seriesId = content.srisId
                                            productId = content.prdPrcId
                                            subCategory = content.synonTypCd
                                            episodeSort = content.sortOfEpisodeList4MediaFragment
                                            serviceType = content.svcTypCd
                                            monthly = true
                                            paid = subBlockInfo?.isEnabled() ?: false
                                            alternateTitle = subBlockInfo?.getSubTitle()
                                            this.menuId = subBlockInfo?.getMenuId()
                                            menuName = subBlockInfo?.title
                                            playTime = content.playTmsHms
                                            keyword = content.keywrdVal
                                        },
                                    )
                                }
                                // The header goes in at position 0 after the rows, so every
                                // position counted by requestNextPageIfNeeded includes it.
                                if (pageNumber == firstPage) {
                                    listAdapter?.let { adapter ->
                                        val header = SubNormalTitleItem(111, view.getHeaderText())
                                        header.totalCount = "총 " + totalCount + "개"
                                        header.menuName = view.getTitle()
                                        header.parentMenuId = subBlockInfo?.getMenuId()
                                        header.currentMenuId = treeMenuId
                                        header.sortList = view.getSortList()
                                        header.sortVisible = true
                                        // Sort choices are hidden for types 50 and 102.
                                        if (subBlockInfo?.getTypeCode()?.toInt() == 50 || subBlockInfo?.getTypeCode()?.toInt() == 102) {
                                            header.sortVisible = false
                                        }
                                        header.sortType = getRowCount()
                                        header.limited = clipOnly
                                        adapter.insertItem(0, header)
                                    }
                                    // A new grid manager is installed only for the first page;
                                    // later pages keep the span chosen then.
                                    view.getRecyclerView()
                                            .setLayoutManager(
                                                    MyLayoutManager(
                                                            view.getViewContext(),
                                                            span,
                                                    ),
                                            )
                                    listAdapter?.notifyDataSetChanged()
                                } else {
                                    // Later pages are appended, and only the rows from the
                                    // previous item count onward are reported as inserted. For
                                    // example, itemCount 31 with 30 new rows inserts positions 31
                                    // to 60.
                                    listAdapter?.notifyItemRangeInserted(itemCount, (listAdapter?.itemCount ?: 0) - itemCount)
                                }
                                // Recorded after both branches, header included, as the start of
                                // the next page's inserted range.
                                itemCount = listAdapter?.itemCount ?: 0
                            }
                            // page_show is sent for every successful reply, including later pages
                            // and replies whose contents are null.
                            val actionBody = MenuNaviActionBodyItem()
                            actionBody.menu_name = subBlockInfo?.title ?: ""
                            actionBody.menu_id = subBlockInfo?.getMenuId() ?: ""
                            actionBody.target = if (subBlockInfo?.isMonthly() == true) "클릭" else "외부진입"
                            if (!Global.path.isNullOrBlank()) {
                                if (subBlockInfo?.isMonthly() != true) {
                                    actionBody.result = Global.path
                                    Global.path = null
                                }
                            }
                            val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                            menuNaviBuilder.setPageId("/view_more").setActionId("page_show")
                                    .setActionBody(actionBody)
                                    .send()
                        }
                    }

                    // A failure clears the loading flag and logs; rows and counts stay as they
                    // were.
                    override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
                        isPageLoading = false
                        AppLog.debug(logTag, "requestNormalContents() onFailure")
                        AppLog.debug(logTag, "error : " + t.message)
                    }
                },
        )
    }

    /**
     * Fills one monthly block with its cards. Once the adapter holds every expected block, it
     * removes the monthly blocks that got no cards. position is the block's adapter index,
     * blockSize is the number of monthly blocks, and list holds extra blocks to append once all of
     * them exist.
     */
    internal fun requestMonthlyNormalContents(
        menuId: String,
        item: BlockItem,
        list: List<BlockItem>?,
        position: Int,
        blockSize: Int,
        displayDataSize: Int,
        pageOffset: Int
    ) {
        AppLog.debug(logTag, "requestMonthlyNormalContents()")
        val builtInEuxHeader = EUXPService.requestHeaderMap
        // The query is built from the menu id, displayDataSize in the page-number slot, pageSize
        // 30 and an empty sort value.
        val cardParams = EUXPService.getQueryMap4RequestNormalCard(
                menuId,
                displayDataSize,
                pageSize,
                "",
        )
        enqueueCancelable(
                RestApi.euxpService.requestNormalCard(builtInEuxHeader, cardParams),
                object : Callback<RespEuxpNormalCard> {
                    override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
                        val info = response.body()
                        // A present but unsuccessful body marks the title of the block at position
                        // as owned when that block is not hidden, then writes this block's item
                        // list into the adapter's item at that position.
                        if (info != null && !info.isSuccess) {
                            val gridItem: BlockItem? = blockAdapter?.getItem(position)
                            if (gridItem != null && !gridItem.isHidden) {
                                val titleItem: ListItem? = blockAdapter?.getItem(position)?.items?.get(0)
                                if (titleItem is MonthlyContentsBlockItem) {
                                    val gridTitle = blockAdapter?.getItem(position)?.items?.get(0) as MonthlyContentsBlockItem
                                    gridTitle.owned = true
                                }
                            }
                            blockAdapter?.getItem(position)?.items = item.items
                        } else {
                            // This branch runs for a successful body and also for a missing one;
                            // only a successful body with contents adds rows.
                            val body = response.body()
                            if (body != null && body.isSuccess) {
                                AppLog.debug(logTag, "requestNormalContents() onResponse")
                                AppLog.debug(
                                        logTag,
                                        "result : " + response.body()?.result + ", reason : " + response.body()?.reason,
                                )
                                val contentList = body.contents
                                if (contentList != null) {
                                    (item.items?.get(0) as? MonthlyContentsBlockItem)?.owned = true
                                    for (i in contentList.indices) {
                                        val content = contentList[i]
                                        (item.items?.get(0) as? MonthlyContentsBlockItem)?.owned = true
                                        item.items?.add(
                                                MonthlyContentsBlockItem(text = content.title).apply {
                                                    if (i == 0) {
                                                        // the first content is copied to the month title block
                                                        (item.items?.get(0) as? MonthlyContentsBlockItem)?.let { titleBlock ->
                                                            titleBlock.episodeId = content.epsdId
                                                            titleBlock.seriesId = content.srisId
                                                        }
                                                    }
                                                    imageUrl = content.posterFilenameV
                                                    rank = content.salePrcVat?.takeIf { it.isNotEmpty() }?.toDouble()?.toInt()
                                                    listPrice = content.prdPrcVat?.toString()
                                                    paymentPrice = content.salePrcVat
                                                    altProductId = content.ppmGridIconImgPath
                                                    visibility = if (content.adltLvlCd == "01" || content.adltLvlCd == "03" || content.watLvlCd == "19") View.VISIBLE else View.GONE
                                                    contentsType = content.watLvlCd
                                                    episodeId = content.epsdId
                                                    seriesId = content.srisId
                                                    category = content.synonTypCd
                                                    productId = content.prdPrcId
                                                    // Each card takes the block's headline as its
                                                    // menuId, the block's menuId as its menuName and the
                                                    // block's menuName as its categoryName.
                                                    this.menuId = item.headline
                                                    menuName = item.menuId
                                                    categoryName = item.menuName
                                                    owned = true
                                                },
                                        )
                                    }
                                    AppLog.debug(logTag, "blockPosition: $position, blockSize: $blockSize")
                                    // The list is written back to the adapter's item at position;
                                    // the only notify call comes in the final step below.
                                    blockAdapter?.getItem(position)?.items = item.items
                                }
                                // When the adapter holds exactly blockSize items, every block in
                                // list is appended; from loadMonthlyContents the list is empty, so
                                // nothing is added.
                                if (blockAdapter?.itemCount == blockSize && list != null) {
                                    for (i in list.indices) {
                                        AppLog.debug(logTag, "monthlyTicketBlocks add")
                                        blockAdapter?.addItem(list[i])
                                    }
                                }
                            }
                        }
                        val adapter = blockAdapter
                        // Runs after every reply, successful or not, but never from onFailure:
                        // once the adapter holds blockSize plus list's size items, all monthly
                        // blocks are checked.
                        if (adapter != null && adapter.itemCount == blockSize + list?.size!!) {
                            val items = blockAdapter?.getItems()
                            if (items != null) {
                                // allOwned stays true only when every view type 202 block has an
                                // owned title, so no block is removed until each title has been
                                // marked.
                                var allOwned = true
                                for (i in items.indices) {
                                    if (items[i]?.viewType == 202) {
                                        val titleItem = items[i]?.items?.get(0) as MonthlyContentsBlockItem
                                        if (!titleItem.owned) {
                                            allOwned = false
                                            break
                                        }
                                    }
                                }
                                // drop monthly blocks that only hold their title
                                if (allOwned) {
                                    // Walks from the end so removals do not shift the items still
                                    // to be checked. Example: monthly blocks at 0, 1 and 2 holding
                                    // 5, 1 and 1 items lose position 2, then position 1.
                                    for (i in items.indices.reversed()) {
                                        if (items[i]?.viewType == 202 && items[i]?.items?.size == 1) {
                                            blockAdapter?.removeAt(i)
                                        }
                                    }
                                }
                                blockAdapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    // A failed call only logs; this method leaves that block's title unmarked.
                    override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
                        AppLog.debug(logTag, "requestMonthlyNormalContents() onFailure")
                        AppLog.debug(logTag, "error : " + t.message)
                    }
                },
        )
    }

    /**
     * Posts the range-changed notification to the current thread's looper so it runs after the
     * current pass, and picks the adapter by isSubscribed when it runs.
     */
    private fun notifyRangeChangedDelayed(positionStart: Int, count: Int) {
        Handler().post {
            if (view.isSubscribed()) {
                blockAdapter?.notifyItemRangeChanged(positionStart, count)
            } else {
                listAdapter?.notifyItemRangeChanged(positionStart, count)
            }
        }
    }

    /**
     * Stores the sort value without reloading; the next normal-card request sends it.
     */
    fun setRowCount(rowCount: String) {
        this.rowCount = rowCount
    }

    /**
     * Main entry point: the info becomes the page state, and its type code starts the first load
     * with path as the menu id and index as the position.
     */
    fun bindSubBlockInfo(info: SubBlockInfo, path: String, index: Int) {
        subBlockInfo = info
        requestCardInfoForMenu(info.getTypeCode(), path, index)
    }

    /**
     * Calls cancelAllRetrofitCalls and then drops the page info; the adapters stay attached to the
     * RecyclerView.
     */
    fun destroy() {
        cancelAllRetrofitCalls()
        subBlockInfo = null
    }

    /**
     * Read by the first-page header to show the active sort.
     */
    fun getRowCount(): String {
        return rowCount
    }

    fun getView(): HeaderView {
        return view
    }

    /**
     * Copies a SubBlockData into the fields this presenter reads, under other names: callId
     * becomes sessionId, sessionId becomes the menu name returned by getMenuName3, viewType
     * becomes the type code, monthlyTickets the block list, isInMonthly the enabled flag,
     * monthlyPid the subtitle, menuExpsPropCd the code, isViewingAllTouched the monthly flag,
     * btrackId the page code, callUrl the pid, and the two race profiling ids the keyword and
     * extra.
     */
    class SubBlockInfo(subBlockData: SubBlockFragment.SubBlockData, menuPath: List<String>?) {
        var title: String? = null
            private set
        var id: String? = null
            private set
        private var menuId: String? = null
        var sessionId: String? = null
            private set
        private var extra: String? = null
        private var menuName: String? = null
        private var typeCode: String? = null
        private var menuPath: List<String>? = null
        var pid: String? = null
            private set
        private var blockList: ArrayList<String>? = null
        private var enabled = false
        private var subTitle: String? = null
        private var code: String? = null
        private var monthlyFlag = false
        private var keyword: String? = null
        private var pageCode: String? = null
        private fun processBlockData(subBlockData: SubBlockFragment.SubBlockData, menuPath: List<String>?) {
            title = subBlockData.title
            menuId = subBlockData.menuId
            sessionId = subBlockData.callId
            menuName = subBlockData.sessionId
            typeCode = subBlockData.viewType
            blockList = subBlockData.monthlyTickets
            enabled = subBlockData.isInMonthly
            subTitle = subBlockData.monthlyPid
            this.menuPath = menuPath
            code = subBlockData.menuExpsPropCd
            monthlyFlag = subBlockData.isViewingAllTouched
            pageCode = subBlockData.btrackId
            pid = subBlockData.callUrl
            keyword = subBlockData.raceProfilingItemId
            extra = subBlockData.raceProfilingEpisodeId
        }

        fun getMenuId(): String? {
            return menuId
        }

        fun getMenuPath(): List<String>? {
            return menuPath
        }

        fun setMenuPath(menuPath: List<String>?) {
            this.menuPath = menuPath
        }

        fun getExtra(): String? {
            return extra
        }

        fun getKeyword(): String? {
            return keyword
        }

        fun getPageCode(): String? {
            return pageCode
        }

        fun getBlockList(): ArrayList<String>? {
            return blockList
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun getSubTitle(): String? {
            return subTitle
        }

        fun getCode(): String? {
            return code
        }

        fun isMonthly(): Boolean {
            return monthlyFlag
        }

        fun getMenuName3(): String? {
            return menuName
        }

        fun getTypeCode(): String? {
            return typeCode
        }

        /**
         * Stores its argument as the type code returned by getTypeCode; menuId is not touched.
         */
        fun setMenuId(typeCode: String) {
            this.typeCode = typeCode
        }

        /**
         * @param subBlockData [SubBlockFragment.SubBlockData]
         * @param menuPath menu names leading to the block
         */
        init {
            // This init block comes after every property declaration, and Kotlin runs initializers
            // in order, so the null and false defaults are set before processBlockData overwrites
            // them; placed above them, those defaults would wipe its values.
            processBlockData(subBlockData, menuPath)
        }
    }

    /**
     * Declared inner so the header holder's callback can reach this presenter's
     * handleHeaderAction.
     */
    inner class ContentAdapter() : BaseListAdapter<ListItem>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
            // View type 108 maps to a poster holder, 109 to a thumbnail holder, 202 to a monthly
            // block holder, and 111 to a header holder wired to handleHeaderAction; any other type
            // falls back to a poster holder.
            val holder = when (viewType) {
                108 -> PosterCardHolder(parent)
                109 -> ThumbnailViewHolder(parent)
                202 -> MonthlyContentsBlockViewHolder(parent)
                111 -> SubNormalTitleHolder(parent) { handleHeaderAction(it) }

                else -> PosterCardHolder(parent)
            }
            // Each holder is typed for its own item class, and the unchecked cast lets one adapter
            // return them all.
            @Suppress("UNCHECKED_CAST")
            return holder as BaseViewHolder<ListItem>
        }
    }

    /**
     *  GridLayoutManager with a span size lookup
     */
    inner class MyLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
        /**
         * The lookup reads listAdapter at layout time, so while the block adapter is active, every
         * item takes a single span.
         */
        init {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // the header row spans the whole width
                    return if (listAdapter?.getItemViewType(position) == 111) spanCount else 1
                }
            })
        }
    }
}
