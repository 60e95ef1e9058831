/*
 * Abstract holder for two toolbar views, ivBack and tvMenuName, typed only as View and stored once
 * from a subclass constructor; it carries no bindable variable.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMenuBinding extends ViewDataBinding {

    @NonNull
    public final View ivBack;
    @NonNull
    public final View tvMenuName;

    protected ToolbarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivBack, View tvMenuName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvMenuName = tvMenuName;
    }

}
