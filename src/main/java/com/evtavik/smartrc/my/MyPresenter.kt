/*
 * Presenter for the My screens: it turns screen requests into network calls and reports every
 * outcome back through view.onResult. Some entry points choose their requests from the view's
 * concrete type (requestViewData, requestDataByTab, requestProfileData), while others are called
 * directly by a screen. Each one builds headers and a query or body from the METVService,
 * EPSService, SCSService, CBSService or IDPSService helpers, enqueues a Retrofit call, and passes
 * the body, null, a number or a string to the same onResult. That means the view must tell results
 * apart by their runtime type. The only state kept here is the version flag fixed at construction
 * and ppmRequested, which the PPM lookup sets and the MyTicketActivity branch reads. When the
 * phone is not paired but a profile is connected, NPSManager and ProfileManager decide which
 * set-top id goes into headers and bodies.
 */
package com.evtavik.smartrc.my

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.my.subfragment.MyFavoriteFragment
import com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment
import com.evtavik.smartrc.my.subfragment.MyRecentWatchSubFragment
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.cbs.CBSService
import com.evtavik.smartrc.server.cbs.RespCouponData
import com.evtavik.smartrc.server.eps.EPSService
import com.evtavik.smartrc.server.eps.RespBcashList
import com.evtavik.smartrc.server.eps.RespCashbagList
import com.evtavik.smartrc.server.eps.RespCouponList
import com.evtavik.smartrc.server.eps.RespNewBpoints
import com.evtavik.smartrc.server.eps.RespNewTmembership
import com.evtavik.smartrc.server.eps.RespOkCashbagPoint
import com.evtavik.smartrc.server.eps.RespTmembership
import com.evtavik.smartrc.server.eps.RespTotalPointsInfo
import com.evtavik.smartrc.server.eps.RespTvPoint
import com.evtavik.smartrc.server.idps.IDPSService
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespChangeProfile
import com.evtavik.smartrc.server.metv.RespDeletedRentalInfo
import com.evtavik.smartrc.server.metv.RespFavoriteInfo
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.server.metv.RespOksusuPurchasedVodInfo
import com.evtavik.smartrc.server.metv.RespProfile
import com.evtavik.smartrc.server.metv.RespPurchasedPPMInfo
import com.evtavik.smartrc.server.metv.RespShortPurchasedVodInfo
import com.evtavik.smartrc.server.metv.RespStbList
import com.evtavik.smartrc.server.metv.RespUnlimitedPurchasedVodInfo
import com.evtavik.smartrc.server.metv.RespWatchShared
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.mgmrps.MGMRPSService
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.npsv5.RespToken
import com.evtavik.smartrc.server.profile.DefaultResponse
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.profile.RespProfileByProfileId
import com.evtavik.smartrc.server.scs.RespStbInfoCheck
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Encryptor
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view has two jobs: it receives every result through onResult, and it supplies the Android
 * context through getContext() for the EPS and CBS services, shared preferences, toasts and
 * dialogs. Only requestProcessFavorite goes through enqueueCancelable from the
 * CancelableCallManager base. Every other request calls enqueue directly on its Retrofit call.
 * Because Retrofit calls onResponse for any HTTP status, response.body() is null for non-2xx
 * replies, so the view can receive null from either callback.
 */
class MyPresenter(override val view: ContextHolder) : CancelableCallManager(), MyContract {
    /**
     * Evaluated once, when the presenter is constructed. It picks the watched-VOD query variant in
     * requestDataByTab and decides whether requestRemoveWatchedVod adds the profile fields.
     */
    val appVersion445OrLater: Boolean = Utils2.isAppVersion445OrLater()
    /**
     * Becomes true on every PPM response, whether the flag was "N" or "Y", and only
     * setPpmRequestedFlag changes it otherwise. It stays false when the lookup fails, so a later
     * requestViewData from MyTicketActivity tries again.
     */
    private var ppmRequested = false

    /**
     * Chooses the initial loads by checking the view against four screen types. A view of any
     * other type matches no branch and nothing is requested. isAtlanta only matters for
     * MyBtvManageActivity.
     */
    override fun requestViewData(isAtlanta: Boolean) {
        AppLog.info(TAG, "requestData() - isAtlanta[$isAtlanta]")
        when (view) {
            is MyFragment -> {
                // First page of coupons with a single entry and sort code LATST.
                // requestCouponListSorted reaches the same method with arguments chosen by the
                // caller.
                requestCouponList(1, 1, "LATST")
                // First page of usable new B points, with up to 100 entries in that one page.
                requestUsableNewBpointList(1, 100)
                requestTotalPointInfo()
                // MyFragment starts the PPM lookups without checking ppmRequested. Its responses
                // still set the flag, so MyTicketActivity on the same presenter would skip its own
                // lookup afterwards.
                requestPurchasedPPMInfo()
            }

            is MyFavoriteFragment -> {
                requestFavoriteInfo()
            }

            is MyTicketActivity -> {
                // Guards against repeating the two-step PPM lookup. Example: after a successful
                // load the flag is true, so this branch enqueues nothing.
                if (!ppmRequested) requestPurchasedPPMInfo()
            }

            is MyBtvManageActivity -> {
                requestPairingList()
                // The pairing list is requested in both cases. When isAtlanta is true, the
                // nickname lookup is skipped. A null NPSManager.stbId is sent as an empty string,
                // with isRefresh false.
                if (!isAtlanta) {
                    requestStbNickname(NPSManager.stbId ?: "", false)
                }
            }
        }
    }

    /**
     * Loads a page of watch history for the screen types that support it. pageNo and entryNo go
     * unchanged to the METVService query builders. tab is read only by the
     * MyRecentWatchSubFragment branch when appVersion445OrLater is true.
     */
    override fun requestDataByTab(pageNo: Int, entryNo: Int, tab: Int) {
        AppLog.info(TAG, "requestData() : tab[$tab], pageNo[$pageNo], entryNo[$entryNo]")
        when (view) {
            is MyFragment -> {
                // MyFragment always uses one query per version flag: the MBtv variant when the
                // flag is true, the older variant when it is false.
                if (appVersion445OrLater) {
                    requestWatchedMBtvVodInfo(pageNo, entryNo)
                } else {
                    requestWatchedBtvVodInfoAppVersion444under(pageNo, entryNo)
                }
            }

            is MyRecentWatchSubFragment -> {
                if (appVersion445OrLater) {
                    // Only tab 0 (the MBtv variant) and tab 1 (requestWatchedBtvVodInfo) issue a
                    // request; any other tab value does nothing. When the flag is false, the tab
                    // is ignored and the older variant is used.
                    when (tab) {
                        0 -> {
                            AppLog.debug(TAG, "requestWatchedMBtvVodInfo pageNo : $pageNo, entryNo : $entryNo")
                            requestWatchedMBtvVodInfo(pageNo, entryNo)
                        }
                        1 -> {
                            AppLog.debug(TAG, "requestWatchedBtvVodInfo pageNo : $pageNo, entryNo : $entryNo")
                            requestWatchedBtvVodInfo(pageNo, entryNo)
                        }
                    }
                } else {
                    requestWatchedBtvVodInfoAppVersion444under(pageNo, entryNo)
                }
            }

            is MyBtvManageActivity -> {
                // There is no else branch, so this screen gets no watch-history request when
                // appVersion445OrLater is false.
                if (appVersion445OrLater) {
                    requestWatchedMBtvVodInfo(pageNo, entryNo)
                }
            }
        }
    }

