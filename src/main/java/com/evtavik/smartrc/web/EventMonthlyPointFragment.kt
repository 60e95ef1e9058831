/*
 * Runs a monthly-point event in a fragment that is added without a container. It reads an array of
 * event targets from its arguments as JSON and checks pairing. It then fetches the user's
 * unexpired purchased monthly products and requests a point issue for each target whose pid
 * matches a purchased product id. If the user is not paired, a guide dialog opens the pairing
 * screen, and a RESULT_OK from that screen starts the same flow again through onActivityResult.
 * Loading shows on the host BaseActivity from the fetch until the issue calls finish, and
 * dismissing a result dialog removes the fragment from its activity.
 */
package com.evtavik.smartrc.web

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.cbs.CBSService
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespPurchasedPPMInfo
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2 as Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventMonthlyPointFragment : Fragment() {

    // region -- 상수

    companion object {
        private const val TAG = "EventMonthlyPointFragment"

        // request code for the pairing screen started from the pairing guide dialog
        private const val REQUEST_CODE_PAIRING_AFTER_DIALOG_CHECK = 208
    }

    // endregion

    // region -- lifecycle methods
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLog.debug(TAG, "onActivityCreated()")

        // The flow starts here on activity creation; absent arguments mean nothing happens and the
        // fragment stays attached with no dialog.
        getEventTargetFromArguments()?.let{
            startEventFlow(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.debug(TAG, "onActivityResult() $requestCode, $resultCode")
        // Only RESULT_OK from the pairing screen restarts the flow; a cancel or any other result
        // leaves the fragment attached with nothing shown.
        when (requestCode) {
            REQUEST_CODE_PAIRING_AFTER_DIALOG_CHECK -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // 공식적으로 페어링이 연결 되었음.
                        getEventTargetFromArguments()?.let{
                            startEventFlow(it)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        AppLog.debug(TAG, "onDestroy()")
        super.onDestroy()
    }
    // endregion

    // region -- Functions

    private fun getEventTargetFromArguments(): Array<EventTarget>? {
        // The key must match the one EventMonthlyPointLauncher writes; a missing string gives
        // null, and Gson throws on malformed JSON, which is not caught here.
        val jsonStr = arguments?.getString("eventTargetJsonStr")
        return jsonStr?.let {
            Gson().fromJson<Array<EventTarget>>(it, Array<EventTarget>::class.java).also { result ->
                AppLog.debug(TAG, "getEventTargetFromArguments() $jsonStr")
            }
        }
    }

    private fun startEventFlow(eventTargetArray: Array<EventTarget>){
        AppLog.debug(TAG, "start()")
        // NPS 페어링 체크
        if (!NPSManager.isPaired) {
            // BTV 페어링 안내 팝업
            showPairingInductionDialog()
            // Without pairing the flow stops here and resumes only from onActivityResult after the
            // pairing screen reports RESULT_OK.
            return
        }
        startLoading()
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so no dialog
        // appears for work that finishes after that.
        lifecycleScope.launch(Dispatchers.Main) {
            val purchasedPpmList = getPurchasedPPMList()

            // A null list means the request failed, and an empty one means no unexpired purchases;
            // both get the same no-membership dialog.
            if (purchasedPpmList.isNullOrEmpty()) {

                stopLoading()
                // With no context, the fragment is detached, so the coroutine ends without a
                // dialog and finish is never reached.
                context?.let {
                    // 가입한 회원정액상품이 없습니다 안내 팝업
                    showResultDialog(
                        title = it.getString(R.string.ppm_event_inform_title),
                        message = it.getString(R.string.ppm_event_inform_message),
                    )
                } ?: return@launch

            } else {

                // Keying by product id turns each target's check into a map lookup; when two
                // purchases share a prodId, the last one wins.
                val purchasedPpmMap = purchasedPpmList.associateBy { it.prodId }

                eventTargetArray?.forEach{
                    AppLog.debug(TAG, "eventTarget : $it")
                }
                // A target is kept only when its pid is non-null and equals some purchased prodId;
                // for example, targets with pids A and C against purchases A and B keep only the A
                // target.
                val matchedEventTargetList = eventTargetArray?.filterNotNull()?.filter { it.pid?.let { p -> purchasedPpmMap[p] } != null }
                if(matchedEventTargetList.isNullOrEmpty()){
                    // 이벤트 참여 안내 팝업
                    showResultDialog("이벤트 참여 안내", "월정액 상품 가입 시에만\n혜택이 제공됩니다.")
                    stopLoading()
                    return@launch
                }

                // Issues are requested in target order, one per matched target, and a null policy
                // number is sent as an empty string; each response may be null.
                val respIssueList = matchedEventTargetList.map { eventTarget ->
                    CBSService.requestIssue(eventTarget.pointPolicyNumber ?: "")
                }
                respIssueList.forEach { respIssue->
                    AppLog.debug(TAG, "resp... code:${respIssue?.code}  msg:${respIssue?.message}")
                }
                stopLoading()

                context?.let {
                    // A null response counts as a failure, as does any response whose isSuccess is
                    // not true.
                    val failList = respIssueList.filter { respIssue -> respIssue?.isSuccess() != true }
                    // The list is never empty here because it maps a non-empty list. With 2
                    // responses, 0 failures gives success, 2 failures gives failure, and 1 failure
                    // gives partial success.
                    val (title, message) = if(respIssueList.isNotEmpty() && failList.isEmpty()){
                        // 이벤트 참여 성공
                        Pair(it.getString(R.string.ppm_event_success_title), it.getString(R.string.ppm_event_success_message))
                    } else if(respIssueList.size == failList.size){
                        // 이벤트 참여 실패(정액 상품 이미 제공 포함)
                        if(failList.any { respIssue -> respIssue?.code == "203" }){
                            // 이벤트 참여 실패(정액 상품 이미 제공)
                            Pair(it.getString(R.string.ppm_event_failure_title), it.getString(R.string.ppm_event_failure_message_already_provided))
                        } else {
                            // The shown error code comes from the first non-null failed response;
                            // if every failure is a null response, the message reads null.
                            val failItem = failList.firstOrNull { respIssue -> respIssue != null }
                            // 이벤트 참여 실패
                            Pair(it.getString(R.string.ppm_event_failure_title), (it.getString(R.string.ppm_event_failure_message_common)) + "\n(오류코드 : ${failItem?.code})")
                        }
                    } else {
                        // 이벤트 참여 부분 성공 (이벤트 중 일부는 성공 일부는 실패)
                        Pair(it.getString(R.string.ppm_event_partial_success_title), it.getString(R.string.ppm_event_partial_success_message))
                    }
                    showResultDialog(
                        title = title,
                        message = message,
                    )

                } ?: return@launch
            }
        }
    }

    /**
     * Any dismissal of a result dialog, whether by button or otherwise, ends the flow by removing
     * the fragment.
     */
    private fun onResultDialogDismissed(di: DialogInterface) {
        finish()
    }

    /**
     * The indicator appears only when the host is a BaseActivity; other hosts show no loading.
     */
    private fun startLoading() {
        AppLog.debug(TAG, "startLoading()")
        (activity as? BaseActivity)?.startBaseLoading()
    }

    private fun stopLoading() {
        AppLog.debug(TAG, "stopLoading()")
        (activity as? BaseActivity)?.stopBaseLoading()
    }

    private fun finish() {
        AppLog.debug(TAG, "finish()")
        // commitAllowingStateLoss lets the removal go ahead even after the activity has saved its
        // state, at the cost that it may be lost if that state is restored.
        activity?.supportFragmentManager?.beginTransaction()
            ?.remove(this)
            ?.commitAllowingStateLoss()
    }

    private fun doPairing() {
        AppLog.debug(TAG, "doPairing()")
        // REORDER_TO_FRONT brings an existing PairingActivity forward instead of stacking a new
        // one, and SINGLE_TOP avoids a duplicate when it is already on top; the extra carries the
        // banner-event sub type name.
        var intent = Intent(context, PairingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra(
            "INTENT_PAIRING_SUB_TYPE",
            NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName
        )
        // The result comes back to this fragment's onActivityResult under this request code, and a
        // success there restarts the flow.
        startActivityForResult(intent, REQUEST_CODE_PAIRING_AFTER_DIALOG_CHECK)
    }

    private suspend fun getPurchasedPPMList(): List<RespPurchasedPPMInfo.Purchase>? {
        AppLog.debug(TAG, "getPurchasedPPMList()")

        val headerMap = METVService.requestHeaderMap
        // Headers and query are built before the try, so an exception from building them is not
        // caught below.
        val queryMap: Map<String, String> = METVService.getQueryMap4PurchasedPPMInfo("N")

        try {
            val metvService = RestApi.metvService
            val body = metvService.getPurchasedPPMInfo(headerMap, queryMap)
            // Expired purchases are dropped, and a null purchaseList gives null; an exception from
            // the call is printed and also gives null.
            return body.purchaseList?.filter {
                !it.isExpired
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    // BTV 페어링 안내 팝업
    private fun showPairingInductionDialog() {
        // Logs a page-show event for the pairing popup before the popup appears.
        MenuNaviBuilder().setActionId("page_show").setPageId("/connect_popup").setActionBody(MenuNaviActionBodyItem().apply { category = "연결안내" }).send()
        AppLog.debug(TAG, "showPairingInductionDialog()")

        // If create returns null, no dialog appears and the flow stays stopped until the fragment
        // is launched again.
        CommonDialog.Builder().create(context)
            ?.setTitle(Utils.getStringResource(R.string.pairing_nps_guide_gnb))
            ?.setDescription(Utils.getStringResource(R.string.pairing_nps_guide_popup))
            ?.setCancelable2(false)
            ?.setFirstButton(
                Utils.getStringResource(R.string.player_popup_cancel),
                CancelClickListener()
            )
            ?.setSecondButton(
                Utils.getStringResource(R.string.pairing_popup_do_connect),
                object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(MenuNaviActionBodyItem().apply {
                            result = "btv연결하기"
                            category = "연결안내"
                        }).send()
                        // Pairing starts before the dialog closes; this dialog has no dismiss
                        // listener, so closing it leaves the fragment attached.
                        doPairing()
                        dlg.dismiss()
                    }
                })
            ?.show4()
    }


    // 이벤트 참여결과 팝업
    private fun showResultDialog(title: String, message: String) {
        AppLog.debug(TAG, "showResultDialog() $title, $message")
        // If create returns null, no dialog appears, the dismiss listener never fires and the
        // fragment is not removed.
        CommonDialog.Builder().create(context)
            ?.setTitle(title)
            ?.setDescription(message)
            ?.setSecondButton("확인", OkClickListener())
            ?.setOnDismissListener2(DialogInterface.OnDismissListener { dialog ->
                onResultDialogDismissed(
                    dialog
                )
            })
            ?.show4()

    }

    // CommonDialog OnButtonClickListener
    internal class CancelClickListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            // Logs the cancel under the same action id and page as the connect button, told apart
            // only by result; the fragment stays attached afterwards.
            MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(MenuNaviActionBodyItem().apply {
                result = "취소"
                category = "연결안내"
            }).send()
            dlg.dismiss()
        }
    }

    // CommonDialog OnButtonClickListener
    internal class OkClickListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }
    // endregion
}
