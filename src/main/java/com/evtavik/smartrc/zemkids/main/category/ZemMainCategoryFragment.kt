package com.evtavik.smartrc.zemkids.main.category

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
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.FragmentZkMainCategoryBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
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
 * Fragment that lists one category's items and routes each tap by item type, either to a link, to
 * the presenter, or to ZemDetailActivity, sending a navigation log for most branches.
 */
class ZemMainCategoryFragment : ZemMainBaseFragment(), CategoryListView, ItemAdapter.OnItemActionListener {
    /**
     * Assigned in onCreateView; read in onActivityCreated to wire up the RecyclerView.
     */
    private lateinit var binding: FragmentZkMainCategoryBinding
    private lateinit var adapter: ItemAdapter
    /**
     * adapter, presenter and _context are assigned only in onActivityCreated, so onItemAction or
     * showCategoryList running before then throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CategoryNavigator
    private lateinit var _context: Context

    companion object {
        @JvmStatic
        fun newInstance(gnb: GnbItem): ZemMainCategoryFragment {
            val args = Bundle()

            val fragment = ZemMainCategoryFragment()
            args.putString("id", gnb.id)
            args.putString("MENU_ID", gnb.menuId)
            args.putString("MENU_NM", gnb.menuNm)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Posts through the host activity's UI thread; when the fragment is detached, activity is null
     * and the items are dropped without notice.
     */
    override fun showCategoryList(items: List<ListItem>) {
        activity?.runOnUiThread {
            adapter.submitItems(items)
        }
    }

