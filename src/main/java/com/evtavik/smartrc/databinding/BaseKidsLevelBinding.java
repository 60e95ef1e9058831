package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseKidsLevelBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivCharImg;

  @NonNull
  public final android.view.View normalReportRoot;

  @NonNull
  public final com.evtavik.smartrc.databinding.SelectorBinding reportSelector;

  @NonNull
  public final android.view.View tvChildLvl;

  @NonNull
  public final android.view.View tvPeerAvg;

  @NonNull
  public final android.view.View tvReportDate;

  @NonNull
  public final android.view.View vChildLvlBg;

  @NonNull
  public final android.view.View vLvlLine0;

  @NonNull
  public final android.view.View vLvlLine1;

  @NonNull
  public final android.view.View vLvlLine2;

  @NonNull
  public final android.view.View vLvlLine3;

  @NonNull
  public final android.view.View vLvlLine4;

  @NonNull
  public final android.view.View vPeerAvgBg;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment userInfo;

  protected BaseKidsLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivCharImg
      , android.view.View normalReportRoot
      , com.evtavik.smartrc.databinding.SelectorBinding reportSelector
      , android.view.View tvChildLvl
      , android.view.View tvPeerAvg
      , android.view.View tvReportDate
      , android.view.View vChildLvlBg
      , android.view.View vLvlLine0
      , android.view.View vLvlLine1
      , android.view.View vLvlLine2
      , android.view.View vLvlLine3
      , android.view.View vLvlLine4
      , android.view.View vPeerAvgBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCharImg = ivCharImg;
    this.normalReportRoot = normalReportRoot;
    this.reportSelector = reportSelector;
    this.tvChildLvl = tvChildLvl;
    this.tvPeerAvg = tvPeerAvg;
    this.tvReportDate = tvReportDate;
    this.vChildLvlBg = vChildLvlBg;
    this.vLvlLine0 = vLvlLine0;
    this.vLvlLine1 = vLvlLine1;
    this.vLvlLine2 = vLvlLine2;
    this.vLvlLine3 = vLvlLine3;
    this.vLvlLine4 = vLvlLine4;
    this.vPeerAvgBg = vPeerAvgBg;
  }

  public abstract void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment diagHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getDiagHolder() {
    return userInfo;
  }

}
