/*
 * Shows a report screen with three tabs, each backed by one fragment created once and swapped into
 * tab_container when its tab is selected. initBinding builds the layout, creates the fragments,
 * passes an optional profile image to two of them, then sets up the tabs and picks the starting
 * tab from the profile_id and svc_prop_id extras. Every resume and tab change calls
 * presenter.refresh(), and onProfileResponse sends the user back to the main screen when the shown
 * profile is missing from a returned list. Tab clicks and the first display also send menu
 * navigation log events.
 */
package com.evtavik.smartrc.zemkids.my.report

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemMyReportBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.fragment.CreativeObserveFragment
import com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment
import com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class ZemMyReportActivity : BaseActivity2(), ZemMyReportView {

    companion object {
        /**
         * Both the cancel button and the app bar back icon close the screen; other view ids are
         * ignored.
         */
        private fun onButtonClick(activity: ZemMyReportActivity, view: View) {
            when (view.id) {
                R.id.btn_cancel,
                R.id.iv_back -> activity.finish()
            }
        }
    }

    lateinit var mBinding: ZemMyReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)

    }

    override fun finishScreen() {
        finish()
    }

    override fun onResume() {
        super.onResume()

        // presenter is lateinit and is assigned only in initBinding, so that must run before the
        // first resume.
        presenter.refresh()
    }

    /**
     * Holds the current tab's title string and is attached to the tab click log event as
     * menu_name.
     */
    var menuName: String?= null

    private var tabTitles = ArrayList<String>()
    private lateinit var englishLevelFragment: Fragment
    private lateinit var creativeObserveFragment: Fragment
    private lateinit var infantDevelopFragment: Fragment
    private var activityContext: Context? = null
    private var profileId: String? = null
    private var svcPropId: String? = null
    private var hclsAreaCd: String? = null
    private var profileImg: String? = null
    /**
     * Starting tab position, 0 by default; setupTabs sets it from intent extras and it is publicly
     * readable but only set inside this class.
     */
    var tabIndex: Int? = 0
        private set
    /**
     * Satisfies ZemMyReportView by handing out this activity as the Context.
     */
    override fun getContext(): Context = this
    private lateinit var presenter: ZemMyReportPresenter

    override fun onProfileResponse(o: Any?) {
        // Any value that is not a RespProfileList is ignored.
        if (o is RespProfileList) {
            val l = o
            if (l.result == "0000") {
                // If the displayed profile no longer exists, tell the user and go back to the main screen
                var profile = ProfileStore.findProfileById(profileId!!, l.profiles)
                if (profile == null) {
                    TwoButtonPopup.TwoButtonPopupBuilder(
                        this).setFooterText(getString(R.string.zem_profile_delete_guide2))
                        .setSecondaryTextRes(R.string.confirm)
                        .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                            override fun onClick(dlg: TwoButtonPopup) {
                                dlg.dismiss()
                                // Confirming starts the main activity with false and closes this
                                // screen; the popup is the only path out here.
                                ZemHomeCommon.startZemMainActivity(this@ZemMyReportActivity, false)
                                finish()
                            }
                        })
                        .show()
                }
            } else {
                // Result codes other than "0000" are only logged, and the screen stays as it is.
                AppLog.debug("ZemMyMainPresenter", "responseProfileList: result[" + l.result + "]")
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_zem_my_report

    protected override fun initBinding() {
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_zem_my_report,
            null,
            false
        )

        menuName = getString(R.string.zem_my_report_detail_tab1)


        setContentWithView(mBinding.root)
        activityContext = this
        setIndicatorVisible(false)
        (mBinding.run {
            appBar.ivBack.setOnClickListener(clickListener)
        })

        // Hides the base layout's single-title container, leaving the screen's own app bar with
        // the back icon.
        getBinding().layoutTopSingleTitleContainer.visibility = View.GONE

        presenter = DiagnosticReportPresenter(this)

        // Fragments must exist before the lines below assign their arguments and before setupTabs
        // maps tabs to them.
        addFragments()
        if (intent.hasExtra("profile_img")) {
            profileImg = intent.getStringExtra("profile_img")
            val bundle = Bundle()
            bundle.putString("profile_img", profileImg)
            // The same Bundle is shared by the English level and infant develop fragments;
            // creativeObserveFragment gets no profile image.
            englishLevelFragment.arguments = bundle
            infantDevelopFragment.arguments = bundle
            AppLog.debug("ZemMyMonthReportActivity", "profile_img:$profileImg")
        }
        setupTabs()
    }


    fun initViews() {}

    private fun addFragments() {
        englishLevelFragment = ZemMyEnglishLevelFragment()
        creativeObserveFragment = CreativeObserveFragment()
        infantDevelopFragment = InfantDevelopReportFragment()

        // Only the English level fragment is added up front, matching tab 0; the other two enter
        // the container through replace when their tabs are selected.
        supportFragmentManager.beginTransaction()
            .add(R.id.tab_container, englishLevelFragment)
            .commit()
    }

    private fun setupTabs() {
        tabTitles.clear()
        tabTitles.add(getString(R.string.zem_my_report_detail_tab1))
        tabTitles.add(getString(R.string.zem_my_report_detail_tab2))
        tabTitles.add(getString(R.string.zem_my_report_detail_tab3))

        ZemNavigator.asTabLayout(mBinding.tabLayout).removeAllTabs()
        ZemNavigator.asTabLayout(mBinding.tabLayout).addTab(
            ZemNavigator.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[0])
        )
        ZemNavigator.asTabLayout(mBinding.tabLayout).addTab(
            ZemNavigator.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[1])
        )
        ZemNavigator.asTabLayout(mBinding.tabLayout).addTab(
            ZemNavigator.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[2])
        )
        // Runs after all three tabs are added, so initTabViews gives a custom header to each of
        // the three.
        initTabViews()
        ZemNavigator.asTabLayout(mBinding.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position maps to fragment as 0 English level, 1 infant develop, 2 creative
                // observe, with any other position falling back to English level.
                val fragment =
                    when (tab.position) {
                        0 -> {
                            englishLevelFragment
                        }
                        1 -> {
                            infantDevelopFragment
                        }
                        2 -> {
                            creativeObserveFragment
                        }
                        else -> {
                            englishLevelFragment
                        }
                    }


                when (tab.position) {
                    0 -> {
                        menuName = getString(R.string.zem_my_report_detail_tab1)
                    }

                    1 -> {
                        menuName = getString(R.string.zem_my_report_detail_tab2)

                    }

                    2 -> {
                        menuName = getString(R.string.zem_my_report_detail_tab3)
                    }
                }
                // Each tab change triggers a refresh before the log event and the fragment swap.
                presenter.refresh()
                // 메뉴 탭 네비게이션
                MenuNaviBuilder()
                    .setPageId("/category/zemkids/mypage/level_test_report")
                    .setActionId("click.tab.menu")
                    .setActionBody(MenuNaviActionBodyItem().apply {
                        this.menu_name = menuName
                    })
                    .send()

                // replace reuses the same three fragment instances, so switching back to a tab
                // reattaches the existing object rather than creating a new one.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.tab_container, fragment)
                    .commit()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })

        // With both extras, svc_prop_id picks the tab: "513" gives 0, "514" gives 1, "515" gives
        // 2, and any other value keeps the default 0; with only profile_id the tab is 0, and
        // without profile_id both profileId and the tab stay at their defaults.
        if (intent.hasExtra("profile_id")) {
            if (intent.hasExtra("svc_prop_id")) {
                profileId = intent.getStringExtra("profile_id")
                svcPropId = intent.getStringExtra("svc_prop_id")
                if (svcPropId != null) {
                    when (svcPropId) {
                        "513" -> {
                            tabIndex = 0
                        }

                        "514" -> {
                            tabIndex = 1
                        }

                        "515" -> {
                            tabIndex = 2
                        }
                    }
                }
            } else {
                profileId = intent.getStringExtra("profile_id")
                tabIndex = 0
            }
        }
        AppLog.error("tabIndex : " + tabIndex + "profileId : " +profileId + " svcPropId : "+svcPropId + " hclsAreaCd : "+hclsAreaCd)

        // Selecting the chosen tab after the listener is registered lets a non-zero index swap in
        // its fragment, for example "514" leads to tab 1 and infantDevelopFragment.
        ZemNavigator.asTabLayout(mBinding.tabLayout).getTabAt(tabIndex!!)?.run {
            select()
        }

        // Sets menuName for the starting tab, since the tab listener only updates it on later
        // selections.
        when (tabIndex) {
            0 -> {
                menuName = getString(R.string.zem_my_report_detail_tab1)
            }

            1 -> {
                menuName = getString(R.string.zem_my_report_detail_tab2)

            }

            2 -> {
                menuName = getString(R.string.zem_my_report_detail_tab3)
            }
        }
        // 메뉴 페이지뷰
        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage/level_test_report")
            .setActionId("page_show")
            .send()

    }

    private fun initTabViews() {

        // Each tab gets the custom layout, and its tv_tab_header text is copied from the tab's
        // title; a tab or view that comes back null is skipped.
        for (i in 0 until ZemNavigator.asTabLayout(mBinding.tabLayout).tabCount) {
            val tab = ZemNavigator.asTabLayout(mBinding.tabLayout).getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R.layout.view_zem_my_report_tab_item)
                val view = tab.customView
                if (view != null) {
                    val titleView =
                        view.findViewById<TextView>(R.id.tv_tab_header)
                    if (titleView != null) {
                        ZemNavigator.asTextView(titleView).text = tab.text
                    }
                }
            }
        }
    }
    private val clickListener =
        View.OnClickListener { v -> onButtonClick(this@ZemMyReportActivity, v) }
}
