/*
 * Connects a WebView page to the native app. Page calls arrive through @JavascriptInterface
 * methods, or as custom URLs that processCustomUrl splits into a function name plus URL-decoded
 * jsonParam and cbName before dispatching them. Most handlers parse JSON and call NPSManager,
 * ReservationHelper, Retrofit services or coroutine helpers. They answer by running script in the
 * same WebView, either through runJavaScript, which posts to the WebView, or through
 * callJavaScriptOnWeb, which runs on the activity's UI thread and also stops a BaseActivity
 * loading indicator. Results that arrive off the main thread, such as NPS replies, travel as
 * WebMessage events over EventBus to onMessage on the main thread. Pairing, remote-control and NPS
 * requests share mutable fields such as requestCode, recomCount and channelIndex, so a value set
 * by one request is read later by the callback or pooled task that follows it.
 */
package com.evtavik.smartrc.web

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.PopupData
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.PlaybackControl
import com.evtavik.smartrc.constants.PopupButtonType
import com.evtavik.smartrc.constants.PopupSubTextType
import com.evtavik.smartrc.constants.PopupType
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.MediaTarget
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.filterFlaggedProducts
import com.evtavik.smartrc.media.isAllAvailable
import com.evtavik.smartrc.media.joinProductNames
import com.evtavik.smartrc.media.share.ShareHelper
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.my.MyMembershipRegisterActivity
import com.evtavik.smartrc.my.MyMembershipRegisterActivityNew
import com.evtavik.smartrc.my.MyOkCashbagRegisterActivity
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.popup.PopupManager
import com.evtavik.smartrc.reservation.ReservationHelper
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.cbs.CBSService
import com.evtavik.smartrc.server.cbs.RespIssue
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.eventlog.EventLogService
import com.evtavik.smartrc.server.me.MEService
import com.evtavik.smartrc.server.me.RespMarketingEvent
import com.evtavik.smartrc.server.metv.EventService
import com.evtavik.smartrc.server.metv.EventService.RequestBody4WatchContents
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.npsv5.NPSRemoteMsg
import com.evtavik.smartrc.server.npsv5.NPSResultCode
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.profile.ProfileAgreementDto
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.rvs.Reservation
import com.evtavik.smartrc.server.rvs.RespReservationInfo
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpPackageSynopsis
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.settings.SettingsActivity
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.WatchOnTvManager
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.BundledMessage
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSearchNativeActivity
import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every Retrofit call in this class goes through enqueueCancelable, inherited from
 * CancelableCallManager, except the marketing event request in loadMarketingEvent, which calls
 * enqueue directly.
 */
