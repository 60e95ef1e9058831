package com.evtavik.smartrc.settings

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is bound to one fragment. Its descriptor gives two booleans and two Strings returning void,
 * which matches invoke.
 */
internal class OssVerifyFunction(fragment: SettingsFragment) :
        FunctionReferenceImpl(4, fragment, SettingsFragment::class.java, "callbackOssVerification",
                "callbackOssVerification(ZZLjava/lang/String;Ljava/lang/String;)V", 0),
        Function4<Boolean, Boolean, String, String, Unit> {
    /**
     * success, cancelled, result code and message are passed in order to callbackOssVerification.
     */
    override fun invoke(success: Boolean, cancelled: Boolean, resultCode: String, resultMessage: String) {
        (receiver as SettingsFragment).callbackOssVerification(success, cancelled, resultCode, resultMessage)
    }
}
