/*
 * Collects a card number typed into four 4-character fields plus an 8-character birth field and
 * passes them, with two radio-button choices, to MyPresenter; the reply comes back through
 * onResult. The "registerType" intent extra picks register or change mode, which sets the title,
 * the success toast and the logged result text. Text watchers keep the register button enabled
 * only while isInputComplete holds and move focus from field to field. Birth-field listeners
 * scroll the form to the bottom when it is touched, focused or edited, or when the keyboard opens
 * with it focused. previousScreenLayout tracks the screen size class across configuration changes
 * and chooses between compact phone margins and scaled tablet margins, and the orientation lock.
 */
package com.evtavik.smartrc.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyMembershipRegisterBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.ui.TabletRadioButton
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts

class MyMembershipRegisterActivity : BaseActivity(), ContextHolder {

    /**
     * Masked SCREENLAYOUT_SIZE value from the last configuration seen. While it is null,
     * handleScreenLayoutChange reports no change and only stores the new value.
     */
    private var previousScreenLayout: Int? = null
    private val TAG = "MyMembershipRegisterActivity"

    /**
     * Replaced in initLayout by the intent extra. A value other than the two constants gives no
     * title, an empty log result, and no toast or setResult on success, though the screen still
     * finishes.
     */
    private var registerType = REGISTER_TYPE_REGISTER
    private lateinit var binding: MyMembershipRegisterBinding
    private lateinit var presenter: MyPresenter

    /**
     * initLayout inflates this same layout itself through DataBindingUtil, so the generated
     * binding fields exist.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_membership_register
    }

    /**
     * Returns the activity itself, so code that receives it as a ContextHolder, such as
     * MyPresenter(this), gets this activity.
     */
    override fun getContext(): Context {
        return this
    }

    companion object {
        const val REGISTER_TYPE_REGISTER = 0
        const val REGISTER_TYPE_CHANGE = 1
    }

    /**
     * binding must be assigned first, because every listener below and isInputComplete read it.
     * ADJUST_RESIZE shrinks the window when the keyboard opens, which is what lets isKeyboardShown
     * measure the keypad from the visible frame.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initLayout() {
        binding = DataBindingUtil.inflate<MyMembershipRegisterBinding>(
            layoutInflater,
            R.layout.activity_my_membership_register,
            null,
            false
        )
        binding.setActivity(this)
        val view: View = binding.root
        super.initLayoutWithView(view)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Defaults to register mode when the extra is absent.
        registerType = intent.getIntExtra("registerType", REGISTER_TYPE_REGISTER)
        when (registerType) {
            REGISTER_TYPE_REGISTER -> addTopMenuWithTitle(3, getString(R.string.str_membership_regist_title))
            REGISTER_TYPE_CHANGE -> addTopMenuWithTitle(3, getString(R.string.str_membership_change_title))
            else -> {
            }
        }
        // Created after the layout so that submitRegistration can call it.
        presenter = MyPresenter(this)
        // Each of the four card watchers reruns isInputComplete on every edit. Once its field
        // holds exactly 4 characters, it moves focus to the next field. For example, typing the
        // 4th character into field 1 focuses field 2, while deleting back to 3 leaves the focus
        // where it is.
        ViewCasts.caster.asEditText(binding.edtCardNumber1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged sees the text already changed, so the check uses the new length.
                binding.btnRegister.isEnabled = isInputComplete()
                if (charSequence.length == 4) {
                    binding.edtCardNumber2.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        ViewCasts.caster.asEditText(binding.edtCardNumber2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                if (charSequence.length == 4) {
                    binding.edtCardNumber3.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        ViewCasts.caster.asEditText(binding.edtCardNumber3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                if (charSequence.length == 4) {
                    binding.edtCardNumber4.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        ViewCasts.caster.asEditText(binding.edtCardNumber4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                // The last card field hands focus to the birth field, which triggers its focus
                // listener and scroll.
                if (charSequence.length == 4) {
                    binding.edtBirth.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        ViewCasts.caster.asEditText(binding.edtBirth).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Pushes the scroll view to its end on every birth edit, with fullScroll and then
            // scrollTo, to keep the lower part of the form in view while typing.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                AppLog.debug(TAG, "edtBirth onTextChanged")
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
                binding.scrollView.scrollTo(0, binding.scrollView.bottom)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Returns false so the EditText still handles the touch itself (focus, cursor, keyboard).
        // Only ACTION_UP scrolls, and ACTION_DOWN only logs.
        ViewCasts.caster.asEditText(binding.edtBirth).setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    AppLog.debug(TAG, "edtBirth touch down")
                }
                MotionEvent.ACTION_UP -> {
                    AppLog.debug(TAG, "edtBirth touch up")
                    binding.scrollView.fullScroll(View.FOCUS_DOWN) //스크롤뷰 내부에서 자동 포커스를 위한 처리
                    binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                }
            }
            false
        }

        // Runs when focus arrives from any source, including the automatic hop from the fourth
        // card field.
        ViewCasts.caster.asEditText(binding.edtBirth).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AppLog.debug(TAG, "edtBirth focusChanged hasFocus true")
                binding.scrollView.fullScroll(View.FOCUS_DOWN) //스크롤뷰 내부에서 자동 포커스를 위한 처리
                binding.scrollView.scrollTo(0, binding.scrollView.bottom)
            } else {
                AppLog.debug(TAG, "edtBirth focusChanged hasFocus false")
            }
        }

        // Fires on every layout pass of the tree, including the resize caused by the keyboard
        // opening. It scrolls only when isKeyboardShown is true and the birth field holds focus.
        // The listener is never removed.
        ViewCasts.caster.asEditText(binding.edtBirth).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isKeyboardShown())
                {
                    AppLog.debug(TAG, "isKeyboardShow")
                    if (ViewCasts.caster.asEditText(binding.edtBirth).isFocused) {
                        AppLog.debug(TAG, "isKeyboardShow edtBirth isFocused")
                        binding.scrollView.fullScroll(View.FOCUS_DOWN) //스크롤뷰 내부에서 자동 포커스를 위한 처리
                        binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                    }
                } else {
                    AppLog.debug(TAG, "isKeyboardHide")
                }
            }
        })
    }

    /**
     * Builds a navigation log event with a fixed page id and action id, and its result text
     * depends on registerType. It is sent right after the request in submitRegistration, so it is
     * logged whatever the server answers.
     */
    private fun sendCardRegisterLog() {
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("click.card.register")
            .setActionBody(MenuNaviActionBodyItem().also {
                it.category = "T멤버십"
                it.result =
                    when (registerType) {
                        REGISTER_TYPE_REGISTER -> "T멤버십카드등록"
                        REGISTER_TYPE_CHANGE -> "T멤버십카드변경"
                        else -> ""
                    }
            })
            .send()
    }

