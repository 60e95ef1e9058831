/*
 * Keeps process-wide state for the kids home screens and turns menu call URLs into screen
 * launches. openCallUrl first uses getUrlDepth to pick a mask from the raw URL.
 * getMenuBlockInfoArray then walks the menu tree from MenuManager.sharedMenuManager.zemMenuItems,
 * going level by level with the finder lambdas. buildMenuParams packs the block it reaches into a
 * string array, and openCallUrl reads that array by position to fill an Intent, so the array
 * layout for each mask is a contract between them. The profile functions fetch lists through the
 * KES service and keep ProfileStore in step, partly from a GlobalScope coroutine that writes the
 * shared fields. setSubBannerBlocks and setRecommendedList take the same path to a sub-banner
 * block and fill caches from its children.
 */
package com.evtavik.smartrc.zemkids.common

import android.content.Context
import android.content.Intent
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespMyStudyProfileItem
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.data.Creative
import com.evtavik.smartrc.zemkids.data.Eng
import com.evtavik.smartrc.zemkids.data.GnbProfileInfo
import com.evtavik.smartrc.zemkids.data.Story
import com.evtavik.smartrc.zemkids.data.ZemRecommData
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every member sits in the companion object, so each field is one shared value for the whole
 * process, and any screen can read what another wrote.
 */
