/*
 * Sends the device's advertising ID to a UDP multicast address each time the app process comes to
 * the foreground on Wi-Fi. start registers a process-lifecycle observer whose ON_START handler
 * calls sendMessage, and stop removes it. The address and port are kept in the companion and can
 * be replaced from a host:port string. sendMessage checks the network on the calling thread. It
 * then fetches and caches the ID on an IO coroutine, and skips sending when ad tracking is limited
 * or no ID is available. The message is text: a fixed prefix, the ID, a four-digit length and a
 * Base64 payload.
 */
package com.evtavik.smartrc.media.advertisement

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZeroConfHelper {
    /**
     * Cached after the first successful fetch and reused by later sends from this instance. It
     * stays null on failure, so the next send tries again.
     */
    var advertisingId: String? = null

    companion object {
        private const val TAG = "ZeroConfHelper"

        /**
         * Default target. setIpAndPortFromVms replaces it for every instance, because it lives in
         * the companion.
         */
        var multicastIp = "239.193.8.10"
        var multicastPort = 6000

        var adId: String? = null
            private set



        /**
         * Splits on ':' and uses the first two parts. "host:7000" sets that host and port 7000,
         * and "host:x" keeps the host and falls back to port 6000. Null or a string without ':'
         * leaves both values unchanged.
         */
        fun setIpAndPortFromVms(ipAndPortFromVms: String?) {
            AppLog.debug(TAG, "set ipAndPortFromVms : $ipAndPortFromVms")

            val list = ipAndPortFromVms?.split(":")
            if(list.isNullOrEmpty() || list.size < 2)
                return

            multicastIp = list[0]
            multicastPort = list[1].toIntOrNull() ?: 6000

            AppLog.debug(TAG, "multicastIp : $multicastIp")
            AppLog.debug(TAG, "multicastPort : $multicastPort")

        }


    }

    private fun fetchAdId(): String? {
        return try {
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(Global.instance)
            AppLog.debug(TAG, "fetchAdId() id : ${adInfo.id}")
            adInfo.id
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Fetches the ID info a second time. A failure returns false, so the send then depends only on
     * advertisingId.
     */
    private fun isLimitAdTrackingEnabled(): Boolean {
        return try {
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(Global.instance)
            AppLog.debug(TAG, "isLimitAdTrackingEnabled() ${adInfo.isLimitAdTrackingEnabled}")
            adInfo.isLimitAdTrackingEnabled

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun sendMessage() {
        AppLog.debug(TAG, "sendMessage()")

        if(Global.instance.getNetworkState() != NetworkType.WIFI) {
            AppLog.debug(TAG, "sendMessage() current connection is not wifi...")
            return
        }

        // Runs on the IO dispatcher in the process lifecycle scope, because the ID lookup blocks
        // and Android forbids network I/O on the main thread.
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        scope.launch(Dispatchers.IO) {
            var messageBuffer: DatagramPacket
            var socket: DatagramSocket

            try{
                if(advertisingId == null)
                    advertisingId = fetchAdId()

                if(isLimitAdTrackingEnabled() || advertisingId == null || advertisingId!!.isBlank())
                    return@launch

                val extra = "\"os\":\"0\",\"ccode\":\"C00000\""
                AppLog.debug(TAG, "sendMessage() extra : $extra")

                val extraBase64 = Base64.encode(extra.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).toString(Charsets.UTF_8)
                AppLog.debug(TAG, "sendMessage() extraBase64 : $extraBase64")

                // Length of the Base64 text, zero-padded to four digits. The 25-byte extra encodes
                // to 36 characters, giving "0036".
                val size = String.format("%04d", extraBase64.length)
                AppLog.debug(TAG, "sendMessage() size : $size")

                val message = StringBuffer().apply {
                    append("0001")
                    append(advertisingId)
                    append(size)
                    append(extraBase64)
                }.toString()

                AppLog.debug(TAG, "sendMessage() message : $message")

                messageBuffer = DatagramPacket(message.toByteArray(Charsets.UTF_8), message.toByteArray(Charsets.UTF_8).size, InetAddress.getByName(multicastIp), multicastPort)
                socket = DatagramSocket()
                // use closes the socket even when send throws. The exception is then caught and
                // printed below, and the send is not retried.
                socket.use { it.send(messageBuffer) }
                AppLog.debug(TAG, "sendMessage() send complete. ip:$multicastIp, port:$multicastPort")

            }catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }


    private val appLifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onApplicationBackground() {
            AppLog.debug(TAG, "onApplicationBackground()")

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onApplicationForeground() {
            AppLog.debug(TAG, "onApplicationForeground()")
            sendMessage()
        }

    }

    /**
     * Adding the observer while the process is already started delivers ON_START at once, so a
     * send follows immediately.
     */
    fun start() {
        AppLog.debug(TAG, "start()")
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

    }

    fun stop() {
        AppLog.debug(TAG, "stop()")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
    }


}
