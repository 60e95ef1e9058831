/*
 * Abstract base binding that keeps four views of a description item, each stored as a plain View,
 * for subclasses to supply through the constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final View body;
    @NonNull
    public final View ivImage;
    @NonNull
    public final View tvDesc;
    @NonNull
    public final View tvTitle;

    /**
     * The views are assigned by position, and because all four are typed View, a swapped argument
     * still compiles and mislabels the views.
     */
    protected ItemDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, View view2, View view3, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = view;
        this.ivImage = view2;
        this.tvDesc = view3;
        this.tvTitle = view4;
    }
}
