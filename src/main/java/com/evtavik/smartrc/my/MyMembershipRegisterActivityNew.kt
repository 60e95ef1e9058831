/*
 * Collects a membership card number in four four-character fields plus a six-character PIN, and
 * submits it in one of three modes chosen by the registerType extra. initLayout inflates the
 * binding, reads the extras, sets the title and a coloured guide text for the mode, creates
 * MyPresenter and wires the listeners that enable the register button and move focus. Clicks go to
 * MyPresenter, and onResult handles both kinds of answer: a DefaultAGWResponse, which closes the
 * screen on success, and a RespTmembership, which fills the card fields in masked form. Every
 * handler reads the shared isMaskedNumber flag, which switches from full entry to a masked card
 * whose last eight characters are asterisks and whose PIN field is locked. Margins and the
 * password scroll targets differ for phones, tablet portrait and tablet landscape, and are applied
 * again when the configuration or the screen size class changes.
 */
package com.evtavik.smartrc.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MembershipRegisterBinding2
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.eps.RespTmembership
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2.dpToPx
import com.evtavik.smartrc.util.Utils2.dpToScaledPx
import com.evtavik.smartrc.util.Utils2.isTablet2
import com.evtavik.smartrc.util.Utils2.resetTabletCache
import com.evtavik.smartrc.util.Utils2.showLongCustomToast
import com.evtavik.smartrc.util.ViewCasts

/**
 * Implements ContextHolder through getContext, which lets the activity itself be handed to
 * MyPresenter.
 */
class MyMembershipRegisterActivityNew : BaseActivity(), ContextHolder {
    /**
     * Returns the same layout that initLayout inflates itself through DataBindingUtil.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_membership_register_new
    }

    /**
     * Assigned in initLayout, and every handler reaches its views through it, so none of them may
     * run before initLayout has finished.
     */
    private lateinit var binding: MembershipRegisterBinding2 // data binding : binding variable
    /**
     * Created near the end of initLayout. Both click handlers call it, so reaching it earlier
     * throws an uninitialized-property exception.
     */
    private lateinit var presenter: MyPresenter

    // 0: register, 1: change, 2: switch
    private var registerType = 0
    /**
     * Holds the cardNum extra, or null when the extra is absent. When it is non-empty,
     * onClickGetTMembership2 fills the fields from it instead of asking the presenter. Only an
     * eight-character value is split into the first two fields.
     */
    private var cardNum: String? = null
    /**
     * Becomes true once a card has been shown in masked form, and nothing in this class sets it
     * back to false. While it is true, the button needs only the card fields, the PIN scroll logic
     * is skipped, and switch mode sends eight characters.
     */
    private var isMaskedNumber = false
    /**
     * Size-class bits of configuration.screenLayout from the last check. It stays null until
     * onCreate reads the configuration, so the first comparison never reports a change.
     */
    private var lastScreenLayout: Int? = null
    private val tag = "MyMembershipRegisterActivityNew"

    //메뉴네비 로그 전송
    private fun sendRegisterMenuNavi() {
        // The category is fixed and the result label follows registerType. Any value outside 0 to
        // 2 gives an empty label.
        val actionBodyItem = MenuNaviActionBodyItem().apply {
            category = "T멤버십"
            result = when(registerType) {
                0 -> "T멤버십등록"
                1 -> "T멤버십변경"
                2 -> "T멤버십전환"
                else -> ""
            }
        }
        // The page and action ids are fixed, so all three modes log the same action and differ
        // only in the result label of the body.
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("click.card.register")
            .setActionBody(actionBodyItem)
            .send()
    }

