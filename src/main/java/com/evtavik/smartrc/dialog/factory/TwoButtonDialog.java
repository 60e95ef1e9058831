/*
 * Shows a dialog without a title bar with a message, a sub message and two buttons, wired from a
 * DialogBuilder during construction. The constructor sets the layout, then initialize binds the
 * views and copies the confirm, request and progress listeners. The left button calls the confirm
 * listener, or else the progress listener's onStart; the right button calls the request listener's
 * onReady, or else onStop. Both buttons set confirmed and dismiss, so the dismiss listener
 * registered in onCreate gets true after either button and false after a back-key dismissal.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.listener.ConfirmListener;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ProgressListener;
import com.evtavik.smartrc.dialog.listener.RequestListener;

public class TwoButtonDialog extends BaseDialog {

    /**
     * Cast from the config; any other DialogConfig type throws ClassCastException.
     */
    private DialogBuilder builder;

    private boolean confirmed;

    private Button leftButton;
    private Button rightButton;
    private ProgressListener buttonListener;
    private ConfirmListener confirmListener;
    private RequestListener rightButtonListener;

    private TextView messageView;
    private TextView subMessageView;

    public TwoButtonDialog(Context context, DialogConfig config) {
        // requestWindowFeature must precede setContentView, and initialize must follow it, since
        // bindViews searches the inflated layout.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_plus_noti);

        this.builder = (DialogBuilder) config;
        this.confirmed = false;

        initialize();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == leftButton) {
                // The confirm listener wins; with neither listener set, the click only dismisses.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else if (buttonListener != null){
                    buttonListener.onStart();
                }
                confirmed = true;
                dismiss();
            } else if (v == rightButton) {
                // The request listener wins over the progress listener's onStop.
                if (rightButtonListener != null) {
                    rightButtonListener.onReady();
                } else if (buttonListener != null){
                    buttonListener.onStop();
                }
                confirmed = true;
                dismiss();
            }
        }
    };

    private void applyBuilderData() {
        buttonListener = builder.getButtonListener();
        confirmListener = builder.getConfirmListener();

        rightButtonListener = builder.getRightButtonListener();

        // Only the cancelable case turns off closing on an outside touch; otherwise the theme
        // default stays.
        if (builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }

    }

    private void bindViews() {
        messageView = findViewById(R.id.dialog_message_main);
        subMessageView = findViewById(R.id.dialog_sub_message);
        leftButton = findViewById(R.id.dialog_left_button);
        leftButton.setOnClickListener(clickListener);

        rightButton = findViewById(R.id.dialog_right_button);
        rightButton.setOnClickListener(clickListener);
    }

    protected void initialize() {
        bindViews();
        applyBuilderData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces any dismiss listener set on this dialog before its first show.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                DismissListener dismisListener = builder.getDismissListener();
                if (dismisListener != null) {

                    dismisListener.onDismissed(confirmed);

                }
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // With the back key disabled, the event is consumed; otherwise the dialog dismisses with
        // confirmed still false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (builder.isBackKeyDisabled()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only a focused, showing dialog with a window asks its decor view for a new layout pass.
        if (hasFocus && isShowing()) {
            Window window = getWindow();
            if (window != null) {
                View view = window.getDecorView();
                view.requestLayout();
            }
        }
    }
}
