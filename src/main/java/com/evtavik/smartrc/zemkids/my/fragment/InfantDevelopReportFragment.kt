/*
 * Shows a child's development test report inside ZemMyReportActivity, switching among three result
 * containers. Clicks arrive through onClick, which data binding wires to this fragment. They
 * either start a presenter request for one of five area codes ("21" to "25") or open popups. The
 * presenter answers through onProfileResponse, which branches on the response class and updates
 * the layout, the report state and the graph bars. areaCode, profileId and resumeAction carry
 * state between a click, its response and the next onResume. onCreateView must run before any of
 * these, because binding and presenter are set there.
 */
package com.evtavik.smartrc.zemkids.my.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MyResultBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespContents
import com.evtavik.smartrc.server.kes.RespContentsReadingReport
import com.evtavik.smartrc.server.kes.RespReadingAllResult
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.data.ZemRecommData
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity
import com.evtavik.smartrc.zemkids.my.report.DiagnosticReportPresenter
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportPresenter
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportView
import com.evtavik.smartrc.zemkids.popup.ReadingAllTabPopup
import com.evtavik.smartrc.zemkids.popup.TabMenuPopup
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/**
 * Implements ZemMyReportView so the presenter built in onCreateView can deliver its responses to
 * onProfileResponse.
 */
class InfantDevelopReportFragment : Fragment(), ZemMyReportView {

    companion object{
        private const val TAG = "ZemMyInfantdevelopFragment"
    }

    private lateinit var binding: MyResultBinding
    private lateinit var presenter: ZemMyReportPresenter
    /**
     * Area items of the last successful detail report; only onProfileResponse assigns them, so
     * reading the property before such a response throws, as with any unset lateinit.
     */
    private lateinit var detailReportItems: List<RespContentsReadingReport.Content.cnItem>

    /**
     * Selects the visible container, 0, 1 or 2, as handled by setStateVisibility; it becomes 1 on
     * a successful detail report, and 2 on a failed one or when an area carries a result message.
     */
    private var reportState = 0
    private var userId : String? = null  // 자녀 이름
    private var resumeAction:Int = 0    // 1 이면 onResume 에서 상세 리포트를 다시 요청
    /**
     * Last successful RespContents, passed as the diagnostic_data extra when the diagnostic screen
     * is started.
     */
    private var diagnosticContents: RespContents? = null
    /**
     * Reused for every graph bar; each alignGraphBar call clones the layout's current constraints
     * into it first, so nothing from an earlier call carries over.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Profile and area that the next detail or retest request is sent for; areaCode is set by the
     * area buttons and reused by the retest button and by onResume.
     */
    private var profileId: String = ""
    private var areaCode: String = ""

    /**
     * Resolves to the host activity cast to ZemMyReportActivity, so every use of context in this
     * class throws if the fragment is detached or hosted by a different activity.
     */
    override fun getContext(): Context = getReportActivity()

    /**
     * Shows exactly one of the default, detail and all-result containers for status 0, 1 or 2; any
     * other value leaves visibility untouched.
     */
    private fun setStateVisibility(status: Int) {
        when (status) {
            0 -> {
                binding.detailResultContainer.visibility = View.GONE
                binding.allResultContainer.visibility = View.GONE
                binding.defaultResultContainer.visibility = View.VISIBLE
            }
            1 -> {
                binding.detailResultContainer.visibility = View.VISIBLE
                binding.allResultContainer.visibility = View.GONE
                binding.defaultResultContainer.visibility = View.GONE
            }
            2 -> {
                binding.detailResultContainer.visibility = View.GONE
                binding.allResultContainer.visibility = View.VISIBLE
                binding.defaultResultContainer.visibility = View.GONE
            }
        }
    }
    
