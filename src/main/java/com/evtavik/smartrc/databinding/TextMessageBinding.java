/*
 * Wraps a layout whose only exposed view is a message TextView, which the constructor stores after
 * ViewDataBinding receives the root and field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextMessageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvMessage;

    protected TextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
    }

}
