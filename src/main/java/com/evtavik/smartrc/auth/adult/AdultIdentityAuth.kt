/*
 * Runs the adult-verification and owner-identity flows and reports each outcome to the caller
 * through one of two callbacks. checkAdultAuth stores the context and reads cached flags from
 * shared preferences. It then starts a new identity request, reports success at once, or shows a
 * kids-lock release dialog whose listener (ivForYou) feeds the verify callbacks. Those callbacks
 * either post the caller's listener on the main thread or show a result dialog after 500 ms whose
 * dismissal calls it. Each constructor sets only one lateinit listener, and context is set only by
 * checkAdultAuth or startOwnerPairing, so an instance must be driven by the entry point that
 * matches its constructor.
 */
package com.evtavik.smartrc.auth.adult

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.identity.AuthPurpose
import com.evtavik.smartrc.auth.identity.IdentityVerifyRequest
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2 as Utils

class AdultIdentityAuth {
    private lateinit var context: Context

    // 성인인증 또는 키즈락 해제 성공여부 검증 callback
    private lateinit var identityAuthListener: ((isAuth: Boolean, isAdult: Boolean, response: Any?) -> Unit)
    // 성인인증 성공여부 검증 callback
    internal lateinit var adultAuthListener: ((isSuccess: Boolean, lockId: List<Any>?) -> Unit)
    /**
     * Bound to the main looper, so listener calls and result dialogs run on the UI thread
     * whichever thread the verify callbacks arrive on.
     */
    private val handler:Handler = Handler(Looper.getMainLooper())
    internal var callbackData: List<Any>? = null

    public constructor(adultResult: (isSuccess: Boolean, lockId: List<Any>?) -> Unit, _callbackData: List<Any>?) {
        adultAuthListener = adultResult
        // toMutableList makes a new list, so later changes to the caller's list are not seen here;
        // a null argument stays null.
        this.callbackData = _callbackData?.toMutableList()
    }

    /**
     * With this constructor adultAuthListener stays uninitialized, and any path that reaches it
     * (checkAdultAuth's dialogs) throws, so only startOwnerPairing fits this instance.
     */
    public constructor(identityResult: (isAuth: Boolean, isAdult: Boolean, response: Any?) -> Unit) {
        identityAuthListener = identityResult
    }

    /* 성인인증 검증 callback */
    private fun callbackAdultVerify(isAuthSuccess: Boolean, isAdult: Boolean, code: String, isShowCiErrorPopup: Boolean, ci: String?) {
        // The branch depends only on isAdult; isAuthSuccess is only logged and code and ci are
        // unused. Success and both failure cases all end in a result dialog, and adultAuthListener
        // is called only when that dialog is dismissed.
        AppLog.info("AdultIdentityAuth", "callbackAdultVerify() isAuthSuccess: $isAuthSuccess, isAdult: $isAdult, isShowCiErrorPopup: ${isShowCiErrorPopup}")
        // 성인인증 성공시
        if (isAdult) {
            showAdultResultDialog(context, "인증 성공", "성인인증이 완료되었습니다.", isAdult)
        } else {
            // When set, the localized CI-mapping title and description replace the generic failure
            // text.
            if(isShowCiErrorPopup) {
                val title = context.getString(R.string.popup_adult_ci_already_mapping_title)
                val description = context.getString(R.string.popup_adult_ci_already_mapping_sub_title)
                showAdultResultDialog(context, title, description, isAdult)
            } else {
                showAdultResultDialog(context, "인증 실패", "성인인증에 실패하였습니다.", isAdult);
            }
        }
    }

    /* 성인인증 검증 callback 여부 */
    private fun callbackAdultVerifyWithoutSuccessDialog(isAuthSuccess: Boolean, isAdult: Boolean, code: String, isShowCiErrorPopup: Boolean, ci: String?) {
        AppLog.info("AdultIdentityAuth", "callbackAdultVerifyWithoutSuccessDialog() isAuthSuccess: $isAuthSuccess, isAdult: $isAdult, isShowCiErrorPopup: ${isShowCiErrorPopup}")
        // 성인인증 성공시
        if (isAdult) {
            // Without the success dialog, an adult result goes straight to adultAuthListener with
            // true, while failures still show a dialog first.
            handler.post { adultAuthListener(isAdult, callbackData) }
        }

        else {
            if(isShowCiErrorPopup) {
                val title = context.getString(R.string.popup_adult_ci_already_mapping_title)
                val description = context.getString(R.string.popup_adult_ci_already_mapping_sub_title)
                showAdultResultDialog(context, title, description, isAdult)
            } else {
                showAdultResultDialog(context, "인증 실패", "성인인증에 실패하였습니다.", isAdult);
            }

        }
    }

    /* 성인인증 또는 키즈락 해제 검증 callback */
    private fun callbackIdentityVerify(isAuthSuccess: Boolean, isAdult: Boolean, response: Any?) {
        AppLog.info("AdultIdentityAuth", "callbackIdentityVerify() isAuthSuccess: $isAuthSuccess, response: ${response?.toString()}")
        // Adults are reported at once; non-adults are reported at once only if authentication
        // succeeded. Example: isAuthSuccess=false, isAdult=false shows the failure dialog, and
        // listener(false, false, response) runs only after it is dismissed.
        when (isAdult) {
            // 성인인 경우 (키즈락 해제 가능)
            true -> handler.post { identityAuthListener(isAuthSuccess, isAdult, response) }

            // 키즈락 해제 불가인 경우
            else -> {
                when(isAuthSuccess){
                    true -> handler.post {identityAuthListener(isAuthSuccess, isAdult, response)}
                    false -> showIdentityResultDialog(context, "인증 실패", "본인 인증에 실패하였습니다.", isAuthSuccess, isAdult, response)
                }
            }
        }
    }

