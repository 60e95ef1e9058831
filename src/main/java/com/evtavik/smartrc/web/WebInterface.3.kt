package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.reservation.ReservationHelper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.rvs.Reservation
import com.evtavik.smartrc.server.rvs.RespReservationInfo
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.a1
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

abstract class WebInterface(private val activity: Activity) : CancelableCallManager() {
    private var resultCode = 0
    private var requestCode = 0

    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object
    }

    private fun bpn_eventCommerce(json: String?) {
        AppLog.debug("WebInterface", "bpn_eventCommerce json : $json")
        if (json == null || activity !is AppCompatActivity) {
            return
        }
        if(NPSManager.isPaired()) {
            val jsonObject = JSONObject(json)
            val goodsId = jsonObject.getString("goodsid")
            val isMonthly = "monthly" == jsonObject.getString("event_condition")
            val pid = jsonObject.getString("pid")
            val epsdId = jsonObject.getString("epsd_id")
            val srisId = jsonObject.getString("sris_id")
            val synopsisType = jsonObject.getString("synopsis_type")
            val ptype = jsonObject.getString("ptype")
            val conTitle = jsonObject.getString("conTitle")
            var monthlyTitle: String? = jsonObject.getString("monthlyTitle")
            if (isMonthly && monthlyTitle != null && monthlyTitle.isNotBlank()) {
                monthlyTitle = URLDecoder.decode(jsonObject.getString("monthlyTitle"), "utf-8")
            }

            if (!goodsId.isNullOrEmpty()) {
                val headerMap = SCSService.requestHeaderMap
                val requestBody4PurchaseState4Gateway = SCSService.RequestBody4PurchaseState4Gateway()

                if (pid != null && pid.isNotBlank())
                    requestBody4PurchaseState4Gateway.pidList.add(pid)

                if (goodsId.isNotBlank())
                    requestBody4PurchaseState4Gateway.pidList.add(goodsId)

                requestBody4PurchaseState4Gateway.ynPpm = "Y"

                enqueueCancelable(RestApi.scsService.requestPurchaseState4Gateway(headerMap, requestBody4PurchaseState4Gateway), PurchaseStateCallback(pid, isMonthly, this, epsdId, srisId, synopsisType, conTitle, ptype, goodsId, monthlyTitle), false)
            }
        } else {
            AppLog.error("WebInterface", "bpn_eventCommerce - need pairing")
            MenuNaviBuilder().setActionId("page_show").setPageId("/connect_popup")
                .setActionBody(MenuNaviActionBodyItem().apply { category = "연결안내" })
                .send()

            CommonDialog.Builder().create(activity)?.run {
                    setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb)).setDescription(
                        Utils2.getStringResource(R.string.pairing_nps_guide_popup)).setFirstButton(
                        Utils2.getStringResource(R.string.player_popup_cancel),
                        CancelDialogListener()
                    ).setSecondButton(
                        Utils2.getStringResource(R.string.pairing_popup_do_connect),
                        object : CommonDialog.OnButtonClickListener {
                            override fun onClick(dlg: CommonDialog) {
                                AppLog.debug("WebInterface", "click connect")
                                MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup")
                                    .setActionBody(MenuNaviActionBodyItem().apply {
                                        result = "btv연결하기"
                                        category = "연결안내"
                                    })
                                    .send()

                                val intent = Intent(
                                    activity2,
                                    PairingActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                intent.putExtra(
                                    "INTENT_PAIRING_SUB_TYPE",
                                    NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName
                                )
                                activity2.startActivityForResult(intent, 208)
                                dlg.dismiss()
                            }
                        }).show4()
                }
        }
    }

    private fun bpn_eventLog(json: String?, cbName: String?) {
        AppLog.debug("WebInterface", "bpn_eventLog() $cbName")
        if (json == null || json.isBlank()) {
            AppLog.debug("WebInterface", "bpn_eventLog() json String is null or blank")
            return
        }
        val jsonObject = JsonParser().parse(json) as JsonObject
        AppLog.debug("WebInterface", "bpn_eventLog() $jsonObject")
        val eventId = jsonObject["event_id"].asString
        val eventType = jsonObject["event_type"].asString
        val eventName = jsonObject["event_name"].asString
        val eventInfo = jsonObject.getAsJsonObject("event_info")
        var eventBody: JsonArray? = null
        if (!jsonObject["event_body"].isJsonNull) {
            eventBody = jsonObject.getAsJsonArray("event_body")
        }
        (activity as? AppCompatActivity)?.run {
            lifecycleScope?.launch(a1.c()) {
                EventLogCoroutine(
                    eventType,
                    eventId,
                    eventName,
                    eventInfo,
                    eventBody,
                    cbName,
                    this@WebInterface
                ).run()
            }
        }
    }

    private fun bpn_eventMonthlyPoint(json: String?) {
        AppLog.debug("WebInterface", "bpn_eventMonthlyPoint json : $json")
        if (json == null || activity !is AppCompatActivity) {
            return
        }
        EventMonthlyPointLauncher.showFragment(json, this.activity)
    }

    private fun bpn_getAttendance(cbName: String?) {
        AppLog.debug("WebInterface", "bpn_getAttendance() $cbName")
        (activity as? AppCompatActivity)?.run {
            lifecycleScope?.launch(a1.c()) {
                AttendanceCoroutine(
                    cbName,
                    this@WebInterface
                ).run()
            }
        }
    }

    private fun bpn_getNickName(cbName: String?) {
        AppLog.debug("WebInterface", "bpn_getNickName() cbName : $cbName")
        val nickName = NPSManager.getUserName()
        // Escape the nickname so it stays inside the single-quoted script argument
        val escapedNickName = nickName?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")
        runJavaScript("javascript:" + cbName + "('" + escapedNickName + "')")
    }

    private fun bpn_getRecomCntNPoint(cbName: String?) {
        AppLog.debug("WebInterface", "bpn_getRecomCntNPoint() cbName : $cbName")
        (activity as? AppCompatActivity)?.run {
            lifecycleScope?.launch(a1.c()) {
                RecommendationCountCoroutine(
                    cbName,
                    this@WebInterface
                ).run()
            }
        }
    }

    private fun addReservation2(resultCode: Int, json: JSONObject) {
        AppLog.debug("WebInterface", "addReservation() start")
        val reservation = Reservation()
        try {
            if (json.has("serviceId")) {
                reservation.sid = json.getString("serviceId")
            }
            if (json.has("channelNo")) {
                reservation.channelNo = json.getString("channelNo")
            }
            if (json.has("channelName")) {
                reservation.channelName = json.getString("channelName")
            }
            if (json.has("programName")) {
                val programName = json.getString("programName")
                try {
                    reservation.programName = URLDecoder.decode(programName, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            if (json.has("startTime")) {
                reservation.startTimeLong = json.getLong("startTime")
            }
            if (json.has("endTime")) {
                reservation.endTimeLong = json.getLong("endTime")
            }
            reservation.before = SharedPrefUtil.getValue(
                activity,
                "TYPE_INTEGER_WATCH_RESERVATION_ALARM_TIME"
            ) as Int
            reservation.reservationTimeLong = System.currentTimeMillis()
            ReservationHelper.addReservation(reservation, activity, object : ReservationHelper.ReservationCallback {
                override fun onResult(result: RespReservationInfo.ReservationInfo) {
                    sendReservationResponse(
                        resultCode,
                        json,
                        result.reason,
                        result.sizeOfReservationList(),
                        result.jsResult,
                        result.isDuplicated,
                        false
                    )
                    AppLog.debug("WebInterface", "addReservation() end")
                }
            })
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    private fun parsedQueryParam(urlString: String?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        if (urlString != null) {
            val params2: Array<String> = urlString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (param in params2) {
                val value: Array<String> = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (value.size == 2) {
                    params[value[0]] = value[1]
                }
            }
        }
        return params
    }

    companion object {

        private fun requestBaseRefresh(activity: BaseActivity) {
            activity.onItemClick(10)
        }

        private fun refreshMainContainer(webView: WebInterface) {
            val mainActivity : MainContainerActivity?
            mainActivity = webView.activity as MainContainerActivity?
            mainActivity?.pauseMedia()
        }
    }
}
