/*
 * Shows an image-only dialog with a left and a right button, configured from a DialogBuilder.
 * Construction sets the window flags and layout and wires the buttons; onCreate adds the dismiss
 * listener. Each button runs its listener, marks the close as a button close and dismisses. The
 * dismiss listener then passes that flag on to the config's dismissListener.
 */
package com.evtavik.smartrc.dialog.factory

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.dialog.listener.RequestListener

/*
문구 없이 이미지만 표시되는 dialog
 */


class ImageOnlyDialog(context: Context, builder: DialogConfig) : BaseDialog(context) {
    /**
     * Set before dismiss by either button, so onDismissed can tell a button close from any other
     * close.
     */
    private var buttonClicked = false
    private var leftButton: Button? = null
    private var rightButton: Button? = null
    private var leftListener: ConfirmListener? = null
    private var rightListener: RequestListener? = null

    /**
     * The config must be a DialogBuilder; a config of any other type throws ClassCastException
     * during construction.
     */
    private val config = builder as DialogBuilder

    /**
     * The left button calls the confirmListener's onConfirm and the right button calls the
     * rightButtonListener's onReady; a null listener is skipped, but the dialog still closes.
     */
    private fun handleButtonClick(view: View) {
        if (view == leftButton) {
            if (null != leftListener) {
                leftListener!!.onConfirm()
            }
            buttonClicked = true
            dismiss()

        } else if (view == rightButton) {
            if (null != rightListener) {
                rightListener!!.onReady()
            }
            buttonClicked = true
            dismiss()
        }
    }

    /**
     * Reports true only when the dialog closed by a button; false for the back key or any other
     * dismiss.
     */
    private fun onDismissed(di: DialogInterface) {
        config.dismissListener?.onDismissed(buttonClicked)
    }

    protected fun initViews() {

        leftListener = config.confirmListener
        rightListener = config.rightButtonListener

        val buttonClick = View.OnClickListener { view -> handleButtonClick(view) }
        leftButton = findViewById(R.id.dialog_left_button)
        leftButton!!.setOnClickListener(buttonClick)
        rightButton = findViewById(R.id.dialog_right_button)
        rightButton!!.setOnClickListener(buttonClick)
    }

    /**
     * requestWindowFeature has to come before setContentView, and initViews after it, because
     * findViewById needs the inflated layout.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_image_only)
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOnDismissListener { di -> onDismissed(di) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With back disabled the key is consumed; otherwise the dialog closes with buttonClicked
        // still false, and the key then gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.isBackKeyDisabled) {
                return true
            } else {
                dismiss()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && isShowing) {
            // Lays out the decor view again once the showing dialog regains focus.
            window?.decorView?.requestLayout()
        }
    }
}
