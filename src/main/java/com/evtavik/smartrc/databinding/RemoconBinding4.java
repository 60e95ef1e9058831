/*
 * Abstract base for the remote-control text input binding; it holds six views typed as plain View,
 * so code that needs widget methods must cast them.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RemoconBinding4 extends ViewDataBinding {
    @NonNull
    public final View remoconClose;
    @NonNull
    public final View remoconInputTitle;
    @NonNull
    public final View remoconEditTextWindow;
    @NonNull
    public final View remoconTextInput;
    @NonNull
    public final View splitView;
    @NonNull
    public final View searchDescription;

    /**
     * Views are stored in argument order, and the NonNull marks rely on subclasses passing real
     * views in exactly this order.
     */
    protected RemoconBinding4(Object _bindingComponent, View _root, int _localFieldCount, View remoconClose, View remoconInputTitle, View remoconEditTextWindow, View remoconTextInput, View splitView, View searchDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remoconClose = remoconClose;
        this.remoconInputTitle = remoconInputTitle;
        this.remoconEditTextWindow = remoconEditTextWindow;
        this.remoconTextInput = remoconTextInput;
        this.splitView = splitView;
        this.searchDescription = searchDescription;
    }
}
