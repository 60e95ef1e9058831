package com.evtavik.smartrc.server.npsv5.mdns

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.ti2.mdns.MDNSServiceClient

/**
 * Finds the set-top boxes on the local network by mDNS through the native MDNSServiceClient,
 * searching from this phone's Wi-Fi address. Each box announces SERVICE_TYPE with its record
 * (stbid, stb_mac_address, rcu_agent_ver, ...); the client hands each one to the delegate as one
 * JSON object, the form MDNSSearchDto.parseFromMDNS reads. When the client's search ends, or at
 * the latest after searchMillis, the boxes found, keyed by STB id, go to the listener.
 */
class MDNSManager(context: Context) {

    /**
     * Receives one discovered service as a JSON string.
     */
    interface MDNSServiceClientDelegate {
        fun onMDNSServiceFound(serviceJsonString: String)
    }

    fun interface SearchListener {
        fun onSearchFinished(result: MutableMap<String, MDNSSearchDto>)
    }

    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val handler = Handler(Looper.getMainLooper())
    private val found = LinkedHashMap<String, MDNSSearchDto>()
    private var listener: SearchListener? = null
    private val client = MDNSServiceClient()

    // The client calls from its search thread; the result is gathered on the main thread.
    private val delegate = object : MDNSServiceClientDelegate {
        override fun onMDNSServiceFound(serviceJsonString: String) {
            val dto = MDNSSearchDto.parseFromMDNS(serviceJsonString)
            val stbId = dto.hostDeviceID
            handler.post {
                if (listener != null && !stbId.isNullOrEmpty()) {
                    found[stbId] = dto
                }
            }
        }
    }

    fun startSearching(searchMillis: Long, listener: SearchListener) {
        stopSearching()
        this.listener = listener
        found.clear()
        val address = Utils2.intToIpString(wifiManager.connectionInfo?.ipAddress ?: 0)
        AppLog.debug(TAG, "startSearching() from $address")
        client.setDelegate(delegate)
        Thread {
            client.startClientSearching(address, SERVICE_TYPE, QUERY_MILLIS)
            handler.post { if (this.listener === listener) finish() }
        }.start()
        handler.postDelayed({ finish() }, searchMillis)
    }

    private fun finish() {
        val target = listener ?: return
        val result: MutableMap<String, MDNSSearchDto> = LinkedHashMap(found)
        stopSearching()
        target.onSearchFinished(result)
    }

    /**
     * Stops the search; a listener not yet called is dropped.
     */
    fun stopSearching() {
        handler.removeCallbacksAndMessages(null)
        if (listener != null) {
            listener = null
            client.stopSearching()
        }
    }

    companion object {
        private const val TAG = "MDNSManager"

        /** DNS-SD type the set-top box announces for pairing. */
        const val SERVICE_TYPE = "_stbpairing._tcp."

        /** How long the client listens for answers. */
        private const val QUERY_MILLIS = 1000
    }
}
