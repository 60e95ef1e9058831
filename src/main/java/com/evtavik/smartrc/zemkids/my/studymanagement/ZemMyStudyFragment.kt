/*
 * Shows a list of study and report menu rows and routes taps on them. MyStudyPresenter supplies
 * the rows through showProfileList, and ItemAdapter displays them. The presenter and adapter are
 * built in onCreate. The view is inflated in onCreateView, which attaches the adapter before
 * starting the presenter, so that list updates have somewhere to land. A row tap opens a report
 * screen or a banner according to its viewType. A selector tap opens a list dialog; picking an
 * entry logs a navigation event, has the presenter update that row, and scrolls the list.
 * updateFragment passes a new profile to the presenter, and onPause cancels the presenter's
 * requests.
 */
package com.evtavik.smartrc.zemkids.my.studymanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemStudyMenuBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.ItemAdapter
import com.evtavik.smartrc.zemkids.my.list.items.MenuDividerDecoration
import com.evtavik.smartrc.zemkids.my.list.items.MyMainDiagItem
import com.evtavik.smartrc.zemkids.my.list.items.MyMainEvaReport
import com.evtavik.smartrc.zemkids.my.list.items.MyMainMonthlyItem
import com.evtavik.smartrc.zemkids.my.list.items.MyMainMonthlyReport
import com.evtavik.smartrc.zemkids.my.list.items.MyPromotionItem
import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity
import com.evtavik.smartrc.zemkids.popup.ZemListDialog
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class ZemMyStudyFragment : Fragment(), StudyManagementView, ItemAdapter.AdapterActionListener, ItemAdapter.AdapterClickListener {

    /**
     * Assigned only in onCreateView. getContext reads its root, so any use of context before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding:ZemStudyMenuBinding
    private lateinit var mPresenter: MyStudyPresenter
    private lateinit var mMenuAdapter:ItemAdapter

    companion object {}

    override fun dismissLoading() {
        ZemNavigator.showNetworkErrorDialog(context)
    }

    /**
     * Hands the presenter's rows to the adapter; the list it shows is replaced by this one.
     */
    override fun showProfileList(menu: List<Item>)  {
        mMenuAdapter.submitList(menu)
    }

    /**
     * Returns the root view's context, so it is non-null but only usable after onCreateView. The
     * dialogs, intents and navigator calls in this class all go through it.
     */
    override fun getContext(): Context {
        return mBinding.root.context
    }

    /**
     * Two-button popup: the primary button only closes it, and the secondary button opens profile
     * registration and then closes it.
     */
    private fun showRegisterDialog() {
        val dialog = TwoButtonPopup.TwoButtonPopupBuilder(context)
            .setFooterTextRes(R.string.zem_my_profile_register_info)
            .setPrimaryTextRes(R.string.cancel)
            .setOnPrimaryClickListener(CancelButtonListener())
            .setSecondaryTextRes(R.string.zem_my_register)
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) {
                    ZemNavigator.gotoProfileRegister(requireContext())
                    dlg.dismiss()
                }
            })

        dialog.show()
    }
    /**
     * Holds no state; used as the cancel action of the register popup.
     */
    private class CancelButtonListener : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg: TwoButtonPopup) {
            dlg.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its view and calls back into showProfileList and
        // dismissLoading.
        mPresenter = MyStudyPresenter(this)
        // The adapter is created once per fragment instance, before any view exists. Each view
        // built later in onCreateView reuses it.
        mMenuAdapter = ItemAdapter().apply {
            currentKey = "MyStudyMenu"
            // Both listeners point at this fragment, so row taps reach onItemClick and selector
            // taps reach onIconClick.
            actionListener = this@ZemMyStudyFragment
            clickListener = this@ZemMyStudyFragment
        }
        AppLog.debug("ZemMyStudyFragment", "onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.debug("ZemMyStudyFragment", "onCreateView()")
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_study, container, false )
        // Exposes the fragment itself to the layout's binding expressions.
        mBinding.setStudyMenuViewModel(this)
        ZemNavigator.asRecyclerView(mBinding.zemStudyMenu).addItemDecoration(MenuDividerDecoration(context))
        ZemNavigator.asRecyclerView(mBinding.zemStudyMenu).adapter = this.mMenuAdapter
        // Runs after the adapter is attached, so rows the presenter pushes back are shown at once.
        mPresenter.start()
        return mBinding.root
    }

    override fun onPause() {
        AppLog.debug("ZemMyStudyFragment", "onPause")
        // Cancels pending presenter requests before the fragment pauses.
        mPresenter.cancelRequests()
        super.onPause()
    }

    /**
     * Scrolls 100 ms later on the main thread instead of right away. mBinding is read when the
     * callback runs, not when it is posted.
     */
    private fun postScrollToPosition(position: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            ZemNavigator.asRecyclerView(mBinding.zemStudyMenu).scrollToPosition(position)
        }, 100)
    }

    /**
     * The branch depends on viewType: 1 is a diagnosis row, 2 is a monthly row, 3 is a promotion
     * banner, and any other type does nothing.
     */
    override fun onItemClick(item: Item, position: Int, depth: Int) {
        AppLog.debug("ZemMyStudyFragment", "onItemClick : " + item.viewType)
        when (item.viewType) {
            1 -> {
                var _item = item as MyMainDiagItem
                // A profileId of "0" opens the register popup instead of a report, so the report
                // screen is never started without a profile.
                if(_item.profileId.equals("0")){
                    showRegisterDialog()
                } else {
                    val intent = Intent(context, ZemMyReportActivity::class.java)
                    // Launches the report currently selected in the row. currentIdx must be a
                    // valid index into report, or this throws.
                    val launch = _item.report[_item.currentIdx] as MyMainEvaReport
                    intent.putExtra("profile_id", _item.profileId)
                    intent.putExtra("svc_prop_id", launch.svcPropCd)
                    intent.putExtra("profile_nm", _item.profileNm)
                    intent.putExtra("profile_img", _item.profileImg)
                    intent.putExtra("profile_age_m", _item.profileAgeM)
                    AppLog.debug("ZemMyStudyFragment", "profile:" + _item.profileId + ", svc_prop_id:" + launch.svcPropCd + ", hcls_area_cd:" + launch.hclsAreaCd)
                    startActivity(intent)
                }
            }
            2 -> {
                val intent = Intent(context, ZemMyMonthReportActivity::class.java)
                val _item = item as MyMainMonthlyItem
                val launch = _item.report[_item.currentIdx] as MyMainMonthlyReport
                intent.putExtra("profile_id", _item.profileId)
                // The monthly report's svcPropCd is sent under the "diagnostic_svc_month_cd" key,
                // not the "svc_prop_id" key used for type 1.
                intent.putExtra("diagnostic_svc_month_cd", launch.svcPropCd)
                intent.putExtra("profile_nm", _item.profileNm)
                intent.putExtra("profile_img", _item.profileImg)
                AppLog.debug("ZemMyStudyFragment", "profile:" + _item.profileId + ", svc_prop_id:" + launch.svcPropCd)
                startActivity(intent)
            }
            3 -> {
                val _item = item as MyPromotionItem
                // Logs the banner click before navigating. Spaces are stripped from the id, so "a
                // b" is sent as "ab".
                MenuNaviBuilder().setPageId("/category/zemkids/mypage")
                    .setActionId("click.promotion.banner")
                    .setActionBody(MenuNaviActionBodyItem().apply { config = _item.id.replace(" ", "") })
                    .send()
                ZemNavigator.moveToBanner(context, _item.banner)
            }
        }
    }

    /**
     * This listener and MonthReportCloseListener behave the same: confirming just closes the
     * dialog.
     */
    private class QuarterReportCloseListener : ZemListDialog.ZemListConfirmListener {
        override fun onConfirm(dlg: ZemListDialog, position: Int) {
            dlg.dismiss()
        }
    }
    private class MonthReportCloseListener : ZemListDialog.ZemListConfirmListener {
        override fun onConfirm(dlg: ZemListDialog, position: Int) {
            dlg.dismiss()
        }
    }

    /**
     * Acts only when the tapped view is report_selector, and only on row types 1 and 2. The
     * position argument picks the option the dialog starts on.
     */
    override fun onIconClick(view: View, currentItem: Item, position: Int) {
        AppLog.debug("ZemMyStudyFragment", "onIconClick : type[" + currentItem.viewType + "]")
        when(currentItem.viewType) {
            1 -> {
                if(view.id == R.id.report_selector) {
                    var item = currentItem as MyMainDiagItem
                    // Copies the options into an ArrayList<Any>, the list form the dialog builder
                    // takes.
                    val options = ArrayList<Any>(item.options.size).apply { addAll(item.options) }
                    ZemListDialog.ZemListDialogBuilder(context, options, options[position]).setMessage(getString(R.string.close))
                        .setOnConfirmListener(QuarterReportCloseListener())
                        .setSelectionListener(object: ZemListDialog.ZemListItemSelectionListener {
                            // This position is the index chosen in the dialog. It shadows the
                            // outer row position and is used for report, options and the
                            // presenter.
                            override fun onItemSelected(position: Int) {
                                MenuNaviBuilder().setPageId("/category/zemkids/mypage")
                                    .setActionId("click.third_depth.menu")
                                    .setActionBody(MenuNaviActionBodyItem().apply {
                                        // The category is one of two fixed labels. The first is
                                        // used when the chosen report has a non-empty submDtm, the
                                        // second when it is empty.
                                        category = if(item.report[position].submDtm.length > 0) "\uc9c4\ub2e8\ub9ac\ud3ec\ud2b8" else "\uc9c4\ub2e8\ud3c9\uac00\ud558\uae30"
                                        config = item.id.replace(" ", "")
                                        result = options[position].toString()
                                    })
                                    .send()
                                // The presenter updates the diagnosis row for the chosen index,
                                // and the list then scrolls back to position 0.
                                mPresenter.updateReportItem(position)
                                postScrollToPosition(0)
                            }
                        }).show()
                }
            }
            2 -> {
                if(view.id == R.id.report_selector) {
                    var item = currentItem as MyMainMonthlyItem
                    val options = ArrayList<Any>(item.options.size).apply { addAll(item.options) }
                    ZemListDialog.ZemListDialogBuilder(context, options, options[position]).setMessage(getString(R.string.close))
                        .setOnConfirmListener(MonthReportCloseListener())
                        .setSelectionListener(object: ZemListDialog.ZemListItemSelectionListener {
                            override fun onItemSelected(position: Int) {
                                MenuNaviBuilder().setPageId("/category/zemkids/mypage")
                                    .setActionId("click.third_depth.menu")
                                    .setActionBody(MenuNaviActionBodyItem().apply {
                                        // Monthly selections always log the same fixed category,
                                        // whatever is chosen.
                                        category = "\uc6d4\ubcc4\ub9ac\ud3ec\ud2b8"
                                        config = item.id.replace(" ", "")
                                        result = options[position].toString()
                                    })
                                    .send()
                                mPresenter.updateMonthlyItem(position)
                                // Monthly selections scroll to position 1 rather than 0.
                                postScrollToPosition(1)
                            }
                        }).show()
                }
            }
        }
    }

    /**
     * A null profile is replaced by a default Profile(), so the presenter always gets a non-null
     * value.
     */
    fun updateFragment(profile: RespProfileList.Profile?, menuName: String) {
        AppLog.debug("ZemMyStudyFragment", "updateFragment() : " + menuName)
        mPresenter.loadProfile(profile ?: RespProfileList.Profile(), menuName)
    }
}
