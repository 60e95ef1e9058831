/*
 * Shows a report screen for the stored child profile: onCreateView inflates the data-bound layout,
 * creates a DiagnosticReportPresenter and thins divider lines on small screens. onResume asks the
 * presenter for the report, and the result arrives in onProfileResponse. On success it fills the
 * date, retest count, summary text and four chart bars, and keeps the item list for the detail
 * popup. On failure it shows the empty-data layout instead. Clicks reach onClick, which logs a
 * menu event and then opens the detail popup, a confirm popup leading to ZemDiagnosticActivity, or
 * ZemDetailActivity. onCreateView must run before anything else, because the binding and presenter
 * are lateinit.
 */
package com.evtavik.smartrc.zemkids.my.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CreateDataBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespContentsIdeaReport
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity
import com.evtavik.smartrc.zemkids.my.report.DiagnosticReportPresenter
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportPresenter
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportView
import com.evtavik.smartrc.zemkids.popup.IdeaReportTabPopup
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/**
 * 창의적관찰력 리포트.
 */
class CreativeObserveFragment : Fragment(), ZemMyReportView {
    /**
     * Set in onCreateView and read by every other method, so no method here may run before the
     * view is created.
     */
    private lateinit var mBinding: CreateDataBinding

    /**
     * Created in onCreateView; onResume calls loadReport on it each time the fragment resumes.
     */
    private lateinit var mPresenter: ZemMyReportPresenter

    /**
     * One ConstraintSet is shared by both bar setters, and each use overwrites it by cloning the
     * target layout first.
     */
    private val constraintSet: ConstraintSet = ConstraintSet()

    /**
     * 차일드명.
     */
    private var childName: String? = null

    /**
     * 항목별 점수.
     */
    private lateinit var mDetailReport: List<RespContentsIdeaReport.Contents.cnItem>

    /**
     * 차트 막대 높이 설정(왼쪽 영역).
     */
    private fun setChartBarHeightTop(value: Int, view: ImageView) {
        val navigator = ZemNavigator

        // Cloning copies every child constraint of cnlLeft, so applyTo writes back that layout
        // unchanged except for the one bar's percent height.
        constraintSet.clone(navigator.asConstraintLayout(mBinding.cnlLeft))
        // The score is read as a percentage of the maximum bar share: on a phone a score of 50
        // gives 50/100*0.61 = 0.305 of the parent height, and on a tablet 50/100*0.58 = 0.29.
        constraintSet.constrainPercentHeight(view.id, value.toFloat()/100*scaleByDeviceRatio(0.61f))
        constraintSet.applyTo(navigator.asConstraintLayout(mBinding.cnlLeft))
    }

    /**
     * 차트 막대 높이 설정(오른쪽 영역).
     */
    private fun setChartBarHeightBottom(value: Int, view: ImageView) {
        val navigator = ZemNavigator
        // Same steps as the left setter, but on cnlRight; despite the Top/Bottom names, these
        // setters choose the left or the right container.
        constraintSet.clone(navigator.asConstraintLayout(mBinding.cnlRight))
        constraintSet.constrainPercentHeight(view.id, value.toFloat()/100*scaleByDeviceRatio(0.61f))
        constraintSet.applyTo(navigator.asConstraintLayout(mBinding.cnlRight))
    }

    private fun getReportActivity(): ZemMyReportActivity {
        // The cast throws if the host is not a ZemMyReportActivity; getContext depends on it, so
        // every context use in this class does too.
        return activity as ZemMyReportActivity
    }
    /**
     * 메뉴네비게이션 로그.
     */
    private fun logMenuClick(menuName: String) {
        // menu_name is always the fixed tab label, and config carries the label of the button that
        // was pressed.
        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage/level_test_report")
            .setActionId("click.option.menu")
            .setActionBody(MenuNaviActionBodyItem().apply {
                menu_name = getString(R.string.zem_my_report_detail_tab3)
                config = menuName
            }).send()
    }

