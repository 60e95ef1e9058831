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
import com.evtavik.smartrc.server.kes.RespContents
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.my.diagnostic.DiagnosticPresenter
import com.evtavik.smartrc.zemkids.my.diagnostic.DiagnosticView

/**
 * English-level tab of the report screen. Shows the graph when the profile has an English
 * diagnosis report, otherwise the "no data" view; the test buttons open the English diagnosis
 * (service property "513").
 */
class ZemMyEnglishLevelFragment : Fragment() {
    companion object {
        private const val TAG = "ZemMyEnglishLevelFragment"
    }

    private lateinit var binding: MyEnglishLevelBinding
    private lateinit var presenter: DiagnosticPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_english_level, container, false)
        binding.setViewModel(this)
        presenter = DiagnosticPresenter(object : DiagnosticView {
            override fun getContext(): Context = requireContext()
            override fun onResult(result: Any?) = showReport(result as? RespContents)
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (ZemNavigator.isNetworkOffline()) {
            showReport(null)
        } else {
            presenter.requestSearchDiagnosticEnglishReport(ProfileStore.loadProfileId(requireContext()))
        }
    }

    private fun showReport(report: RespContents?) {
        if (!isAdded) return
        val hasReport = report?.result == "0000"
        AppLog.debug(TAG, "showReport() : ${report?.result}")
        binding.englishGraphContainer.visibility = if (hasReport) View.VISIBLE else View.GONE
        binding.nonEnglishDataContainer.visibility = if (hasReport) View.GONE else View.VISIBLE
    }

    fun onClick(v: View) {
        val ctx = context ?: return
        when (v) {
            binding.btnEnglishTest, binding.btnEnglishRetest -> ZemNavigator.gotoDiagnostic2(ctx, "513")
            binding.btnRecoContents -> {
                if (ZemHomeCommon.profileCache == null) {
                    ZemHomeCommon.setRecommendedList()
                }
                val eng = ZemHomeCommon.profileCache?.eng ?: return
                ZemHomeCommon.blockList = eng.block
                val intent = Intent(ctx, ZemDetailActivity::class.java)
                intent.putExtra("MENU_ID", eng.menuId)
                intent.putExtra("MENU_NM", eng.menuNm)
                intent.putExtra("SVC_PROP_CD", "513")
                startActivity(intent)
            }
        }
    }
}
