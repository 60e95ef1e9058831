/*
 * Declares the view references for the activity_zem_my_report layout: a nested
 * ZemMyMonthReportBinding named appBar and a TabLayout. Subclasses pass both through the protected
 * constructor. All static inflate and bind overloads use activity_zem_my_report. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ZemMyReportBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.databinding.ZemMyMonthReportBinding appBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * appBar is a complete child binding, not a view, so callers reach the app bar's own views
   * through it.
   */
  protected ZemMyReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.ZemMyMonthReportBinding appBar
      , com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ZemMyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemMyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only lends
    // layout parameters.
    return ViewDataBinding.<ZemMyReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_my_report, root, attachToRoot, component);
  }

  @NonNull
  public static ZemMyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemMyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<ZemMyReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_my_report, null, false, component);
  }

  public static ZemMyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZemMyReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding DataBindingUtil produces for this view and activity_zem_my_report.
    return (ZemMyReportBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_zem_my_report);
  }
}
