/*
 * Holds one shared set of menu state: it loads the GNB list and block tree from the EUXP service,
 * keeps only the tabs with known type codes, and falls back to a fixed five-tab menu when the load
 * fails or returns nothing. After a menu load it asks for banners for one tab and sorts them into
 * big banner state, a popup flag and event banners, cancelling any unfinished banner request
 * first. The navigation helpers turn slash- or bar-separated menu paths into EventBus messages for
 * the container activity and block fragments, and launchLink2 starts activities from link URLs.
 * gnbIndex indexes both menuItems and menuBlocksInfo.gnbs, so it must fit the loaded list before
 * the current-item properties are read. A separate zem menu list is loaded and held alongside,
 * with its own index.
 */
package com.evtavik.smartrc.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.comingsoon.Refreshable
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.gnbTypeCodeToPageId
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.list.block.category.CategoryBlockViewHolder
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.web.CommonWebViewActivity
import com.evtavik.smartrc.zemkids.intro.KidsIntroListener
import com.evtavik.smartrc.zemkids.main.ResponseCallback
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class MenuManager {

    /**
     * Shared instance, created on first access to the companion.
     */
    companion object {
        @JvmStatic
        val sharedMenuManager = MenuManager()
    }

    /**
     * Called by requestEventInfo once a banner response has been applied, or once a request has
     * failed without being cancelled; a cancelled call never reaches it.
     */
    interface Callback {
        fun onFinished()
    }

    /**
     * Last successful menu response; when its GNB list is non-empty, requestMenuData swaps in the
     * filtered list before other code reads it.
     */
    var menuBlocksInfo: RespEuxpMenuBlocksInfo? = null
        private set
    /**
     * Tabs shown in the GNB, built from the response or by buildDefaultMenuItems; an existing list
     * is cleared and refilled in place rather than replaced.
     */
    var menuItems: ArrayList<GnbItem>? = null
        private set
    /**
     * Big banner state of the latest event response; each successful response makes a new
     * instance, while resetBigBannerState only turns its flag off.
     */
    var bannerInfo: BigBannerState? = null
        private set
    /**
     * Single listener refreshed after each menu load with a non-empty GNB list; registering again
     * replaces it.
     */
    private var comingSoonListener: Refreshable? = null
    /**
     * Banners with method code 03 from the latest event response, rebuilt as a new list on every
     * response.
     */
    var eventBanners: ArrayList<EventBannerItem>? = null
        private set
    /**
     * Position of the selected tab in menuItems and in menuBlocksInfo.gnbs; reset puts it back to
     * 0.
     */
    var gnbIndex = 0
    var selectedMenuId: String? = null
    var pendingMenuId: String? = null
    /**
     * Menu path left by launchGnb2 for the launched tab; reset clears it.
     */
    var menuData: String? = null
    /**
     * Web URL per GNB type code; BP_01 and BP_05 map to an empty string, and codes outside the six
     * keys give null.
     */
    val gnbUrlMap: HashMap<String, String> = HashMap<String, String>()
    /**
     * Drawable ids per GNB type code for the four icon states, all keyed by the same six codes
     * that isValidGnbTypeCode accepts.
     */
    val gnbFocusWhiteIconMap: HashMap<String, Int> = HashMap<String, Int>()
    val gnbNormalWhiteIconMap: HashMap<String, Int> = HashMap<String, Int>()
    val gnbFocusIconMap: HashMap<String, Int> = HashMap<String, Int>()
    val gnbNormalIconMap: HashMap<String, Int> = HashMap<String, Int>()
    private var gnbEnabledFlags: ArrayList<Boolean> = ArrayList(listOf(true, true, true, true, true))
    /**
     * Set by requestMenuData to the menu id of the last child with block type 30 under the first
     * block of the BP_03 GNB, or '' when that id is null.
     */
    var targetMenuId: String = ""
    private var pendingUrl: String = ""
    /**
     * True when the latest event response held a banner with method code 02.
     */
    var popupBannerOn = false
    private var zemMenuBlocksInfo: RespEuxpMenuBlocksInfo? = null
    /**
     * Zem tabs copied from the zem menu response, cleared and refilled in place on each successful
     * load.
     */
    var zemMenuItems: ArrayList<ZemGnbItem>? = null
        private set
    var zemGnbIndex = 0
    private val logTag = "MenuManager"
    /**
     * Event request still in flight; requestEventInfo cancels it before starting another, and it
     * is cleared once a response or a non-cancelled failure arrives.
     */
    private var pendingCall: Call<*>? = null

    /**
     * Fills the lookup maps once per instance. gnbNormalIconMap holds the same drawables as
     * gnbNormalWhiteIconMap for every key, and BP_08 shares its focused white icon with BP_05.
     */
    init {
        gnbUrlMap["BP_01"] = ""
        gnbUrlMap["BP_02"] = AppConfig.homeMonthlyUrl
        gnbUrlMap["BP_03"] = AppConfig.categoryUrl
        gnbUrlMap["BP_04"] = AppConfig.homeFreeUrl
        gnbUrlMap["BP_05"] = ""
        gnbUrlMap["BP_08"] = AppConfig.homeOceanUrl

        gnbFocusWhiteIconMap["BP_01"] = R.drawable.ic_gnb_foc_home_white
        gnbFocusWhiteIconMap["BP_02"] = R.drawable.ic_gnb_foc_payment_white
        gnbFocusWhiteIconMap["BP_03"] = R.drawable.ic_gnb_foc_category_white
        gnbFocusWhiteIconMap["BP_04"] = R.drawable.ic_gnb_foc_free_white
        gnbFocusWhiteIconMap["BP_05"] = R.drawable.ic_gnb_foc_release_white
        gnbFocusWhiteIconMap["BP_08"] = R.drawable.ic_gnb_foc_release_white

        gnbNormalWhiteIconMap["BP_01"] = R.drawable.ic_gnb_nor_home_white
        gnbNormalWhiteIconMap["BP_02"] = R.drawable.ic_gnb_nor_payment_white
        gnbNormalWhiteIconMap["BP_03"] = R.drawable.ic_gnb_nor_category_white
        gnbNormalWhiteIconMap["BP_04"] = R.drawable.ic_gnb_nor_free_white
        gnbNormalWhiteIconMap["BP_05"] = R.drawable.ic_gnb_nor_release_white
        gnbNormalWhiteIconMap["BP_08"] = R.drawable.ic_gnb_nor_release_ocean

        gnbFocusIconMap["BP_01"] = R.drawable.ic_gnb_foc_home
        gnbFocusIconMap["BP_02"] = R.drawable.ic_gnb_foc_payment
        gnbFocusIconMap["BP_03"] = R.drawable.ic_gnb_foc_category
        gnbFocusIconMap["BP_04"] = R.drawable.ic_gnb_foc_free
        gnbFocusIconMap["BP_05"] = R.drawable.ic_gnb_foc_release
        gnbFocusIconMap["BP_08"] = R.drawable.ic_gnb_foc_release_ocean

        gnbNormalIconMap["BP_01"] = R.drawable.ic_gnb_nor_home_white
        gnbNormalIconMap["BP_02"] = R.drawable.ic_gnb_nor_payment_white
        gnbNormalIconMap["BP_03"] = R.drawable.ic_gnb_nor_category_white
        gnbNormalIconMap["BP_04"] = R.drawable.ic_gnb_nor_free_white
        gnbNormalIconMap["BP_05"] = R.drawable.ic_gnb_nor_release_white
        gnbNormalIconMap["BP_08"] = R.drawable.ic_gnb_nor_release_ocean
    }

    /**
     * Fewer than two segments give ''. If the second segment is not a
     * BP_ code the id is the fourth segment, else the third, and too few segments give ''.
     * Example: [BP_03, BP_03_01, NM1] gives NM1.
     */
    private fun resolveFirstMenuId(list: List<String>?): String {
        var firstMenuId = ""
        if (list != null && list.size > 1) {
            firstMenuId = when {
                // Example: [NM0, NM1, NM2, NM3] gives NM3 because NM1 has no BP_, while [BP_03,
                // BP_03_01] gives '' because there is no third segment.
                list[1].contains("BP_").not() || list[1] == "" -> if (list.size >= 4) {
                    list[3]
                } else {
                    ""
                }
                else -> if (list.size >= 3) {
                    list[2]
                } else {
                    ""
                }
            }
        }
        return firstMenuId
    }

    /**
     * Turns a sub banner exposure code into a view type number for getViewTypeForBlock; 01 and 05
     * share a value, and unknown or empty codes give 70.
     */
    private fun mapSubBannerExposure(code: String): Int{
        return when (code) {
            "01" -> 107
            "02" -> 106
            "04" -> 105
            "05" -> 107
            else -> 70
        }
    }

    /**
     * Keeps an existing state object, so its copied fields and banners list stay, and only turns
     * the big banner flag off; creates an empty state when there is none.
     */
    private fun resetBigBannerState() {
        if (bannerInfo == null) {
            bannerInfo = BigBannerState()
        }
        bannerInfo?.bigBanner = false
    }

    /**
     * Accepts exactly the six codes that the URL and icon maps are keyed by; requestMenuData drops
     * GNBs with any other code, such as BP_07.
     */
    private fun isValidGnbTypeCode(code: String): Boolean {
        return when (code) {
            "BP_01", "BP_02", "BP_03", "BP_04", "BP_05", "BP_08" -> true
            else -> false
        }
    }

    /**
     * Fallback five-tab menu. The three lists are parallel by index, and banners are enabled only
     * for 홈 (0) and 카테고리 (3). Any earlier items in menuItems are replaced.
     */
    private fun buildDefaultMenuItems() {
        val menuNames = ArrayList(listOf("홈", "OCEAN", "월정액", "카테고리", "무료"))
        // OCEAN has no menu id here, so getMenuIdByGnbType("BP_08") returns '' while the fallback
        // menu is in use.
        val menuIds = ArrayList(listOf("NM2000000268", "", "NM2000000271", "NM2000000270", "NM2000000275"))
        val gnbTypeCodes = ArrayList(listOf("BP_01", "BP_08", "BP_02", "BP_03", "BP_04"))
        if (menuItems == null) {
            menuItems = ArrayList()
        }
        menuItems!!.clear()
        var i = 0
        while (i < 5) {
            val item = GnbItem()
            item.menuName = menuNames[i]
            item.menuId = menuIds[i]
            item.gnbTypeCode = gnbTypeCodes[i]
            item.menuOnImgPath = ""
            item.menuOffImgPath = ""
            item.zemKidsGnbOnImgPath = ""
            item.zemKidsGnbOffImgPath = ""
            item.bannerUseYn = if (i != 0 && i != 3) "N" else "Y"
            menuItems!!.add(item)
            i++
        }
        // Posts the same message id as a successful load, but without the isUpdateMenuBlock
        // bundle.
        EventBus.getDefault().post(MainContainerActivity.PendingMessage(6))
    }

    /**
     * getOrNull returns null instead of throwing when gnbIndex is past the loaded list or no menu
     * has loaded.
     */
    fun getCurrentGnb(): RespEuxpMenuBlocksInfo.GNBs? {
        return menuBlocksInfo?.gnbs?.getOrNull(gnbIndex)
    }

    /**
     * Blocks of the selected GNB; null in the same cases as getCurrentGnb.
     */
    val currentBlocks: List<RespEuxpMenuBlocksInfo.Blocks>? get() {
        return getCurrentGnb()?.blocks
    }

    /**
     * Looks up by exact menu id first, then by the first path segment that contains a tab's type
     * code, and returns the first tab that matches. Example: an unknown menuId with menuPath
     * 'BP_03_01/NM1' gives first segment 'BP_03_01', which contains 'BP_03', so BP_03 is returned.
     * Null when menuItems is null or nothing matches.
     */
    fun findGnbTypeCode(menuId: String?, menuPath: String?): String? {
        val items = menuItems
        if (items != null) {
            for (item in items) {
                if (menuId == item.menuId) {
                    return item.gnbTypeCode
                }
            }
        }
        if (menuPath != null) {
            // split returns at least one element, so index 0 exists even for an empty path.
            val firstPath = menuPath.split("/")[0]
            val gnbItems: ArrayList<GnbItem>? = menuItems
            if (gnbItems != null) {
                for (gnbItem in gnbItems) {
                    if (firstPath.contains(gnbItem.gnbTypeCode!!)) {
                        return gnbItem.gnbTypeCode
                    }
                }
            }
        }
        return null
    }

    /**
     * The first tab with the given type code wins; null when no tab matches or no menu has loaded.
     */
    fun getMenuIdByGnbType(gnbTypeCode: String): String? {
        menuItems?.let {
            for (item in it) {
                if (gnbTypeCode == item.gnbTypeCode) {
                    return item.menuId
                }
            }
        }
        return null
    }

    /**
     * Returns 0 both when the first tab matches and when nothing matches, so callers cannot tell a
     * miss from the first tab.
     */
    fun getGnbIndexByType(gnbTypeCode: String): Int {
        menuItems?.let {
            for (index in it.indices) {
                if (gnbTypeCode == it[index].gnbTypeCode) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Two-level lookup inside the selected GNB: the top block with parentMenuId, then its child
     * with menuId, returning that child's blocks; null if any step is missing.
     */
    fun findChildBlocks(parentMenuId: String, menuId: String): List<RespEuxpMenuBlocksInfo.Blocks>? {
        val gnbBlocks = menuBlocksInfo?.gnbs?.get(gnbIndex)?.blocks
        val parentBlock = gnbBlocks?.find { it.menuId == parentMenuId }
        return parentBlock?.blocks?.find { it.menuId == menuId }?.blocks
    }

    /**
     * True only when a state object exists and its flag is set; both outcomes are logged.
     */
    val isBigBanner2: Boolean get() {
        return if (bannerInfo == null) {
            AppLog.debug(logTag, "isBigBanner() false")
            false
        } else {
            AppLog.debug(logTag, "isBigBanner() ${bannerInfo?.bigBanner}")
            bannerInfo?.bigBanner == true
        }
    }

    /**
     * Finds the top block with menuId in the selected GNB and checks whether its child at position
     * has children of its own; position must be a valid index into that child list. False when no
     * menu has loaded or the block has no children.
     */
    fun hasSubBlocks(menuId: String, position: Int): Boolean {
        val gnbBlocks = menuBlocksInfo?.gnbs?.get(gnbIndex)?.blocks ?: return false
        val subBlocks = gnbBlocks.firstOrNull { it.menuId == menuId }?.blocks
        return subBlocks != null && subBlocks[position].blocks != null
    }

    /**
     * True when the selected tab's type code is BP_02, BP_04 or BP_08; false when no tab is
     * selected or loaded.
     */
    val isTabBannerSelected: Boolean get() {
        val gnbTypeCode = currentMenuItem?.gnbTypeCode
        if (gnbTypeCode == null) {
            return false
        }
        return gnbTypeCode == "BP_02" || gnbTypeCode == "BP_04" || gnbTypeCode == "BP_08"
    }

    /**
     * Turns a menu path into a GNB launch message for the container activity. '|' counts as '/'
     * for splitting, and the first segment becomes the type code only when it contains BP_. The
     * first menu id comes from resolveFirstMenuId. BP_07 paths go to launchSubMenu instead.
     */
    fun launchGnb2(path: String?) {
        val firstMenuId: String?
        var gnbTypeCode = ""
        val segments: List<String>? = path?.replace("|", "/")?.split("/")
        // A null path leaves menuData as an earlier call set it, and an empty type code and first
        // menu id are posted.
        if (path == null || segments == null) {
            firstMenuId = ""
        } else {
            if (segments[0].isNotEmpty() && segments[0].contains("BP_")) {
                gnbTypeCode = segments[0]
            }
            firstMenuId = resolveFirstMenuId(segments)
            // BP_07, or no type code, keeps the full path. Other types drop the leading type segment, e.g.
            // 'BP_03/BP_03_01/NM1' gives 'BP_03_01/NM1'. The removal works on the original path,
            // so '|' separators survive in menuData.
            menuData = if (gnbTypeCode == "BP_07" || gnbTypeCode.isEmpty()) {
                path
            } else {
                path.removePrefix("$gnbTypeCode/")
            }
        }
        AppLog.debug(logTag, "launchGnb() gnbTypeCode:$gnbTypeCode, firstMenuId:$firstMenuId, menus:$menuData")
        // BP_05 is launched as the BP_03 tab, with the code put in front of menuData without a
        // separator. Example: 'BP_05/NM1' first gives menuData 'NM1', then 'BP_05NM1' with
        // gnbTypeCode BP_03.
        if (gnbTypeCode == "BP_05") {
            menuData = "BP_05" + menuData
            gnbTypeCode = "BP_03"
        } else if (path != null && gnbTypeCode == "BP_07") {
            launchSubMenu(path)
            return
        }
        // firstMenuId is assigned on every branch above, so message 1 is posted whenever the BP_07
        // branch did not return.
        if (firstMenuId != null) {
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(1).apply {
                params = Bundle().apply {
                    putString("gnbTypeCode", gnbTypeCode)
                    putString("FIRST_MENU_ID", firstMenuId)
                    putString("MENU_DATA", menuData)
                }
            })
        }
    }

    /**
     * Starts the screen a banner or menu link points to and returns a label for the kind of link
     * opened. The label is '' when callUrl is null, an outlink fails to start, or an app inlink
     * names an unknown screen. The checks run in order: the app inlink prefix, any URL containing
     * 'outlink', then any other URL, which opens in CommonWebViewActivity.
     */
    fun launchLink2(context: Context, callUrl: String?, menuName: String?): String {
        AppLog.debug(logTag, "launchLink() callUrl:$callUrl, menuName:$menuName")
        var linkName = ""
        if (callUrl != null) {
            // This is a contains test, not a prefix test, so the marker may appear anywhere in the
            // URL.
            if (callUrl.contains("inlink:btvplusapp/")) {
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainContainerActivity instead
                // of stacking a new one, and the chosen screen travels as the intent action.
                val intent = Intent(context, MainContainerActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val screenName = callUrl.replace("inlink:btvplusapp/", "")
                // Only the text after the prefix is compared, case-sensitively; an unknown name
                // leaves the action unset, but the activity is still started.
                when (screenName) {
                    "my" -> {
                        intent.action = "com.evtavik.smartrc.my.MyFragment"
                        linkName = "MY"
                    }
                    "Pairing" -> {
                        intent.action = "com.evtavik.smartrc.pairing.PairingActivity"
                        intent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_BANNER.typeName)
                        linkName = "Btv연결하기"
                    }
                    "PairingManager" -> {
                        intent.action = "com.evtavik.smartrc.my.MyBtvManageActivity"
                        linkName = "Btv연결관리"
                    }
                    "chargeStation" -> {
                        intent.action = "com.evtavik.smartrc.action.SEND_B_CASH_CHARGE_STATION"
                        linkName = "캐쉬충전소"
                    }
                    "FamilyInvite" -> {
                        intent.action = "com.evtavik.smartrc.action.SEND_FAMILY_INVITE"
                        linkName = "가족초대문자발송"
                    }
                    "Settings" -> {
                        intent.action = "com.evtavik.smartrc.settings.SettingsActivity"
                        linkName = "설정"
                    }
                }
                context.startActivity(intent)
            } else if (callUrl.contains("outlink")) {
                try {
                    // The 'outlink:' prefix is removed before parsing, and the URL goes to
                    // whatever app handles ACTION_VIEW; NEW_TASK lets this start from a context
                    // that is not an activity. A failure to start is caught and logged, which
                    // leaves the label empty.
                    val uri = Uri.parse(callUrl.replace("outlink:", ""))
                    val viewIntent = Intent(Intent.ACTION_VIEW)
                    viewIntent.data = uri
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(viewIntent)
                    linkName = "아웃링크웹"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // A URL containing 'inlink' loses 'inlink:' before loading, and anything else is
                // loaded as given; both get the same label.
                if (callUrl.contains("inlink")) {
                    val webUrl = callUrl.replace("inlink:", "")
                    val webIntent = Intent(context, CommonWebViewActivity::class.java)
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    webIntent.putExtra("url_extra", webUrl)
                    webIntent.putExtra("title_text", menuName)
                    context.startActivity(webIntent)
                } else {
                    val webIntent = Intent(context, CommonWebViewActivity::class.java)
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    webIntent.putExtra("url_extra", callUrl)
                    webIntent.putExtra("title_text", menuName)
                    context.startActivity(webIntent)
                }
                linkName = "링크웹"
            }
        }
        return linkName
    }

    /**
     * Routes a menu path to a screen using substring tests in order: the event or tip list URL
     * (message 13), BP_07 (message 12 with the raw path), the ComingSoonFragment, and otherwise a
     * walk through the selected GNB's blocks. Because contains is used, a path holding both
     * BP_03_09 and BP_07 takes the first branch.
     */
    fun launchSubMenu(tree: String) {
        AppLog.debug(logTag, "launchSubMenu() tree:$tree")
        if (tree.contains("BP_03_09") || tree.contains("BP_03_11")) {
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(13).apply {
                params = Bundle().apply {
                    // BP_03_11 wins when both list codes appear, and only the event URL gets the
                    // path query.
                    putString("callUrl",
                            if (tree.contains("BP_03_11")) AppConfig.tipAllUrl
                            else AppConfig.eventAllUrl + "?path=" + Global.path
                    )
                }
            })
        } else if (tree.contains("BP_07")) {
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(12).apply {
                params = Bundle().apply {
                    putString("callUrl", tree)
                }
            })
        } else if (tree.contains("BP_03_10") || tree.contains("BP_05")) {
            EventBus.getDefault().post(MainBlockFragment.MessageEvent(1).apply {
                params = Bundle().apply {
                    putString("fragment_name", "com.evtavik.smartrc.comingsoon.ComingSoonFragment")
                }
            })
        } else {
            // Walks the path segments after the current GNB's menu id, going down one block level
            // for each matched segment. If that id is not in the path, gnbSegmentIndex is -1 and the walk
            // starts at the first segment.
            val segments = tree.split("/")
            // Nothing is posted when no GNB is selected or loaded.
            val gnb: RespEuxpMenuBlocksInfo.GNBs? = getCurrentGnb()
            if (gnb != null) {
                val gnbSegmentIndex = segments.indexOf(gnb.menuId)
                // True for paths of six or more segments.
                val isLongPath = segments.size > 5
                var levelBlocks = gnb.blocks
                var menuId: String? = null
                var menuName: String? = null
                var tabItems: ArrayList<CategoryBlockViewHolder.MenuBlockItem>? = null
                var tabFocusIndex = 0
                // A segment that matches no block at the current level is skipped without going
                // down, so the next segment is searched at the same level. Example: GNB id G and
                // tree 'G/A/B' start at A; A matches as the first level, its blocks become the
                // level, and B, the last segment, posts the fragment.
                var i = gnbSegmentIndex + 1
                while (i < segments.size) {
                    if (levelBlocks != null) {
                        val matchedBlock = levelBlocks.firstOrNull { it.menuId == segments[i]}
                        if (matchedBlock != null) {
                            // 80 is the view type sent for a block that has children; it is
                            // cleared below when the block has none.
                            var viewType: String? = "80"
                            // Only the segment right after the GNB id counts as the first level,
                            // and only within the first six segments; its name and id become the
                            // title and menu id of tab screens.
                            if (i == gnbSegmentIndex + 1 && i < 6) {
                                menuName = matchedBlock.menuName
                                menuId = matchedBlock.menuId
                                // Tabs are built only for the BP_03 GNB when the first-level block
                                // has type 20, with one tab per child block.
                                if (gnb.gnbTypeCode == "BP_03" && matchedBlock.blockTypeCode == "20") {
                                    tabItems = ArrayList()
                                }
                                val childBlocks = matchedBlock.blocks
                                if (childBlocks != null) {
                                    for ((index, childBlock) in childBlocks.withIndex()) {
                                        // && binds tighter than ||, so a child counts as grid when
                                        // it is type 20 with sub banner code 06, or when it has no
                                        // children at all.
                                        val isGridType = childBlock.blockTypeCode == "20" && childBlock.subBannerExposureCode == "06" || childBlock.blocks == null
                                        var informationEventFlag = if (isGridType) "101" else "80"
                                        // Reached only through the no-children half of isGridType, because
                                        // type 30 fails the type-20 test. Poster codes 10 and 30
                                        // give 104, the same value getPosterViewType returns for
                                        // them.
                                        if (isGridType && "30" == childBlock.blockTypeCode && (childBlock.posterExposureTypeCode == "10" || childBlock.posterExposureTypeCode == "30")) {
                                            informationEventFlag = "104"
                                        }
                                        if (tabItems != null) {
                                            // focus the tab whose menu id follows the first sub menu in the path
                                            if (gnbSegmentIndex + 1 < segments.size - 1 && childBlock.menuId == segments[gnbSegmentIndex + 2]) {
                                                // The bounds test above guarantees that
                                                // segments[gnbSegmentIndex + 2] exists. Without a match the
                                                // first tab, index 0, stays focused.
                                                tabFocusIndex = index
                                            }
                                            tabItems.add(CategoryBlockViewHolder.MenuBlockItem(
                                                    childBlock.menuName,
                                                    childBlock.menuId,
                                                    isGridType,
                                                    informationEventFlag,
                                                    childBlock.isAdult
                                            ))
                                        }
                                    }
                                }
                            }
                            // This reads as (isLongPath and first level) or last segment, because && binds
                            // tighter than ||. Paths longer than five segments therefore post a
                            // fragment for the first level and again for the last one.
                            if (isLongPath && i == gnbSegmentIndex + 1 || i == segments.size - 1) {
                                // The clip screen is chosen only at the last segment, for a long
                                // path through BP_03_13 or for a block with service property 522;
                                // any post that is not for the last segment goes to
                                // SubBlockFragment.
                                if ((isLongPath && segments.contains("BP_03_13") || matchedBlock.servicePropertyCode == "522") && i == segments.size - 1) {
                                    EventBus.getDefault().post(MainBlockFragment.MessageEvent(2).apply {
                                        params = Bundle().apply {
                                            putString("fragment_name", "com.evtavik.smartrc.alpha.ClipBlockFragment")
                                            putString("title", matchedBlock.menuName)
                                            putString("menuId", matchedBlock.menuId)
                                        }
                                    })
                                } else {
                                    EventBus.getDefault().post(MainBlockFragment.MessageEvent(1).apply {
                                        params = Bundle().apply {
                                            putString("fragment_name", "com.evtavik.smartrc.alpha.SubBlockFragment")
                                            putString("menuPathList", matchedBlock.menuPath)
                                            putString("callId", matchedBlock.callId)
                                            // Tab info is attached only when tabs were built and i
                                            // is below 5; the title and menu id then come from the
                                            // first-level block, not the matched one.
                                            if (!tabItems.isNullOrEmpty() && i < 5) {
                                                putSerializable("tabInfoList", tabItems)
                                                putInt("tabFocusIndex", tabFocusIndex)
                                                if (matchedBlock.blocks == null) {
                                                    viewType = null
                                                }
                                                if (viewType == null) {
                                                    // A leaf block takes the focused tab's view type.
                                                    viewType = tabItems[tabFocusIndex].viewType
                                                }
                                                putString("viewType", viewType)
                                                putString("title", menuName)
                                                putString("menuId", menuId)
                                            } else {
                                                if (matchedBlock.blocks == null) {
                                                    viewType = null
                                                }
                                                if (viewType == null) {
                                                    // A leaf block outside tabs gets its view type from
                                                    // getViewTypeForBlock, sent as text.
                                                    viewType = getViewTypeForBlock(matchedBlock).toString()
                                                }
                                                putString("viewType", viewType.toString())
                                                putString("title", matchedBlock.menuName)
                                                putString("menuId", matchedBlock.menuId)
                                            }
                                        }
                                    })
                                }
                            }
                            // A leaf block keeps the current level, so a later segment is still
                            // searched among its siblings.
                            if (matchedBlock.blocks != null) {
                                levelBlocks = matchedBlock.blocks
                            }
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     * Banner request that keeps event banners; the block code and callback are optional.
     */
    fun requestBannerInfo(menuId: String?, typeCode: String?, blockCode: String? = null, callback: Callback? = null) {
        requestEventInfo(true, menuId, typeCode, blockCode, callback)
    }

    /**
     * Fetches the banners for menuId and typeCode and rebuilds the banner state from them. The
     * previous request is cancelled first, and the current big banner is turned off and emptied,
     * so readers see no old banners while they wait. Both outcomes post message 10 and call
     * callback, except a cancelled call, which returns at once.
     */
    fun requestEventInfo(showEventBanner: Boolean, menuId: String?, typeCode: String?, blockCode: String?, callback: Callback?) {
        AppLog.debug(logTag, "requestEventInfo() $showEventBanner, $menuId, $typeCode, $blockCode")
        pendingCall?.cancel()
        bannerInfo?.bigBanner = false
        bannerInfo?.banners?.clear()
        // Only menuId and typeCode go into the query; blockCode only sets the isInMonthly flag of
        // big banners.
        val call = RestApi.getEuxpService().requestEventInfo(
            EUXPService.requestHeaderMap,
            EUXPService.getQueryMap4RequestEventInfo(menuId, typeCode)
        )
        pendingCall = call
        call.enqueue(object : retrofit2.Callback<RespEuxpEventInfo> {
            override fun onResponse(call: Call<RespEuxpEventInfo>, response: Response<RespEuxpEventInfo>) {
                AppLog.debug(logTag, "requestEventInfo::onResponse() ${response.body()?.menuId}")
                // A fresh list on every response, so earlier event banners are dropped even when
                // this response has none or reports failure.
                eventBanners = ArrayList()
                val info = response.body()
                var isMoreBannerOn = false
                var isEventBannerOn = false
                var isHandled = false

                // A success without a banners list is not handled and falls through to
                // resetBigBannerState.
                if (info != null && info.isSuccess) {
                    info.banners?.let { bannerDetails ->
                        bannerInfo = BigBannerState()

                        // Each successful response starts from a new state object, so flags and
                        // fields from earlier responses do not carry over. Banners are sorted by
                        // method code: 01 into the big banner list, 02 into the popup fields, 03
                        // into eventBanners, and other codes are ignored.
                        for (banner in bannerDetails) {
                            // 빅배너 타입 검사
                            when (banner.bigBannerMethodeCode) {
                                "01" -> {
                                    if (bannerInfo != null) {
                                        bannerInfo?.bigBanner = true
                                        bannerInfo?.banners?.let { banners ->
                                            // 스페셜 블록이면 - true   // 스페셜 블록 아니면 - false
                                            banner.isInMonthly = (blockCode != null && blockCode.isSpecialBlock())
                                            banners.add(banner)
                                        }
                                    }
                                }
                                "02" -> {
                                    // Fields are copied onto the state itself, so with several 02
                                    // banners the last one wins.
                                    bannerInfo?.let {
                                        it.bannerOffImg = banner.bannerOffImg
                                        it.callTypeCode = banner.callTypeCode
                                        it.callUrl = banner.callUrl
                                        it.menuName = banner.menuName
                                        it.synopsisTypeCode = banner.synopsisTypeCode
                                        it.shortcutEpisodeId = banner.shortcutEpisodeId
                                        it.shortcutSeriesId = banner.shortcutSeriesId
                                    }
                                    isMoreBannerOn = true
                                }
                                "03" -> {
                                    // Event banners are collected only when showEventBanner is
                                    // true; otherwise 03 banners are ignored, and the popup flag
                                    // posted below stays false.
                                    if (showEventBanner) {
                                        // 이벤트 배너 구성
                                        val eventBanner = EventBannerItem().apply {
                                            this.menuId = banner.menuId
                                            menuName = banner.menuName
                                            bannerOffImg = banner.bannerOffImg
                                            callTypeCode = banner.callTypeCode
                                            callUrl = banner.callUrl
                                            synopsisTypeCode = banner.synopsisTypeCode
                                            shortcutEpisodeId = banner.shortcutEpisodeId
                                            shortcutSeriesId = banner.shortcutSeriesId
                                        }
                                        eventBanners?.add(eventBanner)
                                        isEventBannerOn = true
                                    }
                                }
                            }
                        }
                        isHandled = true
                    }
                }

                if (!isHandled) {
                    AppLog.debug(logTag, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                    resetBigBannerState()
                }

                // popupBannerOn follows the 02 banners, while the posted popupBannerOnOff follows
                // the 03 banners; the two are set separately.
                popupBannerOn = isMoreBannerOn
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(10).apply {
                    params = Bundle().apply {
                        putBoolean("popupBannerOnOff", isEventBannerOn)
                    }
                })
                // Listeners hear onFinished only after the state and message 10 are in place.
                callback?.onFinished()
                pendingCall = null
            }

            override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
                AppLog.error(logTag, "requestEventInfo::onFailure() ${t.message}")
                // A cancelled call leaves state, pendingCall and callback alone, since a newer
                // request owns them.
                if (call.isCanceled) return
                resetBigBannerState()
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(10).apply {
                    params = Bundle().apply {
                        putBoolean("popupBannerOnOff", false)
                    }
                })
                callback?.onFinished()
                pendingCall = null
            }
        })
    }

    /**
     * Replaces any earlier listener and starts a menu reload with updateMenuBlock false, which
     * refreshes the listener once a non-empty list arrives.
     */
    fun registerComingSoonListener(listener: Refreshable) {
        comingSoonListener = listener
        requestMenuData(false)
    }

    /**
     * Loads the GNB and block tree, keeps only tabs with a known type code, and rebuilds menuItems
     * from them. With updateMenuBlock true the banner request follows the current gnbIndex,
     * otherwise the first tab. A missing body, a failed result, a null or empty GNB list, or a
     * network failure all fall back to buildDefaultMenuItems. callback goes only to the banner
     * request, so it is never called unless the chosen tab has bannerUseYn 'Y'.
     */
    fun requestMenuData(updateMenuBlock: Boolean, callback: Callback? = null) {
        AppLog.debug(logTag, "requestMenuData()")
        RestApi.getEuxpService().requestMenuBlockInfos(
                EUXPService.requestHeaderMap,
                EUXPService.getQueryMap4RequestMenuBlocks()
        ).enqueue(object : retrofit2.Callback<RespEuxpMenuBlocksInfo>{
            override fun onResponse(call: Call<RespEuxpMenuBlocksInfo>, response: Response<RespEuxpMenuBlocksInfo>){
                val info = response.body()
                var isHandled = false
                if (info != null && info.isSuccess) {
                    // The loop below keeps only the known type codes, in menuItems and in
                    // menuBlocksInfo's GNB list, so gnbIndex indexes both alike.
                    menuBlocksInfo = info
                    val gnbList = info.gnbs
                    if (gnbList != null) {
                        if (menuItems == null) {
                            menuItems = ArrayList()
                        }
                        menuItems!!.clear()
                        if (gnbList.isNotEmpty()) {
                            val shownGnbs = mutableListOf<RespEuxpMenuBlocksInfo.GNBs>()
                            var i = 0
                            while (i < gnbList.size) {
                                val currentGnbTypeCode = gnbList[i].gnbTypeCode!!
                                if (isValidGnbTypeCode(currentGnbTypeCode)) {
                                    shownGnbs.add(gnbList[i])
                                    val item = GnbItem()
                                    item.menuName = gnbList[i].menuName
                                    item.menuId = gnbList[i].menuId
                                    item.gnbTypeCode = gnbList[i].gnbTypeCode
                                    item.gnbSubTypeCode = gnbList[i].gnbSubTypeCode ?: ""
                                    item.menuOnImgPath = gnbList[i].menuOnImgPath
                                    item.menuOffImgPath = gnbList[i].menuOffImgPath
                                    item.zemKidsGnbOnImgPath = gnbList[i].zemKidsGnbOnImgPath
                                    item.zemKidsGnbOffImgPath = gnbList[i].zemKidsGnbOffImgPath
                                    item.bannerUseYn = gnbList[i].bannerUseYn ?: "N"
                                    menuItems!!.add(item)
                                    if ("BP_03" == gnbList[i].gnbTypeCode) {
                                        val blockList = gnbList[i].blocks
                                        if (blockList != null && blockList.isNotEmpty()) {
                                            // Only the first block of BP_03 is searched, and each
                                            // match overwrites the last, so the last type 30 child
                                            // wins; targetMenuId keeps its old value when no child
                                            // has that type.
                                            val subBlockList = blockList[0].blocks!!
                                            for (k in subBlockList.indices) {
                                                if ("30" == subBlockList[k].blockTypeCode) {
                                                    val menuId = subBlockList[k].menuId ?: ""
                                                    targetMenuId = menuId
                                                }
                                            }
                                        }
                                    }
                                }
                                i++
                            }
                            info.gnbs = shownGnbs
                            // 베너 요청
                            val index = if (updateMenuBlock) gnbIndex else 0
                            menuItems?.getOrNull(index)?.let {
                                if (menuItems!![index].bannerUseYn == "Y") {
                                    requestBannerInfo(menuItems!![index].menuId, "10", callback = callback)
                                }
                            }

                            // The listener is refreshed and message 6 posted right after the
                            // banner request starts, not after it finishes.
                            comingSoonListener?.refresh()
                            EventBus.getDefault().post(MainContainerActivity.PendingMessage(6).apply {
                                params = Bundle().apply {
                                    putBoolean("isUpdateMenuBlock", updateMenuBlock)
                                }
                            })
                        } else {
                            buildDefaultMenuItems()
                        }
                        isHandled = true
                    }
                }

                if (!isHandled) {
                    AppLog.debug(logTag, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                    buildDefaultMenuItems()
                }
            }

            override fun onFailure(call: Call<RespEuxpMenuBlocksInfo>, t: Throwable){
                AppLog.debug(logTag, "error : ${t.message}")
                t.printStackTrace()
                buildDefaultMenuItems()
            }
        })
    }

    /**
     * Loads the zem menu into zemMenuItems with no type code filtering, copying each GNB's blocks
     * too, and resets zemGnbIndex to 0. Only one listener is told 'OK', with responseCallback
     * taking precedence over kidsListener, and only when the list is non-empty; failures and empty
     * lists send no notice.
     */
    fun requestZemMenuData2(responseCallback: ResponseCallback? = null, kidsListener: KidsIntroListener? = null) {
        AppLog.debug(logTag, "requestZemMenuData()")
        RestApi.getEuxpService().requestMenuBlockInfos(
            EUXPService.requestHeaderMap, EUXPService.getQueryMap4RequestZemMenuBlock()
        ).enqueue(object : retrofit2.Callback<RespEuxpMenuBlocksInfo>{
            override fun onResponse(call: Call<RespEuxpMenuBlocksInfo>, response: Response<RespEuxpMenuBlocksInfo>){
                val info = response.body()
                var isHandled = false
                if (info != null && info.isSuccess) {
                    zemGnbIndex = 0
                    zemMenuBlocksInfo = info
                    val gnbList = info.gnbs
                    if (gnbList != null) {
                        if (zemMenuItems == null) {
                            zemMenuItems = ArrayList()
                        }
                        zemMenuItems!!.clear()
                        if (gnbList.isNotEmpty()) {
                            for (i in gnbList.indices) {
                                val item = ZemGnbItem()
                                item.menuName = gnbList[i].menuName
                                item.menuId = gnbList[i].menuId
                                item.kidsGnbCode = gnbList[i].kidsGnbCode
                                item.gnbTypeCode = gnbList[i].gnbTypeCode
                                item.exposurePropertiesCode = gnbList[i].exposurePropertiesCode
                                item.servicePropertiesCode = gnbList[i].servicePropertiesCode
                                item.menuOnImgPath = gnbList[i].menuOnImgPath
                                item.menuOffImgPath = gnbList[i].menuOffImgPath
                                item.bannerUseYn = gnbList[i].bannerUseYn ?: "N"
                                item.blocks = gnbList[i].blocks
                                zemMenuItems!!.add(item)
                            }
                            if (responseCallback != null) {
                                responseCallback.onResponse("OK")
                            } else if (kidsListener != null) {
                                kidsListener.onResponse("OK")
                            }
                        }
                        isHandled = true
                    }
                }

                if (!isHandled) {
                    AppLog.debug(logTag, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                }
            }

            override fun onFailure(call: Call<RespEuxpMenuBlocksInfo>, t: Throwable) {
                AppLog.debug(logTag, "error : ${t.message}")
                t.printStackTrace()
            }
        })
    }

    /**
     * Page id for the selected tab's type code; null when no tab is selected.
     */
    val currentPageId: String? get() {
        return currentMenuItem?.gnbTypeCode?.gnbTypeCodeToPageId()
    }

    /**
     * Indexes menuItems by gnbIndex and is null only when no menu has loaded, so gnbIndex must be
     * within the list.
     */
    val currentMenuItem: GnbItem? get() {
        return menuItems?.let { it[gnbIndex] }
    }


    /**
     * Clears menu, banner and zem state and resets both indexes; comingSoonListener,
     * selectedMenuId, targetMenuId, popupBannerOn, eventBanners and any pending event request are
     * left as they are.
     */
    fun reset() {
        gnbIndex = 0
        menuBlocksInfo = null
        menuItems = null
        bannerInfo = null
        pendingMenuId = null
        menuData = null
        gnbEnabledFlags = ArrayList(listOf(true, true, true, true, true))
        zemGnbIndex = 0
        zemMenuBlocksInfo = null
        zemMenuItems = null
    }

    /**
     * Big banner list from the latest event response; null before any response or after reset.
     */
    val bigBannerList: List<RespEuxpEventInfo.Banners>? get() {
        return bannerInfo?.banners
    }

    /**
     * Checks run in order and the first match wins, so service property 501 outranks every
     * screening and block type code. Example: a type 30 block with poster code 20 and no matching
     * service or screening code gives 101 through getPosterViewType; with screening code 504 it
     * gives 60 instead.
     */
    fun getViewTypeForBlock(block: RespEuxpMenuBlocksInfo.Blocks): Int {
        return when {
            "501" == block.servicePropertyCode -> 30
            "501" == block.screeningMethodCode || "507" == block.screeningMethodCode -> {
                if ("50" == block.posterExposureTypeCode) 50 else 40
            }
            "504" == block.screeningMethodCode -> 60
            "533" == block.screeningMethodCode -> 115
            "534" == block.screeningMethodCode -> 116
            "535" == block.screeningMethodCode -> 117
            "20" == block.blockTypeCode -> mapSubBannerExposure(block.subBannerExposureCode ?: "")
            "30" == block.blockTypeCode -> getPosterViewType(block.posterExposureTypeCode ?: "")
            "70" == block.blockTypeCode -> 20
            else -> 70
        }
    }

    /**
     * Poster codes 10 and 30 share a value; unknown or empty codes give 70.
     */
    fun getPosterViewType(posterType: String): Int {
        return when (posterType) {
            "20" -> 101
            "30" -> 104
            "40" -> 103
            "50" -> 102
            "10" -> 104
            else -> 70
        }
    }

    /**
     * One tab of menuItems, copied from a response GNB or built by buildDefaultMenuItems;
     * bannerUseYn 'Y' lets requestMenuData ask for that tab's banners. As an inner class, each
     * instance holds a reference to its MenuManager.
     */
    inner class GnbItem {
        var menuName: String? = null
        var menuId: String? = null
        var gnbTypeCode: String? = null
        var gnbSubTypeCode: String? = null
        var menuOnImgPath: String? = null
        var menuOffImgPath: String? = null
        var zemKidsGnbOnImgPath: String? = null
        var zemKidsGnbOffImgPath: String? = null
        var bannerUseYn: String? = null
    }

    /**
     * banners is fixed for each instance; a successful response replaces the whole object, while
     * requestEventInfo empties the list in place before each request.
     */
    inner class BigBannerState {
        var bigBanner: Boolean = false
        var bannerOffImg: String? = null
        var callTypeCode: String? = null
        var callUrl: String? = null
        var menuName: String? = null
        var synopsisTypeCode: String? = null
        var shortcutSeriesId: String? = null
        var shortcutEpisodeId: String? = null
        val banners: MutableList<RespEuxpEventInfo.Banners> = mutableListOf()
    }

    /**
     * Copy of one banner with method code 03, as collected by requestEventInfo.
     */
    inner class EventBannerItem {
        var menuId: String? = null
        var menuName: String? = null
        var bannerOffImg: String? = null
        var callTypeCode: String? = null
        var callUrl: String? = null
        var synopsisTypeCode: String? = null
        var shortcutSeriesId: String? = null
        var shortcutEpisodeId: String? = null
    }

    /**
     * One zem tab, which keeps its GNB's own block list.
     */
    inner class ZemGnbItem {
        var menuName: String? = null
        var menuId: String? = null
        var kidsGnbCode: String? = null
        var gnbTypeCode: String? = null
        var exposurePropertiesCode: String? = null
        var servicePropertiesCode: String? = null
        var menuOnImgPath: String? = null
        var menuOffImgPath: String? = null
        var bannerUseYn: String? = null
        var blocks: List<RespEuxpMenuBlocksInfo.Blocks>? = null
    }
}
