/*
 * Shows a payments screen with a tab strip linked to a ViewPager2. It has two pages, or three when
 * the TV point tab is visible according to the NPSManager checks. onCreateView inflates the
 * binding and captures the context. onViewCreated then creates the presenter, builds the titles,
 * tabs, adapter, mediator and listeners through initTabs and populateTabs, and records the
 * screen-size class. Later configuration changes either refresh the fragment by detach and attach,
 * when the size class changes, or reapply the tablet card layout.
 */
package com.evtavik.smartrc.my

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PayViewPagerBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew
import com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * Because getContext is overridden to read binding.root, any call to it, or any member touching
 * binding, needs onCreateView to have assigned binding first.
 */
class MyPaymentsFragment : AbsBaseFragment(), ContextHolder {
    private lateinit var binding: PayViewPagerBinding

    private var contentHelper: MyPresenter? = null

    /**
     * Holds the last masked screen-size value. It stays null until the first size check, so that
     * first check only records a value and never counts as a change.
     */
    private var lastScreenLayout: Int? = null
    private val logTag = "MyPaymentsFragment"


    // 탭제목
    private val tabTitles = ArrayList<String>()

    private lateinit var tabAdapter : PaymentTabAdapter

    /**
     * tabCount is the TabLayout's tab count after populateTabs, so it is 3 with the TV point tab
     * and 2 without it.
     */
    inner class PaymentTabAdapter(
        private val context: Context,
        f: Fragment,
        private var tabCount: Int,
        private val tvPointVisible : Boolean
    ) : FragmentStateAdapter(f) {

        // 어댑터에서 연결할 프라그먼트 반환
        // 각 탭별 콘텐츠를 표시하는 프라그먼트 생성
        override fun createFragment(position: Int): Fragment {
            AppLog.debug(logTag, "PaymentTabAdapter() totalTabs = $tabCount, tvPointVisible= $tvPointVisible")
            return when (position) {
                0 -> MyPaymentsCardFragmentNew(0)
                // The callback given to the cashbag page selects tab 1 again. Through the tab
                // listener, that sets the pager to page 1.
                1 -> MyPaymentsCashbagFragment2 {
                    binding.tabLayout.getTabAt(1)?.select()
                }
                2 -> {
                    // With the TV point tab hidden, the count is 2 and position 2 is not
                    // requested, so this branch and else only complete the when.
                    if (tvPointVisible) MyPaymentsCardFragmentNew(2)
                    else MyPaymentsCardFragmentNew(0)
                }
                else -> MyPaymentsCardFragmentNew(0)
            }
        }


        // 아이템 수 반환
        override fun getItemCount(): Int {
            return tabCount
        }
    }