    /**
     * When cardNum is null or empty, the card is looked up through the presenter, and the
     * RespTmembership answer reaches applyTMembershipData through onResult. Otherwise the fields
     * are filled at once. The looked-up number is never stored in cardNum, so each click without
     * the extra starts another request.
     */
    fun onClickGetTMembership2() {
        // Hides the keyboard first, because the fields below may stop being focusable while it is
        // still attached to one of them.
        hideKeyboard2()

        if (cardNum.isNullOrEmpty()) {
            presenter.requestTmembershipInfo()
        } else {
            // Set before any setText call, so the text watchers those calls fire already apply the
            // masked rule when they set the button.
            isMaskedNumber = true

            cardNum?.let {
                // Only an eight-character value is split. For example 12345678 puts 1234 in the
                // first field and 5678 in the second and locks both. Any other length leaves those
                // two fields editable and unchanged.
                if (it.length == 8) {
                    ViewCasts.asEditText(binding.cardNumberInput1).setText(it.substring(0, 4))
                    ViewCasts.asEditText(binding.cardNumberInput2).setText(it.substring(4, 8))

                    binding.cardNumberInput1.isClickable = false
                    binding.cardNumberInput1.isFocusable = false
                    binding.cardNumberInput2.isClickable = false
                    binding.cardNumberInput2.isFocusable = false

                }
            }

            // Each of the last two fields shows four asterisks. Being four characters long, they
            // pass the length checks in isCardNumberFilled.
            ViewCasts.asEditText(binding.cardNumberInput3).apply {
                setText("****")
                isClickable = false
                isFocusable = false
            }
            ViewCasts.asEditText(binding.cardNumberInput4).apply {
                setText("****")
                isClickable = false
                isFocusable = false
            }
            // The PIN field is emptied and locked because the masked rule ignores the PIN.
            // onClickRegister2 then reads an empty PIN from it.
            ViewCasts.asEditText(binding.passwordInput).apply {
                setText("")
                isClickable = false
                isFocusable = false
                setHint("")
            }

            // isMaskedNumber is true at this point, so isCardNumberFilled always decides. With a
            // split eight-character number all four fields hold four characters and the button
            // turns on.
            binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()
        }
        AppLog.debug(tag, "onClickGetTMembership() : tMembershipCardNum = $cardNum")
    }

    /**
     * Joins the four card fields and the PIN and sends them through the presenter. The menu log is
     * sent after the request call on every click.
     */
    fun onClickRegister2() {
        hideKeyboard2()

        // Example: the fields 1234, 5678, 9012 and 3456 give 1234567890123456, and a masked card
        // gives 12345678 followed by eight asterisks. This local value shadows the cardNum field,
        // which the log below reads through this.
        val cardNum =
            ViewCasts.asEditText(binding.cardNumberInput1).text.toString() + ViewCasts.asEditText(binding.cardNumberInput2).text.toString() +
                    ViewCasts.asEditText(binding.cardNumberInput3).text.toString() + ViewCasts.asEditText(binding.cardNumberInput4).text.toString()
        val pinNum = ViewCasts.asEditText(binding.passwordInput).text.toString()

        // A masked card in switch mode sends only its first eight digits
        val requestCardNum = if (registerType == 2 && isMaskedNumber) {
            // With a masked card in switch mode the joined string is twelve characters or more, so
            // substring(0, 8) keeps the eight characters typed or filled into the first two
            // fields.
            cardNum.substring(0, 8)
        } else {
            cardNum
        }

        // The third argument repeats the switch-mode condition, so in modes 0 and 1 it is false
        // whatever isMaskedNumber holds.
        presenter.requestNewTmembershipRegister(requestCardNum,
            pinNum,
            if (registerType == 2) isMaskedNumber else false)

        // The PIN is logged only as asterisks of its length, for example six asterisks for a
        // six-character PIN.
        AppLog.debug(
            tag,
            "onClickRegister() : pinNum = ${"*".repeat(pinNum.length)}, registerType = $registerType, " + "useTmembershipCard = ${
                if (registerType == 2) isMaskedNumber else false
            }" + ", tMembershipCardNum.isNullOrEmpty() = ${this.cardNum.isNullOrEmpty()}"
        )

