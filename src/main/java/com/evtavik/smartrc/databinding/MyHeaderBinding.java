/*
 * Abstract binding for the view_zem_my_main_appbar layout that exposes its back, setting and title
 * views and a ZemMyMainFragment variable. The static inflate and bind calls pass that layout id to
 * the Data Binding library. The library creates the concrete subclass and fills the three final
 * fields through its constructor. The fragment sits in the @Bindable viewModel field, read by
 * getZemMyMain and written by subclasses through setZemMyMain.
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

public abstract class MyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivBack;

  @NonNull
  public final android.view.View ivSetting;

  @NonNull
  public final android.view.View tvTitle;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment viewModel;

  /**
   * The views are stored in parameter order: back, setting, title.
   */
  protected MyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivBack
      , android.view.View ivSetting
      , android.view.View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so each concrete binding decides how a new fragment is recorded and rebound.
   */
  public abstract void setZemMyMain(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment zemMyMain);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getZemMyMain() {
    return viewModel;
  }

  @NonNull
  public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component; the others pass the library
    // default.
    return ViewDataBinding.<MyHeaderBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_my_main_appbar, root, attachToRoot, component);
  }

  @NonNull
  public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<MyHeaderBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_my_main_appbar, null, false, component);
  }

  public static MyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the library returns for this layout id.
    return (MyHeaderBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_zem_my_main_appbar);
  }
}
