/*
 * Declares the binding type for the view_series_item layout, which exposes no view fields. Inflate
 * overloads go to ViewDataBinding.inflateInternal with that layout, and bind overloads go to
 * ViewDataBinding.bind. Forms without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ViewSeriesItemBinding extends ViewDataBinding {
  protected ViewSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only types the return; the library chooses the binding class it
    // actually creates from the layout.
    return ViewDataBinding.<ViewSeriesItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Leaves the root detached with no parent, so the caller must add it to a container later.
    return ViewDataBinding.<ViewSeriesItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_series_item, null, false, component);
  }

  public static ViewSeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the view_series_item layout to select the binding for an existing view.
    return (ViewSeriesItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_series_item);
  }
}
