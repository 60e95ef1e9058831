/*
 * Builds the item list for one kids category tab and hands it to CategoryTabView. restoreState
 * records the view's context, then on an IO coroutine in the view's lifecycle scope either
 * requests a banner first or builds the menu blocks directly. selectBlock makes the same split for
 * a block chosen in the tab bar. On the banner path the HTTP result comes back through
 * EuxpEventCallback, which calls updateBannerAndBlocks to put the banner in front of the rebuilt
 * blocks. Blocks are read from MenuManager's shared zem menu items and from shared ZemHomeCommon
 * state.
 */
package com.evtavik.smartrc.zemkids.main.category.tab

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo.Blocks
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.blocks.MenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.SmallMenuBlock
import com.evtavik.smartrc.zemkids.main.list.items.MenuItem
import com.evtavik.smartrc.zemkids.main.list.items.RecommendationItem
import com.evtavik.smartrc.zemkids.main.list.items.SmallMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryTabPresenter(val view: CategoryTabView): ZemHomeDataHelper(), CategoryTabListener {

    companion object {
        private const val TAG = "ZemMainCategoryTabPresenter"
    }

    /**
     * Set from the view in restoreState. selectBlock dereferences it with !!, so restoreState must
     * run first.
     */
    var context: Context? = null
        private set

    /**
     * If the view has no lifecycleScope, the safe call skips the launch and nothing is shown. On
     * the banner path the join only waits for the request to be enqueued, and the list is shown
     * later from EuxpEventCallback. On the other path blocks are looked up by the bundle's "id"
     * string, which throws if absent. A null result shows a toast and an empty list.
     */
    override fun restoreState(bundle: Bundle) {
        AppLog.debug(TAG, "start()")

        this.context = view.viewContext
        ZemHomeCommon.isDataLoaded = view.menuId == "01"    // 키즈관 메인 탭이면 true

        view.lifecycleScope?.launch(Dispatchers.IO) {
            //메뉴blocks 정보를 만들기 전, 배너를 사용하는지 먼저 판단한다.
            if(isBannerUsed(view.menuId)) {
                val waitJob = launch(Dispatchers.IO) {
                    requestBannerInfo(context!!, "10")
                }
                waitJob.join()
            } else {
                var listOfItem: List<ListItem>? = null
                val waitJob = launch(Dispatchers.IO) {
                    listOfItem = makeMenuBlocks(bundle.getString("id")!!, context!!)
                }

                waitJob.join()
                val newList: MutableList<ListItem> = ArrayList()
                if (listOfItem != null)
                    newList.addAll(listOfItem!!)
                else
                    Utils2.showCustomToast(context, "Failed to create menu block")
                view.showItems(newList)
            }
        }
    }

    /**
     * Returns the items for the first zem menu entry whose kidsGnbCode equals id exactly. It
     * returns null when the menu list is null or no entry matches. A match with no usable block
     * still returns an empty list. It also passes the entry's blocks to the view, so every call
     * refreshes the tab bar as well. The profile found here is used only by the "05" case while
     * NPS is paired.
     */
    private fun makeMenuBlocks(id: String, context: Context?): List<ListItem>? {
        AppLog.debug(TAG, "getMenuBlocks()")

        val list = MenuManager.sharedMenuManager.zemMenuItems
        val profileCode = ProfileStore.loadProfileId(context!!)
        val respProfileList = ZemHomeCommon.profileList
        var profile: RespProfileList.Profile? = null
        if (respProfileList == null) {
            AppLog.debug(TAG, "respProfileList = " + ZemHomeCommon.profileList)
        } else {
            val profiles = respProfileList.profiles
            if (profiles != null) {
                profile = profiles.firstOrNull { it.profileId == profileCode }
                if (profile == null) {
                    AppLog.debug(TAG, "일치하는 profile이 없습니다.")
                }
            }
        }

        list?.forEach { menuBlockItem ->
            if (menuBlockItem.kidsGnbCode.equals(id, false)) {
                var mItem: Blocks? = null
                if (menuBlockItem.blocks != null) {
                    // The flag passed to updateBlocks is true only when no ticket name is
                    // selected.
                    if (ZemHomeCommon.currentTicketName == null) {
                        view.updateBlocks(menuBlockItem.blocks!!, true)
                    } else {
                        view.updateBlocks(menuBlockItem.blocks!!, false)
                    }
                }
                val newList: MutableList<ListItem> = ArrayList()
                // The first block is the default. When currentTicketName is set, the loop below
                // replaces it with the last block whose menuId equals that name, and if none match
                // the first stays. Example: blocks A, B, C with currentTicketName "B" selects B.
                mItem = if (menuBlockItem.blocks == null) {
                    null
                } else {
                    menuBlockItem.blocks!!.firstOrNull()
                }

                if (ZemHomeCommon.currentTicketName != null) {
                    menuBlockItem.blocks?.forEach {
                        if (it.menuId == ZemHomeCommon.currentTicketName) {
                            mItem = it
                        }
                    }
                }
                // A subBannerExposureCode outside these cases adds nothing, so the returned list
                // is empty.
                mItem?.apply block@{
                    when (this.subBannerExposureCode) {
                        "08" -> {	// 대표가 세로로 2개 들어간 포스터
                            makeSmallMenus(newList, mItem!!, view.menuId, true)
                        }
                        "07" -> {	// 대표가 가로로 길이가 긴 포스터
                            makeMenuItem(newList, mItem!!, view.menuId, true)
                        }
                        "05" -> {	// 추천가
                            // A null servicePropertyCode falls back to a plain menu block. With a
                            // code, the paired state delegates to checkProfileAge, which may add
                            // nothing. Otherwise a bare RecommendationItem is added, without
                            // recommendation items or a poster.
                            this.servicePropertyCode?.let { svcPropCd ->
                                if (NPSManager.isPaired) {// nps pairing 상태
                                    checkProfileAge(svcPropCd, profile, newList, mItem!!)
                                } else {
                                    val item = RecommendationItem(this.menuId!!).apply {
                                        this.parentTitle = this@block.menuName ?: ""
                                        this.parentMenuExpsPropCd = this@block.menuExposurePropertyCode
                                        this.pagePath = this@block.menuPath
                                        this.callUrl = this@block.callUrl
                                        this.menuName = this@block.menuName
                                        this.svcPropCd = svcPropCd
                                    }
                                    newList.add(item)
                                }
                            } ?: kotlin.run {
                                makeMenuItem(newList, mItem!!,view.menuId, true)
                            }
                        }


                        else -> AppLog.debug(TAG, "#abnormal type")
                    }
                }

                // Returns on the first matching entry, so later entries with the same code are
                // never read.
                return newList
            }
        }

        return null
    }

    // profile 리스트의 사용자 아바타로 나이를 판단하여 서비스속성코드를 보고 추가할지 떼버릴지 판단ㅎㄴ다.
    private fun checkProfileAge(svcPropCd: String, profile: RespProfileList.Profile?, newList: MutableList<ListItem>, mItem: Blocks) {
        AppLog.debug(TAG, "checkProfileAge()")

        // Two flags set from the profile age; the item is added when either is 1. An ageY of 0..5
        // sets the first flag unless the code is "516", 6..7 sets both, and anything else sets the
        // second unless the code is "515". Example: ageY 4 with "516" leaves both at 0 and adds
        // nothing, while ageY 4 with "515" adds the item.
        var ageCode = arrayOf(0, 0);

        // With no myStudyProfile nothing is added, and recommMenus must be non-null. Because apply
        // is inline, the return below leaves checkProfileAge itself.
        ZemHomeCommon.myStudyProfile?.apply {
            val recommMenu = recommMenus!!.firstOrNull { it.svcPropCd == svcPropCd }
            if (recommMenu == null) {		// 해당 속성코드에 대한 상품 값이 없으면 return 한다.
                return
            }

            ageCode[0] = 0
            ageCode[1] = 0

            profile?.apply profileItem@{
                // ageY must be non-null; a negative age falls into the else branch.
                when (this.ageY!!) {
                    in 0 .. 5 -> {
                        if (svcPropCd != "516") ageCode[0] = 1
                    }
                    in 6 .. 7-> {
                        ageCode[0] = 1
                        ageCode[1] = 1
                    }
                    else -> {
                        if (svcPropCd != "515") ageCode[1] = 1
                    }
                }

                if (ageCode[0] == 1 || ageCode[1] == 1) {
                    val item = RecommendationItem(mItem.menuId!!).apply {
                        this.pagePath = mItem.menuPath
                        this.callUrl = mItem.callUrl
                        this.menuName = mItem.menuName
                        // Only this branch sets a character image, taken from the matched profile.
                        this.characterImagePath = this@profileItem.chrterImgId
                        this.svcPropCd = mItem.servicePropertyCode
                        this.items.addAll(recommMenu.items)

                        val phPosterUrl = recommMenu.phPosterUrl
                        if (!phPosterUrl.isNullOrEmpty()) {
                            this.posterImagePath = phPosterUrl
                        }
                    }
                    newList.add(item)
                }
            } ?: kotlin.run {
                val item = RecommendationItem(mItem.menuId!!).apply {
                    this.pagePath = mItem.menuPath
                    this.callUrl = mItem.callUrl
                    this.menuName = mItem.menuName
                    this.svcPropCd = mItem.servicePropertyCode
                    this.items.addAll(recommMenu.items)

                    val phPosterUrl = recommMenu.phPosterUrl
                    if (!phPosterUrl.isNullOrEmpty()) {
                        this.posterImagePath = phPosterUrl
                    }
                }
                newList.add(item)
            }
        }
    }

    /**
     * Reads bannerUseYn of the first entry whose kidsGnbCode equals menuId exactly. Only "Y"
     * counts, and a null list or no match gives false.
     */
    private fun isBannerUsed(menuId: String): Boolean {
        AppLog.debug(TAG, "isBannerUseCheck()")

        val list = MenuManager.sharedMenuManager.zemMenuItems
        var tempList: MutableList<MenuManager.ZemGnbItem> = ArrayList()

        if (list != null) {
            list.firstOrNull { it.kidsGnbCode.equals(menuId, false) }?.let { menuBlockItem ->
                var isBannerYn = menuBlockItem.bannerUseYn == "Y"
                AppLog.debug(TAG, "isBannerYn = $isBannerYn")
                return isBannerYn
            }
        }

        return false
    }

    // 메뉴 아이디를 기반으로 배너 정보 호출한다
    private fun requestBannerInfo(context: Context, bannerTypeCode: String, selectedMenuItem: Blocks? = null) {
        AppLog.debug(TAG, "requestBannerInfo()")

        val menuId = view.menuId
        val categoryName = view.categoryName

        val map: Map<String, String> = EUXPService.requestHeaderMap
        val queryMap: Map<String, String> = EUXPService.getQueryMap4RequestZemEventInfo(categoryName, bannerTypeCode)
        // The call returns once the request is enqueued. The callback gets this fresh list, the
        // view's menuId and the selected block, so it can rebuild the same view afterwards.
        val list: MutableList<ListItem> = ArrayList()
        RestApi.euxpService.requestEventInfo(map, queryMap).enqueue(EuxpEventCallback(list, categoryName, this, menuId, context, selectedMenuItem, bannerTypeCode))
    }

    /**
     * EuxpEventCallback calls this in every outcome, and the banner list, when given, goes first.
     * Without a selected block, makeMenuBlocks matches bannerTypeCode against kidsGnbCode; the
     * callback passes the view's menuId there. With a selected block, only that block is rebuilt.
     * Unlike restoreState, a null result here shows no toast.
     */
    internal fun updateBannerAndBlocks(list: MutableList<ListItem>?, bannerTypeCode: String?, context: Context?, selectedMenuItem: Blocks?) {
        AppLog.debug(TAG, "updateBannerAndBlocks()")

        view.lifecycleScope?.launch(Dispatchers.IO) {
            var listOfItem: List<ListItem>? = null
            val waitJob = launch(Dispatchers.IO) {
                listOfItem = if (selectedMenuItem == null) {
                    makeMenuBlocks(bannerTypeCode!!, context)
                } else {
                    getTabClickedMenuBlocks(selectedMenuItem)
                }
            }

            waitJob.join()

            val newList: MutableList<ListItem> = ArrayList()

            if(list != null)
                newList.addAll(list)

            if(listOfItem != null)
                newList.addAll(listOfItem!!)

            view.showItems(newList)
        }
    }

    /**
     * True only when isDataLoaded is set and id is in recentMenuIds; a null id or null list gives
     * false. makeMenuItem uses it to mark children by productPriceId.
     */
    private fun isInExposureList(id: String?): Boolean {
        if (ZemHomeCommon.isDataLoaded) {
            if (id != null) {
                ZemHomeCommon.recentMenuIds?.forEach {
                    if (it == id) {
                        return true
                    }
                }
            }
        }

        return false
    }

    // 버튼 형식의 탭을 선택했을 때 선택된 블럭을 기반으로 메뉴 블럭 정보를 생성한다
    override fun selectBlock(block: Blocks) {
        AppLog.debug(TAG, "onTabClicked()")

        // This is the same split as restoreState, but items come from the clicked block. On the
        // banner path the block travels with the callback, so the click is kept through the
        // request.
        view.lifecycleScope?.launch(Dispatchers.IO) {
            if(isBannerUsed(view.menuId)) {
                val waitJob = launch(Dispatchers.IO) {
                    requestBannerInfo(context!!, "10", block)
                }
                waitJob.join()
            } else {
                var listOfItem: List<ListItem>? = null
                val waitJob = launch(Dispatchers.IO) {
                    listOfItem = getTabClickedMenuBlocks(block)
                }

                waitJob.join()
                val newList: MutableList<ListItem> = ArrayList()
                if (listOfItem != null)
                    newList.addAll(listOfItem!!)
                else
                    Utils2.showCustomToast(context, "Failed to create menu block")

                view.showItems(newList)
            }
        }
    }

    override fun openMenu(context: Context, episodeId: String?, seriesId: String?, productId: String?, entryMenu: String?, sortOfEpisodeList: Int?, cwCallId: String?, menuId: String?, menuName: String?) {
        // sortOfEpisodeList 2 means the banner points at a series, 1 at an episode.
        gotoSynopsis(context, keyId = episodeId, seriesKeyId = seriesId, productId = productId, menuId = menuId, menuName = menuName, isSeries = sortOfEpisodeList == 2, cwKeyId = cwCallId)
    }


    /**
     * Builds items for one chosen block without refreshing the tab bar. Here "05" always becomes a
     * plain menu block, with no NPS or profile check. A null block gives null and an unknown code
     * gives an empty list.
     */
    private fun getTabClickedMenuBlocks(selectedBlocksItem: Blocks?): List<ListItem>? {
        AppLog.debug(TAG, "getTabClickedMenuBlocks()")

        if (selectedBlocksItem == null) return null//selectedBlocksItem-보여지는 화면

        val newList: MutableList<ListItem> = ArrayList()
        when (selectedBlocksItem.subBannerExposureCode) {
            "08" -> {
                makeSmallMenus(newList, selectedBlocksItem, view.menuId, true)
            }

            "07" -> {
                makeMenuItem(newList, selectedBlocksItem, view.menuId, true)
            }

            "05" -> {
                makeMenuItem(newList, selectedBlocksItem, view.menuId, true)
            }

            else -> AppLog.debug(TAG, "#abnormal type")
        }

        return newList
    }


    /**
     * Always adds exactly one MenuBlock. The title is set only when menuNameExposureYn is "Y",
     * compared case-sensitively. A block with children gives one MenuItem per child. Without
     * children, the block itself becomes the only item, marked isExistBlocks false. The menuId of
     * the block and of each child must be non-null.
     */
    private fun makeMenuItem(list: MutableList<ListItem>, item: Blocks, kidszCd: String, isTab: Boolean) {
        AppLog.debug(TAG, "makeMenuItem()")

        val inBlocks = MenuBlock(item.menuId!!)
        if (item.menuNameExposureYn.equals("Y", false)) {
            inBlocks.title = item.menuName
            inBlocks.menuNameExposureYn = item.menuNameExposureYn
        }
        inBlocks.isTab = isTab

        if(item.blocks != null) {
            for (inItem in item.blocks!!) {
                val menuItem = MenuItem(inItem.menuId!!)
                menuItem.menuName = inItem.menuName
                menuItem.imagePath = inItem.bannerOffImgPath
                menuItem.blockTypeCd = inItem.blockTypeCode
                menuItem.menuExpsPropCd = inItem.menuExposurePropertyCode
                menuItem.blocks = inItem.blocks
                menuItem.kidszGnbCd = kidszCd
                menuItem.prdprcId = inItem.productPriceId
                menuItem.menuExpl = inItem.menuExplanation
                menuItem.salePrcVat = inItem.salePriceVAT?.toString()
                // Subscription is known only through isInExposureList, keyed by productPriceId.
                menuItem.isSubscribe = isInExposureList(inItem.productPriceId)
                menuItem.posterExposureTypeCode = inItem.posterExposureTypeCode
                menuItem.callTypeCd = inItem.callTypeCode
                // An unnamed parent gives an empty parentTitle rather than null.
                menuItem.parentTitle = item.menuName ?: ""
                menuItem.parentMenuExpsPropCd = item.menuExposurePropertyCode
                menuItem.pagePath = inItem.menuPath
                menuItem.isTab = isTab
                menuItem.callUrl = inItem.callUrl
                inBlocks.items.add(menuItem)
            }
        } else {
            val menuItem = MenuItem(item.menuId!!)
            menuItem.menuName = item.menuName
            menuItem.imagePath = item.bannerOffImgPath
            menuItem.blockTypeCd = item.blockTypeCode
            menuItem.menuExpsPropCd = item.menuExposurePropertyCode
            menuItem.isExistBlocks = false
            menuItem.kidszGnbCd = kidszCd
            menuItem.callTypeCd = item.callTypeCode
            menuItem.isTab = isTab
            menuItem.callUrl = item.callUrl
            inBlocks.items.add(menuItem)
        }
        list.add(inBlocks)
    }


    /**
     * Adds one SmallMenuBlock with one SmallMenuItem per child. Unlike makeMenuItem, a block
     * without children is added empty. The title needs isTab false, and every call in this class
     * passes true, so these calls never set it.
     */
    private fun makeSmallMenus(list: MutableList<ListItem>, item: Blocks, kidszCd: String, isTab: Boolean) {
        AppLog.debug(TAG, "makeSmallMenus()")

        val inBlocks = SmallMenuBlock(item.menuId!!)
        if (!isTab && item.menuNameExposureYn.equals("Y", false)) {
            inBlocks.title = item.menuName
            inBlocks.menuNameExposureYn = item.menuNameExposureYn
        }
        inBlocks.isTab = isTab

        if(item.blocks != null) {
            item.blocks?.forEach { blocksInfo ->
                val smallMenuItem = SmallMenuItem(blocksInfo.menuId!!).apply {
                    this.menuName = blocksInfo.menuName
                    this.imagePath = blocksInfo.bannerOffImgPath
                    this.blockTypeCd = blocksInfo.blockTypeCode
                    this.menuExpsPropCd = blocksInfo.menuExposurePropertyCode
                    this.blocks = blocksInfo.blocks
                    this.kidszGnbCd = kidszCd
                    this.prdprcId = blocksInfo.productPriceId
                    this.menuExpl = blocksInfo.menuExplanation
                    this.salePrcVat = blocksInfo.salePriceVAT?.toString()
                    this.posterExposureTypeCode = blocksInfo.posterExposureTypeCode
                    this.callTypeCd = blocksInfo.callTypeCode
                    this.parentTitle = item.menuName ?: ""
                    this.parentMenuExpsPropCd = item.menuExposurePropertyCode
                    this.pagePath = blocksInfo.menuPath
                    this.isTab = isTab
                    this.callUrl = blocksInfo.callUrl
                }
                inBlocks.items.add(smallMenuItem)
            }
        }
        list.add(inBlocks)
    }

}
