/*
 * Starts the web-based identity verification screen for a chosen purpose and hands its result back
 * to a lambda the caller supplied. The caller builds the object with the constructor that matches
 * the result it expects, then calls requestIdentityVerify2. That method registers resultListener
 * and launches IdentityVerifyWebViewActivity with an auth-type extra. When results arrive,
 * resultListener logs them and forwards them to the stored lambda.
 */
package com.evtavik.smartrc.auth.identity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebViewActivity
import com.evtavik.smartrc.auth.identity.web.registerListener
import com.evtavik.smartrc.util.AppLog

class IdentityVerifyRequest {

    /**
     * identity
     */
    lateinit var IdentityAuthListener: (Boolean, Boolean, Any?) -> Unit

    /**
     * oksusu
     */
    lateinit var ossVerificationListener: (Boolean, Boolean, String, String) -> Unit

    /**
     * 성인 인증
     */
    lateinit var adultAuthListener: (Boolean, Boolean, String, Boolean, String?) -> Unit

    /**
     * Each constructor sets only its own listener and leaves the other two uninitialized, so use
     * this one for OWNER_PAIRING or TERMINATED_STB, whose results reach IdentityAuthListener.
     */
    constructor(result: (Boolean, Boolean, Any?) -> Unit, isIdentity: Boolean) {
        IdentityAuthListener = result
    }

    /**
     * For ADULT_AUTH; onAdultResult always passes null as the fifth lambda argument.
     */
    constructor(result: (Boolean, Boolean, String, Boolean, String?) -> Unit) {
        adultAuthListener = result
    }

    /**
     * For OKSUSU_AUTH, whose results arrive through onOksusuAuthResult.
     */
    constructor(result: (Boolean, Boolean, String, String) -> Unit) {
        ossVerificationListener = result
    }

    /**
     * 본인인증 요청
     * ListenerHolder 에 본인인증 후 결과를 받을 리스너 등록, IdentityVerifyWebViewActivity 띄움
     */
    fun requestIdentityVerify2(context: Context, authPurpose: AuthPurpose) {
        AppLog.info(TAG, "requestIdentityVerify()")

        // The listener is registered before the activity starts, so it is in place when results
        // come back; this happens even when the context is not an Activity and nothing is
        // launched.
        registerListener(resultListener)

        if (context is Activity) {
            val intent = Intent(context, IdentityVerifyWebViewActivity::class.java).apply {
                // SINGLE_TOP with REORDER_TO_FRONT brings an existing verification screen forward
                // instead of stacking a second one.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                when (authPurpose) {
                    AuthPurpose.ADULT_AUTH -> {
                        putExtra(IdentityVerifyWebViewActivity.intentAuthTypeKey, IdentityVerifyWebViewActivity.adultAuthValue)
                    }
                    AuthPurpose.OWNER_PAIRING -> {
                        putExtra(IdentityVerifyWebViewActivity.intentAuthTypeKey, IdentityVerifyWebViewActivity.idAuthValue)
                    }
                    AuthPurpose.TERMINATED_STB -> {
                        putExtra(IdentityVerifyWebViewActivity.intentAuthTypeKey, IdentityVerifyWebViewActivity.terminateAuthValue)
                    }
                    AuthPurpose.OKSUSU_AUTH -> {
                        putExtra(IdentityVerifyWebViewActivity.intentAuthTypeKey, IdentityVerifyWebViewActivity.oksusuAuthValue)
                    }
                }
            }
            context.startActivity(intent)
        } else {
            // activity context 가 아닌 경우 처리
            AppLog.info(TAG, "not activity context!!!")
        }
    }

    /**
     * Property initializers run before the secondary constructor bodies, so this object exists by
     * the time requestIdentityVerify2 registers it.
     */
    private val resultListener = object: IdentityResultListener {
        override fun onAdultResult(isAuthSuccess: Boolean, isAdult: Boolean, age: String, isShowCiErrorPopup: Boolean) {
            AppLog.info(TAG, "onAdultResult() : $isAuthSuccess, isAdult: $isAdult, age: $age, isShowCiErrorPopup: $isShowCiErrorPopup")
            adultAuthListener.invoke(isAuthSuccess, isAdult, age, isShowCiErrorPopup, null)
        }

        override fun onIdentityResult(isAuthSuccess: Boolean, isCloseSelect: Boolean, response: Any?) {
            AppLog.info(TAG, "onIdentityResult() isAuthSuccess: $isAuthSuccess, isCloseSelect: $isCloseSelect, response: $response")
            IdentityAuthListener.invoke(isAuthSuccess, isCloseSelect, response)
        }

        override fun onOksusuAuthResult(isAuthSuccess: Boolean, isOssVerifySuccess: Boolean, ossStbId: String, ci: String) {
            // ci is forwarded, but it is left out of the log line.
            AppLog.info(TAG, "onOksusuAuthResult() isAuthSuccess: $isAuthSuccess, isOssVerifySuccess: $isOssVerifySuccess, ossStbId: $ossStbId")
            ossVerificationListener.invoke(isAuthSuccess, isOssVerifySuccess, ossStbId, ci)
        }

        override fun onTerminatedStbResult(isAuthSuccess: Boolean, isCloseSelect: Boolean, response: Any?) {
            AppLog.info(TAG, "onTerminatedStbResult() isAuthSuccess: $isAuthSuccess, isCloseSelect: $isCloseSelect, response: $response")
            // Terminated-STB results share the identity lambda, so the callback alone does not
            // distinguish them from owner-pairing results.
            IdentityAuthListener.invoke(isAuthSuccess, isCloseSelect, response)
        }
    }

    companion object {
        private const val TAG = "IdentityVerifyRequest"
    }
}
