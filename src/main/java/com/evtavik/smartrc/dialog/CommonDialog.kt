/*
 * Builds and shows a modal dialog from one of two data-binding layouts, picked by a tablet check
 * when the dialog is constructed. Builder.create makes the CommonDialog, each other Builder member
 * writes straight into that dialog's binding views or Dialog flags, and show4 hides the button row
 * when both buttons are gone and then calls show. create must run first, because all other Builder
 * members read the lateinit dialog. Each view setter branches on the binding type: it handles
 * ZemTwoButtonDialogBinding directly and otherwise casts to DialogBinding.
 */
package com.evtavik.smartrc.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.DialogBinding
import com.evtavik.smartrc.databinding.ZemTwoButtonDialogBinding
import com.evtavik.smartrc.util.Utils2

class CommonDialog constructor(context: Context) : Dialog(context) {

    /**
     * Created in init, before onCreate, so Builder calls made before show change views that are
     * already in place.
     */
    private val binding: ViewDataBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent. The Builder casts this binding to ZemTwoButtonDialogBinding
        // or DialogBinding, and any other binding type throws ClassCastException.
        binding = DataBindingUtil.inflate(
            inflater,
            if (Utils2.isTablet2()) R.layout.dialog_common_tablet else R.layout.dialog_common,
            null,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when the dialog is first shown, so the builder-configured view tree becomes the
        // content at that point.
        setContentView(binding.root)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        // Passes the view and params on unchanged.
        super.setContentView(view, params)
    }

    /**
     * Declared as a fun interface so callers can pass a Kotlin lambda; the lambda receives the
     * dialog so it can dismiss or inspect it.
     */
    fun interface OnButtonClickListener {
        fun onClick(dialog: CommonDialog)
    }

    class Builder {

        /**
         * Set only by create; reading it before create throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dialog: CommonDialog

        var canceledOnTouchOutside2: Boolean = true
            set(value) {
                field = value
                // The setter pushes the value to the dialog at once, so assigning this property
                // also needs create to have run first.
                dialog.setCanceledOnTouchOutside(value)
            }

        var cancelable2: Boolean = true
            set(value) {
                field = value
                // The backing field only records assignments made through this property;
                // setCancelable2 changes the dialog without updating it.
                dialog.setCancelable(value)
            }

        fun create(context: Context?): Builder? {
            if (context == null) {
                // Returns null instead of a Builder, so callers chain with ?. and skip the whole
                // setup when there is no context.
                return null
            }
            dialog = CommonDialog(context)
            return this
        }

        /**
         * A non-null title shows the title view and null hides it, for both layout variants.
         */
        fun setTitle(title: String?): Builder {
            val binding: ViewDataBinding = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                if (title != null) {
                    binding.titleText.text = title
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            } else {
                binding as DialogBinding
                if (title != null) {
                    binding.tvTitle.setText(title)
                    binding.tvTitle.visibility = View.VISIBLE
                } else {
                    binding.tvTitle.visibility = View.GONE
                }
            }
            return this
        }

        /**
         * Only the main message text changes: null leaves the previous text as it was, and
         * visibility is never touched here.
         */
        fun setDescription(message: String?): Builder {
            val binding: ViewDataBinding = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                if (message != null) {
                    binding.messageText.setText(message)
                }
            } else {
                binding as DialogBinding
                if (message != null) {
                    binding.tvMessage.setText(message)
                }
            }
            return this
        }