    /**
     * Masks screenLayout down to its size bits. A change counts only when a previous value exists
     * and differs. For example, going from SIZE_NORMAL (2) to SIZE_LARGE (3) gives changed=true
     * and needSetTabletLayout=true, while 3 to 2 is changed but skips the tablet layout. The
     * result lets callers skip further work.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration): Boolean {
        val newConfig: Int = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug(logTag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${configuration.screenLayout}, newConfig:$newConfig")

        val changed = lastScreenLayout != null && lastScreenLayout != newConfig
        val needSetTabletLayout = if (changed) lastScreenLayout!! < newConfig else false

        // Recorded before the refresh. The reattached view's onViewCreated runs on this same
        // instance, sees an equal value and reports no change.
        lastScreenLayout = newConfig

        if (changed) {
            // The tablet cache is reset and isTablet2 is called again before any layout is set,
            // with its return value unused here.
            Utils2.resetTabletCache()
            Utils2.isTablet2()
            if (needSetTabletLayout) {
                setTabletLayout()
            }
            val fm = activity?.supportFragmentManager
            // Looks up this fragment's own container id in the activity's manager.
            // commitAllowingStateLoss lets the detach commit even after state is saved.
            fm?.findFragmentById(id)?.also { frag: Fragment ->
                // fragment refresh
                fm.beginTransaction()?.detach(frag)?.commitAllowingStateLoss()
                fm.beginTransaction()?.setReorderingAllowed(false)
            }
            // Attach runs whether or not the lookup succeeded. Detach followed by attach destroys
            // and rebuilds the view, rerunning onCreateView and onViewCreated.
            fm?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        }
        return changed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates fragment_my_payments and passes this fragment to the binding through
        // setViewModel.
        binding = DataBindingUtil.inflate<PayViewPagerBinding>(
            inflater, R.layout.fragment_my_payments, container, false
        ).apply {
            setViewModel(this@MyPaymentsFragment)
        }
        // Must follow the binding assignment, since getContext reads binding.root.
        // PaymentTabAdapter later receives this value.
        hostContext = getContext() // Null값 대응 코드

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug(logTag, "onViewCreated()")
        contentHelper = MyPresenter(this)

        // Tabs are built before the size check, so a size change found there detaches a fragment
        // whose pager is already set up.
        initTabs()
        activity?.resources?.configuration?.apply {
            applyScreenLayoutAndRefreshIfNeeded(this)
        }

    }

    //region [ Tablet Layout ]

    private fun initTabs() {
        // The TV point tab shows unless either NPSManager check returns true.
        val tvPointVisible = !(NPSManager.isAtlantaSTB() || NPSManager.isBtvAir())
        AppLog.debug(logTag, "initTab() : tvPointVisible[${tvPointVisible}]")
        // If activity is null, no tabs, adapter or listeners are created.
        activity?.runOnUiThread { populateTabs(tvPointVisible) }
    }


    private fun populateTabs(tvPointVisible: Boolean) {
        with(tabTitles) {
            // Cleared first so that calls after a view rebuild do not append duplicate titles.
            clear()
            add(getString(R.string.str_t_membership))
            add(getString(R.string.str_ok_cashbag))
            if (tvPointVisible) add(getString(R.string.str_tv_point))
        }
        binding.tabLayout.removeAllTabs()
        AppLog.debug(logTag, "initTab() : tabCount[${binding.tabLayout.tabCount}], tvPointVisible[${tvPointVisible}]")
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply { text = tabTitles[0] })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply { text = tabTitles[1] })
        if (tvPointVisible) binding.tabLayout.addTab(binding.tabLayout.newTab().apply { text = tabTitles[2] })

        // This reads 3 or 2 from the tabs added just above, and that count sizes the adapter.
        val totalTabs = binding.tabLayout.tabCount
        tabAdapter = PaymentTabAdapter(hostContext, this, totalTabs, tvPointVisible)
        binding.viewPager.adapter = tabAdapter


        // On attach, TabLayoutMediator removes the tabs added above and recreates one tab per
        // adapter item. It calls configureTabView for each, so those tabs are the ones that get
        // custom views.
        attachTabMediator()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The !! assumes every page position has a tab, which holds while the tab and page
                // counts match.
                binding.tabLayout.getTabAt(position)!!.select()
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab selection and page selection echo each other. They stop because selecting an
            // already-selected tab goes to onTabReselected, and setting currentItem to its current
            // value fires no page change.
            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                // 1. 전환된 탭과 연결된 페이지로 이동
                binding.viewPager.currentItem = selectedTab.position

                // 2. 커스텀 텍스트를 가져와 Bold 스타일로 변경
                val textView =
                    selectedTab.customView?.findViewById<TextView>(R.id.tv_payment_tab_header)
                // The current typeface family is kept and only the style becomes bold.
                val companyName = textView?.typeface
                textView?.setTypeface(companyName, Typeface.BOLD)
                textView?.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.white
                    )
                )

                // 3. 네비 액션
                MenuNaviBuilder()
                    .setPageId("/my/coupon_point")
                    .setActionId("click.coupon_point.tab_menu")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            // Picks the log category from position and visibility. With TV point
                            // visible, position 2 maps to the TV point label. With it hidden, any
                            // position past 1 gives an empty category.
                            category = if (tvPointVisible) when (selectedTab.position) {
                                0 -> "다른할인수단-T멤버십"
                                1 -> "다른할인수단-OK캐쉬백"
                                2 -> "다른할인수단-TV포인트"
                                else -> ""
                            } else when (selectedTab.position) {
                                0 -> "다른할인수단-T멤버십"
                                1 -> "다른할인수단-OK캐쉬백"
                                else -> ""
                            }
                        }
                    )
                    .send()

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 1. 선택 해제된 탭의 커스텀 텍스트를 가져와 기본 스타일로 변경
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_payment_tab_header)
                val companyName = textView?.typeface
                // Typeface.create with NORMAL returns the same family in regular style, undoing
                // the bold set in onTabSelected.
                textView?.setTypeface(Typeface.create(companyName, Typeface.NORMAL))
                textView?.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.c_888888
                    )
                )
            }

            // Reselection does nothing; this is also what ends the selection echo described above.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }


    /**
     * Attaching uses configureTabView as the strategy for every tab the mediator creates.
     */
    private fun attachTabMediator() {
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, i -> configureTabView(tab, i)

            }).attach()
    }

    private fun configureTabView(tab: TabLayout.Tab, position: Int) {
        // position indexes tabTitles directly, so the adapter count must not exceed the number of
        // titles.
        tab.text = tabTitles[position]
        tab.customView =
            layoutInflater.inflate(R.layout.view_my_tab_payment_header_item, binding.tabLayout, false)

        val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv_payment_tab_header)
        tabTextView?.text = tabTitles[position]

        // Only the first tab starts bold and white, matching the pager's initial page, because no
        // select event styles it at setup.
        if (position == 0) {
            tabTextView?.setTypeface(tabTextView.typeface, Typeface.BOLD)
            tabTextView?.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.white
                )
            ) // 기본 탭인 경우 w700처럼 강조
        }

        val leftView = tab.customView?.findViewById<View>(R.id.v_left)
        val rightView = tab.customView?.findViewById<View>(R.id.v_right)

        // Only the tab at position 1 shows its v_left and v_right views.
        if (position == 1) {
            leftView?.isVisible = true
            rightView?.isVisible = true
        } else {
            leftView?.isVisible = false
            rightView?.isVisible = false
        }
    }

    /**
     * Sets cardTab's top margin by orientation, 68dp in portrait and 41dp otherwise, and its width
     * by tab count, 375dp for three tabs and 250dp for two. Sizes are converted with
     * Utils2.dpToScaledPx, and layoutParams is reassigned so the change is applied. The cast
     * assumes the parent gives MarginLayoutParams.
     */
    private fun setTabletLayout() {
        AppLog.info(logTag, "setTabletLayout : orientation[${resources.configuration.orientation}]")
        val tvPointVisible = !(NPSManager.isAtlantaSTB() || NPSManager.isBtvAir())

        activity?.runOnUiThread {
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 세로
                with(binding.cardTab.layoutParams as ViewGroup.MarginLayoutParams) {
                    topMargin = Utils2.dpToScaledPx(getContext(), 68)
                    binding.cardTab.layoutParams = this
                }
                if (tvPointVisible) {
                    with(binding.cardTab.layoutParams) {
                        width = Utils2.dpToScaledPx(getContext(), 375)
                        binding.cardTab.layoutParams = this
                    }
                } else {
                    with(binding.cardTab.layoutParams) {
                        width = Utils2.dpToScaledPx(getContext(), 250)
                        binding.cardTab.layoutParams = this
                    }
                }
            } else {
                // 가로
                with(binding.cardTab.layoutParams as ViewGroup.MarginLayoutParams) {
                    topMargin = Utils2.dpToScaledPx(getContext(), 41)
                    binding.cardTab.layoutParams = this
                }

                if (tvPointVisible) {
                    with(binding.cardTab.layoutParams) {
                        width = Utils2.dpToScaledPx(getContext(), 375)
                        binding.cardTab.layoutParams = this
                    }
                } else {
                    with(binding.cardTab.layoutParams) {
                        width = Utils2.dpToScaledPx(getContext(), 250)
                        binding.cardTab.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * If the size class changed, the refresh already handled it and the method returns. Otherwise,
     * such as on a rotation within the same size class, tablets get the card layout reapplied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        !applyScreenLayoutAndRefreshIfNeeded(newConfig).also {
            if (it) {
                return
            }
            if (Utils2.isTablet2()) setTabletLayout()
        }
    }

    //endregion [ Tablet Layout ]

    //region [ AbsBaseFragment Override ]

    override fun onResult(data: Any?) {

    }

    override fun onFocused() {

    }

    /**
     * Returns false in every case, with no back handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun reload() {

    }

    override fun onQueryChanged(query: String?) {
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun refresh() {

    }

    //endregion [ AbsBaseFragment Override ]

    //region [ ContextHolder ]
    override fun getContext(): Context {
        // Reads the root view's context, so a call before onCreateView assigns the lateinit
        // binding throws UninitializedPropertyAccessException.
        return binding.root.context
    }

    /**
     * Assigned in onCreateView and passed to PaymentTabAdapter. Reading it before that assignment
     * throws.
     */
    private lateinit var hostContext: Context


    //endregion [ ContextHolder ]
}
