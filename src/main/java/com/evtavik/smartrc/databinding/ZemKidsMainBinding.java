/*
 * Abstract data-binding holder for a main screen layout built on a CoordinatorLayout with an app
 * bar. It keeps final references to its views and a bindable slot typed as ZemMainFragment. A
 * concrete subclass passes the views in and implements setViewModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evtavik.smartrc.zemkids.main.ZemMainFragment;

public abstract class ZemKidsMainBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final CoordinatorLayout clLayout;
    @NonNull
    public final FrameLayout contentFragmentContainer;
    @NonNull
    public final RecyclerView gnbRecyclerView;
    /**
     * Not a View but the binding of an included layout; reach its views through that binding's own
     * fields.
     */
    @NonNull
    public final ProfileHeaderBinding3 header;
    @NonNull
    public final ImageView ivTop;

    // bound variable
    @Bindable
    protected ZemMainFragment viewModel;

    /**
     * Each of the six view parameters has a distinct type, so a misordered call fails to compile.
     */
    protected ZemKidsMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout, CoordinatorLayout clLayout, FrameLayout contentFragmentContainer
            , RecyclerView gnbRecyclerView, ProfileHeaderBinding3 header, ImageView ivTop) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appbarLayout = appbarLayout;
        this.clLayout = clLayout;
        this.contentFragmentContainer = contentFragmentContainer;
        this.gnbRecyclerView = gnbRecyclerView;
        this.header = header;
        this.ivTop = ivTop;
    }

    public abstract void setViewModel(@Nullable ZemMainFragment viewModel);

}
