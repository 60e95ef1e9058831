/*
 * Binds layout activity_zem_watch_management and exposes its parts as final fields: an included
 * header binding, a button, ten radio buttons, three radio groups and three text views. It also
 * holds one bindable WatchManagementActivity variable. A subclass passes every reference through
 * the constructor. The activity is stored through the abstract setWatchManagement and read back
 * through getWatchManagement. The static inflate and bind methods create or locate the tree
 * through ViewDataBinding with that layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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

public abstract class WatchManagementBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so the header's own views are reached through its fields.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.MyHeaderBinding appbar;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final android.widget.RadioButton hourRadio;

  @NonNull
  public final android.widget.RadioButton hourRadio2;

  @NonNull
  public final android.widget.RadioButton notUseNumberRadio;

  @NonNull
  public final android.widget.RadioButton notUseTimeRadio;

  @NonNull
  public final android.widget.RadioButton rbNumber;

  @NonNull
  public final android.widget.RadioButton tenRadio;

  @NonNull
  public final android.widget.RadioButton tenRadio2;

  @NonNull
  public final android.widget.RadioButton rbTime;

  @NonNull
  public final android.widget.RadioButton twentyRadio;

  @NonNull
  public final android.widget.RadioButton twentyRadio2;

  /**
   * Holding the groups lets callers read or set the checked button through RadioGroup instead of
   * testing each RadioButton.
   */
  @NonNull
  public final android.widget.RadioGroup tabGroup;

  @NonNull
  public final android.widget.RadioGroup watchManageNumberGroup;

  @NonNull
  public final android.widget.RadioGroup watchManageTimeGroup;

  @NonNull
  public final android.widget.TextView tvContent1;

  @NonNull
  public final android.widget.TextView tvContent2;

  @NonNull
  public final android.widget.TextView rgTitleText;

  /**
   * Null until setWatchManagement stores an activity; protected so that the subclass implementing
   * the setter can assign it.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity mWatchManagement;

  /**
   * Eighteen references arrive by position, ten of them RadioButtons. Because those share one
   * type, a caller that swaps two still compiles but binds each field to the other button, so the
   * subclass call must match this order exactly.
   */
  protected WatchManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.MyHeaderBinding appbar
      , android.widget.Button saveButton
      , android.widget.RadioButton hourRadio
      , android.widget.RadioButton hourRadio2
      , android.widget.RadioButton notUseNumberRadio
      , android.widget.RadioButton notUseTimeRadio
      , android.widget.RadioButton rbNumber
      , android.widget.RadioButton tenRadio
      , android.widget.RadioButton tenRadio2
      , android.widget.RadioButton rbTime
      , android.widget.RadioButton twentyRadio
      , android.widget.RadioButton twentyRadio2
      , android.widget.RadioGroup tabGroup
      , android.widget.RadioGroup watchManageNumberGroup
      , android.widget.RadioGroup watchManageTimeGroup
      , android.widget.TextView tvContent1
      , android.widget.TextView tvContent2
      , android.widget.TextView rgTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.saveButton = saveButton;
    this.hourRadio = hourRadio;
    this.hourRadio2 = hourRadio2;
    this.notUseNumberRadio = notUseNumberRadio;
    this.notUseTimeRadio = notUseTimeRadio;
    this.rbNumber = rbNumber;
    this.tenRadio = tenRadio;
    this.tenRadio2 = tenRadio2;
    this.rbTime = rbTime;
    this.twentyRadio = twentyRadio;
    this.twentyRadio2 = twentyRadio2;
    this.tabGroup = tabGroup;
    this.watchManageNumberGroup = watchManageNumberGroup;
    this.watchManageTimeGroup = watchManageTimeGroup;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.rgTitleText = rgTitleText;
  }

  /**
   * Abstract: the concrete subclass decides how the activity is stored and whether a rebind
   * follows.
   */
  public abstract void setWatchManagement(@Nullable com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity watchManagement);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity getWatchManagement() {
    // Returns null before the first setWatchManagement call.
    return mWatchManagement;
  }

  @NonNull
  public static WatchManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false, the returned tree is not added to it.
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
    // No parent and no attachment, so the caller places the returned root view wherever it is
    // needed.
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
