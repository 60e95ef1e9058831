package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.webkit.JavascriptInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.MediaPresenter
import com.evtavik.smartrc.media.SynopsisParams
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

abstract class WebInterface(private val activity: Activity) : CancelableCallManager() {


    open fun destroy() {
        AppLog.debug("WebInterface", "destroy")
        EventBus.getDefault().unregister(this)
    }

    fun sendLocationReplace(url: String?) {
        AppLog.debug("WebInterface", "locationReplace url : $url")
        if (url != null) {
            this.callJavaScriptOnWeb("locationReplace('$url')")
        }
    }

    fun sendNotifySTBInfo() {
        AppLog.debug("WebInterface", "notifySTBInfo")
        val json = JSONObject()
        try {
            json.put("type", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            this.callJavaScriptOnWeb("notifySTBInfo('$json')")
        }
    }

    fun sendStartOutOverlay(menu: String) {
        this.callJavaScriptOnWeb("startOutOverlay($menu)")
    }

    @JavascriptInterface
    open fun bpn_setOssVerificationResult(result: String?) {
        AppLog.debug("WebInterface", "bpn_setOssVerificationResult result : $result")
        val json = JSONObject(result)
        val isOk = json.getBoolean("result")
        val isOksusu = json.getBoolean("oksusu")
        val stbId = this.optStringValue(json, "stbid")
        val ci = this.optStringValue(json, "ci")
        AppLog.debug("WebInterface", "isOk : $isOk, isOksusu: $isOksusu, stbId: $stbId, ci: $ci")
    }

    @JavascriptInterface
    open fun bpn_setPurchaseResult(result: String?) {
        AppLog.debug("WebInterface", "bpn_setPurchaseResult result : $result")
        val json = JSONObject(result)
        json.getBoolean("result")
    }

    @JavascriptInterface
    open fun bpn_setShowModalWebViewResult(result: String?) {
        AppLog.debug("WebInterface", "bpn_setShowModalWebViewResult json : $result")
    }

    @JavascriptInterface
    fun bpn_setPassAge(result: String?) {
        AppLog.debug("WebInterface", "bpn_requestMoveWebByCallUrl : json : $result")
        if (result != null) {
            val json = JSONObject(result)
            Global.setAge(this.optStringValue(json, "age") ?: "0")
        }
    }

    @JavascriptInterface
    fun bpn_showAppBarExpanded() {
        AppLog.debug("WebInterface", "bpn_showAppBarExpanded")
        activity?.let {
            it.runOnUiThread { (it as? MainContainerActivity)?.expandAppBar() }
        }
    }

    @JavascriptInterface
    fun bpn_showComingSoon(result: String?) {
        AppLog.debug("WebInterface", "bpn_showComingSoon")
        val json = JSONObject(result)
        val seriesId = json.getString("srisId")
        val episodeId = json.getString("epsdId")
        val params = ComingSoonFragment.Params()
        params.episodeId = episodeId
        params.seriesId = seriesId
        (activity as MainContainerActivity?)?.let {
            it.runOnUiThread { it.showComingSoon(params) }
        }
    }

    @JavascriptInterface
    fun bpn_showModalWebView(result: String?, callbackName: String?) {
        AppLog.debug("WebInterface", "bpn_showModalWebView json : $result")
        val json = JSONObject(result)
        var url = this.optStringValue(json, "url") ?: return
        // relative paths are resolved against the web base address
        if (!url.contains("http", true)) {
            url = AppConfig.WEB_BASE_URL + url
        }
        val intent = Intent(activity, CommonWebViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("url_extra", url)
        intent.putExtra("callback_extra", callbackName)
        intent.putExtra("title_text", this.optStringValue(json, "title"))
        if (url.contains(AppConfig.APP_URL_ID_VERIFY)) {
            AppLog.debug("WebInterface", "APP_URL_ID_VERIFY : $url")
            intent.putExtra(CommonWebViewActivity.EXTRA_WEB_TYPE, CommonWebViewActivity.TYPE_ID_VERIFY)
        } else if (url.contains(AppConfig.APP_URL_PURCHASE)) {
            AppLog.debug("WebInterface", "APP_URL_PURCHASE : $url")
            intent.putExtra(CommonWebViewActivity.EXTRA_WEB_TYPE, CommonWebViewActivity.TYPE_PURCHASE)
        }
        activity.startActivityForResult(intent, 1001)
    }

    @JavascriptInterface
    fun bpn_showMyBtv(result: String?) {
        AppLog.debug("WebInterface", "bpn_showMyBtv : json : $result")
        result?.let {
            val menu = this.optStringValue(JSONObject(it), "menu")
            if (!menu.isNullOrEmpty()) {
                val eventBus = EventBus.getDefault()
                val message = MainContainerActivity.MainEvent(2)
                val bundle = Bundle()
                bundle.putString("subMenu", menu)
                message.params = bundle
                eventBus.post(message)
            } else {
                EventBus.getDefault().post(MainContainerActivity.MainEvent(2))
            }
        } ?: EventBus.getDefault().post(MainContainerActivity.MainEvent(2))
    }

    @JavascriptInterface
    fun bpn_showMyPairing() {
        AppLog.debug("WebInterface", "bpn_showMyPairing()")
        activity.runOnUiThread { this.showMyPairing() }
    }

    @JavascriptInterface
    open fun bpn_showSynopsis(result: String?) {
        AppLog.debug("WebInterface", "bpn_showSynopsis result : $result")
        val json = JSONObject(result)
        val synopType = this.optStringValue(json, "synopType")
        val seriesId = this.optStringValue(json, "srisId")
        val episodeId = this.optStringValue(json, "epsdId")
        val episodeResolutionId = this.optStringValue(json, "episodeResolutionId")
        val entryMenu = this.optStringValue(json, "entryMenu")
        val pid = this.optStringValue(json, "pid")
        val cwCallIdVal = this.optStringValue(json, "cwCallIdVal")
        val gubun = this.optStringValue(json, "gGubun")
        val position = this.optStringValue(json, "position")
        val code = this.optStringValue(json, "code")
        this.optStringValue(json, "section_flag")
        AppLog.debug(
            "WebInterface",
            "bpn_showSynopsis synopType: $synopType, srisId: $seriesId, epsdId: $episodeId, episodeResolutionId: " +
                "$episodeResolutionId, entryMenu: $entryMenu,pid: $pid, cwCallIdVal: $cwCallIdVal, position: $position, code: " +
                "$code"
        )
        val params = SynopsisParams(
            type = 0,
            pid = pid,
            cwCallIdVal = cwCallIdVal,
            entryMenu = entryMenu,
            gubun = gubun ?: "99",
            position = position?.toIntOrNull()
        )
        if (synopType != null && synopType.contains("ppp")) {
            if (!pid.isNullOrBlank()) {
                params.idType = 12
                params.contentId = pid
            } else if (!seriesId.isNullOrBlank()) {
                params.idType = 11
                params.contentId = seriesId
            }
        } else {
            if (!episodeId.isNullOrBlank()) {
                params.idType = 1
                params.contentId = episodeId
            } else if (!episodeResolutionId.isNullOrBlank()) {
                params.idType = 2
                params.contentId = episodeResolutionId
            }
            params.contentFlag = "C"
            if (code != "1") {
                params.contentFlag = "N"
            }
        }
        if (synopType != null && synopType.startsWith("kids")) {
            if (Global.getInstance().isZemKidsMode()) {
                MainContainerActivity.setPendingSynopsis(params)
                val intent = Intent("activityDestroy")
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent)
            } else {
                ZemMediaActivity.start(this.activity, params)
            }
        } else {
            val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP")
            intent.putExtra("GO_SYNOP_EXTRA", params)
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent)
            MenuNaviData.getInstance().clearContentStartTime()
        }
    }