    /**
     * Keypad height is the root view height minus the bottom of the window's visible frame, and
     * the keyboard counts as shown when that exceeds 10% of the height. For example, a height of
     * 2000 with a visible bottom of 1200 gives 800 > 200, so shown. A bottom of 1900 gives 100,
     * which counts as hidden, so small insets such as a navigation bar are ignored.
     */
    private fun isKeyboardShown(): Boolean {
        val rootView: View = binding.root
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.rootView.height
        val keypadHeight = screenHeight - r.bottom
        val isKeyboardShow: Boolean

        if (keypadHeight > screenHeight * 0.10) { // 0.10 visible ratio of keypad
            isKeyboardShow = true

            AppLog.debug(TAG, keypadHeight.toString() + "keyboard show height")
        } else {
            isKeyboardShow = false
            AppLog.debug(TAG, keypadHeight.toString() + "keyboard hide height")
        }

        return isKeyboardShow
    }

    /**
     * The top button does nothing extra on this screen.
     */
    override fun handleTopButton() {

    }

    /**
     * Only DefaultAGWResponse is handled, and any other object is ignored. Result "0000" takes the
     * success branch: a mode-specific toast, RESULT_OK for the caller, then finish. Any other code
     * shows the reason and keeps the screen open so the user can retry.
     */
    override fun onResult(o: Any?) {
        if (o is DefaultAGWResponse) {
            if (o.result == "0000") {
                when(registerType) {
                    REGISTER_TYPE_REGISTER -> {
                        Utils2.showLongCustomToast(this, getString(R.string.str_t_membership_register_message))
                        setResult(Activity.RESULT_OK)
                    }
                    REGISTER_TYPE_CHANGE -> {
                        Utils2.showLongCustomToast(this, getString(R.string.str_t_membership_change_message))
                        setResult(Activity.RESULT_OK)
                    }
                    else -> {
                    }
                }
                finish()
            } else {
                // Turns literal backslash-n sequences in the server reason into real line breaks.
                // A null reason is passed through to the toast as null.
                Utils2.showLongCustomToast(this, o.reason?.replace("\\n", "\n"))
            }
        }
    }

