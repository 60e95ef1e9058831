/*
 * Creates and caches one Retrofit client per service interface and base URL, and builds the AGW
 * request headers. Each service accessor calls create with that service's URL for the current
 * staging flag. create applies the custom URL, adds the trailing slash, and returns the cached
 * client for that class and URL or builds one on the shared OkHttpClient. Preferences are read
 * with the context from init, else the first context a getXxxService(context) call passes, else
 * Global's. The header map is rebuilt on every call so its time and hash stay paired.
 */
package com.evtavik.smartrc.server

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.appload.AppLoadService
import com.evtavik.smartrc.server.cbs.CBSService
import com.evtavik.smartrc.server.eps.EPSService
import com.evtavik.smartrc.server.eventlog.EventLogService
import com.evtavik.smartrc.server.idps.IDPSService
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.lgs.LGSService
import com.evtavik.smartrc.server.me.MEService
import com.evtavik.smartrc.server.metv.EventService
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.mgmrps.MGMRPSService
import com.evtavik.smartrc.server.mnlog.MNLogService
import com.evtavik.smartrc.server.nf.NotificationService
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileService
import com.evtavik.smartrc.server.profile.lms.LmsService
import com.evtavik.smartrc.server.profile.lms.`MMS$$TypeAdapter`
import com.evtavik.smartrc.server.profile.lms.`Msg$$TypeAdapter`
import com.evtavik.smartrc.server.pss.PSSService
import com.evtavik.smartrc.server.pucr.PUCRService
import com.evtavik.smartrc.server.push.PushService
import com.evtavik.smartrc.server.rvs.RVSService
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.smd.SMDService
import com.evtavik.smartrc.server.uorps.UORPSService
import com.evtavik.smartrc.server.v5sch.V5SCHService
import com.evtavik.smartrc.server.vls.VLSService
import com.evtavik.smartrc.server.vms.NewVmsService
import com.evtavik.smartrc.server.web.WebService
import com.evtavik.smartrc.server.wepg.WEPGService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit client of every backend service. Each client's base URL is the service's own
 * (the vmsUrl the version check set, else its staging or production constant, chosen by the
 * developer-mode setting TYPE_BOOLEAN_IS_DEV_SERVER). A custom server URL saved in developer mode
 * (TYPE_STRING_CUSTOM_SERVER_URL) replaces the base URL of every service. init() drops the built
 * clients, so the next use picks up URLs changed since.
 */
object RestApi {
    private const val TAG = "RestApi"

    /**
     * Preference keys that isStaging and customServerUrl read through SharedPrefUtil.
     */
    const val KEY_IS_DEV_SERVER = "TYPE_BOOLEAN_IS_DEV_SERVER"
    const val KEY_CUSTOM_SERVER_URL = "TYPE_STRING_CUSTOM_SERVER_URL"

    /**
     * Sent as "ver" in request bodies such as KesService.BaseRequestBody.
     */
    const val API_VERSION = "5.3.0"
    const val UI_NAME = "BTVMOBV520"

    const val apiKey = "YOUR_AGW_API_KEY"
    const val prodPaiKeyForLmsOnly = "YOUR_LMS_API_KEY"

    private const val TIMEOUT_SECONDS = 15L

    private var appContext: Context? = null
    /**
     * Keyed by interface class name, "|" and base URL; every read and write, and the clear in
     * init, holds this map's lock.
     */
    private val clients = HashMap<String, Any>()

    /**
     * One client, with 15-second connect, read and write timeouts, is shared by every Retrofit
     * instance create builds.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        // Locks the same map that create locks, so the clear cannot interleave with a build in
        // progress.
        synchronized(clients) { clients.clear() }
        AppLog.debug(TAG, "init() isStaging: $isStaging, custom: ${customServerUrl()}")
    }

    /**
     * Falls back to Global's instance when neither init nor useContext has set a context.
     */
    private val context: Context?
        get() = appContext ?: Global.getInstance()

    private fun useContext(context: Context?) {
        // Only fills an empty context; a context passed later never replaces the first one.
        if (appContext == null && context != null) appContext = context.applicationContext ?: context
    }

