/*
 * Runs mDNS service discovery on Wi-Fi. start launches a background thread that polls the
 * manager's IP address once a second until it is no longer 0.0.0.0. That thread then takes a
 * reference-counted multicast lock and starts searching through the manager's service client.
 * close marks the helper as closing and, if discovery was started, runs discoveryOperation on a
 * new thread to stop the search and release the lock. The helper's monitor guards both taking and
 * releasing the lock, and isClosing, which is never cleared, stops the address wait and keeps a
 * lock from being taken after close.
 */
package com.ti2.AudioMirror.manager.helper

import android.content.Context
import android.net.wifi.WifiManager
import com.evtavik.smartrc.util.AppLog
import com.ti2.AudioMirror.AudioMirrorConstants
import com.ti2.AudioMirror.manager.AudioMirrorManager

class JmDNSHelper(context: Context) {
    val TAG = "JmDNSHelper"
    private var mContext: Context
    @Volatile private var isClosing: Boolean?
    private var audioMirrorManager: AudioMirrorManager? = null

    private var lock: WifiManager.MulticastLock? = null
    @Volatile private var isMulticastLock = false

    private var discoveryThread: Thread? = null
    @Volatile private var isDiscovering = false

    fun close() {
        AppLog.debug(TAG, "JmDNS: close()")
        isClosing = true

        // for multicast lock release
        if (isDiscovering) {
            isDiscovering = false

            // A Thread can be started only once, so a new one is made unless the stored thread is
            // still unstarted.
            if (discoveryThread == null || discoveryThread!!.state != Thread.State.NEW) {
                discoveryThread = Thread(discoveryOperation)
            }
            discoveryThread!!.start()
        }
    }

    fun start() {
        // A second call is ignored until close or discoveryOperation clears isDiscovering.
        if (isDiscovering) return
        isDiscovering = true

        Thread {
            var myAddress = audioMirrorManager!!.myIpAddress
            AppLog.debug(TAG, "searching, myIP is $myAddress")
            while (myAddress.equals("0.0.0.0", ignoreCase = true) && isClosing == false) {
                try {
                    Thread.sleep(1000)
                    myAddress = audioMirrorManager!!.myIpAddress
                    AppLog.debug(TAG, "searching, myIP is $myAddress")
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            synchronized(this@JmDNSHelper) {
            if (isClosing == false) {
                val wifi = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                lock = wifi.createMulticastLock("AudioMirrorJmDNSLock")
                lock!!.setReferenceCounted(true)
                lock!!.acquire()
                isMulticastLock = true
            }
            }
            // Outside the monitor: the search blocks until stopped, and discoveryOperation must not wait for it.
            if (isMulticastLock) audioMirrorManager!!.serviceClient!!.startSearching(myAddress, AudioMirrorConstants.SERVICE_TYPE)
        }.start()
    }

    private var discoveryOperation = Runnable {
        // Called outside the monitor, so stopping the search does not wait on the thread that
        // takes the lock.
        audioMirrorManager!!.serviceClient!!.stopSearching()
        synchronized(this@JmDNSHelper) {
        if (isMulticastLock) {
            try {
                // A failed release is only logged; the lock fields are reset either way.
                if (lock != null) lock!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lock = null
            isMulticastLock = false
        }
        }
        isDiscovering = false
    }

    init {
        mContext = context
        isClosing = false
        audioMirrorManager = AudioMirrorManager.getInstance(context)
    }
}
