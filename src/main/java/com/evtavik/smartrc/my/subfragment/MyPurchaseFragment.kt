/*
 * Shows the user's purchases as two pages, rental and collection, in a ViewPager2 whose pages are
 * MyPurchaseSubFragment instances, kept in step with a TabLayout. onCreateView inflates the
 * binding and logs the page view, then onViewCreated runs initToolbar, which builds the top menu,
 * tabs, adapter and listeners before checking the screen layout. The edit, select-all and delete
 * bar acts only on the rental page, and that page reports back through selectionListener. State
 * shared between handlers includes selectionBarVisibility, the edit label's text (used as the
 * edit-mode flag) and lastScreenLayout, which drives the detach/attach rebuild on screen-size
 * changes.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.PurchaseListBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.PageActionListener
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class MyPurchaseFragment : AbsBaseFragment(), ContextHolder {

    private val logTag = "MyPurchaseFragment"

    private var purchaseController: MyPresenter? = null

    private lateinit var binding: PurchaseListBinding

    /**
     * Last visibility the rental page reported through onItemSelected; it is stored so the bar can
     * be restored when the user returns to tab 0, because the collection tab hides it.
     */
    private var selectionBarVisibility = View.GONE
    private lateinit var mTabAdapter: PurchaseTabAdapter
    /**
     * Both stay null until the pager's adapter creates that page; every use goes through a safe
     * cast, so a missing page turns the call into a no-op.
     */
    private var rentalFragment: Fragment? = null
    private var collectionFragment: Fragment? = null

    /**
     * Reads from binding, so it may only be called after onCreateView has assigned it.
     */
    override fun getContext(): Context = binding.root.context

    /**
     * One listener is shared by six views and dispatches on the clicked view's id.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.ll_edit_purchase_list -> {
                AppLog.debug(logTag, "ll_edit_purchase_list")
                // purchaseCnt is null when the rental page has not been created yet; 0 == null is
                // false, so only an exact count of 0 blocks entering edit mode.
                var purchaseCnt = (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.getPurchaseCount()
                if (0 == purchaseCnt) return@OnClickListener
                // The label text serves as the edit-mode flag: the edit string means not editing,
                // and the cancel string means editing; onTabSelected reads it the same way.
                if (binding.tvEditRentalList.text == getString(R.string.my_purchase_edit_rental_list)) {
                    binding.tvEditRentalList.text = getString(R.string.cancel)
                    binding.rlDeletedOption.visibility = View.VISIBLE
                    binding.ivPurchaseList!!.visibility = View.GONE
                    (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.setEditMode(true)
                    MenuNaviBuilder()
                        .setPageId("/my/purchase_list")
                        .setActionId("click.purchase_list.edit")
                        .send()
                } else {
                    // Leaving edit mode also clears the checkbox and disables the all-selected
                    // label, matching what onRefresh does.
                    binding.tvEditRentalList.text = getString(R.string.my_purchase_edit_rental_list)
                    binding.rlDeletedOption.visibility = View.GONE
                    binding.ivPurchaseList!!.visibility = View.VISIBLE
                    binding.cbSelected.isChecked = false
                    binding.tvAllSelected.isEnabled = false
                    (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.setEditMode(false)
                }
            }

            R.id.v_space -> AppLog.debug(logTag, "vSpace")
            R.id.v_space2 -> AppLog.debug(logTag, "vSpace2")
            R.id.ll_btn_all_select -> {
                AppLog.debug(logTag, "llBtnAllSelect")
                (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.setSelectAll(!binding.cbSelected.isChecked)
                if (binding.cbSelected.isChecked) {
                    binding.llBtnAllSelect.contentDescription = Utils2.getStringResource(R.string.my_recent_purchase_all_selected)
                } else {
                    binding.llBtnAllSelect.contentDescription = Utils2.getStringResource(R.string.my_recent_purchase_all_unselected)
                }
            }

            R.id.tv_selected_delete -> {
                AppLog.debug(logTag, "tvSelectedDelete")
                (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.deleteSelected()
            }

            // The top button reuses onFocused, which forwards to whichever page is showing.
            R.id.iv_topButton -> {
                onFocused()
            }
        }
    }

    /**
     * Screen-size bits from the last configuration checked; null until the first check, so that
     * first check only records the value and never triggers a rebuild.
     */
    private var lastScreenLayout : Int? = null

    /**
     * Returns true only when this fragment is the activity's top fragment and the masked size
     * differs from a previously recorded one. For example, a recorded SCREENLAYOUT_SIZE_NORMAL
     * followed by a new SCREENLAYOUT_SIZE_LARGE sets isChanged; NORMAL followed by NORMAL does
     * not.
     */
    private fun refreshOnScreenLayoutChange(newConfig:Configuration):Boolean {
        var isChanged = false
        // 현재 Fragment가 top일 경우에만 조건 검사 함.
        if((activity!! as MainContainerActivity).getTopFragmentTag() == "com.evtavik.smartrc.my.subfragment.MyPurchaseFragment") {
            // Masking keeps only the size bits, so changes to other screenLayout bits, such as
            // layout direction, never count as a change.
            var screenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(logTag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}")

            if( lastScreenLayout!= null && lastScreenLayout != screenLayout) {
                isChanged = true
            }

            // Recorded before the rebuild, so when the re-attached view runs onViewCreated and
            // checks again with the same configuration, the sizes match and no further rebuild
            // follows.
            lastScreenLayout = screenLayout

            if( isChanged ) {
                // The cache is reset before the view is rebuilt, so the new layout does not reuse
                // values computed for the old screen size.
                Utils2.resetTabletCache()
                var fm = activity?.supportFragmentManager
                if( fm != null ) {
                    val currentFragment = fm.findFragmentById(this.getId())
                    if (currentFragment != null) {
                        var tr = fm.beginTransaction()
                        // Detaching destroys the fragment's view, and the attach below re-creates
                        // it, running onCreateView, onViewCreated and initToolbar again.
                        // commitAllowingStateLoss lets this commit proceed even after the activity
                        // has saved its state.
                        tr.detach(currentFragment).commitAllowingStateLoss();
                        tr = fm.beginTransaction()
                        tr.setReorderingAllowed(false)
                    }
                }
                if( fm != null )
                {
                    fm.beginTransaction().attach(this).commitAllowingStateLoss()
                }
            }
        }

        return isChanged
    }


    override fun onResult(result: Any?) {
    }

    override fun onQueryChanged(query: String?) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Whenever the fragment becomes interactive again, it reapplies the same app bar style and
     * hidden bottom container that initToolbar sets.
     */
    override fun setInteractive(interactive: Boolean) {
        super.setInteractive(interactive)
        if (interactive) {
            (activity as BaseActivity?)?.setAppBarStyle(1)
            (activity as BaseActivity?)?.setBottomContainerVisibility(View.GONE)
        }
    }

    /**
     * Gives each tab the custom header layout and copies the tab's text into it. Only index 0
     * starts bold and white, because the first added tab is the one shown first.
     */
    private fun setupTabIcons() {
        for (index in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(index)
            if (tab != null) {
                tab.setCustomView(R.layout.view_my_tab_header_item)

                tab.customView?.findViewById<TextView>(R.id.tv_tab_header)?.let { tabTextView ->
                    tabTextView.text = tab.text
                    if (index == 0) {
                        tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
                        tabTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                }
            }
        }
    }

    /**
     * Pager position 0 goes to the rental page and any other position goes to the collection page.
     */
    override fun onFocused() {
        if (binding.viewPager.currentItem == 0) {
            (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.onFocused()
        } else {
            (mTabAdapter.getCollectionFragment() as? MyPurchaseSubFragment)?.onFocused()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Read from the activity intent's "tab" extra, default 0. It must be 0 or 1; any other value
     * makes getTabAt return null, and the !! in initToolbar then throws.
     */
    private var  initialTab :Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        MenuNaviBuilder()
            .setPageId("/my/purchase_list")
            .setActionId("page_show")
            .send()

        binding = DataBindingUtil.inflate<PurchaseListBinding>(inflater, R.layout.fragment_my_purchase, container, false)
        return binding.root
    }

    /**
     * Removes the top menu and loading indicator that this screen put on the shared activity,
     * before the fragment is torn down.
     */
    override fun onDestroy() {
        (activity as BaseActivity?)?.let {
            it.removeTopMenu2()
            it.setLoadingVisibility(View.GONE)
        }
        super.onDestroy()
    }

    /**
     * Order matters here: tabs are added before the adapter because the adapter's page count is
     * taken from tabCount (2). The pager and tab callbacks are registered before selecting
     * initialTab, so that selection moves the pager and restyles the tabs.
     */
    private fun initToolbar() {
        purchaseController = MyPresenter(this)
        (activity as BaseActivity?)?.let {
            it.addTopMenuWithTitle(5, getString(R.string.my_purchase))
            it.setTopMenuBackground(R.color.c_0b0127)
            it.setAppBarStyle(1)
            it.setBottomContainerVisibility(View.GONE)
        }

        (activity as BaseActivity?)?.let {
            initialTab = it.getIntent().getIntExtra("tab", 0)

            binding.tabLayout.removeAllTabs()
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.my_purchase_rental)))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.my_purchase_collection)))

            mTabAdapter = PurchaseTabAdapter(it, binding.tabLayout.tabCount)
            binding.viewPager.adapter = mTabAdapter

            setupTabIcons()
            binding.rlEditRentalList.visibility = View.GONE

                    // Keeps the tabs in step with swipes. The tab listener does the reverse, and
                    // the loop ends because reselecting a selected tab and setting the same
                    // currentItem change nothing.
                    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            binding.tabLayout.getTabAt(position)!!.select()
                        }
                    })

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPager.currentItem = tab.position
                    (tab.customView as TextView?)?.let { textView ->
                        textView.setTypeface(textView.typeface, Typeface.BOLD)
                        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
                    }

                    // The rental tab restores the bar from selectionBarVisibility and the delete
                    // options from the edit label; the collection tab always hides both.
                    if (binding.viewPager.currentItem == 0) {
                        binding.rlEditRentalList.visibility = selectionBarVisibility
                        if (binding.tvEditRentalList.text == getString(R.string.cancel)) {
                            binding.rlDeletedOption.visibility = View.VISIBLE
                        } else {
                            binding.rlDeletedOption.visibility = View.GONE
                        }
                    } else {
                        binding.rlEditRentalList.visibility = View.GONE
                        binding.rlDeletedOption.visibility = View.GONE
                    }

                    MenuNaviBuilder()
                        .setPageId("/my/purchase_list")
                        .setActionId("click.purchase_list.tab_menu")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            // Position 0 logs "rental", 1 logs "collection", and any other
                            // position logs an empty category.
                            category = when (tab.position) {
                                0 -> "rental"
                                1 -> "collection"
                                else -> ""
                            }
                        })
                        .send()
                }

                // Reverts the deselected header to normal weight and grey, undoing onTabSelected's
                // styling.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as TextView?)?.let { textView ->
                        textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.c_888888))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

                    binding.tabLayout.getTabAt(initialTab)!!.select()

            // All six views share clickListener, which tells them apart by view id.
            binding.llEditPurchaseList!!.setOnClickListener(clickListener)
            binding.vSpace.setOnClickListener(clickListener)
            binding.vSpace2.setOnClickListener(clickListener)
            binding.llBtnAllSelect.setOnClickListener(clickListener)
            binding.tvSelectedDelete.setOnClickListener(clickListener)
            binding.ivTopButton!!.setOnClickListener(clickListener)
        }
    }

    /**
     * initToolbar needs the view lifecycle for the adapter, so it runs here rather than in
     * onCreateView; the screen-layout check then records the starting size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        (activity as? BaseActivity)?.setLoadingVisibility(View.GONE)

        activity?.resources?.configuration?.apply {
            refreshOnScreenLayoutChange(this)
        }
    }


    /**
     * Re-runs the size check against the activity's current configuration, so a size change missed
     * while this fragment was not on top can still trigger a rebuild.
     */
    override fun refresh() {
        activity?.resources?.configuration?.apply {
            refreshOnScreenLayoutChange(this)
        }
    }

    override fun reload() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshOnScreenLayoutChange(newConfig)
    }

    //-------------
    // 1. item delete or cancel 시 메뉴의 가시성 처리
    // 2. all selected checkbox 처리
    // 3. item deleted 후의 처리
    //-------------
    private val selectionListener = object : PageActionListener {
        // Besides showing or hiding the bar, the visibility is stored so onTabSelected can restore
        // it when returning to tab 0.
        override fun onItemSelected(visibility: Int) {
            binding.rlEditRentalList.visibility = visibility
            selectionBarVisibility = visibility
        }

        // Example: 3 selected of 3 checks the box and enables the buttons; 0 of 5 unchecks it and
        // disables them. 0 of 0 checks the box while both buttons stay disabled.
        override fun onItemsLoaded(selectedList: ArrayList<String>, totalCount: Int) {
            binding.cbSelected.isChecked = (selectedList.size == totalCount)
            binding.tvAllSelected.isEnabled = selectedList.size > 0
            binding.tvSelectedDelete.isEnabled = selectedList.size > 0
        }

        // Returns the screen to its non-edit state, the same as pressing cancel, and takes the
        // rental page out of edit mode.
        override fun onRefresh() {
            binding.tvEditRentalList.text = getString(R.string.my_purchase_edit_rental_list)
            binding.rlDeletedOption.visibility = View.GONE
            binding.ivPurchaseList.visibility = View.VISIBLE
            binding.cbSelected.isChecked = false
            binding.tvAllSelected.isEnabled = false
            (mTabAdapter.getRentalFragment() as? MyPurchaseSubFragment)?.setEditMode(false)
        }

        // The rental page reports the top button's visibility through this callback.
        override fun onPageChanged(visibility: Int) {
            binding.ivTopButton.visibility = visibility
        }
    }

    fun getSelectionListener(): PageActionListener = selectionListener

    /**
     * Pages are hosted in childFragmentManager under viewLifecycleOwner, so the adapter can only
     * be built once the view exists. createFragment stores each new page in the outer fields, so
     * clickListener and onFocused reach the latest instance; a re-created page overwrites the
     * earlier reference.
     */
    inner class PurchaseTabAdapter(
        fa: FragmentActivity,
        private val pageCount: Int
    ) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    rentalFragment = MyPurchaseSubFragment(0, getSelectionListener())
                    rentalFragment as MyPurchaseSubFragment
                }

                1 -> {
                    collectionFragment = MyPurchaseSubFragment(1, getSelectionListener())
                    collectionFragment as MyPurchaseSubFragment
                }

                else -> {
                    // Any position beyond 1 falls back to a rental page, replacing the stored
                    // rental reference.
                    rentalFragment = MyPurchaseSubFragment(0, getSelectionListener())
                    rentalFragment as MyPurchaseSubFragment
                }
            }
        }

        fun getRentalFragment(): Fragment? = rentalFragment
        fun getCollectionFragment(): Fragment? = collectionFragment
        /**
         * The page count is fixed at construction from the tab count, which is 2 as built by
         * initToolbar.
         */
        override fun getItemCount(): Int {
            return pageCount
        }
    }

}
