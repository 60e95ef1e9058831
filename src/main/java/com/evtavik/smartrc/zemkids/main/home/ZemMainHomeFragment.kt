/*
 * Shows a scrolling home list whose rows are pushed in by a MainHomePresenter through the HomeView
 * callbacks (showItems, showItemsAt, appendItems). Each callback switches to the UI thread before
 * it touches the ItemAdapter. Every tap on a row comes back through onItemAction, which branches
 * on the row's type to open a detail, view-all, synopsis or profile screen, and sends a
 * MenuNaviBuilder log event for the tap. Several branches also write shared fields on
 * ZemHomeCommon (blockList, thumbnailUrlMap, profileItems, sessionId) that stay set after the call
 * returns. onActivityCreated must run before any callback or tap, because it builds the adapter,
 * sets _context and creates and starts the presenter.
 */
package com.evtavik.smartrc.zemkids.main.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.RecyclerBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import com.evtavik.smartrc.zemkids.main.ZemMainFragment
import com.evtavik.smartrc.zemkids.main.base.ZemMainBaseFragment
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration
import com.evtavik.smartrc.zemkids.main.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.main.list.items.BannerItem
import com.evtavik.smartrc.zemkids.main.list.items.HomeItem
import com.evtavik.smartrc.zemkids.main.list.items.MenuItem
import com.evtavik.smartrc.zemkids.main.list.items.MyPageMenuItem
import com.evtavik.smartrc.zemkids.main.list.items.PosterMenuItem
import com.evtavik.smartrc.zemkids.main.list.items.ThumbMenuItem
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.popup.ZemPopup

/**
 * Serves as the presenter's HomeView and as the adapter's item listener, so both data and clicks
 * flow into this one class, which also drives the parent ZemMainFragment's top bar and header.
 */
class ZemMainHomeFragment : ZemMainBaseFragment(), HomeView, ItemAdapter.OnItemActionListener {
    /**
     * Set in onAttach only when the host context implements HomeListener. It stays null otherwise,
     * and then applyContents skips the refresh request.
     */
    private var listener: HomeListener? = null
    /**
     * Inflated in onCreateView. Reading it earlier, or in a fresh instance whose view was never
     * created, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerBinding
    /**
     * Created and started in onActivityCreated. Click handlers and onActivityResult assume it
     * already exists.
     */
    private lateinit var presenter: HomeNavigator
    private lateinit var adapter: ItemAdapter
    /**
     * Captured from requireContext() in onActivityCreated and then used for every popup, toast and
     * navigation call.
     */
    private lateinit var _context: Context
    /**
     * canScrollVertically(-1) is true while rows are hidden above the viewport. The parent's top
     * bar is therefore shown whenever the list is scrolled down and hidden once it is back at the
     * very top. This check runs on every scroll event, even when the state has not changed.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.canScrollVertically(-1)) {
                setScrollTopVisibility(View.VISIBLE)
            } else {
                setScrollTopVisibility(View.GONE)
            }
        }
    }

    companion object {}

    /**
     * viewLifecycleOwner throws when the fragment has no view, for example before onCreateView
     * returns or after the view is destroyed. The exception is caught and turned into null, so
     * callers get a missing scope instead of a crash.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() {
            var scope = try {
                viewLifecycleOwner.lifecycleScope
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return scope

        }

    /**
     * Requires the host to be a BaseContainerActivity whose current fragment is a
     * ZemMainFragment; both casts are unchecked.
     */
    fun setScrollTopVisibility(visibility: Int) {
        val activity = getContext() as BaseContainerActivity
        // Called from the scroll listener on every scroll event, so the visibility is pushed to
        // the parent even when it is already in that state.
        val fragment = activity.getCurrentFragment()  // 현재 활성화된 메인 Fragment 가져오기
        (fragment as ZemMainFragment).setTopBarVisibility(visibility)
    }

    /**
     * Null contents are ignored. runOnUiThread runs the block at once when already on the main
     * thread and posts it otherwise. If the fragment is detached and activity is null, the update
     * is dropped.
     */
    override fun appendItems(contents: MutableList<ListItem>?, islist: Boolean?) {
        AppLog.info("ZemMainHomeFragment", "updateContents")

        contents?.let {
            activity?.runOnUiThread {
                applyContents(islist,it)
            }
        }
    }

