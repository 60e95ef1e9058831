/*
 * Shows one category tab page of the kids section: a row of tab menus, a list of content blocks
 * for the chosen tab and a panel with the monthly subscription price or subscribed state.
 * newInstance packs every input into the fragment arguments. onCreateView inflates the binding,
 * and onActivityCreated then wires the adapter and scroll listener, creates a NormalPresenter with
 * this fragment as its view and passes it those arguments. The presenter calls back through the
 * NTabContentView methods to build tabs (appendItems), fill the list (updateContents) and switch
 * the purchase panel (setScrollEnabled); tab and item clicks go back to the presenter.
 * ZemHomeCommon.isDataLoaded, set from KIDSZ_GNB_CD, picks the page id and fields of every
 * MenuNaviBuilder log sent here.
 */
package com.evtavik.smartrc.zemkids.detail.categorytab.ntab

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PpmMainBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.dpCnvt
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
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.popup.ZemPopup
import java.text.DecimalFormat

/**
 * class : ZemDetailNormalFragment
 */
class ZemDetailNormalFragment : ZemDetailBaseFragment(), NTabContentView, ListAdapter2.OnItemClickListener {
    /**
     * Assigned in onCreateView; any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PpmMainBinding
    /**
     * Assigned in onActivityCreated, then given the whole argument bundle through restoreState, so
     * view callbacks that use it only work after that point.
     */
    private lateinit var presenter: NTabView
    /**
     * Replaced with a new ListAdapter2 on each online tab selection. The adapter receiving
     * submitItems or clearItems is therefore the one attached to the RecyclerView at that moment.
     */
    var listAdapter: ListAdapter2? = null
    /**
     * Added to the RecyclerView once in onActivityCreated; tab switches swap only the adapter, so
     * the decoration stays attached.
     */
    private lateinit var contentItemDecoration: ContentItemDecoration
    /**
     * Tab menu entries in tab order: entry i backs TabLayout tab i, which onTabSelected relies on
     * when it casts tabMenuItems[tab.position] to TabMenuItem. appendItems adds to it without
     * clearing it first.
     */
    private lateinit var tabMenuItems: MutableList<ListItem>
    /**
     * Taken from the binding root in onActivityCreated; setTabIndex, setLoading and scrollToTop
     * cast it to BaseContainerActivity and its current fragment to ZemDetailFragment.
     */
    private lateinit var _context: Context
    /**
     * Becomes true the first time onListLoaded runs and is not reset in this class.
     */
    private var listReady = false
    /**
     * Kept so setupTabListener can remove the previous listener before adding a new one; otherwise
     * each appendItems call would add another listener and a tab change would run once per
     * listener.
     */
    private var tabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Set to ::callbackPurchase just before a purchase is launched and handed to PurchaseLauncher,
     * which calls it with the success flag and product id.
     */
    private lateinit var callbackFun: (Boolean, String) -> Unit

    /**
     * Set through setRefreshing; while true, onScrolled ignores scroll changes, so the parent's
     * section state is not updated.
     */
    private var scrollBlocked = false
    /**
     * Sent as the purchase field of monthly-payment content click logs; changed only by
     * updatePurchaseState while NPSManager reports a pairing.
     */
    private var purchased = false                       // 구매 여부
    /**
     * Read by the tab listener to repaint the previously highlighted tab; while offline,
     * onTabUnselected records the tab being left here.
     */
    var selectedTab: TabLayout.Tab? = null              // 선택된 탭
    /**
     * Sent as target (monthly-payment mode) or config (tab menu mode) in click logs; set from the
     * tab text in appendItems and from the menu name in onTabSelected.
     */
    private var selectedTabName = ""                    // 선택된 탭 이름
    /**
     * Groups thousands with commas and drops decimals: 9900 becomes "9,900".
     */
    private val decimalFormat = DecimalFormat("###,###")

    companion object {
        // Exposes newInstance as a static method for Java callers.
        @JvmStatic
        fun newInstance(menuNm: String,
                        menuId: String,
                        blockTypeCd: String,
                        menuExpsPropCd: String,
                        productPriceId: String?,
                        menuExpl: String?,
                        kidsGnbCd: String,
                        saleVat: String?,
                        asIsPrdTypCd: String?,
                        tabMenuId: String? = null,
                        isOmniPack: Boolean = false
        ) : ZemDetailNormalFragment {

            // The values go into fragment arguments rather than fields so they come back after the
            // system re-creates the fragment; every one is read later through requireArguments().
            return ZemDetailNormalFragment().apply {
                // These keys must match the getString/getBoolean calls in bindPurchaseInfo,
                // updateProductButton, sendContentClick, onActivityCreated and onActivityResult. A
                // null value is stored as null and read back as null.
                arguments = Bundle().apply {
                    putString("MENU_NM", menuNm)
                    putString("MENU_ID", menuId)
                    putString("BLOCK_TYPE_CD", blockTypeCd)
                    putString("MENU_EXPS_PROP_CD", menuExpsPropCd)
                    // A null product id makes updateProductButton hide the whole purchase panel in
                    // monthly-payment mode.
                    putString("PRD_PRC_ID", productPriceId)
                    putString("MENU_EXPL", menuExpl)
                    // onActivityCreated compares this with "01" to set ZemHomeCommon.isDataLoaded,
                    // which switches the page into monthly-payment mode.
                    putString("KIDSZ_GNB_CD", kidsGnbCd)
                    putString("SALE_PRC_VAT", saleVat)
                    putString("ASIS_PRD_TYP_CD", asIsPrdTypCd)
                    // Not read directly in this class; the bundle as a whole reaches the presenter
                    // through restoreState.
                    putString("TAB_MENU_ID",tabMenuId)
                    // Picks the subscription period wording in bindPurchaseInfo; absent means
                    // false.
                    putBoolean("IS_OMNI_PACK",isOmniPack)
                }
            }
        }
    }

