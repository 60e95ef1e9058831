package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDoubleTapSeekDisplay2Binding extends ViewDataBinding {
  @NonNull
  public final android.view.View rewContainer;

  @NonNull
  public final android.view.View ffContainer;

  @NonNull
  public final android.widget.ImageView ivRew;

  @NonNull
  public final android.widget.ImageView ivFF;

  @NonNull
  public final android.widget.TextView tvRew;

  @NonNull
  public final android.widget.TextView tvFF;

  protected ViewDoubleTapSeekDisplay2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View rewContainer
      , android.view.View ffContainer
      , android.widget.ImageView ivRew
      , android.widget.ImageView ivFF
      , android.widget.TextView tvRew
      , android.widget.TextView tvFF) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewContainer = rewContainer;
    this.ffContainer = ffContainer;
    this.ivRew = ivRew;
    this.ivFF = ivFF;
    this.tvRew = tvRew;
    this.tvFF = tvFF;
  }

  @NonNull
  public static ViewDoubleTapSeekDisplay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDoubleTapSeekDisplay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDoubleTapSeekDisplay2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_double_tap_seek_display2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDoubleTapSeekDisplay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDoubleTapSeekDisplay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewDoubleTapSeekDisplay2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_double_tap_seek_display2, null, false, component);
  }

  public static ViewDoubleTapSeekDisplay2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDoubleTapSeekDisplay2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDoubleTapSeekDisplay2Binding)bind(component, view, com.evtavik.smartrc.R.layout.view_double_tap_seek_display2);
  }
}
