/*
 * A text-entry screen for the remote that sends the typed text through the activity's
 * RemoconController. The "search" argument read in onAttach sets mode, which picks the title,
 * hint, guide visibility and, when STB is enabled, the command. Without STB the screen sends
 * NumInput and limits the field to numbers. Text is submitted by clicking the input button or
 * releasing Enter, and only while paired; both paths log a navigation event, send, hide the
 * keyboard, clear the field and finish. inputManager is set only by showKeyboard at the end of
 * onInitData, and the click, key and stop paths rely on it.
 */
package com.evtavik.smartrc.remocon

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.ui.TabletEditText
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.ui.TabletTextView
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class RemoconInputCharacterFragment : BaseFragmentCore(), View.OnClickListener, RemoconView {

    private lateinit var mActivity: Activity
    private lateinit var mInput: TextView
    private lateinit var mInputText: EditText
    private lateinit var mClose: ImageView
    private lateinit var mInputTitle: TextView
    /**
     * True when the "search" argument is set; it selects the search wording and the Mobile_Search
     * command.
     */
    private var mode: Boolean = false

    /**
     * Set by showKeyboard; it stays null until then.
     */
    private var inputManager: InputMethodManager? = null

    override fun getLayoutResId(): Int {
        return R.layout.remocon_layout_input_character_window
    }

    override fun getHostActivity(): Activity {
        // Cast to RemoconActivity so that RemoconController's cast of getHostActivity succeeds.
        return mActivity as RemoconActivity
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    override fun onAttach(activity: Activity) {
        this.mActivity = activity
        // Arguments are read before super.onAttach; a missing bundle leaves mode false.
        this.arguments?.let {
            mode = it.getBoolean("search")
        }
        super.onAttach(activity)
    }

    override fun onClick(v: View) {
        // When not paired the click does nothing, and the screen stays open with its text.
        if(NPSManager.isPaired()) {
            submitInput()
            inputManager!!.hideSoftInputFromWindow(mInputText.windowToken, 0)
            mInputText.setText("")
            finish()
        }
    }

    private fun sendCommand(type: RemoteCommand, value: String) {
        (mActivity as RemoconActivity).getRemoconController().sendCommandWithValue(type, value)
    }

    private fun onInputKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // One Enter press submits once, on release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && NPSManager.isPaired() && keyEvent.action == KeyEvent.ACTION_UP) {
            // The finally block closes the screen even if submitInput throws; the inner catch only
            // logs. The keyboard is hidden using the window token of the activity's current focus.
            try {
                try {
                    submitInput()
                } catch (e: Exception) {
                    AppLog.error("RemoconInputCharacterFragment", e.toString())
                }
            } finally {
                inputManager!!.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
                mInputText.setText("")
                finish()
            }
        }
        // Returning false leaves every key event unconsumed, including the Enter press that was
        // just handled.
        return false
    }

    private fun submitInput() {
        // Empty text sends and logs nothing, but both callers still clear the field and finish.
        if (mInputText.length() > 0) {
            var config: String
            var command: RemoteCommand
            // STB enabled with mode true gives Mobile_Search; STB enabled with mode false gives
            // StrInput; no STB gives NumInput. Each has its own config label for the log.
            if (NPSManager.isEnableSTB()) {
                if (mode) {
                    command = RemoteCommand.Mobile_Search
                    config = "검색어입력"
                } else {
                    command = RemoteCommand.StrInput
                    config = "문자입력"
                }
            } else {
                command = RemoteCommand.NumInput
                config = "채널번호입력"
            }
            val inputString = mInputText.text.toString()
            // The navigation log is sent before the command, with the same text as search_keyword.
            MenuNaviBuilder()
                .setPageId("/remotecon")
                .setActionId("click.search.text_input")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    this.config = config
                    this.search_keyword = inputString
                })
                .send()
            sendCommand(command, inputString)
        }
    }

    /**
     * Used only on tablets. It swaps the top margins of the title, field and button between a
     * portrait set (270, 41, 60 dp) and a landscape set (10, 51, 50 dp), scaled through
     * Utils2.dpToScaledPx.
     */
    private fun updateLayoutMargins() {
        val configuration = resources.configuration
        val orientation = configuration.orientation

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 세로 모드일 때 마진 변경
            val titleParams = mInputTitle.layoutParams as ViewGroup.MarginLayoutParams
            titleParams.topMargin = Utils2.dpToScaledPx(context, 270)
            mInputTitle.layoutParams = titleParams

            val inputTextParams = mInputText.layoutParams as ViewGroup.MarginLayoutParams
            inputTextParams.topMargin = Utils2.dpToScaledPx(context, 41)
            mInputText.layoutParams = inputTextParams

            val inputParams = mInput.layoutParams as ViewGroup.MarginLayoutParams
            inputParams.topMargin = Utils2.dpToScaledPx(context, 60)
            mInput.layoutParams = inputParams

        } else {
            // 가로 모드일 때 원래 마진으로 복구
            val titleParams = mInputTitle.layoutParams as ViewGroup.MarginLayoutParams
            titleParams.topMargin = Utils2.dpToScaledPx(context, 10)
            mInputTitle.layoutParams = titleParams

            val inputTextParams = mInputText.layoutParams as ViewGroup.MarginLayoutParams
            inputTextParams.topMargin = Utils2.dpToScaledPx(context, 51)
            mInputText.layoutParams = inputTextParams

            val inputParams = mInput.layoutParams as ViewGroup.MarginLayoutParams
            inputParams.topMargin = Utils2.dpToScaledPx(context, 50)
            mInput.layoutParams = inputParams
        }
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On rotation, margins are recomputed only on tablets, as in onInitData.
        if (Utils2.isTablet2())
            updateLayoutMargins()
    }

    override fun onInitData() {

        mClose = findViewSafe(R.id.remocon_close) as ImageView

        if (Utils2.isTablet2()) {
            // On tablets the views are cast to the Tablet view types, but they are stored in the
            // plain TextView and EditText fields.
            mInputTitle = findViewSafe(R.id.remocon_input_title) as TabletTextView
            mInputText = findViewSafe(R.id.remocon_layout_input_character_window_edit_text_window) as TabletEditText
            mInput = findViewSafe(R.id.remocon_layout_input_character_window_text_input) as TabletTextView
            val guide = findViewSafe(R.id.tv_search_desc) as TabletTextView
            guide.visibility = if(mode) View.VISIBLE else View.GONE

        } else {
            mInputTitle = findViewSafe(R.id.remocon_input_title) as TextView
            mInputText = findViewSafe(R.id.remocon_layout_input_character_window_edit_text_window) as EditText
            mInput = findViewSafe(R.id.remocon_layout_input_character_window_text_input) as TextView

            val guide = findViewSafe(R.id.tv_search_desc) as TextView
            guide.visibility = if(mode) View.VISIBLE else View.GONE
        }

        // Title and hint use the same string for each mode.
        mInputTitle.text = getString(if(mode) R.string.remocon_search_desc else R.string.remocon_input_character)
        mInputText.hint = getString(if(mode) R.string.remocon_search_desc else R.string.remocon_input_character)

        // Hides the host activity's title bar while this screen is shown.
        getBaseActivity().findViewById<View>(R.id.top_container).findViewById<LinearLayout>(R.id.title_container).visibility = View.GONE

        if (!NPSManager.isEnableSTB()) {
            // A decimal number input, matching the NumInput command used without STB.
            mInputText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // Focus moves to the field first, because showKeyboard opens the soft keyboard for the
        // activity's current focus.
        mInputText.requestFocus()
        mInput.setOnClickListener(this)
        mClose.setOnClickListener { onCloseClicked(it) }
        showKeyboard()

        if (Utils2.isTablet2()) {
            updateLayoutMargins() // 현재 모드에 따라 마진 업데이트
        }
    }

    fun showKeyboard() {
        // This also attaches the key listener, so Enter submission works only after this method
        // has run.
        inputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager!!.showSoftInput(mActivity.currentFocus, InputMethodManager.SHOW_IMPLICIT)
        mInputText.setOnKeyListener { view, keyCode, keyEvent -> onInputKey(view, keyCode, keyEvent) }
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden every time the fragment stops.
        inputManager!!.hideSoftInputFromWindow(mInputText.windowToken, 0)
    }
}
