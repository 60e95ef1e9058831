/*
 * Abstract data-binding holder for a tabbed sub-screen: a TabLayout, a ViewPager2, a divider line
 * and a top button, plus a bindable MyRecentWatchFragment as its model. A subclass supplies the
 * views through the constructor and implements setViewModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment;

abstract public class SubFragmentTabBinding extends ViewDataBinding {
    @NonNull
    public final View ivTopButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View vLine;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Protected and never assigned here, so it stays null until the subclass's setViewModel sets
     * it.
     */
    @Bindable
    protected MyRecentWatchFragment mViewModel;

    protected SubFragmentTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivTopButton, TabLayout tabLayout, View vLine, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopButton = ivTopButton;
        this.tabLayout = tabLayout;
        this.vLine = vLine;
        this.viewPager = viewPager;
    }

    /**
     * The subclass decides whether storing the fragment also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MyRecentWatchFragment viewModel);
}
