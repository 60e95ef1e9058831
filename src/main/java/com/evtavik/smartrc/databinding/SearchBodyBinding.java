/*
 * Abstract binding for the native search activity layout, exposing its FrameLayout body container
 * and a bindable search view model. Static inflate overloads create the layout, and bind overloads
 * wrap a view already inflated from it. Each one without a component argument fills in
 * DataBindingUtil's default component and delegates. A subclass implements setViewModel to store
 * the model that getViewModel returns.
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

public abstract class SearchBodyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bodyContainer;

  /**
   * Null until a subclass stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel viewModel;

  protected SearchBodyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout bodyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<SearchBodyBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_search_native, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the new root is detached.
    return ViewDataBinding.<SearchBodyBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_search_native, null, false, component);
  }

  public static SearchBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the native search layout, otherwise the cast throws.
    return (SearchBodyBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_zem_search_native);
  }
}
