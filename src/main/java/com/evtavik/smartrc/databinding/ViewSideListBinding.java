/*
 * Defines the binding type for R.layout.view_side_list, exposing six child views as public final
 * fields: a View, a RecyclerView, two TabLayouts and two TextViews. Static entry points either
 * inflate that layout or wrap a view already inflated from it. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component.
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

public abstract class ViewSideListBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabBottomDivider;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvEmptyMessage;

  @NonNull
  public final android.widget.TextView tvSingleTab;

  /**
   * Children come in the order emptyView, recyclerView, tabBottomDivider, tabLayout,
   * tvEmptyMessage, tvSingleTab. Subclasses cast bindings[1] to bindings[6] in that order, so the
   * types here and there must agree.
   */
  protected ViewSideListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View emptyView
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , com.google.android.material.tabs.TabLayout tabBottomDivider
      , com.google.android.material.tabs.TabLayout tabLayout
      , android.widget.TextView tvEmptyMessage
      , android.widget.TextView tvSingleTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tabBottomDivider = tabBottomDivider;
    this.tabLayout = tabLayout;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvSingleTab = tvSingleTab;
  }

  @NonNull
  public static ViewSideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSideListBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_side_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached.
    return ViewDataBinding.<ViewSideListBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_side_list, null, false, component);
  }

  public static ViewSideListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSideListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view; the result is cast to this type.
    return (ViewSideListBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_side_list);
  }
}
