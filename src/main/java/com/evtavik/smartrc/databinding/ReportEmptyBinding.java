/*
 * Exposes the views of the empty-report item layout and a bindable holder reference. Its static
 * methods either inflate that layout or attach to a view already inflated from it. Each inflate
 * and bind overload without a component argument fills in DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload hands the layout id to the
 * ViewDataBinding helpers. The concrete subclass supplies setDiagHolder and decides how a new
 * holder reaches the views.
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

public abstract class ReportEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View emptyReportRoot;

  /**
   * Binding of an included layout, so the selector's own views are reached through this object.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.SelectorBinding reportSelector;

  /**
   * Read back by getDiagHolder; it stays null until a subclass's setDiagHolder stores a value.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment mdiagHolder;

  protected ReportEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View emptyReportRoot
      , com.evtavik.smartrc.databinding.SelectorBinding reportSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyReportRoot = emptyReportRoot;
    this.reportSelector = reportSelector;
  }

  public abstract void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment diagHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getDiagHolder() {
    return mdiagHolder;
  }

  /**
   * With attachToRoot true the inflated view is added to root at once; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ReportEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportEmptyBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_empty_normal_report, root, attachToRoot, component);
  }

  @NonNull
  public static ReportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the new root view gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<ReportEmptyBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_empty_normal_report, null, false, component);
  }

  public static ReportEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the empty-report layout; a binding of any other type makes the
    // cast throw.
    return (ReportEmptyBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_empty_normal_report);
  }
}