@Suppress("unused")
abstract class WebInterface(val activity: Activity, private val webView: WebView): CancelableCallManager() {
    /**
     * Static helpers that receive the WebInterface as a parameter. The suspend helpers are started
     * from lifecycleScope launches in instance methods and answer the page through runJavaScript
     * on that instance.
     */
    companion object {
        private const val TAG = "WebInterface"

        /**
         * requestCode is compared with these values in the shared NPS callback. 100 selects the
         * simple-remocon branch and 101 selects the playing-state branch.
         */
        private const val REQUEST_CODE_REMOCON = 100
        private const val REQUEST_CODE_IS_PLAYING = 101

        /**
         * Sent as the result of the failed playing-state reply that callback.onFailure builds.
         */
        private const val RESULT_FAIL = -1

        /**
         * Used for NPS requests whose reply needs no page answer, because -1 matches no branch in
         * callback. sendPairingResponse also resets the NPS transaction ID to this value.
         */
        private const val REQ_CODE_DEFAULT = -1
        /**
         * Has the same value as REQUEST_CODE_IS_PLAYING (both 101). When requestRefreshNps sets
         * requestCode to it, the reply is handled by the playing-state branch of callback.
         */
        private const val REQ_CODE_REFRESH = 101
        /**
         * Request code that checkNetworkAndPlay hands to PopupManager with the mobile-network
         * playback popup.
         */
        private const val REQ_CODE_YOUTUBE_PLAY = 102
        /**
         * Intent action that bpn_familyInvite delivers to MainContainerActivity.
         */
        private const val ACTION_SEND_FAMILY_INVITE = "com.evtavik.smartrc.action.SEND_FAMILY_INVITE"

        /**
         * Suspends on EventService.getWatchedContents, copies each returned item into a JSON
         * object under the page's key names, and answers through sendWatchListCallback. result and
         * reason are written into the shared holders before the callback reads them. A null
         * response is reported as 9999 with the generic error text and without watchList or
         * watchTotalCnt. A response whose contentList is null still sends an empty watchList with
         * watchTotalCnt 0.
         */
        internal suspend fun fetchWatchedContents(eventStartTime: String, eventEndTime: String, reqContentList: ObjectRef<ArrayList<RequestBody4WatchContents.ContentList>>, channelJuniorImpl: WebInterface, result: ObjectRef<String>, reason: ObjectRef<String>, callbackFunction: String) {
            AppLog.debug(TAG, "bpn_reqWatchList() > requestWatchedContent()")
            EventService.getWatchedContents(eventStartTime, eventEndTime, reqContentList.element)?.let {
                AppLog.debug(TAG, "bpn_reqWatchList() > requestWatchedContent() ${it.result}, ${it.reason}")
                result.element = it.result
                reason.element = it.reason
                val watchList = JsonArray()
                it.contentList?.let {
                    it.iterator().forEach {
                        val item = JsonObject()
                        item.addProperty("title", it.title)
                        item.addProperty("epsd_id", it.episodeId)
                        item.addProperty("watch_date_time", it.watchDateTime)
                        item.addProperty("watch_time", it.watchTime)
                        item.addProperty("watch_yn", it.watchYn)
                        watchList.add(item)
                    }
                }
                sendWatchListCallback(result, reason, callbackFunction, channelJuniorImpl, watchList)
            } ?: run {
                result.element = "9999"
                reason.element = "알 수 없는 오류"
                sendWatchListCallback(result, reason, callbackFunction, channelJuniorImpl, null)
            }
        }

        /**
         * Builds {result, reason} and, when a list is given, adds watchTotalCnt and watchList.
         * watchTotalCnt is the array size, so a result with two items sends 2, and a null list
         * leaves out both keys.
         */
        private fun sendWatchListCallback(result: ObjectRef<String>, reason: ObjectRef<String>, callbackFunction: String, channelJuniorImpl: WebInterface, watchList: JsonArray?) {
            AppLog.debug(TAG, "bpn_reqWatchList() > sendCallback() result : ${result.element}, reason : ${reason.element}")
            val json = JsonObject()
            json.addProperty("result", result.element)
            json.addProperty("reason", reason.element)
            watchList?.let {
                json.addProperty("watchTotalCnt", it.size())
                json.add("watchList", it)
            }
            // The JSON text goes between single quotes, so it is escaped with escapeJsString. The
            // page therefore receives a string rather than an object and must parse it itself.
            val jsCallString = "javascript:$callbackFunction('${escapeJsString(json.toString())}')"
            AppLog.debug(TAG, "bpn_reqWatchList() jsCallString : $jsCallString")
            channelJuniorImpl.runJavaScript(jsCallString)
        }

        private fun escapeJsString(value: String): String {
            // Sixteen extra characters are reserved for escapes. The builder grows on its own when
            // more are needed.
            val sb = StringBuilder(value.length + 16)
            for (c in value) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '\'' -> sb.append("\\'")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '%' -> sb.append("\\u0025")
                    '<' -> sb.append("\\u003c")
                    '>' -> sb.append("\\u003e")
                    '\u2028' -> sb.append("\\u2028")
                    '\u2029' -> sb.append("\\u2029")
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        /**
         * The cast has no check, so the activity must be a BaseActivity; any other type throws
         * ClassCastException.
         */
        fun resetBaseActivity(activity: Activity) {
            (activity as BaseActivity).setAppBarExpanded(true)
        }

        /**
         * Opens the coming-soon screen by its fragment class name through
         * MainContainerActivity.addFragment and passes the params object along unchanged.
         */
        fun showComingSoonFragment(activity: MainContainerActivity, comingSoonParamsForIPTV: ComingSoonFragment.ComingSoonParams) {
            activity.addFragment("com.evtavik.smartrc.comingsoon.ComingSoonFragment", comingSoonParamsForIPTV)
        }

        /**
         * Forwards to BaseActivity.onItemClick with item 10. bpn_closeWebView calls this on the UI
         * thread.
         */
        private fun requestBaseRefresh(activity: BaseActivity) {
            activity.onItemClick(10)
        }

        /**
         * Despite the parameter name, this takes the WebInterface and pauses media on its
         * activity. onRetry calls it on the UI thread. The nullable cast still requires a
         * MainContainerActivity whenever the activity is not null.
         */
        private fun refreshMainContainer(webView: WebInterface) {
            val mainActivity : MainContainerActivity?
            mainActivity = webView.activity as MainContainerActivity?
            mainActivity?.pauseMedia()
        }

        /**
         * Requires productList.element to be set already, since every `!!` here throws otherwise.
         * Passing respPurchaseState separately lets the helper store it in purchaseState only
         * after the product list has been reconciled.
         */
        fun handleProductListWithPurchaseState2(
            synopsis: Ref.ObjectRef<RespEuxpSynopsis>,
            productList: Ref.ObjectRef<List<Product>>,
            productNames: Ref.ObjectRef<String>,
            purchaseState: Ref.ObjectRef<RespPurchaseState>,
            respPurchaseState: RespPurchaseState
        ) {
            AppLog.debug(
                TAG,
                "bpn_reqCouponPoint() > handleProductListWithPurchaseState() isGroundWaveProduct : ${synopsis.element?.isGroundWaveProduct}"
            )
            // Collects the products that the response marks as direct-view with purchaseYn Y. The
            // possessed-product filter below runs only when exactly one product is collected here.
            val ppvYProducts = mutableListOf<Product>()
            // A null product list in the response is skipped, leaving those products unchanged.
            respPurchaseState.ppsProducts?.forEach {
                // PPS entries are matched on price id alone, while PPV entries below also need the
                // episode id to match. Only the first matching product is updated.
                productList.element!!.find { product -> product.getPriceId() == it.productPriceId }?.also { product ->
                    if (it.directViewYn == "Y") {
                        product.setDirectViewYn("Y")
                        product.setPurchaseYn(it.purchaseYn)
                        if (it.purchaseYn == "Y") ppvYProducts += product
                    } else if (product.getSalePrice() == 0 && product.isAvailable()) {
                        if (synopsis.element?.needBlock() == false && synopsis.element?.isGroundWaveExceptionNeeded == false) {
                            product.setDirectViewYn("Y")
                            product.setPurchaseYn(it.purchaseYn)
                        }
                    }
                }
            }
            // Runs after the PPS loop, so a product matched by both loops keeps the PPV entry's
            // flags.
            respPurchaseState.ppvProducts?.forEach {
                productList.element!!.find { product -> product.getPriceId() == it.productPriceId && product.getEpisodeId() == it.episodeId }?.also { product ->
                    if (it.directViewYn == "Y") {
                        product.setDirectViewYn("Y")
                        product.setPurchaseYn(it.purchaseYn)
                        if (it.purchaseYn == "Y") ppvYProducts += product
                    } else if (product.getSalePrice() == 0 && product.isAvailable()) {
                        if (synopsis.element?.needBlock() == false && synopsis.element?.isGroundWaveExceptionNeeded == false) {
                            product.setDirectViewYn("Y")
                            product.setPurchaseYn(it.purchaseYn)
                        }
                    }
                }
            }
            // Possessed products are dropped only when exactly one purchased product was found and
            // it is high resolution and not possessed. For example, one purchased HD product that
            // is not possessed, listed next to two possessed ones, leaves only the non-possessed
            // products.
            if (ppvYProducts.size == 1 && ppvYProducts.first().isHighResolution() && !ppvYProducts.first().isPossessed()) {
                productList.element = productList.element!!.filter { !it.isPossessed() }.toMutableList()
            }
            // Visibility filtering runs only after the purchase flags above have been written, and
            // the names are built from the filtered list. Swapping these steps would name products
            // that are later hidden.
            productList.element = filterVisibleProducts(productList.element!!)
            productNames.element = productList.element!!.filterFlaggedProducts().joinProductNames()
            purchaseState.element = respPurchaseState
        }

        /**
         * Keeps direct-view products, plus available ones that are neither high resolution nor
         * special series. Type-41 priority products are removed only when the kept list mixes
         * available and unavailable products. A new list is always returned.
         */
        private fun filterVisibleProducts(list: List<Product>): List<Product> {
            val filteredList: MutableList<Product> = list.filter { product ->
                product.isDirectView() || (product.isAvailable() && !product.isHighResolution() && !product.isSpecialSeries())
            }.toMutableList()
            return if (filteredList.isAllAvailable()) {
                // 판매가능 상품만 있을 경우엔 필터링하지 않는다.
                filteredList.toMutableList()
            } else {
                // 판매가능 상품 및 판매금지 상품이 혼재한 경우엔 필터링 한다.
                filteredList.filter { !it.isPriority41() }.toMutableList()
            }
        }

        // Entry points of the coupon-point callbacks (web/*Callback.kt): the result goes to the page,
        // the purchase detail issues the point.
        fun startBackgroundTask(pointPolicyNum: Ref.ObjectRef<out String?>, policyType: Ref.ObjectRef<out String?>, episodeId: Ref.ObjectRef<out String?>,
                                seriesId: Ref.ObjectRef<out String?>, productId: Ref.ObjectRef<out String?>, callbackName: String?,
                                webInterface: WebInterface, resultCode: String?, reason: String?) =
            webInterface.sendCouponPointCallback(pointPolicyNum.element, policyType.element, episodeId.element, seriesId.element, productId.element, callbackName, resultCode, reason)

        /**
         * Starts a coupon issue for the given holders. requestCouponPoint overwrites issueId with
         * params before it reads the holder, so the value issueId holds on entry is never used.
         */
        fun notifyPurchaseDetail(issueId: Ref.ObjectRef<String>, webInterface: WebInterface, issueType: Ref.ObjectRef<String>, trxId: Ref.ObjectRef<String>,
                                 byteInfo: Ref.ObjectRef<String>, compId: Ref.ObjectRef<String>, contsId: Ref.ObjectRef<String>, callbackName: String, params: String) =
            webInterface.requestCouponPoint(issueId, webInterface, issueType, trxId, byteInfo, compId, contsId, callbackName, params)

        /**
         * Companion entry that lets callback classes run script through the instance's WebView,
         * with the same version fallback and result logging as evaluateJavaScript.
         */
        fun evaluateJavascript(webInterface: WebInterface, jsCallStr: String) = webInterface.evaluateJavaScript(webInterface, jsCallStr)

        /**
         * Answers the page with {result, reason} as a double-quoted literal built by
         * toJsStringLiteral. For example, result 9998 produces
         * cb("{\"result\":\"9998\",\"reason\":...}").
         */
        private fun sendRewardCallback(webInterface: WebInterface, callBackName: String?, result: String?, reason: String?) {
            AppLog.debug(TAG, "bpn_reqReward() > sendCallback()")
            val resultJson = JsonObject()
            resultJson.addProperty("result", result)
            resultJson.addProperty("reason", reason)
            val jsCallString = "javascript:$callBackName(${webInterface.toJsStringLiteral(resultJson)})"
            AppLog.debug(TAG, "bpn_reqReward() jsCallString : $jsCallString")
            webInterface.runJavaScript(jsCallString)
        }

        // bpn_reqReward's event log: sends the watched episodes and answers the page's callback.
        internal suspend fun runBackgroundTaskAsync(watchTotalCnt: String, isAutoReward: String, watchListRef: Ref.ObjectRef<JSONArray>,
                                                    eventType: String, eventId: String, eventNm: String, webInterface: WebInterface, callBackName: String?) {
            AppLog.debug(TAG, "bpn_reqReward() > sendEventLog()")

            val response: DefaultAGWResponse?
            val requestBody = EventLogService.RequestBody4WatchContents.EventInfo(watchTotalCnt, isAutoReward)
            val epsdInfoList = arrayListOf<EventLogService.RequestBody4WatchContents.EventBody>()

            // A null holder, when the page sent no watchList, leaves epsdInfoList empty. Every
            // item must carry epsd_id, title, reg_date and watch_time, because getString throws
            // for a missing key and the page then gets no callback.
            watchListRef.element?.let { array ->
                for (index in 0 until array.length()) {
                    val watchedEpisode: JSONObject = array.getJSONObject(index)
                    val episodeId = watchedEpisode.getString("epsd_id")
                    val title = watchedEpisode.getString("title")
                    val regDate = watchedEpisode.getString("reg_date")
                    val watchTime = watchedEpisode.getString("watch_time")
                    // EventBody takes the watch time before the registration date, which is the
                    // reverse of the order in which the keys are read above.
                    epsdInfoList.add(
                        EventLogService.RequestBody4WatchContents.EventBody(
                            episodeId,
                            title,
                            watchTime,
                            regDate))
                }
            }

            // Suspends until the event log call returns. A null value means no usable reply was
            // received.
            response = EventLogService.sendEventLog(eventType, eventId, eventNm, requestBody, epsdInfoList)

            // "9999" is the result code used both for no response and for a response without a
            // result.
            if (response == null) {
                sendRewardCallback(webInterface, callBackName, "9999", "알 수 없는 오류")

            } else {
                AppLog.debug(TAG, "bpn_reqReward() > sendEventLog() ${response.getResult()}, " +
                    "${response.getReason()}")

                sendRewardCallback(webInterface, callBackName, response.getResult() ?: "9999",
                    response.getReason() ?: "알 수 없는 오류")
            }
        }
    }

    private var lastCallback: String? = null
    private var lastParam: String? = null
    private var lastUrl: String? = null
    private var lastMessage: String? = null
    private var isLoaded = false
    private var isBusy = false
    /**
     * Chooses the branch of callback that handles the next NPS reply. There is one value per
     * instance, so sending a second NPS request before the first reply arrives changes how that
     * first reply is handled.
     */
    private var requestCode = -1
    private var remoconTransactionId = -1
    private var simpleRemoconTransactionId = -1
    private var reservationTransactionId = -1
    private var stbViewTransactionId = -1
    private var selectedIndex = -1
    private var selectedPosition = -1
    private var pointValue = "0"
  /**
   * The last agreement value sent by setUserAgreementInfo, either "1" or "0".
   */
  private var agreementState: String? = null
  /**
   * The settings type chosen by showSettingMenu2. onMessage reads it when opening
   * SettingsActivity, and it is 0 when no positive settingType was given.
   */
  private var resultCode: Int = 0
    /**
     * Holds isPackageSynopsis from the most recent requestRemoconFunction call.
     */
    private var isLoading: Boolean = false
    /**
     * Holds serviceId from requestRemoconFunction. runRemoconFunction passes it to executeRemocon.
     */
    private var lastResponseText: String? = null
    /**
     * Set by requestPairing and cleared by the next sendPairingResponse, so only one pairing
     * response carries it.
     */
    private var actionType: String? = null
    /**
     * Holds isShowRemocon from requestRemoconFunction. It decides whether runRemoconFunction opens
     * the remote control after it answers the page.
     */
    private var remoconVisible: Boolean = false
    /**
     * Holds the transaction ID of the latest pairing or remote-control request. runRemoconFunction
     * echoes it back, and requestPairing passes it to NPSManager.
     */
    private var recomCount: Int = 0
    /**
     * Holds functionType from requestPairing or requestRemoconFunction. requestPairing acts only
     * when it is 0, and runRemoconFunction passes it to executeRemocon.
     */
    private var channelIndex: Int = 0
    /**
     * playTime from requestRemoconFunction, as returned by Utils2.parseIntOrZero.
     */
    private var playTime: Int = 0
    /**
     * Content ID from requestRemoconFunction. It keeps its earlier value when a request omits the
     * key.
     */
    private var contentId: String? = null
    /**
     * Last keyCode from requestSimpleRemoconFunction. It keeps its earlier value when a later
     * request omits the key.
     */
    private var keyCode: String? = null
    /**
     * Holds pairingType from requestPairing.
     */
    private var episodeIndex = 0
    /**
     * Holds pairingState from requestPairing.
     */
    private var pairingState = 0

    /**
     * The one NPS result handler passed to the refresh, LimitTV and SendMsg requests. Its
     * behaviour depends on requestCode at the time the reply arrives.
     */
    private var callback: INPSResultCallback? = null

    /**
     * Registration happens in the constructor, so the instance receives WebMessage events in
     * onMessage from creation until destroy unregisters it.
     */
    init {
        AppLog.debug(TAG, "init")
        EventBus.getDefault().register(this)

        // Built once here and reused by every NPS request this instance sends.
        callback = object: INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                // A reply whose extra is not a RespSendMessage.Message is ignored, whatever
                // requestCode holds.
                val msg = (extra as? RespSendMessage.Message)?.let {
                    it
                } ?: run {
                    return
                }
                // Wrapped in a holder so the synopsis callback and the channel listener receive
                // the same message object.
                val msgRef = ObjectRef<RespSendMessage.Message>().apply { element = msg }

                when(requestCode) {
                    REQUEST_CODE_REMOCON -> {
                        // Only a Refresh reply is answered. A VOD service with a current content
                        // ID reports false to the page, and anything else reports true.
                        if (RemoteCommand.Refresh.name.equals(msg.ctrlType, true)) {
                            if ("VOD".equals(msg.svcType, true) && msg.curCID != null) {
                                AppLog.debug("requestSimpleRemoconView success is vod")
                                runJavaScript("fnResponseSimpleRemoconView(false)")
                            } else {
                                AppLog.debug("requestSimpleRemoconView success is live")
                                runJavaScript("fnResponseSimpleRemoconView(true)")
                            }
                        }
                    }

                    REQUEST_CODE_IS_PLAYING -> {
                        val jsonResultObject = JSONObject()
                        val jsonInfoObject = JSONObject()
                        var isPlaying = true
                        try {
                            when {
                                "VOD".equals(msg.svcType, true) && msg.curCID != null -> {
                                    // SynopsisCallback handles the synopsis response later. The
                                    // message posted below still goes out right away, with
                                    // isPlaying false.
                                    enqueueCancelable(RestApi.euxpService.requestSynopsis(EUXPService.requestHeaderMap, EUXPService.getQueryMap4RequestSynopsis("", msg.curCID)), SynopsisCallback(msgRef))
                                    isPlaying = false
                                }

                                "IPTV".equals(msg.svcType, true) && (msg.curChNum.let { (it ?: "0").toInt() > 0 }) -> {
                                    // A channel number above 0 hands the reply to
                                    // ChannelInfoListener after an EPG refresh. The early return
                                    // means no message is posted here. A null channel number
                                    // counts as 0 and so falls through to the later cases.
                                    EpgManager.setChannelEventListener(ChannelInfoListener(msg.curChNum!!, msgRef, this@WebInterface))
                                    EpgManager.refreshEpgInfo()
                                    return
                                }

                                "OAP".equals(msg.svcType, true) -> {
                                    // The OAP case keeps isPlaying true and puts fixed placeholder
                                    // title text into stbViewInfo.
                                    jsonInfoObject.put("title", "콘텐츠 정보가 없습니다.")
                                }

                                else -> {
                                    // Any other service type reports not playing, with an empty
                                    // info object.
                                    isPlaying = false
                                }
                            }
                            // result 0 marks a completed lookup. The page also receives svcType
                            // and the info object, which is empty except in the OAP case.
                            jsonResultObject.put("result", 0)
                            jsonResultObject.put("isPlaying", isPlaying)
                            jsonResultObject.put("svcType", msg.svcType)
                            jsonResultObject.put("stbViewInfo", jsonInfoObject)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                        // Posted instead of sent directly, so that onMessage, which runs on the
                        // main thread, delivers it through sendStbViewInfo.
                        EventBus.getDefault().post(WebMessage(8).apply {
                            params = Bundle().apply {
                                putString("getStbViewInfo", jsonResultObject.toString())
                            }
                        })
                    }
                }
            }

            // REMOCON failures report true to the page. Playing-state failures show the NPS error
            // on the navigation item and post a failed view state. Every other request code is
            // ignored.
            override fun onFailure(resultCode: String) {
                when(requestCode) {
                    REQUEST_CODE_REMOCON-> {
                        runJavaScript("fnResponseSimpleRemoconView(true)")
                    }

                    REQUEST_CODE_IS_PLAYING -> {
                        val jsonResultObject = JSONObject()
                        val jsonInfoObject = JSONObject()
                        try {
                            (activity as? com.evtavik.smartrc.MainContainerActivity)?.getNavItem()?.showResultError(resultCode)
                            // Same failed shape that showStbError sends: result -1 with isPlaying
                            // false.
                            jsonResultObject.put("result", RESULT_FAIL)
                            jsonResultObject.put("isPlaying", false)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                        EventBus.getDefault().post(WebMessage(8).apply {
                            params = Bundle().apply {
                                putString("getStbViewInfo", jsonResultObject.toString())
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 시청이력 조회
     */
    private fun requestWatchList(jsonString: String?, callbackFunction: String) {
        AppLog.debug(TAG, "bpn_reqWatchList() $callbackFunction")

        // A null or blank payload returns without ever calling callbackFunction.
        if (jsonString.isNullOrBlank()) {
            AppLog.debug(TAG, "bpn_reqWatchList() json String is null or blank")
            return
        }

        val jsonObject = JSONObject(jsonString)
        AppLog.debug(TAG, "bpn_reqWatchList() $jsonObject")
        // Both time keys are required. getString throws JSONException for a missing one, and this
        // method does not catch it.
        val eventStartTime = jsonObject.getString("eventstarttime")
        val eventEndTime = jsonObject.getString("eventendtime")
        val reqContentList = ObjectRef<ArrayList<RequestBody4WatchContents.ContentList>>()
        reqContentList.element = arrayListOf()
        var jsonArray: JSONArray? = null
        // reqContentList is optional. When it is missing, the request is sent with an empty
        // content list.
        try {
            jsonArray = jsonObject.getJSONArray("reqContentList")
        } catch (ex: JSONException) {
        }
        jsonArray?.let {
            // For an empty array the range 0..-1 is empty, so nothing is added.
            for (i in 0..it.length() - 1) {
                reqContentList.element.add(RequestBody4WatchContents.ContentList(it.getString(i)))
            }
        }

        val result = ObjectRef<String>()
        val reason = ObjectRef<String>()

        // The holder is never null here. The launch needs an AppCompatActivity; for any other
        // activity the method returns and the page gets no answer.
        reqContentList.element?.let {
            val activity = this.activity as? AppCompatActivity ?: return
            activity.lifecycleScope.launch(Dispatchers.Main) {
                fetchWatchedContents(eventStartTime, eventEndTime, reqContentList, this@WebInterface, result, reason, callbackFunction)
            }
        }
    }

    /**
     * Sends {transactionId, result, isShowRemocon} as a single-quoted string. A null resultCode
     * drops the result key, because org.json put with a null value removes the mapping.
     */
    private fun sendRemoconResponse(transactionId: Int, resultCode: Int?, isShowRemocon: Boolean, errorMessage: String?) {
        AppLog.debug(TAG, "responseRemoconFunction")

        var json: JSONObject? = null
        try {
            json = JSONObject()
            json.put("transactionId", transactionId)
            json.put("result", resultCode)
            json.put("isShowRemocon", isShowRemocon)

            if (resultCode != 0 && errorMessage != null) {
                json.put("errorMessage", errorMessage)
            }
        } catch (ex: JSONException) {
            json = null
        }

        json?.let {
            // escapeJsString turns a newline in errorMessage into backslash-n, and
            // callJavaScriptOnWeb then turns that into <br>. For example, a message a(newline)b
            // reaches the page as a<br>b.
            callJavaScriptOnWeb("responseRemoconFunction('${escapeJsString(it.toString())}')")
        }
    }

    /**
     * Maps the helper result to the page code: null or anything other than OK gives 1, OK with
     * isCancel gives 2, and plain OK gives 0. Every caller passes result.isDuplicated as isCancel,
     * so an OK reply marked duplicated is reported as 2. The finally block sends the response even
     * when a put fails, with whatever fields were written by then.
     */
    private fun sendReservationResponse(transactionId: Int, resultJson: JSONObject?, resultString: String?, resultSize: Int, result: String?, isCancel: Boolean, needRefreash: Boolean) {
        val json = JSONObject()
        try {
            json.put("transactionId", transactionId)
            if (result == null) {
                json.put("result", 1)
            } else {
                if ("OK" == result) {
                    if (isCancel) {
                        json.put("result", 2)
                    } else {
                        json.put("result", 0)
                    }
                } else {
                    json.put("result", 1)
                }
            }
            // resultValue is the request item for the add, cancel and update paths. For a list
            // query it is {resultValue:[...]}, so the page reads the array one level deeper.
            json.put("resultSize", resultSize)
            json.put("resultValue", resultJson)
            json.put("errorMessage", resultString)

            // Only the update path, addReservation3, asks for needRefresh 1.
            if (needRefreash) {
                json.put("needRefresh", 1)
            } else {
                json.put("needRefresh", 0)
            }
            AppLog.debug(TAG, "responseReservationFunction::json : $json")
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            callJavaScriptOnWeb("responseReservationFunction('${escapeJsString(json.toString())}')")
        }
    }

    /**
     * 콘텐츠 출석체크
     */
    private fun setAttendance(jsonString: String?, cbFunction: String) {
        AppLog.debug(TAG, "bpn_setAttendance() $cbFunction")

        // Only null is rejected. An empty or blank string goes on to setAttendanceCoroutine.
        if (jsonString == null ) {
            return
        }

        val activity = this.activity as? AppCompatActivity ?: return

        // Runs on the main dispatcher in the activity's lifecycle scope, so the work is cancelled
        // when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) { setAttendanceCoroutine(jsonString, this@WebInterface, cbFunction) }
    }

    /**
     * Last step of the STB view flow. It ends the loading indicator that requestSTBViewInfo
     * started and hands the JSON to the page's responseSTBViewInfo, escaped for the single quotes
     * around it.
     */
    private fun sendStbViewInfo(json: String?) {
        AppLog.debug(TAG, "responseSTBViewInfo json : ${json!!}")
        stopLoading()
        callJavaScriptOnWeb("responseSTBViewInfo('${escapeJsString(json.toString())}')")
    }

    /**
     * Same shape as sendRemoconResponse but without isShowRemocon. runSimpleRemoconFunction always
     * passes result 0, so that path never adds errorMessage.
     */
    private fun sendSimpleRemoconResponse(transactionId: Int, resultCode: Int?, errorMessage: String?) {
        AppLog.debug(TAG, "responseSimpleRemoconFunction")

        var json: JSONObject? = null
        try {
            json = JSONObject()
            json.put("transactionId", transactionId)
            json.put("result", resultCode)

            if (resultCode != 0 && errorMessage != null) {
                json.put("errorMessage", errorMessage)
            }
        } catch (ex: JSONException) {
            json = null
        }

        json?.let {
            callJavaScriptOnWeb("responseSimpleRemoconFunction('${escapeJsString(it.toString())}')")
        }
    }

    class RecommendInfo(
        @SerializedName("recomCnt") private var recommendCount: Int,
        @SerializedName("recomSuccessCnt") private var recommendSuccessCount: Int,
        @SerializedName("myPoint") private var myPoint: Int
    )

    /**
     * what defaults to -1 when no message id is given.
     */
    class WebMessage(val what: Int = -1, var params: Bundle? = null) {
        /**
         * Message IDs handled by onMessage: 1 opens settings, 2 reloads the marketing event and
         * then sends notifySTBInfo, and 8 carries STB view info to responseSTBViewInfo. Several
         * senders post the literal 8, so changing CMD_SEND_STB_INFO alone would stop those
         * messages from being handled.
         */
        companion object {
            val CMD_GOTO_SETTING_MENU = 0x01
            val CMD_REFRESH_FROM_NATIVE = 0x02
            val CMD_SEND_STB_INFO = 0x08
        }
    }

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
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      webInterface.webView.loadUrl(jsCallStr)
    } else {
      webInterface.webView.evaluateJavascript(jsCallStr, ValueCallback<String> {
        logJsResult(it)
      })
    }
  }

  /**
   * Receives the script's completion value as JSON text, for example the text null when the script
   * returns nothing.
   */
  private fun logJsResult(value: String?) {
    AppLog.debug("WebInterface", "onReceiveValue : $value")
  }

  private fun updateTopMenu(topMenuUpdate: Boolean, jsonStrResults: String?) {
    if (jsonStrResults != null) {
      // A malformed string throws JSONException from here, and nothing in this method catches it.
      val jsonData = JSONObject(jsonStrResults)
      val titleInfo = TopMenuView.TitleInfo().apply {
        getJsonValue(jsonData, "type")?.let {
          // A non-numeric "type" throws NumberFormatException. A missing key keeps the default
          // type.
          this.type = it.toInt()
        }
        // A missing title becomes an empty string, while a missing titleBgColor stays null.
        title = getJsonValue(jsonData, "title") ?: ""
        titleBgColor = getJsonValue(jsonData, "titleBgColor")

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
            if (baseActivity.getTopFragmentTag() != "com.evtavik.smartrc.home.WebViewFragment") {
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

    // A malformed payload throws JSONException here, before any coroutine starts.
    val jsonData = JSONObject(jsonStrResults)
    AppLog.debug("WebInterface", "bpn_surveyCount() $jsonData")
    // getString throws JSONException when any of these four keys is missing, so the survey request
    // then never starts.
    val event_id = jsonData.getString("event_id")
    val event_type = jsonData.getString("event_type")
    val start_date = jsonData.getString("start_date")
    val end_date = jsonData.getString("end_date")
    ((activity as? AppCompatActivity) ?: return)?.lifecycleScope?.launch(Dispatchers.Main) {
      surveyCountCoroutine(event_type, event_id, start_date, end_date, callback, this@WebInterface)
    }
  }

  /**
   * Shows an alert, then posts the same failure message that callback.onFailure builds. The page
   * therefore receives the failed state through onMessage and sendStbViewInfo, which also stops
   * the native loading indicator.
   */
  fun showStbError() {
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

  /**
   * Same required keys and AppCompatActivity check as handleSurveyCount. Only the coroutine
   * differs; here it is surveyInfoCoroutine.
   */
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
      surveyInfoCoroutine(event_type, event_id, start_date, end_date, callback, this@WebInterface)
    }
  }

  /**
   * The single button only dismisses the dialog. A null title or message is passed to the dialog
   * unchanged.
   */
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

  /**
   * Same parsing as the other survey handlers, but the values go to surveyLogCoroutine.
   */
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
      surveyLogCoroutine(event_type, event_id, start_date, end_date, callback, this@WebInterface)
    }
  }

  private fun showSettingMenu2(jsonStrResults: String?) {
    AppLog.debug("WebInterface", "showSettingMenu")
    // Starts the indicator that onMessage stops just before it opens SettingsActivity.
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
    // open the setting menu
    EventBus.getDefault().post(WebInterface.WebMessage(WebMessage.CMD_GOTO_SETTING_MENU))
  }

  fun runJavaScript(jsCallStr: String) {
    AppLog.debug("WebInterface", "jsCallStr : $jsCallStr")
    // WebView must be driven from the UI thread, and posting also lets this be called from any
    // thread.
    webView.post {
      evaluateJavaScript(this, jsCallStr)
    }
  }

  /**
   * Update path of requestReservationFunction (functionType 3). It copies the item into a
   * Reservation, calls ReservationHelper.updateReservation and answers with needRefresh 1. When
   * the activity is not a BaseActivity, nothing is sent.
   */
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
        reservation.setStartTimeLong(params.getLong("startTime"))
      }

      if (params.has("endTime")) {
        reservation.setEndTimeLong(params.getLong("endTime"))
      }

      // The reservation is stamped with the time it was made on this device, in epoch
      // milliseconds.
      reservation.setReservationTimeLong(System.currentTimeMillis())

      (activity as? BaseActivity)?.let {
        ReservationHelper.updateReservation(reservation, it,
            object : ReservationHelper.ReservationCallback {
              override fun onResult(result: RespReservationInfo.ReservationInfo) {
                sendReservationResponse(reservationId, params, result.reason,
                    result.sizeOfReservationList(), result.jsResult, result.isDuplicated, true)
              }
            })
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * Runs the script on the activity's UI thread. Because of the backslash-n replacement below, a
   * script passed here cannot keep a backslash-n escape meant for JavaScript itself. The loading
   * indicator it stops is the one that showSettingMenu2 and requestRemoconFunction start.
   */
  private fun callJavaScriptOnWeb(text: String?) {
    ((activity) ?: return)?.runOnUiThread {
      // Ends the loading indicator that showSettingMenu2 starts on BaseActivity screens.
      if (activity is BaseActivity) {
        (activity as BaseActivity).stopLoading()
      }
      // Turns each literal backslash-n pair in the text into an HTML line break.
      var jsCallStr = text?.replace("\\n", "<br>")!!
      AppLog.error("B tv Plus", "callJavaScriptOnWeb Thread: $jsCallStr")
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        // loadUrl needs the "javascript:" scheme to run a script, while evaluateJavascript takes
        // the bare script.
        webView.loadUrl("javascript:$jsCallStr")
      } else {
        webView.evaluateJavascript(jsCallStr, null)
      }
    }
  }

  /**
   * getApplicationInfo throws NameNotFoundException for a package it cannot see, which is reported
   * as not installed. On newer Android versions, package visibility rules can also hide an
   * installed package.
   */
  private fun isPackageInstalled(packageName: String): Boolean {
    try {
      activity.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      return true
    } catch (e: PackageManager.NameNotFoundException) {
      return false
    }
  }

  /**
   * Handles CMD_REFRESH_FROM_NATIVE. It fetches the marketing event, stores the body in Global
   * (null when the response has none), then calls sendNotifySTBInfo whether the request succeeded
   * or failed. If UninitializedPropertyAccessException is thrown before the call is enqueued,
   * notifySTBInfo is not sent.
   */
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
            // network failure onFailure sends it.
            sendNotifySTBInfo()
          }
        }

        override fun onFailure(call: Call<RespMarketingEvent>,
            t: Throwable) {
          sendNotifySTBInfo()
        }
      })
    } catch (e: UninitializedPropertyAccessException) {
      e.printStackTrace()
    }
  }