    /**
     * A missing or non-Boolean value counts as production.
     */
    val isStaging: Boolean
        get() = SharedPrefUtil.getValue(context, KEY_IS_DEV_SERVER) as? Boolean ?: false

    /**
     * The value is trimmed, and a blank one counts as none.
     */
    fun customServerUrl(): String? =
        (SharedPrefUtil.getValue(context, KEY_CUSTOM_SERVER_URL) as? String)?.trim()?.takeIf { it.isNotEmpty() }

    /** The base URL a service is built with: the custom server URL when one is saved, else [serviceUrl]. */
    @JvmStatic
    fun getBaseUrl(serviceUrl: String?): String {
        val url = customServerUrl() ?: serviceUrl.orEmpty().trim()
        // Retrofit rejects a base URL that does not end in "/", so one is appended: a value ending
        // in ":8080" becomes ":8080/".
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * An Executor that posts each Retrofit callback to the main looper.
     */
    private val mainThread = Handler(Looper.getMainLooper()).let { handler -> java.util.concurrent.Executor { handler.post(it) } }

    /**
     * reified T lets the class be named at run time, both for the cache key and for Retrofit's
     * create.
     */
    private inline fun <reified T> create(serviceUrl: String?, xml: Boolean = false): T {
        val baseUrl = getBaseUrl(serviceUrl)
        // Because the URL is part of the key, a change of staging flag or custom URL gets a new
        // client on the next call even without init; the old client stays in the map.
        val key = T::class.java.name + "|" + baseUrl
        synchronized(clients) {
            clients[key]?.let { return it as T }
            // answers are handed to the main thread, as Retrofit does on a device, since the callbacks touch views
            val builder = Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).callbackExecutor(mainThread)
            // Only xml services get the TikXml converter, with adapters for the two LMS types;
            // exceptionOnUnreadXml(false) skips unknown XML instead of failing.
            if (xml) {
                val tikXml = TikXml.Builder()
                    .exceptionOnUnreadXml(false)
                    .addTypeAdapter(LmsService.MMS::class.java, `MMS$$TypeAdapter`())
                    .addTypeAdapter(LmsService.Msg::class.java, `Msg$$TypeAdapter`())
                    .build()
                builder.addConverterFactory(TikXmlConverterFactory.create(tikXml))
            }
            // Retrofit asks converter factories in the order they were added, so TikXml (when
            // present) is tried before scalars, and Gson is tried last.
            builder.addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
            val service = builder.build().create(T::class.java)
            clients[key] = service as Any
            return service
        }
    }

    @get:JvmName("metvService")
    val metvService: METVService get() = getMetvService()
    fun getMetvService(): METVService = create(METVService.getBaseUrl(isStaging))

    @get:JvmName("euxpService")
    val euxpService: EUXPService get() = getEuxpService()
    fun getEuxpService(): EUXPService = create(EUXPService.getBaseUrl(isStaging))

    @get:JvmName("scsService")
    val scsService: SCSService get() = getScsService()
    fun getScsService(): SCSService = create(SCSService.getBaseUrl(isStaging))

    @get:JvmName("v5schService")
    val v5schService: V5SCHService get() = getV5schService()
    fun getV5schService(): V5SCHService = create(V5SCHService.getBaseUrl(isStaging))

    @get:JvmName("smdService")
    val smdService: SMDService get() = getSmdService()
    fun getSmdService(): SMDService = create(SMDService.getBaseUrl(isStaging))

    @get:JvmName("meService")
    val meService: MEService get() = getMeService()
    fun getMeService(): MEService = create(MEService.getBaseUrl(isStaging))

    /**
     * These properties call create on every access, so the staging flag is read each time; the map
     * keeps the same client from being built twice.
     */
    val profileService: ProfileService get() = create(ProfileService.getBaseUrl(isStaging))
    val rvsService: RVSService get() = create(RVSService.getBaseUrl(isStaging))
    val pucrService: PUCRService get() = create(PUCRService.getBaseUrl(isStaging))
    val pushService: PushService get() = create(PushService.getBaseUrl(isStaging))
    val pssService: PSSService get() = create(PSSService.getBaseUrl(isStaging))
    val nfService: NotificationService get() = create(NotificationService.getBaseUrl(isStaging))
    val vlsService: VLSService get() = create(VLSService.getBaseUrl(isStaging))
    val idpsService: IDPSService get() = create(IDPSService.getBaseUrl(isStaging))
    /**
     * The only service here whose URL does not depend on the staging flag.
     */
    val mnlogService: MNLogService get() = create(MNLogService.requestUrl)
    /**
     * The LMS client is the one built with xml = true.
     */
    val lmsService: LmsService get() = create(LmsService.getBaseUrl(isStaging), xml = true)
    internal val appLoadService: AppLoadService get() = create(AppLoadService.getBaseUrl(isStaging))

