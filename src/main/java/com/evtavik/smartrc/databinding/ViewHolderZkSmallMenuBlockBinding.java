/*
 * Typed access to the view_holder_zk_small_menu_block layout: a RecyclerView, a RelativeLayout and
 * a TextView held as public final fields that subclasses fill through the protected constructor.
 * The inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * delegate to the component-taking forms. Those forms pass this layout's resource id to the
 * library and cast the result to this type.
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

public abstract class ViewHolderZkSmallMenuBlockBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewHolderZkSmallMenuBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.RelativeLayout rlTitle
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewHolderZkSmallMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkSmallMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, so attaching depends on the caller
    // passing a parent.
    return ViewDataBinding.<ViewHolderZkSmallMenuBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_small_menu_block, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkSmallMenuBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkSmallMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Leaves the inflated root without a parent, as null and false go to the inflater.
    return ViewDataBinding.<ViewHolderZkSmallMenuBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_small_menu_block, null, false, component);
  }

  public static ViewHolderZkSmallMenuBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkSmallMenuBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a view_holder_zk_small_menu_block layout so the cast to this type
    // holds.
    return (ViewHolderZkSmallMenuBlockBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_small_menu_block);
  }
}