    // adapter 의 아이템 삭제
    private fun clearAdapterItems() {
        // Does nothing when no adapter is set.
        listAdapter?.clearItems()
    }

    /**
     * 아이템을 클릭하였을 시 처리
     * @param item: ListItem
     * @param position: ListItem의 position
     * @param lineNo: ListItem이 속한 라인
     */
    private fun openItemOrConfirm(trmsGradCd: Int, item: ListItem, position: Int, lineNo: Int) {
        // trmsGradCd is the item's watchLevel parsed in onItemClick, or 0 when it has none. A
        // restricted level shows a confirmation popup; otherwise the content opens at once through
        // sendContentClick with isPurchase left false.
        if (ZemNavigator.isRestrictedAge(_context, trmsGradCd)) {
            ZemPopup.Builder(_context)
                    .setTitleType(4)
                    .setMessageType(4)
                    .setOnSecondaryListener(object : ZemPopup.ZemPopupDismissListener {
                        override fun onSecondaryAction(dlg: ZemPopup) {
                            // The secondary action only closes the popup, so nothing is opened.
                            dlg.dismiss()
                        }
                    })
                    .setOnConfirmListener(object : ZemPopup.ConfirmListener {
                        override fun onResult(dlg: ZemPopup, isConfirmed: Boolean) {
                            if (isConfirmed) {
                                // isConfirmed is true on this path, so sendContentClick passes
                                // true as isPurchase on to presenter.launchSynopsis, unlike the
                                // direct path.
                                sendContentClick(item, position, lineNo, isConfirmed)
                            }
                            // Dismissed for both results, so a declined confirmation just closes
                            // the popup.
                            dlg.dismiss()
                        }
                    })
                    .show()
        } else {
            sendContentClick(item, position, lineNo)
        }
    }

    /**
     * 구매 여부에 따라 월정액 정보 표시
     * @param isContract: 구매여부(true), 미구매 (false)
     */
    private fun bindPurchaseInfo(isContract: Boolean) {
        // Read from the arguments on every call, so the panel always reflects the values given to
        // newInstance.
        val menuExpl = requireArguments().getString("MENU_EXPL")
        val saleVat = requireArguments().getString("SALE_PRC_VAT")
        val isOmniPack = requireArguments().getBoolean("IS_OMNI_PACK",false)
        // Exactly one of the two panels is visible after this method: the subscribed panel for
        // true, the price panel for false.
        if (isContract) {
            binding.rlNotScPpmInfo.visibility = View.GONE   // 미구매
            binding.rlScPpmInfo.visibility = View.VISIBLE   // 구매
            ZemNavigator.asTextView(binding.tvScPpmGuide).text = getString(R.string.zem_main_monthly_subscription)
            // The omni-pack flag only changes the period wording; the guide text is the same for
            // both.
            ZemNavigator.asTextView(binding.tvPpmPeriod).text =
                    if(isOmniPack) getString(R.string.zem_main_purchase_period_omni_pack) else getString(R.string.zem_main_purchase_period)
        } else {
            binding.rlNotScPpmInfo.visibility = View.VISIBLE // 미구매
            binding.rlScPpmInfo.visibility = View.GONE       // 구매
            ZemNavigator.asTextView(binding.tvPpmExpl).text = menuExpl
            AppLog.debug("ZemDetailNormalFragment", "판매금액: $saleVat")
            // A missing price is shown as 0; otherwise the string goes through Integer.parseInt.
            val priceValue = if (saleVat == null) 0 else Integer.parseInt(saleVat)
            val formatted = decimalFormat.format(priceValue)
            // Example: SALE_PRC_VAT "9900" parses to 9900, formats to "9,900" and is shown as "월
            // 9,900원".
            ZemNavigator.asTextView(binding.tvPpmPrice).text = String.format("월 " + formatted + "원")
        }
    }

    // 스크롤 위치가 상단 근처이면 숨김
    private fun onScrolled(scrollY: Int) {
        // While setRefreshing(true) is in effect, scrolling leaves the parent section state as it
        // is.
        if (!scrollBlocked) {
            // Offsets 0 to 5 inclusive count as at the top: scrollY 3 sends 8 to setTabIndex,
            // scrollY 6 sends 0.
            if (scrollY in 0..5) {
                setTabIndex(8)
            } else {
                setTabIndex(0)
            }
        }
    }

