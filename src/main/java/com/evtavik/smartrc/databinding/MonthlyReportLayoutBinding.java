/*
 * Abstract binding for the item_zem_monthly_holder layout. It exposes two included child bindings,
 * an EmptyMonthlyReportBinding and a MonthlyReportBinding2, set once through the constructor. The
 * static factories all resolve to that layout: the inflate overloads with a parent may attach to
 * it, the others inflate with no parent, and bind wraps an existing view. Overloads without a
 * component argument use DataBindingUtil's default component.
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

public abstract class MonthlyReportLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.databinding.EmptyMonthlyReportBinding emptyMonthlyReport;

  @NonNull
  public final com.evtavik.smartrc.databinding.MonthlyReportBinding2 monthlyReport;

  protected MonthlyReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.EmptyMonthlyReportBinding emptyMonthlyReport
      , com.evtavik.smartrc.databinding.MonthlyReportBinding2 monthlyReport) {
    // _localFieldCount is the number of observable fields a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    // Both children are final and non-null, so subclasses can forward invalidation and rebinding
    // to them without checks.
    this.emptyMonthlyReport = emptyMonthlyReport;
    this.monthlyReport = monthlyReport;
  }

  @NonNull
  public static MonthlyReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonthlyReportLayoutBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_monthly_holder, root, attachToRoot, component);
  }

  @NonNull
  public static MonthlyReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false returns a root that belongs to no view group.
    return ViewDataBinding.<MonthlyReportLayoutBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_monthly_holder, null, false, component);
  }

  public static MonthlyReportLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthlyReportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup uses this layout's id, and its result is cast to the abstract type.
    return (MonthlyReportLayoutBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_monthly_holder);
  }
}
