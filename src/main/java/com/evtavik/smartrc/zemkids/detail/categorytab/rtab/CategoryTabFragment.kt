/*
 * Shows one category as a row of tabs over a list of content, with a notice bar that can be
 * opened, hidden, closed or removed. onActivityCreated wires the scroll and touch listeners and
 * builds the first adapter. It then creates RecommTabPresenter and hands it the fragment
 * arguments; the presenter answers through the RTabContentView callbacks (appendItems, showItems,
 * setState, showNotibar). Picking a tab swaps in a fresh adapter and asks the presenter for that
 * tab's content. The notice bar is a small state machine kept in noticeStatus. Several callbacks
 * cast the host activity and its current fragment to BaseContainerActivity and ZemDetailFragment.
 */
package com.evtavik.smartrc.zemkids.detail.categorytab.rtab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PpmMainBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.data.ZemNotiInfoData
import com.evtavik.smartrc.zemkids.detail.ZemDetailFragment
import com.evtavik.smartrc.zemkids.detail.base.ZemDetailBaseFragment
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.items.PosterMenuItem
import com.evtavik.smartrc.zemkids.detail.list.items.TabMenuItem
import com.evtavik.smartrc.zemkids.detail.list.items.ThumbMenuItem
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import com.evtavik.smartrc.zemkids.popup.ZemPopup

/**
 * 카테고리 탭 fragment
 *  [.newInstance] method를 사용할 것
 */
class CategoryTabFragment : ZemDetailBaseFragment(), RTabContentView, ListAdapter2.OnItemClickListener {
    /**
     * Inflated in onCreateView; being lateinit, any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PpmMainBinding
    /**
     * Assigned near the end of onActivityCreated, so presenter calls from listeners and clicks
     * depend on that having run.
     */
    private lateinit var presenter: RTabView
    /**
     * Holds the adapter currently attached to contentRecyclerView. Each online tab selection
     * replaces it with a new instance, and hideLoading and onTabMenuLoaded work on whichever one
     * is current.
     */
    var tabAdapter: ListAdapter2? = null
    /**
     * Added once to the content list in onActivityCreated and never replaced, so it stays in place
     * when tab switches swap adapters.
     */
    private lateinit var contentItemDecoration: ContentItemDecoration
    /**
     * Built in onActivityCreated and only appended to by appendItems. Tabs are rebuilt from it in
     * order, so a tab's position is also its index in this list, which onTabSelected relies on.
     */
    private lateinit var tabMenuItems: MutableList<ListItem>
    /**
     * Written only by setRefreshing. While true, drag gestures do not hide the notice bar, nested
     * scrolling does not touch the host section, and setTabIndex forces the section to GONE.
     */
    private var tabHidden: Boolean = false
    /**
     * Set in onTabMenuLoaded once a list of items has been delivered to the adapter.
     */
    private var tabMenuLoaded: Boolean = false
    /**
     * Kept so setupTabListener can detach the previous listener before adding a new one; without
     * this each appendItems call would stack another listener and every selection would run once
     * per listener.
     */
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Set true only when the close button removes a bar whose presenter tab name is "516"; cleared
     * on every tab selection and on every resume. While true, an idle scroll does not restore the
     * notice.
     */
    private var noticeClosedByUser: Boolean = false
    /**
     * Latest notice data from setState. It is cleared on a tab switch and when showNotibar reports
     * no message, and openNoticeBar does nothing while it is null.
     */
    private var notiInfo: ZemNotiInfoData? = null
    /**
     * Last seen scroll offset of the nested scroll view, so onTabTouch reacts only to touch events
     * that actually moved the content.
     */
    private var lastScrollY: Int = 0
    /**
     * Within this class it is set only while offline, to the first tab left behind, so
     * onTabSelected can keep that tab looking selected; the next online selection restyles it and
     * clears it.
     */
    var selectedTab: TabLayout.Tab? = null
    /**
     * Sent as the config field of the click analytics. It follows the tab picked in appendItems or
     * the last online selection.
     */
    private var selectedTabName: String = ""

    // Control Notice Bar
    private var noticeStatus: String = "none"

    /// On FirstView Focus Notice Bar Skip Show 변수
    private var viewCreated = true

    /**
     * Taken from the binding root in onActivityCreated and used by popups, navigation and colour
     * lookups. It is a separate field from Fragment.getContext, which scrollToTop and
     * closeNoticeBar call instead.
     */
    private lateinit var context: Context
    /**
     * Treats the list's scroll state as a press: dragging hides the notice and idle restores it.
     * SCROLL_STATE_SETTLING is ignored, so a fling keeps the bar hidden until the list stops.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> this@CategoryTabFragment.handleScrollTouch(false)
                RecyclerView.SCROLL_STATE_DRAGGING -> this@CategoryTabFragment.handleScrollTouch(true)
            }
        }
    }

    /**
     * Passes each offset change to onNestedScrollChanged, which toggles the host section by how
     * far the page is scrolled.
     */
    private val nestedScrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    /**
     * Passes raw touches on the scroll view to onTabTouch; because that returns false, the scroll
     * view still handles the event itself.
     */
    private val touchListener = View.OnTouchListener { v, event -> onTabTouch(v, event) }

    /**
     * The presenter's refreshing flag is kept as tabHidden rather than driving a refresh
     * indicator.
     */
    override fun setRefreshing(refreshing: Boolean) {
        tabHidden = refreshing
    }

