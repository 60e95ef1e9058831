/*
 * Shows a child profile's monthly learning report: minutes and counts drawn as bars and average
 * markers against a recommended value, with four category tabs and arrows to step between months.
 * initBinding sets the current month, reads the intent extras, builds and selects the tabs, and
 * draws zeros. It then asks MonthReportPresenter for the current month, and the presenter answers
 * through showReport. showReport stores the month's entries in listData and draws the one whose
 * svcPropCd matches the selected tab. Switching tabs only filters listData again, while the month
 * arrows fetch a new month. Analytics events go out through MenuNaviBuilder, carrying the category
 * label of the selected tab.
 */
package com.evtavik.smartrc.zemkids.my.monthreport

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MonthReportBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespMonthlyReport
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import java.util.Calendar

class ZemMyMonthReportActivity : BaseActivity2(), MonthReportView {
    lateinit var mBinding: MonthReportBinding
    private lateinit var mPresenter: MonthReportPresenter
    private var hostContext: Context? = null
    private var profileId: String? = null
    private var diagnosticCode: String? = null
    private var profileName: String? = null
    private var profileImage: String? = null
    private val tabTitles = ArrayList<String>()
    private var selectedYear = 0
    private var selectedMonth = 0
    /**
     * The current month as a yyyymm integer, such as 202405. It is set once in initBinding and
     * compared against the displayed month to decide whether the next-month arrow is enabled.
     */
    private var todayYyyymm = 0
    /**
     * The tab to select first. setupTabs derives it from the diagnostic code extra. It is only
     * ever assigned non-null values, so the !! in setupTabs cannot fail.
     */
    var tabIndex: Int? = 0
        private set
    /**
     * The entries of the last successful report, one per category key. initBinding sets it to
     * empty before setupTabs adds the listener that reads it.
     */
    lateinit var listData: List<RespMonthlyReport.Contents.Info>
    /**
     * The label sent with every analytics event. It tracks the selected tab, but it is updated
     * only when the tab changes while listData is non-empty, or in setupTabs.
     */
    var category: String? = null


    /**
     * Either id finishes the screen. In the shown code this listener is attached only to the
     * app-bar back icon.
     */
    private val clickListener = View.OnClickListener { v: View ->
        val id = v.id
        if (id == R.id.btn_cancel || id == R.id.iv_back) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
    }

    override fun getLayoutResId() = R.layout.activity_zem_my_month_report

    override fun finishScreen() {
        finish()
    }

