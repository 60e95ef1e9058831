/*
 * Builds the rows of a kids category screen from the menu tree held by MenuManager and hands them
 * to CategoryListView. initCategory is the entry point. If the category's menu entry has
 * bannerUseYn "Y", it first requests an event banner, and the Retrofit callback later rebuilds the
 * list with the banner on top through launchCategoryUpdate. Otherwise it builds and shows the list
 * at once. queryCategoryItems finds the matching menu entry and turns each child block into a
 * MenuBlock, SmallMenuBlock or RecommendationItem; recommendation rows are filtered by the
 * selected profile's age. State is shared through ZemHomeCommon, whose isDataLoaded flag
 * initCategory sets before building anything, and openCategory forwards a tapped item to
 * gotoSynopsis.
 */
package com.evtavik.smartrc.zemkids.main.category

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.blocks.MenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.SmallMenuBlock
import com.evtavik.smartrc.zemkids.main.list.items.BannerItem
import com.evtavik.smartrc.zemkids.main.list.items.MenuItem
import com.evtavik.smartrc.zemkids.main.list.items.RecommendationItem
import com.evtavik.smartrc.zemkids.main.list.items.SmallMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainCategoryPresenter(
    val view: CategoryListView): ZemHomeDataHelper(), CategoryNavigator {

    override fun initCategory(bundle: Bundle, context: Context) {
        // Set before any row is built because isProductInList reads it: only id "01" enables the
        // subscription check, and any other id, including a missing one, turns it off for later
        // calls.
        ZemHomeCommon.isDataLoaded = bundle.getString("id") == "01"
        // If the view returns no coroutine scope, nothing is built and the list is not refreshed.
        // A missing "id" in the bundle throws inside the coroutine.
        view.getCoroutineScope()?.launch(Dispatchers.Main) {
            val id = bundle.getString("id")!!
            var listItems: List<ListItem>? = null

            // hasBannerFlag returns false when the id has no menu entry, so unknown ids take the
            // plain path below.
            if (hasBannerFlag(id)) {
                // 배너 사용 카테고리는 이벤트 배너(bannerTypeCode 10)를 먼저 요청한 뒤 목록을 갱신
                launch(Dispatchers.Main) {
                    // requestEventInfo only enqueues an asynchronous call, so this join returns
                    // before any response. The list is shown later by launchCategoryUpdate from
                    // the callback, with or without a banner.
                    requestEventInfo(bundle, context, "10")
                }.join()

            } else {
                launch(Dispatchers.Main) {
                    queryCategoryItems(id, context)?.let { items ->
                        listItems = items
                    }
                }.join()

                val result : MutableList<ListItem> = mutableListOf()
                // A null result means no menu entry matched the id, or the menu tree is not
                // loaded. An empty list means the entry exists but produced no rows. Both cases
                // still show an empty list after the toast.
                if (listItems != null) {
                    if (listItems?.isNotEmpty() == true) {
                        result.addAll(listItems!!)
                    } else {
                        Utils2.showCustomToast(context, "There are no category blocks")
                    }
                } else {
                    Utils2.showCustomToast(context, "Failed to create menu block")
                }

                view.showCategoryList(result)
            }
        }
    }

    /**
     * Returns null when the menu tree is null or no entry has this kidsGnbCode. Returns a list,
     * possibly empty, when an entry matches, and only the first matching entry is used. Context
     * must be non-null because the stored profile id is read from it.
     */
    private fun queryCategoryItems(kidsGnbCode: String, context: Context?): List<ListItem>? {
        var result: MutableList<ListItem>? = null
        val kesMenuBlockList = MenuManager.sharedMenuManager.zemMenuItems

        val originSelectProfileId = ProfileStore.loadProfileId(context!!)
        // Stays null when the profile list is not loaded, the entry has no profiles, or no profile
        // id equals the stored one. addMenuBlock then skips the age filter.
        var originSelectProfile: RespProfileList.Profile? = null
        if(ZemHomeCommon.profileList != null) {
            ZemHomeCommon.profileList!!.profiles?.let { profiles ->
                for(profile in profiles) {
                    if(originSelectProfileId == profile.profileId) {
                        originSelectProfile = profile
                        break
                    }
                }
                if(originSelectProfile == null) {
                    AppLog.debug(TAG, "일치하는 profile이 없습니다.")
                }
            }
        } else {
            AppLog.debug(TAG, "respProfileList = ${ZemHomeCommon.profileList}")
        }
        kesMenuBlockList?.let {
            for (menuBlockItem in it) {
                if (menuBlockItem.kidsGnbCode == kidsGnbCode) {
                    // Created only on a match, which is what makes the null and empty results
                    // distinguishable to callers.
                    result = mutableListOf()
                    menuBlockItem.blocks?.let { blocks ->
                        for (block in blocks) {
                            // Each block's subBannerExposureCode picks its row type: "05" gives a
                            // plain or recommendation row, "08" a grouped small-menu row, "07" a
                            // plain menu row. Any other code is logged and dropped.
                            when (block.subBannerExposureCode) {
                                BLOCK_TYPE_NORMAL -> {
                                    // Blocks without a service property code are ordinary menus.
                                    // Blocks with one are recommendation slots.
                                    if (block.servicePropertyCode == null) {
                                        addNormalBlock(result!!, block, kidsGnbCode)

                                    } else {
                                        // When paired, the slot is filled from the study profile's
                                        // recommendations and filtered by age. When unpaired, it
                                        // becomes a placeholder recommendation row with no items
                                        // and a default image chosen by the same mapping as
                                        // getDefaultImage.
                                        if (NPSManager.isPaired()) {
                                            addMenuBlock(block.servicePropertyCode!!, originSelectProfile, result!!, block)

                                        } else {
                                            val pagePath = block.menuPath

                                            val recBlock = RecommendationItem(block.menuId!!)
                                            recBlock.parentTitle = block.menuName ?: ""
                                            recBlock.parentMenuExpsPropCd = block.menuExposurePropertyCode
                                            recBlock.pagePath = pagePath
                                            recBlock.callUrl = block.callUrl
                                            recBlock.menuName = block.menuName
                                            recBlock.svcPropCd = block.servicePropertyCode

                                            recBlock.defaultImg = when(recBlock.svcPropCd) {
                                                "512" -> R.drawable.zemkids_m_category_default_01
                                                "513" -> R.drawable.zemkids_m_category_default_02
                                                "514" -> R.drawable.zemkids_m_category_default_03
                                                "515" -> R.drawable.zemkids_m_category_default_04
                                                else -> R.drawable.zemkids_m_category_default_05
                                            }
                                            result!!.add(recBlock)
                                        }
                                    }
                                }

                                BLOCK_TYPE_BANNER -> {
                                    addGroupedBlock(result!!, block, kidsGnbCode)
                                }

                                BLOCK_TYPE_LIST -> {
                                    addNormalBlock(result!!, block, kidsGnbCode)
                                }

                                else -> {
                                    AppLog.debug(TAG, "#abnormal type")
                                }
                            }
                        }
                    } ?: AppLog.debug(TAG, "#blocks is null")
                    // Stops after the first entry with a matching code, so duplicate codes later
                    // in the list are ignored.
                    break
                }
            }
        }

        return result
    }

    /**
     * Reads bannerUseYn from the first menu entry whose kidsGnbCode matches. It returns true only
     * for exactly "Y", and false for no match or a null menu tree.
     */
    private fun hasBannerFlag(kidsGnbCode: String): Boolean  {
        val kesMenuBlockList = MenuManager.sharedMenuManager.zemMenuItems
        val result: MutableList<ListItem>? = mutableListOf()

        var isBannerYn = false
        kesMenuBlockList?.let {
            for (menuBlockItem in it) {
                if (menuBlockItem.kidsGnbCode == kidsGnbCode) {
                    isBannerYn = menuBlockItem.bannerUseYn == "Y"
                    AppLog.debug(TAG, "isBannerYn = $isBannerYn")
                    break
                }
            }
        }

        return isBannerYn
    }

    /**
     * Adds one MenuBlock only when the block's menuExposurePropertyCode is "508" or it has child
     * blocks. Otherwise nothing is added. A "508" block becomes a single item built from itself.
     * Otherwise each child becomes one item, whose parentTitle and parentMenuExpsPropCd come from
     * the outer block.
     */
    private fun addNormalBlock(result: MutableList<ListItem>, block: RespEuxpMenuBlocksInfo.Blocks, kidsGnbCode: String) {
        if (block.menuExposurePropertyCode == BLOCK_TYPE_BANNER_PIC || block.blocks != null) {
            val b = MenuBlock(block.menuId!!)
            // The title and flag are copied only when the name is meant to be shown, so title
            // stays at the MenuBlock default otherwise.
            if (block.menuNameExposureYn == "Y") {
                b.title = block.menuName
                b.menuNameExposureYn = block.menuNameExposureYn
            }

            if (block.menuExposurePropertyCode == BLOCK_TYPE_BANNER_PIC) {
                val item = MenuItem(block.menuId!!)
                item.menuName = block.menuName
                item.imagePath = block.bannerOffImgPath
                item.blockTypeCd = block.blockTypeCode
                item.menuExpsPropCd = block.menuExposurePropertyCode
                item.blocks = block.blocks
                item.kidszGnbCd = kidsGnbCode
                item.prdprcId = block.productPriceId
                item.menuExpl = block.menuExplanation
                item.salePrcVat = block.salePriceVAT?.toString()
                // Marks the item as subscribed when its product price id appears in the recent
                // menu ids, under the rule in isProductInList.
                item.isSubscribe = isProductInList(block.productPriceId)
                item.posterExposureTypeCode = block.posterExposureTypeCode
                item.callTypeCd = block.callTypeCode
                item.parentTitle = block.menuName ?: ""
                item.parentMenuExpsPropCd = block.menuExposurePropertyCode
                item.pagePath = block.menuPath
                item.callUrl = block.callUrl
                b.items.add(item)
            } else {
                if (block.blocks != null) {
                    // Each child must have a menuId, or the non-null assertion in the MenuItem
                    // constructor call throws and aborts the whole list build.
                    for (blocks in block.blocks!!) {
                        val item = MenuItem(blocks.menuId!!)
                        item.menuName = blocks.menuName
                        item.imagePath = blocks.bannerOffImgPath
                        item.blockTypeCd = blocks.blockTypeCode
                        item.menuExpsPropCd = blocks.menuExposurePropertyCode
                        item.blocks = blocks.blocks
                        item.kidszGnbCd = kidsGnbCode
                        item.prdprcId = blocks.productPriceId
                        item.menuExpl = blocks.menuExplanation
                        item.salePrcVat = blocks.salePriceVAT?.toString()
                        item.isSubscribe = isProductInList(blocks.productPriceId)
                        item.posterExposureTypeCode = blocks.posterExposureTypeCode
                        item.callTypeCd = blocks.callTypeCode
                        item.parentTitle = block.menuName ?: ""
                        item.parentMenuExpsPropCd = block.menuExposurePropertyCode
                        item.pagePath = blocks.menuPath
                        item.callUrl = blocks.callUrl
                        b.items.add(item)
                    }
                } else {
                    val item = MenuItem(block.menuId!!)
                    item.menuName = block.menuName
                    item.imagePath = block.bannerOffImgPath
                    item.blockTypeCd = block.blockTypeCode
                    item.menuExpsPropCd = block.menuExposurePropertyCode
                    item.isExistBlocks = false
                    item.kidszGnbCd = kidsGnbCode
                    item.callTypeCd = block.callTypeCode
                    item.callUrl = block.callUrl
                    b.items.add(item)
                }
            }

            result.add(b)
        }
    }

    /**
     * Same mapping as addNormalBlock but into SmallMenuItem, with no subscription flag. The block
     * is always added: a non-"508" block with no children yields a SmallMenuBlock with an empty
     * item list.
     */
    private fun addGroupedBlock(result: MutableList<ListItem>, block: RespEuxpMenuBlocksInfo.Blocks, kidsGnbCode: String) {
        val b = SmallMenuBlock(block.menuId!!)
        if (block.menuNameExposureYn == "Y") {
            b.title = block.menuName
            b.menuNameExposureYn = block.menuNameExposureYn
        }
        if (block.menuExposurePropertyCode == BLOCK_TYPE_BANNER_PIC) {
            val item = SmallMenuItem(block.menuId!!)
            item.menuName = block.menuName
            item.imagePath = block.bannerOffImgPath
            item.blockTypeCd = block.blockTypeCode
            item.menuExpsPropCd = block.menuExposurePropertyCode
            item.blocks = block.blocks
            item.kidszGnbCd = kidsGnbCode
            item.prdprcId = block.productPriceId
            item.menuExpl = block.menuExplanation
            item.salePrcVat = block.salePriceVAT?.toString()
            item.posterExposureTypeCode = block.posterExposureTypeCode
            item.callTypeCd = block.callTypeCode
            item.parentTitle = block.menuName ?: ""
            item.parentMenuExpsPropCd = block.menuExposurePropertyCode
            item.pagePath = block.menuPath
            item.callUrl = block.callUrl
            b.items.add(item)
        } else {
            if (block.blocks != null) {
                for (blocks in block.blocks!!) {
                    val item = SmallMenuItem(blocks.menuId!!)
                    item.menuName = blocks.menuName
                    item.imagePath = blocks.bannerOffImgPath
                    item.blockTypeCd = blocks.blockTypeCode
                    item.menuExpsPropCd = blocks.menuExposurePropertyCode
                    item.blocks = blocks.blocks
                    item.kidszGnbCd = kidsGnbCode
                    item.prdprcId = blocks.productPriceId
                    item.menuExpl = blocks.menuExplanation
                    item.salePrcVat = blocks.salePriceVAT?.toString()
                    item.posterExposureTypeCode = blocks.posterExposureTypeCode
                    item.callTypeCd = blocks.callTypeCode
                    item.parentTitle = block.menuName ?: ""
                    item.parentMenuExpsPropCd = block.menuExposurePropertyCode
                    item.pagePath = blocks.menuPath
                    item.callUrl = blocks.callUrl
                    b.items.add(item)
                }
            }
        }

        result.add(b)
    }

    /**
     * Adds at most one RecommendationItem. It returns without adding when
     * ZemHomeCommon.myStudyProfile is null or has no recommendation menu with the same service
     * property code. The return inside firstOrNull's elvis exits the whole method, not just the
     * lambda.
     */
    private fun addMenuBlock(servicePropertyCode: String, originSelectProfile: RespProfileList.Profile?, result: MutableList<ListItem>, block: RespEuxpMenuBlocksInfo.Blocks) {
        // Index 0 is set by the 0..5 and 6..7 age bands. Index 1 is set by 6..7 and by ages above
        // 7 (or negative). The row is shown if either flag is set.
        val recommFlags = arrayOf(0, 0)
        ZemHomeCommon.myStudyProfile?.let {
            val menu = it.recommMenus.firstOrNull { menu -> servicePropertyCode == menu.svcPropCd } ?: return
            recommFlags[0] = 0
            recommFlags[1] = 0

            originSelectProfile?.let { profile ->
                // 프로필 나이대와 서비스 속성 코드에 따라 노출 여부 결정
                val age = profile.ageY!!
                // Worked cases: age 3 with code "512" sets flag 0 and the row is added. Age 3 with
                // "516" sets nothing and the row is skipped. Age 7 always adds the row. Age 9 with
                // "515" sets nothing and skips. Age 9 with "512" sets flag 1 and adds.
                if (age in 0..5) {
                    if (servicePropertyCode != "516") {
                        recommFlags[0] = 1
                    }
                } else if (age in 6..7) {
                    recommFlags[0] = 1
                    recommFlags[1] = 1
                } else if (servicePropertyCode != "515") {
                    recommFlags[1] = 1
                }

                if (recommFlags[0] == 1 || recommFlags[1] == 1) {
                    val b = RecommendationItem(block.menuId!!)
                    b.pagePath = block.menuPath
                    b.callUrl = block.callUrl
                    b.menuName = block.menuName
                    // Only the profile branch carries the character image. The no-profile branch
                    // below leaves it unset.
                    b.characterImagePath = originSelectProfile.chrterImgId
                    b.svcPropCd = block.servicePropertyCode
                    b.items.addAll(menu.items)

                    // A null or empty poster URL becomes null, so the row falls back to a drawable
                    // picked from its service property code.
                    val poster = menu.phPosterUrl?.let { url -> if (url.isNotEmpty()) url else null }?:null
                    if (poster != null) {
                        b.posterImagePath = poster
                    } else {
                        b.defaultImg = getDefaultImage(b.svcPropCd)
                    }

                    result.add(b)
                }

            } ?: run {
                val b = RecommendationItem(block.menuId!!)
                b.pagePath = block.menuPath
                b.callUrl = block.callUrl
                b.menuName = block.menuName
                b.svcPropCd = block.servicePropertyCode
                b.items.addAll(menu.items)

                val poster = menu.phPosterUrl?.let { url -> if (url.isNotEmpty()) url else null }?:null
                if (poster != null) {
                    b.posterImagePath = poster
                } else {
                    b.defaultImg = getDefaultImage(b.svcPropCd)
                }

                result.add(b)
            }
        }
    }

    /**
     * Codes "512" to "515" map to their own default drawables. Any other code, including null,
     * uses the fifth one.
     */
    private fun getDefaultImage(svcPropCd: String?) = when(svcPropCd) {
        "512" -> R.drawable.zemkids_m_category_default_01
        "513" -> R.drawable.zemkids_m_category_default_02
        "514" -> R.drawable.zemkids_m_category_default_03
        "515" -> R.drawable.zemkids_m_category_default_04
        else -> R.drawable.zemkids_m_category_default_05
    }

    override fun openCategory(context: Context, episodeId: String?, seriesId: String?, productId: String?, entryMenu: String?, sortOfEpisodeList: Int?, cwCallId: String?, menuId: String?, menuName: String?) {
        // sortOfEpisodeList 2 means the banner points at a series, 1 at an episode.
        gotoSynopsis(context = context, keyId = episodeId, seriesKeyId = seriesId, productId = productId, menuId = menuId, menuName = menuName, isSeries = sortOfEpisodeList == 2, cwKeyId = cwCallId)
    }

    /**
     * Asks for event banners of the given type for the menu id in the bundle's "MENU_ID". Every
     * outcome ends in exactly one launchCategoryUpdate call: a one-item banner list on success
     * with at least one banner, and null otherwise. A null body, an unsuccessful response, an
     * empty banner list and a network failure all still refresh the list without a banner.
     */
    private fun requestEventInfo(bundle: Bundle, context: Context, bannerType: String) {
        val gnbId = bundle.getString("id")
        val gnbMenuId = bundle.getString("MENU_ID")

        val header = EUXPService.requestHeaderMap
        val query = EUXPService.getQueryMap4RequestZemEventInfo(gnbMenuId, bannerType)

        // Holds at most the first banner. Any further banners in the response are ignored.
        val rt = mutableListOf<ListItem>()

        RestApi.euxpService.requestEventInfo(header, query).enqueue(object :
            Callback<RespEuxpEventInfo> {
            override fun onResponse(call: Call<RespEuxpEventInfo>, response: Response<RespEuxpEventInfo>) {
                val data = response.body()
                data?.let {
                    data.takeIf { it.isSuccess }?.apply {
                        val item = this.banners
                        item?.takeIf { it.isNotEmpty() }?.let {
                            val banner = it.first()
                            // MENU_ID must be present in the bundle when a banner arrives, or this
                            // throws inside the callback.
                            val bannerItem = BannerItem(gnbMenuId!!)
                            bannerItem.pagePath = banner.menuPath
                            bannerItem.bannerOffImg = banner.bannerOffImg
                            bannerItem.bannerOnImg = banner.bannerOnImg
                            bannerItem.callUrl = banner.callUrl
                            bannerItem.callTypeCode = banner.callTypeCode
                            bannerItem.menuName = banner.menuName
                            bannerItem.evtExpsLocCd = banner.bannerExposureLocalCode
                            bannerItem.bannerTypeCode = bannerType
                            bannerItem.blkTypCd = banner.blockTypeCode
                            bannerItem.shortcutEpisodeId = banner.shortcutEpisodeId
                            bannerItem.shortcutSeriesId = banner.shortcutSeriesId

                            bannerItem.pid = banner.productId

                            rt.add(bannerItem)
                            launchCategoryUpdate(rt, gnbId, context)
                            // Leaves the callback right after the update so the null-banner
                            // fallbacks are not reached.
                            return

                        } ?: launchCategoryUpdate(null, gnbId, context)

                    } ?: launchCategoryUpdate(null, gnbId, context)

                } ?: launchCategoryUpdate(null, gnbId, context)
            }

            override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
                launchCategoryUpdate(null, gnbId, context)
            }
        })
    }

    /**
     * Returns true only when isDataLoaded is set, the id is non-null, and it occurs in
     * recentMenuIds. Example: with isDataLoaded false, any id gives false. With it true and
     * recentMenuIds null, the result is false as well.
     */
    private fun isProductInList(itemId: String?): Boolean {
        if (ZemHomeCommon.isDataLoaded && itemId != null) {
            ZemHomeCommon.recentMenuIds?.firstOrNull { it == itemId }?.let {
                return true
            }?:run {
                return false
            }
        }
        return false
    }

    /**
     * Builds the category rows again and places the banner rows first. Example: one banner and
     * four category rows give a five-row list with the banner at index 0. A null gnbId throws
     * inside the coroutine. A null query result still shows whatever banner rows were given.
     */
    private fun launchCategoryUpdate(
        bannerList: List<ListItem>?,
        gnbId: String?,
        context: Context) {
        // Like initCategory, this does nothing when the view has no coroutine scope at callback
        // time.
        view.getCoroutineScope()?.launch(Dispatchers.Main) {

            var listItems: List<ListItem>? = null
            launch(Dispatchers.Main) {
                queryCategoryItems(gnbId!!, context)?.let {
                    listItems = it
                }
            }.join()

            val result : MutableList<ListItem> = mutableListOf()
            bannerList?.let {
                result.addAll(it)
            }

            listItems?.let {
                result.addAll(it)
            }

            view.showCategoryList(result)
        }
    }

    companion object {
        private const val TAG = "ZemMainCategoryPresenter"

        /**
         * These three codes are compared with each block's subBannerExposureCode in
         * queryCategoryItems.
         */
        private const val BLOCK_TYPE_NORMAL = "05"
        private const val BLOCK_TYPE_LIST = "07"
        private const val BLOCK_TYPE_BANNER = "08"
        /**
         * Compared with menuExposurePropertyCode, not the sub-banner code. It marks a block that
         * is shown as its own single item.
         */
        private const val BLOCK_TYPE_BANNER_PIC = "508"
    }
}
