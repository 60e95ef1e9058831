/*
 * Abstract binding that holds a body view and a subtitle TextView as public final fields, which a
 * subclass fills by passing in the views found in its layout.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubTitleBinding extends ViewDataBinding {
    @NonNull
    public final View body;
    @NonNull
    public final TextView subTitle;
    protected SubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View body
        , TextView subTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.subTitle = subTitle;
    }
}
