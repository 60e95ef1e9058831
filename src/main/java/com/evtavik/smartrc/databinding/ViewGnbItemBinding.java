/*
 * Inflates or binds the view_gnb_item layout as this binding type, offering inflate with and
 * without a parent and bind for an existing view. Every overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that names the layout id. The
 * binding exposes no child views or variables.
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

public abstract class ViewGnbItemBinding extends ViewDataBinding {
  protected ViewGnbItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewGnbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call, so a component set later through
    // DataBindingUtil is picked up by later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGnbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGnbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_gnb_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGnbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGnbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout_ attributes from the XML are not turned into layout
    // params until the view is added to some container.
    return ViewDataBinding.<ViewGnbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_gnb_item, null, false, component);
  }

  public static ViewGnbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGnbItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGnbItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_gnb_item);
  }
}
