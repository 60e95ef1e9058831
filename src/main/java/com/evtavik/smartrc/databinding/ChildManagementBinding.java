/*
 * Declares the typed fields and static factories for the fragment_zem_my_child_manage layout: one
 * child view and a bindable ZemMyChildManagement reference. Subclasses supply the view through the
 * constructor and implement setChildManagement, and getChildManagement returns whatever was last
 * stored. Factories without a component use DataBindingUtil's default one and route through
 * inflateInternal or bind with this layout id.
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

public abstract class ChildManagementBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View rvChildManage;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.childmanagement.ZemMyChildManagement childManagement;

  protected ChildManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View rvChildManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChildManage = rvChildManage;
  }

  public abstract void setChildManagement(@Nullable com.evtavik.smartrc.zemkids.my.childmanagement.ZemMyChildManagement childManagement);

  /**
   * Returns null until a subclass setter has stored a value.
   */
  @Nullable
  public com.evtavik.smartrc.zemkids.my.childmanagement.ZemMyChildManagement getChildManagement() {
    return childManagement;
  }

  @NonNull
  public static ChildManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ChildManagementBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ChildManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as the parent leaves the inflated view detached.
    return ViewDataBinding.<ChildManagementBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage, null, false, component);
  }

  public static ChildManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChildManagementBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage);
  }
}