    /* 키즈락 설정 중 성인인증 및 본인인증 dialog */
    private fun showKidsLockReleaseDialog(context: Context, function: (isAuth: Boolean, isAdult: Boolean, code: String, isShowCiErrorPopup: Boolean, ci: String?) -> Unit) {
        AppLog.info("AdultIdentityAuth", "showKidsLockReleaseDialog()")
        val builder: DialogBuilder = DialogBuilder(context, 1003)
        builder.setDialogCode(2001)
        builder.setCancelable(true)
        builder.setBackKeyDisabled(false)
        // ivForYou gets this instance so that, for any choice other than the first, it can report
        // failure through adultAuthListener with callbackData.
        builder.setSelectionListener(ivForYou(context, function, this))
        DialogDirector.build(builder).show()
    }

    /* 성인인증 결과 dialog */
    private fun showAdultResultDialog(context: Context, title: String, description: String, isAdult: Boolean) {
        AppLog.info("AdultIdentityAuth", "showResultInfoDialog()")
        // The dialog is built 500 ms later on the main thread. If create returns null, nothing is
        // shown and adultAuthListener is never called for this attempt.
        handler.postDelayed({
            val builder = CommonDialog.Builder().create(context);
            builder?.let {
                it.setTitle(title).setDescription(description)
                    .setOnDismissListener2 {
                        AppLog.info("AdultIdentityAuth", "onDismiss()")
                        // The confirm button only dismisses, so the result reaches the caller
                        // through this dismiss listener.
                        adultAuthListener(isAdult, callbackData) }
                    .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) { dlg.dismiss() }
                    }).show4()
            }
        }, 500)
    }

    /* 본인인증 결과 dialog */
    private fun showIdentityResultDialog(context: Context, title: String, description: String, isAuth: Boolean, isAdult: Boolean, response: Any?) {
        AppLog.info("AdultIdentityAuth", "showResultInfoDialog()")
        // Same delayed pattern as showAdultResultDialog, but dismissal reports to
        // identityAuthListener with the original response.
        handler.postDelayed({
            val builder = CommonDialog.Builder().create(context);
            builder?.let {
                it.setTitle(title).setDescription(description)
                    .setOnDismissListener2 { AppLog.info("AdultIdentityAuth", "onDismiss()")
                        identityAuthListener(isAuth, isAdult, response)}
                    .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) { dlg.dismiss() }
                    }).show4()
            }
        }, 500)
    }

    /* 성인인증 또는 본인인증 시작 */
    public fun checkAdultAuth(_context: Context, isKidsLock: Boolean = false, useSuccessDialog: Boolean = true){
        AppLog.info("AdultIdentityAuth", "checkAdultAuth() isKidsLock: $isKidsLock")
        this.context = _context
        val isAuth: Boolean = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470") as Boolean
        val isAdult: Boolean = SharedPrefUtil.getValue(this.context, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT") as Boolean
        AppLog.info("AdultIdentityAuth", "checkAdultAuth() isAuth: $isAuth, isAdult: $isAdult")

        // Bound references to the two private callbacks; useSuccessDialog decides whether an adult
        // result shows a dialog before the listener is called.
        val function = if(useSuccessDialog) ::callbackAdultVerify else ::callbackAdultVerifyWithoutSuccessDialog

        // Branch order matters. Unless both cached flags are true (e.g. isAuth=true,
        // isAdult=false), a fresh ADULT_AUTH request runs. Otherwise, outside kids-lock mode, a
        // positive Utils check reports success directly as function(true, true, "", false, null).
        // Every remaining case goes to the kids-lock release dialog.
        when {
            /* 처음 성인인증 시도하는 경우 */
            !(isAuth && isAdult) -> IdentityVerifyRequest(function).requestIdentityVerify2(this.context, AuthPurpose.ADULT_AUTH)

            /* 키즈락 해제가 아닌 경우 성인권한 확인 결과에 따라 우회 */
            !isKidsLock && Utils.isAdultAuthorized(this.context) -> function(true, true, "", false, null)

            /* 성인인증이 완료되었고 키즈락 해제가 가능한 경우 */
            else -> showKidsLockReleaseDialog(this.context, function)
        }
    }

    /**
     * 페어링용 본인인증 - 성인인증 완료여부와 관계없이 본인인증을 수행
     */
    fun startOwnerPairing(_context: Context) {
        this.context = _context
        // The cached adult flags are not read here, so owner pairing always goes through a new
        // verification, reported by callbackIdentityVerify.
        IdentityVerifyRequest(::callbackIdentityVerify, true).requestIdentityVerify2(context, AuthPurpose.OWNER_PAIRING)
    }

    companion object {
        /**
         * 이미 성인인증을 했는지 확인한다.
         *
         * @param context 문맥
         * @return 성인인증이 완료된 경우 true
         */
        fun hasFirstAdultAuth(context: Context): Boolean {
            // Reads the same two keys as checkAdultAuth and returns true only when both are true;
            // the log shows only isAuth.
            val isAuth: Boolean = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470") as Boolean
            val isAdult: Boolean = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT") as Boolean
            AppLog.info("AdultIdentityAuth", "hasFirstAdultAuthLog() : $isAuth")
            return (isAuth && isAdult)
        }
    }

}