class ZemHomeCommon {
    companion object {

        var sessionId: String? = null
        var isInitialized = false
        var isPlayerReady = false
        var isRefreshing = false
        var isBannerShown = false
        var isSubscribed = false
        var isLoggedIn = false
        var isCompleted = false
        var isProfileChanged = false
        var isTabVisible = false
        var tabMenuId: String? = null
        var currentTicketName: String? = null
        var profileCache: ZemRecommData? = null
        var blockList: List<RespEuxpMenuBlocksInfo.Blocks>? = null
        var profileItems: List<CwGridData.Grid.Block>? = null
        var pageData: GnbProfileInfo? = null
        /**
         * The value is in milliseconds: 600000 ms is 10 minutes.
         */
        var cacheExpireMillis = 600000L
        var profileList: RespProfileList? = null
        var myStudyProfile: RespMyStudyProfileItem? = null
        var recentMenuIds: MutableList<String> = mutableListOf()
        var eventInfo: RespEuxpEventInfo? = null
        var thumbnailBaseUrl = "http://image-server.example:8080/thumbnails/iip/0_0_A20/"
        var isHomeReady = false
        var isReturningUser = false
        var isDetailShown = false
        var isDataLoaded = false
        var isDetailLoading = false
        /**
         * Holds a code string, with "0" as the starting value until a caller sets one.
         */
        var selectedGnbCode = "0"
        var lastProfileId = ""
        var lastMenuId = ""
        var lastGnbCode = ""
        var sourceUrl: String? = null
        /**
         * Paging values are kept as strings, page size "10" and index "0", rather than as numbers.
         */
        var pageSize = "10"
        var pageIndex = "0"
        /**
         * buildMenuParams fills this for mask 1. The key is a child block's menuId and the value
         * is a background image path.
         */
        var thumbnailUrlMap = mutableMapOf<String, String>()
        /**
         * setSubBannerBlocks fills this, keyed by child menuId. A value may be null when that
         * child has no blocks. The code here only adds or overwrites entries and never removes
         * them.
         */
        var blockChildrenMap = mutableMapOf<String, List<RespEuxpMenuBlocksInfo.Blocks>?>()
        var mainListItem: GnbItem? = null
        var isDataChanged = false
        /**
         * The lookups below pass the literal "07" to gnbMenuFinder rather than reading this field,
         * so changing it does not change them.
         */
        var homeGnbCode: String? = "07"
        var isFullScreen = false
        var isKidsMode = false

        var isAdultMode = false
        /**
         * The finders are vars holding lambdas, so a caller can swap a matching rule at runtime.
         * This one returns null when the list is null or has no match.
         */
        var ticketFinder: ((ticketName: String, itemList: ArrayList<MenuManager.ZemGnbItem>?) -> MenuManager.ZemGnbItem?) = { ticketName, itemList ->
            var item: MenuManager.ZemGnbItem? = null
            itemList?.forEach {
                // This matches by substring, so any menu name contained in the ticket name counts.
                // The loop never stops early, so the last match in the list wins. A null menuName
                // throws.
                if (ticketName.contains(it.menuName!!)) {
                    item = it
                }

            }

            item
        }

        /**
         * Matches kidsGnbCode exactly. The loop has no early exit and no first-hit guard, so if
         * two items share a code the later one is returned. A null list gives null.
         */
        var gnbMenuFinder: ((gnbCd: String, itemList: ArrayList<MenuManager.ZemGnbItem>?) -> MenuManager.ZemGnbItem?) = { gnbCd, itemList ->
            var item: MenuManager.ZemGnbItem? = null
            itemList?.forEach {
                if (gnbCd == it.kidsGnbCode) {
                    item = it
                }
            }

            item
        }

        // 아래 블럭 탐색 함수들은 menuId 가 일치하는 첫 번째 블럭을 돌려준다.
        var menuBlockFinder: ((menuId: String, parentMenuItem: MenuManager.ZemGnbItem?) -> RespEuxpMenuBlocksInfo.Blocks?) = { menuId, parentMenuItem ->
            var item: RespEuxpMenuBlocksInfo.Blocks? = null

            parentMenuItem?.blocks?.forEach {
                // The item == null guard is what keeps the first match. The loop still visits the
                // remaining blocks but never replaces the result.
                if (item == null && menuId == it.menuId) {
                    item = it
                }
            }

            item
        }

        /**
         * Same first-match search one level down, over a block's own blocks. getMenuBlockInfoArray
         * feeds each result into the next finder, so a miss at any level gives null all the way
         * down.
         */
        var childBlockFinder: ((menuId: String, menuItem: RespEuxpMenuBlocksInfo.Blocks?) -> RespEuxpMenuBlocksInfo.Blocks?) = { menuId, menuItem ->
            var item: RespEuxpMenuBlocksInfo.Blocks? = null

            menuItem?.blocks?.forEach {
                if (item == null && menuId == it.menuId) {
                    item = it
                }
            }

            item
        }

        /**
         * Same body as childBlockFinder. Callers use it for the level below the child.
         */
        var grandChildBlockFinder: ((menuId: String, menuItem: RespEuxpMenuBlocksInfo.Blocks?) -> RespEuxpMenuBlocksInfo.Blocks?) = { menuId, menuItem ->
            var item: RespEuxpMenuBlocksInfo.Blocks? = null

            menuItem?.blocks?.forEach {
                if (item == null && menuId == it.menuId) {
                    item = it
                }
            }

            item
        }

        /**
         * Same body again. getMenuBlockInfoArray uses it only for the deepest segment of a
         * ten-segment URL.
         */
        var bgBlockFinder: ((menuId: String, menuItem: RespEuxpMenuBlocksInfo.Blocks?) -> RespEuxpMenuBlocksInfo.Blocks?) = { menuId, menuItem ->
            var item: RespEuxpMenuBlocksInfo.Blocks? = null

            menuItem?.blocks?.forEach {
                if (item == null && menuId == it.menuId) {
                    item = it
                }
            }

            item
        }

        private var leafBlockFinder: ((menuId: String, menuItem: RespEuxpMenuBlocksInfo.Blocks?) -> RespEuxpMenuBlocksInfo.Blocks?) = { menuId, menuItem ->
            var item: RespEuxpMenuBlocksInfo.Blocks? = null

            menuItem?.blocks?.forEach {
                if (item == null && menuId == it.menuId) {
                    item = it
                }
            }

            item
        }

        /**
         * 메인페이지로 이동한다.
         */
        @JvmStatic
        fun startZemMainActivity(context: Context, isChangedProfile: Boolean) {
            // Always opens the main screen. The only optional part is the profile-change extra.
            val myIntent = Intent(context, ZemMainActivity::class.java)
            if (isChangedProfile) {
                // The extra is added only when true, so the receiver has to treat a missing key as
                // false.
                myIntent.putExtra("IS_CHANGED_PROFILE_ID", true)
            }

            // Stops the system transition animation for this launch.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(myIntent)
        }

        /**
         * profileId 에 해당하는 프로필이 목록에 있는지 확인한다.
         * 저장된 프로필 정보와 다르면 변경 플래그를 세운다.
         */
        @JvmStatic
        fun checkProfileChanged(context: Context, profileList: List<RespProfileList.Profile>?, profileId: String?): Boolean {
            // The result only says whether profileId appears in the list. It returns true on the
            // first profile with that id even when nothing differs. A null or empty list, or no
            // matching id, returns false.
            var isChangeProfile = false
            profileList?.forEach {
                if (profileId == it.profileId) {
                    isChangeProfile = true
                    // Age is compared as text, so a stored "7" equals ageY 7. Any change in age,
                    // name or image id against ProfileStore sets both flags.
                    val age = it.ageY.toString()
                    val isAgeChanged = age != ProfileStore.loadProfileAge(context)
                    val isNameChanged = it.profileNm != ProfileStore.loadProfileName(context)
                    val isImageChanged = it.chrterImgId != ProfileStore.loadProfileImage(context)
                    if (isAgeChanged || isNameChanged || isImageChanged) {
                        isAdultMode = true
                        isPlayerReady = true
                    }
                    return isChangeProfile
                }
            }
            return isChangeProfile
        }

        /**
         * 프로필 목록을 서버에서 다시 가져와 저장한다.
         */
        fun refreshProfileAsync(context: Context) {
            // Fire and forget: this method returns before the request finishes. profileList and
            // ProfileStore are updated later on a background coroutine, and nothing here waits for
            // that.
            GlobalScope.launch {
                AppLog.debug("ZemHomeCommon", "updateProfile()")
                // Only a response whose result is "0000" counts as success. A different code, a
                // null body or an exception caught in requestProfileList all take the failure
                // branch below.
                val response = requestProfileList(context)?.takeIf { it.result == "0000" }

                if (response != null) {
                    profileList = response
                    val currentProfileId = ProfileStore.loadProfileId(context)
                    AppLog.debug("ZemHomeCommon", "updateProfile() request success. currentProfileId : $currentProfileId")

                    // A stored id of "0" means no profile is chosen yet, so one is picked from the
                    // new list by ProfileStore.selectProfile.
                    if (currentProfileId == "0") {
                        ProfileStore.selectProfile(context, response.profiles)
                    } else {
                        val profiles = response.profiles
                        if (profiles != null) {
                            // The stored profile is kept when its id is still in the new list.
                            // Otherwise a new one is selected. When profiles is null, nothing
                            // changes.
                            profiles.find { it.profileId == currentProfileId } ?: run {
                                ProfileStore.selectProfile(context, profiles)
                            }
                        }
                    }

                    AppLog.debug("ZemHomeCommon", "updateProfile() currentProfileId after update : ${ProfileStore.profileId}")
                } else {
                    // On failure, both the cached list and the saved profile are cleared, so later
                    // readers see no profile rather than a stale one.
                    profileList = null
                    ProfileStore.saveProfile(context, null)
                    AppLog.debug("ZemHomeCommon", "updateProfile() request fail. currentProfileId : ${ProfileStore.profileId}")
                }
            }
        }

        /**
         * 프로필 목록을 가져온다.
         * */
        @JvmStatic
        suspend fun requestProfileList(context: Context): RespProfileList? {
            AppLog.debug("ZemHomeCommon", "requestKES001")

            // Suspends, so it must be called from a coroutine. Any exception from building or
            // sending the request is logged and turned into a null result.
            val serverInterface = RestApi.getKesService(context)
            val header = KesService.getRequestHeaderMap()
            val body = KesService.RequestBody4ProfileList()

            return try {
                serverInterface.requestProfiles(header, body)
            } catch (e: Exception) {
                AppLog.error(e.toString())
                null
            }
        }

        @JvmStatic
        suspend fun requestMyStudyProfile(context: Context, profileId: String?): RespMyStudyProfileItem? {
            AppLog.debug("ZemHomeCommon", "requestKES003")

            val serverInterface = RestApi.getKesService(context)
            val headers = KesService.getRequestHeaderMap()
            val body = KesService.RequestBody4MyStudyProfileItem()
            // profileId is sent as given, null included. Errors are handled the same way as in
            // requestProfileList.
            body.profileId = profileId

            return try {
                serverInterface.requestProfileInfo(headers, body)
            } catch (e: Exception) {
                AppLog.error(e.toString())
                null
            }
        }

        /**
         * callUrl 의 마스크를 구하여 리턴한다.
         * 경로 항목이 5 개 이하면 0, 마지막 항목이 ALL 이면 2, 그 외에는 1
         */
        @JvmStatic
        fun getUrlDepth(url: String): Int {
            // Pipes are read as path separators, so "a|b" and "a/b" give the same depth.
            val newUrl = if (url.contains("|")) {
                url.replace("|", "/")
            } else {
                url
            }

            // A leading "/" produces an empty first segment, and it counts toward the size. For
            // example "/07/a/b/c/M1" splits into 6 parts and gives 1. "/07/a/b/c/M1/ALL" has 7
            // parts ending in ALL and gives 2. "/07/M1" has 3 parts and gives 0.
            val splitUrl = newUrl.split("/")

            return if (splitUrl.size > 5) {
                if (splitUrl.last() != "ALL") {
                    1
                } else {
                    2
                }
            } else {
                0
            }
        }

        @JvmStatic
        fun setMyPageParentClassBlocks() {
            AppLog.debug("ZemHomeCommon", "setMyPageParentClassBlocks()")
            val gnbMenuList = MenuManager.sharedMenuManager.zemMenuItems
            if (gnbMenuList != null) {
                // Looks up the GNB item whose kidsGnbCode is "07". The else branches only log
                // which level was missing.
                val gnbHomeBlock: MenuManager.ZemGnbItem? = gnbMenuFinder("07", gnbMenuList)
                val bgBlocks: List<RespEuxpMenuBlocksInfo.Blocks>? = gnbHomeBlock?.blocks
                if (bgBlocks != null) {
                    bgBlocks.forEach { block ->
                        block.screeningMethodCode == "514"
                    }
                } else {
                    AppLog.debug("ZemHomeCommon", "#gnbHomeBlock is null")
                }
            } else {
                AppLog.debug("ZemHomeCommon", "#gnbMenus is null")
            }
        }

        @JvmStatic
        fun setSubBannerBlocks() {
            AppLog.debug("ZemHomeCommon", "getMenuBlockInfoArray()")
            val gnbMenuList = MenuManager.sharedMenuManager.zemMenuItems

            // gnbMenuFinder returns null for a null menu list, so every step after this is skipped
            // when menus are not loaded.
            val gnbMenu = gnbMenuFinder("07", gnbMenuList)

            var subBannerPoster: RespEuxpMenuBlocksInfo.Blocks? = null
            var subBannerBlock: RespEuxpMenuBlocksInfo.Blocks? = null

            // No early exit, so the last block with sub-banner code "03" becomes the poster.
            gnbMenu?.blocks?.forEach { block ->
                if (block.subBannerExposureCode == "03") {
                    subBannerPoster = block
                }
            }

            if (subBannerPoster != null) {
                // 서브 배너 영역의 블럭 정보를 찾는다.
                subBannerPoster?.blocks?.forEach { posterBlock ->
                    if (posterBlock.subBannerExposureCode == "09") {
                        subBannerBlock = posterBlock
                    }
                }
            }

            if (subBannerBlock != null) {
                subBannerBlock?.blocks?.forEach {
                    // Each grandchild's own menuId keys its child list. A null menuId throws here.
                    // Repeated ids overwrite earlier entries.
                    val menuBlockId = it.menuId!!
                    blockChildrenMap[menuBlockId] = it.blocks
                }
            }
        }

        @JvmStatic
        fun openCallUrl(ctx: Context, callUrl: String?) {
            // A null URL only shows a toast; nothing is launched.
            if (callUrl == null) {
                Utils2.showLongCustomToast(ctx, "#CallUrl is null");
                return
            }

            // The mask comes from the raw URL, including any trailing ALL. It also selects the
            // array shape built below: seven entries for mask 1, three for mask 2, and five for
            // mask 0.
            val mask = getUrlDepth(callUrl);

            val nextMenuInfo = getMenuBlockInfoArray(ctx, callUrl, mask);

            if (nextMenuInfo != null) {
                if (mask == 1) {
                    val menuId = nextMenuInfo[0];
                    val menuNm = nextMenuInfo[1];
                    val blockTypeCode = nextMenuInfo[2]
                    val menuExpsPropCd = nextMenuInfo[3]
                    // buildMenuParams stores "" for a missing tab menu id or service code. takeIf
                    // turns those into null extras here.
                    val tabMenuId = nextMenuInfo[5].takeIf { it.isNotEmpty() }
                    val svcPropCd = nextMenuInfo[6].takeIf { it.isNotEmpty() }

                    val myIntent = Intent(ctx, ZemDetailActivity::class.java)
                    myIntent.putExtra("MENU_ID", menuId)
                    myIntent.putExtra("MENU_NM", menuNm)
                    myIntent.putExtra("BLOCK_TYPE_CD", blockTypeCode)
                    myIntent.putExtra("MENU_EXPS_PROP_CD", menuExpsPropCd)
                    myIntent.putExtra("TAB_MENU_ID", tabMenuId)
                    myIntent.putExtra("SVC_PROP_CD", svcPropCd)
                    ctx.startActivity(myIntent)
                } else if (mask == 2) {
                    // A URL ending in ALL opens the block's view-all list (id and name).
                    val myIntent = Intent(ctx, ZemDetailViewAllActivity::class.java)
                    myIntent.putExtra("MENU_ID", nextMenuInfo[0])
                    myIntent.putExtra("MENU_NM", nextMenuInfo[1])
                    ctx.startActivity(myIntent)
                } else {
                    val expsOrdnysCode = nextMenuInfo[0]
                    // "-1" is treated as no GNB code and sends control to the detail fallback
                    // below.
                    val kidzGnbCd: String? = nextMenuInfo[1].takeIf { it != "-1" }
                    val nmenuId: String? = nextMenuInfo[2]
                    val menuNm = nextMenuInfo[3]
                    val bannerUseYn = nextMenuInfo[4] == "Y"

                    var isValidGnb = false

                    if (kidzGnbCd != null) {
                        // toInt throws on a non-numeric code. Codes below zero start nothing.
                        if (kidzGnbCd.toInt() > -1) {
                            // Code "01" opens the detail screen with the banner flag. Every other
                            // non-negative code opens the main screen on that GNB.
                            if (kidzGnbCd == "01") {
                                val myIntent = Intent(ctx, ZemDetailActivity::class.java)
                                myIntent.putExtra("MENU_ID", nmenuId)
                                myIntent.putExtra("MENU_NM", menuNm)
                                myIntent.putExtra("IS_BANNER_USE", bannerUseYn)
                                myIntent.putExtra("KIDSZ_GNB_CD", kidzGnbCd)
                                ctx.startActivity(myIntent)
                            } else {
                                val myIntent = Intent(ctx, ZemMainActivity::class.java)
                                myIntent.putExtra("KIDSZ_GNB_CD", kidzGnbCd)
                                myIntent.putExtra("MENU_ID", nmenuId)
                                ctx.startActivity(myIntent)
                            }
                        }
                        // Set for any non-null code, so a negative code such as "-2" skips the
                        // fallback too and opens no screen.
                        isValidGnb = true
                    }

                    if (!isValidGnb) {
                        // Reached only when the code was "-1". It opens the detail screen with a
                        // null block type and the exposure code as MENU_EXPS_PROP_CD.
                        val myIntent = Intent(ctx, ZemDetailActivity::class.java)
                        myIntent.putExtra("MENU_ID", nmenuId)
                        myIntent.putExtra("MENU_NM", menuNm)
                        myIntent.putExtra("BLOCK_TYPE_CD", null as String?)
                        myIntent.putExtra("MENU_EXPS_PROP_CD", expsOrdnysCode)
                        ctx.startActivity(myIntent)
                    }
                }
            } else {
                // A null array covers several cases: no menu list, no matching GNB item, an
                // unknown path length, a missing block or a refused view-all.
                Utils2.showLongCustomToast(ctx, "GnbMenu is null!")
            }
        }

        @JvmStatic
        fun getMenuBlockInfoArray(ctx: Context, callUrl: String?, mask: Int): Array<String>? {
            AppLog.debug("ZemHomeCommon", "getMenuBlockInfoArray()");

            var nextMenuInfo: Array<String>? = null

            val gnbMenuList = MenuManager.sharedMenuManager.zemMenuItems;

            if (gnbMenuList != null) {
                if (callUrl != null) {
                    val newCallUrl = if (callUrl.contains("|")) {
                        callUrl.replace("|", "/")
                    } else {
                        callUrl
                    }

                    // A trailing ALL is dropped, so a view-all URL is looked up at the same depth
                    // as the block it names. For example "/07/a/b/c/M1/ALL" becomes 6 segments.
                    var callUrlArray = newCallUrl?.split("/")?.toMutableList()
                    if (callUrlArray?.last() == "ALL") {
                        callUrlArray = callUrlArray?.subList(0, callUrlArray.size - 1)
                    }

                    if (callUrlArray != null) {
                        if (callUrlArray.size > 2) {
                            // Segment 1 holds the GNB code. Anything longer than 3 characters is
                            // refused with a toast and a null result.
                            if (callUrlArray[1].length > 3) {
                                Utils2.showLongCustomToast(ctx, "#Gnb structure is abnormal")
                                return null;
                            }
                        }

                        AppLog.debug("ZemHomeCommon", "#callUrlArray : $callUrlArray");
                        // The GNB item must have kidsGnbCode equal to segment 1, or the result
                        // stays null.
                        val menuitem = gnbMenuFinder(callUrlArray[1], gnbMenuList)

                        if (menuitem != null) {
                            val kidzGnbCd = callUrlArray[1]
                            // 경로 항목 수에 따라 하위 블럭을 차례로 찾아 내려간다.
                            when (callUrlArray.size) {
                                // Three segments: the last one is the menu id. Name, banner flag
                                // and exposure code come from the GNB item, with "", "N" and "999"
                                // as defaults. The order matches what openCallUrl reads for mask
                                // 0.
                                3 -> {
                                    val nmenuId = callUrlArray[2]
                                    val bannerUseYn = menuitem.bannerUseYn ?: "N"
                                    val menuNm = menuitem.menuName ?: ""
                                    val expsPropCd = menuitem.exposurePropertiesCode ?: "999"

                                    AppLog.debug("ZemHomeCommon", "#kidzGnbCd : $kidzGnbCd" +
                                            "\t\tnmenuId : $nmenuId" +
                                            "\t\tmenuNm : $menuNm" +
                                            "\t\tbannerUseYn : $bannerUseYn" +
                                            "\t\tmask : $mask");

                                    nextMenuInfo = arrayOf(expsPropCd, kidzGnbCd, nmenuId, menuNm, bannerUseYn);
                                }
                                // Five segments: same as the three-segment case, but the menu id
                                // is segment 4. Segments 2 and 3 are not read.
                                5 -> {
                                    val nmenuId = callUrlArray[4]
                                    val bannerUseYn = menuitem.bannerUseYn ?: "N"
                                    val menuNm = menuitem.menuName ?: ""
                                    val expsPropCd = menuitem.exposurePropertiesCode ?: "999"

                                    AppLog.debug("ZemHomeCommon", "#kidzGnbCd : $kidzGnbCd" +
                                            "\t\tnmenuId : $nmenuId" +
                                            "\t\tmenuNm : $menuNm" +
                                            "\t\tbannerUseYn : $bannerUseYn" +
                                            "\t\tmask : $mask");

                                    nextMenuInfo = arrayOf(expsPropCd, kidzGnbCd, nmenuId, menuNm, bannerUseYn);
                                }
                                // From six segments on, segment 5 onward are menu ids, each one
                                // level deeper. In "/07/a/b/c/M1", M1 is searched among the GNB
                                // item's blocks.
                                6 -> {
                                    val menuItem = menuBlockFinder(callUrlArray[5], menuitem)
                                    nextMenuInfo = buildMenuParams(ctx, menuItem, kidzGnbCd, callUrlArray[5], mask, null)
                                }
                                7 -> {
                                    val menuItem = menuBlockFinder(callUrlArray[5], menuitem)
                                    val childItem = childBlockFinder(callUrlArray[6], menuItem)
                                    nextMenuInfo = buildMenuParams(ctx, childItem, kidzGnbCd, callUrlArray[6], mask, null)
                                }
                                // When the block at segment 6 has exposure code "508", segment 7
                                // is not looked up. It is passed as the extra menuId, which
                                // openCallUrl sends as TAB_MENU_ID. Otherwise segment 7 is
                                // searched among that block's children.
                                8 -> {
                                    val menuItem = menuBlockFinder(callUrlArray[5], menuitem)
                                    var childItem = childBlockFinder(callUrlArray[6], menuItem)

                                    // If the segment 6 block is not found, nextMenuInfo stays
                                    // null.
                                    childItem?.let { block ->
                                        if (block.menuExposurePropertyCode == "508") {
                                            childItem = childBlockFinder(callUrlArray[6], menuItem)
                                            nextMenuInfo = buildMenuParams(ctx, childItem, kidzGnbCd, callUrlArray[6], mask, callUrlArray[7])
                                        } else {
                                            childItem = grandChildBlockFinder(callUrlArray[7], childItem)
                                            nextMenuInfo = buildMenuParams(ctx, childItem, kidzGnbCd, callUrlArray[7], mask, null)
                                        }
                                    }
                                }
                                // Same "508" rule as eight segments, one level deeper: the tab id
                                // is segment 8, otherwise segment 8 is searched under segment 7's
                                // block.
                                9 -> {
                                    val menuItem = menuBlockFinder(callUrlArray[5], menuitem)
                                    val parentItem = childBlockFinder(callUrlArray[6], menuItem)
                                    var childItem = grandChildBlockFinder(callUrlArray[7], parentItem)

                                    childItem?.let { block ->
                                        if (block.menuExposurePropertyCode == "508") {
                                            childItem = childBlockFinder(callUrlArray[7], parentItem)
                                            nextMenuInfo = buildMenuParams(ctx, childItem, kidzGnbCd, callUrlArray[7], mask, callUrlArray[8])
                                        } else {
                                            childItem = grandChildBlockFinder(callUrlArray[8], childItem)
                                            nextMenuInfo = buildMenuParams(ctx, childItem, kidzGnbCd, callUrlArray[8], mask, null)
                                        }
                                    }
                                }
                                // Ten segments chain five lookups with no "508" check. The block
                                // found for segment 9 is the one packed.
                                10 -> {
                                    val menuItem = menuBlockFinder(callUrlArray[5], menuitem)
                                    val firstChild = childBlockFinder(callUrlArray[6], menuItem)
                                    val secondChild = grandChildBlockFinder(callUrlArray[7], firstChild)

                                    val thirdChild = grandChildBlockFinder(callUrlArray[8], secondChild)
                                    nextMenuInfo = buildMenuParams(ctx, bgBlockFinder(callUrlArray[9], thirdChild), kidzGnbCd, callUrlArray[9], mask, null)
                                }
                                else -> {
                                    // Path lengths of 4, or above 10, get a toast and a null
                                    // result.
                                    Utils2.showLongCustomToast(ctx, "#Gnb structure is abnormal")
                                }
                            }
                        }
                    }
                }
            }

            return nextMenuInfo;
        }

        /**
         * Returns null when the block was not found. Otherwise the mask picks the array layout
         * that openCallUrl reads by index.
         */
        private fun buildMenuParams(
            ctx: Context,
            item: RespEuxpMenuBlocksInfo.Blocks?,
            kidzGnbCd: String,
            nmenuId: String,
            mask: Int,
            menuId: String?
        ): Array<String>? {
            AppLog.debug("ZemHomeCommon", "#kidzGnbCd : $kidzGnbCd" +
                    "\t\tnmenuId : $nmenuId" +
                    "\t\tmask : $mask");

            return when (item) {
                null -> null
                else -> {
                    when (mask) {
                        1 -> {
                            // Block type "20" also caches its children in blockList and fills
                            // thumbnailUrlMap as a side effect of building the array.
                            if (item.blockTypeCode == "20") {
                                blockList = item.blocks

                                item.blocks?.let { list ->
                                    list.forEach { block ->
                                        if (block.menuExposurePropertyCode == "512") {
                                            // Each background image overwrites the same key, so
                                            // the last image path of a "512" child is the one
                                            // kept. A null menuId or imagePath throws.
                                            block.bgImages?.forEach { bg ->
                                                thumbnailUrlMap[block.menuId!!] = bg.imagePath!!
                                            }
                                        }
                                    }
                                }
                            }

                            // menuId, menuName and blockTypeCode must be non-null or this throws.
                            // Missing codes become "-1" or "". The menuId argument lands at index
                            // 5.
                            arrayOf(item.menuId!!, item.menuName!!, item.blockTypeCode!!, item.menuExposurePropertyCode ?: "-1", item.posterExposureTypeCode ?: "-1", menuId ?: "", item.servicePropertyCode ?: "")
                        }

                        2 -> {
                            // View-all is built only for block type "30". Any other type shows
                            // this toast and returns null, so openCallUrl then shows its own toast
                            // as well.
                            if (item.blockTypeCode == "30") {
                                arrayOf(item.menuId!!, item.menuName!!, item.posterExposureTypeCode!!)
                            } else {
                                Utils2.showCustomToast(ctx, "When blockTypeCode is 30, you cannot view all.")
                                null
                            }
                        }

                        8 -> {
                            // Mask 8 packs the found block's own menuId. The fallback below packs
                            // the URL segment instead.
                            arrayOf(item.menuExposurePropertyCode ?: "999", kidzGnbCd, item.menuId!!)
                        }

                        else -> {
                            arrayOf(item.menuExposurePropertyCode ?: "999", kidzGnbCd, nmenuId)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun setRecommendedList() {
            // 각 블럭의 서비스 속성 코드에 따라 케시 데이터를 업데이트 한다.
            profileCache = ZemRecommData()
            // The body runs once per recommended menu. It reads the menu tree from MenuManager,
            // not the loop variable.
            myStudyProfile?.recommMenus?.forEach { it ->

                val gnbMenus = MenuManager.sharedMenuManager.zemMenuItems;
                val gnbHomeMenu = gnbMenuFinder("07", gnbMenus);

                var subBannerPoster: RespEuxpMenuBlocksInfo.Blocks? = null
                var subBannerBlock: RespEuxpMenuBlocksInfo.Blocks? = null

                // Same descent as setSubBannerBlocks: the last "03" home block, then its last "09"
                // child.
                gnbHomeMenu?.blocks?.forEach {
                    if (it.subBannerExposureCode == "03") {
                        subBannerPoster = it
                    }
                }

                if (subBannerPoster != null) {
                    // 서브 배너 영역의 블럭 정보를 찾는다.
                    subBannerPoster?.blocks?.forEach {
                        if (it.subBannerExposureCode == "09") {
                            subBannerBlock = it
                        }
                    }
                }

                subBannerBlock?.blocks?.forEach block@ { subBlock ->
                    val servicePropertyCode = subBlock.servicePropertyCode ?: return@block

                    profileCache?.apply {
                        // Only codes "513", "514" and "515" are cached, into eng, story and
                        // creative. A later child with the same code replaces the earlier one, and
                        // other codes are ignored.
                        when (servicePropertyCode) {
                            "513" -> {
                                eng = Eng().apply {
                                    block = subBlock.blocks
                                    menuId = subBlock.menuId
                                    menuNm = subBlock.menuName
                                }
                            }

                            "514" -> {
                                story = Story().apply {
                                    block = subBlock.blocks
                                    menuId = subBlock.menuId
                                    menuNm = subBlock.menuName
                                }
                            }

                            "515" -> {
                                creative = Creative().apply {
                                    block = subBlock.blocks
                                    menuId = subBlock.menuId
                                    menuNm = subBlock.menuName
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
