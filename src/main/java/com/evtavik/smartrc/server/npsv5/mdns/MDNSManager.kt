package com.evtavik.smartrc.server.npsv5.mdns

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import com.evtavik.smartrc.util.AppLog
import org.json.JSONObject
import java.util.LinkedList

/**
 * Finds the set-top boxes on the local network by mDNS (DNS-SD, android.net.nsd). Each box
 * announces SERVICE_TYPE with its record (stbid, stb_mac_address, rcu_agent_ver, ... as TXT
 * attributes); a resolved service is handed to the delegate as one JSON object, the form
 * MDNSSearchDto.parseFromMDNS reads. After searchMillis the boxes found so far, keyed by STB id,
 * go to the listener and the search stops.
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

    private val nsdManager = context.applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager
    private val handler = Handler(Looper.getMainLooper())
    private val found = LinkedHashMap<String, MDNSSearchDto>()
    private val resolveQueue = LinkedList<NsdServiceInfo>()
    private var resolving = false
    private var listener: SearchListener? = null

    private val discoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String) {
            AppLog.debug(TAG, "onDiscoveryStarted() $serviceType")
        }

        override fun onServiceFound(serviceInfo: NsdServiceInfo) {
            handler.post {
                resolveQueue.add(serviceInfo)
                resolveNext()
            }
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        }

        override fun onDiscoveryStopped(serviceType: String) {
            AppLog.debug(TAG, "onDiscoveryStopped() $serviceType")
        }

        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            AppLog.error(TAG, "onStartDiscoveryFailed() $errorCode")
            handler.post { finish() }
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        }
    }

    // NsdManager resolves one service at a time, so the found services are resolved in turn.
    private fun resolveNext() {
        if (resolving || listener == null) return
        val next = resolveQueue.poll() ?: return
        resolving = true
        nsdManager.resolveService(next, object : NsdManager.ResolveListener {
            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                handler.post {
                    resolving = false
                    resolveNext()
                }
            }

            override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                val json = JSONObject()
                for ((key, value) in serviceInfo.attributes) {
                    json.put(key, value?.let { String(it, Charsets.UTF_8) } ?: "")
                }
                serviceInfo.host?.hostAddress?.let { json.put(MDNSSearchDto.JSON_M_STB_ADDRESS, it) }
                handler.post {
                    resolving = false
                    delegate.onMDNSServiceFound(json.toString())
                    resolveNext()
                }
            }
        })
    }

    private val delegate = object : MDNSServiceClientDelegate {
        override fun onMDNSServiceFound(serviceJsonString: String) {
            val dto = MDNSSearchDto.parseFromMDNS(serviceJsonString)
            val stbId = dto.hostDeviceID
            if (listener != null && !stbId.isNullOrEmpty()) {
                found[stbId] = dto
            }
        }
    }

    fun startSearching(searchMillis: Long, listener: SearchListener) {
        stopSearching()
        this.listener = listener
        found.clear()
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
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
        resolveQueue.clear()
        if (listener != null) {
            listener = null
            try {
                nsdManager.stopServiceDiscovery(discoveryListener)
            } catch (e: IllegalArgumentException) {
                // discovery had not started
            }
        }
    }

    companion object {
        private const val TAG = "MDNSManager"

        /** DNS-SD type the set-top box announces for pairing. */
        const val SERVICE_TYPE = "_stbpairing._tcp."
    }
}
