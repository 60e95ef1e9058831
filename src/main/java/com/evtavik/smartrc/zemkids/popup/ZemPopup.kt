/*
 * Shows a dialog where the user types a four-digit PIN, checks it with a certification request
 * through RestApi.scsService, and hands only a successful result to the caller. A nested Builder
 * configures the popup's title, message and button listeners before display. Each edit, delete tap
 * or back key ends in updatePasswordViews, which redraws the four input slots, moves the guide
 * text and enables the confirm button. The network callback posts to a Handler: message 1 calls
 * the ConfirmListener with true, and message 3 clears the input and shows the failure text. Layout
 * resources switch to tablet variants whenever Utils2.isTablet2() is true.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.AuthPopupBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.scs.RespCertification
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator

import java.util.regex.Matcher
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The binding is inflated in the constructor rather than in onCreate, so Builder can set texts and
 * listeners on its views before the dialog is first shown.
 */
class ZemPopup(context: Context) : Dialog(context) {
    /**
     * Called from the handler with true after a successful certification; failures never reach
     * this listener and are shown inside the popup instead.
     */
    fun interface ConfirmListener {
        fun onResult(authPopup: ZemPopup, bool: Boolean)
    }

    /**
     * Receives the left-button click wired by Builder.setOnSecondaryListener; dismissing is left
     * to the implementation.
     */
    interface ZemPopupDismissListener {
        fun onSecondaryAction(authPopup: ZemPopup)
    }

