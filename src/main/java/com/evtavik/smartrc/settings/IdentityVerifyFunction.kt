package com.evtavik.smartrc.settings

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is bound to one fragment. Its descriptor gives two booleans and an Object returning void,
 * which matches invoke.
 */
internal class IdentityVerifyFunction(fragment: SettingsFragment) :
        FunctionReferenceImpl(3, fragment, SettingsFragment::class.java, "callbackIdentityVerify",
                "callbackIdentityVerify(ZZLjava/lang/Object;)V", 0), Function3<Boolean, Boolean, Any?, Unit> {
    /**
     * All three arguments are passed to callbackIdentityVerify on the bound fragment.
     */
    override fun invoke(success: Boolean, cancelled: Boolean, data: Any?) {
        (receiver as SettingsFragment).callbackIdentityVerify(success, cancelled, data)
    }
}
