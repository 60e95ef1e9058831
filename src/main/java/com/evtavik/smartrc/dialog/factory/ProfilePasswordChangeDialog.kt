/*
 * Collects a new four-digit profile lock password twice, mirrors each field's length as dots, and
 * enables the confirm button only when both entries match. On confirm, it sends the password and a
 * dash-free phone number to ProfileManager. A success notifies the selection listener, shows a
 * toast and closes the dialog. The constructor stores the context and builder, and onCreate
 * inflates the binding, attaches the two watchers and then runs initDialog. The dismiss listener
 * set there reports passwordChanged to the builder's dismiss listener however the dialog closes.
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
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PasswordChangeDialogBinding
import com.evtavik.smartrc.dialog.LifecycleDelegate
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * The binding receives this dialog as its view model, and the public onClickOk and onClickCancel
 * handlers each take a View.
 */
class ProfilePasswordChangeDialog(context: Context, builder: DialogConfig) :
    BaseDialog(context, builder) {
    /**
     * Set from the constructor through initialize, so the !! uses in hideSoftKey and
     * onWindowFocusChanged rely on that call having run.
     */
    private var context: Context? = null
    /**
     * Cast from DialogConfig in initialize, so a config that is not a DialogBuilder throws
     * ClassCastException during construction.
     */
    private var dialogBuilder: DialogBuilder? = null
    private var binding: PasswordChangeDialogBinding? = null
    private var actionListener: ResultListener? = null
    /**
     * Taken from the builder's extraCode (0 when absent) and passed to onPositive when Back closes
     * the dialog.
     */
    private var dialogMode = 0
    /**
     * Only when true does regaining window focus show the keyboard on the first field; initDialog
     * resets it to false.
     */
    private var keyboardPending = false
    private val tracker by lazy { LifecycleDelegate() }
    /**
     * Becomes true only after a successful change, so cancel, Back and failed attempts report
     * false on dismiss.
     */
    private var passwordChanged = false
    private var dismissing = false

    init {
        // The init block runs after the field initializers declared above it, so the values
        // initialize assigns are not reset to null afterwards.
        initialize(context, builder)
    }

    fun initialize(context: Context, builder: DialogConfig) {
        AppLog.info(TAG, "init()")
        // Android requires window features to be requested before setContentView, which happens
        // later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.context = context
        dialogBuilder = builder as DialogBuilder
    }

    private fun dismissDialog() {
        AppLog.info(TAG, "dismissDialog()")
        // The keyboard is hidden before dismiss() while currentFocus still has a window token.
        hideSoftKey()
        dismissing = true
        dismiss()
    }

    private fun hideSoftKey() {
        AppLog.info(TAG, "hideSoftKey()")
        // Any failure, including a null currentFocus hitting !!, is swallowed, so hiding the
        // keyboard never blocks dismissal.
        try {
            val inputMethodManager =
                context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    private fun onDismiss(dialog: DialogInterface) {
        dialogBuilder?.dismissListener?.onDismissed(passwordChanged)
    }

    private fun initPasswordInputMode() {
        AppLog.info(TAG, "initPasswordInputMode()")
        // The first field starts with focus, so typing begins with the new password.
        binding?.dialogFirstInput?.requestFocus()
        // Keeps focus on the confirmation field once it already holds input
        binding?.dialogFirstInput?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val text = binding?.dialogSecondInput?.text
                if (text != null && hasFocus && text.length > 0) {
                    binding?.dialogSecondInput?.requestFocus()
                }
            }
        }
        // Sends focus back to the first field until it holds four digits
        binding?.dialogSecondInput?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    val text = binding?.dialogFirstInput?.text
                    if (text != null && hasFocus && text.length < 4) {
                        binding?.dialogFirstInput?.requestFocus()
                    }
                }
            }
    }

    /**
     * The profile id is passed only when itemData is a DtoProfile, otherwise null. onResult fires
     * with true from onSuccess or false from onFailure of the callback.
     */
    private fun changePassword(pwd: String, mdn: String, onResult: (Boolean) -> Unit) {
        AppLog.info(TAG, "setProfileLockInfo() mdn: $mdn")
        ProfileManager.changeProfileLockProperty(
            true, mdn, pwd,
            PasswordChangeCallback(onResult, this), (dialogBuilder?.itemData as? DtoProfile)?.profileId
        )
    }

    // Shows one dot per entered digit of the new password
    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Lengths above four match no branch, so a fifth character leaves all four dots
            // visible.
            when (s.length) {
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

                0 -> {
                    binding?.vPasswordFirstDot1?.visibility = View.GONE
                    binding?.vPasswordFirstDot2?.visibility = View.GONE
                    binding?.vPasswordFirstDot3?.visibility = View.GONE
                    binding?.vPasswordFirstDot4?.visibility = View.GONE
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Revalidating after every edit of the first field disables the button again if a
            // matched password is changed.
            checkPasswordValid()
        }
    }

    // Shows one dot per entered digit of the confirmation and validates when complete
    private val confirmWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (s.length) {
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
                    // Validation also runs here when the confirmation reaches exactly four characters.
                    checkPasswordValid()
                }

                0 -> {
                    binding?.vPasswordSecondDot1?.visibility = View.GONE
                    binding?.vPasswordSecondDot2?.visibility = View.GONE
                    binding?.vPasswordSecondDot3?.visibility = View.GONE
                    binding?.vPasswordSecondDot4?.visibility = View.GONE
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            checkPasswordValid()
        }
    }

    /**
     * The button is enabled only when both fields have at least four characters and are equal. For
     * example, "1234" and "1234" show the valid mark, "1234" and "1243" show the error mark, and
     * "12" with "1234" leaves both marks as they were. In every case except a match, the button is
     * disabled. Callers here ignore the return value.
     */
    fun checkPasswordValid(): Boolean {
        AppLog.info(TAG, "checkPasswordValid()")
        val firstPwd = binding?.dialogFirstInput?.text?.toString() ?: ""
        val secondPwd = binding?.dialogSecondInput?.text?.toString() ?: ""
        AppLog.info(
            TAG,
            "checkPasswordValid() firstPwd length: ${firstPwd.length}, secondPwd length: ${secondPwd.length}"
        )
        if (firstPwd.length >= 4 && secondPwd.length >= 4 && firstPwd == secondPwd) {
            binding?.dialogPasswordValid?.visibility = View.VISIBLE
            binding?.dialogPasswordError?.visibility = View.GONE
            AppLog.info(TAG, "checkPasswordValid() true")
            binding?.dialogRightButton?.isEnabled = true
            return true
        } else if (firstPwd.length >= 4 && secondPwd.length >= 4 && firstPwd != secondPwd) {
            binding?.dialogPasswordValid?.visibility = View.GONE
            binding?.dialogPasswordError?.visibility = View.VISIBLE
        }
        // Reached for both a mismatch and incomplete input, so the confirm button cannot be
        // pressed in either case.
        binding?.dialogRightButton?.isEnabled = false
        AppLog.info(TAG, "checkPasswordValid() false")
        return false
    }

    protected fun initDialog() {
        AppLog.info(TAG, "initDialog()")
        actionListener = dialogBuilder?.selectionListener
        // Only a cancelable dialog turns off outside-touch cancelling; a non-cancelable one is
        // left untouched here.
        if (dialogBuilder!!.isCancelable) {
            setCanceledOnTouchOutside(false)
        }
        dialogMode = dialogBuilder?.extraCode ?: 0
        keyboardPending = false
        // Registered once here, so dismissals from cancel, Back and success all pass through
        // onDismiss.
        setOnDismissListener { dialog -> onDismiss(dialog) }
        initPasswordInputMode()
    }

    fun onClickCancel(view: View) {
        AppLog.info(TAG, "onClickCancel()")
        // Cancel reports code 1, while a successful change reports 0 with the same 100.
        actionListener?.onNegative(1, 100)
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info(TAG, "onCreate()")
        binding = PasswordChangeDialogBinding.inflate(
            layoutInflater
        )
        // The content view must be set before initDialog, because the focus listeners and
        // requestFocus need the inflated fields.
        binding?.let { setContentView(it.getRoot()) }
        binding?.setViewModel(this)
        // Watchers are attached before initDialog moves focus, so every later edit updates the
        // dots and the button.
        binding?.dialogFirstInput?.addTextChangedListener(passwordWatcher)
        binding?.dialogSecondInput?.addTextChangedListener(confirmWatcher)
        initDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLog.info(TAG, "onKeyDown()")
        // With Back disabled, the event is consumed. Otherwise the listener gets onPositive(-1,
        // dialogMode), the dialog is dismissed, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogBuilder!!.isBackKeyDisabled) {
                return true
            }
            if (actionListener != null) {
                actionListener!!.onPositive(-1, dialogMode)
            }
            dismissDialog()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        AppLog.info(TAG, "onStart()")
        super.onStart()
        // The tracker is started and stopped in step with the dialog's own onStart and onStop.
        tracker.start()
    }

    override fun onStop() {
        AppLog.info(TAG, "onStop()")
        super.onStop()
        tracker.stop()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        AppLog.info(TAG, "onWindowFocusChanged hasFocus : $hasWindowFocus")
        // Every other case hides the keyboard, including focus loss and any focus gain while
        // keyboardPending is false.
        if (keyboardPending && hasWindowFocus) {
            if (isShowing) {
                binding?.dialogFirstInput?.requestFocus()
                val imm =
                    context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding?.dialogFirstInput, 0)
            }
        } else {
            hideSoftKey()
        }
    }

    fun onClickOk(view: View) {
        AppLog.info(TAG, "onClickOk()")
        // Prefers the profile's phone number and falls back to the stored lock number, then strips
        // dashes, e.g. "010-1234-5678" becomes "01012345678". If both are null, the method returns
        // without sending anything.
        val phoneNumber =
            ((dialogBuilder?.itemData as? DtoProfile)
                ?.phoneNumber ?: ProfileManager.getProfileLockPhoneNumber())?.replace("-", "") ?: return
        // Only the first field is sent, since the button is enabled only when both fields are
        // equal.
        val password = binding?.dialogFirstInput?.text?.toString() ?: return
        changePassword(password, phoneNumber) { success ->
            if (success) {
                // Success is reported through onNegative with code 0, which is distinct from
                // cancel's 1.
                actionListener?.onNegative(0, 100)
                Utils2.showCustomToast(
                    context,
                    context?.getString(R.string.my_prof_chg_toast_message_success_change_password)
                )
                passwordChanged = true
                dismissDialog()
            } else {
                // On failure the dialog stays open with the error mark shown; the callback has
                // already shown the server's error toast.
                binding?.dialogPasswordValid?.visibility = View.GONE
                binding?.dialogPasswordError?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the dialog so onFailure can use its context for the error toast before reporting
     * false.
     */
    private class PasswordChangeCallback(
        private val callback: (Boolean) -> Unit,
        private val dialog: ProfilePasswordChangeDialog
    ) :
        IProfileCallback {
        override fun onSuccess(any: Any?) {
            AppLog.info(TAG, "onSuccess()")
            callback(true)
        }

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            AppLog.info(TAG, "onFailure() errorCode: $errorCode, errorMsg: $errorMsg")
            // The toast text takes the form "[code] : message", with "null" printed for a missing
            // part.
            Utils2.showCustomToast(dialog.context, "[$errorCode] : $errorMsg")
            callback(false)
        }
    }

    companion object {
        private const val TAG = "ProfilePasswordChangeDialog"
    }
}