    /**
     * Moves a graph bar so its top sits under the guide line matching value, 1 to 5; for example,
     * value 3 pins the bar's top to the bottom of rightLine3, and a value outside 1 to 5 keeps the
     * default, rightLine1.
     */
    private fun alignGraphBar(value:Int, view:ImageView){
        val navigator = ZemNavigator

        var topId = binding.rightLine1.id

        AppLog.error("value : $value")

        when(value){
            1 -> topId = binding.rightLine1.id
            2 -> topId = binding.rightLine2.id
            3 -> topId = binding.rightLine3.id
            4 -> topId = binding.rightLine4.id
            5 -> topId = binding.rightLine5.id
        }


        // The set starts from the layout's current constraints, so only this bar's top anchor
        // changes when it is applied back.
        constraintSet.clone(navigator.asConstraintLayout(binding.cnlDevelop))
        constraintSet.connect(view.id, ConstraintSet.TOP, topId, ConstraintSet.BOTTOM)
        constraintSet.applyTo(navigator.asConstraintLayout(binding.cnlDevelop))

    }

    /**
     * Handles every presenter response and picks the branch by the runtime class of data; objects
     * of any other class are ignored.
     */
    override fun onProfileResponse(data: Any?) {
        if (data is RespContents) {
            // Clears any pending onResume refresh, because a fresh answer has just arrived.
            resumeAction = 0
            val result = data as RespContents
            val reason = result.reason

            when {
                // Code "0000" opens the diagnostic screen with the profile, the area and the
                // response itself as extras.
                result.result == "0000" -> {
                    diagnosticContents = data
                    context.startActivity(Intent(context, ZemDiagnosticActivity::class.java).apply {
                        val profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID")
                        // Because apply is inline, this return leaves onProfileResponse
                        // altogether, so no activity is started when no profile id is stored.
                        if(profileId==null){
                            AppLog.debug(TAG, "gotoDiagnostic() : profile id is null")
                            return
                        }
                        putExtra("profile_id", "$profileId")   // 자녀 프로파일 ID
                        putExtra("svc_prop_id", "514")         // 서비스 속성 ID
                        putExtra("diagnostic_reading_hcls_area_cd", getAreaCode())
                        putExtra("diagnostic_data", diagnosticContents)
                    })
                }
                // Code "1000" sets adult mode and offers to open the main screen; choosing that
                // sets resumeAction to 1, so the detail report is requested again in onResume when
                // the user comes back.
                result.result == "1000" -> {
                    ZemHomeCommon.isAdultMode = true

                    TwoButtonPopup.TwoButtonPopupBuilder(context)
                        .setSubtitle(reason)
                        .setPrimaryTextRes(R.string.my_prof_chg_title)
                        .setSecondaryTextRes(R.string.close)
                        .setOnPrimaryClickListener(object:TwoButtonPopup.OnTwoButtonClickListener{
                            override fun onClick(dlg: TwoButtonPopup) {
                                dlg.dismiss()
                                resumeAction = 1
                                ZemHomeCommon.startZemMainActivity(context, false)
                            }

                        })
                        .setOnSecondaryClickListener(DismissDialogCallback())
                        .show()
                }
                else -> {
                    // Any other code only shows the server's reason with a confirm button that
                    // dismisses the popup.
                    TwoButtonPopup.TwoButtonPopupBuilder(context)
                        .setSubtitle(reason)
                        .setSecondaryTextRes(R.string.confirm)
                        .setOnSecondaryClickListener(ConfirmDialogCallback())
                        .show()
                }
            }
        }
        else if( data is RespContentsReadingReport){
            val response = data as RespContentsReadingReport
            val navigator = ZemNavigator

            // A successful detail report switches to state 1 and fills in the date, the retest
            // count, the total text and the two graph bars; any other result shows state 2.
            if(response.result == "0000"){
                reportState = 1
                setStateVisibility(reportState)
                detailReportItems = response.contents.cnItems

                navigator.asTextView(binding.tvReadingDate).text = response.contents.submDtm.replace("-",".")
                // With no retries, the retest separator, label and count are hidden but keep their
                // space (INVISIBLE); otherwise the count is shown with the 회 suffix, so 2 becomes
                // "2회".
                if(response.contents.retryCnt==0){
                    binding.view3.visibility = View.INVISIBLE
                    binding.tvReadingRetestText.visibility = View.INVISIBLE
                    binding.tvReadingRetestCnt.visibility = View.INVISIBLE
                }
                else{
                    binding.view3.visibility = View.VISIBLE
                    binding.tvReadingRetestText.visibility = View.VISIBLE
                    binding.tvReadingRetestCnt.visibility = View.VISIBLE
                    navigator.asTextView(binding.tvReadingRetestCnt).text = response.contents.retryCnt.toString()+"회"
                }
                navigator.asTextView(binding.tvTotalResult).text  = response.contents.totalCn

                // graph
                var graphViews = listOf<ImageView>(navigator.asImageView(binding.barJusticeAve), navigator.asImageView(binding.barJusticeChild))
                // graphs must hold at least two entries: the first positions the average bar and
                // the second the child's bar.
                for(i in 0 until graphViews.size){
                    alignGraphBar(response.contents.graphs[i].toInt(),graphViews.get(i))
                }

            }
            else{
                reportState = 2
                setStateVisibility(reportState)
            }
        }
        else{
            // An all-areas summary first shows container 0, then fills the five area result labels
            // in the order of the list below.
            if(data is RespReadingAllResult){
                setStateVisibility(0)
                val response = data as RespReadingAllResult
                val navigator = ZemNavigator

                if(response.result == "0000"){
                    var resultTitles = listOf<TextView>(navigator.asTextView(binding.btnSportsDevlopResult), navigator.asTextView(binding.btnLanguageDevelopResult), navigator.asTextView(binding.btnRecoDevelopResult), navigator.asTextView(binding.btnSocialDevelopResult), navigator.asTextView(binding.btnSelfBehaviorDevelopResult))

                    for(i in 0 until 5) {
                        response.contents?.let {
                            it.area?.get(i)?.let { area ->
                                showAreaResult(area, resultTitles[i])
                            }
                        }
                        // An area with a non-empty message sets reportState to 2, and the state is
                        // reapplied after each area, so one such area is enough to end on
                        // container 2; with none, whatever reportState held before is reapplied,
                        // overriding the reset above.
                        if ((response.contents?.area?.get(i)?.result_msg?.length ?: 0) > 0)
                            reportState = 2
                        setStateVisibility(reportState)
                    }
                }
            }
        }
    }

