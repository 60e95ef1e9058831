package com.zenvitec.bi.data.repository.event.remote

import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * The events upload address on the SDK's base server.
 */
class UrlBuilder {
    val url: String
        get() = ServerUrlSettings.get(ServerDomain.BASE, "events").url
}
