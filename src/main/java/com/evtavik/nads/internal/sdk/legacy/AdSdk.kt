/*
 * Holds process-wide ad SDK state and runs one-time start-up. initialize stores the media
 * credentials and launches InitTask, which on a background thread prepares the session, tracker
 * and device info, then authenticates the device with the server. InitTask and authenticate reach
 * the object returned by getInstance directly rather than through an enclosing instance. The lock
 * guards reads of initialised and the final step that sets it and fires the registered
 * InitCallback. Server URLs come from the environment field unless a custom server URL is
 * configured.
 */
package com.evtavik.nads.internal.sdk.legacy

import android.content.Context
import android.os.AsyncTask
import com.evtavik.nads.android.sdk.DeviceInfo2 as DeviceProperties
import com.evtavik.nads.android.sdk.Environment
import com.evtavik.nads.android.sdk.Environment.DEV
import com.evtavik.nads.android.sdk.Environment.PROD
import com.evtavik.nads.android.sdk.Environment.STG
import com.evtavik.nads.android.sdk.NadsSdk
import com.evtavik.nads.internal.sdk.AdPolicyManager
import com.evtavik.nads.internal.sdk.AdRequester
import com.evtavik.nads.internal.sdk.DeviceInfo2
import com.evtavik.nads.internal.sdk.GoogleAdIdFetcher
import com.evtavik.nads.internal.sdk.VastLoader
import com.evtavik.nads.utils.HttpClient2
import com.evtavik.nads.utils.getGson
import com.evtavik.nads.utils.prettyPrint
import com.evtavik.nads.utils.toJson
import com.evtavik.nads.utils.NadLogger
import com.evtavik.smartrc.server.RestApi
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AdSdk {
    interface InitCallback {
        fun onComplete()
    }

    /**
     * Runnables passed to runAsync run here; a cached pool creates threads as needed and reuses
     * idle ones.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Setting this also switches the shared NadLogger on or off, so it affects logging beyond this
     * object.
     */
    var debug = false
        set(value) {
            field = value
            if (value) {
                NadLogger.enable()
            } else {
                NadLogger.disable()
            }
        }
    var adInfo: Setting? = null

    val preferences: VastLoader = VastLoader()

    // a custom server URL saved in developer mode replaces the ad server's host, as for the app's other services
    val assignUrl: String
        get() = RestApi.customServerUrl()?.let { it.trimEnd('/') + "/assign-service/v1/ad/request" } ?: when (environment) {
                // With no custom URL, one fixed URL per environment is used; with one, trailing
                // slashes are trimmed first, so both "base/" and "base" give
                // "base/assign-service/v1/ad/request".
                PROD -> "http://ads-prod.example:8080/assign-service/v1/ad/request"
                STG -> "http://203.0.113.10:8111/assign-service/v1/ad/request"
                DEV -> "http://203.0.113.20:8111/assign-service/v1/ad/request"
            }

    val session: AdRequester = AdRequester()

    val tracker: AdPolicyManager = AdPolicyManager()

    val deviceInfo: DeviceInfo2 = DeviceInfo2()

    /**
     * Read under the lock; only InitTask sets it to true, after authenticate returns, whether or
     * not authentication succeeded.
     */
    var initialised = false
        get() {
            lock.withLock {
                return field
            }
        }

    val authUrl: String
        get() = RestApi.customServerUrl()?.let { it.trimEnd('/') + "/device-service/btv/device/authentication" } ?: when (environment) {
                // Chosen the same way as assignUrl: the custom server URL with trailing slashes
                // trimmed, or else the fixed URL for the current environment.
                PROD -> "http://ads-prod.example:8080/device-service/btv/device/authentication"
                STG -> "http://ads-dev.example:8111/device-service/btv/device/authentication"
                DEV -> "http://203.0.113.20:8080/device-service/btv/device/authentication"
            }

    /**
     * Cleared right after InitTask calls it, so a callback fires at most once per InitTask run.
     */
    private var callback: InitCallback? = null

    /**
     * Holds the last parsed authentication reply and stays unchanged when authentication fails
     * before parsing.
     */
    private var authResponse: AuthResponse? = null

    /**
     * Sent in the authentication request; authenticate rejects an empty value.
     */
    var mediaId: String = ""

    var accessKey: String = ""

    /**
     * Decides assignUrl and authUrl when no custom server URL is set; defaults to PROD.
     */
    var environment: Environment = PROD

    private val lock = ReentrantLock()

    fun setInitCallback(callback: InitCallback?) {
        this.callback = callback
    }

    fun runAsync(runnable: Runnable) {
        executor.submit(runnable)
    }

    /**
     * Starts InitTask only while initialised is false, while build info and the debug line with
     * the key masked are logged on every call. A callback registered after InitTask has finished
     * is never called by this class.
     */
    fun initialize(mediaId: String, accessKey: String, context: Context) {
        if (!initialised) {
            this.mediaId = mediaId
            this.accessKey = accessKey
            // The context becomes the task's single parameter, which doInBackground reads as
            // contexts[0].
            val asyncTask: AsyncTask<Context, *, *> = InitTask()
            asyncTask.execute(context)
        }
        logBuildInfo()
        val packageName = context.packageName
        NadLogger.debug("Initialise ad sdk. mediaId={}, accessKey={}, contextPackageName={}",
            mediaId, "***", packageName)
    }

    /**
     * Logs a fixed banner whose build time comes from a constant epoch-millisecond value.
     */
    private fun logBuildInfo() {
        val buildTime =
            Date(1615362161952L)
        NadLogger.info(
            """\n
            ================================================
            - OneAd SDK version: 1.2.0(119)
            - Build time: $buildTime
            - Built on build-host.example
            ================================================
            """.trimIndent()
        )
    }

    /**
     * Builds an AuthRequest from the credentials and device properties, posts it to authUrl and
     * stores any deviceId from the reply in deviceInfo. Any exception, including one for empty
     * credentials or an empty reply, is caught and logged, so InitTask carries on either way.
     */
    private fun authenticate() {
        try {
            if (mediaId.isEmpty()) throw RuntimeException("invalid(empty) mediaId")
            if (accessKey.isEmpty()) throw RuntimeException("invalid(empty) accessKey")
            val deviceId: String? = deviceInfo.deviceId
            val modelName = DeviceProperties.getDeviceModel()
            val osVersion = DeviceProperties.getOsVersion()
            val adPlayer = NadsSdk.getAdPlayer()
            val adPlayerName = adPlayer?.name ?: ""
            // The GOOGLE entry holds the ad player's name, or an empty string when NadsSdk returns
            // no ad player.
            val thirdPartyIdMap = mapOf("GOOGLE" to adPlayerName)
            val authRequest = AuthRequest(
                deviceId = deviceId,
                mediaId = mediaId,
                mediaAccessKey = accessKey,
                modelName = modelName,
                osVersion = osVersion,
                thirdPartyIdMap = thirdPartyIdMap
            )
            // The unmasked JSON is what gets sent; the masked copy below only goes to the log.
            val json = toJson(authRequest)
            // the access key is masked in the logged copy of the request
            val loggedJson = toJson(authRequest.copy(mediaAccessKey = "***"))
            NadLogger.info("authenticate: " + prettyPrint(loggedJson!!))
            val response =
                HttpClient2.postForString(getInstance().authUrl, json!!)
            // A null or empty body becomes an exception so that it ends in the same catch block as
            // other failures.
            if (response == null || response.isEmpty()) throw RuntimeException("null or empty response")
            NadLogger.info("auth response: " + prettyPrint(response))
            val authResponse = getGson().fromJson(
                response,
                AuthResponse::class.java
            )
            this.authResponse = authResponse
            // The stored device id is replaced only when the server returns a non-null deviceId.
            authResponse?.let {
                it.deviceId?.let { id -> deviceInfo.setDeviceId(id) }
            }
        } catch (e: Exception) {
            NadLogger.errorWithThrowable("failed to authenticate:\n", e)
        }
    }

    // Collects device information and authenticates the shared instance in the background.
    class InitTask : AsyncTask<Context, Void, Void>() {
        /**
         * Runs on the AsyncTask background thread; InitTask is a nested class, so it works on the
         * shared instance from getInstance.
         */
        override fun doInBackground(vararg contexts: Context): Void? {
            val startMs = System.currentTimeMillis()
            val context = contexts[0]
            // collect device info
            GoogleAdIdFetcher(context, null).run()
            getInstance().run {
                session.setContext(context)
                tracker.init(context)
                // Device info is set up before authenticate, which reads deviceInfo.deviceId into
                // the request.
                deviceInfo.initialize(context)
                authenticate()
                if (debug) {
                    NadLogger.info("Finished initialisation adId=" + adInfo + ", deviceId=" + deviceInfo.deviceId)
                }
                val endMs = System.currentTimeMillis()
                if (debug) {
                    NadLogger.info("Initialisation time: {} ms", endMs - startMs)
                }
                // The initialised getter takes this same lock, so a reader blocks until the flag
                // is set and the callback has run and been cleared. onComplete therefore runs on
                // the background thread while the lock is held.
                lock.withLock {
                    initialised = true

                    callback?.let {
                        it.onComplete()
                    }

                    callback = null
                }

            }

            return null
        }
    }

    companion object {

        /**
         * Created lazily by getInstance; each later call returns this same object.
         */
        private var instance: AdSdk? = null

        fun getInstance(): AdSdk {
            if (instance == null) {
                instance = AdSdk()
            }
            return instance!!
        }
    }
}
