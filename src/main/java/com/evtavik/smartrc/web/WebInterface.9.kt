package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.npsv5.NPSRemoteMsg
import com.evtavik.smartrc.server.npsv5.NPSResultCode
import com.evtavik.smartrc.server.profile.ProfileAgreementDto
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSearchNativeActivity
import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity
import kotlinx.coroutines.a1
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
abstract class WebInterface(private val activity: Activity) : CancelableCallManager() {

    companion object

    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        companion object
    }

    private var contentId: String? = null
    private var playTime = 0
    private var channelIndex = 0
    private var episodeIndex = 0
    private var isLoading = false

    private var remoconVisible = false
    private var keyCode: String? = null
    private var actionType: String? = null 
    private var recomCount = 0

    private var agreementState: String? = null

    private var pairingState = 0
    private var lastResponseText: String? = null

    private var requestCode = 0
    private var resultCode = 0

    private var callback: INPSResultCallback? = null

    protected abstract fun refreshState()

    @JavascriptInterface
    fun isApp(): Boolean {
        return true
    }

    @JavascriptInterface
    fun requestPairing(json: String) {
        AppLog.debug("WebInterface", "requestPairing json : $json")
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("transactionId")) {
                recomCount = jsonObject.getInt("transactionId")
            }
            if (jsonObject.has("functionType")) {
                channelIndex = jsonObject.getInt("functionType")
            }
            if (jsonObject.has("pairingState")) {
                pairingState = jsonObject.getInt("pairingState")
            }
            if (jsonObject.has("pairingType")) {
                episodeIndex = jsonObject.getInt("pairingType")
            }
            if (jsonObject.has("actionType")) {
                actionType = jsonObject.getString("actionType")
            }


            val nPSManager = NPSManager
            val manager: NPSManager = nPSManager
            manager.setTransactionId(recomCount)

            if (channelIndex == 0) {
                if (Global.getInstance().getNetworkState2() === NetworkType.WIFI) {
                    if (manager.isPaired()) {
                        sendPairingResponse(recomCount, 0, json)
                    } else {
                        val pairingIntent = Intent(activity, PairingActivity::class.java)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        pairingIntent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.getTypeName())
                        activity.startActivityForResult(pairingIntent, 208)
                    }
                } else if (Global.getInstance().getNetworkState2() === NetworkType.MOBILE) {
                    if (manager.isPaired()) {
                        sendPairingResponse(recomCount, 0, json)
                    } else {
                        val pairingIntent = Intent(this.activity, PairingActivity::class.java)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        pairingIntent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.getTypeName())
                        activity.startActivityForResult(pairingIntent, 208)
                    }
                } else {
                    sendPairingResponse(recomCount, 1, json)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun requestRemoconFunction(json: String) {
        AppLog.debug("WebInterface", "requestRemoconFunction json : $json")
        var atlantaMenuNaviBuilder: MenuNaviBuilder
            val manager: NPSManager = NPSManager

        if (manager.isPaired() && manager.isAtlantaSTB()) {
            atlantaMenuNaviBuilder = MenuNaviBuilder().setPageId("/atlanta").setActionId("page_show")
            val atlantaMenuNaviBodyItem = MenuNaviActionBodyItem()
            atlantaMenuNaviBodyItem.config = "이용제한"
            atlantaMenuNaviBuilder.setActionBody(atlantaMenuNaviBodyItem).send()


            val atlantaPopup = CommonDialog.Builder().create(this.activity)

            if (atlantaPopup != null) {
                atlantaPopup.setTitle(getActivity2().getString(R.string.not_support_popup_title))
                    .setDescription(getActivity2().getString(R.string.atlanta_not_support_message))
                    .setMessage(getActivity2().getString(R.string.atlanta_not_support_sub_message))
                    .setSecondButton(getActivity2().getString(R.string.confirm), CloseDialogListener())
                .show4()
            }
        }

        if (manager.isPaired() && manager.isBtvAir()) {
            atlantaMenuNaviBuilder = MenuNaviBuilder().setPageId("/btv_air").setActionId("page_show")
            val atlantaMenuNaviBodyItem = MenuNaviActionBodyItem()
            atlantaMenuNaviBodyItem.config = "이용제한"
            atlantaMenuNaviBuilder.setActionBody(atlantaMenuNaviBodyItem).send()


            val atlantaPopup = CommonDialog.Builder().create(this.activity)

            if (atlantaPopup != null) {
                atlantaPopup.setTitle(Utils2.getStringResource(R.string.not_support_popup_title))
                    .setDescription(Utils2.getStringResource(R.string.btv_air_not_support_message))
                    .setSecondButton(Utils2.getStringResource(R.string.confirm), DismissListener())
                    .show4()
            }
        }

        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("transactionId")) {
                recomCount = Utils2.parseIntOrZero(jsonObject.getString("transactionId"))
            }
            if (jsonObject.has("functionType")) {
                channelIndex = Utils2.parseIntOrZero(jsonObject.getString("functionType"))
            }
            if (jsonObject.has("serviceId")) {
                lastResponseText = jsonObject.getString("serviceId")
            }
            if (jsonObject.has("contentId")) {
                contentId = jsonObject.getString("contentId")
            }
            if (jsonObject.has("playTime")) {
                playTime = Utils2.parseIntOrZero(jsonObject.getString("playTime"))
            }
            if (jsonObject.has("isShowRemocon")) {
                remoconVisible = jsonObject.getBoolean("isShowRemocon")
            }
            if (jsonObject.has("isPackageSynopsis")) {
                isLoading = jsonObject.getBoolean("isPackageSynopsis")
            }



        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (this.activity is BaseActivity) {
            val activity: BaseActivity = this.activity as BaseActivity
            activity.startLoading()
        }
        Global.getInstance().getThreadPool().execute(Runnable { this.runRemoconFunction() })
    }

    @JavascriptInterface
    fun requestReservationFunction (json: String) {
        AppLog.debug("WebInterface", "requestReservationFunction json : $json")
        try {
            val jsonObject = JSONObject(json)
            val transactionId = if (jsonObject.has("transactionId")) jsonObject.getInt("transactionId") else -1
            val functionType = if (jsonObject.has("functionType")) jsonObject.getInt("functionType") else -1
            var item: JSONObject? = null
            if (jsonObject.has("item")) {
                item = jsonObject.getJSONObject("item")
            }
            when (functionType) {
                0 -> {
                    loadReservations(transactionId)
                }
                1 -> {
                    if (item != null) {
                        addReservation2(transactionId, item)
                    }
                }
                2 -> {
                    if (item != null) {
                        requestReservation(transactionId, item)
                    }
                }
                3 -> {
                    if (item != null) {
                        addReservation3(transactionId, item)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun requestSTBViewInfo() {
        AppLog.debug("WebInterface", "requestSTBViewInfo")
        val nPSManager = NPSManager
        if (nPSManager.isPaired()) {
            startLoading()
            Global.getInstance().getThreadPool().execute(Runnable { this.requestRefreshNps() })
        }
    }

    @JavascriptInterface
    fun requestSendMessage(json: String) {
        AppLog.debug("WebInterface", "requestSendMessage json : $json")


        try {
            val jo = JSONObject(json)
            val nPSManager = NPSManager
            val manager: NPSManager = nPSManager
            if (manager.isPaired()) {
                val s = Global.getMobileNumber()
                val value = jo.getString("msg")

                val nPSRemoteMsg = NPSRemoteMsg
                manager.requestSendMessage(RemoteCommand.SendMsg.toString(), nPSRemoteMsg.genSendMsgCtrlValue(s, value), callback)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    open fun startLoading() {
        AppLog.debug("WebInterface", "startLoading()")
        if (this.activity is BaseActivity) {
            val activity: BaseActivity = this.activity as BaseActivity
            activity.startBaseLoading2()
        }
    }

    @JavascriptInterface
    open fun stopLoading() {
        AppLog.debug("WebInterface", "stopLoading()")
        if (this.activity is BaseActivity) {
            val activity: BaseActivity = this.activity as BaseActivity
            activity.stopBaseLoading2()
        }
    }

    @JavascriptInterface
    fun requestSimpleRemoconFunction(json: String) {
        AppLog.debug("WebInterface", "requestSimpleRemoconFunction json : $json")

        try {
            AppLog.error("B tv Plus", "requestSimpleRemoconFunction")

            val jsonObject = JSONObject(json)

            if (jsonObject.has("transactionId")) {
                recomCount = jsonObject.getInt("transactionId")
            }


            if (jsonObject.has("keyCode")) {
                keyCode = jsonObject.getString("keyCode")
            }

            Global.getInstance().getThreadPool().execute(Runnable { this.runSimpleRemoconFunction() })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun requestVoiceSearch(json: String) {

        AppLog.debug("WebInterface", "requestVoiceSearch json : $json")


        try {
            val jsonObject = JSONObject(json)
            val tid = jsonObject.getInt("transactionId")
            if (this.activity is MainContainerActivity) {
                val activity: MainContainerActivity = this.activity as MainContainerActivity
                activity.updateCurrentIndex(tid)
            } else if (activity is ZemSearchActivity) {
                val activity: ZemSearchActivity = activity as ZemSearchActivity
                activity.requestVoiceSearch(tid)

            } else if(activity is ZemSearchNativeActivity){
                val activity : ZemSearchNativeActivity = activity as ZemSearchNativeActivity
                activity.triggerVoiceSearch(tid)

            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun runApp(packageName:String) {
        val pkg = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (pkg != null) {
            activity.startActivity(pkg)
        }
    }

    /**
     * 자동연결 사용 설정값
     */
    @JavascriptInterface
    fun setAutoRemoconInfo(json: String) {

        try {
            AppLog.debug("WebInterface", "setAutoRemoconInfo json : $json")
            val nPSManager = NPSManager
            val manager: NPSManager = nPSManager
            if (manager.isPaired()) {
                val jsonObject = JSONObject(json)
                val isShowRemoconSelectPopup = jsonObject.getBoolean("isShowRemoconSelectPopup") //리모컨 조작 사용여부 팝업 설정값
                val isShowAutoRemocon = jsonObject.getBoolean("isShowAutoRemocon")


                SharedPrefUtil.putValue(
                    activity,
                    "TYPE_BOOLEAN_IS_SHOW_REMOCON_SELECT_POPUP",
                    isShowRemoconSelectPopup
                )


                SharedPrefUtil.putValue(
                    activity,
                    "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON",
                    isShowAutoRemocon
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun setUserAgreementInfo(json: String, cbName: String?) {
        AppLog.debug("WebInterface", "setUserAgreementInfo json : $json")
        try {
            AppLog.debug("UserInfo", "setUserAgreementInfo")
            val jsonObject = JSONObject(json)
            var state: String? = null
            var isAgreementOn = false
            val markettingAgreed =
                if (jsonObject.has("marketingInfo")) jsonObject.getInt("marketingInfo") == 1 else if (jsonObject.has("pushInfo")) jsonObject.getInt("pushInfo") == 1 else false

            if (markettingAgreed) {
                isAgreementOn = true
            }
            if (isAgreementOn != AgreementPrefs.isPushInfoAgreed(activity)) {
                AppLog.debug("UserInfo", "setUserAgreementInfo send marketing set")
                state = if (isAgreementOn) "1" else "0"
                agreementState = state
                ProfileManager.upatePushAgreementState(ProfileAgreementDto("1", state!!, state), ProfileJsCallback(cbName, this))
            } else {
                AppLog.debug("UserInfo", "setUserAgreementInfo not send marketing set")
                if (cbName != null) {
                    runJavaScript("javascript:$cbName('" + NPSResultCode.UNKNOWN + "')")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            if (cbName != null) {
                runJavaScript("javascript:$cbName('" + NPSResultCode.UNKNOWN + "')")
            }
        }
    }

    @JavascriptInterface
    fun showRemocon() {
        AppLog.debug("WebInterface", "showRemocon")
        if (this.activity is MainContainerActivity) {
            val activity: MainContainerActivity = this.activity as MainContainerActivity
            activity.connectOrOpenRemocon()
        } else if (this.activity is CommonWebViewActivity) {
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(5))
        }
    }

    @JavascriptInterface
    fun showSettingMenu() {
        showSettingMenu2(null)
    }

    fun sendEventPageLog(jsonStr: String?, callbackName: String?) {
        AppLog.debug("WebInterface", "bpn_reqSendEventpageLog() jsonStr : $jsonStr")
        if (jsonStr == null) {
            return
        }
        (activity as? AppCompatActivity)?.lifecycleScope?.launch(a1.c()) {
            postEventPageLog(jsonStr, callbackName)
        }
    }



    @JavascriptInterface
    abstract fun popBackState()

    @JavascriptInterface
    abstract fun pushBackState(json: String)

    @JavascriptInterface
    abstract fun showKeyboard()

    private class RecommendInfo (
        @SerializedName("recomCnt")
        private var recommendCount: Int,
        @SerializedName("recomSuccessCnt")
        private var recommendSuccessCount: Int,
        @SerializedName("myPoint")
        private var myPoint: Int)
}