    /**
     * If the size class changed, handleScreenLayoutChange has already set margins and orientation,
     * so the method stops there. Otherwise, tablets get margins for the current orientation and
     * phones get the compact margins again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(TAG, "onConfigurationChanged()")
        if (handleScreenLayoutChange(newConfig)) return
        if (Utils2.isTablet2()) {
            applyOrientationMargins()
        } else {
            refreshLayoutOnUiThread()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = if (Utils2.isTablet2()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // previousScreenLayout is still null at this point, so handleScreenLayoutChange returns
        // false without touching any view and just stores the initial size class.
        resources?.configuration?.let { config ->
            handleScreenLayoutChange(config)
            // The same masked value that the call above has just stored.
            previousScreenLayout = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(TAG, "screenLayout:" + config.screenLayout);
            AppLog.debug(TAG, "masked screenLayout:" + previousScreenLayout);
        }
        setAppBarStyle(1)
        setTopMenuBackground(R.color.c_0b0127)
    }

    /**
     * Hides the keyboard before super.onDestroy, while the window still exists.
     */
    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    /**
     * runOnUiThread runs the margin update at once when already on the UI thread and posts it
     * otherwise.
     */
    private fun refreshLayoutOnUiThread() {
        val activity = this
        runOnUiThread { applyCompactMargins(activity) }
    }

    /**
     * Phone layout: 20 dp side margins on the title, the three content layouts and the birth
     * field, and left margins only on the three labels. The title also gets an 81 dp top margin.
     * Each block assigns layoutParams back so the view requests a new layout.
     */
    private fun applyCompactMargins(activity: MyMembershipRegisterActivity) {
        (activity.binding.title.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            it.topMargin = Utils2.dpToPx(activity, 81)
            activity.binding.title.layoutParams = it
        }
        (activity.binding.contentLayout1.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            it.rightMargin = Utils2.dpToPx(activity, 20)
            activity.binding.contentLayout1.layoutParams = it
        }
        (activity.binding.contentLayout2.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            it.rightMargin = Utils2.dpToPx(activity, 20)
            activity.binding.contentLayout2.layoutParams = it
        }
        (activity.binding.contentLayout3.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            it.rightMargin = Utils2.dpToPx(activity, 20)
            activity.binding.contentLayout3.layoutParams = it
        }
        (activity.binding.edtBirth.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            it.rightMargin = Utils2.dpToPx(activity, 20)
            activity.binding.edtBirth.layoutParams = it
        }
        (activity.binding.tvLabel1.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            activity.binding.tvLabel1.layoutParams = it
        }
        (activity.binding.tvLabel2.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            activity.binding.tvLabel2.layoutParams = it
        }
        (activity.binding.tvLabel3.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = Utils2.dpToPx(activity, 20)
            activity.binding.tvLabel3.layoutParams = it
        }
    }

