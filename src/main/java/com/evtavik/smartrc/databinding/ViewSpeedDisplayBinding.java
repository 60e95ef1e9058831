/*
 * Defines the binding type for R.layout.view_speed_display, which exposes a single TextView,
 * tvSpeed, plus static entry points that inflate that layout or wrap a view already inflated from
 * it. The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that take a component, and those call the ViewDataBinding helpers with the layout id.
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

public abstract class ViewSpeedDisplayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSpeed;

  /**
   * tvSpeed is stored once here; subclasses supply it from slot 1 of their bindings array.
   */
  protected ViewSpeedDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ViewSpeedDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSpeedDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpeedDisplayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_speed_display, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSpeedDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSpeedDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back without being added to a
    // container.
    return ViewDataBinding.<ViewSpeedDisplayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_speed_display, null, false, component);
  }

  public static ViewSpeedDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpeedDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library creates; the result is cast to this type.
    return (ViewSpeedDisplayBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_speed_display);
  }
}