    /**
     * Sends a click to the right place by item type. Blocks open the view-all screen and content
     * items go through the watch-level check. When offline, clearItems shows the network error
     * dialog and nothing opens.
     */
    override fun onItemClick(item: ListItem, position: Int, tabPosition: Int) {
        if (ZemNavigator.isNetworkOffline()) {
            clearItems()
            return
        }

        // A poster block stores its block in the shared ZemHomeCommon.profileItems only when
        // is091block is set, otherwise it clears it, then opens view-all in poster mode
        // (IS_THUMBNAIL false).
        if (item is PosterMenuBlock) {
            val block = item as PosterMenuBlock?
            ZemHomeCommon.profileItems = if (block!!.is091block) block.block else null
            ZemHomeCommon.sessionId = block.btrackId
            val i = Intent(activity, ZemDetailViewAllActivity::class.java)
            i.putExtra("MENU_ID", item.id)
            i.putExtra("MENU_NM", (item as PosterMenuBlock?)!!.title)
            i.putExtra("IS_THUMBNAIL", false)
            i.putExtra("IS_HISTORY_BACK", true)
            startActivity(i)
            // Logs the view-more click; target is "Y" for an is091block block and "N" otherwise.
            val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("click.view.more")
            val naviActionBodyItem = MenuNaviActionBodyItem()
            naviActionBodyItem.menu_id = (item as PosterMenuBlock?)!!.menuId
            naviActionBodyItem.menu_name = (item as PosterMenuBlock?)!!.title
            naviActionBodyItem.config = selectedTabName
            naviActionBodyItem.target = if (block.is091block) "Y" else "N"
            AppLog.debug(TAG, "tab menu view all click : menu_id :" + naviActionBodyItem.menu_id + "menu_name :" + naviActionBodyItem.menu_name + "config :" + naviActionBodyItem.config + "target :" + naviActionBodyItem.target)
            naviBuilder.setActionBody(naviActionBodyItem).send()
        } else if (item is ThumbMenuBlock) {
            val block = item as ThumbMenuBlock?
            ZemHomeCommon.profileItems = if (block!!.is091block) block.block else null
            ZemHomeCommon.sessionId = block.btrackId

            // profileItems is null exactly when the block is not an is091block block; such blocks
            // open view-all with the block's menuId, while the others use the item id and can
            // carry the recent-watched flag.
            if (ZemHomeCommon.profileItems == null) {
                val i = Intent(activity, ZemDetailViewAllActivity::class.java)
                i.putExtra("MENU_ID", block.menuId)
                i.putExtra("MENU_NM", block.title)
                i.putExtra("IS_THUMBNAIL", true)
                i.putExtra("IS_HISTORY_BACK", true)
                startActivity(i)
            } else {
                val i = Intent(activity, ZemDetailViewAllActivity::class.java)
                i.putExtra("MENU_ID", item.id)
                // A recent-watched block always uses the fixed recent-watch title and appends " |
                // " plus notiTitle when it is non-empty; a notiTitle of "Kids" shows as "<recent
                // title> | Kids". Other blocks use their own title.
                if ((item as ThumbMenuBlock?)!!.isRecentWatched) {
                    if (item.notiTitle == null || (item as ThumbMenuBlock?)!!.notiTitle!!.isEmpty()) {
                        i.putExtra("MENU_NM", getString(R.string.zem_my_watch_recent))
                    } else {
                        i.putExtra("MENU_NM", getString(R.string.zem_my_watch_recent) + " | " + (item as ThumbMenuBlock?)!!.notiTitle)
                    }
                } else {
                    i.putExtra("MENU_NM", (item as ThumbMenuBlock?)!!.title)
                }
                i.putExtra("IS_THUMBNAIL", true)
                i.putExtra("IS_RECENT_WATCHED", block.isRecentWatched)
                i.putExtra("IS_HISTORY_BACK", true)
                startActivity(i)
            }
            // The two log branches differ only in menu_name: recent-watched blocks report
            // blockTitle, the rest report title.
            if ((item as ThumbMenuBlock?)!!.isRecentWatched) {
                val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("click.view.more")
                val naviActionBodyItem = MenuNaviActionBodyItem()
                naviActionBodyItem.menu_id = (item as ThumbMenuBlock?)!!.menuId
                naviActionBodyItem.menu_name = (item as ThumbMenuBlock?)!!.blockTitle
                naviActionBodyItem.config = selectedTabName
                naviActionBodyItem.target = if (block.is091block) "Y" else "N"
                AppLog.debug(TAG, "tab menu view all click : menu_id :" + naviActionBodyItem.menu_id + "menu_name :" + naviActionBodyItem.menu_name + "config :" + naviActionBodyItem.config + "target :" + naviActionBodyItem.target)
                naviBuilder.setActionBody(naviActionBodyItem).send()
            } else {
                val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("click.view.more")
                val naviActionBodyItem = MenuNaviActionBodyItem()
                naviActionBodyItem.menu_id = (item as ThumbMenuBlock?)!!.menuId
                naviActionBodyItem.menu_name = (item as ThumbMenuBlock?)!!.title
                naviActionBodyItem.config = selectedTabName
                naviActionBodyItem.target = if (block.is091block) "Y" else "N"
                AppLog.debug(TAG, "tab menu view all click : menu_id :" + naviActionBodyItem.menu_id + "menu_name :" + naviActionBodyItem.menu_name + "config :" + naviActionBodyItem.config + "target :" + naviActionBodyItem.target)
                naviBuilder.setActionBody(naviActionBodyItem).send()
            }
        } else if (item is PosterMenuItem) {
            // watchLevel arrives as a string and is parsed to an Int; a null code counts as level
            // 0 before the age check.
            val wlCd = (item as PosterMenuItem?)!!.watchLevel
            val watchLevel = wlCd?.toInt() ?: 0
            handleContentClick(watchLevel, item, position, tabPosition)
        } else if (item is ThumbMenuItem) {
            val wlCd = (item as ThumbMenuItem?)!!.watchLevel
            val watchLevel = wlCd?.toInt() ?: 0
            handleContentClick(watchLevel, item, position, tabPosition)
        }
    }

    /**
     * The age check decides whether a popup stands between the click and opening the content. For
     * restricted levels the synopsis opens only after the user confirms, and that call is logged
     * with isAgeConfirm true; otherwise it opens straight away with isAgeConfirm false.
     */
    private fun handleContentClick(watchLevel: Int, item: ListItem, position: Int, tabPosition: Int) {
        // 시청 등급 확인이 필요한 콘텐츠는 팝업에서 확인 후 진행
        if (ZemNavigator.isRestrictedAge(context, watchLevel)) {
            // The secondary button only dismisses the dialog, so declining opens nothing and sends
            // no log.
            ZemPopup.Builder(context)
                    .setTitleType(4)
                    .setMessageType(4)
                    .setOnSecondaryListener(DialogDismissListener())
                    .setOnConfirmListener(object : ZemPopup.ConfirmListener {
                        override fun onResult(dlg: ZemPopup, confirmed: Boolean) {
                            if (confirmed) {
                                sendItemClickLog(item, position, tabPosition, confirmed)
                            }
                            dlg.dismiss()
                        }
                    })
                    .show()
        } else {
            sendItemClickLog(item, position, tabPosition)
        }
    }