    /**
     * Runs two lookups in sequence. The public entry points use the default "N", and the "N"
     * response triggers the "Y" request. Trace: call with "N", response arrives, the flag is set,
     * the view gets the body, and "Y" is enqueued; the "Y" response sets the flag again and
     * delivers its body, but its flag is not "N", so the chain stops there. The view therefore
     * receives up to two RespPurchasedPPMInfo results per start.
     */
    private fun requestPurchasedPPMInfo(ppmInfoFlag: String = "N") {
        AppLog.info(TAG, "requestPurchasedPPMInfo")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4PurchasedPPMInfo = METVService.getQueryMap4PurchasedPPMInfo(ppmInfoFlag)
        RestApi.metvService.requestPurchasedPPMInfo(requestHeaderMap, queryMap4PurchasedPPMInfo).enqueue(object : Callback<RespPurchasedPPMInfo> {
            override fun onResponse(call: Call<RespPurchasedPPMInfo>, response: Response<RespPurchasedPPMInfo>) {
                AppLog.info(TAG, "requestPurchasedPPMInfo() : onResponse: ${response.body()}")
                try {
                    // Set before the view is called, so the flag is already true even if onResult
                    // throws inside this try.
                    setPpmRequestedFlag(true)

                    view.onResult(response.body())

                    // the first lookup ("N") is followed by one with "Y"
                    if (ppmInfoFlag == "N") {
                        // This is inside the try, after onResult. If the view throws while
                        // handling the "N" body, the catch runs and "Y" is never requested.
                        requestPurchasedPPMInfo("Y")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Any failure hands null to the view. A failure of the "N" call means "Y" is never
            // asked and ppmRequested keeps its previous value.
            override fun onFailure(call: Call<RespPurchasedPPMInfo>, t: Throwable) {
                AppLog.info(TAG, "requestPurchasedPPMInfo() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Fetches one page of short-term purchased VODs. Reached only through
     * requestShortPurchasedVod. The view gets the body, or null on failure.
     */
    private fun requestShortPurchasedVodInfo(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestShortPurchasedVodInfo : pageNo[$pageNo]")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4ShortPurchasedVodInfo = METVService.getQueryMap4ShortPurchasedVodInfo(pageNo, entryNo)
        RestApi.metvService.requestShortPurchasedVodInfo(requestHeaderMap, queryMap4ShortPurchasedVodInfo)
            .enqueue(object : Callback<RespShortPurchasedVodInfo> {
                override fun onResponse(call: Call<RespShortPurchasedVodInfo>, response: Response<RespShortPurchasedVodInfo>) {
                    AppLog.info(TAG, "requestShortPurchasedVodInfo() : onResponse: ${response.body()}")
                    try {
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RespShortPurchasedVodInfo>, t: Throwable) {
                    AppLog.info(TAG, "requestShortPurchasedVodInfo() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * Watch history for tab 1 on the newer app versions. It uses the plain watched-VOD query with
     * the unmodified header map. Compare requestWatchedMBtvVodInfo, which may rewrite Client_ID
     * and stb_id first.
     */
    private fun requestWatchedBtvVodInfo(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestWatchedBtvVodInfo : pageNo[$pageNo]")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4WatchedVodInfo = METVService.getQueryMap4WatchedVodInfo(pageNo, entryNo)
        RestApi.metvService.requestWatchedVodInfo(requestHeaderMap, queryMap4WatchedVodInfo).enqueue(object : Callback<RespWatchedVodInfo> {
            override fun onResponse(call: Call<RespWatchedVodInfo>, response: Response<RespWatchedVodInfo>) {
                AppLog.info(TAG, "requestWatchedBtvVodInfo() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespWatchedVodInfo>, t: Throwable) {
                AppLog.error(TAG, "requestWatchedBtvVodInfo() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Used on every watch-history path when appVersion445OrLater is false. It calls the same
     * requestWatchedVodInfo endpoint and response type as the other two variants; only the query
     * map builder differs.
     */
    private fun requestWatchedBtvVodInfoAppVersion444under(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestWatchedBtvVodInfoAppVersion444under : pageNo[$pageNo]")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4WatchedVodInfo530under = METVService.getQueryMap4WatchedVodInfo530under(pageNo, entryNo)
        RestApi.metvService.requestWatchedVodInfo(requestHeaderMap, queryMap4WatchedVodInfo530under).enqueue(object : Callback<RespWatchedVodInfo> {
            override fun onResponse(call: Call<RespWatchedVodInfo>, response: Response<RespWatchedVodInfo>) {
                AppLog.info(TAG, "requestWatchedBtvVodInfoAppVersion444under() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespWatchedVodInfo>, t: Throwable) {
                AppLog.error(TAG, "requestWatchedBtvVodInfoAppVersion444under() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Watch history for the MBtv view. When the phone is not paired with NPS but a profile is
     * connected, the device-based ids are swapped for the profile's set-top id, both in the
     * Client_ID header and in the stb_id query value, before the call is enqueued.
     */
    private fun requestWatchedMBtvVodInfo(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestWatchedMBtvVodInfo : pageNo[$pageNo]")
        val requestHeaderMap = METVService.requestHeaderMap
        val clientId = requestHeaderMap["Client_ID"]
        // Both conditions must hold. Example: not paired, profile connected, Client_ID equal to
        // Global.getDeviceId2(): the header becomes ProfileManager.stbId, or an empty string if
        // that is null. If Client_ID holds any other non-empty value, it is kept.
        if (!NPSManager.isPaired && ProfileManager.isProfileConnected) {
            if (clientId == Global.getDeviceId2() || clientId.isNullOrEmpty()) {
                requestHeaderMap["Client_ID"] = ProfileManager.stbId ?: ""
            }
        }
        // toMutableMap makes a new mutable map, so the stb_id replacement below changes only this
        // request's copy, not the map the builder returned.
        val queryMap4MBtvWatchedVodInfo = METVService.getQueryMap4WatchedMBtvVodInfo(pageNo, entryNo).toMutableMap()
        val queryStbId = queryMap4MBtvWatchedVodInfo["stb_id"]
        if (!NPSManager.isPaired && ProfileManager.isProfileConnected) {
            // Only the exact all-zero braced literal is replaced. Any other stb_id, including an
            // empty one, is sent as built.
            if (queryStbId == "{00000000-0000-0000-0000-000000000000}") {
                queryMap4MBtvWatchedVodInfo["stb_id"] = ProfileManager.stbId ?: ""
            }
        }
        RestApi.metvService.requestWatchedVodInfo(requestHeaderMap, queryMap4MBtvWatchedVodInfo).enqueue(object : Callback<RespWatchedVodInfo> {
            override fun onResponse(call: Call<RespWatchedVodInfo>, response: Response<RespWatchedVodInfo>) {
                AppLog.info(TAG, "requestWatchedMBtvVodInfo() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespWatchedVodInfo>, t: Throwable) {
                AppLog.error(TAG, "requestWatchedMBtvVodInfo() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Requests purchases of a closed set-top box. Client_ID is overridden only when
     * NPSManager.terminatedStbId is non-null and not blank; otherwise the header map is used as
     * METVService supplied it.
     */
    private fun requestClosedStbPurchasedVodInfo(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestClosedStbPurchasedVodInfo: pageNo[$pageNo]")
        val requestHeaderMap = METVService.requestHeaderMap
        // Blank ids are turned into null so that a value of only spaces leaves Client_ID
        // unchanged, in the same way that a null id does.
        NPSManager.terminatedStbId?.let { stbId ->
            val stbId2 = if (stbId.isBlank()) null else stbId
            stbId2?.let { id ->
                requestHeaderMap["Client_ID"] = id
            }
        }
        val queryMap4ClosedStbPurchasedVodInfo = METVService.getQueryMap4ClosedStbPurchasedVodInfo(pageNo, entryNo)
        RestApi.metvService.requestClosedStbPurchasedVodInfo(requestHeaderMap, queryMap4ClosedStbPurchasedVodInfo)
            .enqueue(object : Callback<RespUnlimitedPurchasedVodInfo> {
                override fun onResponse(call: Call<RespUnlimitedPurchasedVodInfo>, response: Response<RespUnlimitedPurchasedVodInfo>) {
                    AppLog.info(TAG, "requestClosedStbPurchasedVodInfo() : onResponse: ${response.body()}")
                    try {
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RespUnlimitedPurchasedVodInfo>, t: Throwable) {
                    AppLog.info(TAG, "requestClosedStbPurchasedVodInfo() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * Public; the caller drives paging. The id saved under TYPE_STRING_OKSUSU_STB_ID, or an empty
     * string when absent, feeds both the header map and the query map, so the two always carry the
     * same id. The as String cast requires the stored value to be a String. On failure this method
     * only logs, so the view is not told.
     */
    fun requestOksusuPurchasedVodInfo(pageNo: Int, entryNo: Int) {
        AppLog.debug(TAG, "requestOksusuPurchasedVodInfo : pageNo[$pageNo], entryNo[$entryNo]")
        val id = SharedPrefUtil.getValueOrDefault(view.getContext(), "TYPE_STRING_OKSUSU_STB_ID", "") as String
        val requestHeaderMap = METVService.getRequestOksusuHeaderMap(id)
        val queryMap4OksusuPurchasedVodInfo = METVService.getQueryMap4OksusuPurchasedVodInfo(pageNo, entryNo, id)
        RestApi.metvService.requestOksusuPurchasedVodInfo(requestHeaderMap, queryMap4OksusuPurchasedVodInfo)
            .enqueue(object : Callback<RespOksusuPurchasedVodInfo> {
                override fun onResponse(call: Call<RespOksusuPurchasedVodInfo>, response: Response<RespOksusuPurchasedVodInfo>) {
                    AppLog.info(TAG, "requestOksusuPurchasedVodInfo() : onResponse : ${GsonBuilder().disableHtmlEscaping().create().toJson(response.body())}}")
                    try {
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RespOksusuPurchasedVodInfo>, t: Throwable) {
                    AppLog.error(TAG, "requestOksusuPurchasedVodInfo() : onFailure ${t.message}")
                }
            })
    }

    /**
     * Checks the device against IDPS, using Global.getDeviceId2() as the path value. Both the
     * response and the failure are handled by OksusuCheckCallback, which receives reqList and this
     * presenter. This method itself never calls the view.
     */
    fun requestOksusuValidCheckedInfo(reqList: Boolean = false) {
        AppLog.info(TAG, "requestOksusuValidCheckedInfo() : reqList[$reqList]")
        val requestHeaderMap = IDPSService.getRequestHeaderMap()
        val reqPath = Global.getDeviceId2()
        RestApi.idpsService.requestOksusuValidCheck(requestHeaderMap, reqPath).enqueue(OksusuCheckCallback(reqList, this))
    }

    /**
     * One page of long-term purchased VODs in the caller's sortType. Reached through
     * requestLongPurchasedVodSorted. The view gets the body, or null on failure.
     */
    private fun requestLongPurchasedVodInfo(pageNo: Int, entryNo: Int, sortType: String) {
        AppLog.info(TAG, "requestLongPurchasedVodInfo : pageNo[$pageNo]")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4LongPurchasedVodInfo = METVService.getQueryMap4LongPurchasedVodInfo(pageNo, entryNo, sortType)
        RestApi.metvService.requestLongPurchasedVodInfo(requestHeaderMap, queryMap4LongPurchasedVodInfo)
            .enqueue(object : Callback<RespUnlimitedPurchasedVodInfo> {
                override fun onResponse(call: Call<RespUnlimitedPurchasedVodInfo>, response: Response<RespUnlimitedPurchasedVodInfo>) {
                    AppLog.info(TAG, "requestLongPurchasedVodInfo() : onResponse: ${response.body()}")
                    try {
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RespUnlimitedPurchasedVodInfo>, t: Throwable) {
                    AppLog.info(TAG, "requestLongPurchasedVodInfo() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * Point totals from EPS. It is started by requestViewData for MyFragment and again by
     * refreshTotalPointInfo. Every EPS request here gets its service from RestApi.getEpsService
     * with the view's context and uses the bypass header set.
     */
    private fun requestTotalPointInfo() {
        AppLog.info(TAG, "requestTotalPointInfo()")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4TotalPointInfo = EPSService.queryMap4TotalPointInfo
        epsService.requestTotalPointsInfo(requestHeaderForBypass, queryMap4TotalPointInfo).enqueue(object : Callback<RespTotalPointsInfo> {
            override fun onResponse(call: Call<RespTotalPointsInfo>, response: Response<RespTotalPointsInfo>) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.debug(TAG, "requestTotalPointInfo() : onResponse: ${gson.toJson(response.body())}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespTotalPointsInfo>, t: Throwable) {
                AppLog.error(TAG, "requestTotalPointInfo() : onFailure errorMessage = ${t.message}")
                view.onResult(null)
            }
        })
    }

    /**
     * Asks SCS whether a terminated set-top box exists, sending the fixed arguments "noStbId" and
     * "info". Note that the first log line uses the tag "MyFragment" rather than TAG. On failure
     * the view is not called; only the stack trace is printed.
     */
    private fun requestTerminatedStbCheck() {
        AppLog.debug("MyFragment", "requestBody4TerminatedStbCheck()")
        val requestHeaderMap = SCSService.requestHeaderMap2
        val requestBody = SCSService.RequestBody4TerminatedStbByDeviceId("noStbId", "info")

        val call = RestApi.scsService.requestTerminatedStb(requestHeaderMap, requestBody)
        call.enqueue(object : Callback<RespTerminatedStb> {
            override fun onResponse(call: Call<RespTerminatedStb>, response: Response<RespTerminatedStb>) {
                AppLog.info(TAG, "requestBody4TerminatedStbCheck Success: ${response.body()}")
                // Unlike most handlers here, there is no try around onResult, so an exception
                // thrown by the view propagates out of the callback.
                view.onResult(response.body())
            }

            override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
                AppLog.info(TAG, "requestBody4TerminatedStbCheck fail")
                t.printStackTrace()
            }
        })
    }

    /**
     * Reads the current T membership record through EPS. The view gets the body, or null on
     * failure.
     */
    fun requestTmembershipInfo() {
        AppLog.debug(TAG, "requestTmembershipInfo()")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4TmembershipInfo = EPSService.queryMap4TmembershipInfo
        epsService.requestTmembershipInfo(requestHeaderForBypass, queryMap4TmembershipInfo).enqueue(object : Callback<RespTmembership> {
            override fun onResponse(call: Call<RespTmembership>, response: Response<RespTmembership>) {
                try {
                    val gson = GsonBuilder().disableHtmlEscaping().create()
                    AppLog.debug(TAG, "requestTmembershipInfo() : onResponse: ${gson.toJson(response.body())}")
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespTmembership>, t: Throwable) {
                AppLog.error(TAG, "requestTmemberShipInfo() : onFailure errorMessage = ${t.message}")
                view.onResult(null)
            }
        })
    }

    /**
     * Reads the TV point balance through EPS. The view gets the body, or null on failure.
     */
    fun requestMyTvPointInfo() {
        AppLog.info(TAG, "requestMyTvPointInfo()")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4TvPointInfo = EPSService.queryMap4TvPointInfo
        epsService.requestTvPointInfo(requestHeaderForBypass, queryMap4TvPointInfo).enqueue(object : Callback<RespTvPoint> {
            override fun onResponse(call: Call<RespTvPoint>, response: Response<RespTvPoint>) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.info(TAG, "requestMyTvPointInfo() : onResponse: ${gson.toJson(response.body())}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespTvPoint>, t: Throwable) {
                AppLog.error(TAG, "requestMyTvPointInfo() : onFailure errorMessage = ${t.message}")
                view.onResult(null)
            }
        })
    }

    /**
     * Registers a membership card. The card number and birthday are encrypted with
     * Encryptor.encryptEpsBase64, using a second argument derived from the request timestamp. The
     * gender code and foreigner flag are sent as given.
     */
    fun requestTmembershipRegister(cardNum: String, birthday: String, genderCode: String, isForeigner: Boolean) {
        AppLog.debug(TAG, "requestTmembershipRegister() genderCode = $genderCode, isForeigner = $isForeigner")
        val requestBody = EPSService.RequestBody4RegisterTmembership()
        // A new SimpleDateFormat is created on each call. The class is not thread-safe, so a local
        // instance avoids any sharing. The pattern yields 14 digits, from year to second.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN)
        requestBody.requestDateTime = sdf.format(Date())
        // The same timestamp string goes into requestDateTime and, prefixed with SK, into the
        // encryption. Example: a 14-digit timestamp T produces the 16-character string "SK"+T. The
        // two values always match because both come from a single format call.
        val mk = "SK" + requestBody.requestDateTime
        requestBody.cardNo = Encryptor.encryptEpsBase64(cardNum, mk)
        requestBody.birthday = Encryptor.encryptEpsBase64(birthday, mk)
        requestBody.genderCode = genderCode
        requestBody.isForeigner = isForeigner
        RestApi.getEpsService(view.getContext()).requestTmembershipRegister(EPSService.requestHeaderForBypass, requestBody)
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        AppLog.debug(TAG, "requestTmembershipRegister() : onResponse: ${gson.toJson(response.body())}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestTmembershipRegister() : onFailure errorMessage = ${t.message}")
                    view.onResult(null)
                }
            })
    }

    /**
     * Deletes the membership using a default-constructed body. The view gets the body, or null on
     * failure.
     */
    fun requestTmembershipDelete() {
        AppLog.debug(TAG, "requestTmembershipDelete()")
        RestApi.getEpsService(view.getContext()).requestTmembershipDelete(EPSService.requestHeaderForBypass, EPSService.RequestBody4DeleteTmembership())
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        AppLog.debug(TAG, "requestTmembershipDelete() : onResponse: ${gson.toJson(response.body())}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestTmembershipDelete() : onFailure errorMessage = ${t.message}")
                    view.onResult(null)
                }
            })
    }

    /**
     * Newer membership lookup. It uses a separate EPS endpoint and query map from
     * requestTmembershipInfo.
     */
    fun requestNewTmembershipInfo() {
        AppLog.debug(TAG, "requestNewTmembershipInfo()")
        RestApi.getEpsService(view.getContext()).requestNewTmembershipInfo(EPSService.requestHeaderForBypass, EPSService.queryMap4NewTmembershipInfo)
            .enqueue(object : Callback<RespNewTmembership> {
                override fun onResponse(call: Call<RespNewTmembership>, response: Response<RespNewTmembership>) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        AppLog.debug(TAG, "requestNewTmembershipInfo() : onResponse: ${gson.toJson(response.body())}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RespNewTmembership>, t: Throwable) {
                    AppLog.error(TAG, "requestNewTmembershipInfo() : onFailure errorMessage = ${t.message}")
                    view.onResult(null)
                }
            })
    }

    /**
     * Registers a membership in the newer flow. The card number is always encrypted. The PIN is
     * encrypted and set only when useTmembershipCard is false; otherwise pinNo keeps whatever
     * default RequestBody4RegisterNewTmembership has. The timestamp works the same way as in
     * requestTmembershipRegister.
     */
    fun requestNewTmembershipRegister(cardNum: String, pinNum: String, useTmembershipCard: Boolean) {
        AppLog.debug(TAG, "requestNewTmembershipRegister() useTmembershipCard = $useTmembershipCard")
        val requestBody = EPSService.RequestBody4RegisterNewTmembership(useTmembershipCard = useTmembershipCard)
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN)
        requestBody.requestDateTime = sdf.format(Date())
        val mk = "SK" + requestBody.requestDateTime

        requestBody.cardNo = Encryptor.encryptEpsBase64(cardNum, mk)
        if (!useTmembershipCard) {
            requestBody.pinNo = Encryptor.encryptEpsBase64(pinNum, mk)
        }
        RestApi.getEpsService(view.getContext()).requestNewTmembershipRegister(EPSService.requestHeaderForBypass, requestBody)
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        AppLog.debug(TAG, "requestNewTmembershipRegister() : onResponse: ${gson.toJson(response.body())}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestNewTmembershipRegister() : onFailure errorMessage = ${t.message}")
                    view.onResult(null)
                }
            })
    }

    /**
     * Deletes the membership in the newer flow, using a default-constructed body.
     */
    fun requestNewTmembershipDelete() {
        AppLog.info(TAG, "requestNewTmembershipDelete()")
        RestApi.getEpsService(view.getContext()).requestNewTmembershipDelete(EPSService.requestHeaderForBypass, EPSService.RequestBody4DeleteNewTmembership())
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        AppLog.info(TAG, "requestNewTmembershipDelete() : onResponse: ${gson.toJson(response.body())}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestNewTmembershipDelete() : onFailure errorMessage = ${t.message}")
                    view.onResult(null)
                }
            })
    }

    /**
     * Lists the registered OK Cashbag cards. The view gets the body, or null on failure.
     */
    fun requestCashbagInfo() {
        AppLog.debug(TAG, "requestCashbagInfo")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4OkCashbagList = EPSService.queryMap4OkCashbagList
        epsService.requestCashbagList(requestHeaderForBypass, queryMap4OkCashbagList).enqueue(object : Callback<RespCashbagList> {
            override fun onResponse(call: Call<RespCashbagList>, response: Response<RespCashbagList>) {
                AppLog.info(TAG, "requestCashbagInfo() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespCashbagList>, t: Throwable) {
                AppLog.error(TAG, "requestCashbagInfo() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Registers a card in the given sequence slot. The slot is passed as its own argument,
     * separate from the body. isBaroCheck becomes the body's isMaster. The card number and PIN
     * share one timestamp-derived encryption argument, as in requestTmembershipRegister.
     */
    fun requestCashbagRegister(sequence: Int, cardNum: String, pinNum: String, isBaroCheck: Boolean) {
        AppLog.info(TAG, "requestCashbagRegister()")
        val requestBody = EPSService.RequestBody4RegisterCashbag(isMaster = isBaroCheck)
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN)
        requestBody.requestDateTime = sdf.format(Date())
        val mk = "SK" + requestBody.requestDateTime

        requestBody.cardNo = Encryptor.encryptEpsBase64(cardNum, mk)
        requestBody.pinNo = Encryptor.encryptEpsBase64(pinNum, mk)

        RestApi.getEpsService(view.getContext()).requestCashbagRegister(EPSService.requestHeaderForBypass, requestBody, sequence)
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        AppLog.info(TAG, "requestCashbagRegister() : onResponse: ${response.body()}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestCashbagRegister() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * Changes only the isMaster setting of the card in the given slot, taken from isReceiveOn.
     * Nothing is encrypted here.
     */
    fun requestCashbagChange(sequence: Int, isReceiveOn: Boolean) {
        AppLog.info(TAG, "requestCashbagChange()")
        val requestBody = EPSService.RequestBody4ChangeCashbag(isMaster = isReceiveOn)

        RestApi.getEpsService(view.getContext()).requestCashbagChange(EPSService.requestHeaderForBypass, requestBody, sequence)
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        AppLog.info(TAG, "requestCashbagChange() : onResponse: ${response.body()}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestCashbagChange() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * Deletes the card in the given slot, using a default-constructed body.
     */
    fun requestCashbagDelete(sequence: Int) {
        AppLog.info(TAG, "requestCashbagDelete()")
        RestApi.getEpsService(view.getContext()).requestDeleteCashbag(EPSService.requestHeaderForBypass, EPSService.RequestBody4DeleteCashbag(), sequence)
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    try {
                        AppLog.info(TAG, "requestCashbagDelete() : onResponse: ${response.body()}")
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestCashbagDelete() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * One page of coupons. It is called with fixed arguments from requestViewData, and with the
     * caller's order string from requestCouponListSorted.
     */
    private fun requestCouponList(pageNo: Int, entryNo: Int, sortType: String) {
        AppLog.info(TAG, "requestCouponList() : pageNo[$pageNo], order[$sortType]")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4CouponList = EPSService.getQueryMap4CouponList(pageNo, entryNo, sortType)
        epsService.requestCouponList(requestHeaderForBypass, queryMap4CouponList).enqueue(object : Callback<RespCouponList> {
            override fun onResponse(call: Call<RespCouponList>, response: Response<RespCouponList>) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.info(TAG, "requestCouponList() : onResponse: ${gson.toJson(response.body())}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespCouponList>, t: Throwable) {
                AppLog.error(TAG, "requestCouponList() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Usable new B points. Compare requestDataNewBpointList, which uses a different query builder
     * but posts to the same endpoint and response type.
     */
    fun requestUsableNewBpointList(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestUsableNewBpointList(): pageNo[$pageNo]")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4UsableNewBpoints = EPSService.getQueryMap4UsableNewBpoints(pageNo, entryNo)
        epsService.requestGetNewBpointList(requestHeaderForBypass, queryMap4UsableNewBpoints).enqueue(object : Callback<RespNewBpoints> {
            override fun onResponse(call: Call<RespNewBpoints>, response: Response<RespNewBpoints>) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.info(TAG, "requestUsableNewBpointList() : onResponse: ${gson.toJson(response.body())}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespNewBpoints>, t: Throwable) {
                AppLog.info(TAG, "requestUsableNewBpointList() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Reads the profile settings using the fixed METVService header and query maps. Reached only
     * through requestProfileData with isGet true on a MyRecentWatchFragment view.
     */
    private fun requestProfileSetting() {
        AppLog.info(TAG, "requestProfileSetting")
        val call = RestApi.metvService.requestProfileSetting(METVService.requestHeaderMap, METVService.queryMapProfileSetting)
        call.enqueue(object : Callback<RespProfile> {
            override fun onResponse(call: Call<RespProfile>, response: Response<RespProfile>) {
                AppLog.info(TAG, "requestProfileSetting() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespProfile>, t: Throwable) {
                AppLog.error(TAG, "requestProfileSetting() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Loads the favourites list for MyFavoriteFragment. The view gets the body, or null on
     * failure.
     */
    private fun requestFavoriteInfo() {
        AppLog.info(TAG, "requestFavoriteInfo")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4FavoriteInfo = METVService.getQueryMap4FavoriteInfo()
        RestApi.metvService.requestFavoriteInfo(requestHeaderMap, queryMap4FavoriteInfo).enqueue(object : Callback<RespFavoriteInfo> {
            override fun onResponse(call: Call<RespFavoriteInfo>, response: Response<RespFavoriteInfo>) {
                AppLog.info(TAG, "requestFavoriteInfo() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespFavoriteInfo>, t: Throwable) {
                AppLog.error(TAG, "requestFavoriteInfo() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Clears all watch history. Unlike requestRemoveWatchedVod, it always sets the profile fields
     * and does not check appVersion445OrLater. It also leaves Client_ID and the body's stbId
     * untouched.
     */
    fun requestRemoveAllWatchedVod() {
        AppLog.info(TAG, "requestRemoveAllWatchedVod")
        val requestHeaderMap = METVService.requestHeaderMap
        // Sets the header key method to "delete" for the remove-watched endpoint.
        // requestRemoveWatchedVod and the favourite removal do the same.
        requestHeaderMap["method"] = "delete"
        val requestBody = METVService.RequestBody4RemoveWatchedVod()
        requestBody.profileId = ProfileManager.profileId
        // "04", "02" and "Y" are sent as literal codes. requestRemoveWatchedVod uses the same
        // profile and device codes.
        requestBody.profileTypCd = "04"
        requestBody.dvcTypCd = "02"
        requestBody.isAll = "Y"
        // The three before-watch fields are added only when a pairing id exists. When pairingId is
        // null or empty, they keep the body's defaults.
        if (!ProfileManager.pairingId.isNullOrEmpty()) {
            requestBody.ynBeforeWatch = "Y"
            requestBody.beforeWatchType = "02"
            // The !! relies on the non-empty check two lines above.
            requestBody.beforeWatchId = ProfileManager.pairingId!!
        }

        RestApi.metvService.requestRemoveWatchedVod(requestHeaderMap, requestBody).enqueue(object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.info(TAG, "requestRemoveAllWatchedVod() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.error(TAG, "requestRemoveAllWatchedVod() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Removes one series from the history. The body is built in three layers: the series id; then
     * the profile fields, only when appVersion445OrLater is true; then a set-top id, only when
     * unpaired with a connected profile. The Client_ID header follows the same rule as
     * requestWatchedMBtvVodInfo.
     */
    fun requestRemoveWatchedVod(srisId: String) {
        AppLog.info(TAG, "requestRemoveWatchedVod : srisId[$srisId]")
        val requestBody = METVService.RequestBody4RemoveWatchedVod()
        requestBody.deleteList.add(srisId)
        if (appVersion445OrLater) { // 4.4.5 버전 이상은 보내줘야 한다.
            requestBody.profileId = ProfileManager.profileId
            requestBody.profileTypCd = "04"
            requestBody.dvcTypCd = "02"
            if (!ProfileManager.pairingId.isNullOrEmpty()) {
                requestBody.ynBeforeWatch = "Y"
                requestBody.beforeWatchType = "02"
                requestBody.beforeWatchId = ProfileManager.pairingId!!
            }
        }

        // stbId is filled only when NPS is not paired, a profile is connected and the body has no
        // stbId yet. If ProfileManager.stbId is null, the all-zero braced literal is sent instead.
        if (!NPSManager.isPaired) {
            if (ProfileManager.isProfileConnected && requestBody.stbId.isNullOrEmpty()) {
                requestBody.stbId = ProfileManager.stbId ?: "{00000000-0000-0000-0000-000000000000}"
            }
        }

        val requestHeaderMap = METVService.requestHeaderMap
        val clientId = requestHeaderMap["Client_ID"]

        // Example: unpaired, profile connected, Client_ID empty: the header becomes
        // ProfileManager.stbId, or an empty string if that is null. A paired phone keeps its
        // Client_ID.
        if (!NPSManager.isPaired && ProfileManager.isProfileConnected) {
            if (clientId == Global.getDeviceId2() || clientId.isNullOrEmpty()) {
                requestHeaderMap["Client_ID"] = ProfileManager.stbId ?: ""
            }
        }
        // Written after the Client_ID step. The two steps touch different keys, so the method
        // header is always present, whatever the pairing state.
        requestHeaderMap["method"] = "delete"

        RestApi.metvService.requestRemoveWatchedVod(requestHeaderMap, requestBody).enqueue(object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.info(TAG, "requestRemoveWatchedVod() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.error(TAG, "requestRemoveWatchedVod() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Adds or removes a favourite depending on item.isWillAdded. Both paths share one callback
     * that passes the body, or null on failure, with no try around onResult. Both calls go through
     * enqueueCancelable instead of enqueue.
     */
    fun requestProcessFavorite(item: RespFavoriteInfo.Bookmark) {
        AppLog.info(TAG, "requestProcessFavorite : title[${item.title}]")
        val requestHeaderMap = METVService.requestHeaderMap
        val call = object : Callback<DefaultAGWResponse> {
            override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                AppLog.info(TAG, "requestProcessFavorite() : onResponse: ${response.body()}")
                view.onResult(response.body())
            }

            override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                AppLog.info(TAG, "requestProcessFavorite() : onFailure")
                view.onResult(null)
            }
        }
        val metvService = RestApi.metvService
        // When adding, the body carries the series, episode and episode-resolution ids copied
        // straight from the bookmark.
        if (item.isWillAdded) {
            val body = METVService.RequestBody4AddFavorite()
            body.seriesId = item.srisId
            body.episodeId = item.epsdId
            body.episodeResolutionId = item.epsdRsluId
            enqueueCancelable(metvService.requestAddFavorite(requestHeaderMap, body), call)
        } else {
            // When removing, the delete method header is set and only the series id goes into
            // deleteList.
            requestHeaderMap["method"] = "delete"
            val body = METVService.RequestBody4RemoveFavorite()
            // A null srisId is sent as an empty string rather than left out of the list.
            body.deleteList.add(item.srisId ?: "")
            enqueueCancelable(metvService.requestRemoveFavorite(requestHeaderMap, body), call)
        }
    }

    /**
     * Public way to reload the totals; it runs the same request and callback as the initial load.
     */
    override fun refreshTotalPointInfo() {
        requestTotalPointInfo()
    }

    /**
     * Writes the watch-visibility setting into the profile settings. confData is a JSON object
     * with one key. Example: isChecked true gives {"wat_set_vis":"Y"}, and false gives "N". On
     * failure this method only logs; the view gets no null.
     */
    fun requestChangeProfileSetting(isChecked: Boolean) {
        AppLog.info(TAG, "requestChangeProfileSetting")
        val requestBody = METVService.RequestBodyChangeProfileSetting()
        requestBody.profileId = ProfileManager.profileId
        // This method sends the profile type code "P", unlike the "04" used by the watch-history
        // calls.
        requestBody.profileTypCd = "P"
        val setJson = JsonObject()
        setJson.addProperty("wat_set_vis", if (isChecked) "Y" else "N")
        requestBody.confData = setJson
        val requestHeaderMap = METVService.requestHeaderMap
        RestApi.metvService.requestChangeProfileSetting(requestHeaderMap, requestBody).enqueue(object : Callback<RespChangeProfile> {
            override fun onResponse(call: Call<RespChangeProfile>, response: Response<RespChangeProfile>) {
                AppLog.info(TAG, "requestChangeProfileSetting() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespChangeProfile>, t: Throwable) {
                AppLog.error(TAG, "requestChangeProfileSetting() : onFailure")
            }
        })
    }

    /**
     * Reads or changes the profile setting, but only when the view is a MyRecentWatchFragment; any
     * other view makes this a no-op. isGet true reads the setting, and isChecked is then ignored.
     * isGet false writes isChecked.
     */
    override fun requestProfileData(isGet: Boolean, isChecked: Boolean) {
        AppLog.info(TAG, "requestProfileData() - is_get[$isGet], is_checked[$isChecked]")
        // Casting to Any first makes the check a plain runtime type test on the view object.
        if ((view as Any) is MyRecentWatchFragment) {
            if (isGet) {
                requestProfileSetting()
            } else {
                requestChangeProfileSetting(isChecked)
            }
        }
    }

    /**
     * Registers the watch-share flag for one episode. The body gets the current profile id, the
     * literal code "04", the three content ids and watchShareYn, in that order. There is no try
     * around onResult. Failure reports null.
     */
    override fun requestWatchShareRegist(srisId: String, epsdId: String, epsdRsluId: String, watchShareYn: String) {
        AppLog.info(TAG, "requestWatchShareRegist() epsdId-$epsdId, watchShare-$watchShareYn")
        val requestHeaderMap = METVService.requestHeaderMap
        val requestBody = METVService.RequestBody4WatchShareRegist(ProfileManager.profileId, "04", srisId, epsdId, epsdRsluId, watchShareYn)
        RestApi.metvService.requestWatchShareRegist(requestHeaderMap, requestBody).enqueue(object : Callback<RespWatchShared> {
            override fun onResponse(call: Call<RespWatchShared>, response: Response<RespWatchShared>) {
                AppLog.info(TAG, "requestWatchShareRegist() : onResponse: ${response.body()}")
                view.onResult(response.body())
            }

            override fun onFailure(call: Call<RespWatchShared>, t: Throwable) {
                AppLog.error(TAG, "requestWatchShareRegist() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * One page of B cash. The view gets the body, or null on failure.
     */
    fun requestDataBcashList(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestDataBcashList() : pageNo[$pageNo]")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4BcashList = EPSService.getQueryMap4BcashList(pageNo, entryNo)
        epsService.requestGetBcashList(requestHeaderForBypass, queryMap4BcashList).enqueue(object : Callback<RespBcashList> {
            override fun onResponse(call: Call<RespBcashList>, response: Response<RespBcashList>) {
                AppLog.info(TAG, "requestDataBcashList() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespBcashList>, t: Throwable) {
                AppLog.info(TAG, "requestDataBcashList() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * One page of the full new B point list, built with getQueryMap4NewBpoints. Compare
     * requestUsableNewBpointList for the usable-only variant.
     */
    fun requestDataNewBpointList(pageNo: Int, entryNo: Int) {
        AppLog.info(TAG, "requestDataNewBpointList() : pageNo[$pageNo]")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestHeaderForBypass = EPSService.requestHeaderForBypass
        val queryMap4NewBpoints = EPSService.getQueryMap4NewBpoints(pageNo, entryNo)

        epsService.requestGetNewBpointList(requestHeaderForBypass, queryMap4NewBpoints).enqueue(object : Callback<RespNewBpoints> {
            override fun onResponse(call: Call<RespNewBpoints>, response: Response<RespNewBpoints>) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.info(TAG, "requestDataNewBpointList() : onResponse: ${gson.toJson(response.body())}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespNewBpoints>, t: Throwable) {
                AppLog.info(TAG, "requestDataNewBpointList() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Reads the point balance of the card in the given slot, using the password the caller
     * supplies. The sequence is sent as its toString text. Example: Int 3 gives "3", but a Double
     * 3.0 gives "3.0".
     */
    fun requestOkCashbagPoint(password: String, sequence: Number) {
        AppLog.debug(TAG, "requestOkCashbagPoint")
        val epsService = RestApi.getEpsService(view.getContext())
        epsService.requestCashbagPointInfo(EPSService.requestHeaderForBypass, EPSService.getQueryMap4OkCashbagPointInfo(password, sequence.toString()))
            .enqueue(object : Callback<RespOkCashbagPoint> {
                override fun onResponse(call: Call<RespOkCashbagPoint>, response: Response<RespOkCashbagPoint>) {
                    AppLog.info(TAG, "requestOkCashbagPoint() : onResponse: ${response.body()}")
                    try {
                        view.onResult(response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RespOkCashbagPoint>, t: Throwable) {
                    AppLog.error(TAG, "requestOkCashbagPoint() : onFailure")
                    view.onResult(null)
                }
            })
    }

    /**
     * Fetches the NPS pairing list, passing false as the first argument. On failure the view is
     * not called.
     */
    fun requestPairingList() {
        AppLog.info(TAG, "requestPairingList()")
        NPSManager.requestPairingList(false, object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                AppLog.info(TAG, "requestPairingList(): onSuccess: ${GsonBuilder().disableHtmlEscaping().create().toJson(extra)}")
                // Only an ArrayList result reaches the view. A result of any other type, including
                // null, is dropped after logging.
                if (extra is ArrayList<*>) view.onResult(extra)
            }
            override fun onFailure(resultCode: String) {
                AppLog.error(TAG, "requestPairingList(): onFailure")
            }
        })
    }

    /**
     * Reads the purchased PPM menu in a single page: page 1, up to 999 entries, with both flags
     * "Y". Failure only logs.
     */
    fun requestPurchasedPPMMenuInfo() {
        AppLog.debug(TAG, "requestPurchasedPPMMenuInfo")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4PPMMenuListInfo = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
        RestApi.metvService.requestPurchasedPPMMenuInfo(requestHeaderMap, queryMap4PPMMenuListInfo).enqueue(object : Callback<RespMonthlyInfo> {
            override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
                AppLog.info(TAG, "requestPurchasedPPMMenuInfo() : onResponse")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
                AppLog.error(TAG, "requestPurchasedPPMMenuInfo() : onFailure")
            }
        })
    }

    /**
     * Registers a coupon number with CBS. All four inputs are encrypted with
     * Encryptor.encryptForUrl, using one fresh random UUID per call. The same UUID text is sent in
     * the UUID header, so each request carries the value that was used to encrypt it. The service
     * number travels in a header; the other three travel as query values.
     */
    fun requestRegistCouponNumberCBS(user_service_num: String, no_confirm: String, fg_cb: String, req_id: String) {
        AppLog.debug(TAG, "requestRegistCouponNumberCBS : user_service_num[$user_service_num], no_confirm[$no_confirm], fg_cb[$fg_cb], req_id[$req_id]")
        val uuid = UUID.randomUUID().toString()
        val userNumEnc = Encryptor.encryptForUrl(user_service_num, uuid)
        val noConfirmEnc = Encryptor.encryptForUrl(no_confirm, uuid)
        val fgCbEnc = Encryptor.encryptForUrl(fg_cb, uuid)
        val regIdEnc = Encryptor.encryptForUrl(req_id, uuid)
        val service = RestApi.getCBSService(view.getContext())
        val requestHeaderMap = CBSService.requestHeaderMap
        requestHeaderMap["UUID"] = uuid.toString()
        requestHeaderMap["User-Service-Num"] = userNumEnc.toString()
        requestHeaderMap["API-ID"] = "CBS-POC-011"
        // The query keys noConfirm, fgCd and reqId hold the encrypted forms of no_confirm, fg_cb
        // and req_id respectively.
        val queryMap = mutableMapOf(
            "noConfirm" to noConfirmEnc.toString(),
            "fgCd" to fgCbEnc.toString(),
            "reqId" to regIdEnc.toString()
        )
        // Besides the headers and query, the service method receives the literal "POST" as its
        // third argument.
        service.requestRegisterCouponCBS(requestHeaderMap, queryMap, "POST").enqueue(object : Callback<RespCouponData> {
            override fun onResponse(call: Call<RespCouponData>, response: Response<RespCouponData>) {
                AppLog.info(TAG, "requestRegistCouponNumberCBS() : onResponse: ${response.body()}")
                // Passes the whole Retrofit Response rather than its body, so the view can read
                // the status code or error body itself. Failure only logs, so the view gets no
                // result.
                view.onResult(response)
            }

            override fun onFailure(call: Call<RespCouponData>, t: Throwable) {
                AppLog.error(TAG, "requestRegistCouponNumberCBS() : onFailure")
            }
        })
    }

    /**
     * Registers a gifticon coupon. The entered text is a separate argument next to a default body,
     * followed by the literal "POST". The view gets the body on any response, with no try around
     * it. Failure only logs.
     */
    fun requestRegistCouponGiftconNumber(text: String) {
        AppLog.debug(TAG, "requestRegistCouponGiftconNumber")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestBody4RegistCouponGifticon = EPSService.RequestBody4RegistCouponGifticon()
        epsService.requestRegisterCouponGiftiCon(EPSService.requestHeaderForBypass, requestBody4RegistCouponGifticon, text, "POST")
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    AppLog.debug(TAG, "requestRegistCouponGiftconNumber() : onResponse: ${response.body()}")
                    view.onResult(response.body())
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.error(TAG, "requestRegistCouponGiftconNumber() : onFailure")
                }
            })
    }

    /**
     * Registers a new B point code. It follows the same argument pattern as the gifticon call: a
     * default body, the entered text, then "POST". Failure only logs, so the view gets nothing.
     */
    fun requestRegisterNewBpoint(text: String) {
        AppLog.debug(TAG, "requestRegisterNewBpoint : [$text]")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestBody4RegistNewBpoint = EPSService.RequestBody4RegistNewBpoint()
        epsService.requestRegisterNewBpoint(EPSService.requestHeaderForBypass, requestBody4RegistNewBpoint, text, "POST")
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    AppLog.debug(TAG, "requestRegisterNewBpoint() : onResponse: ${response.body()}")
                    view.onResult(response.body())
                }

                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.info(TAG, "requestRegisterNewBpoint() : onFailure")
                }
            })
    }

    /**
     * Registers a B cash code in the same way. The order in which the two callbacks are declared
     * has no effect on when they run.
     */
    fun requestRegisterBcash(text: String) {
        AppLog.debug(TAG, "requesetRegisterBcash : [$text]")
        val epsService = RestApi.getEpsService(view.getContext())
        val requestBody4RegistBcash = EPSService.RequestBody4RegistBcash()
        epsService.requestRegisterBcash(EPSService.requestHeaderForBypass, requestBody4RegistBcash, text, "POST")
            .enqueue(object : Callback<DefaultAGWResponse> {
                override fun onFailure(call: Call<DefaultAGWResponse>, t: Throwable) {
                    AppLog.info(TAG, "requesetRegisterBcash() : onFailure")
                }

                override fun onResponse(call: Call<DefaultAGWResponse>, response: Response<DefaultAGWResponse>) {
                    AppLog.debug(TAG, "requesetRegisterBcash() : onResponse: ${response.body()}")
                    view.onResult(response.body())
                }
            })
    }

    /**
     * Checks user information for the given set-top id through SCS, using requestHeaderMap2. Both
     * results go to the view without a try: the body on a response, null on failure, after which
     * the stack trace is printed.
     */
    fun requestStbUserCheck(stbId: String) {
        AppLog.debug(TAG, "requestStbUserCheck() : stbId[$stbId]")
        val requestHeaderMap = SCSService.requestHeaderMap2
        val requestBody = SCSService.RequestBodyStbInfo(stbId)

        val call = RestApi.scsService.requestStbInfo(requestHeaderMap, requestBody)
        call.enqueue(object : Callback<RespStbInfoCheck> {
            override fun onResponse(call: Call<RespStbInfoCheck>, response: Response<RespStbInfoCheck>) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.info(TAG, "requestStbUserCheck info Success: ${gson.toJson(response.body())}")
                view.onResult(response.body())
            }

            override fun onFailure(call: Call<RespStbInfoCheck>, t: Throwable) {
                AppLog.error(TAG, "requestStbUserCheck info fail")
                view.onResult(null)
                t.printStackTrace()
            }
        })
    }

    /**
     * Reads the set-top nickname list for stbId. isRefresh goes straight into the query builder.
     * The view gets the body, or null on failure.
     */
    fun requestStbNickname(stbId: String, isRefresh: Boolean) {
        AppLog.info(TAG, "requestStbNickname")
        val requestHeaderMap = METVService.requestHeaderMap
        val queryMap4GetStbNickname = METVService.getQueryMap4GetStbNickname(stbId, isRefresh)
        RestApi.metvService.requestGetStbNicknameList(requestHeaderMap, queryMap4GetStbNickname).enqueue(object : Callback<RespStbList> {
            override fun onResponse(call: Call<RespStbList>, response: Response<RespStbList>) {
                AppLog.info(TAG, "requestStbNickname() : onResponse: ${response.body()}")
                try {
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespStbList>, t: Throwable) {
                AppLog.error(TAG, "requestStbNickname() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Renames the set-top box through ProfileManager and reports numeric codes instead of a
     * response object. Any success gives 10. On failure, errorCode "9928" gives -10, and every
     * other code, null included, gives -11.
     */
    fun requestChangeStbNickname(changeNickname: String) {
        AppLog.info(TAG, "requestChangeStbNickname : changeNickname[$changeNickname]")
        ProfileManager.changeStbNickname(changeNickname, object : IProfileCallback {
            override fun onSuccess(any: Any?) {
                // The cast yields null when the result is not a DefaultResponse. It is used only
                // for the log line; the view always gets 10.
                val result = any as? DefaultResponse
                AppLog.info(TAG, "changeStbNickname() : onResponse : ${GsonBuilder().disableHtmlEscaping().create().toJson(result)}}")
                try {
                    view.onResult(10)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "changeStbNickname() errorCode: $errorCode, $errorMsg")
                try {
                    view.onResult(if (errorCode == "9928") -10 else -11)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun requestDeletedPurchasedRentalVod(purchaseList: List<String>) {
        requestDeletedPurchasedRentalVodInfo(purchaseList)
    }

    /**
     * Deletes purchased rental VODs. Every id in purchaseList is appended to the body's own
     * purchaseList, so an empty list sends a body with no ids. The view gets the body, or null on
     * failure.
     */
    private fun requestDeletedPurchasedRentalVodInfo(purchaseList: List<String>) {
        AppLog.info(TAG, "requestDeletedPurchasedRentalVoidInfo")
        val requestHeaderMap = METVService.requestHeaderMap
        val requestBody = METVService.RequestDeletedPurchaseRental()
        requestBody.purchaseList.addAll(purchaseList)
        RestApi.metvService.requestDeletedPurchasedRentalVodInfo(requestHeaderMap, requestBody).enqueue(object : Callback<RespDeletedRentalInfo> {
            override fun onResponse(call: Call<RespDeletedRentalInfo>, response: Response<RespDeletedRentalInfo>) {
                AppLog.info(TAG, "requestDeletedPurchasedRentalVodInfo() : onResponse: ${response.body()}")
                try {
                    // The success toast is shown before the view is called, inside the same try.
                    // If the toast throws, the view gets nothing for this response.
                    Utils2.showLongCustomToast(view.getContext(), view.getContext().getString(R.string.my_purchase_rental_delete_success_toast_msg))
                    view.onResult(response.body())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<RespDeletedRentalInfo>, t: Throwable) {
                AppLog.info(TAG, "requestDeletedPurchasedRentalVodInfo() : onFailure")
                view.onResult(null)
            }
        })
    }

    /**
     * Public entry point for coupon paging; it delegates unchanged.
     */
    override fun requestCouponListSorted(pageNo: Int, entryNo: Int, order: String) {
        requestCouponList(pageNo, entryNo, order)
    }

    /**
     * Public entry point for sorted long-term purchases; it delegates unchanged.
     */
    override fun requestLongPurchasedVodSorted(pageNo: Int, entryNo: Int, sortType: String) {
        requestLongPurchasedVodInfo(pageNo, entryNo, sortType)
    }

    /**
     * Public entry point for the closed set-top purchases; it delegates unchanged.
     */
    override fun requestClosedStbPurchasedVod(pageNo: Int, entryNo: Int) {
        requestClosedStbPurchasedVodInfo(pageNo, entryNo)
    }

    /**
     * Public entry point for short-term purchases; it delegates unchanged.
     */
    override fun requestShortPurchasedVod(pageNo: Int, entryNo: Int) {
        requestShortPurchasedVodInfo(pageNo, entryNo)
    }

    /**
     * Public entry point for the terminated set-top check; it delegates unchanged.
     */
    override fun requestTerminatedStb() {
        requestTerminatedStbCheck()
    }

    /**
     * The only way to change ppmRequested from outside. Resetting it to false lets
     * MyTicketActivity's next requestViewData fetch the PPM data again.
     */
    fun setPpmRequestedFlag(flag: Boolean) {
        ppmRequested = flag
    }

    /**
     * Sends the new profile name and image code to ProfileManager. On success the view gets the
     * result cast to DefaultResponse, or null if the result is another type. Failure only logs.
     */
    fun updateProfileNameImage(name: String, imageCode: String) {
        ProfileManager.changeProfileNameImage(name, imageCode, object : IProfileCallback {
            override fun onSuccess(any: Any?) {
                val result = any as? DefaultResponse
                val gson = GsonBuilder().disableHtmlEscaping().create()
                AppLog.info(TAG, "updateProfileInfo() : onResponse : ${gson.toJson(result)}}")
                try {
                    view.onResult(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "updateProfileInfo() errorCode: $errorCode, $errorMsg")
            }
        })
    }

    /**
     * Maps the profile to the given user info. Success forwards the DefaultResponse, or null.
     * Failure is split three ways: the early return, the cases that show a dialog, and the rest,
     * which only log out.
     */
    fun requestMappingProfileBySnsId(userInfo: TidManager.DtoTidUserInfo) {
        ProfileManager.requestMappingProfileBySnsId(userInfo, object : IProfileCallback {
            override fun onSuccess(any: Any?) {
                val result = any as? DefaultResponse
                AppLog.info(TAG, "requestMappingProfileBySnsId() : onResponse : ${GsonBuilder().disableHtmlEscaping().create().toJson(result)}}")
                try {
                    view.onResult(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "requestMappingProfileBySnsId() errorCode: $errorCode, $errorMsg")
                // Example: an SNS id is already stored and errorCode is "9957". The view gets a
                // DefaultResponse with result "0000", and the return skips both the logout and the
                // dialog. The same code with no stored SNS id falls through to the logout and then
                // to the dialog below.
                if (ProfileManager.getSnsId().isNullOrEmpty().not() && errorCode == "9957") {
                    view.onResult(DefaultResponse().apply { result = "0000" })
                    return
                }
                // Runs for every failure that does not take the early return, so the logout
                // happens before any dialog and also for codes that show none.
                TidManager.logout2()
                // "9935", "9957" and "9961" share the already-mapped subtitle, and "9955" gets the
                // not-match subtitle; both use the same title. Any other code shows no dialog and
                // does not call the view.
                when (errorCode) {
                    "9935", "9957", "9961" -> {
                        showConfirmDialog(
                            view.getContext().getString(R.string.popup_tid_ci_not_match_title),
                            view.getContext().getString(R.string.popup_tid_ci_already_mapping_sub_title)
                        )
                    }
                    "9955" -> {
                        showConfirmDialog(
                            view.getContext().getString(R.string.popup_tid_ci_not_match_title),
                            view.getContext().getString(R.string.popup_tid_ci_not_match_sub_title)
                        )
                    }
                }
            }
        })
    }

    /**
     * Refreshes the profile by its id, then hands the caller's resultCode back to the view whether
     * the refresh succeeds or fails. The refreshed data itself is only logged.
     */
    fun requestProfileUpdateByProfileId(resultCode: Int) {
        ProfileManager.requestProfileAndUpdateByProfileId(object : IProfileCallback {
            override fun onSuccess(any: Any?) {
                val result = any as? RespProfileByProfileId
                AppLog.info(TAG, "requestProfileAndUpdateByProfileId() : onResponse : ${GsonBuilder().disableHtmlEscaping().create().toJson(result)}}")
                try {
                    view.onResult(resultCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "requestMappingProfileBySnsId() errorCode: $errorCode, $errorMsg")
                // Unlike the success branch, this call has no try around it.
                view.onResult(resultCode)
            }
        })
    }

    /**
     * Deletes the profile; an empty password is sent unless the caller gives one. On success the
     * TID session is logged out before the view gets the result. On failure only a toast is shown
     * and the view is not called.
     */
    fun deleteProfile(password: String = "") {
        ProfileManager.deleteProfile(password, object : IProfileCallback {
            override fun onSuccess(any: Any?) {
                val result = any as? DefaultResponse
                TidManager.logout2()
                AppLog.info(TAG, "deleteProfile() : onResponse : ${GsonBuilder().disableHtmlEscaping().create().toJson(result)}}")
                try {
                    view.onResult(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "deleteProfile() errorCode: $errorCode, $errorMsg")
                try {
                    // The toast text is the raw code and message. Example: code "E1" with message
                    // "m" shows "[E1], m", and null values print as "null".
                    Utils2.showCustomToast(view.getContext(), "[$errorCode], $errorMsg")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Changes the profile lock mode. Both the response and the view update are handled by
     * ProfileUpdateCallback, built with isLocked and this presenter.
     */
    fun requestProfileLockModeChange(isLocked: Boolean) {
        ProfileManager.requestProfileLockModeChange(isLocked, ProfileUpdateCallback(isLocked, this))
    }

    /**
     * Asks NPS to unpair with the arguments false and true. Success is reported to the view as the
     * integer 2. Failure only logs.
     */
    fun requestUnpairing() {
        AppLog.debug(TAG, "requestUnpairing")
        NPSManager.requestUnpairing(false, true, object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                AppLog.error(TAG, "requestUnpairing(): onSuccess")
                view.onResult(2)
            }
            override fun onFailure(resultCode: String) {
                AppLog.error(TAG, "requestUnpairing(): onFailure")
            }
        })
    }

    /**
     * Logs out of TID and removes the mapping through ProfileManager. Failure only logs.
     */
    fun requestTidLogoutAndUnmaping() {
        ProfileManager.requestTidLogoutAndUnmaping(object : IProfileCallback {
            override fun onSuccess(any: Any?) {
                AppLog.info(TAG, "requestTidLogoutAndUnmaping() : onSuccess")
                // The view hears about success only when the callback's value is null, and then
                // receives the string "0000". A non-null success value is logged and dropped.
                if (any == null) {
                    try {
                        view.onResult("0000")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "requestTidLogoutAndUnmaping() errorCode: $errorCode, $errorMsg")
            }
        })
    }

    /**
     * Requests an invite pairing token for the current NPS set-top id, or an empty string if there
     * is none. The view gets the RespToken, or null when the callback passes any other type.
     * Failure only logs.
     */
    fun requestPairingToken() {
        AppLog.debug(TAG, "requestPairingToken: ${NPSManager.stbId ?: ""}")
        NPSManager.requestPairingToken(NPSManager.stbId ?: "", NPSPairingSubType.PAIRING_SUB_TYPE_MY_INVITE.typeName, object : INPSResultCallback {
            override fun onSuccess(extra: Any?) { view.onResult(extra as? RespToken) }
            override fun onFailure(resultCode: String) {
                AppLog.error(TAG, "requestPairingToken(): onFailure")
            }
        })
    }

    /**
     * When scope is null nothing runs and the view gets no result. Otherwise the coroutine is
     * started on the main dispatcher, so onResult is called on the main thread. Because it belongs
     * to the given lifecycle scope, it is cancelled along with that scope.
     */
    override fun requestRecommendationHistory(scope: LifecycleCoroutineScope?) {
        scope?.launch(Dispatchers.Main) {
            view.onResult(MGMRPSService.getRecommendationHistory())
        }
    }

    /**
     * Shows a one-button dialog used by the mapping failure cases. The button dismisses the dialog
     * and does nothing else.
     */
    private fun showConfirmDialog(title: String, description: String?) {
        // create may return null for the given context; the safe call then skips the dialog
        // entirely.
        CommonDialog.Builder().create(view.getContext())?.apply {
            setTitle(title)
                .setDescription(description)
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        AppLog.debug(TAG, "click cancel")
                        dialog.dismiss()
                    }
                }).show4()
        }
    }

    /**
     * TAG is the log tag for every call in this presenter except the first log line of
     * requestTerminatedStbCheck.
     */
    companion object {
        private const val TAG = "MyPresenter"
    }
}
