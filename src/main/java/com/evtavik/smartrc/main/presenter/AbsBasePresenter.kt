/*
 * Builds the rows of a block-based menu screen and fills in content grids fetched from the server.
 * loadBlocks reads the cached menu info from MenuManager and turns the chosen GNB into a list of
 * BlockItem rows. For one menu type it first checks PPM join state on the IO dispatcher.
 * requestCwBlock then walks a list of CWBlockList placeholders one request at a time, inserting
 * server grid rows into the adapter at each placeholder. After the last entry it removes the
 * placeholders and calls back. The isDestroyed flag and cwBlockIndex are shared by all callbacks,
 * and onDestroy2 stops the chain by setting the flag and cancelling pending work.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockAdapter
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpCwGrid
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.server.xpg.RespRacePreferGrid
import com.evtavik.smartrc.util.AppLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AbsBasePresenter : CancelableCallManager() {
    /**
     * Cancelled in onDestroy2; this class never assigns it, so it holds whatever job a subclass
     * stores here.
     */
    protected var job: Job? = null
    /**
     * Checked by each response callback on entry and again after rows are inserted, so a response
     * that arrives after onDestroy2 leaves the adapter alone and ends the request chain.
     */
    protected var isDestroyed = false
    /**
     * Running count of grid rows inserted by all responses so far. It is only used as the insert
     * position when the placeholder is no longer in the adapter: with 3 rows already inserted,
     * grid i=1 would go to position 4.
     */
    protected var cwBlockIndex = 0

    /**
     * One pending grid request. block is a placeholder row already in the adapter, which marks
     * where results are inserted and is removed once the chain ends. cwViewType becomes badgeCount
     * and profilingItemId is sent in the query, and menuPathList becomes categories on race grid
     * rows.
     */
    data class CWBlockList(
        val block: BlockItem?,
        val index: Int?,
        val cwViewType: Int? = null,
        val profilingItemId: String? = null,
        val menuPathList: List<String>? = null
    )

    /**
     * Re-read from the shared MenuManager on every access, so it follows the currently selected
     * menu item rather than the position passed to loadBlocks; it is false when no item is
     * selected.
     */
    private val isBp08Menu: Boolean
        get() {
            val menuManager = MenuManager.sharedMenuManager
            val menuItem = menuManager.currentMenuItem ?: return false
            return "BP_08" == menuItem.gnbTypeCode
        }

    /**
     * Copies server block fields onto a new row whose view type MenuManager picks. The shown body
     * always returns a row, and it throws NullPointerException if menuId is null.
     */
    protected fun createMenuBlock(
        menuBlock: RespEuxpMenuBlocksInfo.Blocks,
        adapter: BlockAdapter,
        isPaid: Boolean = false,
        headline: String? = null
    ): BlockItem? {
        AppLog.info(
            "AbsBasePresenter",
            "menu id : " + menuBlock.menuId + ", " + menuBlock.menuName
        )

        val viewType =
            MenuManager.sharedMenuManager.getViewTypeForBlock(menuBlock)

        val blockItem = BlockItem(viewType, adapter).apply {
            title = menuBlock.menuName
            menuId = menuBlock.menuId!!
            menuName = menuBlock.menuName ?: ""
            menuGroup = menuBlock.callId
            serviceCode = menuBlock.servicePropertyCode // 서비스구분코드
            this.isPaid = isPaid
            this.headline = headline
            // Any value other than exactly "N", null included, shows the menu name.
            isMenuNameExposed = menuBlock.menuNameExposureYn != "N"
            // The code string is parsed as an Int, so "12" gives 12 and null gives 20; a
            // non-numeric string throws NumberFormatException.
            badgeCount = menuBlock.posterExposureTypeCode?.toInt() ?: 20
            // When the code is null, linkUrl keeps the BlockItem default; requestCwBlock later
            // compares linkUrl with "519" to set exposeFavorite.
            menuBlock.menuExposurePropertyCode?.let {
                linkUrl = it
            }
            // requestCwBlock reads moreLabel to choose between the race grid and CW grid requests.
            moreLabel = menuBlock.screeningMethodCode
            keyword = menuBlock.servicePropertyCode
        }
        return blockItem
    }

    /**
     * Removes each placeholder by identity (===), not equality, by scanning the adapter items with
     * a manual index. After the first match is removed, the labeled continue moves on to the next
     * source, so the iterator is never advanced past a removal. A placeholder that is not found is
     * skipped. Any exception is printed and ends the loop, leaving later placeholders in place.
     */
    private fun removeBlockItems(
        list: List<CWBlockList>,
        adapter: BlockAdapter
    ) {

        val items = adapter.getItems()
        try {
            loop@ for (source in list) {
                var i = 0
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (source.block === item) {
                        adapter.removeAt(i)
                        adapter.notifyItemRemoved(i)
                        continue@loop
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty list when menu info is missing, position is out of range or the GNB has no
     * blocks. Otherwise rows come in this order: a view type 10 item when bannerUseYn is "Y", a
     * view type 90 item for BP_01, the PPM row when the current menu is BP_08, then one row per
     * server block. It suspends while the PPM request runs.
     */
    protected suspend fun loadBlocks(
        position: Int,
        adapter: BlockAdapter,
        subtitleId: String?,
        purchaseCallback: ((Boolean, String) -> Unit)?
    ): List<BlockItem> {
        AppLog.debug(TAG, "getBlocks()")
        val gridList = ArrayList<BlockItem>()

        val menuBlocksInfo =
            MenuManager.sharedMenuManager.menuBlocksInfo ?: return gridList
        val menuGnbs = menuBlocksInfo.gnbs
        // Only 0 through size-1 pass; with 3 GNBs, positions 0, 1 and 2 are accepted.
        if (menuGnbs != null && !menuGnbs.isEmpty() && position <= menuGnbs.size - 1 && position >= 0) {
            val gnb = menuGnbs[position]
            AppLog.info(
                "AbsBasePresenter",
                "menu id : " + gnb.menuId + ", " + gnb.menuName
            )
            val blocks = gnb.blocks ?: return gridList
            val hasBanner = "Y" == gnb.bannerUseYn
            if (hasBanner) {
                gridList.add(
                    BlockItem(
                        10,
                        adapter
                    ).apply {
                        menuId = gnb.menuId!!
                        menuName = gnb.menuName ?: ""
                        isPaid = gnb.isMonthlyMenu
                    })
            }

            if ("BP_01" == gnb.gnbTypeCode) {
                gridList.add(BlockItem(90, adapter))
            }
            // BP_08 메뉴는 PPM 가입 정보를 조회한 블록을 추가
            if (isBp08Menu) {
                // headline falls back to a fixed ID when subtitleId is null, and that headline is
                // also the ID sent in the PPM join request.
                var ppmBlock = BlockItem(300, adapter).apply {
                    title = gnb.menuName
                    menuId = gnb.menuId!!
                    menuName = gnb.menuName ?: ""
                    headline = subtitleId ?: "1017470"
                    if (purchaseCallback != null) {
                        this.purchaseCallback = purchaseCallback
                    }
                    // 조건에 맞는 첫 번째 블록의 메뉴 정보를 사용
                    for (i in blocks.indices) {
                        val block = blocks[i]
                        if (block?.blockTypeCode != "20"
                            && block?.blockTypeCode != "70"
                            && block?.screeningMethodCode != "501"
                            && block?.screeningMethodCode != "504"
                            && block?.screeningMethodCode != "507"
                            && block?.screeningMethodCode != "540"
                        ) {
                            menuId = block?.menuId ?: ""
                            menuName = block?.menuName ?: ""
                            menuGroup = block?.callId ?: ""
                            break
                        }
                    }
                }
                val headers = METVService.requestHeaderMap
                // headline was set to a non-null value just above, so the !! here holds.
                val requestBody = METVService.RequestBody4CheckJoinedPPM(ppmBlock.headline!!)
                // PPM 가입 정보 조회
                withContext(Dispatchers.IO) {
                    val joinInfo = RestApi.metvService.requestCheckPPMJoin(headers, requestBody)
                    // Only the first purchase entry is read; a null response or null list leaves
                    // the row's defaults.
                    joinInfo?.purchaseList?.get(0)?.let { purchase ->
                        ppmBlock.isPpmJoined =
                            purchase.ownedPrdTypCd == "32" || purchase.ownedPrdTypCd == "37"
                        ppmBlock.isFreePpmUsed = purchase.freePpmUseYn == "Y"
                        ppmBlock.ownedProductName = purchase.ownedPrdNm
                    }
                }
                gridList.add(ppmBlock)
            }

            // Every server block is added in server order; createMenuBlock does not return null
            // here, so the let always adds the row.
            for (block in blocks) {

                createMenuBlock(
                    menuBlock = block, adapter = adapter,
                    isPaid = gnb.isMonthlyMenu, headline = subtitleId
                )?.let { gridList.add(it) }
            }
        }
        return gridList
    }

    /**
     * Gives a row of the requested view type with an empty title and other fields at their
     * defaults.
     */
    protected fun createEmptyBlock(
        viewType: Int,
        adapter: BlockAdapter
    ): BlockItem {

        return BlockItem(viewType, adapter).apply {
            title = ""
        }
    }

    /**
     * The flag is set before cancelling, so a callback that still runs sees isDestroyed and
     * returns; cancelAllRetrofitCalls comes from CancelableCallManager and covers calls made with
     * enqueueCancelable.
     */
    protected fun onDestroy2() {
        AppLog.debug(TAG, "onDestroy()")
        isDestroyed = true
        job?.cancel()
        cancelAllRetrofitCalls()
    }

    /**
     * Requests grid data for blockList[index], then calls itself for the next index from inside
     * the response callback, so requests run one after another. index must be within blockList.
     * moreLabel 533, 534 or 535 selects the race grid endpoint, and any other value uses the CW
     * grid endpoint.
     */
    protected fun requestCwBlock(
        blockList: List<CWBlockList>,
        index: Int,
        adapter: BlockAdapter,
        callBackFun: () -> Any?
    ) {
        AppLog.debug(TAG, "requestCWBlock() index=$index")

        val source = blockList[index]
        val moreLabel = source.block?.moreLabel
        val headers = EUXPService.requestHeaderMap

        // 533, 534, 535 는 RacePreferGrid 로 요청
        if ("533" == moreLabel || "534" == moreLabel || "535" == moreLabel) {
            // For race grids the placeholder's menuGroup is sent as the menu ID and its moreLabel
            // as the GNB type code.
            val menuId = source.block?.menuGroup ?: ""
            val gnbTypeCode = source.block?.moreLabel ?: ""
            val queryMap = EUXPService.getQueryMap4RequestRacePreferGrid(
                menuId, gnbTypeCode
            )
            (RestApi.euxpService.requestRacePreferGrid(headers, queryMap) as Call<RespRacePreferGrid?>).enqueueCancelable(
                object : Callback<RespRacePreferGrid?> {

                    override fun onResponse(
                        call: Call<RespRacePreferGrid?>,
                        response: Response<RespRacePreferGrid?>
                    ) {

                        // Returns without requesting later entries, removing placeholders or
                        // calling callBackFun.
                        if (isDestroyed) {
                            AppLog.error(
                                "AbsBasePresenter",
                                "requestRacePreferGrid::onResponse() isDestroyed 1"
                            )
                            return
                        }

                        val info = response.body()
                        var number = 0

                        // A null or unsuccessful body inserts nothing, but the chain still moves
                        // on to the next entry.
                        if (info != null && info.isSuccess()) {
                            info.grid?.let {
                                for ((i, grid) in it.withIndex()) {

                                    // Grids without items are skipped; each remaining grid becomes
                                    // a row with the placeholder's view type.
                                    if (!grid.items.isNullOrEmpty()) {
                                        try {
                                            val block = BlockItem(source.block?.viewType!!, adapter).apply {
                                                this.menuId = source.block?.menuId ?: ""
                                                title = grid.subTitle
                                                menuName = grid.subTitle ?: ""
                                                menuGroup = grid.cwCallId
                                                subMenuId = grid.sessionId
                                                raceGrid = grid
                                                this.moreLabel = source.block?.moreLabel
                                                isPaid = source.block?.isPaid ?: false
                                                headline = source.block?.headline
                                                categories = source.menuPathList
                                            }
                                            // Inserting at the placeholder's current index pushes
                                            // it down one place. With the placeholder at 5, grid 0
                                            // goes to 5 (placeholder to 6) and grid 1 to 6, so
                                            // rows keep server order above the placeholder. A null
                                            // viewType or block makes the !! throw, and only that
                                            // grid is skipped.
                                            val position = adapter.indexOf(source.block!!)
                                                ?: (i + (cwBlockIndex + 0))
                                            AppLog.debug(
                                                "AbsBasePresenter",
                                                "source.index:" + source.index + ", gridIndex:" + i
                                                        + ", cwBlockIndex:" + cwBlockIndex
                                            )
                                            adapter.insertItem(position, block)
                                            adapter.notifyItemInserted(position)
                                            number++
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                // This runs only when grid is non-null, so a response without
                                // grids leaves the count unchanged.
                                cwBlockIndex += number

                                // onDestroy2 may have run while rows were being inserted; in that
                                // case the chain stops here.
                                if (isDestroyed) {
                                    AppLog.error(
                                        "AbsBasePresenter",
                                        "requestRacePreferGrid::onResponse() isDestroyed 2"
                                    )
                                    return
                                }
                            }
                        }

                        // On the last entry the placeholders are removed only after every request
                        // has finished, and then callBackFun runs.
                        if (blockList.size > index + 1) {
                            requestCwBlock(blockList, index + 1, adapter, callBackFun)
                        } else {
                            removeBlockItems(blockList, adapter)
                            callBackFun()
                        }
                    }

                    // The failure path calls callBackFun directly, without requesting the
                    // remaining entries or removing placeholders.
                    override fun onFailure(call: Call<RespRacePreferGrid?>, t: Throwable) {
                        t.printStackTrace()
                        callBackFun()
                    }
                })
        } else {
            // For CW grids menuGroup is sent as the session ID, exposeFavorite is true only when
            // linkUrl is "519", and a null profilingItemId becomes an empty string.
            val menuId = source.block?.menuId ?: ""
            val sessionId = source.block?.menuGroup ?: ""
            val exposeFavorite = source.block?.linkUrl == "519"
            val profilingItemId = source.profilingItemId ?: ""
            val queryMap =
                EUXPService.getQueryMap4RequestCwGrid(
                    menuId,
                    sessionId,
                    exposeFavorite,
                    profilingItemId
                )
            (RestApi.euxpService.requestCwGridInfo(headers, queryMap) as Call<RespEuxpCwGrid?>).enqueueCancelable(
                object : Callback<RespEuxpCwGrid?> {

                    override fun onResponse(
                        call: Call<RespEuxpCwGrid?>,
                        response: Response<RespEuxpCwGrid?>
                    ) {

                        if (isDestroyed) {
                            AppLog.error(
                                "AbsBasePresenter",
                                "requestCWBlock::onResponse() isDestroyed 1"
                            )
                            return
                        }

                        val info = response.body()
                        var number = 0

                        if (info != null && info.isSuccess) {

                            var banner: RespEuxpCwGrid.Banner? = null

                            // distFrDt 가 가장 큰 배너를 사용
                            info.banners?.let {
                                if (it.isNotEmpty()) {
                                    var maxIndex = 0
                                    for (i in it.indices) {
                                        if (it[maxIndex].distFrDt != null && it[i].distFrDt != null) {
                                            if (it[i].distFrDt!!.toLong() > it[maxIndex].distFrDt!!.toLong()) {
                                                maxIndex = i
                                            }
                                        }
                                    }
                                    banner = it[maxIndex]
                                }
                            }

                            info.grid?.let {
                                for ((i, grid) in it.withIndex()) {

                                    if (!grid.blocks.isNullOrEmpty()) {
                                        try {
                                            // Besides the race-grid fields, these rows take
                                            // badgeCount from cwViewType, subtitle from
                                            // profilingItemId, and keyword and linkUrl from the
                                            // placeholder.
                                            val block = BlockItem(source.block?.viewType!!, adapter).apply {
                                                this.menuId = source.block?.menuId ?: ""
                                                badgeCount = source.cwViewType
                                                title = grid.subTitle
                                                menuName = grid.subTitle ?: ""
                                                menuGroup = grid.cwCallId
                                                subMenuId = grid.sessionId
                                                this.grid = grid
                                                this.banner = banner
                                                this.moreLabel = source.block?.moreLabel
                                                isPaid = source.block?.isPaid ?: false
                                                headline = source.block?.headline
                                                keyword = source.block?.keyword
                                                linkUrl = source.block?.linkUrl
                                                subtitle = source.profilingItemId
                                            }
                                            val position = adapter.indexOf(source.block!!)
                                                ?: (i + (cwBlockIndex + 0))
                                            AppLog.debug(
                                                "AbsBasePresenter",
                                                "source.index:" + source.index + ", gridIndex:" + i
                                                        + ", cwBlockIndex:" + cwBlockIndex
                                            )
                                            adapter.insertItem(position, block)
                                            adapter.notifyItemInserted(position)
                                            number++
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                cwBlockIndex += number

                                if (isDestroyed) {
                                    AppLog.error(
                                        "AbsBasePresenter",
                                        "requestCWBlock::onResponse() isDestroyed 2"
                                    )
                                    return
                                }
                            }

                        }

                        // Same sequencing as the race grid path: the next request starts only
                        // after this response has been applied.
                        if (blockList.size > index + 1) {
                            requestCwBlock(blockList, index + 1, adapter, callBackFun)
                        } else {
                            removeBlockItems(blockList, adapter)
                            callBackFun()
                        }
                    }

                    override fun onFailure(call: Call<RespEuxpCwGrid?>, t: Throwable) {
                        t.printStackTrace()
                        callBackFun()
                    }
                })
        }
    }

    /**
     * Tag used by the debug logs in this class.
     */
    companion object {
        const val TAG = "AbsBasePresenter"
    }
}