    private fun getReportActivity(): ZemMyReportActivity {
        return super.getActivity() as ZemMyReportActivity
    }

    /**
     * Dispatches on the clicked view. The five area buttons share one pattern: store the area
     * code, stop with a network popup when offline, log the click, then call updateProfile if that
     * area's result label is visible, or request a detail report if not.
     */
    fun onClick(view:View){
        if(view == binding.btnSportsDevlop){
            // areaCode is stored even when offline, so a later retest or onResume reuses the last
            // area tapped; the following four buttons use 22 to 25 in order.
            areaCode = "21"
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail_title1)
                sendMenuNaviLog(menuName.replace(" ",""))
                if(binding.btnSportsDevlopResult.visibility == View.VISIBLE){
                    presenter.updateProfile(profileId, "21")
                }
                else{
                    requestDetailReport(context, "21")
                }
            }
        }
        else if(view == binding.btnLanguageDevelop){
            areaCode = "22"
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail_title2)
                sendMenuNaviLog(menuName.replace(" ",""))
                if(binding.btnLanguageDevelopResult.visibility == View.VISIBLE){
                    presenter.updateProfile(profileId, "22")
                }
                else{
                    requestDetailReport(context, "22")
                }
            }
        }
        else if(view == binding.btnRecoDevelop){
            areaCode = "23"
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail_title3)
                sendMenuNaviLog(menuName.replace(" ",""))
                if(binding.btnRecoDevelopResult.visibility == View.VISIBLE){
                    presenter.updateProfile(profileId, "23")
                }
                else{
                    requestDetailReport(context, "23")
                }
            }
        }
        else if(view == binding.btnSocialDevelop){
            areaCode = "24"
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail_title4)
                sendMenuNaviLog(menuName.replace(" ",""))
                if(binding.btnSocialDevelopResult.visibility == View.VISIBLE){
                    presenter.updateProfile(profileId, "24")
                }
                else{
                    requestDetailReport(context, "24")
                }
            }
        }
        else if(view == binding.btnSelfBehaviorDevelop){
            areaCode = "25"
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail_title5)
                sendMenuNaviLog(menuName.replace(" ",""))
                if(binding.btnSelfBehaviorDevelopResult.visibility == View.VISIBLE){
                    presenter.updateProfile(profileId, "25")
                }
                else{
                    requestDetailReport(context, "25")
                }
            }
        }
        else if(view == binding.tvReadingDetailReport){
            val menuName = getString(R.string.zem_my_report_detail_total_report_btn)
            sendMenuNaviLog(menuName.replace(" ",""))
            // Depends on detailReportItems, which only a successful detail report assigns.
            TabMenuPopup.Builder(context, detailReportItems)
                .setOnConfirmListener(ReportPopupCallback())
                .create()
        }
        else if(view == binding.tvDevelopTest){
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail2_btn)
                sendMenuNaviLog(menuName.replace(" ",""))
                // Only switches to container 2 locally; no request is made.
                setStateVisibility(2)
            }
        }
        else if(view == binding.tvDevelopRetest){
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                val menuName = getString(R.string.zem_my_report_detail_retest_btn)
                sendMenuNaviLog(menuName.replace(" ",""))
                // A retest repeats the detail request for the last area tapped.
                requestDetailReport(context, areaCode)
            }
        }
        else if(view == binding.tvDevelopOtherTest){
            val menuName = getString(R.string.zem_my_report_detail2_def_test_btn)
            sendMenuNaviLog(menuName.replace(" ",""))
            setStateVisibility(2)
        }
        else if(view == binding.btnRecoContents){
            val navigator = ZemNavigator
            if(navigator.isNetworkOffline()) {
                navigator.showNetworkErrorPopup(context)
            }
            else{
                // Loads the recommendation cache when it is empty; if it still has no story
                // afterwards, the return below launches nothing.
                if( ZemHomeCommon.profileCache == null){
                    ZemHomeCommon.setRecommendedList()
                }

                val menuName = getString(R.string.zem_my_report_detail_contents_go_btn)
                sendMenuNaviLog(menuName.replace(" ",""))
                val recommData : ZemRecommData? = ZemHomeCommon.profileCache

                AppLog.error("ZemRecommData().story : ${recommData?.story}")

                val story = ZemHomeCommon.profileCache?.story ?: return
                // The story's blocks are handed over through ZemHomeCommon.blockList before
                // ZemDetailActivity starts, while the menu id, the name and the service property
                // go in the intent.
                ZemHomeCommon.blockList = story.block
                val activity = getActivity()
                val intent = Intent(activity, ZemDetailActivity::class.java)

                intent.putExtra("MENU_ID", story.menuId)
                intent.putExtra("MENU_NM", story.menuNm)
                intent.putExtra("SVC_PROP_CD", "514")
                startActivity(intent)

            }
        }
        else if(view == binding.tvItemDescription){
            val menuName = getString(R.string.zem_my_report_detail_explain)
            sendMenuNaviLog(menuName.replace(" ",""))
            ReadingAllTabPopup.Builder(context)
                .setCloseListener(ExplainPopupCallback())
                .build()

        }
    }

    /**
     * Binds this fragment as the click target, creates the presenter and reads the stored profile
     * id; the cast throws if no profile id is stored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_infantdevelop, container, false)
        binding.setMyFragment(this@InfantDevelopReportFragment)
        presenter = DiagnosticReportPresenter(this@InfantDevelopReportFragment)
        profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID") as String

        val navigator =  ZemNavigator
        val line1 = binding.vVertLine
        val line2 = binding.vHoriLine
        val rightLine1 = binding.rightLine1
        val rightLine2 = binding.rightLine2
        val rightLine3 = binding.rightLine3
        val rightLine4 = binding.rightLine4
        val rightLine5 = binding.rightLine5

        userId  = ProfileStore.loadProfileName(context)                    // 자녀 이름

        navigator.asTextView(binding.tvNonDataTitle).text = getString(R.string.zem_my_report_detail2_start_title, userId)

        // The vertical line gets its width adjusted and the horizontal guide lines get their
        // height adjusted; see adjustLineSize.
        adjustLineSize(line1, true)
        adjustLineSize(line2, false)
        adjustLineSize(rightLine1, false)
        adjustLineSize(rightLine2, false)
        adjustLineSize(rightLine3, false)
        adjustLineSize(rightLine4, false)
        adjustLineSize(rightLine5, false)

        // profile_img
        val profileImg = arguments?.getString("profile_img")
        if(profileImg!=null){
            // profile_img is treated as one-based while the index passed here is zero-based, so
            // "3" selects index 2; a non-numeric value throws.
            val profileRes = ProfileStore.getGraphProfileResId(context, profileImg.toInt()-1)
            navigator.asImageView(binding.ivMy2).setImageResource(profileRes)
        }

        return binding.root
    }
    /**
     * Read by onProfileResponse for the diagnostic intent extra.
     */
    fun getAreaCode() = areaCode

    /**
     * with(ZemNavigator) lets isNetworkOffline and showNetworkErrorPopup be called without a
     * prefix. When offline, only a popup is shown. With resumeAction 1, the profile id is re-read
     * and the detail request for areaCode is repeated. Otherwise the presenter's showError
     * receives a freshly loaded profile id.
     */
    override fun onResume(): Unit = with(ZemNavigator){
        super.onResume()

        val isOffline = isNetworkOffline()

        if (isOffline) {
            showNetworkErrorPopup(context)
        }
        else if(resumeAction==1){
            // The stored profile may have changed while the user was away, so the field is
            // refreshed before the request.
            profileId= SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID") as String
            
            requestDetailReport(context, areaCode)
        }
        else{
            // This local profileId shadows the field, so the field keeps its old value in this
            // branch.
            val profileId = ProfileStore.loadProfileId(context)
            userId  = ProfileStore.loadProfileName(context)                    // 자녀 이름

            presenter.showError(profileId)
        }

    }
    /**
     * The context parameter is not used; the request goes to the presenter with the current
     * profileId field.
     */
    fun requestDetailReport(context: Context, hclsCd:String){
        presenter.requestReport(profileId, hclsCd)
    }
    /**
     * Lets other code schedule the onResume refresh by passing 1; any other value leads to the
     * default branch of onResume.
     */
    fun setResumeAction(action:Int){
        resumeAction = action
    }
    /**
     * Hides the label when the area has no message; otherwise it shows the message and the
     * submission date separated by a space.
     */
    private fun showAreaResult(areas: RespReadingAllResult.Content.areas, view: TextView) {
        if (areas.result_msg.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = "${areas.result_msg} ${areas.subm_dtm}"
        }
    }
    /**
     * Sends a click log for this report page; config is the button label with spaces removed, so
     * "Detail report" becomes "Detailreport", while menu_name is always the tab label.
     */
    private fun sendMenuNaviLog(config:String){
        val menuNaviBuilder = MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage/level_test_report")
            .setActionId("click.option.menu")

        val body = MenuNaviActionBodyItem()
        body.menu_name = getString(R.string.zem_my_report_detail_tab2)
        body.config = config
        menuNaviBuilder.setActionBody(body).send()

    }

    /**
     * Only when the screen scale is below 1 does this set the line's width (isVariables true) or
     * height to 2.toRoundedIntAlt(); at scale 1 or more the sizes stay as inflated. The view's
     * layout params must be ConstraintLayout params, or the cast throws.
     */
    private fun adjustLineSize(view:View, isVariables:Boolean){
        val scale = Utils2.getScreenScale(activity)
        if (scale < 1) {
            val lp = view.layoutParams as ConstraintLayout.LayoutParams

            if(isVariables)
                lp.width = 2.toRoundedIntAlt()
            else
                lp.height = 2.toRoundedIntAlt()

            view.layoutParams = lp
        }
    }
    class ReportPopupCallback : TabMenuPopup.OnConfirmListener
    class ExplainPopupCallback : ReadingAllTabPopup.OnCloseListener

    /**
     * Both dialog callbacks only dismiss the popup they are attached to.
     */
    class DismissDialogCallback: TwoButtonPopup.OnTwoButtonClickListener{
        override fun onClick(dlg: TwoButtonPopup) {
            dlg.dismiss()
        }

    }
    class ConfirmDialogCallback: TwoButtonPopup.OnTwoButtonClickListener{
        override fun onClick(dlg: TwoButtonPopup) {
            dlg.dismiss()
        }
    }

}
