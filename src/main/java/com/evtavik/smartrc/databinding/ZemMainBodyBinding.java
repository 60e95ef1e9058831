/*
 * Abstract base for a layout binding that holds a bindable ZemMainActivity and the body container
 * view. Subclasses locate the RelativeLayout and pass it in, and _localFieldCount goes straight to
 * ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.main.ZemMainActivity;

public abstract class ZemMainBodyBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ZemMainActivity activity;
    @NonNull
    public final RelativeLayout layoutBodyContainer;

    protected ZemMainBodyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout layoutBodyContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBodyContainer = layoutBodyContainer;
    }
}