    override fun onProfileResponse(protocol: Any?) {
        if (protocol is RespContentsIdeaReport) {
            // Only the result code "0000" counts as success; any other code shows the empty-data
            // container.
            val success: Boolean = protocol.result.equals("0000")
            if (success) {
                mBinding.createDataContainer.visibility = View.VISIBLE
                mBinding.nonCreateDataContainer.visibility = View.GONE

                val navigator = ZemNavigator

                // Each dash in the submission date becomes a dot before it is shown.
                navigator.asTextView(mBinding.tvCreateObserveDate).text = protocol.contents.subm_dtm.replace("-", ".")

                // 재진단시.
                if (protocol.contents.retry_cnt == 0) {
                    mBinding.view3.visibility = View.INVISIBLE
                    mBinding.tvCreateRetestText.visibility = View.INVISIBLE
                    mBinding.tvCreateRetestCnt.visibility = View.INVISIBLE
                } else {
                    mBinding.view3.visibility = View.VISIBLE
                    mBinding.tvCreateRetestText.visibility = View.VISIBLE
                    mBinding.tvCreateRetestCnt.visibility = View.VISIBLE

                    navigator.asTextView(mBinding.tvCreateRetestCnt).text = protocol.contents.retry_cnt.toString() + "회"
                }

                navigator.asTextView(mBinding.tvCreateTotalResult).text = protocol.contents.total_cn

                // Index 0 of childs and of parents sets the left-container bars and index 1 the
                // right ones, so each list needs at least two entries. Values are cast to Number
                // and truncated by toInt, so 72.9 becomes 72.
                var value: Int = (protocol.contents.childs[0] as Number).toInt()
                setChartBarHeightTop(value, navigator.asImageView(mBinding.barRecoChild))
                value = (protocol.contents.childs[1] as Number).toInt()
                setChartBarHeightBottom(value, navigator.asImageView(mBinding.barJusticeChild))

                value = (protocol.contents.parents[0] as Number).toInt()
                setChartBarHeightTop(value, navigator.asImageView(mBinding.barRecoAdult))
                value = (protocol.contents.parents[1] as Number).toInt()
                setChartBarHeightBottom(value, navigator.asImageView(mBinding.barJusticeAdult))

                // 상세 리포트 팝업에 사용됨.
                mDetailReport = protocol.contents.cnItems
            } else {
                mBinding.createDataContainer.visibility = View.GONE
                mBinding.nonCreateDataContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view with the bound views; any other view does nothing.
     */
    fun onClick(view: View) {
        if (view == mBinding.btnCreativeDetail) {
            logMenuClick(getString(R.string.zem_my_report_detail_total_report_btn).replace(" ", ""))
            // Relies on a successful response having already set mDetailReport, since the lateinit
            // list is only assigned there.
            IdeaReportTabPopup.Builder(context, mDetailReport)
                .setCloseListener(object : IdeaReportTabPopup.OnCloseListener {})
                .build()
        } else if (view == mBinding.tvCreateTest) {
            // 네트워크 처리
            val navigator = ZemNavigator
            // The offline check comes first, so nothing is logged and no popup opens while
            // offline.
            if (navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            } else {
                logMenuClick(getString(R.string.zem_my_report_detail3_btn).replace(" ", ""))
                TwoButtonPopup.TwoButtonPopupBuilder(context)
                    .setFooterTextRes(R.string.zem_my_report_detail3_popup_title)
                    .setPrimaryTextRes(R.string.cancel)
                    .setSecondaryTextRes(R.string.confirm)
                    .setOnPrimaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                        override fun onClick(dlg: TwoButtonPopup) {
                            dlg.dismiss()
                        }
                    })
                    .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                        override fun onClick(dlg: TwoButtonPopup) {
                            // 진단검사 진입
                            val intent = Intent(context, ZemDiagnosticActivity::class.java)
                            // If no profile id is stored, the handler logs and returns without
                            // dismissing, so the popup stays open.
                            val profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID")
                            if (profileId == null) {
                                AppLog.debug(TAG, "gotoDiagnostic() : profile id is null")
                                return
                            }
                            intent.putExtra("profile_id", profileId.toString())
                            // Same service code as the SVC_PROP_CD extra that the contents button
                            // sends to ZemDetailActivity.
                            intent.putExtra("svc_prop_id", "515")
                            context.startActivity(intent)
                            dlg.dismiss()
                        }
                    })
                    .show()
            }
        } else if (view == mBinding.btnCreateRetest) {
            // 네트워크 처리
            val navigator = ZemNavigator
            if (navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            } else {
                // Same confirm-then-diagnose flow as the test button; only the logged label
                // differs.
                logMenuClick(getString(R.string.zem_my_report_detail_retest_btn).replace(" ", ""))
                TwoButtonPopup.TwoButtonPopupBuilder(context)
                    .setFooterTextRes(R.string.zem_my_report_detail3_popup_title)
                    .setPrimaryTextRes(R.string.cancel)
                    .setSecondaryTextRes(R.string.confirm)
                    .setOnPrimaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                        override fun onClick(dlg: TwoButtonPopup) {
                            dlg.dismiss()
                        }
                    })
                    .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                        override fun onClick(dlg: TwoButtonPopup) {
                            // 진단검사 진입
                            val intent = Intent(context, ZemDiagnosticActivity::class.java)
                            val profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID")
                            if (profileId == null) {
                                AppLog.debug(TAG, "gotoDiagnostic() : profile id is null")
                                return
                            }
                            intent.putExtra("profile_id", profileId.toString())
                            intent.putExtra("svc_prop_id", "515")
                            context.startActivity(intent)
                            dlg.dismiss()
                        }
                    })
                    .show()
            }
        } else if (view == mBinding.btnRecoContents) {
            // 네트워크 처리
            val navigator = ZemNavigator
            if (navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            } else {
                val presenter = ZemHomeCommon
                // Fills the recommended list when the shared cache is still null, before the
                // creative block is read from it.
                if (presenter.profileCache == null)
                    presenter.setRecommendedList()

                logMenuClick(getString(R.string.zem_my_report_detail_contents_go_btn).replace(" ", ""))
                AppLog.error( "${presenter.profileCache?.creative}")

                // If there is still no creative block, this returns after logging, without
                // navigating.
                val block = presenter.profileCache?.creative ?: return

                // The block list is stored on the shared ZemHomeCommon object before the detail
                // screen starts.
                presenter.blockList = block.block

                // 상세보기 페이지로 진입
                val intent: Intent = Intent(activity, ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", block.menuId).putExtra("MENU_NM", block.menuNm).putExtra("SVC_PROP_CD", "515")
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_creative_observe, container, false)

        // Hands this fragment to the binding so the layout can refer to it.
        mBinding.setFragment(this)

        mPresenter = DiagnosticReportPresenter(this)

        childName = ProfileStore.loadProfileName(context!!)

        val navigator = ZemNavigator
        // The child name is inserted into the empty-state title string.
        navigator.asTextView(mBinding.tvNonDataTitle).text = getString(R.string.zem_my_report_detail3_start_title, childName)
        
        // false adjusts height, so these horizontal divider lines are thinned; any change happens
        // only when the screen scale is below 1.
        adjustConstraintDivider(mBinding.leftLine1, false)
        adjustConstraintDivider(mBinding.leftLine2, false)
        adjustConstraintDivider(mBinding.leftLine3, false)
        adjustConstraintDivider(mBinding.leftLine4, false)
        adjustConstraintDivider(mBinding.leftLine5, false)
        
        adjustConstraintDivider(mBinding.rightLine1, false)
        adjustConstraintDivider(mBinding.rightLine2, false)
        adjustConstraintDivider(mBinding.rightLine3, false)
        adjustConstraintDivider(mBinding.rightLine4, false)
        adjustConstraintDivider(mBinding.rightLine5, false)
        
        adjustLinearDivider(mBinding.bottomLine, false)
        
        // true adjusts width, because this divider is vertical.
        adjustLinearDivider(mBinding.rightSideLine, true)
        
        return mBinding.root
    }

    /**
     * Runs on every resume, so the name and report refresh each time; when offline, only the error
     * popup appears and the current content stays.
     */
    override fun onResume() {
        super.onResume()

        val navigator = ZemNavigator
        if (navigator.isNetworkOffline()) {
            navigator.showNetworkErrorPopup(context)
        } else {
            val profileStore = ProfileStore
            childName = profileStore.loadProfileName(context!!)
            // The report comes back asynchronously through onProfileResponse rather than as a
            // return value.
            mPresenter.loadReport(profileStore.loadProfileId(context!!))
        }
    }

    /**
     * Replaces Fragment.getContext with the host activity, which gives a non-null Context while
     * attached.
     */
    override fun getContext(): Context {
        return getReportActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    
    /**
     * The view must be a direct child of a ConstraintLayout for the layout-params cast to hold; at
     * scale 1 or above, nothing changes.
     */
    private fun adjustConstraintDivider(view: View, width: Boolean) {
        val scale = Utils2.getScreenScale(activity)
        if (scale < 1f) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            if (width) {
                layoutParams.width = 2.toRoundedIntAlt()
            } else {
                layoutParams.height = 2.toRoundedIntAlt()
            }
            view.layoutParams = layoutParams
        }
    }
    
    /**
     * Same as the constraint version, but for views inside a LinearLayout.
     */
    private fun adjustLinearDivider(view: View, width: Boolean) {
        val scale = Utils2.getScreenScale(activity)
        if (scale < 1f) {
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            if (width) {
                layoutParams.width = 2.toRoundedIntAlt()
            } else {
                layoutParams.height = 2.toRoundedIntAlt()
            }
            view.layoutParams = layoutParams
        }
    }
    
    /**
     * On tablets only 0.61 maps to 0.58; every other value, and every value on phones, passes
     * through unchanged.
     */
    private fun scaleByDeviceRatio(original: Float): Float {
        return if (Utils2.isTablet2()) {
            when (original) {
                0.61f -> 0.58f
                else -> original
            }
        } else original
    }

    companion object {
        /**
         * Tag for the debug log written when the stored profile id is missing.
         */
        private const val TAG = "ZemMyCreativeObserveFragment"
    }
}
