/*
 * Holds a service's name, host address and port; the port is 0 until it is set.
 */
package com.ti2.AudioMirror.manager.serviceinfo

import java.net.InetAddress

class ServiceInfo {
    var serviceName: String? = null
    var hostAddress: InetAddress? = null
    var portNumber = 0
}
