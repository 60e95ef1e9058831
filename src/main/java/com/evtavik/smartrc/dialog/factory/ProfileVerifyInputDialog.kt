/*
 * Dialog that sends a four-digit verification code by text message to a profile's phone number and
 * checks what the user types against it. On creation it inflates the binding and runs initDialog,
 * which reads the DialogBuilder and masks the number. It then calls onClickRequestVerify at once;
 * that method makes the code locally and asks ProfileManager to send it. A successful send shows
 * the input area and starts a 180-second countdown: its ticks run on a Timer thread, and the view
 * updates go through the LifecycleDelegate's coroutine scope. A match in onClickOk sets success,
 * which the dismiss listener reports, and the cancel, confirm and back-key paths close through
 * dismissDialog.
 */
package com.evtavik.smartrc.dialog.factory

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.coroutineScope
import com.evtavik.smartrc.databinding.DialogProfileVerifyInputBinding
import com.evtavik.smartrc.dialog.LifecycleDelegate
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import java.security.SecureRandom
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Profile Lock 인증번호를 입력받는 다이얼로그 입니다.
 *
 * API 를 통해 인증번호 문자 발송을 요청하고, 입력된 인증번호를 확인합니다.
 */
class ProfileVerifyInputDialog(context: Context, builder: DialogConfig) : BaseDialog(context, builder) {

    companion object {

        private val logTag = "ProfileVerifyInputDialog"
    }

    /* Dialog Builder */
    private var builder: DialogBuilder? = null

    /* Dialog View Binding */
    private var binding: DialogProfileVerifyInputBinding? = null

    private var context: Context? = null

    private var dismissed = false
    private var ready = false

    /* BeginRegion Button Listener */
    private var dialogListener: ResultListener? = null
    /* EndRegion Button Listener */

    /* Dialog에 설정한 ResultCode */
    private var resultCode = 0

    /* Lifecycle 을 사용하기 위한 위임 */
    private val lazyDialog: LifecycleDelegate by lazy { LifecycleDelegate() }

    private var canResend = false

    private var phoneNumber: String? = null
    /**
     * The code most recently sent, compared as a plain string with the typed input and cleared
     * when the countdown expires.
     */
    private var securityCode = ""

    /**
     * Seconds left in the countdown; stopTimer resets it to 180, so each startTimer begins from a
     * full three minutes.
     */
    private var remainingSeconds = 180

    private var timer: Timer? = null

    /**
     * Set only when the entered code matched, and handed to the builder's dismiss listener on
     * close.
     */
    private var success = false

    init {
        initialize(context, builder)
    }

    /**
     * Dialog를 초기화 합니다.
     *
     * @param context context
     * @param builder dialog builder
     */
    fun initialize(context: Context, builder: DialogConfig) {
        AppLog.info(logTag, "init()")

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.context = context
        // Precondition: builder must be a DialogBuilder or this cast throws; initDialog and
        // onKeyDown depend on this field being set.
        this.builder = builder as DialogBuilder

    }

