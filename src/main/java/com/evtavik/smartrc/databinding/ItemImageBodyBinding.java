/*
 * Abstract base binding that holds a ConstraintLayout body and an ImageView, which subclasses
 * supply through its constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBodyBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ImageView ivImage;

    /**
     * The two parameters have different types, so the compiler rejects a swapped body and image.
     */
    protected ItemImageBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = constraintLayout;
        this.ivImage = imageView;
    }
}
