// Stand-in for the T-ID sign-in SDK's authenticator-app entry of a server response (written here as no registry serves the SDK).
package com.skt.tid.network.response

class Authenticators {
    var returnUri: String? = null
    var version: String? = null
    var icon: String? = null
    var applicationType: String? = null
    var uriType: String? = null
    var serviceName: String? = null
    var uri: String? = null
    var appId: String? = null
    var contentProvider: String? = null
}
