/*
 * Holds the buttons and text views of a message dialog, plus one bindable RecommendReceivingDialog
 * item. A concrete subclass maps the views, passes them to the protected constructor in its order,
 * and implements setItem.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.RecommendReceivingDialog;

public abstract class MessageDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvSender;

    @NonNull
    public final TextView tvSubMessage;

    @NonNull
    public final TextView tvUGotSomething;

    @Bindable
    protected RecommendReceivingDialog item;

    /**
     * Arguments are stored one to one by position. With two Buttons followed by five TextViews, a
     * swapped pair of the same type still compiles.
     */
    protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnConfirm, TextView tvContentName, TextView tvMessage, TextView tvSender, TextView tvSubMessage, TextView tvUGotSomething) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContentName = tvContentName;
        this.tvMessage = tvMessage;
        this.tvSender = tvSender;
        this.tvSubMessage = tvSubMessage;
        this.tvUGotSomething = tvUGotSomething;
    }

    public abstract void setItem(@Nullable RecommendReceivingDialog item);

}