    /**
     * The order matters. todayYyyymm must exist before updateMonthLabel compares against it, and
     * listData must be non-null before setupTabs can trigger the tab listener. The extras must be
     * read before applyInfo uses profileImage. The screen shows zeros until showReport delivers
     * data.
     */
    override fun initBinding() {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_zem_my_month_report, null, false)
        mBinding.setActivity(this)
        category = getString(R.string.zem_english)
        super.setContentWithView(mBinding.root)
        listData = emptyList()
        hostContext = this
        setIndicatorVisible(false)
        mBinding.appbar.ivBack.setOnClickListener(clickListener)
        getBinding().layoutTopSingleTitleContainer.visibility = View.GONE
        mPresenter = MonthReportPresenterImpl(this)
        val today = Calendar.getInstance()
        selectedYear = today[Calendar.YEAR]
        selectedMonth = today[Calendar.MONTH] + 1
        // For example, 2024 and month 5 give "2024" + "05", which is 202405. The %02d padding
        // keeps months ordered as integers.
        todayYyyymm = ("" + selectedYear + String.format("%02d", selectedMonth)).toInt()
        updateMonthLabel(selectedYear, selectedMonth)
        AppLog.debug("ZemMyStudyPresenter", "Today : $todayYyyymm")
        readIntentExtras()
        setupTabs()
        applyInfo(null)
        val id = profileId
        // Without a profile_id extra no report is requested, and the screen stays at zeros.
        if (id != null) {
            mPresenter.loadMonthlyReport(id, todayYyyymm.toString())
        }
    }

    override fun getContext(): Context = this

    fun initData() {}

    /**
     * Each field is overwritten only when its extra is present, so missing extras leave the field
     * null.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("profile_id")) {
            profileId = intent.getStringExtra("profile_id")
            AppLog.debug("ZemMyMonthReportActivity", " id=$profileId")
        }
        if (intent.hasExtra("diagnostic_svc_month_cd")) {
            diagnosticCode = intent.getStringExtra("diagnostic_svc_month_cd")
            AppLog.debug("ZemMyMonthReportActivity", "diagType:$diagnosticCode")
        }
        if (intent.hasExtra("profile_nm")) {
            profileName = intent.getStringExtra("profile_nm")
            AppLog.debug("ZemMyMonthReportActivity", "profile_nm:$profileName")
        }
        if (intent.hasExtra("profile_img")) {
            profileImage = intent.getStringExtra("profile_img")
            AppLog.debug("ZemMyMonthReportActivity", "profile_img:$profileImage")
        }
    }

    /**
     * Tab positions 0 to 3 map to keys "513" to "516". The same mapping appears in the listener
     * below, the tabIndex switch, and showReport, so all of them must stay in step.
     */
    private fun setupTabs() {
        tabTitles.clear()
        tabTitles.add("영어")
        tabTitles.add("동화")
        tabTitles.add("창의누리")
        tabTitles.add("초등교과")
        val nav = ZemNavigator
        nav.asTabLayout(mBinding.tabLayout).removeAllTabs()
        nav.asTabLayout(mBinding.tabLayout).addTab(nav.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[0]))
        nav.asTabLayout(mBinding.tabLayout).addTab(nav.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[1]))
        nav.asTabLayout(mBinding.tabLayout).addTab(nav.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[2]))
        nav.asTabLayout(mBinding.tabLayout).addTab(nav.asTabLayout(mBinding.tabLayout).newTab().setText(tabTitles[3]))
        // This must run after the tabs exist, because it styles only the tabs present at call
        // time.
        styleTabViews()
        nav.asTabLayout(mBinding.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                AppLog.error(tab.position.toString() + "///////" + nav.asTabLayout(mBinding.tabLayout).selectedTabPosition)
                // This only acts when the callback's tab is the TabLayout's current selection.
                if (tab.position == nav.asTabLayout(mBinding.tabLayout).selectedTabPosition) {
                    var key: String? = null
                    when (tab.position) {
                        0 -> key = "513"
                        1 -> key = "514"
                        2 -> key = "515"
                        3 -> key = "516"
                    }
                    // While listData is empty, a tab switch changes neither the screen nor
                    // category and sends no event. When a report arrives later, showReport reads
                    // the selected tab position directly.
                    if (listData.isNotEmpty()) {
                        var data: RespMonthlyReport.Contents.Info? = null
                        // Every entry is scanned, so if two entries share a key the last one wins.
                        // With no match, data stays null and applyInfo draws zeros.
                        for (k in listData.indices) {
                            if (listData[k].svcPropCd == key) {
                                data = listData[k]
                            }
                        }
                        applyInfo(data)
                        when (tab.position) {
                            0 -> category = "영어"
                            1 -> category = "동화"
                            2 -> category = "창의누리"
                            3 -> category = "초등교과"
                        }
                        MenuNaviBuilder()
                            .setPageId("/category/zemkids/mypage/monthly_report")
                            .setActionId("click.tab_menu.button")
                            .setActionBody(
                                MenuNaviActionBodyItem().apply {
                                    this.category = this@ZemMyMonthReportActivity.category
                                },
                            )
                            .send()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The extras are read again here to pick the starting tab. An unknown diagnostic code, or
        // no code at all, falls back to tab 0. Without profile_id, tabIndex keeps its initial 0.
        if (intent.hasExtra("profile_id")) {
            if (intent.hasExtra("diagnostic_svc_month_cd")) {
                profileId = intent.getStringExtra("profile_id")
                diagnosticCode = intent.getStringExtra("diagnostic_svc_month_cd")
                tabIndex = when (diagnosticCode) {
                    "513" -> 0
                    "514" -> 1
                    "515" -> 2
                    "516" -> 3
                    else -> 0
                }
            } else {
                profileId = intent.getStringExtra("profile_id")
                tabIndex = 0
            }
        }
        AppLog.error("tabIndex : " + tabIndex + "profileId : " + profileId + " svcPropId : " + diagnosticCode + " profileNm : " + profileName)
        // When tabIndex is non-zero, this select fires the listener above, but listData is still
        // empty at this point. The listener therefore draws nothing and sends no click event; only
        // the page_show event below is sent.
        nav.asTabLayout(mBinding.tabLayout).getTabAt(tabIndex!!)?.select()
        when (tabIndex) {
            0 -> category = "영어"
            1 -> category = "동화"
            2 -> category = "창의누리"
            3 -> category = "초등교과"
        }
        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage/monthly_report")
            .setActionId("page_show")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    this.category = this@ZemMyMonthReportActivity.category
                },
            )
            .send()
    }

    /**
     * Each tab gets the custom item layout, and the tab's text is copied into its tv_tab_header,
     * because the custom view does not show the tab text on its own.
     */
    private fun styleTabViews() {
        val nav = ZemNavigator
        for (i in 0 until nav.asTabLayout(mBinding.tabLayout).tabCount) {
            val tab = nav.asTabLayout(mBinding.tabLayout).getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R.layout.view_zem_my_report_tab_item)
                val customView = tab.customView
                if (customView != null) {
                    val title = customView.findViewById<TextView>(R.id.tv_tab_header)
                    title?.text = tab.text
                }
            }
        }
    }

    /**
     * While offline, a popup is shown and neither the month nor the screen changes. Otherwise the
     * month moves, the label updates, a new report is requested, and an event is sent.
     */
    fun onClick(view: View) {
        if (view == mBinding.ivPrevMonth) {
            if (ZemNavigator.isNetworkOffline()) {
                ZemNavigator.showNetworkErrorPopup(this)
            } else {
                // Stepping back from January wraps around. For example, 2024/01 becomes 2023/12
                // and requests "202312".
                if (selectedMonth <= 1) {
                    selectedMonth = 12
                    selectedYear--
                } else {
                    selectedMonth--
                }
                updateMonthLabel(selectedYear, selectedMonth)
                mPresenter.loadMonthlyReport(
                    profileId.toString(),
                    "" + selectedYear + String.format("%02d", selectedMonth),
                )
                MenuNaviBuilder()
                    .setPageId("/category/zemkids/mypage/monthly_report")
                    .setActionId("click.another_month.button")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            // For example, year 2023 and month 12 give "23년12월". substring(2)
                            // assumes a four-digit year.
                            config = selectedYear.toString().substring(2) + "년" + selectedMonth + "월"
                            this.category = this@ZemMyMonthReportActivity.category
                        },
                    )
                    .send()
            }
        } else if (view == mBinding.ivNextMonth) {
            if (ZemNavigator.isNetworkOffline()) {
                ZemNavigator.showNetworkErrorPopup(this)
            } else {
                // Stepping forward from December wraps to January of the next year. The arrow is
                // disabled by updateMonthLabel once the displayed month is no longer before
                // todayYyyymm.
                if (selectedMonth < 12) {
                    selectedMonth++
                } else {
                    selectedYear++
                    selectedMonth = 1
                }
                updateMonthLabel(selectedYear, selectedMonth)
                mPresenter.loadMonthlyReport(
                    profileId.toString(),
                    "" + selectedYear + String.format("%02d", selectedMonth),
                )
                MenuNaviBuilder()
                    .setPageId("/category/zemkids/mypage/monthly_report")
                    .setActionId("click.another_month.button")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            config = selectedYear.toString().substring(2) + "년" + selectedMonth + "월"
                            this.category = this@ZemMyMonthReportActivity.category
                        },
                    )
                    .send()
            }
        }
    }

    /**
     * Places a marker at the ratio position plus half its own width plus one. For example, a
     * 20-pixel marker with value 30, base 60 and a 300-pixel maximum gets 150 + 11 = 161. The cast
     * requires the marker to sit in a RelativeLayout, and widths are read from layoutParams, not
     * from measured sizes.
     */
    private fun setMarginByRatio(targetView: View, value: Int, baseValue: Int, maxView: View) {
        val param = targetView.layoutParams
        val margin = param.width / 2 + 1
        val width = computeRatioWidth(value, baseValue, maxView.layoutParams.width)
        (param as RelativeLayout.LayoutParams).leftMargin = width + margin
        targetView.requestLayout()
    }

    private fun setWidthByRatio(targetView: View, value: Int, baseValue: Int, maxView: View) {
        val param = targetView.layoutParams
        param.width = computeRatioWidth(value, baseValue, maxView.layoutParams.width)
        targetView.requestLayout()
    }

    /**
     * A value of 0 or less gives 0, so the 0/0 call from applyInfo(null) never divides. A positive
     * value over a zero base gives Infinity, which clamps to maxWidth. For example, 45/60 × 300 =
     * 225, while 90/60 × 300 = 450 clamps to 300. Fractions are truncated.
     */
    private fun computeRatioWidth(value: Int, baseValue: Int, maxWidth: Int): Int {
        var ratioWidth = 0.0
        if (value > 0) ratioWidth = value / baseValue.toDouble() * maxWidth
        return if (ratioWidth > maxWidth) maxWidth else ratioWidth.toInt()
    }

    private fun updateMonthLabel(year: Int, month: Int) {
        // This keeps the last two digits of a four-digit year, so 2024 becomes "24" and then 24.
        val shortYear = year.toString().substring(2)
        val nav = ZemNavigator
        nav.asTextView(mBinding.tvResultMonth).text = String.format(getString(R.string.zem_my_monthly_date), shortYear.toInt(), month)
        // Despite its name, this holds the displayed month as yyyymm. For example, 202404 < 202405
        // enables the arrow, while 202405 disables it.
        val nextMonth = ("" + year + String.format("%02d", month)).toInt()
        mBinding.ivNextMonth.isEnabled = nextMonth < todayYyyymm
        // The arrow image is chosen by device type (tablet or not) and by whether the arrow is
        // enabled.
        val tablet = Utils2.isTablet2()
        if (mBinding.ivNextMonth.isEnabled) {
            if (tablet) {
                nav.asImageView(mBinding.ivNextMonth).setImageResource(R.drawable.zemkids_t_monthly_report_arrow_r_n)
            } else {
                nav.asImageView(mBinding.ivNextMonth).setImageResource(R.drawable.zemkids_m_monthly_report_arrow_r_n)
            }
        } else if (tablet) {
            nav.asImageView(mBinding.ivNextMonth).setImageResource(R.drawable.zemkids_t_monthly_report_arrow_r_d)
        } else {
            nav.asImageView(mBinding.ivNextMonth).setImageResource(R.drawable.zemkids_m_monthly_report_arrow_r_d)
        }
    }

    /**
     * With null data, every figure shows 0, the bars get zero width, the markers sit at half their
     * width plus one, and the review text is cleared. Otherwise the figures come from the entry.
     */
    private fun applyInfo(data: RespMonthlyReport.Contents.Info?) {
        val nav = ZemNavigator
        val image = profileImage
        if (image != null) {
            // profileImage must parse as an integer. Its value minus one is the index passed to
            // ProfileStore for both character images.
            nav.asImageView(mBinding.ivMonthlyTimeCharImg).setImageResource(ProfileStore.getGraph2ProfileResId(this, image.toInt() - 1))
            nav.asImageView(mBinding.ivMonthlyChapterCharImg).setImageResource(ProfileStore.getGraph2ProfileResId(this, image.toInt() - 1))
        }
        if (data == null) {
            nav.asTextView(mBinding.tvViewTime).text = String.format(getString(R.string.zem_my_learning_mm), 0)
            nav.asTextView(mBinding.tvViewTimeRun).text = String.format(getString(R.string.zem_my_recommend_mm), selectedMonth, 0)
            nav.asTextView(mBinding.tvViewTimeAve).text = String.format(getString(R.string.zem_my_recommend_today_mm), 0)
            setWidthByRatio(mBinding.ivMonthlyTimeValue, 0, 0, mBinding.vMonthlyTimeBg)
            setMarginByRatio(mBinding.ivMonthlyRecoValueY, 0, 0, mBinding.vMonthlyTimeBg)
            nav.asTextView(mBinding.tvViewCount).text = String.format(getString(R.string.zem_my_learning_cnt), 0)
            nav.asTextView(mBinding.tvViewCountRun).text = String.format(getString(R.string.zem_my_recommend_cnt), selectedMonth, 0)
            nav.asTextView(mBinding.tvViewCntAve).text = String.format(getString(R.string.zem_my_recommend_today_cnt), 0)
            setWidthByRatio(mBinding.ivMonthlyChapterValue, 0, 0, mBinding.vMonthlyChapterBg)
            setMarginByRatio(mBinding.ivMonthlyRecoValueG, 0, 0, mBinding.vMonthlyChapterBg)
            nav.asTextView(mBinding.tvMonthlyReview).text = ""
            return
        }
        nav.asTextView(mBinding.tvViewTime).text = String.format(getString(R.string.zem_my_learning_mm), data.learningMm.toInt())
        nav.asTextView(mBinding.tvViewTimeRun).text = String.format(getString(R.string.zem_my_recommend_mm), selectedMonth, data.recommendMm.toInt())
        nav.asTextView(mBinding.tvViewTimeAve).text = String.format(getString(R.string.zem_my_recommend_today_mm), data.avgMm.toInt())
        // Each bar is learning against recommended, and each marker is the average against
        // recommended. Both are scaled to the width of the matching background view.
        setWidthByRatio(mBinding.ivMonthlyTimeValue, data.learningMm.toInt(), data.recommendMm.toInt(), mBinding.vMonthlyTimeBg)
        setMarginByRatio(mBinding.ivMonthlyRecoValueY, data.avgMm.toInt(), data.recommendMm.toInt(), mBinding.vMonthlyTimeBg)
        nav.asTextView(mBinding.tvViewCount).text = String.format(getString(R.string.zem_my_learning_cnt), data.learingCnt.toInt())
        nav.asTextView(mBinding.tvViewCountRun).text = String.format(getString(R.string.zem_my_recommend_cnt), selectedMonth, data.recommendCnt.toInt())
        nav.asTextView(mBinding.tvViewCntAve).text = String.format(getString(R.string.zem_my_recommend_today_cnt), data.avgCnt.toInt())
        setWidthByRatio(mBinding.ivMonthlyChapterValue, data.learingCnt.toInt(), data.recommendCnt.toInt(), mBinding.vMonthlyChapterBg)
        setMarginByRatio(mBinding.ivMonthlyRecoValueG, data.avgCnt.toInt(), data.recommendCnt.toInt(), mBinding.vMonthlyChapterBg)
        nav.asTextView(mBinding.tvMonthlyReview).text = data.totalCn
    }

    override fun showReport(data: Any?) {
        if (data is RespMonthlyReport) {
            val info = data
            AppLog.error(info.toString())
            // A "0000" result replaces listData and draws the entry for the selected tab, or zeros
            // when none matches. A "2002" result clears the screen to zeros. Any other result
            // leaves the previous numbers on screen.
            if (info.result == "0000") {
                var tempData: RespMonthlyReport.Contents.Info? = null
                listData = emptyList()
                listData = info.contents.infos
                // The key comes from the currently selected tab.
                val key: String? = when (ZemNavigator.asTabLayout(mBinding.tabLayout).selectedTabPosition) {
                    0 -> "513"
                    1 -> "514"
                    2 -> "515"
                    3 -> "516"
                    else -> null
                }
                if (listData.isNotEmpty()) {
                    // As in the tab listener, the last entry matching the key wins. With no match,
                    // tempData stays null and zeros are drawn.
                    for (k in listData.indices) {
                        if (listData[k].svcPropCd == key) {
                            tempData = listData[k]
                        }
                    }
                }
                applyInfo(tempData)
            } else if (info.result == "2002") {
                applyInfo(null)
            }
        }
    }

    companion object
}
