/*
 * Runs a dialog that sets a profile lock password after phone verification. A consent checkbox
 * shows or hides the phone number area. A verification request sends a locally generated
 * four-digit code through ProfileManager and starts a three-minute countdown. Entering that code,
 * together with two matching passwords of at least four characters, enables OK, which saves the
 * lock through ProfileManager. The fields securityCode, verified, remainingSeconds and timer are
 * shared across the click handlers, the timer task and the text watchers. Construction stores the
 * builder, onCreate inflates the views, and then initDialog wires them.
 */
package com.evtavik.smartrc.dialog.factory

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.coroutineScope
import com.evtavik.smartrc.databinding.PasswordSettingDialogBinding
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.LifecycleDelegate
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.dialog.listener.RequestListener
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * initBuilder casts the DialogConfig to DialogBuilder, so a config of any other type throws
 * ClassCastException during construction.
 */
class ProfilePasswordSettingDialog(context: Context, builder: DialogConfig) : BaseDialog(context, builder) {

    /**
     * Stays null until onCreate inflates it, and every access is null-safe, so UI calls made
     * before then do nothing.
     */
    private var binding: PasswordSettingDialogBinding? = null
    /**
     * onStart and onStop start and stop this delegate. The timer task launches its main-thread UI
     * updates in the delegate's coroutine scope.
     */
    private val dialogHelper: LifecycleDelegate by lazy { LifecycleDelegate() }

    /**
     * Set once in initBuilder. It supplies the selection listener, the back-key and cancel flags,
     * extraCode and the dismiss listener.
     */
    private var builder: DialogBuilder? = null
    /**
     * Becomes true only after the password is saved in onClickOk. notifyDismiss passes it to the
     * builder's dismiss listener.
     */
    private var resultOnDismiss = false
    private var listener: ResultListener? = null
    /**
     * Taken from the builder's extraCode, or 0 without a builder. Only the back-key path reports
     * it, through onPositive.
     */
    private var resultCode = 0
    private var context: Context? = null
    private var dismissed = false
    /**
     * initDialog resets this to false. While it is false, every window focus change takes the
     * hide-keyboard branch.
     */
    private var showKeyboardOnFocus = false
    /**
     * Gates the OK button. It becomes true only when onClickVerify sees a matching code, and is
     * cleared by a new successful request or by a mismatch.
     */
    private var verified = false

    /**
     * startTimer creates a new Timer each time, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private var timer: Timer? = null
    /**
     * The code waiting for verification. Empty means none was requested or the countdown expired,
     * and onClickVerify never accepts a match while it is empty.
     */
    private var securityCode: String = ""
    /**
     * Countdown in seconds, where 180 shows as 03:00. stopTimer resets it, but pauseTimer leaves
     * it as it is.
     */
    private var remainingSeconds = 180

    companion object {
        private val TAG: String = "ProfilePasswordSettingDialog"

        private fun notifyDismiss(dialog: ProfilePasswordSettingDialog, di: DialogInterface) {
            // Without a builder there is no dismiss listener to tell, so it returns early.
            dialog.builder ?: return
            dialog.builder?.getDismissListener()?.onDismissed(dialog.resultOnDismiss)
        }

        private fun logOnDismiss(isRequestFinish: Boolean) {
            AppLog.debug(TAG, "onDismiss : $isRequestFinish")
        }
    }

    init {
        initBuilder(context, builder)
    }

