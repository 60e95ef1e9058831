/*
 * Builds the home screen for one menu code: it reads the menu items held by MenuManager, turns
 * each server block into a list item according to its exposure and type codes, lays the items out
 * with a composite block at slot 0, and then fetches each block's content. start resets the shared
 * state and launches loadMenuBlocks, which hands its blocks to buildHomeList; that method shows
 * the layout and calls loadBlockContents, which dispatches to loadCwGridContent, requestBannerInfo
 * and loadNormalCardContent. Each loader answers through view.updateItems with the block's order,
 * and sends an empty list when it fails. The items list, posterExposed and appContext are shared
 * across these calls, so start must run before any of them.
 */
package com.evtavik.smartrc.zemkids.main.home.default_

import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.data.Eng
import com.evtavik.smartrc.zemkids.data.Creative
import com.evtavik.smartrc.zemkids.data.Story
import com.evtavik.smartrc.zemkids.data.ZemRecommData
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem
import com.evtavik.smartrc.zemkids.main.list.blocks.BannerItemBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.Cont024Block
import com.evtavik.smartrc.zemkids.main.list.blocks.FreeContentsBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.HomeBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.HomeCompositeBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.MenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.RecentWatchedBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.SmallMenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.main.list.items.BannerItem
import com.evtavik.smartrc.zemkids.main.list.items.HomeItem
import com.evtavik.smartrc.zemkids.main.list.items.MenuItem
import com.evtavik.smartrc.zemkids.main.list.items.MyPageMenuItem
import com.evtavik.smartrc.zemkids.main.list.items.SmallMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ConcurrentModificationException

/**
 * Presenter that drives HomeView and also acts as its HomeNavigator; helpers such as
 * requestCwGridInfo, loadNormalCard, addMainEntry and gotoSynopsis are called unqualified and come
 * from its supertypes.
 */
