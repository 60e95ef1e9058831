/*
 * Callback contract for verification results, one method per kind of check; IdentityVerifyRequest
 * implements it and forwards each call to a stored lambda.
 */
package com.evtavik.smartrc.auth.identity

interface IdentityResultListener {
    fun onIdentityResult(isAuthSuccess: Boolean, isCloseSelect: Boolean, response: Any?)
    fun onOksusuAuthResult(isAuthSuccess: Boolean, isOssVerifySuccess: Boolean, ossStbId: String, ci: String)
    fun onTerminatedStbResult(isAuthSuccess: Boolean, isCloseSelect: Boolean, response: Any?)
    fun onAdultResult(isAuthSuccess: Boolean, isAdult: Boolean, age: String, isShowCiErrorPopup: Boolean = false)
}
