package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.reservation.ReservationHelper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.me.MEService
import com.evtavik.smartrc.server.me.RespMarketingEvent
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.rvs.Reservation
import com.evtavik.smartrc.server.rvs.RespReservationInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.BundledMessage
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public abstract class WebInterface(`activity`: Activity, `webView`: WebView) : CancelableCallManager() {
  private val activity: Activity = `activity`

  private val webView: WebView = `webView`

  private var agreementState: String? = null

  private var requestCode: Int = 0

  private var resultCode: Int = 0

  private fun showPairingGuide(webInterface: WebInterface) {
    // Skip everything once the activity is finishing, because a dialog or a new activity started
    // from a dying window would leak or fail.
    if (webInterface.activity.isFinishing) {
      return
    }

    val npsManager = NPSManager
    // A paired device goes straight to the management screen. An unpaired one gets the connection
    // guide popup, logged as a page show first.
    if (npsManager.isPaired) {
      val intent = Intent(webInterface.activity,
        MainContainerActivity::class.java).apply {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainContainerActivity and drops the screens
        // above it. The action string tells it which screen to open.
        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        action = "com.evtavik.smartrc.my.MyBtvManageActivity"
      }
      webInterface.activity.startActivity(intent)
    } else {
      MenuNaviBuilder().setActionId("page_show").setPageId("/connect_popup")
          .setActionBody(MenuNaviActionBodyItem().apply {
            category = "연결안내"
          }).send()

      CommonDialog.Builder().create(webInterface.activity)?.apply {
        // The terminated-box message is set before the title and description, so both texts are
        // shown only for that case.
        if (npsManager.isTerminatedStbConnected) {
          setMessage(
              Utils2.getStringResource(com.evtavik.smartrc.R.string.pairing_nps_guide_popup_terminated_desc))
        }
        setTitle(Utils2.getStringResource(com.evtavik.smartrc.R.string.pairing_nps_guide_gnb)).setDescription(
            Utils2.getStringResource(com.evtavik.smartrc.R.string.pairing_nps_guide_popup)).setFirstButton(
            Utils2.getStringResource(com.evtavik.smartrc.R.string.player_popup_cancel),
            object: CommonDialog.OnButtonClickListener {
              override fun onClick(dlg: CommonDialog) {
                AppLog.debug("WebInterface", "click cancel")
                MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup")
                    .setActionBody(MenuNaviActionBodyItem().apply {
                      result = "취소"
                      category = "연결안내"
                    }).send()
                dlg.dismiss()
              }
            }).setSecondButton(
            Utils2.getStringResource(com.evtavik.smartrc.R.string.pairing_popup_do_connect),
            object: CommonDialog.OnButtonClickListener {
              override fun onClick(dlg: CommonDialog) {
                AppLog.debug("WebInterface", "click connect")
                MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup")
                    .setActionBody(MenuNaviActionBodyItem().apply {
                      result = "btv연결하기"
                      category = "연결안내"
                    }).send()
                val intent = Intent(webInterface.getActivity2(),
                    PairingActivity::class.java).apply {
                  addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                  addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  putExtra("INTENT_PAIRING_SUB_TYPE",
                      NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName)
                }
                // The pairing result returns to this activity's onActivityResult with request code
                // 208, so that handler must match this value.
                webInterface.getActivity2()?.startActivityForResult(intent, 208)
                dlg.dismiss()
              }
            }).show4()
      }
    }
  }

  private fun evaluateJavaScript(webInterface: WebInterface, jsCallStr: String) {
    // evaluateJavascript exists only from API 19, so older devices fall back to loadUrl and get no
    // result callback.
    if (Build.VERSION.SDK_INT < 19) {
      webInterface.webView.loadUrl(jsCallStr)
    } else {
      webInterface.webView.evaluateJavascript(jsCallStr, ValueCallback<String> {
        logJsResult(it)
      })
    }
  }

  private fun logJsResult(value: String?) {
    AppLog.debug("WebInterface", "onReceiveValue : $value")
  }

  /**
   * Gson maps these fields by the SerializedName keys, so renaming a field does not change the
   * JSON shape.
   */
  private class RecommendInfo {
    @SerializedName(value = "recomCnt")
    private var recommendCount: Int = 0

    @SerializedName(value = "recomSuccessCnt")
    private var recommendSuccessCount: Int = 0

    @SerializedName(value = "myPoint")
    private var myPoint: Int = 0

    public constructor(recommendCount: Int, recommendSuccessCount: Int, myPoint: Int) {
      this.recommendCount = recommendCount
      this.recommendSuccessCount = recommendSuccessCount
      this.myPoint = myPoint
    }
  }

  public class WebMessage {
    public val what: Int

    public var params: Bundle? = null

    /**
     * what defaults to -1 when no message id is given.
     */
    public constructor(what: Int = -1, params: Bundle? = null) {
      this.what = what
      this.params = params
    }

    public companion object
  }

  private fun updateTopMenu(topMenuUpdate: Boolean, jsonStrResults: String?) {
    if (jsonStrResults != null) {
      // A malformed string throws JSONException from here, and nothing in this method catches it.
      val jsonData = JSONObject(jsonStrResults)
      val titleInfo = TopMenuView.TitleInfo().apply {
        getJsonValue(jsonData, "type")?.let {
          // A non-numeric "type" throws NumberFormatException. A missing key keeps the default
          // type.
          this.type2 = it.toInt()
        }
        title2 = getJsonValue(jsonData, "title") ?: ""
        titleBgColor2 = getJsonValue(jsonData, "titleBgColor")

        // Visibility flags accept either "Y" or "true". "isVisible" is only a fallback, read when
        // "isTopVisible" did not turn the top on.
        isTopVisible = getJsonValue(jsonData, "isTopVisible") == "Y" || getJsonValue(jsonData, "isTopVisible") == "true"
        if (!isTopVisible) {
          isTopVisible = getJsonValue(jsonData, "isVisible") == "Y" || getJsonValue(jsonData, "isVisible") == "true"
        }
        isBottomVisible = getJsonValue(jsonData, "isBottomVisible") == "Y" || getJsonValue(jsonData,
            "isBottomVisible") == "true"
      }

      // Kids screens get the change through message 10, main container screens through message 7,
      // and any other BaseActivity is updated directly.
      if (getActivity2() is BaseActivity2) {
        // message 10: change the top menu of the kids screens
        EventBus.getDefault().post(BundledMessage(10).apply {
          messageParams = Bundle().apply {
            putSerializable("topMenuInfo", titleInfo)
            putBoolean("topMenuUpdate", topMenuUpdate)
          }
        })
      } else {
        val baseActivity = getActivity2() as BaseActivity?
        if (baseActivity != null) {
          if (baseActivity is MainContainerActivity) {
            // The main container shows the top menu only while the web view fragment is on top, so
            // in every other case it is forced hidden.
            if (baseActivity.topFragmentTag != "com.evtavik.smartrc.home.WebViewFragment") {
              titleInfo.isTopVisible = false
            }

            // message 7: change the top menu of the main container
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(7).apply {
              params = Bundle().apply {
                putSerializable("topMenuInfo", titleInfo)
                putBoolean("topMenuUpdate", topMenuUpdate)
              }
            })
          } else {
            baseActivity.changeTopMenu2(titleInfo)
          }
        }
      }
    }
  }

  private fun handleSurveyCount(jsonStrResults: String?, callback: String?) {
    AppLog.debug("WebInterface", "bpn_surveyCount() $callback")
    if (jsonStrResults.isNullOrBlank()) {
      AppLog.debug("WebInterface", "bpn_surveyCount() json String is null or blank")
      return
    }

    val jsonData = JSONObject(jsonStrResults)
    AppLog.debug("WebInterface", "bpn_surveyCount() $jsonData")
    // getString throws JSONException when any of these four keys is missing, so the survey request
    // then never starts.
    val event_id = jsonData.getString("event_id")
    val event_type = jsonData.getString("event_type")
    val start_date = jsonData.getString("start_date")
    val end_date = jsonData.getString("end_date")
    ((activity as? AppCompatActivity) ?: return)?.lifecycleScope?.launch(Dispatchers.Main) {
      SurveyCountCoroutine(event_type, event_id, start_date, end_date, callback, this@WebInterface)
    }
  }

  private fun showStbError() {
    showAlert("${activity.resources.getString(com.evtavik.smartrc.R.string.alarm)}",
        "${activity.resources.getString(com.evtavik.smartrc.R.string.exception_error_text)}")
    val jsonData = JSONObject()
    val stringData = JSONObject()

    try {
      // The page reads result -1 with isPlaying false as the failed view state.
      jsonData.put("result", -1)
      jsonData.put("isPlaying", false)
    } catch (e: Exception) {
    }

    // message 8: STB view info for the web page
    EventBus.getDefault().post(WebInterface.WebMessage(8).apply {
      params = Bundle().apply {
        putString("getStbViewInfo", jsonData.toString())
      }
    })
  }

  private fun handleSurveyInfo(jsonStrResults: String?, callback: String?) {
    AppLog.debug("WebInterface", "bpn_surveyInfo() $callback")
    if (jsonStrResults.isNullOrBlank()) {
      AppLog.debug("WebInterface", "bpn_surveyInfo() json String is null or blank")
      return
    }

    val jsonData = JSONObject(jsonStrResults)
    AppLog.debug("WebInterface", "bpn_surveyInfo() $jsonData")
    val event_id = jsonData.getString("event_id")
    val event_type = jsonData.getString("event_type")
    val start_date = jsonData.getString("start_date")
    val end_date = jsonData.getString("end_date")
    ((activity as? AppCompatActivity) ?: return)?.lifecycleScope?.launch(Dispatchers.Main) {
      SurveyInfoCoroutine(event_type, event_id, start_date, end_date, callback, this@WebInterface)
    }
  }

  private fun showAlert(title: String?, message: String?) {
    ((activity) ?: return)?.let { activity ->
      CommonDialog.Builder().create(activity)?.let { dialog ->
        dialog.setTitle(title).setDescription(message).setSecondButton("확인",
            object : CommonDialog.OnButtonClickListener {
              override fun onClick(dlg: CommonDialog) {
                dlg.dismiss()
              }
            }).show4()
      }
    }
  }

  private fun handleSurveyResult(jsonStrResults: String?, callback: String?) {
    AppLog.debug("WebInterface", "bpn_surveyResult() $callback")
    if (jsonStrResults.isNullOrBlank()) {
      AppLog.debug("WebInterface", "bpn_surveyResult() json String is null or blank")
      return
    }

    val jsonData = JSONObject(jsonStrResults)
    AppLog.debug("WebInterface", "bpn_surveyResult() $jsonData")
    val event_id = jsonData.getString("event_id")
    val event_type = jsonData.getString("event_type")
    val start_date = jsonData.getString("start_date")
    val end_date = jsonData.getString("end_date")
    ((activity as? AppCompatActivity) ?: return)?.lifecycleScope?.launch(Dispatchers.Main) {
      SurveyLogCoroutine(event_type, event_id, start_date, end_date, callback, this@WebInterface)
    }
  }

  private fun showSettingMenu2(jsonStrResults: String?) {
    AppLog.debug("WebInterface", "showSettingMenu")
    if (activity is BaseActivity) {
      ((activity) as BaseActivity).startLoading()
    }
    // Reset first so a settingType left over from an earlier call never carries into this one.
    resultCode = 0

    if (jsonStrResults != null) {
      try {
        val jsonData = JSONObject(jsonStrResults)
        if (jsonData.has("settingType")) {
          val tempResultCoe = jsonData.getInt("settingType")
          // Only a positive settingType is kept. Zero, negative, missing or unparsable values all
          // leave 0, and the menu is still opened.
          if (tempResultCoe > 0) {
            resultCode = tempResultCoe
          }
        }
      } catch (e: JSONException) {
        e.printStackTrace()
      }

    }
    // message 2: open the setting menu
    EventBus.getDefault().post(WebInterface.WebMessage(2))
  }

  private fun runJavaScript(jsCallStr: String) {
    AppLog.debug("WebInterface", "jsCallStr : $jsCallStr")
    // WebView must be driven from the UI thread, and posting also lets this be called from any
    // thread.
    webView.post {
      evaluateJavaScript(this, jsCallStr)
    }
  }

  private fun addReservation3(reservationId: Int, params: JSONObject) {
    val reservation = Reservation()
    try {
      // Each field is optional, and a missing key leaves the Reservation default in place.
      if (params.has("serviceId")) {
        reservation.sid = params.getString("serviceId")
      }

      if (params.has("channelNo")) {
        reservation.channelNo = params.getString("channelNo")
      }

      if (params.has("channelName")) {
        reservation.channelName = params.getString("channelName")
      }

      if (params.has("programName")) {
        reservation.programName = params.getString("programName")
      }

      if (params.has("startTime")) {
        // A non-numeric time throws JSONException. The catch below swallows it, so no result is
        // sent back to the page.
        reservation.startTimeLong = params.getLong("startTime")
      }

      if (params.has("endTime")) {
        reservation.endTimeLong = params.getLong("endTime")
      }

      // The reservation is stamped with the time it was made on this device, in epoch
      // milliseconds.
      reservation.reservationTimeLong = System.currentTimeMillis()

      (activity as? BaseActivity)?.let {
        ReservationHelper.updateReservation(reservation, it,
            object : ReservationHelper.ReservationCallback {
              override fun onResult(result: RespReservationInfo.ReservationInfo) {
                sendReservationResult(this@WebInterface, reservationId, params, result.reason,
                    result.sizeOfReservationList(), result.jsResult, result.isDuplicated, true)
              }
            })
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  private fun callJavaScriptOnWeb(text: String?) {
    ((activity) ?: return)?.runOnUiThread {
      // Ends the loading indicator that showSettingMenu2 starts on BaseActivity screens.
      if (activity is BaseActivity) {
        (activity as BaseActivity).stopLoading()
      }
      // Turns each literal backslash-n pair in the text into an HTML line break.
      var jsCallStr = text?.replace("\\n", "<br>")!!
      AppLog.error("B tv Plus", "callJavaScriptOnWeb Thread: $jsCallStr")
      if (Build.VERSION.SDK_INT < 19) {
        // loadUrl needs the "javascript:" scheme to run a script, while evaluateJavascript takes
        // the bare script.
        webView.loadUrl("javascript:$jsCallStr")
      } else {
        webView.evaluateJavascript(jsCallStr, null)
      }
    }
  }

  private fun isPackageInstalled(packageName: String): Boolean {
    try {
      activity.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      return true
    } catch (e: PackageManager.NameNotFoundException) {
      return false
    }
  }

  private fun loadMarketingEvent() {
    val header = RestApi.commonRequestHeader
    val param = MEService.getDateParameter()
    try {
      RestApi.meService.requestMarketingEvent(header,
          param).enqueue(object : Callback<RespMarketingEvent> {
        override fun onResponse(call: Call<RespMarketingEvent>,
            response: Response<RespMarketingEvent>) {
          try {
            val body = response.body()
            Global.getInstance().marketingEvent = body
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
            // Runs in finally so the box info is still sent when reading the body throws. On a
            // network failure it is not sent.
            sendNotifySTBInfo()
          }
        }

        override fun onFailure(call: Call<RespMarketingEvent>,
            t: Throwable) {
        }
      })
    } catch (e: UninitializedPropertyAccessException) {
      e.printStackTrace()
    }
  }

  private fun loadReservations(reservationId: Int) {
    ReservationHelper.getReservationList2(activity,
        object : ReservationHelper.ReservationCallback {
          override fun onResult(reservationInfo: RespReservationInfo.ReservationInfo) {
            val jsonData = JSONObject()
            val jsonArray = JSONArray()
            try {
              // An empty list still sends an empty array under "resultValue".
              for (reservation in reservationInfo.reservationList) {
                val jsonObject = JSONObject()
                jsonObject.put("serviceId", reservation.sid)
                jsonObject.put("channelName", reservation.channelName)
                jsonObject.put("channelNo", reservation.channelNo)
                jsonObject.put("endTime", reservation.endTimeLong)
                jsonObject.put("startTime", reservation.startTimeLong)
                jsonObject.put("reservationTime", reservation.reservationTimeLong)
                jsonObject.put("programName", reservation.programName)
                jsonArray.put(jsonObject)
              }
              jsonData.put("resultValue", jsonArray)
            } catch (e: JSONException) {
              e.printStackTrace()
            }

            sendReservationResult(this@WebInterface, reservationId, jsonData,
                reservationInfo.reason, reservationInfo.sizeOfReservationList(),
                reservationInfo.jsResult, reservationInfo.isDuplicated, false)
          }
        })
  }

  public companion object
}
