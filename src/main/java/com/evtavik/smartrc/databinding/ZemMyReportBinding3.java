/*
 * Typed binding for the view_zem_my_report_detail_appbar layout. It exposes the layout's ivBack
 * and tvTitle views and holds a ZemMyReportActivity as its bound variable. A concrete subclass
 * supplies setReport, and getReport reads the protected viewModel field. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that has already been inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ZemMyReportBinding3 extends ViewDataBinding {
  @NonNull
  public final android.view.View ivBack;

  @NonNull
  public final android.view.View tvTitle;

  /**
   * getReport returns this field as it is. Nothing in this class assigns it, so it stays null
   * until a subclass does.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity viewModel;

  protected ZemMyReportBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivBack
      , android.view.View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  public abstract void setReport(@Nullable com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity report);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity getReport() {
    return viewModel;
  }

  @NonNull
  public static ZemMyReportBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemMyReportBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZemMyReportBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_my_report_detail_appbar, root, attachToRoot, component);
  }

  @NonNull
  public static ZemMyReportBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemMyReportBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without parent
    // layout params, so the caller must add it to a hierarchy.
    return ViewDataBinding.<ZemMyReportBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_my_report_detail_appbar, null, false, component);
  }

  public static ZemMyReportBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZemMyReportBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_zem_my_report_detail_appbar.
    return (ZemMyReportBinding3)bind(component, view, com.evtavik.smartrc.R.layout.view_zem_my_report_detail_appbar);
  }
}