  /**
   * List path of requestReservationFunction (functionType 0). isCancel comes from isDuplicated,
   * and needRefresh is false.
   */
  private fun loadReservations(reservationId: Int) {
    ReservationHelper.getReservationList2(activity,
        object : ReservationHelper.ReservationCallback {
          override fun onResult(reservationInfo: RespReservationInfo.ReservationInfo) {
            val jsonData = JSONObject()
            val jsonArray = JSONArray()
            try {
              // An empty list still sends an empty array under "resultValue".
              for (reservation in reservationInfo.reservationList.orEmpty()) {
                val jsonObject = JSONObject()
                jsonObject.put("serviceId", reservation.sid)
                jsonObject.put("channelName", reservation.channelName)
                jsonObject.put("channelNo", reservation.channelNo)
                jsonObject.put("endTime", reservation.getEndTimeLong())
                jsonObject.put("startTime", reservation.getStartTimeLong())
                jsonObject.put("reservationTime", reservation.getReservationTimeLong())
                jsonObject.put("programName", reservation.programName)
                jsonArray.put(jsonObject)
              }
              jsonData.put("resultValue", jsonArray)
            } catch (e: JSONException) {
              e.printStackTrace()
            }

            sendReservationResponse(reservationId, jsonData,
                reservationInfo.reason, reservationInfo.sizeOfReservationList(),
                reservationInfo.jsResult, reservationInfo.isDuplicated, false)
          }
        })
  }

    /**
     * Needs an AppCompatActivity and a paired device. When paired, every key is read with
     * getString and is therefore required, and the purchase-state gateway is asked about pid and
     * goodsid with ynPpm Y; PurchaseStateCallback receives the answer. When unpaired, the connect
     * popup view is logged and a pairing dialog is shown instead.
     */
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
            // monthlyTitle is URL-decoded only for monthly events. For every other event it is
            // passed on exactly as sent.
            var monthlyTitle: String? = jsonObject.getString("monthlyTitle")
            if (isMonthly && monthlyTitle != null && monthlyTitle.isNotBlank()) {
                monthlyTitle = URLDecoder.decode(jsonObject.getString("monthlyTitle"), "utf-8")
            }

