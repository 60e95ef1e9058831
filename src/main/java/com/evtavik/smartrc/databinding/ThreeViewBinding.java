/*
 * Holds three views of a layout, two ImageViews and a TextView, as public final fields. A subclass
 * passes them in field order, and ViewDataBinding receives the component, the root and the local
 * field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dialogContainer;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView tvTitleValue;



    protected ThreeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dialogContainer
        , ImageView ivBackground
        , TextView tvTitleValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogContainer = dialogContainer;
        this.ivBackground = ivBackground;
        this.tvTitleValue = tvTitleValue;
    }

}
