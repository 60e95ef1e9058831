/*
 * Asks for a nickname in a fixed-width dialog that cannot be cancelled. Its right button is
 * enabled only while the typed text passes isValidNickName. NickChangeBuilder creates the dialog
 * at once and writes labels and click handlers straight into its binding, so every setter works
 * before show. show then runs onCreate, which attaches the binding root and the text watcher. Both
 * buttons pass the dialog itself to a NickChangeListener, which can read nickName or call
 * clearInput.
 */
package com.evtavik.smartrc.my.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.StbNickDialogBinding
import com.evtavik.smartrc.util.Utils2
import java.util.regex.Pattern

class NickChangeDialog(context: Context) : Dialog(context) {
    private var editable: SpannableStringBuilder? = null
    private val tag = "MyStbNickChangePopup"
    /**
     * Inflated at construction rather than in onCreate, so the builder can fill views before the
     * dialog is shown.
     */
    private val binding = DataBindingUtil.inflate<StbNickDialogBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_stb_nick_change,
            null,
            false)

    private val watcher: TextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Empty text skips the pattern checks and disables the button, for example after
            // clearInput.
            if (s.length == 0) {
                binding.btRight.isEnabled = false
                return
            }
            binding.btRight.isEnabled = isValidNickName(s.toString())
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        editable = SpannableStringBuilder()
        setContentView(binding.root)
        // The width is applied after setContentView; 293 dp is converted to pixels for the screen
        // density.
        window!!.attributes.width = Utils2.dpToPx(context, 293)
        setCancelable(false)
        // Starts disabled because the field is empty until the watcher sees input.
        binding.btRight.setEnabled(false)
        binding.etStbNick.addTextChangedListener(watcher)
    }
    fun clearInput(): String {
        // Clearing the field fires the watcher with empty text, which disables the right button.
        binding.etStbNick.setText("")
        return Unit.toString()
    }

    val nickName: String
        get() = binding.etStbNick.text.toString()

    /**
     * Accepts 1 to 8 characters drawn from ASCII letters, digits and the Hangul ranges in the
     * class, but rejects input made only of digits. "ab12" passes. "1234" matches the first
     * pattern but fails because isNum is true. A 9-character name fails the length bound.
     */
    fun isValidNickName(strNickName: String): Boolean {
        var isKorean = Pattern.matches("^[a-zA-Z0-9가-힣ㄱ-ㅎㅏ-ㅣ]{1,8}+\$", strNickName)
        var isNum = Pattern.matches("^[0-9]*$", strNickName)
        if(isKorean && !isNum) {
            return true
        }
        return false
    }

    class NickChangeBuilder(private val context: Context) {
        private val dialog = NickChangeDialog(context)
        fun showCommentCheck(): NickChangeBuilder {
            dialog.binding.tvCautionComment.text = context.resources.getText(R.string.my_btv_nick_comment_check)
            dialog.binding.tvCautionComment.visibility = View.VISIBLE
            return this
        }

        fun setMessage(textResId: Int): NickChangeBuilder {
            dialog.binding.tvComment.text = context.resources.getText(textResId)
            return this
        }

        fun setSubtitle(textResId: Int): NickChangeBuilder {
            dialog.binding.tvSubTitle.text = context.resources.getText(textResId)
            return this
        }

        fun setFooter(textResId: Int): NickChangeBuilder {
            dialog.binding.tvTitle.text = context.resources.getText(textResId)
            return this
        }

        fun setLeftButton(listener: NickChangeListener?): NickChangeBuilder {
            // With a null listener the button stays clickable but does nothing.
            dialog.binding.btLeft.setOnClickListener { if (listener != null) listener.onNickAction(dialog) }
            return this
        }

        fun setRightButton(listener: NickChangeListener?): NickChangeBuilder {
            dialog.binding.btRight.setOnClickListener { if (listener != null) listener.onNickAction(dialog) }
            return this
        }



        fun show(): NickChangeDialog? {
            dialog.show()
            return dialog
        }

        fun hideCommentCheck(): NickChangeBuilder {
            // The text is still set while the view is hidden, so making it visible again shows the
            // same caution string.
            dialog.binding.tvCautionComment.text = context.resources.getText(R.string.my_btv_nick_comment_check)
            dialog.binding.tvCautionComment.visibility = View.GONE
            return this
        }

    }

    interface NickChangeListener {
        fun onNickAction(dialog: NickChangeDialog)
    }
}