    /**
     * Schedules with no initial delay and a one-second period. The first run therefore drops the
     * count to 179 at once, and 03:00 is replaced by 02:59 almost immediately.
     */
    private fun startTimer() {
        AppLog.info(TAG,"timerStart()")
        binding?.tvVerifyTimer?.text = "03:00"

        timer = Timer(false)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The decrement runs on the Timer's background thread. The display and the expiry
                // check run later on the main thread inside the launched coroutine.
                remainingSeconds--
                getDialogHelper().lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    // Example: 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, which shows as
                    // "02:05".
                    val minutes = remainingSeconds / 60
                    val seconds = remainingSeconds % 60
                    binding?.tvVerifyTimer?.text = String.format("%02d:%02d", minutes, seconds)
                    // On expiry, stopTimer cancels the timer and resets the count to 180. Clearing
                    // securityCode makes any later entry fail until a new code is requested.
                    if (remainingSeconds <= 0){
                        stopTimer()

                        securityCode = ""
                        binding?.tvWrongVerifyNumberInfo?.visibility = View.VISIBLE
                        binding?.tvWrongVerifyNumberInfo?.text = "인증 번호가 만료되어 다시 요청해 주세요."
                    }
                }
            }

        }, 0L, 1000L)
    }

    /**
     * Cancels the timer but keeps remainingSeconds. The only startTimer call, in onSuccess, comes
     * right after stopTimer, so a new countdown always starts from 180.
     */
    private fun pauseTimer() {
        AppLog.info(TAG,"timerPause()")
        timer?.cancel()
    }

    private fun stopTimer() {
        AppLog.info(TAG,"timerStop()")
        remainingSeconds = 180
        timer?.cancel()
    }

    /**
     * Writes the checkbox and then reads it back. Unchecking also disables OK, so withdrawing
     * consent blocks submission. Checking only reveals the phone area and does not enable OK.
     */
    private fun updatePrivacyCheckbox(isChecked: Boolean) {
        binding?.cbAgreement?.isChecked = isChecked
        if (binding?.cbAgreement?.isChecked == true) {
            binding?.rlPhoneNumberArea?.visibility = View.VISIBLE
        } else {
            binding?.dialogRightButton?.isEnabled = false
            binding?.rlPhoneNumberArea?.visibility = View.GONE
        }
    }

    /**
     * Stops the countdown first so no tick writes to the views after closing. The keyboard is
     * hidden while a view still holds focus. dismiss() then triggers notifyDismiss through the
     * listener set in initDialog.
     */
    private fun dismissDialog() {
        AppLog.info(TAG,"dismissDialog()")
        stopTimer()
        hideSoftKeyboard()
        dismissed = true
        dismiss()
    }

    @JvmName("dialogHelperOf")
    private fun getDialogHelper(): LifecycleDelegate {
        return dialogHelper
    }

    private fun hideSoftKeyboard() {
        AppLog.info(TAG,"hideSoftKey()");
        try {
            // If nothing has focus, getCurrentFocus() is null and the !! throws. The empty catch
            // swallows that, so with no focused view the method does nothing.
            val manager: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager?.hideSoftInputFromWindow(getCurrentFocus()!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Focus starts in the first field, and the two focus listeners steer between the fields.
     * Focusing the first field jumps to the second when the second already has text. Focusing the
     * second field sends focus back to the first while the first has fewer than four characters.
     * Example: with "12" in the first field, tapping the second field returns focus to the first.
     */
    private fun initPasswordInputMode() {
        AppLog.info(TAG,"initPasswordInputMode()")
        binding?.dialogFirstInput?.requestFocus()
        binding?.dialogFirstInput?.setOnFocusChangeListener { _, hasFocus ->
            val editable = binding?.dialogSecondInput?.text
            if (hasFocus && (editable != null && editable.isNotEmpty())) {
                binding?.dialogSecondInput?.requestFocus()
            }
        }
        binding?.dialogSecondInput?.setOnFocusChangeListener { view, hasFocus ->
            val readonly: Editable? = binding?.dialogFirstInput?.text
            if (readonly!= null && hasFocus) {
                if (readonly.length < 4) {
                    binding?.dialogFirstInput?.requestFocus()
                }
            }
        }
    }

    /**
     * Sends a navigation event, then flips the checkbox by passing the inverse of its current
     * state to updatePrivacyCheckbox.
     */
    fun onClickPrivacy(view: View) {
        AppLog.info(TAG,"onClickPrivacy()")

        MenuNaviBuilder()
            .setPageId("/my/profile/edit")
            .setActionId("click.personal_data.consent")
            .send()

        binding?.cbAgreement?.let {
            updatePrivacyCheckbox(!it.isChecked)
        }
    }

    /**
     * Opens a second dialog built with the number 2011. Its confirm listener withdraws consent and
     * its right-button listener gives consent, and both go through updatePrivacyCheckbox. Closing
     * that dialog only logs.
     */
    fun onClickPrivacyMore(view: View) {
        AppLog.info(TAG,"onClickPrivacyMore()")
        var dialog = DialogBuilder(getContext(), 2011)
        dialog.setCancelable(false)
        dialog.setBackKeyDisabled(false)
        dialog.setConfirmListener(object: ConfirmListener {
            override fun onConfirm() {
                AppLog.debug(TAG, "onClickLeft()")
                binding?.cbAgreement?.isChecked = false
                updatePrivacyCheckbox(false)
            }
        })
        dialog.setRightButtonListener(object : RequestListener{
            override fun onReady() {
                AppLog.debug(TAG, "onClickRight()")
                binding?.cbAgreement?.isChecked = true
                updatePrivacyCheckbox(true)
            }

            override fun onData(extra: String?, arg: Int, isRequestFinish: Boolean) {
            }

        })
        dialog.setDismissListener { isRequestFinish -> logOnDismiss(isRequestFinish) }
        DialogDirector.create(dialog).show()
    }

    fun onClickRequestVerify(view: View) {
        AppLog.info(TAG,"onClickRequestVerifyButton()")

        // The action body records the button label with whitespace removed, read before the next
        // line replaces that label.
        MenuNaviBuilder()
            .setPageId("/my/profile/edit")
            .setActionId("click.auth_number.request")
            .setActionBody(MenuNaviActionBodyItem(category = binding?.tvMdnRequest?.text.toString().replace("\\s".toRegex(), "")))
            .send()

        binding?.tvMdnRequest?.text = "다시 요청"
        binding?.etVerifyNumber?.text?.clear()
        binding?.etVerifyNumber?.hint = "인증번호 입력"

        // Removes the dashes inserted by the formatting watcher. The rest must be at least nine
        // characters and parse as an Int, otherwise an error is shown. Example: "010-123-4567"
        // becomes "0101234567", ten characters, which parses and is accepted.
        val inputNumber = binding?.etPhoneNumber?.text?.toString()?.replace("-", "") ?: ""
        if (inputNumber.length >= 9 && inputNumber.toIntOrNull() != null) {
            // Locks and dims the phone field while the request is pending. The original colours
            // are kept so onFailure can restore them.
            binding?.etPhoneNumber?.isEnabled = false
            val phoneTextColors = binding?.etPhoneNumber?.textColors
            binding?.etPhoneNumber?.setTextColor(Color.parseColor("#66ffffff"))

            // Sends the phone text as typed, dashes included, not the stripped inputNumber.
            val mdn: String = binding?.etPhoneNumber?.text?.toString() ?: ""
            // nextInt(10000) returns 0 to 9999 and %04d zero-pads it, so 7 becomes "0007". Each
            // request replaces the previous code, so an older code no longer matches.
            securityCode = String.format("%04d", SecureRandom().nextInt(10000))
            AppLog.info(TAG,"onClickRequestVerifyButton() securitCode generated")

            ProfileManager.sendProfileVerifyCode(mdn, securityCode, object: IProfileCallback {
                // Re-enables the phone field with its saved colours so the number can be
                // corrected. The countdown is left as it was.
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    // 요청 실패 시 - 에러 메시지를 표시하고 화면 그대로 유지
                    binding?.tvWrongPhoneNumberInfo?.text = "요청에 실패했습니다. 다시 시도해 주세요."
                    binding?.tvWrongPhoneNumberInfo?.visibility = View.VISIBLE
                    binding?.etPhoneNumber?.isEnabled = true
                    phoneTextColors?.let { binding?.etPhoneNumber?.setTextColor(it) }
                    AppLog.info(TAG, "sendProfileVerifyCode(): onFailure")
                }

                override fun onSuccess(result: Any?) {
                    // 성공 시 - 인증번호 입력 창 표시, 타이머 시작, 인증번호 입력 포커싱
                    AppLog.info(TAG, "sendProfileVerifyCode(): onSuccess")
                    // Clears any earlier verification, so a new request always needs a new code
                    // before OK can be enabled. The phone field stays locked after success.
                    verified = false
                    binding?.etVerifyNumber?.requestFocus()
                    binding?.tvWrongPhoneNumberInfo?.visibility = View.GONE
                    binding?.llVerifyInputArea?.visibility = View.VISIBLE
                    // Stopping before starting resets the count to 180 and cancels any running
                    // countdown, so a repeat request restarts at 03:00.
                    stopTimer()
                    startTimer()
                }
            })
        } else {
            // 잘못된 번호 입력 시 : 에러 메시지 표시
            binding?.tvWrongPhoneNumberInfo?.text = "휴대폰 번호를 확인 후 정확히 입력해 주세요"
            binding?.tvWrongPhoneNumberInfo?.visibility = View.VISIBLE
        }
    }

    fun onClickVerify(view: View) {
        AppLog.info(TAG, "onClickVerifyButton()")

        MenuNaviBuilder()
            .setPageId("/my/profile/edit")
            .setActionId("click.auth_number.request")
            .setActionBody(MenuNaviActionBodyItem(category = "확인"))
            .send()

        val inputCode = binding?.etVerifyNumber?.text?.toString()
        AppLog.info(TAG,"onClickVerifyButton() inputCode length: ${inputCode?.length}");
        AppLog.info(TAG,"onClickVerifyButton() securitCodeForSms set: ${securityCode.isNotEmpty()}");

        // inputCode is null only when the binding or the field is missing, and in that case
        // nothing changes.
        if (inputCode != null) {
            if (securityCode.isNotEmpty() && inputCode == securityCode) {
                AppLog.info(TAG,"onClickOk() input matches securitCodeForSms")

                // On a match, the phone field, request button, code field, verify button and timer
                // are all disabled and dimmed to 0.5, which locks in the verified number.
                binding?.etPhoneNumber?.isEnabled = false
                binding?.etPhoneNumber?.alpha = 0.5f

                binding?.llRequestVerify?.isEnabled = false
                binding?.llRequestVerify?.alpha = 0.5f
                binding?.etVerifyNumber?.isEnabled = false
                binding?.etVerifyNumber?.alpha = 0.5f
                binding?.llVerify?.isEnabled = false
                binding?.llVerify?.alpha = 0.5f
                binding?.tvVerifyTimer?.isEnabled = false
                binding?.tvVerifyTimer?.alpha = 0.5f
                binding?.tvVerifyTimer?.text = ""

                // Set before checkPasswordValid runs. If the passwords are not ready yet, OK stays
                // disabled until the second field reaches four characters in its watcher.
                verified = true
                if (checkPasswordValid()) {
                    // 인증번호 등록 완료
                    binding?.tvWrongVerifyNumberInfo?.visibility = View.GONE
                    binding?.dialogRightButton?.isEnabled = true
                }
                // Cancels without resetting, so the verified code can no longer expire.
                pauseTimer()
            } else {
                // Any mismatch clears verification and disables OK, and the stored code stays in
                // place for another try.
                verified = false
                // 인증번호 오류 - 확인 버튼 비활성화, 에러 메시지 표시
                binding?.dialogRightButton?.isEnabled = false
                binding?.tvWrongVerifyNumberInfo?.visibility = View.VISIBLE
                binding?.tvWrongVerifyNumberInfo?.text = "인증번호가 일치하지 않습니다."
            }
        }
    }

    /**
     * Both fields must hold at least four characters. Equal values show the valid indicator and
     * return true, and unequal values show the error indicator. If either field is shorter, the
     * indicators are left unchanged and the method returns false. Example: "1234" and "1235" show
     * the error and return false.
     */
    fun checkPasswordValid(): Boolean {
        AppLog.info(TAG,"checkPasswordValid()")
        val firstPwd = binding?.dialogFirstInput?.text?.toString() ?: ""
        val secondPwd = binding?.dialogSecondInput?.text?.toString() ?: ""
        AppLog.info(TAG,"checkPasswordValid() firstPwd length: ${firstPwd.length}, secondPwd length: ${secondPwd.length}")
        if (firstPwd.length >= 4 && secondPwd.length >= 4) {
            if (firstPwd == secondPwd) {
                binding?.dialogPasswordValid?.visibility = View.VISIBLE
                binding?.dialogPasswordError?.visibility = View.GONE
                AppLog.info(TAG,"checkPasswordValid() true")
                return true
            } else {
                binding?.dialogPasswordValid?.visibility = View.GONE
                binding?.dialogPasswordError?.visibility = View.VISIBLE
            }
        }
        AppLog.info(TAG,"checkPasswordValid() false")
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info(TAG,"onCreate()")

        // Binds this dialog as the layout's view model before the watchers and initDialog touch
        // the views.
        binding = PasswordSettingDialogBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        binding?.setViewModel(this@ProfilePasswordSettingDialog)

        binding?.dialogFirstInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 현재 아무 동작도 하지 않음
            }

            // Shows one dot per character for lengths 0 to 4. Longer text matches no branch, so
            // the dots keep their last state. This watcher never enables OK.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when (s.length) {
                    0 -> {
                        binding?.vPasswordFirstDot1?.visibility = View.GONE
                        binding?.vPasswordFirstDot2?.visibility = View.GONE
                        binding?.vPasswordFirstDot3?.visibility = View.GONE
                        binding?.vPasswordFirstDot4?.visibility = View.GONE
                    }
                    1 -> {
                        binding?.vPasswordFirstDot1?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot2?.visibility = View.GONE
                        binding?.vPasswordFirstDot3?.visibility = View.GONE
                        binding?.vPasswordFirstDot4?.visibility = View.GONE
                    }
                    2 -> {
                        binding?.vPasswordFirstDot1?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot2?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot3?.visibility = View.GONE
                        binding?.vPasswordFirstDot4?.visibility = View.GONE
                    }
                    3 -> {
                        binding?.vPasswordFirstDot1?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot2?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot3?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot4?.visibility = View.GONE
                    }
                    4 -> {
                        binding?.vPasswordFirstDot1?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot2?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot3?.visibility = View.VISIBLE
                        binding?.vPasswordFirstDot4?.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // 현재 아무 동작도 하지 않음
            }
        })

        binding?.dialogSecondInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 현재 아무 동작도 하지 않음
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when (s.length) {
                    0 -> {
                        binding?.vPasswordSecondDot1?.visibility = View.GONE
                        binding?.vPasswordSecondDot2?.visibility = View.GONE
                        binding?.vPasswordSecondDot3?.visibility = View.GONE
                        binding?.vPasswordSecondDot4?.visibility = View.GONE
                    }
                    1 -> {
                        binding?.vPasswordSecondDot1?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot2?.visibility = View.GONE
                        binding?.vPasswordSecondDot3?.visibility = View.GONE
                        binding?.vPasswordSecondDot4?.visibility = View.GONE
                    }
                    2 -> {
                        binding?.vPasswordSecondDot1?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot2?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot3?.visibility = View.GONE
                        binding?.vPasswordSecondDot4?.visibility = View.GONE
                    }
                    3 -> {
                        binding?.vPasswordSecondDot1?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot2?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot3?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot4?.visibility = View.GONE
                    }
                    4 -> {
                        binding?.vPasswordSecondDot1?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot2?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot3?.visibility = View.VISIBLE
                        binding?.vPasswordSecondDot4?.visibility = View.VISIBLE
                        // OK is enabled here only when the second field reaches exactly four
                        // characters with a matching first password and a verified number. Editing
                        // the first field later does not run this check again.
                        if (checkPasswordValid() && verified) binding?.dialogRightButton?.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // 현재 아무 동작도 하지 않음
            }
        })

        // Inserts separators as the number is typed, which is why onClickRequestVerify removes
        // dashes before checking.
        binding?.etPhoneNumber?.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Must run after inflation because it configures the bound views.
        initDialog()
    }

    /**
     * When the builder disables the back key, the event is consumed. Otherwise the listener gets
     * onPositive with resultCode, the dialog closes, and the event still goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLog.info(TAG,"onKeyDown()")
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (builder!!.isBackKeyDisabled()) {
                // back key is disabled
                return true
            }
            listener?.onPositive(DialogInterface.BUTTON_POSITIVE , resultCode)
            dismissDialog()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        AppLog.info(TAG,"onStart()")
        super.onStart()
        getDialogHelper().start()
    }

    override fun onStop() {
        AppLog.info(TAG,"onStop()")
        super.onStop()
        getDialogHelper().stop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppLog.info(TAG,"onWindowFocusChanged hasFocus : $hasFocus")
        // Only when showKeyboardOnFocus is set and the window gains focus is the first field
        // focused and the keyboard shown. Every other change hides the keyboard.
        if (showKeyboardOnFocus && hasFocus) {
            if (isShowing) {
                binding?.dialogFirstInput?.requestFocus()
                val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding?.dialogFirstInput, 0)
            }
        } else {
            hideSoftKeyboard()
        }
    }

    /**
     * Runs from the constructor, before onCreate. This is required because requestWindowFeature
     * must be called before content is set.
     */
    fun initBuilder(context: Context, builder: DialogConfig) {
        AppLog.info(TAG,"init()")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.context = context
        this.builder = builder as DialogBuilder
    }

    protected fun initDialog() {
        AppLog.info(TAG,"initDialog()");
        // Reads the listener and resultCode from the builder once. Back, cancel and OK all report
        // to them.
        listener = if (builder == null) null else builder?.getSelectionListener()
        // When the builder is cancelable, touches outside the dialog are still turned off, leaving
        // back and the buttons as the ways to close it.
        if (builder!!.isCancelable) {
            setCanceledOnTouchOutside(false)
        }
        resultCode = if (builder == null) 0 else builder?.extraCode ?: 0
        showKeyboardOnFocus = false

        // Resets every verification control to enabled and fully opaque, undoing the dimming that
        // onClickVerify applies.
        binding?.llRequestVerify?.isEnabled = true
        binding?.llRequestVerify?.alpha = 1f
        binding?.etVerifyNumber?.isEnabled = true
        binding?.etVerifyNumber?.alpha = 1.0f
        binding?.llVerify?.isEnabled = true
        binding?.llVerify?.alpha = 1.0f
        binding?.tvVerifyTimer?.isEnabled = true
        binding?.tvVerifyTimer?.alpha = 1f
        binding?.etPhoneNumber?.isEnabled = true
        binding?.etPhoneNumber?.alpha = 1f

        // Clears the example hint while the field has focus and restores it when focus leaves.
        binding?.etPhoneNumber?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.etPhoneNumber?.hint = ""
            } else {
                binding?.etPhoneNumber?.hint = "010-1234-5678"
            }
        }

        // Every dismissal, including dismissDialog, reaches notifyDismiss, which reports
        // resultOnDismiss.
        setOnDismissListener { di -> notifyDismiss(this@ProfilePasswordSettingDialog, di) }

        initPasswordInputMode()

        // Matches the phone area to the checkbox's initial state, as updatePrivacyCheckbox does
        // later.
        if (binding?.cbAgreement?.isChecked == true) {
            binding?.rlPhoneNumberArea?.visibility = View.VISIBLE
        } else {
            binding?.rlPhoneNumberArea?.visibility = View.GONE
        }
    }

    fun onClickCancel(view: View) {
        AppLog.info(TAG,"onClickCancel()")
        // In the shown code, the first argument to onNegative is 1 on cancel and 0 on a successful
        // save.
        listener?.onNegative(1, 100)
        dismissDialog()
    }

    fun onClickOk(view: View) {
        AppLog.info(TAG,"onClickOk()")
        // Checks both gates again, so a stale enabled button cannot submit without a verified
        // number and matching passwords.
        if (checkPasswordValid() && verified) {
            val mdn :String? = binding?.etPhoneNumber?.text?.toString()
            val newPwd = binding?.dialogFirstInput?.text?.toString()

            if (mdn != null && newPwd != null) {
                setPasswordLock(newPwd, mdn) { success ->
                    if (success) {
                        // 성공 응답 확인 시, 팝업 종료
                        listener?.onNegative(0, 100)
                        resultOnDismiss = true
                        dismissDialog()
                    } else {
                        // 실패 응답 시, 에러 메시지 표시
                        binding?.tvWrongVerifyNumberInfo?.visibility = View.VISIBLE
                        binding?.tvWrongVerifyNumberInfo?.text = "인증번호가 일치하지 않습니다."
                    }
                }
            }
        }
    }

    /**
     * Turns the lock on with the phone text and password, and reduces the callback to a single
     * success flag for the caller.
     */
    private fun setPasswordLock(pwd: String, mdn: String, function: (Boolean) -> Unit) {
        AppLog.info(TAG, "setProfileLockInfo() pwd length: ${pwd.length}, mdn: $mdn")
        ProfileManager.changeProfileLockProperty(true, mdn, pwd, object: IProfileCallback{
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                // 실패 메시지
                AppLog.info(TAG,"onFailure() errorCode: $errorCode, errorMsg: $errorMsg")
                Utils2.showCustomToast(context, "[$errorCode] : $errorMsg")
                function(false)
            }

            override fun onSuccess(result: Any?) {
                AppLog.info(TAG,"onSuccess()")
                function(true)
            }
        })
    }
}
