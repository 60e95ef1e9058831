/*
 * Turns the view_normal_footer_block layout into a binding, by inflation or by binding a view that
 * already exists. Each overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout resource. The overloads lacking a component argument
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class ViewNormalFooterBlockBinding extends ViewDataBinding {
  protected ViewNormalFooterBlockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewNormalFooterBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards root and attachToRoot unchanged. With true and a non-null root, the new view is added
   * to that parent during inflation.
   */
  @NonNull
  @Deprecated
  public static ViewNormalFooterBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNormalFooterBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_normal_footer_block, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNormalFooterBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false leave the caller to add the returned root to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static ViewNormalFooterBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewNormalFooterBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_normal_footer_block, null, false, component);
  }

  public static ViewNormalFooterBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only when view is the root of this layout.
   */
  @Deprecated
  public static ViewNormalFooterBlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNormalFooterBlockBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_normal_footer_block);
  }
}
