/*
 * Drives a recommendation tab screen: it reads menu ids from a Bundle, fetches the study profile,
 * builds a row of tab items from cached menu blocks, and loads the selected tab's content into
 * RTabContentView. Content arrives in one of two ways: startRecommLoad requests a single
 * recommendation grid by call id, while loadBlocks fetches each child block's cards in turn
 * through fetchRecommCards, retrying null responses. All network work runs in coroutines launched
 * on the view's scope under the presenter's SupervisorJob, which restoreState and selectItem
 * replace. restoreState must therefore run before selectItem or any load, since those use context
 * and job with !!. The counters blockCount and responseCount and the mLoading flag live in the
 * companion object, so every instance shares them.
 */
package com.evtavik.smartrc.zemkids.detail.categorytab.rtab

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.server.kes.RespMyStudyProfileItem
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.data.CwGridBlocks
import com.evtavik.smartrc.zemkids.data.ZemNotiInfoData
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.items.TabMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements RTabView with the overrides below and extends ZemHomeDataHelper.
 */
class RecommTabPresenter(val view: RTabContentView) : ZemHomeDataHelper(), RTabView {
    /**
     * Service property code read from the bundle. It is the tab name, and buildRecommItems uses it
     * to pick this tab's recommendation menu.
     */
    private var svcPropCd: String? = null
    override fun getTabName(): String? = svcPropCd
    /**
     * Screening method code of the current tab. "514" and "516" select special empty messages, and
     * "514" also selects the recent-watched layout and sets lastPosition.
     */
    private var screeningMethodCode: String? = null
    /**
     * Set from the matching recommendation menu (true when its isTestResult is "Y") and forwarded
     * in the notice bar state.
     */
    private var isTestResult: Boolean = false
    private var context: Context? = null
    private var notiMessage: String? = null
    /**
     * Entries of the block most recently fetched by fetchRecommCards; each call replaces it with a
     * new list.
     */
    private var resultList: MutableList<ListItem>? = null
    /**
     * Chooses thumbnail (true) or poster (false) blocks in fetchRecommCards. It is set when a
     * child block's exposure code is "10" or "30" and left unchanged when that code is null, so it
     * can carry over from an earlier block.
     */
    private var posterExposed = false
    /**
     * Total count from the last "514" response, shown as itemCount in the notice bar. restoreState
     * and selectItem reset it to 0.
     */
    private var lastPosition: Int = 0
    /**
     * Parent of every coroutine launched here; cancelling it stops all pending loads. restoreState
     * and selectItem replace it with a fresh SupervisorJob.
     */
    var job: Job? = null
        private set
    /**
     * Extra title for the recent-watched block, taken from the "514" recommendation item.
     */
    private var menuTitleAddInfo: String? = ""

