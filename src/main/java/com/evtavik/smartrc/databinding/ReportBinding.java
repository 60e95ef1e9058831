/*
 * Abstract binding for R.layout.item_zem_diagnostic_report that exposes three nested bindings for
 * included layouts, a LinearLayout, and one bindable ZemMyMainFragment variable. A subclass
 * receives the views positionally and implements setDiagHolder, while the static inflate and bind
 * overloads create or wrap the hierarchy through ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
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

public abstract class ReportBinding extends ViewDataBinding {
  /**
   * Typed as bindings rather than views: emptyNormalReport, ideaReport and normalReport are the
   * binding objects of included layouts, so their own view fields are reached through them.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.ReportEmptyBinding emptyNormalReport;

  @NonNull
  public final com.evtavik.smartrc.databinding.IdeaReportBinding ideaReport;

  @NonNull
  public final android.widget.LinearLayout view0;

  @NonNull
  public final com.evtavik.smartrc.databinding.ChildReportBinding normalReport;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment mDiagHolder;

  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.ReportEmptyBinding emptyNormalReport
      , com.evtavik.smartrc.databinding.IdeaReportBinding ideaReport
      , android.widget.LinearLayout view0
      , com.evtavik.smartrc.databinding.ChildReportBinding normalReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNormalReport = emptyNormalReport;
    this.ideaReport = ideaReport;
    this.view0 = view0;
    this.normalReport = normalReport;
  }

  /**
   * A concrete subclass must implement this; getDiagHolder only returns mDiagHolder, so it sees
   * the new value only if that implementation stores it there.
   */
  public abstract void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment diagHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getDiagHolder() {
    return mDiagHolder;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as every other factory here, so all of them produce bindings for
    // item_zem_diagnostic_report.
    return ViewDataBinding.<ReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_diagnostic_report, root, attachToRoot, component);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_diagnostic_report, null, false, component);
  }

  /**
   * Wraps an already inflated item_zem_diagnostic_report hierarchy instead of inflating a new one.
   */
  public static ReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_diagnostic_report);
  }
}
