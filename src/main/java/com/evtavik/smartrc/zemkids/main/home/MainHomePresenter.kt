/*
 * Builds the kids home screen list for one navigation code and then fills each block with content
 * loaded asynchronously. loadMenuBlocks walks the shared menu tree and turns each block into a
 * list item according to its exposure, block-type and service-property codes. prepareAndRenderList
 * then puts a banner composite block at position 0, numbers the remaining blocks by their index,
 * hands the list to the view, and starts one request per block. Each result is later pushed to the
 * view with showItemsAt at that block's order. start must run first, because it sets context and
 * job, clears the state the loaders accumulate into (bannerList, watchedList, isLastPage,
 * isPosterExposed), and starts the menu load.
 */
package com.evtavik.smartrc.zemkids.main.home

import android.annotation.SuppressLint
import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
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
import com.evtavik.smartrc.zemkids.data.CwGridData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter behind HomeView, which it drives through appendItems, showItems, showItemsAt,
 * showLoading and setRefreshing. It inherits its content-building and server helpers from
 * ZemHomeDataHelper. It also reads and writes the shared ZemHomeCommon caches: profileList,
 * myStudyProfile, profileCache and blockChildrenMap.
 */
@SuppressLint("CheckResult")
class MainHomePresenter(val view: HomeView)
    : ZemHomeDataHelper()
    , HomeNavigator {

    /**
     * Assigned only in start. prepareAndRenderList and buildBannerBlocks read it to fetch a string
     * resource, so calling them before start throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    /**
     * Rewritten by every type-30 block in loadMenuBlocks, so it only keeps the value from the last
     * such block. Card content is requested after the whole menu pass, so every call to
     * loadNormalCardContent sees that final value.
     */
    private var isPosterExposed = false

    /**
     * Parent job for the grid-content coroutines. start recreates it as a child of the view's
     * lifecycle scope job after cancelling the old one. loadCwGridContent dereferences it with !!,
     * so it throws if start has not run.
     */
    private var job: Job? = null

    /**
     * Set to true by requestWatchedVodPage once the page number reported by the server equals the
     * total page count. clearState resets it.
     */
    private var isLastPage = false
    /**
     * Collects banner items (view types 6 and 102) from the menu pass, plus each banner added by
     * buildBannerBlocks. Every composite block copies the whole list, and only clearState empties
     * it.
     */
    private val bannerList = ArrayList<ListItem>()

    /**
     * Page counters are kept as the strings the server returns and are parsed with toInt when they
     * are compared. A non-numeric value throws NumberFormatException.
     */
    private var currentPage: String = "0"
    private var totalPage: String = "0"
    /**
     * Accumulates the filtered watched entries across all pages, so the recent-watched block can
     * be built in one go once the last page arrives.
     */
    private val watchedList = ArrayList<RespWatchedVodInfo.Watch>()

    /**
     * Suspends while building the home list for gnbCode. It stops without rendering anything when
     * the menu list is null. Otherwise it calls prepareAndRenderList once with the items from
     * every menu that matches, so two menus with the same code contribute to a single list.
     */
    internal suspend fun loadMenuBlocks(gnbCode: String, context: Context) {
        val mainMenuList = MenuManager.sharedMenuManager.zemMenuItems
        val items = ArrayList<@JvmSuppressWildcards ListItem>()
        // Null when the shared profile list is missing or has no profile with the stored id. That
        // disables the personalised title and marks the MyPage item as empty.
        val currentProfile = findProfile(ProfileStore.loadProfileId(context))

        // A fresh recommendation cache for every load. addRecommendMenuItems fills its eng, story
        // and creative entries only while it is non-null.
        ZemHomeCommon.profileCache = ZemRecommData()

        mainMenuList?.forEach { menu ->
            if(menu.kidsGnbCode == gnbCode) {
                // A matching menu with null blocks is logged and skipped. Other menus continue.
                menu.blocks?.forEach { block ->
                    // sub banner exposure code
                    when (block.subBannerExposureCode) {
                        // 03 : 추천메뉴
                        "03" -> {
                            // Children of a recommendation block ("03") are classified again by
                            // their own exposure code.
                            block.blocks?.forEach { recommBlock ->
                                when (recommBlock.subBannerExposureCode) {
                                    // 09 : 추천메뉴 + 추천콘텐츠
                                    "09" -> {
                                        // A child with sub-blocks becomes one HomeBlock that
                                        // gathers recommended items from every grandchild. A child
                                        // with null blocks adds nothing.
                                        recommBlock.blocks?.let { recommList ->
                                            val recommItem =
                                                HomeBlock(recommBlock.menuId!!).apply {
                                                    if (currentProfile != null) {
                                                        // For example, a profile named "A" and a menu named
                                                        // "B" give the title "'A'님에게 필요한 B". Without a
                                                        // profile the title keeps the HomeBlock default.
                                                        this.title =
                                                            "'" + currentProfile.profileNm + "'님에게 필요한 " + recommBlock.menuName
                                                    }
                                                }

                                            recommList.forEach { recommBlock2 ->
                                                val recommServicePropCode =
                                                    recommBlock2.servicePropertyCode

                                                recommBlock2.blocks?.let {
                                                    // Keyed by grandchild menuId. A duplicate id
                                                    // replaces the earlier children list, and menuId!!
                                                    // throws when the id is missing.
                                                    ZemHomeCommon.blockChildrenMap[recommBlock2.menuId!!] =
                                                        it
                                                }
                                                // Adds at most one HomeItem per grandchild, and none
                                                // when the age rules or the recommendation list
                                                // exclude it.
                                                addRecommendMenuItems(
                                                    recommItem,
                                                    recommBlock2.menuId,
                                                    recommServicePropCode,
                                                    currentProfile,
                                                    recommBlock2,
                                                    recommBlock.menuName ?: "",
                                                    recommBlock.menuExposurePropertyCode
                                                        ?: ""
                                                )
                                            }
                                            // Added even when no grandchild produced an item, so
                                            // an empty HomeBlock can reach the list.
                                            items.add(recommItem)
                                        }
                                    }
                                    "05" -> {
                                        // Only service property 519 produces the MyPage header
                                        // item. Any other "05" child is dropped without a log.
                                        if (recommBlock.servicePropertyCode == "519") { // Profile, myPage
                                            items.add(
                                                MyPageMenuItem(
                                                    recommBlock.menuId!!
                                                ).apply {
                                                    if (currentProfile != null) {
                                                        this.name = currentProfile.profileNm
                                                        // ageY is stored as its decimal string. For example,
                                                        // 6 becomes "6".
                                                        this.age = currentProfile.ageY.toString()
                                                        this.imagePath =
                                                            currentProfile.chrterImgId
                                                        this.isProfileEmpty = false
                                                    } else {
                                                        this.isProfileEmpty = true
                                                    }
                                                }
                                            )
                                        }
                                    }
                                    else -> {
                                        // Block type 70 becomes a home-card BannerItemBlock.
                                        // prepareAndRenderList requests its banner directly with
                                        // order -1 instead of placing it in the list.
                                        if (recommBlock.blockTypeCode == "70") {
                                            addFeatureBlock(items, recommBlock, true)
                                        } else {
                                            AppLog.debug(TAG, "#abnormal type")
                                        }
                                    }
                                }
                            }
                        }
                        // 08 : 일반 메뉴
                        "08" -> {
                            // "08" blocks become a SmallMenuBlock grid.
                            addGridBlock(items, block)
                        }
                        // 07 : 카테고리
                        "07" -> {
                            // "07" blocks become a category MenuBlock.
                            addCategoryBlock(items, block)
                        }
                        // 05 : 헤더형 추천메뉴 (마이페이지 영역)
                        "05" -> {
                            // A header block without a callId has nothing to call, so it adds no
                            // item.
                            if (!block.callId.isNullOrEmpty()) {
                                addCallBlock(items, block)
                            }
                        }
                        else -> {
                            // 30 : 컨텐츠형 (포스터, 콘텐츠) 블락
                            if (block.blockTypeCode == "30") {
                                // True only for poster exposure codes "10" and "30". Any other
                                // value, including null, gives false.
                                isPosterExposed =
                                    block.posterExposureTypeCode == "10"
                                            || block.posterExposureTypeCode == "30"
                                // Only block type 30 reaches the list from this branch. Other
                                // unclassified blocks are ignored.
                                val contentItem = Cont024Block(block.menuId!!).apply {
                                    this.menuNm = block.menuName
                                    this.isThumbnail = isPosterExposed
                                }

                                items.add(contentItem)
                            }
                        }
                    }
                } ?: AppLog.debug(TAG, "#block is null")
            }
        } ?: run { AppLog.error(TAG, "#block is null"); return }
        // Runs once, after every matching menu has added its items.
        prepareAndRenderList(items)
    }

    /**
     * Builds the ordered list the view shows first. The composite banner block takes position 0.
     * Each placeable block then gets an order equal to its index, so the first becomes 1, the next
     * 2, and so on. After appending the list, it starts loading content for each block.
     */
    private suspend fun prepareAndRenderList(items: List<ListItem>) {
        // 1. bannerList 항목을 0번 order에 추가
        val newItems = ArrayList<ListItem>()

        // Banner view types go into the shared bannerList and appear only inside the composite
        // block, never as separate rows.
        items.filter {
            it.viewType == 6 || it.viewType == 102
        }
            .forEach {
                bannerList.add(it)
            }

        // The composite block's id is "0" and its order is fixed at 0, so the blocks numbered
        // later start at 1.
        newItems.add(0, HomeCompositeBlock("0").apply {
            // 비회원 추천 이면
            if (ProfileStore.profileId == "0") {
                // Profile id "0" selects the title used when no profile is chosen. For any other
                // id the block keeps its default title.
                this.title = context.getString(R.string.zem_recomm_title_at_none_profile)
            }
            this.items.addAll(bannerList)
            this.order = 0
        })

        // 2. bannerList 제외 항목 order 에 따라 순차적으로 추가
        items
            .filter { it.viewType != 103 }
            .forEach {
                // View type 103 was filtered out just before. Types 101, 109 and 110 are cast to
                // OrderableItem, and 108 is cast to BannerItemBlock; an item whose class does not
                // match its view type throws ClassCastException. Every other view type, including
                // the banners already in the composite, is skipped here.
                when (it.viewType) {
                    101, 109, 110 -> {
                        (it as OrderableItem).apply {
                            this.order = newItems.size
                            newItems.add(order, this)
                        }
                    }
                    108 -> {
                        (it as BannerItemBlock)
                            .apply {
                                // Home-card banners never enter newItems. Their request goes out
                                // at once with order -1, and BannerInfoCallback handles the
                                // response.
                                if(this.isHomeCardItem) {
                                    // 빅배너
                                    requestBannerInfo(this.id, this.title, this.bnrTypCd, isHomeCard = this.isHomeCardItem, order = -1)
                                } else {
                                    // Taking the size before adding keeps order equal to the
                                    // item's index in newItems.
                                    this.order = newItems.size
                                    newItems.add(order, this)
                                }

                            }
                    }
                    // 각 block
                    else -> {
                    }
                }
            }

        // The list is appended before any content request starts, so each block's later
        // showItemsAt call can target its order.
        view.appendItems(newItems, true)
        // Runs only over newItems, so home-card banners, which were requested above, are not
        // requested a second time.
        processBlockItems(newItems)
    }

    /**
     * Starts the content load for each block in the order given. Cont024 blocks are awaited one
     * after another. The other block types fire requests whose results arrive through callbacks or
     * separate coroutines. Block classes not matched here, such as the composite block, load
     * nothing.
     */
    private suspend fun processBlockItems(items: List<ListItem>) {
        items.forEach { item ->
            when(item) {
                is FreeContentsBlock -> {
                    // isBannerUse comes from eventUseYn == "Y". The block itself is passed along
                    // so BannerInfoCallback can use it.
                    if(item.isBannerUse) {
                        requestBannerInfo(item.menuId, item.title, "10", item, order = item.order)
                    } else {
                        // Without a banner the block is filled from grid content with no endpoint
                        // and no sort type.
                        loadCwGridContent(
                            item.id,
                            item.viewType,
                            item.title,
                            orderedContents = null,
                            endpoint = null,
                            sortType = null,
                            menuId = item.menuId,
                            order = item.order
                        )
                    }
                }
                is RecentWatchedBlock -> {
                    // With profile id "0" the watched history is paged from page 1 in pages of 30.
                    // Otherwise the block uses grid content with sort type "20".
                    if(ProfileStore.profileId == "0") {
                        requestWatchedVodPage(1, 30, item, item.order)
                    } else {
                        loadCwGridContent(
                            item.id,
                            item.viewType,
                            item.title,
                            orderedContents = null,
                            endpoint = null,
                            sortType = "20",
                            menuId = item.menuId,
                            order = item.order
                        )
                    }
                }
                is Cont024Block -> {
                    // Awaited, so the next block's request waits for this card's response.
                    loadNormalCardContent(item.menuNm, item.id, item.order)
                }
                is BannerItemBlock -> {
                    // Home-card banner blocks were already requested with order -1 in
                    // prepareAndRenderList.
                    if (!item.isHomeCardItem) {
                        requestBannerInfo(item.id, item.title, item.bnrTypCd, order = item.order)
                    }
                }
            }
        }
    }


    /**
     * Called once per watched-history page. Each call adds that page's allowed entries to
     * watchedList. Only when isLastPage is true does it build a ThumbMenuBlock from the collected
     * entries and show the block's items at order.
     */
    private fun appendWatchedVodBlocks(info: ArrayList<RespWatchedVodInfo.Watch>?, item: RecentWatchedBlock, isLastPage: Boolean, order: Int) {
        info?.let { watchs ->
            watchedList.addAll(watchs.filter {
                it.isWatchHorRateIn && !it.isAdult
            })

            if(isLastPage) {
                val newItems = item.items
                val gridBlock = ThumbMenuBlock(item.menuId ?: "").apply {
                    this.isRecentWatched = true
                    this.isGnbHome = true
                    this.menuId = item.menuId ?: ""
                    this.blockTitle = item.title
                    this.title = item.title.toString()
                }

                // at most 30 watched items are shown
                var count = 0
                // count is checked after each add. For example, 45 collected entries add the first
                // 30 and then stop.
                for (watch in watchedList) {
                    addWatchedItem(gridBlock, watch, gridBlock.isRecentWatched, item.menuId ?: "", gridBlock.blockTitle ?: "")
                    if(++count == 30) {
                        break
                    }
                }
                // Appended to the RecentWatchedBlock's own item list, which is what showItemsAt
                // receives.
                newItems.add(gridBlock)
            }
        }

        // Shown on the last page even when info is null. In that case the items are the block's
        // existing ones.
        if(isLastPage) {
            view.showItemsAt(order, item.items)
        }
    }

    /**
     * Returns the first profile in the shared profile list whose profileId equals the given id.
     * Returns null when the list is absent, its profiles are null, or nothing matches; a null id
     * matches only a profile whose id is null.
     */
    internal fun findProfile(profileId: String?): RespProfileList.Profile? {
        val respProfileList = ZemHomeCommon.profileList
        var profile: RespProfileList.Profile? = null

        if (respProfileList != null) {
            respProfileList.profiles?.let { profiles ->
                profile = profiles.find {
                    profileId == it.profileId
                }
                if(profile == null) {
                    AppLog.debug(TAG, "일치하는 profile이 없습니다.")
                    AppLog.debug(TAG, "currentProfileId: $profileId")
                }
            }
        } else {
            AppLog.debug(TAG, "respProfileList = ${ZemHomeCommon.profileList}")
        }
        return profile
    }

    /**
     * Looks for the first recommended menu whose svcPropCd equals servicePropCode and applies the
     * age rules to it. If the menu passes, it adds one HomeItem built from the child block `it` to
     * recommItem. It also records menus with codes 513, 514 and 515 in the shared profileCache.
     */
    private fun addRecommendMenuItems(
        recommItem: HomeBlock,
        parentMenuId: String?,
        servicePropCode: String?,
        profile: RespProfileList.Profile?,
        it: RespEuxpMenuBlocksInfo.Blocks,
        parentTitle: String,
        menuExpsCode: String
    ) {
        // Throws when the study profile has not been loaded into ZemHomeCommon.
        val recommMenuItems = ZemHomeCommon.myStudyProfile!!.recommMenus

        for (recommendItem in recommMenuItems) {
            if (servicePropCode == recommendItem.svcPropCd) {
                // Two flags, and the item is shown if either is set. Age 0–5 sets the first flag
                // unless the code is 516. Age 6–7 sets both. Any other age, including negative
                // values, sets the second flag unless the code is 515. No profile sets both. So
                // age 4 with code 516, or age 9 with code 515, adds nothing.
                val isRecommend = intArrayOf(0, 0)
                if (profile != null) {
                    val ageY = profile.ageY
                    if (ageY in 0..5) {
                        if (servicePropCode != "516") {
                            isRecommend[0] = 1
                        }
                    } else if (ageY in 6..7) {
                        isRecommend[0] = 1
                        isRecommend[1] = 1
                    } else {
                        if (servicePropCode != "515") {
                            isRecommend[1] = 1
                        }
                    }
                } else {
                    isRecommend[0] = 1
                    isRecommend[1] = 1
                }

                if (isRecommend[0] == 1 || isRecommend[1] == 1) {
                    val phPosterUrl = recommendItem.phPosterUrl
                    val epsdRsluId =
                        if (recommendItem.epsdRsluId.isNullOrEmpty()) null else recommendItem.epsdRsluId
                    recommItem.items.add(
                        HomeItem(it.menuId!!).apply {
                            this.parentBlockTitle = parentTitle
                            this.parentMenuExpsPropCd = menuExpsCode
                            this.pagePath = it.menuPath
                            this.menuName = it.menuName
                            this.servicePropCd = it.servicePropertyCode
                            if (ZemHomeCommon.profileCache != null) {
                                // Each code keeps the child's blocks, id and name in the cache. A
                                // later child with the same code overwrites the earlier entry.
                                when(this.servicePropCd) {
                                    "513" -> // 영어
                                        ZemHomeCommon.profileCache!!.eng = Eng().apply {
                                            this.block = it.blocks
                                            this.menuId = it.menuId
                                            this.menuNm = it.menuName
                                        }
                                    "514" -> // 이야기 콤보
                                        ZemHomeCommon.profileCache!!.story = Story().apply {
                                            this.block = it.blocks
                                            this.menuId = it.menuId
                                            this.menuNm = it.menuName
                                        }
                                    "515" -> // 교과 연계
                                        ZemHomeCommon.profileCache!!.creative = Creative().apply {
                                            this.block = it.blocks
                                            this.menuId = it.menuId
                                            this.menuNm = it.menuName
                                        }
                                    else -> {

                                    }
                                }
                            }

                            this.menuExpsPropCd = it.menuExposurePropertyCode
                            this.blocks = it.blocks
                            // Without a poster URL a default drawable is chosen by service code:
                            // 512 to 515 map to defaults 01 to 04, and every other code maps to
                            // 05.
                            if (!phPosterUrl.isNullOrEmpty()) {
                                this.posterImagePath = phPosterUrl
                            } else {
                                this.defaultImg = when (this.servicePropCd) {
                                    "512" ->
                                        R.drawable.zemkids_m_category_default_01
                                    "513" ->
                                        R.drawable.zemkids_m_category_default_02
                                    "514" ->
                                        R.drawable.zemkids_m_category_default_03
                                    "515" ->
                                        R.drawable.zemkids_m_category_default_04
                                    else ->
                                        R.drawable.zemkids_m_category_default_05
                                }
                            }
                            this.epsdRsluId = epsdRsluId
                        }
                    )
                }
                // Stops at the first match whether or not it was added, so a later recommendation
                // with the same code is never considered.
                break
            }
        }
    }

    /**
     * Run by start before each reload so the new load does not inherit banners, watched entries,
     * the last-page flag, the recommendation cache or the poster flag. The page counters and job
     * are not touched here.
     */
    private fun clearState() {
        bannerList.clear()
        watchedList.clear()
        isLastPage = false
        ZemHomeCommon.profileCache = null
        isPosterExposed = false
    }

    /**
     * Builds one SmallMenuBlock. With exposure code 508 the block itself becomes the single item;
     * otherwise each child becomes an item. Every item is tagged with kidszGnbCd "07" and the
     * outer block's name and exposure code as its parent. The title is shown only when
     * menuNameExposureYn is "Y".
     */
    private fun addGridBlock(
        finalItems: ArrayList<@JvmSuppressWildcards ListItem>,
        block: RespEuxpMenuBlocksInfo.Blocks
    ) {
        val smallMenuBlock = SmallMenuBlock(block.menuId!!).apply {
            if (block.menuNameExposureYn == "Y") {
                this.title = block.menuName
                this.menuNameExposureYn = block.menuNameExposureYn
            }
        }
        // 섹션형 (512) 헤더 노출 단말 (508)
        if (block.menuExposurePropertyCode == "508") {
            // For 508 the item reuses the block's own fields, so its parentTitle equals its
            // menuName.
            smallMenuBlock.items.add(
                SmallMenuItem(block.menuId!!)
                    .apply {
                        this.menuName = block.menuName
                        this.imagePath = block.bannerOffImgPath
                        this.blockTypeCd = block.blockTypeCode
                        this.menuExpsPropCd = block.menuExposurePropertyCode
                        this.blocks = block.blocks
                        this.kidszGnbCd = "07"
                        this.prdprcId = block.productPriceId
                        this.menuExpl = block.menuExplanation
                        this.salePrcVat = block.salePriceVAT?.toString()
                        this.posterExposureTypeCode = block.posterExposureTypeCode
                        this.callTypeCd = block.callTypeCode
                        this.parentTitle = block.menuName ?: ""
                        this.parentMenuExpsPropCd = block.menuExposurePropertyCode
                        this.pagePath = block.menuPath
                        this.callUrl = block.callUrl
                    }
            )
        } else {
            // Null children leave the grid empty, but the block is still added. Each child's
            // menuId!! throws when the id is missing.
            block.blocks?.forEach {
                smallMenuBlock.items.add(
                    SmallMenuItem(it.menuId!!)
                        .apply {
                            this.menuName = it.menuName
                            this.imagePath = it.bannerOffImgPath
                            this.blockTypeCd = it.blockTypeCode
                            this.menuExpsPropCd = it.menuExposurePropertyCode
                            this.blocks = it.blocks
                            this.kidszGnbCd = "07"
                            this.prdprcId = it.productPriceId
                            this.menuExpl = it.menuExplanation
                            this.salePrcVat = it.salePriceVAT?.toString()
                            this.posterExposureTypeCode = it.posterExposureTypeCode
                            this.callTypeCd = it.callTypeCode
                            this.parentTitle = block.menuName ?: ""
                            this.parentMenuExpsPropCd = block.menuExposurePropertyCode
                            this.pagePath = it.menuPath
                            this.callUrl = it.callUrl
                        }
                )
            }
        }
        finalItems.add(smallMenuBlock)
    }

    /**
     * Same two shapes as addGridBlock, with MenuItem entries inside a home MenuBlock. Every
     * category block gets the fixed id "07", whatever its menuId.
     */
    private fun addCategoryBlock(
        items: ArrayList<ListItem>,
        block: RespEuxpMenuBlocksInfo.Blocks
    ) {
        val menuBlock = MenuBlock("07").apply {
            this.isHome = true
            if (block.menuNameExposureYn == "Y") {
                this.title = block.menuName
                this.menuNameExposureYn = block.menuNameExposureYn
            }
        }

        if (block.menuExposurePropertyCode == "508") {    // 섹션형 헤더 노출 단말
            menuBlock.items.add(
                MenuItem(block.menuId!!)
                    .apply {
                        this.menuName = block.menuName
                        this.imagePath = block.bannerOffImgPath
                        this.blockTypeCd = block.blockTypeCode
                        this.menuExpsPropCd = block.menuExposurePropertyCode
                        this.posterExposureTypeCode = block.posterExposureTypeCode
                        this.blocks = block.blocks
                        this.isHomeBlock = true
                        this.parentTitle = block.menuName ?: ""
                        this.parentMenuExpsPropCd = block.menuExposurePropertyCode
                        this.pagePath = block.menuPath
                        this.callTypeCd = block.callTypeCode
                        this.callUrl = block.callUrl
                    }
            )
        } else {
            block.blocks?.forEach {
                menuBlock.items.add(
                    MenuItem(it.menuId!!)
                        .apply {
                            this.menuName = it.menuName
                            this.imagePath = it.bannerOffImgPath
                            this.blockTypeCd = it.blockTypeCode
                            this.menuExpsPropCd = it.menuExposurePropertyCode
                            this.posterExposureTypeCode = it.posterExposureTypeCode
                            this.blocks = it.blocks
                            this.isHomeBlock = true
                            this.parentTitle = block.menuName ?: ""
                            this.parentMenuExpsPropCd = block.menuExposurePropertyCode
                            this.pagePath = it.menuPath
                            this.callTypeCd = it.callTypeCode
                            this.callUrl = it.callUrl
                        }
                )
            }
        }
        items.add(menuBlock)
    }

    /**
     * Screening method 514 turns the call block into a RecentWatchedBlock; any other value gives a
     * FreeContentsBlock. Both are keyed by callId, which loadMenuBlocks has already checked is
     * non-empty.
     */
    private fun addCallBlock(items: ArrayList<ListItem>, it: RespEuxpMenuBlocksInfo.Blocks) {
        if (it.screeningMethodCode == "514") {
            val recentWatchedBlock = RecentWatchedBlock(it.callId!!).apply {
                this.menuId = it.menuId
                if (it.menuNameExposureYn == "Y") {
                    this.title = it.menuName
                }
            }
            items.add(recentWatchedBlock)
        } else {
            val freeContentsBlock = FreeContentsBlock(it.callId!!).apply {
                this.menuId = it.menuId
                // A null eventUseYn leaves isBannerUse at its default. Otherwise only "Y" turns it
                // on.
                it.eventUseYn?.let {
                    this.isBannerUse = it == "Y"
                }
                if (it.menuNameExposureYn == "Y") {
                    this.title = it.menuName
                }
            }
            items.add(freeContentsBlock)
        }
    }


    /**
     * Wraps a block as a BannerItemBlock with banner type "20" for block type 70 and "10"
     * otherwise. loadMenuBlocks calls it only for type 70 with gnbHome true, so those blocks are
     * always home-card type "20".
     */
    private fun addFeatureBlock(
        finalItems: ArrayList<@JvmSuppressWildcards ListItem>,
        it: RespEuxpMenuBlocksInfo.Blocks,
        gnbHome: Boolean
    ) {
        val bannerItemBlock = BannerItemBlock(it.menuId!!).apply {
            this.isHomeCardItem = gnbHome
            this.bnrTypCd =
                if (it.blockTypeCode == "70") "20" else "10"
            if (it.menuNameExposureYn == "Y") {
                this.title = it.menuName
            }
        }
        finalItems.add(bannerItemBlock)
    }

    /**
     * Sends the event-info request for the menu and banner type, and BannerInfoCallback handles
     * the reply. The callback receives an empty list to fill, a reference holding the initial
     * exposure location "10", the block and the order. If building or enqueuing the call throws,
     * the empty list is shown at order and the loading state is shown.
     */
    private fun requestBannerInfo(
        menuId: String? = null,
        title: String? = null,
        bannerTypeCode: String?,
        item: FreeContentsBlock? = null,
        isHomeCard: Boolean = false,
        order: Int
    ) {
        val headers = EUXPService.requestHeaderMap
        val queryMap = EUXPService.getQueryMap4RequestZemEventInfo(menuId, bannerTypeCode)
        val finalItems = ArrayList<@JvmSuppressWildcards ListItem>()
        var evtExpsLocCd = "10"
        AppLog.debug(TAG, "requestBannerInfo(): menuId[${menuId}], bannerTypeCode[${bannerTypeCode}]")
        try {
            RestApi.euxpService.requestEventInfo(headers, queryMap)
                .enqueue(BannerInfoCallback(isHomeCard, menuId, this, title, finalItems, item, Ref.ObjectRef<String>().apply { element = evtExpsLocCd }, bannerTypeCode, order))
        } catch (exception: Exception) {
            AppLog.error(TAG, "${exception.message}")
            view.showItemsAt(order, finalItems)
            view.showLoading()
        }
    }

    /**
     * Uses only the first banner in the response and appends it to the shared bannerList. It then
     * shows a new composite block that holds every banner collected so far, so repeated calls
     * repeat the earlier banners. A null or empty banner list shows nothing.
     */
    internal fun buildBannerBlocks(
        menuId: String,
        title: String,
        body: RespEuxpEventInfo
    ) {
        val finalItems = ArrayList<@JvmSuppressWildcards ListItem>()

        body.banners?.firstOrNull()?.let {
            val bannerItem = BannerItem(menuId).apply {
                this.pagePath = it.menuPath
                this.bannerTypeCode = it.bannerTypeCode
                this.bannerOffImg = it.bannerOffImg
                this.bannerOnImg = it.bannerOnImg
                this.callUrl = it.callUrl
                this.callTypeCode = it.callTypeCode
                this.menuId = it.menuId
                this.menuName = it.menuName
                this.evtExpsLocCd = it.bannerExposureLocalCode
                this.blkTypCd = it.blockTypeCode
                this.shortcutEpisodeId = it.shortcutEpisodeId
                this.shortcutSeriesId = it.shortcutSeriesId
                this.pid = it.productId
                this.isHomeBlock = true
                this.isHomeCardItem = true
                // Replaces the server's bannerTypeCode set above, so every banner built here is
                // type "10".
                this.bannerTypeCode = "10"
            }
            bannerList.add(bannerItem)

            finalItems.add(HomeCompositeBlock("").apply {
                // 비회원 추천 이면
                if (ProfileStore.profileId == "0") {
                    this.title = context.getString(R.string.zem_recomm_title_at_none_profile)
                }
                this.items.addAll(bannerList)
            })
            view.showItems(finalItems)
        }

    }


    /**
     * Launches the grid loader on the main dispatcher as a child of job. It passes an empty grid
     * holder, a list to collect items, and a last-page counter starting at 0. Nothing runs when
     * the view has no lifecycle scope. The local isLastPage is separate from the field of the same
     * name.
     */
    internal fun loadCwGridContent(
        cwCallId: String,
        viewType: Int,
        title: String?,
        orderedContents: MutableList<ListItem>? = null,
        endpoint: String? = null,    // nullable
        sortType: String? = null,    // nullable
        menuId: String? = "",
        order: Int
    ) {
        val newItems : ArrayList<ListItem> = ArrayList()
        var isLastPage = 0
        AppLog.debug(TAG, "getCwGridContent():cwCallId[${cwCallId}], sortType[${sortType}], viewType[${viewType}]")

        view.lifecycleScope?.launch(Dispatchers.Main + job!!) {
            com.evtavik.smartrc.zemkids.main.home.loadCwGridContent(
                this@MainHomePresenter,
                Ref.ObjectRef<MutableList<CwGridData.Grid>>().apply { element = mutableListOf() },
                newItems,
                order,
                cwCallId,
                sortType ?: "",
                viewType,
                title,
                menuId,
                orderedContents,
                Ref.IntRef().apply { element = isLastPage },
                endpoint
            )
        }
    }

    /**
     * Requests card content for callId with the arguments 1, 30 and "", then shows the result at
     * order. A null response shows loading and an empty list. A failed result shows an empty list.
     * A successful result builds a thumbnail or poster block, with the first banner as its header.
     * callId!! throws when it is null.
     */
    private suspend fun loadNormalCardContent(menuName: String?, callId: String?, order: Int) {

        val gridItems = ArrayList<@JvmSuppressWildcards ListItem>()

        val response = loadNormalCard(callId!!, 1, 30, "")

        if(response == null) {
            AppLog.error(TAG, "getNormalCardContent()- response null!!")
            view.showLoading()
            view.showItemsAt(order, gridItems)
            return
        }

        if (!response.isSuccess) {
            AppLog.debug(TAG, "getNormalCardContents()- fail: result[${response.result}], reason[${response.reason}]")
        } else {
            val menuId = response.menuId ?: ""
            var headerItem: BannerItem? = null
            AppLog.debug(TAG, "getNormalCardContent()- success: menuName[${menuName}]")
            response.banners?.firstOrNull()?.let {
                headerItem = BannerItem(menuId).apply {
                    this.bannerOnImg = it.bnrOnImgPath
                    this.bannerOffImg = it.bnrOffImgPath
                    this.callUrl = it.callUrl
                    this.callTypeCode = it.callTypCd
                    this.menuName = it.menuNm
                    this.menuId = it.menuId
                    this.evtExpsLocCd = it.evtExpsLocCd
                    // Replaces the assignment just above and falls back to "10", so a banner with
                    // no location code is placed first.
                    this.evtExpsLocCd = it.evtExpsLocCd ?: "10"
                    this.blkTypCd = it.blkTypCd
                    this.shortcutEpisodeId = it.shcutEpsdId
                    this.shortcutSeriesId = it.shcutSrisId
                    this.pid = it.prdPrcId
                    // Card header banners are always type "20", unlike the type "10" banners from
                    // buildBannerBlocks.
                    this.bannerTypeCode = "20"
                }
            }

            val contents = response.contents
            if(contents != null) {
                // The shared poster flag picks a thumbnail grid filled by addMainSectionContent;
                // otherwise a poster grid is filled by addMainContent.
                if (isPosterExposed) {
                    val thumbMenuBlock = ThumbMenuBlock(menuId).apply {
                        this.menuId = menuId
                        this.title = menuName
                        this.isGnbHome = true
                        this.is91Block = false

                        contents.forEach {
                            addMainSectionContent(this, it, menuId, this.title ?: "")
                        }

                        headerItem?.let { header ->
                            // 일반 배너 (즐겨찾기,마이스쿨배너) 일 경우에는 첫번째에 노출
                            if(header.evtExpsLocCd == "10") {
                                // Location "10" puts the header banner before the contents. Any
                                // other value puts it after them.
                                items.add(0, header)
                            } else {
                                items.add(header)
                            }
                        }
                    }
                    gridItems.add(thumbMenuBlock)
                } else {
                    val posterMenuBlock = PosterMenuBlock(menuId).apply {  // cont024block
                        this.menuId = menuId
                        this.title = menuName
                        this.isGnbHome = true
                        this.is91Block = false

                        contents.forEach {
                            addMainContent(this, it, menuId, this.title ?: "")
                        }

                        headerItem?.let { header ->
                            // 일반 배너 (즐겨찾기,마이스쿨배너) 일 경우에는 첫번째에 노출
                            if(header.evtExpsLocCd == "10") {
                                items.add(0, header)
                            } else {
                                items.add(header)
                            }
                        }
                    }
                    gridItems.add(posterMenuBlock)
                }
                // Returns so that the final showItemsAt below does not run a second time for the
                // same order.
                view.showItemsAt(order, gridItems)
                return
            }
            // Reached on a successful response with null contents. The block is then shown empty,
            // together with the loading state.
            AppLog.error(TAG, "getNormalCardContent()- response null!!")
            view.showLoading()
        }
        view.showItemsAt(order, gridItems)
    }

    /**
     * Fetches one watched-history page off the main thread and appends it. While pages remain, it
     * launches the request for the next page. For example, a total of "3" requests pages 2 and 3
     * in turn and builds the block only when page "3" arrives. The next request suspends in its
     * own fetch, so the current page is always appended before the next one.
     */
    private fun requestWatchedVodPage(pageNo: Int, pageSize: Int, item: RecentWatchedBlock, order: Int) {
        AppLog.debug(TAG, "requestMETV021() - pageNo[$pageNo]")
        view.lifecycleScope?.launch(Dispatchers.Main) {
            val response = withContext(
                Dispatchers.IO,
                { fetchWatchedVod(this@MainHomePresenter, pageNo, pageSize) }
            )
            if(response == null) {
                AppLog.error(TAG, "requestMETV021- response null")
                view.showLoading()
                return@launch
            }
            // "0000" is the success result. Any other result shows the block's existing items and
            // logs the reason.
            if (response.result == "0000") {
                totalPage = response.pageTot ?: "0"
                currentPage = response.pageNo ?: "0"
                AppLog.debug(TAG, "requestMETV021()- success: currentPage[$currentPage], totalPage[${totalPage}]")
                // A total of "0" or "" means there is no history, so the block is shown without a
                // watched grid.
                if (totalPage != "0" && totalPage != "") {
                    if (totalPage.toInt() > currentPage.toInt()) {
                        requestWatchedVodPage(currentPage.toInt() + 1, 30, item, order)
                    } else if (totalPage == currentPage) {
                        isLastPage = true
                    }
                    appendWatchedVodBlocks(response.watchs, item, isLastPage, order)
                } else {
                    view.showItemsAt(order, item.items)
                }
            } else {
                AppLog.debug(TAG, "requestMETV021- result[${response.result}], reason[${response.reason}]")
                view.showItemsAt(order, item.items)
            }
        }
    }

    /**
     * Sets the context, cancels the previous job and clears accumulated state before creating a
     * new job. The new job is a child of the view's lifecycle job, or a root job when the view has
     * no scope. It then starts loadMenuBlocksSafely on the IO dispatcher from a main-thread
     * coroutine.
     */
    override fun start(context: Context) {
        this.context = context
        AppLog.info(TAG, "start")
        job?.cancel()
        clearState()
        job = Job(view.lifecycleScope?.coroutineContext?.get(Job))
        view.lifecycleScope?.launch( Dispatchers.Main) {
            launch(Dispatchers.IO) { loadMenuBlocksSafely(this@MainHomePresenter, context) }
        }

    }

    /**
     * Forwards to gotoSynopsis. The episode and series ids become the key ids, and the parent
     * block's id and name become the menu id and name. A null isPackage is treated as not a
     * series.
     */
    override fun launchSynopsis(context: Context,
                                episodeId: String?,
                                seriesId: String?,
                                productId: String?,
                                entryMenu: String?,
                                sortOfEpisodeList: Int?,
                                cwCallId: String?,
                                sessionId: String?,
                                seeingPath: String?,
                                naviRaceItem: MenuNaviRaceItem?,
                                parentBlockMenuId: String?,
                                parentBlockMenuName: String?,
                                isPackage: Boolean?,
                                isRecentWatched: Boolean) {
        gotoSynopsis(context,
            keyId = episodeId,
            seriesKeyId = seriesId,
            productId = productId,
            menuId = parentBlockMenuId,
            menuName = parentBlockMenuName,
            seeingPath = seeingPath,
            isSeries = isPackage ?: false,
            cwKeyId = cwCallId,
            menuNaviRaceItem = naviRaceItem,
            sessionId = sessionId)
    }



    /**
     * Fetches the profile list off the main thread. A null response shows loading. A non-"0000"
     * result turns refreshing off and logs the reason. Success turns refreshing on.
     */
    override fun close() {
        view.lifecycleScope?.launch(Dispatchers.Main) {
            val response = withContext(
                Dispatchers.IO,
                { fetchProfileList(this@MainHomePresenter) }
            )

            if(response == null || response.result != "0000") {
                if(response == null) {
                    view.showLoading()
                } else {
                    view.setRefreshing(false)
                    AppLog.debug(TAG, response.reason)
                }
            } else {
                view.setRefreshing(true)
            }
        }
    }

    companion object {
        /**
         * Log tag for every AppLog call in this presenter.
         */
        private const val TAG = "ZemMainHomePresenter"
    }
}