    /**
     * Resets the presenter and the shared flags and reads the menu ids. Then, on the view's scope,
     * it loads the study profile on IO before building tabs, because buildRecommItems reads
     * ZemHomeCommon.myStudyProfile. If coroutineScope is null, nothing is loaded.
     */
    override fun restoreState(bundle: Bundle, context: Context) {
        this.job = SupervisorJob()
        this.context = context
        val resultList: MutableList<ListItem>? = null
        this.resultList = resultList
        ZemHomeCommon.isHomeReady = false
        ZemHomeCommon.isReturningUser = false
        mLoading = false
        view.hideLoading()
        lastPosition = 0
        blockCount = 0
        responseCount = 0
        isTestResult = false

        // SVC_PROP_CD and MENU_ID must be present: the !! throws if either is missing.
        svcPropCd = bundle.getString("SVC_PROP_CD")!!
        val menuId = bundle.getString("MENU_ID")!!
        val tabMenuId = bundle.getString("TAB_MENU_ID")
        val urlPath = bundle.getString("CALL_URL")

        // Falls back to MENU_ID when no TAB_MENU_ID is given. For example, MENU_ID A with
        // TAB_MENU_ID B selects B.
        val selectedMenuId = if (menuId == tabMenuId || tabMenuId == null) menuId else tabMenuId
        ProfileStore.profileId = ProfileStore.loadProfileId(this.context!!)

        val scope = view.coroutineScope
        scope?.launch(Dispatchers.Main + job!!) {
            val result =
                withContext(Dispatchers.IO) {
                    ZemHomeCommon.requestMyStudyProfile(context, ProfileStore.profileId)
                }

            // Only result code "0000" replaces the cached profile. On failure the previous
            // ZemHomeCommon.myStudyProfile stays, and tabs are built from it.
            if (result != null && result.result == "0000") {
                ZemHomeCommon.myStudyProfile = result
            } else {
                AppLog.debug("ZemExternalPresenter","[KES003] " + (result?.result))
            }

            // A tab id already stored in ZemHomeCommon by an earlier selectBlock takes precedence
            // over the bundle's ids.
            val tabId = ZemHomeCommon.tabMenuId
            if (tabId != null) {
                applyMenuBlocks(urlPath, tabId)
            } else {
                applyMenuBlocks(urlPath, selectedMenuId)
            }
        }
    }

    /**
     * Switches to another tab. It cancels the running loads, starts a new job, then loads the tab
     * either as one recommendation grid (when the item has a cwCallId) or block by block. data
     * must be a TabMenuItem, or the cast throws.
     */
    override fun selectItem(data: ListItem) {

        lastPosition = 0
        view.setTabIndex(8)
        view.setRefreshing(false)
        // cancel() makes isActive false at once, so this loop runs a single pass; that pass also
        // clears mLoading.
        while (job!!.isActive) {
            job!!.cancel()
            val cancelled = job!!.isCancelled
            if (cancelled) {
                mLoading = false
            }
        }
        // A fresh parent job is needed because coroutines launched under the cancelled one would
        // be cancelled immediately.
        this.job = SupervisorJob()
        resultList = null
        view.hideLoading()
        val item = data as TabMenuItem

        notiMessage = null
        responseCount = 0
        notiMessage = item.notiMessage
        screeningMethodCode = item.scnMthdCd
        val scnMthdCd = screeningMethodCode
        var guideSentence: String? = null
        // Only code "514" sends a guide sentence value to requestCwGridInfo; other codes send
        // null.
        if (scnMthdCd != null && scnMthdCd == "514") {
            guideSentence = "20"
        }

        AppLog.debug("ZemDetailRecommPresenter", "#menu_id : " + item.id + ", call_id : " + item.cwCallId)

        // Rebuilds a grid block from the tab item, so that loadBlocks and the fallback in
        // startRecommLoad can reach its child blocks.
        val block = CwGridBlocks(item.id).apply{
            blkTypCd = item.blockTypeCd
            menuNm = item.menuName
            this.scnMthdCd = screeningMethodCode
            this.blocks = item.blocks
        }

        val callId = item.cwCallId
        if (callId != null) {
            startRecommLoad(callId, screeningMethodCode, guideSentence, block)
        } else {
            loadBlocks(block)
        }
    }

    override fun launchSynopsis(
        context: Context,
        episodeId: String?,
        seriesId: String?,
        productId: String?,
        entryMenu: String?,
        sortOfEpisodeList: Int?,
        recentOption: String?,
        naviRaceItem: MenuNaviRaceItem?,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        isPackage: Boolean?,
        isAgeConfirm: Boolean
    ) {
        // Forwards to gotoSynopsis. A null isPackage is treated as a non-series item, and the
        // parent block's menu id and name serve as the menu.
        gotoSynopsis(
            context,
            keyId = episodeId,
            seriesKeyId = seriesId,
            productId = productId,
            menuId = parentBlockMenuId,
            menuName = parentBlockMenuName,
            isSeries = isPackage ?: false,
            recentOption = recentOption,
            menuNaviRaceItem = naviRaceItem
        )
    }

