/*
 * Declares the base binding for a layout with a card tab view, a TabLayout and a ViewPager2, which
 * a subclass constructor hands in once and which are exposed as final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.my.MyPaymentsFragment;

public abstract class PayViewPagerBinding extends ViewDataBinding {
    protected PayViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View cardTab, TabLayout tabLayout, ViewPager2 viewPagerPay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTab = cardTab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPagerPay;
    }
    @NonNull
    public final View cardTab;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    protected MyPaymentsFragment mViewModel;
    public abstract void setViewModel(@Nullable MyPaymentsFragment viewModel);
}
