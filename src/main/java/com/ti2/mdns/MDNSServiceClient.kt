/*
 * Kotlin side of a native mDNS client. The companion's init loads the native library when the
 * class is first initialised, and the four external methods are implemented in that library.
 */
package com.ti2.mdns

import com.evtavik.smartrc.server.npsv5.mdns.MDNSManager

class MDNSServiceClient {
    external fun startClientSearching(localHostAddressString: String?, serviceNameString: String?, query_timer: Int)
    external fun sendCompleteMessage(targetHostAddressString: String?, callnoString: String?)
    external fun stopSearching()
    external fun setDelegate(delegate: MDNSManager.MDNSServiceClientDelegate?): Boolean

    companion object ServiceClientCompanion {
        init {
            try {
                System.loadLibrary("ti2-mdns-service-proxy-client")
            } catch (e: UnsatisfiedLinkError) {
                // A load failure is only logged, so later calls to the external methods fail
                // instead.
                e.printStackTrace()
            }
        }
    }
}
