/*
 * Shows one category screen of the kids main menu: a row of tabs, one per block, above a list of
 * items. CategoryTabPresenter drives it through the CategoryTabView callbacks: updateBlocks
 * rebuilds the tabs and showItems fills the recycler adapter. Selecting a tab sends the chosen
 * block back through presenter.selectBlock, and tapping an item is routed by item type and call
 * type code. Selection and block data are shared with other screens through ZemHomeCommon
 * (currentTicketName, blockList, thumbnailUrlMap). Setup order matters: onCreateView inflates the
 * binding before onActivityCreated builds the adapter, context and presenter, and restoreState
 * runs last.
 */
package com.evtavik.smartrc.zemkids.main.category.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.RecyclerTabBinding
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.common.ZemNavigator.Companion.asRecyclerView
import com.evtavik.smartrc.zemkids.common.ZemNavigator.Companion.asTabLayout
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.detail.categorytab.ntab.NormalPresenter
import com.evtavik.smartrc.zemkids.main.ZemMainFragment
import com.evtavik.smartrc.zemkids.main.base.ZemMainBaseFragment
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration
import com.evtavik.smartrc.zemkids.main.list.items.BannerItem
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem
import com.evtavik.smartrc.zemkids.main.list.items.MenuItem
import com.evtavik.smartrc.zemkids.main.list.items.RecommendationItem
import com.evtavik.smartrc.zemkids.main.list.items.SmallMenuItem

/**
 * Acts as the view for its presenter and as the adapter's item listener, so both data callbacks
 * and user taps arrive here.
 */
class ZemMainCategoryTabFragment : ZemMainBaseFragment(), CategoryTabView, ItemAdapter.OnItemActionListener {
    private lateinit var binding: RecyclerTabBinding
    private lateinit var presenter: CategoryTabListener
    private lateinit var adapter: ItemAdapter
    private var selectedTabTitle: String = ""
    private lateinit var _context: Context
    private lateinit var parentMenuId: String
    private lateinit var kidszGnbCd: String

    /**
     * Holds the blocks behind the tabs in tab order, so the tab at position i always maps to
     * tabMenuItems[i]; it is created in onActivityCreated.
     */
    private lateinit var tabMenuItems: MutableList<RespEuxpMenuBlocksInfo.Blocks>
    /**
     * Set only in onTabUnselected while offline, to remember the tab that was active before the
     * offline attempt; the next online selection restyles it as normal and clears it.
     */
    var selectedTab: TabLayout.Tab? = null
    private var tabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Returns the "id" argument (kidszGnbCd), not the "MENU_ID" argument; categoryName returns the
     * "MENU_ID" argument.
     */
    override val menuId: String
        get() = kidszGnbCd

