package com.evtavik.smartrc.server.npsv5

import android.content.Context
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.mdns.MDNSManager
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.profile.ProfileAgreementDto
import com.evtavik.smartrc.server.pss.RespUserStatus
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.SharedPrefUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.URLEncoder

/**
 * Client of the NPS v5 relay, the server that carries the phone's requests to the paired set-top
 * box (STB). It keeps the pairing state (STB id, pairing id, the box's MAC, model and versions,
 * the user name shown on the TV) in SharedPreferences, and the relay session in memory.
 *
 * Every request is {"header": {...}, "body": {...}} (see [request]); the reply's header.result is
 * "0000" ([NPSResultCode.OK]) on success, else one of [NPSResultCode], which goes to
 * INPSResultCallback.onFailure. Callbacks run on the main thread.
 */
object NPSManager {

    private const val TAG = "NPSManager"

    private const val NPS_VERSION = "5.0"
    private const val NPS_RECEIVER = "NPS"
    private const val SERVICE_TYPE = "MOBILEBTV"
    private const val MDNS_SEARCH_MILLIS = 5000L
    private const val DEFAULT_NICKNAME = "모바일 B tv"

    private const val KEY_PAIRING_ID = "TYPE_STRING_PAIRING_ID"     // IntroActivity reads this one too
    private const val KEY_STB_ID = "TYPE_STRING_NPS_STB_ID"
    private const val KEY_PAIRING_TYPE = "TYPE_STRING_NPS_PAIRING_TYPE"
    private const val KEY_USER_NAME = "TYPE_STRING_NPS_USER_NAME"
    private const val KEY_MAC = "TYPE_STRING_NPS_STB_MAC"
    private const val KEY_MODEL_NAME = "TYPE_STRING_NPS_STB_MODEL_NAME"
    private const val KEY_UI_VERSION = "TYPE_STRING_NPS_STB_UI_VERSION"
    private const val KEY_PATCH_VERSION = "TYPE_STRING_NPS_STB_PATCH_VERSION"
    private const val KEY_AGENT_VERSION = "TYPE_STRING_NPS_STB_AGENT_VERSION"
    private const val KEY_TERMINATED_STB_ID = "TYPE_STRING_NPS_TERMINATED_STB_ID"

    private const val MODEL_UH2V500 = "UH2V500"
    private const val MODEL_ATLANTA = "ATLANTA"
    private const val MODEL_BTV_AIR = "AIR"

    /**
     * How the phone was paired: the discovered box (WIFI), the code the TV shows (CODE), the
     * subscriber's identity (OWNER), a family invite (INVITE) or a T-ID profile (TID).
     */
    enum class PAIRING_TYPE {
        CODE, WIFI, OWNER, INVITE, TID, NONE
    }

    private val gson = Gson()

    private var context: Context? = null
    private var sessionId: String? = null
    private var login = false
    private var transactionId = -1
    private var userStatus = RespUserStatus.User()
    private var mdnsManager: MDNSManager? = null

    private var mStbId: String? = null
    private var mPairingId: String? = null
    private var mPairingType = PAIRING_TYPE.NONE
    private var mUserName: String? = null
    private var mMacAddress: String? = null
    private var mModelName: String? = null
    private var mStbUiVersion: String? = null
    private var mStbPatchVersion: String? = null
    private var mStbSrcAgentVersion: String? = null
    private var mTerminatedStbId: String? = null
    private var mUserInfo: NPSGuestDeviceInfoDto? = null

    // ---------------------------------------------------------------- state

    fun isPaired(): Boolean = !mStbId.isNullOrEmpty() && !mPairingId.isNullOrEmpty()

    @get:JvmName("isPairedProperty")
    val isPaired: Boolean get() = isPaired()

    fun getStbId(): String? = mStbId

    @get:JvmName("stbIdProperty")
    val stbId: String? get() = mStbId

    fun getPairingId(): String? = mPairingId

    @get:JvmName("pairingIdProperty")
    val pairingId: String? get() = mPairingId

    fun getPairingType(): PAIRING_TYPE = mPairingType

    fun isLogin(): Boolean = login

