/*
 * Shows one tab of the user's recently watched VOD list, picked by viewType, and lets the user
 * open, delete, share or hide an item, or play it on a paired box. onViewCreated wires the list
 * callbacks in setupList, builds a MyPresenter bound to this fragment and asks for page 1 of 30
 * items. Every presenter reply comes back through onResult, which adds a filtered page, flips the
 * share flag on one item, or clears the list and reloads. pageNo and pageTot, kept as strings from
 * the last page reply, drive both the next-page request and the empty-state check. A change of
 * screen size detaches and reattaches the fragment; other configuration changes only adjust
 * margins and side spacers.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.RecentWatchConnectBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.media.WatchOnTvHelper
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.CounterCallback
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.my.popup.BottomMenuDialog
import com.evtavik.smartrc.my.popup.TwoButtonDialog
import com.evtavik.smartrc.my.recyclerview.MyRecentWatchRecyclerView
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.metv.RespWatchShared
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo.Watch
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.intro.ZemExternalActivity

/**
 * 내가 시청한 최근시청목록 프래그먼트
 */
class MyRecentWatchSubFragment: AbsBaseFragment, ContextHolder {

    /**
     * Set in onCreateView; since it is lateinit, any member that reads it earlier, getContext
     * included, throws.
     */
    private lateinit var binding: RecentWatchConnectBinding
    /**
     * Created in onViewCreated, after setupList; onResume, onResult and all list callbacks read
     * it, so none of them may run before onViewCreated.
     */
    private lateinit var presenter: MyPresenter

    /**
     * Tab index from the two-argument constructor. 0, 1 and any other value map to the log
     * categories "내시청목록", "btv" and "zem키즈", and to list view types in setupList. updateScrollTop
     * also compares it with CounterCallback.getCount().
     */
    private var viewType = 0
    /**
     * Last seen size bits of Configuration.screenLayout. It stays null until the first
     * applyScreenLayoutAndRefreshIfNeeded call made while the expected top fragment is showing, so
     * that first call only records the value.
     */
    private var screenLayout: Int? = null
    /**
     * pageNo and pageTot hold strings from the last RespWatchedVodInfo. They are empty before the
     * first reply and after a delete-all reset, and nextPageListener requests nothing while pageNo
     * is empty.
     */
    private var pageNo = ""
    private var pageTot = ""