    /**
     * The five apply calls run on the data before it is stored, so notiInfo and everything below
     * see the adjusted values. applyTab514 is the only one given the item count.
     */
    override fun setState(data: ZemNotiInfoData) {
        AppLog.debug(TAG, "setNotiInfo")
        data.applyTab515()
        data.applyTab516()
        data.applyTab514(data.itemCount)
        data.applyTab517()
        data.applyTab518()
        this.notiInfo = data

        val activity = activity
        // View changes are posted to the UI thread. If the fragment has no activity at this point,
        // notiInfo is still replaced but the bar views keep their old content.
        activity?.runOnUiThread(Runnable {
            setNoticeBarAccessibility(data)
            ZemNavigator.asTextView(binding.notiBar.tvNoti).setText(data.message)
            // Without a profile the action button is always shown and resInt must be non-null
            // here. With a profile it is hidden when isHideButton is set, or else shown with
            // resInt, where a null id leaves the old background and a missing resource is only
            // logged.
            if (!data.isProfileExist) {
                binding.notiBar.llActionContainer.visibility = View.VISIBLE
                binding.notiBar.btAction.setBackgroundResource((data.resInt)!!)
            } else if (data.isHideButton) {
                binding.notiBar.llActionContainer.visibility = View.GONE
            } else {
                binding.notiBar.llActionContainer.visibility = View.VISIBLE
                val resId = data.resInt
                if (resId != null) {
                    try {
                        binding.notiBar.btAction.setBackgroundResource(resId)
                    } catch (e: Resources.NotFoundException) {
                        AppLog.error(TAG, e.message.toString())
                    }

                }
            }
            // The header profile and guide views are refreshed from the same data, after the bar
            // itself.
            updateDiagnosisViews(data.isTestResult)
        })
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view; the catch turns that into null, so
     * adapters built outside the view's lifetime get no scope.
     */
    override val coroutineScope: LifecycleCoroutineScope?
        get() {
            var lifecycleScope: LifecycleCoroutineScope? = null
            try {
                lifecycleScope = viewLifecycleOwner.lifecycleScope
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return lifecycleScope
        }

    /**
     * In this fragment, clearing items means only showing the network error dialog; the adapter's
     * contents stay as they are.
     */
    override fun clearItems() {
        ZemNavigator.showNetworkErrorDialog(context)
    }

    /**
     * Stopping the inner list first halts any fling still running, so smoothScrollTo on the outer
     * scroll view can bring the page back to offset 0.
     */
    fun scrollToTop() {
        ZemNavigator.asRecyclerView(binding.contentRecyclerView).stopScroll()
        binding.nScrollView.smoothScrollTo(0, 0)
        // This requires the host to be a BaseContainerActivity whose current fragment is a
        // ZemDetailFragment. Any other host fails the cast, and the same holds for setTabIndex and
        // setLoading.
        val fragment = (getContext() as BaseContainerActivity).getCurrentFragment()
        (fragment as ZemDetailFragment).setAppBarExpanded(true)
    }

    /**
     * index is passed straight to setSectionVisibility, so callers use View visibility constants;
     * while tabHidden is true the section is forced to GONE whatever index says.
     */
    override fun setTabIndex(index: Int) {
        val fragment = (context as BaseContainerActivity).getCurrentFragment()
        if (tabHidden) {
            (fragment as ZemDetailFragment).setSectionVisibility(View.GONE)
        } else {
            (fragment as ZemDetailFragment).setSectionVisibility(index)
        }
    }

    /**
     * A null list is ignored. The rest is posted to the UI thread, and is dropped when the
     * fragment has no activity.
     */
    override fun showItems(items: List<ListItem>?) {
        if (items != null) {
            var activity: Activity? = null
            if ((getActivity() != null)) {
                activity = getActivity()
            }

            if (activity == null) {
                return
            }

            activity.runOnUiThread(Runnable { onTabMenuLoaded(items) })
        }
    }

    /**
     * New menu items are added to everything received before, and all tabs are rebuilt from the
     * full list, so a second call shows old and new menus together. Each tab gets the custom
     * header view and is then marked selected or styled as unselected. The listener is attached
     * only at the end.
     */
    override fun appendItems(items: List<ListItem>, isRestore: Boolean) {
        AppLog.debug(TAG, "updateTabMenu()")
        tabMenuItems.addAll(items)
        ZemNavigator.asTabLayout(binding.tabLayout).removeAllTabs()
        for (item in 0 until tabMenuItems.size) {
            ZemNavigator.asTabLayout(binding.tabLayout)
                    .addTab(ZemNavigator.asTabLayout(binding.tabLayout).newTab().setText((tabMenuItems[item] as TabMenuItem).menuName))
        }
        // getTabAt(index++) raises index before the body runs, so inside it index is the tab
        // position plus one. That is why the first tab is index == 1 and tabIndex is compared with
        // index - 1; for the third tab, index is 3 and a tabIndex of 2 matches.
        var index = 0
        for (item in tabMenuItems) {
            val menuItem = item as TabMenuItem
            val tab = ZemNavigator.asTabLayout(binding.tabLayout).getTabAt(index++)
            if (tab != null) {
                // getTabIconResource returns a layout id unchanged, because only the two menu
                // drawables have tablet variants.
                tab.setCustomView(getTabIconResource(R.layout.view_zem_my_report_tab_item))
                val view: View? = tab.customView
                if (view != null) {
                    val tvTab = view.findViewById<TextView>(R.id.tv_tab_header)
                    if (tvTab != null) {
                        tvTab.text = tab.text
                        // On restore the first tab is selected directly, before setupTabListener
                        // runs. On a first call no listener is attached yet, so this select does
                        // not reach onTabSelected or presenter.selectItem.
                        if (isRestore) {
                            if (index == 1) {
                                tab.select()
                                selectedTabName = (tab.text ?: "").toString()
                            }
                        } else if (menuItem.tabIndex == index - 1) {
                            AppLog.debug(TAG, "tabIndex" + menuItem.tabIndex + ", index" + (index - 1))
                            // Posting defers the selection until after setupTabListener has
                            // attached the listener, so onTabSelected fires and loads that tab's
                            // content. selectedTabName is set now, before the post runs.
                            ZemNavigator.asTabLayout(binding.tabLayout).post(Runnable {
                                selectTab(tab)
                            })
                            selectedTabName = (tab.text ?: "").toString()
                        } else {
                            tvTab.setTextColor(ContextCompat.getColor(context, R.color.black))
                            tvTab.setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu))
                        }
                    }
                }
            }
        }
        setupTabListener()
    }

    /**
     * Clears the current adapter's items on the UI thread; a null adapter is skipped in
     * refreshAdapterSafely.
     */
    override fun hideLoading() {
        activity?.runOnUiThread(Runnable { refreshAdapterSafely() })
    }

