/*
 * Collects a card number typed as four four-character groups plus a four-character password, and
 * sends it for registration. Each field's text watcher recomputes isInputComplete to enable or
 * disable the register button, and moves focus forward once a group is full. submitRegistration
 * joins the groups, hands them to the presenter with the sequence number from the launching
 * intent, then sends a navigation log. onResult closes the screen with RESULT_OK on result code
 * "0000" and otherwise shows the server's reason. Separately, lastScreenLayout remembers the
 * masked screen-size class so configuration changes can switch orientation locking and input
 * margins.
 */
package com.evtavik.smartrc.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.OkCashbagRegisterBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts

class MyOkCashbagRegisterActivity : BaseActivity(), ContextHolder {

     private val logTag = "MyOkCashbagRegisterActivity"
     private lateinit var binding: OkCashbagRegisterBinding
     private lateinit var presenter: MyPresenter

    private var isAgreed: Boolean = false
    /**
     * Masked screen-size class from the last handled configuration. It is null until onCreate
     * records the first one, which makes that first comparison report no change.
     */
    private var lastScreenLayout: Int? = null
    /**
     * Both values come from the launching intent and default to 1 when the extra is absent.
     * sequenceNo goes into the registration request, while sequenceCount only chooses the log
     * target.
     */
    private var sequenceNo = 1
    private var sequenceCount = 1


    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_ok_cashbag_register
    }

    override fun initLayout() {
        // The binding is inflated with no parent and its root is handed to initLayoutWithView;
        // setActivity exposes this activity to the layout's binding expressions.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_ok_cashbag_register, null, false)
        binding.setActivity(this)

        val mainLayout = binding.root
        super.initLayoutWithView(mainLayout)

        addTopMenuWithTitle(3, getString(R.string.str_okcashbag_regist_title))
        setTopMenuBackground(R.color.c_0b0127)

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input fields are
        // not covered by it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        sequenceNo = intent.getIntExtra("CASHBAG_EXTRA_SEQUENCE_NO", 1)
        sequenceCount = intent.getIntExtra("CASHBAG_EXTRA_SEQUENCE_COUNT", 1)

        presenter = MyPresenter(this)

        ViewCasts.caster.asEditText(binding.edtCardNum1).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // onTextChanged receives the already-updated text, so the button state matches the new
            // contents. Focus jumps to the next group only when this field holds exactly four
            // characters, and deleting below four does not move focus back.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                if (s.length == 4) {
                    binding.edtCardNum2.requestFocus()
                }
            }
        })
        ViewCasts.caster.asEditText(binding.edtCardNum2).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                if (s.length == 4) {
                    binding.edtCardNum3.requestFocus()
                }
            }
        })
        ViewCasts.caster.asEditText(binding.edtCardNum3).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                if (s.length == 4) {
                    binding.edtCardNum4.requestFocus()
                }
            }
        })
        ViewCasts.caster.asEditText(binding.edtCardNum4).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
                if (s.length == 4) {
                    binding.edtPassword.requestFocus()
                }
            }
        })
        ViewCasts.caster.asEditText(binding.edtPassword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The password is the last field, so it only refreshes the button state.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnRegister.isEnabled = isInputComplete()
            }
        })
    }

    /**
     * Only a DefaultAGWResponse is acted on; any other result type, or null, is ignored.
     */
    override fun onResult(result: Any?) {
        if (result is DefaultAGWResponse) {
            if (result.result == "0000") {
                Utils2.showLongCustomToast(this, getString(R.string.str_okcashbag_register_message))
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // A literal backslash-n sequence in the server reason is turned into a real line
                // break before display; a null reason stays null.
                Utils2.showLongCustomToast(this, result.reason?.replace("\\n", "\n"))
            }
        }
    }

    /**
     * 주어진 Configuration의 screenLayout을 처리 (UI 재갱신 포함)
     * @return true면 UI가 갱신되었음 (이 경우 상위 로직에서 추가 처리 없이 종료해야 함)
     */
    private fun handleScreenLayoutChange(newConfig: Configuration): Boolean {
        // 마스킹하여 핵심 크기 정보만 추출 (하위 4비트)
        val newScreenSize = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(logTag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$newScreenSize")

        // Example: last size 3 and new size 2 make isAreaChanged and isFromLargeToSmall true, so
        // small-screen margins are applied and the screen is locked to portrait. With last size
        // null, all three flags are false and the call only records the new size.
        val isAreaChanged = lastScreenLayout != null && lastScreenLayout != newScreenSize
        val isFromLargeToSmall = lastScreenLayout != null && isAreaChanged && lastScreenLayout!! > newScreenSize
        val isFromSmallToLarge = lastScreenLayout != null && isAreaChanged && lastScreenLayout!! < newScreenSize

        AppLog.debug(logTag, "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLargeToSmall")

        if (isAreaChanged) {
            // 캐시 리셋 후 최신 isTablet 값을 얻기 위해 호출 결과는 사용하지 않음
            Utils2.resetTabletCache()
            Utils2.isTablet2()

            if (isFromLargeToSmall) {
                updateMarginsForSmallScreen()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                if (isFromSmallToLarge) {
                    updateMarginsByOrientation()
                }
                // After the cache reset, isTablet2 decides the lock: a device still counted as a
                // tablet may rotate with the sensor, and anything else stays portrait.
                requestedOrientation = if (Utils2.isTablet2()) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
        lastScreenLayout = newScreenSize
        // Returning true tells onConfigurationChanged that margins were already handled for this
        // change.
        return isAreaChanged
    }

    private fun sendRegisterLog() {
        val actionBodyItem = MenuNaviActionBodyItem()
        actionBodyItem.category = "OK캐시백"
        // sequenceCount 1 sends "3" and 2 sends "2". Any other value, such as 0 or 5, sends "1".
        actionBodyItem.target = when (sequenceCount) {
            1 -> "3"
            2 -> "2"
            else -> "1"
        }
        actionBodyItem.result = "OK캐쉬백카드등록"

        // The log follows the request call without checking any outcome, so it records the tap
        // rather than a successful registration.
        MenuNaviBuilder()
                .setPageId("/my/coupon_point")
                .setActionId("click.card.register")
                .setActionBody(actionBodyItem)
                .send()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 초기 onCreate 관련 처리
        requestedOrientation = if (Utils2.isTablet2()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The first handleScreenLayoutChange call sees lastScreenLayout as null, so it changes
        // nothing and only stores the current masked size.
        resources?.configuration?.let { config ->
            handleScreenLayoutChange(config)
            lastScreenLayout = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

            AppLog.debug(logTag, "screenLayout:${config.screenLayout}")
            AppLog.debug(logTag, "masked screenLayout:$lastScreenLayout")
        }
    }

    override fun handleTopButton() {
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(logTag, "onConfigurationChanged()")

        // When the size class is unchanged, only the orientation may have changed. Tablets then
        // get orientation-dependent margins and phones get the fixed small-screen margins.
        if (handleScreenLayoutChange(newConfig)) {
            return
        } else {
            if (Utils2.isTablet2()) {
                updateMarginsByOrientation()
            } else {
                updateMarginsForSmallScreen()
            }
        }
    }

    private fun updateMarginsByOrientation() {
        val orientation = resources.configuration.orientation
        // Both orientations keep a 124 dp top margin; landscape widens the side margins from 89 to
        // 324 scaled dp, narrowing the input block.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 세로모드
            val rlParams = binding.rlInputLayout.layoutParams as ViewGroup.MarginLayoutParams
            rlParams.let {
                it.topMargin = Utils2.dpToScaledPx(this, 124)
                it.leftMargin = Utils2.dpToScaledPx(this, 89)
                it.rightMargin = Utils2.dpToScaledPx(this, 89)
                // Assigning the params back makes the view lay out again with the new margins.
                binding.rlInputLayout.layoutParams = it
            }
        } else {
            // 가로모드
            val rlParams = binding.rlInputLayout.layoutParams as ViewGroup.MarginLayoutParams
            rlParams.let {
                it.topMargin = Utils2.dpToScaledPx(this, 124)
                it.leftMargin = Utils2.dpToScaledPx(this, 324)
                it.rightMargin = Utils2.dpToScaledPx(this, 324)
                binding.rlInputLayout.layoutParams = it
            }
        }
    }

    private fun updateMarginsForSmallScreen() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. Unlike the tablet path, these margins use the unscaled dpToPx conversion.
        runOnUiThread {
            val rlParams = binding.rlInputLayout.layoutParams as ViewGroup.MarginLayoutParams
            rlParams.let {
                it.topMargin = Utils2.dpToPx(this, 93)
                it.leftMargin = Utils2.dpToPx(this, 20)
                it.rightMargin = Utils2.dpToPx(this, 20)
                binding.rlInputLayout.layoutParams = it
            }
        }
    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View stands in so the call never dereferences a null
        // focus.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    fun submitRegistration() {
        hideKeyboard()

        // The groups are concatenated in field order, so "1234", "5678", "9012" and "3456" become
        // "1234567890123456".
        var ocbNo = ""
        ocbNo += ViewCasts.caster.asEditText(binding.edtCardNum1).text
        ocbNo += ViewCasts.caster.asEditText(binding.edtCardNum2).text
        ocbNo += ViewCasts.caster.asEditText(binding.edtCardNum3).text
        ocbNo += ViewCasts.caster.asEditText(binding.edtCardNum4).text

        val cardPw = "${ViewCasts.caster.asEditText(binding.edtPassword).text}"
        presenter.requestCashbagRegister(sequenceNo, ocbNo, cardPw, isAgreed)

        // 로그 전송
        sendRegisterLog()
    }

    fun isInputComplete(): Boolean {
        // All five fields must hold exactly four characters; an empty or shorter field keeps the
        // register button disabled.
        return (ViewCasts.caster.asEditText(binding.edtCardNum1).text.length == 4 &&
                ViewCasts.caster.asEditText(binding.edtCardNum2).text.length == 4 &&
                ViewCasts.caster.asEditText(binding.edtCardNum3).text.length == 4 &&
                ViewCasts.caster.asEditText(binding.edtCardNum4).text.length == 4 &&
                ViewCasts.caster.asEditText(binding.edtPassword).text.length == 4)
    }

    /**
     * Satisfies ContextHolder by returning the activity itself.
     */
    override fun getContext(): Context {
        return this
    }
}
