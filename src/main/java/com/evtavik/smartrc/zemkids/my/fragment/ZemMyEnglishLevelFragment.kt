/*
 * Fills the English-level tab from a diagnosis report that is fetched on every resume. A usable
 * report is kept in report for the review buttons and drawn as eight level bars, level names, date
 * and retest count. Without one, the no-data view replaces the graph. The buttons open the English
 * test, popups built from the kept report, or the recommended English menu.
 */
package com.evtavik.smartrc.zemkids.my.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MyEnglishLevelBinding
import com.evtavik.smartrc.server.kes.RespContentsEnglishReport
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.my.report.DiagnosticReportPresenter
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportView
import com.evtavik.smartrc.zemkids.popup.EnglishReportTabPopup

/**
 * English-level tab of the report screen. Shows the level graph, test date and retest count when
 * the profile has an English diagnosis report, otherwise the "no data" view; the test buttons open
 * the English diagnosis (service property "513"), the review buttons its detail and the answers.
 */
class ZemMyEnglishLevelFragment : Fragment(), ZemMyReportView {
    companion object {
        private const val TAG = "ZemMyEnglishLevelFragment"
    }

    private lateinit var binding: MyEnglishLevelBinding
    private lateinit var presenter: DiagnosticReportPresenter
    private var report: RespContentsEnglishReport.Contents? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_english_level, container, false)
        binding.setViewModel(this)
        presenter = DiagnosticReportPresenter(this)
        return binding.root
    }

    /**
     * requireActivity throws when the fragment is not attached, so the presenter can only use this
     * while it is.
     */
    override fun getContext(): Context = requireActivity()

    override fun onResume() {
        super.onResume()
        // When offline, no request is made and the no-data view is shown directly.
        if (ZemNavigator.isNetworkOffline()) {
            onProfileResponse(null)
        } else {
            // Asked again on every resume, so a test finished on the diagnostic screen shows up on return.
            presenter.requestProfile(ProfileStore.loadProfileId(requireContext()))
        }
    }

    override fun onProfileResponse(o: Any?) {
        // A reply arriving after the fragment has left its activity is dropped before binding or
        // resources are touched.
        if (!isAdded) return
        // A report counts only with result "0000" and srisId "Y". Otherwise data is null, and
        // report is cleared as well.
        val data = (o as? RespContentsEnglishReport)?.takeIf { it.result == "0000" && it.contents.srisId == "Y" }?.contents
        AppLog.debug(TAG, "onProfileResponse() : ${data?.level_cd}")
        report = data
        binding.englishGraphContainer.visibility = if (data != null) View.VISIBLE else View.GONE
        binding.nonEnglishDataContainer.visibility = if (data != null) View.GONE else View.VISIBLE
        if (data == null) return
        // my_levels and peer_avgs mark the child's level and the peers' average with a 1 among the eight levels.
        val names = resources.getStringArray(R.array.zem_my_report_level)
        // indexOfLast gives the last 1, or -1 when there is none. For my_levels [0,0,1,0,0,0,0,0],
        // my is 2, so bar 2 is selected and names[2] becomes the level text. At -1, no bar is
        // selected and the text is empty.
        val my = data.my_levels.indexOfLast { it.toInt() == 1 }
        val peer = data.peer_avgs.indexOfLast { it.toInt() == 1 }
        val labels = listOf(binding.tvLevelPre, binding.tvLevel1, binding.tvLevel2, binding.tvLevel3, binding.tvLevel4, binding.tvLevel5, binding.tvLevel6, binding.tvLevel7)
        val bars = listOf(binding.barLevel0, binding.barLevel1, binding.barLevel2, binding.barLevel3, binding.barLevel4, binding.barLevel5, binding.barLevel6, binding.barLevel7)
        // Each of the eight labels takes the name at its index from the string array.
        labels.forEachIndexed { i, label -> ZemNavigator.asTextView(label).text = names[i] }
        bars.forEachIndexed { i, bar ->
            bar.isSelected = i == my
            bar.isActivated = i == peer
        }
        ZemNavigator.asTextView(binding.txEnglishLevel).text = names.getOrElse(my) { "" }
        ZemNavigator.asTextView(binding.txFullEnglishLevel).text = data.total_cn
        // Dashes become dots, so YYYY-MM-DD shows as YYYY.MM.DD.
        ZemNavigator.asTextView(binding.tvEnglishTestDate).text = data.subm_dtm.replace("-", ".")
        // INVISIBLE keeps the space of the three retest views when the count is 0.
        val retried = if (data.retry_cnt.toInt() == 0) View.INVISIBLE else View.VISIBLE
        binding.view3.visibility = retried
        binding.tvEnglishRetestText.visibility = retried
        binding.tvEnglishRetestCnt.visibility = retried
        // The count is followed by its unit suffix.
        ZemNavigator.asTextView(binding.tvEnglishRetestCnt).text = data.retry_cnt.toString() + "회"
    }

    fun onClick(v: View) {
        val ctx = context ?: return
        when (v) {
            binding.btnEnglishTest, binding.btnEnglishRetest -> ZemNavigator.gotoDiagnostic(ctx, "513")
            // With no report kept, the `?: return` leaves the click without a popup.
            binding.btnGeneralDetailReview -> showPopup(report?.cnItems ?: return)
            // The child's answer to each question, one tab a question.
            binding.btnMyAnswer -> showPopup(report?.qItems?.map { RespContentsEnglishReport.Contents.cnItem("${it.qSortOr}", "${it.qCansCn}\n${it.submAnsrCn}") } ?: return)
            binding.btnRecoContents -> {
                // The cache is filled on demand. If it is still null, or has no English entry,
                // nothing opens.
                if (ZemHomeCommon.profileCache == null) {
                    ZemHomeCommon.setRecommendedList()
                }
                val eng = ZemHomeCommon.profileCache?.eng ?: return
                // The English block list is put on the shared ZemHomeCommon before the detail
                // screen starts, alongside the menu id and name extras.
                ZemHomeCommon.blockList = eng.block
                val intent = Intent(ctx, ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", eng.menuId)
                intent.putExtra("MENU_NM", eng.menuNm)
                intent.putExtra("SVC_PROP_CD", "513")
                startActivity(intent)
            }
        }
    }

    private fun showPopup(items: List<RespContentsEnglishReport.Contents.cnItem>) {
        // The close listener is an empty implementation, so closing the popup triggers nothing
        // here.
        EnglishReportTabPopup.Builder(requireContext(), items).setCloseListener(object : EnglishReportTabPopup.OnCloseListener {}).build()
    }
}
