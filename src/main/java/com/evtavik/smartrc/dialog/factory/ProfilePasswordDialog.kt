/*
 * Asks for a four-character profile lock password, checks it with ProfileManager and reports the
 * result through the ResultListener taken from the DialogBuilder. The constructor reads the
 * profile from the builder's item data. onCreate inflates the binding, wires the buttons and the
 * text watcher, then calls initDialog, which needs the binding because it disables the OK button.
 * Typing shows one dot per character and enables OK at four characters. The reset link chains a
 * notice, a verify dialog and a change dialog, and a code 0 from the change dialog closes this
 * dialog as well.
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
import com.evtavik.smartrc.databinding.DialogProfilePasswordInputBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class ProfilePasswordDialog : BaseDialog {

    /**
     * This is the value the dismiss listener passes on to the config's dismissListener.
     */
    private var changed = false
    private var showKeyboardOnFocus = false
    private var maxLength: Int? = null
    /**
     * Comes from the config's extra code and is sent back as the value when the back key closes
     * the dialog.
     */
    private var resultCode = 0
    private var dismissed = false
    /**
     * Set by init, which the constructor runs, so every callback after construction can read it.
     */
    private lateinit var config: DialogBuilder
    private var profile: DtoProfile? = null
    private var resultListener: ResultListener? = null
    private var binding: DialogProfilePasswordInputBinding? = null
    /**
     * Used for the input method service, toasts and the follow-up dialogs this one opens.
     */
    private var context: Context? = null

    /**
     * init runs here, before onCreate, so config and profile are ready when the view is built.
     */
    constructor(context: Context, builder: DialogConfig) : super(context, builder) {
        init(context, builder)
    }

    fun init(context: Context, builder: DialogConfig) {
        AppLog.info(TAG, "init()")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.context = context
        config = builder as DialogBuilder
        // profile stays null when the item data is missing or is not a DtoProfile.
        if(config.getItemData() != null && config.getItemData() is DtoProfile){
            this.profile = (config.getItemData() as DtoProfile)
        }
    }

    protected fun initDialog() {
        AppLog.info(TAG, "initDialog()")
        maxLength = config.getDialogCode()
        if (null != config.getSelectionListener()) {
            resultListener = config.getSelectionListener()
        }
        // OK starts disabled; the text watcher enables it only once four characters are entered.
        binding?.rightButton?.isEnabled = false

        // A cancelable dialog still ignores touches outside it; a non-cancelable one keeps the
        // default.
        if (config.isCancelable()) {
            setCanceledOnTouchOutside(false)
        }
        resultCode = config.getExtraCode()
        showKeyboardOnFocus = false

        // The listener is set here, after the binding exists, and forwards changed on every
        // dismiss.
        setOnDismissListener { onDismiss(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info(TAG, "onCreate()")
        binding = DialogProfilePasswordInputBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // initDialog runs inside the let, after the click and text listeners are attached.
        binding?.let { binding ->
            binding.leftButton.setOnClickListener { onClickCancel(it) }
            binding.rightButton.setOnClickListener { onClickOk(it) }
            binding.passwordInit.setOnClickListener { onClickPasswordInit(it) }
            binding.firstInput.addTextChangedListener(textWatcher)
            initDialog()
        }

        // Logs the page view, tagged with the config's selectedName.
        val builder = MenuNaviBuilder().setPageId("/reset_password").setActionId("page_show")
        var item = MenuNaviActionBodyItem()
        item.config = config.selectedName
        builder.setActionBody(item).send()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLog.info(TAG, "onKeyDown()")
        // With back disabled the key is consumed. Otherwise the listener gets onPositive(-1,
        // resultCode), the keyboard is hidden, the dialog closes and the key then gets default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.isBackKeyDisabled()) {
                return true
            } else {
                if (null != resultListener) {
                    resultListener!!.onPositive(-1, resultCode)
                }
                dismissDialog()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppLog.info(TAG, "onWindowFocusChanged hasFocus : $hasFocus")
        // initDialog sets showKeyboardOnFocus to false, so each focus change goes to
        // hideSoftKeyboard. When the flag is true and the dialog is showing, the field takes focus
        // and the soft keyboard opens.
        if (showKeyboardOnFocus && hasFocus) {
            if (isShowing) {
                binding?.firstInput?.requestFocus()
                val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.showSoftInput(
                    binding?.firstInput,
                    0
                )
            }
        } else {
            hideSoftKeyboard()
        }
    }

    fun onClickCancel(view: View) {
        AppLog.info(TAG, "onClickCancel()")
        // Cancel reports onNegative(1, 100), which differs from the code 0 that a correct password
        // sends.
        resultListener?.onNegative(1, 100)
        dismissDialog()
    }

    fun onClickOk(view: View) {
        AppLog.info(TAG, "onClickOk()")
        // The result comes later, through the callback in checkPasswordValid.
        checkPasswordValid()
    }

    fun onClickPasswordInit(view: View){
        AppLog.info(TAG, "onClickPwdInit()")
        // Logs the reset click before the reset notice opens.
        val builder = MenuNaviBuilder().setPageId("/reset_password").setActionId("click.reset_pwd.button")
        var item = MenuNaviActionBodyItem()
        item.config = config.selectedName
        builder.setActionBody(item).send()

        showResetConfirm()
    }

    private fun onDismiss(di: DialogInterface) {
        // Does nothing when the config has no dismissListener.
        config.dismissListener?.onDismissed(changed)
    }

    private fun hideSoftKeyboard() {
        AppLog.info(TAG, "hideSoftKey()")
        try {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            // When no view has focus, the !! throws and the empty catch leaves the keyboard as it
            // is.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Lengths 0 to 4 show that many dots; for example "12" shows dots 1 and 2 and hides 3
            // and 4. A length above 4 matches no branch, so the dots and the button keep their
            // state. Only the branch for 4 changes the OK button.
            val length = charSequence.length
            when (length) {
                4 -> {
                    binding?.passwordDot1?.visibility = View.VISIBLE
                    binding?.passwordDot2?.visibility = View.VISIBLE
                    binding?.passwordDot3?.visibility = View.VISIBLE
                    binding?.passwordDot4?.visibility = View.VISIBLE
                    binding?.rightButton?.isEnabled = true
                }
                3 -> {
                    binding?.passwordDot1?.visibility = View.VISIBLE
                    binding?.passwordDot2?.visibility = View.VISIBLE
                    binding?.passwordDot3?.visibility = View.VISIBLE
                    binding?.passwordDot4?.visibility = View.GONE
                }
                2 -> {
                    binding?.passwordDot1?.visibility = View.VISIBLE
                    binding?.passwordDot2?.visibility = View.VISIBLE
                    binding?.passwordDot3?.visibility = View.GONE
                    binding?.passwordDot4?.visibility = View.GONE
                }
                1 -> {
                    binding?.passwordDot1?.visibility = View.VISIBLE
                    binding?.passwordDot2?.visibility = View.GONE
                    binding?.passwordDot3?.visibility = View.GONE
                    binding?.passwordDot4?.visibility = View.GONE
                }
                0 -> {
                    binding?.passwordDot1?.visibility = View.GONE
                    binding?.passwordDot2?.visibility = View.GONE
                    binding?.passwordDot3?.visibility = View.GONE
                    binding?.passwordDot4?.visibility = View.GONE
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private fun dismissDialog() {
        AppLog.info(TAG, "dismissDialog()")
        // The keyboard is hidden before dismiss, while currentFocus still belongs to the showing
        // dialog.
        hideSoftKeyboard()
        dismissed = true
        dismiss()
    }

    /**
     * 잠금 번호 재설정
     */
    private fun showResetConfirm() {
        // If create returns null, the ?. chain shows nothing. Confirm closes this notice and opens
        // the verify dialog; cancel only closes the notice.
        CommonDialog.Builder().create(context)
            ?.setTitle("비밀번호 초기화 안내")
            ?.setDescription("프로필 잠금 설정을 초기화하려면 비밀번호 설정 시 입력한 휴대폰 번호로 본인 확인이 필요합니다. 진행하시겠습니까?")
            ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    AppLog.debug(TAG, "click confirm")
                    dlg.dismiss()
                    // 본인인증 다이얼로그 노출
                    showVerifyInputDialog()
                }
            })
            ?.setFirstButton("취소", CancelListener())
            ?.show4()
    }

    /**
     * 휴대폰 인증 다이얼로그 호출.
     *
     */
    private fun showVerifyInputDialog() {
        AppLog.info(TAG, "showVerifyInputDialog()")
        // Opens the verify dialog with code 1042. It is cancelable and allows back, and it gets
        // the same item data, so it works on the same profile.
        val builder = DialogBuilder(context!!, 1042)

        builder.setCancelable(true)
        builder.setBackKeyDisabled(false)
        builder.setItemData(config.getItemData())
        builder.setSelectionListener(object : ResultListener {
            override fun onPositive(code: Int, value: Int) {
                AppLog.info(TAG, "onRequestResult() $code")
            }

            override fun onNegative(code: Int, value: Int) {
                AppLog.debug(TAG, "onRequestResetResult() $code, $value")
                // Only onNegative with code 0 moves on to the change dialog; other codes, and
                // onPositive, are only logged.
                if (code == 0) {
                    showPasswordChangeDialog()
                }
            }
        })
        val dialog = DialogDirector.create(builder)
        dialog.show()
    }

    private fun showPasswordChangeDialog() {
        AppLog.info(TAG, "showPasswordChangeDialog()")
        // The change dialog uses code 1041 and blocks the back key; its onNegative with code 0
        // also closes this password dialog.
        val builder = DialogBuilder(context!!, 1041)

        builder.setCancelable(true)
        builder.setBackKeyDisabled(true)
        builder.setItemData(config.getItemData())
        builder.setSelectionListener(object : ResultListener {
            override fun onPositive(code: Int, value: Int) {
                // no impl
            }

            override fun onNegative(code: Int, value: Int) {
                if (code == 0) {
                    dismissDialog()
                }
            }
        })
        val dialog = DialogDirector.create(builder)
        dialog.show()
    }

    fun checkPasswordValid() {
        AppLog.info(TAG, "checkPasswordValid()")
        // A null binding or null text gives an empty string, and that string is sent as it is.
        val firstPwd = binding?.firstInput?.text?.toString() ?: ""
        AppLog.info(TAG, "checkPasswordValid() firstPwd length: ${firstPwd.length}")
        ProfileManager.requestCheckLockPassword(
            firstPwd,
            object : IProfileCallback {
                override fun onSuccess(data: Any?) {
                    // On success the entry is reported as an Int with code 0; for example "0123"
                    // arrives as 123, so leading zeros are not kept.
                    resultListener?.onNegative(
                        0,
                        firstPwd.toInt()
                    )
                    dismissDialog()
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    // A null errorCode changes nothing. Any other code disables OK and shows the
                    // error text, and every code except 9707 also shows a toast with the code and
                    // the message.
                    errorCode?.run {
                        binding?.rightButton?.isEnabled = false
                        binding?.passwordError?.visibility = View.VISIBLE
                        if (errorCode != "9707") {
                            Utils2.showCustomToast(
                                context,
                                "[" + errorCode + "] : " + errorMsg
                            )
                        }
                    }
                }
            },
            (config.getItemData() as? DtoProfile)?.profileId
        )
    }

    /**
     * Closes only the reset notice; this password dialog stays open.
     */
    private class CancelListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            AppLog.debug(TAG, "click cancel")
            dlg.dismiss()
        }
    }

    companion object {
        private const val TAG = "ProfilePasswordInputDialog"
    }
}
