/*
 * Abstract binding for the fragment_clip layout that exposes two views as final fields: an
 * empty-state RelativeLayout and a RecyclerView. Its static inflate and bind overloads either
 * inflate that layout or wrap a view that already exists. Each overload without a component
 * argument fills in DataBindingUtil's default component and delegates to the deprecated overload
 * that takes one.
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

public abstract class EmptyListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout emptyContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stores the two views supplied by the concrete subclass. The base ViewDataBinding receives the
   * component, the root view and the local field count unchanged.
   */
  protected EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout emptyContainer
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root gives neither.
    return ViewDataBinding.<EmptyListBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_clip, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is null and attachToRoot is false, so the returned root view has no parent until
    // the caller adds it somewhere.
    return ViewDataBinding.<EmptyListBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_clip, null, false, component);
  }

  public static EmptyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind call is typed as the general ViewDataBinding, so it is cast
    // here. The layout id fragment_clip is the only layout this class uses.
    return (EmptyListBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_clip);
  }
}