    /**
     * Loading state is shown by the host ZemDetailFragment, reached through the same casts as
     * setTabIndex.
     */
    override fun setLoading(isLoading: Boolean) {
        val fragment = (context as BaseContainerActivity).getCurrentFragment()
        (fragment as ZemDetailFragment).showLoading(isLoading)
    }

    /**
     * Only an explicit true shows the collapsed notice button; false and null both hide it.
     */
    fun setNoticeButtonVisible(show: Boolean?) {
        AppLog.debug(TAG, "showNoticeButton : [" + show + "]")

        val visibility = if (show == true) View.VISIBLE else View.GONE
        binding.clNotiLayout.visibility = visibility
    }

    /**
     * Replaces any earlier listener with one that styles tabs and loads content. Offline, the
     * strip's selection may move but the colours and content stay on the last tab that was loaded.
     */
    private fun setupTabListener() {
        AppLog.debug(TAG, "tabListener()")
        tabListener?.let { ZemNavigator.asTabLayout(binding.tabLayout).removeOnTabSelectedListener(it) }
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                noticeClosedByUser = false
                // Offline: picking a different tab shows the error dialog and paints that tab as
                // unselected. The tab remembered in selectedTab is then painted as selected again,
                // and nothing is sent to the presenter.
                if (ZemNavigator.isNetworkOffline()) {
                    if (selectedTab == null || tab.position != selectedTab!!.position) {
                        ZemNavigator.showNetworkErrorDialog(context)
                        if (tab.customView != null) {
                            val tvTab = tab.customView!!.findViewById<TextView>(R.id.tv_tab_header)
                            if (tvTab != null) {
                                tvTab.setTextColor(ContextCompat.getColor(context, R.color.c_503025))
                                tvTab.setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu))
                            }
                        }
                    }
                    if (selectedTab != null && selectedTab!!.customView != null) {
                        val tvTab = selectedTab!!.customView!!.findViewById<TextView>(R.id.tv_tab_header)
                        if (tvTab != null) {
                            tvTab.setTextColor(ContextCompat.getColor(context, R.color.white))
                            tvTab.setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu_select))
                        }
                    }
                } else {
                    // Online: the tab remembered while offline, if any, is restored to the
                    // unselected look and forgotten, so it does not keep the selected styling next
                    // to the new tab.
                    if (selectedTab != null) {
                        if (selectedTab!!.customView != null) {
                            val tvTab = selectedTab!!.customView!!.findViewById<TextView>(R.id.tv_tab_header)
                            if (tvTab != null) {
                                tvTab.setTextColor(ContextCompat.getColor(context, R.color.c_503025))
                                tvTab.setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu))
                            }
                        }
                        selectedTab = null
                    }

                    // A shared static flag on RecommTabPresenter is raised before the new tab's
                    // content is requested.
                    RecommTabPresenter.mLoading = true
                    if (tab.customView != null) {
                        val tvTab = tab.customView!!.findViewById<TextView>(R.id.tv_tab_header)
                        if (tvTab != null) {
                            tvTab.setTextColor(ContextCompat.getColor(context, R.color.white))
                            tvTab.setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu_select))
                        }
                    }

                    // A new adapter replaces the old one instead of clearing it, so rows from the
                    // previous tab cannot mix with the new tab's results; it gets the same click
                    // listener and coroutine scope as the first one.
                    tabAdapter = null

                    val adapter = ListAdapter2()
                    binding.contentRecyclerView.adapter = adapter
                    adapter.itemClickListener = this@CategoryTabFragment
                    adapter.lifecycleScope = coroutineScope
                    tabAdapter = adapter

                    // Tab position indexes tabMenuItems directly; this holds because appendItems
                    // builds the tabs in list order.
                    val item = tabMenuItems[tab.position]
                    val menuItem = item as TabMenuItem
                    AppLog.debug(TAG, "//////////////tab [" + menuItem.menuName + "] clicked//////////////")
                    tab.contentDescription = menuItem.menuName
                    // The previous tab's notice is removed and notiInfo cleared before selectItem,
                    // so onResume or the notice button cannot reopen stale data until setState
                    // delivers data for the new tab.
                    deleteNoticeBar()
                    setNoticeButtonVisible(false)
                    notiInfo = null
                    presenter.selectItem(item)
                    selectedTabName = menuItem.menuName ?: ""
                    ZemHomeCommon.tabMenuId = item.id
                    val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("click.tab_menu.button")
                    val naviItem = MenuNaviActionBodyItem()
                    naviItem.menu_id = item.id
                    naviItem.menu_name = menuItem.menuName
                    naviBuilder.setActionBody(naviItem).send()
                }
            }

            // Offline, only the first tab left behind is remembered and nothing is restyled;
            // onTabSelected uses it to put the selected look back. Online, the tab that was left
            // gets the unselected look.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (ZemNavigator.isNetworkOffline()) {
                    if (selectedTab == null) {
                        selectedTab = tab
                    }
                    return
                }
                if (tab.customView != null) {
                    val tvTab = tab.customView!!.findViewById<TextView>(R.id.tv_tab_header)
                    if (tvTab != null) {
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.c_503025))
                        tvTab.setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }.also { ZemNavigator.asTabLayout(binding.tabLayout).addOnTabSelectedListener(it) }
    }

    /**
     * Items go to whichever adapter is current; when tabAdapter is null the list is dropped.
     */
    private fun onTabMenuLoaded(items: List<ListItem>) {
        tabMenuLoaded = true
        tabAdapter?.submitItems(items)
    }

    /**
     * TabLayout reports a select on the tab that is already selected as a reselect, which this
     * listener ignores. Clearing the selection first makes select() fire onTabSelected, so the
     * content loads.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        if (tab.isSelected) {
            ZemNavigator.asTabLayout(binding.tabLayout).selectTab(null)
        }
        tab.select()
    }

    /**
     * Opens the synopsis through the presenter and sends the click analytics, with the same steps
     * for poster and thumbnail items. A race item is built only when cwCallId is non-null. Its
     * sequence is the 1-based position, so position 0 becomes "1".
     */
    private fun sendItemClickLog(item: ListItem?, position: Int, tabPosition: Int, isAgeConfirm: Boolean = false) {
        if (item is PosterMenuItem) {
            val naviRaceItem: MenuNaviRaceItem?
            if ((item as PosterMenuItem?)!!.cwCallId == null) {
                naviRaceItem = null
            } else {
                naviRaceItem = MenuNaviRaceItem()
                naviRaceItem.call_id = (item as PosterMenuItem?)!!.cwCallId
                naviRaceItem.block_title = (item as PosterMenuItem?)!!.parentBlockMenuName
                naviRaceItem.block_id = (item as PosterMenuItem?)!!.parentBlockMenuId
                naviRaceItem.session_id = (item as PosterMenuItem?)!!.sessionId
                naviRaceItem.poster_url = (item as PosterMenuItem?)!!.imagePath
                naviRaceItem.sequence = (position + 1).toString()
                naviRaceItem.track_id = (item as PosterMenuItem?)!!.trackId
            }

            // Poster items pass null in the slot where thumbnail items pass wlCd; isAgeConfirm
            // tells the presenter whether the age popup was confirmed.
            presenter.launchSynopsis(context, (item as PosterMenuItem?)!!.epsdId, (item as PosterMenuItem?)!!.srisId, (item as PosterMenuItem?)!!.pid, (item as PosterMenuItem?)!!.entryMenu, (item as PosterMenuItem?)!!.sortOfEpisodeList, null, naviRaceItem, (item as PosterMenuItem?)!!.parentBlockMenuId, (item as PosterMenuItem?)!!.parentBlockMenuName, (item as PosterMenuItem?)!!.isPackage, isAgeConfirm)
            val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("click.contents.button")
            val actionBodyItem = MenuNaviActionBodyItem()
            actionBodyItem.config = selectedTabName
            actionBodyItem.target = if ((item as PosterMenuItem?)!!.isRace) "Y" else "N"
            // synopTypCd is turned into a readable label for the log: "01" and "02" each have
            // their own string, "03" to "05" share one, and any other or null code gives "".
            val synopType = when ((item as PosterMenuItem?)!!.synopTypCd) {
                "01" -> getString(R.string.zem_short_story)
                "02" -> getString(R.string.zem_season)
                "03" -> getString(R.string.zem_package)
                "04" -> getString(R.string.zem_package)
                "05" -> getString(R.string.zem_package)
                else -> ""
            }

            actionBodyItem.result = synopType
            // position is 1-based item order joined to the tab position with "@"; item 0 in tab 2
            // gives "1@2".
            actionBodyItem.position = (position + 1).toString() + "@" + tabPosition
            actionBodyItem.menu_id = (item as PosterMenuItem?)!!.parentBlockMenuId
            actionBodyItem.menu_name = (item as PosterMenuItem?)!!.parentBlockMenuName
            AppLog.debug(TAG, "tab menu item click action: menu_id : " + actionBodyItem.menu_id + "menu_name : " + actionBodyItem.menu_name + "config : " + actionBodyItem.config + "target : " + actionBodyItem.target + "result : " + actionBodyItem.result)
            val contentsBodyItem = MenuNaviContentsBodyItem()
            contentsBodyItem.title = (item as PosterMenuItem?)!!.title
            contentsBodyItem.episode_id = (item as PosterMenuItem?)!!.epsdId
            // Null ids and codes are sent as empty strings.
            contentsBodyItem.episode_resolution_id = if ((item as PosterMenuItem?)!!.epsdRsluId != null) (item as PosterMenuItem?)!!.epsdRsluId else ""
            contentsBodyItem.product_id = if ((item as PosterMenuItem?)!!.pid != null) (item as PosterMenuItem?)!!.pid else ""
            contentsBodyItem.type = "vod"
            contentsBodyItem.genre_code = if ((item as PosterMenuItem?)!!.metaTypCd != null) (item as PosterMenuItem?)!!.metaTypCd else ""
            AppLog.debug(TAG, "tab menu item click content: title :" + contentsBodyItem.title + "episode_id :" + contentsBodyItem.episode_id + "episode_resolution_id :" + contentsBodyItem.episode_resolution_id + "product_id :" + contentsBodyItem.product_id + "type : " + contentsBodyItem.type + "genre_code: " + contentsBodyItem.genre_code)
            // The race part is attached only when its call_id is present and not blank, so a race
            // item built from a blank cwCallId is dropped here.
            naviBuilder.setActionBody(actionBodyItem).setContentsBody(contentsBodyItem).setRace(if (naviRaceItem?.call_id == null || naviRaceItem.call_id!!.isBlank()) null else naviRaceItem).send()
        } else if (item is ThumbMenuItem) {
            val naviRaceItem: MenuNaviRaceItem?
            if ((item as ThumbMenuItem?)!!.cwCallId == null) {
                naviRaceItem = null
            } else {
                naviRaceItem = MenuNaviRaceItem()
                naviRaceItem.call_id = (item as ThumbMenuItem?)!!.cwCallId
                naviRaceItem.block_title = (item as ThumbMenuItem?)!!.parentBlockMenuName
                naviRaceItem.block_id = (item as ThumbMenuItem?)!!.parentBlockMenuId
                naviRaceItem.session_id = (item as ThumbMenuItem?)!!.sessionId
                naviRaceItem.poster_url = (item as ThumbMenuItem?)!!.imagePath
                naviRaceItem.sequence = (position + 1).toString()
                naviRaceItem.track_id = (item as ThumbMenuItem?)!!.trackId
            }

            // Thumbnail items send null for recent-watched entries and "C" for the rest as the
            // watch-level argument to launchSynopsis.
            val wlCd = if ((item as ThumbMenuItem?)!!.isRecentWatched == true) null else "C"
            presenter.launchSynopsis(context, (item as ThumbMenuItem?)!!.epsdId, (item as ThumbMenuItem?)!!.srisId, (item as ThumbMenuItem?)!!.pid, (item as ThumbMenuItem?)!!.entryMenu, (item as ThumbMenuItem?)!!.sortOfEpisodeList, wlCd, naviRaceItem, (item as ThumbMenuItem?)!!.parentBlockMenuId, (item as ThumbMenuItem?)!!.parentBlockMenuName, (item as ThumbMenuItem?)!!.isPackage, isAgeConfirm)
            AppLog.debug(TAG, (item as ThumbMenuItem?)!!.synopTypCd)
            val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("click.contents.button")
            val actionBodyItem = MenuNaviActionBodyItem()
            actionBodyItem.config = selectedTabName
            actionBodyItem.target = if ((item as ThumbMenuItem?)!!.isRace) "Y" else "N"
            val synopType = when ((item as ThumbMenuItem?)!!.synopTypCd) {
                "01" -> getString(R.string.zem_short_story)
                "02" -> getString(R.string.zem_season)
                "03" -> getString(R.string.zem_package)
                "04" -> getString(R.string.zem_package)
                "05" -> getString(R.string.zem_package)
                else -> ""
            }

            actionBodyItem.result = synopType
            actionBodyItem.menu_id = (item as ThumbMenuItem?)!!.parentBlockMenuId
            actionBodyItem.menu_name = (item as ThumbMenuItem?)!!.parentBlockMenuName
            actionBodyItem.position = (position + 1).toString() + "@" + tabPosition
            val contentsBodyItem = MenuNaviContentsBodyItem()
            contentsBodyItem.title = (item as ThumbMenuItem?)!!.title
            contentsBodyItem.episode_id = (item as ThumbMenuItem?)!!.epsdId
            contentsBodyItem.episode_resolution_id = if ((item as ThumbMenuItem?)!!.epsdRsluId != null) (item as ThumbMenuItem?)!!.epsdRsluId else ""
            contentsBodyItem.product_id = if ((item as ThumbMenuItem?)!!.pid != null) (item as ThumbMenuItem?)!!.pid else ""
            contentsBodyItem.type = "vod"
            contentsBodyItem.genre_code = if ((item as ThumbMenuItem?)!!.metaTypCd != null) (item as ThumbMenuItem?)!!.metaTypCd else ""
            naviBuilder.setActionBody(actionBodyItem).setContentsBody(contentsBodyItem).setRace(if (naviRaceItem?.call_id == null || naviRaceItem.call_id!!.isBlank()) null else naviRaceItem).send()
        }
    }

    /**
     * Sets the fragment up in an order that matters. context, tabMenuItems and the first adapter
     * exist before the presenter is created and restored, so presenter callbacks that use them
     * find them set. requireArguments throws if the fragment was not created with arguments, as
     * newInstance does. The page view is logged last.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLog.debug(TAG, "onActivityCreated")
        context = binding.root.context
        tabMenuItems = ArrayList()
        binding.nScrollView.setOnScrollChangeListener(nestedScrollListener)
        binding.nScrollView.setOnTouchListener(touchListener)
        contentItemDecoration = ContentItemDecoration()
        binding.contentRecyclerView.addItemDecoration(contentItemDecoration)
        binding.contentRecyclerView.addOnScrollListener(scrollListener)

        val adapter = ListAdapter2()
        binding.contentRecyclerView.adapter = adapter
        adapter.itemClickListener = this
        adapter.lifecycleScope = coroutineScope
        tabAdapter = adapter

        // The notice state starts at "none" with no data, and viewCreated is set so the first
        // onResume skips reopening the bar.
        notiInfo = null
        noticeStatus = "none"

        viewCreated = true
        binding.clNotiLayout.setOnClickListener { view -> onNoticeButtonClick(view) }
        binding.notiBar.btClose.setOnClickListener { view -> onNoticeCloseClick(view) }
        binding.notiBar.btAction.setOnClickListener { view -> onNoticeActionClick(view) }

        // The strip background goes through getTabIconResource, so tablets get the _t drawable.
        ZemNavigator.asTabLayout(binding.tabLayout).setBackgroundResource(getTabIconResource(R.drawable.zemkids_report_detail_menu))

        presenter = RecommTabPresenter(this)
        val args = requireArguments()
        presenter.restoreState(args, context)

        val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId("page_show")
        val bodyItem = MenuNaviActionBodyItem()
        naviBuilder.setActionBody(bodyItem).send()
    }

    /**
     * Only inflates the layout; all wiring waits for onActivityCreated, which needs binding to be
     * set here first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zk_category_tab, container, false)
        return binding.root
    }

    /**
     * Press means hide the notice unless tabHidden is set. Release means restore it, unless the
     * user removed it with the close button.
     */
    private fun handleScrollTouch(isPressed: Boolean) {
        if (isPressed) {
            if (!tabHidden) {
                hideNoticeInfo(true)
            }
        } else {
            if (noticeClosedByUser) {
                AppLog.debug(TAG, "nScrollViewTouchEvent : Idle - Hide Notice Bar")
            } else {
                hideNoticeInfo(false)
            }
        }
    }

    /**
     * Offsets 0 to 5 count as the top and pass View.GONE to setTabIndex; anything else passes
     * View.VISIBLE. For example scrollY 3 gives GONE and scrollY 6 gives VISIBLE. While tabHidden
     * is true nothing is sent.
     */
    private fun onNestedScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!tabHidden) {
            if (scrollY >= 0 && scrollY < 6) {
                setTabIndex(View.GONE)
            } else {
                setTabIndex(View.VISIBLE)
            }
        }
    }

    /**
     * Move and scroll events count as a press only when the scroll offset changed since the last
     * one, so a still finger does not hide the bar; up and cancel count as release and also call
     * performClick.
     */
    private fun onTabTouch(v: View, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_CANCEL -> {
                handleScrollTouch(false)
                v.performClick()
            }
            MotionEvent.ACTION_SCROLL -> {
                val scrollY = v.scrollY
                if (lastScrollY != scrollY) {
                    handleScrollTouch(true)
                }
                lastScrollY = scrollY
            }
            MotionEvent.ACTION_MOVE -> {
                val y = v.scrollY
                if (lastScrollY != y) {
                    handleScrollTouch(true)
                }
                lastScrollY = y
            }
            MotionEvent.ACTION_UP -> {
                handleScrollTouch(false)
                v.performClick()
            }
        }

        // Returning false leaves the event to the scroll view, so scrolling and child clicks still
        // work.
        return false
    }

    /**
     * Notice function
     */

    override fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume : viewCreated[" + viewCreated + "], NoticeStatus[" + noticeStatus + "]")

        // Each resume forgets a user close, so a later idle scroll may bring back the collapsed
        // button.
        noticeClosedByUser = false

        // viewCreated is true from onActivityCreated until the first resume, so the first resume
        // after creation skips this block. Later resumes reopen a bar left "open", or a bar in
        // "none" when svcPropCd is "516"; a "hide" or "close" status is left alone.
        if (!viewCreated) {
            when (noticeStatus) {
                "open" -> openNoticeBar()
                "none" -> {
                    if (notiInfo != null) {
                        if (notiInfo!!.svcPropCd == "516") {
                            openNoticeBar()
                        }
                    }
                }
            }
        }

        viewCreated = false
    }

    /**
     * Only an explicit false for isMessageExist removes the notice; true or null both try to open
     * it, and openNoticeBar still needs notiInfo with a usable message. isShow is only logged.
     */
    override fun showNotibar(isShow: Boolean?, isMessageExist: Boolean?) {
        AppLog.debug(TAG, "showNotibar : isShow[" + isShow + "], isMessageExist[" + isMessageExist + "]")

        if (isMessageExist == false) {
            /// Message 없는 경우 삭제
            notiInfo = null
            if (noticeStatus != "none") {
                deleteNoticeBar()
                setNoticeButtonVisible(false)
            }
        } else {
            openNoticeBar()
        }
    }

    /**
     * Applies scroll gestures to the notice state. Hiding turns "open" into "hide" and hides the
     * collapsed button in "close"; showing turns "hide" back into "open" and shows the button in
     * "close". "none" is never changed here.
     */
    private fun hideNoticeInfo(isHideTarget: Boolean) {
        val hide = isHideTarget

        AppLog.debug(TAG, "hideNoticeInfo : hide[" + hide + "]" + ", status[" + noticeStatus + "]")

        if (hide) {
            when (noticeStatus) {
                "open" -> hideNoticeBar()
                "close" -> setNoticeButtonVisible(false)
            }
        } else {
            when (noticeStatus) {
                "hide" -> showNoticeBar()
                "close" -> setNoticeButtonVisible(true)
            }
        }
    }

    /**
     * With profile id "0" only the notice-only text shows. Otherwise the profile name and notice
     * text show, and the guide text is written only when there is no test result, so an existing
     * text is kept when there is one.
     */
    private fun updateDiagnosisViews(isTestDataExist: Boolean) {
        // PROFILE ID : 0 이면 버튼 보이지 않음
        val isProfileNotExist = java.lang.Boolean.valueOf(ProfileStore.profileId == "0")
        if (isProfileNotExist) {
            binding.tvProfile.visibility = View.GONE
            binding.tvNoti.visibility = View.GONE
            binding.tvNotiOnly.visibility = View.VISIBLE
        } else {
            binding.tvProfile.visibility = View.VISIBLE
            binding.tvNotiOnly.visibility = View.GONE
            if (!isTestDataExist) {
                ZemNavigator.asTextView(binding.tvNoti).text = getString(R.string.view_diagnosis_guide)
            }
            binding.tvNoti.visibility = View.VISIBLE
            ZemNavigator.asTextView(binding.tvProfile).text = ProfileStore.loadProfileName(context)
        }
    }

    /**
     * Restores a bar hidden by scrolling without animation; it acts only in "hide", the status
     * hideNoticeBar sets.
     */
    private fun showNoticeBar() {
        if (noticeStatus == "hide") {
            binding.llNotiBarContainer.visibility = View.VISIBLE
            setNoticeStatus("open")
            AppLog.debug(TAG, "showNoticeBar : show")
        } else {
            AppLog.debug(TAG, "showNoticeBar : Not Hide status! [" + noticeStatus + "]")
        }
    }

    /**
     * Scroll-hiding is instant and only from "open", so a bar that is animating in or closed is
     * not affected.
     */
    private fun hideNoticeBar() {
        if (noticeStatus == "open") {
            binding.llNotiBarContainer.visibility = View.GONE
            setNoticeStatus("hide")
            AppLog.debug(TAG, "hideNoticeBar : hide")
        } else {
            AppLog.debug(TAG, "hideNoticeBar : Not Open status! [" + noticeStatus + "]")
        }
    }

    /**
     * Needs notiInfo and a message of at least two characters; otherwise only an error is logged.
     * From "none", "close" or "open" the appear animation runs; a bar already open is set to GONE
     * first so it can appear again. From "hide" nothing happens, because showNoticeBar restores
     * that case.
     */
    private fun openNoticeBar() {
        if (notiInfo == null) {
            AppLog.error(TAG, "openNoticeBar : Notice Info NULL !!")
            return
        }

        if (notiInfo!!.message == null ||
                notiInfo!!.message!!.isEmpty() ||
                notiInfo!!.message!!.length < 2) {
            AppLog.error(TAG, "openNoticeBar : message null !!")
            return
        }

        AppLog.debug(TAG, "NoticeBar open: status[" + noticeStatus + "]")
        if (noticeStatus != "hide") {
            if (noticeStatus == "open") {
                binding.llNotiBarContainer.visibility = View.GONE
            }
            val noticeAnimation = AnimationUtils.loadAnimation(context, R.anim.appear)
            noticeAnimation.setAnimationListener(object : Animation.AnimationListener {
                // The collapsed button is hidden when the animation starts, but the status becomes
                // "open" only when it ends, so during the animation the old status still holds.
                override fun onAnimationStart(animation: Animation) {
                    setNoticeButtonVisible(false)
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.llNotiBarContainer.clearAnimation()
                    noticeAnimation.setAnimationListener(null)
                    setNoticeStatus("open")
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.llNotiBarContainer.visibility = View.VISIBLE
            binding.llNotiBarContainer.startAnimation(noticeAnimation)
            AppLog.debug(TAG, "openNoticeBar : open")
        } else {
            AppLog.debug(TAG, "openNoticeBar : illegal status [" + noticeStatus + "]")
        }
    }

    /**
     * Only an open bar can be closed. The disappear animation runs first, then the bar goes GONE,
     * the status becomes "close" and the collapsed button appears so the user can reopen it.
     */
    private fun closeNoticeBar() {
        AppLog.debug(TAG, "closeNoticeBar : status[" + noticeStatus + "]")

        if (noticeStatus == "open") {
            val noticeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.disappear)
            noticeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.llNotiBarContainer.visibility = View.GONE
                    binding.llNotiBarContainer.clearAnimation()
                    noticeAnimation.setAnimationListener(null)
                    setNoticeStatus("close")
                    setNoticeButtonVisible(true)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.llNotiBarContainer.startAnimation(noticeAnimation)
            AppLog.debug(TAG, "closeNoticeBar : close")
        } else {
            AppLog.debug(TAG, "closeNoticeBar : illegal status [" + noticeStatus + "]")
        }
    }

    /**
     * Any status other than "none" hides the bar and becomes "none"; the collapsed button is left
     * as it is, so callers hide it themselves.
     */
    private fun deleteNoticeBar() {
        if (noticeStatus != "none") {
            binding.llNotiBarContainer.visibility = View.GONE
            setNoticeStatus("none")
            AppLog.debug(TAG, "deleteNoticeBar : delete")
        } else {
            AppLog.debug(TAG, "deleteNoticeBar : Notice Bar does not exist")
        }
    }

    /**
     * The only place besides onActivityCreated that changes noticeStatus.
     */
    private fun setNoticeStatus(status: String) {
        noticeStatus = status
    }

    /**
     * scnMthdCd picks the destination. For "518", svcPropCd "513" goes to the report when a test
     * result exists and to the diagnostic otherwise, "516" goes nowhere, and any other code goes
     * to the report. For "514" the monthly report opens with the stored profile name and image.
     * Other codes do nothing.
     */
    private fun gotoReportActivity(svcPropCd: String, scnMthdCd: String) {
        AppLog.debug(TAG, "gotoReportActivity : svc_prop[" + svcPropCd +
                "], scnMthd[" + scnMthdCd + "]")

        if (scnMthdCd == "518") {

            if (svcPropCd == "513") {
                // notiInfo must be non-null here; the only caller, onNoticeActionClick, has
                // already dereferenced it.
                if (notiInfo!!.isTestResult) {
                    ZemNavigator.gotoReport(context, svcPropCd)
                } else {
                    // Go to Diagnostic
                    ZemNavigator.gotoDiagnostic(context, svcPropCd)
                }
            } else if (svcPropCd == "516") {
                // 이 유형은 이동할 화면이 없음
            } else {
                ZemNavigator.gotoReport(context, svcPropCd)
            }
        } else if (scnMthdCd == "514") {
            val name = ProfileStore.loadProfileName(context)
            val image = ProfileStore.loadProfileImage(context)
            ZemNavigator.gotoMonthReport(context, name, image, svcPropCd)
        }
    }

    /**
     * The collapsed notice button reopens the bar with the current notiInfo, under the same checks
     * as any other open.
     */
    private fun onNoticeButtonClick(view: View?) {
        AppLog.debug(TAG, "NoticeButton Clicked !")
        openNoticeBar()
    }

    /**
     * When the presenter's tab name is "516" the notice is removed outright, the button hidden and
     * the user's choice remembered for idle scrolls; any other tab closes with animation and
     * leaves the button to reopen it.
     */
    private fun onNoticeCloseClick(view: View?) {
        AppLog.debug(TAG, "NoticeBar Close Button Clicked !")
        if (presenter.getTabName() == "516") {
            deleteNoticeBar()
            setNoticeButtonVisible(false)
            this.noticeClosedByUser = true
        } else {
            closeNoticeBar()
        }
    }

    /**
     * Needs notiInfo to be set, since it is dereferenced without a check. Offline it only shows
     * the error dialog. Otherwise it marks ZemHomeCommon.isPlayerReady, then opens profile
     * registration (passing the login state) when there is no profile, or the matching report
     * screen when there is.
     */
    private fun onNoticeActionClick(view: View?) {
        AppLog.debug(TAG, "NoticeBar Action Button Clicked !")
        if (ZemNavigator.isNetworkOffline()) {
            ZemNavigator.showNetworkErrorDialog(context)
            return
        }

        ZemHomeCommon.isPlayerReady = true
        if (!notiInfo!!.isProfileExist) {
            // Call Profile Insert Activity
            if (ZemHomeCommon.isLoggedIn) {
                ZemNavigator.gotoProfileRegister(context, true)
            } else {
                ZemNavigator.gotoProfileRegister(context, false)
            }
            // After sending the user to register a profile, the notice is removed through the
            // no-message path.
            showNotibar(false)
        } else {
            // Go to Report Activity
            gotoReportActivity(notiInfo!!.svcPropCd ?: "", notiInfo!!.scnMthdCd ?: "")
        }
    }

    /**
     * On tablets the two tab menu drawables are swapped for their _t versions; any other id,
     * including layout ids, is returned unchanged.
     */
    fun getTabIconResource(resId: Int): Int {
        var tabResId = resId
        if (Utils2.isTablet2()) {
            when (resId) {
                R.drawable.zemkids_report_detail_menu -> tabResId = R.drawable.zemkids_report_detail_menu_t
                R.drawable.zemkids_report_detail_menu_select -> tabResId = R.drawable.zemkids_report_detail_menu_select_t
            }
        }

        return tabResId
    }

    /**
     * Clears the current adapter's rows; when no adapter is attached there is nothing to clear.
     */
    private fun refreshAdapterSafely() {
        if (tabAdapter != null) {
            tabAdapter!!.clearItems()
        }
    }

    /**
     * Gives the action button a spoken label. Without a profile the label is the register string.
     * With one, codes "513", "514" and "515" each pick a result or start label from isTestResult;
     * a null or other code leaves the previous label in place.
     */
    private fun setNoticeBarAccessibility(data: ZemNotiInfoData?) {
        AppLog.debug(TAG, "setNoticeBarAccessibility()")
        if (data == null) {
            return
        }

        val button = binding.notiBar.btAction
        if (!data.isProfileExist) {
            button.contentDescription = getString(R.string.zem_profile_register)
        } else {
            val svcPropCd = data.svcPropCd ?: return
            when (svcPropCd) {
                "513" -> {
                    button.contentDescription = if (data.isTestResult) {
                        getString(R.string.zem_access_level_test_detail_result)
                    } else {
                        getString(R.string.zem_access_level_test_start)
                    }
                }
                "514" -> {
                    button.contentDescription = if (data.isTestResult) {
                        getString(R.string.zem_access_child_test_detail_result)
                    } else {
                        getString(R.string.zem_access_child_test_start)
                    }
                }
                "515" -> {
                    button.contentDescription = if (data.isTestResult) {
                        getString(R.string.zem_access_creative_test_detail_result)
                    } else {
                        getString(R.string.zem_access_creative_test_start)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Secondary-button handler for the age popup: it closes the dialog and does nothing else.
     */
    class DialogDismissListener : ZemPopup.ZemPopupDismissListener {
        override fun onSecondaryAction(dlg: ZemPopup) {
            dlg.dismiss()
        }
    }

    /**
     * end of Notice Function
     */

    companion object {
        private const val TAG = "ZemDetailRecommFragment"

        /**
         * Initial Fragment instance with required parameters
         *
         * @param callUrl   call_url
         * @param tabMenuId tab_menu_id
         * @return fragment instance
         */
        @JvmStatic
        fun newInstance(svcPropCd: String?, menuNm: String, menuId: String, callUrl: String?, tabMenuId: String?): CategoryTabFragment {
            // Puts the five values into the arguments bundle under fixed keys, nullable ones
            // included as null. onActivityCreated hands this bundle to presenter.restoreState, and
            // requireArguments there fails for a fragment built without it.
            val fragment = CategoryTabFragment()

            val args = Bundle()
            args.putString("SVC_PROP_CD", svcPropCd)
            args.putString("MENU_NM", menuNm)
            args.putString("MENU_ID", menuId)
            args.putString("CALL_URL", callUrl)
            args.putString("TAB_MENU_ID", tabMenuId)
            fragment.arguments = args
            return fragment
        }
    }
}
