/*
 * Shows a general two-button dialog whose title, messages and button labels all come from the
 * DialogBuilder. The constructor inflates the layout, then init finds the views, and bindData
 * resolves each text and copies the listeners. Each text is resolved as the builder's string
 * first, then its resource id; a text view is hidden, and a button keeps its layout label, when
 * neither is set. A shared click handler picks a listener for the pressed button, sets clicked and
 * dismisses, and the dismiss callback set in onCreate reports clicked to the builder's
 * DismissListener.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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

public class TwoButtonDialog2 extends BaseDialog {
    // Views
    private TextView titleView;
    private TextView messageView;
    private TextView subMessageView;
    private Button leftButton;
    private Button rightButton;

    // Listeners
    private ProgressListener buttonListener;
    private ConfirmListener primaryListener;
    /**
     * Checked first on a right press; only when it is null does the press fall back to
     * buttonListener.onStop.
     */
    private RequestListener secondaryListener;

    // Configuration
    private DialogBuilder builder;
    /**
     * True only after a button press; a back-key or outside-touch close reports false to the
     * DismissListener.
     */
    private boolean clicked;

    /**
     * Both buttons share this handler, which tells them apart by reference. The left button
     * prefers primaryListener over buttonListener.onStart.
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

    public TwoButtonDialog2(Context context, DialogConfig builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button);
        // The DialogConfig must be a DialogBuilder, or this cast throws ClassCastException.
        this.builder = (DialogBuilder) builder;
        this.clicked = false;
        // init runs after setContentView so the views it looks up exist.
        init();
    }

    /**
     * For every text, the builder's string wins. TextUtils.isEmpty treats null and "" alike, so
     * either falls back to the resource id, and an id of 0 hides the view. For example, a null
     * title with titleResId 0 hides titleView, while an empty title with a nonzero id shows that
     * resource.
     */
    private void bindData() {
        String title = this.builder.getTitle();
        if (TextUtils.isEmpty(title)) {
            int titleResId = this.builder.getTitleResId();
            if (titleResId == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(titleResId);
            }
        } else {
            titleView.setText(title);
        }

        // The main message follows the same string, then resource id, then hidden order as the
        // title.
        String message = this.builder.getMessage();
        if (TextUtils.isEmpty(message)) {
            int messageResId = this.builder.getMessageResId();
            if (messageResId == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(messageResId);
            }
        } else {
            messageView.setText(message);
        }

        // The sub message also falls back from string to resource id and is hidden when both are
        // unset.
        String subMessage = this.builder.getSubMessage();
        if (TextUtils.isEmpty(subMessage)) {
            int subMessageResId = this.builder.getSubMessageResId();
            if (subMessageResId == 0) {
                subMessageView.setVisibility(View.GONE);
            } else {
                subMessageView.setText(subMessageResId);
            }
        } else {
            subMessageView.setText(subMessage);
        }

        // bindData never hides a button: with no text and an id of 0, the left button keeps the
        // label from the layout.
        String leftButtonText = this.builder.getButtonText();
        if (TextUtils.isEmpty(leftButtonText)) {
            int buttonResId = this.builder.getButtonResId();
            if (buttonResId != 0) {
                leftButton.setText(buttonResId);
            }
        } else {
            leftButton.setText(leftButtonText);
        }

        // The right label comes from the secondary text or secondary resource id, and likewise
        // falls back to the layout's label.
        String rightButtonText = this.builder.getSecondaryButtonText();
        if (TextUtils.isEmpty(rightButtonText)) {
            int buttonResId = this.builder.getSecondaryButtonResId();
            if (buttonResId != 0) {
                rightButton.setText(buttonResId);
            }
        } else {
            rightButton.setText(rightButtonText);
        }

            // The listeners are copied once at construction, so later builder changes do not reach
            // this dialog.
            this.buttonListener = this.builder.getButtonListener();
            this.primaryListener = this.builder.getConfirmListener();
            this.secondaryListener = this.builder.getRightButtonListener();

            // Touch-outside cancelling is turned off only when the builder reports not cancelable;
            // otherwise it is left unchanged.
            if (!this.builder.isCancelable()) {
                setCanceledOnTouchOutside(false);
            }

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message_main);
        subMessageView = (TextView) findViewById(R.id.dialog_sub_message);
        leftButton = (Button) findViewById(R.id.dialog_left_button);
        leftButton.setOnClickListener(buttonClickListener);
        rightButton = (Button) findViewById(R.id.dialog_right_button);
        rightButton.setOnClickListener(buttonClickListener);
    }

    protected void init() {
        initViews();
        bindData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The DismissListener is fetched from the builder only at dismiss time.
                DismissListener dl = builder.getDismissListener();
                if (dl != null) {
                    dl.onDismissed(clicked);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // A disabled back key is swallowed by returning true, and the dialog stays up.
            // Otherwise the dialog is dismissed and the event continues to super.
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
        // Each time the visible dialog regains window focus, the decor view is asked for a fresh
        // layout pass.
        if (hasFocus&&isShowing() ) {
            Window window = this.getWindow();
            if (window!=null) {
                window.getDecorView().requestLayout();
            }
        }
    }
}