    @JavascriptInterface
    fun bpn_showTopBar(result: String?) {
        AppLog.debug("WebInterface", "bpn_showTopBar : $result")
        this.applyTopBar(false, result)
    }

    @JavascriptInterface
    fun getNetworkState(): String {
        AppLog.debug("WebInterface", "getNetworkState")
        val json = JSONObject()
        try {
            var state: String? = ""
            when (Global.getInstance().getNetworkState2()) {
                NetworkType.WIFI -> state = "WIFI"
                NetworkType.MOBILE -> state = "MOBILE"
                NetworkType.NONE -> state = "UNCONNECTED"
            }
            json.put("networkState", state)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json.toString()
    }

    @JavascriptInterface
    fun isNetworkOnline(): Boolean {
        AppLog.debug("WebInterface", "isNetworkOnline")
        val isOnline = Global.getInstance().getNetworkState2() != NetworkType.NONE
        return isOnline
    }


    @JavascriptInterface
    fun isExistApp(json: String): Boolean {
        AppLog.debug("WebInterface", "isExistApp json : $json")
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("packageName")) {
                val packageName = jsonObject.getString("packageName")
                return isPackageInstalled(packageName)
            }
        } catch (e: JSONException) {

        }
        return false
    }


    @JavascriptInterface
    fun getLogInfo(cbName: String) {
        AppLog.debug("WebInterface", "getLogInfo")
        val logInfoJson = MenuNaviBuilder().jsonObjectCommonData
        this.callJavaScriptOnWeb("javascript:$cbName('$logInfoJson')")
    }

    @JavascriptInterface
    fun getAuthInfo(cbName: String) {
        AppLog.debug("WebInterface", "getAuthInfo")
        val json = JSONObject()
        try {
            json.put("isPurchaseAuth", Utils2.isPurchaseAuthorized(this.activity))
            json.put("isAdultAuth", Utils2.isAdultAuthorized(this.activity))
            if (Utils2.isAdultAuthorized(this.activity)) {
                json.put("restrictedAge", Utils2.getRestrictedAge(this.activity))
            } else {
                json.put("restrictedAge", 0)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        this.callJavaScriptOnWeb("javascript:$cbName('$json')")
    }

    @JavascriptInterface
    fun getEpgInfo(cbName: String) {
        AppLog.debug("WebInterface", "getEpgInfo")
        EpgManager.setChannelEventListener(EpgChannelCallback(cbName, this))
    }

    @JavascriptInterface
    fun getSTBInfo(): String {
        AppLog.debug("WebInterface", "getSTBInfo")
        var json: JSONObject? = null
        try {
            json = JSONObject()
            json.put(
                "networkState",
                if (Global.getInstance().getNetworkState2() === NetworkType.WIFI) 1 else 0
            )
            json.put("pairingState", if (NPSManager.isPaired) 0 else 1)
            when (NPSManager.getPairingType()) {
                NPSManager.PAIRING_TYPE.CODE -> {
                    AppLog.debug("WebInterface", "getSTBInfo::PairingInfo.getParingType() == CODE")
                }
                NPSManager.PAIRING_TYPE.WIFI -> {
                    AppLog.debug("WebInterface", "getSTBInfo::PairingInfo.getParingType() == WIFI")
                }
                NPSManager.PAIRING_TYPE.OWNER -> {
                    AppLog.debug("WebInterface", "getSTBInfo::PairingInfo.getParingType() == OWNER")
                }
                NPSManager.PAIRING_TYPE.INVITE -> {
                    AppLog.debug(
                        "WebInterface",
                        "getSTBInfo::PairingInfo.getParingType() == INVITE"
                    )
                }
            }
            json.put("pairingType", NPSManager.getPairingType().ordinal)
            json.put("pairingId", NPSManager.getPairingId())

            var stbId = MediaPresenter.label
            if (stbId == null) {

                stbId = NPSManager.getStbId()

                if (stbId == null) {
                    stbId = "null"
                }
            }

            AppLog.debug("WebInterface", "getSTBInfo::stbid = $stbId")
            json.put("stbId", stbId)

            val clientId = Global.getDeviceId2()
            json.put("clientId", clientId ?: "")
            val crypt = CryptoUtil.getHashDeviceId(stbId)
            json.put("hashId", crypt)
            val stbName: String? = null
            json.put("stbName", stbName)
            json.put("stbversion", NPSManager.getStbPatchVersion())
            json.put("stbwebversion", NPSManager.getStbUiVersion())
            json.put("app_release_version", "4.7.1")

            var validMac: String? = MediaPresenter.mac

            if (validMac == null) {
                val sysMac = NPSManager.getMacWithoutFirstZero()
                // Atlanta STBs and blank or placeholder addresses are reported as "null"
                validMac = sysMac?.takeIf {
                    !NPSManager.isAtlantaSTB() && !it.isBlank() && it != "0:0:0:0:0:0" &&
                        !it.equals("ff:ff:ff:ff:ff:ff", true)
                } ?: "null"
            }

            AppLog.debug("WebInterface", "getSTBInfo::mac = $validMac")

            json.put("macAddress", validMac)

            if (Utils2.isAdultAuthorized(this.activity)) {
                json.put("restrictedAge", Utils2.getRestrictedAge(this.activity))
            } else {
                json.put("restrictedAge", 0)
            }
            if (AgreementPrefs.isMarketInfoAgreed(this.activity)) {
                AppLog.debug("WebInterface", "getSTBInfo::marketingInfo true")
                json.put("marketingInfo", 1)
            } else {
                AppLog.debug("WebInterface", "getSTBInfo::marketingInfo false")
                json.put("marketingInfo", 0)
            }
            if (AgreementPrefs.isPushInfoAgreed(this.activity)) {
                AppLog.debug("WebInterface", "getSTBInfo::pushInfo true")
                json.put("pushInfo", 1)
            } else {
                AppLog.debug("WebInterface", "getSTBInfo::pushInfo false")
                json.put("pushInfo", 0)
            }
            json.put(
                "isShowRemoconSelectPopup",
                SharedPrefUtil.getValue(this.activity, "TYPE_BOOLEAN_IS_SHOW_REMOCON_SELECT_POPUP") as Boolean
            )
            json.put(
                "isShowAutoRemocon",
                SharedPrefUtil.getValue(this.activity, "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON") as Boolean
            )
            json.put("isPurchaseAuth", Utils2.isPurchaseAuthorized(this.activity))
            json.put("isAdultAuth", Utils2.isAdultAuthorized(this.activity))
            json.put(
                "isMemberAuth",
                SharedPrefUtil.getValue(this.activity, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470") as Boolean
            )
            json.put("userAgent", Utils2.getDeviceInfo())
            json.put("isSupportSimplePairing", NPSManager.isSupportSimplePairing())
            json.put("RCUAgentVersion", NPSManager.getSTBSrcAgentVersion())
            val userStatus = NPSManager.getUserStatus()
            json.put("combine_product_list", userStatus.combineProductList)
            json.put("combine_product_use", userStatus.combineProductUse)
            json.put("ukey_prod_id", userStatus.ukeyProdId)
            json.put("svc", userStatus.serviceCode)
            json.put("regionCode", userStatus.regionCode)
            json.put("expiredSTB", NPSManager.isTerminatedStbConnected())
        } catch (e: JSONException) {
            json = null
        }

        AppLog.debug("WebInterface", "getSTBInfo::json : " + json!!)
        return json.toString()
    }

    @JavascriptInterface
    fun externalBrowser(json: String) {
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("url")) {
                val url = jsonObject.getString("url")
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW)
                    if (url.contains(RCURL.CONFIG_SENIOR_GALLERY)) {
                        val uri = Uri.parse(url)
                        val bundle = Bundle()
                        if (Build.VERSION.RELEASE == "4.4.3" || Build.VERSION.RELEASE == "4.4.4") {
                            bundle.putString("Referer ", "mobilebtv.com")
                        } else {
                            bundle.putString("Referer", "mobilebtv.com")
                        }
                        intent.putExtra(Browser.EXTRA_HEADERS, bundle)
                        intent.data = Uri.parse(uri.toString())
                    } else {
                        intent.data = Uri.parse(url)
                    }
                    activity.startActivity(intent)
                }


            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun focusedEditText() {
        AppLog.debug("WebInterface", "focusedEditText")
        val intent: Intent =Intent(this.activity, BaseActivity::class.java)
        intent.setAction("com.evtavik.smartrc.action.FOCUSED_EDIT_TEXT")
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent)
    }


    @JavascriptInterface
    fun callCustomUrl(url: String) {
        AppLog.debug("WebInterface", "callCustomUrl: $url")
        this.processCustomUrl(url)
    }


    class WebMessage(
        val what: Int = -1,
        var params: Bundle? = null
    ) {

        companion object {

        }

    }
}