    /**
     * Attached to nScrollView in onActivityCreated; only the new vertical offset is used.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        onScrolled(scrollY)
    }

    // 월구독등록 버튼 클릭 시 처리
    private fun onSubscribeClick(v: View) {
        // The click log is sent before the pairing check, so it is recorded whether or not a
        // purchase starts.
        MenuNaviBuilder().apply {
            setPageId("/category/zemkids/monthly_payment/tab_menu")
            setActionId("click.subscription.button")
            setActionBody(MenuNaviActionBodyItem().apply {
                config = requireArguments().getString("MENU_NM")
            })
        }.send()

        // Without a pairing no purchase is attempted; the user is offered the pairing screen
        // instead.
        if (!NPSManager.isPaired()) {   // nps 미 연결
            showConnectPopup()
        } else {
            // Assigned right before launching so the lateinit holds a value when PurchaseLauncher
            // calls back.
            callbackFun = ::callbackPurchase

            // When the presenter has no purchase data, nothing is launched and nothing is shown.
            presenter.getPurchase()?.let {
                // On completion PurchaseLauncher calls callbackPurchase, which refreshes the
                // purchase state through the presenter.
                PurchaseLauncher(callbackFun).launch(_context, it)
            }
        }
    }

    private fun updateProductButton() {
        // Only monthly-payment mode touches the panel; in tab menu mode it keeps its inflated
        // visibility.
        if (ZemHomeCommon.isDataLoaded) {
            val productId = requireArguments().getString("PRD_PRC_ID")
            // Any non-null product id shows the panel; only a missing id hides it.
            if (productId == null) {    // productId = null 일 경우 구매정보 숨김
                binding.rlPpmInfoContainer.visibility = View.GONE
            } else {
                binding.rlPpmInfoContainer.visibility = View.VISIBLE
            }
        }
    }

    // 연결 안내 팝업
    private fun showConnectPopup() {
        // The page path reflects the current mode and is sent as the result field of the popup's
        // show log.
        val path = if (ZemHomeCommon.isDataLoaded) {
            "/category/zemkids/monthly_payment/tab_menu"
        } else {
            "/category/zemkids/tabmenu"
        }

        // Logs that the connect popup was shown, before the popup is built.
        MenuNaviBuilder().apply {
            setActionId("page_show")
            setPageId("/connect_popup")
            setActionBody(MenuNaviActionBodyItem().apply {
                result = path
                category = "연결안내"
            })
        }.send()

        // 팝업 생성 및 버튼 리스터 설정
        TwoButtonPopup.TwoButtonPopupBuilder(_context)
                .setFooterTextRes(R.string.pairing_nps_guide_gnb)
                .setSubtitleRes(R.string.pairing_nps_guide_popup)
                .setPrimaryTextRes(R.string.player_popup_cancel)
                .setSecondaryTextRes(R.string.pairing_popup_do_connect)
                .setOnPrimaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                    // The cancel button only logs the choice and closes the popup.
                    override fun onClick(dlg: TwoButtonPopup) {
                        MenuNaviBuilder().apply {
                            setActionId("click.confirm.button")
                            setPageId("/connect_popup")
                            setActionBody(MenuNaviActionBodyItem().apply {
                                result = "취소"
                                category = "연결안내"
                            })
                        }.send()

                        dlg.dismiss()
                    }
                })
                .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                    // The connect button logs the choice, opens the pairing screen and closes the
                    // popup.
                    override fun onClick(dlg: TwoButtonPopup) {
                        MenuNaviBuilder().apply {
                            setActionId("click.confirm.button")
                            setPageId("/connect_popup")
                            setActionBody(MenuNaviActionBodyItem().apply {
                                result = "btv연결하기"
                                category = "연결안내"
                            })
                        }.send()

                        Intent(_context, PairingActivity::class.java).apply {
                            // With REORDER_TO_FRONT and SINGLE_TOP an existing PairingActivity is
                            // brought forward instead of a second copy being stacked.
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }.also {
                            // Request code 208 must match the check in onActivityResult, which
                            // reacts only to this code with RESULT_OK.
                            @Suppress("DEPRECATION")
                            startActivityForResult(it, 208)
                        }

                        dlg.dismiss()
                    }
                })
                .show()
    }

    // tab listener 설정
    private fun setupTabListener() {
        // Runs at the end of every appendItems call, after all tabs are rebuilt.
        AppLog.debug("ZemDetailNormalFragment", "tabListener()")

        // Removes the listener from the previous appendItems call before registering the new one.
        tabListener?.let { ZemNavigator.asTabLayout(binding.tabLayout).removeOnTabSelectedListener(it) }
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The presenter's shared stopLoading flag is set on every selection, including the
                // offline path that returns early.
                NormalPresenter.stopLoading = true
                // Offline: TabLayout has already moved its selection, so the colors are painted
                // back to make the earlier tab look selected; the error popup shows and nothing is
                // loaded.
                if (ZemNavigator.isNetworkOffline()) {
                    // Reselecting the tab in selectedTab while offline changes nothing visible and
                    // just returns.
                    if (tab.position != selectedTab?.position) {
                        ZemNavigator.showNetworkErrorPopup(_context)
                        tab.customView?.findViewById<TextView>(R.id.tv_tab_header)?.run {
                            setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                            setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu))
                        }
                        // selectedTab here is the tab recorded by onTabUnselected, which TabLayout
                        // calls for the old tab before onTabSelected for the new one.
                        selectedTab?.customView?.findViewById<TextView>(R.id.tv_tab_header)?.run {
                            setTextColor(ContextCompat.getColor(_context, R.color.white))
                            setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu_select))
                        }
                    }

                    // Returning here keeps the current adapter and list, so the old tab's content
                    // stays on screen.
                    return
                }
                // Repaints the previously recorded tab as unselected and clears the record.
                selectedTab?.let { previousTab ->
                    previousTab.customView?.findViewById<TextView>(R.id.tv_tab_header)?.run {
                        setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                        setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu))
                    }
                    selectedTab = null
                }

                // Highlights the newly selected tab; tablets get their own drawable through
                // adjustDrawable.
                tab.customView?.findViewById<TextView>(R.id.tv_tab_header)?.run {
                    setTextColor(ContextCompat.getColor(_context, R.color.white))
                    setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu_select))
                }

                // 전환 시 listAdapter 가 가리키는 메모리를 초기화
                listAdapter = null
                // A new adapter per tab means the old tab's items are not kept; it is wired the
                // same way as in onActivityCreated.
                val newAdapter = ListAdapter2()
                binding.contentRecyclerView.adapter = newAdapter
                newAdapter.itemClickListener = this@ZemDetailNormalFragment
                // May be null if the view lifecycle is not available (see getCoroutineScope).
                newAdapter.lifecycleScope = getCoroutineScope()
                listAdapter = newAdapter

                // Relies on tabMenuItems index i matching tab position i; an entry that is not a
                // TabMenuItem throws ClassCastException here.
                val item = tabMenuItems[tab.position]
                val tabItem = item as TabMenuItem
                AppLog.debug("ZemDetailNormalFragment", "//////////////tab [" + tabItem.menuName + "] clicked//////////////")
                // 접근성
                tab.contentDescription = tabItem.menuName
                // The presenter loads this tab's content; the list comes back through
                // updateContents.
                presenter.selectItem(item)

                // Stored for later click logs; a null menu name becomes the text "null".
                selectedTabName = tabItem.menuName.toString()
                // Publishes the chosen tab menu id through the shared ZemHomeCommon state.
                ZemHomeCommon.tabMenuId = tabItem.id
                // Monthly-payment mode logs under its own page id and adds the menu name argument
                // as config; tab menu mode sends only the menu id and name.
                if (ZemHomeCommon.isDataLoaded) {
                    MenuNaviBuilder().apply {
                        setPageId("/category/zemkids/monthly_payment/tab_menu")
                        setActionId("click.tab_menu.button")
                        setActionBody(MenuNaviActionBodyItem().apply {
                            menu_id = tabItem.id
                            menu_name = tabItem.menuName
                            config = requireArguments().getString("MENU_NM")
                            AppLog.debug("ZemDetailNormalFragment", "config : $config")
                        })
                    }.send()
                } else {
                    MenuNaviBuilder().apply {
                        setPageId("/category/zemkids/tabmenu")
                        setActionId("click.tab_menu.button")
                        setActionBody(MenuNaviActionBodyItem().apply {
                            menu_id = tabItem.id
                            menu_name = tabItem.menuName
                        })
                    }.send()
                }
            }

            // TabLayout calls this for the old tab before onTabSelected for the new one.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (ZemNavigator.isNetworkOffline()) {
                    if (selectedTab == null) {
                        // Offline: only the first unselected tab is kept, so onTabSelected can
                        // restore its highlight.
                        selectedTab = tab
                    }
                    return
                }
                // Online: the tab being left goes back to the normal color and background.
                tab.customView?.findViewById<TextView>(R.id.tv_tab_header)?.run {
                    setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                    setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu))
                }
            }

            // Reselection does nothing here; appendItems calls onTabSelected directly when the
            // wanted tab is already selected.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }.also { ZemNavigator.asTabLayout(binding.tabLayout).addOnTabSelectedListener(it) }
    }

    /**
     * adapter에 ListItem 추가
     * @param items: List<ListItem>
     */
    private fun onListLoaded(items: List<ListItem>) {
        // Becomes true on the first list received.
        listReady = true

        // Items go to whatever adapter is current; if none is set they are dropped.
        listAdapter?.submitItems(items)
    }