    /**
     * viewLifecycleOwner throws when the fragment has no view, so callers get null before
     * onCreateView or after the view is destroyed.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() = try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    override val categoryName: String
        get() = parentMenuId

    override val viewContext: Context
        get() = _context

    override fun updateBlocks(blockList: List<RespEuxpMenuBlocksInfo.Blocks>, isDefaultTab: Boolean) {
        AppLog.debug(TAG, "updateTabMenu() isDefaultTab= $isDefaultTab")
        // Blocks are appended, not replaced, and the tabs are then rebuilt from the whole list, so
        // tabs from earlier calls stay in front.
        tabMenuItems.addAll(blockList)
        // The listener is detached before tabs are removed and re-added, so rebuilding fires no
        // selection callbacks and no presenter.selectBlock calls; setupTabListener attaches a
        // fresh one at the end.
        tabListener?.let { asTabLayout(binding.tabLayout).removeOnTabSelectedListener(it) }
        asTabLayout(binding.tabLayout).removeAllTabs()

        // Each tab keeps the block's menuId in its tag, which is how the tab matching
        // ZemHomeCommon.currentTicketName is found below.
        tabMenuItems.forEach { item ->
            asTabLayout(binding.tabLayout).addTab(
                asTabLayout(binding.tabLayout).newTab().apply {
                    text = item.menuName
                    tag = item.menuId
                }
            )
        }

        (0 until tabMenuItems.size).forEach { index ->
            asTabLayout(binding.tabLayout).getTabAt(index)?.apply tab@{
                // The custom layout replaces the default tab view, so the text is copied into
                // tv_tab_header and all styling is applied to that TextView.
                setCustomView(R.layout.view_zem_main_category_tab_item)
                customView?.findViewById<TextView>(R.id.tv_tab_header)?.apply {
                    text = this@tab.text
                    // For the default tab only index 0 is painted as selected, and no select()
                    // call is made. Other tabs keep the layout's own styling.
                    if (isDefaultTab) {
                        if (index == 0) {
                            setTextColor(ContextCompat.getColor(_context, R.color.white))
                            setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_select))
                            selectedTabTitle = this@tab.text?.toString() ?: ""
                        }
                    } else {
                        // Otherwise the tab whose tag equals the stored ticket name is restored.
                        // Its look is left to the listener, and every other tab is painted normal.
                        if (this@tab.tag == ZemHomeCommon.currentTicketName) {
                            // The runnable runs after this method returns and setupTabListener has
                            // attached the listener, so select() reaches onTabSelected and loads
                            // that block through the presenter. If the tab is already selected
                            // (TabLayout selects the first tab added), selectTab(null) clears it
                            // first. Without that, select() would only fire onTabReselected, which
                            // does nothing.
                            asTabLayout(binding.tabLayout).post {
                                if (this@tab.isSelected) asTabLayout(binding.tabLayout).selectTab(null)
                                this@tab.select()
                            }
                            selectedTabTitle = this@tab.text?.toString() ?: ""
                        } else {
                            setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                            setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_normal))
                        }
                    }
                }
            }
        }

        // This must come after the posted select is queued but before it runs, which holds because
        // both happen on the same thread.
        setupTabListener()
    }

    private fun setupTabListener() {
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Set on every selection, online or offline, before any other check.
                NormalPresenter.stopLoading = true

                if (ZemNavigator.isNetworkOffline()) {
                    // Offline, a move to a different tab shows the popup and paints the new tab
                    // normal, so the tab remembered in selectedTab still looks active. With
                    // selectedTab null, any position differs from null and takes this branch.
                    if (tab.position != selectedTab?.position) {
                        ZemNavigator.showDeletedPopup(_context)
                        tab.customView?.let { customView ->
                            customView.findViewById<TextView>(R.id.tv_tab_header)?.let {
                                it.setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                                it.setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_normal))
                            }
                        }
                    }
                } else {
                    // This restores the normal look of the tab remembered during an offline
                    // attempt. onTabUnselected skips restyling while offline, so that tab may
                    // still look selected.
                    selectedTab?.let { // previous tab
                        it.customView?.let { customView ->
                            customView.findViewById<TextView>(R.id.tv_tab_header)?.let {
                                it.setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                                it.setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_normal))
                            }
                        }
                        selectedTab = null
                    } // previous tab
                    tab.customView?.let { customView ->
                        customView.findViewById<TextView>(R.id.tv_tab_header)?.let {
                            it.setTextColor(ContextCompat.getColor(_context, R.color.white))
                            it.setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_select))
                        }
                    }
                    // Position indexes the list directly, so tabs and tabMenuItems must stay in
                    // the same order.
                    tabMenuItems[tab.position]?.let { item ->
                        AppLog.debug(TAG, "//////////////tab [${item.menuName}] clicked//////////////")
                        tab.contentDescription = item.menuName
                        presenter.selectBlock(item)
                        selectedTabTitle = item.menuName ?: ""
                        // Storing the menuId lets a later updateBlocks call with isDefaultTab
                        // false reselect this tab by its tag.
                        ZemHomeCommon.currentTicketName = item.menuId
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Offline, the outgoing tab keeps its selected look and is remembered only if
                // nothing is already remembered. So after several offline taps, selectedTab stays
                // the tab that was active first.
                if (ZemNavigator.isNetworkOffline()) {
                    if (selectedTab == null)
                        selectedTab = tab
                } else {
                    tab.customView?.let { customView ->
                        customView.findViewById<TextView>(R.id.tv_tab_header)?.let {
                            it.setTextColor(ContextCompat.getColor(_context, R.color.c_503025))
                            it.setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_normal))
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }.also { asTabLayout(binding.tabLayout).addOnTabSelectedListener(it) }
    }

    override fun showItems(items: List<ListItem>) {
        // Items are replaced, not appended. If the fragment is detached (activity null), nothing
        // happens.
        activity?.runOnUiThread { adapter.apply { clear(); submitItems(items) } }
    }

    override fun onItemAction(item: ListItem, position: Int, extra: Int) {
        // Offline taps only show the popup; no shared state is changed.
        if (ZemNavigator.isNetworkOffline()) {
            ZemNavigator.showDeletedPopup(_context)
            return
        } else {
            // blockList is cleared for every item type. Only the MenuItem and SmallMenuItem detail
            // paths set it again, so RecommendationItem and BannerItem leave it null.
            ZemHomeCommon.blockList = null

            when (item) {
                is MenuItem -> {
                    val menuMgr = MenuManager.sharedMenuManager
                    when (item.callTypeCd) {
                        "2" -> menuMgr.launchLink2(_context, item.callUrl, item.menuName)
                        "501" -> ZemHomeCommon.openCallUrl(_context, item.callUrl)
                        "504" -> {
                            Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                            return
                        }

                        else -> {
                            AppLog.debug(TAG, "Need to check callTypeCode.")
                            // For blocks with exposure code "512", each background image path is
                            // stored under the block's menuId. With several images the last one
                            // wins, and a null menuId or imagePath throws NullPointerException.
                            item.blocks?.forEach { blocks ->
                                if (blocks.menuExposurePropertyCode == "512")
                                    blocks.bgImages?.forEach { image ->
                                        ZemHomeCommon.thumbnailUrlMap[blocks.menuId!!] = image.imagePath!!
                                    }
                            }
                            // Blocks travel to ZemDetailActivity through this shared field rather
                            // than the intent, so it must be set before startActivity.
                            ZemHomeCommon.blockList = item.blocks
                            val intent = Intent(activity, ZemDetailActivity::class.java).apply {
                                putExtra("MENU_ID", item.id)
                                putExtra("MENU_NM", item.menuName)
                                putExtra("BLOCK_TYPE_CD", item.blockTypeCd)
                                putExtra("MENU_EXPS_PROP_CD", item.menuExpsPropCd)
                                putExtra("KIDSZ_GNB_CD", item.kidszGnbCd)
                                putExtra("PRD_PRC_ID", item.prdprcId)
                                putExtra("MENU_EXPL", item.menuExpl)
                                putExtra("SALE_PRC_VAT", item.salePrcVat)
                                putExtra("POSTER_EXP_TYPE_CD", item.posterExposureTypeCode)
                                putExtra("IS_HISTORY_BACK", true)
                            }
                            startActivity(intent)
                        }
                    }
                }

                is SmallMenuItem -> {
                    val menuMgr = MenuManager.sharedMenuManager
                    when (item.callTypeCd) {
                        "2" -> menuMgr.launchLink2(_context, item.callUrl, item.menuName)
                        "501" -> ZemHomeCommon.openCallUrl(_context, item.callUrl)
                        "504" -> {
                            Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                            return
                        }

                        else -> {
                            AppLog.debug(TAG, "Need to check callTypeCode.")
                            item.blocks?.forEach { blocks ->
                                if (blocks.menuExposurePropertyCode == "512")
                                    blocks.bgImages?.forEach { image ->
                                        ZemHomeCommon.thumbnailUrlMap[blocks.menuId!!] = image.imagePath!!
                                    }
                            }
                            ZemHomeCommon.blockList = item.blocks
                            val intent = Intent(activity, ZemDetailActivity::class.java).apply {
                                putExtra("MENU_ID", item.id)
                                putExtra("MENU_NM", item.menuName)
                                putExtra("BLOCK_TYPE_CD", item.blockTypeCd)
                                putExtra("MENU_EXPS_PROP_CD", item.menuExpsPropCd)
                                putExtra("KIDSZ_GNB_CD", item.kidszGnbCd)
                                putExtra("PRD_PRC_ID", item.prdprcId)
                                putExtra("MENU_EXPL", item.menuExpl)
                                putExtra("SALE_PRC_VAT", item.salePrcVat)
                                putExtra("POSTER_EXP_TYPE_CD", item.posterExposureTypeCode)
                                putExtra("IS_HISTORY_BACK", true)
                            }
                            startActivity(intent)
                        }
                    }
                }

                is RecommendationItem -> {
                    val svc = item.svcPropCd

                    // Recommendations send service and call URL extras instead of the block fields
                    // used for menu items.
                    val intent = Intent(activity, ZemDetailActivity::class.java).apply {
                        putExtra("MENU_ID", item.id)
                        putExtra("MENU_NM", item.menuName)
                        putExtra("SVC_PROP_CD", svc)
                        putExtra("CALL_URL", item.callUrl)
                        putExtra("IS_HISTORY_BACK", true)
                    }
                    startActivity(intent)
                }

                is BannerItem -> {
                    val menuMgr = MenuManager.sharedMenuManager

                    when (item.callTypeCode) {
                        "2" -> menuMgr.launchLink2(_context, item.callUrl, item.menuName)
                        "501" -> ZemHomeCommon.openCallUrl(_context, item.callUrl)
                        "503" -> {
                            // Call type "503" opens the episode or series directly through the
                            // presenter instead of a detail screen, with no cw call id.
                            presenter.openMenu(_context,
                                item.shortcutEpisodeId,
                                item.shortcutSeriesId,
                                item.pid,
                                item.entryMenu,
                                item.sortOfEpisodeList,
                                null,
                                item.menuId,
                                item.menuName)
                        }

                        "504" -> {
                            Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                            return
                        }

                        else -> AppLog.debug(TAG, "Need to check callTypeCode.")
                    }

                    when (item.bannerTypeCode) {
                        "10" -> {}
                        "20" -> {}
                    }
                }

                else -> AppLog.debug(TAG, "Need to check Item.")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tabMenuItems = ArrayList()
        // A missing argument becomes the text "null", because toString on a null String gives
        // "null".
        kidszGnbCd = requireArguments().getString("id").toString()
        parentMenuId = requireArguments().getString("MENU_ID").toString()

        binding.recyclerView.run {
            isNestedScrollingEnabled = false
            ZemNavigator.asRecyclerView(this).addItemDecoration(SpaceItemDecoration())
        }
        // The fragment registers itself as itemListener, so taps in the list reach onItemAction.
        adapter = ItemAdapter().also {
            asRecyclerView(binding.recyclerView).adapter = it
            it.itemListener = this
        }
        _context = requireContext()

        // Created after _context is set, since viewContext reads the lateinit _context and throws if
        // it is unset.
        presenter = CategoryTabPresenter(this)
        asTabLayout(binding.tabLayout).setBackgroundResource(resolveDrawable(R.drawable.zemkids_main_category_tab_bg))

        // Called last so that, if the presenter calls back into updateBlocks or showItems,
        // tabMenuItems, adapter, binding and _context are already set.
        presenter.restoreState(requireArguments())
    }

    override fun onResume() {
        super.onResume()
        // Each time this fragment resumes, the main fragment's top bar is hidden.
        selectMainTab(View.GONE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<RecyclerTabBinding>(inflater, R.layout.fragment_zk_main_category_tab, container, false)
        return binding.root
    }

    /**
     * The hosting activity must be a BaseContainerActivity whose current fragment is a
     * ZemMainFragment, or the casts throw ClassCastException.
     */
    fun selectMainTab(visibility: Int) {
        ((context as BaseContainerActivity).getCurrentFragment() as ZemMainFragment).setTopBarVisibility(visibility)
    }

    // On tablets the tab drawables are swapped for their "_t" variants
    fun resolveDrawable(resId: Int): Int {
        // Example: on a tablet, zemkids_main_category_tab_select maps to
        // zemkids_main_category_tab_select_t. Any other id, or any id on a phone, is returned
        // unchanged.
        if (!Utils2.isTablet()) return resId
        return when (resId) {
            R.drawable.zemkids_main_category_tab_bg -> R.drawable.zemkids_main_category_tab_bg_t
            R.drawable.zemkids_main_category_tab_normal -> R.drawable.zemkids_main_category_tab_normal_t
            R.drawable.zemkids_main_category_tab_select -> R.drawable.zemkids_main_category_tab_select_t
            else -> resId
        }
    }

    companion object {
        private const val TAG = "ZemMainCategoryTabFragment"

        @JvmStatic
        fun newInstance(item: GnbItem) = ZemMainCategoryTabFragment().apply {
            // "id" becomes kidszGnbCd (menuId) and "MENU_ID" becomes parentMenuId (categoryName)
            // in onActivityCreated.
            arguments = Bundle().apply {
                putString("id", item.id)
                putString("MENU_ID", item.menuId)
                putString("MENU_NM", item.menuNm)
            }
        }
    }
}
