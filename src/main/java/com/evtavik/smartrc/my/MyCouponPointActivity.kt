/*
 * Hosts a four-tab screen in which a TabLayout and a ViewPager2 show three
 * MyCouponPointSubFragment pages and one MyPaymentsFragment page. It opens on the tab index passed
 * in the launching intent. setupTabs builds the TabAdapter and links tabs and pages in both
 * directions. The active tab's custom header is styled bold and white while the others turn gray,
 * and tab changes and page shows are sent as MenuNaviBuilder events. The size bits of screenLayout
 * are compared in onCreate, onResume and onConfigurationChanged. When they differ, the orientation
 * is reset and the activity finishes and restarts with the current tab in its intent; otherwise
 * only the tab sizing is refreshed.
 */
package com.evtavik.smartrc.my

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.CouponPointBinding4
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.subfragment.MyCouponPointSubFragment
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class MyCouponPointActivity : BaseActivity(), ContextHolder {
    private lateinit var binding: CouponPointBinding4
    private lateinit var helper: MyPresenter
    private lateinit var context: Context
    private lateinit var tabAdapter: TabAdapter
    /**
     * Index of the tab last seen as selected. It starts from the "tab" extra and is compared
     * against each new selection so that re-selecting the same position sends no click event.
     */
    private var selectedTab = 0
    private val TAG = "MyCouponPointActivity"
    /**
     * Read from the "action" extra, which falls back to -1 when absent, and handed unchanged to
     * every sub fragment the adapter creates.
     */
    private var action = -1
    /**
     * Value of the "first_value" extra, which is null when absent, and is passed to the sub
     * fragments as their input coupon number.
     */
    private var firstValue: String? = null
    private var screenLayout: Int? = null // size bits of resources.configuration.screenLayout

    override fun getContentLayoutId(): Int {
        return R.layout.activity_coupon_point
    }

    override fun onResult(result: Any?) {
    }

    override fun getContext(): Context {
        return this
    }

    override fun initLayout() {
        // Inflated with no parent, and its root is then handed to initLayoutWithView. context must
        // be set before setupTabs, because the TabAdapter constructor receives it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_coupon_point, null, false)
        binding.setActivity(this)
        context = this
        initLayoutWithView(binding.root)
        helper = MyPresenter(this)

        setupTabs()
    }

    private fun setupTabs() {
        val tabLayout = binding.tabLayout
        selectedTab = intent.getIntExtra("tab", 0)
        action = intent.getIntExtra("action", -1)
        firstValue = intent.getStringExtra("first_value")
        // The order of this list fixes each position's meaning: coupon 0, point 1, cash 2, other
        // sale 3. The adapter, the analytics categories and handleTopButton all assume these same
        // indices.
        val tabNameList = ArrayList<String>().apply {
            add(getString(R.string.str_coupon))
            add(getString(R.string.str_bpoint))
            add(getString(R.string.str_bcash))
            add(getString(R.string.my_other_sale))
        }
        // 1. Programmatically create and add tabs
        tabLayout.removeAllTabs() // Clear any existing tabs first

        // Create Coupons Tab
        val couponsTab = tabLayout.newTab()
        couponsTab.text = tabNameList[0]
        tabLayout.addTab(couponsTab) // Add the tab to the TabLayout

        // Create Points Tab
        val pointsTab = tabLayout.newTab()
        pointsTab.text = tabNameList[1]
        tabLayout.addTab(pointsTab) // Add the tab

        // Create B cash tab
        val haruthTab = tabLayout.newTab()
        haruthTab.text = tabNameList[2]
        tabLayout.addTab(haruthTab) // Add the tab

        // Create Payments Tab
        val paymentTab = tabLayout.newTab()
        paymentTab.text = tabNameList[3]
        tabLayout.addTab(paymentTab) // Add the tab

        // 2. Setup ViewPager2 with the Adapter
        tabAdapter = TabAdapter(
            context,
            this,
            tabLayout.tabCount,
            action,
            firstValue
        )
        // The adapter is set before the mediator attaches, since attach needs an adapter to build
        // tabs from.
        binding.viewPager.adapter = tabAdapter

        // 3. Link TabLayout and ViewPager2 using TabLayoutMediator with customView
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tabNameList, this, tabLayout, tab, position)
        }.attach()

        // 4. Sync ViewPager2's page changes to TabLayout
        binding.viewPager.registerOnPageChangeCallback(TabPageSyncCallback(tabLayout))

        // 5. Handle TabLayout selection to scroll ViewPager2 to the correct page
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_header)
                textView?.setTypeface(textView.typeface, Typeface.BOLD)
                textView?.setTextColor(ContextCompat.getColor(this@MyCouponPointActivity, R.color.white))
                // A click event is sent only when the position really changes. For example,
                // launching with "tab" 2 makes the select call at the end of setupTabs fire this
                // method with position 2. Because selectedTab is already 2, nothing is logged.
                if (selectedTab != tab.position) {
                    MenuNaviBuilder()
                        .setPageId("/my/coupon_point")
                        .setActionId("click.coupon_point.tab_menu")
                        .setActionBody(
                            MenuNaviActionBodyItem().apply {
                                category = when (tab.position) {
                                    0 -> "쿠폰"
                                    1 -> "B포인트"
                                    2 -> "B캐쉬"
                                    3 -> "다른할인수단"
                                    else -> ""
                                }

                            }
                        )
                        .send()
                }
                // Updated after the comparison so that the next selection is measured against this
                // one.
                selectedTab = tab.position
            }

            // The tab header reverts to normal weight and gray, which mirrors the bold white style
            // applied in onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Reset the style of the unselected tab's TextView to normal.
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_header)
                textView?.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                // Set the text color back to a secondary/gray color to show it's not active.
                textView?.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Applies the intent's tab after the listener is registered, so that the pager moves and
        // the header is styled. When the index is 0, the tab is already selected and only
        // onTabReselected runs.
        tabLayout.getTabAt(selectedTab)?.select()
    }

    /**
     * Called by the mediator once for each adapter position. It replaces the tab's default view
     * with the inflated header layout and copies the name from the list at the same index.
     */
    private fun configureTab(
        tabNameList: ArrayList<String>,
        activity: MyCouponPointActivity,
        tabLayout: TabLayout,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = tabNameList[position]
        // Inflate the custom tab view layout.
        tab.customView = activity.layoutInflater.inflate(R.layout.view_my_tab_header_item, tabLayout, false)
        val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_header)
        textView?.text = tabNameList[position]
        // The mediator selects position 0 first, so that header starts in the active style.
        if (position == 0) {
            // The first tab is selected by default. Explicitly set its style.
            textView?.setTypeface(textView.typeface, Typeface.BOLD)
            textView?.setTextColor(ContextCompat.getColor(activity, R.color.white))
        }
    }

    override fun init() {
        super.init()

        // Page-show event. A non-blank Global.path is attached as the result and then cleared, so
        // it is reported only once.
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("page_show")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    if (!Global.path.isNullOrBlank()) {
                        result = Global.path
                        Global.path = null
                    }
                }
            )
            .send()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)
        
        // 1) Detect screen size changes and, if so, restart the activity with the proper orientation.
        val isAreaChanged = applyScreenLayoutAndRefreshIfNeeded(newConfig)
        // The activity has already finished and restarted, so adjusting its tabs would have no
        // effect.
        if (isAreaChanged) return

        // 2) Otherwise only keep tab sizing in sync.
        adjustLayout()
    }

    /**
     * Refresh tab height, mode and text size by current tablet mode:
     * - tablet => 18sp
     * - non tablet => 16sp
     */
    private fun adjustLayout() {
        AppLog.debug(TAG, "adjustLayout()")
        val tabLayout = binding.tabLayout
        // Tablets get a 63dp-scaled bar with fixed-width tabs. Other devices get a 43dp bar with
        // scrollable tabs.
        if (Utils2.isTablet2()) {
            tabLayout.layoutParams.height = Utils2.dpToScaledPx(this, 63)
            tabLayout.tabMode = TabLayout.MODE_FIXED
            for (count in 0..tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(count)
                val tabView = tab?.customView as TextView?
                tabView?.textSize = 18f
            }
        } else {
            binding.tabLayout.layoutParams.height = Utils2.dpToPx(this, 43)
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            for (count in 0..tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(count)
                val tabView = tab?.customView as TextView?
                tabView?.textSize = 16f
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets leave the orientation unspecified.
        this.requestedOrientation = if (!Utils2.isTablet2()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // Capture current screenLayout to compare on future orientation/size changes.
        resources?.configuration?.let {
            // screenLayout is still null on this first call, so no change is detected. The call
            // only stores the current size bits, and the next line stores the same value again.
            applyScreenLayoutAndRefreshIfNeeded(it)
            screenLayout = it.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(TAG, "screenLayout:${it.screenLayout}")
            AppLog.debug(TAG, "masked screenLayout:${screenLayout}")
        }
        addTopMenuWithTitle(3,
            getString(R.string.my_sale_benefit))
        setTopMenuBackground(R.color.c_0b0127)
        setAppBarStyle(1)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluate layout when coming back.
        resources?.configuration?.let { applyScreenLayoutAndRefreshIfNeeded(it) }
    }

    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        // Only the screen size bits are compared.
        val currentScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${screenLayout}, new:${currentScreenLayout}")
        // A change is counted only after a first value has been stored. For example, a stored
        // SIZE_LARGE (3) against a new SIZE_NORMAL (2) makes isAreaChanged and isFromLargeToSmall
        // both true, and the activity is restarted in portrait.
        val isAreaChanged = (screenLayout != null) && (screenLayout != currentScreenLayout)
        val isFromLargeToSmall = if (isAreaChanged) {
            screenLayout!! > currentScreenLayout
        } else {
            false
        }
        val isFromSmallToLarge = if (isAreaChanged) {
            screenLayout!! < currentScreenLayout
        } else {
            false
        }
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:${isAreaChanged}, isFromLargeToSmall:${isFromLargeToSmall}")
        // The new value is stored before any restart, so each following call compares against the
        // latest size.
        screenLayout = currentScreenLayout
        if (isAreaChanged) {
            // The tablet cache is reset before isTablet2 is consulted again, so the orientation
            // choice reflects the new screen size.
            Utils2.resetTabletCache()
            Utils2.isTablet2()
            this.requestedOrientation = if (isFromLargeToSmall || !Utils2.isTablet2()) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            // The same intent is reused to restart the activity. When the user has moved to
            // another tab, the "tab" extra is overwritten first so that the new instance opens on
            // that tab.
            finish()
            if (intent.getIntExtra("tab", 0) != selectedTab) {
                intent.putExtra("tab", selectedTab)
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        }
        return isAreaChanged
    }

    fun getCurrentPage(): Int = binding.viewPager.currentItem

    /**
     * Forwards the top button to the visible sub fragment. Page 3 and any reference that is not
     * yet set or not a MyCouponPointSubFragment are ignored.
     */
    override fun handleTopButton() {
        when (binding.viewPager.currentItem) {
            0 -> (tabAdapter.getCouponFragment() as? MyCouponPointSubFragment)?.onFocused()
            1 -> (tabAdapter.getBPointFragment() as? MyCouponPointSubFragment)?.onFocused()
            2 -> (tabAdapter.getBCashFragment() as? MyCouponPointSubFragment)?.onFocused()
        }
    }

    /**
     * Builds one page per tab. Positions 0 to 2 get a MyCouponPointSubFragment configured by
     * position, and every other position gets a MyPaymentsFragment.
     */
    class TabAdapter(
        private val context: Context,
        fa: FragmentActivity,
        private var totalTabs: Int,
        private var registerAction: Int,
        private var inputCouponNum: String?,
        private val isAtlanta: Boolean = false
    ) : FragmentStateAdapter(fa) {

        /**
         * Set only when createFragment builds that position, and null until then. handleTopButton
         * relies on these references.
         */
        private var couponFragment: Fragment? = null
        private var bPointFragment: Fragment? = null
        private var bCashFragment: Fragment? = null

        override fun getItemCount(): Int {
            return totalTabs
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MyCouponPointSubFragment(position, registerAction, inputCouponNum).also { couponFragment = it }
                1 -> MyCouponPointSubFragment(position, registerAction, inputCouponNum).also { bPointFragment = it }
                2 -> MyCouponPointSubFragment(position, registerAction, inputCouponNum).also { bCashFragment = it }
                else -> MyPaymentsFragment()
            }
        }

        fun getCouponFragment(): Fragment? = couponFragment
        fun getBPointFragment(): Fragment? = bPointFragment
        fun getBCashFragment(): Fragment? = bCashFragment
    }

    class TabPageSyncCallback(private val tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Uses !! because the mediator keeps one tab for each page, so every page position has
            // a matching tab.
            tabLayout.getTabAt(position)!!.select()
        }
    }
}
