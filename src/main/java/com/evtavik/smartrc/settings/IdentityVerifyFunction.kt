package com.evtavik.smartrc.settings

/**
 * This is bound to one fragment and hands the identity-verification result to it.
 */
internal class IdentityVerifyFunction(private val receiver: SettingsFragment) :
        (Boolean, Boolean, Any?) -> Unit {
    /**
     * All three arguments are passed to callbackIdentityVerify on the bound fragment.
     */
    override fun invoke(success: Boolean, cancelled: Boolean, data: Any?) {
        (receiver as SettingsFragment).callbackIdentityVerify(success, cancelled, data)
    }
}
