/*
 * Two-button dialog whose buttons call listeners taken from a DialogBuilder and then close it,
 * telling the builder's dismiss listener whether the left button was chosen. The init block sets
 * the layout and transparent window, then setup finds the buttons before copying the listeners, so
 * both are ready before showing. For each button, handleClick calls that button's own listener if
 * there is one and otherwise falls back to the ProgressListener. It then records confirmed, which
 * the dismiss listener set in onCreate reads.
 */
package com.evtavik.smartrc.dialog.factory

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.dialog.listener.ProgressListener
import com.evtavik.smartrc.dialog.listener.RequestListener

/**
 * ### 개요
 *
 * 베이스 다이얼로그를 상속받은 다이얼로그입니다.
 * 베이스 다이얼로그를 상속받은 다이얼로그 화면을 구성합니다.
 */
class TidConnectionDialog(context: Context?, builder: DialogConfig) : BaseDialog(context) {

    /* Dialog */
    private var context: Context

    /**
     * Null when the given config is not a DialogBuilder, in which case bindBuilder copies no
     * listeners.
     */
    private val builder: DialogBuilder?
    private var positiveListener: ConfirmListener? = null
    /**
     * Fallback for both buttons, onStart for the left and onStop for the right, used only when
     * that button's own listener is null.
     */
    private var confirmListener: ProgressListener? = null
    private var alternateListener: RequestListener? = null

    /* Button */
    private var leftButton: Button? = null
    private var rightButton: Button? = null

    /**
     * True after the left button and false after the right; closing by back key leaves it
     * unchanged, so it stays false unless the left button was used.
     */
    private var confirmed: Boolean = false

    private val clickListener = View.OnClickListener { view ->
        handleClick(view)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tid_connection_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Requires a non-null context; the constructor throws otherwise.
        this.context = context!!
        this.builder = builder as? DialogBuilder
        setup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener { dialogInterface ->
            builder?.dismissListener?.onDismissed(confirmed)
        }
    }

    protected fun setup() {
        bindButtons()
        bindBuilder()
    }

    private fun bindButtons() {
        leftButton = findViewById<View>(R.id.dialog_left_button) as Button
        rightButton = findViewById<View>(R.id.dialog_right_button) as Button
        leftButton!!.setOnClickListener(clickListener)
        rightButton!!.setOnClickListener(clickListener)
    }

    private fun bindBuilder() {
        confirmListener = builder?.buttonListener
        positiveListener = builder?.confirmListener
        alternateListener = builder?.rightButtonListener

        if (builder?.isCancelable == true) {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (builder!!.isBackKeyDisabled) {
                return true
            }
            // Back closes without touching confirmed, so the dismiss listener gets whatever value
            // it already holds.
            dismiss()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (isShowing()) {
                // Requests a new layout of the decor view each time the showing dialog regains
                // window focus.
                window?.getDecorView()?.requestLayout()
            }
        }
    }

    private fun handleClick(view: View) {
        if (view == leftButton) {
            if (positiveListener != null) {
                positiveListener!!.onConfirm()
            } else {
                confirmListener?.onStart()
            }
            dismiss()
            // Setting confirmed after dismiss() still reaches the dismiss listener, because Dialog
            // delivers that callback through a posted message that runs after this handler
            // returns.
            confirmed = true
        } else if (view == rightButton) {
            if (alternateListener != null) {
                alternateListener!!.onReady()
            } else {
                confirmListener?.onStop()
            }
            dismiss()
            confirmed = false
        }
    }
}
