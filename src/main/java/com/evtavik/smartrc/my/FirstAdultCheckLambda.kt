/*
 * Adult-check result handler that only logs on success; failures are ignored.
 */
package com.evtavik.smartrc.my

import com.evtavik.smartrc.util.AppLog

/**
 * 첫 성인인증 체크 함수
 */
val FirstAdultCheckLambda = { bSuccess: Boolean, _: Any? ->
    if (bSuccess) {
        AppLog.debug("MyUtil", "First AdultCheck is OK")
    }
}
