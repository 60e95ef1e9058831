/*
 * Shows a dialog holding a two-value picker and reports both selected values as strings when the
 * right button is pressed. The Builder creates the dialog, presets the left and right values,
 * attaches the confirm listener and shows the dialog in create(). The picker binding is inflated
 * at construction, so the setters can change it before onCreate sets it as the content view.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PopupTwoPickerBinding
import java.util.Calendar

class TwoNumberPickerPopup(context: Context) : Dialog(context) {

    private val TAG = "ZemTwoNumberPickerPopup"

    private val binding: PopupTwoPickerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_zem_two_numberpicker,
        null,
        false)

    interface OnNumbersSelectedListener {
        fun onNumbersSelected(popup: TwoNumberPickerPopup, leftVal: String, rightVal: String)
    }

    class Builder(private val context: Context) {
        private val dialog: TwoNumberPickerPopup = TwoNumberPickerPopup(context)

        init {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        /**
         * Reads both picker values at click time. With a null listener the click does nothing, and
         * the dialog is not dismissed here, so the listener receives the popup in order to close
         * it.
         */
        private fun notifySelected(listener: OnNumbersSelectedListener?, builder: Builder, view: View) {
            if (null != listener) {
                listener.onNumbersSelected(builder.dialog,
                                           builder.dialog.binding.twoPicker.getSelectedLeftItem().toString(),
                                           builder.dialog.binding.twoPicker.getSelectedRightItem().toString())
            }
        }

        fun setOnConfirmListener(listener: OnNumbersSelectedListener?): Builder {
            dialog.binding.btRight.setOnClickListener { notifySelected(listener, this, it) }
            return this
        }

        fun setLeftValue(value: Int): Builder {
            // A zero or negative value falls back to the current year.
            if (0 < value) {
                dialog.binding.twoPicker.setSelectedLeftItem(value)
            } else {
                dialog.binding.twoPicker.setSelectedLeftItem(Calendar.getInstance().get(Calendar.YEAR))
            }
            return this
        }

        fun setRightValue(value: Int): Builder {
            // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12; for example,
            // March yields 2 + 1 = 3. Any non-positive value falls back to this month.
            if (0 < value) {
                dialog.binding.twoPicker.setSelectedRightItem(value)
            } else {
                dialog.binding.twoPicker.setSelectedRightItem(Calendar.getInstance().get(Calendar.MONTH) + 1)
            }
            return this
        }

        /**
         * show() runs onCreate, which installs the already configured binding as the content view.
         */
        fun create(): TwoNumberPickerPopup {
            dialog.show()
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A back press closes the dialog, but a touch outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setupExtras()
    }

    @Suppress("EmptyMethod")
    private fun setupExtras() {
    }
}
