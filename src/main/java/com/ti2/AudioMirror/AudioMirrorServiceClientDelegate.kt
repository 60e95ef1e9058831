package com.ti2.AudioMirror

import android.content.Context
import android.net.wifi.WifiManager

import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.ti2.AudioMirror.manager.AudioMirrorManager
import com.ti2.AudioMirror.manager.serviceinfo.ServiceInfo

import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException

import org.json.JSONException
import org.json.JSONObject

/**
 * Description:
 * AudioMirror service 에서 관련 event 들을 전달받고 처리하는 delegate
 *
 */
class AudioMirrorServiceClientDelegate
/**
 * Constructor
 * @param context Context instance.
 * @param eventListener AudioMirror Service 에서 전달되는 event 를 처리하는 interface
 */
constructor(context: Context, eventListener: AudioMirrorManager.AudioMirrorEventListener) {

    val TAG = "AudioMirrorDelegate"

    /** Events delegate (that implements all events explained below) */
    var eventListener: AudioMirrorManager.AudioMirrorEventListener = eventListener

    /** Application context instance (Android specific) */
    var context: Context? = context

    /**
     * Event message : 성공/실패 입력 파라미터 값들과 함께
     * @param status Success 시는 0 이다. 이외의 경우는 입력 파라미터에 실패값이 내 포 되어 있다.
     */
    fun onConnectionCompleted(status: Int) {
        AppLog.debug(TAG, "onConnectionCompleted! status : $status")
        if (eventListener != null) {
            eventListener!!.connectionCompleted(status)
        }
    }

    /**
     * Event message
     * @param status Unspecified
     */
    fun onCloseCompleted(status: Int) {
        AppLog.debug(TAG, "onCloseCompleted! status : $status")

        if (eventListener != null) {
            eventListener!!.closeCompleted(status)
        }
    }

    /**
     * Event message
     * @param status Unspecified
     */
    fun onConnectionLost(status: Int) {
        AppLog.debug(TAG, "onConnectionLost! state : $status")

        if (eventListener != null) {
            eventListener!!.lostConnection(status)
        }
    }

    /**
     * mDNS 에서 service 발견 이벤트 전달
     * @param serviceJsonString 발견된 service 정보를 JSON 포맷으로 전달
     */
    fun onMDNSServiceFound(serviceJsonString: String) {
        try {
            // getString throws JSONException when "service", "address" or "port" is missing. The
            // whole service is then skipped.
            val ServiceJson = JSONObject(serviceJsonString)
            val serviceName = ServiceJson.getString("service")
            val address = ServiceJson.getString("address")
            val port = ServiceJson.getString("port")
            AppLog.debug(TAG, "onMDNSServiceFound: name=" + serviceName + ", address=" +
                    address + ", port=" + port)

                // A numeric address is parsed without a lookup. A host name may trigger DNS and
                // can throw UnknownHostException.
                var tv_address = InetAddress.getByName(address)
                // Throws NullPointerException if context has been set to null.
                var wm = context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
                var cur = wm.connectionInfo.ipAddress
                var netmask = 0

                var interfaces = NetworkInterface.getNetworkInterfaces()
                // The scan stops at the first interface address equal to the Wi-Fi IP. If none
                // matches, netmask stays 0, the check below compares 0 with 0, and every service
                // is accepted.
                while (interfaces.hasMoreElements() && netmask == 0) {
                    for (addr in interfaces.nextElement().interfaceAddresses) {
                        if (Utils2.ipBytesToInt(addr.address.address) == cur) {
                            // build the netmask from the prefix length in the byte order of the Wi-Fi IP address
                            netmask = Integer.reverseBytes(-0x1 shl (32 - addr.networkPrefixLength))
                            break
                        }
                    }
                }
                AppLog.debug(TAG, String.format("netmask:%08x", netmask))
                // accept only services in the same subnet as the Wi-Fi address
                val hostAddress = tv_address.address
                val addr = Utils2.ipBytesToInt(hostAddress)
                AppLog.debug(TAG,
                        String.format(
                                "check netcfg: %08x, local %08x", addr, cur))
                if (addr and netmask == cur and netmask) {
                    AppLog.debug(TAG,
                            String.format("matched service: %08x, local %08x", addr, cur))
                    val serviceInfo = ServiceInfo()
                    serviceInfo.serviceName = serviceName
                    serviceInfo.hostAddress = tv_address
                    // NumberFormatException from a non-numeric port is not among the caught
                    // exceptions and propagates to the caller.
                    serviceInfo.portNumber = Integer.parseInt(port)
                    AppLog.debug(TAG, "onMDNSServiceFound: name=" + serviceName + ", address=" +
                            address + ", port=" + port)
                    if (eventListener != null) {
                        eventListener!!.serviceResolved(serviceInfo)
                    }
                }
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Peer (mDNS device 단위) 에 변화가 있을 시 전달되는 이벤트
     * @param peerCount 현재 연결된 peer 수
     */
    fun onPeerChanged(peerCount: Int) {
        AppLog.debug(TAG, "onPeerChanged! peerCount : $peerCount")
        if (eventListener != null) {
            eventListener!!.peersChanged(peerCount)
        }
    }

    /**
     * TV audio out 상태가 On 되었을 시 전달되는 이벤트
     * @param status Unspecified
     */
    fun onTVAudioOutEnabled(status: Int) {
        AppLog.debug(TAG, "onTVAudioOutEnabled! status : $status")
        if (eventListener != null) {
            eventListener!!.tvAudioOutEnabled(status)
        }
    }

}