    /**
     * builder를 기반으로 Dialog UI 및 기본값 설정
     */
    protected fun initDialog() {
        // Must run after onCreate inflates binding, because the masked label and the text watcher
        // are attached through binding.
        AppLog.info(logTag, "initDialog()")
        dialogListener = builder?.selectionListener
        if (builder!!.isCancelable) {
            setCanceledOnTouchOutside(false)
        }
        resultCode = builder?.extraCode ?: 0
        ready = false

        val profile = builder?.itemData as? DtoProfile
        // A DtoProfile passed as itemData takes priority, then the stored lock number; if both are
        // null, onClickRequestVerify sends nothing.
        phoneNumber = (profile?.phoneNumber ?: ProfileManager.getProfileLockPhoneNumber())
        val phoneNumberHyphen =
            (phoneNumber ?: "").replace("-", "").let {
                try {
                    val sb = StringBuilder(it)
                    sb.replace(5, 7, "**")
                    sb.replace(9, 11, "**")
                    sb.insert(3, "-")
                    sb.insert(8, "-")
                    AppLog.debug(logTag, "phoneNumberHyphen: $sb")
                    sb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A number too short for these offsets, including null, which becomes an empty
                    // string, makes StringBuilder throw here, so the label is left empty.
                    null
                }
            }
        binding?.tvPhoneNumber?.text = phoneNumberHyphen ?: ""
        binding?.etVerifyNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Enables confirm once at least four characters are typed, the length of the
                    // generated code.
                    binding?.dialogRightButton?.isEnabled = it.length >= 4
                }
            }
        })

        // Reports success for every close, so a cancel or back-key close reports false.
        setOnDismissListener { dialogInterface ->
            builder?.dismissListener?.onDismissed(success)
        }
    }

    /**
     * 바인딩을 생성하고 다이얼로그를 초기화한 뒤 인증번호 발송을 요청합니다.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info(logTag, "onCreate()")

        binding = DialogProfileVerifyInputBinding.inflate(layoutInflater)

        binding?.let { setContentView(it.root) }
        binding?.setDialog(this)

        initDialog()

        // Sends the first code as soon as the dialog is created; onClickRequestVerify does not
        // read the view argument.
        binding?.llRequestVerify?.let {
            onClickRequestVerify(it)
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLog.info(logTag, "onKeyDown()")

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When back is not disabled, the key reports onPositive with the configured
            // resultCode, closes the dialog and is still passed to super.
            if (builder!!.isBackKeyDisabled) {
                return true
            }
            dialogListener?.onPositive(DialogInterface.BUTTON_POSITIVE, resultCode)
            dismissDialog()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        AppLog.info(logTag, "onStart()")

        super.onStart()
        // Drives the delegate whose lifecycle coroutine scope startTimer uses for its view
        // updates.
        lazyDialog.start()
    }

    override fun onStop() {
        AppLog.info(logTag, "onStop()")
        super.onStop()
        lazyDialog.stop()
    }

    /**
     * 다이얼로그를 숨기고 Dialog 바인딩된 리스너에 이벤트로 전달합니다.
     * @param view view
     */
    fun onClickCancel(view: View) {
        AppLog.info(logTag, "onClickCancel()")
        // Cancel reports onNegative with 1 as the first argument; onClickOk uses 0 with the same
        // 100, so listeners tell the two apart by the first argument.
        dialogListener?.onNegative(1, 100)
        dismissDialog()
    }

    /**
     * 입력한 인증번호가 일치하면 Dialog 바인딩된 리스너에 이벤트로 전달하고 다이얼로그를 숨깁니다.
     * @param view view
     */
    fun onClickOk(view: View) {
        AppLog.info(logTag, "onClickOk()")
        val input: String = binding?.etVerifyNumber?.text?.toString() ?: return
        // Plain string equality, so leading zeros matter: a sent "0042" only matches an entered
        // "0042".
        if (input == securityCode) {
            dialogListener?.onNegative(0, 100)
            success = true
            stopTimer()
            dismissDialog()
        } else {
            binding?.tvWrongVerifyNumberInfo?.visibility = View.VISIBLE
            binding?.tvWrongVerifyNumberInfo?.text = "인증번호가 일치하지 않습니다."
        }
    }

    /**
     * 인증번호를 생성해 문자 발송을 요청합니다.
     * @param view view
     */
    fun onClickRequestVerify(view: View) {
        AppLog.info(logTag, "onClickRequestVerifyButton()")

        // Logs the tap with the button label stripped of whitespace; the label is read before it
        // is changed below, so the first request logs the initial label and later ones log the
        // resend label.
        MenuNaviBuilder()
            .setPageId("/my/profile/edit")
            .setActionId("click.auth_number.request")
            .setActionBody(
                MenuNaviActionBodyItem(
                category = binding?.tvMdnRequest?.text.toString().replace("\\s".toRegex(), "")
            )
            )
            .send()

        binding?.tvMdnRequest?.text="다시 요청"

        phoneNumber?.let {
            // nextInt(10000) gives 0 to 9999, and padding keeps four digits, e.g. 42 becomes
            // "0042".
            securityCode = SecureRandom().nextInt(10000).toString().padStart(4, '0')

            ProfileManager.sendProfileVerifyCode(it, securityCode, object : IProfileCallback {
                override fun onSuccess(data: Any?) {
                    AppLog.info(logTag, "sendProfileVerifyCode(): onSuccess")
                    canResend = false
                    binding?.etVerifyNumber?.requestFocus()
                    binding?.llVerifyInputArea?.visibility = View.VISIBLE
                    // Stopping before starting cancels any countdown from an earlier send and
                    // resets it to 180, so a resend does not leave two timers running.
                    stopTimer()
                    startTimer()
                }

                override fun onFailure(errorCode: String?, message: String?) {
                    binding?.tvWrongVerifyNumberInfo?.visibility = View.VISIBLE
                    binding?.tvWrongVerifyNumberInfo?.text = "요청에 실패했습니다. 다시 시도해 주세요."
                    AppLog.info(logTag, "sendProfileVerifyCode(): onFailure")
                }
            })
        }
    }

    private fun dismissDialog() {
        AppLog.info(logTag, "dismissDialog()")
        // The timer is stopped and the keyboard hidden before dismiss, while currentFocus still
        // has a window token.
        stopTimer()
        hideSoftKeyboard()
        dismissed = true
        dismiss()
    }

    /**
     * 다이얼로그가 닫히기 직전에 InputMethodManager 의 hideSoftInputFromWindow 를 사용해 키보드를 닫습니다.
     */
    private fun hideSoftKeyboard() {
        AppLog.info(logTag, "hideSoftKey()")

        try {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Any failure, such as no focused view, is swallowed, so closing goes on even if the
            // keyboard cannot be hidden.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }

    }

    private fun startTimer() {
        AppLog.info(logTag, "timerStart()")
        binding?.tvVerifyTimer?.text = "03:00"
        // This block runs on a background thread every second, starting at once, so the first tick
        // shows 02:59; view changes are posted to the main thread.
        timer = timer(initialDelay = 0, period = 1000) {
            --remainingSeconds
            lazyDialog.getLifecycle().coroutineScope.launch(Dispatchers.Main) {
                // Example: 125 seconds gives 2 and 5, shown as "02:05".
                val min = remainingSeconds / 60
                val sec = remainingSeconds % 60
                binding?.tvVerifyTimer?.text = String.format("%02d:%02d", min, sec)
                // On expiry the code is cleared, so the last sent code no longer matches and the
                // user must request a new one.
                if (remainingSeconds <= 0) {
                    stopTimer()
                    securityCode = ""
                    binding?.tvWrongVerifyNumberInfo?.visibility = View.VISIBLE
                    binding?.tvWrongVerifyNumberInfo?.text = "인증 번호가 만료되어 다시 요청해 주세요."
                }
            }
        }
    }

    private fun stopTimer() {
        AppLog.info(logTag, "timerStop()")
        // The reset lives here rather than in startTimer, so every stop, whether from expiry, a
        // match or a dismissal, restores the full 180 seconds.
        remainingSeconds = 180
        timer?.cancel()
    }
}