    /**
     * Only the two-argument constructor sets this; with the no-argument constructor it stays null
     * and updateScrollTop does nothing.
     */
    private var parentFragmentListener: CounterCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_recent_watch_sub, container, false)
        // Binds this fragment as the layout's view model, which exposes its public methods such as
        // goToPairing and goToZemKidsWatchList to the binding.
        binding.setViewModel(this)
        return binding.root
    }

    /**
     * Leaves viewType at 0 and no parent listener.
     */
    constructor() : super() {}

    constructor(viewType: Int, parentFragmentListener: CounterCallback) : this() {
        this.viewType = viewType
        this.parentFragmentListener = parentFragmentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug(TAG, "onViewCreated")
        // setupList only touches the binding, so it can run before the presenter exists. Its
        // listeners are in place before the first page is requested below.
        setupList()
        presenter = MyPresenter(this)
        // First request is page 1 with 30 items. Later pages use the same size and pageNo + 1.
        presenter.requestDataByTab(1, 30, viewType)

        activity?.let {
            val config = it.getResources().getConfiguration()
            // On a fresh view screenLayout is still null, so this call records the size bits and
            // never reattaches.
            applyScreenLayoutAndRefreshIfNeeded(config)
        }
    }

    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")
        // Removes the listener that setupList added, using the observer reached from the window's
        // decor view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        // Hides the host's loading indicator; the cast requires the host activity to be a
        // BaseActivity.
        activity?.let {
            (it as BaseActivity).setLoadingVisibility(View.GONE)
        }

        super.onDestroyView()
    }

    override fun onQueryChanged(query: String?) {
        //NOOP
    }

    override fun onFocused() {
        // Called when this tab gains focus; it jumps the list back to its first row.
        binding.myRecentWatchList.scrollToPosition(0)
    }

    fun goToPairing() {
        MenuNaviBuilder()
            .setPageId("/my/recent_contents")
            .setActionId("click.connect_btv.button")
            .setActionBody(MenuNaviActionBodyItem().apply {
                // Same three-way category mapping as every other log in this class: 0, 1, anything
                // else.
                this.category = if (viewType == 0) "내시청목록" else if(viewType == 1) "btv" else "zem키즈"
            })
            .send()

        // Throws ClassCastException if the host is not MainContainerActivity; the value is used
        // only as the Intent's context.
        val activityQuick = activity as MainContainerActivity
        val intent = Intent(activityQuick, PairingActivity::class.java).apply {
            // REORDER_TO_FRONT brings an existing PairingActivity forward instead of stacking a
            // new one; SINGLE_TOP avoids a duplicate when it is already on top.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName)
        }
        // Started from the activity with request code 208, so the result goes to the activity's
        // onActivityResult and not to this fragment.
        activity?.startActivityForResult(intent, 208)
    }

    fun goToZemKidsWatchList() {
        MenuNaviBuilder()
            .setPageId("/my/recent_contents")
            .setActionId("click.recent_kids_contents.list")
            .send()

        val intent = Intent(context, ZemExternalActivity::class.java).apply {
            this.putExtra("my_recent_watch_fragment", true)
        }

        // If MediaActivity is registered, the intent is handed to
        // MainContainerActivity.setZemIntent and a local "activityDestroy" broadcast is sent
        // instead of starting it here. Otherwise it starts at once.
        if (Global.isActRegistered(MediaActivity::class.java.simpleName)) {
            MainContainerActivity.setZemIntent(intent)
            val destroyMediaIntent = Intent("activityDestroy")
            LocalBroadcastManager.getInstance(context).sendBroadcast(destroyMediaIntent)
        } else {
            startIntentActivity(intent)
        }
    }

    override fun onResult(data: Any?) {
        // Sorts replies by type: RespWatchedVodInfo is a list page, RespWatchShared is a
        // share-flag change, DefaultAGWResponse triggers a clear and reload. Any other type shows
        // an error toast.
        if(data is RespWatchedVodInfo) {
            pageNo = data.pageNo ?: ""
            pageTot = data.pageTot ?: ""
            // A total of "0" pages means there is no history at all, so the empty state is shown
            // without reading watchs.
            if("0" == pageTot) {
                showEmptyState()
            } else {
                // When pageTot is not "0", watchs must be non-null or the !! throws.
                val items = data.watchs!!
                val filteredItems = ArrayList<Watch>()

                // Keeps only items whose isWatchVerRateIn is true; the rest never reach the
                // adapter.
                for (item in items) {
                    if (item.isWatchVerRateIn) {
                        filteredItems.add(item)
                    }
                }

                if (filteredItems.isNotEmpty()) {
                    binding.emptyView.visibility = View.GONE
                    binding.myRecentWatchList.adapter.addItems(filteredItems)
                }

                // If a whole page is filtered out and more pages remain, the next page is asked
                // for at once. Example: pageNo "2", pageTot "5", nothing kept, so page 3 is
                // requested. This repeats until an item passes or the last page arrives.
                if (filteredItems.isEmpty() && pageNo != pageTot) {
                    presenter.requestDataByTab(pageNo.toInt()+1, 30, viewType)
                }

                // Checked after every page, so it also fires when the final page adds nothing and
                // the adapter still reports a count of 1.
                if (binding.myRecentWatchList.adapter.itemCount == 1 && pageNo == pageTot) { // 공개 가능한 시청 목록이 없는 경우.
                    showEmptyState()
                }
            }
        } else if(data is RespWatchShared) {
            val result = (data as RespWatchShared).result
            if("0000" == result) {
                AppLog.debug(TAG, "RespWatchShared : srisId[${data.srisId}], epsdId[${data.epsdId}], epsdRsluId[${data.epsdRsluId}], watchShareYn[${data.watchShareYn}]")
                // Matches on the srisId, epsdId and epsdRsluId triple; only the first match is
                // updated.
                val foundItem = binding.myRecentWatchList.adapter.getItems().firstOrNull { item ->
                    (data.srisId == item.srisId && data.epsdId == item.epsdId && data.epsdRsluId == item.epsdRsluId)
                }
                foundItem?.let { item ->
                    AppLog.debug(TAG, "RespWatchShared : watchShareYn[${item.watchShareYn}->${data.watchShareYn}]")
                    // The item is changed in place, so only a refresh is needed. runOnUiThread
                    // makes the adapter call on the main thread whatever thread delivered the
                    // reply.
                    item.watchShareYn = data.watchShareYn
                    activity?.let {
                        it.runOnUiThread {
                            notifyAdapterChanged()
                        }
                    }
                } ?: AppLog.error(TAG, "RespWatchShared : can not find item!!")
            }
        } else if(data is DefaultAGWResponse) {
            val result = (data as DefaultAGWResponse).result
            // On result "0000", both page counters are reset and the adapter is emptied before
            // page 1 is requested again, just like a first load.
            if("0000" == result) {
                pageNo = ""
                pageTot = ""
                binding.myRecentWatchList.adapter.setItems(ArrayList<Watch>())

                presenter.requestDataByTab(1, 30, viewType)
            }
        } else {
            AppLog.error(TAG, "Unknown Data Type!!")
            // Any reply type not handled above only gets a logged error and a long toast.
            Utils2.showLongCustomToast(context, getString(R.string.exception_error_text))
        }
    }

    override fun refresh() {
        // Repeats the screen-size check with the activity's current configuration; it may detach
        // and reattach this fragment.
        activity?.let {
            val config = it.getResources().getConfiguration()
            applyScreenLayoutAndRefreshIfNeeded(config)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume so that pairing or profile changes made elsewhere show up in this
        // tab's guide.
        updateEmptyGuide()

        val menuNavi = MenuNaviBuilder()
        menuNavi.setPageId("/my/recent_contents").setActionId("page_show")

        // The category is added to the page_show log only when the presenter reports app version
        // 4.4.5 or later.
        if(presenter.appVersion445OrLater) {
            menuNavi.setActionBody(MenuNaviActionBodyItem().apply {
                this.category = if (viewType == 0) "내시청목록" else if(viewType == 1) "btv" else "zem키즈"
            })
        }

        menuNavi.send()
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    // btv, zem키즈 탭의 빈 화면 안내 처리
    private fun updateEmptyGuide() {
        // Tab 0 is left as it is. Pairing is tested first, so it wins over a connected profile.
        // When neither holds, visibilities keep whatever they were.
        when (viewType) {
            1 -> {
                when {
                    NPSManager.isPaired() -> {
                        binding.layoutConnectBtv.visibility = View.GONE
                        binding.myRecentWatchList.visibility = View.VISIBLE
                    }
                    ProfileManager.isProfileConnected() -> {
                        binding.layoutConnectBtv.visibility = View.VISIBLE
                        binding.myRecentWatchList.visibility = View.GONE
                        (binding.tvRecentWatchConnectBtvGuide as TextView?)?.text = requireContext().getString(R.string.my_recent_watch_connect_btv_mobile_guide)
                    }
                }
            }
            // When paired, tab 2 shows the zem empty layout and hides the list even if items are
            // loaded.
            2 -> {
                when {
                    NPSManager.isPaired() -> {
                        binding.layoutZemEmpty.visibility = View.VISIBLE
                        binding.layoutConnectBtv.visibility = View.GONE
                        binding.myRecentWatchList.visibility = View.GONE
                    }
                    ProfileManager.isProfileConnected() -> {
                        binding.layoutZemEmpty.visibility = View.GONE
                        binding.layoutConnectBtv.visibility = View.VISIBLE
                        binding.myRecentWatchList.visibility = View.GONE
                        (binding.tvRecentWatchConnectBtvGuide as TextView?)?.text = requireContext().getString(R.string.my_recent_watch_connect_btv_zem_guide)
                    }
                }
            }
        }

    }

    /**
     * On 4.4.5 or later, tab 0 gets list view type 3, tab 1 gets 4, tab 2 gets 5 and any other tab
     * gets 3; older versions always get 2. Tabs 1 and 2 also set their guide visibilities here,
     * the same way updateEmptyGuide does.
     */
    private fun setupList() {
        // 탭에 따른 목록 뷰 타입 (4.4.5 미만 버전은 2)
        val viewTypeList = if(Utils2.isAppVersion445OrLater()) when (viewType) {
            0 -> 3
            1 -> {
                when {
                    NPSManager.isPaired() -> {
                        binding.layoutConnectBtv.visibility = View.GONE
                        binding.myRecentWatchList.visibility = View.VISIBLE
                    }
                    ProfileManager.isProfileConnected() -> {
                        binding.layoutConnectBtv.visibility = View.VISIBLE
                        binding.myRecentWatchList.visibility = View.GONE
                        (binding.tvRecentWatchConnectBtvGuide as TextView?)?.text = requireContext().getString(R.string.my_recent_watch_connect_btv_mobile_guide)
                    }
                }
                4
            }
            2 -> {
                // Tab 2's default before the checks below: zem layout shown, list hidden. This
                // stays if the box is not paired and no profile is connected.
                binding.layoutZemEmpty.visibility = View.VISIBLE
                binding.myRecentWatchList.visibility = View.GONE
                when {
                    NPSManager.isPaired() -> {
                        binding.layoutZemEmpty.visibility = View.VISIBLE
                        binding.layoutConnectBtv.visibility = View.GONE
                        binding.myRecentWatchList.visibility = View.GONE
                    }
                    ProfileManager.isProfileConnected() -> {
                        binding.layoutZemEmpty.visibility = View.GONE
                        binding.layoutConnectBtv.visibility = View.VISIBLE
                        binding.myRecentWatchList.visibility = View.GONE
                        (binding.tvRecentWatchConnectBtvGuide as TextView?)?.text = requireContext().getString(R.string.my_recent_watch_connect_btv_zem_guide)
                    }
                }
                5
            }
            else -> 3
        } else 2

        // Registered here and removed in onDestroyView; every scroll runs updateScrollTop.
        binding.myRecentWatchList.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        // The empty view starts hidden; only showEmptyState shows it.
        binding.emptyView.visibility = View.GONE
        binding.myRecentWatchList.setViewType(viewTypeList)
        binding.myRecentWatchList.setOnItemSelectListener(itemSelectListener)
        binding.myRecentWatchList.setOnItemDeleteListener(itemDeleteListener)
        binding.myRecentWatchList.setOnWatchBtvListener(watchBtvListener)
        binding.myRecentWatchList.setOnDeleteAllListener(deleteAllListener)
        binding.myRecentWatchList.setOnItemMoreListener(itemMoreListener)
        binding.myRecentWatchList.setOnNextPageListener(nextPageListener)
        binding.myRecentWatchList.setGoToZemKidsWatchListListener(goToZemKidsListener)
    }

    private val itemSelectListener = object : MyRecentWatchRecyclerView.ItemSelectListener {
        // Logs the click, then chooses between opening the synopsis, asking for adult
        // confirmation, or urging adult authentication.
        override fun onItemSelect(item: Watch) {
            MenuNaviBuilder()
                .setPageId("/my/recent_contents")
                .setActionId("click.recent_contents.list")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    this.category = if (viewType == 0) "내시청목록" else if(viewType == 1) "btv" else "zem키즈"
                })
                .setContentsBody(MenuNaviContentsBodyItem().apply {
                    this.type = "vod"
                    this.title = item.title
                    this.episode_id = item.epsdId
                    // Braces are stripped for the log only; for example "{X1}" becomes "X1". The
                    // item keeps its original value.
                    this.episode_resolution_id = item.epsdRsluId?.run { this.replace("{", "").replace("}", "") }
                    this.product_id = item.prodId
                })
                .send()
            val isBtv = (viewType == 1)
            // Tab 1 passes "13" and every other tab "89" to the synopsis and adult-auth helpers.
            val screenId = if(isBtv) "13" else "89"
            // 성인인증 여부에 따라 연령제한 팝업 처리
            if (AdultIdentityAuth.hasFirstAdultAuth(context)) {
                // level is !!-asserted here and epsdId below, so a null in either throws instead
                // of opening anything.
                if (MyUtils.MyUtilsHelper.shouldShowAdultAuthPopup(context, item.level!!)) {
                    MyUtils.MyUtilsHelper.showAdultAuthConfirm(context, item.level!!, item.epsdId!!, screenId)
                } else {
                    MyUtils.MyUtilsHelper.startSynopsisActivity(context, item.epsdId!!, screenId)
                }
            } else if(!item.isOver19) {
                MyUtils.MyUtilsHelper.startSynopsisActivity(context, item.epsdId!!, screenId)
            } else { // 성인인증이 되어 있지않은 사용자가 19세 이상 컨텐츠를 클릭한 경우 팝업처리
                // Reached only when the user has no adult auth yet and the item is marked
                // isOver19.
                MyUtils.MyUtilsHelper.showAdultAuthInductionDialog(context)
            }
        }
    }

    private val itemDeleteListener = object : MyRecentWatchRecyclerView.ItemDeleteListener {
        override fun onItemDelete(item: Watch) {
            sendDeleteContentsLog(item)
            // The swipe or row delete goes straight to the presenter with no confirmation, and a
            // null srisId throws. showDeleteDialog logs an error in that case instead.
            presenter.requestRemoveWatchedVod(item.srisId!!)
        }
    }

    private val watchBtvListener = object : MyRecentWatchRecyclerView.WatchBtvListener {
        override fun onWatchBtv(item: Watch) {
            AppLog.debug(TAG, "watchOnBtv Click: Title[${item.title}], epsdRsluId[${item.epsdRsluId}], watchRt[${item.watchRt}], watchTime[${item.watchTime}]")

            MenuNaviBuilder()
                .setPageId("/my/recent_contents")
                .setActionId("click.watch_btv.button")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    this.category = if (viewType == 0) "내시청목록" else if(viewType == 1) "btv" else "zem키즈"
                })
                .setContentsBody(MenuNaviContentsBodyItem().apply {
                    this.type = "vod"
                    this.title = item.title
                    this.episode_id = item.epsdId
                    this.episode_resolution_id = item.epsdRsluId?.run { this.replace("{", "").replace("}", "") }
                    this.product_id = item.prodId
                })
                .send()

            if (NPSManager.isSupportWatchOnBtv()) {
                val rslnId = item.epsdRsluId ?: ""
                // watchTime must parse as an integer, and null gives 0. It is multiplied by 1000
                // before start, so "90" becomes 90000.
                val watchTime = item.watchTime?.toInt() ?: 0
                WatchOnTvHelper(context).start(rslnId, watchTime*1000)
            } else {
                // Shown when NPSManager reports that watching on the box is not supported.
                showNotSupportPopup()
            }
        }
    }

    private val deleteAllListener = object : MyRecentWatchRecyclerView.DeleteAllListener {
        override fun onDeleteAll() {
            AppLog.debug(TAG, "Delete All Clicked")
            // No confirmation dialog here; the presenter is asked at once to remove the whole
            // history.
            presenter.requestRemoveAllWatchedVod()
        }
    }

    private val itemMoreListener = object : MyRecentWatchRecyclerView.ItemMoreListener {
        // Builds the bottom menu from the pairing state. If the box is not paired and no profile
        // is connected, the dialog opens with no entries.
        override fun onItemMore(item: Watch) {
            AppLog.debug(TAG, "Item More Clicked : ${item.title}, isShared[${item.isWatchShared}]")
            val menuDialog = BottomMenuDialog(context)

            val bottomMenuItems = ArrayList<BottomMenuDialog.MenuItem>()
            // Tablet and phone use different icon drawables; the same choice is made for each
            // delete icon below.
            val share = if(Utils2.isTablet2()) R.drawable.ic_my_popup_share_t else R.drawable.ic_my_popup_share

            if(NPSManager.isPaired()) {
                // When shared, the share entry offers "hide", and the delete entry gets a grey
                // color, a dim icon and false as its last argument.
                if(item.isWatchShared) {
                    val deleteDim = if(Utils2.isTablet2()) R.drawable.ic_my_popup_delete_dim_t else R.drawable.ic_my_popup_delete_dim
                    bottomMenuItems.add(BottomMenuDialog.MenuItem(1, getString(R.string.my_recent_watch_share_hide), iconId = share))
                    bottomMenuItems.add(BottomMenuDialog.MenuItem(0, getString(R.string.my_recent_watch_delete_after_hide), menuDialog.context.getColor(R.color.c_888888), deleteDim, false))
                } else {
                    bottomMenuItems.add(BottomMenuDialog.MenuItem(1, getString(R.string.my_recent_watch_share_show), iconId = share))
                    bottomMenuItems.add(BottomMenuDialog.MenuItem(0, getString(R.string.my_recent_watch_delete), iconId = if(Utils2.isTablet2()) R.drawable.ic_my_popup_delete_t else R.drawable.ic_my_popup_delete))
                }
            } else if(ProfileManager.isProfileConnected()) {
                // 프로필 연결 상태에서는 삭제만 가능
                if(item.isWatchShared) {
                    // 보고 있는 시청기록이 공개 처리가 되어 있는상태인경우 지우기 위해서 API 호출
                    val srisId = item.srisId ?: ""
                    val epsdId = item.epsdId ?: ""
                    val epsdRsluId = item.epsdRsluId ?: ""
                    // Sent as soon as the menu opens, before the user picks anything, so a shared
                    // item is set to "N" even if the menu is then closed.
                    presenter.requestWatchShareRegist(srisId, epsdId, epsdRsluId, "N")
                }
                bottomMenuItems.add(BottomMenuDialog.MenuItem(0, getString(R.string.my_recent_watch_delete), iconId = if(Utils2.isTablet2()) R.drawable.ic_my_popup_delete_t else R.drawable.ic_my_popup_delete))
            }

            menuDialog.items = bottomMenuItems
            // Only ids 0 and 1 are added above, so branch 2 runs only if the dialog supplies an
            // entry with that id.
            menuDialog.listener = (object: BottomMenuDialog.MenuItemClickListener {
                override fun onItemClick(menu: BottomMenuDialog.MenuItem, position: Int) {
                    AppLog.debug(TAG, "menu: ${menu.id}:${menu.name}, position: $position")
                    // 0: 삭제, 1: 공개 설정, 2: 취소
                    when(menu.id) {
                        0 -> {
                            AppLog.debug(TAG, "contents delete : ${item.srisId}, isShared[${item.isWatchShared}]")
                            // Both handlers get the menu so their confirm button can close it too;
                            // their cancel button leaves it open.
                            showDeleteDialog(item, menuDialog)
                        }
                        1 -> {
                            AppLog.debug(TAG, "contents share : srisId[${item.srisId}], epsdId[${item.epsdId}], share[${item.watchShareYn}]")
                            showShareDialog(item, menuDialog)
                        }
                        2 -> {
                            AppLog.info(TAG, "menu cancel")
                            sendConfigLog("취소")
                            menuDialog.dismiss()
                        }
                    }
                }
            })

            menuDialog.show()
        }
    }

    private val nextPageListener = object : MyRecentWatchRecyclerView.OnNextPageListener {
        override fun onNextPage() {
            // Example: pageNo "1", pageTot "4" requests page 2. When pageNo equals pageTot, as
            // plain strings, nothing more is requested.
            if(pageNo.isNotEmpty() && pageNo != pageTot) {
                presenter.requestDataByTab(pageNo.toInt()+1, 30, viewType)
            }
        }
    }

    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Runs on every scroll change seen by the tree observer, not only this list's.
        updateScrollTop()
    }

    private val goToZemKidsListener = object : MyRecentWatchRecyclerView.GoToZemKidsWatchListListener {
        override fun onGoToZemKidsWatchList() {
            goToZemKidsWatchList()
        }

    }

    /*************************************************************************************
     * Utils
     *************************************************************************************/
    private fun updateScrollTop() {
        parentFragmentListener?.let {
            // Acts only when the parent's getCount equals this tab's viewType. It passes
            // View.VISIBLE while the list can still scroll up (that is, it is not at the top) and
            // View.GONE otherwise, and hides the host's loading indicator.
            if(it.getCount() == viewType) {
                val scrollTopVisibility = if(binding.myRecentWatchList.canScrollVertically(-1)) View.VISIBLE else View.GONE
                parentFragmentListener!!.setCount(scrollTopVisibility)
                (activity as BaseActivity).setLoadingVisibility(View.GONE)
            }
        }
    }

    private fun sendDeleteContentsLog(watch: Watch) {
        // Shared by the direct delete listener and showDeleteDialog; it logs the deleted item with
        // the same brace-stripped resolution id.
        MenuNaviBuilder()
            .setPageId("/my/recent_contents")
            .setActionId("delete.recent_contents.list")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.category = if (viewType == 0) "내시청목록" else if(viewType == 1) "btv" else "zem키즈"
            })
            .setContentsBody(MenuNaviContentsBodyItem().apply {
                this.type = "vod"
                this.title = watch.title
                this.episode_id = watch.epsdId
                this.episode_resolution_id = watch.epsdRsluId?.run { this.replace("{", "").replace("}", "") }
                this.product_id = watch.prodId
            })
            .send()
    }

    /**
     * Logs which popup was answered (menuName) and the button label pressed (result).
     */
    private fun sendPopupConfirmLog(menuName: String, result: String) {
        MenuNaviBuilder()
            .setPageId("/my/recent_contents")
            .setActionId("click.popup.confirm")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.menu_name = menuName
                this.result = result
            })
            .send()
    }

    /**
     * Logs a menu-level choice, such as the share direction or "취소".
     */
    private fun sendConfigLog(result: String) {
        MenuNaviBuilder()
            .setPageId("/my/recent_contents")
            .setActionId("click.recent_contents.config")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.result = result
            })
            .send()
    }

    /**
     * On 4.4.5 or later the list is hidden behind the empty view; on older versions the list stays
     * visible but is emptied.
     */
    private fun showEmptyState() {
        binding.emptyView.visibility = View.VISIBLE
        if(presenter.appVersion445OrLater) {
            binding.myRecentWatchList.visibility = View.GONE
        } else {
            binding.myRecentWatchList.adapter.setItems(ArrayList<Watch>())
        }
    }

    private fun notifyAdapterChanged() {
        // Rebinds every row; used after a share flag changes in place.
        binding.myRecentWatchList.adapter.notifyDataSetChanged()
    }

    private fun showNotSupportPopup() {
        val message: String
        val subMessage: String?
        val pageId: String
        // Chooses the message, an optional sub-message and the log page id by box type; only the
        // first branch has a sub-message.
        if (NPSManager.isAtlantaSTB()) {
            message = Utils2.getString(R.string.atlanta_not_support_message)
            subMessage = Utils2.getString(R.string.atlanta_not_support_sub_message)
            pageId = "/atlanta"
        } else {
            message = Utils2.getString(R.string.btv_air_not_support_message)
            subMessage = null
            pageId = "/btv_air"
        }

        MenuNaviBuilder()
            .setPageId(pageId)
            .setActionId("page_show")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.config = "이용제한"
            })
            .send()

        // The page_show log is already sent; if create returns null, no dialog appears.
        CommonDialog.Builder().create(context)?.let {
            it.setTitle(Utils2.getString(R.string.not_support_popup_title))
                .setMessage(message)
                .setDescription(subMessage)
                .setSecondButton(Utils2.getString(R.string.confirm), object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                })
                .show4()
        }
    }

    /**
     * The direction follows isWatchShared: unshared items are asked to become "Y", shared ones
     * "N". The confirm button sends the request and closes both the popup and the menu; the result
     * comes back through onResult as RespWatchShared.
     */
    private fun showShareDialog(watch: Watch, menuDialog: BottomMenuDialog?) {
        var log = ""
        val dialogBuilder = TwoButtonDialog.TwoButtonBuilder(context)

        if(!watch.isWatchShared) {
            log = "btv시청목록에서도보기"
            dialogBuilder
                .setTitle(R.string.my_recent_watch_share_show)
                .setSubtitle(watch.title ?: "")
                .setMessage(R.string.my_recent_watch_share_show_popup_desc)
                .setLeftButton(object : TwoButtonDialog.TwoButtonListener {
                    override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                        sendPopupConfirmLog("btv시청목록에서도보기", "취소")
                        dlg.dismiss()
                    }
                })
                .setNegativeLabel(R.string.confirm)
                .setRightButton(object : TwoButtonDialog.TwoButtonListener {
                    override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                        sendPopupConfirmLog("btv시청목록에서도보기", "확인")
                        // All three ids are !!-asserted, so a null in any of them throws on
                        // confirm.
                        presenter.requestWatchShareRegist(watch.srisId!!, watch.epsdId!!, watch.epsdRsluId!!, "Y")
                        dlg.dismiss()
                        menuDialog?.dismiss()
                    }
                })
        } else {
            log = "btv시청목록에서숨기기"
            dialogBuilder
                .setTitle(R.string.my_recent_watch_share_hide)
                .setSubtitle(watch.title ?: "")
                .setMessage(R.string.my_recent_watch_share_hide_popup_desc)
                .setLeftButton(object : TwoButtonDialog.TwoButtonListener {
                    override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                        sendPopupConfirmLog("btv시청목록에서숨기기", "취소")
                        dlg.dismiss()
                    }
                })
                .setNegativeLabel(R.string.confirm)
                .setRightButton(object : TwoButtonDialog.TwoButtonListener {
                    override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                        sendPopupConfirmLog("btv시청목록에서숨기기", "확인")
                        presenter.requestWatchShareRegist(watch.srisId!!, watch.epsdId!!, watch.epsdRsluId!!, "N")
                        dlg.dismiss()
                        menuDialog?.dismiss()
                    }
                })
        }
        // The config log below is sent when the popup opens, not when it is confirmed.
        dialogBuilder.show()

        sendConfigLog(log)
    }

    private fun showDeleteDialog(watch: Watch, menuDialog: BottomMenuDialog?) {
        // Confirm removes the item's whole srisId history, then closes this popup and the menu.
        // Cancel closes only the popup.
        TwoButtonDialog.TwoButtonBuilder(context)
            .setTitle(R.string.my_recent_watch_delete_popup_title)
            .setSubtitle(watch.title ?: "")
            .setMessage(R.string.my_recent_watch_delete_popup_desc)
            .setLeftButton(object : TwoButtonDialog.TwoButtonListener {
                override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                    sendPopupConfirmLog("시청내역삭제", "취소")
                    dlg.dismiss()
                }
            })
            .setNegativeLabel(R.string.confirm)
            .setRightButton(object : TwoButtonDialog.TwoButtonListener {
                override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                    sendPopupConfirmLog("시청내역삭제", "확인")
                    watch.srisId?.let {
                        presenter.requestRemoveWatchedVod(it)
                    } ?: kotlin.run {
                        AppLog.error(TAG, "[${watch.title}] srisId null!!")
                    }

                    dlg.dismiss()
                    menuDialog?.dismiss()
                }
            })
            .show()

        // Runs as the popup opens, so a deletion is logged even if the user then cancels.
        sendDeleteContentsLog(watch)
    }

    override fun onBackPressed(): Boolean {
        // Never consumes the back press.
        return false
    }

    override fun reload() {
        return
    }

    private fun startIntentActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun getContext(): Context {
        // Uses the bound view's context, so it throws if called before onCreateView assigns
        // binding.
        return binding.root.context
    }

    /**
     * Returns true only when it detached and reattached the fragment. It acts only while the top
     * fragment tag equals the given class name. Example: the size bits go from
     * SCREENLAYOUT_SIZE_NORMAL to SCREENLAYOUT_SIZE_LARGE, so the tablet cache is reset and the
     * view is rebuilt; the same bits, or a first call, only record the value.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(config: Configuration): Boolean {
        var recreated = false

        if("com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment" == (activity!! as MainContainerActivity).getTopFragmentTag()) {
            val newSl = config.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK)
            AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${screenLayout}, new:${newSl}")
            if(null != screenLayout && screenLayout!! != newSl) {
                recreated = true
                screenLayout = newSl

                // 태블릿 디바이스인지 여부를 리셋
                Utils2.resetTabletCache()
                val manager = activity?.supportFragmentManager
                manager?.let { fm ->
                    val frag = fm.findFragmentById(id)
                    frag?.let {
                        fm.beginTransaction().detach(frag).commitAllowingStateLoss()
                        fm.beginTransaction().setReorderingAllowed(false)
                    }
                }
                manager?.let {
                    // Reattaching makes the fragment build its view again, which reruns
                    // onViewCreated and reloads page 1.
                    it.beginTransaction().attach(this).commitAllowingStateLoss()
                }
            } else {
                screenLayout = newSl
            }
        }

        return recreated
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // After a reattach the new view lays itself out, so margins are adjusted only when no
        // reattach happened.
        if(applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
            // no-op
        } else {
            adjustLayout()
        }
    }

    /**
     * Acts only when the expected fragment is on top. Tablet landscape shows side spacers, sets
     * width 0 and removes margins. Other cases hide the spacers, fill the width and use 20 scaled
     * dp on tablets or 10 dp on phones.
     */
    private fun adjustLayout() {
        if("com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment" == (activity!! as MainContainerActivity).getTopFragmentTag()) {
            AppLog.debug(TAG, "adjustLayout()")
            // params and lp.layoutParams are the same object, so the width and margin edits below
            // all land on one LayoutParams.
            val params = binding.myRecentWatchList.layoutParams as ViewGroup.MarginLayoutParams
            val lp = binding.myRecentWatchList

            if (Utils2.isTablet2() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.vLeftSpace.visibility = View.VISIBLE
                binding.vRightSpace.visibility = View.VISIBLE

                lp.layoutParams.width = 0

                params.leftMargin = 0
                params.rightMargin = 0
            } else {
                binding.vLeftSpace.visibility = View.GONE
                binding.vRightSpace.visibility = View.GONE

                lp.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

                params.leftMargin = if (Utils2.isTablet2()) Utils2.dpToScaledPx(context, 20) else Utils2.dpToPx(context, 10)
                params.rightMargin = if (Utils2.isTablet2()) Utils2.dpToScaledPx(context, 20) else Utils2.dpToPx(context, 10)
            }

            if(Utils2.isTablet2()) {
                // 태블릿 종, 횡 전환시 btv시청기록 UI 처리
                val imageCatch = binding.ivRecentWatchConnectBtvImage
                val params = (imageCatch.layoutParams as LinearLayout.LayoutParams)?.apply {
                    // Landscape uses 110 and portrait 245, each passed through toRoundedIntAlt
                    // before being set as the image's top margin.
                    topMargin = (if (imageCatch.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 110 else 245).toRoundedIntAlt()
                }
                imageCatch.layoutParams = params
            }
        }
    }

    companion object {
        private const val TAG = "MyRecentWatchSubFragment"
    }
}
