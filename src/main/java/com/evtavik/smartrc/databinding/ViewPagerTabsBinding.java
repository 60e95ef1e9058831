/*
 * Declares typed references to the views of the view_bigbanner_view_pager layout and the static
 * entry points that inflate it or attach to an existing view. Every overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that reaches
 * inflateInternal or the library bind with this layout id. A subclass such as ViewPagerBinding2
 * supplies the views through the protected constructor, after which the final fields never change.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabIndicator;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline tabIndicatorGuideline;

  /**
   * Nullable where the others are not, because ViewPagerBinding2 passes null for it.
   */
  @Nullable
  public final android.view.View view2;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected ViewPagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.tabs.TabLayout tabIndicator
      , androidx.constraintlayout.widget.Guideline tabIndicatorGuideline
      , android.view.View view2
      , androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.tabIndicatorGuideline = tabIndicatorGuideline;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<ViewPagerTabsBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_bigbanner_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent at all, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<ViewPagerTabsBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_bigbanner_view_pager, null, false, component);
  }

  public static ViewPagerTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type.
    return (ViewPagerTabsBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_bigbanner_view_pager);
  }
}