    /**
     * Finds the profile whose id equals profileId in the cached ZemHomeCommon.profileList. It
     * returns null when the list or its profiles are null or nothing matches, and logs when the
     * list is null or no profile matches.
     */
    private fun getProfileItem(profileId: String?): RespProfileList.Profile? {
        val profileData = ZemHomeCommon.profileList
        return if (profileData == null) {
            AppLog.debug("ZemDetailRecommPresenter", "respProfileList = " + ZemHomeCommon.profileList)
            null
        } else {
            profileData.profiles?.let { profiles ->
                profiles.find { profileId == it.profileId }.also {
                    if (it == null) {
                        AppLog.debug("ZemDetailRecommPresenter", "일치하는 profile이 없습니다.")
                        AppLog.debug("ZemDetailRecommPresenter", "currentProfileId: $profileId")
                    }
                }
            }
        }
    }

    /**
     * A null call id shows the generic not-exist entry. Otherwise a grid load starts with no
     * screening code and no guide sentence, so this path never uses the "514" recent-watched
     * layout.
     */
    private fun setState(menuId: String?, block: CwGridBlocks?) {
        if (menuId == null) {
            showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_message)))
        } else {
            startRecommLoad(menuId, null, null, block)
        }
    }

    /**
     * Loads each child block of a grid in a coroutine and sets the shared blockCount to the child
     * count. With one child it fetches a single full row; with more, it fetches them in order and
     * stops early when mLoading turns true. With no children or no coroutine scope, childJob stays
     * null and an empty entry is shown at once, its message chosen by screeningMethodCode.
     */
    private fun loadBlocks(block: CwGridBlocks?) {
        if (block == null) return

        blockCount = block.blocks?.size ?: 0
        var childJob : Job? = null
        val children = block.blocks
        if( children != null ) {
            view.coroutineScope?.let { scope ->
                childJob = scope.launch(Dispatchers.Main + job!!) {

                    // A single child is shown as one row with refreshing on, and its notice
                    // message goes up before the fetch.
                    if (blockCount == 1) {
                        view.setRefreshing(true)
                        showNotiMessage()
                        val trackExposursTypCd = children[0].posterExposureTypeCode
                        if (trackExposursTypCd != null) {
                            // For example, code "10" gives true and "20" gives false.
                            posterExposed = (trackExposursTypCd == "10" || trackExposursTypCd == "30")
                        }

                        val firstChild = children[0]
                        val menuName = firstChild.menuName
                        val menuId = firstChild.menuId

                        fetchRecommCards(menuName, menuId, true, 0)

                    } else {
                        view.setRefreshing(false)
                        for ((index, item) in children.withIndex()) {
                            // A true mLoading is taken as a request to stop: the flag is cleared
                            // and the coroutine ends before the next block.
                            if (mLoading) {
                                mLoading = false
                                return@launch
                            }
                            // The notice bar is shown once, just before the second block is
                            // fetched.
                            if (index == 1) showNotiMessage()
                            val trackExposursTypCd = item.posterExposureTypeCode
                            if (trackExposursTypCd != null) {
                                posterExposed = (trackExposursTypCd == "10" || trackExposursTypCd == "30")
                            }
                            val menuName = item.menuName
                            val menuId = item.menuId

                            var isSuccess = fetchRecommCards(menuName, menuId, false, 0)

                            // retry a failed block until it succeeds, loading is flagged or 4 retries are done
                            var count = 0
                            while (!isSuccess) {
                                if (mLoading || count == 4) {
                                    mLoading = false
                                    break
                                }
                                // The first call passes 0 and the retries pass 0, 1, 2 and 3, so a
                                // block gets at most five calls. The call with 3 is the one that
                                // makes fetchRecommCards count the block as answered.
                                isSuccess = fetchRecommCards(menuName, menuId, false, count)
                                count++
                            }
                        }
                    }
                }
            }
        }

        // childJob is null only when there were no children or no coroutine scope. launch returns
        // at once, so this check does not wait for the fetches.
        if (childJob == null) {
            when (screeningMethodCode) {
                "514" -> showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_last_message)))
                "516" -> showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_like_message)))
                else -> showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_message)))
            }
        }
    }

    /**
     * Requests a recommendation grid for callId on IO and turns each returned grid into one list
     * block: thumbnail blocks for code "514", poster blocks otherwise. On failure it clears the
     * list when offline, falls back to loadBlocks when gridBlock has children, or else shows an
     * empty entry.
     */
    private fun startRecommLoad(
        callId: String,
        scnMthdCd: String?,
        guideSentence: String?,
        gridBlock: CwGridBlocks?
    ) {
        val items = mutableListOf<ListItem>()
        var count = 0
        // The profile is looked up before launching, because its name is used in the "514" block
        // title.
        val profileItem = getProfileItem(ProfileStore.loadProfileId(context!!))
        view.coroutineScope?.launch(Dispatchers.Main + job!!) {
            val response = withContext(Dispatchers.IO) {
                requestCwGridInfo("N", ProfileStore.profileId, callId, guideSentence)
            }
            if (response == null || response.result != "0000") {
                // When offline, cancelling the parent job also cancels this coroutine. The loop
                // runs once, since cancel() clears isActive.
                if (ZemNavigator.isNetworkOffline()) {
                    job?.let { currentJob ->
                        while (currentJob.isActive) {
                            currentJob.cancel()
                            val cancelled = currentJob.isCancelled
                            if (cancelled) {
                                mLoading = false
                                view.clearItems()
                            }
                        }
                    }
                    return@launch
                } else {
                    if (response != null) {
                        AppLog.debug("ZemDetailRecommPresenter",response.result + " : " + response.reason + ", " + response.statusReason + " : " + response.statusCode)
                    }

                    //직접 동작하는 화면이지만 API 실패 시 하위 화면이 동작하는 경우
                    if (gridBlock?.blocks != null) loadBlocks(gridBlock) else {
                        showNotiMessage()
                        val items = setEmptyItem(response, scnMthdCd)
                        showItems(items)
                    }
                    return@launch
                }
            } else {
                if (scnMthdCd == "514") {
                    // For "514", the response's totalCount (0 when null) becomes itemCount in the
                    // notice bar shown next.
                    lastPosition = response.totalCount ?: 0
                }

                showNotiMessage()

                val blocks = response.grid

                // A null grid shows only the notice bar; no items are sent to the view.
                if (blocks != null) {
                    // Exactly one grid means a single full row: view types 105/104 with refreshing
                    // on; otherwise 101/102 with refreshing off. For example, two poster grids
                    // give two 102 rows.
                    val isHaveRecommGrid: Boolean = blocks.size == 1

                    for (blk in blocks){

                        // Each grid must have a blockId, or the !! throws. Grids with a null block
                        // list add nothing.
                        val menuId = blk.blockId!!
                        val blocks = blk.block
                        blocks?.let {
                            if (scnMthdCd == "514") {
                                val recentBlock =
                                    ThumbMenuBlock(
                                        id = menuId
                                    ).apply {
                                        blockTitle = gridBlock?.menuNm
                                        tabShow = 1
                                        viewType = if (isHaveRecommGrid) {
                                            view.setRefreshing(true)
                                            105
                                        } else {
                                            view.setRefreshing(false)
                                            101
                                        }
                                        notiTitle = menuTitleAddInfo
                                        this.isRecentWatched = true
                                        isRecommendation = true
                                        is091block = true
                                        // With a known profile, a missing subtitle becomes a title
                                        // built from the profile name and the block title. With no
                                        // profile, the title is left unset.
                                        if (profileItem != null) {
                                            title = if (blk.subTitle
                                                    .isNullOrEmpty()
                                            ) "'" + profileItem.profileNm + "'님이 " + this.blockTitle else blk.subTitle
                                        }
                                        this.menuId = callId
                                        this.block = it
                                        btrackId = blk.btrackId
                                    }

                                for (child in it) {
                                    child?.let {
                                        addDetailGridEntry(recentBlock, it, recentBlock.isRecentWatched, gridBlock?.menuId ?: "", gridBlock?.menuNm ?: "")
                                    }

                                    // count is declared once per request and also counts null
                                    // children. The loop breaks when the running total reaches
                                    // exactly 30; for example, a first grid of 40 children adds 30
                                    // entries.
                                    ++count

                                    if (count == 30) break
                                }
                                items.add(recentBlock)
                            } else {
                                val recommEntry =
                                    PosterMenuBlock(
                                        id = menuId
                                    ).apply {
                                        title = blk.subTitle
                                        isRecommendation = true
                                        block = it
                                        btrackId = blk.btrackId
                                        is091block = true
                                        this.menuId = callId
                                        viewType = if (isHaveRecommGrid) {
                                            view.setRefreshing(true)
                                            104
                                        } else {
                                            view.setRefreshing(false)
                                            102
                                        }
                                    }

                                for (child in it) {
                                    child?.let {
                                    addDetailEntry(
                                        recommEntry,
                                        child,
                                        svcPropCd,
                                        gridBlock?.menuId ?: "",
                                        gridBlock?.menuNm ?: "",
                                        callId,
                                        blk.btrackId
                                    ) }
                                }
                                items.add(recommEntry)
                            }
                        }
                    }

                    // A single block keeps refreshing on. No blocks at all shows the empty entry
                    // derived from the response and the screening code.
                    if (items.size > 0) {
                        if (items.size == 1) {
                            view.setRefreshing(true)
                        }
                        showItems(items)
                    } else {
                        val listData = setEmptyItem(response, scnMthdCd)
                        showItems(listData)
                    }
                }
            }
        }
    }

    /**
     * Fetches the cards of one child menu and shows them as one thumbnail or poster block. It
     * returns false only when the response is null while online, which is what the retry loop in
     * loadBlocks watches. Any non-null response returns true and increments responseCount, so the
     * last block to answer can be detected. menuId must not be null.
     */
    private suspend fun fetchRecommCards(
        menuName: String?,
        menuId: String?,
        isHaveRecommGrid: Boolean,
        count: Int
    ): Boolean {
        // A blockCount of 0 means nothing is expected. The shared counters are reset, and the call
        // counts as a success without making a request.
        if (blockCount == 0) {
            responseCount = 0
            mLoading = false
            return true
        }
        val items = mutableListOf<ListItem>()
        // resultList is replaced on each call, so it only ever holds this block's entries.
        resultList = mutableListOf<ListItem>()

        val response = loadNormalCard(menuId!!, 1, 30, "")
        response?.let { cardResponse ->
            responseCount++
            if (!cardResponse.isSuccess) {

                AppLog.debug("ZemDetailRecommPresenter","2.responseCount : " + responseCount + ", menu_nm : " + menuName
                            + ", menu_id : " + menuId + ", blockCount : " + blockCount + ", "  + cardResponse.reason)

                // On failure, only the block that brings responseCount up to blockCount shows
                // anything. Since resultList is empty here, that is the empty entry built from the
                // response. For example, with three blocks, a failure on the third answer shows
                // the empty entry, while earlier failures show nothing.
                if (responseCount == blockCount) {
                    resultList?.let {
                        if (it.size > 0) {
                            showItems(resultList)
                        }else {
                            val list = setEmptyItem(cardResponse)
                            view.showItems(list)
                        }
                    } ?: run {
                        val list = setEmptyItem(cardResponse)
                        view.showItems(list)
                    }
                } else {
                    if (blockCount == 0) {
                        AppLog.debug("ZemDetailRecommPresenter","3.responseCount and blockCount is not equal")
                        val list = setEmptyItem(cardResponse)
                        showItems(list)
                    }
                }
            } else {
                // Null contents end the call as a success with nothing shown.
                val contentList = cardResponse.contents ?: return true
                // The response's menuId must be present. It becomes the block id and the call id
                // passed to the entry helpers.
                val cwCallId = cardResponse.menuId!!

                // posterExposed picks a thumbnail block (105 for a single row, 101 otherwise) or a
                // poster block (104 for a single row, 102 otherwise). tabShow is set to 1 only in
                // the single-row case.
                if (posterExposed) {

                    val recommEntry = ThumbMenuBlock(
                        id = cwCallId
                    ).apply {
                        this.menuId = cwCallId
                        title = menuName
                        is091block = false
                    }

                    if (isHaveRecommGrid) {
                        view.setRefreshing(true)
                        recommEntry.viewType = 105
                        recommEntry.tabShow = 1
                    } else {
                        view.setRefreshing(false)
                        recommEntry.viewType = 101
                    }
                    for (entry in contentList) {
                        val name = recommEntry.title ?: ""
                        addDetailGridContent(recommEntry, entry, cwCallId, name)
                    }

                    items.add(recommEntry)
                } else {
                    val recommEntry =
                        PosterMenuBlock(
                            id = cwCallId
                        ).apply {
                            this.menuId = cwCallId
                            title = menuName
                            is091block = false
                        }

                    if (isHaveRecommGrid) {
                        view.setRefreshing(true)
                        recommEntry.viewType = 104
                        recommEntry.tabShow = 1
                    } else {
                        view.setRefreshing(false)
                        recommEntry.viewType = 102
                    }
                    for (entry in contentList) {
                        val bypassBl = cwCallId
                        val name = recommEntry.title ?: ""
                        addDetailContent(recommEntry, entry, bypassBl, name)
                    }

                    items.add(recommEntry)
                }


                resultList?.addAll(items)

                // In every branch the block is handed to the view as soon as it arrives, without
                // waiting for the other blocks.
                if (isHaveRecommGrid) {
                    view.setRefreshing(true)
                    AppLog.debug("ZemDetailRecommPresenter","isOneRow : " + isHaveRecommGrid)
                    showItems(resultList)
                } else {
                    view.setRefreshing(false)
                    AppLog.debug("ZemDetailRecommPresenter","1.responseCount : " + responseCount + ", blockCount : " + blockCount)
                    if (responseCount == blockCount) {
                        showItems(resultList)
                    } else {
                        view.showItems(resultList)
                    }
                }
            }
        } ?: run {
            //response == null
            AppLog.debug("ZemDetailRecommPresenter","menu_nm : " + menuName + ", menu_id : " + menuId + ", response = null, retry = " + count)

            // if forced to exit, cancel job and initialize
            if (ZemNavigator.isNetworkOffline()) {
                // When offline, the parent job is cancelled and the list cleared; returning true
                // stops the retry loop.
                job?.let { currentJob ->
                    while (currentJob.isActive) {
                        currentJob.cancel()
                        val cancelled = currentJob.isCancelled
                        if (cancelled) {
                            mLoading = false
                            view.clearItems()
                        }
                    }
                }
                return true
            }

            // the last retry counts the block as answered
            if (count == 3) {
                responseCount++
            }
            // false asks loadBlocks to retry; the call with count 3 is the last one the loop
            // makes.
            return false
        }

        return true
    }

    /**
     * Builds one TabMenuItem per block, hands them to view.appendItems, and returns the selected
     * tab's recommendation as [call id, guidance sentence, screening code]. Recommendations come
     * from the cached study profile menu whose svcPropCd matches, and each tab takes the first one
     * with the same screening code. The entries stay empty strings when the selected tab has no
     * match.
     */
    private fun buildRecommItems(blocks: List<CwGridBlocks>, tabMenuId: String?, isDefault: Boolean): Array<String?> {
        val items = mutableListOf<ListItem>()
        val response = arrayOf<String?>("", "", "")

        val myStudyProfile = ZemHomeCommon.myStudyProfile
        val itemList = mutableListOf<RespMyStudyProfileItem.RecommMenus.Items>()
        if (myStudyProfile != null) {
            myStudyProfile.recommMenus?.let { menus ->
                menus.find { svcPropCd == it.svcPropCd }?.let { recommMenu ->
                    isTestResult = (recommMenu.isTestResult == "Y")
                    recommMenu.items.forEach { itemList.add(it) }
                }
            }
        }
        blocks.forEachIndexed { index, block ->
            val tabMenuItem = TabMenuItem(
                    id = block.menuId!!)
                    .apply {
                        // The first tab gets 0, the last 2 and middle tabs 1; for example, three
                        // tabs give 0, 1, 2. A single tab gets 0, because the first branch matches
                        // first.
                        position = when (index) {
                            0 -> 0
                            blocks.size - 1 -> 2
                            else -> 1
                        }
                        blockTypeCd = block.blkTypCd
                        menuName = block.menuNm
                        scnMthdCd = block.scnMthdCd
                        // isDefault selects the first tab. Otherwise the tab whose menuId equals
                        // tabMenuId is selected and its index recorded.
                        if (isDefault) {
                            if (index == 0) {
                                selected = true
                                scnMthdCd = blocks[0].scnMthdCd
                            }
                        } else if (tabMenuId == block.menuId) {
                            tabIndex = index
                            selected = true
                            scnMthdCd = block.scnMthdCd
                        }
                        screeningMethodCode = scnMthdCd
                        this.blocks = block.blocks
                        // tab Item 에 추천문장 설정
                        for (recommItem in itemList) {
                            if (screeningMethodCode == recommItem.scnMthdCd) {
                                cwCallId = recommItem.cwId
                                if (selected) {
                                    response[0] = cwCallId
                                    response[1] = recommItem.guidanceSentence
                                    response[2] = recommItem.scnMthdCd
                                }
                                notiMessage = recommItem.guidanceSentence
                                if (screeningMethodCode == "514") {
                                    menuTitleAddInfo = recommItem.menuTitleAddInfo
                                }
                                break
                            }
                        }
                    }
            items.add(tabMenuItem)
        }

        view.appendItems(items, isDefault)

        return response
    }

    /**
     * Builds the tab row and loads the tab for tabMenuId, falling back to the first block when no
     * block has that id. The first id passed is stored in ZemHomeCommon.tabMenuId and kept, so
     * later restoreState calls select the same tab. With no blocks, the tab row is empty and
     * nothing is loaded.
     */
    private fun selectBlock(blocks: List<CwGridBlocks>, tabMenuId: String) {
        // isFirstLoad ends up true only when no block has tabMenuId; buildRecommItems then selects
        // the first tab.
        var isFirstLoad = true
        for (grid in blocks) {
            if (grid.menuId == tabMenuId) {
                isFirstLoad = false
            }
        }

        if (ZemHomeCommon.tabMenuId == null) {
            ZemHomeCommon.tabMenuId = tabMenuId
        }

        val recommList = buildRecommItems(blocks, tabMenuId, isFirstLoad)

        // The selected tab's recommendation replaces the notice message and screening code used by
        // the later loads.
        val callId = recommList[0]
        notiMessage = recommList[1]
        screeningMethodCode = recommList[2]

        var block: CwGridBlocks? = null

        for (blockItem: CwGridBlocks in blocks) {
            if (blockItem.menuId == tabMenuId) {
                block = blockItem
                break
            }
        }

        if (block == null) block = blocks.firstOrNull()

        if (block != null) setState(callId, block)

    }

    /**
     * Hides the notice bar for a null or empty message. Otherwise it sets the bar's state from the
     * current tab fields, with lastPosition as the item count, and shows it. Being suspend, it is
     * called only from the load coroutines.
     */
    private suspend fun showNotiMessage() {
        AppLog.debug("ZemDetailRecommPresenter","notiMessage : $notiMessage")
        if (notiMessage.isNullOrEmpty()) {
            view.showNotibar(false, false)
        } else {
            view.setState(
                ZemNotiInfoData(
                    svcPropCd = svcPropCd,
                    scnMthdCd = screeningMethodCode,
                    message = notiMessage,
                    isTestResult = isTestResult,
                    itemCount = lastPosition
                )
            )
            view.showNotibar(true)
        }
    }

    /**
     * Turns cached menu blocks into CwGridBlocks and passes them to selectBlock. With no url it
     * uses ZemHomeCommon.blockList and menuId, and does nothing when that list is null or empty.
     * With a url it uses the cached children of the url's parent menu.
     */
    private fun applyMenuBlocks(url: String?, menuId: String) {
        if (url.isNullOrEmpty()) {
            val rows = ZemHomeCommon.blockList
            if (rows != null) {
                // Sets the shared blockCount to the number of tabs; loadBlocks later overwrites it
                // with a child count.
                blockCount = rows.size
                if (blockCount > 0) {
                    val blocks = mutableListOf<CwGridBlocks>()
                    for (respBlock in rows) {
                        val row = CwGridBlocks(
                            menuId = respBlock.menuId).apply {
                                blkTypCd = respBlock.blockTypeCode
                                menuNm = respBlock.menuName
                                scnMthdCd = (respBlock.screeningMethodCode)
                                this.blocks = respBlock.blocks
                            }

                        blocks.add(row)
                    }
                    // The loading indicator is shown only when there is more than one tab.
                    view.setLoading( blockCount > 1)
                    selectBlock(blocks, menuId)
                }
            }
        } else {
            // The parent menu id is the second-to-last "|" segment; for example, "A|B|C" gives
            // "B". The url needs at least two segments, or the index is -1 and the lookup throws.
            val segments = url.split("|")
            val parentMenuId = segments[segments.size - 2]
            val blocks = mutableListOf<CwGridBlocks>()
            val rows = ZemHomeCommon.blockChildrenMap[parentMenuId]
            // With no cached children, loading is switched off and selectBlock gets an empty list,
            // so no tab is built or loaded.
            if( rows == null ){
                view.setLoading(false)
            }
            else{
                view.setLoading(rows.size > 1 )
                for (block in rows) {
                    val row = CwGridBlocks(
                        menuId = block.menuId,
                        blkTypCd = block.blockTypeCode,
                        menuNm = block.menuName,
                        scnMthdCd = block.screeningMethodCode,
                        blocks = block.blocks
                    )

                    blocks.add(row)
                }
            }

            // A stored tab id takes precedence over the parent menu id.
            var tabMenuId = ZemHomeCommon.tabMenuId
            if (tabMenuId != null) {
                selectBlock(blocks, tabMenuId)
            } else {
                selectBlock(blocks, parentMenuId)
            }
        }
    }

    /**
     * The single route to the view's showItems, used for both content and empty entries.
     */
    private fun showItems(items: List<ListItem>?) {
        view.showItems(items)
    }

    /**
     * Shared by every instance: a new presenter sees the counters and flag left by the previous
     * one until restoreState resets them.
     */
    companion object {
        /**
         * Number of blocks that have answered in the current loadBlocks run; it is compared with
         * blockCount to spot the last one.
         */
        private var responseCount = 0
        private var blockCount = 0
        /**
         * Public stop flag: the block loop ends when it is true, and the code here only ever sets
         * it to false.
         */
        var mLoading: Boolean = false
    }
}
