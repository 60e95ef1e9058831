/*
 * Holds typed references to a two-button dialog's five views, all typed as plain View and filled
 * once by the protected constructor. There is no bindable variable, so the subclass supplies only
 * localFieldCount and the views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonDialogBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final View btLeft;

    @NonNull
    public final View btRight;

    @NonNull
    public final View tvComment;

    @NonNull
    public final View tvTitle;

    @NonNull
    public final View tvUpperMessage;

    protected TwoButtonDialogBinding2(Object bindingComponent, View root, int localFieldCount
        , View btLeft
        , View btRight
        , View tvComment
        , View tvTitle
        , View tvUpperMessage
    ) {
        // localFieldCount sizes the base binding's observed-field table.
        super(bindingComponent, root, localFieldCount);
        this.btLeft = btLeft;
        this.btRight = btRight;
        this.tvComment = tvComment;
        this.tvTitle = tvTitle;
        this.tvUpperMessage = tvUpperMessage;
    }

}
