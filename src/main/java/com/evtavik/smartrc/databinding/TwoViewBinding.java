/*
 * Holds an ImageView and a RelativeLayout of a layout as public final fields. The constructor
 * stores them in parameter order after ViewDataBinding receives the component, the root and the
 * field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final RelativeLayout rlBtnArea;



    protected TwoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivContent
        , RelativeLayout rlBtnArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = ivContent;
        this.rlBtnArea = rlBtnArea;
    }

}
