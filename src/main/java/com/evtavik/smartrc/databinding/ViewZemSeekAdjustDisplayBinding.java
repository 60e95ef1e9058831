/*
 * Binds layout view_zem_seek_adjust_display and exposes two of its TextViews, seekRelative and
 * seekTo, as final fields. Callers write to these fields directly, since no bindable variables are
 * declared. The subclass constructor receives both views and hands them in together with the root.
 * The static inflate and bind methods create a new tree or reach an existing one through
 * ViewDataBinding with that layout id.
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

public abstract class ViewZemSeekAdjustDisplayBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the NonNull mark tells callers that it needs no null check.
   */
  @NonNull
  public final android.widget.TextView seekRelative;

  @NonNull
  public final android.widget.TextView seekTo;

  /**
   * Subclasses pass the two TextViews in this order. Both share a type, so swapping them still
   * compiles but writes each value to the other view.
   */
  protected ViewZemSeekAdjustDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView seekRelative
      , android.widget.TextView seekTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekRelative = seekRelative;
    this.seekTo = seekTo;
  }

  @NonNull
  public static ViewZemSeekAdjustDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewZemSeekAdjustDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every path that creates this binding passes through this call with the
    // view_zem_seek_adjust_display id.
    return ViewDataBinding.<ViewZemSeekAdjustDisplayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_seek_adjust_display, root, attachToRoot, component);
  }

  @NonNull
  public static ViewZemSeekAdjustDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewZemSeekAdjustDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewZemSeekAdjustDisplayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_seek_adjust_display, null, false, component);
  }

  public static ViewZemSeekAdjustDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewZemSeekAdjustDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewZemSeekAdjustDisplayBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_zem_seek_adjust_display);
  }
}
