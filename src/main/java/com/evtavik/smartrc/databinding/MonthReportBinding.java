/*
 * Abstract binding for a monthly report screen that keeps public final references to the report's
 * views, an included app bar binding and a bindable activity variable. The constructor forwards
 * the component, root and local field count to ViewDataBinding and copies each view argument into
 * its same-named field. Storing the activity through setActivity is left to a concrete subclass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity;

public abstract class MonthReportBinding extends ViewDataBinding {
  /**
   * Typed as the included layout's own binding rather than a View, so its child views are reached
   * through appbar.
   */
  @NonNull
  public final ZemMyMonthReportBinding appbar;

  @NonNull
  public final View containerRoot;

  @NonNull
  public final View createDataContainer;

  @NonNull
  public final View ivMonthlyChapterCharImg;

  @NonNull
  public final View ivMonthlyChapterValue;

  @NonNull
  public final View ivMonthlyRecoValueG;

  @NonNull
  public final View ivMonthlyRecoValueY;

  @NonNull
  public final View ivMonthlyTimeCharImg;

  @NonNull
  public final View ivMonthlyTimeValue;

  @NonNull
  public final View ivNextMonth;

  @NonNull
  public final View ivPrevMonth;

  @NonNull
  public final View tabLayout;

  @NonNull
  public final View tvMonthlyReview;

  @NonNull
  public final View tvResultMonth;

  @NonNull
  public final View tvViewCntAve;

  @NonNull
  public final View tvViewCount;

  @NonNull
  public final View tvViewCountRun;

  @NonNull
  public final View tvViewTime;

  @NonNull
  public final View tvViewTimeAve;

  @NonNull
  public final View tvViewTimeRun;

  @NonNull
  public final View vMonthlyChapterBg;

  @NonNull
  public final View vMonthlyTimeBg;

  /**
   * This class exposes no getter, so only subclasses read it, and it holds null until something
   * assigns it.
   */
  @Bindable
  protected ZemMyMonthReportActivity mActivity;

  /**
   * Parameter order fixes which view lands in which field; since every parameter except appbar is
   * a View, passing arguments in another order would bind the wrong views without any type error.
   */
  protected MonthReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZemMyMonthReportBinding appbar, View containerRoot, View createDataContainer,
      View ivMonthlyChapterCharImg, View ivMonthlyChapterValue, View ivMonthlyRecoValueG,
      View ivMonthlyRecoValueY, View ivMonthlyTimeCharImg, View ivMonthlyTimeValue,
      View ivNextMonth, View ivPrevMonth, View tabLayout, View tvMonthlyReview, View tvResultMonth,
      View tvViewCntAve, View tvViewCount, View tvViewCountRun, View tvViewTime,
      View tvViewTimeAve, View tvViewTimeRun, View vMonthlyChapterBg, View vMonthlyTimeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.containerRoot = containerRoot;
    this.createDataContainer = createDataContainer;
    this.ivMonthlyChapterCharImg = ivMonthlyChapterCharImg;
    this.ivMonthlyChapterValue = ivMonthlyChapterValue;
    this.ivMonthlyRecoValueG = ivMonthlyRecoValueG;
    this.ivMonthlyRecoValueY = ivMonthlyRecoValueY;
    this.ivMonthlyTimeCharImg = ivMonthlyTimeCharImg;
    this.ivMonthlyTimeValue = ivMonthlyTimeValue;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.tabLayout = tabLayout;
    this.tvMonthlyReview = tvMonthlyReview;
    this.tvResultMonth = tvResultMonth;
    this.tvViewCntAve = tvViewCntAve;
    this.tvViewCount = tvViewCount;
    this.tvViewCountRun = tvViewCountRun;
    this.tvViewTime = tvViewTime;
    this.tvViewTimeAve = tvViewTimeAve;
    this.tvViewTimeRun = tvViewTimeRun;
    this.vMonthlyChapterBg = vMonthlyChapterBg;
    this.vMonthlyTimeBg = vMonthlyTimeBg;
  }

  /**
   * Abstract, so how the activity is stored and whether views are rebound is decided by the
   * subclass.
   */
  public abstract void setActivity(@Nullable ZemMyMonthReportActivity activity);
}
