/*
 * Dialog with a title, content text and optional submit and cancel buttons, built from the
 * dialog_notification layout in the constructor. setSubmitButton and setCancelButton show a
 * button, set its text and attach a handler that dismisses the dialog before running the caller's
 * listener.
 */
package com.skt.fido.uaf.tidclient.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.skt.tid.R;

public class NotificationDialog extends Dialog {

    public TextView titleText;
    public TextView contentText;

    public TextView submitButton;
    public TextView cancelButton;

    public NotificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Final because the constructor calls it, so no subclass override can run before the subclass
     * is set up.
     */
    public final void initView() {
        // requestFeature must come before setContentView or Android throws; the transparent
        // background lets the layout's own background show.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.dialog_notification);

        // Width is set after setContentView so the dialog spans the screen width.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);

        titleText = findViewById(R.id.dialogTitle);
        contentText = findViewById(R.id.dialogContent);

        submitButton = findViewById(R.id.submit);
        cancelButton = findViewById(R.id.cancel);
    }

    public void setCancelButton(String text, final View.OnClickListener listener) {
        // findViewById returns null if the layout lacks the id, and then this call does nothing.
        if(cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(text);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs after the dialog closes; a null
                    // listener just closes it, and a later call replaces this handler.
                    dismiss();
                    if(listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    public void setSubmitButton(String text, final View.OnClickListener listener) {
        if(submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(text);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
