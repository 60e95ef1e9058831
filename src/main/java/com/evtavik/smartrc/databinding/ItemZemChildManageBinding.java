/*
 * Gives typed access to the item_zem_child_manage layout, whose only exposed view is the ImageView
 * menuView. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * each bind overload wraps a view that is already inflated. Overloads without a component argument
 * fill it in with DataBindingUtil.getDefaultComponent().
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

public abstract class ItemZemChildManageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView menuView;

  /**
   * Receives menuView already located in the inflated tree; the component, root and local field
   * count go unchanged to ViewDataBinding.
   */
  protected ItemZemChildManageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView menuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuView = menuView;
  }

  @NonNull
  public static ItemZemChildManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZemChildManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZemChildManageBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_child_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZemChildManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZemChildManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a ViewGroup itself.
    return ViewDataBinding.<ItemZemChildManageBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_child_manage, null, false, component);
  }

  public static ItemZemChildManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZemChildManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the item_zem_child_manage layout id and narrows it to this
    // type, so the view passed in should be that layout's root.
    return (ItemZemChildManageBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_child_manage);
  }
}