    fun setTransactionId(id: Int) {
        transactionId = id
    }

    fun getUserStatus(): RespUserStatus.User = userStatus

    fun getUserName(): String? = mUserName

    @get:JvmName("userNameProperty")
    val userName: String? get() = mUserName

    /**
     * Stores the name the TV shows for this phone; the relay is told by [requestUpdateUserName].
     */
    fun setUserName(name: String?) {
        mUserName = name
        put(KEY_USER_NAME, name)
    }

    fun getDefaultNickname(): String = DEFAULT_NICKNAME

    fun getEncodedNickname(): String = URLEncoder.encode(mUserName ?: DEFAULT_NICKNAME, "UTF-8")

    fun getUserNameAfterPairing(): String? = if (isPaired()) mUserName ?: DEFAULT_NICKNAME else null

    // The user's birth year and gender as the relay last answered them (IF-NPS-545), else unknown.
    fun getUserBirthString(): String = mUserInfo?.birth ?: ""

    fun getUserGenderString(): String = mUserInfo?.gender ?: ""

    fun getIsUserMale(): Boolean? = mUserInfo?.gender?.let { it == "M" }

    /**
     * The box's MAC address as the relay or the discovery gave it ("0a:1b:..."), or null.
     */
    fun getDecryptedMacAddr(): String? = mMacAddress

    fun getMacWithoutFirstZero(): String? = mMacAddress?.getMacWithoutFirstZero()

    @get:JvmName("macWithoutFirstZeroProperty")
    val macWithoutFirstZero: String? get() = getMacWithoutFirstZero()

    fun getModelName(): String? = mModelName

    fun getStbUiVersion(): String? = mStbUiVersion

    @get:JvmName("stbUiVersionProperty")
    val stbUiVersion: String? get() = mStbUiVersion

    fun getStbPatchVersion(): String? = mStbPatchVersion

    fun getSTBSrcAgentVersion(): String? = mStbSrcAgentVersion

    fun isUH2V500(): Boolean = mModelName.equals(MODEL_UH2V500, true)

    fun isAtlantaSTB(): Boolean = isPaired() && mModelName?.contains(MODEL_ATLANTA, true) == true

    fun isBtvAir(): Boolean = isPaired() && mModelName?.contains(MODEL_BTV_AIR, true) == true

    /**
     * A box with the remote-control agent (it reported an agent version) takes text input,
     * channel numbers and reservations from the server side (RVS) instead of NPS key messages.
     */
    fun isEnableSTB(): Boolean = isPaired() && !mStbSrcAgentVersion.isNullOrEmpty()

    fun isSupportWatchOnBtv(): Boolean = isPaired() && !isAtlantaSTB() && !isBtvAir()

    fun isSupportSimplePairing(): Boolean = isEnableSTB()

    fun isStbSupportWatchShare(): Boolean = isEnableSTB()

    fun isSupportRenewalTmembership(): Boolean = isEnableSTB()

    // A terminated (cancelled) box that stays linked to this phone for its past purchases.
    fun getTerminatedStbId(): String? = mTerminatedStbId

    fun setTerminatedStbId(stbId: String?) {
        mTerminatedStbId = stbId
        put(KEY_TERMINATED_STB_ID, stbId)
    }

    @get:JvmName("terminatedStbIdProperty")
    @set:JvmName("terminatedStbIdProperty")
    var terminatedStbId: String?
        get() = getTerminatedStbId()
        set(value) = setTerminatedStbId(value)

    fun isTerminatedStbConnected(): Boolean = !mTerminatedStbId.isNullOrEmpty()

    @get:JvmName("isTerminatedStbConnectedProperty")
    val isTerminatedStbConnected: Boolean get() = isTerminatedStbConnected()

