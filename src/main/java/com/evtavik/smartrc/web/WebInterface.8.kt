package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.share.ShareHelper
import com.evtavik.smartrc.my.MyMembershipRegisterActivity
import com.evtavik.smartrc.my.MyMembershipRegisterActivityNew
import com.evtavik.smartrc.my.MyOkCashbagRegisterActivity
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSResultCode
import com.evtavik.smartrc.settings.SettingsActivity
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import java.net.URLDecoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

abstract class WebInterface(private val activity: Activity) : CancelableCallManager() {

    companion object

    private var callback: INPSResultCallback? = null
    private var resultCode = 0

    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object {
            val CMD_GOTO_SETTING_MENU = 0x01
            val CMD_REFRESH_FROM_NATIVE = 0x02
            val CMD_SEND_STB_INFO = 0x08
        }
    }

    @JavascriptInterface
    fun onRetry() {
        activity.runOnUiThread {
            refreshMainContainer()
        }
    }

    /**
     * 공유하기 메뉴 노출
     *
     * @param jsonParam 공유할 정보(JSON)
     */
    fun shareEvent(jsonParam: String?) {
        AppLog.debug("WebInterface", "bpn_eventSharing() jsonStr : $jsonParam")
        jsonParam?.let {
            val sRequest = ShareHelper(getActivity2())
            sRequest.requestSendFromWeb(jsonParam)
        }
    }

    fun registPaymentMethod(jsonParam: String?) {
        AppLog.debug("WebInterface", "bpn_registPaymentMethod() jsonStr : $jsonParam")
        jsonParam?.run {
            var jsonObj = JSONObject(jsonParam)
            var targetActClz: Intent?  = null

            val type = jsonObj.getString("type")

            type?.run {
                when(type) {
                    "1" -> targetActClz =  Intent(getActivity2(), MyOkCashbagRegisterActivity::class.java)
                    "2" -> {
                        targetActClz =  Intent(getActivity2(), MyMembershipRegisterActivityNew::class.java)
                        targetActClz.putExtra("registerType", 0)
                    }
                    "3" -> {
                        targetActClz =  Intent(getActivity2(), MyMembershipRegisterActivityNew::class.java)
                        targetActClz.putExtra("registerType", 2)
                    }
                    "4" -> {
                        targetActClz = Intent(getActivity2(), MyMembershipRegisterActivity::class.java)
                        targetActClz.putExtra("registerType", 0)
                    }
                }

                if(targetActClz  != null) {
                    targetActClz.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    targetActClz.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    getActivity2().startActivityForResult(targetActClz,223)
                }
            }
        }
    }

    fun playYoutube2() {
        callJavaScriptOnWeb("playYoutube()")
    }

    fun pauseYoutube2() {
        callJavaScriptOnWeb("pauseYoutube()")
    }

    fun pauseAndRetryYoutube2() {
        callJavaScriptOnWeb("pauseAndRetryYoutube()")
    }

    // 전달받은 스크립트를 그대로 웹에 호출한다.
    fun invokeWebCallback(callback: String) {
        callJavaScriptOnWeb(callback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: WebMessage) {
        AppLog.debug("WebInterface", "onMessage(${message.what})")

        when (message.what) {
            WebMessage.CMD_REFRESH_FROM_NATIVE -> loadMarketingEvent()

            WebMessage.CMD_GOTO_SETTING_MENU -> {
                if (activity is BaseActivity) {
                    activity.stopLoading()
                }

                val intent = Intent(activity, SettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(SettingsActivity.ARGS.ARG_IS_FROM_HOME, resultCode)
                activity.startActivity(intent)
            }

            WebMessage.CMD_SEND_STB_INFO -> {
                val params = message.params
                params?.run {
                    val stbInfo = params.getString("getStbViewInfo")
                    stbInfo?.run {
                        sendStbViewInfo(stbInfo)
                    }
                }
            }
        }
    }

    fun processCustomUrl(url: String) {
        AppLog.debug("WebInterface", "processCustomUrl : $url")

        try {
            val urlSplited = url.split("://")
            var function: String? = null
            var query: String? = null
            if (urlSplited.size > 1) {
                val url_extra = url.substring(13)
                val targetSplited = url_extra.split("\\?".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                function = if (targetSplited.isNotEmpty()) targetSplited[0] else null

                if (targetSplited.size > 1 && function != null) {
                    query = url_extra.substring(function.length + 1)
                }
            }

            val params = parseQueryParams(query)
            var jsonParam: String? = null
            var cbName: String? = null

            if (!params.isEmpty()) {
                val encodedJsonParam = params["jsonParam"]
                if (encodedJsonParam != null)
                    jsonParam = URLDecoder.decode(encodedJsonParam, "utf-8")

                cbName = params["cbName"]
                if (cbName != null)
                    cbName = URLDecoder.decode(cbName, "utf-8")
            }

            onCustomUrlCalled()

            when (function) {
                "requestYoutubePlay"         -> checkNetworkAndPlay()
                "setUserAgreementInfo"        -> if (jsonParam != null) setUserAgreementInfo(jsonParam, cbName)
                "requestAutoRemoconInfo"      -> requestAutoRemoconInfo()
                "setAutoRemoconInfo"          -> if (jsonParam != null) setAutoRemoconInfo(jsonParam)
                "requestNPSPush"              -> requestNPSPush()
                "requestLimitTV"              -> requestLimitTV()
                "requestPairing"              -> if (jsonParam != null) requestPairing(jsonParam)
                "requestSimpleRemoconFunction" -> if (jsonParam != null) requestSimpleRemoconFunction(jsonParam)
                "requestRemoconFunction"      -> if (jsonParam != null) requestRemoconFunction(jsonParam)
                "requestReservationFunction"  -> if (jsonParam != null) requestReservationFunction(jsonParam)
                "requestSendMessage"          -> if (jsonParam != null) requestSendMessage(jsonParam)
                "requestSTBViewInfo"          -> requestSTBViewInfo()                              // STB 정보 요청
                "requestVoiceSearch"          -> if (jsonParam != null) requestVoiceSearch(jsonParam)  // 음성검색 요청
                "bpn_reqReward"               -> requestReward(jsonParam, cbName)                           // 이벤트 페이지 보상 호출하기
                "bpn_reqWatchList" -> requestWatchList(jsonParam, cbName)  // 정액제 시청 중 목록들 호출
                "showKeyboard" -> showKeyboard()  // 한글 입력창 키보드 호출
                "focusedEditText" -> focusedEditText()  // 한글 입력창 포커스 상태
                "popBackState" -> popBackState()  // 뒤로가기
                "pushBackState" -> if (jsonParam != null) pushBackState(jsonParam)  // 뒤로가기 상태값 Push

                "getNetworkState" -> {
                    // 네트워크 상태 호출하기
                    val ret = getNetworkState()
                    cbName?.run {
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }

                "getSTBInfo" -> {
                    // STB 정보 호출하기
                    val ret = this.getSTBInfo()
                    cbName?.run {
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }

                "showRemocon" -> this.showRemocon()  // 리모컨 페이지 호출하기
                "externalBrowser" -> if (jsonParam != null) this.externalBrowser(jsonParam)  // 외부브라우저 띄우기
                "showSettingMenu" -> if (jsonParam == null) {
                    this.showSettingMenu()
                } else {
                    showSettingMenu2(jsonParam)
                }  // 환경설정 페이지 호출하기
                "getAuthInfo" -> if (cbName != null) this.getAuthInfo(cbName)  // 유저인증정보 호출

                "getLogInfo"     -> if (cbName != null) this.getLogInfo(cbName)  // 로그 정보 조회하기
                "isApp"             -> {// 앱에서 실행중인지 여부
                    val ret: Boolean = this.isApp()
                    cbName?.run {
                        runJavaScript("javascript:$cbName($ret)")
                    }
                }

                "getEpgInfo" ->  if (cbName != null) this.getEpgInfo(cbName)  // 재생중인 Epg 정보
                "isExistApp" -> if (jsonParam != null) {  // 앱이 설치되어있는지 체크
                    val ret: Boolean = this.isExistApp(jsonParam)
                    cbName?.run {
                        runJavaScript("javascript:$cbName($ret)")
                    }
                }

                "startLoading" -> startLoading()  // WebView 로딩
                "stopLoading" -> stopLoading()  // WebView 로딩끝 처리

                "bpn_backWebView" -> bpn_backWebView()
                "bpn_setPurchaseResult" -> bpn_setPurchaseResult(jsonParam)
                "bpn_showTopBar" -> bpn_showTopBar(jsonParam)
                "bpn_setIdentityVerfResult" -> bpn_setIdentityVerfResult(jsonParam)
                "bpn_getRecomCntNPoint" -> handleGetRecomCntNPoint(cbName)
                "bpn_setMute" -> bpn_setMute(jsonParam)
                "bpn_showComingSoon" -> bpn_showComingSoon(jsonParam)
                "bpn_showModalWebView" -> if (cbName != null) bpn_showModalWebView(jsonParam, cbName)
                "bpn_reqCouponPoint" -> reqCouponPoint(jsonParam, cbName)
                "bpn_surveyCount" -> handleSurveyCount(jsonParam, cbName)
                "bpn_requestGnbBlockData" -> {
                    val ret = bpn_requestGnbBlockData()
                    cbName?.run {
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }
                "bpn_setKidsMode" -> bpn_setKidsMode(jsonParam)
                "bpn_reqSendEventpageLog" -> sendEventPageLog(jsonParam, cbName)
                "bpn_showMyBtv" -> bpn_showMyBtv(jsonParam)
                "bpn_reqAttendance" -> setAttendance(jsonParam, cbName)
                "bpn_familyInvite" -> bpn_familyInvite()
                "bpn_setPassAge" -> bpn_setPassAge(jsonParam)
                "bpn_eventSharing" -> shareEvent(jsonParam)
                "bpn_registPaymentMethod" -> registPaymentMethod(jsonParam)
                "bpn_getAttendanceInfo" -> handleGetAttendance(cbName)
                "bpn_requestMuteState" -> {
                    val ret: Boolean = bpn_requestMuteState()
                    cbName?.run {
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }
                "bpn_getNickName" -> handleGetNickName(cbName)
                "bpn_setOssVerificationResult" -> bpn_setOssVerificationResult(jsonParam)
                "bpn_showAppBarExpanded" -> bpn_showAppBarExpanded()
                "bpn_eventLog" -> handleEventLog(jsonParam, cbName)
                "bpn_requestPassAge" -> {
                    val ret = bpn_requestPassAge()
                    cbName?.run {
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }
                "bpn_closeWebView" -> bpn_closeWebView()
                "bpn_changeTopBar" -> bpn_changeTopBar(jsonParam)
                "bpn_surveyInfo" -> handleSurveyInfo(jsonParam, cbName)
                "bpn_eventMonthlyPoint" -> handleEventMonthlyPoint(jsonParam)
                "bpn_showMyPairing" -> bpn_showMyPairing()
                "bpn_requestMoveWebByCallUrl" -> bpn_requestMoveWebByCallUrl(jsonParam)
                "bpn_setShowModalWebViewResult" -> bpn_setShowModalWebViewResult(jsonParam)
                "bpn_eventCommerce" -> handleEventCommerce(jsonParam)
                "bpn_surveyResult" -> handleSurveyResult(jsonParam, cbName)
                "bpn_showSynopsis" -> bpn_showSynopsis(jsonParam)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun requestAutoRemoconInfo() {
        AppLog.debug("WebInterface", "requestAutoRemoconInfo")
        if (NPSManager.isPaired()) {
            try {
                val json = JSONObject()

                var isShowPopup:Boolean = (SharedPrefUtil.getValue(activity, "TYPE_BOOLEAN_IS_SHOW_REMOCON_SELECT_POPUP") as Boolean)
                json.put("isShowRemoconSelectPopup", isShowPopup)

                var isAutoRemocon:Boolean = (SharedPrefUtil.getValue(activity, "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON") as Boolean)
                json.put("isShowAutoRemocon", isAutoRemocon)

                callJavaScriptOnWeb("responseAutoRemoconInfo('$json')")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    @JavascriptInterface
    fun requestLimitTV() {
        AppLog.debug("WebInterface", "requestLimitTV")
        if (NPSManager.isPaired()) {
            NPSManager.requestSendMessage(RemoteCommand.LimitTV.toString(), null, callback)
        }
    }

    @JavascriptInterface
    fun requestNPSPush() {
        AppLog.debug("WebInterface", "requestNPSPush")
        if (NPSManager.isPaired()) {
            NPSManager.requestSendPushMessage("NPS_000", "MeTV", object :
                INPSResultCallback {
                override fun onSuccess(o: Any?) {
                    try {
                        val json = JSONObject()
                        json.put("result", NPSResultCode.OK.ordinal)
                        handleJsonResponse(this@WebInterface, json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(resultCode: String) {
                    val json = JSONObject()
                    json.put("result", -1)
                    handleJsonResponse(this@WebInterface, json)
                }
            })
        }
    }
}
