/*
 * Tracks a service name, a retry count starting at zero, and whether it is resolved.
 */
package com.ti2.AudioMirror.manager.serviceinfo

class Addedinfo {
    var serviceName: String? = null
    var retryCount: Int
    var resolved: Boolean

    init {
        retryCount = 0
        resolved = false
    }
}
