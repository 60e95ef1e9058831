/*
 * Base binding for a layout whose only exposed view is an OrientationAwareRecyclerView. The
 * constructor stores it after the superclass receives the binding component, root and local field
 * count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.OrientationAwareRecyclerView;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final OrientationAwareRecyclerView recyclerView;

    protected RecyclerLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            OrientationAwareRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
