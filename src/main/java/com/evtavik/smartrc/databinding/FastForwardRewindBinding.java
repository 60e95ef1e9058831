/*
 * Holds typed references to the six views of the view_double_tap_seek_display2 layout, which are
 * two LinearLayout containers, two ImageViews and two TextViews, and offers static factories that
 * create or attach this binding. Each inflate overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal with the layout id, and bind does the same for a view that is
 * already inflated. The class is abstract, so the object returned is always a subclass the data
 * binding library picks for the layout.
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

public abstract class FastForwardRewindBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout ffContainer;

  @NonNull
  public final android.widget.ImageView ivFF;

  @NonNull
  public final android.widget.ImageView ivRew;

  @NonNull
  public final android.widget.LinearLayout rewContainer;

  @NonNull
  public final android.widget.TextView tvFF;

  @NonNull
  public final android.widget.TextView tvRew;

  protected FastForwardRewindBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout ffContainer
      , android.widget.ImageView ivFF
      , android.widget.ImageView ivRew
      , android.widget.LinearLayout rewContainer
      , android.widget.TextView tvFF
      , android.widget.TextView tvRew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ffContainer = ffContainer;
    this.ivFF = ivFF;
    this.ivRew = ivRew;
    this.rewContainer = rewContainer;
    this.tvFF = tvFF;
    this.tvRew = tvRew;
  }

  @NonNull
  public static FastForwardRewindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastForwardRewindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path builds the same view tree; attachToRoot
    // decides whether the new root is added to the given parent right away.
    return ViewDataBinding.<FastForwardRewindBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_double_tap_seek_display2, root, attachToRoot, component);
  }

  @NonNull
  public static FastForwardRewindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastForwardRewindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated with a null root and attachToRoot false: the
    // root's layout params are not resolved against a parent, and the caller must add the view to
    // a hierarchy itself.
    return ViewDataBinding.<FastForwardRewindBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_double_tap_seek_display2, null, false, component);
  }

  public static FastForwardRewindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastForwardRewindBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the protected ViewDataBinding.bind with this layout id and casts the result, so
    // the view passed in must be the root of view_double_tap_seek_display2 for the cast to hold.
    return (FastForwardRewindBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_double_tap_seek_display2);
  }
}
