/*
 * Abstract binding for the item_zem_empty_monthly_report layout that holds one view reference,
 * emptyMonthlyReportLayout, and a bindable ZemMyMainFragment holder. Its static inflate and bind
 * methods turn that layout, or a view that already exists, into an instance. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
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
import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public abstract class EmptyMonthlyReportBinding extends ViewDataBinding {
  /**
   * This class declares no setter or getter for this protected holder. It stays null unless a
   * subclass assigns it.
   */
  @Bindable
  protected ZemMyMainFragment mMonthlyHolder;

  @NonNull
  public final android.view.View emptyMonthlyReportLayout;

  protected EmptyMonthlyReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View emptyMonthlyReportLayout) {
    // Only stores the view reference. This level sets up no variables or listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMonthlyReportLayout = emptyMonthlyReportLayout;
  }

  @NonNull
  public static EmptyMonthlyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyMonthlyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged. The layout id item_zem_empty_monthly_report
    // is the only layout this binding inflates or binds.
    return ViewDataBinding.<EmptyMonthlyReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyMonthlyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent-derived layout
    // parameters until the caller attaches it.
    return ViewDataBinding.<EmptyMonthlyReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report, null, false, component);
  }

  public static EmptyMonthlyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyMonthlyReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated, using the same layout id as the inflate overloads.
    return (EmptyMonthlyReportBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report);
  }
}