    /**
     * viewLifecycleOwner throws while the fragment has no view, for example before onCreateView or
     * after onDestroyView; the catch turns that case into a null scope.
     */
    override fun getCoroutineScope(): LifecycleCoroutineScope? = try {
        viewLifecycleOwner.lifecycleScope
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Assumes the host is a BaseContainerActivity whose current fragment is a ZemMainFragment.
     * Any other host makes these casts throw.
     */
    fun selectTab(mainTab: Int) {
        ((context as BaseContainerActivity).getCurrentFragment() as ZemMainFragment).setTopBarVisibility(mainTab)
    }

    /**
     * Checks the network before anything else, so while offline no item type logs, launches or
     * changes shared state.
     */
    override fun onItemAction(item: ListItem, parentPosition: Int, position: Int) {
        val navigator = ZemNavigator
        if (navigator.isNetworkOffline()) {
            navigator.showDeletedPopup(_context)
            return
        }

        // Cleared before dispatch so a block list left from an earlier tap cannot reach the detail
        // screen; only the MenuItem and SmallMenuItem branches set it again.
        ZemHomeCommon.blockList = null
        when (item) {
            is MenuItem -> {
                val menuManager = MenuManager.sharedMenuManager

                // Call types "2", "501" and "504" each end the handler early; any other value,
                // including null, falls through to the detail-screen path below.
                when (item.callTypeCd) {
                    "2" -> {
                        menuManager.launchLink2(_context, item.callUrl, item.menuName)
                        return
                    }
                    "501" -> {
                        ZemHomeCommon.openCallUrl(_context, item.callUrl)
                        return
                    }
                    "504" -> {
                        Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                        return
                    }
                }
                AppLog.debug("ZemMainCategoryFragment", "Need to check callTypeCode.")

                // For each block whose exposure code is "512", every background image path is
                // written under that block's menuId, so with several images the last one wins; a
                // null menuId or imagePath throws at the !!.
                if (item.blocks != null) {
                    for (subBlocks in item.blocks!!) {
                        if ("512" == subBlocks.menuExposurePropertyCode) {
                            if (subBlocks.bgImages != null) {
                                for (images in subBlocks.bgImages!!) {
                                    ZemHomeCommon.thumbnailUrlMap[subBlocks.menuId!!] = images.imagePath!!
                                }
                            }
                        }
                    }
                }

                // menu 나비 전송
                val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("click.seconds_depth.menu")
                val naviActionBodyItem = MenuNaviActionBodyItem()
                naviActionBodyItem.menu_name = item.menuName
                naviActionBodyItem.menu_id = item.id
                naviActionBodyItem.config = item.parentTitle
                // target is "Y" only when the parent's exposure property code is "513"; any other
                // value, or null, gives "N".
                naviActionBodyItem.target = if ("513" == (item).parentMenuExpsPropCd) "Y" else "N"
                naviActionBodyItem.result = requireArguments().getString("MENU_NM")
                naviBuilder.setActionBody(naviActionBodyItem).send()

                // The blocks reach the detail screen through this shared static field, not the
                // intent, so it has to be set before startActivity.
                ZemHomeCommon.blockList = (item).blocks
                val intent = Intent(activity, ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", item.id)
                intent.putExtra("MENU_NM", (item).menuName)
                intent.putExtra("BLOCK_TYPE_CD", (item).blockTypeCd)
                intent.putExtra("MENU_EXPS_PROP_CD", (item).menuExpsPropCd)
                intent.putExtra("KIDSZ_GNB_CD", (item).kidszGnbCd)
                intent.putExtra("PRD_PRC_ID", (item).prdprcId)
                intent.putExtra("MENU_EXPL", (item).menuExpl)
                intent.putExtra("SALE_PRC_VAT", (item).salePrcVat)
                intent.putExtra("POSTER_EXP_TYPE_CD", (item).posterExposureTypeCode)
                intent.putExtra("IS_HISTORY_BACK", true)
                startActivity(intent)
            }
            is SmallMenuItem -> {
                val menuManager = MenuManager.sharedMenuManager

                when (item.callTypeCd) {
                    "2" -> {
                        menuManager.launchLink2(_context, item.callUrl, item.menuName)
                        return
                    }
                    "501" -> {
                        ZemHomeCommon.openCallUrl(_context, item.callUrl)
                        return
                    }
                    "504" -> {
                        Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                        return
                    }
                }
                AppLog.debug("ZemMainCategoryFragment", "Need to check callTypeCode.")

                if (item.blocks != null) {
                    for (subBlocks in item.blocks!!) {
                        if ("512" == subBlocks.menuExposurePropertyCode) {
                            if (subBlocks.bgImages != null) {
                                for (images in subBlocks.bgImages!!) {
                                    ZemHomeCommon.thumbnailUrlMap[subBlocks.menuId!!] = images.imagePath!!
                                }
                            }
                        }
                    }
                }

                // menu 나비 전송
                val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("click.seconds_depth.menu")
                val naviActionBodyItem = MenuNaviActionBodyItem()
                naviActionBodyItem.menu_name = item.menuName
                naviActionBodyItem.menu_id = item.id
                naviActionBodyItem.config = item.parentTitle
                naviActionBodyItem.target = if ("513" == (item).parentMenuExpsPropCd) "Y" else "N"
                naviActionBodyItem.result = requireArguments().getString("MENU_NM")
                naviBuilder.setActionBody(naviActionBodyItem).send()

                ZemHomeCommon.blockList = (item).blocks
                val intent = Intent(activity, ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", item.id)
                intent.putExtra("MENU_NM", (item).menuName)
                // Unlike MenuItem, the block type here comes from blockTypeCd.
                intent.putExtra("BLOCK_TYPE_CD", (item).blockTypeCd)
                intent.putExtra("MENU_EXPS_PROP_CD", (item).menuExpsPropCd)
                intent.putExtra("KIDSZ_GNB_CD", (item).kidszGnbCd)
                intent.putExtra("PRD_PRC_ID", (item).prdprcId)
                intent.putExtra("MENU_EXPL", (item).menuExpl)
                intent.putExtra("SALE_PRC_VAT", (item).salePrcVat)
                intent.putExtra("POSTER_EXP_TYPE_CD", (item).posterExposureTypeCode)
                intent.putExtra("IS_HISTORY_BACK", true)
                startActivity(intent)
            }
            is RecommendationItem -> {
                // A recommendation without callUrl shows a toast and stops, without a log and
                // without opening anything.
                if (item.callUrl == null) {
                    Utils2.showCustomToast(_context, "There is no call_url")
                    return
                }

                val svcPropCd = item.svcPropCd
                // The shared children map is filled on demand, only when it is null or empty,
                // before the detail screen is opened.
                if (ZemHomeCommon.blockChildrenMap == null || ZemHomeCommon.blockChildrenMap!!.isEmpty()) {
                    ZemHomeCommon.setSubBannerBlocks()
                }

                val intent = Intent(activity, ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", item.id)
                intent.putExtra("MENU_NM", (item).menuName)
                intent.putExtra("SVC_PROP_CD", svcPropCd)
                intent.putExtra("CALL_URL", (item).callUrl)
                intent.putExtra("IS_HISTORY_BACK", true)
                // Unlike the menu branches, the navigation log here is sent after the activity is
                // started.
                startActivity(intent)
                AppLog.debug("ZemMainCategoryFragment", item.parentMenuExpsPropCd)
                // menu 나비 전송
                val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("click.seconds_depth.menu")
                val naviActionBodyItem = MenuNaviActionBodyItem()
                naviActionBodyItem.menu_name = (item).menuName
                naviActionBodyItem.menu_id = item.id
                naviActionBodyItem.config = item.parentTitle
                naviActionBodyItem.target = if ("513" == (item).parentMenuExpsPropCd) "Y" else "N"
                naviActionBodyItem.result = requireArguments().getString("MENU_NM")
                naviBuilder.setActionBody(naviActionBodyItem).send()
            }
            is BannerItem -> {
                val menuManager = MenuManager.sharedMenuManager
                // config carries a label for the banner log: the return value of launchLink2 for
                // "2", fixed text for "501" and "503", and "" for any unrecognised call type,
                // which is still logged.
                var config = ""
                when (item.callTypeCode) {
                    "2" -> config = menuManager.launchLink2(_context, item.callUrl, item.menuName)
                    "501" -> {
                        config = "메뉴바로가기"
                        ZemHomeCommon.openCallUrl(_context, item.callUrl)
                    }
                    "503" -> {
                        config = "시놉시스이동"
                        // Call type "503" does not open a screen here; it hands the banner's
                        // episode, series and menu fields to the presenter.
                        presenter.openCategory(_context, item.shortcutEpisodeId, item.shortcutSeriesId, item.pid, item.entryMenu, item.sortOfEpisodeList, null, item.menuId, item.menuName)
                    }
                    "504" -> {
                        // Returns before the banner-type check, so "504" banners send no
                        // navigation log.
                        Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                        return
                    }
                    else -> AppLog.debug("ZemMainCategoryFragment", "Need to check callTypeCode.")
                }
                // Banner type "10" logs click.contents.view with target "banner"; "20" logs
                // click.promotion.banner without menu_name or target; any other banner type sends
                // no log.
                if ("10" == item.bannerTypeCode) {
                    // 컨텐츠 나비 전송
                    val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("click.contents.view")
                    val naviActionBodyItem = MenuNaviActionBodyItem()
                    naviActionBodyItem.menu_id = item.id
                    naviActionBodyItem.menu_name = (item).menuName
                    naviActionBodyItem.config = config
                    naviActionBodyItem.target = "banner"
                    naviActionBodyItem.result = requireArguments().getString("MENU_NM")
                    val naviContentsBodyItem = MenuNaviContentsBodyItem()
                    naviContentsBodyItem.title = (item).menuName
                    naviBuilder.setActionBody(naviActionBodyItem).setContentsBody(naviContentsBodyItem).send()
                } else if ("20" == item.bannerTypeCode) {
                    // 프로모션 나비 전송
                    val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("click.promotion.banner")
                    val naviActionBodyItem = MenuNaviActionBodyItem()
                    naviActionBodyItem.menu_id = item.id
                    naviActionBodyItem.config = config
                    naviActionBodyItem.result = requireArguments().getString("MENU_NM")
                    val naviContentsBodyItem = MenuNaviContentsBodyItem()
                    naviContentsBodyItem.title = (item).menuName
                    naviBuilder.setActionBody(naviActionBodyItem).setContentsBody(naviContentsBodyItem).send()
                }
            }
            else -> {
                // Item types not matched above only write a debug line; the offline check and the
                // blockList reset have already run by this point.
                AppLog.debug("ZemMainCategoryFragment", "Need to check Item.")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val view = DataBindingUtil.inflate<FragmentZkMainCategoryBinding>(inflater, R.layout.fragment_zk_main_category, container, false)
        binding = view
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is already set; every other lateinit field is filled
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d("ZemMainCategoryFragment", "onActivityCreated()")
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.isNestedScrollingEnabled = false
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration())
        val adapter = ItemAdapter()
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        // The listener is set before the presenter starts loading, so items that are submitted
        // later already route taps to onItemAction.
        adapter.itemListener = this
        this.adapter = adapter

        ZemHomeCommon.currentTicketName = null

        // Captured before the presenter is initialised, because initCategory and every later
        // onItemAction call use this context.
        _context = requireContext()

        // The presenter receives this fragment as its CategoryListView; showCategoryList is the
        // method here that submits items to the adapter.
        presenter = MainCategoryPresenter(this)
        // Receives the arguments built in newInstance; requireArguments throws if the fragment was
        // created without them.
        presenter.initCategory(requireArguments(), _context)

        // page나비 전송
        val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids").setActionId("page_show")
        val naviActionBodyItem = MenuNaviActionBodyItem()
        naviActionBodyItem.result = requireArguments().getString("MENU_NM")
        naviBuilder.setActionBody(naviActionBodyItem).send()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from ZemDetailActivity, so the cast chain in
        // selectTab runs again each time and throws under any other host.
        selectTab(8)
    }
}
