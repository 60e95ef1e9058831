/*
 * Shows a recommendation tab screen: a row of tabs above a scrolling list of poster and thumbnail
 * blocks, where a click opens either a view-all screen or a content synopsis. In onActivityCreated
 * a presenter is built and restores the menu from the fragment arguments; it calls back into
 * appendItems to build the tabs and into showItems to fill the current list adapter. Selecting a
 * tab swaps in a fresh ListAdapter2 and asks the presenter for that tab's items. Scroll listeners
 * on the nested scroll view and the recycler toggle the host ZemDetailFragment's section and the
 * notice layout, gated by headerHidden. Each click path also sends a MenuNaviBuilder action log
 * under the same page id.
 */
package com.evtavik.smartrc.zemkids.detail.categorytab.rtab.default_

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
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
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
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
import kotlin.jvm.JvmStatic

/**
 * 카테고리 일반형 추천 탭 프래그먼트
 */
class ZemRecommDefaultFragment : ZemDetailBaseFragment(), DefaultRTabContentView,
  ListAdapter2.OnItemClickListener {
  /**
   * Assigned only in onActivityCreated, so later calls such as selectItem and launchSynopsis
   * depend on that method having run first.
   */
  private lateinit var presenter: DefaultRTabView
  private lateinit var binding: PpmMainBinding
  /**
   * Taken from the inflated binding's root view, so it exists only after onCreateView and then
   * onActivityCreated. setLoading and setTabIndex cast it to BaseContainerActivity.
   */
  private lateinit var _context: Context
  /**
   * Holds TabMenuItem entries in the same order as the TabLayout's tabs. onTabSelected reads
   * tabMenuItems[tab.position], so this list and the tabs must keep the same length and order.
   */
  private lateinit var tabMenuItems: MutableList<ListItem>
  /**
   * Changed only through setRefreshing. While true, setTabIndex always hides the section and
   * scrollListener skips hiding the notice layout.
   */
  private var headerHidden: Boolean = false // 탭 그룹 위의 헤더 가림 여부
  private var tabsDisabled = false // 탭 표시 여부
  private var tabsLoaded = false
  /**
   * Kept so setupTabListener can remove the previous listener before adding a new one. Without
   * that removal, each appendItems call would stack another listener and one tap would run the
   * selection logic several times.
   */
  private var tabListener: TabLayout.OnTabSelectedListener? = null
  private var firstLoad = true
  /**
   * Set to null at the start of each normal selection and filled again only by onTabUnselected
   * while offline. The offline branch of onTabSelected uses it to repaint the tab that was active
   * before the failed switch.
   */
  var selectedTab: TabLayout.Tab? = null //현재 선택된 탭
  private lateinit var contentItemDecoration: ContentItemDecoration
  /**
   * Replaced by a new ListAdapter2 on every normal tab selection. showItems and hideLoading go
   * through this field, so they act on whichever adapter is current.
   */
  var listAdapter: ListAdapter2? = null
  /**
   * Filled from the CALL_URL argument. While it is null, scrollListener returns without doing
   * anything.
   */
  private var callUrl: String? = null
  /**
   * Sent as config in every click log. It is set from the tab text in appendItems and from
   * menuName on selection, and is empty when either is missing.
   */
  private var currentTabName = ""

  companion object {
    /**
     * Stores the four values under the keys that restoreState and onActivityCreated read back.
     * callUrl and tabMenuId may be null and are stored as null.
     */
    @JvmStatic
    fun newInstance(
      menuNm: String, menuId: String,
      callUrl: String?, tabMenuId: String?
    ): ZemRecommDefaultFragment {
      return ZemRecommDefaultFragment().apply {
        arguments = Bundle().apply {
          putString("MENU_NM", menuNm)
          putString("MENU_ID", menuId)
          putString("CALL_URL", callUrl)
          putString("TAB_MENU_ID", tabMenuId)
        }
      }
    }
  }

  /**
   * Serves as the secondary listener of the age-restriction popup in checkAndPlay. It only closes
   * the dialog, so declining plays nothing.
   */
  class DismissCallback : ZemPopup.ZemPopupDismissListener {

    override fun onSecondaryAction(dlg: ZemPopup) {
      dlg.dismiss()
    }
  }

  /**
   * viewLifecycleOwner throws when the fragment has no view. The catch turns that into null, so
   * adapters created here may receive a null scope.
   */
  override fun getCoroutineScope(): LifecycleCoroutineScope? {
    return try {
      viewLifecycleOwner.lifecycleScope
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * _context and tabMenuItems are set before the presenter is created and restoreState is called.
   * Any callback into appendItems or setLoading therefore finds both ready.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    _context = binding.root.context
    tabMenuItems = mutableListOf()

    // Drives scrollChangeListener, which shows or hides the host's section depending on how far
    // the page has scrolled.
    binding.nScrollView.setOnScrollChangeListener(scrollChangeListener)

    contentItemDecoration = ContentItemDecoration()
    with(binding.contentRecyclerView) {
      addItemDecoration(contentItemDecoration)
      addOnScrollListener(scrollListener)
    }

    // This is the initial adapter, used until the first normal tab selection replaces it in
    // onTabSelected.
    listAdapter = ListAdapter2().apply {
      itemClickListener = this@ZemRecommDefaultFragment
      lifecycleScope = getCoroutineScope()
    }.also {
      binding.contentRecyclerView.adapter = it
    }
    // On tablets resolveDrawableRes swaps in the _t variant of the menu background. On other
    // devices the same drawable is used.
    ZemNavigator.asTabLayout(binding.tabLayout)
      .setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu))

    presenter = RecommendTabPresenter(this)
    presenter.restoreState(requireArguments(), _context)
    // Read after restoreState, from the same arguments bundle that newInstance filled.
    callUrl = requireArguments().getString("CALL_URL")

    // 액션로그 - page_show
    val menuNaviBuilder =
        MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId(
        "page_show"
      ).setActionBody(MenuNaviActionBodyItem())
    menuNaviBuilder.send()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the returned root is attached to the container by the fragment
    // machinery, not by this inflate call.
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_zk_category_tab, container, false
    )
    return binding.root
  }

  /**
   * 탭의 화면 표시 여부 세팅
   */
  fun setTabVisible(visible: Boolean?) {
    // Only an explicit true shows the notice layout. false and null both hide it, and tabsDisabled
    // being true hides it even when visible is true.
    binding.clNotiLayout.visibility = if (visible == true && !tabsDisabled)
      View.VISIBLE else View.GONE
  }

  /**
   * 아이템 클릭 리스너
   */
  override fun onItemClick(item: ListItem, position: Int, rowIndex: Int) {
    // When offline, a click only shows the popup from clearItems. No navigation happens and no log
    // is sent.
    if (ZemNavigator.isNetworkOffline()) {
      clearItems()
      return
    }
    // Blocks are view-all headers and items are single contents. Any other ListItem type falls
    // through the when and is ignored.
    when (item) {
      is PosterMenuBlock -> { // poster view all click
        // Cleared before leaving for the view-all screen, the same as in the thumbnail branch.
        ZemHomeCommon.homeGnbCode = null
        val intent = Intent(activity, ZemDetailViewAllActivity::class.java)
        intent.putExtra("MENU_ID", item.menuId)
        intent.putExtra("MENU_NM", item.title)
        // IS_THUMBNAIL false tells the view-all screen to use the poster layout. The thumbnail
        // branch below sends true.
        intent.putExtra("IS_THUMBNAIL", false)
        intent.putExtra("IS_HISTORY_BACK", true)
        startActivity(intent)

        // 액션로그 - 뷰어올: 타이틀 뷰어올 클릭
        val menuNaviBuilder =
          MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId(
            "click.view.more"
          )
        val actionBodyItem = MenuNaviActionBodyItem()
        actionBodyItem.menu_id = item.menuId
        actionBodyItem.menu_name = item.title
        actionBodyItem.config = currentTabName
        // The log target is "Y" when is091block is true and "N" otherwise.
        actionBodyItem.target = when (item.is091block) {
          true -> "Y"
          false -> "N"
        }
        AppLog.debug(
          "ZemRecommDefaultFragment",
          "tab menu view all click : menu_id :${actionBodyItem.menu_id}menu_name :${actionBodyItem.menu_name}config :${actionBodyItem.config}target :${actionBodyItem.target}"
        )
        menuNaviBuilder.setActionBody(actionBodyItem)
        menuNaviBuilder.send()
      }
      is ThumbMenuBlock -> { // thumbnail view all click
        ZemHomeCommon.homeGnbCode = null
        val intent = Intent(activity, ZemDetailViewAllActivity::class.java)
        intent.putExtra("MENU_ID", item.menuId)
        intent.putExtra("MENU_NM", item.title)
        intent.putExtra("IS_THUMBNAIL", true)
        // Only the thumbnail branch forwards IS_RECENT_WATCHED. The poster branch never sets it.
        intent.putExtra("IS_RECENT_WATCHED", item.isRecentWatched)
        intent.putExtra("IS_HISTORY_BACK", true)
        startActivity(intent)
        // 액션로그 - 뷰어올: 타이틀 뷰어올 클릭
        val menuNaviBuilder =
          MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId(
            "click.view.more"
          )
        val actionBodyItem = MenuNaviActionBodyItem()
        actionBodyItem.menu_id = item.menuId
        actionBodyItem.menu_name = item.title
        actionBodyItem.config = currentTabName
        actionBodyItem.target = when (item.is091block) {
          true -> "Y"
          false -> "N"
        }
        AppLog.debug(
          "ZemRecommDefaultFragment",
          "tab menu view all click : menu_id :${actionBodyItem.menu_id}menu_name :${actionBodyItem.menu_name}config :${actionBodyItem.config}target :${actionBodyItem.target}"
        )
        menuNaviBuilder.setActionBody(actionBodyItem)
        menuNaviBuilder.send()
      }

      is PosterMenuItem -> { // 포스터 아이템인 경우
        // A missing watchLevel counts as 0 before the age check.
        val watchLevel = item.watchLevel?.toInt() ?: 0
        checkAndPlay(watchLevel, item, position, rowIndex)
      }
      is ThumbMenuItem -> { // 썸네일 아이템인 경우
        val watchLevel = item.watchLevel?.toInt() ?: 0
        checkAndPlay(watchLevel, item, position, rowIndex)
      }
    }
  }

  /**
   * 콘텐츠 클릭 후 계속 실행할지 체크
   */
  private fun checkAndPlay(watchLevel: Int, item: ListItem, position: Int, rowIndex: Int) {
    // For a restricted age, the popup's confirm callback plays only when ischecked is true, and it
    // forwards that true as result, which reaches launchSynopsis as isChecked. Otherwise the
    // dialog just closes. For content that is not restricted, playback starts at once with result
    // false.
    if (ZemNavigator.isRestrictedAge(_context, watchLevel)) {
      //연령제한 틀린경우
      ZemPopup.Builder(_context).setTitleType(4).setMessageType(4)
        .setOnSecondaryListener(DismissCallback()).setOnConfirmListener(object : ZemPopup.ConfirmListener {
          override fun onResult(dlg: ZemPopup, ischecked: Boolean) {
            if (ischecked) {
              playContent(item, position, rowIndex, ischecked)
            }
            dlg.dismiss()
          }

        }).show()
    } else {
      playContent(item, position, rowIndex)
    }
  }

  /**
   * 선택한 콘텐츠 재생
   */
  private fun playContent(listItem: ListItem, position: Int, rowIndex: Int, result: Boolean = false) {
    if (listItem is PosterMenuItem) {
      // A race item is built only when cwCallId is not null. sequence is 1-based, so position 0
      // becomes "1".
      val menuNaviRaceItem = if (listItem.cwCallId == null)
        null
      else {
        val contentItem = listItem

        MenuNaviRaceItem().apply {
          call_id = contentItem.cwCallId
          block_title = contentItem.parentBlockMenuName
          block_id = contentItem.parentBlockMenuId
          session_id = contentItem.sessionId
          poster_url = contentItem.imagePath
          sequence = (position + 1).toString()
          track_id = contentItem.trackId
        }
      }
      // Named arguments are used here because placementId is left at its default. The thumbnail
      // branch passes every argument by position instead.
      presenter.launchSynopsis(
        _context, listItem.epsdId, listItem.srisId,
        listItem.pid, listItem.entryMenu,
        listItem.sortOfEpisodeList,
        raceItem = menuNaviRaceItem, blockMenuId = listItem.parentBlockMenuId,
        blockMenuName = listItem.parentBlockMenuName,
        isPackage = listItem.isPackage, isChecked = result
      )

      // 액션로그 - 콘텐츠: 포스터 콘텐츠 클릭
      val menuNaviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu")
        .setActionId("click.contents.button").setActionBody(
          MenuNaviActionBodyItem().also {
            it.config = currentTabName
            // The log target is "Y" when isRace is true and "N" otherwise.
            it.target = when (listItem.isRace) {
              true -> "Y"
              false -> "N"
            }
            // Codes "03", "04" and "05" all map to the same package string. Any other code,
            // including null, logs an empty result.
            it.result = when (listItem.synopTypCd) {
              "01" -> getString(R.string.zem_short_story) // 단편
              "02" -> getString(R.string.zem_season) // 시즌
              "03" -> getString(R.string.zem_package) // 패키지
              "04" -> getString(R.string.zem_package)
              "05" -> getString(R.string.zem_package)
              else -> ""
            }
            it.menu_id = listItem.parentBlockMenuId
            it.menu_name = listItem.parentBlockMenuName
            // The position is 1-based, followed by the row. For example, position 2 in row 1 is
            // logged as "3@1".
            it.position = "${position + 1}@$rowIndex"
          }
        ).setContentsBody(
          MenuNaviContentsBodyItem().also {
            it.title = listItem.title
            it.episode_id = listItem.epsdId
            // Missing resolution, product and genre values are logged as empty strings rather than
            // null.
            it.episode_resolution_id = listItem.epsdRsluId ?: ""
            it.product_id = listItem.pid ?: ""
            it.type = "vod"
            it.genre_code = listItem.metaTypCd ?: ""
          }
        ).setRace(menuNaviRaceItem.takeUnless {
          menuNaviRaceItem?.call_id.isNullOrBlank()
        })
      menuNaviBuilder.send()
    } else if (listItem is ThumbMenuItem) {
      val menuNaviRaceItem = if (listItem.cwCallId == null)
        null
      else {
        val contentItem = listItem

        MenuNaviRaceItem().apply {
          call_id = contentItem.cwCallId
          block_title = contentItem.parentBlockMenuName
          block_id = contentItem.parentBlockMenuId
          session_id = contentItem.sessionId
          poster_url = contentItem.imagePath
          sequence = (position + 1).toString()
          track_id = contentItem.trackId
        }
      }
      // For example, a recently watched thumbnail sends null and any other thumbnail sends "C".
      val placementId =
        when (listItem.isRecentWatched) { // 최근시청인 경우 placementId를 사용하지 않는다
          true -> null
          else -> "C"
        }
      // These arguments are positional, so their order must match launchSynopsis's parameter
      // order, with placementId seventh.
      presenter.launchSynopsis(
        _context, listItem.epsdId, listItem.srisId,
        listItem.pid, listItem.entryMenu,
        listItem.sortOfEpisodeList, placementId,
        menuNaviRaceItem, listItem.parentBlockMenuId, listItem.parentBlockMenuName,
        listItem.isPackage, result
      )

      // 액션로그 - 콘텐츠: 썸네일 콘텐츠 클릭
      val menuNaviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/tabmenu")
        .setActionId("click.contents.button").setActionBody(
          MenuNaviActionBodyItem().also {
            it.config = currentTabName
            it.target = when (listItem.isRace) {
              true -> "Y"
              false -> "N"
            }
            it.result = when (listItem.synopTypCd) {
              "01" -> getString(R.string.zem_short_story) // 단편
              "02" -> getString(R.string.zem_season) // 시즌
              "03" -> getString(R.string.zem_package) // 패키지
              "04" -> getString(R.string.zem_package)
              "05" -> getString(R.string.zem_package)
              else -> ""
            }
            it.menu_id = listItem.parentBlockMenuId
            it.menu_name = listItem.parentBlockMenuName
            it.position = "${position + 1}@$rowIndex"
          }
        ).setContentsBody(
          MenuNaviContentsBodyItem().also {
            it.title = listItem.title
            it.episode_id = listItem.epsdId
            it.episode_resolution_id = listItem.epsdRsluId ?: ""
            it.product_id = listItem.pid ?: ""
            it.type = "vod"
            it.genre_code = listItem.metaTypCd ?: ""
          }
        ).setRace(menuNaviRaceItem.takeUnless {
          menuNaviRaceItem?.call_id.isNullOrBlank()
        })
      menuNaviBuilder.send()
    }
  }

  /**
   * On tablets, only the two menu backgrounds are swapped for their _t versions. Every other id,
   * including the layout id passed in appendItems, comes back unchanged, and on phones every id
   * does.
   */
  @DrawableRes
  fun resolveDrawableRes(@DrawableRes drawableRes: Int) = if (Utils2.isTablet2()) {
    when (drawableRes) {
      R.drawable.zemkids_report_detail_menu -> R.drawable.zemkids_report_detail_menu_t
      R.drawable.zemkids_report_detail_menu_select -> R.drawable.zemkids_report_detail_menu_select_t
      else -> drawableRes
    }
  } else {
    drawableRes
  }

  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)

      if (callUrl == null)
        return

      // The notice layout is hidden only when a drag starts, and only while the header is not
      // hidden. Flings and idle states leave it alone.
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !headerHidden)
        setTabVisible(false)
    }
  }

  /**
   * For example, scrollY 3 hides the section and scrollY 6 shows it. While headerHidden is true,
   * setTabIndex hides it either way.
   */
  private val scrollChangeListener =
    NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
      // 스크롤 Y가 0~5 인 경우 섹션을 숨기고, 그 외에는 보여준다
      if (scrollY in 0..5) {
        setTabIndex(View.GONE)
      } else {
        setTabIndex(View.VISIBLE)
      }
    }

  /**
   * Called at the end of appendItems, after the tabs have been rebuilt, so the listener only sees
   * tabs that match tabMenuItems.
   */
  private fun setupTabListener() {
    AppLog.debug("ZemRecommDefaultFragment", "tabListener()")

    tabListener?.let { ZemNavigator.asTabLayout(binding.tabLayout).removeOnTabSelectedListener(it) }
    tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
          // When offline, the switch is refused. The newly tapped tab is painted unselected again
          // and the tab saved in selectedTab by onTabUnselected is painted selected, so the
          // previous highlight is restored.
          if (ZemNavigator.isNetworkOffline()) { //네트워크에러
            if (tab.position != selectedTab?.position) {
              ZemNavigator.showDeletedPopup(_context)

              // 선택되었던 탭 초기화 하기
              tab.customView?.findViewById<TextView?>(R.id.tv_tab_header)
                ?.apply {
                  setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                  setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu))
                }
            }

            // 현재 선택된 탭 보여주기
            selectedTab?.customView?.findViewById<TextView?>(R.id.tv_tab_header)
              ?.apply {
                setTextColor(ContextCompat.getColor(_context, R.color.white))
                setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu_select))
              }

            return
          }
          //정상적인 선택인 경우
          //탭 스타일 초기화
          selectedTab?.customView?.findViewById<TextView?>(R.id.tv_tab_header)
              ?.apply {
                setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu))
              }

              // Cleared here so that, if the next switch happens offline, onTabUnselected can
              // record the tab that was active.
              selectedTab = null

              // The flag is set on the presenter class before the new tab's items are requested.
              RecommendTabPresenter.isLoading = true
              setTabVisible(false)

          tab.customView?.findViewById<TextView?>(R.id.tv_tab_header)
              ?.apply {
                setTextColor(ContextCompat.getColor(_context, R.color.white))
                setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu_select))
              }

              // A new adapter replaces the old one, so the previous tab's items are not shown
              // under the new tab. It is attached to the recycler before its listener and scope
              // are set.
              listAdapter = null

              val nAdapter = ListAdapter2().also {
                binding.contentRecyclerView.adapter = it
              }.apply {
                itemClickListener = this@ZemRecommDefaultFragment
                lifecycleScope = getCoroutineScope()
              }

              listAdapter = nAdapter

              // 탭 선택 시
              val tItem: ListItem = tabMenuItems[tab.position]
              val tabItem = tItem as TabMenuItem

              AppLog.debug(
                "ZemRecommDefaultFragment",
                "//////////////tab [${tabItem.menuName}] clicked//////////////"
              )

              // The tab's content description is set to the menu name, so accessibility services
              // read out that name.
              tab.contentDescription = tabItem.menuName

              // 탭 메뉴 선택
              presenter.selectItem(tItem)

              // 액션로그 - 탭: 탭 클릭
          currentTabName = tabItem.menuName ?: ""
              // The selected tab's id is recorded in ZemHomeCommon and also logged below as
              // menu_id.
              ZemHomeCommon.lastMenuId = tabItem.id
              val menuNaviBuilder =
                MenuNaviBuilder().setPageId("/category/zemkids/tabmenu").setActionId(
                  "click.tab_menu.button"
                ).setActionBody(MenuNaviActionBodyItem().apply {
                  menu_id = tabItem.id
                  menu_name = tabItem.menuName
                })
              menuNaviBuilder.send()
        }

        // When offline, the tab being left is remembered only if nothing is stored yet, and its
        // styling is left untouched so the offline branch of onTabSelected can restore it.
        override fun onTabUnselected(tab: TabLayout.Tab) {
          if(ZemNavigator.isNetworkOffline()) {
            if(selectedTab == null) {
              selectedTab = tab
            }
            return
          }

          tab.customView?.findViewById<TextView?>(R.id.tv_tab_header)
            ?.apply {
              setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
              setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu))
            }
        }

        // Tapping the active tab again does nothing, so its items are not reloaded.
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
      }.also { ZemNavigator.asTabLayout(binding.tabLayout).addOnTabSelectedListener(it) }
  }

  /**
   * 탭 메뉴 갱신 및 탭 스타일 처리
   */
  @SuppressLint("ResourceAsColor")
  override fun appendItems(tabList: List<ListItem>, useFirstTab: Boolean) {
    AppLog.debug("ZemRecommDefaultFragment", "updateTabMenu()")
    // The new tabs are appended to the existing list rather than replacing it. The TabLayout is
    // then rebuilt from the whole list, so the positions still match the indices.
    tabMenuItems.addAll(tabList)

    ZemNavigator.asTabLayout(binding.tabLayout).removeAllTabs()
    for (i in 0 until tabMenuItems.size) {
      // Each tab is added with setSelected false, so adding a tab does not select it.
      ZemNavigator.asTabLayout(binding.tabLayout).addTab(
        ZemNavigator.asTabLayout(binding.tabLayout).newTab().also {
        it.text = (tabMenuItems[i] as TabMenuItem).menuName
      }, false)
    }

    tabMenuItems.forEachIndexed { idx, it ->
      val tabItem = it as TabMenuItem
      val tab = ZemNavigator.asTabLayout(binding.tabLayout).getTabAt(idx)
      if (tab != null) {
        // The layout id is passed through resolveDrawableRes and comes back unchanged.
        tab.setCustomView(resolveDrawableRes(R.layout.view_zem_my_report_tab_item))
        tab.customView?.findViewById<TextView?>(R.id.tv_tab_header)
          ?.apply {
            text = tab.text

            // With useFirstTab, index 0 is selected at once, before setupTabListener attaches the
            // new listener. On the first call, when no listener exists yet, no onTabSelected
            // follows.
            if (useFirstTab) {
              if (idx == 0) {
                tab.select()
                currentTabName = tab.text?.toString() ?: ""
              }
            } else {
              // The matching tab's select is posted, so it runs after this method has attached the
              // listener through setupTabListener. That selection therefore goes through
              // onTabSelected: restyling, a new adapter, selectItem and the log. Every other tab
              // is painted in the unselected style.
              if (tabItem.tabIndex == idx) {
                ZemNavigator.asTabLayout(binding.tabLayout).post {
                  tab.select()
                }
                currentTabName = tab.text?.toString() ?: ""
              } else {
                setTextColor(ContextCompat.getColor(_context, R.color.black))
                setBackgroundResource(resolveDrawableRes(R.drawable.zemkids_report_detail_menu))
              }
            }
          }
      }
    }

    setupTabListener()
  }

  /**
   * A null list is ignored. Submission runs on the UI thread and goes to whichever adapter is
   * current at that moment.
   */
  override fun showItems(items: List<ListItem>?) {
    items?.let {
      activity?.runOnUiThread {
        tabsLoaded = true
        listAdapter?.submitItems(it)
      }
    }
  }

  /**
   * This empties the current adapter's items on the UI thread. It does not touch the host's
   * loading indicator.
   */
  override fun hideLoading() {
    activity?.runOnUiThread {
      listAdapter?.clearItems()
    }
  }

  /**
   * Only the popup is shown here. The adapter's items stay as they are.
   */
  override fun clearItems() {
    ZemNavigator.showDeletedPopup(_context)
  }

  override fun setLoading(load: Boolean) {
    // This assumes the host is a BaseContainerActivity whose currentFragment is a
    // ZemDetailFragment; any other host throws ClassCastException.
    val containerActivity = _context as BaseContainerActivity
    val currentFragment = containerActivity.getCurrentFragment() as ZemDetailFragment
    currentFragment.showLoading(load)
  }

  /**
   * The recycler's scroll is stopped before the nested view scrolls smoothly back to the top, and
   * then the host's app bar is expanded.
   */
  fun resetScroll() {
    // Reset any nested scroll position
    ZemNavigator.asRecyclerView(binding.contentRecyclerView).apply { stopScroll() }
    binding.nScrollView.smoothScrollTo(0, 0)
    // This uses the fragment's context rather than _context, so it also requires a
    // BaseContainerActivity host.
    val containerActivity = context as BaseContainerActivity
    val currentFragment = containerActivity.getCurrentFragment() as ZemDetailFragment
    currentFragment.setAppBarExpanded(true)
  }

  /**
   * The argument is a View visibility constant. For example, VISIBLE is passed through unless
   * headerHidden is true, in which case GONE is always applied.
   */
  override fun setTabIndex(tabIndex: Int) {
    val containerActivity = _context as BaseContainerActivity
    val currentFragment = containerActivity.getCurrentFragment() as ZemDetailFragment
    if (headerHidden)
      currentFragment.setSectionVisibility(View.GONE)
    else
      currentFragment.setSectionVisibility(tabIndex)
  }

  /**
   * This only stores the flag. The effect appears on the next scroll callback or the next
   * setTabIndex call.
   */
  override fun setRefreshing(headerHidden: Boolean) {
    this.headerHidden = headerHidden
  }
}
