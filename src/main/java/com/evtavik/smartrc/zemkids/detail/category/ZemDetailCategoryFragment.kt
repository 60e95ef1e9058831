/*
 * Shows a category screen as a RecyclerView inside a NestedScrollView, filled with list items by a
 * CategoryPresenter, and routes taps on those items to other screens. Setup in onActivityCreated
 * reads the arguments built by newInstance. A "KIDSZ_GNB_CD" of "01" sets the shared
 * ZemHomeCommon.isDataLoaded flag, which selects a horizontal layout, saveState and a page-show
 * log, while any other code gets a vertical layout and restoreState. The presenter hands items
 * back through showItems, which passes them to the adapter on the UI thread. The header section
 * and loading indicator belong to the parent ZemDetailFragment, reached through the hosting
 * BaseContainerActivity.
 */
package com.evtavik.smartrc.zemkids.detail.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.RecyclerScrollBinding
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
import com.evtavik.smartrc.zemkids.detail.ZemDetailFragment
import com.evtavik.smartrc.zemkids.detail.base.ZemDetailBaseFragment
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.detail.list.items.BannerItem
import com.evtavik.smartrc.zemkids.detail.list.items.MenuItem
import com.evtavik.smartrc.zemkids.detail.list.items.PosterMenuItem
import com.evtavik.smartrc.zemkids.detail.list.items.ThumbMenuItem
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import com.evtavik.smartrc.zemkids.popup.ZemPopup

/**
 * Acts as the CategoryScreen the presenter drives and as the adapter's click listener, so both
 * data and taps pass through this one object.
 */
