/*
 * Finds a set-top box on the network, connects an audio-mirroring client to it, and holds audio
 * focus plus wake and Wi-Fi locks while connected. Callers get the single instance from
 * getInstance and must call init() before searching or connecting, because init builds the lists,
 * service client, focus helper and locks that later methods dereference with !!. startSearchSTB
 * starts a JmDNSHelper, and eventListener.serviceResolved keeps only a service whose name ends
 * with the paired box's MAC, stores it in searchedList and stops the search. startConnectingSTB
 * connects to the entry at stbSelectedIndex, and the connection callbacks in eventListener update
 * isConnectCompleted and errorCode and report to the registered IAudioMirrorListener.
 */
package com.ti2.AudioMirror.manager

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.ti2.AudioMirror.AudioMirrorConstants
import com.ti2.AudioMirror.AudioMirrorServiceClient
import com.ti2.AudioMirror.AudioMirrorServiceClientDelegate
import com.ti2.AudioMirror.manager.helper.AudioFocusHelper
import com.ti2.AudioMirror.manager.helper.JmDNSHelper
import com.ti2.AudioMirror.manager.serviceinfo.Addedinfo
import com.ti2.AudioMirror.manager.serviceinfo.ServiceInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class AudioMirrorManager(context: Context) {

    val TAG = "AudioMirrorManager"

    val AUDIO_TV_OUT_FAILED        = -1
    val AUDIO_TV_OUT_DISABLED      = 0
    val AUDIO_TV_OUT_ENABLED       = 1
    val AUDIO_TV_OUT_STILL_ENABLED = 2

    var context: Context
    var wakeLock: PowerManager.WakeLock? = null
    var wifiLock: WifiManager.WifiLock? = null
    var wifiManger: WifiManager? = null
    var wifiInfo: WifiInfo? = null
    var wifiSSId: String? = null
    var audioFocusHelper: AudioFocusHelper? = null
    var serviceClientDelegate: AudioMirrorServiceClientDelegate? = null
    var serviceClient: AudioMirrorServiceClient? = null
    var dnsHelper: JmDNSHelper? = null
    var currentPeerCount: Int
    /**
     * Set to AUDIO_TV_OUT_DISABLED by the constructor and by restart.
     */
    var currentTarget: Int
    /**
     * 1 after construction, 0 when focus is refused after a successful connect, and -1 after a
     * lost connection or a completed close.
     */
    var audioFocusState: Int?
    var addedInfo: ArrayList<Addedinfo>? = null
    private var mAudioMirrorListener: IAudioMirrorListener? = null
    /**
     * Accepted boxes as maps with "name" and "info", where "info" is a JSON string holding "ip"
     * and "port"; startConnectingSTB reads the entry at stbSelectedIndex.
     */
    var searchedList: ArrayList<HashMap<String, String>>? = null
    var stbSelectedIndex = 0
    var errorCode = 0
    /**
     * Set by reset and cleared by the isConnectCompleted setter, so it stays true only until the
     * connection state is next assigned.
     */
    var nowDisconnecting = false

    // Changing the connection state always ends a pending disconnect
    var isConnectCompleted = false
        set(isConnectCompleted) {
            nowDisconnecting = false
            field = isConnectCompleted
        }

    /**
     * Re-reads the connection info on each access and strips the quotes Android puts around SSIDs,
     * so "\"Home\"" becomes Home.
     */
    val wiFiSSID: String
        get() {
            wifiManger = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiInfo = wifiManger!!.connectionInfo
            wifiSSId = wifiInfo!!.ssid
            wifiSSId = wifiSSId!!.replace("\"", "")

            return wifiSSId!!
        }

    /**
     * Falls back to -1 when wifiManger or its connection info is null.
     */
    val myIpAddress: String
        get() = Utils2.intToIpString(wifiManger?.connectionInfo?.ipAddress ?: -1)

    val eventListener: AudioMirrorEventListener = object : AudioMirrorEventListener {
        override fun lostConnection(status: Int) {
            AppLog.debug(TAG, "lostConnection status : $status")
            audioFocusState = -1
            serviceClient!!.close()
            isConnectCompleted= false
            // TIME_OUT is the default for a positive status; a negative status maps to
            // NETWORK_ERROR and zero to SET_TOP_PWR_OFF, so status 3 reports TIME_OUT.
            errorCode = AudioMirrorConstants.CONNECTION_RESULT_TIME_OUT

            if (status < 0) {
                errorCode = AudioMirrorConstants.CONNECTION_RESULT_NETWORK_ERROR
            } else if (status == 0) {
                errorCode = AudioMirrorConstants.CONNECTION_RESULT_SET_TOP_PWR_OFF
            }


            if (mAudioMirrorListener != null) mAudioMirrorListener!!.onAudioMirrorChanged(errorCode)
        }

        override fun tvAudioOutEnabled(status: Int) {
            AppLog.debug(TAG, "tvAudioOutEnabled():$status")
        }

        override fun connectionCompleted(status: Int) {
            AppLog.debug(TAG, "connectionCompleted():$status")
            // A negative status is passed on unchanged as errorCode. On success the locks are
            // taken before success is reported, and audio out is enabled only if focus is granted;
            // when it is refused, audioFocusState becomes 0 but the listener is still told
            // CONNECTION_RESULT_SUCCESS.
            if (status < 0) {
                isConnectCompleted= false
                errorCode = status
            } else {
                //enable audio out

                if(wakeLock!=null) wakeLock!!.acquire()
                if(wifiLock!=null) wifiLock!!.acquire()

                isConnectCompleted= true
                errorCode = AudioMirrorConstants.CONNECTION_RESULT_SUCCESS

                if (audioFocusHelper?.requestFocus() == true) {
                    serviceClient?.enableAudioOut(true)
                } else {
                    audioFocusState = 0
                }
            }
            if (mAudioMirrorListener != null) mAudioMirrorListener!!.onAudioMirrorChanged(errorCode)
        }

        override fun closeCompleted(status: Int) {
            AppLog.debug(TAG, "closeCompleted status : $status")
            isConnectCompleted= false
            audioFocusState = -1
            audioFocusHelper!!.abandonFocus()
            // The wake lock is released only when held; the Wi-Fi lock is not reference counted,
            // so one release undoes any number of acquires.
            if(wakeLock!=null && wakeLock!!.isHeld){

                AppLog.debug(TAG, "Wake unlocked")

                wakeLock!!.release()
            }

            if(wifiLock!=null) {

                AppLog.debug(TAG, "wifi unlocked")

                wifiLock!!.release()
            }

            if (mAudioMirrorListener != null) mAudioMirrorListener!!.onAudioMirrorChanged(AudioMirrorConstants.CONNECTION_RELEASE)
        }

        override fun audioFocusChanged(status: Int) {
            AppLog.debug(TAG, "audioFocusChanged():$status")
            // Only status -1 is forwarded, as AUDIO_FOCUS_CHANGED; other values are just logged.
            if (status == -1) {
                if (mAudioMirrorListener != null) mAudioMirrorListener!!.onAudioMirrorChanged(AudioMirrorConstants.AUDIO_FOCUS_CHANGED)
            }
        }

        override fun peersChanged(peerCount: Int) {
            AppLog.debug(TAG, "peersChanged peerCount : $peerCount")
        }

        override fun serviceResolved(serviceInfo: ServiceInfo) {
            // With no paired MAC there is nothing to match against, so every service is ignored.
            if(NPSManager.getDecryptedMacAddr()==null) {
                AppLog.debug(TAG, "serviceResolved(): stbMacAddress null")
                return
            }

            // Matching is by suffix on colon-free text: the paired MAC "0:1a:2b:3c:4d:5e" becomes
            // "001A2B3C4D5E", and a service named "Box-001A2B3C4D5E" matches. The service name is
            // not upper-cased, so a lower-case name does not match.
            val hostMacAddress = serviceInfo.serviceName!!.replace(":","")
            val stbMacAddress = macAddress.replace(":","").uppercase(Locale.getDefault())

            if(!hostMacAddress.endsWith(stbMacAddress)) {
                AppLog.debug(TAG, "serviceResolved(): servicename not match")
                return
            }
            val data = HashMap<String, String?>()
            data["name"] = serviceInfo.serviceName

            var flg = false
            for (ai in addedInfo!!) {
                if (ai.serviceName == serviceInfo.serviceName) {
                    ai.resolved = true
                    flg = true
                    break
                }
            }
            if (!flg) {
                val info = Addedinfo()
                info.serviceName = serviceInfo.serviceName
                info.resolved = true
                addedInfo!!.add(info)
            }
            val json = JSONObject()
            // If a JSON put fails, data is still added below, but without an "info" entry.
            try {
                json.put("ip", serviceInfo.hostAddress!!.hostAddress)
                json.put("port", serviceInfo.portNumber)
                data["info"] = json.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var isCheck = false
            // A name already in searchedList is skipped, so only its first resolution stops the
            // search and notifies the listener.
            for (i in searchedList!!.indices) {
                if (searchedList!![i] == null) {
                    continue
                }
                if (searchedList!![i]["name"] == serviceInfo.serviceName) {
                    isCheck = true
                    break
                }
            }
            if (!isCheck) {
                AppLog.debug(TAG, "serviceResolved(): find")

                @Suppress("UNCHECKED_CAST")
                searchedList!!.add(data as HashMap<String, String>)
                stopSearchSTB()
                if (mAudioMirrorListener != null) mAudioMirrorListener!!.findServiceResolved()
            }
        }

        override fun serviceRemoved() {
            AppLog.debug(TAG, "serviceRemoved()")
        }
    }

    val macAddress: String
        get() {
            // Empty when no decrypted MAC is available or it is blank; otherwise the MAC with each
            // single-digit part zero-padded.
            var address = ""
            val decryptedMacAddr = NPSManager.getDecryptedMacAddr()
            if (decryptedMacAddr != null && !decryptedMacAddr.isBlank()) {
                address = getMacAddFirstZero(decryptedMacAddr)
            }
            return address
        }

    init {
        currentTarget = AUDIO_TV_OUT_DISABLED
        currentPeerCount = 0
        audioFocusState = 1
        errorCode = AudioMirrorConstants.CONNECTION_RESULT_SUCCESS
        this.context = context
    }

    /**
     * Must run before search, connect, reset or restart, which all dereference what it creates
     * here.
     */
    fun init() {
        addedInfo = ArrayList()
        searchedList = ArrayList()
        wifiManger = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiInfo = wifiManger!!.connectionInfo
        serviceClientDelegate = AudioMirrorServiceClientDelegate(context, eventListener)
        serviceClient = AudioMirrorServiceClient()
        if (serviceClientDelegate != null) {
            serviceClient?.setDelegate(serviceClientDelegate!!)
        }

        audioFocusHelper = AudioFocusHelper(context, eventListener)
        wifiSSId = wifiInfo!!.ssid
        wifiSSId = wifiSSId!!.replace("\"", "")

        // Keeps 1 when the WIFI_MODE_FULL_HIGH_PERF field is absent or cannot be read; the
        // reflection reads it as a static field, hence the null receiver.
        var wifiLockType = 1

        // Prefer WIFI_MODE_FULL_HIGH_PERF when the platform provides it
        try {
            val mMethodGetWifiModeFullHighPerf = wifiManger!!.javaClass
                .getField("WIFI_MODE_FULL_HIGH_PERF")
            wifiLockType = mMethodGetWifiModeFullHighPerf[null] as Int
        } catch (e: Exception) {
        }

        AppLog.debug(TAG, "WiFi Lock type is $wifiLockType.")

        wifiLock = wifiManger!!.createWifiLock(wifiLockType, "wifilock.ti2.AudioMirror")
        // Non-reference-counted, so repeated acquires in connectionCompleted are undone by the
        // single release in closeCompleted.
        wifiLock!!.setReferenceCounted(false)
        var pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakelock.ti2.AudioMirror")
    }

    /** Pads single-digit MAC address parts with a leading zero; returns the input unchanged on failure. */
    fun getMacAddFirstZero(src: String): String {
        // Each part of length one gets a leading zero, so "a:1b:c" becomes "0a:1b:0c"; parts of
        // other lengths are copied unchanged.
        AppLog.debug(TAG, "getMacAddFirstZero() src:$src")
        var result = src
        try {
            val sb = StringBuilder()
            val mac = src.split(":").toTypedArray()
            for (i in mac.indices) {
                var addr = mac[i]
                if (addr.length == 1) {
                    addr = "0$addr"
                }
                sb.append(addr)
                if (i < mac.size - 1) {
                    sb.append(":")
                }
            }
            val padded = sb.toString()
            AppLog.debug(TAG, "getMacAddFirstZero() result:$padded")
            result = padded
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun setAudioMirrorListener(audioMirrorListener: IAudioMirrorListener) {
        mAudioMirrorListener = audioMirrorListener
    }

    fun reset() {
        // Closes the client and drops any running search, then marks nowDisconnecting until
        // isConnectCompleted is next set.
        serviceClient!!.close()
        if (dnsHelper != null) {
            dnsHelper!!.close()
            dnsHelper = null
        }
        nowDisconnecting = true
    }

    /**
     * reset sets nowDisconnecting, and the final isConnectCompleted assignment clears it again; in
     * between, the SSID is re-read and all discovery state is cleared.
     */
    fun restart() {
        reset()
        wifiInfo = wifiManger!!.connectionInfo
        wifiSSId = wifiInfo!!.ssid
        wifiSSId = wifiSSId!!.replace("\"", "")
        errorCode = AudioMirrorConstants.CONNECTION_RESULT_SUCCESS
        searchedList!!.clear()
        addedInfo!!.clear()
        currentTarget = AUDIO_TV_OUT_DISABLED
        currentPeerCount = 0
        stbSelectedIndex = 0
        isConnectCompleted= false
    }

    /**
     * Clears earlier results and replaces any running helper with a fresh one, so a new search
     * always starts from an empty list at index 0.
     */
    fun startSearchSTB() {
        addedInfo?.clear()
        searchedList?.clear()
        if (dnsHelper != null) {
            dnsHelper!!.close()
            dnsHelper = null
        }
        addedInfo!!.clear()
        dnsHelper = JmDNSHelper(context)
        dnsHelper!!.start()
        stbSelectedIndex = 0
    }

    fun stopSearchSTB() {
        if (dnsHelper != null) {
            dnsHelper!!.close()
            dnsHelper = null
        }
    }

    /**
     * Does nothing unless paired. Without a valid entry it sets TIME_OUT and false but does not
     * notify the listener; a malformed "info" string is only printed. The connection outcome is
     * not returned here.
     */
    fun startConnectingSTB() {
        if(NPSManager.isPaired()) {
            if (searchedList!!.size > 0 && stbSelectedIndex < searchedList!!.size) {
                val host = searchedList!![stbSelectedIndex]
                try {
                    val json = JSONObject(host["info"])
                    val ip = json.getString("ip")
                    val port = json.getInt("port")
                    serviceClient!!.connect(ip, port, AudioMirrorConstants.CONNECTION_TIMEOUT, Build.VERSION.SDK_INT, Build.MODEL)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                errorCode = AudioMirrorConstants.CONNECTION_RESULT_TIME_OUT
                isConnectCompleted= false
            }
        }
    }

    /**
     * Implemented by eventListener, which is passed to both the service client delegate and the
     * audio focus helper in init.
     */
    interface AudioMirrorEventListener {
        fun lostConnection(status: Int)
        fun audioFocusChanged(status: Int)
        fun serviceResolved(serviceInfo: ServiceInfo)
        fun serviceRemoved()
        fun closeCompleted(status: Int)
        fun connectionCompleted(status: Int)
        fun tvAudioOutEnabled(status: Int)
        fun peersChanged(peerCount: Int)
    }

    /**
     * onAudioMirrorChanged receives errorCode or one of the AudioMirrorConstants codes;
     * findServiceResolved fires once per newly accepted box.
     */
    interface IAudioMirrorListener {
        fun onAudioMirrorChanged(what: Int)
        fun findServiceResolved()
    }

    companion object {
        @JvmStatic
        var sInstance: AudioMirrorManager? = null

        /**
         * Keeps the application context rather than the caller's, and returns the same instance on
         * later calls; init() is not called here.
         */
        fun getInstance(c: Context): AudioMirrorManager? {
            if (sInstance == null) {
                synchronized(AudioMirrorManager::class) {
                    val applicationContext = c.applicationContext
                    sInstance = AudioMirrorManager(applicationContext)
                }
            }
            return sInstance
        }
    }
}