    /**
     * Entry point for every row tap. The offline check runs first, and after it exactly one type
     * branch handles the item. Age-limited poster and thumbnail rows take a detour through
     * checkPermissionThenOpen.
     */
    override fun onItemAction(item: ListItem, position: Int, subPosition: Int) {
        val navigator = ZemNavigator
        // Returning here happens before blockList is cleared and before any log event is sent, so
        // an offline tap leaves the shared state exactly as it was.
        if (navigator.isNetworkOffline()) {
            navigator.showNetworkErrorPopup(_context)
            return
        }

        // Cleared before every click so a block list left by an earlier menu never reaches the
        // next screen. Only MenuItem and HomeItem without an episode resolution id set it again.
        ZemHomeCommon.blockList = null
        // When the stored profile id equals "0", a config "N" event is logged. The app then either
        // opens ZemMyMainActivity or, if NPSManager reports pairing, closes the presenter. Any
        // other id logs config "Y" and opens profile registration.
        if (item is MyPageMenuItem) {
            if (ProfileStore.loadProfileId(_context) == "0") {
                val builder = MenuNaviBuilder()
                    .setPageId("/category/zemkids")
                    .setActionId("click.profile_register.button")
                val naviActionBody = MenuNaviActionBodyItem()
                naviActionBody.config = "N"
                builder.setActionBody(naviActionBody).send()

                if (!NPSManager.isPaired()) {
                    // IS_GOTO_MAIN and from_Where tell ZemMyMainActivity which entry path started
                    // it. The value 2 is passed through unchanged.
                    val intent: Intent = Intent(_context, ZemMyMainActivity::class.java)
                    intent.putExtra("IS_GOTO_MAIN", true)
                    intent.putExtra("from_Where", 2)
                    _context.startActivity(intent)
                } else {
                    presenter.close()
                }
            } else {
                val builder = MenuNaviBuilder()
                    .setPageId("/category/zemkids")
                    .setActionId("click.profile_register.button")
                val naviActionBody = MenuNaviActionBodyItem()
                naviActionBody.config = "Y"
                builder.setActionBody(naviActionBody).send()
                navigator.gotoProfileRegister(_context, true)
            }

        } else if (item is MenuItem) {
            val menuManager: MenuManager = MenuManager.sharedMenuManager
            // Call type codes "2", "501" and "504" are each handled here and return early, so none
            // of them stores blocks, logs the second-depth event or opens the detail screen. Any
            // other code, including null, falls through to the detail flow below.
            when (item.callTypeCd) {
                "2" -> {
                    menuManager.launchLink2(_context,
                        item.callUrl, item.menuName)
                    return
                }

                "501" -> {
                    ZemHomeCommon.openCallUrl(_context,
                        item.callUrl)
                    return
                }

                "504" -> {
                    Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                    return
                }

            }
            // Reached for every call type that is not handled above, so this debug line appears on
            // each ordinary menu tap.
            AppLog.debug("ZemMainHomeFragment", "Need to check callTypeCode.")

            val submenuBlocks: List<RespEuxpMenuBlocksInfo.Blocks>? = item.blocks
            // Stored even when it is null. Because of the clear above, a menu without blocks
            // leaves blockList null rather than keeping an older list.
            ZemHomeCommon.blockList = item.blocks
            if (submenuBlocks != null) {
                for (block in submenuBlocks) {
                    // Only blocks with exposure code "512" add thumbnails. Each of the block's
                    // background images is put under the same menuId key, so a later image
                    // overwrites an earlier one and the last path is the one kept. menuId and
                    // imagePath must be non-null here, or !! throws.
                    if (block.menuExposurePropertyCode == "512") {
                        val bgImages: List<RespEuxpMenuBlocksInfo.BackgroundImages>? = block.bgImages
                        if (bgImages == null) continue

                        for (bgImage in bgImages) {
                            ZemHomeCommon.thumbnailUrlMap
                                .put(block.menuId!!, bgImage.imagePath!!)
                        }
                    }
                }
            }

            AppLog.debug("ZemMainHomeFragment", item.parentMenuExpsPropCd)

            val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.seconds_depth.menu")
            val naviActionBody = MenuNaviActionBodyItem()
            naviActionBody.menu_name = item.menuName
            naviActionBody.menu_id = item.id
            naviActionBody.config = item.parentTitle
            // The result is "Y" only for the exact string "513". A null or any other code gives
            // "N".
            naviActionBody.target =
                if (item.parentMenuExpsPropCd == "513") "Y" else "N"
            naviActionBody.result = getString(R.string.zem_home)
            builder.setActionBody(naviActionBody).send()

            // start activity
            val intent: Intent = Intent(getActivity(), ZemDetailActivity::class.java)
            intent.putExtra("MENU_ID", item.id)
            intent.putExtra("MENU_NM", item.menuName)
            intent.putExtra("BLOCK_TYPE_CD", item.blockTypeCd)
            intent.putExtra("MENU_EXPS_PROP_CD", item.menuExpsPropCd)
            startActivity(intent)
        } else if (item is HomeItem) {
            AppLog.debug("ZemMainHomeFragment", "HomeItem epsdRsluId = " + item.epsdRsluId)
            // A row with an episode resolution id opens a synopsis by that id alone; all other
            // content ids are passed as null. Without the id, the row is treated like a menu and
            // opens the detail screen instead.
            if (item.epsdRsluId != null) {
                presenter.launchSynopsis(_context, null, null, null,
                    null, null, item.epsdRsluId, null, null, null, item.id, item.menuName, null, false)

                val builder = MenuNaviBuilder()
                    .setPageId("/category/zemkids")
                    .setActionId("click.contents.view")
                val naviActionBody = MenuNaviActionBodyItem()
                naviActionBody.menu_id = item.id
                naviActionBody.menu_name = item.menuName
                // Position is logged 1-based as row@sub. For example, position 0 and subPosition 3
                // give "1@3".
                naviActionBody.position = (1 + position).toString() + "@" + subPosition
                val cat: String
                // Maps the service property code to a localized category label. An unknown or null
                // code leaves the category as an empty string.
                when (item.servicePropCd) {
                    "512" -> cat = getString(R.string.zem_play_activity)
                    "513" -> cat = getString(R.string.zem_english)
                    "514" -> cat = getString(R.string.zem_fairytale)
                    "515" -> cat = getString(R.string.zem_creativity)
                    "516" -> cat = getString(R.string.zem_subject_knowledge)
                    else -> cat = ""
                }
                naviActionBody.category = cat
                naviActionBody.result = getString(R.string.zem_home)
                AppLog.debug("ZemMainHomeFragment", "menu_name :${naviActionBody.menu_name},menu_id :${naviActionBody.menu_id}, category : ${naviActionBody.category}")
                val actionBuilder = builder.setActionBody(naviActionBody)

                val contentsBody = MenuNaviContentsBodyItem()
                contentsBody.episode_resolution_id = item.epsdRsluId?:""
                contentsBody.type = "vod"
                actionBuilder.setContentsBody(contentsBody).send()
            } else {
                // Only this branch of HomeItem stores blocks, which restores what the clear at the
                // top of onItemAction removed.
                ZemHomeCommon.blockList = item.blocks
                val servicePropCd = item.servicePropCd

                // start activity
                val intent: Intent = Intent(getActivity(), ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", item.id)
                intent.putExtra("MENU_NM", item.menuName)
                intent.putExtra("SVC_PROP_CD", servicePropCd)
                startActivity(intent)

                val builder = MenuNaviBuilder()
                    .setPageId("/category/zemkids")
                    .setActionId("click.seconds_depth.menu")
                val naviActionBody = MenuNaviActionBodyItem()
                naviActionBody.menu_name = item.menuName
                naviActionBody.menu_id = item.id
                naviActionBody.config = item.parentBlockTitle
                // Uses the same exact-match rule as the MenuItem branch: "513" gives "Y", and
                // anything else, including null, gives "N".
                naviActionBody.target = if (item.parentMenuExpsPropCd == "513") "Y" else "N"
                naviActionBody.result = getString(R.string.zem_home)
                AppLog.debug("ZemMainHomeFragment", "menu_name :${naviActionBody.menu_name},menu_id :${naviActionBody.menu_id}, config : ${naviActionBody.config}target : ${naviActionBody.target}")
                builder.setActionBody(naviActionBody).send()
            }
        } else if (item is PosterMenuBlock) {
            val posterBlockItem: PosterMenuBlock = item
            // A 91-block hands its block to profileItems. Any other block clears the field, so a
            // previous block's items are not carried into the view-all screen.
            if (posterBlockItem.is91Block) ZemHomeCommon.profileItems = posterBlockItem.block
            else ZemHomeCommon.profileItems = null

            // Overwritten on every block tap, so the session id always belongs to the block tapped
            // most recently.
            ZemHomeCommon.sessionId = posterBlockItem.btrackId

            // start activity
            val intent: Intent = Intent(getActivity(), ZemDetailViewAllActivity::class.java)
            intent.putExtra("MENU_ID", posterBlockItem.id)
            intent.putExtra("MENU_NM", posterBlockItem.title)
            // False marks the poster layout. The thumbnail branch below passes true for the same
            // screen.
            intent.putExtra("IS_THUMBNAIL", false)
            intent.putExtra("IS_HISTORY_BACK", true)
            startActivity(intent)

            val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.view.more")
            val naviActionBody = MenuNaviActionBodyItem()
            naviActionBody.menu_id = posterBlockItem.menuId
            naviActionBody.menu_name = posterBlockItem.title
            builder.setActionBody(naviActionBody).send()

        } else if (item is ThumbMenuBlock) {
            val link1Block: ThumbMenuBlock = item
            if (link1Block.is91Block) ZemHomeCommon.profileItems = link1Block.block
            else ZemHomeCommon.profileItems = null

            ZemHomeCommon.sessionId = link1Block.btrackId
            // A recently watched block opens the my-main screen with 2 instead of the view-all
            // list. The view-more event below is logged in both cases.
            if (link1Block.isRecentWatched) {
                navigator.openMyMain(_context, 2)
            } else {
                // start activity
                val intent: Intent = Intent(getActivity(), ZemDetailViewAllActivity::class.java)
                intent.putExtra("MENU_ID", link1Block.id)
                intent.putExtra("MENU_NM", link1Block.title)
                intent.putExtra("IS_THUMBNAIL", true)
                // Always false here, because the true case was taken by the branch above.
                intent.putExtra("IS_RECENT_WATCHED", link1Block.isRecentWatched)
                startActivity(intent)
            }

            val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.view.more")
            val naviActionBody = MenuNaviActionBodyItem()
            naviActionBody.menu_id = link1Block.menuId
            // Logs blockTitle as the menu name, where the poster branch logs title.
            naviActionBody.menu_name = link1Block.blockTitle
            builder.setActionBody(naviActionBody).send()

        } else if (item is PosterMenuItem) {
            // A null watch level becomes 0 before it reaches the age check.
            val watchLevel: Int = item.watchLevel?.toInt() ?: 0
            checkPermissionThenOpen(watchLevel, item, position, subPosition)
        } else if (item is ThumbMenuItem) {
            val thumbMenuItem: ThumbMenuItem = item
            val watchLevel: Int = thumbMenuItem.watchLevel?.toInt() ?: 0
            checkPermissionThenOpen(watchLevel, item, position, subPosition)
        } else if (item is BannerItem) {
            val bannerItem: BannerItem = item
            var dispTargetName = ""
            val menuManager: MenuManager = MenuManager.sharedMenuManager
            // dispTargetName holds what launchLink2 returns for "2" and fixed labels for "501" and
            // "503". Code "504" returns before any logging. Any other code leaves the name empty
            // but still logs below.
            when (item.callTypeCode) {
                "2" -> {
                    dispTargetName = menuManager.launchLink2(_context,
                        item.callUrl,
                        item.menuName
                    )
                }

                "501" -> {
                    ZemHomeCommon.openCallUrl(_context, item.callUrl)
                    dispTargetName = "메뉴바로가기"
                }

                "503" -> {
                    // Unlike HomeItem, the banner passes episode, series, pid, entry menu and sort
                    // order, and leaves the resolution id null.
                    presenter.launchSynopsis(_context, bannerItem.shortcutEpisodeId, bannerItem.shortcutSeriesId,
                    bannerItem.pid, bannerItem.entryMenu, bannerItem.sortOfEpisodeList, null, null, null, null,
                    bannerItem.menuId, bannerItem.menuName, null, false)
                    dispTargetName = "시놉시스이동"
                }

                "504" -> {
                    Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                    return
                }

                else -> AppLog.debug("ZemMainHomeFragment", "Need to check callTypeCode.")
            }

            // Banner type "10" logs a promotion event for home cards and a contents-view event
            // with target "banner" for other banners. Type "20" always logs a promotion event. Any
            // other type sends no event.
            if (item.bannerTypeCode == "10") {
                if (item.isHomeCardItem) {
                    val builder = MenuNaviBuilder()
                        .setPageId("/category/zemkids")
                        .setActionId("click.promotion.banner")
                    val naviActionBody = MenuNaviActionBodyItem()
                    naviActionBody.menu_id = item.id
                    naviActionBody.config = dispTargetName
                    naviActionBody.result = getString(R.string.zem_home)
                    val actionBuilder = builder.setActionBody(naviActionBody)
                    val naviContentsBody = MenuNaviContentsBodyItem()
                    naviContentsBody.title = item.menuName
                    actionBuilder.setContentsBody(naviContentsBody).send()

                } else {
                    val builder = MenuNaviBuilder()
                        .setPageId("/category/zemkids")
                        .setActionId("click.contents.view")
                    val naviActionBody = MenuNaviActionBodyItem()
                    naviActionBody.menu_id = item.id
                    naviActionBody.menu_name = item.menuName
                    naviActionBody.config = dispTargetName
                    naviActionBody.target = "banner"
                    naviActionBody.result = getString(R.string.zem_home)
                    val actionBuilder = builder.setActionBody(naviActionBody)
                    val naviContentsBody = MenuNaviContentsBodyItem()
                    naviContentsBody.title = item.menuName
                    actionBuilder.setContentsBody(naviContentsBody).send()
                }
            } else if (item.bannerTypeCode == "20") {
                val builder = MenuNaviBuilder()
                    .setPageId("/category/zemkids")
                    .setActionId("click.promotion.banner")
                val naviActionBody = MenuNaviActionBodyItem()
                naviActionBody.menu_id = item.id
                naviActionBody.config = dispTargetName
                naviActionBody.result = getString(R.string.zem_home)
                val actionBuilder = builder.setActionBody(naviActionBody)
                val naviContentsBody = MenuNaviContentsBodyItem()
                naviContentsBody.title = item.menuName
                actionBuilder.setContentsBody(naviContentsBody).send()
            }
        } else {
            AppLog.debug("ZemMainHomeFragment", "Need to check Item.")
        }
    }

    /**
     * Hands the full list to replaceHeader. It runs only through showItems, which has already
     * moved to the UI thread.
     */
    private fun updateItems(items: MutableList<ListItem>) {
        adapter.replaceHeader(items)
    }

    /**
     * When islist is exactly true, the host is asked to refresh before the rows are submitted. A
     * null or false value only submits the rows.
     */
    private fun applyContents(islist: Boolean?, content : List<ListItem>) {
        if (islist == true) {
            if (listener != null) {
                listener!!.onRefreshRequested()
            }
        }

        adapter.submitItems(content)
    }

    /**
     * Reached only through checkPermissionThenOpen. isRecent is true only on the confirm path of
     * the age popup; the direct path uses the default false.
     */
    private fun handleItemClick(item: ListItem, position: Int, subPosition: Int, isRecent: Boolean = false) {
        if (item is PosterMenuItem) {
            val posterMenuItem: PosterMenuItem = item
            var naviRaceItem : MenuNaviRaceItem? = null
            // The race record is built only when cwCallId is non-null. It is attached to the log
            // only when call_id is non-blank, so an empty or whitespace id builds the record and
            // then drops it.
            if( posterMenuItem.cwCallId != null ){
                naviRaceItem = MenuNaviRaceItem()
                naviRaceItem.call_id = posterMenuItem.cwCallId
                naviRaceItem.block_title = posterMenuItem.parentBlockMenuName
                naviRaceItem.block_id = posterMenuItem.parentBlockMenuId
                naviRaceItem.session_id = posterMenuItem.sessionId
                naviRaceItem.poster_url = posterMenuItem.imagePath
                // 1-based, so the first row logs sequence "1".
                naviRaceItem.sequence = (position+1).toString()
                naviRaceItem.track_id = posterMenuItem.trackId
            }
            presenter.launchSynopsis(_context, posterMenuItem.epsdId, posterMenuItem.srisId,
                posterMenuItem.pid,
                posterMenuItem.entryMenu, null, null, null,
                null, naviRaceItem, posterMenuItem.parentBlockMenuId, posterMenuItem.parentBlockMenuName, posterMenuItem.isPackage, isRecent)
            val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.contents.view")
            val naviActionBody = MenuNaviActionBodyItem()
            naviActionBody.menu_id = posterMenuItem.parentBlockMenuId
            naviActionBody.menu_name = posterMenuItem.parentBlockMenuName
            naviActionBody.position = (position+1).toString()+"@"+subPosition
            naviActionBody.result = getString(R.string.zem_home)
            val actionBuilder = builder.setActionBody(naviActionBody)
            val naviContentsBody = MenuNaviContentsBodyItem()
            naviContentsBody.title = posterMenuItem.title
            naviContentsBody.episode_id = posterMenuItem.epsdId
            naviContentsBody.episode_resolution_id = posterMenuItem.epsdRsluId?:""
            naviContentsBody.product_id = posterMenuItem.pid?:""
            naviContentsBody.type = "vod"
            actionBuilder.setContentsBody(naviContentsBody)
                .setRace(if (naviRaceItem?.call_id?.isNotBlank() == true) naviRaceItem else null)
                .send()
        } else if (item is ThumbMenuItem) {
            val thumbnailItem: ThumbMenuItem = item
            var naviRaceItem : MenuNaviRaceItem? = null
            if( thumbnailItem.cwCallId != null ){
                naviRaceItem = MenuNaviRaceItem()
                naviRaceItem.call_id = thumbnailItem.cwCallId
                naviRaceItem.block_title = thumbnailItem.parentBlockMenuName
                naviRaceItem.block_id = thumbnailItem.parentBlockMenuId
                naviRaceItem.session_id = thumbnailItem.sessionId
                naviRaceItem.poster_url = thumbnailItem.imagePath
                naviRaceItem.sequence = (position+1).toString()
                naviRaceItem.track_id = thumbnailItem.trackId
            }

            // Stays "99" unless isRecentWatched is exactly true. A null or false value keeps "99".
            var mediaCode : String? = "99"
            if (thumbnailItem.isRecentWatched == true) {
                mediaCode = "85"
            }

            presenter.launchSynopsis(_context, thumbnailItem.epsdId, thumbnailItem.srisId, thumbnailItem.pid,
                thumbnailItem.entryMenu,
                thumbnailItem.sortOfEpisodeList, null, null, mediaCode, naviRaceItem,
                thumbnailItem.parentBlockMenuId, thumbnailItem.parentBlockMenuName, thumbnailItem.isPackage, isRecent)
            val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids")
                .setActionId("click.contents.view")
            val naviActionBody = MenuNaviActionBodyItem()
            naviActionBody.menu_id = thumbnailItem.parentBlockMenuId
            naviActionBody.menu_name = thumbnailItem.parentBlockMenuName
            naviActionBody.position = (position+1).toString()+"@"+subPosition
            naviActionBody.result = getString(R.string.zem_home)
            val actionBuilder = builder.setActionBody(naviActionBody)
            val naviContentsBody = MenuNaviContentsBodyItem()
            naviContentsBody.title = thumbnailItem.title
            naviContentsBody.episode_id = thumbnailItem.epsdId
            naviContentsBody.episode_resolution_id = thumbnailItem.epsdRsluId?:""
            naviContentsBody.product_id = thumbnailItem.pid?:""
            naviContentsBody.type = "vod"
            actionBuilder.setContentsBody(naviContentsBody)
                .setRace(if (naviRaceItem?.call_id?.isNotBlank() == true) naviRaceItem else null)
                .send()
        }
    }

    /**
     * If isRestrictedAge reports a restriction, a popup asks first. Confirming with doPassCheck
     * true opens the item. The dialog is dismissed on every confirm, and the secondary button only
     * dismisses it, so nothing opens.
     */
    private fun checkPermissionThenOpen(age: Int, item: ListItem, position: Int, subPosition: Int) {
        val navigator = ZemNavigator
        if (navigator.isRestrictedAge(_context, age)) {
            ZemPopup.Builder(_context)
                .setTitleType(4)
                .setMessageType(4)
                .setOnSecondaryListener(PopupDismissListener())
                .setOnConfirmListener(object : ZemPopup.ConfirmListener {
                    override fun onResult(dlg: ZemPopup, doPassCheck: Boolean) {
                        if (doPassCheck) {
                            handleItemClick(item, position, subPosition, true)
                        }
                        dlg.dismiss()
                    }
                })
                .show()
        } else {
            handleItemClick(item, position, subPosition)
        }
    }


    /**
     * false opens profile registration and true shows the deleted popup. Neither branch touches
     * the list or any refresh indicator.
     */
    override fun setRefreshing(refresh: Boolean) {
        if (!refresh) {
            val navigator = ZemNavigator
            navigator.gotoProfileRegister(_context, true)
        } else {
            val navigator = ZemNavigator
            navigator.showDeletedPopup(_context, true)
        }
    }

    /**
     * Updates the adapter on the UI thread. The update is lost when the fragment has no activity.
     */
    override fun showItems(items: MutableList<ListItem>) {
        activity?.runOnUiThread {
            updateItems(items)
        }
    }

    /**
     * offset is passed to replaceByOrder unchanged. This lets the presenter replace a single block
     * without resubmitting the whole list.
     */
    override fun showItemsAt(offset: Int, items: List<ListItem>) {
        AppLog.info("ZemMainHomeFragment", "updateBlock: pos[$offset]")
        activity?.runOnUiThread {
            updateBlockAt(offset, items)
        }
    }

    /**
     * Unlike setScrollTopVisibility, this uses type checks, so it does nothing when the host or
     * its current fragment is of another type.
     */
    override fun showLoading() {
        val activity = getContext()
        if (activity is BaseContainerActivity) {
            val fragment = activity.getCurrentFragment()  // 현재 활성화된 메인 Fragment 가져오기
            if (fragment is ZemMainFragment) {
                fragment.dismissDialogs()
            }
        }
    }

    /**
     * Jumps straight to the first row without animation, then expands the parent's header. The
     * same unchecked casts as setScrollTopVisibility apply here.
     */
    fun scrollToTop() {
        val navigator = ZemNavigator
        navigator.asRecyclerView(binding.recyclerView).scrollToPosition(0)

        val activity = getContext() as BaseContainerActivity
        val fragment = activity.getCurrentFragment()  // 현재 활성화된 메인 Fragment 가져오기
        (fragment as ZemMainFragment).setHeaderExpanded(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nested scrolling is enabled so scrolls from the list reach the parent, which holds the
        // collapsible header.
        binding.recyclerView.setNestedScrollingEnabled(true)

        val navigator = ZemNavigator
        navigator.asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration())
        navigator.asRecyclerView(binding.recyclerView).addOnScrollListener(scrollListener)
        // The adapter gets its listener and scope before it is stored, so a tap cannot reach
        // onItemAction while adapter is unset.
        val itemAdapter = ItemAdapter()
        itemAdapter.tag = "ZemMainHomeFragment"

        navigator.asRecyclerView(binding.recyclerView).setAdapter(itemAdapter)
        itemAdapter.itemListener = this
        // The view's scope is available at this point, so the getter returns a real scope here
        // rather than null.
        itemAdapter.lifecycleScope = lifecycleScope
        adapter = itemAdapter

        // Reset on every creation of the home list.
        ZemHomeCommon.currentTicketName = null

        // Must come before presenter.start, which receives this context and may call back into the
        // view methods that use it.
        _context = requireContext()

        presenter = MainHomePresenter(this)
        presenter.start(_context)

        // A page_show event is sent each time this callback runs, for example after the fragment
        // is recreated.
        val builder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("page_show")
        val naviActionBody = MenuNaviActionBodyItem()
        naviActionBody.result = getString(R.string.zem_home)
        builder.setActionBody(naviActionBody).send()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 208 with RESULT_OK is handled: a toast is shown and the presenter is
        // closed. Other codes and results are ignored.
        if (requestCode == 208) {
            if (resultCode == Activity.RESULT_OK) {
                Utils2.showCustomToast(_context, getString(R.string.pairing_nps_popup_request_stb_ok))

                presenter.close()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement HomeListener leaves listener null instead of failing.
        if (context is HomeListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zk_home, container, false)
        return binding.getRoot()
    }

    /**
     * Uses binding, so it relies on onCreateView having run for this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        val navigator = ZemNavigator
        navigator.asRecyclerView(binding.recyclerView).removeOnScrollListener(scrollListener)
    }

    /**
     * Replaces the blocks starting at the given position, using the adapter's own ordering rules.
     */
    private fun updateBlockAt(position: Int, blocks: List<ListItem>) {
        adapter.replaceByOrder(position, blocks)
    }

    /**
     * Implemented by the host activity. onRefreshRequested is called from applyContents just
     * before a list-type content submit.
     */
    interface HomeListener {
        fun onRefreshRequested()
    }

    /**
     * The popup's secondary button only closes the dialog, so the restricted item stays unopened.
     */
    class PopupDismissListener : ZemPopup.ZemPopupDismissListener {
        override fun onSecondaryAction(dlg: ZemPopup) {
            dlg.dismiss()
        }
    }

}
