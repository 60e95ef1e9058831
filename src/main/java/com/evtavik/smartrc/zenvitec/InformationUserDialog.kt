/*
 * Shows a confirmation dialog in which the right button stays disabled until a checkbox is
 * checked, and a builder sets its texts, buttons and close action. The builder's create must run
 * first, because it sets the lateinit dialog and wires the checkbox, the tappable sub-message row
 * and the disabled right button. The builder's setters then write straight into the dialog's
 * data-binding views and return the builder for chaining. show hides the button bar when both
 * buttons are GONE and then shows the dialog. Button and close taps are forwarded to caller
 * listeners, and no method here dismisses the dialog itself.
 */
package com.evtavik.smartrc.zenvitec

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.InformationUserDialogBinding

/**
 * Every builder method casts binding to InformationUserDialogBinding, so information_user_dialog must
 * generate that binding class.
 */
class InformationUserDialog(context: Context) : Dialog(context) {
    /**
     * Inflated with a null parent when the dialog is constructed, so the builder can fill its
     * views before the dialog is ever shown; onCreate only attaches the root.
     */
    private val binding: ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.information_user_dialog, null, false)

    /**
     * Runs on the first show(), so whatever the builder wrote into binding beforehand is what
     * appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    interface ButtonClickListener {
        fun onClick(dialog: InformationUserDialog)
    }

    interface CancelListener {
        fun onCancel()
    }

    /**
     * Holds one dialog at a time; each create replaces it, and every other method acts on the
     * current one.
     */
    class InformationUserDialogBuilder  {
        /**
         * Every method other than create reads this, so calling one before create throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dialog: InformationUserDialog

        /**
         * Returns null when context is null, so callers must chain with ?. after create.
         */
        fun create(context: Context?): InformationUserDialogBuilder? {
            if (context == null) {
                return null
            }
            // The listeners attached next are builder fields that read builder.dialog when they
            // fire, so they act on the dialog the builder holds at that moment.
            dialog = InformationUserDialog(context)
            // the right button stays disabled until the checkbox is checked
            (dialog.binding as InformationUserDialogBinding).cbSelected.setOnCheckedChangeListener(checkedChangeListener)
            (dialog.binding as InformationUserDialogBinding).btnRight.isEnabled = false
            (dialog.binding as InformationUserDialogBinding).llSubMessage.setOnClickListener(clickListener)

            return this
        }

        /**
         * Tapping the sub-message row flips the checkbox, which in turn fires
         * checkedChangeListener, so the right button's enabled state follows either way of
         * checking.
         */
        private val clickListener = View.OnClickListener {
            toggleCheckbox(this)
        }

        /**
         * Writes the inverse of the current state, so the value always changes and the checkbox's
         * change listener always fires.
         */
        private fun toggleCheckbox(builder: InformationUserDialogBuilder) {
            (builder.dialog.binding as InformationUserDialogBinding).cbSelected.isChecked = !builder.isChecked()
        }

        /**
         * Initialised when the builder is constructed, before create runs, so it already exists
         * when create registers it.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, buttonView, isChecked)
        }

        /**
         * Mirrors the checkbox onto the right button: checked enables it, unchecked disables it.
         */
        private fun onCheckedChanged(
            builder: InformationUserDialogBuilder,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            (builder.dialog.binding as InformationUserDialogBinding).btnRight.isEnabled = isChecked
        }

        /**
         * Reports the live checkbox state of the current dialog.
         */
        fun isChecked(): Boolean {
            return (dialog.binding as InformationUserDialogBinding).cbSelected.isChecked
        }

        /**
         * A null text hides btnLeft but leaves buttonsContainer alone; show() hides the container
         * later if btnRight is also GONE. A click handler is installed even for a null listener,
         * in which case taps do nothing.
         */
        fun setPrimaryButton(text: String?, listener: ButtonClickListener?): InformationUserDialogBuilder {
            if (dialog.binding is InformationUserDialogBinding) {
                if (text != null) {
                    (dialog.binding as InformationUserDialogBinding).btnLeft.text = text
                    (dialog.binding as InformationUserDialogBinding).btnLeft.visibility = View.VISIBLE
                    (dialog.binding as InformationUserDialogBinding).buttonsContainer.visibility = View.VISIBLE
                } else {
                    (dialog.binding as InformationUserDialogBinding).btnLeft.visibility = View.GONE
                }
                (dialog.binding as InformationUserDialogBinding).btnLeft.setOnClickListener { v: View? -> handlePrimaryClick(listener, this, v) }
            }
            return this
        }

        /**
         * A null argument keeps the text the layout already has for that view.
         */
        fun setContentTexts(message: String?, subMessage: String?): InformationUserDialogBuilder {
            if (dialog.binding is InformationUserDialogBinding) {
                if (message != null) {
                    (dialog.binding as InformationUserDialogBinding).tvMessage.text = message
                }
                if (subMessage != null) {
                    (dialog.binding as InformationUserDialogBinding).tvMessageSub.text = subMessage
                }

            } else {

                if (message != null) {
                    (dialog.binding as InformationUserDialogBinding).tvMessage.text = message
                }
                if (subMessage != null) {
                    (dialog.binding as InformationUserDialogBinding).tvMessageSub.text = subMessage
                }
            }
            return this
        }

        /**
         * Setting text makes btnRight visible but does not enable it; it stays disabled until the
         * checkbox is checked. A null text hides it.
         */
        fun setSecondaryButton(text: String?, listener: ButtonClickListener?): InformationUserDialogBuilder {
            if (dialog.binding is InformationUserDialogBinding) {
                if (text != null) {
                    (dialog.binding as InformationUserDialogBinding).btnRight.text = text
                    (dialog.binding as InformationUserDialogBinding).btnRight.visibility = View.VISIBLE
                    (dialog.binding as InformationUserDialogBinding).buttonsContainer.visibility = View.VISIBLE
                } else {
                    (dialog.binding as InformationUserDialogBinding).btnRight.visibility = View.GONE
                }
                (dialog.binding as InformationUserDialogBinding).btnRight.setOnClickListener { v: View? -> handleSecondaryClick(listener, this, v) }
                (dialog.binding as InformationUserDialogBinding).btnRight.isAllCaps = false
            }
            return this
        }

        /**
         * Tapping tvSubMessage calls onCancel; the dialog is not dismissed here, so the listener
         * must do that if needed.
         */
        fun setCloseButton(listener: CancelListener?): InformationUserDialogBuilder {

            (dialog.binding as InformationUserDialogBinding).tvSubMessage.setOnClickListener { v: View? -> handleCloseClick(listener, v) }
            return this
        }

        /**
         * The subtitle is written into tvTitle; null hides tvTitle instead of keeping its layout
         * text.
         */
        fun setSubtitle(subtitle: String?): InformationUserDialogBuilder {
            if (dialog.binding is InformationUserDialogBinding) {
                if (subtitle != null) {
                    (dialog.binding as InformationUserDialogBinding).tvTitle.text = subtitle
                    (dialog.binding as InformationUserDialogBinding).tvTitle.visibility = View.VISIBLE
                } else {
                    (dialog.binding as InformationUserDialogBinding).tvTitle.visibility = View.GONE
                }
            } else {
                if (subtitle != null) {
                    (dialog.binding as InformationUserDialogBinding).tvTitle.text = subtitle
                    (dialog.binding as InformationUserDialogBinding).tvTitle.visibility = View.VISIBLE
                } else {
                    (dialog.binding as InformationUserDialogBinding).tvTitle.visibility = View.GONE
                }
            }
            return this
        }

        /**
         * The button bar is hidden only when both buttons are GONE. A button no setter touched
         * keeps its layout visibility. For example, setPrimaryButton(null, l) plus
         * setSecondaryButton(null, l) hides the bar.
         */
        fun show(): InformationUserDialog {

            if (dialog.binding is InformationUserDialogBinding) {
                if ((dialog.binding as InformationUserDialogBinding).btnLeft.visibility == View.GONE && (dialog.binding as InformationUserDialogBinding).btnRight.visibility == View.GONE) {
                    (dialog.binding as InformationUserDialogBinding).buttonsContainer.visibility = View.GONE
                }
            }
            // On the first call this triggers onCreate, which attaches the filled binding root.
            dialog.show()
            return dialog

        }

        /**
         * Hands the listener the dialog the builder currently holds, so it can dismiss it or read
         * it.
         */
        private fun handlePrimaryClick(
            listener: ButtonClickListener?,
            builder: InformationUserDialogBuilder,
            v: View?
        ) {
            listener?.onClick(builder.dialog)
        }

        /**
         * Same forwarding as the primary button, but reached from btnRight, which can only be
         * tapped while the checkbox is checked.
         */
        private fun handleSecondaryClick(
            listener: ButtonClickListener?,
            builder: InformationUserDialogBuilder,
            v: View?
        ) {
            listener?.onClick(builder.dialog)
        }

        /**
         * Forwards the close tap with no argument; the tapped view is not used.
         */
        private fun handleCloseClick(listener: CancelListener?, v: View?) {
            listener?.onCancel()
        }
    }
}
