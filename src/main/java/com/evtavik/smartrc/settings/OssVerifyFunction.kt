package com.evtavik.smartrc.settings

/**
 * This is bound to one fragment and hands the former-service verification result to it.
 */
internal class OssVerifyFunction(private val receiver: SettingsFragment) :
        (Boolean, Boolean, String, String) -> Unit {
    /**
     * success, cancelled, result code and message are passed in order to callbackOssVerification.
     */
    override fun invoke(success: Boolean, cancelled: Boolean, resultCode: String, resultMessage: String) {
        (receiver as SettingsFragment).callbackOssVerification(success, cancelled, resultCode, resultMessage)
    }
}