        //메뉴네비 전송
        sendRegisterMenuNavi()
    }

    /**
     * Full-entry rule for the register button: each card field must hold exactly four characters
     * and the PIN exactly six. A five-character PIN or a three-character field gives false, and so
     * does a seven-character PIN.
     */
    fun isAllFieldsFilled(): Boolean {
        return (ViewCasts.asEditText(binding.cardNumberInput1).text.length == 4) &&
                (ViewCasts.asEditText(binding.cardNumberInput2).text.length == 4) &&
                (ViewCasts.asEditText(binding.cardNumberInput3).text.length == 4) &&
                (ViewCasts.asEditText(binding.cardNumberInput4).text.length == 4) &&
                (ViewCasts.asEditText(binding.passwordInput).text.length == 6)
    }

    /**
     * Masked-entry rule: the same four-character checks on the card fields with no PIN check, so
     * the asterisk fields count as filled.
     */
    fun isCardNumberFilled(): Boolean {
        return (ViewCasts.asEditText(binding.cardNumberInput1).text.length == 4) &&
                (ViewCasts.asEditText(binding.cardNumberInput2).text.length == 4) &&
                (ViewCasts.asEditText(binding.cardNumberInput3).text.length == 4) &&
                (ViewCasts.asEditText(binding.cardNumberInput4).text.length == 4)
    }

    /**
     * The order of steps matters. The binding must exist before the extras are applied to its
     * views, and the presenter and listeners must be in place before the user can click or type.
     */
    override fun initLayout() {
        // Inflated with no parent. Its root is then passed to initLayoutWithView rather than
        // attached here.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_my_membership_register_new, null, false
        )

        // data binding : set data binding, layout
        binding.setActivity(this)

        // base activity : set view binding
        initLayoutWithView(binding.root)

        // A missing extra means mode 0. Values outside 0 to 2 match no branch of the when below,
        // so they get no title, guide text or button label.
        registerType = intent.getIntExtra("registerType", 0)
        // A null extra leaves cardNum as it was. An empty string is stored, but
        // onClickGetTMembership2 still treats it like no card.
        intent.getStringExtra("cardNum")?.let { cardNum = it }

        AppLog.debug(tag, "initLayout() registerType = $registerType, tMembershipCardNum = ${intent.getStringExtra("cardNum")}")

        // Modes 0 and 1 differ only in their title. Mode 2 also shows membershipLayout, uses the
        // switch guide strings and relabels the register button.
        when (registerType) {
            0 -> {
                addTopMenuWithTitle(3, getString(R.string.str_t_membership_regist_title))

                val spannableStrUx = if(isTablet2()) SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide_tablet))
                else SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide))

                // Characters from index 34 up to, but not including, 66 are coloured. The chosen
                // string must be at least 66 characters long, or setSpan throws an
                // IndexOutOfBoundsException.
                val from = 34
                val to = 66
                spannableStrUx.setSpan(
                    ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ViewCasts.asTextView(binding.guidePasswordText).text = spannableStrUx
            }

            1 -> {
                addTopMenuWithTitle(3, getString(R.string.str_t_membership_change_title))

                val spannableStrUx = if(isTablet2()) SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide_tablet))
                else SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide))

                val from = 34
                val to = 66
                spannableStrUx.setSpan(
                    ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ViewCasts.asTextView(binding.guidePasswordText).text = spannableStrUx
            }

            2 -> {
                addTopMenuWithTitle(3, getString(R.string.str_t_membership_switch_title))

                // Showing membershipLayout also changes every PIN scroll target, because those
                // handlers test its visibility.
                binding.membershipLayout.visibility = View.VISIBLE

                val spannableStrUx = if(isTablet2()) SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide_switch_tablet))
                else SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide_switch))

                val from = 34
                val to = 66
                spannableStrUx.setSpan(
                    ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ViewCasts.asTextView(binding.guidePasswordText).text = spannableStrUx

                ViewCasts.asButton(binding.registerButton).text = getString(R.string.str_card_switch)
            }
        }

        // Receives the activity as its ContextHolder. It is created before the listeners, so it is
        // ready by the time the user can act.
        presenter = MyPresenter(this)

        // Each card watcher recomputes the button state on every edit. The edit that brings a
        // field to four characters moves focus to the next field.
        ViewCasts.asEditText(binding.cardNumberInput1).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()

                AppLog.debug(tag, "edtCardNum1 isMaskedNumber = $isMaskedNumber, btnRegister isEnabled ${binding.registerButton.isEnabled}")
                // A length of four moves focus forward, while deleting or pasting shorter text
                // leaves focus where it is.
                if (s.length == 4) binding.cardNumberInput2.requestFocus()
            }
            override fun afterTextChanged(s: Editable) {
            }
        });

        ViewCasts.asEditText(binding.cardNumberInput2).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()
                AppLog.debug(tag, "edtCardNum2 isMaskedNumber = $isMaskedNumber, btnRegister isEnabled ${binding.registerButton.isEnabled}")
                if (s.length == 4) {
                    // In switch mode with a masked card the third and fourth fields hold
                    // asterisks, so focus skips straight to the PIN field.
                    if (registerType == 2 && isMaskedNumber) binding.passwordInput.requestFocus()
                    else binding.cardNumberInput3.requestFocus()
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        });

        ViewCasts.asEditText(binding.cardNumberInput3).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()
                AppLog.debug(tag, "edtCardNum3 isMaskedNumber = $isMaskedNumber, btnRegister isEnabled ${binding.registerButton.isEnabled}")
                if (s.length == 4) binding.cardNumberInput4.requestFocus()
            }
            override fun afterTextChanged(s: Editable) {
            }
        });

        ViewCasts.asEditText(binding.cardNumberInput4).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()
                AppLog.debug(tag, "edtCardNum4 isMaskedNumber = $isMaskedNumber, btnRegister isEnabled ${binding.registerButton.isEnabled}")
                // The last card field hands focus to the PIN field, which then triggers the
                // focus-change scroll below.
                if (s.length == 4) binding.passwordInput.requestFocus()
            }
            override fun afterTextChanged(s: Editable) {
            }
        });

        ViewCasts.asEditText(binding.passwordInput).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The PIN watcher sets the button the same way and also scrolls the form while the
                // PIN is typed, but only in full-entry mode.
                binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()
                AppLog.debug(tag, "edtPassword isMaskedNumber = $isMaskedNumber, btnRegister isEnabled ${binding.registerButton.isEnabled}")

                // Scroll target on tablets: cardNumberContainer.bottom plus 40 scaled dp when
                // membershipLayout is visible, or its top plus 25 scaled dp otherwise. On phones
                // it is bottom plus 30 dp or top plus 20 dp. The touch, focus and keyboard
                // handlers repeat these four targets, so a change here must be copied there.
                if (!isMaskedNumber) {
                    if(isTablet2()) {
                        if (binding.membershipLayout.visibility == View.VISIBLE) {
                            binding.scrollContainer.scrollTo(
                                0,
                                binding.cardNumberContainer.bottom + dpToScaledPx(
                                    this@MyMembershipRegisterActivityNew,
                                    40
                                )
                            )
                        } else {
                            binding.scrollContainer.scrollTo(
                                0,
                                binding.cardNumberContainer.top + dpToScaledPx(
                                    this@MyMembershipRegisterActivityNew,
                                    25
                                )
                            )
                        }
                    } else {
                        if (binding.membershipLayout.visibility == View.VISIBLE) {
                            binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.bottom + dpToPx(this@MyMembershipRegisterActivityNew, 30))
                        } else {
                            binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.top + dpToPx(this@MyMembershipRegisterActivityNew, 20))
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        });

        // Repeats the scroll when the finger lifts, so tapping a PIN field that already has focus,
        // which fires no focus change, still brings the form into position.
        ViewCasts.asEditText(binding.passwordInput).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> AppLog.debug(tag, "edtPassword touch down")
                MotionEvent.ACTION_UP -> {
                    AppLog.debug(tag, "edtPassword touch up")
                    if (!isMaskedNumber) {
                        if(isTablet2()) {
                            if (binding.membershipLayout.visibility == View.VISIBLE) {
                                binding.scrollContainer.scrollTo(
                                    0,
                                    binding.cardNumberContainer.bottom + dpToScaledPx(
                                        this@MyMembershipRegisterActivityNew,
                                        40
                                    )
                                )
                            } else {
                                binding.scrollContainer.scrollTo(
                                    0,
                                    binding.cardNumberContainer.top + dpToScaledPx(
                                        this@MyMembershipRegisterActivityNew,
                                        25
                                    )
                                )
                            }
                        } else {
                            if (binding.membershipLayout.visibility == View.VISIBLE) {
                                binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.bottom + dpToPx(this@MyMembershipRegisterActivityNew, 30))
                            } else {
                                binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.top + dpToPx(this@MyMembershipRegisterActivityNew, 20))
                            }
                        }
                    }
                }
            }

            // Returning false lets the EditText handle the touch as usual, so it still takes focus
            // and places the cursor.
            false
        }

        // Scrolls when the PIN field gains focus, for example after the automatic move from the
        // fourth card field. Losing focus is only logged.
        ViewCasts.asEditText(binding.passwordInput).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AppLog.debug(tag, "edtPassword focusChanged hasFocus true")
                if (!isMaskedNumber) {
                    if(isTablet2()) {
                        if (binding.membershipLayout.visibility == View.VISIBLE) {
                            binding.scrollContainer.scrollTo(
                                0,
                                binding.cardNumberContainer.bottom + dpToScaledPx(
                                    this@MyMembershipRegisterActivityNew,
                                    40
                                )
                            )
                        } else {
                            binding.scrollContainer.scrollTo(
                                0,
                                binding.cardNumberContainer.top + dpToScaledPx(
                                    this@MyMembershipRegisterActivityNew,
                                    25
                                )
                            )
                        }
                    } else {
                        if (binding.membershipLayout.visibility == View.VISIBLE) {
                            binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.bottom + dpToPx(this@MyMembershipRegisterActivityNew, 30))
                        } else {
                            binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.top + dpToPx(this@MyMembershipRegisterActivityNew, 20))
                        }
                    }
                }
            } else {
                AppLog.debug(tag, "edtPassword focusChanged hasFocus false")
            }
        }

        // Global layout callbacks fire on every layout pass, including those caused by the
        // keyboard opening or closing, so keyboard visibility is checked again each time.
        ViewCasts.asEditText(binding.passwordInput).viewTreeObserver.addOnGlobalLayoutListener {
            onKeyboardVisibilityChanged()
        }

        // The first layout pass follows the current device class, using the same choice that
        // onConfigurationChanged makes later.
        if(isTablet2()) {
            applyResponsiveLayout()
        } else {
            applyCompactLayoutOnUiThread()
        }
    }

    /**
     * Handles two response types, and any other object is ignored. For each type, a result of 0000
     * takes the success branch and anything else shows the reason.
     */
    override fun onResult(resp: Any?) {
        if (resp is DefaultAGWResponse) {

            AppLog.debug(tag, "setData() DefaultAGWResponse : interface = ${resp.interfaceName}, result = ${resp.result}, reason = ${resp.reason}")

            // On success every mode shows a toast, sets RESULT_OK and closes the screen. Modes 0
            // and 2 use the same message.
            if (resp.result == "0000") {
                AppLog.debug(tag, "setData() useTmembershipCard = ${if (registerType == 2) isMaskedNumber else false} ")

                when(registerType) {
                    0 -> {
                        showLongCustomToast(this, getString(R.string.str_membership_register_message))
                        setResult(Activity.RESULT_OK)
                    }

                    1 -> {
                        showLongCustomToast(this, getString(R.string.str_membership_change_message))
                        setResult(Activity.RESULT_OK)
                    }

                    2 -> {
                        showLongCustomToast(this, getString(R.string.str_membership_register_message))
                        setResult(Activity.RESULT_OK)
                    }
                }
                // finish runs whatever registerType holds, so a value outside 0 to 2 closes the
                // screen without setting a result.
                finish()
            } else {
                val reason = resp.reason
                // Literal backslash-n pairs in the reason become real line breaks, so a reason of
                // a\nb shows as two lines.
                showLongCustomToast(this, if (reason != null) reason.replace("\\n", "\n") else reason)
            }
        } else if (resp is RespTmembership) {
            AppLog.debug(tag, "setData() RespTmembership : result = ${resp.result}, reason = ${resp.reason}, discountRate = ${resp.discountRate}, " +
                    "cardNo = ${resp.tmembership?.cardNo}, grade = ${resp.tmembership?.grade}, balance = ${resp.tmembership?.balance}")

            if (resp.result == "0000") {
                // The field updates are posted to the UI thread because they change views and fire
                // text watchers.
                runOnUiThread {
                    applyTMembershipData(resp)
                }
            } else {
                val reason = resp.reason
                showLongCustomToast(this, if (reason != null) reason.replace("\\n", "\n") else reason)
            }
        }
    }

    /**
     * Repeats the steps of the cardNum branch in onClickGetTMembership2, but takes the number from
     * the lookup response.
     */
    private fun applyTMembershipData(cardInfo: RespTmembership) {
        // Set before setText for the same reason as in onClickGetTMembership2, so the fired
        // watchers use the masked rule.
        isMaskedNumber = true

        // A successful lookup must carry tmembership, because the !! throws a NullPointerException
        // when it is null.
        cardInfo.tmembership!!.let {
            if (it.cardNo.length == 8) {
                ViewCasts.asEditText(binding.cardNumberInput1).setText(it.cardNo.substring(0, 4))
                ViewCasts.asEditText(binding.cardNumberInput2).setText(it.cardNo.substring(4, 8))

                binding.cardNumberInput1.isClickable = false
                binding.cardNumberInput1.isFocusable = false
                binding.cardNumberInput2.isClickable = false
                binding.cardNumberInput2.isFocusable = false

            }
        }

        ViewCasts.asEditText(binding.cardNumberInput3).apply {
            setText("****")
            isClickable = false
            isFocusable = false
        }
        ViewCasts.asEditText(binding.cardNumberInput4).apply {
            setText("****")
            isClickable = false
            isFocusable = false
        }
        ViewCasts.asEditText(binding.passwordInput).apply {
            setText("")
            isClickable = false
            isFocusable = false
            setHint("")
        }

        // Always isCardNumberFilled here, since isMaskedNumber was set to true above.
        binding.registerButton.isEnabled = if (isMaskedNumber) isCardNumberFilled() else isAllFieldsFilled()

        AppLog.debug(tag, "setData() RespTmembership : isMaskedNumber = $isMaskedNumber, btnRegister isEnabled ${binding.registerButton.isEnabled}")
    }

    /**
     * If the size class changed, the helper has already applied a layout and an orientation, so
     * the method returns early. Otherwise the device class picks the layout to apply again, for
     * example after a tablet rotates.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(tag, "onConfigurationChanged()")

        if(applyScreenLayoutAndRefreshIfNeeded(newConfig)) return

        if(isTablet2()) {
            applyResponsiveLayout()
        } else {
            applyCompactLayoutOnUiThread()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = if(!isTablet2()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        resources?.let {
            it.configuration?.let { configuration ->
                applyScreenLayoutAndRefreshIfNeeded(configuration)

                // Stores the same value the helper has just stored. lastScreenLayout is null
                // before this point, so the helper call above only records the size class and
                // cannot report a change.
                lastScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                AppLog.debug(tag,"screenLayout:${configuration.screenLayout}")
                AppLog.debug(tag,"masked screenLayout:$lastScreenLayout")
            }
        }

        setAppBarStyle(1)
        setTopMenuBackground(R.color.c_0b0127)
    }

    override fun onDestroy() {
        // The keyboard is hidden before the base class runs its own teardown.
        hideKeyboard2()
        super.onDestroy()
    }

    override fun handleTopButton() {
    }

    /**
     * Satisfies ContextHolder by returning the activity itself.
     */
    override fun getContext(): Context {
        return this
    }

    // Phone layout, applied on the UI thread
    private fun applyCompactLayoutOnUiThread() {
        // Wraps applyCompactLayout in runOnUiThread because it edits views and layout parameters.
        runOnUiThread {
            applyCompactLayout()
        }
    }

    /**
     * Phone layout: 20 dp side margins for most views, plus the phone guide string for the mode.
     * Each block edits the view's MarginLayoutParams and assigns them back, so the view lays out
     * again. Every cast requires the parent to supply margin-type params, or a ClassCastException
     * is thrown.
     */
    private fun applyCompactLayout() {
        when (registerType) {
            2 -> {
                // Switch mode uses its own phone guide string, with the same coloured range and
                // the same length precondition as in initLayout.
                ViewCasts.asTextView(binding.guidePasswordText).text =
                    SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide_switch)).apply {
                        val from = 34
                        val to = 66
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
            else -> {
                ViewCasts.asTextView(binding.guidePasswordText).text =
                    SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide)).apply {
                        val from = 34
                        val to = 66
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
        }

        binding.cardNumberTitle.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        binding.membershipLayout.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            layoutParams.rightMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        binding.cardNumberContainer.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            layoutParams.rightMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        binding.lineView.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // The divider sits 30 dp below the card fields, and the guide text follows 12 dp under
            // it.
            layoutParams.topMargin = dpToPx(this@MyMembershipRegisterActivityNew, 30)
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            layoutParams.rightMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        binding.guidePasswordText.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dpToPx(this@MyMembershipRegisterActivityNew, 12)
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            layoutParams.rightMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        binding.passwordTitle.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        binding.passwordInput.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            layoutParams.rightMargin = dpToPx(this@MyMembershipRegisterActivityNew, 20)
            this.layoutParams = layoutParams
        }

        // guideContainer uses padding rather than margins: 20 dp on the left, right and bottom,
        // and none on top.
        binding.guideContainer.apply {
            setPadding(
                dpToPx(this@MyMembershipRegisterActivityNew, 20),
                dpToPx(this@MyMembershipRegisterActivityNew, 0),
                dpToPx(this@MyMembershipRegisterActivityNew, 20),
                dpToPx(this@MyMembershipRegisterActivityNew, 20),
            )
        }
    }

    // Tablet layout, margins depend on the orientation
    private fun applyResponsiveLayout() {
        // Tablet guide strings are used here, so they also need at least 66 characters for the
        // coloured span.
        when (registerType) {
            2 -> {
                ViewCasts.asTextView(binding.guidePasswordText).text =
                    SpannableStringBuilder(getString(R.string.str_new_tmember_password_guide_switch_tablet)).apply {
                        val from = 34
                        val to = 66
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
            else -> {
                ViewCasts.asTextView(binding.guidePasswordText).text =
                    SpannableStringBuilder(getString(
                        R.string.str_new_tmember_password_guide_tablet)).apply {
                        val from = 34
                        val to = 66
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#f46534")), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
        }

        // Tablets in portrait get 89 scaled-dp side margins and 60 at the bottom of
        // guideContainer. Landscape uses 324 and 30, which keeps the form in a narrower column
        // that has equal space on both sides.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.cardNumberTitle.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 104)
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.membershipLayout.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.cardNumberContainer.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.passwordTitle.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.lineView.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 40)
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.guidePasswordText.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 15)
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.passwordInput.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 89)
                this.layoutParams = layoutParams
            }

            binding.guideContainer.apply {
                setPadding(
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 89),
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 0),
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 89),
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 60),
                )
            }
        } else {
            binding.cardNumberTitle.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 104)
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.membershipLayout.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.cardNumberContainer.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.passwordTitle.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.lineView.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 40)
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.guidePasswordText.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 15)
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.passwordInput.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                layoutParams.rightMargin = dpToScaledPx(this@MyMembershipRegisterActivityNew, 324)
                this.layoutParams = layoutParams
            }

            binding.guideContainer.apply {
                setPadding(
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 324),
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 0),
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 324),
                    dpToScaledPx(this@MyMembershipRegisterActivityNew, 30),
                )
            }
        }
    }

    /**
     * Compares the size class with the last one and, when it changed, chooses a layout and an
     * orientation. It returns whether the class changed, so onConfigurationChanged can skip its
     * own layout pass.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration): Boolean {
        // The mask keeps only the size bits, which Android numbers small 1, normal 2, large 3 and
        // xlarge 4, so a lower value means a smaller class.
        val newScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(tag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$newScreenLayout")

        // With no earlier value nothing counts as a change. Example: a last value of 4 and a new
        // value of 2 mean a change from large to small, while 2 followed by 3 means a change from
        // small to large.
        val isAreaChanged = lastScreenLayout != null && lastScreenLayout != newScreenLayout
        val isFromLargeToSmall = isAreaChanged && lastScreenLayout!! > newScreenLayout
        val isFromSmallToLarge = isAreaChanged && lastScreenLayout!! < newScreenLayout
        AppLog.debug(tag,"applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLargeToSmall")
        if(isAreaChanged) {
            // isTablet2 is called only after resetTabletCache, so the orientation choice below is
            // made after that reset.
            resetTabletCache()
            isTablet2()
            // Defaults to portrait. Only a change that is not from large to small, while isTablet2
            // returns true, switches to sensor-driven rotation.
            var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if(isFromLargeToSmall) {
                applyCompactLayoutOnUiThread()
            } else {
                if(isFromSmallToLarge) applyResponsiveLayout()
                if(isTablet2()) orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            requestedOrientation = orientation
        }

        // Stored on every call, whether or not the class changed, so the next comparison starts
        // from this configuration.
        lastScreenLayout = newScreenLayout
        return isAreaChanged
    }

    /**
     * Runs from the global layout listener. It scrolls only when the keyboard is shown, the PIN
     * field has focus and the card is not masked, using the targets described at the PIN watcher.
     */
    private fun onKeyboardVisibilityChanged() {
        if (isKeyboardShown()) {
            AppLog.debug(tag, "isKeyboardShow")

            // Keep the password field visible above the keyboard
            if (ViewCasts.asEditText(binding.passwordInput).isFocused) {
                AppLog.debug(tag, "isKeyboardShow edtPassword isFocused")
                if (!isMaskedNumber) {
                    if(isTablet2()) {
                        if (binding.membershipLayout.visibility == View.VISIBLE) {
                            binding.scrollContainer.scrollTo(
                                0,
                                binding.cardNumberContainer.bottom + dpToScaledPx(
                                    this@MyMembershipRegisterActivityNew,
                                    40
                                )
                            )
                        } else {
                            binding.scrollContainer.scrollTo(
                                0,
                                binding.cardNumberContainer.top + dpToScaledPx(
                                    this@MyMembershipRegisterActivityNew,
                                    25
                                )
                            )
                        }
                    } else {
                        if (binding.membershipLayout.visibility == View.VISIBLE) {
                            binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.bottom + dpToPx(this@MyMembershipRegisterActivityNew, 30))
                        } else {
                            binding.scrollContainer.scrollTo(0, binding.cardNumberContainer.top + dpToPx(this@MyMembershipRegisterActivityNew, 20))
                        }
                    }
                }
            }
        } else {
            AppLog.debug(tag, "isKeyboardHide")
        }
    }

    // The keyboard counts as shown when it hides more than 10% of the root view
    private fun isKeyboardShown(): Boolean {
        val rootView: View = binding.root
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)

        // rootView.rootView is the window's top view, so this height covers the whole window.
        // Example: a height of 2000 and a visible frame bottom of 1200 give 800, which is above
        // 200, so the keyboard counts as shown, while a difference of 100 does not.
        val rootHeight: Int = rootView.rootView.height
        val visibleHeight: Int = r.bottom

        val heightDiff = rootHeight - visibleHeight

        return if (heightDiff > rootHeight * 0.1) {
            AppLog.debug(tag, "${rootHeight - visibleHeight}keyboard show height")
            true
        } else {
            AppLog.debug(tag, "${rootHeight - visibleHeight}keyboard hide height")
            false
        }
    }

    /**
     * Called before each click is processed and again on destroy. When no view has focus, the
     * token of a newly created View is passed instead.
     */
    fun hideKeyboard2() {
        AppLog.debug(tag, "hideKeyboard()")
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(currentFocus?.windowToken ?: View(this@MyMembershipRegisterActivityNew).windowToken, 0)
        }
    }
}
