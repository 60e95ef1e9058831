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
  public final android.view.View ivMonthlyChapterCharImg;

  @NonNull
  public final android.view.View ivMonthlyChapterValue;

  @NonNull
  public final android.view.View ivMonthlyTimeCharImg;

  @NonNull
  public final android.view.View ivMonthlyTimeValue;

  @NonNull
  public final android.view.View monthlyRoot;

  @NonNull
  public final com.evtavik.smartrc.databinding.SelectorBinding reportSelector;

  @NonNull
  public final android.view.View tvMonthlyCountTitle;

  @NonNull
  public final android.view.View tvMonthlyDate;

  @NonNull
  public final android.view.View tvMonthlyLearningCnt;

  @NonNull
  public final android.view.View tvMonthlyLearningMm;

  @NonNull
  public final android.view.View tvMonthlyRecommendCnt;

  @NonNull
  public final android.view.View tvMonthlyRecommendMm;

  @NonNull
  public final android.view.View tvMonthlyTimeTitle;

  @NonNull
  public final android.view.View vMonthlyChapterBg;

  @NonNull
  public final android.view.View vMonthlyTimeBg;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment mHolder;

  protected MonthlyReportBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivMonthlyChapterCharImg
      , android.view.View ivMonthlyChapterValue
      , android.view.View ivMonthlyTimeCharImg
      , android.view.View ivMonthlyTimeValue
      , android.view.View monthlyRoot
      , com.evtavik.smartrc.databinding.SelectorBinding reportSelector
      , android.view.View tvMonthlyCountTitle
      , android.view.View tvMonthlyDate
      , android.view.View tvMonthlyLearningCnt
      , android.view.View tvMonthlyLearningMm
      , android.view.View tvMonthlyRecommendCnt
      , android.view.View tvMonthlyRecommendMm
      , android.view.View tvMonthlyTimeTitle
      , android.view.View vMonthlyChapterBg
      , android.view.View vMonthlyTimeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMonthlyChapterCharImg = ivMonthlyChapterCharImg;
    this.ivMonthlyChapterValue = ivMonthlyChapterValue;
    this.ivMonthlyTimeCharImg = ivMonthlyTimeCharImg;
    this.ivMonthlyTimeValue = ivMonthlyTimeValue;
    this.monthlyRoot = monthlyRoot;
    this.reportSelector = reportSelector;
    this.tvMonthlyCountTitle = tvMonthlyCountTitle;
    this.tvMonthlyDate = tvMonthlyDate;
    this.tvMonthlyLearningCnt = tvMonthlyLearningCnt;
    this.tvMonthlyLearningMm = tvMonthlyLearningMm;
    this.tvMonthlyRecommendCnt = tvMonthlyRecommendCnt;
    this.tvMonthlyRecommendMm = tvMonthlyRecommendMm;
    this.tvMonthlyTimeTitle = tvMonthlyTimeTitle;
    this.vMonthlyChapterBg = vMonthlyChapterBg;
    this.vMonthlyTimeBg = vMonthlyTimeBg;
  }

  public abstract void setMonthlyHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment monthlyHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getMonthlyHolder() {
    return mHolder;
  }

  @NonNull
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonthlyReportBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_monthly_report, root, attachToRoot, component);
  }

  @NonNull
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MonthlyReportBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_monthly_report, null, false, component);
  }

  public static MonthlyReportBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthlyReportBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (MonthlyReportBinding2)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_monthly_report);
  }
}
