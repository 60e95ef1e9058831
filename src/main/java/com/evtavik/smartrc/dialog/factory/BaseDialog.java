/*
 * Common Dialog base for the dialogs here; both constructors pass only the context to Dialog, and
 * subclasses keep the config themselves.
 */
package com.evtavik.smartrc.dialog.factory;

import android.app.Dialog;
import android.content.Context;

import com.evtavik.smartrc.dialog.builder.DialogConfig;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, DialogConfig config) {
        super(context);

    }
}
