/*
 * Abstract holder exposing two Views as public final fields and a bindable
 * ZemMyMonthReportActivity that subclasses set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity;

public abstract class ZemMyMonthReportBinding extends ViewDataBinding {
  @Bindable
  protected ZemMyMonthReportActivity activity;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View tvTitle;

  protected ZemMyMonthReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack, View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }
}
