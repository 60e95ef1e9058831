/*
 * Abstract base for a menu header binding holding a back control and a menu name view, both typed
 * as plain View; a subclass supplies them through the constructor, which stores them unchanged.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final View tvMenuName;
    protected MenuHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, View ivBack, View tvMenuName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvMenuName = tvMenuName;
    }
}