    /**
     * 월정액 구매 상태 변경
     * @param isPurchase: 구매, 미구매 여부
     */
    private fun updatePurchaseState(isPurchase: Boolean) {
        // Without a pairing the unpurchased panel always shows and the purchased flag keeps its
        // last value.
        if (NPSManager.isPaired()) {
            purchased = isPurchase
            bindPurchaseInfo(isPurchase)
        } else {
            bindPurchaseInfo(false)
        }
    }

    // 시놉시스 실행 및 클릭 로그 전송
    private fun sendContentClick(item: ListItem, position: Int, lineNo: Int, isPurchase: Boolean = false) {
        // Poster and thumbnail items follow the same flow: build an optional recommendation
        // record, open the synopsis through the presenter, then send a click log for the current
        // mode.
        if (item is PosterMenuItem) {
            // A record is built only when the item has a cwCallId; sequence is 1-based, so
            // position 0 becomes "1".
            val raceItem = if (item.cwCallId == null) {
                null
            } else {
                MenuNaviRaceItem().apply {
                    call_id = item.cwCallId
                    block_title = item.parentBlockMenuName
                    block_id = item.parentBlockMenuId
                    session_id = item.sessionId
                    poster_url = item.imagePath
                    sequence = (position + 1).toString()
                    track_id = item.trackId
                }
            }

            // Posters pass "C" when brcastTseqNm is null or blank, otherwise null.
            var race = false    // 방송타입 예외처리
            if (item.brcastTseqNm.isNullOrBlank()) {
                race = true
            }

            // The presenter opens the synopsis; isPurchase is true only after a confirmed age
            // check.
            presenter.launchSynopsis(_context,
                    item.epsdId,
                    item.srisId,
                    item.pid,
                    item.entryMenu,
                    item.sortOfEpisodeList,
                    if (race) "C" else null,
                    raceItem,
                    item.parentBlockMenuId,
                    item.parentBlockMenuName,
                    item.isPackage,
                    isPurchase
            )

            // Monthly-payment logs add config, target, purchase, list price and category fields
            // that tab menu logs leave out.
            if (ZemHomeCommon.isDataLoaded) {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/monthly_payment/tab_menu")
                    setActionId("click.contents.button")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        config = requireArguments().getString("MENU_NM")
                        target = selectedTabName
                        // synopTypCd maps to a label: "01" short story, "02" season, "03" to "05"
                        // package, anything else an empty string.
                        result = when (item.synopTypCd) {
                            "01" -> getString(R.string.zem_short_story)
                            "02" -> getString(R.string.zem_season)
                            "03", "04", "05" -> getString(R.string.zem_package)
                            else -> ""
                        }
                        // position 시작값이 0 이므로 +1 시켜줌.
                        this.position = (position + 1).toString() + "@" + lineNo
                        menu_id = item.parentBlockMenuId
                        menu_name = item.parentBlockMenuName
                        // ASIS_PRD_TYP_CD maps "10" and "40" to "PPV", "20" to "PPS", "30" to
                        // "PPM", anything else or null to "".
                        category = when (requireArguments().getString("ASIS_PRD_TYP_CD")) {
                            "10" -> "PPV"
                            "20" -> "PPS"
                            "30" -> "PPM"
                            "40" -> "PPV"
                            else -> ""
                        }
                    })
                    setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.title
                        episode_id = item.epsdId
                        episode_resolution_id = item.epsdRsluId.orEmpty()
                        product_id = item.pid ?: ""
                        // Uses the flag kept by updatePurchaseState, not the isPurchase parameter.
                        purchase = purchased
                        list_price = requireArguments().getString("SALE_PRC_VAT")
                        type = "vod"
                        genre_code = item.metaTypCd ?: ""
                    })

                    // A record built from a blank cwCallId is still left out of the log here.
                    val isRace = raceItem?.call_id
                    setRace(if (isRace.isNullOrBlank()) null else raceItem)
                }.send()
            } else {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/tabmenu")
                    setActionId("click.contents.button")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        config = selectedTabName
                        // In tab menu mode the target field carries the item's isRace flag as "Y"
                        // or "N" instead of the tab name.
                        target = if (item.isRace) "Y" else "N"
                        result = when (item.synopTypCd) {
                            "01" -> getString(R.string.zem_short_story)
                            "02" -> getString(R.string.zem_season)
                            "03", "04", "05" -> getString(R.string.zem_package)
                            else -> ""
                        }
                        this.position = (position + 1).toString() + "@" + lineNo // position 시작값이 0 이므로 +1 시켜줌.
                        menu_id = item.parentBlockMenuId
                        menu_name = item.parentBlockMenuName
                        AppLog.debug("ZemDetailNormalFragment", "menu_name :${this.menu_name},menu_id :${this.menu_id}, config : ${this.config}target : ${this.target}")
                    })
                    setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.title
                        episode_id = item.epsdId
                        episode_resolution_id = item.epsdRsluId.orEmpty()
                        product_id = item.pid ?: ""
                        type = "vod"
                        genre_code = item.metaTypCd ?: ""
                    })

                    val isRace = raceItem?.call_id
                    setRace(if (isRace.isNullOrBlank()) null else raceItem)
                }.send()
            }
        } else if (item is ThumbMenuItem) {
            // Same recommendation record rules as the poster branch.
            val raceItem = if (item.cwCallId == null) {
                null
            } else {
                MenuNaviRaceItem().apply {
                    call_id = item.cwCallId
                    block_title = item.parentBlockMenuName
                    block_id = item.parentBlockMenuId
                    session_id = item.sessionId
                    poster_url = item.imagePath
                    sequence = (position + 1).toString()
                    track_id = item.trackId
                }
            }

            var race: String? = null
            // A recently watched item always passes null; a null or false flag falls through to
            // the blank episode-name test, e.g. a blank brcastTseqNm gives "C".
            if (item.isRecentWatched != true) { // 최근시청 컨텐츠일때는 널처리
                race = if (item.brcastTseqNm.isNullOrBlank()) "C" else null
            }

            // Same presenter call as the poster branch except for the race code computed above.
            presenter.launchSynopsis(_context,
                    item.epsdId,
                    item.srisId,
                    item.pid,
                    item.entryMenu,
                    item.sortOfEpisodeList,
                    race,
                    raceItem,
                    item.parentBlockMenuId,
                    item.parentBlockMenuName,
                    item.isPackage,
                    isPurchase
            )

            // Same log layout as the poster branch in monthly-payment mode.
            if (ZemHomeCommon.isDataLoaded) {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/monthly_payment/tab_menu")
                    setActionId("click.contents.button")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        config = requireArguments().getString("MENU_NM")
                        target = selectedTabName
                        result = when (item.synopTypCd) {
                            "01" -> getString(R.string.zem_short_story)
                            "02" -> getString(R.string.zem_season)
                            "03", "04", "05" -> getString(R.string.zem_package)
                            else -> ""
                        }
                        this.position = (position + 1).toString() + "@" + lineNo // position 시작값이 0 이므로 +1 시켜줌.
                        menu_id = item.parentBlockMenuId
                        menu_name = item.parentBlockMenuName
                        category = when (requireArguments().getString("ASIS_PRD_TYP_CD")) {
                            "10" -> "PPV"
                            "20" -> "PPS"
                            "30" -> "PPM"
                            "40" -> "PPV"
                            else -> ""
                        }
                    })

                    setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.title
                        episode_id = item.epsdId
                        episode_resolution_id = item.epsdRsluId.orEmpty()
                        product_id = item.pid ?: ""
                        purchase = purchased
                        list_price = requireArguments().getString("SALE_PRC_VAT")
                        type = "vod"
                        genre_code = item.metaTypCd?:""
                    })

                    val isRace = raceItem?.call_id
                    setRace(if (isRace.isNullOrBlank()) null else raceItem)
                }.send()
            } else {
                // Same log layout as the poster branch in tab menu mode.
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/tabmenu")
                    setActionId("click.contents.button")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        config = selectedTabName
                        target = if (item.isRace) "Y" else "N"
                        result = when (item.synopTypCd) {
                            "01" -> getString(R.string.zem_short_story)
                            "02" -> getString(R.string.zem_season)
                            "03", "04", "05" -> getString(R.string.zem_package)
                            else -> ""
                        }
                        this.position = (position + 1).toString() + "@" + lineNo // position 시작값이 0 이므로 +1 시켜줌.
                        menu_id = item.parentBlockMenuId
                        menu_name = item.parentBlockMenuName
                    })
                    setContentsBody(MenuNaviContentsBodyItem().apply {
                        title = item.title
                        episode_id = item.epsdId
                        episode_resolution_id = item.epsdRsluId.orEmpty()
                        product_id = item.pid ?: ""
                        type = "vod"
                        genre_code = item.metaTypCd?:""
                    })
                    val isRace = raceItem?.call_id
                    setRace(if (isRace.isNullOrBlank()) null else raceItem)
                }.send()
            }
        }
    }

    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists; that is caught and null
     * returned, so adapters may receive a null scope.
     */
    override fun getCoroutineScope(): LifecycleCoroutineScope? {
        return try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 네트워크 오류 팝업 표시
    override fun clearItems() {
        // Despite its name this only shows the network error popup; onItemClick calls it when
        // offline.
        ZemNavigator.showNetworkErrorPopup(_context, true)
    }

    override fun showEmptyView() {
        // Hides the content layer; nothing else is reset.
        binding.rlLayer.visibility = View.GONE
    }

    /**
     * 컨텐츠 목록 업데이트
     * @param items: List<ListItem>
     * @param thumbnail: 썸네일 타입 여부
     */
    override fun updateContents(items: List<ListItem>?, thumbnail: Boolean) {
        // Thumbnail lists get a left margin of 0; other lists get 30dp, or 58dp on tablets through
        // adjustForTablet.
        val params = binding.contentRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        if (thumbnail) {
            params.leftMargin = 0
        } else {
            params.leftMargin = dpCnvt(adjustForTablet(30))
        }
        // Assigning the params back makes the view apply the new margin.
        binding.contentRecyclerView.layoutParams = params

        items?.let {
            // Null items change only the margin; the list is submitted on the UI thread and
            // skipped when the fragment has no activity.
            activity?.runOnUiThread { // UI 쓰레드에서 실행
                onListLoaded(it)
            }
        }
    }

    /**
     * Forwards to the parent ZemDetailFragment; a current fragment of any other type makes the
     * cast throw ClassCastException.
     */
    override fun setTabIndex(tabIndex: Int) {
        ((_context as BaseContainerActivity).getCurrentFragment() as ZemDetailFragment).setSectionVisibility(tabIndex)
    }

    /**
     * 카테고리 탭뷰에 아이템 및 이벤트를 추가
     * @param items: List<ListItem>
     * @param isRestore: true 이면 첫 번째 탭 선택
     */
    override fun appendItems(items: List<ListItem>, isRestore: Boolean) {
        // Builds the tab row from the items, picks the tab to select, then installs a fresh tab
        // listener.
        AppLog.debug("ZemDetailNormalFragment", "updateTabMenu()")

        // Appends without clearing, so a second call rebuilds tabs from the old and new items
        // together.
        tabMenuItems.addAll(items)

        // All tabs are removed and re-added so the tab list matches tabMenuItems index for index.
        ZemNavigator.asTabLayout(binding.tabLayout).removeAllTabs()
        for (i in 0 until tabMenuItems.size) {
            ZemNavigator.asTabLayout(binding.tabLayout).addTab(ZemNavigator.asTabLayout(binding.tabLayout).newTab().apply {
                text = (tabMenuItems[i] as TabMenuItem).menuName
            })
        }

        // Second pass: each tab gets the custom header view, then selection and colors are set.
        tabMenuItems.forEachIndexed { idx, menuItem ->
            val tabItem = menuItem as TabMenuItem
            ZemNavigator.asTabLayout(binding.tabLayout).getTabAt(idx)?.let { tabAt ->
                tabAt.setCustomView(R.layout.view_zem_my_report_tab_item)
                tabAt.customView?.findViewById<TextView>(R.id.tv_tab_header)?.run {
                    // 텍스트 설정
                    text = tabAt.text

                    // Restore mode selects the first tab and only records its name for logs.
                    if (isRestore) {
                        if (idx == 0) {
                            tabAt.select()
                            selectedTabName = tabAt.text?.toString().orEmpty()
                        }
                    } else {
                        // The item whose tabIndex equals its own position is the tab to select.
                        if (tabItem.tabIndex == idx) {
                            AppLog.debug("ZemDetailNormalFragment", "tabIndex${tabItem.tabIndex}, index${idx}")
                            // Posted, so it runs after this loop and after setupTabListener below,
                            // when tabListener exists. A tab that is already selected, such as the
                            // first tab added, fires no callback on select(), so the listener is
                            // called directly; e.g. tabIndex 0 goes through onTabSelected.
                            ZemNavigator.asTabLayout(binding.tabLayout).post {
                                if (tabAt.isSelected) tabListener?.onTabSelected(tabAt) else tabAt.select()
                            }
                            selectedTabName = tabAt.text?.toString().orEmpty()
                        } else {
                            // 텍스트 색상 설정
                            setTextColor(ContextCompat.getColor(_context, R.color.black))
                            // 배경색 설정
                            setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu))
                        }
                    }
                }
            }
        }

        // Each call to appendItems replaces the previously attached listener with a new one.
        setupTabListener()
    }

    override fun hideLoading() {
        activity?.runOnUiThread {
            // Clears the current adapter's items on the UI thread; skipped when the fragment has
            // no activity.
            clearAdapterItems()
        }
    }

    /**
     * Forwards the loading state to the parent ZemDetailFragment, with the same cast rules as
     * setTabIndex.
     */
    override fun setLoading(isLoading: Boolean) {
        ((_context as BaseContainerActivity).getCurrentFragment() as ZemDetailFragment).showLoading(isLoading)
    }

    /**
     * Runs after onCreateView, so binding is ready, and sets up everything the presenter callbacks
     * depend on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Everything after this uses _context, so it must come first.
        _context = binding.root.context

        // A fresh list on each run, so tabs from an earlier view are not carried over.
        tabMenuItems = ArrayList<ListItem>()

        val menuExpl = requireArguments().getString("MENU_EXPL")
        val saleVat = requireArguments().getString("SALE_PRC_VAT")
        // Sets shared state in ZemHomeCommon: "01" turns on monthly-payment mode, any other value
        // or null turns it off.
        ZemHomeCommon.isDataLoaded = requireArguments().getString("KIDSZ_GNB_CD") == "01"
        // Must follow the flag assignment, since updateProductButton reads it.
        updateProductButton()

        // From here, scrolling the page drives the parent section through onScrolled.
        binding.nScrollView.setOnScrollChangeListener(scrollListener)

        contentItemDecoration = ContentItemDecoration()
        binding.contentRecyclerView.addItemDecoration(contentItemDecoration)
        // The first adapter, wired the same way as the ones created on tab switches.
        val newAdapter = ListAdapter2()
        binding.contentRecyclerView.adapter = newAdapter
        newAdapter.itemClickListener = this
        newAdapter.lifecycleScope = getCoroutineScope()
        listAdapter = newAdapter

        // The tablet check in adjustDrawable picks the drawable for the whole tab row.
        ZemNavigator.asTabLayout(binding.tabLayout).setBackgroundResource(adjustDrawable(R.drawable.zemkids_report_detail_menu))

        // Created after the adapter exists, so its first callbacks have a list to fill.
        presenter = NormalPresenter(this@ZemDetailNormalFragment)
        // The presenter starts from the same arguments given to newInstance.
        presenter.restoreState(requireArguments())

        // ppm 버튼 클릭 리스터 설정
        binding.btnPpmRegister.setOnClickListener { onSubscribeClick(it) }
        // ppm 정보 접근성 설정
        binding.rlScPpmInfo.contentDescription = getString(R.string.zem_main_monthly_subscription) + getString(R.string.zem_main_purchase_period)
        // Uses the raw saleVat text, without the thousands grouping shown on screen.
        binding.rlNotScPpmInfo.contentDescription = menuExpl + "월" + " " + saleVat + "원" + " " + getString(R.string.zem_main_ppm_regist)

        // 페이지 노출 로그
        if (ZemHomeCommon.isDataLoaded) {
            // Page show log, split by mode like the other logs.
            MenuNaviBuilder().apply {
                setPageId("/category/zemkids/monthly_payment/tab_menu")
                setActionId("page_show")
                setActionBody(MenuNaviActionBodyItem().apply {
                    config = requireArguments().getString("MENU_NM")
                })
            }.send()
        } else {
            MenuNaviBuilder().apply {
                setPageId("/category/zemkids/tabmenu")
                setActionId("page_show")
                setActionBody(MenuNaviActionBodyItem())
            }.send()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 페어링 화면 결과
        if (requestCode == 208 && resultCode == Activity.RESULT_OK) {
            Utils2.showCustomToast(_context, getString(R.string.pairing_nps_popup_request_stb_ok))
            // Only monthly-payment mode re-checks the purchase, using the product id from the
            // arguments.
            if (ZemHomeCommon.isDataLoaded) {
                val productId = requireArguments().getString("PRD_PRC_ID")
                presenter.getLatestPurchase(productId)
                // Sets the shared banner flag, as callbackPurchase does after a purchase.
                ZemHomeCommon.isBannerShown = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates fragment_zk_category_tab into PpmMainBinding with the notification layout
        // hidden; the root is not attached here.
        binding = DataBindingUtil.inflate<PpmMainBinding>(inflater, R.layout.fragment_zk_category_tab, container, false).apply {
            clNotiLayout.visibility = View.GONE
        }
        return binding.root
    }

    override fun setScrollEnabled(isScrollEnable: Boolean) {
        activity?.runOnUiThread {
            // The flag updates the purchase panel, not scrolling, on the UI thread; skipped when
            // the fragment has no activity.
            updatePurchaseState(isScrollEnable)
        }
    }

    override fun setRefreshing(blockScroll: Boolean) {
        // Controls whether onScrolled reports scroll position to the parent.
        scrollBlocked = blockScroll
    }

    override fun onItemClick(item: ListItem, position: Int, lineNo: Int) {
        // Offline, no click is handled; only the error popup is shown.
        if (ZemNavigator.isNetworkOffline()) {
            clearItems()
            return
        }

        // The presenter's isBusy result is passed on as the IS_THUMBNAIL extra.
        val isThumbnail = presenter.isBusy()
        // Block headers open the view-all screen; single items go through the age check to the
        // synopsis.
        if (item is PosterMenuBlock) {
            // Clears the shared profile items before the view-all screen opens.
            ZemHomeCommon.profileItems = null
            val intent = Intent(activity, ZemDetailViewAllActivity::class.java)
            intent.apply {
                putExtra("MENU_ID", item.menuId)
                putExtra("MENU_NM", item.title)
                putExtra("IS_THUMBNAIL", isThumbnail)
                // Each view-all launch also sets IS_HISTORY_BACK to true.
                putExtra("IS_HISTORY_BACK",true)
            }.also { startActivity(it) }

            if (ZemHomeCommon.isDataLoaded) {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/monthly_payment/tab_menu")
                    setActionId("click.view.more")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        menu_id = item.menuId
                        menu_name = item.title
                        config = requireArguments().getString("MENU_NM")
                        target = selectedTabName
                    })
                }.send()
            } else {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/tabmenu")
                    setActionId("click.view.more")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        menu_id = item.menuId
                        menu_name = item.title
                        config = selectedTabName
                        // Tab menu logs report the block's is091block flag as "Y" or "N" as the
                        // target.
                        target = if (item.is091block) "Y" else "N"
                        AppLog.debug("ZemDetailNormalFragment", "tab menu view all click : menu_id :${this.menu_id}menu_name :${this.menu_name}config :${this.config}target :${this.target}")
                    })
                }.send()
            }

        } else if (item is ThumbMenuBlock) {
            // Same handling as poster blocks.
            ZemHomeCommon.profileItems = null
            val intent = Intent(activity, ZemDetailViewAllActivity::class.java)
            intent.apply {
                putExtra("MENU_ID", item.menuId)
                putExtra("MENU_NM", item.title)
                putExtra("IS_THUMBNAIL", isThumbnail)
                putExtra("IS_HISTORY_BACK",true)
            }.also { startActivity(it) }

            if (ZemHomeCommon.isDataLoaded) {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/monthly_payment/tab_menu")
                    setActionId("click.view.more")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        menu_id = item.menuId
                        menu_name = item.title
                        config = requireArguments().getString("MENU_NM")
                        target = selectedTabName
                    })
                }.send()
            } else {
                MenuNaviBuilder().apply {
                    setPageId("/category/zemkids/tabmenu")
                    setActionId("click.view.more")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        menu_id = item.menuId
                        menu_name = item.title
                        config = selectedTabName
                        // Same target rule as for poster blocks.
                        target = if (item.is091block) "Y" else "N"
                        AppLog.debug("ZemDetailNormalFragment", "tab menu view all click : menu_id :${this.menu_id}menu_name :${this.menu_name}config :${this.config}target :${this.target}")
                    })
                }.send()
            }

        } else if (item is PosterMenuItem) {    // 포스터 타입 일 경우
            val trmsGradCd = item.watchLevel
            // A missing watchLevel counts as 0; otherwise the text is parsed to Int before the age
            // check.
            openItemOrConfirm(if (trmsGradCd != null) Integer.parseInt(trmsGradCd) else 0, item, position, lineNo)
        } else if (item is ThumbMenuItem) { // 썸네일 타입 일 경우
            val trmsGradCd = item.watchLevel
            // Same age check path as poster items.
            openItemOrConfirm(if (trmsGradCd != null) Integer.parseInt(trmsGradCd) else 0, item, position, lineNo)
        }
    }

    // 구매 완료 후 결과 처리
    private fun callbackPurchase(isSuccess: Boolean, pid: String) {
        // Called by PurchaseLauncher through callbackFun.
        AppLog.debug("ZemDetailNormalFragment","callbackPurchase() : $isSuccess, pid : $pid" )
        if (isSuccess) {
            // A failed purchase changes nothing; on success the banner flag is set and the
            // presenter fetches the latest purchase for the returned product id.
            ZemHomeCommon.isBannerShown = true
            presenter.getLatestPurchase(pid)
        }
    }

    /**
     * On tablets only the two tab drawables are swapped for their tablet versions; every other id,
     * and every id on phones, is returned unchanged.
     */
    fun adjustDrawable(drawableId: Int): Int {
        var resId = drawableId
        if (Utils2.isTablet2()) {
            if (drawableId == R.drawable.zemkids_report_detail_menu) {
                resId = R.drawable.zemkids_report_detail_menu_t
            } else if (drawableId == R.drawable.zemkids_report_detail_menu_select) {
                resId = R.drawable.zemkids_report_detail_menu_select_t
            }
        }
        return resId
    }

    /**
     * On tablets only 0 and 30 change: 0 becomes 15 and 30 becomes 58, so updateContents ends up
     * with dpCnvt(58). Other values pass through unchanged.
     */
    fun adjustForTablet(value: Int): Int {
        var resValue = value
        if (Utils2.isTablet2()) {
            resValue = if (value == 0) {
                15
            } else if (value == 30) {
                58
            } else {
                value
            }
        }
        return resValue
    }

    fun scrollToTop() {
        // Stops any list fling first so it does not fight the smooth scroll, then scrolls to the
        // top and expands the parent's app bar.
        ZemNavigator.asRecyclerView(binding.contentRecyclerView).stopScroll()
        binding.nScrollView.smoothScrollTo(0, 0)
        ((_context as BaseContainerActivity).getCurrentFragment() as ZemDetailFragment).setAppBarExpanded(true)
    }
}
