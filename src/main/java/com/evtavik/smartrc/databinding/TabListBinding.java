/*
 * Holds the views of a tab list layout: a tab container and tab layout with a single-tab label and
 * a bottom divider, a list, and an empty view with its message. There is no bindable variable, so
 * a subclass only supplies the seven views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabListBinding extends ViewDataBinding {

    /**
     * Every view is typed only as View, so list, tab or text calls need a cast at the call site;
     * no argument may be null.
     */
    protected TabListBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , View emptyView
            , View recyclerView
            , View tabBottomDivider
            , View tabContainer
            , View tabLayout
            , View tvEmptyMessage
            , View tvSingleTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tabBottomDivider = tabBottomDivider;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvSingleTab = tvSingleTab;
    }

    @NonNull
    public final View emptyView;
    @NonNull
    public final View recyclerView;
    @NonNull
    public final View tabBottomDivider;
    @NonNull
    public final View tabContainer;
    @NonNull
    public final View tabLayout;
    @NonNull
    public final View tvEmptyMessage;
    @NonNull
    public final View tvSingleTab;


}
