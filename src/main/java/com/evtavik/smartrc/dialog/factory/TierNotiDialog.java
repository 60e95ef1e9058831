/*
 * Shows a one-button notice whose main message, alert text and description visibility depend on
 * whether the builder's dialog code is 2006. The constructor picks a tablet or phone layout, then
 * init finds the views, and bindData sets the texts and copies the listeners from the
 * DialogBuilder. Pressing the button calls the ConfirmListener, or buttonListener.onStart when
 * none is set, then dismisses. The dismiss callback registered in onCreate reports clicked to the
 * builder's DismissListener.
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
import com.evtavik.smartrc.util.Utils2;

public class TierNotiDialog extends BaseDialog {
    // Views
    private TextView titleView;
    private TextView messageView;
    private TextView subMessageView;
    private TextView alertView;
    private TextView descView;
    /**
     * Taken from the layout's left-button id; it is the only button this dialog wires up.
     */
    private Button confirmButton;

    // Listeners
    private ProgressListener buttonListener;
    /**
     * Has priority over buttonListener, so each press calls only one of the two listeners.
     */
    private ConfirmListener primaryListener;

    private Context context;
    // Configuration
    private DialogBuilder builder;
    /**
     * Set by the button press; the back key and outside touch leave it false for the
     * DismissListener.
     */
    private boolean clicked;

    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == confirmButton) {
                if (primaryListener != null) {
                    primaryListener.onConfirm();
                } else {
                    if (buttonListener != null) {
                        buttonListener.onStart();
                    }
                }
                dismiss();
                clicked = true;
            }
        }
    };

    public TierNotiDialog(Context context, DialogConfig builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is chosen once, here, from Utils2.isTablet2(). Both layouts must define every
        // view id that initViews looks up.
        setContentView(Utils2.isTablet2() ? R.layout.dialog_tier_noti_tablet :R.layout.dialog_tier_noti);
        this.context = context;
        this.builder = (DialogBuilder) builder;
        this.clicked = false;
        init();
    }

    private void bindData() {
        // dialog code 2006: high tier connection
        boolean isHighTierConnectionDialog = builder.getDialogCode()== 2006;
        // With a null context, the message and alert keep whatever text the layout gives them.
        if(null!=context) {
            messageView.setText(context.getText(isHighTierConnectionDialog?R.string.stb_connect_high_tier_popup_main_message:R.string.stb_connect_low_tier_popup_main_message));
        }
        if(null!=context) {
            alertView.setText(context.getText(isHighTierConnectionDialog?R.string.stb_connect_high_tier_popup_alert:R.string.stb_connect_low_tier_popup_alert));
        }
        // descView is shown only in the non-2006 case; titleView and subMessageView are left as
        // the layout sets them.
        if(!isHighTierConnectionDialog){
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        this.buttonListener = this.builder.getButtonListener();
        this.primaryListener = this.builder.getConfirmListener();
        if (this.builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message_main);
        subMessageView = (TextView) findViewById(R.id.dialog_sub_message);
        alertView = (TextView) findViewById(R.id.dialog_alert);
        descView = (TextView) findViewById(R.id.dialog_desc);
        confirmButton = (Button) findViewById(R.id.dialog_left_button);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    protected void init() {
        initViews();
        // initViews must run first because bindData writes into the views it finds.
        bindData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The DismissListener is read from the builder when the dismiss happens, not at
                // construction.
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
            // With the back key disabled, returning true consumes the event and keeps the dialog
            // open. Otherwise the dialog is dismissed and the event is still passed to super.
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
        // Each time the shown dialog regains focus, the decor view is asked to lay itself out
        // again.
        if (hasFocus&&isShowing() ) {
            Window window = this.getWindow();
            if (window!=null) {
                window.getDecorView().requestLayout();
            }
        }
    }
}
