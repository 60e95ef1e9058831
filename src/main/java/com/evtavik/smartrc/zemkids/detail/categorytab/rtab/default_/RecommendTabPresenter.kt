/*
 * Loads and shows the recommendation tab: it builds tab menu items from cached home block data,
 * picks the tab to open, then fetches a card list for each child block of that tab on the main
 * thread and hands the results to the view. restoreState must run first, since it creates the Job
 * and the context that selectItem and loadBlockData rely on. Opening a tab flows selectBlock →
 * buildTabItems → loadBlockData → fetchBlockCard, and a later tap goes selectItem →
 * fetchBlockCard. Progress counters live in the companion object, so every instance of this
 * presenter shares them.
 */
package com.evtavik.smartrc.zemkids.detail.categorytab.rtab.default_

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.data.CwGridBlocks
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.items.TabMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecommendTabPresenter(val view: DefaultRTabContentView) : ZemHomeDataHelper(), DefaultRTabView {
    /**
     * Parent of every fetch coroutine launched here, so cancelling it stops them all; a new Job
     * replaces it in restoreState and in selectItem.
     */
    var job: Job? = null
        private set
    private lateinit var context: Context
    /**
     * Rebuilt as an empty list at the start of each fetchBlockCard call, then filled with that
     * call's block.
     */
    private var recommendList: MutableList<ListItem>? = null

    companion object {
        /**
         * responseCount counts block fetches that have finished for the current tab and is
         * compared with blockCount, the number of child blocks, to tell when the last response has
         * arrived.
         */
        private var responseCount = 0
        private var blockCount = 0
        /**
         * Checked by the fetch loops to stop early; this class only ever resets it to false, so a
         * stop has to be requested by setting it elsewhere.
         */
        var isLoading = false
    }

    /**
     * Resets the shared state for a fresh tab, then takes the block list from
     * ZemHomeCommon.blockList when no CALL_URL is given, or from the children of the parent menu
     * named in CALL_URL.
     */
    override fun restoreState(bundle: Bundle, context: Context) {
        this.job = Job()
        this.context = context
        recommendList = null
        ZemHomeCommon.isHomeReady = false
        ZemHomeCommon.isReturningUser = false
        view.hideLoading()
        responseCount = 0
        blockCount = 0
        isLoading = false
        // MENU_ID must be present; TAB_MENU_ID replaces it when given and different.
        var menuId = bundle.getString("MENU_ID")!!

        val tabMenuId = bundle.getString("TAB_MENU_ID")
        if (menuId != tabMenuId && tabMenuId != null) menuId = tabMenuId
        val callUrl = bundle.getString("CALL_URL")
        if (callUrl.isNullOrEmpty()) {
            // Nothing is shown or loaded when the cached block list is null.
            ZemHomeCommon.blockList?.let { block ->
                blockCount = block.size
                if (blockCount > 0) {
                    val blockList = arrayListOf<CwGridBlocks>()
                    block.forEach { blockItem ->
                        blockList.add(CwGridBlocks(blockItem.menuId, blockItem.blockTypeCode, blockItem.menuName, blockItem.screeningMethodCode, blocks = blockItem.blocks))
                    }
                    // The loading indicator is turned on only when more than one block will be
                    // fetched.
                    if (blockCount > 1) view.setLoading(true)
                    else view.setLoading(false)
                    // A tab id already stored in ZemHomeCommon wins over the id from the bundle.
                    ZemHomeCommon.tabMenuId?.let { selectBlock(blockList, it) }
                            ?: kotlin.run { selectBlock(blockList, menuId) }
                } else view.setLoading(false)
            }
        } else {
            // The parent menu id is the second-to-last '|' segment, so for "a|b|c" it is "b";
            // CALL_URL therefore needs at least one '|'.
            val arrCallUrl = callUrl.split("|")
            val superMenuId = arrCallUrl[arrCallUrl.size - 2]

            val blockList = arrayListOf<CwGridBlocks>()
            val blockChildrenMap = ZemHomeCommon.blockChildrenMap
            // When the children map is null nothing is selected; when it lacks the parent id,
            // selectBlock still runs with an empty list, which appends an empty tab row and loads
            // nothing.
            blockChildrenMap?.let { map ->
                (map[superMenuId])?.let { blockItems ->
                    if (blockItems.size > 1) view.setLoading(true) else view.setLoading(false)
                    blockItems.forEach { blockItem ->
                        blockList.add(CwGridBlocks(blockItem.menuId, blockItem.blockTypeCode, blockItem.menuName, blockItem.screeningMethodCode, blocks = blockItem.blocks))
                    }
                } ?: kotlin.run { view.setLoading(false) }

                ZemHomeCommon.tabMenuId?.let {
                    // Logged-out users open the stored tab id; logged-in users open the parent
                    // menu itself.
                    if (!ZemHomeCommon.isLoggedIn) selectBlock(blockList, it)
                    else selectBlock(blockList, superMenuId)
                } ?: kotlin.run { selectBlock(blockList, superMenuId) }
            }
        }
    }

    /**
     * Switches to a tapped tab: cancels running fetches, clears the counters and the list, then
     * fetches the tab's child blocks.
     */
    override fun selectItem(item: ListItem) {
        // job must already exist, so restoreState has to run first; cancel() makes isActive false,
        // so this loop normally runs once.
        while (job?.isActive!!) {
            job?.cancel()
            if (job?.isCancelled!!) isLoading = false
        }
        // A coroutine launched under the cancelled Job would be cancelled at once, so a fresh one
        // is needed.
        this.job = Job()
        view.hideLoading()
        responseCount = 0
        recommendList = null
        view.setTabIndex(8)
        view.setRefreshing(false)
        // Only TabMenuItem instances are expected; any other ListItem throws ClassCastException.
        val tabItem = item as TabMenuItem
        val blocks = tabItem.blocks
        blockCount = if (blocks != null) blocks.size else 0

        view.getCoroutineScope()?.launch(Dispatchers.Main + job!!) {
            if (blocks == null) {
                // The empty-state text depends on the tab's screening code: two codes get their
                // own messages and the rest share a generic one.
                val msg = when (tabItem.scnMthdCd) {
                    "514" -> Utils2.getStringResource(R.string.zem_not_exist_last_message)
                    "516" -> Utils2.getStringResource(R.string.zem_not_exist_like_message)
                    else -> Utils2.getStringResource(R.string.zem_not_exist_message)
                }
                showItems(setEmptyItem(msg))
            } else {
                if (blockCount == 1) {
                    // A single block is drawn as a one-row block.
                    fetchBlockCard(blocks[0].menuName, blocks[0].menuId, true, 0)
                } else {
                    for (block in blocks) {
                        // A stop request seen before a block ends the whole fetch run.
                        if (isLoading) {
                            isLoading = false
                            return@launch
                        }
                        var success = fetchBlockCard(block.menuName, block.menuId, false, 0)
                        // Only a null response returns false. Retries pass i as retryCount for i =
                        // 0..3, so a block gets at most five attempts, and only retryCount 3
                        // counts a null response, which lets responseCount still reach blockCount.
                        // A stop request here ends only this block's retries, and the loop moves
                        // to the next block.
                        if (!success) {
                            for (i in 0..4) {
                                if (isLoading) {
                                    isLoading = false
                                    break
                                }
                                if (i == 4) {
                                    isLoading = false
                                    break
                                }
                                success = fetchBlockCard(block.menuName, block.menuId, false, i)
                                if (success) break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the synopsis for a tapped item, passing the block's menu id and name as the menu; a
     * null isPackage counts as not a series.
     */
    override fun launchSynopsis(context: Context, episodeId: String?, seriesId: String?, productId: String?, entryMenu: String?, sortOfEpisodeList: Int?, recentOption: String?, raceItem: MenuNaviRaceItem?, blockMenuId: String?, blockMenuName: String?, isPackage: Boolean?, isChecked: Boolean) {
        gotoSynopsis(context, keyId = episodeId, seriesKeyId = seriesId, productId = productId, menuId = blockMenuId, menuName = blockMenuName, isSeries = isPackage ?: false, recentOption = recentOption, menuNaviRaceItem = raceItem)
    }

    /**
     * Fetches one block's cards and tells the caller whether to move on: true for an empty tab, an
     * offline network or any non-null response, false only for a null response while online, which
     * makes the caller retry.
     */
    private suspend fun fetchBlockCard(title: String?, menuId: String?, isOneRow: Boolean, retryCount: Int): Boolean {
        // With no blocks there is nothing to fetch, so state is cleared and the call counts as
        // done.
        if (blockCount == 0) {
            responseCount = 0
            isLoading = false
            return true
        }
        val blockItemList = arrayListOf<ListItem>()
        recommendList = arrayListOf()
        val response: RespEuxpNormalCard? = loadNormalCard(menuId!!, 1, 30, "")
        return if (response == null) {
            AppLog.debug("ZemRecommDefaultPresenter", "menu_nm : $title, menu_id : $menuId, response = null, retry = $retryCount")
            // Offline, retrying cannot help: the job and every fetch under it are cancelled, the
            // view is cleared, and returning true keeps the caller from retrying.
            if (ZemNavigator.isNetworkOffline()) {
                job?.let {
                    while (it.isActive) {
                        it.cancel()
                        if (it.isCancelled) {
                            isLoading = false
                            view.clearItems()
                        }
                    }
                }
                return true
            }
            // A null response counts toward responseCount only when retryCount is 3, the last retry.
            if (retryCount == 3) responseCount++
            false
        } else {
            // Any non-null response, success or not, counts as one finished block.
            responseCount++
            when (response.isSuccess) {
                true -> {
                    val refreshId = response.menuId
                    response.contents?.let { items ->
                        val blockType = PosterMenuBlock(refreshId!!)
                        // One-row and multi-row blocks use different view types, and only the
                        // one-row block sets tabShow.
                        if (isOneRow) {
                            view.setRefreshing(true)
                            blockType.viewType = 104
                            blockType.tabShow = 1
                        } else {
                            view.setRefreshing(false)
                            blockType.viewType = 102
                        }
                        blockType.menuId = refreshId
                        blockType.title = title
                        blockType.is091block = false

                        // Each card is added to the block under the block's menu id and title.
                        items.forEach { item ->
                            addDetailContent(blockType, item, refreshId ?: "", blockType.title ?: "")
                        }
                        blockItemList.add(blockType)
                        recommendList?.addAll(blockItemList)

                        // Both branches below end in view.showItems with the same list; they
                        // differ only in the refreshing flag and what is logged.
                        if (isOneRow) {
                            view.setRefreshing(true)
                            AppLog.debug("ZemRecommDefaultPresenter", "isOneRow : $isOneRow")
                            showItems(recommendList)
                        } else {
                            view.setRefreshing(false)
                            AppLog.debug("ZemRecommDefaultPresenter", "1.responseCount : $responseCount, blockCount : $blockCount")
                            if (responseCount == blockCount) showItems(recommendList)
                            else view.showItems(recommendList)
                        }
                    }
                }
                else -> {
                    AppLog.debug("ZemRecommDefaultPresenter", "2.responseCount : $responseCount, menu_nm : $title, menu_id : $menuId, blockCount : $blockCount, ${response.reason}")
                    // After a failed response something is shown only when this was the last block
                    // to answer: the list if it has entries, otherwise an empty state built from
                    // the response.
                    if (responseCount == blockCount) {
                        recommendList?.let {
                            if (it.size > 0) {
                                responseCount = 0
                                showItems(recommendList)
                            } else {
                                val items = setEmptyItem(response)
                                showItems(items)
                            }
                        } ?: kotlin.run {
                            val items = setEmptyItem(response)
                            showItems(items)
                        }
                    } else if (blockCount == 0) {
                        AppLog.debug("ZemRecommDefaultPresenter", "3.responseCount and blockCount is not equal")
                        responseCount = 0
                        val items = setEmptyItem(response)
                        showItems(items)
                    }
                }
            }
            // Returned for failed responses too, so a server-side failure is not retried.
            true
        }
    }

    /**
     * Turns each block into a tab item whose position is first (0), middle (1) or last (2), so
     * three blocks get 0, 1, 2 and a single block gets 0. The first tab is always marked selected,
     * the tab matching tabMenuId records its index, and isFirst stays true only when no tab
     * matched.
     */
    private fun buildTabItems(blocks: List<CwGridBlocks>?, tabMenuId: String) {
        val menuItems = arrayListOf<ListItem>()
        var isFirst = true
        if (blocks != null) {
            for (i in blocks.indices) {
                val menuItem = TabMenuItem(blocks[i].menuId!!)
                menuItem.position = if (i == 0) 0 else if (i == blocks.size - 1) 2 else 1
                menuItem.blockTypeCd = blocks[i].blkTypCd
                menuItem.selected = i == 0
                menuItem.menuName = blocks[i].menuNm
                menuItem.scnMthdCd = blocks[i].scnMthdCd
                if (tabMenuId == blocks[i].menuId) {
                    menuItem.tabIndex = i
                    isFirst = false
                }
                menuItem.blocks = blocks[i].blocks
                menuItems.add(menuItem)
            }
            view.appendItems(menuItems, isFirst)
        }
    }

    /**
     * Builds the tab row, then loads the block whose id matches tabMenuId; without a match it
     * stores tabMenuId in ZemHomeCommon if none is stored and loads the first block. A null or
     * empty list loads nothing.
     */
    private fun selectBlock(blocks: List<CwGridBlocks>?, tabMenuId: String) {
        buildTabItems(blocks, tabMenuId)
        blocks?.let {
            var tabBlock: CwGridBlocks?
            for (block in it) {
                tabBlock = block
                if (tabMenuId == tabBlock.menuId) {
                    loadBlockData(block)
                    return
                }
            }
        }

        if (ZemHomeCommon.tabMenuId == null) ZemHomeCommon.tabMenuId = tabMenuId
        blocks?.firstOrNull()?.let { loadBlockData(it) }
    }

    /**
     * Fetches every child block of the chosen tab under job, which must already exist. A stop
     * request seen before a block ends the run; during retries, a stop request or the last retry
     * zeroes responseCount and moves on to the next block.
     */
    private fun loadBlockData(block: CwGridBlocks) {
        val blocks = block.blocks
        blockCount = if (blocks != null) blocks.size else 0

        // Nothing is launched when the block has no children or the view has no scope
        val launched = if (blocks != null) view.getCoroutineScope()?.launch(Dispatchers.Main + job!!) {
            if (blockCount == 1) {
                fetchBlockCard(blocks[0].menuName, blocks[0].menuId, true, 0)
            } else {
                for (blockItem in blocks) {
                    if (isLoading) {
                        responseCount = 0
                        isLoading = false
                        break
                    }
                    var success = fetchBlockCard(blockItem.menuName, blockItem.menuId, false, 0)
                    if (!success) {
                        for (i in 0..4) {
                            if (isLoading || i == 4) {
                                responseCount = 0
                                isLoading = false
                                break
                            }
                            success = fetchBlockCard(blockItem.menuName, blockItem.menuId, false, i)
                            if (success) break
                        }
                    }
                }
            }
        } else null
        // In that case the generic empty-state message is shown.
        if (launched == null) {
            showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_message)))
        }
    }

    /**
     * Every display in this class reaches view.showItems, either through this wrapper or directly.
     */
    private fun showItems(item: List<ListItem>?) {
        view.showItems(item)
    }
}