    /**
     * Tablet layout, using dpToScaledPx instead of dpToPx. Portrait uses 89 for the side margins.
     * Every other orientation value, landscape included, uses 324. The title's top margin is 148
     * in both cases. It reads the orientation from resources at call time.
     */
    private fun applyOrientationMargins() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                (binding.title.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    it.topMargin = Utils2.dpToScaledPx(this, 148)
                    binding.title.layoutParams = it
                }
                (binding.contentLayout1.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    it.rightMargin = Utils2.dpToScaledPx(this, 89)
                    binding.contentLayout1.layoutParams = it
                }
                (binding.contentLayout2.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    it.rightMargin = Utils2.dpToScaledPx(this, 89)
                    binding.contentLayout2.layoutParams = it
                }
                (binding.contentLayout3.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    it.rightMargin = Utils2.dpToScaledPx(this, 89)
                    binding.contentLayout3.layoutParams = it
                }
                (binding.edtBirth.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    it.rightMargin = Utils2.dpToScaledPx(this, 89)
                    binding.edtBirth.layoutParams = it
                }
                (binding.tvLabel1.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    binding.tvLabel1.layoutParams = it
                }
                (binding.tvLabel2.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    binding.tvLabel2.layoutParams = it
                }
                (binding.tvLabel3.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 89)
                    binding.tvLabel3.layoutParams = it
                }
            }
            else -> {
                (binding.title.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    it.topMargin = Utils2.dpToScaledPx(this, 148)
                    binding.title.layoutParams = it
                }
                (binding.contentLayout1.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    it.rightMargin = Utils2.dpToScaledPx(this, 324)
                    binding.contentLayout1.layoutParams = it
                }
                (binding.contentLayout2.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    it.rightMargin = Utils2.dpToScaledPx(this, 324)
                    binding.contentLayout2.layoutParams = it
                }
                (binding.contentLayout3.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    it.rightMargin = Utils2.dpToScaledPx(this, 324)
                    binding.contentLayout3.layoutParams = it
                }
                (binding.edtBirth.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    it.rightMargin = Utils2.dpToScaledPx(this, 324)
                    binding.edtBirth.layoutParams = it
                }
                (binding.tvLabel1.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    binding.tvLabel1.layoutParams = it
                }
                (binding.tvLabel2.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    binding.tvLabel2.layoutParams = it
                }
                (binding.tvLabel3.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = Utils2.dpToScaledPx(this, 324)
                    binding.tvLabel3.layoutParams = it
                }
            }
        }
    }

    /**
     * Masks the size bits of screenLayout, where SMALL=1, NORMAL=2, LARGE=3 and XLARGE=4. For
     * example, going from 3 to 2 counts as large to small, giving compact margins and a portrait
     * lock. Going from 2 to 4 gives tablet margins, then SENSOR orientation if isTablet2 now
     * holds, otherwise portrait. An equal size or a null previous value changes nothing. The
     * return value tells onConfigurationChanged that the layout has been handled.
     */
    private fun handleScreenLayoutChange(newConfig: Configuration): Boolean {
        val currentScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$previousScreenLayout, new:$currentScreenLayout")
        val isAreaChanged = previousScreenLayout != null && previousScreenLayout != currentScreenLayout
        val isFromLargeToSmall = previousScreenLayout?.let { it > currentScreenLayout } ?: false
        val isFromSmallToLarge = previousScreenLayout?.let { it < currentScreenLayout } ?: false
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLargeToSmall")
        if (isAreaChanged) {
            // Clears Utils2's tablet cache and calls isTablet2 once, discarding the result, before
            // the branches below consult it again.
            Utils2.resetTabletCache()
            Utils2.isTablet2()
            if (isFromLargeToSmall) {
                refreshLayoutOnUiThread()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                if (isFromSmallToLarge) {
                    applyOrientationMargins()
                }
                requestedOrientation = if (Utils2.isTablet2()) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
        // Stored on every call, changed or not, so the next comparison is against this
        // configuration.
        previousScreenLayout = currentScreenLayout
        return isAreaChanged
    }

    /**
     * Concatenates the four card fields in order into one string, so "1234", "5678", "9012" and
     * "3456" become "1234567890123456". The birth text is sent as typed. It does not call
     * isInputComplete itself and relies on the button's enabled state. The third argument is "1"
     * when rbAdult is checked and "2" otherwise. The fourth is rbOption's checked state.
     */
    fun submitRegistration() {
        hideKeyboard()
        val cardNumber = StringBuilder()
                .append(ViewCasts.caster.asEditText(binding.edtCardNumber1).text)
                .append(ViewCasts.caster.asEditText(binding.edtCardNumber2).text)
                .append(ViewCasts.caster.asEditText(binding.edtCardNumber3).text)
                .append(ViewCasts.caster.asEditText(binding.edtCardNumber4).text)
                .toString()
        val birthDate = ViewCasts.caster.asEditText(binding.edtBirth).text.toString()
        // The radio buttons are cast to TabletRadioButton on tablets and to RadioButton otherwise,
        // so each cast must match the view type the inflated layout actually contains.
        if (Utils2.isTablet2())
        {
            presenter.requestTmembershipRegister(
                    cardNumber,
                    birthDate,
                    if ((binding.rbAdult as TabletRadioButton).isChecked) "1" else "2",
                    (binding.rbOption as TabletRadioButton).isChecked)
        }
        else {
            presenter.requestTmembershipRegister(
                    cardNumber,
                    birthDate,
                    if ((binding.rbAdult as RadioButton).isChecked) "1" else "2",
                    (binding.rbOption as RadioButton).isChecked)
        }
        // Logged right after the request is issued, before any reply reaches onResult.
        sendCardRegisterLog()
    }

    /**
     * When nothing has focus, a new, unattached View stands in for currentFocus, so its token is
     * passed instead of dereferencing null.
     */
    fun hideKeyboard() {
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    /**
     * Checks exact lengths only: 4 for each card field and 8 for the birth field. A field holding
     * 5 characters therefore keeps the button disabled, and the characters themselves are not
     * checked.
     */
    fun isInputComplete(): Boolean {
        return (ViewCasts.caster.asEditText(binding.edtCardNumber1).text.length == 4
                && ViewCasts.caster.asEditText(binding.edtCardNumber2).text.length == 4
                && ViewCasts.caster.asEditText(binding.edtCardNumber3).text.length == 4
                && ViewCasts.caster.asEditText(binding.edtCardNumber4).text.length == 4
                && ViewCasts.caster.asEditText(binding.edtBirth).text.length == 8)
    }
}
