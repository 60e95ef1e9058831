/*
 * Abstract base binding that exposes five layout views as public final fields typed only as View,
 * so callers must cast them to use any widget methods. A concrete subclass supplies the views
 * once, through the constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBindingBase extends ViewDataBinding {

    @NonNull
    public final View btLeft;
    @NonNull
    public final View btRight;
    @NonNull
    public final View tvComment;
    @NonNull
    public final View tvSubMessage;
    @NonNull
    public final View tvTitle;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding before storing
     * the views, which cannot be reassigned afterwards.
     */
    protected DialogButtonsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       View btLeft, View btRight, View tvComment, View tvSubMessage, View tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btLeft = btLeft;
        this.btRight = btRight;
        this.tvComment = tvComment;
        this.tvSubMessage = tvSubMessage;
        this.tvTitle = tvTitle;
    }

}
