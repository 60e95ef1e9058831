/*
 * Exposes the body ConstraintLayout and the image view of a single image item layout, so callers
 * can reach them without lookups. It has no bindable variables; the constructor forwards the root
 * and field count to ViewDataBinding and then stores both views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding6 extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout body;
    @NonNull
    public final android.widget.ImageView ivImage;

    protected ImageItemBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout body
        , android.widget.ImageView ivImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.ivImage = ivImage;
    }

}