    /**
     * Refreshes the terminated box linked to this phone (SCS): a box no longer linked is dropped.
     */
    fun requestTerminatedStb() {
        val body = SCSService.RequestBody4TerminatedStbByDeviceId("noStbId", "info")
        RestApi.scsService.requestTerminatedStb(SCSService.getRequestHeaderMap2(), body)
            .enqueue(object : Callback<RespTerminatedStb> {
                override fun onResponse(call: Call<RespTerminatedStb>, response: Response<RespTerminatedStb>) {
                    val resp = response.body() ?: return
                    setTerminatedStbId(if (resp.isSuccess()) resp.stbId else null)
                }

                override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
                    AppLog.error(TAG, "requestTerminatedStb() onFailure ${t.message}")
                }
            })
    }

    /**
     * Drops the pairing on this phone only.
     */
    fun unPairing() {
        AppLog.debug(TAG, "unPairing()")
        mStbId = null
        mPairingId = null
        mPairingType = PAIRING_TYPE.NONE
        mMacAddress = null
        mModelName = null
        mStbUiVersion = null
        mStbPatchVersion = null
        mStbSrcAgentVersion = null
        mUserInfo = null
        userStatus = RespUserStatus.User()
        for (key in listOf(KEY_STB_ID, KEY_PAIRING_ID, KEY_PAIRING_TYPE, KEY_MAC, KEY_MODEL_NAME,
                KEY_UI_VERSION, KEY_PATCH_VERSION, KEY_AGENT_VERSION)) {
            context?.let { SharedPrefUtil.removeValue(it, key) }
        }
    }

    /**
     * Forgets the relay session (after the NPS server was changed); the next initNPS starts anew.
     */
    fun releaseNPSData() {
        sessionId = null
        login = false
        userStatus = RespUserStatus.User()
    }

    // ---------------------------------------------------------------- start-up

    /**
     * Loads the saved pairing. A paired phone then logs in to the relay (IF-NPS-512), which gives
     * the session and confirms the pairing: a pairing the box no longer knows is dropped. When the
     * device id is about to change, the caller redoes the pairing, so no login is made.
     */
    fun initNPS(context: Context, isDeviceIdUpdateNeeded: Boolean, callback: INPSResultCallback?) {
        AppLog.debug(TAG, "initNPS() isDeviceIdUpdateNeeded = $isDeviceIdUpdateNeeded")
        this.context = context.applicationContext
        load()

        if (!isPaired() || isDeviceIdUpdateNeeded) {
            callback?.onSuccess(null)
            return
        }

        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            addProperty("host_deviceid", mStbId)
        }
        request(NPSInterfaceNumber.REQUEST_AUTH, body, RespAuth::class.java, callback) { resp ->
            sessionId = resp.body.sessionid
            login = true
            if (resp.body.pairingid.isNullOrEmpty()) {
                unPairing()
            }
            resp
        }
    }

    /**
     * IF-NPS-511: opens a relay session and, for a paired phone, checks that the box still keeps
     * the pairing (one it dropped is dropped here too), unless the hello comes just before a new
     * pairing (isForPairing). A hello that got no reply is tried once more unless isRetry.
     */
    fun requestHello(isRetry: Boolean, isForPairing: Boolean, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            if (isPaired() && !isForPairing) addProperty("pairingid", mPairingId)
        }
        val retry = object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                callback?.onSuccess(extra)
            }

            override fun onFailure(resultCode: String) {
                if (!isRetry && resultCode == NPSResultCode.NETWORK_TIMEOUT.resultCode) {
                    requestHello(true, isForPairing, callback)
                } else {
                    callback?.onFailure(resultCode)
                }
            }
        }
        request(NPSInterfaceNumber.REQUEST_HELLO, body, RespHello::class.java, retry) { resp ->
            sessionId = resp.body.sessionid
            login = true
            if (!isForPairing && isPaired()) {
                if (resp.body.pairingid.isNullOrEmpty()) {
                    unPairing()
                } else {
                    resp.body.pairingDeviceMac?.takeIf { it.isNotEmpty() }?.let { putMac(it) }
                }
            }
            resp
        }
    }

    /**
     * The paired box's subscriber status (PSS): packages and region, read by the EPG and the web
     * pages through [getUserStatus].
     */
    fun requestUserStatus(callback: INPSResultCallback?) {
        val query = mapOf("stb_id" to (mStbId ?: ""), "mac_address" to (mMacAddress ?: ""))
        RestApi.pssService.requestUserStatus(query).enqueue(object : Callback<RespUserStatus> {
            override fun onResponse(call: Call<RespUserStatus>, response: Response<RespUserStatus>) {
                val user = response.body()?.user
                if (user == null) {
                    callback?.onFailure(NPSResultCode.UNKNOWN.resultCode)
                } else {
                    userStatus = user
                    callback?.onSuccess(user)
                }
            }

            override fun onFailure(call: Call<RespUserStatus>, t: Throwable) {
                callback?.onFailure(failureCode(t))
            }
        })
    }

    // ---------------------------------------------------------------- pairing

    /**
     * IF-NPS-513: the box that shows this pairing code; onSuccess gets RespHostDeviceInfo.
     */
    fun requestHostDeviceInfo(authCode: String, callback: INPSResultCallback?) {
        val body = JsonObject().apply { addProperty("auth_code", authCode) }
        request(NPSInterfaceNumber.REQUEST_HOSTDEVICEINFO, body, RespHostDeviceInfo::class.java, callback) { it }
    }

    /**
     * Pairs with the box that shows authCode on the TV: its details (IF-NPS-513), then the pairing
     * itself (IF-NPS-531 with the code as the proof).
     */
    fun requestPairingByCode(authCode: String, userName: String?, subType: String?, callback: INPSResultCallback?) {
        requestHostDeviceInfo(authCode, object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                val host = (extra as RespHostDeviceInfo).body
                val info = host.hostDeviceinfo
                val body = JsonObject().apply {
                    addProperty("host_deviceid", host.hostDeviceid)
                    addProperty("auth_code", authCode)
                    addProperty("user_name", userName ?: DEFAULT_NICKNAME)
                    addProperty("pairing_sub_type", subType)
                }
                request(NPSInterfaceNumber.REQUEST_PAIRING_BY_MDNS, body, RespPairingInfoRegist2::class.java, callback) { resp ->
                    savePairing(resp.body.hostDeviceid, resp.body.pairingid, PAIRING_TYPE.CODE, userName,
                        info?.stbMacAddress, null, info?.stbUiVersion, info?.stbPatchVersion, info?.stbSrcAgentVersion)
                    resp
                }
            }

            override fun onFailure(resultCode: String) {
                callback?.onFailure(resultCode)
            }
        })
    }

    /**
     * IF-NPS-531: pairs with a box found on the local network ([startMdns]).
     */
    fun requestPairingByMdns(userName: String?, stbInfo: MDNSSearchDto, subType: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("host_deviceid", stbInfo.hostDeviceID)
            addProperty("stb_mac_address", stbInfo.stbMacAddress)
            addProperty("user_name", userName ?: DEFAULT_NICKNAME)
            addProperty("pairing_sub_type", subType)
        }
        request(NPSInterfaceNumber.REQUEST_PAIRING_BY_MDNS, body, RespPairingInfoRegist2::class.java, callback) { resp ->
            savePairing(resp.body.hostDeviceid, resp.body.pairingid, PAIRING_TYPE.WIFI, userName, stbInfo.stbMacAddress,
                null, stbInfo.uiVersion, stbInfo.stbPatchVersion, stbInfo.stbSrcAgentVersion)
            resp
        }
    }

    /**
     * IF-NPS-541: pairs with a box of the subscriber whose identity was verified (owner auth);
     * pairingFlag "0" is a new pairing.
     */
    fun requestPairingByOwner(userName: String?, stbId: String, macAddress: String?, modelName: String?,
                              pairingFlag: String?, subType: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("host_deviceid", stbId)
            addProperty("stb_mac_address", macAddress)
            addProperty("model_name", modelName)
            addProperty("pairing_flag", pairingFlag)
            addProperty("user_name", userName ?: DEFAULT_NICKNAME)
            addProperty("pairing_sub_type", subType)
        }
        request(NPSInterfaceNumber.REQUEST_PAIRING_BY_OWNER, body, RespPairingInfoRegist::class.java, callback) { resp ->
            savePairing(resp.body.hostDeviceid ?: stbId, resp.body.pairingid, PAIRING_TYPE.OWNER, userName, macAddress,
                modelName, null, null, null)
            resp
        }
    }

    /**
     * Pairs with the box of a T-ID profile (IF-NPS-541 by STB id), taking over that profile's
     * previous pairing (pairId of deviceId).
     */
    fun requestPairingByStbId(stbId: String, userName: String?, pairId: String?, deviceId: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("host_deviceid", stbId)
            addProperty("user_name", userName ?: DEFAULT_NICKNAME)
            addProperty("pre_pairingid", pairId)
            addProperty("pre_deviceid", deviceId)
        }
        request(NPSInterfaceNumber.REQUEST_PAIRING_BY_OWNER, body, RespPairingInfoRegist::class.java, callback) { resp ->
            savePairing(resp.body.hostDeviceid ?: stbId, resp.body.pairingid, PAIRING_TYPE.TID, userName, null,
                null, null, null, null)
            resp
        }
    }

    /**
     * IF-NPS-551: a family-invite token for the paired box; onSuccess gets RespToken.
     */
    fun requestPairingToken(stbId: String, subType: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("host_deviceid", stbId)
            addProperty("pairing_sub_type", subType)
        }
        request(NPSInterfaceNumber.REQUEST_TOKEN, body, RespToken::class.java, callback) { it }
    }

    /**
     * IF-NPS-552: onSuccess gets token_valid ("1" for a usable token).
     */
    fun requestValidateToken(token: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply { addProperty("pairing_token", token) }
        request(NPSInterfaceNumber.REQUEST_VALIDATE_TOKEN, body, RespValidateToken::class.java, callback) { it.body.tokenValid }
    }

    /**
     * IF-NPS-553: pairs with the inviter's box by a family-invite token.
     */
    fun requestPairingByToken(token: String?, userName: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairing_token", token)
            addProperty("user_name", userName ?: DEFAULT_NICKNAME)
        }
        request(NPSInterfaceNumber.REQUEST_PAIRING_BY_TOKEN, body, RespPairingByToken::class.java, callback) { resp ->
            savePairing(resp.body.hostDeviceid, resp.body.pairingid, PAIRING_TYPE.INVITE, userName, null,
                null, null, null, null)
            resp
        }
    }

    /**
     * IF-NPS-532: the phones paired with this box; onSuccess gets ArrayList<RespPairingList.Pairing>.
     */
    fun requestPairingList(isAllServiceType: Boolean, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            addProperty("pairing_deviceid", mStbId)
            if (isAllServiceType) addProperty("service_type", "ALL")
        }
        request(NPSInterfaceNumber.REQUEST_PAIRING_LIST, body, RespPairingList::class.java, callback) {
            it.body.pairingList ?: ArrayList<RespPairingList.Pairing>()
        }
    }

    /**
     * IF-NPS-534: ends this phone's pairing; the box shows it when notifyStb. On success, or when
     * isForce, the pairing is dropped here as well.
     */
    fun requestUnpairing(isForce: Boolean, notifyStb: Boolean, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            addProperty("pairing_deviceid", mStbId)
            addProperty("noti_stb", if (notifyStb) "Y" else "N")
        }
        val result = object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                unPairing()
                callback?.onSuccess(extra)
            }

            override fun onFailure(resultCode: String) {
                if (isForce) unPairing()
                callback?.onFailure(resultCode)
            }
        }
        request(NPSInterfaceNumber.REQUEST_UNPAIRING, body, RespUnpairing::class.java, result) { it }
    }

    /**
     * IF-NPS-534 for another phone's pairing (pairId of deviceId), to free a place on a full box.
     */
    fun requestTargetUnpairing(pairId: String?, deviceId: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairingid", pairId)
            addProperty("target_deviceid", deviceId)
            addProperty("noti_stb", "N")
        }
        request(NPSInterfaceNumber.REQUEST_UNPAIRING, body, RespUnpairing::class.java, callback) { it }
    }

    /**
     * IF-NPS-542: the name the TV shows for this phone.
     */
    fun requestUpdateUserName(userName: String?, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            addProperty("user_name", userName)
        }
        request(NPSInterfaceNumber.REQUEST_UPDATE_USERNAME, body, RespUpdateUserName::class.java, callback) { resp ->
            setUserName(userName)
            resp
        }
    }

    /**
     * IF-NPS-545: the user information the relay keeps for this phone's pairing (birth year and
     * gender); onSuccess gets it as NPSGuestDeviceInfoDto.
     */
    fun requestGuestDeviceInfo(callback: INPSResultCallback?) {
        val body = JsonObject().apply { addProperty("pairingid", mPairingId) }
        request(NPSInterfaceNumber.REQUEST_GUESTDEVICE_INFO, body, JsonObject::class.java, callback) { resp ->
            mUserInfo = gson.fromJson(resp.getAsJsonObject("body"), NPSGuestDeviceInfoDto::class.java)
            mUserInfo
        }
    }

    /**
     * IF-NPS-535: the user's consents (personal information, marketing, push).
     */
    fun requestUpdateAgreement(agreement: ProfileAgreementDto, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            add("agreement", gson.toJsonTree(agreement))
        }
        request(NPSInterfaceNumber.REQUEST_UPDATE_AGREEMENT, body, RespUpdateAgreement::class.java, callback) { it }
    }

    // ---------------------------------------------------------------- messages to the box

    /**
     * IF-NPS-521: one remote-control message (ctrlType is a RemoteCommand name) to the paired box;
     * onSuccess gets the box's reply, RespSendMessage.Message (what it shows now, its volume, ...).
     */
    fun requestSendMessage(ctrlType: String, ctrlValue: String?, callback: INPSResultCallback?) {
        if (!isPaired()) {
            callback?.onFailure(NPSResultCode.NOT_PAIRED.resultCode)
            return
        }
        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            add("message", JsonObject().apply {
                addProperty("CtrlType", ctrlType)
                addProperty("CtrlValue", ctrlValue ?: "")
            })
        }
        request(NPSInterfaceNumber.REQUEST_SEND_MESSAGE, body, RespSendMessage::class.java, callback) { it.body.message }
    }

    /**
     * IF-NPS-523: a push (pushCode) from sender to every phone paired with this box.
     */
    fun requestSendPushMessage(pushCode: String, sender: String, callback: INPSResultCallback?) {
        val body = JsonObject().apply {
            addProperty("pairingid", mPairingId)
            addProperty("push_code", pushCode)
            addProperty("push_sender", sender)
        }
        request(NPSInterfaceNumber.REQUEST_SEND_PUSH, body, RespSendPushMessage::class.java, callback) { it }
    }

    // ---------------------------------------------------------------- discovery

    /**
     * Looks for boxes on the local network; after the search onSuccess gets a
     * MutableMap<String, MDNSSearchDto> keyed by STB id (empty when none answered).
     */
    fun startMdns(context: Context, callback: INPSResultCallback?) {
        val manager = mdnsManager ?: MDNSManager(context).also { mdnsManager = it }
        manager.startSearching(MDNS_SEARCH_MILLIS) { result -> callback?.onSuccess(result) }
    }

    fun stopMdns() {
        mdnsManager?.stopSearching()
    }

    // ---------------------------------------------------------------- relay

    /**
     * Sends one request to the relay. onResult turns the parsed reply into what onSuccess gets.
     */
    private fun <T> request(
        ifNo: NPSInterfaceNumber,
        body: JsonObject,
        type: Class<T>,
        callback: INPSResultCallback?,
        onResult: (T) -> Any?
    ) {
        val header = JsonObject().apply {
            addProperty("if_no", ifNo.apiName)
            addProperty("ver", NPS_VERSION)
            addProperty("sender", Global.getDeviceId2())
            addProperty("receiver", NPS_RECEIVER)
            addProperty("response_format", "json")
        }
        body.addProperty("guest_deviceid", Global.getDeviceId2())
        body.addProperty("service_type", SERVICE_TYPE)
        sessionId?.let { body.addProperty("sessionid", it) }
        val json = JsonObject().apply {
            add("header", header)
            add("body", body)
        }
        AppLog.debug(TAG, "request() $json")

        val text = if (RCURL.CONFIG_NPS_ENCRYPTION) CryptoUtil.encrypt(json.toString()) else json.toString()
        val sign = CryptoUtil.signMessage(ifNo.apiName, json)
        NPSService.create()
            .requestRepresent(RCURL.CONFIG_FILEPATH_NPS_V5_REQ_REPRESENT, sign, text.toRequestBody("text/plain; charset=utf-8".toMediaType()))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val reply = try {
                        val raw = response.body()?.string() ?: ""
                        val plain = if (RCURL.CONFIG_NPS_ENCRYPTION) CryptoUtil.decrypt(raw) else raw
                        JsonParser.parseString(plain).asJsonObject
                    } catch (e: Exception) {
                        AppLog.error(TAG, "${ifNo.apiName} unreadable reply: ${e.message}")
                        null
                    }
                    AppLog.debug(TAG, "response() $reply")
                    val result = reply?.getAsJsonObject("header")?.get("result")?.asString
                    if (reply == null || result != NPSResultCode.OK.resultCode) {
                        callback?.onFailure(result ?: NPSResultCode.UNKNOWN.resultCode)
                        return
                    }
                    val extra = onResult(gson.fromJson(reply, type))
                    callback?.onSuccess(extra)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    AppLog.error(TAG, "${ifNo.apiName} onFailure ${t.message}")
                    callback?.onFailure(failureCode(t))
                }
            })
    }

    private fun failureCode(t: Throwable): String =
        if (t is SocketTimeoutException) NPSResultCode.NETWORK_TIMEOUT.resultCode else NPSResultCode.UNKNOWN.resultCode

    private fun savePairing(stbId: String?, pairingId: String?, type: PAIRING_TYPE, userName: String?, mac: String?,
                            modelName: String?, uiVersion: String?, patchVersion: String?, agentVersion: String?) {
        mStbId = stbId
        mPairingId = pairingId
        mPairingType = type
        mModelName = modelName
        mStbUiVersion = uiVersion
        mStbPatchVersion = patchVersion
        mStbSrcAgentVersion = agentVersion
        put(KEY_STB_ID, stbId)
        put(KEY_PAIRING_ID, pairingId)
        put(KEY_PAIRING_TYPE, type.name)
        put(KEY_MODEL_NAME, modelName)
        put(KEY_UI_VERSION, uiVersion)
        put(KEY_PATCH_VERSION, patchVersion)
        put(KEY_AGENT_VERSION, agentVersion)
        putMac(mac)
        setUserName(userName ?: DEFAULT_NICKNAME)
    }

    private fun putMac(mac: String?) {
        mMacAddress = mac?.trim()?.lowercase()
        put(KEY_MAC, mMacAddress)
    }

    private fun load() {
        mStbId = get(KEY_STB_ID)
        mPairingId = get(KEY_PAIRING_ID)
        mPairingType = get(KEY_PAIRING_TYPE)?.let { name -> PAIRING_TYPE.values().firstOrNull { it.name == name } }
            ?: PAIRING_TYPE.NONE
        mUserName = get(KEY_USER_NAME)
        mMacAddress = get(KEY_MAC)
        mModelName = get(KEY_MODEL_NAME)
        mStbUiVersion = get(KEY_UI_VERSION)
        mStbPatchVersion = get(KEY_PATCH_VERSION)
        mStbSrcAgentVersion = get(KEY_AGENT_VERSION)
        mTerminatedStbId = get(KEY_TERMINATED_STB_ID)
    }

    private fun get(key: String): String? = context?.let { SharedPrefUtil.getValue(it, key) as String? }

    private fun put(key: String, value: String?) {
        val ctx = context ?: return
        if (value == null) SharedPrefUtil.removeValue(ctx, key) else SharedPrefUtil.putValue(ctx, key, value)
    }
}

/**
 * "0a:1b:02:..." -> "a:1b:2:...": the leading zero of each octet dropped, the form the SCS, EPS
 * and log servers take.
 */
fun String.getMacWithoutFirstZero(): String =
    split(":").joinToString(":") { if (it.length == 2 && it[0] == '0') it.substring(1) else it }
