/*
 * Holds the synopsis dialog's close button and list view, along with a BottomChooserDialog that a
 * subclass attaches through setSynopsis.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.synopsis.BottomChooserDialog;

public abstract class SynopsisBinding extends ViewDataBinding {

    protected SynopsisBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , View btnClose
            , View recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final View btnClose;
    @NonNull
    public final View recyclerView;

    /**
     * Assigned only by the subclass's setSynopsis, which accepts null.
     */
    @Bindable protected BottomChooserDialog synopsis;
    public abstract void setSynopsis(@Nullable BottomChooserDialog synopsis);


}
