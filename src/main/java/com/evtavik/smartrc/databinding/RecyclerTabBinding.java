/*
 * Abstract binding that holds three view references, passed in by a subclass constructor and fixed
 * afterwards in final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerTabBinding extends ViewDataBinding {

    @NonNull
    public final View recyclerView;
    @NonNull
    public final View rlLayer;
    @NonNull
    public final View tabLayout;

    protected RecyclerTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View recyclerView
        , View rlLayer
        , View tabLayout
        ) {
        // The views arrive in the order recyclerView, rlLayer, tabLayout. All three are typed
        // View, so swapping two of them would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlLayer = rlLayer;
        this.tabLayout = tabLayout;
    }

}