    private val binding: AuthPopupBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_zem_auth, null, false)

    /**
     * Set by requestCertification on each confirm click, so the listener of the most recent
     * request is the one the handler notifies.
     */
    private var resultListener: ConfirmListener? = null

    // what 1: certification succeeded, what 3: certification failed
    private val handler = Handler { msg: Message ->
        when(msg.what){
            // Whether the dialog closes on success is left to the listener; nothing here dismisses
            // it.
            1 -> {
                resultListener?.onResult(this@ZemPopup, true)
            }
            // Clearing the text fires textWatcher, which hides tvAuthFail, so the failure text
            // must be made visible after setText("") or it would be hidden again at once.
            3 -> {
                ZemNavigator.asEditText(binding.etInputPassword).setText("")
                binding.tvAuthFail.setVisibility(View.VISIBLE)
                // Runs after the visibility change so the guide margin picks up the failure
                // spacing (5, or 14 on tablets).
                updatePasswordViews() }
        }
        // Returning false lets Handler.handleMessage run as well after this callback.
        false
    }

    /**
     * Attached to the delete button: releasing the back key refreshes the slots; returning false
     * leaves the event unconsumed so normal back handling still happens.
     */
    private val keyListener = View.OnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            updatePasswordViews()
        }
        false
    }

    /**
     * Caps the field at four characters, the same count that updatePasswordViews draws as slots
     * and requires before enabling the confirm button.
     */
    private val lengthFilter: InputFilter.LengthFilter = InputFilter.LengthFilter(4)
    /**
     * Rejects any insertion that is not wholly digits by returning an empty replacement; returning
     * null keeps the input unchanged. Pasting "12a" drops all three characters, not just the
     * letter.
     */
    private val digitFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
        val pattern: Pattern = Pattern.compile("^[0-9]*$")
        val matcher: Matcher = pattern.matcher(source)
        // An empty source, as on deletion, matches the pattern, so deletions always pass.
        if (!matcher.matches()) {
            return@InputFilter ""
        }
        null
    }

    /**
     * Every edit, whether typed, deleted or cleared by the handler, passes through here and
     * redraws the slots.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Any edit hides the previous failure message, so the error stays only until the user
            // starts typing again.
            binding.tvAuthFail.setVisibility(View.GONE)
            updatePasswordViews()

            // The delete button is enabled and shown pressed only while at least one digit is
            // present, which keeps the substring in clickListener from running on empty text.
            if (charSequence.length > 0) {
                binding.btnNumberDelete.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_del_pre))
                binding.btnNumberDelete.setEnabled(true)
            } else {
                binding.btnNumberDelete.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_del_nor))
                binding.btnNumberDelete.setEnabled(false)
            }
        }

        // Redraws again after the change is committed, so slot state matches the final text
        // length.
        override fun afterTextChanged(editable: Editable) {
            updatePasswordViews()
        }
    }

    /**
     * Shared by the password field and the delete button; only the delete button removes a
     * character, a tap on the field just refreshes the slots.
     */
    private val clickListener = View.OnClickListener { v: View ->
        val s = ZemNavigator.asEditText(binding.etInputPassword).getText().toString()
        val editable: Editable = ZemNavigator.asEditText(binding.etInputPassword).getText()
        // Removing the last character with setText also triggers textWatcher, so the delete-button
        // state and slots update before the explicit refresh below.
        if (editable.length > 0 && v.getId() == R.id.btn_number_delete) {
            ZemNavigator.asEditText(binding.etInputPassword).setText(s.substring(0, s.length - 1))
        }

        updatePasswordViews()
    }

    /**
     * On tablets maps 5 to 14 and 15 to 30; any other value, and every value on phones, is
     * returned unchanged. For example, scaleMargin(15) on a tablet gives 30.
     */
    fun scaleMargin(marginDip: Int): Int {
        var marginDip = marginDip
        if (Utils2.isTablet2()) {
            when (marginDip) {
                5 -> marginDip = 14
                15 -> marginDip = 30
                else -> {}
            }
        }
        return marginDip
    }

    /**
     * Runs on the first show(), which resets canceled-on-touch-outside to false; Builder.show
     * reapplies its own setting afterwards for that reason.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        init()
    }

    /**
     * Filters are installed before the text watcher, so only up to four digits ever reach it; the
     * delete button starts disabled because the field starts empty.
     */
    private fun init() {
        ZemNavigator.asEditText(binding.etInputPassword).setFilters(arrayOf<InputFilter>(lengthFilter, digitFilter))
        ZemNavigator.asEditText(binding.etInputPassword).setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        ZemNavigator.asEditText(binding.etInputPassword).requestFocus()
        ZemNavigator.asEditText(binding.etInputPassword).addTextChangedListener(textWatcher)
        ZemNavigator.asEditText(binding.etInputPassword).setOnClickListener(clickListener)
        focusAndShowKeyboard()
        binding.btnNumberDelete.setOnClickListener(clickListener)
        binding.btnNumberDelete.setOnKeyListener(keyListener)
        binding.btnNumberDelete.setEnabled(false)
    }

    /**
     * Sends the current field text with the literal "adult" as the certification query; both the
     * response and a failure are routed through the handler as message 1 or 3 rather than handled
     * inline.
     */
    private fun requestCertification(resultListener: ConfirmListener?) {
        this.resultListener = resultListener

        RestApi.scsService.requestCertification(SCSService.getRequestHeaderMap(), SCSService.Companion.getCertificationQueryMap(ZemNavigator.asEditText(binding.etInputPassword).getText().toString(), "adult"))
            .enqueue(object : Callback<RespCertification?> {
                override fun onResponse(call: Call<RespCertification?>, response: Response<RespCertification?>) {
                    var isSuccess = false
                    // A missing body, such as an error response, leaves isSuccess false and counts
                    // as a failed certification.
                    if (response.body() != null) {
                        val data = response.body()
                        // Only an exact result string of "0000" is treated as success; any other
                        // value, including null, sends message 3.
                        if ("0000" == data!!.result) {
                            isSuccess = true
                        }
                    }
                    if (isSuccess) handler.sendMessage(handler.obtainMessage(1)) else handler.sendMessage(handler.obtainMessage(3))
                }

                // Network or conversion errors take the same path as a rejected PIN: the input is
                // cleared and the failure text shown.
                override fun onFailure(call: Call<RespCertification?>, t: Throwable) {
                    handler.sendMessage(handler.obtainMessage(3))
                }
            })
    }

    /**
     * Rebuilds the whole input state from two facts only, failure-text visibility and text length,
     * so it can be called any number of times in any order.
     */
    private fun updatePasswordViews() {
        val layoutParams: ViewGroup.MarginLayoutParams = ZemNavigator.asLinearLayout(binding.layoutGuide).getLayoutParams() as ViewGroup.MarginLayoutParams

        // A visible failure message pulls the guide up to a 5 dip margin; with the message gone it
        // uses 15; INVISIBLE leaves the margin as it was.
        when (binding.tvAuthFail.getVisibility()) {
            View.VISIBLE -> layoutParams.topMargin = scaleMargin(5).toRoundedIntAlt()
            View.GONE -> layoutParams.topMargin = scaleMargin(15).toRoundedIntAlt()
            else -> {}
        }

        ZemNavigator.asLinearLayout(binding.layoutGuide).setLayoutParams(layoutParams)

        // The slot after the entered digits is drawn focused, entered digits show a filled dot,
        // the next dot uses the nor variant and later ones are dim. With two digits, slots 1 and 2
        // are normal with filled dots and slot 3 is focused.
        val textLength: Int = ZemNavigator.asEditText(binding.etInputPassword).getText().length
        when (textLength) {
            0 -> {
                binding.layoutInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_foc))
                binding.layoutInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))

                binding.ivInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_nor))
                binding.ivInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_dim))
                binding.ivInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_dim))
                binding.ivInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_dim))
            }
            1 -> {
                binding.layoutInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_foc))
                binding.layoutInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))

                binding.ivInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_nor))
                binding.ivInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_dim))
                binding.ivInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_dim))
            }
            2 -> {
                binding.layoutInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_foc))
                binding.layoutInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))

                binding.ivInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_nor))
                binding.ivInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_dim))
            }
            3 -> {
                binding.layoutInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_foc))

                binding.ivInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot_nor))
            }
            // When all four digits are present no slot is focused and every dot is filled.
            4 -> {
                binding.layoutInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))
                binding.layoutInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.zemkids_m_popup_input_nor))

                binding.ivInput1.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput2.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput3.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
                binding.ivInput4.setBackgroundResource(mapToThemeDrawable(R.drawable.circle_zem_password_dot))
            }
            else -> {}
        }

        // Confirm is enabled only at exactly four digits, so requestCertification always sends a
        // full-length PIN.
        binding.btRight.setEnabled(ZemNavigator.asEditText(binding.etInputPassword).getText().length == 4)
    }

    /**
     * Asks for the soft keyboard to stay visible only when the field actually accepted focus.
     */
    private fun focusAndShowKeyboard() {
        if (binding.etInputPassword.requestFocus()) {
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Runs on every touch in the dialog before normal dispatch, and always passes the event on
     * afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view = getCurrentFocus()

        // Only release and move events are checked, and only when an EditText holds focus.
        if(view != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && view is EditText) {
            if (!view.javaClass.name.startsWith("android.webkit.")) {
                val scrcoords = IntArray(2)
                view.getLocationOnScreen(scrcoords)

                // Converts the raw screen touch into the focused view's parent coordinates, where
                // left, right, top and bottom are measured. With the field at screen x 100 and
                // left 20, a touch at raw x 50 gives x = -30, which is left of 20 and so outside.
                val x = event.rawX + (view.left) - scrcoords[0]
                val y = event.rawY + (view.top) - scrcoords[1]

                // hide the keyboard when the touch lands outside the focused field
                if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                    val imm: InputMethodManager = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.etInputPassword.windowToken, 0)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }


    // on tablets, swaps the phone drawable for its tablet variant
    private fun mapToThemeDrawable(dimenId: Int): Int {
        // Any id other than the seven listed maps to 0 on tablets, so callers must pass one of
        // these drawables; on phones every id is returned as given.
        return if (Utils2.isTablet2()) when (dimenId) {
            R.drawable.zemkids_m_popup_input_foc -> R.drawable.zemkids_t_popup_input_foc
            R.drawable.zemkids_m_popup_input_nor -> R.drawable.zemkids_t_popup_input_nor
            R.drawable.zemkids_m_popup_input_del_nor -> R.drawable.zemkids_t_popup_input_del_nor
            R.drawable.zemkids_m_popup_input_del_pre -> R.drawable.zemkids_t_popup_input_del_pre

            R.drawable.circle_zem_password_dot -> R.drawable.circle_zem_password_dot_t
            R.drawable.circle_zem_password_dot_dim -> R.drawable.circle_zem_password_dot_dim_t
            R.drawable.circle_zem_password_dot_nor -> R.drawable.circle_zem_password_dot_nor_t
            else -> 0
        } else {
            dimenId
        }
    }

    /**
     * Creates the ZemPopup at construction, so each Builder configures and shows exactly one popup
     * instance.
     */
    class Builder(context: Context) {
        private val popup: ZemPopup = ZemPopup(context)
        /**
         * Null means the caller never chose a value, in which case show() leaves the false set by
         * onCreate in place.
         */
        private var canceledOnTouchOutside: Boolean? = null

        /**
         * Stored as well as applied, because the first show() runs onCreate, which overwrites the
         * dialog's setting.
         */
        fun setCanceledOnTouchOutside3(value: Boolean): Builder {
            popup.setCanceledOnTouchOutside(value)
            canceledOnTouchOutside = value
            return this
        }

        /**
         * Positions 0, 2, 3 and 4 pick a string resource; any other position sets an empty title,
         * which show() then logs as an empty menu name.
         */
        fun setTitleType(position: Int): Builder {
            val strTitle: String
            when (position) {
                2 -> strTitle = Utils2.getStringResource(R.string.zem_my_profile_delete_popup_title)
                3 -> strTitle = Utils2.getStringResource(R.string.zem_my_setting_popup_title)
                4 -> strTitle = Utils2.getStringResource(R.string.zem_restriction_by_watch_level_title)
                0 -> strTitle = Utils2.getStringResource(R.string.zem_exit_popup_title)
                else -> strTitle = ""
            }

            ZemNavigator.asTextView(popup.binding.tvTitle).setText(strTitle)
            return this
        }

        /**
         * Unlisted positions leave the message view's visibility and text as the layout defines
         * them.
         */
        fun setMessageType(position: Int): Builder {
            when (position) {
                2 -> {
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setVisibility(View.VISIBLE)
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setText(Utils2.getStringResource(R.string.zem_my_profile_delete_popup_message))
                }
                3 -> {
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setVisibility(View.VISIBLE)
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setText(Utils2.getStringResource(R.string.zem_my_setting_popup_message))
                }
                4 -> {
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setVisibility(View.VISIBLE)
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setText(Utils2.getStringResource(R.string.zem_restriction_by_watch_level_message))
                }
                0 -> {
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setVisibility(View.VISIBLE)
                    ZemNavigator.asTextView(popup.binding.tvAuthMessage).setText(Utils2.getStringResource(R.string.zem_exit_popup_message))
                }
                else -> {}
            }

            return this
        }

        /**
         * Each confirm click first logs the action with the title stripped of spaces and the
         * button text, then starts a new certification request with this listener.
         */
        fun setOnConfirmListener(listener: ConfirmListener?): Builder {
            popup.binding.btRight.setOnClickListener { v: View ->
                val menuNaviBuilderTop: MenuNaviBuilder = MenuNaviBuilder()
                    .setPageId("/zemkids_certification_popup")
                    .setActionId("click.confirm.button")

                val body: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
                body.menu_name = ZemNavigator.asTextView(popup.binding.tvTitle).getText().toString().replace(" ", "")
                body.config = ZemNavigator.asButton(popup.binding.btRight).getText().toString()

                menuNaviBuilderTop.setActionBody(body).send()

                // The listener is stored on the popup, and its result arrives later through the
                // handler on the thread that created the popup.
                popup.requestCertification(listener)
            }
            return this
        }

        /**
         * Passed straight to Dialog, so it fires on every dismiss, including cancel by back key.
         */
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            popup.setOnDismissListener(listener)
            return this
        }


        /**
         * Logs the left-button click with its own button text as the config value before calling
         * the listener with this popup.
         */
        fun setOnSecondaryListener(listener: ZemPopupDismissListener?): Builder {
            popup.binding.btLeft.setOnClickListener { v: View ->
                val menuNaviBuilderTop: MenuNaviBuilder = MenuNaviBuilder()
                    .setPageId("/zemkids_certification_popup")
                    .setActionId("click.confirm.button")

                val body: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
                body.menu_name = ZemNavigator.asTextView(popup.binding.tvTitle).getText().toString().replace(" ", "")
                body.config = ZemNavigator.asButton(popup.binding.btLeft).getText().toString()

                menuNaviBuilderTop.setActionBody(body).send()

                listener?.onSecondaryAction(popup)
            }
            return this
        }


        /**
         * The title is read for logging before the dialog is displayed, so setTitleType must be
         * called earlier for the log to carry a name.
         */
        fun show(): ZemPopup {
            val menuNaviBuilderTop: MenuNaviBuilder = MenuNaviBuilder()
                .setPageId("/zemkids_certification_popup")
                .setActionId("page_show")

            val body: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
            body.menu_name = ZemNavigator.asTextView(popup.binding.tvTitle).getText().toString().replace(" ", "")

            menuNaviBuilderTop.setActionBody(body).send()

            popup.show()
            // Reapplies the stored choice because showing ran onCreate, which had set it to false.
            canceledOnTouchOutside?.let { popup.setCanceledOnTouchOutside(it) }
            val window: Window? = popup.getWindow()
            var lp: WindowManager.LayoutParams? = window?.getAttributes()
            // The width is fixed at 346 dip, or 821 dip on tablets, and converted to pixels; the
            // attributes are set after show() so the dialog window already exists.
            lp?.width = Utils2.dipToPx(scaleWidth(346).toFloat())
            popup.getWindow()?.setAttributes(lp)
            return popup
        }

        /**
         * Only 346 is remapped, to 821 on tablets; every other input is returned as given.
         */
        fun scaleWidth(marginDip: Int): Int {
            var marginDip: Int = marginDip
            if (Utils2.isTablet2()) {
                when (marginDip) {
                    346 -> marginDip = 821
                }
            }
            return marginDip
        }

        /**
         * Runs after popup is initialized, since initializers run in declaration order; the
         * transparent window background lets the layout's own shape show.
         */
        init {
            val window: Window? = popup.getWindow()
            if(window != null) {
                //배경 색상을 투명으로 설정
                window.setBackgroundDrawableResource(R.color.transparent)
            }
        }
    }

    companion object {
        private const val TAG = "ZemAuthPopup"

    }
}
