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
import com.evtavik.smartrc.databinding.CommonDialogBinding2

/**
 * Every builder method casts binding to CommonDialogBinding2, so information_user_dialog must
 * generate that binding class.
 */
class InformationUserDialog(context: Context) : Dialog(context) {
    /**
     * Inflated with no parent when the dialog is constructed, so the builder can configure views
     * before onCreate makes them the content.
     */
    private val binding: ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.information_user_dialog, null, false)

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
     * create must be called first. Every other method reads the lateinit dialog and throws
     * UninitializedPropertyAccessException before it is set.
     */
    class InformationUserDialogBuilder  {
        lateinit var dialog: InformationUserDialog

        /**
         * Returns null for a null context, so callers chain the remaining calls with ?.
         */
        fun create(context: Context?): InformationUserDialogBuilder? {
            if (context == null) {
                return null
            }
            dialog = InformationUserDialog(context)
            // the right button stays disabled until the checkbox is checked
            (dialog.binding as CommonDialogBinding2).cbSelected.setOnCheckedChangeListener(checkedChangeListener)
            (dialog.binding as CommonDialogBinding2).btnRight.isEnabled = false
            (dialog.binding as CommonDialogBinding2).llSubMessage.setOnClickListener(clickListener)

            return this
        }

        /**
         * Tapping the sub-message row flips the checkbox. That fires checkedChangeListener, which
         * then enables or disables btnRight.
         */
        private val clickListener = View.OnClickListener {
            toggleCheckbox(this)
        }

        private fun toggleCheckbox(builder: InformationUserDialogBuilder) {
            (builder.dialog.binding as CommonDialogBinding2).cbSelected.isChecked = !builder.isChecked()
        }

        /**
         * Property initializers run when the builder is constructed, so both listeners exist
         * before create attaches them.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, buttonView, isChecked)
        }

        private fun onCheckedChanged(
            builder: InformationUserDialogBuilder,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            (builder.dialog.binding as CommonDialogBinding2).btnRight.isEnabled = isChecked
        }

        fun isChecked(): Boolean {
            return (dialog.binding as CommonDialogBinding2).cbSelected.isChecked
        }

        /**
         * A null text hides btnLeft but still attaches the listener. Only a non-null text makes
         * buttonsContainer visible.
         */
        fun setPrimaryButton(text: String?, listener: ButtonClickListener?): InformationUserDialogBuilder {
            if (dialog.binding is CommonDialogBinding2) {
                if (text != null) {
                    (dialog.binding as CommonDialogBinding2).btnLeft.text = text
                    (dialog.binding as CommonDialogBinding2).btnLeft.visibility = View.VISIBLE
                    (dialog.binding as CommonDialogBinding2).buttonsContainer.visibility = View.VISIBLE
                } else {
                    (dialog.binding as CommonDialogBinding2).btnLeft.visibility = View.GONE
                }
                (dialog.binding as CommonDialogBinding2).btnLeft.setOnClickListener { v: View? -> handlePrimaryClick(listener, this, v) }
            }
            return this
        }

        /**
         * A null argument leaves the text from the layout in place.
         */
        fun setContentTexts(message: String?, subMessage: String?): InformationUserDialogBuilder {
            if (dialog.binding is CommonDialogBinding2) {
                if (message != null) {
                    (dialog.binding as CommonDialogBinding2).tvMessage.text = message
                }
                if (subMessage != null) {
                    (dialog.binding as CommonDialogBinding2).tvMessageSub.text = subMessage
                }

            } else {

                if (message != null) {
                    (dialog.binding as CommonDialogBinding2).tvMessage.text = message
                }
                if (subMessage != null) {
                    (dialog.binding as CommonDialogBinding2).tvMessageSub.text = subMessage
                }
            }
            return this
        }

        /**
         * Setting text does not enable btnRight. It stays disabled from create until the checkbox
         * is checked. isAllCaps is cleared so the text keeps its own casing.
         */
        fun setSecondaryButton(text: String?, listener: ButtonClickListener?): InformationUserDialogBuilder {
            if (dialog.binding is CommonDialogBinding2) {
                if (text != null) {
                    (dialog.binding as CommonDialogBinding2).btnRight.text = text
                    (dialog.binding as CommonDialogBinding2).btnRight.visibility = View.VISIBLE
                    (dialog.binding as CommonDialogBinding2).buttonsContainer.visibility = View.VISIBLE
                } else {
                    (dialog.binding as CommonDialogBinding2).btnRight.visibility = View.GONE
                }
                (dialog.binding as CommonDialogBinding2).btnRight.setOnClickListener { v: View? -> handleSecondaryClick(listener, this, v) }
                (dialog.binding as CommonDialogBinding2).btnRight.isAllCaps = false
            }
            return this
        }

        /**
         * A tap on tvSubMessage only calls onCancel. The dialog is not dismissed here.
         */
        fun setCloseButton(listener: CancelListener?): InformationUserDialogBuilder {

            (dialog.binding as CommonDialogBinding2).tvSubMessage.setOnClickListener { v: View? -> handleCloseClick(listener, v) }
            return this
        }

        /**
         * A null subtitle hides tvTitle instead of leaving stale text.
         */
        fun setSubtitle(subtitle: String?): InformationUserDialogBuilder {
            if (dialog.binding is CommonDialogBinding2) {
                if (subtitle != null) {
                    (dialog.binding as CommonDialogBinding2).tvTitle.text = subtitle
                    (dialog.binding as CommonDialogBinding2).tvTitle.visibility = View.VISIBLE
                } else {
                    (dialog.binding as CommonDialogBinding2).tvTitle.visibility = View.GONE
                }
            } else {
                if (subtitle != null) {
                    (dialog.binding as CommonDialogBinding2).tvTitle.text = subtitle
                    (dialog.binding as CommonDialogBinding2).tvTitle.visibility = View.VISIBLE
                } else {
                    (dialog.binding as CommonDialogBinding2).tvTitle.visibility = View.GONE
                }
            }
            return this
        }

        /**
         * Hides the empty button bar when both buttons are GONE. The dialog is returned so the
         * caller can dismiss it later.
         */
        fun show(): InformationUserDialog {

            if (dialog.binding is CommonDialogBinding2) {
                if ((dialog.binding as CommonDialogBinding2).btnLeft.visibility == View.GONE && (dialog.binding as CommonDialogBinding2).btnRight.visibility == View.GONE) {
                    (dialog.binding as CommonDialogBinding2).buttonsContainer.visibility = View.GONE
                }
            }
            dialog.show()
            return dialog

        }

        /**
         * Neither click handler dismisses the dialog. The listener receives it and must dismiss it
         * itself, and a null listener makes the button do nothing.
         */
        private fun handlePrimaryClick(
            listener: ButtonClickListener?,
            builder: InformationUserDialogBuilder,
            v: View?
        ) {
            listener?.onClick(builder.dialog)
        }

        private fun handleSecondaryClick(
            listener: ButtonClickListener?,
            builder: InformationUserDialogBuilder,
            v: View?
        ) {
            listener?.onClick(builder.dialog)
        }

        private fun handleCloseClick(listener: CancelListener?, v: View?) {
            listener?.onCancel()
        }
    }
}
