/*
 * Chains onto an SNS mapping removal. It logs out through TidManager only after that removal
 * succeeds, then reports success, and it forwards failures untouched.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.util.AppLog

internal class RequestTidLogoutAndUnmapingCallback// 1. 개인별 response 콜백
(val callback: IProfileCallback?) : IProfileCallback {
    override fun onFailure(errorCode: String?, message: String?) {
        AppLog.debug("ProfileManager", "deleteSnsMappingProfile() onFailure")
        if (callback != null) {
            callback!!.onFailure(errorCode, message)
        }
    }

    override fun onSuccess(`object`: Any?) {
        AppLog.debug("ProfileManager", "deleteSnsMappingProfile() onSuccess")
        TidManager.logout2() // 로그아웃 요청
        if (callback != null) {
            // The upstream result object is dropped; callers always receive null.
            callback!!.onSuccess(null)
        }
    }
}
