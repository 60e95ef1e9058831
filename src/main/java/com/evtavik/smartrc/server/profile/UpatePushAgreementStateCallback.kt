/*
 * Runs after the profile server accepts new push agreement settings. It saves the settings locally
 * through AgreementPrefs, then also pushes them to NPS when NPSManager reports pairing. Otherwise
 * it reports success at once.
 */
package com.evtavik.smartrc.server.profile

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog

internal class UpatePushAgreementStateCallback(
    val agreementDto: ProfileAgreementDto,
    val callback: IProfileCallback?
) : IProfileCallback {
    override fun onFailure(errorCode: String?, message: String?) {
        AppLog.info("ProfileManager", "updateNotiPropertyProfile() onFailure")
        if (callback != null) {
            // Only the error code is forwarded; the message is dropped.
            callback!!.onFailure(errorCode)
        }
    }

    override fun onSuccess(`object`: Any?) {
        AppLog.info("ProfileManager", "updateNotiPropertyProfile() onSuccess")
        // 1. 앱 푸시 수신여부 저장
        AgreementPrefs.applyAgreementStatus(Global.getInstance(), agreementDto)
        // 2. NPS로 수신여부 업데이트 (연결되어 있는 경우만)
        if (NPSManager.isPaired) {
            // The final outcome is reported by the NPS call through the wrapper, so this method
            // does not call the callback itself on this path.
            NPSManager.requestUpdateAgreement(
                agreementDto,
                UpatePushAgreementStateSuccessCallback(callback)
            )
        } else {
            if (callback != null) {
                callback!!.onSuccess()
            }
        }
    }
}