            if (!goodsId.isNullOrEmpty()) {
                val headerMap = SCSService.requestHeaderMap
                val requestBody4PurchaseState4Gateway = SCSService.RequestBody4PurchaseState4Gateway()

                // pid is added before goodsid, so the request lists them in that order. A blank
                // pid leaves goodsid alone in the list.
                if (pid != null && pid.isNotBlank())
                    requestBody4PurchaseState4Gateway.pidList.add(pid)

                if (goodsId.isNotBlank())
                    requestBody4PurchaseState4Gateway.pidList.add(goodsId)

                requestBody4PurchaseState4Gateway.ynPpm = "Y"

                enqueueCancelable(RestApi.scsService.requestPurchaseState4Gateway(headerMap, requestBody4PurchaseState4Gateway), PurchaseStateCallback(pid, isMonthly, this, epsdId, srisId, synopsisType, conTitle, ptype, goodsId, Ref.ObjectRef<String?>().apply { element = monthlyTitle }), false)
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
                                // The pairing result returns with request code 208, the same code
                                // that showPairingGuide and requestPairing use.
                                activity2.startActivityForResult(intent, 208)
                                dlg.dismiss()
                            }
                        }).show4()
                }
        }
    }

    /**
     * Parses the payload with Gson. event_id, event_type and event_name are required, and
     * event_info may be absent. event_body must be present, either as an array or as JSON null.
     * The coroutine receives the type before the ID.
     */
    private fun bpn_eventLog(json: String?, cbName: String?) {
        AppLog.debug("WebInterface", "bpn_eventLog() $cbName")
        if (json == null || json.isBlank()) {
            AppLog.debug("WebInterface", "bpn_eventLog() json String is null or blank")
            return
        }
        // A payload that is not a JSON object fails the cast with ClassCastException.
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
            lifecycleScope?.launch(Dispatchers.Main) {
                eventLogCoroutine(
                    eventType,
                    eventId,
                    eventName,
                    eventInfo,
                    eventBody,
                    cbName,
                    this@WebInterface
                )
            }
        }
    }

    /**
     * Hands the raw JSON to EventMonthlyPointLauncher; nothing is parsed here.
     */
    private fun bpn_eventMonthlyPoint(json: String?) {
        AppLog.debug("WebInterface", "bpn_eventMonthlyPoint json : $json")
        if (json == null || activity !is AppCompatActivity) {
            return
        }
        EventMonthlyPointLauncher.showFragment(json, this.activity)
    }

    /**
     * Launches attendanceCoroutine with the callback name. A null cbName is passed through
     * unchanged.
     */
    private fun bpn_getAttendance(cbName: String?) {
        AppLog.debug("WebInterface", "bpn_getAttendance() $cbName")
        (activity as? AppCompatActivity)?.run {
            lifecycleScope?.launch(Dispatchers.Main) {
                attendanceCoroutine(
                    cbName,
                    this@WebInterface
                )
            }
        }
    }

    private fun bpn_getNickName(cbName: String?) {
        AppLog.debug("WebInterface", "bpn_getNickName() cbName : $cbName")
        val nickName = NPSManager.getUserName()
        // Escape the nickname so it stays inside the single-quoted script argument
        val escapedNickName = nickName?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")
        // For a null user name the escape chain gives null, so the page receives the string null.
        runJavaScript("javascript:" + cbName + "('" + escapedNickName + "')")
    }

    /**
     * Launches requestRecommendationCount with the callback name, on the main dispatcher.
     */
    private fun bpn_getRecomCntNPoint(cbName: String?) {
        AppLog.debug("WebInterface", "bpn_getRecomCntNPoint() cbName : $cbName")
        (activity as? AppCompatActivity)?.run {
            lifecycleScope?.launch(Dispatchers.Main) {
                requestRecommendationCount(
                    cbName,
                    this@WebInterface
                )
            }
        }
    }

    /**
     * Add path (functionType 1). Unlike the update and cancel paths, programName is URL-decoded
     * and the alarm lead time from preferences is copied into before. activity is passed to
     * ReservationHelper directly, and the answer carries needRefresh 0.
     */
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
                // URL decoding turns + into a space, so My+Show%21 becomes My Show!. If decoding
                // fails, programName stays unset.
                try {
                    reservation.programName = URLDecoder.decode(programName, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            if (json.has("startTime")) {
                reservation.setStartTimeLong(json.getLong("startTime"))
            }
            if (json.has("endTime")) {
                reservation.setEndTimeLong(json.getLong("endTime"))
            }
            // The stored preference must be an Int, because the value is cast with as Int.
            reservation.before = SharedPrefUtil.getValue(
                activity,
                "TYPE_INTEGER_WATCH_RESERVATION_ALARM_TIME"
            ) as Int
            reservation.setReservationTimeLong(System.currentTimeMillis())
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

    /**
     * Splits a query into key/value pairs on & and =. Only pieces with exactly two parts are kept,
     * so a=1&b&c=2=3&d= gives {a:1}. Values are not decoded here; processCustomUrl decodes them
     * afterwards. A repeated key keeps its last value, and a null input gives an empty map.
     */
    private fun parsedQueryParam(urlString: String?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        if (urlString != null) {
            val pairs: Array<String> = urlString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (param in pairs) {
                val value: Array<String> = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (value.size == 2) {
                    params[value[0]] = value[1]
                }
            }
        }
        return params
    }

    /**
     * Routes a coupon-point request by policytype, and for B1 also by ptype, to a chain of
     * Retrofit calls. Each chain receives the holders built below and callbackName.
     */
    private fun reqCouponPoint(json: String?, callbackName: String) {
        AppLog.debug(TAG, "bpn_reqCouponPoint() $callbackName")
        // A null or blank payload returns without calling callbackName, so the page gets no
        // result.
        if (json.isNullOrBlank()) return
        // When not paired, the connect-popup page view is logged, and the dialog is shown on the
        // main thread only if the activity is an AppCompatActivity. The page gets no result in
        // either case.
        if (!NPSManager.isPaired()) {
            AppLog.debug(TAG, "bpn_reqCouponPoint() not paired")
            MenuNaviBuilder()
                .setActionId("page_show")
                .setPageId("/connect_popup")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    category = "연결안내"
                })
                .send()
            (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
                CommonDialog.Builder().create(getActivity2())
                    ?.setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
                    ?.setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                    ?.setFirstButton(Utils2.getStringResource(R.string.player_popup_cancel), CancelDialogListener())
                    ?.setSecondButton(Utils2.getStringResource(R.string.pairing_popup_do_connect), ConnectDialogListener(this@WebInterface))
                    ?.show4()
            }
            return
        }
        // A malformed string makes JSONObject throw, and getString throws for any missing key.
        // Every key read below must therefore be present before any request is sent.
        val jsonObject = JSONObject(json)
        // Each value sits in a Ref.ObjectRef so that the helpers and callbacks given the same
        // holder read and write one shared instance.
        val memberPolicyNum = Ref.ObjectRef<String>().apply {
            // The key names are case-sensitive and use mixed forms such as memberRwType next to
            // nonmemberRwType, so the page must send them exactly as read here.
            element = jsonObject.getString("memberpolicynum")
        }
        val nonMemberPolicyNum = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("nonmemberpolicynum")
        }
        /** 정책유형: B1, A1-1, A1-2, A2-1, A2-2  */
        val policyType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("policytype")
        }
        /** Product Id  */
        val pid = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("pid")
        }
        val epsdId = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("epsdid")
        }
        val srisId = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("srisid")
        }
        val pType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("ptype")
        }
        // Read only so that a missing title throws like the other keys; the value is not kept.
        jsonObject.getString("title")
        val memberRwType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("memberRwType")
        }
        val nonMemberRwType = Ref.ObjectRef<String>().apply {
            element = jsonObject.getString("nonmemberRwType")
        }
        val productList = Ref.ObjectRef<List<Product>>()
        val synopsis = Ref.ObjectRef<RespEuxpSynopsis>()
        val purchaseState = Ref.ObjectRef<RespPurchaseState>()
        val productNames = Ref.ObjectRef<String>()
        // This String holder shadows the Int field of the same name. Both it and targetId start
        // empty rather than null, so the callbacks that share them never find a null element.
        val resultCode = Ref.ObjectRef<String>().apply { element = "" }
        val targetId: Ref.ObjectRef<String> = Ref.ObjectRef<String>().apply { element = "" }

        if (!NPSManager.isPaired()) {
            // The five holders passed first fill pointpolicynum, policytype, epsdid, srisid and
            // pid of the page result, in that order. resultCode starts as an empty string, so
            // pointpolicynum is sent empty.
            startBackgroundTask(resultCode, policyType, epsdId, srisId, pid, callbackName, this, "0100", "미 페어링 상태입니다.")
            return
        }
        // There is no else branch, so an unknown policy type, or a B1 ptype other than 10, 20, 30
        // or 41, sends no request and no result.
        when (policyType.element) {
            "B1" -> {
                when (pType.element) {
                    "10", "20" -> {
                        // Positional mapping: contentId is epsdId, cRef is pType, eRef is
                        // productNames, issueIdRef is resultCode, trxIdRef is policyType,
                        // compIdRef is srisId and contsIdRef is pid, followed by targetId,
                        // nonMemberRwType and nonMemberPolicyNum.
                        requestSynopsisData2(
                            productList,
                            epsdId,
                            this,
                            synopsis,
                            pType,
                            purchaseState,
                            productNames,
                            resultCode,
                            policyType,
                            srisId,
                            pid,
                            callbackName,
                            targetId,
                            nonMemberRwType,
                            nonMemberPolicyNum
                        )
                    }
                    "30" -> {
                        val headerMap = METVService.getRequestHeaderMap()
                        // B1/30 and every A policy send the same purchased-menu query. Only the
                        // callback that interprets the response differs.
                        val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                        enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                            EventMissingCallback(
                                pid,
                                resultCode,
                                policyType,
                                epsdId,
                                srisId,
                                callbackName,
                                this,
                                targetId,
                                nonMemberRwType,
                                nonMemberPolicyNum
                            )
                        )
                    }
                    "41" -> {
                        // B1 with ptype 41 first reads the package synopsis by series ID, and only
                        // then asks the gateway about that package's price ID.
                        val headerMap = EUXPService.getRequestHeaderMap()
                        val bodyMap = EUXPService.getQueryMap4RequestPackageSynopsis(srisId.element)
                        enqueueCancelable(RestApi.euxpService.requestPackageSynopsis(headerMap, bodyMap),
                            object : Callback<RespEuxpPackageSynopsis> {
                                override fun onFailure(call: Call<RespEuxpPackageSynopsis>, throwable: Throwable) {
                                    throwable.printStackTrace()
                                    AppLog.error(TAG, "bpn_reqCouponPoint() > requestPackageSynopsis onFailure()")
                                    // A null throwable message reaches the result as the text
                                    // "null" through toString().
                                    startBackgroundTask(resultCode, policyType, epsdId, srisId, pid, callbackName, this@WebInterface, "9999", throwable.message.toString())
                                }

                                override fun onResponse(call: Call<RespEuxpPackageSynopsis>, response: Response<RespEuxpPackageSynopsis>) {
                                    AppLog.debug(TAG, "bpn_reqCouponPoint() > requestPackageSynopsis onResponse()")
                                    // Continuing requires a body, a non-null pkg and isSuccess
                                    // true. Anything else is reported as "9999". A null
                                    // productPriceId is sent as an empty pid.
                                    response.body()?.pkg?.takeIf { response.body()?.isSuccess == true }?.let {
                                        enqueueCancelable(
                                            RestApi.scsService.requestPurchaseState4Gateway(
                                                SCSService.getRequestHeaderMap(),
                                                SCSService.RequestBody4PurchaseState4Gateway().also { request -> request.pidList.add(it.productPriceId ?: "") }
                                            ),
                                            GatewayPurchaseStateCallback(targetId, nonMemberRwType, nonMemberPolicyNum, resultCode, this@WebInterface, policyType, epsdId, srisId, pid, callbackName)
                                        )
                                    } ?: run {
                                        AppLog.error(TAG, "bpn_reqCouponPoint() > requestPackageSynopsis failed!")
                                        startBackgroundTask(resultCode, policyType, epsdId, srisId, pid, callbackName, this@WebInterface, "9999", "알 수 없는 오류")
                                    }
                                }
                            })
                    }
                }
            }

            "A1-1" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                // A1-1 hands the purchased-menu list to CouponPointCallback and passes only the
                // non-member values.
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    CouponPointCallback(
                        pid,
                        resultCode,
                        policyType,
                        epsdId,
                        srisId,
                        callbackName,
                        this,
                        targetId,
                        nonMemberRwType,
                        nonMemberPolicyNum
                    )
                )
            }

            "A1-2" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                // A1-2 passes both the member and the non-member types and policy numbers to
                // PurchaseTypeCallback.
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    PurchaseTypeCallback(targetId,
                        nonMemberRwType,
                        nonMemberPolicyNum,
                        memberRwType,
                        memberPolicyNum,
                        pid,
                        resultCode,
                        this,
                        policyType,
                        epsdId,
                        srisId,
                        callbackName
                    )
                )
            }

            "A2-1" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                // A2-1 passes only the member values to EventTargetCallback.
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    EventTargetCallback(
                        pid,
                        targetId,
                        memberRwType,
                        memberPolicyNum,
                        resultCode,
                        this,
                        policyType,
                        epsdId,
                        srisId,
                        callbackName
                    )
                )
            }

            "A2-2" -> {
                val headerMap = METVService.getRequestHeaderMap()
                val bodyMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
                // A2-2 passes the member values first and the non-member values last.
                enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, bodyMap),
                    PurchasePolicyCallback(
                        pid,
                        targetId,
                        memberRwType,
                        memberPolicyNum,
                        resultCode,
                        this,
                        policyType,
                        epsdId,
                        srisId,
                        callbackName,
                        nonMemberRwType,
                        nonMemberPolicyNum
                    )
                )
            }
        }
    }

    /**
     * 쿠폰 발행
     * CBS 발행 요청 결과를 startBackgroundTask로 전달한다.
     */
    private fun requestCouponPoint(
        issueId: Ref.ObjectRef<String>, webInterface: WebInterface, issueType: Ref.ObjectRef<String>,
        trxId: Ref.ObjectRef<String>, byteInfo: Ref.ObjectRef<String>, compId: Ref.ObjectRef<String>,
        contsId: Ref.ObjectRef<String>, callbackName: String, params: String
    ) {
        // Ref holders are shared with the later callbacks, so the issue id is stored here before
        // the async request reads it.
        issueId.element = params
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > requestCBSService()")
        (webInterface.activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            // The boolean argument is true only for issue type "2"; any other value, including
            // null, passes false. The middle argument is always 0.
            val res: RespIssue? = CBSService.requestIssue(
                issueId.element, 0,
                "2" == issueType.element
            )
            // Success reports "0000" with an empty message. A failed result reports its own code
            // and message, or "9999" and the generic error text when they are null. A null
            // response also reports "9999".
            res?.let {
                if (it.isSuccess()) {
                    startBackgroundTask(
                        issueId, trxId, byteInfo, compId, contsId,
                        callbackName, webInterface, "0000", ""
                    )
                } else {
                    startBackgroundTask(
                        issueId, trxId, byteInfo, compId, contsId,
                        callbackName, webInterface, it.code ?: "9999", it.message ?: "알 수 없는 오류"
                    )
                }
            } ?: run {
                startBackgroundTask(
                    issueId, trxId, byteInfo, compId, contsId,
                    callbackName, webInterface, "9999", "알 수 없는 오류"
                )
            }
        }
    }

    /**
     * 일반 리모콘 버튼 처리 (페어링된 경우에만 전송)
     * @param key: String 버튼 이벤트 키
     * - VOL_UP
     * - VOL_DOWN
     * - REW
     * - STOP
     * - PLAY_PAUSE
     * - FF
     * - CH_UP
     * - CH_DOWN
     */
    private fun processSimpleRemocon2(key: String?) {
        AppLog.error("B tv Plus", "processSimpleRemocon() $key")
        // Keys outside the listed set are ignored. Each key is sent only while
        // NPSManager.isPaired; otherwise it is dropped without notice. The activity must be a
        // MainContainerActivity, since the cast throws ClassCastException for any other non-null
        // type.
        if ("VOL_UP" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.VOLUp.toString(), null)
            }
        } else if ("VOL_DOWN" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.VOLDown.toString(), null)
            }
        } else if ("REW" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()
                    ?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.REW.toString())
            }
        } else if ("STOP" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()
                    ?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.Stop.toString())
            }
        } else if ("PLAY_PAUSE" == key) {
            // PLAY_PAUSE always sends the Play control; no separate pause command is sent.
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()
                    ?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.Play.toString())
            }
        } else if ("FF" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.PlayCtrl.toString(), PlaybackControl.FF.toString())
            }
        } else if ("CH_UP" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.CHUp.toString(), null)
            }
        } else if ("CH_DOWN" == key) {
            if (NPSManager.isPaired) {
                (activity as MainContainerActivity?)?.getNavItem()?.loadWork2(RemoteCommand.CHDown.toString(), null)
            }
        }
    }

    /**
     * Purchase State 요청
     * @param synopsis 시놉시스 정보
     * @param callback requestPurchaseState 결과 콜백
     */
    private fun requestPurchaseState2(webInterface: WebInterface, synopsis: RespEuxpSynopsis, callback: Callback<RespPurchaseState>) {
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > requestPurchaseState()")
        val headers = SCSService.requestHeaderMap
        val body = SCSService.RequestBody4PurchaseState()

        // A synopsis without content sends a null seriesId.
        body.seriesId = synopsis.content?.seriesId

        // 옴니팩이 있는 경우에만 includeOmniPack을 설정한다.
        if (synopsis.hasOmniPack) {
            AppLog.debug("WebInterface", "requestPurchaseState() hasOmniPack")
            body.includeOmniPack = "Y"
        }

        // 상품 목록의 바로 시청 대상은 ppvProducts에 넣는다.
        val productList = synopsis.directViewTargetListFromProductList
        if (productList != null) {
            for (p in productList) {
                body.ppvProducts.add(SCSService.Product(p))
            }
        }

        // 구매 목록의 바로 시청 대상은 타이틀이면 ppvProducts, 아니면 ppsProducts에 넣는다.
        val purchaseList = synopsis.directViewTargetListFromPurchaseList
        if (purchaseList != null) {
            // The list is picked once. For a title, purchase-list products join the product-list
            // entries in ppvProducts. Otherwise they go to ppsProducts.
            val list: MutableList<SCSService.Product> = if (synopsis.content?.isTitle == true) {
                body.ppvProducts
            } else {
                body.ppsProducts
            }
            for (p in purchaseList) {
                list.add(SCSService.Product(p))
            }
        }
        // For a non-title synopsis the type is set to "3", and if one product list is empty it is
        // filled from the other. For example, ppv [] and pps [A, B] become ppv [A, B] and pps [A,
        // B]. The same Product instances end up in both lists. If both lists are empty, both stay
        // empty.
        if (synopsis.content?.isTitle != true) {
            body.synopsisType = "3"
            // 한쪽 목록이 비어 있으면 다른 쪽 목록의 상품으로 채운다.
            if (body.ppvProducts.isEmpty()) {
                for (p in body.ppsProducts) {
                    body.ppvProducts.add(p)
                }
            } else if (body.ppsProducts.isEmpty()) {
                for (p in body.ppvProducts) {
                    body.ppsProducts.add(p)
                }
            }
        }
        webInterface.enqueueCancelable(RestApi.getScsService().requestPurchaseState(headers, body), callback, false)
    }

    /**
     * 구매 완료 콜백
     * @param isSuccess Boolean 완료 여부
     * @param pid String 상품 ID
     */
    fun callbackPurchase2(isSuccess: Boolean, pid: String?) {
        // Only logs. Neither value is acted on or sent to the page.
        AppLog.debug("WebInterface", "callbackPurchase() : $isSuccess, pid : $pid")
    }

    /**
     * 시놉시스 정보 요청
     * @param contentId 콘텐츠 ID
     */
    private fun requestSynopsisData2(
        purList: Ref.ObjectRef<List<Product>>, contentId: Ref.ObjectRef<String>, webInterface: WebInterface,
        synopsis: Ref.ObjectRef<RespEuxpSynopsis>, cRef: Ref.ObjectRef<String>,
        purchaseState: Ref.ObjectRef<RespPurchaseState>, eRef: Ref.ObjectRef<String>,
        issueIdRef: Ref.ObjectRef<String>, trxIdRef: Ref.ObjectRef<String>, compIdRef: Ref.ObjectRef<String>,
        contsIdRef: Ref.ObjectRef<String>, callbackId: String,
        mRef: Ref.ObjectRef<String>, nRef: Ref.ObjectRef<String>,
        oRef: Ref.ObjectRef<String>
    ) {
        AppLog.debug("WebInterface", "bpn_reqCouponPoint() > requestSynopsisData()")
        // A fresh list is assigned on every call so products from an earlier request never carry
        // over. The response callback and PurchaseStateCallback both fill and read this same
        // holder.
        purList.element = ArrayList()
        val headers: Map<String, String> = EUXPService.getRequestHeaderMap()
        // A null content id is sent as an empty query value.
        val params: Map<String, String> = EUXPService.getQueryMap4RequestSynopsis(contentId.element ?: "")
        webInterface.enqueueCancelable(RestApi.getEuxpService().requestSynopsis(headers, params), object :
            Callback<RespEuxpSynopsis> {
            override fun onResponse(
                call: Call<RespEuxpSynopsis>,
                response: Response<RespEuxpSynopsis>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        synopsis.element = body
                        // toMutableList makes a copy, so adding purchase-list entries below leaves
                        // body.content.products unchanged. Missing or empty products start from an
                        // empty list.
                        val products: MutableList<RespEuxpSynopsis.Product> =
                            body.content?.products?.takeUnless { it.isEmpty() }?.toMutableList() ?: ArrayList()
                        // 구매 목록이 있으면 상품 목록에 추가
                        synopsis.element!!.purchaseList?.takeUnless { it.isEmpty() }?.let { purchaseList ->
                            for (p in purchaseList) {
                                products.add(p)
                            }
                        }
                        products.forEach { p ->
                            p.let {
                                val product = Product(it, synopsis.element!!.responseTimeLong)
                                // 시리즈인 경우 Product에 Episode ID와 해상도 ID 설정
                                if (synopsis.element!!.content?.isSeries == true && product.isPriority10().not()) {
                                    synopsis.element!!.content?.let { content ->
                                        content.episodeId?.let { episodeId ->
                                            if (episodeId.isNullOrBlank().not()) {
                                                product.setEpisodeId(episodeId)
                                            }
                                        }
                                    }
                                    // Looked up for each product. When no resolution matches, the
                                    // resolution ID stays unset and the product is still added.
                                    val resolution = synopsis.element!!.findEpisodeResolutionByProduct(product)
                                    if (resolution != null) {
                                        product.setEpisodeResolutionId(resolution.episodeResolutionId)
                                    }
                                }
                                (purList.element as MutableList<Product>).add(product)
                            }
                        }
                        // This success path passes the chain on to loadSynopsis. Every other path
                        // in this callback ends it by reporting through startBackgroundTask.
                        requestPurchaseState2(
                            webInterface,
                            synopsis.element!!,
                            CouponPurchaseStateCallback(
                                cRef, purchaseState, purList, synopsis,
                                eRef, contentId, issueIdRef, trxIdRef, compIdRef, contsIdRef, callbackId, webInterface,
                                mRef, nRef, oRef
                            )
                        )
                    } ?: run {
                        // Reached when the call succeeded but the body is null. The cast then
                        // yields null, so this path always reports 9999 with the generic text.
                        val code = (response.body() as? DefaultAGWResponse)?.result ?: "9999"
                        val message = (response.body() as? DefaultAGWResponse)?.reason ?: "알 수 없는 오류"
                        startBackgroundTask(issueIdRef, trxIdRef, contentId, compIdRef, contsIdRef, callbackId, webInterface, code, message)
                    }
                } else {
                    // Retrofit gives a null body() for an unsuccessful response, so this path also
                    // reports 9999 with the generic text.
                    val code = (response.body() as? DefaultAGWResponse)?.result ?: "9999"
                    val message = (response.body() as? DefaultAGWResponse)?.reason ?: "알 수 없는 오류"
                    startBackgroundTask(issueIdRef, trxIdRef, contentId, compIdRef, contsIdRef, callbackId, webInterface, code, message)
                }
            }

            // For a transport failure the code is "9999". A null throwable message is sent as the
            // text "null", because toString on null gives that string.
            override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
                AppLog.debug("WebInterface", "bpn_reqCouponPoint() > bpn_reqCouponPoint() onFailure")
                t.printStackTrace()
                startBackgroundTask(issueIdRef, trxIdRef, contentId, compIdRef, contsIdRef, callbackId, webInterface, "9999", t.message.toString())
            }
        }, false)
    }

    /**
     * Asks a BaseActivity to handle action 9; other activities ignore the call. Bridge calls
     * arrive on a WebView background thread, and this method does not switch threads.
     */
    @JavascriptInterface
    fun bpn_backWebView() {
        AppLog.debug(TAG, "bpn_backWebView")
        (activity as? BaseActivity)?.handleAction(9)
    }

    /**
     * Posts requestBaseRefresh to the UI thread. The method is open so subclasses can replace the
     * close behaviour.
     */
    @JavascriptInterface
    open fun bpn_closeWebView() {
        AppLog.debug(TAG, "bpn_closeWebView")
        (activity as? BaseActivity)?.let { baseActivity ->
            activity.runOnUiThread {
                requestBaseRefresh(baseActivity)
            }
        }
    }

    /**
     * Takes no payload. The custom URL bpn_familyInvite also routes here.
     */
    @JavascriptInterface
    fun bpn_familyInvite() {
        AppLog.debug(TAG, "bpn_familyInvite()")

        val intent = Intent(activity, MainContainerActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainContainerActivity
        // and delivers this intent to that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.action = ACTION_SEND_FAMILY_INVITE

        activity.startActivity(intent)
    }

    /**
     * Top-menu change with topMenuUpdate true. bpn_showTopBar sends the same data with false.
     */
    @JavascriptInterface
    fun bpn_changeTopBar(json: String?) {
        AppLog.debug(TAG, "bpn_changeTopBar json : $json")
        updateTopMenu(true, json)
    }

    /**
     * Only logs. The method is open so subclasses can act on the verification result.
     */
    @JavascriptInterface
    open fun bpn_setIdentityVerfResult(json: String?) {
        AppLog.debug(TAG, "bpn_setIdentityVerfResult result : $json")
    }

    @JavascriptInterface
    fun bpn_setKidsMode(json: String?) {
        AppLog.debug(TAG, "bpn_setKidsMode json : $json")
        // A missing or non-boolean "activated" throws JSONException out of this bridge call.
        val activated = JSONObject(json).getBoolean("activated")

        (activity as BaseActivity?)?.setKidsMode2(activated)
    }

    /**
     * Returns the web watch age from Global directly to the page. The custom-URL path instead
     * wraps it in quotes for cbName.
     */
    @JavascriptInterface
    fun bpn_requestPassAge(): String {
        AppLog.debug(TAG, "bpn_requestMoveWebByCallUrl")
        return Global.getWebWatchAge()
    }

    @JavascriptInterface
    fun bpn_requestMoveWebByCallUrl(json: String?) {
        AppLog.debug(TAG, "bpn_requestMoveWebByCallUr json : $json")
        if (json != null) {
            val jsonObject = JSONObject(json)

            val url = jsonObject.getOptionalString("url")
            val menuArray = url?.split("/")

            AppLog.debug(TAG, "MenuHost menuArray : $menuArray")

            val firstMenuId = when {
                // Picks the menu ID from the url path. "BP_1/MENU/SUB" gives "SUB", "/MENU/SUB"
                // (empty first segment) also gives "SUB", and "HOME/MENU" gives "MENU". Too few
                // segments, or no url, gives "". split always returns at least one element, so
                // index 0 exists.
                menuArray?.let { menuArray[0].contains("BP_") || menuArray[0].isEmpty() } == true -> if (menuArray.size >= 3) menuArray[2] else ""
                menuArray != null && menuArray.size >= 2 -> menuArray[1]
                else -> ""
            }

            AppLog.debug(TAG, "firstMenu : $firstMenuId")

            // firstMenuId is a non-null String from the when above, so the message is posted even
            // when the ID is "".
            if (firstMenuId != null) {
                // PendingMessage 1 carries the gnb type, the derived first menu ID and the whole
                // url. type and url are null when the payload lacks them.
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(1).apply {
                    params = Bundle().apply {
                        putString("gnbTypeCode", jsonObject.getOptionalString("type"))
                        putString("FIRST_MENU_ID", firstMenuId)
                        putString("MENU_DATA", jsonObject.getOptionalString("url"))
                    }
                })
            }
        }
    }

    @JavascriptInterface
    fun bpn_requestGnbBlockData(): String {
        AppLog.debug(TAG, "bpn_requestGnbBlockData")
        val info = MenuManager.sharedMenuManager.menuBlocksInfo
        // Returns the text "null" so the page always gets parseable JSON.
        val jsonString = if (info != null) {
            Gson().toJson(info)
        } else {
            "null"
        }
        return jsonString
    }

    /**
     * A missing or non-boolean isMute throws JSONException before the mute state changes.
     */
    @JavascriptInterface
    fun bpn_setMute(json: String?) {
        AppLog.debug(TAG, "bpn_setMute : json : $json")
        val isMute = JSONObject(json).getBoolean("isMute")
        Global.getInstance().setMute(isMute)
    }

    /**
     * Read synchronously. The custom-URL path sends the value as the quoted text true or false.
     */
    @JavascriptInterface
    fun bpn_requestMuteState(): Boolean {
        AppLog.debug(TAG, "bpn_requestMuteState")
        return Global.getInstance().isMute()
    }

    /**
     * Catches Throwable, so a missing key yields null instead of throwing. Non-string values come
     * back in their string form.
     */
    protected fun JSONObject.getOptionalString(key: String): String? {
        return try {
            this.getString(key)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * The same activity as the constructor parameter, exposed under a second name.
     */
    val activity2: Activity
        get() = activity

    /**
     * The activity2 property's getter already compiles to getActivity2(), so this function needs a
     * different JVM name to avoid a clashing signature.
     */
    @JvmName("activity2")
    fun getActivity2(): Activity {
        return activity
    }

    private fun toJsStringLiteral(value: Any?): String {
        return JSONObject.quote(value.toString()).replace("%", "\\u0025")
    }

    /**
     * Gives subclasses access to the WebView this bridge drives.
     */
    protected fun getWebView(): WebView {
        return webView
    }

    /**
     * Public form of evaluateJavaScript for this instance. Unlike runJavaScript it does not post
     * to the WebView, so the caller must already be on the UI thread.
     */
    fun evaluateJavascript(jsCallStr: String) = evaluateJavaScript(this, jsCallStr)

    /**
     * These three helpers wrap getOptionalString, so a missing key gives null instead of throwing.
     */
    fun getJsonString(json: JSONObject, key: String) = json.getOptionalString(key)

    private fun getJsonValue(json: JSONObject, key: String) = json.getOptionalString(key)

    private fun optStringValue(json: JSONObject, key: String) = json.getOptionalString(key)

    /**
     * Cancel path (functionType 2), whatever the name suggests. It builds the same Reservation as
     * the other paths and passes it to ReservationHelper.cancelReservation. When the activity is
     * not a BaseActivity, the page gets no answer.
     */
    private fun requestReservation(transactionId: Int, json: JSONObject) {
        val reservation = Reservation()

        // A non-numeric startTime or endTime throws here and is caught below. In that case the
        // page never gets a reservation result.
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
                reservation.programName = json.getString("programName")
            }

            if (json.has("startTime")) {
                reservation.setStartTimeLong(json.getLong("startTime"))
            }

            if (json.has("endTime")) {
                reservation.setEndTimeLong(json.getLong("endTime"))
            }

            // Stamped only after the optional fields are copied. Every request gets the current
            // time whatever the page sent.
            reservation.setReservationTimeLong(System.currentTimeMillis())

            (activity as? BaseActivity)?.let {
                ReservationHelper.cancelReservation(reservation, it,
                    object : ReservationHelper.ReservationCallback {
                        override fun onResult(result: RespReservationInfo.ReservationInfo) {
                            sendReservationResponse(
                                transactionId,
                                json, result.reason,
                                result.sizeOfReservationList(),
                                result.jsResult,
                                result.isDuplicated,
                                false)
                        }
                    })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sends the coupon point result back to the web page through the given callback.
    private fun sendCouponPointCallback(
        pointPolicyNum: String?,
        policyType: String?,
        episodeId: String?,
        seriesId: String?,
        productId: String?,
        callBackName: String?,
        result: String?,
        reason: String?
    ) {
        AppLog.debug(TAG, "bpn_reqCouponPoint() > sendCallback() result : $result, reason : $reason")
        val resultJson = JsonObject()
        resultJson.addProperty("result", result)
        resultJson.addProperty("reason", reason)
        resultJson.addProperty("pointpolicynum", pointPolicyNum)
        resultJson.addProperty("policytype", policyType)
        resultJson.addProperty("epsdid", episodeId)
        resultJson.addProperty("srisid", seriesId)
        resultJson.addProperty("pid", productId)
        // The result goes through toJsStringLiteral, so the page receives a double-quoted JSON
        // string. Null values are written as JSON null by addProperty.
        val jsCallString = "javascript:$callBackName(${toJsStringLiteral(resultJson)})"
        AppLog.debug(TAG, "bpn_setAttendance() jsCallString : $jsCallString")
        runJavaScript(jsCallString)
    }

    /**
     * Pool task started by requestRemoconFunction. executeRemocon receives the transaction ID,
     * functionType, serviceId, content ID and play time that the request stored in the shared
     * fields.
     */
    private fun runRemoconFunction() {
        AppLog.error("B tv Plus", "responseRemoconFunction Thread")
        val wtManager = WatchOnTvManager.getInstance()

        // Snapshot both fields before executeRemocon, so the response and the popup decision use
        // the values from when the call started.
        val tid = recomCount
        val isPopup = remoconVisible

        val result = wtManager.executeRemocon(tid, channelIndex, lastResponseText,
            contentId, playTime, activity)
        // Read after executeRemocon, so it describes that call.
        val remoconErrorMsg: String? = wtManager.getErrorMessage()

        // The response goes to the page before the remote control is shown.
        sendRemoconResponse(tid, result, isPopup, remoconErrorMsg)

        if (isPopup) {
            showRemocon()
        }
    }

    private fun requestReward(json: String?, callBackName: String?) {
        AppLog.debug(TAG, "bpn_reqReward() $callBackName")
        // A null or blank request returns without calling the page's callback.
        if (json.isNullOrBlank()) {
            AppLog.debug(TAG, "bpn_reqReward() json String is null or blank")
            return
        }

        val jsonObject = JSONObject(json)
        AppLog.debug(TAG, "bpn_reqReward() $jsonObject")
        // These five keys are required. A missing one throws JSONException before any callback is
        // sent.
        val eventId = jsonObject.getString("eventId")
        val eventNm = jsonObject.getString("eventNm")
        val eventType = jsonObject.getString("eventType")
        val watchTotalCnt = jsonObject.getString("watchTotalCnt")
        val isAutoReward = jsonObject.getString("isAutoReward")
        var watchList: JSONArray? = null
        // watchList is optional. When it is absent, the event log is sent with an empty episode
        // list.
        try {
            watchList = jsonObject.getJSONArray("watchList")
        } catch (e: JSONException) {
        }

        // Checked before anything is launched. An unpaired device gets an immediate "9998"
        // callback and no event log is sent.
        if (!NPSManager.isPaired()) {
            sendRewardCallback(this, callBackName, "9998", "\ubbf8\ud398\uc5b4\ub9c1 \uc0c1\ud0dc")
            return
        }

        // Wrapped so the companion coroutine can read the array. A null element means the page
        // sent no watch list.
        val watchListRef = Ref.ObjectRef<JSONArray>().apply { element = watchList }
        (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            runBackgroundTaskAsync(watchTotalCnt, isAutoReward, watchListRef, eventType, eventId, eventNm, this@WebInterface, callBackName)
        }
    }

    private fun requestRefreshNps() {
        // Marks the pending NPS request as a refresh before it is sent.
        requestCode = REQ_CODE_REFRESH
        val command = RemoteCommand.Refresh.toString()
        // The reply goes to the shared callback, which turns it into the STB view info message
        // posted on EventBus.
        NPSManager.requestSendMessage(command, null, callback)
    }

    /**
     * Pool task from requestSimpleRemoconFunction. tid and key are the values captured when the
     * request arrived.
     */
    private fun runSimpleRemoconFunction(tid: Int, key: String?) {
        AppLog.error("B tv Plus", "responseSimpleRemoconFunction Thread")
        processSimpleRemocon2(key)
        // Always reports success (0), after processSimpleRemocon2 has returned.
        sendSimpleRemoconResponse(tid, 0, null)
    }

    private fun checkNetworkAndPlay() {
        // The confirmation popup appears only when the network is not Wi-Fi and the activity
        // reports busy. Otherwise playback starts at once.
        if (Global.getInstance().networkState2 != NetworkType.WIFI &&
            (activity as MainContainerActivity?)?.isBusy() == true) {
            // The "YOUTUBE_PLAY" tag keeps a second identical popup from stacking on one already
            // shown.
            if (PopupManager.isShowing("YOUTUBE_PLAY")) {
                // nothing
            } else {
                PopupData().apply {
                    setTitleRes(R.string.alarm)
                    setMainTextRes(R.string.popup_desc_youtube_play_in_3g_lte)
                    setPopupType(PopupType.DEFAULT_1_LINE)
                    subTextType = PopupSubTextType.NORMAL
                    buttonType = PopupButtonType.TITLE_2_BTN
                    setRightButtonTextRes(R.string.confirm)
                    setLeftButtonTextRes(R.string.cancel)

                }.run {
                    (activity as? BaseActivity)?.let {
                        PopupManager.showPopup(it, this, "YOUTUBE_PLAY", REQ_CODE_YOUTUBE_PLAY)
                    }
                }
            }

            return

        } else {
            // On Wi-Fi, or when the activity is not busy, the page's playYoutube() is called at
            // once, with no popup.
            playYoutube2()
        }
    }

    private fun sendNpsPushResponse(jsonData: JSONObject?) {
        AppLog.debug(TAG, "responseNPSPush json : $jsonData")

        jsonData?.let {
            // A null payload sends nothing to the page.
            callJavaScriptOnWeb("responseNPSPush(${toJsStringLiteral(jsonData)})")
        }
    }

    /**
     * Answers responsePairing with {transactionId, actionType when set, result, errorMessage on
     * failure} as a double-quoted literal. errorMessage defaults to null, so a caller that omits
     * it sends no errorMessage even for a failed result.
     */
    fun sendPairingResponse(transactionId: Int, result: Int, errorMessage: String? = null) {
        AppLog.debug(TAG, "responsePairing")
        var json: JSONObject? = null

        try {
            val pairingJson = JSONObject()
            pairingJson.put("transactionId", transactionId)

            // actionType is reported once, then cleared, so only the next pairing response carries
            // it.
            actionType?.let { actionType ->
                pairingJson.put("actionType", actionType)
                this.actionType = null
            }

            pairingJson.put("result", result)

            // errorMessage is included only for a non-zero (failed) result.
            if (result != 0) {
                errorMessage?.let { pairingJson.put("errorMessage", it) }
            }

            json = pairingJson
        } catch (e: Exception) {
        }

        json?.let {
            callJavaScriptOnWeb("responsePairing(${toJsStringLiteral(it)})")
        }

        // Runs even when building the JSON failed, so the transaction ID always returns to -1
        // after a pairing response.
        NPSManager.setTransactionId(REQ_CODE_DEFAULT)
    }

    /**
     * Example: transaction 3 with the text hello sends
     * {"transactionId":3,"result":0,"resultValue":["hello"]}, quoted as a string literal.
     */
    fun sendVoiceSearchResponse(transactionId: Int, result: String) {
        AppLog.debug(TAG, "responseVoiceSearch")
        var json: JSONObject? = null

        try {
            json = JSONObject()
            json.put("transactionId", transactionId)
            val jArray = JSONArray()
            // result is always 0 here. The recognised text is wrapped in a one-element array.
            json.put("result", 0)
            jArray.put(result)
            json.put("resultValue", jArray)
        } catch (e: JSONException) {
            json = null
        }

        json?.let {
            callJavaScriptOnWeb("responseVoiceSearch(${toJsStringLiteral(it)})")
        }
    }

    /**
     * Passes jsonData to the named page function as a string literal, so a null jsonData arrives
     * as the string "null".
     */
    fun callJavaScriptFromModal(callBackName: String, jsonData: String?) {
        AppLog.debug(TAG, "callJavaScriptFromModalWeb()")
        if (activity == null) return

        runJavaScript("javascript:$callBackName(${toJsStringLiteral(jsonData)})")
    }

    /**
     * Calls the page's retainSession() with no arguments.
     */
    fun sendRetainSession() {
        val script = "retainSession()"
        callJavaScriptOnWeb(script)
    }

    /**
     * Must be called when the bridge is discarded. EventBus holds registered subscribers strongly,
     * so without unregister this instance, its activity and its WebView stay reachable and keep
     * receiving WebMessage events. An override must call super to keep this unregister step.
     */
    open fun destroy() {
        AppLog.debug("WebInterface", "destroy")
        EventBus.getDefault().unregister(this)
    }

    /**
     * The url is placed between single quotes without escaping. A null url sends nothing.
     */
    fun sendLocationReplace(url: String?) {
        AppLog.debug("WebInterface", "locationReplace url : $url")
        if (url != null) {
            this.callJavaScriptOnWeb("locationReplace('$url')")
        }
    }

    /**
     * Always sends {"type":1} as a single-quoted string. The finally block sends even when put
     * fails, which would leave an empty object.
     */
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

    /**
     * menu is inserted as a script expression, not as a quoted string, so a caller that wants text
     * must pass it already quoted.
     */
    fun sendStartOutOverlay(menu: String) {
        this.callJavaScriptOnWeb("startOutOverlay($menu)")
    }

    /**
     * Parses the result and oksusu booleans plus two optional strings, then only logs them. A
     * missing boolean throws JSONException.
     */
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

    /**
     * Only checks that result is a boolean; the value is discarded.
     */
    @JavascriptInterface
    open fun bpn_setPurchaseResult(result: String?) {
        AppLog.debug("WebInterface", "bpn_setPurchaseResult result : $result")
        val json = JSONObject(result)
        json.getBoolean("result")
    }

    /**
     * Only logs. The method is open so subclasses can handle the modal result.
     */
    @JavascriptInterface
    open fun bpn_setShowModalWebViewResult(result: String?) {
        AppLog.debug("WebInterface", "bpn_setShowModalWebViewResult json : $result")
    }

    /**
     * A missing age key stores "0". A null payload changes nothing.
     */
    @JavascriptInterface
    fun bpn_setPassAge(result: String?) {
        AppLog.debug("WebInterface", "bpn_requestMoveWebByCallUrl : json : $result")
        if (result != null) {
            val json = JSONObject(result)
            Global.setAge(this.optStringValue(json, "age") ?: "0")
        }
    }

    /**
     * Switches to the UI thread because bridge calls arrive on a background thread. Only a
     * MainContainerActivity expands its app bar.
     */
    @JavascriptInterface
    fun bpn_showAppBarExpanded() {
        AppLog.debug("WebInterface", "bpn_showAppBarExpanded")
        activity?.let {
            it.runOnUiThread { (it as? MainContainerActivity)?.expandAppBar() }
        }
    }

    /**
     * srisId and epsdId are both required. The coming-soon screen is opened on the UI thread of a
     * MainContainerActivity.
     */
    @JavascriptInterface
    fun bpn_showComingSoon(result: String?) {
        AppLog.debug("WebInterface", "bpn_showComingSoon")
        val json = JSONObject(result)
        val seriesId = json.getString("srisId")
        val episodeId = json.getString("epsdId")
        val params = ComingSoonFragment.ComingSoonParams()
        params.episodeId = episodeId
        params.seriesId = seriesId
        (activity as MainContainerActivity?)?.let {
            it.runOnUiThread { it.showComingSoon(params) }
        }
    }

    /**
     * Opens CommonWebViewActivity for the payload's url and expects a result with request code
     * 1001. The callback name travels in the intent extras. Without a url key the method returns.
     */
    @JavascriptInterface
    fun bpn_showModalWebView(result: String?, callbackName: String?) {
        AppLog.debug("WebInterface", "bpn_showModalWebView json : $result")
        val json = JSONObject(result)
        var url = this.optStringValue(json, "url") ?: return
        // relative paths are resolved against the web base address
        if (!url.contains("http", true)) {
            url = AppConfig.serverUrl + url
        }
        val intent = Intent(activity, CommonWebViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("url_extra", url)
        intent.putExtra("callback_extra", callbackName)
        intent.putExtra("title_text", this.optStringValue(json, "title"))
        // The verification marker is checked first, so a url containing both markers gets the
        // adult identity type. Any other url gets no request type extra.
        if (url.contains(AppConfig.APP_URL_ID_VERIFY)) {
            AppLog.debug("WebInterface", "APP_URL_ID_VERIFY : $url")
            intent.putExtra(CommonWebViewActivity.requestTypeKey, CommonWebViewActivity.adultIdentityAuthType)
        } else if (url.contains(AppConfig.APP_URL_PURCHASE)) {
            AppLog.debug("WebInterface", "APP_URL_PURCHASE : $url")
            intent.putExtra(CommonWebViewActivity.requestTypeKey, CommonWebViewActivity.purchaseType)
        }
        activity.startActivityForResult(intent, 1001)
    }

    /**
     * Posts MainEvent 2 and adds subMenu only when the payload has a non-empty menu. A null
     * payload or a missing menu posts the bare event.
     */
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

    /**
     * Runs on the UI thread, where showPairingGuide may show a dialog or start an activity.
     */
    @JavascriptInterface
    fun bpn_showMyPairing() {
        AppLog.debug("WebInterface", "bpn_showMyPairing()")
        activity.runOnUiThread { this.showPairingGuide(this) }
    }

    /**
     * Builds UpdateParams from optional keys. A synopType containing ppp picks package keys: pid
     * gives type 12, otherwise srisId gives type 11. Any other synopType picks episode keys:
     * epsdId gives type 1, otherwise episodeResolutionId gives type 2, and contentFlag is C only
     * for code 1, else N. When no usable key is present, synopsisType and keyId keep their
     * defaults.
     */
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
        // A missing gGubun becomes seeing path 99. A non-numeric position becomes null through
        // toIntOrNull.
        val params = UpdateParams(
            productId = pid,
            cwCallId = cwCallIdVal,
            entryMenu = entryMenu,
            seeingPath = gubun ?: "99",
            viewholderPosition = position?.toIntOrNull()
        )
        if (synopType != null && synopType.contains("ppp")) {
            if (!pid.isNullOrBlank()) {
                params.synopsisType = 12
                params.keyId = pid
            } else if (!seriesId.isNullOrBlank()) {
                params.synopsisType = 11
                params.keyId = seriesId
            }
        } else {
            if (!episodeId.isNullOrBlank()) {
                params.synopsisType = 1
                params.keyId = episodeId
            } else if (!episodeResolutionId.isNullOrBlank()) {
                params.synopsisType = 2
                params.keyId = episodeResolutionId
            }
            params.contentFlag = "C"
            if (code != "1") {
                params.contentFlag = "N"
            }
        }
        // Example: synopType kids_ppp with pid P1 takes the package branch above (type 12, key P1)
        // and then this kids branch. In kids mode the params are parked with setPendingSynopsis
        // and an activityDestroy broadcast is sent; otherwise the kids media screen opens
        // directly.
        if (synopType != null && synopType.startsWith("kids")) {
            if (Global.getInstance().isZemKidsMode()) {
                MainContainerActivity.setPendingSynopsis(params)
                val intent = Intent("activityDestroy")
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent)
            } else {
                ZemMediaActivity.start(this.activity, params)
            }
        } else {
            // Other synopses go out as a local GO_SYNOP broadcast, and the content start time in
            // MenuNaviData is cleared.
            val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP")
            intent.putExtra("GO_SYNOP_EXTRA", params)
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent)
            MenuNaviData.getInstance().clearContentStartTime()
        }
    }

    /**
     * Same parsing as bpn_changeTopBar, but with topMenuUpdate false.
     */
    @JavascriptInterface
    fun bpn_showTopBar(result: String?) {
        AppLog.debug("WebInterface", "bpn_showTopBar : $result")
        this.updateTopMenu(false, result)
    }

    /**
     * Returns {"networkState":"WIFI"}, MOBILE or UNCONNECTED. Any other NetworkType value leaves
     * an empty string.
     */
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

    /**
     * True for every state except NONE.
     */
    @JavascriptInterface
    fun isNetworkOnline(): Boolean {
        AppLog.debug("WebInterface", "isNetworkOnline")
        return Global.getInstance().getNetworkState2() != NetworkType.NONE
    }


    /**
     * Returns false for bad JSON, a missing packageName, or a package that cannot be found.
     */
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


    /**
     * The log data goes between single quotes without escaping. The javascript: prefix does not
     * stop evaluateJavascript, because it parses as a statement label.
     */
    @JavascriptInterface
    fun getLogInfo(cbName: String) {
        AppLog.debug("WebInterface", "getLogInfo")
        val logInfoJson = MenuNaviBuilder().jsonObjectCommonData
        this.callJavaScriptOnWeb("javascript:$cbName('$logInfoJson')")
    }

    /**
     * Sends isPurchaseAuth, isAdultAuth and restrictedAge. restrictedAge is 0 unless adult
     * authorization is present.
     */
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

    /**
     * Only registers EpgChannelCallback with the callback name. Unlike the playing-state path, no
     * refreshEpgInfo call is made here.
     */
    @JavascriptInterface
    fun getEpgInfo(cbName: String) {
        AppLog.debug("WebInterface", "getEpgInfo")
        EpgManager.setChannelEventListener(EpgChannelCallback(cbName, this))
    }

    /**
     * Collects pairing, box, device, consent and preference data into one JSON string returned
     * synchronously. The encodings point in opposite directions: pairingState is 0 when paired and
     * 1 when not, while networkState is 1 only on Wi-Fi.
     */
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
            // The switch only logs. The value sent to the page is the pairing type's ordinal.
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
                else -> {}
            }
            json.put("pairingType", NPSManager.getPairingType().ordinal)
            json.put("pairingId", NPSManager.getPairingId())

            // The box ID falls back from MediaTarget.label to NPSManager.getStbId(), and finally
            // to the text "null", which hashDeviceId then also hashes.
            var stbId = MediaTarget.label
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
            val crypt = CryptoUtil.hashDeviceId(stbId)
            json.put("hashId", crypt)
            val stbName: String? = null
            json.put("stbName", stbName)
            json.put("stbversion", NPSManager.getStbPatchVersion())
            json.put("stbwebversion", NPSManager.getStbUiVersion())
            json.put("app_release_version", "4.7.1")

            // MediaTarget.subLabel is used as-is when set; only the NPSManager fallback is
            // filtered.
            var validMac: String? = MediaTarget.subLabel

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
            // Each of these preferences must hold a Boolean, because the stored value is cast with
            // as Boolean.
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
            // The subscription fields are copied unchanged from NPSManager's user status object.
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

    /**
     * Opens only http and https urls in an external viewer. Other schemes, or a missing url, do
     * nothing.
     */
    @JavascriptInterface
    fun externalBrowser(json: String) {
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("url")) {
                val url = jsonObject.getString("url")
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW)
                    // Urls containing RCURL.CONFIG_SENIOR_GALLERY get a Referer header through
                    // Browser.EXTRA_HEADERS. On releases 4.4.3 and 4.4.4 the header key is written
                    // with a trailing space.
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

    /**
     * Sends a local broadcast with the FOCUSED_EDIT_TEXT action. The custom URL focusedEditText
     * also routes here.
     */
    @JavascriptInterface
    fun focusedEditText() {
        AppLog.debug("WebInterface", "focusedEditText")
        val intent: Intent =Intent(this.activity, BaseActivity::class.java)
        intent.setAction("com.evtavik.smartrc.action.FOCUSED_EDIT_TEXT")
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent)
    }


    /**
     * Bridge entry for the custom URL format. All parsing and dispatch happen in processCustomUrl.
     */
    @JavascriptInterface
    fun callCustomUrl(url: String) {
        AppLog.debug("WebInterface", "callCustomUrl: $url")
        this.processCustomUrl(url)
    }

    /**
     * Pauses media on the main container through refreshMainContainer, on the UI thread.
     */
    @JavascriptInterface
    fun onRetry() {
        activity.runOnUiThread {
            refreshMainContainer(this)
        }
    }

    /**
     * 공유하기 메뉴 노출
     *
     * @param jsonParam 공유할 정보(JSON)
     */
    fun shareEvent(jsonParam: String?) {
        AppLog.debug("WebInterface", "bpn_eventSharing() jsonStr : $jsonParam")
        // A null payload does nothing. Otherwise ShareHelper receives the raw JSON.
        jsonParam?.let {
            val sRequest = ShareHelper(getActivity2())
            sRequest.requestSendFromWeb(jsonParam)
        }
    }

    /**
     * Maps type to a registration screen: 1 starts an activity without a registerType extra, 2 and
     * 3 start MyMembershipRegisterActivityNew with registerType 0 and 2, and 4 starts
     * MyMembershipRegisterActivity with registerType 0. Any other type starts nothing, and a
     * missing type throws JSONException. Results return with request code 223.
     */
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
                        targetActClz!!.putExtra("registerType", 0)
                    }
                    "3" -> {
                        targetActClz =  Intent(getActivity2(), MyMembershipRegisterActivityNew::class.java)
                        targetActClz!!.putExtra("registerType", 2)
                    }
                    "4" -> {
                        targetActClz = Intent(getActivity2(), MyMembershipRegisterActivity::class.java)
                        targetActClz!!.putExtra("registerType", 0)
                    }
                }

                if(targetActClz  != null) {
                    targetActClz!!.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    targetActClz!!.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    getActivity2().startActivityForResult(targetActClz,223)
                }
            }
        }
    }

    /**
     * Asks the page to start playback. checkNetworkAndPlay calls this once its network check
     * passes.
     */
    fun playYoutube2() {
        callJavaScriptOnWeb("playYoutube()")
    }

    /**
     * Only calls the page's pauseYoutube(), through the same UI-thread path.
     */
    fun pauseYoutube2() {
        callJavaScriptOnWeb("pauseYoutube()")
    }

    /**
     * Only calls the page's pauseAndRetryYoutube(), through the same UI-thread path.
     */
    fun pauseAndRetryYoutube2() {
        callJavaScriptOnWeb("pauseAndRetryYoutube()")
    }

    // 전달받은 스크립트를 그대로 웹에 호출한다.
    fun invokeWebCallback(callback: String) {
        callJavaScriptOnWeb(callback)
    }

    /**
     * Subscribed on the main thread, so page script and activity starts here need no thread
     * switch. Messages with any other what value, including the default -1, are ignored.
     */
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
                // showSettingMenu2 set resultCode just before posting, so the settings screen
                // opens on that type, or on 0.
                intent.putExtra(SettingsActivity.extraSettingsTypeKey, resultCode)
                activity.startActivity(intent)
            }

            WebMessage.CMD_SEND_STB_INFO -> {
                val params = message.params
                // Both the bundle and its getStbViewInfo string must be present; otherwise nothing
                // is sent.
                params?.run {
                    val stbInfo = params.getString("getStbViewInfo")
                    stbInfo?.run {
                        sendStbViewInfo(stbInfo)
                    }
                }
            }
        }
    }

    /**
     * Handles scheme-style calls. When the url contains ://, everything after the first 13
     * characters is read as function?query. For example, with a 13-character prefix,
     * requestPairing?jsonParam=%7B%7D&cbName=cb gives function requestPairing, jsonParam {} and
     * cbName cb. Unknown functions do nothing. Any exception a handler throws synchronously is
     * caught here and only printed.
     */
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
                    // The query is everything after the first ?, so a later ? stays inside it.
                    query = url_extra.substring(function.length + 1)
                }
            }

            val params = parsedQueryParam(query)
            var jsonParam: String? = null
            var cbName: String? = null

            if (!params.isEmpty()) {
                val encodedJsonParam = params["jsonParam"]
                if (encodedJsonParam != null)
                    // Decoding happens after the pairs are split, so %26 and %3D inside jsonParam
                    // come back as & and = without disturbing the split.
                    jsonParam = URLDecoder.decode(encodedJsonParam, "utf-8")

                cbName = params["cbName"]
                if (cbName != null)
                    cbName = URLDecoder.decode(cbName, "utf-8")
            }

            // Runs for every url before dispatch, including unknown functions and urls without
            // ://.
            pageCallback()

            // Handlers that need jsonParam or cbName are skipped silently when it is missing.
            // Some, such as bpn_reqReward, receive the null and decide for themselves.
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
                "bpn_reqWatchList" -> if (cbName != null) requestWatchList(jsonParam, cbName)  // 정액제 시청 중 목록들 호출
                "showKeyboard" -> showKeyboard()  // 한글 입력창 키보드 호출
                "focusedEditText" -> focusedEditText()  // 한글 입력창 포커스 상태
                "popBackState" -> popBackState()  // 뒤로가기
                "pushBackState" -> if (jsonParam != null) pushBackState(jsonParam)  // 뒤로가기 상태값 Push

                "getNetworkState" -> {
                    // 네트워크 상태 호출하기
                    val ret = getNetworkState()
                    cbName?.run {
                        // getNetworkState builds JSON with double quotes, so wrapping it in single
                        // quotes keeps the script intact.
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
                    // Without jsonParam the settings screen opens on type 0; with it,
                    // showSettingMenu2 reads settingType.
                    this.showSettingMenu()
                } else {
                    showSettingMenu2(jsonParam)
                }  // 환경설정 페이지 호출하기
                "getAuthInfo" -> if (cbName != null) this.getAuthInfo(cbName)  // 유저인증정보 호출

                "getLogInfo"     -> if (cbName != null) this.getLogInfo(cbName)  // 로그 정보 조회하기
                "isApp"             -> {// 앱에서 실행중인지 여부
                    val ret: Boolean = this.isApp()
                    cbName?.run {
                        // The boolean is passed bare here, while the mute-state branch below sends
                        // it quoted.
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
                "bpn_getRecomCntNPoint" -> bpn_getRecomCntNPoint(cbName)
                "bpn_setMute" -> bpn_setMute(jsonParam)
                "bpn_showComingSoon" -> bpn_showComingSoon(jsonParam)
                "bpn_showModalWebView" -> if (cbName != null) bpn_showModalWebView(jsonParam, cbName)
                "bpn_reqCouponPoint" -> if (cbName != null) reqCouponPoint(jsonParam, cbName)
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
                "bpn_reqAttendance" -> if (cbName != null) setAttendance(jsonParam, cbName)
                "bpn_familyInvite" -> bpn_familyInvite()
                "bpn_setPassAge" -> bpn_setPassAge(jsonParam)
                "bpn_eventSharing" -> shareEvent(jsonParam)
                "bpn_registPaymentMethod" -> registPaymentMethod(jsonParam)
                "bpn_getAttendanceInfo" -> bpn_getAttendance(cbName)
                "bpn_requestMuteState" -> {
                    val ret: Boolean = bpn_requestMuteState()
                    cbName?.run {
                        // The page receives true or false as a string here.
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }
                "bpn_getNickName" -> bpn_getNickName(cbName)
                "bpn_setOssVerificationResult" -> bpn_setOssVerificationResult(jsonParam)
                "bpn_showAppBarExpanded" -> bpn_showAppBarExpanded()
                "bpn_eventLog" -> bpn_eventLog(jsonParam, cbName)
                "bpn_requestPassAge" -> {
                    val ret = bpn_requestPassAge()
                    cbName?.run {
                        runJavaScript("javascript:$cbName('$ret')")
                    }
                }
                "bpn_closeWebView" -> bpn_closeWebView()
                "bpn_changeTopBar" -> bpn_changeTopBar(jsonParam)
                "bpn_surveyInfo" -> handleSurveyInfo(jsonParam, cbName)
                "bpn_eventMonthlyPoint" -> bpn_eventMonthlyPoint(jsonParam)
                "bpn_showMyPairing" -> bpn_showMyPairing()
                "bpn_requestMoveWebByCallUrl" -> bpn_requestMoveWebByCallUrl(jsonParam)
                "bpn_setShowModalWebViewResult" -> bpn_setShowModalWebViewResult(jsonParam)
                "bpn_eventCommerce" -> bpn_eventCommerce(jsonParam)
                "bpn_surveyResult" -> handleSurveyResult(jsonParam, cbName)
                "bpn_showSynopsis" -> bpn_showSynopsis(jsonParam)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only a paired device gets an answer. responseAutoRemoconInfo receives two booleans, so the
     * unescaped single-quoted JSON contains no quote characters.
     */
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

    /**
     * requestCode -1 matches no branch of callback, so the NPS reply is not forwarded to the page.
     */
    @JavascriptInterface
    fun requestLimitTV() {
        AppLog.debug("WebInterface", "requestLimitTV")
        if (NPSManager.isPaired()) {
            requestCode = REQ_CODE_DEFAULT
            NPSManager.requestSendMessage(RemoteCommand.LimitTV.toString(), null, callback)
        }
    }

    /**
     * Only a paired device sends the push. The page receives OK.ordinal on success or -1 on
     * failure through responseNPSPush.
     */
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
                        sendNpsPushResponse(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(resultCode: String) {
                    val json = JSONObject()
                    json.put("result", -1)
                    sendNpsPushResponse(json)
                }
            })
        }
    }

    /**
     * Subclass hook that processCustomUrl runs before each dispatch. It is also exposed to the
     * page.
     */
    @JavascriptInterface
    abstract fun pageCallback()

    /**
     * Lets the page detect that it is running inside the app; the answer is always true.
     */
    @JavascriptInterface
    fun isApp(): Boolean {
        return true
    }

    /**
     * Stores transactionId, functionType, pairingState, pairingType and actionType in shared
     * fields, then sets the NPS transaction ID. Only functionType 0 acts: on Wi-Fi or mobile a
     * paired device gets result 0, an unpaired one opens PairingActivity with request code 208,
     * and with no network the result is 1. A missing functionType keeps the previous value, so
     * whether this call acts depends on earlier requests.
     */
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


            // Set before any branch runs. sendPairingResponse later resets it to -1.
            NPSManager.setTransactionId(recomCount)

            if (channelIndex == 0) {
                if (Global.getInstance().getNetworkState2() === NetworkType.WIFI) {
                    if (NPSManager.isPaired()) {
                        sendPairingResponse(recomCount, 0, json)
                    } else {
                        val pairingIntent = Intent(activity, PairingActivity::class.java)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        pairingIntent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName)
                        activity.startActivityForResult(pairingIntent, 208)
                    }
                } else if (Global.getInstance().getNetworkState2() === NetworkType.MOBILE) {
                    if (NPSManager.isPaired()) {
                        sendPairingResponse(recomCount, 0, json)
                    } else {
                        val pairingIntent = Intent(this.activity, PairingActivity::class.java)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        pairingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        pairingIntent.putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName)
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

    /**
     * When either box check at the top reports true, the page view is logged, an explanatory popup
     * is shown and the page gets no answer. Otherwise the request is stored in the shared fields
     * and runRemoconFunction runs on the global thread pool.
     */
    @JavascriptInterface
    fun requestRemoconFunction(json: String) {
        AppLog.debug("WebInterface", "requestRemoconFunction json : $json")
        var atlantaMenuNaviBuilder: MenuNaviBuilder

        if (NPSManager.isPaired() && NPSManager.isAtlantaSTB()) {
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
            return
        }

        if (NPSManager.isPaired() && NPSManager.isBtvAir()) {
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
            return
        }

        try {
            // Each key is optional, and an absent key keeps the value from the previous request. A
            // parse error stops the copying partway, but the remote control still runs with the
            // fields gathered so far.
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
            // Started here, and ended by callJavaScriptOnWeb when sendRemoconResponse answers.
            activity.startLoading()
        }
        Global.getInstance().getThreadPool().execute(Runnable { this.runRemoconFunction() })
    }

    /**
     * functionType 0 lists reservations, 1 adds, 2 cancels through requestReservation and 3
     * updates through addReservation3. Types 1 to 3 need an item. Without one, or for any other
     * type, the page gets no answer. transactionId defaults to -1.
     */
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

    /**
     * Starts the STB view flow: loading indicator, Refresh command from the thread pool, NPS reply
     * to callback, message 8 on the bus, and responseSTBViewInfo from onMessage. An unpaired
     * device gets no answer.
     */
    @JavascriptInterface
    fun requestSTBViewInfo() {
        AppLog.debug("WebInterface", "requestSTBViewInfo")
        val nPSManager = NPSManager
        if (nPSManager.isPaired()) {
            startLoading()
            Global.getInstance().getThreadPool().execute(Runnable { this.requestRefreshNps() })
        }
    }

    /**
     * Sends msg together with the device's mobile number as a SendMsg command. requestCode -1
     * means callback passes nothing back to the page. msg is required.
     */
    @JavascriptInterface
    fun requestSendMessage(json: String) {
        AppLog.debug("WebInterface", "requestSendMessage json : $json")


        try {
            val jo = JSONObject(json)
            if (NPSManager.isPaired()) {
                val mobileNumber = Global.getMobileNumber()
                val value = jo.getString("msg")

                requestCode = REQ_CODE_DEFAULT
                NPSManager.requestSendMessage(RemoteCommand.SendMsg.toString(), NPSRemoteMsg.genSendMsgCtrlValue(mobileNumber, value), callback)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Open so subclasses can replace the loading indicator. The base version only drives a
     * BaseActivity.
     */
    @JavascriptInterface
    open fun startLoading() {
        AppLog.debug("WebInterface", "startLoading()")
        if (this.activity is BaseActivity) {
            val activity: BaseActivity = this.activity as BaseActivity
            activity.startBaseLoading2()
        }
    }

    /**
     * Counterpart of startLoading, also open. sendStbViewInfo calls it when the STB view flow
     * ends.
     */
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

            // Copied into locals before the task is queued, so a later request that overwrites
            // recomCount or keyCode does not change this one.
            val tid = recomCount
            val key = keyCode
            Global.getInstance().getThreadPool().execute(Runnable { this.runSimpleRemoconFunction(tid, key) })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Routes the transaction ID to whichever voice search the current activity offers. Other
     * activities ignore it, and a missing transactionId is caught as JSONException.
     */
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

    /**
     * A package that is not installed or has no launch intent starts nothing.
     */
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
            // Unpaired devices ignore the call. Both booleans are read before either is saved, so
            // a missing key leaves both preferences unchanged.
            if (NPSManager.isPaired()) {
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
            // marketingInfo takes precedence when present. pushInfo is read only when
            // marketingInfo is absent, and with neither key the value is false. For example,
            // {marketingInfo:0, pushInfo:1} gives false.
            val markettingAgreed =
                if (jsonObject.has("marketingInfo")) jsonObject.getInt("marketingInfo") == 1 else if (jsonObject.has("pushInfo")) jsonObject.getInt("pushInfo") == 1 else false

            if (markettingAgreed) {
                isAgreementOn = true
            }
            // The new value is compared with the stored push agreement, and the profile is updated
            // only when they differ. An unchanged value answers cbName with NPSResultCode.UNKNOWN
            // right away.
            if (isAgreementOn != AgreementPrefs.isPushInfoAgreed(activity)) {
                AppLog.debug("UserInfo", "setUserAgreementInfo send marketing set")
                state = if (isAgreementOn) "1" else "0"
                agreementState = state
                // ProfileJsCallback receives cbName and this bridge, so it can answer the page
                // once the update returns.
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
        // A MainContainerActivity connects or opens the remote directly. A CommonWebViewActivity
        // posts PendingMessage 5 instead. Any other activity does nothing.
        if (this.activity is MainContainerActivity) {
            val activity: MainContainerActivity = this.activity as MainContainerActivity
            activity.connectOrOpenRemocon()
        } else if (this.activity is CommonWebViewActivity) {
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(5))
        }
    }

    @JavascriptInterface
    fun showSettingMenu() {
        // Same as the custom URL showSettingMenu without jsonParam, so settings open on type 0.
        showSettingMenu2(null)
    }

    /**
     * A null payload returns without calling callbackName. The NavilogSendCoroutine instance is
     * created and invoked in one step on the main dispatcher.
     */
    fun sendEventPageLog(jsonStr: String?, callbackName: String?) {
        AppLog.debug("WebInterface", "bpn_reqSendEventpageLog() jsonStr : $jsonStr")
        if (jsonStr == null) {
            return
        }
        (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            NavilogSendCoroutine(jsonStr, callbackName, this@WebInterface)()
        }
    }



    /**
     * Subclass hook for the page's back navigation, reached directly or through the popBackState
     * custom URL.
     */
    @JavascriptInterface
    abstract fun popBackState()

    /**
     * Subclass hook that records a back state from the page's JSON. It is reached through
     * pushBackState only when jsonParam is present.
     */
    @JavascriptInterface
    abstract fun pushBackState(json: String)

    /**
     * Subclass hook for showing the keyboard, reached directly or through the showKeyboard custom
     * URL.
     */
    @JavascriptInterface
    abstract fun showKeyboard()
}
