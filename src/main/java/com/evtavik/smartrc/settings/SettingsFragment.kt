package com.evtavik.smartrc.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.auth.identity.AuthPurpose
import com.evtavik.smartrc.auth.identity.IdentityVerifyRequest
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.web.RespWebTerminatedStb
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.web.CommonWebViewActivity
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * The settings page of SettingsActivity: adult-content password, kids end password, taking over the
 * owned VODs of a terminated set-top box, the purchase import from the former service, the notice page and developer mode (server URLs). The check boxes
 * show the stored state; a change goes through the password dialog, identity verification or the
 * SCS terminated-STB request, whose callbacks live beside this class.
 */
class SettingsFragment : BaseFragmentCore() {

    private var scrollView: ScrollView? = null
    private var adultAuthCheckBox: CheckBox? = null
    private var zemkidsEndAuthCheckBox: CheckBox? = null
    private var terminatedVodBox: CheckBox? = null
    private var loadingView: View? = null

    /** True while the full-screen loading view covers the page; back hides it first. */
    val isLoadingShown: Boolean
        get() = loadingView?.visibility == View.VISIBLE

    override fun getLayoutResId(): Int = R.layout.settings_fragment

    override fun onInitViews() {
        super.onInitViews()
        scrollView = findView(R.id.settings_scroll)
        adultAuthCheckBox = findView(R.id.settings_adult_auth)
        zemkidsEndAuthCheckBox = findView(R.id.settings_zemkids_end_auth)
        terminatedVodBox = findView(R.id.settings_terminated_vod)
        loadingView = findView(R.id.fullscreen_loading)

        adultAuthCheckBox?.setOnClickListener {
            val checked = adultAuthCheckBox!!.isChecked
            requestPassword(it, ParentalAuthResultListener(it, this, checked), if (checked) FirstAdultCheckCallback else SecondAdultCheckCallback)
        }
        zemkidsEndAuthCheckBox?.setOnClickListener { requestPassword(it, KidsEndAuthListener(it, this, zemkidsEndAuthCheckBox!!.isChecked), ThirdAdultCheckCallback) }
        terminatedVodBox?.setOnClickListener { onTerminatedVodClicked(terminatedVodBox!!.isChecked) }
        findView<View>(R.id.settings_oksusu)?.setOnClickListener {
            IdentityVerifyRequest(OssVerifyFunction(this)).requestIdentityVerify2(requireActivity(), AuthPurpose.OKSUSU_AUTH)
        }
        findView<View>(R.id.settings_notice)?.setOnClickListener { openNoticeWebView(this) }
        findView<View>(R.id.settings_dev_mode)?.setOnClickListener {
            addFragment<BaseFragmentCore>(this, DevModeSettingsFragment(), "DevModeSettingsFragment", true)
        }
    }

    override fun onInitData() {
        super.onInitData()
        loadSettingValues()
        openRow(activity?.intent)
    }

    /** Opens, as a tap does, the row a caller names by SettingsActivity.extraSettingsTypeKey (its place from 1; 0 is the page). */
    fun openRow(intent: Intent?) {
        val type = intent?.getIntExtra(SettingsActivity.extraSettingsTypeKey, 0) ?: 0
        if (type > 0) (scrollView?.getChildAt(0) as? ViewGroup)?.getChildAt(type - 1)?.performClick()
    }

    /**
     * Sets the boxes from the stored values: the two passwords from their preferences (both need a
     * paired set-top box), the terminated-VOD box from the registered terminated STB id.
     */
    fun loadSettingValues() {
        adultAuthCheckBox?.isChecked = Utils2.isAdultAuthorized(context)
        zemkidsEndAuthCheckBox?.isChecked = Utils2.isZemKidsEndAuthorized(context)
        terminatedVodBox?.isChecked = !NPSManager.getTerminatedStbId().isNullOrEmpty()
    }

