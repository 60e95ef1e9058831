/*
 * Declares the binding type for view_series_empty_item_2 and exposes its one child view as
 * tvMessage. Static inflate overloads route to ViewDataBinding.inflateInternal with that layout,
 * and bind overloads route to ViewDataBinding.bind. Both fill in
 * DataBindingUtil.getDefaultComponent() when the caller omits a component, and subclasses supply
 * the TextView through the protected constructor.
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

public abstract class ViewSeriesEmptyItem2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMessage;

  protected ViewSeriesEmptyItem2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ViewSeriesEmptyItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeriesEmptyItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewSeriesEmptyItem2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_series_empty_item_2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSeriesEmptyItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeriesEmptyItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewSeriesEmptyItem2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_series_empty_item_2, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static ViewSeriesEmptyItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSeriesEmptyItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSeriesEmptyItem2Binding)bind(component, view, com.evtavik.smartrc.R.layout.view_series_empty_item_2);
  }
}
