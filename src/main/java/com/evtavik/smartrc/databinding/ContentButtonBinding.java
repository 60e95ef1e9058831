/*
 * Abstract base for a layout binding that exposes an image view and the relative layout around it;
 * a concrete subclass passes both views up through the constructor, which stores them as final
 * fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final RelativeLayout rlBtnArea;
    protected ContentButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivContent, RelativeLayout rlBtnArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = ivContent;
        this.rlBtnArea = rlBtnArea;
    }
}
