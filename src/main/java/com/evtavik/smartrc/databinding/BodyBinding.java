/*
 * Base binding for a layout that exposes one ConstraintLayout named body; the constructor passes
 * root and local field count to ViewDataBinding and keeps the view.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;

public abstract class BodyBinding extends androidx.databinding.ViewDataBinding {
    protected BodyBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout body;
}
