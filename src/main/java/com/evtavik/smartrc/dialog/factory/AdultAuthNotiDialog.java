/*
 * Shows a two-button notice whose buttons pass the press on to listeners taken from the builder
 * and then close the dialog. The constructor sets the layout and runs init, which finds both
 * buttons and copies the listeners out of the DialogBuilder. The shared click handler picks a
 * listener for the pressed button, sets clicked and dismisses. The dismiss callback registered in
 * onCreate reports clicked to the builder's DismissListener, so a close by button can be told
 * apart from a back-key or outside-touch close.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.listener.ConfirmListener;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ProgressListener;
import com.evtavik.smartrc.dialog.listener.RequestListener;

public class AdultAuthNotiDialog extends BaseDialog {
    // Buttons
    private Button leftButton;
    private Button rightButton;

    // Listener
    private ProgressListener buttonListener;
    /**
     * Has priority over buttonListener for the left button; when it is null, a left press falls
     * back to buttonListener.onStart.
     */
    private ConfirmListener primaryListener;
    /**
     * Plays the same role for the right button, falling back to buttonListener.onStop when it is
     * null.
     */
    private RequestListener secondaryListener;

    // Configuration
    private DialogBuilder builder;
    /**
     * Set only by a button press, before dismiss, and handed to the DismissListener; it stays
     * false when the dialog closes any other way.
     */
    private boolean clicked;

    /**
     * Both buttons share this handler, and the branch is chosen by comparing the clicked view with
     * the stored button references. Any other view does nothing.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == leftButton) {
                if (primaryListener != null) {
                    primaryListener.onConfirm();
                } else {
                    if (buttonListener != null) {
                        buttonListener.onStart();
                    }
                }
                clicked = true;
                dismiss();
            } else if (v == rightButton) {
                if (secondaryListener != null) {
                    secondaryListener.onReady();
                } else {
                    if (buttonListener != null) {
                        buttonListener.onStop();
                    }
                }
                clicked = true;
                dismiss();
            }
        }
    };

    public AdultAuthNotiDialog(Context context, DialogConfig builder) {
        super(context);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_adult_auth_noti);
        // Any DialogConfig passed in must really be a DialogBuilder, or construction fails here
        // with ClassCastException.
        this.builder = (DialogBuilder) builder;
        this.clicked = false;
        // init runs after setContentView so that findViewById can reach the buttons in the
        // inflated layout.
        init();
    }

    private void initListeners() {
        // The listeners are read once here, so replacing them on the builder after construction
        // does not reach this dialog.
        buttonListener = this.builder.getButtonListener();
        primaryListener = this.builder.getConfirmListener();
        secondaryListener = this.builder.getRightButtonListener();

        // Touch-outside cancelling is turned off only when the builder reports not cancelable;
        // otherwise it is left unchanged.
        if (!this.builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }
    }

    private void initButtons() {
        leftButton = (Button) findViewById(R.id.dialog_left_button);
        leftButton.setOnClickListener(buttonClickListener);
        rightButton = (Button) findViewById(R.id.dialog_right_button);
        rightButton.setOnClickListener(buttonClickListener);
    }

    protected void init() {
        initButtons();
        initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Unlike the button listeners, the DismissListener is fetched from the builder
                // only when the dismiss happens.
                DismissListener dl = builder.getDismissListener();
                if (dl != null) {
                    dl.onDismissed(clicked);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // When the builder disables the back key, returning true consumes the event before super
        // sees it, and the dialog stays open. Otherwise the dialog is dismissed and the event
        // still goes on to super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.builder.isBackKeyDisabled()) {
                return true;
            }

            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the shown dialog regains window focus, the decor view is asked for a fresh
        // layout pass.
        if (hasFocus&&isShowing() ) {
            Window window = this.getWindow();
            if (window!=null) {
                window.getDecorView().requestLayout();
            }
        }
    }
}
