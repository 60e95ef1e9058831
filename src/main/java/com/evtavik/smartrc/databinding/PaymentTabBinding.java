/*
 * Holds typed references to a payment tab's header view and its left and right views. The class is
 * abstract, so a subclass finds the views and this constructor only stores them.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentTabBinding extends ViewDataBinding {
    @NonNull
    public final View tvPaymentTabHeader;
    @NonNull
    public final View vLeft;
    @NonNull
    public final View vRight;

    protected PaymentTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View tvPaymentTabHeader,
            View vLeft, View vRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPaymentTabHeader = tvPaymentTabHeader;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }
}
