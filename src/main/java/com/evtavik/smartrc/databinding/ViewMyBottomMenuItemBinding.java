/*
 * Gives typed ways to get a binding for the view_my_bottom_menu_item layout, either by inflating
 * it or by wrapping a view that is already inflated. Each public factory ends in a deprecated
 * overload that takes an explicit binding component, and the shorter forms pass DataBindingUtil's
 * default component. The class holds no views or variables itself; the Impl subclasses below
 * supply the binding behaviour.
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

public abstract class ViewMyBottomMenuItemBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; both subclasses shown pass 0, so no
   * observable fields are tracked.
   */
  protected ViewMyBottomMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMyBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it.
    return ViewDataBinding.<ViewMyBottomMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_my_bottom_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root-level layout params have no container to resolve against.
    return ViewDataBinding.<ViewMyBottomMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_my_bottom_menu_item, null, false, component);
  }

  public static ViewMyBottomMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyBottomMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from this layout, since the binding class is chosen by the
    // layout id.
    return (ViewMyBottomMenuItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_my_bottom_menu_item);
  }
}