    fun getLgsService(): LGSService = create(LGSService.getBaseUrl(isStaging))
    fun getWepgService(): WEPGService = create(WEPGService.getBaseUrl(isStaging))
    fun getWebService(): WebService = create(WebService.getBaseUrl(isStaging))

    fun getKesService(context: Context?): KesService {
        // The context only seeds the preference context, when none is set, before isStaging is
        // read; the getters below do the same.
        useContext(context)
        return create(KesService.getBaseUrl(isStaging))
    }

    fun getEpsService(context: Context?): EPSService {
        useContext(context)
        return create(EPSService.getBaseUrl(isStaging))
    }

    fun getEventLogService(context: Context?): EventLogService {
        useContext(context)
        return create(EventLogService.getBaseUrl(isStaging))
    }

    fun getEventService(context: Context?): EventService {
        useContext(context)
        return create(EventService.getBaseUrl(isStaging))
    }

    fun getMGMRPSService(context: Context?): MGMRPSService {
        useContext(context)
        return create(MGMRPSService.getBaseUrl(isStaging))
    }

    fun getUORPSService(context: Context?): UORPSService {
        useContext(context)
        return create(UORPSService.getBaseUrl(isStaging))
    }

    internal fun getCBSService(context: Context?): CBSService {
        useContext(context)
        return create(CBSService.getBaseUrl(isStaging))
    }

    fun getNewVmsService(context: Context?): NewVmsService {
        useContext(context)
        return create(NewVmsService.getBaseUrl(isStaging))
    }

    @JvmStatic
    fun getApiKey(): String = apiKey

    /** The paired set-top box's id, or this device's id while no box is paired. */
    @get:JvmName("clientId")
    val clientId: String get() = getClientId()

    /**
     * A paired box whose stbId is null also falls through to the device id.
     */
    @JvmStatic
    fun getClientId(): String =
        (if (NPSManager.isPaired()) NPSManager.stbId else null) ?: Global.getDeviceId2()

    @get:JvmName("commonRequestHeader")
    val commonRequestHeader: MutableMap<String, String> get() = getCommonRequestHeader()

    /**
     * The AGW headers. Auth_Val is the SHA-256 of the token followed by the TimeStamp header's
     * value, so both come from one clock reading.
     */
    @JvmStatic
    fun getCommonRequestHeader(): MutableMap<String, String> {
        // Fourteen digits of date and time, a dot, then milliseconds, in the device's default time
        // zone.
        @SuppressLint("SimpleDateFormat")
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US).format(Date())
        val token = AGWTokenManager.getToken()
        // Each call returns a new mutable map, so callers may add headers without affecting other
        // requests; Client_ID and Client_IP are read at this moment.
        return mutableMapOf(
            "Content-Type" to "application/json;charset=utf-8",
            "Accept" to "application/json;charset=utf-8",
            "Client_ID" to getClientId(),
            "Client_IP" to Utils2.getLocalIpAddress(),
            "Api_Key" to apiKey,
            "TimeStamp" to timeStamp,
            "Token" to token,
            "Auth_Val" to encodeBySHA256(token + timeStamp)
        )
    }

    /** Lower-case hex SHA-256 of the UTF-8 bytes of [text]. */
    @JvmStatic
    fun encodeBySHA256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}

/**
 * Top-level forms of the header getter, for Kotlin files that import them as KesService does; the
 * JvmName again avoids two getCommonRequestHeader() methods in this file's class.
 */
@get:JvmName("commonRequestHeader")
val commonRequestHeader: MutableMap<String, String> get() = RestApi.getCommonRequestHeader()

fun getCommonRequestHeader(): MutableMap<String, String> = RestApi.getCommonRequestHeader()
