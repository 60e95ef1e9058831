/*
 * Collects a child profile (nickname, birth year and month, character picture) in a dialog that
 * back presses and outside touches cannot close. The nested builder wires the left and right
 * buttons to the confirm and submit paths. Its show() logs a page event, shows the dialog and then
 * sets the window width. The birth row and picture open child popups that write back into
 * characterIndex and the year and month text views. Submit checks the nickname pattern and the
 * age, then hands a built Profile to the listener; failures open a TwoButtonPopup and leave this
 * dialog open.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PopupBirthBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import java.util.Calendar
import java.util.regex.Pattern

class ProfileRegisterDialog(context: Context) : Dialog(context) {
    /**
     * Inflated with no parent during construction, so the builder can reach the buttons before
     * show() and onCreate can use the root as content view.
     */
    private val binding: PopupBirthBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_zem_profile_register, null, false
    )

    private val nickWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Runs on nickname edits only; birth picks do not re-evaluate the button.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // An empty nickname disables the button. Otherwise nickname, year and month must all
            // be non-empty, e.g. nickname "abc" with an empty month stays disabled.
            binding.btRight.isEnabled = if (s.isEmpty()) {
                false
            } else {
                ZemNavigator
                    .asEditText(binding.edtNick).text.isNotEmpty() &&
                        ZemNavigator.asTextView(binding.tvYear).text.isNotEmpty() &&
                        ZemNavigator.asTextView(binding.tvMonth).text.isNotEmpty()
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * Selected character position. It seeds the picture and the CharacterPopup selection, decides
     * gender in buildProfile (0–2 give "F") and forms the character code.
     */
    private var characterIndex: Int = 5

    /**
     * Hides the keyboard when a touch-up or move lands outside the focused EditText;
     * WebView-backed inputs are left alone.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = this.currentFocus
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText && !view.javaClass.name.startsWith(
                "android.webkit."
            )
        ) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Maps screen coordinates into the view's parent space. A view at screen x 100 with
            // left 40, touched at rawX 90, gives x = 90 + 40 - 100 = 30, which is left of 40 and
            // so outside.
            val x = ev.rawX + view.getLeft() - scrcoords[0]
            val y = ev.rawY + view.getTop() - scrcoords[1]
            // The keyboard is hidden through the nickname field's window token, whichever EditText
            // has focus.
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) (context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(
                binding.edtNick.windowToken, 0
            )
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The dialog can then only close through the confirm handler, which dismisses it, or
        // through whatever the submit listener does with the dialog it receives.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupViews()
    }

    private fun setupViews() {
        // Initial enable state looks only at the nickname, which starts the submit button disabled
        // when the field is empty.
        binding.btRight.isEnabled = ZemNavigator
            .asEditText(binding.edtNick).text.isNotEmpty()
        ZemNavigator
            .asEditText(binding.edtNick).addTextChangedListener(nickWatcher)
        // The birth row and the picture share one listener; onViewClicked tells them apart by view
        // id.
        binding.layoutBirth.setOnClickListener(clickListener)
        ZemNavigator.asImageView(binding.ivProfile).setImageResource(
            ProfileStore.getProfileImageResId(context, characterIndex)
        )
        binding.ivProfile.setOnClickListener(clickListener)
        // Swallows the Enter key so it does not reach the field.
        binding.edtNick.setOnKeyListener(EnterKeyListener())
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        onViewClicked(
            context, this@ProfileRegisterDialog, view
        )
    }

    internal class EnterKeyListener : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true for ENTER on both down and up, consuming it; every other key returns
            // false and is handled normally.
            return keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    class ProfileRegisterDialogBuilder(context: Context) {
        /**
         * Created when the builder is, so the setters can attach button handlers before show().
         */
        private val dialog: ProfileRegisterDialog = ProfileRegisterDialog(context)
        fun setOnConfirmListener(listener: ProfileRegisterConfirmListener?): ProfileRegisterDialogBuilder {
            dialog.binding.btLeft.setOnClickListener { view -> onConfirmClick(listener, this, view) }
            return this
        }

        fun setOnSubmitListener(listener: ProfileRegisterSubmitListener?): ProfileRegisterDialogBuilder {
            dialog.binding.btRight.setOnClickListener { view -> onSubmitClick(listener, this, view) }
            return this
        }

        /**
         * 프로파일 등록 창 노출
         */
        fun show(): ProfileRegisterDialog {
            val menuNaviAction: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
            menuNaviAction.menu_name = Utils2.getStringResource(R.string.zem_profile_register)

            MenuNaviBuilder()
                .setPageId("/zemkids_certification_popup")
                .setActionId("page_show")
                .setActionBody(menuNaviAction)
                .send()

            dialog.show()
            val params = dialog.window?.attributes
            // Converts the width from dp to pixels after show(), so the window exists when its
            // attributes are changed.
            params?.width = Utils2.dipToPx(getAdaptiveWidth(490).toFloat())
            dialog.window?.attributes = params
            return dialog
        }

        fun getAdaptiveWidth(size: Int): Int {
            // Only 490 is widened. On a tablet, 490 becomes 900 and 300 stays 300; on other
            // devices the size is returned unchanged.
            return if (Utils2.isTablet2() && size == 490) 900 else size
        }

        private fun onConfirmClick(
            listener: ProfileRegisterConfirmListener?, dialogBuilder: ProfileRegisterDialogBuilder, view: View
        ) {
            val menuNaviAction: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
            menuNaviAction.menu_name = Utils2.getStringResource(R.string.zem_profile_register)
            // The left button's text is logged as config, which tells this click apart from submit
            // under the same action id.
            menuNaviAction.config =
                ZemNavigator.asTextView(dialogBuilder.dialog.binding.btLeft).text.toString()

            MenuNaviBuilder()
                .setPageId("/zemkids_certification_popup")
                .setActionId("click.confirm.button")
                .setActionBody(menuNaviAction)
                .send()

            // Reports the checkbox state, then dismisses whether or not a listener was set.
            listener?.onConfirm(
                dialogBuilder.dialog,
                ZemNavigator.asCheckBox(dialogBuilder.dialog.binding.cbSelected).isChecked
            )
            dialogBuilder.dialog.dismiss()
        }

        private fun onSubmitClick(
            listener: ProfileRegisterSubmitListener?, dialogBuilder: ProfileRegisterDialogBuilder, view: View
        ) {
            val menuNaviAction: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
            menuNaviAction.menu_name = Utils2.getStringResource(R.string.zem_profile_register)
            menuNaviAction.config =
                ZemNavigator.asTextView(dialogBuilder.dialog.binding.btRight).text.toString()

            MenuNaviBuilder()
                .setPageId("/zemkids_certification_popup")
                .setActionId("click.confirm.button")
                .setActionBody(menuNaviAction)
                .send()

            // Age is year difference only; the month is ignored. If tvYear is 14 below the current
            // year, age is 14 and submit is refused, while 13 passes.
            val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
            // Requires tvYear to hold an integer; toInt() throws on empty or non-numeric text.
            val age: Int = currentYear - ZemNavigator.asTextView(dialog.binding.tvYear).text.toString().toInt()

            //  이모지 및 특수문자 및 공백 체크
            if (!dialogBuilder.dialog.matchesNickPattern(
                    ZemNavigator.asEditText(dialog.binding.edtNick).text.toString()
                )) {
                // The nickname is checked before age, so an invalid nickname reports only the
                // input error.
                dialogBuilder.dialog.showErrorDialog(R.string.zem_profile_input_error)
            } else if (age > 13) {
                dialogBuilder.dialog.showErrorDialog(R.string.zem_profile_age_error_title)
            } else {
                // Nothing happens here when no submit listener was set, and this path never
                // dismisses the dialog itself.
                listener?.onSubmit(
                    dialogBuilder.dialog,
                    dialogBuilder.dialog.buildProfile(),
                    "I",
                    ZemNavigator.asCheckBox(dialogBuilder.dialog.binding.cbSelected).isChecked
                )
            }
        }

        init {
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Accepts 1 to 8 characters from ASCII letters, digits, Hangul syllables and Hangul
     * compatibility consonants and vowels, then rejects names made only of digits. For example,
     * "ab12" passes, while "1234", "ab cd" and a 9-letter name fail. Emoji never match.
     */
    private fun matchesNickPattern(nickname: String?): Boolean {
        return Pattern.matches("^[a-zA-Z0-9\uac00-\ud7a3\u3131-\u314e\u314f-\u3163]{1,8}+$", nickname) && !Pattern.matches(
            "^[0-9]*$", nickname
        )
    }

    /**
     * Reads the current text of the views; call it only after the nickname and year checks.
     */
    private fun buildProfile(): RespProfileList.Profile {
        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        val age: Int = currentYear - ZemNavigator.asTextView(binding.tvYear).text.toString().toInt()
        val nick: String = ZemNavigator.asEditText(binding.edtNick).text.toString()
        val gender: String?
        gender = if (characterIndex >= 0 && characterIndex <3) {
            "F"
        } else {
            "M"
        }
        // Year text followed by the two-digit month text, so a year YYYY and month "03" give
        // "YYYY03".
        val birth = ZemNavigator.asTextView(binding.tvYear).text.toString() +
                ZemNavigator.asTextView(binding.tvMonth).text.toString()
        // Index 5 gives "06", but index 9 gives "010"; the zero is prefixed, not padded.
        var character = "0" + (characterIndex + 1)
        return RespProfileList.Profile(
            "I", "", nick, gender, birth, age, 0, character, 0
        )
    }

    /**
     * Shows a single-button popup whose button only closes that popup; this dialog stays as it
     * was.
     */
    private fun showErrorDialog(messageResId: Int) {
        TwoButtonPopup.TwoButtonPopupBuilder(context)
            .setFooterTextRes(messageResId)
            .setSecondaryTextRes(R.string.confirm)
            .setOnSecondaryClickListener(DialogDismissListener())
            .show()
    }

    companion object

    interface ProfileRegisterConfirmListener {
        fun onConfirm(dialog: ProfileRegisterDialog, isChecked: Boolean)
    }

    interface ProfileRegisterSubmitListener {
        fun onSubmit(dialog: ProfileRegisterDialog, profile: RespProfileList.Profile?, tag: String, isChecked: Boolean)
    }

    internal class DialogDismissListener : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg: TwoButtonPopup) {
            dlg.dismiss()
        }
    }

    /**
     * Handles the picture and birth-row clicks for the given dialog.
     */
    private fun onViewClicked(
        context: Context, dialog: ProfileRegisterDialog, view: View
    ) {
        when (view.id) {
            R.id.iv_profile -> {
                dialog.binding.ivProfile.contentDescription = Utils2.getStringResource(R.string.my_prof_chg_select_character)
                // Opened with the current characterIndex so the popup starts on the current pick.
                CharacterPopup.CharacterPopupBuilder(
                    context,
                    ProfileStore.getProfileImageIconList(context),
                    dialog.characterIndex,
                    ProfileStore.getCharacterDescriptionList(context)
                )
                    .setOnPositiveListener(object : CharacterPopup.OnCharacterSelectedListener {
                        // The positive listener only closes the popup, leaving characterIndex and
                        // the picture unchanged.
                        override fun onSelected(dlg: CharacterPopup, index: Int) {
                            dlg.dismiss()
                        }
                    })
                    .setOnNegativeListener(object : CharacterPopup.OnCharacterSelectedListener {
                        override fun onSelected(dlg: CharacterPopup, index: Int) {
                            // The negative listener stores the index and refreshes the picture, so
                            // this is the path that changes the character.
                            dialog.characterIndex = index
                            ZemNavigator.asImageView(
                                dialog.binding.ivProfile
                            )
                                .setImageResource(ProfileStore.getProfileImageResId(context, index))
                            dlg.dismiss()
                        }
                    })
                    .show()
            }
            R.id.layout_birth -> {
                // Seeded from the year and month text, so both must already hold integers when the
                // birth row is tapped.
                TwoNumberPickerPopup.Builder(context)
                    .setLeftValue(ZemNavigator.asTextView(dialog.binding.tvYear).text.toString().toInt())
                    .setRightValue(ZemNavigator.asTextView(dialog.binding.tvMonth).text.toString().toInt())
                    .setOnConfirmListener(object : TwoNumberPickerPopup.OnNumbersSelectedListener {
                        override fun onNumbersSelected(
                            dlg: TwoNumberPickerPopup,
                            leftNumber: String,
                            rightNumber: String
                        ) {
                            val currentCalendar = Calendar.getInstance()
                            // Calendar months are 0-based, so picker month 3 becomes 2. Day is
                            // fixed at 1 on both calendars, and the comparison is effectively by
                            // month.
                            currentCalendar.set(
                                leftNumber.toInt(), rightNumber.toInt() - 1, 1
                            )
                            val today = Calendar.getInstance()
                            today[Calendar.DAY_OF_MONTH] = 1
                            // currentCalendar is created first, so the current month is never
                            // after today and is accepted; next month is rejected.
                            if (currentCalendar.after(today)) {
                                dialog.showErrorDialog(R.string.zem_profile_birth_error)
                            } else {
                                ZemNavigator
                                    .asTextView(dialog.binding.tvYear).text = leftNumber
                                // Zero-pads the month, e.g. "3" becomes "03", which keeps the
                                // birth string six characters long.
                                ZemNavigator
                                    .asTextView(dialog.binding.tvMonth).text =
                                    String.format("%02d", rightNumber.toInt())
                                ZemNavigator
                                    .asTextView(dialog.binding.tvYear)
                                    .setTextColor(ContextCompat.getColor(context, R.color.c_ff602a))
                                ZemNavigator
                                    .asTextView(dialog.binding.tvMonth)
                                    .setTextColor(ContextCompat.getColor(context, R.color.c_ff602a))
                            }
                            // The picker closes whether the choice was accepted or rejected.
                            dlg.dismiss()
                        }
                    }).create()
            }
        }
    }
}
