package com.zenvitec.bi.data.repository.event.remote

import com.zenvitec.bi.entity.AppInfo

/**
 * The upload's headers: the app id, once known.
 */
class HeadersBuilder {
    fun getHeaders(appInfo: AppInfo?): Map<String, String> =
        if (appInfo == null) emptyMap() else mapOf("App-Id" to appInfo.appId)
}