        /**
         * The sub-message becomes visible only when text is given; null leaves both its text and
         * visibility unchanged and does not hide it.
         */
        fun setMessage(message: String?): Builder  {
            val binding: ViewDataBinding = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                if (message != null) {
                    binding.subMessageText.setText(message);
                    binding.subMessageText.visibility = View.VISIBLE
                }
            } else {
                binding as DialogBinding
                if (message != null) {
                    binding.tvSubMessage.setText(message)
                    binding.tvSubMessage.visibility = View.VISIBLE
                }
            }
            return this
        }

        /**
         * Same rules as setMessage, but keeps the Spanned styling on the sub-message view.
         */
        fun setSpannedMessage(message: Spanned?): Builder {
            val binding: ViewDataBinding  = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                if (message != null) {
                    binding.subMessageText.setText(message)
                    binding.subMessageText.visibility = View.VISIBLE
                }
            } else {
                binding as DialogBinding
                if (message != null) {
                    binding.tvSubMessage.setText(message)
                    binding.tvSubMessage.visibility = View.VISIBLE
                }
            }
            return this
        }

        fun setStartAligned(): Builder {
            // On API levels below 17 this does nothing and the sub-message keeps its layout
            // alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val binding: ViewDataBinding = dialog.binding
                if (binding is ZemTwoButtonDialogBinding) {
                    binding.subMessageText.gravity = Gravity.START
                    // Gravity and textAlignment are both set, so start alignment holds whichever
                    // one the TextView follows.
                    binding.subMessageText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                } else {
                    binding as DialogBinding
                    binding.tvSubMessage.gravity = Gravity.START
                    binding.tvSubMessage.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                }
            }
            return this
        }

        /**
         * Forwards straight to the dialog and leaves the cancelable2 field as it was.
         */
        fun setCancelable2(flag: Boolean): Builder  {
            dialog.setCancelable(flag)
            return this
        }

        /**
         * Forwards straight to the dialog and leaves the canceledOnTouchOutside2 field as it was.
         */
        fun setCanceledOnTouchOutside2(cancel: Boolean): Builder {
            dialog.setCanceledOnTouchOutside(cancel)
            return this
        }

        fun setOnCancelListener2(listener: DialogInterface.OnCancelListener): Builder {
            dialog.setOnCancelListener(listener)
            return this
        }

        fun setOnDismissListener2(listener: DialogInterface.OnDismissListener): Builder {
            dialog.setOnDismissListener(listener)
            return this
        }

        /**
         * A title shows the left button and the shared button row; null hides only the button. The
         * click listener is installed in both cases.
         */
        fun setFirstButton(title: String?, listener: OnButtonClickListener?): Builder {
            val binding: ViewDataBinding = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                if (title != null) {
                    binding.leftButton.text = title
                    binding.leftButton.visibility = View.VISIBLE
                    binding.buttonsContainer.visibility = View.VISIBLE
                } else {
                    binding.leftButton.visibility = View.GONE
                }
                // A click only calls the listener and does not dismiss the dialog itself, so the
                // listener must dismiss it; with a null listener the click does nothing.
                binding.leftButton.setOnClickListener(View.OnClickListener { listener?.onClick(dialog) })
            } else {
                binding as DialogBinding
                if (title != null) {
                    binding.btnLeft.setText(title)
                    binding.btnLeft.visibility = View.VISIBLE
                    binding.buttonsContainer.visibility = View.VISIBLE
                } else {
                    binding.btnLeft.visibility = View.GONE
                }
                binding.btnLeft.setOnClickListener(View.OnClickListener { listener?.onClick(dialog) })
            }
            return this
        }

        /**
         * Mirrors setFirstButton for the right button, with the same visibility and click rules.
         */
        fun setSecondButton(title: String?, listener: OnButtonClickListener?): Builder {
            val binding: ViewDataBinding = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                if (title != null) {
                    binding.rightButton.text = title
                    binding.rightButton.visibility = View.VISIBLE
                    binding.buttonsContainer.visibility = View.VISIBLE
                } else {
                    binding.rightButton.visibility = View.GONE
                }
                binding.rightButton.setOnClickListener(View.OnClickListener { listener?.onClick(dialog) })
                // Only the right button has all-caps turned off here; the left button keeps its
                // layout setting.
                binding.rightButton.setAllCaps(false)
            } else {
                binding as DialogBinding
                if (title != null) {
                    binding.btnRight.text = title
                    binding.btnRight.visibility = View.VISIBLE
                    binding.buttonsContainer.visibility = View.VISIBLE
                } else {
                    binding.btnRight.visibility = View.GONE
                }
                binding.btnRight.setOnClickListener(View.OnClickListener { listener?.onClick(dialog) })
                binding.btnRight.setAllCaps(false)
            }
            return this
        }

        /**
         * Must be the last Builder call. It returns the same dialog that the setters configured.
         */
        fun show4(): CommonDialog {
            val binding: ViewDataBinding  = dialog.binding
            if (binding is ZemTwoButtonDialogBinding) {
                // The row is hidden only when both buttons were explicitly set to GONE; a button
                // never passed to a setter keeps its layout visibility and keeps the row visible.
                if (binding.leftButton.visibility == View.GONE && binding.rightButton.visibility == View.GONE) {
                    binding.buttonsContainer.visibility = View.GONE
                }
            } else {
                binding as DialogBinding
                if (binding.btnLeft.visibility == View.GONE && binding.btnRight.visibility == View.GONE) {
                    binding.buttonsContainer.visibility = View.GONE
                }
            }
            try {
                dialog.show()
            } catch (e: Exception) {
                // Any exception from show is printed and swallowed, so the caller still receives
                // the dialog even when it was not displayed.
                e.printStackTrace()
            }
            return dialog
        }
    }
}
