/*
 * Changes the phone number used by the profile lock. The user enters a new number, a random
 * four-digit code is sent to it through ProfileManager, and a three-minute countdown starts. If
 * the entered code matches, the lock is updated with that number and the password passed in as the
 * builder's item data. onCreate inflates the binding and then calls initDialog.
 * onClickRequestVerifyButton issues the code and starts the timer, and onClickOk checks the code
 * against securityCodeForSms. Every exit goes through dismissDialog, and the dismiss listener then
 * reports the verified flag.
 */
package com.evtavik.smartrc.dialog.factory

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.coroutineScope
import com.evtavik.smartrc.databinding.PhoneNumberChangeDialogBinding
import com.evtavik.smartrc.dialog.LifecycleDelegate
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.security.SecureRandom
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfilePhoneNumberChangeDialog(context : Context, builder : DialogConfig) : BaseDialog(context, builder){

    private var context : Context? = null
    private var binding : PhoneNumberChangeDialogBinding? = null

    private var builder : DialogBuilder? = null
    private var listener : ResultListener? = null
    /**
     * Set to true only when onClickOk finds a matching code. handleDismiss passes it to the
     * builder's dismiss listener.
     */
    private var verified = false
    private var dismissed = false
    /**
     * Loaded from the builder's extra code in initDialog and sent back unchanged through
     * onPositive when the back key closes the dialog.
     */
    private var attemptCount = 0

    /**
     * Timer ticks run on a background thread, so they are posted to the Main dispatcher through
     * this delegate's lifecycle scope.
     */
    private val lazyDialog by lazy { LifecycleDelegate() }

    // remaining seconds of the verification window
    private var REQUEST_TIME = 180
    private var timer : Timer? = null
    /**
     * Holds only the digits of the number entered for the last request. onClickOk saves this
     * number as the lock number.
     */
    private var phoneNumber: String? = null

    /**
     * onWindowFocusChanged shows the keyboard only when this is true and the window has focus.
     * Otherwise it hides the keyboard.
     */
    private var keyboardPending = false

    companion object {
        private val TAG = "ProfilePhoneNumberChangeDialog"
    }

    init {
        // Runs in the constructor, before onCreate, so context and builder are set before
        // initDialog reads them. The no-title feature must be requested before the content view is
        // set.
        init(context, builder)
    }

    /**
     * Stops the timer before dismissing, so no tick writes to views after the dialog closes.
     */
    private fun dismissDialog(){
        AppLog.info(TAG, "dismissDialog()")
        stopTimer()
        hideSoftKeyboard()

        dismissed = true
        dismiss()
    }

    private fun hideSoftKeyboard() {
        AppLog.info(TAG, "hideSoftKey()")
        try {
            // Any failure, such as no focused view, is swallowed, so hiding the keyboard never
            // breaks a dismissal.
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (ignore: Exception) {}
    }

    /**
     * Registered in initDialog, so it runs on every kind of dismissal, not only the ones started
     * by dismissDialog.
     */
    private fun handleDismiss(di : DialogInterface?){
        val dismissListener = builder?.getDismissListener()
        if(dismissListener != null){
            dismissListener.onDismissed(verified)
        }
    }

    /**
     * Always enables the lock. On failure it shows the server's code and message as a toast, then
     * calls the callback with false.
     */
    private fun updateProfileLock(pwd : String, mdn : String, callback: (Boolean) -> Unit) {
        AppLog.info(TAG, "setProfileLockInfo() mdn: $mdn")
        /* 프로필 잠금 설정  - 필드
         *  - isSetProfileLock: 프로필 잠금 설정 여부
         *  - mdn: 대리인 휴대폰 번호
         *  - pwd: 비밀번호
         */
        ProfileManager.changeProfileLockProperty(true, mdn, pwd, object : IProfileCallback {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.info(TAG, "onFailure() errorCode: $errorCode, errorMsg: $errorMsg")
                Utils2.showCustomToast(context, "[$errorCode] : $errorMsg")
                callback(false)
            }
            override fun onSuccess(obj: Any?) {
                AppLog.info(TAG, "onSuccess()")
                callback(true)
            }
        })
    }

    private fun setMessage(msg : String, isRed : Boolean){
        // A red-orange colour marks an error, and white marks plain information.
        binding?.wrongVerifyNumberInfo?.setTextColor(if (isRed) Color.parseColor("#f46534") else Color.parseColor("#ffffff"))
        binding?.wrongVerifyNumberInfo?.text = msg
    }

    private fun startTimer() {
        AppLog.info(TAG, "timerStart()")
        binding?.verifyTimer?.text = "03:00"
        // No initial delay and a 1000 ms period. The first tick runs at once and shows 02:59 (180
        // becomes 179). At the 180th tick the value reaches 0, shows 00:00, stops the timer and
        // clears the code.
        timer = kotlin.concurrent.timer(null, false, 0, 1000) {
            REQUEST_TIME--
            lazyDialog.lifecycle.coroutineScope.launch(Dispatchers.Main){
                AppLog.info(TAG, "timerStart() time: $REQUEST_TIME")
                val mins = REQUEST_TIME / 60
                val secs = REQUEST_TIME % 60
                binding?.verifyTimer?.text = "%02d:%02d".format(mins,secs)

                if (REQUEST_TIME <= 0) {
                    stopTimer()
                    setMessage("인증 번호가 만료되어 다시 요청해 주세요.", true)
                    // Clearing the code makes the isNotEmpty check in onClickOk fail, so an
                    // expired code can never verify.
                    securityCodeForSms = ""
                }
            }
        }
    }

    private fun stopTimer() {
        AppLog.info(TAG, "timerStop()")
        // Resetting to 180 here lets the next startTimer count down from the full window again.
        REQUEST_TIME = 180
        timer?.cancel()
    }

    /**
     * An empty value means no code is currently valid. It is set on each request and cleared when
     * the timer expires.
     */
    private var securityCodeForSms: String = ""

    fun init(context: Context, builder: DialogConfig) {
        AppLog.info(TAG, "init()")
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        this.context = context
        // The cast throws if the config passed in is not a DialogBuilder.
        this.builder = builder as DialogBuilder
    }

    protected fun initDialog(){
        AppLog.info(TAG, "initDialog()")
        listener = builder?.getSelectionListener()
        var phoneNum =  ProfileManager.getProfileLockPhoneNumber() ?: ""

        binding?.phoneNumberInput?.isEnabled = true
        binding?.phoneNumberInput?.setOnFocusChangeListener { view, hasFocus ->
            binding?.phoneNumberInput?.hint = if (hasFocus) ("") else ("010-1234-5678")
        }
        // Masks the stored number by position. For example, 01234567890 becomes 012-34**-78**. A
        // shorter or empty number throws inside the try block, so the field stays blank.
        var pwd = phoneNum.replace("-","")
        var phoneNumberHyphen : String? = null
        if(pwd != null) {
            try {

                val sb = StringBuilder(pwd)
                sb.replace(5, 7, "**")
                sb.replace(9, 11, "**")
                sb.insert(3, "-")
                sb.insert(8, "-")
                phoneNumberHyphen =  sb.toString()
                AppLog.debug(TAG, "phoneNumberHyphen: ${phoneNumberHyphen}")
            } catch (e : java.lang.Exception){
                e.printStackTrace()
            }
        }

        binding?.defaultPhoneNumber?.setText(phoneNumberHyphen ?: "")

        // Even a cancelable dialog is kept open when the user touches outside it.
        if(builder!!.isCancelable()){
            setCanceledOnTouchOutside(false)
        }

        // Defaults to 0 when the builder gives no extra code.
        attemptCount=builder?.getExtraCode() ?: 0
        keyboardPending = false

        setOnDismissListener { di -> handleDismiss(di) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info(TAG, "onCreate()")
        binding = PhoneNumberChangeDialogBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        // Gives this dialog to the layout as its viewModel variable.
        binding?.viewModel = this

        // The formatter adds hyphens as the user types, which is why every later read strips "-".
        binding?.phoneNumberInput?.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Must run after the binding exists, because it writes to the views.
        initDialog()
    }

    override fun onKeyDown(keyCode : Int, event : KeyEvent) : Boolean {
        AppLog.info(TAG, "onKeyDown()")
        // If the back key is disabled, the event is consumed. Otherwise the listener gets
        // onPositive(-1, attemptCount), the dialog is dismissed, and the event still goes on to
        // super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(builder!!.isBackKeyDisabled()){
                // back key disabled
                return true
            }

            if(listener != null) listener?.onPositive(-1, attemptCount)
            dismissDialog()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        AppLog.info(TAG, "onStart()")
        super.onStart()
        // The delegate's lifecycle follows the dialog's start and stop, which also governs the
        // coroutines posted by the timer.
        lazyDialog.start()
    }

    override fun onStop() {
        AppLog.info(TAG, "onStop()")
        super.onStop()
        lazyDialog.stop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppLog.info(TAG, "onWindowFocusChanged hasFocus : $hasFocus" )
        if(keyboardPending && hasFocus){
            if(isShowing) {
                binding?.phoneNumberInput?.requestFocus()
                val inputMethodManager : InputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding?.phoneNumberInput, 0)
            }
        } else {
            hideSoftKeyboard()
        }
    }

    fun onClickCancel(view : View){
        AppLog.info(TAG, "onClickCancel()")

        // Cancelling reports the same onNegative(1, 100) as a failed lock update.
        listener?.onNegative(1, 100)

        dismissDialog()
    }

    fun onClickOk(view : View) {
        AppLog.info(TAG, "onClickOk()")

        // Returns silently if the binding or the text is missing.
        val secCodeInput = binding?.verifyNumberInput?.text?.toString() ?: return
        // A code must have been issued and must not have expired. A mismatch, or no code at all,
        // falls through to the error message.
        if(securityCodeForSms.isNotEmpty() && securityCodeForSms.equals(secCodeInput)) {
            AppLog.info(TAG, "onClickOk() verification code matched")
            verified = true
            val mdn = phoneNumber
            // The lock update runs only when a requested number and a String password are present.
            // The dialog closes right away, and the listener hears onNegative(0, 100) or
            // onNegative(1, 100) whenever the callback fires.
            if(mdn != null) {
                (builder?.getItemData() as? String)?.also { pwd ->

                    updateProfileLock(pwd, mdn) { isCheck ->
                        if(isCheck) {
                            listener?.onNegative(0, 100)
                        } else {
                            listener?.onNegative(1, 100)
                        }
                    }
                }
            }
            stopTimer()
            dismissDialog()
        } else {
            // 에러 발생 처리
            binding?.wrongVerifyNumberInfo?.visibility = View.VISIBLE
            // The dialog stays open, and the same code stays valid until the timer expires.
            setMessage("인증번호가 일치하지 않습니다.", true)
        }
    }

    fun onClickRequestVerifyButton(view: View) {
        AppLog.info(TAG, "onClickRequestVerifyButton()")

        // The button label changes to the resend text before any check runs.
        binding?.mdnRequest?.setText("다시 요청")

        // Hyphens are removed from the linked number so it can be compared with the digits-only
        // input.
        val linkedMdn = ProfileManager.getProfileLockPhoneNumber()?.replace("-","")

        phoneNumber = binding?.phoneNumberInput?.getText()?.toString()?.replace("-","")
        if(phoneNumber == null) {
            return
        }
        // Input must have at least 9 characters and parse with toIntOrNull. Anything else shows
        // the wrong-number message.
        if(phoneNumber!!.length >= 9 && phoneNumber!!.toIntOrNull() != null) {
            if(!linkedMdn.isNullOrEmpty() && linkedMdn == phoneNumber) {
                setMessage("기존에 설정한 핸드폰 번호와 동일합니다. 변경할 휴대폰 번호를 입력해 주세요.", true)
            }
            else {
                // The input is locked and dimmed while the request is in flight. The original
                // colours are kept so onFailure can restore them.
                binding?.phoneNumberInput?.isEnabled = false
                val inputColors = binding?.phoneNumberInput?.textColors
                binding?.phoneNumberInput?.setTextColor(Color.parseColor("#66ffffff"))

                // The text is sent as typed, with hyphens, while phoneNumber holds the digits
                // only.
                binding?.phoneNumberInput?.text?.toString()?.let {
                    // Picks from 0 to 9999 and zero-pads it to four digits, so 42 becomes "0042".
                    this.securityCodeForSms = "%04d".format(SecureRandom().nextInt(10000))

                    AppLog.info(TAG, "onClickRequestVerifyButton() security code issued")

                    ProfileManager.sendProfileVerifyCode(it, securityCodeForSms, object : IProfileCallback{
                        override fun onFailure(errorCode: String?, errorMessage: String?) {
                            setMessage("요청에 실패했습니다. 다시 시도해 주세요.", true)
                            binding?.phoneNumberInput?.isEnabled = true
                            inputColors?.let { c -> binding?.phoneNumberInput?.setTextColor(c) }
                            AppLog.info(TAG, "sendProfileVerifyCode(): onFailure")
                        }
                        override fun onSuccess(data: Any?) {
                            AppLog.info(TAG, "sendProfileVerifyCode(): onSuccess")
                            // Shows the code entry area and enables the right button. The timer is
                            // stopped first, so a repeated request restarts the countdown at
                            // 03:00.
                            binding?.verifyInputArea?.requestFocus()
                            binding?.rightButton?.setEnabled(true)
                            setMessage("비밀번호를 잊어버린 경우 프로필 잠금 초기화를 위한 링크를 문자로 보내드려요.",false)
                            binding?.verifyInputArea?.setVisibility(View.VISIBLE)
                            stopTimer()
                            startTimer()
                        }
                    })
                }
            }
        } else {
            setMessage("휴대폰 번호를 잘못 입력하셨습니다. 휴대폰 번호를 확인 후 정확히 입력해 주세요.", true)
            binding?.wrongVerifyNumberInfo?.setTextColor(Color.parseColor("#f46534"))
        }
    }

}
