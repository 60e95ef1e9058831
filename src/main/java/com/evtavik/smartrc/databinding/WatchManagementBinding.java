package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WatchManagementBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.databinding.MyHeaderBinding appbar;

  @NonNull
  public final android.widget.Button setContainedBinding;

  @NonNull
  public final android.widget.RadioButton setRootTag;

  @NonNull
  public final android.widget.RadioButton rbHour2;

  @NonNull
  public final android.widget.RadioButton rbNotUseNumber;

  @NonNull
  public final android.widget.RadioButton rbNotUseTime;

  @NonNull
  public final android.widget.RadioButton rbNumber;

  @NonNull
  public final android.widget.RadioButton rbTen;

  @NonNull
  public final android.widget.RadioButton rbTen2;

  @NonNull
  public final android.widget.RadioButton rbTime;

  @NonNull
  public final android.widget.RadioButton rbTwenty;

  @NonNull
  public final android.widget.RadioButton rbTwenty2;

  @NonNull
  public final android.widget.RadioGroup rgTab;

  @NonNull
  public final android.widget.RadioGroup rgWatchManageNumber;

  @NonNull
  public final android.widget.RadioGroup rgWatchManageTime;

  @NonNull
  public final android.widget.TextView tvContent1;

  @NonNull
  public final android.widget.TextView tvContent2;

  @NonNull
  public final android.widget.TextView tvRgTitle;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity mWatchManagement;

  protected WatchManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.MyHeaderBinding appbar
      , android.widget.Button setContainedBinding
      , android.widget.RadioButton setRootTag
      , android.widget.RadioButton rbHour2
      , android.widget.RadioButton rbNotUseNumber
      , android.widget.RadioButton rbNotUseTime
      , android.widget.RadioButton rbNumber
      , android.widget.RadioButton rbTen
      , android.widget.RadioButton rbTen2
      , android.widget.RadioButton rbTime
      , android.widget.RadioButton rbTwenty
      , android.widget.RadioButton rbTwenty2
      , android.widget.RadioGroup rgTab
      , android.widget.RadioGroup rgWatchManageNumber
      , android.widget.RadioGroup rgWatchManageTime
      , android.widget.TextView tvContent1
      , android.widget.TextView tvContent2
      , android.widget.TextView tvRgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.setContainedBinding = setContainedBinding;
    this.setRootTag = setRootTag;
    this.rbHour2 = rbHour2;
    this.rbNotUseNumber = rbNotUseNumber;
    this.rbNotUseTime = rbNotUseTime;
    this.rbNumber = rbNumber;
    this.rbTen = rbTen;
    this.rbTen2 = rbTen2;
    this.rbTime = rbTime;
    this.rbTwenty = rbTwenty;
    this.rbTwenty2 = rbTwenty2;
    this.rgTab = rgTab;
    this.rgWatchManageNumber = rgWatchManageNumber;
    this.rgWatchManageTime = rgWatchManageTime;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvRgTitle = tvRgTitle;
  }

  public abstract void setWatchManagement(@Nullable com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity watchManagement);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity getMWatchManagement() {
    return mWatchManagement;
  }

  @NonNull
  public static WatchManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatchManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WatchManagementBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_watch_management, root, attachToRoot, component);
  }

  @NonNull
  public static WatchManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatchManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WatchManagementBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_watch_management, null, false, component);
  }

  public static WatchManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatchManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (WatchManagementBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_zem_watch_management);
  }
}
