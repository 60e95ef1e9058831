/*
 * Abstract binding for the item_zem_monthly_report layout. It exposes fourteen views, an included
 * SelectorBinding named reportSelector and a bindable ZemMyMainFragment holder. A subclass passes
 * the views in constructor order and implements setMonthlyHolder, while getMonthlyHolder reads
 * back mHolder. The static inflate and bind factories all resolve to that one layout and forward
 * DataBindingUtil's default component when none is given.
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

public abstract class MonthlyReportBinding2 extends ViewDataBinding {
  @NonNull
  public final android.view.View ivProfilePic;

  @NonNull
  public final android.view.View viewRecoGraphMy;

  @NonNull
  public final android.view.View ivWatchGraphMy;

  @NonNull
  public final android.view.View viewWatchGraphMy;

  @NonNull
  public final android.view.View monthlyReportLayout;

  @NonNull
  public final com.evtavik.smartrc.databinding.SelectorBinding reportSelector;

  @NonNull
  public final android.view.View tvMonthlyCountTitle;

  @NonNull
  public final android.view.View tvDate;

  @NonNull
  public final android.view.View tvRecoGraphMyLabel;

  @NonNull
  public final android.view.View tvWatchGraphMyLabel;

  @NonNull
  public final android.view.View tvRecoGraphAvgLabel;

  @NonNull
  public final android.view.View tvWatchGraphAvgLabel;

  @NonNull
  public final android.view.View tvMonthlyTimeTitle;

  @NonNull
  public final android.view.View viewRecoGraphArea;

  @NonNull
  public final android.view.View viewWatchGraphArea;

  /**
   * Protected so subclass setters can assign it; getMonthlyHolder reads it.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment mHolder;

  /**
   * Parameters are bound by position, so subclasses have to pass their bindings slots in exactly
   * this order. The names of the parameters alone do not decide which view lands in each field.
   */
  protected MonthlyReportBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivProfilePic
      , android.view.View viewRecoGraphMy
      , android.view.View ivWatchGraphMy
      , android.view.View viewWatchGraphMy
      , android.view.View monthlyReportLayout
      , com.evtavik.smartrc.databinding.SelectorBinding reportSelector
      , android.view.View tvMonthlyCountTitle
      , android.view.View tvDate
      , android.view.View tvRecoGraphMyLabel
      , android.view.View tvWatchGraphMyLabel
      , android.view.View tvRecoGraphAvgLabel
      , android.view.View tvWatchGraphAvgLabel
      , android.view.View tvMonthlyTimeTitle
      , android.view.View viewRecoGraphArea
      , android.view.View viewWatchGraphArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfilePic = ivProfilePic;
    this.viewRecoGraphMy = viewRecoGraphMy;
    this.ivWatchGraphMy = ivWatchGraphMy;
    this.viewWatchGraphMy = viewWatchGraphMy;
    this.monthlyReportLayout = monthlyReportLayout;
    this.reportSelector = reportSelector;
    this.tvMonthlyCountTitle = tvMonthlyCountTitle;
    this.tvDate = tvDate;
    this.tvRecoGraphMyLabel = tvRecoGraphMyLabel;
    this.tvWatchGraphMyLabel = tvWatchGraphMyLabel;
    this.tvRecoGraphAvgLabel = tvRecoGraphAvgLabel;
    this.tvWatchGraphAvgLabel = tvWatchGraphAvgLabel;
    this.tvMonthlyTimeTitle = tvMonthlyTimeTitle;
    this.viewRecoGraphArea = viewRecoGraphArea;
    this.viewWatchGraphArea = viewWatchGraphArea;
  }

  /**
   * Subclasses decide whether storing a holder also requests a rebind.
   */
  public abstract void setMonthlyHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment monthlyHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getMonthlyHolder() {
    // Returns whatever the subclass last stored, or null if nothing has been set.
    return mHolder;
  }

  @NonNull
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent, and attaches to it only when attachToRoot is true.
    return ViewDataBinding.<MonthlyReportBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_monthly_report, root, attachToRoot, component);
  }

  @NonNull
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached.
    return ViewDataBinding.<MonthlyReportBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_monthly_report, null, false, component);
  }

  public static MonthlyReportBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthlyReportBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, looked up by this layout's id, and casts the result.
    return (MonthlyReportBinding2)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_monthly_report);
  }
}