class ZemDetailCategoryFragment : ZemDetailBaseFragment(), CategoryScreen,
    ListAdapter2.OnItemClickListener {
    private lateinit var adapter: ListAdapter2
    /**
     * Taken from the inflated root in onActivityCreated; any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _context: Context
    /**
     * Read from the "CALL_URL" argument and exposed to the presenter as categoryName.
     */
    private var callUrl: String? = null
    private lateinit var binding: RecyclerScrollBinding
    private lateinit var presenter: CategoryNavigator
    /**
     * Set only through setEmptyVisible; while it is true, onScrollChanged returns early and leaves
     * the header section as it is.
     */
    private var isLoading = false
    /**
     * Relies on onCreateView having already inflated binding, so binding.root is available for the
     * context.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        _context = binding.root.context
        presenter = CategoryPresenter(this)
        val gnbCode = requireArguments().getString("KIDSZ_GNB_CD")
        callUrl = requireArguments().getString("CALL_URL")
        // The flag lives in a shared object, so it is recomputed from this fragment's own
        // arguments here and again in onResume; for example, a null gnb code gives false.
        ZemHomeCommon.isDataLoaded = gnbCode == "01"
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        ZemNavigator.asRecyclerView(binding.recyclerView)
            .addItemDecoration(ContentItemDecoration())
        // Hides the parent's loading indicator; the cast requires the host to be a
        // BaseContainerActivity whose current fragment is a ZemDetailFragment, or it throws
        // ClassCastException.
        setTopBarVisible(false)
        val adapter = ListAdapter2()
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        adapter.itemClickListener = this
        // The scope may be null when the view lifecycle owner is not available (see
        // coroutineScope).
        adapter.lifecycleScope = coroutineScope
        this.adapter = adapter
        // Logs a page-show event carrying the menu name, only on the "01" path.
        if (ZemHomeCommon.isDataLoaded) {
            val builder = MenuNaviBuilder().setPageId("/category/zemkids/monthly_payment")
                .setActionId("page_show")
            val item = MenuNaviActionBodyItem()
            item.result = requireArguments().getString("MENU_NM")
            builder.setActionBody(item).send()
        }
        if (ZemHomeCommon.isDataLoaded) {
            // Hides the section, then sets isLoading through setEmptyVisible(true) so scrolling
            // cannot show the section again.
            setGnbVisibility(View.GONE)
            setEmptyVisible(true)
            val recyclerView = ZemNavigator.asRecyclerView(binding.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(_context, RecyclerView.HORIZONTAL, false)
            // On this path the arguments are saved rather than restored, and the tablet-aware home
            // background is applied.
            presenter.saveState(requireArguments())
            binding.scrollView
                .setBackgroundResource(resolveBackground(R.drawable.zemkids_m_bg_kids_home_01))
        } else {
            val recyclerView = ZemNavigator.asRecyclerView(binding.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(_context, RecyclerView.VERTICAL, false)
            val currentCallUrl = callUrl
            if (currentCallUrl == null || currentCallUrl.isEmpty()) {
                presenter.restoreState(requireArguments())
            } else {
                presenter.restoreState(requireArguments())
            }
        }
    }

    /**
     * Hands the list to the adapter; showItems calls this on the UI thread.
     */
    private fun updateAdapterList(list: List<ListItem>) {
        adapter.submitItems(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_zk_detail_category,
            container,
            false
        )
        return binding.root
    }

    override val categoryName: String?
        get() = callUrl
    /**
     * viewLifecycleOwner throws when no view exists, for example before onCreateView or after the
     * view is destroyed; that case yields null instead.
     */
    override val coroutineScope: LifecycleCoroutineScope?
        get() {
            return try {
                viewLifecycleOwner.lifecycleScope
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    override val viewContext: Context
        get() = _context

    /**
     * Shows the deleted popup instead of clearing the list; onItemClick also calls this when the
     * network is offline.
     */
    override fun clearItems() {
        ZemNavigator.showDeletedPopup(_context)
    }

    /**
     * A null list is ignored, and if the fragment has no activity the update is dropped; otherwise
     * the adapter is updated on the UI thread.
     */
    override fun showItems(list: List<ListItem>?) {
        if (list != null) {
            activity?.runOnUiThread {
                updateAdapterList(list)
            }
        }
    }

    /**
     * Only records the flag; no view visibility changes here.
     */
    override fun setEmptyVisible(visible: Boolean) {
        isLoading = visible
    }

    /**
     * Clears the adapter's items on the UI thread; onResume calls this before the horizontal setup
     * is reapplied.
     */
    fun notifyAdapterChangedOnUi() {
        activity?.runOnUiThread {
            notifyAdapterChanged()
        }
    }

    private fun notifyAdapterChanged() {
        adapter.clearItems()
    }

    fun setTopBarVisible(visible: Boolean) {
        ((_context as BaseContainerActivity).getCurrentFragment() as ZemDetailFragment).showLoading(visible)
    }

    /**
     * Repeats the "01" setup only when isBannerShown has been set elsewhere, then resets that
     * flag, so the block runs once each time the flag is set.
     */
    override fun onResume() {
        super.onResume()
        val gnbCode = requireArguments().getString("KIDSZ_GNB_CD")
        ZemHomeCommon.isDataLoaded = gnbCode == "01"
        if (ZemHomeCommon.isDataLoaded && ZemHomeCommon.isBannerShown) {
            // Marks the player ready and clears the current items before the state is saved again.
            ZemHomeCommon.isPlayerReady = true
            notifyAdapterChangedOnUi()
            setGnbVisibility(View.GONE)
            setEmptyVisible(true)
            val recyclerView = ZemNavigator.asRecyclerView(binding.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(_context, RecyclerView.HORIZONTAL, false)
            presenter.saveState(requireArguments())
            binding.scrollView
                .setBackgroundResource(resolveBackground(R.drawable.zemkids_m_bg_kids_home_01))
            ZemHomeCommon.isBannerShown = false
        }
    }

    /**
     * Both item types go to launchSynopsis; a poster item passes no position-division value, and a
     * thumb item passes one as shown below.
     */
    private fun launchSelectedItem(item: ListItem?, position: Int, subPosition: Int, isAdult: Boolean = false) {
        if (item is PosterMenuItem) {
            presenter.launchSynopsis(
                _context,
                item.epsdId,
                item.srisId,
                item.pid,
                item.entryMenu,
                item.sortOfEpisodeList,
                parentBlockMenuId = item.parentBlockMenuId,
                parentBlockMenuName = item.parentBlockMenuName,
                isPackage = item.isPackage,
                isAdult = isAdult
            )
        } else if (item is ThumbMenuItem) {
            // Recently watched thumbs pass null; any other thumb, including one whose flag is
            // null, passes "C".
            val positionDiv = if (item.isRecentWatched == true) null else "C"
            presenter.launchSynopsis(
                _context,
                item.epsdId,
                item.srisId,
                item.pid,
                item.entryMenu,
                item.sortOfEpisodeList,
                positionDiv,
                item.parentBlockMenuId,
                item.parentBlockMenuName,
                item.isPackage,
                isAdult
            )
        }
    }

    // Age-restricted content asks for confirmation before it is opened.
    private fun showAgeCheckOrOpen(itemAge: Int, item: ListItem, position: Int, subPosition: Int) {
        // When the item's age is restricted, the popup decides whether to open it; otherwise it
        // opens at once.
        if (ZemNavigator.isRestrictedAge(_context, itemAge)) {
            ZemPopup.Builder(_context)
                .setTitleType(4)
                .setMessageType(4)
                .setOnSecondaryListener(PopupDismissListener())
                .setOnConfirmListener(object : ZemPopup.ConfirmListener {
                    // The item opens only when the popup reports an adult; the dialog is dismissed
                    // in either case.
                    override fun onResult(dialog: ZemPopup, isAdult: Boolean) {
                        if (isAdult) {
                            launchSelectedItem(item, position, subPosition, isAdult)
                        }
                        dialog.dismiss()
                    }
                }).show()
        } else {
            launchSelectedItem(item, position, subPosition)
        }
    }

    /**
     * Offline taps show the popup and return before any shared state is touched.
     */
    override fun onItemClick(item: ListItem, position: Int, subPosition: Int) {
        if (ZemNavigator.isNetworkOffline()) {
            clearItems()
            return
        }
        // Cleared on every click, so a screen opened from a block or a content item does not pick
        // up blocks from an earlier menu. Only the MenuItem branch sets it again.
        ZemHomeCommon.blockList = null
        // True only for a ThumbMenuBlock, so the poster-block intent carries false and the
        // thumb-block intent carries true.
        val viewType4ThumbOrPosterList = item is ThumbMenuBlock
        if (item is PosterMenuBlock) {
            // Drops cached profile items before the view-all screen is opened.
            ZemHomeCommon.profileItems = null
            val intent = Intent(activity, ZemDetailViewAllActivity::class.java)
            intent.putExtra("MENU_ID", item.menuId)
            intent.putExtra("MENU_NM", item.title)
            intent.putExtra("IS_THUMBNAIL", viewType4ThumbOrPosterList)
            intent.putExtra("IS_HISTORY_BACK", true)
            startActivity(intent)
        } else if (item is ThumbMenuBlock) {
            ZemHomeCommon.profileItems = null
            val intent = Intent(activity, ZemDetailViewAllActivity::class.java)
            intent.putExtra("MENU_ID", item.menuId)
            intent.putExtra("MENU_NM", item.title)
            intent.putExtra("IS_THUMBNAIL", viewType4ThumbOrPosterList)
            intent.putExtra("IS_HISTORY_BACK", true)
            startActivity(intent)
        } else if (item is PosterMenuItem) {
            // A null watch level counts as age 0 in the restriction check.
            val nAge = item.watchLevel?.toInt() ?: 0
            showAgeCheckOrOpen(nAge, item, position, subPosition)
        } else if (item is ThumbMenuItem) {
            val nAge = item.watchLevel?.toInt() ?: 0
            showAgeCheckOrOpen(nAge, item, position, subPosition)
        } else if (item is MenuItem) {
            // A "504" call type shows a toast and stops before the blocks are stored or a screen
            // is started.
            if (item.getCallTypeCd() == "504") {
                Toast.makeText(_context, "TV앱(VAS) : CallTypeCd is 504", Toast.LENGTH_SHORT).show()
                return
            }
            // Remember the background images of "512" blocks by menu id.
            item.getBlocks()?.forEach { data ->
                if (data.menuExposurePropertyCode == "512") {
                    data.bgImages?.forEach {
                        // Keyed by menu id, so when a block has several background images each one
                        // overwrites the last and the final path is kept; a null menuId or
                        // imagePath throws NullPointerException.
                        ZemHomeCommon.thumbnailUrlMap[data.menuId!!] = it.imagePath!!
                    }
                }
            }
            // Stored in shared state for the detail screen opened next; it stays null for every
            // other item type.
            ZemHomeCommon.blockList = item.getBlocks()
            val intent = Intent(activity, ZemDetailActivity::class.java)
            intent.putExtra("MENU_ID", item.id)
            intent.putExtra("MENU_NM", item.getMenuName())
            intent.putExtra("BLOCK_TYPE_CD", item.getBlockTypeCd())
            intent.putExtra("MENU_EXPS_PROP_CD", item.getMenuExpsPropCd())
            intent.putExtra("KIDSZ_GNB_CD", item.getKidszGnbCd())
            intent.putExtra("PRD_PRC_ID", item.getPrdprcId())
            intent.putExtra("MENU_EXPL", item.getMenuExpl())
            intent.putExtra("SALE_PRC_VAT", item.getSalePrcVat())
            intent.putExtra("POSTER_EXP_TYPE_CD", item.getPosterExposureTypeCode())
            intent.putExtra("ASIS_PRD_TYP_CD", item.getAsisPrdTypCd())
            intent.putExtra("IS_HISTORY_BACK", true)
            intent.putExtra("IS_OMNI_PACK", item.isSpecialType())
            startActivity(intent)
            // Logs the menu click only on the "01" path, after the activity has been started.
            if (ZemHomeCommon.isDataLoaded) {
                val naviBuilder = MenuNaviBuilder().setPageId("/category/zemkids/monthly_payment")
                    .setActionId("click.payment.menu")
                val actionBody = MenuNaviActionBodyItem()
                actionBody.menu_name = item.getMenuName()
                actionBody.menu_id = item.id
                // The outer position is made 1-based; position 2 with subPosition 0 gives "3@0".
                actionBody.position = (position + 1).toString() + "@" + subPosition
                naviBuilder.setActionBody(actionBody)
                val contentsBody = MenuNaviContentsBodyItem()
                contentsBody.title = item.getParentTitle()
                naviBuilder.setContentsBody(contentsBody).send()
            }
        } else if (item is BannerItem) {
            val manager = MenuManager.sharedMenuManager
            // Banners branch on call type: "2" opens a link through MenuManager, "501" opens the
            // call URL, "503" opens a synopsis from the shortcut ids, "504" shows a toast, and any
            // other value is only logged.
            when (item.callTypeCode) {
                "2" -> {
                    manager.launchLink2(_context, item.callUrl, item.menuName)
                }
                "501" -> {
                    ZemHomeCommon.openCallUrl(_context, item.callUrl)
                }
                "503" -> {
                    presenter.launchSynopsis(
                        _context,
                        item.shortcutEpisodeId,
                        item.shortcutSeriesId,
                        item.pid,
                        item.entryMenu,
                        item.sortOfEpisodeList,
                        null,
                        item.menuId,
                        item.menuName
                    )
                }
                "504" -> {
                    Utils2.showCustomToast(_context, "TV앱(VAS) : CallTypeCd is 504")
                }
                else -> {
                    AppLog.debug("ZemDetailCategoryFragment", "Need to check callTypeCode.")
                }
            }
        } else {
            AppLog.debug("ZemDetailCategoryFragment", "Need to check Item.")
        }
    }

    private fun onScrollChanged(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // While isLoading is true, scrolling never changes the section's visibility.
        if (isLoading) {
            return
        }
        // The range is inclusive, so scrollY 5 hides the section and scrollY 6 shows it.
        if (scrollY in 0..5) {
            setGnbVisibility(View.GONE)
        } else {
            setGnbVisibility(View.VISIBLE)
        }
    }

    /**
     * Stops any running RecyclerView scroll so it does not fight the smooth scroll, then expands
     * the parent's app bar.
     */
    fun scrollToTop() {
        ZemNavigator.asRecyclerView(binding.recyclerView).stopScroll()
        binding.scrollView.smoothScrollTo(0, 0)
        ((_context as BaseContainerActivity).getCurrentFragment() as ZemDetailFragment).setAppBarExpanded(true)
    }

    /**
     * Delegates to the parent ZemDetailFragment through the same cast chain as setTopBarVisible.
     */
    fun setGnbVisibility(visibility: Int) {
        ((_context as BaseContainerActivity).getCurrentFragment() as ZemDetailFragment).setSectionVisibility(visibility)
    }

    /**
     * On a tablet only the phone home background is swapped for its tablet version; any other id,
     * or any id on a phone, is returned unchanged.
     */
    fun resolveBackground(resId: Int): Int {
        return if (Utils2.isTablet2() && resId == R.drawable.zemkids_m_bg_kids_home_01) {
            R.drawable.zemkids_t_bg_kids_home_01
        } else resId
    }

    companion object {
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            menuNm: String,
            menuId: String,
            blockTypeCd: String? = null,
            prdPrcId: String? = null,
            menuExpl: String? = null,
            kidszGnbCd: String? = null,
            salePrcVat: String? = null,
            posterExpTypeCd: String? = null,
            isBannerUse: Boolean = false,
            callUrl: String? = null
        ): ZemDetailCategoryFragment {
            val fragment = ZemDetailCategoryFragment()
            val args = Bundle()
            args.putString("MENU_NM", menuNm)
            args.putString("MENU_ID", menuId)
            args.putString("BLOCK_TYPE_CD", blockTypeCd)
            args.putString("PRD_PRC_ID", prdPrcId)
            args.putString("MENU_EXPL", menuExpl)
            args.putString("KIDSZ_GNB_CD", kidszGnbCd)
            args.putString("SALE_PRC_VAT", salePrcVat)
            args.putString("POSTER_EXP_TYPE_CD", posterExpTypeCd)
            args.putBoolean("IS_BANNER_USE", isBannerUse)
            args.putString("CALL_URL", callUrl)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Secondary action of the age popup: it closes the dialog without opening anything.
     */
    class PopupDismissListener : ZemPopup.ZemPopupDismissListener {
        override fun onSecondaryAction(dialog: ZemPopup) {
            dialog.dismiss()
        }
    }

}