internal class DefaultHomePresenter(
    val view: HomeView,
) : ZemHomeDataHelper(), HomeNavigator {

    /**
     * Set by loadMenuBlocks from the poster exposure type of each block with type code 30, and
     * read by loadNormalCardContent to choose a thumbnail block over a poster block. One flag
     * serves all such blocks, so the last one seen decides for every one of them. start resets it
     * to false.
     */
    private var posterExposed = false

    /**
     * Set in start. buildBannerList, buildHomeList, loadCwGridContent and finishScreen read it, so
     * calling them before start throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    private var job: Job? = null

    /**
     * Entries shown inside the slot-0 composite. buildHomeList appends menu items of view type 6
     * or 102, and buildBannerList appends a banner; each then copies the whole list into a new
     * HomeCompositeBlock. start clears it, so a reload begins from an empty list.
     */
    private val items = mutableListOf<ListItem>()

    companion object {
        private const val TAG = "ZemHomeDefaultPresenter"
    }

    /**
     * Handles a successful banner answer for a home-card banner block. Only the first banner is
     * used: it is appended as a BannerItem to the shared items, and a new composite holding all of
     * items is passed to view.showItems. Nothing happens when banners is null or empty.
     */
    private fun buildBannerList(menuId: String, title: String, resp: RespEuxpEventInfo) {

        val blocks = mutableListOf<ListItem>()

        resp.banners?.firstOrNull()?.let { data ->
            items.add(BannerItem(menuId).apply {
                pagePath = data.menuPath
                bannerTypeCode = data.bannerTypeCode
                bannerOffImg = data.bannerOffImg
                bannerOnImg = data.bannerOnImg
                callUrl = data.callUrl
                callTypeCode = data.callTypeCode
                this.menuId = data.menuId
                menuName = data.menuName
                evtExpsLocCd = data.bannerExposureLocalCode
                blkTypCd = data.blockTypeCode
                shortcutEpisodeId = data.shortcutEpisodeId
                shortcutSeriesId = data.shortcutSeriesId
                pid = data.productId
                this.isHomeBlock = true
                isHomeCardItem = true
                // Overrides the type code copied a few lines above, so the item always ends with
                // type code 10 whatever the server sent.
                bannerTypeCode = "10"
            })

            val item = HomeCompositeBlock("")
            // Profile id 0 gets the title for no profile; otherwise no title is set here.
            if (ProfileStore.profileId == "0") {
                item.title = appContext.getString(R.string.zem_recomm_title_at_none_profile)
            }
            // items already holds the menu items added by buildHomeList, so the new composite
            // shows them followed by this banner.
            item.items.addAll(items)
            blocks.add(item)

            view.showItems(blocks)
        }
    }

    /**
     * Appends one HomeItem for a featured card to blockData.items, filled from data and tagged
     * with the parent block's title and exposure code. data.menuId must be non-null or the !!
     * throws. As a side effect it records the card in ZemHomeCommon.profileCache according to its
     * service property code.
     */
    private fun addMenuItem(
        blockData: HomeBlock,
        menuId: String?,
        servicePropertyCode: String?,
        profile: RespProfileList.Profile?,
        data: RespEuxpMenuBlocksInfo.Blocks,
        title: String,
        exposurePropCode: String,
    ) {
        val dataList = blockData.items
        val item = HomeItem(data.menuId!!).apply {
            parentBlockTitle = title
            parentMenuExpsPropCd = exposurePropCode
            pagePath = data.menuPath
            menuName = data.menuName
            data.servicePropertyCode.let {
                servicePropCd = it
                // return@let only leaves this let block, so when the cache is null the card is
                // still built and added, just without caching.
                if (ZemHomeCommon.profileCache == null) return@let
                // Codes 513, 514 and 515 each overwrite one cache slot (eng, story, creative) with
                // the card's child blocks, menu id and name. A later card with the same code
                // replaces an earlier one, and other codes cache nothing.
                when (it) {
                    "513" -> {
                        ZemHomeCommon.profileCache!!.eng = Eng().apply {
                            blocks = data.blocks
                            this.menuId = data.menuId
                            menuNm = data.menuName
                        }
                    }

                    "514" -> {
                        ZemHomeCommon.profileCache!!.story = Story().apply {
                            block = data.blocks
                            this.menuId = data.menuId
                            menuNm = data.menuName
                        }
                    }

                    "515" -> {
                        ZemHomeCommon.profileCache!!.creative = Creative().apply {
                            blocks = data.blocks
                            this.menuId = data.menuId
                            menuNm = data.menuName
                        }
                    }
                }
            }
            menuExpsPropCd = data.menuExposurePropertyCode
            blocks = data.blocks

            // Picks a placeholder image from the service property code: 512 through 515 map in
            // order to default images 01 through 04, and any other value, null included, maps to
            // 05. For example, code 514 gives image 03.
            defaultImg = when (servicePropCd) {
                "512" -> {
                    R.drawable.zemkids_m_category_default_01
                }

                "513" -> {
                    R.drawable.zemkids_m_category_default_02
                }

                "514" -> {
                    R.drawable.zemkids_m_category_default_03
                }

                "515" -> {
                    R.drawable.zemkids_m_category_default_04
                }

                else -> {
                    R.drawable.zemkids_m_category_default_05
                }
            }

        }
        dataList.add(item)
    }

    /**
     * Returns the first profile in ZemHomeCommon.profileList whose profileId equals id. It returns
     * null when the list is null (logged), when its profiles are null (not logged) or when nothing
     * matches (logged with the id). A null id matches only a profile whose profileId is also null.
     */
    private fun findProfileById(id: String?): RespProfileList.Profile? {
        val profileList = ZemHomeCommon.profileList
        return if (profileList != null) {
            profileList.profiles?.let { profiles ->
                profiles.firstOrNull { id == it.profileId } ?: run {
                    AppLog.debug(TAG, "일치하는 profile이 없습니다.")
                    AppLog.debug(TAG, "currentProfileId: $id")
                    null
                }
            }
        } else {
            AppLog.debug(TAG, "respProfileList = ${ZemHomeCommon.profileList}")
            null
        }
    }

    /**
     * Turns the blocks of every matching menu item into home list items, in menu order, and passes
     * them to buildHomeList. The current profile is looked up once and used for the featured-card
     * titles and the my-page item.
     */
    private suspend fun loadMenuBlocks(
        gnbMenuId: String,
        context: Context,
    ) {

        val list = MenuManager.sharedMenuManager.zemMenuItems

        val blocks = mutableListOf<ListItem>()
        val currentProfileId = ProfileStore.loadProfileId(context)
        val profile = findProfileById(currentProfileId)

        // The recommendation cache is replaced before the null check, so it is reset even when
        // there are no menu items; addMenuItem fills it during the loop.
        ZemHomeCommon.profileCache = ZemRecommData()

        // With no menu items the method returns before buildHomeList, so nothing is shown and no
        // content is loaded.
        if (list == null) {
            AppLog.error(TAG, "#block is null")
            return
        }

        // Only menu items whose kidsGnbCode equals gnbMenuId are used; start passes 07.
        list.filter {
            it.kidsGnbCode == gnbMenuId
        }.forEach { item ->
            item.blocks?.let {
                // Each child block is dispatched by its sub-banner exposure code. Code 05 is used
                // only when it has a callId, because addEventBlock keys its blocks by that id.
                it.forEach { ngb ->
                    when (ngb.subBannerExposureCode) {
                        "08" -> {
                            addProductBlock(blocks, ngb)
                        }

                        "07" -> {
                            addFreeContentBlock(blocks, ngb)
                        }

                        "05" -> {
                            if (!ngb.callId.isNullOrEmpty()) {
                                addEventBlock(blocks, ngb)
                            }
                        }

                        "03" -> {
                            // Code 03 is a container: its own children are dispatched again by
                            // their exposure codes, one level down.
                            ngb.blocks?.forEach { tbl ->
                                when (tbl.subBannerExposureCode) {
                                    "09" -> {
                                        // Featured-card children become one HomeBlock keyed by the
                                        // container child's menuId. With a profile, its title is
                                        // built from the profile name and the menu name; without
                                        // one, the title is left unset.
                                        tbl.blocks?.let { featuredCard ->
                                            val blockData = HomeBlock(tbl.menuId!!)
                                            profile?.let {
                                                blockData.title =
                                                    "'${it.profileNm}'님에게 필요한 ${tbl.menuName}"
                                            }
                                            featuredCard.forEach { data ->
                                                val propertyCode =
                                                    data.servicePropertyCode
                                                // Each card's children are cached by menu id in
                                                // ZemHomeCommon.blockChildrenMap, which overwrites
                                                // any earlier entry with the same id. Cards without
                                                // children leave the map unchanged.
                                                if (data.blocks != null) {
                                                    ZemHomeCommon.blockChildrenMap[data.menuId!!] =
                                                        data.blocks!!
                                                }
                                                addMenuItem(
                                                    blockData = blockData,
                                                    menuId = data.menuId,
                                                    servicePropertyCode = propertyCode,
                                                    profile = profile,
                                                    data = data,
                                                    title = tbl.menuName ?: "",
                                                    exposurePropCode = tbl.menuExposurePropertyCode
                                                        ?: ""
                                                )
                                            }
                                            blocks.add(blockData)
                                        }
                                    }

                                    "05" -> {
                                        // Only service property 519 produces a my-page item; other
                                        // code-05 children at this level are dropped. With no
                                        // profile the item is only flagged empty; otherwise it
                                        // carries the profile's name, its age as text and its
                                        // character image id.
                                        if (tbl.servicePropertyCode == "519") {
                                            val myPageMenuItem =
                                                MyPageMenuItem(tbl.menuId!!).apply {
                                                    if (profile == null) {
                                                        isProfileEmpty = true
                                                    } else {
                                                        name = profile.profileNm
                                                        age = profile.ageY.toString()
                                                        imagePath = profile.chrterImgId
                                                        isProfileEmpty = false
                                                    }
                                                }

                                            blocks.add(myPageMenuItem)
                                        }
                                    }

                                    else -> {
                                        // Any other child of the container becomes a banner block
                                        // only when its block type is 70; the rest are logged and
                                        // skipped.
                                        if (tbl.blockTypeCode == "70") {
                                            addGridBlock(blocks, tbl, true)
                                        } else {
                                            AppLog.debug(TAG, "#abnormal type")
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Block type 30 is the only type handled under an unlisted code. It
                            // becomes a Cont024Block keyed by menuId, and its poster exposure type
                            // sets posterExposed to true for 10 or 30 and to false for any other
                            // value, null included.
                            if (ngb.blockTypeCode == "30") {
                                posterExposed =
                                    ngb.posterExposureTypeCode == "10" || ngb.posterExposureTypeCode == "30"
                                val continuousPlay =
                                    Cont024Block(ngb.menuId!!).apply {
                                        menuNm = ngb.menuName
                                        this.isThumbnail = isThumbnail
                                    }

                                blocks.add(continuousPlay)
                            }
                        }
                    }
                }
            } ?: run {
                // A menu item whose blocks are null is logged and contributes nothing.
                AppLog.debug(TAG, "#block is null")
            }
        }
        // Runs once, after every matching menu item has added its blocks.
        buildHomeList(blocks)
    }

    /**
     * Fetches the grid content for cwCallId on the IO dispatcher and delivers it to the view slot
     * at order, as one block per grid entry that has a block. When list is given, it must start
     * with a BannerItemBlock whose items are merged into every block built here. The call returns
     * at once; if view.lifecycleScope is null nothing is launched and no update is sent.
     */
    fun loadCwGridContent(
        cwCallId: String,
        viewType: Int,
        title: String?,
        list: MutableList<ListItem>? = null,
        bannerTypeCode: String? = null,
        sortType: String? = null,
        gnbMenuId: String? = "",
        order: Int,
    ) {
        var gridList: MutableList<CwGridData.Grid> = ArrayList()

        val updateList = mutableListOf<ListItem>()

        AppLog.debug(
            TAG, "getCwGridContent():cwCallId[$cwCallId], sortType[$sortType], viewType[$viewType]"
        )

        view.lifecycleScope?.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                requestCwGridInfo("N", ProfileStore.profileId, cwCallId, sortType)
            }

            // Result code 0000 counts as success. Any other code, or a null result, sends an empty
            // update for the slot, and only the null case also shows the empty state.
            if (result != null && result.result == "0000") {
                AppLog.debug(TAG, "getCwGridContent()- success")

                gridList.clear()
                updateList.clear()

                // When a successful result has no grid, no update is sent for the slot.
                result.grid?.let { grids ->

                    val profile = findProfileById(ProfileStore.loadProfileId(appContext))

                    gridList = grids as MutableList<CwGridData.Grid>
                    gridList.forEach { data ->
                        val id = data.blockId!!
                        data.block?.let { block ->
                            val subTitle = data.subTitle
                            val isEmptySubTitle = subTitle.isNullOrEmpty()

                            // View type 109 builds a thumbnail block. With a profile, its title is
                            // the subtitle when present, and otherwise the profile name joined to
                            // title in a Korean phrase; without a profile, it is the subtitle or
                            // title as text. For example, profile name A, title T and an empty
                            // subtitle give 'A'님이 T.
                            if (viewType == 109) {
                                updateList.add(ThumbMenuBlock(id).apply {
                                    isRecentWatched = true
                                    isGnbHome = true
                                    blockTitle = title
                                    profile?.let {
                                        this.title =
                                            if (isEmptySubTitle) "'${it.profileNm}'님이 ${title}" else subTitle
                                    } ?: kotlin.run {
                                        this.title = if (isEmptySubTitle) title.toString() else subTitle
                                    }
                                    this.block = block
                                    btrackId = data.btrackId
                                    is91Block = true
                                    menuId = gnbMenuId
                                    // Each non-null entry is added through addMainSectionEntry
                                    // with this block, its recent-watched flag and the tracking
                                    // values; null entries are skipped.
                                    block.forEach { data2 ->
                                        data2?.let {
                                            addMainSectionEntry(
                                                this,
                                                it,
                                                isRecentWatched,
                                                gnbMenuId ?: "",
                                                title ?: "",
                                                cwCallId,
                                                data.btrackId
                                            )
                                        }
                                    }

                                    list?.let { items ->
                                        val bannerItem = items[0] as BannerItemBlock
                                        // Banner type code 10 puts the banners ahead of the
                                        // content. For example, banners B1 and B2 merged into a
                                        // block holding C1 and C2 give B1, B2, C1, C2, and any
                                        // other code gives C1, C2, B1, B2.
                                        if (bannerTypeCode == "10") {
                                            this.items.addAll(0, bannerItem.items)
                                        } else {
                                            this.items.addAll(bannerItem.items)
                                        }
                                    }
                                })
                            } else {
                                // Every other view type builds a poster block whose title is the
                                // grid subtitle as it stands, with its entries added through
                                // addMainEntry.
                                val posterBlock = PosterMenuBlock(id).apply {
                                    isGnbHome = true
                                    is91Block = true
                                    this.title = data.subTitle
                                    this.block = block
                                    btrackId = data.btrackId
                                    menuId = gnbMenuId
                                }
                                block.forEach { data2 ->
                                    data2?.let { dt ->
                                        addMainEntry(
                                            posterBlock,
                                            dt,
                                            gnbMenuId ?: "",
                                            title ?: "",
                                            cwCallId,
                                            data.btrackId
                                        )
                                    }
                                }

                                list?.let { items ->
                                    val bannerItem = items[0] as BannerItemBlock
                                    // Same placement rule as for the thumbnail block above.
                                    if (bannerTypeCode == "10") {
                                        posterBlock.items.addAll(0, bannerItem.items)
                                    } else {
                                        posterBlock.items.addAll(bannerItem.items)
                                    }
                                }
                                updateList.add(posterBlock)
                            }
                        }
                    }
                    // A single update carries every block built from the grid, and it is sent
                    // after the loop.
                    view.updateItems(order, updateList)
                }
            } else {
                view.updateItems(order, updateList)
                if (result != null) {
                    AppLog.debug(
                        TAG, "getCwGridContent(): result[${result.result}], reason[${result.reason}]"
                    )
                } else {
                    AppLog.error(TAG, "getCwGridContent()- response null!!")
                    view.showEmptyState()
                }
            }
        }
    }

    /**
     * Loads the normal card list for menuId and delivers one block to the slot at order: a
     * thumbnail block when posterExposed is true, otherwise a poster block, with the first banner,
     * if any, placed at its head or tail. This method returns only after it has handled the
     * response.
     */
    private suspend fun loadNormalCardContent(menuName: String?, menuId: String, order: Int) {

        var itemBanner: BannerItem? = null
        val updateList = mutableListOf<ListItem>()

        val result = loadNormalCard(
            menuId, 1, 30, ""
        )
        // A null result sends an empty update and shows the empty state.
        if (result == null) {
            AppLog.error(TAG, "getNormalCardContent()- response null!!")
            view.updateItems(order, updateList)
            view.showEmptyState()
        } else {
            if (result.isSuccess) {
                // Blocks are keyed by the menuId in the response, or by an empty string when that
                // is absent, not by the requested menuId.
                val parentMenuId: String = result.menuId ?: ""

                AppLog.debug(TAG, "getNormalCardContent()- success: menuName[$menuName]")

                // Only the first banner is used, and its banner type code is fixed at 20.
                result.banners?.firstOrNull()?.let {
                    itemBanner = BannerItem(parentMenuId).apply {
                        bannerOnImg = it.bnrOnImgPath
                        bannerOffImg = it.bnrOffImgPath
                        callUrl = it.callUrl
                        callTypeCode = it.callTypCd
                        this.menuName = it.menuNm
                        this.menuId = it.menuId
                        evtExpsLocCd = it.evtExpsLocCd
                        // This second assignment sets the final value: the server's code, or 10
                        // when that is null.
                        evtExpsLocCd = it.evtExpsLocCd ?: "10"
                        bannerTypeCode = "20"
                        blkTypCd = it.blkTypCd
                        shortcutEpisodeId = it.shcutEpsdId
                        shortcutSeriesId = it.shcutSrisId
                        pid = it.prdPrcId
                    }
                }

                result.contents?.let {
                    // posterExposed comes from loadMenuBlocks and has the same value for every
                    // Cont024Block of one load.
                    if (posterExposed) {
                        val blockData = ThumbMenuBlock(parentMenuId).apply {
                            this.menuId = parentMenuId
                            this.title = menuName
                            this.isGnbHome = true
                            this.is91Block = false
                        }

                        it.forEach { data ->
                            addMainSectionContent(
                                blockData,
                                data,
                                parentMenuId,
                                blockData.title ?: ""
                            )
                        }
                        // Exposure location 10 puts the banner before the content entries; any
                        // other code appends it after them.
                        itemBanner?.let { bannerItem ->
                            if (bannerItem.evtExpsLocCd == "10") {
                                blockData.items.add(0, bannerItem)
                            } else {
                                blockData.items.add(bannerItem)
                            }
                        }
                        updateList.add(blockData)
                    } else {
                        val blockData = PosterMenuBlock(parentMenuId).apply {
                            this.menuId = parentMenuId
                            this.title = menuName
                            this.isGnbHome = true
                            this.is91Block = false
                        }

                        it.forEach { data ->
                            addMainContent(blockData, data, parentMenuId, blockData.title ?: "")
                        }

                        // Same banner placement rule as in the thumbnail branch.
                        itemBanner?.let { bannerItem ->
                            if (bannerItem.evtExpsLocCd == "10") {
                                blockData.items.add(0, bannerItem)
                            } else {
                                blockData.items.add(bannerItem)
                            }
                        }
                        updateList.add(blockData)
                    }
                    view.updateItems(order, updateList)

                } ?: run {
                    // A success with null contents is handled like a null response: an empty
                    // update plus the empty state.
                    AppLog.error(TAG, "getNormalCardContent()- response null!!")

                    view.updateItems(order, updateList)
                    view.showEmptyState()
                }
            } else {
                // A non-success result sends an empty update but does not show the empty state.
                AppLog.debug(
                    TAG, "getNormalCardContents()- fail: result[${result.result}], reason[${result.reason}]"
                )

                view.updateItems(order, updateList)
            }
        }
    }

    /**
     * Appends a BannerItemBlock keyed by data.menuId whose banner type is 20 for block type 70 and
     * 10 otherwise; the only caller here passes type-70 blocks, so it gets 20. The block holds no
     * banners yet. buildHomeList later either requests them as a home card or gives the block a
     * slot that loadBlockContents fills.
     */
    private fun addGridBlock(
        blocks: MutableList<ListItem>,
        data: RespEuxpMenuBlocksInfo.Blocks,
        isHomeCardItem: Boolean,
    ) {
        val blockData = data.blockTypeCode
        val item = BannerItemBlock(data.menuId!!).apply {
            this.isHomeCardItem = isHomeCardItem
            bnrTypCd = if (blockData == "70") "20" else "10"
            // The menu name becomes the title only when menuNameExposureYn is exactly Y.
            if (data.menuNameExposureYn == "Y") {
                title = data.menuName
            }
        }

        blocks.add(item)
    }

    /**
     * Appends a block keyed by data.callId, which loadMenuBlocks has checked is non-empty.
     * Screening method 514 gives a RecentWatchedBlock and any other value gives a
     * FreeContentsBlock. In both cases the menu name becomes the title only when
     * menuNameExposureYn is Y.
     */
    private fun addEventBlock(
        blocks: MutableList<ListItem>,
        data: RespEuxpMenuBlocksInfo.Blocks,
    ) {
        if (data.screeningMethodCode == "514") {
            blocks.add(RecentWatchedBlock(data.callId!!).apply {
                menuId = data.menuId
                if (data.menuNameExposureYn == "Y") {
                    title = data.menuName
                }
            })
        } else {
            val item = FreeContentsBlock(data.callId!!).apply {
                menuId = data.menuId
                val eventUse = data.eventUseYn
                // isBannerUse is set only when eventUseYn is non-null, and is true only for Y; a
                // null value leaves the block's default. loadBlockContents uses the flag to
                // request banners before the grid.
                eventUse?.let {
                    isBannerUse = it == "Y"
                }
                if (data.menuNameExposureYn == "Y") {
                    title = data.menuName
                }
            }
            blocks.add(item)
        }
    }

    /**
     * Appends a MenuBlock with id 07 for a free-content block. Exposure property 508 makes the
     * block itself the single MenuItem. Otherwise each child becomes a MenuItem, taking the
     * parent's name and exposure code as parentTitle and parentMenuExpsPropCd, and each child's
     * menuId must be non-null. A null child list still adds an empty MenuBlock.
     */
    private fun addFreeContentBlock(
        blocks: MutableList<ListItem>,
        data: RespEuxpMenuBlocksInfo.Blocks,
    ) {
        val item = MenuBlock("07").apply {
            isHome = true
            if (data.menuNameExposureYn == "Y") {
                title = data.menuName
                menuNameExposureYn = data.menuNameExposureYn
            }
        }
        if (data.menuExposurePropertyCode == "508") {
            item.items.add(MenuItem(data.menuId!!).apply {
                menuName = data.menuName
                imagePath = data.bannerOffImgPath
                blockTypeCd = data.blockTypeCode
                menuExpsPropCd = data.menuExposurePropertyCode
                posterExposureTypeCode = data.posterExposureTypeCode
                this.blocks = data.blocks
                isHomeBlock = true
                parentTitle = data.menuName ?: ""
                parentMenuExpsPropCd = data.menuExposurePropertyCode
                pagePath = data.menuPath
                callTypeCd = data.callTypeCode
                callUrl = data.callUrl
            })
        } else {
            data.blocks?.forEach { tbl ->
                item.items.add(MenuItem(tbl.menuId!!).apply {
                    menuName = tbl.menuName
                    imagePath = tbl.bannerOffImgPath
                    blockTypeCd = tbl.blockTypeCode
                    menuExpsPropCd = tbl.menuExposurePropertyCode
                    posterExposureTypeCode = tbl.posterExposureTypeCode
                    this.blocks = tbl.blocks
                    isHomeBlock = true
                    parentTitle = data.menuName ?: ""
                    parentMenuExpsPropCd = data.menuExposurePropertyCode
                    pagePath = tbl.menuPath
                    callTypeCd = tbl.callTypeCode
                    callUrl = tbl.callUrl
                })
            }
        }
        blocks.add(item)
    }

    /**
     * Appends a SmallMenuBlock keyed by data.menuId and follows the same 508 rule as
     * addFreeContentBlock: either the block alone, or one SmallMenuItem per child that carries the
     * parent's name and exposure code. Each item gets kidszGnbCd 07 and its VAT sale price as
     * text, which is null when the price is absent.
     */
    private fun addProductBlock(
        blocks: MutableList<ListItem>,
        data: RespEuxpMenuBlocksInfo.Blocks,
    ) {
        val block = SmallMenuBlock(data.menuId!!).apply {
            if (data.menuNameExposureYn == "Y") {
                title = data.menuName
                menuNameExposureYn = data.menuNameExposureYn
            }
        }

        if (data.menuExposurePropertyCode == "508") {
            block.items.add(SmallMenuItem(data.menuId!!).apply {
                menuName = data.menuName
                imagePath = data.bannerOffImgPath
                blockTypeCd = data.blockTypeCode
                menuExpsPropCd = data.menuExposurePropertyCode
                this.blocks = data.blocks
                kidszGnbCd = "07"
                prdprcId = data.productPriceId
                menuExpl = data.menuExplanation
                salePrcVat = data.salePriceVAT?.toString()
                posterExposureTypeCode = data.posterExposureTypeCode
                callTypeCd = data.callTypeCode
                parentTitle = data.menuName ?: ""
                parentMenuExpsPropCd = data.menuExposurePropertyCode
                pagePath = data.menuPath
                callUrl = data.callUrl
            })
        } else {
            data.blocks?.forEach { ngb ->
                block.items.add(SmallMenuItem(ngb.menuId!!).apply {
                    menuName = ngb.menuName
                    imagePath = ngb.bannerOffImgPath
                    blockTypeCd = ngb.blockTypeCode
                    menuExpsPropCd = ngb.menuExposurePropertyCode
                    this.blocks = ngb.blocks
                    kidszGnbCd = "07"
                    prdprcId = ngb.productPriceId
                    menuExpl = ngb.menuExplanation
                    salePrcVat = ngb.salePriceVAT?.toString()
                    posterExposureTypeCode = ngb.posterExposureTypeCode
                    callTypeCd = ngb.callTypeCode
                    parentTitle = data.menuName ?: ""
                    parentMenuExpsPropCd = data.menuExposurePropertyCode
                    pagePath = ngb.menuPath
                    callUrl = ngb.callUrl
                })
            }
        }
        blocks.add(block)
    }

    /**
     * Starts loading content for each block in list order. loadCwGridContent and
     * requestBannerInfo return as soon as the work is launched or enqueued, while
     * loadNormalCardContent is awaited here. Responses can therefore arrive in any order, and each
     * one targets its block by order. Other block types, such as the composite at slot 0, are
     * skipped.
     */
    private suspend fun loadBlockContents(list: List<ListItem>) {
        list.forEach {
            when (it) {
                is RecentWatchedBlock -> {
                    // Recent-watched grids request sort type 20, while plain free-contents grids
                    // below leave sortType null.
                    loadCwGridContent(
                        cwCallId = it.id,
                        viewType = it.viewType,
                        title = it.title,
                        sortType = "20",
                        gnbMenuId = it.menuId,
                        order = it.order,
                    )
                }

                is FreeContentsBlock -> {
                    // With banners enabled, the grid request is chained from the banner answer in
                    // requestBannerInfo, so when both succeed the slot receives banners and grid
                    // items in one update.
                    if (it.isBannerUse) {
                        requestBannerInfo(
                            menuId = it.menuId,
                            title = it.title,
                            bannerTypeCode = "10",
                            freeContentsBlock = it,
                            isHomeCardItem = false,
                            order = it.order,
                        )
                    } else {
                        loadCwGridContent(
                            cwCallId = it.id,
                            viewType = it.viewType,
                            title = it.title,
                            gnbMenuId = it.menuId,
                            order = it.order,
                        )
                    }
                }

                is BannerItemBlock -> {
                    requestBannerInfo(
                        menuId = it.id,
                        title = it.title,
                        bannerTypeCode = it.bnrTypCd,
                        freeContentsBlock = null,
                        isHomeCardItem = it.isHomeCardItem,
                        order = it.order,
                    )
                }

                is Cont024Block -> {
                    loadNormalCardContent(
                        menuName = it.menuNm,
                        menuId = it.id,
                        order = it.order,
                    )
                }
            }
        }
    }

    /**
     * Enqueues a Retrofit event-info request for menuId and bannerTypeCode and handles the answer
     * in the callback. A non-home-card answer becomes a BannerItemBlock for the slot at order; for
     * a free contents block it is passed instead to loadCwGridContent to be merged with the grid.
     * A home-card answer goes to buildBannerList. Every path that reaches neither of those methods
     * sends view.updateItems for order, with an empty list on failure.
     */
    private fun requestBannerInfo(
        menuId: String? = null,
        title: String? = null,
        bannerTypeCode: String?,
        freeContentsBlock: FreeContentsBlock? = null,
        isHomeCardItem: Boolean = false,
        order: Int,
    ) {

        val headerMap = EUXPService.requestHeaderMap
        val queryMap = EUXPService.getQueryMap4RequestZemEventInfo(menuId, bannerTypeCode)
        val updateList = mutableListOf<ListItem>()
        // Starts at 10, and while banners are built it takes each banner's exposure location code
        // (10 when null), so the last banner's code is kept. A free contents block stops after its
        // first banner, so that banner's code is used.
        var exposeLocalCode = "10"

        AppLog.debug(
            TAG, "requestBannerInfo(): menuId[$menuId], bannerTypeCode[$bannerTypeCode]"
        )

        try {
            // enqueue returns at once, and onFailure or onResponse runs later; the try around this
            // call does not cover code run inside the callback.
            RestApi.euxpService.requestEventInfo(headerMap, queryMap)
                .enqueue(object : Callback<RespEuxpEventInfo> {
                    override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
                        AppLog.error(TAG, "requestBannerInfo: onFailure")

                        // A transport failure sends an empty update for the slot.
                        view.updateItems(order, updateList)
                    }

                    override fun onResponse(
                        call: Call<RespEuxpEventInfo>,
                        response: Response<RespEuxpEventInfo>,
                    ) {
                        var result = response.body()
                        // A missing body and a body whose isSuccess is false both become null
                        // here, so both take the unhandled path below.
                        result = if (result != null) {
                            if (result.isSuccess) result else null
                        } else null

                        var handled = false
                        if (result != null) {
                            AppLog.debug(
                                TAG, "requestBannerInfo: onResponse- isHomeCardItem[$isHomeCardItem]"
                            )
                            if (!isHomeCardItem) {
                                var flag = false
                                result.banners?.let { data ->
                                    flag = true
                                    // menuId and each banner's menuId must be non-null or the !!
                                    // throws inside the callback.
                                    val bannerItemBlock = BannerItemBlock(menuId!!).apply {
                                        this.title = title
                                    }

                                    for (fd in data) {
                                        bannerItemBlock.items.add(BannerItem(fd.menuId!!).apply {
                                            pagePath = fd.menuPath
                                            bannerOffImg = fd.bannerOffImg
                                            callUrl = fd.callUrl
                                            callTypeCode = fd.callTypeCode
                                            menuName = fd.menuName
                                            evtExpsLocCd = fd.bannerExposureLocalCode
                                            exposeLocalCode =
                                                fd.bannerExposureLocalCode ?: "10"
                                            bannerOffImg = fd.bannerOffImg
                                            bannerOnImg = fd.bannerOnImg
                                            blkTypCd = fd.blockTypeCode
                                            shortcutEpisodeId = fd.shortcutEpisodeId
                                            shortcutSeriesId = fd.shortcutSeriesId
                                            pid = fd.productId
                                            // A free contents banner gets type 20 and the
                                            // free-content flag; otherwise the requested
                                            // bannerTypeCode is copied.
                                            this.bannerTypeCode = freeContentsBlock?.let {
                                                "20"
                                            } ?: run {
                                                bannerTypeCode
                                            }
                                            if (freeContentsBlock != null) {
                                                isFreeContent = true
                                            }
                                        })

                                        // A free contents block only takes the first banner
                                        if (freeContentsBlock != null) {
                                            break
                                        }
                                    }
                                    updateList.add(bannerItemBlock)

                                    freeContentsBlock?.let {
                                        AppLog.debug(TAG, "Req FreeContentsBlock")
                                        // An empty code falls back to 10. The grid request then
                                        // receives updateList, whose first element is this banner
                                        // block, together with the code: 10 places the banners
                                        // ahead of the grid items and any other code places them
                                        // after.
                                        exposeLocalCode.ifEmpty {
                                            exposeLocalCode = "10"
                                        }
                                        loadCwGridContent(
                                            cwCallId = it.id,
                                            viewType = it.viewType,
                                            title = it.title,
                                            list = updateList,
                                            bannerTypeCode = exposeLocalCode,
                                            gnbMenuId = "",
                                            order = order,
                                        )
                                    } ?: run {
                                        view.updateItems(order, updateList)
                                    }
                                }

                                // flag stays false only when banners is null; an empty but
                                // non-null list still produces an empty banner block above.
                                if (!flag) {
                                    val body = response.body()
                                    AppLog.debug(
                                        TAG,
                                        "requestBannerInfo: onResponse-empty banners, result:${body?.result} reason:${body?.reason}"
                                    )

                                    if (freeContentsBlock == null) {
                                        view.updateItems(order, updateList)
                                    } else {
                                        AppLog.debug(TAG, "Req FreeContentsBlock")
                                        // Free contents without banners still load their grid,
                                        // with no list to merge.
                                        loadCwGridContent(
                                            cwCallId = freeContentsBlock.id,
                                            viewType = freeContentsBlock.viewType,
                                            title = title,
                                            list = null,
                                            bannerTypeCode = null,
                                            gnbMenuId = "",
                                            order = order,
                                        )
                                    }
                                }
                                handled = true
                            } else if (menuId != null) {
                                // A home-card answer skips the slot update and goes to the
                                // composite through buildBannerList; with a null menuId it falls
                                // to the unhandled path instead.
                                buildBannerList(menuId, title ?: "", result)
                                handled = true
                            }
                        }
                        // The unhandled path covers a null or failed body and a home-card request
                        // without a menuId; each of these sends an empty update.
                        if (!handled) {
                            AppLog.debug(
                                TAG, "requestBannerInfo: onResponse- fail reason[${response.body()?.reason}]"
                            )
                            view.updateItems(order, updateList)
                        }
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueuing the call land here. They send an
            // empty update and show the empty state.
            AppLog.error(TAG, e.message.toString())
            view.updateItems(order, updateList)
            view.showEmptyState()
        }
    }

    /**
     * Lays out the blocks. Menu items of view type 6 or 102 go into the slot-0 composite, and
     * blocks of view type 101, 109, 110, or 108 when not a home card, get consecutive orders from
     * 1 in list order. Home-card banner blocks get no slot, and blocks of other view types are
     * dropped. The layout is shown before loadBlockContents starts filling the slots.
     */
    private suspend fun buildHomeList(
        list: MutableList<ListItem>,
    ) {
        val blocks = mutableListOf<ListItem>()
        val menuItems = mutableListOf<ListItem>()
        list.filter {
            it.viewType == 6 || it.viewType == 102
        }.forEach {
            menuItems.add(it)

        }
        menuItems.forEach {
            items.add(it)
        }
        HomeCompositeBlock("0").apply {
            if (ProfileStore.profileId == "0") {
                title = appContext.getString(R.string.zem_recomm_title_at_none_profile)
            }
            this.items.addAll(this@DefaultHomePresenter.items)
            this.order = 0
        }.also {
            blocks.add(0, it)
        }

        // For example, view types 6, 101, 108 (not a home card), 102 and 110 in that order give
        // the composite at index 0 holding the 6 and 102 items, then the 101 block with order 1,
        // the 108 block with order 2 and the 110 block with order 3. Each order equals the block's
        // index in blocks.
        var order = 1
        list.filter {
            it.viewType != 103
        }.forEach {
            when (it.viewType) {
                101, 109, 110 -> {
                    // Blocks of these view types must implement OrderableItem or the cast throws.
                    it as OrderableItem
                    it.order = order
                    blocks.add(order++, it)
                }

                108 -> {
                    if ((it as BannerItemBlock).isHomeCardItem) {
                        // The request passes order -1, which requestBannerInfo uses only in its
                        // failure updates; a successful answer reaches the composite through
                        // buildBannerList.
                        requestBannerInfo(it.id, it.title, it.bnrTypCd, null, it.isHomeCardItem, -1)
                    } else {
                        it.order = order
                        blocks.add(order++, it)
                    }
                }
            }
        }

        // Each later updateItems call targets one of the slots shown here by its order.
        view.showBlocks(blocks, true)

        loadBlockContents(blocks)
    }

    /**
     * Reloads the profile list on the IO dispatcher. Result 0000 calls view.setRefreshing(true);
     * any other non-null result calls setRefreshing(false) and logs its reason; a null result
     * shows the empty state. Nothing runs when view.lifecycleScope is null.
     */
    override fun finishScreen() {
        view.lifecycleScope?.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestProfileList(appContext)
            }
            if (result?.result == "0000") {
                view.setRefreshing(true)
            } else {
                result?.let {
                    view.setRefreshing(false)
                } ?: run {
                    view.showEmptyState()
                }
                result?.let {
                    AppLog.debug(TAG, it.reason)
                }
            }
        }
    }

    /**
     * Forwards to gotoSynopsis: episode and series ids become keyId and seriesKeyId, the parent
     * block menu id and name become menuId and menuName, and a null isPackage counts as not a
     * series.
     */
    override fun launchSynopsis(
        context: Context,
        episodeId: String?,
        seriesId: String?,
        productId: String?,
        entryMenu: String?,
        sortOfEpisodeList: Int?,
        recentOption: String?,
        sessionId: String?,
        naviRaceItem: MenuNaviRaceItem?,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        isPackage: Boolean?,
        isRecentWatched: Boolean,
    ) {
        gotoSynopsis(
            context = context,
            keyId = episodeId,
            seriesKeyId = seriesId,
            productId = productId,
            menuId = parentBlockMenuId,
            menuName = parentBlockMenuName,
            isSeries = isPackage ?: false,
            recentOption = recentOption,
            menuNaviRaceItem = naviRaceItem,
            sessionId = sessionId,
        )
    }


    /**
     * Starts a load. It stores the context, clears the shared composite items, the recommendation
     * cache and posterExposed, then launches loadMenuBlocks for menu code 07 on the main
     * dispatcher. Exceptions thrown directly by loadMenuBlocks and the calls it makes in turn are
     * caught and logged, and ConcurrentModificationException is logged as ignored.
     */
    override fun start(context: Context) {
        appContext = context

        items.clear()

        ZemHomeCommon.profileCache = null

        posterExposed = false

        job = Job()

        view.lifecycleScope?.launch(Dispatchers.Main) {
            launch {
                try {
                    loadMenuBlocks("07", context)
                } catch (e: ConcurrentModificationException) {
                    AppLog.error(TAG, "exception ignored [message:${e.message}]")
                } catch (e: Exception) {
                    AppLog.error(TAG, "exception message:${e.message}")
                }
            }
        }
    }
}
