package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCoverImageScreen2Binding extends ViewDataBinding {
  protected ViewCoverImageScreen2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCoverImageScreen2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_cover_image_screen2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewCoverImageScreen2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_cover_image_screen2, null, false, component);
  }

  public static ViewCoverImageScreen2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCoverImageScreen2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCoverImageScreen2Binding)bind(component, view, com.evtavik.smartrc.R.layout.view_cover_image_screen2);
  }
}
