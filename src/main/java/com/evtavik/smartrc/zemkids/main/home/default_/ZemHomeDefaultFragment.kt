/*
 * Hosts the kids home screen as a single RecyclerView fed by a DefaultHomePresenter. The
 * presenter's results come back through the HomeView callbacks, and each callback hops to the UI
 * thread before touching the ItemAdapter. onCreateView inflates the binding; onActivityCreated
 * then wires the decoration, the scroll listener and the adapter, captures the context, and only
 * after that starts the presenter and logs the page view. Taps arrive through onItemAction, which
 * branches on the item type to open detail, view-all, my-page or synopsis screens, leaves handoff
 * data in ZemHomeCommon's shared fields and sends a MenuNaviBuilder log. Poster and thumbnail item
 * taps first pass an age check that can ask for confirmation.
 */
package com.evtavik.smartrc.zemkids.main.home.default_

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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

class ZemHomeDefaultFragment :
    ZemMainBaseFragment(),
    HomeView,
    ItemAdapter.OnItemActionListener {

    /**
     * Assigned in onActivityCreated. Because it is lateinit, any callback that reaches it earlier
     * throws.
     */
    private lateinit var presenter: HomeNavigator
    /**
     * Set in onCreateView and read afterwards by onActivityCreated, onDestroy and scrollToTop.
     */
    private lateinit var binding: RecyclerBinding

    /**
     * Copied from requireContext() in onActivityCreated. Tap handlers, popups and onActivityResult
     * all read it, so they must not run before that point.
     */
    private lateinit var _context: Context
    /**
     * Set only when the attaching context implements RefreshListener; while it is null, showBlocks
     * skips the refresh request.
     */
    private var listener: RefreshListener? = null

    /**
     * Created in onActivityCreated and then fed by showBlocks, updateItems and showItems.
     */
    private lateinit var adapter: ItemAdapter

    /**
     * Secondary-button handler for the age-restriction popup: it only closes the dialog, so no
     * synopsis opens.
     */
    class DismissListener : ZemPopup.ZemPopupDismissListener {
        override fun onSecondaryAction(dialog: ZemPopup) {
            dialog.dismiss()
        }
    }

    /**
     * viewLifecycleOwner throws while the fragment has no view, that is before onCreateView or
     * after onDestroyView. In that case the stack trace is printed and null is returned instead of
     * a scope. The adapter reads this value in onActivityCreated, when the view exists.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() = try {
            viewLifecycleOwner.lifecycleScope
        } catch (e : Exception) {
            e.printStackTrace()
            null
        }

    /**
     * A null list is ignored entirely, including the refresh, and nothing runs when no activity is
     * attached. needRefresh must be exactly true to ask the host to refresh; null or false only
     * submits. On the UI thread the refresh request comes before the submit.
     */
    override fun showBlocks(blocks: List<ListItem>?, needRefresh: Boolean?) {
        blocks?.let { list ->
            activity?.runOnUiThread {
                if (needRefresh == true) listener?.refresh()
                adapter.submitItems(list)
            }
        }
    }

    /**
     * Replaces the adapter's items at pos with blocks on the UI thread; the update is dropped when
     * no activity is attached.
     */
    override fun updateItems(pos: Int, blocks: List<ListItem>) {
        AppLog.info(TAG, "updateBlock: pos[$pos]")
        activity?.runOnUiThread { adapter.replaceByOrder(pos, blocks) }
    }

    /**
     * The host must be a BaseContainerActivity whose current fragment is a ZemMainFragment;
     * otherwise these casts throw.
     */
    fun updateTopButton(visibility: Int) {
        (context as BaseContainerActivity).getCurrentFragment().run {
            (this as ZemMainFragment).setTopBarVisibility(visibility)
        }
    }

    /**
     * Runs on each scroll event. The top bar is shown whenever content remains above
     * (canScrollVertically(-1) is true) and hidden once the list is back at its top. It goes
     * through updateTopButton, so the same host casts apply.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            val visibility = if (
                recyclerView.canScrollVertically(-1)
            ) View.VISIBLE else View.GONE

            updateTopButton(visibility)
        }
    }

    /**
     * Only asks the parent ZemMainFragment to dismiss its dialogs; the host must pass the same
     * casts as in updateTopButton.
     */
    override fun showEmptyState() {
        (context as BaseContainerActivity).getCurrentFragment().run {
            (this as ZemMainFragment).dismissDialogs()
        }
    }

    override fun setRefreshing(refresh: Boolean) {
        with(ZemNavigator) {
            if (!refresh) {
                gotoProfileRegister(_context, true)
            } else {
                showDeletedPopup(_context, true)
            }
        }
    }

    /**
     * Hands the adapter a mutable copy of items as its header, on the UI thread; dropped when no
     * activity is attached.
     */
    override fun showItems(items: List<ListItem>) {
        activity?.runOnUiThread { adapter.replaceHeader(items.toMutableList()) }
    }

    /**
     * Receives every tap the adapter reports. position and blockIndex are only used by the poster
     * and thumbnail item paths, which log the position as position + 1.
     */
    override fun onItemAction(item: ListItem, position: Int, blockIndex: Int) {
        val navigator = ZemNavigator
        if (navigator.isNetworkOffline()) {
            navigator.showNetworkErrorPopup(_context)
        } else {
            // The shared block list is cleared on every online click so a previous menu's blocks
            // are not carried into the next screen. Only MenuItem and HomeItem set it again. When
            // offline, nothing is touched.
            ZemHomeCommon.blockList = null
            when (item) {
                is MyPageMenuItem -> {
                    val profile = ProfileStore.loadProfileId(_context)
                    // A stored id of "0" logs config "N" and opens the kids my page (or closes
                    // the screen when paired). Any other id logs "Y" and opens the profile
                    // registration, as ZemMainHomeFragment does.
                    if (profile == "0") {
                        val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                        menuNaviBuilder
                            .setPageId("/category/zemkids")
                            .setActionId("click.profile_register.button")
                            .setActionBody(MenuNaviActionBodyItem().apply { config = "N" })
                            .send()

                        if (!NPSManager.isPaired()) {
                            val intent = Intent(_context, ZemMyMainActivity::class.java)
                            intent.putExtra("IS_GOTO_MAIN", true)
                            intent.putExtra("from_Where", 2)
                            _context.startActivity(intent)
                        } else {
                            presenter.finishScreen()
                        }
                    } else {
                        val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                        menuNaviBuilder
                            .setPageId("/category/zemkids")
                            .setActionId("click.profile_register.button")
                            .setActionBody(MenuNaviActionBodyItem().apply { config = "Y" })
                            .send()
                        navigator.gotoProfileRegister(_context, true)
                    }
                }
                is MenuItem -> {
                    val manager = MenuManager.sharedMenuManager

                    // Call type codes "2", "501" and "504" end the tap here with a link launch, a
                    // call URL or a toast. In those cases no click log is sent, no detail screen
                    // opens, and blockList stays null. Any other code, null included, falls
                    // through to the detail path.
                    when (item.callTypeCd) {
                        "2" -> {
                            manager.launchLink2(_context, item.callUrl, item.menuName);
                            return
                        }
                        "501" -> {
                            ZemHomeCommon.openCallUrl(_context, item.callUrl)
                            return
                        }
                        "504" -> {
                            Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504");
                            return
                        }
                    }
                    AppLog.debug(TAG, "Need to check callTypeCode.");

                    // The item's blocks become the shared blockList; a null value leaves it null.
                    val blocks: List<RespEuxpMenuBlocksInfo.Blocks>? = item.blocks
                    ZemHomeCommon.blockList = blocks
                    blocks?.run {
                        // Only blocks whose menuExposurePropertyCode is "512" feed
                        // thumbnailUrlMap, keyed by menuId. When a block has several background
                        // images, each write overwrites the previous one, so the last image path
                        // is kept; images [a, b] for menu M leave M mapped to b.
                        for (block in blocks) {
                            if (block.menuExposurePropertyCode != "512") continue
                            block.bgImages?.run {
                                for (image in this) {
                                    ZemHomeCommon.thumbnailUrlMap[block.menuId!!] = image.imagePath!!
                                }
                            }
                        }
                    }
                    AppLog.debug(TAG, item.parentMenuExpsPropCd)
                    // Logged as a second-depth menu click. target is "Y" only when the parent
                    // exposure code is "513", config carries the parent title, and result carries
                    // the zem_home string.
                    val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                    menuNaviBuilder
                        .setPageId("/category/zemkids")
                        .setActionId("click.seconds_depth.menu")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            menu_name = item.menuName
                            menu_id = item.id
                            config = item.parentTitle
                            target = if(item.parentMenuExpsPropCd == "513") "Y" else "N"
                            result = getString(R.string.zem_home)
                        })
                        .send()

                    // Only the menu id, name, block type code and exposure code travel in the
                    // intent. The block list travels through ZemHomeCommon.blockList, set just
                    // above.
                    ZemDetailActivity::class.java.let {
                        val intent = Intent(activity, it)
                        intent.putExtra("MENU_ID", item.id)
                        intent.putExtra("MENU_NM", item.menuName)
                        intent.putExtra("BLOCK_TYPE_CD", item.blockTypeCd)
                        intent.putExtra("MENU_EXPS_PROP_CD", item.menuExpsPropCd)
                        startActivity(intent)
                    }
                }
                is HomeItem -> {
                    // Same handoff as a MenuItem but without call-type handling or the thumbnail
                    // map: blocks go to blockList and the service property code travels in the
                    // intent. Here the screen is started before the log is sent, and config uses
                    // parentBlockTitle.
                    val blocks = item.blocks
                    ZemHomeCommon.blockList = blocks
                    val svcPropCd = item.servicePropCd

                    ZemDetailActivity::class.java.let {
                        val intent = Intent(activity, it)
                        intent.putExtra("MENU_ID", item.id)
                        intent.putExtra("MENU_NM", item.menuName)
                        intent.putExtra("SVC_PROP_CD", svcPropCd)
                        startActivity(intent)
                    }

                    val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                    val actionBodyItem = MenuNaviActionBodyItem().apply {
                        menu_name = item.menuName
                        menu_id = item.id
                        config = item.parentBlockTitle
                        target = if(item.parentMenuExpsPropCd == "513") "Y" else "N"
                        result = getString(R.string.zem_home)
                    }
                    AppLog.debug(TAG, "menu_name :" + actionBodyItem.menu_name + ",menu_id :" + actionBodyItem.menu_id + ", config : " + actionBodyItem.config + "target : " + actionBodyItem.target)
                    menuNaviBuilder
                        .setPageId("/category/zemkids")
                        .setActionId("click.seconds_depth.menu")
                        .setActionBody(actionBodyItem)
                        .send()
                }
                is PosterMenuBlock -> {
                    // profileItems receives the block only for a 91 block. Any other block resets
                    // it to null, replacing whatever an earlier tap stored.
                    val items = if(item.is91Block) item.block else null
                    ZemHomeCommon.profileItems = items

                    // Opens the view-all list in poster mode (IS_THUMBNAIL false) with
                    // IS_HISTORY_BACK set. The view-more log below uses the block's title as the
                    // menu name.
                    ZemDetailViewAllActivity::class.java.let {
                        val intent = Intent(activity, it)
                        intent.putExtra("MENU_ID", item.id)
                        intent.putExtra("MENU_NM", item.title)
                        intent.putExtra("IS_THUMBNAIL", false)
                        intent.putExtra("IS_HISTORY_BACK", true)
                        startActivity(intent)
                    }

                    val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                    menuNaviBuilder
                        .setPageId("/category/zemkids")
                        .setActionId("click.view.more")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            menu_id = item.menuId
                            menu_name = item.title
                        })
                        .send()
                }
                is ThumbMenuBlock -> {
                    val items = if(item.is91Block) item.block else null
                    ZemHomeCommon.profileItems = items
                    // A recent-watched thumbnail block opens the my page through openMyMain with 2
                    // instead of the view-all list. The view-more log below is sent in both cases,
                    // with blockTitle as the menu name.
                    if (item.isRecentWatched) {
                        navigator.openMyMain(_context, 2)
                    } else {
                        ZemDetailViewAllActivity::class.java.let {
                            val intent = Intent(activity, it)
                            intent.putExtra("MENU_ID", item.id)
                            intent.putExtra("MENU_NM", item.title)
                            intent.putExtra("IS_THUMBNAIL", true)
                            intent.putExtra("IS_RECENT_WATCHED", item.isRecentWatched)
                            startActivity(intent)
                        }
                    }

                    val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                    menuNaviBuilder
                        .setPageId("/category/zemkids")
                        .setActionId("click.view.more")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            menu_id = item.menuId
                            menu_name = item.blockTitle
                        })
                        .send()
                }
                is PosterMenuItem -> {
                    // A missing watch level counts as 0 before the age check in
                    // handleRaceItemClick.
                    val watchLevel: Int = item.watchLevel?.toInt() ?: 0
                    handleRaceItemClick(watchLevel, item, position, blockIndex)
                }
                is ThumbMenuItem -> {
                    val watchLevel: Int = item.watchLevel?.toInt() ?: 0
                    handleRaceItemClick(watchLevel, item, position, blockIndex)
                }
                is BannerItem -> {
                    // config starts as an empty string and is replaced per call type:
                    // launchLink2's return value for "2" and fixed labels for "501" and "503".
                    // Other codes keep "" but still reach the logging below, while "504" returns
                    // after its toast, so nothing is logged.
                    var config: String? = ""
                    val manager = MenuManager.sharedMenuManager
                    when (item.callTypeCode) {
                        "2" -> {
                            config = manager.launchLink2(_context, item.callUrl, item.menuName)
                        }
                        "501" -> {
                            config = "메뉴바로가기"
                            ZemHomeCommon.openCallUrl(_context, item.callUrl)
                        }
                        "503" -> {
                            config = "시놉시스이동"

                            // A banner with call type "503" opens the synopsis from its shortcut
                            // episode and series ids, passing no race record and target false.
                            presenter.launchSynopsis(
                                _context,
                                item.shortcutEpisodeId,
                                item.shortcutSeriesId,
                                item.pid,
                                item.entryMenu,
                                item.sortOfEpisodeList,
                                null,
                                null,
                                null,
                                item.menuId,
                                item.menuName,
                                null,
                                false)
                        }
                        "504" -> {
                            Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504");
                            return
                        }
                        else ->  AppLog.debug(TAG, "Need to check callTypeCode.")
                    }

                    // Only banner type codes "10" and "20" are logged; any other code sends
                    // nothing. Type "10" logs as a promotion click when it is a home card and
                    // otherwise as a contents view with target "banner". Type "20" always logs as
                    // a promotion click.
                    if (item.bannerTypeCode == "10") {
                        if (item.isHomeCardItem) {
                            val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                            menuNaviBuilder
                                .setPageId("/category/zemkids")
                                .setActionId("click.promotion.banner")
                                .setActionBody(MenuNaviActionBodyItem().apply {
                                    menu_id = item.id
                                    this.config = config
                                    result = getString(R.string.zem_home)
                                })
                                .setContentsBody(MenuNaviContentsBodyItem().apply {
                                    title = item.menuName
                                })
                                .send()
                        } else {
                            val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                            menuNaviBuilder
                                .setPageId("/category/zemkids")
                                .setActionId("click.contents.view")
                                .setActionBody(MenuNaviActionBodyItem().apply {
                                    menu_id = item.id
                                    menu_name = item.menuName
                                    this.config = config
                                    target = "banner"
                                    result = getString(R.string.zem_home)
                                })
                                .setContentsBody(MenuNaviContentsBodyItem().apply {
                                    title = item.menuName
                                })
                                .send()
                        }
                    } else if (item.bannerTypeCode == "20") {
                        val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                        menuNaviBuilder
                            .setPageId("/category/zemkids")
                            .setActionId("click.promotion.banner")
                            .setActionBody(MenuNaviActionBodyItem().apply {
                                menu_id = item.id
                                this.config = config
                                result = getString(R.string.zem_home)
                            })
                            .setContentsBody(MenuNaviContentsBodyItem().apply {
                                title = item.menuName
                            })
                            .send()
                    }
                }
                else -> AppLog.debug(TAG, "Need to check Item.")
            }
        }
    }

    /**
     * Age gate for poster and thumbnail items. When isRestrictedAge is true, a popup asks first: a
     * confirm result with selected true opens the synopsis with target true, while an unselected
     * result or the secondary button only closes the dialog. Unrestricted items open directly with
     * target false.
     */
    private fun handleRaceItemClick(
        watchLevel: Int,
        item: ListItem,
        position: Int,
        blockIndex: Int
    ) {
        val navigator = ZemNavigator
        if (navigator.isRestrictedAge(_context, watchLevel)) {
            ZemPopup.Builder(_context)
                .setTitleType(4)
                .setMessageType(4)
                .setOnSecondaryListener(DismissListener())
                .setOnConfirmListener(object : ZemPopup.ConfirmListener {
                    override fun onResult(
                        dialog: ZemPopup,
                        selected: Boolean
                    ) {
                        if (selected) {
                            logItemClick(item, position, blockIndex, selected)
                        }
                        dialog.dismiss()
                    }
                }).show()
        } else {
            logItemClick(item, position, blockIndex, false)
        }
    }

    // Opens the synopsis of a poster/thumbnail item and sends its click log.
    private fun logItemClick(
        item: ListItem,
        position: Int,
        blockIndex: Int,
        target: Boolean
    ) {
        // A ListItem that is neither a PosterMenuItem nor a ThumbMenuItem falls through both
        // branches and does nothing.
        val menuNaviBuilder = MenuNaviBuilder()
        var menuNaviRace: MenuNaviRaceItem? = null

        if (item is PosterMenuItem) {
            // A race record is built only when cwCallId is non-null. Its sequence is position + 1,
            // so position 4 gives "5". The record is passed to launchSynopsis as is, even when the
            // log below drops it.
            if (item.cwCallId != null) {
                menuNaviRace = MenuNaviRaceItem()
                menuNaviRace.call_id = item.cwCallId
                menuNaviRace.block_title = item.parentBlockMenuName
                menuNaviRace.block_id = item.parentBlockMenuId
                menuNaviRace.session_id = item.sessionId
                menuNaviRace.poster_url = item.imagePath
                menuNaviRace.sequence = (position + 1).toString()
                menuNaviRace.track_id = item.trackId
            }

            presenter.launchSynopsis(
                _context,
                item.epsdId,
                item.srisId,
                item.pid,
                item.entryMenu,
                null,
                null,
                null,
                menuNaviRace, item.parentBlockMenuId,
                item.parentBlockMenuName,
                item.isPackage,
                target)

            menuNaviBuilder
                .setPageId("/category/zemkids")
                .setActionId("click.contents.view")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    menu_id = item.parentBlockMenuId
                    menu_name = item.parentBlockMenuName
                    // Logged as position + 1 and blockIndex joined by "@"; position 0 in block 3
                    // gives "1@3".
                    this.position = "${position + 1}@$blockIndex"
                })
                .setContentsBody(MenuNaviContentsBodyItem().apply {
                    title = item.title
                    episode_id = item.epsdId
                    // A missing resolution id, product id or genre code is sent as an empty string
                    // rather than null.
                    episode_resolution_id = item.epsdRsluId ?: ""
                    product_id = item.pid ?: ""
                    type = "vod"
                    genre_code = item.metaTypCd ?: ""
                })
                .setRace(if (menuNaviRace?.call_id.isNullOrBlank()) null else menuNaviRace)
                .send()
        } else if (item is ThumbMenuItem) {
            if (item.cwCallId != null) {
                menuNaviRace = MenuNaviRaceItem()
                menuNaviRace.call_id = item.cwCallId
                menuNaviRace.block_title = item.parentBlockMenuName
                menuNaviRace.block_id = item.parentBlockMenuId
                menuNaviRace.session_id = item.sessionId
                menuNaviRace.poster_url = item.imagePath
                menuNaviRace.sequence = (position + 1).toString()
                menuNaviRace.track_id = item.trackId
            }

            // Unlike the poster path, the thumbnail passes its episode sort order, plus "C" unless
            // isRecentWatched is exactly true; null counts as not recent.
            presenter.launchSynopsis(
                _context,
                item.epsdId,
                item.srisId,
                item.pid,
                item.entryMenu,
                item.sortOfEpisodeList,
                if (item.isRecentWatched == true) null else "C",
                null,
                menuNaviRace, item.parentBlockMenuId,
                item.parentBlockMenuName,
                item.isPackage,
                target)

            menuNaviBuilder
                .setPageId("/category/zemkids")
                .setActionId("click.contents.view")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    menu_id = item.parentBlockMenuId
                    menu_name = item.parentBlockMenuName
                    this.position = "${position + 1}@$blockIndex"
                })
                .setContentsBody(MenuNaviContentsBodyItem().apply {
                    title = item.title
                    episode_id = item.epsdId
                    episode_resolution_id = item.epsdRsluId ?: ""
                    product_id = item.pid ?: ""
                    type = "vod"
                    genre_code = item.metaTypCd ?: ""
                })
                .setRace(if (menuNaviRace?.call_id.isNullOrBlank()) null else menuNaviRace)
                .send()
        }
    }

    /**
     * Order matters here. The adapter is created and attached, and _context captured, before the
     * presenter starts, because the HomeView callbacks the presenter may trigger use both.
     * lifecycleScope is read while the view exists, so the adapter gets a real scope rather than
     * null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d(TAG, "onActivityCreated()")
        super.onActivityCreated(savedInstanceState)

        with(binding.recyclerView) {
            isNestedScrollingEnabled = true

            with(ZemNavigator) {
                asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration())
                asRecyclerView(binding.recyclerView).addOnScrollListener(scrollListener)
            }

            ItemAdapter().apply {
                tag = TAG
                ZemNavigator.asRecyclerView(binding.recyclerView).adapter = this
                itemListener = this@ZemHomeDefaultFragment
                lifecycleScope = this@ZemHomeDefaultFragment.lifecycleScope
            }.also { this@ZemHomeDefaultFragment.adapter = it }

            ZemHomeCommon.currentTicketName = null

            _context = requireContext()
            presenter = DefaultHomePresenter(this@ZemHomeDefaultFragment)
            presenter.start(_context)
            // Page-view log, sent once per onActivityCreated after the presenter has started.
            val menuNaviBuilder : MenuNaviBuilder = MenuNaviBuilder()
                .setPageId("/category/zemkids").setActionId("page_show")
            menuNaviBuilder
                .setActionBody(MenuNaviActionBodyItem().apply {
                    result = getString(R.string.zem_home)
                })
                .send()
        }
    }

    @Suppress("deprecation")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 208 with RESULT_OK: it shows the
        // pairing_nps_popup_request_stb_ok toast and then has the presenter close the screen.
        // Other codes or results are ignored.
        if (requestCode == 208 && resultCode == Activity.RESULT_OK) {
            Utils2.showCustomToast(_context, getString(R.string.pairing_nps_popup_request_stb_ok))
            presenter.finishScreen()
        }
    }

    /**
     * Checked on each attach, so attaching to a context that is not a RefreshListener leaves any
     * earlier listener in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RefreshListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView()")
        // Inflated with attachToRoot false; the fragment framework adds the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_zk_home,
            container,
            false
        )
        return binding.root
    }

    /**
     * The scroll listener is removed only here, reaching the RecyclerView through the binding from
     * the last onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        with(ZemNavigator) {
            asRecyclerView(binding.recyclerView).removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Jumps straight to position 0 without animating, then asks the parent ZemMainFragment to
     * expand its header; the same host casts as in updateTopButton apply.
     */
    fun scrollToTop() {
        with(ZemNavigator) {
            asRecyclerView(binding.recyclerView).scrollToPosition(0)
        }
        (context as BaseContainerActivity).getCurrentFragment().run {
            (this as ZemMainFragment).setHeaderExpanded(true)
        }
    }

    /**
     * Implemented by the host context and picked up in onAttach; showBlocks calls refresh only
     * when needRefresh is true.
     */
    interface RefreshListener {
        fun refresh()
    }

    companion object {
        private const val TAG = "ZemHomeDefaultFragment"
    }
}
