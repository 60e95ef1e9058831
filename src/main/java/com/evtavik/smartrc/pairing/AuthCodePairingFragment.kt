/*
 * Shows a six-cell auth code entry screen and sends the typed code to PairingActivity for code
 * pairing. The field's text is copied into six TextViews in authCodeContainer, and confirmButton
 * is enabled once at least six characters exist. onInitData sets the lateinit views and listeners,
 * so it must run before any listener fires. A confirm click and the IME next or done action both
 * end in requestPairing. Focus and clicks schedule delayed scrolls through the shared handler;
 * clearResult cancels them and restores the soft input mode, and configuration changes detach and
 * reattach the fragment to rebuild it.
 */
package com.evtavik.smartrc.pairing

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseBundle
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.ui.ButtonType
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class AuthCodePairingFragment : BaseFragmentCore() {

    private var scrollView: ScrollView? = null
    /**
     * Set in onInitData; onTextChanged casts its first six children to TextView, so the layout
     * must put six TextViews there.
     */
    private lateinit var authCodeContainer: RelativeLayout
    private lateinit var editText: EditText
    private var confirmButton: ButtonType? = null
    private var invalidCodeView: TextView? = null

    private val TAG = "AuthCodePairingFragment"
    /**
     * Created lazily by scheduleScrollToBottom and set to null in clearResult, so a later focus
     * after clearResult creates a new one.
     */
    private var handler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun getLayoutResId(): Int {
        return if (Utils2.isTablet2()) R.layout.pairing_fragment_auth_code_tablet
        else R.layout.pairing_fragment_auth_code
    }

    override fun onInitData() {
        super.onInitData()

        // Replaces the top menu with this page's title and navigationListener, which only reacts
        // to item index 10.
        baseActivity!!.removeTopMenu2()
        baseActivity!!.addTopMenuWithListener(3, getString(R.string.setting_stb_connect_sever), navigationListener)
        baseActivity!!.setTopMenuBackground2(R.color.c_0b0127)
        // ADJUST_RESIZE shrinks the window for the keyboard so the ScrollView has room to scroll;
        // clearResult puts the mode back to UNSPECIFIED.
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        scrollView = findViewSafe(R.id.sv_root) as ScrollView
        authCodeContainer = findViewSafe(R.id.rl_auth_code_container) as RelativeLayout
        editText = findViewSafe(R.id.edit_text_auth_number) as EditText
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener(editorActionListener)
        editText.setOnFocusChangeListener { view, hasFocus ->
            onEditTextFocusChanged(view, hasFocus)
        }
        editText.setOnClickListener { view ->
            onEditTextClicked(view)
        }
        // Starts unfocused, so the focus listener's delayed scroll is not scheduled during setup.
        editText.clearFocus()

        confirmButton = findViewSafe(R.id.btn_confirm_pairing) as ButtonType
        confirmButton!!.setAutoClickable(true)
        // Stays disabled until onTextChanged sees at least six characters.
        confirmButton!!.isEnabled = false
        confirmButton!!.setOnClickListener(onConfirmClickListener)

        invalidCodeView = findViewSafe(R.id.tv_invalid_auth_code) as TextView

        val navi_builder = MenuNaviBuilder()
        navi_builder.setPageId("/my/connect_stb/btv_auth_number")
            .setActionId("page_show")
            .send()

    }

    /**
     * Needs onInitData to have run first, since invalidCodeView is read with !!.
     */
    fun showInvalidCodeMessage() {
        invalidCodeView!!.visibility = View.VISIBLE
    }

    override fun <B : BaseBundle> onFragmentResult(requestCode: Int, resultCode: Int, data: B) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only the pair requestCode 206 with resultCode 0 closes this fragment; any other result
        // is handled by super alone.
        if (requestCode == 206 && resultCode == 0) {
            finish()
        }
    }

    override fun clearResult() {
        super.clearResult()
        // The order matters: hide the keyboard, drop pending scroll runnables so scrollToBottom
        // cannot fire after teardown, then reset the input mode.
        hideSoftKeyboard()

        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }

        if (baseActivity?.window != null) {
            baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        }
    }
    /**
     * Null until the first configuration change, so the first call always counts as a layout
     * change and refreshes.
     */
    private var lastScreenLayout: Int? = null

    // 레이아웃 갱신 필요하면 true 반환해서 이후 orientation 로직 스킵
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        // Compares the whole screenLayout bitfield, so a change in any of its size, long or
        // direction bits triggers a refresh.
        val currentScreenLayout = newConfig.screenLayout
        AppLog.debug("PairingTypeSelectFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}")

        if (lastScreenLayout != currentScreenLayout) {
            lastScreenLayout = currentScreenLayout
            // Clears the cached tablet decision so isTablet2 is worked out again for the new
            // screen layout.
            Utils2.resetTabletCache()

            activity?.supportFragmentManager?.findFragmentById(this.id)?.let {
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.detach(it)
                    ?.commitAllowingStateLoss()
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.setReorderingAllowed(false)
            }
            // Reattaching rebuilds the view; returning true makes onConfigurationChanged skip its
            // orientation branch, so one change rebuilds once.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.attach(this)
                ?.commitAllowingStateLoss()

            return true
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) return

        // Without a screenLayout change, landscape and portrait still get the same detach and
        // attach; other orientation values do nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    activity?.supportFragmentManager?.findFragmentById(this.id)?.let {
                        activity?.supportFragmentManager
                            ?.beginTransaction()
                            ?.detach(it)
                            ?.commitAllowingStateLoss()
                        activity?.supportFragmentManager
                            ?.beginTransaction()
                            ?.setReorderingAllowed(false)
                    }
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.attach(this)
                        ?.commitAllowingStateLoss()
                } catch (ignore: Exception) {
                    // Transaction errors are printed and not rethrown, so a failed rebuild leaves
                    // the current view in place.
                    ignore.printStackTrace()
                }
            }
        }
    }

    private fun hideSoftKeyboard() {
        AppLog.info(TAG, "hideSoftKeyboard()")

        // The safe cast gives null when there is no context or service, and then the check below
        // skips hiding.
        val inputMethodManager: InputMethodManager? = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: null
        // Hiding needs the focused view's window token; with no focused view the keyboard is left
        // as it is.
        if (inputMethodManager != null && baseActivity?.getCurrentFocus() != null && baseActivity?.getCurrentFocus()?.getWindowToken() != null) {
            inputMethodManager!!.hideSoftInputFromWindow(baseActivity?.getCurrentFocus()?.getWindowToken(), 0)
        }
    }

    private fun scheduleScrollToBottom() {
        if (handler == null) {
            // Handler() binds to the calling thread's Looper; the callers here are view listeners.
            handler = Handler()
        }

        if (handler != null) {
            // Every focus or click posts another run 300 ms later; earlier posts are not removed
            // until clearResult.
            handler!!.postDelayed({
                scrollToBottom()
            }, 300L)
        }
    }

    private fun scrollToBottom() {
        scrollView!!.fullScroll(ScrollView.FOCUS_DOWN)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Example: s = "12" gives cells 0 and 1 "1" and "2" in white, and cells 2 to 5 "0" in
            // grey #4a4a4a.
            for (i in 0..5) {
                val text = authCodeContainer.getChildAt(i) as TextView
                text?.setText(if ((i < s.length)) (s[i]).toString() else "0")
                text?.setTextColor(if ((i < s.length)) {
                    Color.WHITE
                } else {
                    Color.parseColor("#4a4a4a")
                })
            }

            // length > 5 means six or more characters enable the button; any edit that shortens
            // the text disables it again.
            confirmButton!!.isEnabled = (s.length > 5)
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    private val onConfirmClickListener = View.OnClickListener { v ->
        if (v === confirmButton) {

            AppLog.info(TAG, "mOnClickListener mBtnConfirm")

            val navi_builder = MenuNaviBuilder()
            navi_builder
                .setPageId("/my/connect_stb/btv_auth_number")
                .setActionId("click.connect_stb.confirm")
                .setActionBody( MenuNaviActionBodyItem().apply { config = "btv_auth_number" }).send()

            // The button stays disabled after sending until the next text change runs
            // onTextChanged and enables it.
            confirmButton!!.isEnabled = false
            hideSoftKeyboard()
            requestPairing()
        }
    }

    private val editorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            var result = false

            // With six or more characters, next or done pairs at once; shorter input only keeps
            // the button disabled. result stays false, so the event is never marked consumed.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    hideSoftKeyboard()
                    if (editText.length() > 5) {
                        requestPairing()
                    } else {
                        confirmButton!!.isEnabled = false
                    }
                } catch (e: Exception) {
                }

                result
            } else {
                result
            }

        }

    private fun onEditTextFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            scheduleScrollToBottom()
        }
    }

    private fun onEditTextClicked(view: View) {
        scheduleScrollToBottom()
    }

    /**
     * Sends an empty nickname, PAIRING_TYPE.CODE and the raw field text; it fails with a cast
     * error if the host activity is not a PairingActivity.
     */
    private fun requestPairing() {
        AppLog.debug(TAG, "request Pairing")
        hideSoftKeyboard()
        (getActivity() as PairingActivity).requestStbNicknames("", NPSManager.PAIRING_TYPE.CODE, editText.getText().toString())
        confirmButton!!.isEnabled = false
    }

    private val navigationListener = object : TopMenuView.ItemClickListener {
        override fun onItemClick(index: Int) {
            when (index) {
                // Opens the browser page using the same page id that the log events use.
                10 -> {
                    (baseActivity as PairingActivity).showAuthCodeBrowserPage("/my/connect_stb/btv_auth_number")
                }
            }
        }
    }

}
