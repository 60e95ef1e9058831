/*
 * Shows a title-less PIN dialog that cannot be cancelled by the user and mirrors the length of one
 * input field on four indicator images. A text watcher resets the indicators and the enabled state
 * of btnRight on every edit, and showError clears the field, which fires the watcher again.
 * Callers create it through Builder, register listeners that receive the dialog itself, and read
 * the entered text with getPassword. Dismissing hides the soft keyboard before the window closes.
 */
package com.evtavik.smartrc.my.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.NumberInputDialogBinding
import com.evtavik.smartrc.util.Utils2

class CashBagPasswordDialog(context: Context) : Dialog(context) {
    private val binding: NumberInputDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_cashbag_password, null, false
    )

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Lengths 0 to 3 light that many indicators from the left, while any length of 4 or more,
        // and a null sequence, fall into else and light all four. For example, typing a second
        // digit gives length 2, so imgNum1 and imgNum2 are enabled and the other two are disabled.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Light one digit indicator per entered character
            when (s?.length) {
                0 -> {
                    binding.imgNum1.isEnabled = false
                    binding.imgNum2.isEnabled = false
                    binding.imgNum3.isEnabled = false
                    binding.imgNum4.isEnabled = false
                }

                1 -> {
                    binding.imgNum1.isEnabled = true
                    binding.imgNum2.isEnabled = false
                    binding.imgNum3.isEnabled = false
                    binding.imgNum4.isEnabled = false
                }

                2 -> {
                    binding.imgNum1.isEnabled = true
                    binding.imgNum2.isEnabled = true
                    binding.imgNum3.isEnabled = false
                    binding.imgNum4.isEnabled = false
                }

                3 -> {
                    binding.imgNum1.isEnabled = true
                    binding.imgNum2.isEnabled = true
                    binding.imgNum3.isEnabled = true
                    binding.imgNum4.isEnabled = false
                }

                else -> {
                    binding.imgNum1.isEnabled = true
                    binding.imgNum2.isEnabled = true
                    binding.imgNum3.isEnabled = true
                    binding.imgNum4.isEnabled = true
                }
            }
            updateConfirmButton()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun updateConfirmButton() {
        // Enabled only for exactly four characters, so a fifth character disables it again even
        // though all four indicators stay lit.
        binding.btnRight.isEnabled = binding.etNum.text.length == 4
    }

    /**
     * Returns the raw field text, which can be empty or shorter than four characters if read
     * early.
     */
    fun getPassword(): String {
        return binding.etNum.text.toString()
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etNum.windowToken, 0)
    }

    private fun showKeyboard() {
        if (binding.etNum.requestFocus()) {
            // The always-visible mode is applied only when etNum actually took focus, so the
            // keyboard opens for this field.
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun dismiss() {
        // The keyboard is hidden using the field's window token first, then the dialog closes.
        hideKeyboard()
        super.dismiss()
    }

    fun showError(message: String) {
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text = message
        // Clearing the text fires onTextChanged, which turns every indicator off, while the error
        // label stays visible.
        binding.etNum.setText("")
        updateConfirmButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Runs after setContentView and converts a dp width to pixels so the dialog keeps the same
        // physical width on any screen density.
        window!!.attributes.width = Utils2.dpToPx(context, 293)
        // Indicators start off and the error label is INVISIBLE, which keeps its space, matching
        // the empty field before the watcher is attached.
        binding.imgNum1.isEnabled = false
        binding.imgNum2.isEnabled = false
        binding.imgNum3.isEnabled = false
        binding.imgNum4.isEnabled = false
        binding.tvError.visibility = View.INVISIBLE
        binding.etNum.requestFocus()
        binding.etNum.addTextChangedListener(textWatcher)
        showKeyboard()
        // Back presses and outside touches cannot close it, so only a dismiss call closes it.
        setCancelable(false)
    }

    /**
     * Builds the dialog in its constructor, and the binding is inflated there too, so listeners
     * can attach to the buttons before show() runs onCreate.
     */
    class Builder(context: Context) {
        private val dialog: CashBagPasswordDialog = CashBagPasswordDialog(context)
        fun setOnConfirmListener(listener: PasswordConfirmListener?): Builder {
            // The confirm listener goes on btnLeft, which the text watcher never disables.
            dialog.binding.btnLeft.setOnClickListener { dispatchConfirm(listener, this) }
            return this
        }

        fun setOnCancelListener(listener: PasswordConfirmListener?): Builder {
            // btnRight is the button that updateConfirmButton enables only at exactly four
            // characters.
            dialog.binding.btnRight.setOnClickListener { dispatchCancel(listener, this) }
            return this
        }

        fun show(): CashBagPasswordDialog {
            dialog.show()
            return dialog
        }

        companion object {
            /**
             * Both dispatchers skip a null listener and pass the builder's dialog to onConfirmed,
             * and neither dismisses it, so that is left to the listener.
             */
            private fun dispatchConfirm(
                listener: PasswordConfirmListener?,
                builder: Builder
            ) {
                if (listener != null) {
                    listener.onConfirmed(builder.dialog)
                }
            }

            private fun dispatchCancel(
                listener: PasswordConfirmListener?,
                builder: Builder
            ) {
                if (listener != null) {
                    listener.onConfirmed(builder.dialog)
                }
            }
        }
    }

    fun interface PasswordConfirmListener {
        fun onConfirmed(dialog: CashBagPasswordDialog)
    }
}
