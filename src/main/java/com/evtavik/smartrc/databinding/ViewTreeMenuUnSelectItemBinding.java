/*
 * Follows the same pattern for layout view_tree_menu_un_select_item: an abstract ViewDataBinding
 * with no view fields or variables. Its static methods either inflate that layout or return the
 * binding of a copy that is already inflated. The four inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the two bind overloads into ViewDataBinding.bind. The
 * versions without a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class ViewTreeMenuUnSelectItemBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses can build it; the local field count goes straight to the base
   * class.
   */
  protected ViewTreeMenuUnSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTreeMenuUnSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTreeMenuUnSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTreeMenuUnSelectItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_tree_menu_un_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTreeMenuUnSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTreeMenuUnSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is fixed to null and attachToRoot to false, so the caller decides where the
    // returned root view goes.
    return ViewDataBinding.<ViewTreeMenuUnSelectItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_tree_menu_un_select_item, null, false, component);
  }

  public static ViewTreeMenuUnSelectItemBinding bind(@NonNull View view) {
    // Looks up a tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTreeMenuUnSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTreeMenuUnSelectItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_tree_menu_un_select_item);
  }
}
