/*
 * Shows a dialog without a title bar that holds a title, a message, a sub message and one button,
 * all filled from a DialogBuilder during construction. The constructor sets the layout, then
 * initialize binds the views and copies texts and listeners out of the builder. A button click
 * calls the confirm listener, or the progress listener's onStart when there is none, then
 * dismisses and sets confirmed. The dismiss listener registered in onCreate passes that flag on,
 * so it reports false after a back-key dismissal.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class OneButtonDialog extends BaseDialog {

    /**
     * Cast from the config in the constructor; any other DialogConfig type throws
     * ClassCastException.
     */
    private DialogBuilder builder;

    private boolean confirmed;

    private Button button;

    private TextView titleView;
    private TextView messageView;
    private TextView subMessageView;

    private ProgressListener buttonListener;
    private ConfirmListener confirmListener;

    public OneButtonDialog(Context context, DialogConfig config) {
        super(context);

        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_one_button);

        this.builder = (DialogBuilder) config;
        this.confirmed = false;

        // Runs after setContentView and the builder assignment, because bindViews searches the
        // inflated layout and populateViews reads the builder.
        initialize();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == button) {
                // The confirm listener wins over the progress listener; with neither set, the
                // click only dismisses.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else if (buttonListener != null){
                    buttonListener.onStart();
                }
                dismiss();
                confirmed = true;
            }
        }
    };

    /**
     * For title, message and sub message, a non-empty string wins, then a non-zero resource id,
     * otherwise the view is hidden; for example, a null title with titleResId 0 gives a GONE
     * title.
     */
    private void populateViews() {

        String titleText = builder.getTitle();
        if (TextUtils.isEmpty(titleText)) {
            int titleResId = builder.getTitleResId();
            if (titleResId == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(titleResId);
            }
        } else {
            titleView.setText(titleText);
        }

        String messageText = builder.getMessage();
        if (TextUtils.isEmpty(messageText)) {
            int messageResId = builder.getMessageResId();
            if (messageResId == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(messageResId);
            }
        } else {
            messageView.setText(messageText);
        }

        if (TextUtils.isEmpty(builder.getSubMessage())) {
            int subMessageResId = builder.getSubMessageResId();

            if (subMessageResId == 0) {
                subMessageView.setVisibility(View.GONE);
            } else {
                subMessageView.setText(subMessageResId);
            }
        } else {
            subMessageView.setText(builder.getSubMessage());
        }

        // Works on whatever text the sub message view now holds, whether it came from a string or
        // a resource; a 30-character text gets characters 0 to 24 recolored, while a text of 26 or
        // fewer characters stays plain.
        if (builder.getDialogCode() == 2001) {

            String subMsgText = subMessageView.getText().toString();

            if (!TextUtils.isEmpty(subMsgText) && subMsgText.length() > 26) {
                SpannableString spannable = new SpannableString(subMessageView.getText().toString());
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3c3a65")), 0, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subMessageView.setText(spannable);
            }
        }
        // With no button text and an id of 0, the layout's own button text stays.
        if (TextUtils.isEmpty(builder.getButtonText())) {
            int buttonResId = builder.getButtonResId();
            if (buttonResId != 0) {
                button.setText(buttonResId);
            }
        } else {
            button.setText(builder.getButtonText());
        }

        // Copied into fields so the click listener reads them without going back to the builder.
        buttonListener = builder.getButtonListener();
        confirmListener = builder.getConfirmListener();
        // Only the cancelable case changes outside-touch closing; otherwise the theme default
        // stays.
        if (builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message_main);
        subMessageView = findViewById(R.id.dialog_sub_message);
        button = findViewById(R.id.dialog_left_button);
        button.setOnClickListener(clickListener);
    }

    protected void initialize() {
        bindViews();
        populateViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on first creation, replacing any dismiss listener set on this dialog earlier.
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

    /**
     * With the back key disabled, the event is consumed; otherwise the dialog dismisses with
     * confirmed still false, and the event still reaches Dialog's own handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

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