    fun scrollToTop() {
        scrollView?.smoothScrollTo(0, 0)
    }

    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /**
     * The passwords guard the paired set-top box, so without pairing the box goes back and the connect
     * popup is shown; without adult verification it goes back and the verification starts. Otherwise
     * the password dialog decides through listener.
     */
    private fun requestPassword(box: View, listener: ResultListener, adultCheck: Function2<Boolean?, List<Any>?, Unit>) {
        val checkBox = box as CheckBox
        if (!NPSManager.isPaired()) {
            checkBox.isChecked = !checkBox.isChecked
            showConnectPopup()
            return
        }
        // a user not yet verified as an adult verifies first; the box stays as it was
        if (!AdultIdentityAuth.hasFirstAdultAuth(requireContext())) {
            checkBox.isChecked = !checkBox.isChecked
            AdultIdentityAuth(adultCheck::invoke, null).checkAdultAuth(requireContext())
            return
        }
        val builder = DialogBuilder(this, 1003)
        builder.setDialogCode(2001)
        builder.setCancelable(true)
        builder.setSelectionListener(listener)
        DialogDirector.create(builder).show()
    }

    private fun showConnectPopup() {
        CommonDialog.Builder().create(context)
            ?.setTitle(getString(R.string.pairing_nps_guide_gnb))
            ?.setDescription(getString(R.string.pairing_nps_guide_popup))
            ?.setFirstButton(getString(R.string.cancel), CancelConnectListener())
            ?.setSecondButton(getString(R.string.pairing_popup_do_connect), object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    startActivity(Intent(context, PairingActivity::class.java))
                    dlg.dismiss()
                }
            })
            ?.show4()
    }

    /**
     * Checking starts identity verification; its result (the terminated set-top box list) comes back in
     * callbackIdentityVerify. Unchecking asks first and then deletes the registration.
     */
    private fun onTerminatedVodClicked(checked: Boolean) {
        if (checked) {
            terminatedVodBox?.isChecked = false
            IdentityVerifyRequest(IdentityVerifyFunction(this), true).requestIdentityVerify2(requireActivity(), AuthPurpose.TERMINATED_STB)
            return
        }
        terminatedVodBox?.isChecked = true
        CommonDialog.Builder().create(context)
            ?.setTitle("소장 VOD 가져오기 해제")
            ?.setDescription("이전 셋톱박스 소장 VOD 가져오기를 해제하시겠습니까?")
            ?.setFirstButton("취소", FirstDismissListener())
            ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    val stbId = NPSManager.getTerminatedStbId() ?: ""
                    val requestBody = SCSService.RequestBody4TerminatedStbByDeviceId(stbId, "del")
                    RestApi.scsService.requestTerminatedStb(SCSService.getRequestHeaderMap(), requestBody)
                        .enqueue(DeleteStbCallback(dlg, this@SettingsFragment))
                }
            })
            ?.show4()
    }

    /**
     * Result of the identity verification for the terminated-STB import. data is the terminated
     * set-top box list: none gives a notice, one is registered here, several open the list page.
     */
    fun callbackIdentityVerify(success: Boolean, cancelled: Boolean, data: Any?) {
        AppLog.debug(TAG, "callbackIdentityVerify() $success, $cancelled")
        if (!success || cancelled) {
            if (!cancelled) forwardConnectionError(this)
            return
        }
        val stbInfos = (data as? RespWebTerminatedStb)?.data?.stb_infos
        if (stbInfos.isNullOrEmpty()) {
            CommonDialog.Builder().create(context)
                ?.setTitle("알림")
                ?.setDescription("해지된 셋톱박스가 없습니다.")
                ?.setSecondButton("확인", SecondDismissListener())
                ?.show4()
            return
        }
        if (stbInfos.size > 1) {
            addFragment<BaseFragmentCore>(this, TerminatedStbListFragment(stbInfos), "TerminatedStbListFragment", true)
            return
        }
        registerTerminatedStb(stbInfos[0])
    }

    /**
     * The "info" request tells whether the owned VODs are already used on another device: then the
     * user confirms the move, otherwise the box is registered at once.
     */
    private fun registerTerminatedStb(stbInfo: RespWebTerminatedStb.StbInfo) {
        val terminatedStbRef = Ref.ObjectRef<RespWebTerminatedStb.StbInfo>().apply { element = stbInfo }
        val headers = SCSService.getRequestHeaderMap()
        val infoBody = SCSService.RequestBody4TerminatedStbByDeviceId("noStbId", "info")
        RestApi.scsService.requestTerminatedStb(headers, infoBody)
            .enqueue(object : retrofit2.Callback<com.evtavik.smartrc.server.scs.RespTerminatedStb> {
                override fun onFailure(call: retrofit2.Call<com.evtavik.smartrc.server.scs.RespTerminatedStb>, t: Throwable) {
                    t.printStackTrace()
                    forwardConnectionError(this@SettingsFragment)
                }

                override fun onResponse(call: retrofit2.Call<com.evtavik.smartrc.server.scs.RespTerminatedStb>,
                                        response: retrofit2.Response<com.evtavik.smartrc.server.scs.RespTerminatedStb>) {
                    val body = response.body() ?: return forwardConnectionError(this@SettingsFragment)
                    if (body.stbId != null) {
                        CommonDialog.Builder().create(context)
                            ?.setTitle("소장 VOD 시청 기기 변경")
                            ?.setDescription("이미 다른 기기에서 소장 VOD를 이용 중입니다.\n기존 기기에서 이용을 중지하고 현재 기기에서 시청하시겠습니까?")
                            ?.setFirstButton("취소", RegisterStbCancelListener(this@SettingsFragment))
                            ?.setSecondButton("확인", RegisterStbConfirmListener(terminatedStbRef, headers, this@SettingsFragment))
                            ?.show4()
                    } else {
                        val regBody = SCSService.RequestBody4TerminatedStbByDeviceId(stbInfo.stb_id ?: "", "reg")
                        RestApi.scsService.requestTerminatedStb(headers, regBody)
                            .enqueue(RegisterStbResponseCallback(terminatedStbRef, this@SettingsFragment))
                    }
                }
            })
    }

    /**
     * Result of the former-service verification: a verified STB id is kept for the purchase import.
     */
    fun callbackOssVerification(success: Boolean, verified: Boolean, ossStbId: String, ci: String) {
        AppLog.debug(TAG, "callbackOssVerification() $success, $verified")
        if (success && verified) {
            Global.setOksusuStbId(ossStbId)
            Utils2.showCustomToast(activity, "구매내역 가져오기를 완료했습니다.")
        } else if (success) {
            CommonDialog.Builder().create(context)
                ?.setTitle("알림")
                ?.setDescription("가져올 구매내역이 없습니다.")
                ?.setSecondButton("확인", ThirdDismissListener())
                ?.show4()
        }
    }

    companion object {
        const val TAG = "SettingsFragment"

        fun getTerminatedVodBox(fragment: SettingsFragment): CheckBox? = fragment.terminatedVodBox

        fun getAdultAuthCheckBox(fragment: SettingsFragment): CheckBox? = fragment.adultAuthCheckBox

        fun getZemkidsEndAuthCheckBox(fragment: SettingsFragment): CheckBox? = fragment.zemkidsEndAuthCheckBox

        fun forwardConnectionError(fragment: SettingsFragment) {
            fragment.hideLoading()
            CommonDialog.Builder().create(fragment.context)
                ?.setTitle("연결 오류")
                ?.setDescription("서버로부터 응답이 없습니다.\n잠시 후 다시 시도해 주세요.")
                ?.setSecondButton("확인", FourthDismissListener())
                ?.show4()
        }

        /** The adult-content password passed: the box state becomes the stored setting. */
        fun forwardAdultAuthState(fragment: SettingsFragment, checked: Boolean) {
            val context = fragment.context ?: return
            SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_IS_ADULT_AUTH", checked)
            fragment.adultAuthCheckBox?.isChecked = checked
            Utils2.showCustomToast(context, if (checked) "성인 인증 설정이 완료되었습니다." else "성인 인증 설정이 해제되었습니다.")
        }

        fun forwardZemkidsPopup(fragment: SettingsFragment, checked: Boolean) {
            fragment.zemkidsEndAuthCheckBox?.isChecked = checked
            Utils2.showCustomToast(fragment.context, if (checked) "키즈 종료 비밀번호를 설정했습니다." else "키즈 종료 비밀번호를 해제했습니다.")
        }

        fun openNoticeWebView(fragment: SettingsFragment) {
            val context = fragment.context ?: return
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra("url_extra", AppConfig.noticeUrl)
            intent.putExtra("title_text", "공지사항")
            fragment.startActivity(intent)
        }
    }
}
