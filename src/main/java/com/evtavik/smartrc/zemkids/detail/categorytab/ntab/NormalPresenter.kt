/*
 * Loads and shows a tab's content. It takes the menu blocks held in ZemHomeCommon.blockList, shows
 * a tab bar when there is more than one block, and fills the view with poster or thumbnail card
 * blocks fetched per menu. restoreState starts a session from a Bundle and must run before
 * selectItem, because both depend on the job it creates. Loading goes from loadBlocks through
 * loadBlock or loadMenuBlockById into loadMenuBlockData, which retries loadMenuCardData, and every
 * coroutine is launched on the main dispatcher under job. Each response is counted in
 * responseCount and compared with blockCount to decide when the collected dataList is shown in
 * full.
 */
package com.evtavik.smartrc.zemkids.detail.categorytab.ntab

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.items.GuideItem
import com.evtavik.smartrc.zemkids.detail.list.items.TabMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalPresenter(val view: NTabContentView) : ZemHomeDataHelper(), NTabView {
    /**
     * Built by loadMenuCardData from the first content of a one-row or message load, and returned
     * by getPurchase; null until such a load succeeds.
     */
    private var purchase: PurchaseDto? = null
    /**
     * Set by selectItem and by loadBlocks when several blocks exist, and cleared by restoreState.
     * loadMenuCardData reads it as this.isOneRow to pick tabShow 1 or 2, apart from its own
     * isOneRow parameter.
     */
    private var isOneRow = false
    /**
     * True when the current block's posterExposureTypeCode is "10" or "30". loadMenuCardData then
     * builds a ThumbMenuBlock, and a PosterMenuBlock otherwise.
     */
    private var isPosterType = false
    /**
     * Set by restoreState only when home is ready and a PRD_PRC_ID was given; loadMenuCardData
     * uses it to set isPPMBlockInfo.
     */
    private var getMessage = false
    /**
     * Filled from MENU_NM only when KIDSZ_GNB_CD is "01", and passed into the PurchaseDto.
     */
    private var m_cwID: String? = null
    private var productId: String? = null

    /**
     * Parent of every loading coroutine, so cancelling or replacing it stops the pending loads. It
     * is null until restoreState runs, and the job!! calls throw before then.
     */
    var job: Job? = null
        private set
    /**
     * Card blocks collected for the current view; loadMenuCardData clears it at the start of each
     * call.
     */
    private val dataList = mutableListOf<ListItem>()

    // Counters are shared so that every block load of a menu can compare against the total.
    companion object {
        private var responseCount = 0
        // Number of responses expected for the current menu. It is overwritten by restoreState,
        // loadBlock, loadMenuBlockById and selectItem.
        var blockCount = 0
        // Checked by the retry loop in loadMenuBlockData to stop retrying; the shown code only
        // ever resets it to false.
        var stopLoading = false
    }

    /**
     * Handles a tab click. The item must be a TabMenuItem, or the cast below throws a
     * ClassCastException.
     */
    override fun selectItem(item: ListItem) {
        view.setTabIndex(8)
        // cancel() makes the job inactive, so this loop runs once per active job. The job must
        // already exist, which restoreState ensures.
        while (job!!.isActive) {
            job!!.cancel()
            if (job!!.isCancelled) {
                stopLoading = false
            }
        }
        // A fresh job is needed because coroutines cannot be launched under a cancelled parent.
        job = SupervisorJob()
        dataList.clear()
        view.hideLoading()
        isOneRow = true
        isPosterType = false
        val menuData = item as TabMenuItem
        AppLog.debug(
            "ZemDetailNormalPresenter",
            "onTabClicked. menu_id : " + item.id + ", svc_prop_cd : " + menuData.blockTypeCd
        )
        // Counters restart so that the responses of the new tab are compared only with its own
        // block count.
        responseCount = 0
        blockCount = 0
        val blockType = menuData.blockTypeCd
        val menuExposurePropertyCode = menuData.menuExpsPropCd
        isPosterType = menuData.posterExposureTypeCode == "10" || menuData.posterExposureTypeCode == "30"

        // Block type "20" expands into the menu's sub-blocks. Type "30" loads one card list, or
        // shows a guide item when the exposure code is "512". Any other code leaves the view
        // cleared and loads nothing.
        when (blockType) {
            "20" -> {
                loadMenuBlockById(item.id!!, menuData.menuName!!)
            }

            "30" -> if (menuExposurePropertyCode == "512") {
                // A guide tab shows a single GuideItem whose background comes from the thumbnail
                // map keyed by the menu id, and nothing is fetched.
                val menuGuideItem = mutableListOf<ListItem>()
                val guideItem = GuideItem("guide")
                guideItem.bgImg = ZemHomeCommon.thumbnailUrlMap[item.id.toString()]
                menuGuideItem.add(guideItem)
                AppLog.debug("ZemDetailNormalPresenter", menuGuideItem.toString())
                showNormalItemList(menuGuideItem, true)
            } else {
                // The card is loaded as one row, so it is shown as soon as its response arrives,
                // without waiting for other blocks.
                view.getCoroutineScope()?.launch(Dispatchers.Main + job!!) {
                    loadMenuCardData(menuData.menuName!!, item.id, true)
                }
            }
        }
    }

    /**
     * Builds one TabMenuItem per block for the tab bar and selects the first one. If one block's
     * id matches menuId, that index is recorded and the view is told that no load is needed.
     */
    private fun showBlocks(blocks: List<RespEuxpMenuBlocksInfo.Blocks>?, menuId: String?) {
        val tabItems = mutableListOf<ListItem>()
        var isLoadNeeded = true
        if (blocks != null) {
            var i = 0
            val size = blocks.size
            while (i < size) {
                TabMenuItem(blocks[i].menuId!!).apply {
                    // Position tells the tab bar where an item sits; with three blocks the
                    // positions are 0, 1 and 2. A single block gets 0.
                    this.position =
                        if (i == 0) 0 else if (i == blocks.size - 1) 2 else 1
                    this.blockTypeCd = blocks[i].blockTypeCode
                    selected = i == 0
                    this.menuName = blocks[i].menuName
                    this.cwCallId = blocks[i].callId
                    this.menuExpsPropCd = blocks[i].menuExposurePropertyCode
                    this.posterExposureTypeCode = blocks[i].posterExposureTypeCode

                    // Only items with exposure code "518" get a background image, and only when
                    // the thumbnail map has entries.
                    if (this.menuExpsPropCd == "518") {
                        if (ZemHomeCommon.thumbnailUrlMap.isNotEmpty()) {
                            bgImg = ZemHomeCommon.thumbnailUrlMap[this.id.toString()]
                        }
                    }

                    if (menuId == blocks[i].menuId) {
                        isLoadNeeded = false
                        tabIndex = i
                    }
                    tabItems.add(this)
                }
                ++i
            }

            // Nothing is appended when blocks is null.
            view.appendItems(tabItems, isLoadNeeded)
        }
    }

    // Shows the tab bar when there are several blocks, then loads the selected block or the first one.
    private fun loadBlocks(blocks: List<RespEuxpMenuBlocksInfo.Blocks>?, menuId: String) {
        // blockCount here still holds the size of the block list set by restoreState.
        if (blockCount > 1) {
            isOneRow = true
            showBlocks(blocks, menuId)
        } else {
            view.showEmptyView()
        }
        // A block whose id matches menuId is loaded, and otherwise the first block is; an empty or
        // null list loads nothing.
        if (blocks != null) {
            for (block in blocks) {
                if (block.menuId == menuId) {
                    loadBlock(block)
                    return
                }
            }
        }
        blocks?.firstOrNull()?.let {
            loadBlock(it)
        }
    }

    /**
     * Loads one top-level block: a "30" block with code "512" shows a guide item at once, and any
     * other block loads each of its sub-blocks in turn inside a coroutine under job.
     */
    private fun loadBlock(block: RespEuxpMenuBlocksInfo.Blocks) {
        var menuId: String? = null
        var menuName: String? = null
        var blockTypeCode: String? = null
        var index = 1
        // For a "30" block the poster flag comes from the block itself. Each sub-block below
        // overwrites it again.
        if (block.blockTypeCode == "30") {
            if (block.menuExposurePropertyCode == "512") {
                val menuGuideItem = mutableListOf<ListItem>()
                val guideItem = GuideItem("guide")
                guideItem.bgImg = ZemHomeCommon.thumbnailUrlMap[block.menuId.toString()]
                menuGuideItem.add(guideItem)
                showNormalItemList(menuGuideItem, true)
                return
            }
            isPosterType = block.posterExposureTypeCode == "10" || block.posterExposureTypeCode == "30"
        }
        view.getCoroutineScope()?.launch(Dispatchers.Main + job!!) {
            block.blocks?.let { blocks ->
                val size = blocks.size
                for (subBlock in blocks) {
                    if (subBlock == null) continue
                    menuId = subBlock.menuId
                    menuName = subBlock.menuName
                    blockTypeCode = subBlock.blockTypeCode
                    // The sub-block count becomes the number of responses expected before dataList
                    // is shown in full.
                    blockCount = size
                    isPosterType = subBlock.posterExposureTypeCode == "10" || subBlock.posterExposureTypeCode == "30"
                    AppLog.debug(
                        "ZemDetailNormalPresenter",
                        "# menu_name : $menuId, menu_id : $menuName, block_type_cd : $blockTypeCode, block_count : $blockCount"
                    )
                    // index counts non-null sub-blocks from 1. Only a single sub-block is loaded
                    // as one row; with three sub-blocks all three are loaded in normal mode.
                    if (size == index) {
                        if (size == 1) {
                            loadMenuBlockData(menuName!!, blockTypeCode!!, menuId, true)
                        } else {
                            loadMenuBlockData(menuName!!, blockTypeCode!!, menuId)
                        }
                    } else {
                        loadMenuBlockData(menuName!!, blockTypeCode!!, menuId)
                    }
                    index++
                }
            } ?: run {
                blockCount = 1
                loadMenuBlockData(block.menuName!!, block.blockTypeCode!!, block.menuId!!, true)
            }
        }
    }

    /**
     * Fetches one card list for menuId and turns it into a single card block. It returns true when
     * a response arrived or the network is offline, and false when loadMenuBlockData should retry.
     * The cnt parameter is the retry number.
     */
    private suspend fun loadMenuCardData(
        title: String?,
        menuId: String?,
        isOneRow: Boolean = false,
        cnt: Int = 0,
        getMsg: Boolean = false
    ): Boolean {

        dataList.clear()
        val list = mutableListOf<ListItem>()
        // The current time serves as the id of the block built below, so each load gets a new id.
        val dataHashCode = System.currentTimeMillis()
        val respEuxpNormalCard = loadNormalCard(menuId!!, 1, 30, "")
        if (respEuxpNormalCard != null) {
            // A failed response still counts, so that responseCount can reach blockCount.
            responseCount++
            if (respEuxpNormalCard.isSuccess) {
                val menuId = respEuxpNormalCard.menuId
                respEuxpNormalCard.contents?.let { contents ->
                    if (isOneRow || getMsg) {
                        val epsdId = contents.firstOrNull()?.epsdId ?: ""
                        val srisId = contents.firstOrNull()?.srisId ?: ""

                        val purchaseData = PurchaseDto(
                            epsdId, srisId, "01", "30", this.m_cwID ?: "",
                            "", this.productId ?: "", true, "", null, contents.firstOrNull()?.metaTypCd
                        )
                        purchase = purchaseData
                        AppLog.debug("ZemDetailNormalPresenter", "purchaseData : $purchase")
                    }

                    // A one-row card uses view type 105 (thumbnail) or 104 (poster), and a normal
                    // card uses 101 or 102.
                    if (isPosterType) {
                        val dataViewCard = ThumbMenuBlock(dataHashCode.toString())
                        if (isOneRow) {
                            view.setRefreshing(true)
                            dataViewCard.viewType = 105
                            // This reads the field, not the parameter. A one-row load inside a
                            // multi-block tab gets tabShow 1, and otherwise 2.
                            if (this.isOneRow) {
                                dataViewCard.tabShow = 1
                            } else {
                                dataViewCard.tabShow = 2
                            }
                        } else {
                            view.setRefreshing(false)
                            dataViewCard.viewType = 101
                        }
                        dataViewCard.menuId = menuId
                        dataViewCard.title = title
                        dataViewCard.isRecommendation = false

                        for (content in contents) {
                            addDetailGridContent(
                                dataViewCard,
                                content,
                                menuId ?: "",
                                dataViewCard.title ?: ""
                            )
                        }
                        list.add(dataViewCard)
                    } else {
                        val dataCard = PosterMenuBlock(dataHashCode.toString())
                        if (isOneRow) {
                            view.setRefreshing(true)
                            dataCard.viewType = 104
                            if (this.isOneRow) {
                                dataCard.tabShow = 1
                            } else {
                                dataCard.tabShow = 2
                            }
                            // getMessage here is the field set in restoreState; the getMsg
                            // parameter only controls building the purchase.
                            if(ZemHomeCommon.isHomeReady && getMessage) {
                                dataCard.isPPMBlockInfo = true
                            } else {
                                dataCard.isPPMBlockInfo = false
                            }
                        } else {
                            view.setRefreshing(false)
                            dataCard.viewType = 102
                        }
                        dataCard.menuId = menuId
                        dataCard.title = title
                        dataCard.isRecommendation = false

                        for (content in contents) {
                            addDetailContent(
                                dataCard,
                                content,
                                menuId ?: "",
                                dataCard.title ?: ""
                            )
                        }
                        list.add(dataCard)
                    }

                    dataList.addAll(list)

                    // A one-row card is shown at once. In normal mode the full list is shown only
                    // when the last expected response arrives; for example, with blockCount 3 the
                    // first two responses only update the contents.
                    if (isOneRow) {
                        view.setRefreshing(true)
                        AppLog.debug("ZemDetailNormalPresenter", "isOneRow : $isOneRow")
                        showNormalItemList(dataList, false)
                    } else {
                        view.setRefreshing(false)
                        AppLog.debug(
                            "ZemDetailNormalPresenter",
                            "1.responseCount : $responseCount, blockCount : $blockCount"
                        )
                        if (responseCount == blockCount) {
                            showNormalItemList(dataList, false)
                        } else {
                            view.updateContents(dataList)
                        }
                    }
                }
            } else {
                AppLog.debug(
                    "ZemDetailNormalPresenter",
                    "2.responseCount : $responseCount, blockCount : $blockCount, ${respEuxpNormalCard.reason}"
                )
                // On a failed response with all responses in, the collected cards are shown, or an
                // empty item when there are none. With blockCount 0 the empty item is shown
                // directly, and otherwise nothing changes.
                if (responseCount == blockCount) {
                    if (dataList.size > 0) {
                        showNormalItemList(dataList, false)
                    } else {
                        view.updateContents(setEmptyItem(respEuxpNormalCard))
                    }
                } else if (blockCount == 0) {
                    AppLog.debug("ZemDetailNormalPresenter", "3.responseCount and blockCount is not equal")
                    showNormalItemList(setEmptyItem(respEuxpNormalCard), false)
                }
            }
            return true

        } else {
            AppLog.debug(
                "ZemDetailNormalPresenter",
                "menu_nm : $title, menu_id : $menuId, response = null, retry = $cnt"
            )
            // When offline, the job is cancelled and the view is cleared. Returning true here
            // keeps the caller from retrying.
            return if (ZemNavigator.isNetworkOffline()) {
                if (job != null) {
                    while (job!!.isActive) {
                        job!!.cancel()
                        if (job!!.isCancelled) {
                            stopLoading = false
                            view.clearItems()
                        }
                    }
                }
                true
            } else {
                // On the retry with cnt 3 a missing response is still counted, so the blockCount
                // comparison can be met by later responses.
                if (cnt == 3) ++responseCount
                false
            }
        }
    }

    private fun showNormalItemList(dataList: List<ListItem>, showTabList: Boolean = false) {
        view.updateContents(dataList, showTabList)
    }

    /**
     * Opens the synopsis screen; the parent block's menu id and name are used as the menu, and a
     * null isPackage counts as not a series.
     */
    override fun launchSynopsis(
        context: Context, episodeId: String?, seriesId: String?,
        productId: String?, entryMenu: String?, sortOfEpisodeList: Int?,
        recentOption: String?, naviRaceItem: MenuNaviRaceItem?, parentBlockMenuId: String?,
        parentBlockMenuName: String?, isPackage: Boolean?, isPurchase: Boolean
    ) {
        gotoSynopsis(context, keyId = episodeId, seriesKeyId = seriesId, productId = productId,
            menuId = parentBlockMenuId, menuName = parentBlockMenuName, isSeries = isPackage ?: false,
            recentOption = recentOption, menuNaviRaceItem = naviRaceItem)
    }

    /**
     * Reports the poster flag of the most recent load.
     */
    override fun isBusy(): Boolean {
        return isPosterType
    }

    override fun getPurchase(): PurchaseDto? {
        return this.purchase

    }

    /**
     * Fetches monthly info on the IO dispatcher and collects product ids from purchaseList,
     * mPerdList and mPidList. It saves them without duplicates in ZemHomeCommon.recentMenuIds and
     * enables scrolling only when productId is among them.
     */
    override fun getLatestPurchase(productId: String?) {
        val idList: MutableList<String> = mutableListOf()
        val prdtList: MutableList<String> = ArrayList()
        view.getCoroutineScope()?.launch(Dispatchers.Main) {
            val recentMonthlyInfoResponse =
                withContext(Dispatchers.IO) { requestMonthlyInfo() }

            // Only a non-null response whose result is "0000" is read. Any other response disables
            // scrolling and clears the items when offline.
            if (recentMonthlyInfoResponse != null && recentMonthlyInfoResponse.result == "0000") {
                recentMonthlyInfoResponse.purchaseList?.let {
                    it.forEach { item ->
                        item.prodId?.let { prod ->
                            idList.add(prod)
                            if (prod.equals(productId)) {
                                prdtList.add(prod)
                            }
                        }
                    }
                }

                recentMonthlyInfoResponse.mPerdList?.let { mPerd ->
                    idList.addAll(mPerd)
                    mPerd.forEach { item ->
                        if (item.equals(productId)) {
                            prdtList.add(item)
                        }
                    }
                }
                recentMonthlyInfoResponse.mPidList?.let { mPid ->
                    idList.addAll(mPid)
                    mPid.forEach { item ->
                        if (item.equals(productId)) {
                            prdtList.add(item)
                        }
                    }
                }

                ZemHomeCommon.recentMenuIds = idList.distinct().toMutableList()

                // The loop ends with scrolling enabled only if productId is found. With ids [A, B]
                // and productId B, scrolling is disabled for A, then enabled for B.
                if (idList.isNotEmpty()) {
                    for (id in idList) {
                        if (productId == id) {
                            view.setScrollEnabled(true)
                            break
                        } else {
                            view.setScrollEnabled(false)
                        }
                    }
                }else {
                    view.setScrollEnabled(false)
                }
            } else {
                view.setScrollEnabled(false)
                if (ZemNavigator.isNetworkOffline()) {
                    view.clearItems()
                }
            }
        }
    }

    /**
     * Starts a fresh session from the Bundle: it resets the job, the counters and the flags, then
     * loads blocks for the chosen menu and, when home is ready, checks recent purchases.
     */
    override fun restoreState(bundle: Bundle) {
        job = SupervisorJob()
        stopLoading = false
        // Cleared first and then reassigned below from KIDSZ_GNB_CD, so no earlier value survives
        // into this session.
        ZemHomeCommon.isHomeReady = false
        ZemHomeCommon.isReturningUser = false

        dataList.clear()
        view.hideLoading()
        blockCount = 0
        responseCount = 0
        isOneRow = false
        isPosterType = false
        getMessage = false
        val gnbMenuID = bundle.getString("KIDSZ_GNB_CD")
        if(gnbMenuID == "01") {
            this.m_cwID = bundle.getString("MENU_NM")
            this.productId = bundle.getString("PRD_PRC_ID")
        }

        // MENU_ID and BLOCK_TYPE_CD must be present, or the !! throws.
        var menuId = bundle.getString("MENU_ID")!!
        val tbarMenuId = bundle.getString("TAB_MENU_ID")
        val svcPropCd = bundle.getString("BLOCK_TYPE_CD")!!
        val prdPrcId = bundle.getString("PRD_PRC_ID")
        ZemHomeCommon.isHomeReady =
            bundle.getString("KIDSZ_GNB_CD") == "01"

        val blocks = ZemHomeCommon.blockList

        // A tab menu id overrides MENU_ID, and ZemHomeCommon.tabMenuId overrides both.
        if (tbarMenuId != null) {
            menuId = tbarMenuId
        }

        // Nothing is loaded when ZemHomeCommon.blockList is null.
        blocks?.let {
            blockCount = it.size
            if (blockCount > 0) {
                if (ZemHomeCommon.tabMenuId != null) {
                    loadBlocks(it, ZemHomeCommon.tabMenuId!!)
                } else {
                    loadBlocks(it, menuId)
                }
                // The loading indicator stays on only for a multi-block tab bar.
                if (blockCount > 1) {
                    view.setLoading(true)
                } else {
                    view.setLoading(false)
                }
            } else {
                // With an empty list, loadBlocks finds no block to load and only shows the empty
                // view again.
                view.showEmptyView()
                view.setLoading(false)
                loadBlocks(it, menuId)
            }
        }

        // Home readiness was set above only when KIDSZ_GNB_CD is "01"; a PRD_PRC_ID then also
        // switches on getMessage for the poster blocks.
        if(ZemHomeCommon.isHomeReady) {
            prdPrcId?.let {
                getMessage = true
                getLatestPurchase(it)
            } ?: run {
                getMessage = false
            }
        }
    }

    /**
     * Finds the block with menuId in ZemHomeCommon.blockList and loads each of its sub-blocks. The
     * title parameter is not read, and a missing block or one with no sub-blocks returns without
     * loading.
     */
    private fun loadMenuBlockById(menuId: String?, title: String?) {
        var menuBlock: RespEuxpMenuBlocksInfo.Blocks? = null
        ZemHomeCommon.blockList?.let {
            for (item in it) {
                if (menuId == item.menuId) {
                    menuBlock = item
                    break
                }
            }
        }
        var index = 1
        // blockCount is reset to the sub-block count inside the coroutine, before any of their
        // responses arrive.
        view.getCoroutineScope()?.launch(Dispatchers.Main + job!!) {
            val blocks = menuBlock?.blocks ?: return@launch
            blockCount = blocks.size
            for (block in blocks) {
                // Null sub-blocks are skipped without advancing index but still count in
                // blockCount.
                if (block == null) continue
                // A single sub-block loads as one row. Of several, the first is loaded with
                // getMessage true and the last in normal mode.
                if (blockCount == index) {
                    if (blockCount == 1) {
                        loadMenuBlockData(
                            block.menuName!!,
                            block.blockTypeCode!!,
                            block.menuId,
                            true
                        )
                    } else {
                        loadMenuBlockData(
                            block.menuName!!,
                            block.blockTypeCode!!,
                            block.menuId
                        )
                    }
                } else if (index == 1) {
                    loadMenuBlockData(
                        block.menuName!!,
                        block.blockTypeCode!!,
                        block.menuId,
                        getMessage = true
                    )
                } else {
                    loadMenuBlockData(
                        block.menuName!!,
                        block.blockTypeCode!!,
                        block.menuId
                    )
                }
                index++
            }
        }
    }

    /**
     * Chooses between a nested menu and a card list by block type; any code other than "20" or
     * "30" does nothing.
     */
    private suspend fun loadMenuBlockData(
        title: String,
        blockTypeCode: String,
        menuId: String?,
        oneRow: Boolean = false,
        getMessage: Boolean = false
    ) {
        // Refreshing is turned off for normal loads and on for one-row loads before the fetch
        // starts.
        view.setRefreshing(false)
        if (oneRow) {
            view.setRefreshing(true)
        }
        when (blockTypeCode) {
            "20" -> {
                // A "20" sub-block recurses into loadMenuBlockById, which launches its own
                // coroutine and resets blockCount.
                loadMenuBlockById(menuId, title)
            }

            "30" -> {
                // Retries a failed card load until it succeeds, loading is stopped or four retries are done.
                var retry = 0
                // The first attempt runs with cnt 0, and the retries run with cnt 0, 1, 2 and 3.
                // That gives at most five calls, and on the retry with cnt 3 loadMenuCardData
                // counts the missing response.
                var result = loadMenuCardData(title, menuId, oneRow, getMsg = getMessage)
                while (!result) {
                    // stopLoading is reset so that later loads start with retrying allowed.
                    if (stopLoading || retry == 4) {
                        stopLoading = false
                        break
                    } else {
                        result = loadMenuCardData(title, menuId, oneRow, retry, getMessage)
                        ++retry
                    }
                }
            }
        }
    }

}
