/*
 * Abstract base for the pairing screen binding; it exposes one non-null FrameLayout, mainFrame,
 * which subclasses pass in together with the binding component, root and local field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PairingMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mainFrame;

    protected PairingMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mainFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainFrame = mainFrame;
    }
}
