/*
 * Shows a modal dialog where the user enters a coupon or gifticon number into one EditText, which
 * is regrouped into four-character blocks joined by "-" as the user types, pastes from the
 * clipboard, or a caller supplies a number. The nested builder fills the dialog's binding before
 * show(). It chooses coupon mode (16 characters, three separators) or gifticon mode (12
 * characters, two separators) through radio buttons, and each switch resets the field, hint and
 * length filter. updateConfirmButton enables btRight only when the text length fits the checked
 * mode. Callers read the digits back through getCouponNumber or clear the field with showError.
 */
package com.evtavik.smartrc.my.popup

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ContextMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CouponInputBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * The binding is inflated in init, so builder methods can set views before show() triggers
 * onCreate, which attaches the content view, width, text watcher and context menu.
 */
class CouponRegisterDialog(private val context: Context) : Dialog(context) {

    private val logTag = "CouponRegisterPopup"
    /**
     * Shared with the nested builder through dialog.binding; every view this class reads or writes
     * goes through it.
     */
    private var binding: CouponInputBinding
    private val separator = "-"

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_coupon_register,
            null,
            false
        )
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        // beforeLength and lastLength compare the text length before and after an edit to tell
        // whether characters were added or removed.
        private var beforeLength = 0
        private var lastLength = 0
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            beforeLength = charSequence.length
            AppLog.debug(logTag, "beforeTextChanged: $charSequence")
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // An empty field is left-aligned and skips formatting, so clearing the text (for
            // example in showError) still refreshes the confirm button.
            if (charSequence.length <= 0) {
                binding.etNum.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                updateConfirmButton()
                return
            }

            AppLog.debug(logTag, "onTextChanged: $charSequence")
            binding.etNum.gravity = Gravity.CENTER
            // Only the last character is checked: a digit, space or separator keeps the edit, and
            // anything else is removed in the else branch below.
            val lastChar = charSequence[charSequence.length - 1]
            if (lastChar == '-' || lastChar == ' ' || lastChar in '0'..'9') {

                lastLength = charSequence.length

                // setText in these branches re-enters the watcher. Typing "5" after "1234" sets
                // "1234-5". The nested call reformats to the same text, and the call after that
                // sees 6 characters before and after, so neither branch runs and the recursion
                // ends.
                if (beforeLength > lastLength) {
                    // Delete
                    if (charSequence.toString().endsWith(separator)) {
                        // A separator left dangling at the end is dropped: deleting "5" from
                        // "1234-5" leaves "1234-", which is reset to "1234".
                        binding.etNum.setText(formatWithSeparators(charSequence.toString().substring(0, charSequence.length - separator.length)))
                    }
                } else if (beforeLength < lastLength) {
                    // Add
                    val cleanNumber = charSequence.toString().replace(separator, "")

                    // cleanNumber has no separators and is cut into 4-character blocks, with
                    // everything past 12 kept in the last block; e.g. "1234-5678-9" gives
                    // "123456789" (9 characters) and then "1234-5678-9".
                    when {
                        cleanNumber.length < 5 -> {
                            binding.etNum.setText(cleanNumber)
                        }
                        cleanNumber.length >= 5 && cleanNumber.length < 9 -> {
                            binding.etNum.setText(
                                formatWithSeparators(
                                    cleanNumber.substring(
                                        0,
                                        4
                                    ) + separator + cleanNumber.substring(4, cleanNumber.length)
                                )
                            )
                        }
                        cleanNumber.length >= 9 && cleanNumber.length < 13 -> {
                            binding.etNum.setText(
                                formatWithSeparators(
                                    cleanNumber.substring(0, 4) + separator + cleanNumber.substring(
                                        4,
                                        8
                                    ) + separator + cleanNumber.substring(8, cleanNumber.length)
                                )
                            )
                        }
                        else -> {
                            binding.etNum.setText(formatWithSeparators(cleanNumber.substring(0, 4) + separator
                                                        + cleanNumber.substring(4, 8)
                                                        + separator
                                                        + cleanNumber.substring(8, 12)
                                                        + separator
                                                        + cleanNumber.substring(12, cleanNumber.length)))
                        }
                    }
                }
                // Put the cursor to the last char position
                binding.etNum.setSelection(binding.etNum.length())
                // Runs after every kept edit, so the button follows each change of length.
                updateConfirmButton()
            } else {
                // Deleting from the Editable fires this watcher again with the shorter text.
                binding.etNum.text.delete(charSequence.length - 1, charSequence.length)
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Coupon mode needs 19 characters (16 plus three separators) and gifticon mode 14 (12 plus
     * two); with neither radio button checked the button stays disabled.
     */
    private fun updateConfirmButton() {
        binding.btRight.isEnabled = (binding.rbCoupon.isChecked && binding.etNum.text.length == 16 + separator.length * 3)
                || (binding.rbGifticon.isChecked && binding.etNum.text.length == 12 + separator.length * 2)
    }

    /**
     * Colours each separator with R.color.c_40_ffffff. The number of spans follows the pieces from
     * split: 2 pieces give one span, 3 give two, 4 give three, and a string with no separator or
     * with four or more gets none.
     */
    private fun formatWithSeparators(s: String): Spannable {
        val ss = SpannableString(s)

        val count = s.split(separator).size
        if(count == 2) {
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_40_ffffff)),
                s.indexOf(separator),
                s.indexOf(separator) + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        else if(count == 3) {
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_40_ffffff)),
                s.indexOf(separator),
                s.indexOf(separator) + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_40_ffffff)),
                s.indexOf(separator, s.indexOf(separator) + 1),
                s.indexOf(separator, s.indexOf(separator) + 1) + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        else if(count == 4) {
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_40_ffffff)),
                s.indexOf(separator),
                s.indexOf(separator) + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_40_ffffff)),
                s.indexOf(separator, s.indexOf(separator) + 1),
                s.indexOf(separator, s.indexOf(separator) + 1) + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // In a 4-piece string the last separator is the third one, so it is found from the
            // end.
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_40_ffffff)),
                s.lastIndexOf(separator),
                s.lastIndexOf(separator) + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return ss
    }

    /**
     * Takes the first clip item, strips spaces and separators, and regroups the rest into
     * 4-character blocks; the text watcher then sees the new length and reformats it again through
     * its add branch.
     */
    private fun pasteFromClipboard() {
        val cliptext = (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.primaryClip?.getItemAt(0)?.text.toString()

        AppLog.debug(logTag, "runPaste():$cliptext")

        if (cliptext.isEmpty()) return

        // Example: "1234 5678 9012 3456" becomes "1234567890123456", then "1234-5678-9012-3456"
        // through the first branch below.
        var formattedText = cliptext.replace(" ", "").replace(separator, "")

        // Texts of up to four characters are kept as they are
        if (formattedText.length > 4) {
            when {
                formattedText.length > 12 -> {
                    formattedText = formattedText.substring(
                        0,
                        4
                    ) + separator + formattedText.substring(4, 8) + separator + formattedText.substring(
                        8,
                        12
                    ) + separator + formattedText.subSequence(12, formattedText.length)
                }
                formattedText.length > 8 -> {
                    formattedText = formattedText.substring(
                        0,
                        4
                    ) + separator + formattedText.substring(4, 8) + separator + formattedText.substring(8, formattedText.length)
                }
                formattedText.length > 4 -> {
                    formattedText = formattedText.substring(
                        0,
                        4
                    ) + separator + formattedText.substring(4, formattedText.length)
                }
                else -> formattedText = ""
            }
        }

        // The cursor moves to the end so further typing appends.
        binding.etNum.setText(formatWithSeparators(formattedText))
        binding.etNum.setSelection(binding.etNum.text.length)
    }

    /**
     * Returns the text without spaces or separators, e.g. "1234-5678-9012" gives "123456789012".
     */
    fun getCouponNumber(): String {
        return binding.etNum.text.toString().replace(" ", "").replace(separator, "")
    }

    /**
     * A 12-character number selects gifticon mode and a 16-character one selects coupon mode; any
     * other length, or null, clears the field. Checking a radio button in code does not fire its
     * click listener, so the comment, hint and error view set up by the builder are left as they
     * are.
     */
    fun setCouponNumber(number: String?) {
        val formattedText = when {
            number != null && number.length == 12 -> {
                binding.rbGifticon.isChecked = true
                number.substring(0, 4) + separator + number.substring(4, 8) + separator + number.substring(8, 12)
            }
            number != null && number.length == 16 -> {
                binding.rbCoupon.isChecked = true
                // The length filter is changed only in the coupon branch.
                binding.etNum.filters = arrayOf(InputFilter.LengthFilter(16 + separator.length * 3))
                number.substring(0, 4) + separator +
                        number.substring(4, 8) + separator +
                        number.substring(8, 12) + separator +
                        number.substring(12, 16)
            }
            else -> ""
        }

        binding.etNum.setText(formatWithSeparators(formattedText))
        binding.etNum.setSelection(formattedText.length)

        // Runs after setText so the button reflects the chosen mode and the new length.
        updateConfirmButton()
    }

    /**
     * Clearing the text first leaves the confirm button disabled. In gifticon mode the fixed
     * gifticon message is shown instead of msg.
     */
    fun showError(msg: String) {
        binding.etNum.setText("")

        binding.tvError.text = if(binding.rbGifticon.isChecked) context.getString(R.string.str_gifticon_number_not_correct) else msg
        binding.tvError.visibility = View.VISIBLE

        updateConfirmButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.debug(logTag, "onCreate()")

        // requestWindowFeature has to come before setContentView, because the window rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        // Fixes the dialog width at 293 dp, converted to pixels by Utils2.dpToPx.
        this.window!!.attributes.width = Utils2.dpToPx(getContext(), 293)

        // Long-pressing etNum then builds its menu through onCreateContextMenu below.
        registerForContextMenu(binding.etNum)

        // The watcher is attached only here, so text set before show() is formatted only by
        // formatWithSeparators, not by the watcher.
        binding.etNum.addTextChangedListener(textWatcher)

        binding.tvError.visibility = View.GONE

        setCancelable(false)
    }

    /**
     * Replaces the menu the view would offer with a single paste entry.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        AppLog.debug(logTag, "onCreateContextMenu()")
        menu.clearHeader()
        menu.clear()
        menu.add(R.string.str_paste)
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    /**
     * The paste entry is recognised by comparing its title with the str_paste string, since it was
     * added without an id.
     */
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        if (item.title == context.getString(R.string.str_paste)) {
            pasteFromClipboard()
            return true
        }

        AppLog.debug(logTag, "text:" + item.title)
        return super.onMenuItemSelected(featureId, item)
    }

    interface OnConfirmListener {
        fun onConfirm(dialog: CouponRegisterDialog)
    }

    /**
     * Creates the dialog as soon as the builder is constructed and configures its views. Calls are
     * chained and finished with show().
     */
    class CouponRegisterDialogBuilder(private val context: Context) {

        /**
         * Has to match the dialog's separator, since the length filters below count it three or
         * two times.
         */
        private val separator = "-"
        private val dialog: CouponRegisterDialog = CouponRegisterDialog(context)

        fun setTitle(resId: Int): CouponRegisterDialogBuilder {
            dialog.binding.tvTitle.text = context.resources.getText(resId)
            dialog.binding.tvTitle.visibility = View.VISIBLE

            return this
        }

        fun setMessage(resId: Int): CouponRegisterDialogBuilder {
            dialog.binding.tvComment.text = context.resources.getText(resId)

            return this
        }

        /**
         * Whatever enabled is, coupon mode is checked and the field is limited to 19 characters;
         * enabled only decides whether the radio group is visible.
         */
        fun setNumberModeEnabled(enabled: Boolean): CouponRegisterDialogBuilder {
            dialog.binding.radioGroup.visibility = if(enabled) View.VISIBLE else View.GONE
            dialog.binding.rbCoupon.isChecked = true
            dialog.binding.etNum.hint = Html.fromHtml("<small>" + context.getString(R.string.str_input_16_num) + "</small>")
            dialog.binding.etNum.filters = arrayOf(InputFilter.LengthFilter(16 + separator.length * 3))

            // Compares against the current title, so setTitle has to be called before this method
            // for the coupon label and comment to change.
            if(dialog.binding.tvTitle.text == context.getString(R.string.str_coupon_register)) dialog.binding.rbCoupon.text = context.getString(R.string.str_coupon_number)

            // Switching mode clears the field, resets the hint and length filter (19 for coupons,
            // 14 for gifticons) and hides the error.
            dialog.binding.rbCoupon.setOnClickListener {
                if(dialog.binding.tvTitle.text == context.getString(R.string.str_coupon_register)) dialog.binding.tvComment.setText(R.string.str_coupon_register_comment)
                dialog.binding.etNum.setText("")
                dialog.binding.etNum.hint = Html.fromHtml("<small>" + context.getString(R.string.str_input_16_num) + "</small>")
                dialog.binding.etNum.filters = arrayOf(InputFilter.LengthFilter(16 + separator.length * 3))
                dialog.binding.tvError.visibility = View.GONE
            }
            dialog.binding.rbGifticon.setOnClickListener {
                dialog.binding.tvComment.setText(R.string.str_coupon_gifticon_register_comment)
                dialog.binding.etNum.setText("")
                dialog.binding.etNum.hint = Html.fromHtml("<small>" + context.getString(R.string.str_input_12_num) + "</small>")
                dialog.binding.etNum.filters = arrayOf(InputFilter.LengthFilter(12 + separator.length * 2))
                dialog.binding.tvError.visibility = View.GONE
            }

            return this
        }

        /**
         * Attaches the listener to btRight, the button that updateConfirmButton enables, passing
         * the dialog so the caller can read getCouponNumber or call showError.
         */
        fun setOnCancelListener(listener: OnConfirmListener?): CouponRegisterDialogBuilder {
            dialog.binding.btRight.setOnClickListener {
                listener?.onConfirm(dialog)
            }

            return this
        }

        /**
         * Attaches the listener to btLeft, whose enabled state does not depend on the input.
         */
        fun setOnConfirmListener(listener: OnConfirmListener?): CouponRegisterDialogBuilder {
            dialog.binding.btLeft.setOnClickListener {
                listener?.onConfirm(dialog)
            }

            return this
        }

        /**
         * Showing runs onCreate, so the returned dialog already has its watcher and context menu
         * in place.
         */
        fun show(): CouponRegisterDialog {
            dialog.show()
            return dialog
        }

    }
}
