/*
 * Abstract binding that holds the full-screen loading RelativeLayout and its ImageView as public
 * final fields. A subclass finds the two views and passes them, along with the binding component,
 * root and observed-field count, to this constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FullscreenLoadingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout fullscreenLoading;
    @NonNull
    public final ImageView fullscreenLoadingImg;
    protected FullscreenLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout fullscreenLoading
        , ImageView fullscreenLoadingImg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullscreenLoading = fullscreenLoading;
        this.fullscreenLoadingImg = fullscreenLoadingImg;
    }
}
