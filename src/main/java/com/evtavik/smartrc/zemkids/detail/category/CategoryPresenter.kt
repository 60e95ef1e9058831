package com.evtavik.smartrc.zemkids.detail.category

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.MenuBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.items.BannerItem
import com.evtavik.smartrc.zemkids.detail.list.items.MenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 어린이나라의 sub tab별 detail 영역에 UI를 보여주기 위한 presenter.
 */
class CategoryPresenter (
    val view : CategoryScreen,
) : ZemHomeDataHelper(), CategoryNavigator {

    private var posterMode = false
    private var initialized = false
    private var menuName: String? = null // 전달된 메뉴명이 없을 경우 사용.

    /**
     * 현재까지 조립된 결과 리스트.
     */
    private var blockList:MutableList<ListItem> = ArrayList()


    /**
     * 앱에서 표현하는 category를 backend에서 찾기 위해 필요한 부분
     * @params kidsGnbCode: request 해야 하는 "KIDSZ_GNB_CD"
     * @params context: profile id를 읽기 위한 context
     */
    private fun buildBlockList(kidsGnbCode: String, context: Context?): List<ListItem>? {

        val menuItems = MenuManager.sharedMenuManager.zemMenuItems
        val profileId = ProfileStore.loadProfileId(context!!)
        // The profile lookup only logs and does not affect the returned list. context must be
        // non-null because of the !! above.
        ZemHomeCommon.profileList?.run {
            val profileList = profiles
            if (profileList != null) {
                val profile = profileList.find {
                    profileId == it.profileId
                }
                if (profile == null) {
                    AppLog.debug(TAG, "일치하는 profile이 없습니다.")
                }
            }
        } ?: AppLog.debug(TAG, "respProfileList = ${ZemHomeCommon.profileList}")


        menuItems?.forEach {
            if(it.kidsGnbCode == kidsGnbCode) {
                val items = ArrayList<ListItem>()
                it.blocks?.forEach { block ->
                    when (block.subBannerExposureCode) {
                        "05" -> addBlockItems(items, block, kidsGnbCode)   //item. sub heading이 보여진다
                        "07" -> addBlockItems(items, block, kidsGnbCode)   //item. sub heading이 보여진다
                        "08" -> AppLog.debug(TAG, "#abnormal type")
                        else -> AppLog.debug(TAG, "#abnormal type")
                    }
                } ?: AppLog.debug(TAG, "#blocks is null")
                // Only the first menu item with a matching kidsGnbCode is used. A match with null
                // blocks returns an empty list, while no match, or null menuItems, returns null.
                return items
            }
        }
        return null
    }



    /**
     * 리스트 데이터 처리 (일반 카드 요청)
     * @params menuName_: 메뉴명. 비어 있으면 저장된 menuName을 사용한다.
     * @params menuId: request 해야 하는 "MENU_ID"
     */
    private suspend fun fetchMenuCards(menuName_: String?, menuId: String?){

        val items = ArrayList<ListItem>()
        val now = System.currentTimeMillis()
        // Throws if menuId is null, which happens when the bundle has no MENU_ID and categoryName
        // supplied no value.
        val resp = loadNormalCard(menuId!!, 1, 30, "")

        if (resp != null) {
            // On an unsuccessful result the error list is shown and blockList is left unchanged.
            if (!resp.isSuccess) {
                AppLog.debug(TAG, resp.result.toString())
                showItems(setEmptyItem(resp))
                return
            }

            val excMenuId = resp.menuId
            val blocks = resp.contents

            if (blocks != null) {
                if (posterMode) {
                    ThumbMenuBlock(now.toString()).run {
                        view.setEmptyVisible(false)
                        viewType = 105
                        this.menuId = excMenuId
                        // restoreState passes null here, so on that path the title always comes
                        // from the stored MENU_NM.
                        title = if (menuName_.isNullOrEmpty()) this@CategoryPresenter.menuName else menuName_
                        blocks.forEach {
                            addDetailGridContent(
                                this,
                                it,
                                excMenuId ?: "",
                                title ?: ""
                            )
                        }
                        items.add(this)
                    }
                } else {
                    PosterMenuBlock(now.toString()).run {
                        view.setEmptyVisible(false)
                        viewType = 104
                        this.menuId = excMenuId
                        title = if (menuName_.isNullOrEmpty()) this@CategoryPresenter.menuName else menuName_
                        blocks.forEach {
                            addDetailContent(
                                this,
                                it,
                                excMenuId ?: "",
                                title ?: ""
                            )
                        }
                        items.add(this)
                    }
                }

                // blockList accumulates across fetches and the whole list is shown; restoreState
                // is what empties it again.
                blockList.addAll(items)
                showItems(blockList)
                return
            }
        }

        // 응답 또는 contents가 없는 경우
        if (ZemNavigator.isNetworkOffline()) {
            view.clearItems()
        } else {
            showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_message)))
        }
    }




    /**
     * 동일한 block의 item 들을 하나의 list에 담기 위해
     *
     * blocks     : item으로 변환하기 위해 전달받은 item
     * items      : list
     * kidsGnbCode: kidsGnbCode
     */
    private fun addBlockItems(items: ArrayList<ListItem>, blocks: RespEuxpMenuBlocksInfo.Blocks, kidsGnbCode: String) {

        MenuBlock(blocks.menuId!!).run {
            // When exposure is not "Y", the MenuBlock title is left unset.
            if (blocks.menuNameExposureYn == "Y") {
                title = blocks.menuName
                menuNameExposureYn = blocks.menuNameExposureYn
            }

            // With code "508" the block itself becomes the single MenuItem and its child blocks
            // are only carried in blocks2. Otherwise each child becomes its own item.
            if (blocks.menuExposurePropertyCode == "508") {
                this.items.add(MenuItem(blocks.menuId!!).apply {
                    menuName = blocks.menuName
                    setBlockTypeCd(blocks.blockTypeCode)
                    setMenuExpsPropCd(blocks.menuExposurePropertyCode)
                    setBlocks(blocks.blocks)
                    setKidszGnbCd(kidsGnbCode)
                    setPrdprcId(blocks.productPriceId)
                    setMenuExpl(blocks.menuExplanation)
                    setSalePrcVat(blocks.salePriceVAT?.toString())
                    // True only when home data is loaded and this productPriceId appears among
                    // ZemHomeCommon.recentMenuIds.
                    setSubscribe(hasProductPrice(blocks.productPriceId))
                    setImagePath(blocks.bannerOffImgPath)
                    // Items built from child blocks never set asisPrdTypCd.
                    setAsisPrdTypCd(blocks.asisProductTypeCode ?: "")

                    // 구독 중인 상품이면 ppm 이미지를 사용한다.
                    if (isSubscribe()) {
                        // The ppm image replaces imagePath only when it is non-null, so this must
                        // run after the banner image has been assigned.
                        blocks.ppmJoinOffImage?.let { setImagePath(it) }
                    }

                    setPosterExposureTypeCode(blocks.posterExposureTypeCode)
                    setCallTypeCd(blocks.callTypeCode)
                    setParentTitle(blocks.menuName)
                    setProductTypeCode(blocks.productTypeCode)
                })
            } else {
                // An empty child list adds no items. The isExistBlocks = false fallback runs only
                // when blocks is null.
                blocks.blocks?.forEach {
                    this.items.add(MenuItem(it.menuId!!).apply {
                        menuName = it.menuName
                        setImagePath(it.bannerOffImgPath)
                        setBlockTypeCd(it.blockTypeCode)
                        setMenuExpsPropCd(it.menuExposurePropertyCode)
                        setBlocks(it.blocks)
                        setKidszGnbCd(kidsGnbCode)
                        setPrdprcId(it.productPriceId)
                        setMenuExpl(it.menuExplanation)
                        setSalePrcVat(it.salePriceVAT?.toString())
                        setSubscribe(hasProductPrice(it.productPriceId))
                        setPosterExposureTypeCode(it.posterExposureTypeCode)
                        setCallTypeCd(it.callTypeCode)
                        setParentTitle(blocks.menuName)

                        // 구독 중인 상품이면 ppm 이미지를 사용한다.
                        if (isSubscribe()) {
                            it.ppmJoinOffImage?.let { ppmJoinOffImage -> setImagePath(ppmJoinOffImage) }
                        }
                    })
                } ?: this.items.add(MenuItem(blocks.menuId!!).apply {
                    setExistBlocks(false)
                    menuName = blocks.menuName
                    setBlockTypeCd(blocks.blockTypeCode)
                    setMenuExpsPropCd(blocks.menuExposurePropertyCode)
                    setBlocks(blocks.blocks)
                    setKidszGnbCd(kidsGnbCode)
                    setPrdprcId(blocks.productPriceId)
                    setMenuExpl(blocks.menuExplanation)
                    setSalePrcVat(blocks.salePriceVAT?.toString())
                    setSubscribe(hasProductPrice(blocks.productPriceId))
                    setImagePath(blocks.bannerOffImgPath)
                    setAsisPrdTypCd(blocks.asisProductTypeCode ?: "")

                    // 구독 중인 상품이면 ppm 이미지를 사용한다.
                    if (isSubscribe()) {
                        blocks.ppmJoinOffImage?.let { ppmJoinOffImage -> setImagePath(ppmJoinOffImage) }
                    }

                    setPosterExposureTypeCode(blocks.posterExposureTypeCode)
                    setCallTypeCd(blocks.callTypeCode)
                    setParentTitle(blocks.menuName)
                })
            }

            items.add(this)
        }
    }



    /**
     * 배너 정보를 요청하고 메뉴 정보와 merge하여 보여준다.
     * @params b: "KIDSZ_GNB_CD", "MENU_ID"를 담은 bundle
     * @params bannerExpsLocalCode: 배너 노출 위치 코드
     */
    private fun requestEventInfo(b: Bundle, context: Context?, bannerExpsLocalCode: String) {
        // 1. 카테고리의 KIDSZ_GNB_CD
        val kidsGnbCode = b.getString("KIDSZ_GNB_CD")
        // 2. 어린이 나라와 관련된 menu id
        val menuId = b.getString("MENU_ID")
        val map = EUXPService.requestHeaderMap
        val queryMap = EUXPService.getQueryMap4RequestZemEventInfo(menuId, bannerExpsLocalCode)
        val list = ArrayList<ListItem>()

        // 3. 배너 정보를 가져오기 위한 데이터 요청
        RestApi.euxpService.requestEventInfo(map, queryMap).enqueue(object : Callback<RespEuxpEventInfo> {

            // call data 요청 성공
            override fun onResponse(call: Call<RespEuxpEventInfo>, response: Response<RespEuxpEventInfo>) {
                // 4. 배너 정보로부터 리스트를 조립한다.
                val info = response.body()?.takeIf { it.isSuccess }
                val banners = info?.banners
                // A failed body or an unsuccessful result counts as "no banners", so the menu list
                // is still shown without a banner.
                if (!banners.isNullOrEmpty()) {
                    // Only the first banner is used, and any others are ignored.
                    val banner = banners[0]
                    // Throws if the bundle has no MENU_ID.
                    list.add(BannerItem(menuId!!).apply{
                        // 5. 배너 정보
                        bannerOffImg = banner.bannerOffImg
                        callUrl = banner.callUrl
                        callTypeCode = banner.callTypeCode
                        menuName = banner.menuName
                        evtExpsLocCd = banner.bannerExposureLocalCode
                        evtExpsLocCd = banner.bannerExposureLocalCode
                        bannerOffImg = banner.bannerOffImg
                        bannerOnImg = banner.bannerOnImg
                        blkTypCd = banner.blockTypeCode //BLK_TYPE_CD
                        shortcutEpisodeId = banner.shortcutEpisodeId
                        shortcutSeriesId = banner.shortcutSeriesId
                        pid = banner.productId
                        bannerTypeCode = bannerExpsLocalCode

                        // saveState sets initialized before issuing this request, so on that path
                        // the banner is always marked with setTicketHome.
                        if (initialized) {
                            isTicketHome = true
                        }
                    })
                    // 6. 메뉴 정보를 가져오기 위함.
                    mergeWithBanners(list, kidsGnbCode, context)
                } else {
                    // 배너 없이 메뉴 정보만 가져온다.
                    mergeWithBanners(null, kidsGnbCode, context)
                }
            }
            // On this path the error is logged and the menu list is shown without a banner.
            override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
                t.printStackTrace()
                AppLog.debug(TAG, Unit.toString())
                mergeWithBanners(null, kidsGnbCode, context)
            }
        })
    }


    /**
     * Returns false for a null id or before home data has loaded. Otherwise it does a linear scan
     * of the recent ids.
     */
    private fun hasProductPrice(productPriceId: String?): Boolean {
        if (ZemHomeCommon.isDataLoaded) {
            if (productPriceId != null) {
                ZemHomeCommon.recentMenuIds?.let {
                    for (id in it) {
                        if (id == productPriceId) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 배너 정보와 메뉴 정보를 merge하기 위한 함수
     * @params list: 배너 데이터 리스트
     * @params kidsGnbCode: 카테고리의 KIDSZ_GNB_CD
     */
    private fun mergeWithBanners(
        list: MutableList<ListItem>?,
        kidsGnbCode: String?,
        context: Context?
    ) {
        // If the view has no coroutineScope, nothing is shown.
        view.coroutineScope?.launch (Dispatchers.Main) {
            var menuList: List<ListItem>? = null
            // The child job runs on Main and join() waits for it, so the merge below always sees
            // the finished menu list.
            val job = launch (Dispatchers.Main) {
                menuList = buildBlockList(kidsGnbCode!!, context)
            }
            job.join()

            val result = ArrayList<ListItem>()
            // Banner items are placed before the menu items.
            list?.let {
               result.addAll(it)
            }
            menuList?.let {
                result.addAll(it)
            }
            view.showItems(result)
        }
    }


    /**
     * 최종적으로 list를 RecyclerView에 보여주기 위해 사용하는 함수
     * @params list: presenter 에서 data fetch 후 조립된 list
     */
    private fun showItems(list: List<ListItem>) {
        view.showItems(list)
    }




    /* public funcs implementation                ( implements CategoryNavigator ) */

    /**
     * 빌드된 카테고리 리스트 화면을 보여주기 위해 호출되는 API
     * 초기 화면 빌드
     */
    override fun restoreState(bundle: Bundle) {
        // Each restore resets the shared home flags and this presenter's state before the new
        // request starts.
        ZemHomeCommon.isHomeReady = false
        ZemHomeCommon.isReturningUser = false

        // sessionCount lives in the companion object, so this reset applies to every presenter
        // instance.
        sessionCount = 1
        posterMode = false
        initialized = false
        blockList = ArrayList()
        var menuId = bundle.getString("MENU_ID")
        // 1. 고객 어린이나라에서 진입 시 데이터
        menuName = bundle.getString("MENU_NM")
        val posterExpType = bundle.getString("POSTER_EXP_TYPE_CD")
        // POSTER_EXP_TYPE_CD "10" or "30" sets posterMode, which makes fetchMenuCards build a
        // ThumbMenuBlock with viewType 105 instead of a PosterMenuBlock with viewType 104.
        posterMode = posterExpType == "10" || posterExpType == "30"

        // view의 categoryName이 있으면 '|'로 구분된 마지막 값을 menuId로 사용한다.
        val suffix = view.categoryName?.takeIf { it.isNotEmpty() }?.split("|")?.last()
        // When categoryName is non-empty, the text after its last '|' replaces the bundle MENU_ID;
        // for example "kids|movies|M123" gives "M123", and a name with no '|' is used whole.
        menuId = suffix ?: menuId

        // 2. euxp request for menu (list items)
        view.coroutineScope?.launch (Dispatchers.Main) {
            fetchMenuCards(null, menuId)
        }
    }



    /**
     * 상세 화면을 띄우기 위한 함수
     */
    override fun launchSynopsis(context: Context, episodeId: String?, seriesId: String?,
                                productId: String?, entryMenu: String?, sortOfEpisodeList: Int?,
                                recentOption: String?, parentBlockMenuId: String?,
                                parentBlockMenuName: String?, isPackage: Boolean?, isAdult: Boolean) {

        gotoSynopsis(context, keyId = episodeId, seriesKeyId = seriesId, productId = productId,
            menuId = parentBlockMenuId, menuName = parentBlockMenuName, isSeries = isPackage ?: false,
            recentOption = recentOption)
    }


    /**
     * 포스터 모드 여부 리턴
     */
    override fun isBusy(): Boolean {
        // This returns posterMode, which restoreState sets from POSTER_EXP_TYPE_CD.
        return posterMode
    }


    /**
     * 배너 사용 여부에 따라 배너와 메뉴 리스트를 불러오는 함수
     */
    override fun saveState(bundle: Bundle) {
        // Set before the banner request so that banner items built later see it as true.
        initialized = true

        val isBannerUse = bundle.getBoolean("IS_BANNER_USE")
        view.coroutineScope?.launch (Dispatchers.Main) {
            // 1. 앞에 배너 정보를 먼저 가져오기 위해 호출 하는 부분
            isBannerUse.run {
                if (this) {
                    launch (Dispatchers.Main) {
                        requestEventInfo(bundle, view.viewContext, "10")
                    }
                    // This leaves the outer coroutine after starting the banner request, so the
                    // no-banner path below does not also run. The banner path shows its own merged
                    // list.
                    return@launch
                }
            }

            // 2. 배너를 사용하지 않는 경우.
            var menuList: List<ListItem>? = null
            val job = launch (Dispatchers.Main) {
                // Throws if the bundle has no KIDSZ_GNB_CD.
                menuList = buildBlockList(bundle.getString("KIDSZ_GNB_CD")!!, view.viewContext)
            }
            job.join()

            // 3. 최종적으로 list를 조립한다.
            val list = ArrayList<ListItem>() // 배너 정보 없이 list를 나타냄.
            menuList?.let {
                list.addAll(it)
            }
            view.showItems(list)
        }
    }



    /**
     * static configs
     */
    companion object {
        private const val TAG: String = "ZemDetailCategoryPresenter"
        private var sessionCount = 1
    }
}
